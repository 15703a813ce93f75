package com.melmevia.peer.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Location/ of the backend stand-in: places (Store.places: landmarks plus the addresses of teams and posts) and the country of a point. */
class LocationApi {

    static void register(Backend b) {
        b.on("Location/get_poi_list", r -> {
            double lat = point(r, "lat"), lng = point(r, "lng");
            List<Store.Place> near = new ArrayList<>(r.store.places);
            near.sort(Comparator.comparingDouble(p -> Backend.km(lat, lng, p.lat, p.lng)));
            return r.page(rows(near.subList(0, Math.min(20, near.size()))), "");
        });
        b.on("Location/get_search_list", r -> {
            String name = r.get("name");
            List<Store.Place> found = new ArrayList<>();
            for (Store.Place p : r.store.places) {
                if (!name.isEmpty() && (p.name.contains(name) || p.address.contains(name))) {
                    found.add(p);
                }
            }
            return r.page(rows(found), "");
        });
        b.on("Location/get_poi_info", r -> Backend.obj("country", r.store.countryAt(point(r, "lat"), point(r, "lng"))));
    }

    private static double point(Backend.Req r, String name) throws Backend.Fail {
        double v = r.getDouble(name);
        if (Double.isNaN(v)) {
            throw new Backend.Fail("位置无效");
        }
        return v;
    }

    private static List<Map<String, Object>> rows(List<Store.Place> places) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Place p : places) {
            rows.add(Backend.obj("name", p.name, "address", p.address, "lat", p.lat, "lng", p.lng));
        }
        return rows;
    }

    /** Adds a team's or post's address to the places once it has a name and a position. */
    static void remember(Store s, String name, String address, String lat, String lng) {
        double la = Backend.number(lat), ln = Backend.number(lng);
        if (name.isEmpty() || Double.isNaN(la) || Double.isNaN(ln)) {
            return;
        }
        for (Store.Place p : s.places) {
            if (p.name.equals(name) && p.lat == la && p.lng == ln) {
                return;
            }
        }
        s.addPlace(name, address, la, ln);
    }
}
