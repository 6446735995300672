/**
 * Stand-in for Baidu Map SDK's PoiSearch (not served by any registry). There is no Baidu search
 * server here: a nearby search looks through the small list of places kept beside this file
 * (places.txt: name, address, city, position), keeps those within the radius whose name or address
 * holds the keyword, orders and pages them as asked, and answers on the main thread.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    /** The places file, relative to the project's root. */
    static final String PLACES = "stubs/com/baidu/mapapi/search/poi/places.txt";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    /** The places of the places file. */
    private static List<PoiInfo> places() {
        List<PoiInfo> places = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get(PLACES), StandardCharsets.UTF_8)) {
                String[] fields = line.split("\\|");
                if (line.startsWith("#") || fields.length < 4) {
                    continue;
                }
                PoiInfo poi = new PoiInfo();
                poi.name = fields[0];
                poi.address = fields[1];
                poi.city = fields[2];
                String[] position = fields[3].split(",");
                poi.location = new LatLng(Double.parseDouble(position[0]), Double.parseDouble(position[1]));
                places.add(poi);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return places;
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null || option.keyword == null) {
            return false;
        }
        final LatLng center = option.location;
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : places()) {
            boolean matches = (poi.name != null && poi.name.contains(option.keyword))
                    || (poi.address != null && poi.address.contains(option.keyword));
            if (matches && poi.location != null && distance(center, poi.location) <= option.radius) {
                found.add(poi);
            }
        }
        // Only distance_from_near_to_far reorders the matches here. Any other sort type,
        // comprehensive included, leaves them in the order of the places file, whereas the SDK has
        // its search server rank the results.
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(found, new Comparator<PoiInfo>() {
                @Override
                public int compare(PoiInfo a, PoiInfo b) {
                    return Double.compare(distance(center, a.location), distance(center, b.location));
                }
            });
        }
        final PoiResult result = new PoiResult();
        int from = option.pageNum * option.pageCapacity;
        if (from >= found.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allPoi.addAll(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(h));
    }
}
