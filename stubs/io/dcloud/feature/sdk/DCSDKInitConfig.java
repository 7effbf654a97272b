/* Stand-in for the DCloud uniMP mini-program runtime (local aar, not served by any registry here): only the members this app calls. */
package io.dcloud.feature.sdk;

/** Runtime settings: the menu capsule, running in the background and the OAID to report. */
public class DCSDKInitConfig {
    final boolean capsule;
    final boolean enableBackground;
    final String customOAID;

    private DCSDKInitConfig(Builder builder) {
        capsule = builder.capsule;
        enableBackground = builder.enableBackground;
        customOAID = builder.customOAID;
    }

    public static class Builder {
        private boolean capsule;
        private boolean enableBackground;
        private String customOAID;

        public Builder setCapsule(boolean capsule) {
            this.capsule = capsule;
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            this.enableBackground = enableBackground;
            return this;
        }

        public Builder setCustomOAID(String customOAID) {
            this.customOAID = customOAID;
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig(this);
        }
    }
}
