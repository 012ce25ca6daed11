// Stand-in for the Bugtags SDK's BugtagsOptions (com.bugtags.library); the real SDK is not served. Nothing reads the options.
package com.bugtags.library;

public class BugtagsOptions {
    public static class Builder {
        public Builder trackingLocation(boolean track) {
            return this;
        }

        public Builder trackingCrashLog(boolean track) {
            return this;
        }

        public Builder trackingConsoleLog(boolean track) {
            return this;
        }

        public Builder trackingUserSteps(boolean track) {
            return this;
        }

        public Builder trackingAnr(boolean track) {
            return this;
        }

        public Builder startAsync(boolean async) {
            return this;
        }

        public Builder versionName(String versionName) {
            return this;
        }

        public Builder versionCode(int versionCode) {
            return this;
        }

        public Builder trackingNetworkURLFilter(String filter) {
            return this;
        }

        /**
         * The built options keep none of the settings passed to the builder, unlike the real SDK's
         * builder, which applies them.
         */
        public BugtagsOptions build() {
            return new BugtagsOptions();
        }
    }
}
