/** Stand-in for Baidu Map SDK's OverlayOptions (not served by any registry): the options an overlay is made from. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay getOverlay();
}
