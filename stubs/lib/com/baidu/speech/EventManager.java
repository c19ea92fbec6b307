// Stand-in for the Baidu speech SDK's EventManager: there is no microphone or engine here. A run or test sets
// with hear() the sentence the microphone hears next; "asr.start" then reports it, on the main thread, as the
// semantic result ("asr.partial", result_type nlu_result, the NLU JSON in the data bytes) and a clean
// "asr.finish", or, when nothing was heard, an "asr.finish" carrying an error; then "asr.exit".
// "asr.cancel" drops what is not reported yet.
package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {
    private static final String NOTHING = "{\"error\":7,\"sub_error\":7001,\"desc\":\"nothing recognised\"}";
    private static String heard;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The sentence the microphone hears next; the next "asr.start" takes it. */
    public static synchronized void hear(String sentence) {
        heard = sentence;
    }

    private static synchronized String take() {
        String sentence = heard;
        heard = null;
        return sentence;
    }

    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void send(String name, String params, byte[] data, int offset, int length) {
        if ("asr.start".equals(name)) {
            String sentence = take();
            if (sentence == null || sentence.isEmpty()) {
                report("asr.finish", NOTHING, null);
            } else {
                String text = JSONObject.quote(sentence);
                report("asr.partial", "{\"result_type\":\"nlu_result\",\"results_recognition\":[" + text + "]}",
                        ("{\"merged_res\":{\"semantic_form\":{\"raw_text\":" + text + "}}}").getBytes(StandardCharsets.UTF_8));
                report("asr.finish", "{\"error\":0}", null);
            }
            report("asr.exit", "{}", null);
        } else if ("asr.cancel".equals(name)) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void report(final String name, final String params, final byte[] data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onEvent(name, params, data, 0, data == null ? 0 : data.length);
                }
            }
        });
    }
}
