/*
 * Upgrades tables in three passes that run in order over all the given DAOs. First each existing
 * table is renamed to its name plus _TEMP. Then each table is created fresh through its DAO's
 * createTable. Then each TEMP table's rows are copied across for the columns both schemas share,
 * and the TEMP table is dropped. Columns only in the new schema end up NULL, and columns only in
 * the old one are discarded.
 */
package com.melmevia.peer.gen;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rebuilds the given DAOs' tables with their current columns and copies over the rows of the old
 * tables (columns both versions have).
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A TEMP table left over from an earlier interrupted run is dropped first, so the
            // rename below cannot fail because the name is taken.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
            // A table not in the database yet is not renamed; the next pass simply creates it and
            // the copy pass skips it.
            if (exists(db, table)) {
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + "_TEMP\"");
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                // createTable is looked up by reflection as a public static method and invoked
                // with a null target. ifNotExists is true, so a table that is still present does
                // not raise an error. Any reflection or SQL failure aborts the migration as a
                // RuntimeException.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String temp = config.tablename + "_TEMP";
            if (!exists(db, temp)) {
                continue;
            }
            List<String> columns = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + temp + "\")", null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                // Only names in the new config's allColumns are kept, compared exactly. For
                // example, old columns _id, TYPE and OLD_NOTE against new _id, TYPE and NEW_FLAG
                // copy _id and TYPE, drop OLD_NOTE, and leave NEW_FLAG NULL.
                if (Arrays.asList(config.allColumns).contains(name)) {
                    columns.add("\"" + name + "\"");
                }
            }
            cursor.close();
            // With no shared column nothing is copied, yet the TEMP table is still dropped below,
            // so its rows are gone.
            if (!columns.isEmpty()) {
                String list = android.text.TextUtils.join(",", columns);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean exists(Database db, String table) {
        // Counts sqlite_master entries of type table with this name, passed as a bound argument;
        // the finally block closes the cursor even if reading it throws.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
