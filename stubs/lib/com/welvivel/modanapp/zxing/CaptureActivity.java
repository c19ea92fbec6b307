package com.welvivel.modanapp.zxing;

/** Stand-in for the legacy QR code camera scanner: the same screen as the current scanner stand-in. */
public class CaptureActivity extends com.welvivel.modanapp.scan.main.CaptureActivity {
}
