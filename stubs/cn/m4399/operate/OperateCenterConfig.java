// Stand-in for the 4399 SDK's configuration: holds the game key that the centre needs.
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {

    String gameKey;

    /**
     * Unlike the SDK's builder, this stub keeps only the game key; other settings are dropped.
     */
    public static class Builder {
        private final OperateCenterConfig config = new OperateCenterConfig();

        public Builder(Context context) {
        }

        public Builder setDebugEnabled(boolean debug) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setSupportExcess(boolean supportExcess) {
            return this;
        }

        public Builder setGameKey(String gameKey) {
            config.gameKey = gameKey;
            return this;
        }

        public Builder setGameName(String gameName) {
            return this;
        }

        public OperateCenterConfig build() {
            return config;
        }
    }
}
