// Stand-in for the MXCHIP EasyLink SDK's EasyLinkParams: the Wi-Fi name and password to send, and the pause between packets (ms).
package io.fogcloud.easylink.helper;

public class EasyLinkParams {
    public String ssid;
    public String password;
    public int sleeptime;
}
