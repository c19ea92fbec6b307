// Stand-in for the altemex 4-mic audio HAL (native library Uni4micHalJNI).
// There is no mic board here: every call fails with -1 and the board version is empty.
package com.altemex.jni;

public class Uni4micHalJNI implements Uni4micHalImpl {
    /**
     * No native library is loaded and no native call is made here, so no audio is ever read.
     */
    private static final Uni4micHalJNI INSTANCE = new Uni4micHalJNI();
    private static final int NOT_AVAILABLE = -1;

    public static Uni4micHalJNI getInstance() {
        return INSTANCE;
    }

    @Override
    public int close4MicAlgorithm(int i) {
        return NOT_AVAILABLE;
    }

    @Override
    public int closeAudioIn(long handle) {
        return NOT_AVAILABLE;
    }

    @Override
    public String get4MicBoardVersion() {
        return "";
    }

    @Override
    public int get4MicDoaResult() {
        return NOT_AVAILABLE;
    }

    @Override
    public int get4MicOneShotReady() {
        return NOT_AVAILABLE;
    }

    @Override
    public int init(int i) {
        return NOT_AVAILABLE;
    }

    @Override
    public int initHal(int i) {
        return NOT_AVAILABLE;
    }

    @Override
    public long openAudioIn(int i) {
        return NOT_AVAILABLE;
    }

    @Override
    public int readData(long handle, byte[] buffer, int size) {
        return NOT_AVAILABLE;
    }

    @Override
    public int release() {
        return NOT_AVAILABLE;
    }

    @Override
    public int releaseHal() {
        return NOT_AVAILABLE;
    }

    @Override
    public int set4MicDebugMode(int i) {
        return NOT_AVAILABLE;
    }

    @Override
    public int set4MicDelayTime(int i) {
        return NOT_AVAILABLE;
    }

    @Override
    public int set4MicOneShotReady(int i) {
        return NOT_AVAILABLE;
    }

    @Override
    public int set4MicOneShotStartLen(int i) {
        return NOT_AVAILABLE;
    }

    @Override
    public int set4MicUtteranceTimeLen(int i) {
        return NOT_AVAILABLE;
    }

    @Override
    public int set4MicWakeUpStatus(int i) {
        return NOT_AVAILABLE;
    }

    @Override
    public int set4MicWakeupStartLen(int i) {
        return NOT_AVAILABLE;
    }

    @Override
    public int startRecorder(long handle) {
        return NOT_AVAILABLE;
    }

    @Override
    public int stopRecorder(long handle) {
        return NOT_AVAILABLE;
    }
}
