package com.welvivel.modanapp.activity.home.ttlock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the TTLock smart-lock page (TTLock SDK), which needs hardware or an SDK not available here: says so. */
public class UserLockActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("not available on this device");
        setContentView(text);
    }
}
