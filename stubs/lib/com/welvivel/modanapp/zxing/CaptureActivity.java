package com.welvivel.modanapp.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the legacy QR code camera scanner, which needs hardware or an SDK not available here: says so. */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("not available on this device");
        setContentView(text);
    }
}
