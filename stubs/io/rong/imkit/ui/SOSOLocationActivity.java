/** Stand-in for RongCloud IMKit's SOSOLocationActivity (not served by any registry): the screen that shows a location message on a map; with no map tiles it is empty. */
package io.rong.imkit.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class SOSOLocationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
