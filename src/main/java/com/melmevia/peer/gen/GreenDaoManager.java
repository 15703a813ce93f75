/*
 * Keeps one DaoMaster over the melmevia.db file behind a synchronized lazy singleton and hands out
 * a new DaoSession on each getNewSession call, so each caller gets its own identity cache.
 */
package com.melmevia.peer.gen;

import com.melmevia.peer.App;

/**
 * Opens the app's chat database once per application; every getNewSession() call gets a fresh session, so no
 * entity cache is shared between screens.
 */
public class GreenDaoManager {
    private static GreenDaoManager mInstance;
    private final DaoMaster mDaoMaster;
    /**
     * Captured when the instance is built; getInstance compares it with the current
     * App.getContext() by reference.
     */
    private final android.content.Context mContext = App.getContext();

    private GreenDaoManager() {
        // getWritableDb opens or creates the file and runs the helper's create or upgrade
        // callbacks before DaoMaster sees the database.
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(mContext, "melmevia.db", null);
        mDaoMaster = new DaoMaster(helper.getWritableDb());
    }

    public static synchronized GreenDaoManager getInstance() {
        // A new manager, with a new helper and a newly opened database, is built when none exists
        // yet or when App.getContext() now returns a different object than the one captured.
        if (mInstance == null || mInstance.mContext != App.getContext()) {
            mInstance = new GreenDaoManager();
        }
        return mInstance;
    }

    public DaoSession getNewSession() {
        return mDaoMaster.newSession();
    }
}
