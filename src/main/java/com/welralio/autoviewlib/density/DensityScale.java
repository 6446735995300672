/*
 * Holds one shared density scale, which is 0 until code assigns it.
 */
package com.welralio.autoviewlib.density;

/**
 * 存放密度尺度
 */
public class DensityScale {
    public static float scale = 0;
}
