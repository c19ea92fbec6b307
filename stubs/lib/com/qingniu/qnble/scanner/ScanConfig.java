// Stand-in for the QN scale SDK scanner settings: scan and connect timeouts in ms.
package com.qingniu.qnble.scanner;

public class ScanConfig {
    private long scanOutTime;
    private long connectOutTime;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ScanConfig config = new ScanConfig();

        public Builder scanOutTime(long scanOutTime) {
            config.scanOutTime = scanOutTime;
            return this;
        }

        public Builder connectOutTime(long connectOutTime) {
            config.connectOutTime = connectOutTime;
            return this;
        }

        public ScanConfig build() {
            return config;
        }
    }
}
