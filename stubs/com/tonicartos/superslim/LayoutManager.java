/**
 * Stand-in for Tonic Artos' SuperSLiM LayoutManager (not served by any registry). The app gives its items no
 * section layout parameters, and SuperSLiM then lays every item out as one linear vertical section, which is
 * what this stand-in does.
 */
package com.tonicartos.superslim;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
