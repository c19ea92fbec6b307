/*
 * Implements the 4-mic interface on plain Android APIs. Audio comes from one AudioRecord capturing
 * 16 kHz mono 16-bit PCM from the voice-recognition source. Each 4-mic setting or query is a
 * "name=value" string passed through AudioManager.setParameters or getParameters. The single
 * instance is built when the class loads, and its constructor reads the application context from
 * UniSdkContext, so that context has to be set before this class or Uni4micHal is first used;
 * handle, init and release calls do nothing and return 0.
 */
package com.altemex.jni;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import com.altemex.common.UniLogger;
import com.altemex.sdk.UniSdkContext;

import java.util.Arrays;

public class Uni4micKar implements Uni4micHalImpl {
    private static final String TAG = "Uni4micKar";
    private AudioRecord audioRecord;
    private AudioManager audioManager;
    /**
     * Created eagerly at class load and never rebuilt, so an AudioRecord that fails to initialize
     * stays that way and start/stop keep returning -1.
     */
    private static Uni4micKar INSTANCE = new Uni4micKar();

    private static final int DEFAULT_SAMPLE_RATE = 16000;
    private static final int SAMPLE_RATE = DEFAULT_SAMPLE_RATE;

    private Uni4micKar() {
        // Uses the platform's minimum buffer for these exact settings as the AudioRecord's
        // internal buffer; the size a caller passes to readData is separate from it.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioManager = (AudioManager) UniSdkContext.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    // Returns the part after "=" of a "key=value" parameter string, or "" if there is none.
    private String parseParameterValue(String parameterValue) {
        String result = "";
        try {
            // For "get4MicDoaResult=90" this yields "90"; with no "=" index 1 is out of bounds and
            // "" is returned, as it is for a null reply or "key=" (split drops the trailing empty
            // piece), while "a=b=c" yields only "b".
            result = parameterValue.split("=")[1];
        } catch (Exception e) {
        }
        return result;
    }

    public static Uni4micKar getInstance() {
        return INSTANCE;
    }

    @Override
    public int close4MicAlgorithm(int moduleType) {
        Log.d(TAG, "close4MicAlgorithm:" + moduleType);
        audioManager.setParameters("close4MicAlgorithm=" + moduleType);
        return 0;
    }

    @Override
    public int closeAudioIn(long handle) {
        return 0;
    }

    @Override
    public String get4MicBoardVersion() {
        String version = audioManager.getParameters("get4MicBoardVersion");
        Log.d(TAG, "get4MicBoardVersion:" + version);
        return parseParameterValue(version);
    }

    @Override
    public int get4MicDoaResult() {
        String doa = audioManager.getParameters("get4MicDoaResult");
        Log.d(TAG, "get4MicDoaResult:" + doa);
        String doaResult = parseParameterValue(doa);
        // A missing, empty or non-numeric value all come back as 0, the same as a genuine reply of
        // 0.
        if (!TextUtils.isEmpty(doaResult)) {
            try {
                return Integer.parseInt(doaResult);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    @Override
    public int get4MicOneShotReady() {
        String oneShotReady = audioManager.getParameters("get4MicOneShotReady");
        Log.d(TAG, "get4MicOneShotReady:" + oneShotReady);
        String result = parseParameterValue(oneShotReady);
        if (!TextUtils.isEmpty(result)) {
            try {
                return Integer.parseInt(result);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    /**
     * Falls back to 1 when the reply is missing or unparsable, which keeps readData from silencing
     * audio in that case.
     */
    public int getUniAudioRecorderCount(){
        String audioRecorderCount = audioManager.getParameters("getUniAudioRecorderCount");
        UniLogger.d(TAG, "getUniAudioRecorderCount:" + audioRecorderCount);
        String count = parseParameterValue(audioRecorderCount);
        if (!TextUtils.isEmpty(count)) {
            try {
                return Integer.parseInt(count);
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            }
        }
        return 1;
    }

    @Override
    public int init(int i) {
        return 0;
    }

    @Override
    public int initHal(int i) {
        return 0;
    }

    @Override
    public long openAudioIn(int i) {
        // Returns a fixed 0 handle; every method here ignores the handle it is given and uses the
        // one shared AudioRecord.
        return 0;
    }

    @Override
    public int readData(long handle, byte[] buffer, int size) {
        // Reads up to size bytes into buffer from the shared recorder, so buffer must be at least
        // size long; readLen is the byte count or a negative AudioRecord error code.
        int readLen = audioRecord.read(buffer, 0, size);
        // Hand out silence while more than one recorder is using the input.
        if (getUniAudioRecorderCount() > 1) {
            // The whole array is zeroed, not just the readLen bytes read, and readLen is still
            // returned, so the caller gets a normal-length chunk of silence; the recorder count is
            // queried on every read.
            Arrays.fill(buffer, (byte) 0);
        }
        return readLen;
    }

    @Override
    public int release() {
        return 0;
    }

    @Override
    public int releaseHal() {
        return 0;
    }

    @Override
    public int set4MicDebugMode(int debugMode) {
        audioManager.setParameters("set4MicDebugMode=" + debugMode);
        Log.d(TAG, "set4MicDebugMode:" + debugMode);
        return 0;
    }

    @Override
    public int set4MicDelayTime(int delayTime) {
        Log.d(TAG, "set4MicDelayTime:" + delayTime);
        audioManager.setParameters("set4MicDelayTime=" + delayTime);
        return 0;
    }

    @Override
    public int set4MicOneShotReady(int i) {
        Log.d(TAG, "set4MicOneShotReady:" + i);
        audioManager.setParameters("set4MicOneShotReady=" + i);
        return 0;
    }

    @Override
    public int set4MicOneShotStartLen(int i) {
        Log.d(TAG, "set4MicOneShotStartLen:" + i);
        audioManager.setParameters("set4MicOneShotStartLen=" + i);
        return 0;
    }

    @Override
    public int set4MicUtteranceTimeLen(int i) {
        Log.d(TAG, "set4MicUtteranceTimeLen:" + i);
        audioManager.setParameters("set4MicUtteranceTimeLen=" + i);
        return 0;
    }

    //唤醒接口
    @Override
    public int set4MicWakeUpStatus(int i) {
        Log.d(TAG, "set4MicWakeUpStatus:" + i);
        audioManager.setParameters("set4MicWakeUpStatus=" + i);
        return 0;
    }

    @Override
    public int set4MicWakeupStartLen(int i) {
        Log.d(TAG, "set4MicWakeupStartLen:" + i);
        audioManager.setParameters("set4MicWakeupStartLen=" + i);
        return 0;
    }

    @Override
    public int startRecorder(long handle) {
        int state = audioRecord.getState();
        Log.d(TAG, "startRecorder:" + state);
        // Only the initialization state is checked, so -1 means the AudioRecord never initialized;
        // starting one that is already recording still returns 0.
        if (state == AudioRecord.STATE_INITIALIZED) {
            audioRecord.startRecording();
            return 0;
        }
        return -1;
    }

    @Override
    public int stopRecorder(long handle) {
        int state = audioRecord.getState();
        Log.d(TAG, "stopRecorder:" + state);
        if (state == AudioRecord.STATE_INITIALIZED) {
            audioRecord.stop();
            return 0;
        }
        return -1;
    }
}
