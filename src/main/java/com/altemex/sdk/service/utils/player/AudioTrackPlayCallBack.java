/*
 * Callbacks reporting an audio clip's start, position and duration, pause, end and error, each
 * identified by its path.
 */
package com.altemex.sdk.service.utils.player;

/**
 * 播放回调接口
 */
public interface AudioTrackPlayCallBack {

    void playStart(String filePath);

    void playDuration(int currPosition, int durationMS, String audioPath);

    void playEnd(String path);

    void playError(String path);

    void playPause(String path);
}
