// Stand-in for the altemex speech SDK launcher album page reply, parsed from JSON.
package com.altemex.sdk.service.utils.model;

import java.util.List;

public class AlbumDetailResponse {
    private List<Object> audioList;

    public List<Object> getAudioList() {
        return audioList;
    }
}
