/*
 * Maps TDataEntity objects to rows of the TDATA_ENTITY table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the two bindValues overloads copy an entity into
 * insert or update statements, and the readEntity methods copy a cursor row back. All of them
 * share one layout: property ordinal n is statement parameter n+1 when binding and cursor column
 * offset+n when reading. The Properties list, the CREATE TABLE column order and these methods
 * therefore have to change together. The key is the nullable Long id, stored in _id.
 */
package com.melmevia.peer.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.melmevia.peer.entitys.TDataEntity;

/**
 * DAO for table "TDATA_ENTITY".
 */
public class TDataEntityDao extends AbstractDao<TDataEntity, Long> {

    public static final String TABLENAME = "TDATA_ENTITY";

    /**
     * Properties of entity TDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in column _id; the other seven follow in CREATE TABLE
         * order, and each ordinal is the position that the bind and read methods use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Type_id = new Property(2, Integer.class, "type_id", false, "TYPE_ID");
        public final static Property Group_id = new Property(3, Integer.class, "group_id", false, "GROUP_ID");
        public final static Property Data_name = new Property(4, String.class, "data_name", false, "DATA_NAME");
        public final static Property Data_pic = new Property(5, String.class, "data_pic", false, "DATA_PIC");
        public final static Property Msg_hide = new Property(6, String.class, "msg_hide", false, "MSG_HIDE");
        public final static Property Session_top = new Property(7, String.class, "session_top", false, "SESSION_TOP");
    }

    public TDataEntityDao(DaoConfig config) {
        super(config);
    }

    public TDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table exists; MigrationHelper
        // calls it that way, while DaoMaster's onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id stops SQLite from reusing a deleted row's id; every other column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TDATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER," + // 1: type
                "\"TYPE_ID\" INTEGER," + // 2: type_id
                "\"GROUP_ID\" INTEGER," + // 3: group_id
                "\"DATA_NAME\" TEXT," + // 4: data_name
                "\"DATA_PIC\" TEXT," + // 5: data_pic
                "\"MSG_HIDE\" TEXT," + // 6: msg_hide
                "\"SESSION_TOP\" TEXT);"); // 7: session_top
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TDATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TDataEntity entity) {
        // The statement is reused across entities and a null field skips its bind, so without
        // clearing, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so an insert stores NULL there and SQLite assigns
        // the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer type = entity.getType();
        if (type != null) {
            // Integer values bind through bindLong, widening to 64 bits; for example, type 3 binds
            // as 3L at parameter 2.
            stmt.bindLong(2, type);
        }
        Integer type_id = entity.getType_id();
        if (type_id != null) {
            stmt.bindLong(3, type_id);
        }
        Integer group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindLong(4, group_id);
        }
        String data_name = entity.getData_name();
        if (data_name != null) {
            stmt.bindString(5, data_name);
        }
        String data_pic = entity.getData_pic();
        if (data_pic != null) {
            stmt.bindString(6, data_pic);
        }
        String msg_hide = entity.getMsg_hide();
        if (msg_hide != null) {
            stmt.bindString(7, msg_hide);
        }
        String session_top = entity.getSession_top();
        if (session_top != null) {
            stmt.bindString(8, session_top);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TDataEntity entity) {
        // Same binding as the DatabaseStatement overload but for a raw SQLiteStatement; any change
        // to one overload has to be copied to the other, or the two write paths store different
        // rows.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
        Integer type_id = entity.getType_id();
        if (type_id != null) {
            stmt.bindLong(3, type_id);
        }
        Integer group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindLong(4, group_id);
        }
        String data_name = entity.getData_name();
        if (data_name != null) {
            stmt.bindString(5, data_name);
        }
        String data_pic = entity.getData_pic();
        if (data_pic != null) {
            stmt.bindString(6, data_pic);
        }
        String msg_hide = entity.getMsg_hide();
        if (msg_hide != null) {
            stmt.bindString(7, msg_hide);
        }
        String session_top = entity.getSession_top();
        if (session_top != null) {
            stmt.bindString(8, session_top);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset holds _id; NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TDataEntity readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the row, so they can sit anywhere in a
        // wider result; with offset 5, data_name comes from column 9. Each column is null-checked,
        // so NULL stays null instead of reading as 0.
        TDataEntity entity = new TDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // group_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // data_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // data_pic
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msg_hide
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // session_top
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TDataEntity entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructing
        // overload, so code already holding the object sees the row's current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setType_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setGroup_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setData_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setData_pic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsg_hide(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSession_top(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(TDataEntity entity, long rowId) {
        // After an insert, the row id SQLite assigned is written back into the entity, so a later
        // update or delete on that object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TDataEntity entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TDataEntity entity) {
        // Unlike getKey, this does not guard against null, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update methods write these entities back to the table by
        // key.
        return true;
    }

}
