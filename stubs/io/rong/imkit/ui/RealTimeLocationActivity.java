/** Stand-in for RongCloud IMKit's RealTimeLocationActivity (not served by any registry): the real-time location sharing screen; with no RongCloud server nobody's location is shared, so it is empty. */
package io.rong.imkit.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RealTimeLocationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
