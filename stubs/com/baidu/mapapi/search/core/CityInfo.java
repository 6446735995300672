/** Stand-in for Baidu Map SDK's CityInfo (not served by any registry): a city suggested for an ambiguous search. */
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
