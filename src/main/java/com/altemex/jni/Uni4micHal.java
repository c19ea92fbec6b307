/*
 * Routes every Uni4micHalImpl call to one of two backends: the Uni4micKar singleton, which works
 * through Android's AudioRecord and AudioManager, or the Uni4micHalJNI singleton. Both singletons
 * are fetched once in the static initializer, so loading this class also creates them. The choice
 * rests on a static flag that every call reads anew and that all instances share. The flag is
 * false by default, so calls go to the JNI backend until setIsKar(true) is called.
 */
package com.altemex.jni;

public class Uni4micHal implements Uni4micHalImpl {

    /**
     * Class-wide backend switch; since each method checks it again, flipping it between
     * openAudioIn and later calls sends the returned handle to the other backend.
     */
    private static boolean isKar = false;
    private static Uni4micHalJNI jniHal;
    private static Uni4micKar karHal;

    static {
        // Both backends are resolved here even though only one is used at a time, so the
        // Uni4micKar constructor, which builds an AudioRecord and needs the SDK context, runs on
        // first use of this class whatever isKar is.
        jniHal = Uni4micHalJNI.getInstance();
        karHal = Uni4micKar.getInstance();
    }

    /**
     * Affects every instance and every later call; it does not move state already set up in the
     * other backend, such as an open handle or a started recorder.
     */
    public static void setIsKar(boolean isKar) {
       Uni4micHal.isKar = isKar;
    }

    @Override
    public int close4MicAlgorithm(int i) {
        if (isKar) {
            return karHal.close4MicAlgorithm(i);
        }
        return jniHal.close4MicAlgorithm(i);
    }

    @Override
    public int closeAudioIn(long handle) {
        if (isKar) {
            return karHal.closeAudioIn(handle);
        }
        return jniHal.closeAudioIn(handle);
    }

    @Override
    public String get4MicBoardVersion() {
        if (isKar) {
            return karHal.get4MicBoardVersion();
        }
        return jniHal.get4MicBoardVersion();
    }

    @Override
    public int get4MicDoaResult() {

        if (isKar) {
            return karHal.get4MicDoaResult();
        }
        return jniHal.get4MicDoaResult();
    }

    @Override
    public int get4MicOneShotReady() {
        if (isKar) {
            return karHal.get4MicOneShotReady();
        }
        return jniHal.get4MicOneShotReady();
    }

    @Override
    public int init(int i) {
        if (isKar) {
            return karHal.init(i);
        }
        return jniHal.init(i);
    }

    @Override
    public int initHal(int i) {
        if (isKar) {
            return karHal.initHal(i);
        }
        return jniHal.initHal(i);
    }

    /**
     * The returned handle belongs to the backend chosen at this moment; the Kar path always
     * returns 0 here.
     */
    @Override
    public long openAudioIn(int i) {
        if (isKar) {
            return karHal.openAudioIn(i);
        }
        return jniHal.openAudioIn(i);
    }

    @Override
    public int readData(long handle, byte[] buffer, int size) {
        if (isKar) {
            return karHal.readData(handle, buffer, size);
        }
        return jniHal.readData(handle, buffer, size);
    }

    @Override
    public int release() {
        if (isKar) {
            return karHal.release();
        }
        return jniHal.release();
    }

    @Override
    public int releaseHal() {
        if (isKar) {
            return karHal.releaseHal();
        }

        return jniHal.releaseHal();
    }

    @Override
    public int set4MicDebugMode(int i) {
        if (isKar) {
            return karHal.set4MicDebugMode(i);
        }
        return jniHal.set4MicDebugMode(i);
    }

    @Override
    public int set4MicDelayTime(int i) {
        if (isKar) {
            return karHal.set4MicDelayTime(i);
        }
        return jniHal.set4MicDelayTime(i);
    }

    @Override
    public int set4MicOneShotReady(int i) {
        if (isKar) {
            return karHal.set4MicOneShotReady(i);
        }
        return jniHal.set4MicOneShotReady(i);
    }

    @Override
    public int set4MicOneShotStartLen(int i) {
        if (isKar) {
            return karHal.set4MicOneShotStartLen(i);
        }
        return jniHal.set4MicOneShotStartLen(i);
    }

    @Override
    public int set4MicUtteranceTimeLen(int i) {
        if (isKar) {
            return karHal.set4MicUtteranceTimeLen(i);
        }
        return jniHal.set4MicUtteranceTimeLen(i);
    }

    @Override
    public int set4MicWakeUpStatus(int i) {
        if (isKar) {
            return karHal.set4MicWakeUpStatus(i);
        }
        return jniHal.set4MicWakeUpStatus(i);
    }

    @Override
    public int set4MicWakeupStartLen(int i) {
        if (isKar) {
            return karHal.set4MicWakeupStartLen(i);
        }
        return jniHal.set4MicWakeupStartLen(i);
    }

    @Override
    public int startRecorder(long handle) {
        if (isKar) {
            return karHal.startRecorder(handle);
        }
        return jniHal.startRecorder(handle);
    }

    @Override
    public int stopRecorder(long handle) {
        if (isKar) {
            return karHal.stopRecorder(handle);
        }
        return jniHal.stopRecorder(handle);
    }
}
