// Stand-in for Espressif's ESP-Touch library's IEsptouchResult (the app names it in its own package).
package com.welvivel.modanapp.task;

import java.net.InetAddress;

/**
 * Outcome of a smart-config run: a device that joined (its BSSID and address), or a failed or
 * cancelled run.
 */
public interface IEsptouchResult {

    boolean isSuc();

    boolean isCancelled();

    String getBssid();

    InetAddress getInetAddress();
}
