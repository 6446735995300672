/**
 * Stand-in for the QR scanning screen of the maker's richscanlib (com.welralio.richscanlib, a module
 * of the app's maker that can't be had). The real screen decodes camera frames and returns the text
 * in the "code" extra with RESULT_OK; there is no camera here, so nothing is ever scanned: the screen
 * is empty and leaving it returns RESULT_CANCELED.
 */
package com.welralio.richscanlib.Zxing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        setContentView(new FrameLayout(this));
    }
}
