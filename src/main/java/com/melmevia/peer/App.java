/*
 * Holds process-wide state as static fields: the application context captured in onCreate, the
 * user's location and map choice, navigation flags, and the latest notice count with its avatar.
 * Helpers read getContext instead of taking a Context, so they work only after onCreate has run.
 * The user id, token and phone are not kept here. They are written to and read from
 * PreferencesManager, so they survive a restart while the other fields reset to their defaults.
 */
package com.melmevia.peer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.utils.PreferencesManager;

/**
 * The application: keeps the app context for the context-free helpers (PreferencesManager,
 * ToastUtil, GreenDaoManager) and the state the screens share.
 */
public class App extends Application {
    private static Context mContext;
    /** the user's last known position; null until located */
    public static LatLng mLatLng;
    /** picks Baidu (true) or Mapbox (false) maps; set from the located country */
    public static boolean isChina = false;
    public static String group_id = "";
    public static String isH5_open = "";
    public static Activity fromActivity;
    public static boolean isHaveMain;
    public static boolean isHaveMember;
    public static boolean isHaveTeam;
    public static String locationStr = "";
    private static int notice_number;
    private static String messageHead = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // This is the application context rather than an activity, so the static reference holds
        // on to no screen.
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getUser_id() {
        return PreferencesManager.getInstance().getUserId();
    }

    /**
     * Stores the logged-in user: the id, the token every request sends and the phone (change phone shows it).
     */
    public static void saveAsPerson(UserEntity user) {
        PreferencesManager.getInstance().setUserId(user.getUser_id());
        PreferencesManager.getInstance().setToken(user.getUser_token());
        PreferencesManager.getInstance().setPhone(user.getPhone());
    }

    /**
     * The count and avatar are stored together, so getMessageHead always belongs to the count last
     * set.
     */
    public static void setNotice_number(int number, String img) {
        notice_number = number;
        messageHead = img;
    }

    public static int getNotice_number() {
        return notice_number;
    }

    /** avatar of the latest notice's sender */
    public static String getMessageHead() {
        return messageHead;
    }
}
