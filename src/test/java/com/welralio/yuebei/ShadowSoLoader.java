package com.welralio.yuebei;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part that a device does for the app: Robolectric gives the app no native library folder,
 * so Fresco's SoLoader starts in its test mode, loading libraries from the JVM's path.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
        // The context and flags are ignored; no library folder is looked up.
        SoLoader.setInTestMode();
    }
}
