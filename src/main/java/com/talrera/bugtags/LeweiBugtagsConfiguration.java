/*
 * Holds the gateway base URL and project key the client builds its paths from; it rejects a null
 * URL or a blank key and stores the key trimmed.
 */
package com.talrera.bugtags;

import java.net.URL;

public final class LeweiBugtagsConfiguration {
    public final URL gatewayUrl;
    public final String projectKey;

    public LeweiBugtagsConfiguration(URL gatewayUrl, String projectKey) {
        if (gatewayUrl == null) throw new IllegalArgumentException("gatewayUrl is required");
        if (projectKey == null || projectKey.trim().isEmpty()) {
            throw new IllegalArgumentException("projectKey is required");
        }
        this.gatewayUrl = gatewayUrl;
        this.projectKey = projectKey.trim();
    }
}
