/* Stand-in for the DCloud uniMP mini-program runtime (local aar, not served by any registry here): only the members this app calls. */
package io.dcloud.feature.unimp;

/** Answers an event that a mini-program sent to the host. */
public interface DCUniMPJSCallback {
    void invoke(Object data);
}
