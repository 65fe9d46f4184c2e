// Stand-in for the ad SDK (no ad service is rebuilt here): an ad request; only the accepted width (dp) is kept.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final float width;

    AdSlot(float width) {
        this.width = width;
    }

    public static class Builder {
        private float width;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.width = width;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(width);
        }
    }
}
