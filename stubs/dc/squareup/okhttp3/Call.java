/* Stand-in for the OkHttp copy bundled with the DCloud uniMP runtime (not served by any registry here): only the members this app calls. */
package dc.squareup.okhttp3;

/** A request in flight. */
public interface Call {
    void cancel();
}
