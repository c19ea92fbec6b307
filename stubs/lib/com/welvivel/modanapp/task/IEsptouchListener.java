// Stand-in for Espressif's ESP-Touch library's IEsptouchListener (the app names it in its own package).
package com.welvivel.modanapp.task;

/**
 * Called on the task's thread for each device that joins, as soon as it answers.
 */
public interface IEsptouchListener {

    void onEsptouchResultAdded(IEsptouchResult result);
}
