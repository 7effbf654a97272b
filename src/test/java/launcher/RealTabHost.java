package launcher;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own ShadowTabHost keeps tabs in a list and adds each tab's indicator to the
 * TabHost itself (all of them on top of one another) instead of to its TabWidget. These empty
 * shadows, named in robolectric.properties, take its place, so Android's TabHost and TabSpec run
 * as they are.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Android's TabSpec as it is. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
