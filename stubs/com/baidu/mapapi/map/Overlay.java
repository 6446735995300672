/** Stand-in for Baidu Map SDK's Overlay (not served by any registry): something drawn on the map. */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
