/*
 * Declares the audio-input and 4-mic control operations that both backends implement, so
 * Uni4micHal can forward each call unchanged; openAudioIn yields a long handle that the close,
 * read and recorder calls take back.
 */
package com.altemex.jni;

public interface Uni4micHalImpl {
    int close4MicAlgorithm(int i);

    int closeAudioIn(long handle);

    String get4MicBoardVersion();

    int get4MicDoaResult();

    int get4MicOneShotReady();

    int init(int i);

    int initHal(int i);

    long openAudioIn(int i);

    int readData(long handle, byte[] buffer, int size);

    int release();

    int releaseHal();

    int set4MicDebugMode(int i);

    int set4MicDelayTime(int i);

    int set4MicOneShotReady(int i);

    int set4MicOneShotStartLen(int i);

    int set4MicUtteranceTimeLen(int i);

    int set4MicWakeUpStatus(int i);

    int set4MicWakeupStartLen(int i);

    int startRecorder(long handle);

    int stopRecorder(long handle);
}
