/** Stand-in for Bigkoo's ConvenientBanner 2.0.x (not served by any registry): builds a banner page's view and fills it. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
