/*
 * Opens the greenDAO database through DaoMaster.OpenHelper and overrides the schema upgrade step
 * so that it runs MigrationHelper over the three entity DAO tables.
 */
package com.melmevia.peer.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

/**
 * 首先继承 DaoMaster的OpenHelper类，并重写 onUpgrade 方法
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Every upgrade migrates the same three tables through MigrationHelper, whatever the
        // values of oldVersion and newVersion.
        Log.d("flag", "-----调用了");
        //操作数据库的更新
        //参数：数据库，想要更新的表，表的类名
        MigrationHelper.migrate(db, TDataEntityDao.class, TMessageEntityDao.class, TMessageListEntityDao.class);
    }
}
