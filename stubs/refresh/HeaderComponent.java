/* Stand-in for the refresh-header interface the app's headers implement (found in no served
 * artifact): SmartRefreshLayout's RefreshHeader, with autoOpen given a default. */
package refresh;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface HeaderComponent extends RefreshHeader {

    /** The header does not open itself; the layout's own autoRefresh does it. */
    @Override
    default boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
