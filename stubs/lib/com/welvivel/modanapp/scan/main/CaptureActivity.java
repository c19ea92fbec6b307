package com.welvivel.modanapp.scan.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the QR code camera scanner, which needs a camera not available here: the text the
 * Intent gives as "result" is its scan, handed back as the result "result"; with none it says it
 * is not available.
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scan = getIntent().getStringExtra("result");
        if (scan != null) {
            setResult(RESULT_OK, new Intent().putExtra("result", scan));
            finish();
            return;
        }
        TextView text = new TextView(this);
        text.setText("not available on this device");
        setContentView(text);
    }
}
