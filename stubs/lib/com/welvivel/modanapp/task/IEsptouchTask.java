// Stand-in for Espressif's ESP-Touch library's IEsptouchTask (the app names it in its own package).
package com.welvivel.modanapp.task;

import java.util.List;

/**
 * A smart-config run that hands the phone's Wi-Fi credentials to devices waiting to be set up.
 */
public interface IEsptouchTask {

    void setEsptouchListener(IEsptouchListener listener);

    /**
     * Blocks until expectCount devices answered, the run timed out or it was interrupted. The
     * list is never empty: without devices it holds one failed (or cancelled) result.
     */
    List<IEsptouchResult> executeForResults(int expectCount);

    void interrupt();
}
