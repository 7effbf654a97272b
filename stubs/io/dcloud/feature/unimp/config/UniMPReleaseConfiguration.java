/* Stand-in for the DCloud uniMP mini-program runtime (local aar, not served by any registry here): only the members this app calls. */
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    /** The .wgt package to release into the run path. */
    public String wgtPath;
    /** Password of the package, if it has one. */
    public String password;
}
