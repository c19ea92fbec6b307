// Stand-in for the altemex speech SDK playable-item reply, parsed from JSON.
package com.altemex.sdk.service.utils.music;

import java.util.List;

public class ActualAudio {
    private List<Object> audioList;

    public List<Object> getAudioList() {
        return audioList;
    }
}
