// Stand-in for the QN scale SDK decoder holder: no scale connects here, so there is no decoder.
package com.qingniu.scale.config;

public class DecoderAdapterManager {
    private static final DecoderAdapterManager INSTANCE = new DecoderAdapterManager();

    public static DecoderAdapterManager getInstance() {
        return INSTANCE;
    }

    public DecoderConfigAdapter getConfigAdapter() {
        return null;
    }
}
