// Stand-in for the QN scale SDK decoder of a connected scale.
package com.qingniu.scale.config;

public interface DecoderConfigAdapter {

    String fetchScaleInfo();
}
