package com.melmevia.peer.gen;

import com.melmevia.peer.App;

/**
 * Opens the app's chat database once; every getNewSession() call gets a fresh session, so no
 * entity cache is shared between screens.
 */
public class GreenDaoManager {
    private static GreenDaoManager mInstance;
    private final DaoMaster mDaoMaster;

    private GreenDaoManager() {
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(App.getContext(), "melmevia.db", null);
        mDaoMaster = new DaoMaster(helper.getWritableDb());
    }

    public static synchronized GreenDaoManager getInstance() {
        if (mInstance == null) {
            mInstance = new GreenDaoManager();
        }
        return mInstance;
    }

    public DaoSession getNewSession() {
        return mDaoMaster.newSession();
    }
}
