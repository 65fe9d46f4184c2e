// Stand-in for the ad SDK (no ad service is rebuilt here): SDK settings; only the data string is kept.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    final String data;

    TTAdConfig(String data) {
        this.data = data;
    }

    public static class Builder {
        private String data;

        public Builder appId(String appId) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(data);
        }
    }
}
