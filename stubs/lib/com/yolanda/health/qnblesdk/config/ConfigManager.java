// Stand-in for the QN scale SDK settings holder: the last saved QNConfig.
package com.yolanda.health.qnblesdk.config;

import com.yolanda.health.qnblesdk.out.QNConfig;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private QNConfig config;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public QNConfig getConfig() {
        return config;
    }

    public void setConfig(QNConfig config) {
        this.config = config;
    }
}
