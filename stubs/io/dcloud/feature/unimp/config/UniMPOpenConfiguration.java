/* Stand-in for the DCloud uniMP mini-program runtime (local aar, not served by any registry here): only the members this app calls. */
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    /** Page to open; null opens the start page. */
    public String path;
    /** Data handed to the mini-program. */
    public JSONObject extraData;
}
