/* Stand-in for the DCloud uniMP mini-program runtime (local aar, not served by any registry here): only the members this app calls. */
package io.dcloud.feature.sdk.Interface;

/** A mini-program that was opened. */
public interface IUniMP {
    boolean isRuning();

    /** Returns false when it was not running. */
    boolean closeUniMP();

    String getAppid();

    /** Returns false when it is not running. */
    boolean sendUniMPEvent(String event, Object data);
}
