// Stand-in for BaseLibrary's MediaPlayUtil: plays the key-press sound and vibrates.
package talex.zsw.baselibrary.util;

import android.content.Context;
import android.media.SoundPool;
import android.os.Vibrator;

public class MediaPlayUtil {

    private static MediaPlayUtil instance;

    private Context context;
    private SoundPool soundPool;
    private int soundRes;
    private int soundId;
    private boolean playBeep;
    private boolean vibrate;

    public static synchronized MediaPlayUtil getMediaInstan() {
        if (instance == null) {
            instance = new MediaPlayUtil();
        }
        return instance;
    }

    /** Loads the raw sound resource and sets whether a key press beeps and vibrates. */
    public void initBeepSound(int rawRes, boolean playBeep, boolean vibrate, Context context) {
        this.context = context.getApplicationContext();
        this.playBeep = playBeep;
        this.vibrate = vibrate;
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        }
        if (soundRes != rawRes) {
            soundRes = rawRes;
            soundId = soundPool.load(this.context, rawRes, 1);
        }
    }

    public void playSoundAndVibrate() {
        playSoundAndVibrate(vibrate);
    }

    /** Beeps (when enabled) and vibrates only when withVibrate is true. */
    public void playSoundAndVibrate(boolean withVibrate) {
        if (playBeep && soundPool != null) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
        if (withVibrate) {
            playVibrate();
        }
    }

    @SuppressWarnings("deprecation")
    public void playVibrate() {
        if (context != null) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
    }
}
