/**
 * Stand-in for RongCloud's sea_monster library ResourceHandler (bundled with IMKit, not served by any registry): the
 * app-wide resource cache, set up once through its Builder; it keeps its files in a folder named by the type under
 * the app's cache folder.
 */
package com.sea_monster.resource;

import android.content.Context;

import java.io.File;

public class ResourceHandler {

    private final File cacheDir;
    private final boolean bitmapCacheEnabled;
    private final int outputSizeLimit;

    private ResourceHandler(Context context, Builder builder) {
        cacheDir = new File(context.getCacheDir(), builder.type);
        cacheDir.mkdirs();
        bitmapCacheEnabled = builder.bitmapCache;
        outputSizeLimit = builder.outputSizeLimit;
    }

    public static class Builder {
        private boolean bitmapCache;
        private int outputSizeLimit;
        private String type = "default";

        public Builder enableBitmapCache() {
            bitmapCache = true;
            return this;
        }

        public Builder setOutputSizeLimit(int outputSizeLimit) {
            this.outputSizeLimit = outputSizeLimit;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public ResourceHandler build(Context context) {
            return new ResourceHandler(context, this);
        }
    }
}
