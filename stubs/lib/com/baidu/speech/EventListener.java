// Stand-in for the Baidu speech SDK's EventListener: receives the recogniser's events (name, JSON params, data).
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
