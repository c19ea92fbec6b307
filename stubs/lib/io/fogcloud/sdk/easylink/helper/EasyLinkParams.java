// Stand-in for the MXCHIP EasyLink SDK's EasyLinkParams: the Wi-Fi name and password to send, how long to send (ms) and the pause between packets (ms).
package io.fogcloud.sdk.easylink.helper;

public class EasyLinkParams {
    public String ssid;
    public String password;
    public int runSecond;
    public int sleeptime;
}
