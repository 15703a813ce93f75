/*
 * Keeps strings and booleans in one private SharedPreferences file named "peer". A single shared
 * instance wraps typed getters and setters around four small helpers, and each helper opens the
 * file through the application context on every call. Strings default to "" and flags default to
 * true, so a missing key reads as "not logged in" or "tip still to show".
 */
package com.melmevia.peer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melmevia.peer.App;

/**
 * The app's stored settings: the logged-in user (id, token, phone), the last position, first-run
 * flags and which one-time tips are still to show.
 */
public class PreferencesManager {
    /**
     * Created eagerly when the class loads. It holds no state of its own, since every call reads
     * the preferences again.
     */
    private static final PreferencesManager instance = new PreferencesManager();

    public static PreferencesManager getInstance() {
        return instance;
    }

    /** read through the current application context each time */
    private SharedPreferences sp() {
        // The file name "peer" must stay the same, or every saved setting seems lost.
        return App.getContext().getSharedPreferences("peer", Context.MODE_PRIVATE);
    }

    /**
     * A missing key returns "", so callers test isEmpty() rather than null; for example,
     * getUserId() before login gives "".
     */
    private String get(String key) {
        return sp().getString(key, "");
    }

    private void put(String key, String value) {
        // apply() writes to disk in the background, but a read straight afterwards already sees
        // the new value in memory.
        sp().edit().putString(key, value).apply();
    }

    /**
     * A missing flag returns true, so a fresh install shows every tip and counts as a first
     * registration.
     */
    private boolean is(String key) {
        return sp().getBoolean(key, true);
    }

    private void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key, the tip flags included, so after this call every tip reads true again.
     */
    public void clear() {
        sp().edit().clear().apply();
    }

    public String getUserId() {
        return get("user_id");
    }

    public void setUserId(String userId) {
        put("user_id", userId);
    }

    public String getToken() {
        return get("token");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getPhone() {
        return get("phone");
    }

    public void setPhone(String phone) {
        put("phone", phone);
    }

    /** the last position as LatLng JSON; "" when none */
    public String getLatLng() {
        return get("lat_lng");
    }

    public void setLatLng(String latLng) {
        put("lat_lng", latLng);
    }

    public void setIsFirst(boolean isFirst) {
        put("is_first", isFirst);
    }

    /** true until the user's teams have been imported once */
    public boolean getFirstRegister() {
        return is("first_register");
    }

    public void setFirstRegister(boolean firstRegister) {
        put("first_register", firstRegister);
    }

    /**
     * Each tip flag reads true until its setter is called with false.
     */
    public boolean getShowHomeTip() {
        return is("tip_home");
    }

    public void setShowHomeTip(boolean show) {
        put("tip_home", show);
    }

    public boolean getShowFind1Tip() {
        return is("tip_find1");
    }

    public void setShowFind1Tip(boolean show) {
        put("tip_find1", show);
    }

    public boolean getShowFind2Tip() {
        return is("tip_find2");
    }

    public void setShowFind2Tip(boolean show) {
        put("tip_find2", show);
    }

    public boolean getShowFind3Tip() {
        return is("tip_find3");
    }

    public void setShowFind3Tip(boolean show) {
        put("tip_find3", show);
    }

    public boolean getShowTeamTip() {
        return is("tip_team");
    }

    public void setShowTeamTip(boolean show) {
        put("tip_team", show);
    }

    public boolean getShowScheduleTip() {
        return is("tip_schedule");
    }

    public void setShowScheduleTip(boolean show) {
        put("tip_schedule", show);
    }

    public boolean getShowBroadCastTip() {
        return is("tip_broadcast");
    }

    public void setShowBroadCastTip(boolean show) {
        put("tip_broadcast", show);
    }

    public boolean getShowChatTip() {
        return is("tip_chat");
    }

    public void setShowChatTip(boolean show) {
        put("tip_chat", show);
    }
}
