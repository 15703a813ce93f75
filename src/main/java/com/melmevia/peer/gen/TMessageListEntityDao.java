/*
 * Maps TMessageListEntity objects to rows of the TMESSAGE_LIST_ENTITY table in the same way as the
 * message DAO: schema methods, a Properties list of column ordinals, bindValues for writes and
 * readEntity/readKey for reads. Every method depends on the column order, from id at 0 to data_id
 * at 10, so changing a field means updating the table SQL, both bind overloads and both read
 * methods together. Unlike the message table, type_id here is a nullable Integer, and read_num and
 * update_times are stored as long.
 */
package com.melmevia.peer.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.melmevia.peer.entitys.TMessageListEntity;

/**
 * DAO for table "TMESSAGE_LIST_ENTITY".
 */
public class TMessageListEntityDao extends AbstractDao<TMessageListEntity, Long> {

    /**
     * Used for query building; the SQL strings below repeat the literal name, so a rename must
     * change both.
     */
    public static final String TABLENAME = "TMESSAGE_LIST_ENTITY";

    /**
     * Properties of entity TMessageListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the only primary-key property, and its Long type lets a new entity carry no id
         * until it is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        /**
         * Integer.class rather than int.class, so this TYPE_ID column is nullable, unlike the
         * TYPE_ID column in TMESSAGE_ENTITY.
         */
        public final static Property Type_id = new Property(2, Integer.class, "type_id", false, "TYPE_ID");
        public final static Property Contents = new Property(3, String.class, "contents", false, "CONTENTS");
        public final static Property User_id = new Property(4, String.class, "user_id", false, "USER_ID");
        public final static Property Update_time = new Property(5, String.class, "update_time", false, "UPDATE_TIME");
        /**
         * long.class maps to a NOT NULL INTEGER column whose value is bound and read as a 64-bit
         * long, not an int.
         */
        public final static Property Read_num = new Property(6, long.class, "read_num", false, "READ_NUM");
        public final static Property Message_type = new Property(7, int.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Update_times = new Property(8, long.class, "update_times", false, "UPDATE_TIMES");
        public final static Property Is_at = new Property(9, String.class, "is_at", false, "IS_AT");
        public final static Property Data_id = new Property(10, Long.class, "data_id", false, "DATA_ID");
    }

    public TMessageListEntityDao(DaoConfig config) {
        super(config);
    }

    public TMessageListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a repeated call on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals in the trailing comments; AUTOINCREMENT
        // on _id lets SQLite choose the key when the bound id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TMESSAGE_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL," + // 1: type
                "\"TYPE_ID\" INTEGER," + // 2: type_id
                "\"CONTENTS\" TEXT," + // 3: contents
                "\"USER_ID\" TEXT," + // 4: user_id
                "\"UPDATE_TIME\" TEXT," + // 5: update_time
                "\"READ_NUM\" INTEGER NOT NULL," + // 6: read_num
                "\"MESSAGE_TYPE\" INTEGER NOT NULL," + // 7: message_type
                "\"UPDATE_TIMES\" INTEGER NOT NULL," + // 8: update_times
                "\"IS_AT\" TEXT," + // 9: is_at
                "\"DATA_ID\" INTEGER);"); // 10: data_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent; true makes a missing table
        // harmless.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TMESSAGE_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TMessageListEntity entity) {
        // Clearing first means every null field skipped below is written as NULL rather than a
        // value left bound from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter index is ordinal + 1: type is ordinal 1 and parameter 2.
        stmt.bindLong(2, entity.getType());
        Integer type_id = entity.getType_id();
        if (type_id != null) {
            // The Integer is unboxed and widened to long for binding; a null leaves parameter 3
            // NULL.
            stmt.bindLong(3, type_id);
        }
        String contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(4, contents);
        }
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(5, user_id);
        }
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(6, update_time);
        }
        // read_num, message_type and update_times are primitives, so they are always bound.
        stmt.bindLong(7, entity.getRead_num());
        stmt.bindLong(8, entity.getMessage_type());
        stmt.bindLong(9, entity.getUpdate_times());
        String is_at = entity.getIs_at();
        if (is_at != null) {
            stmt.bindString(10, is_at);
        }
        Long data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindLong(11, data_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TMessageListEntity entity) {
        // Mirror of the overload above for the platform SQLiteStatement; the two must stay
        // identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        Integer type_id = entity.getType_id();
        if (type_id != null) {
            stmt.bindLong(3, type_id);
        }
        String contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(4, contents);
        }
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(5, user_id);
        }
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(6, update_time);
        }
        stmt.bindLong(7, entity.getRead_num());
        stmt.bindLong(8, entity.getMessage_type());
        stmt.bindLong(9, entity.getUpdate_times());
        String is_at = entity.getIs_at();
        if (is_at != null) {
            stmt.bindString(10, is_at);
        }
        Long data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindLong(11, data_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this entity's first column, so the key is at offset + 0, and a NULL key
        // yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TMessageListEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order; nullable columns, type_id among
        // them, are checked with isNull, and NOT NULL columns are read directly, with getLong for
        // the two long counters.
        TMessageListEntity entity = new TMessageListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contents
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // update_time
            cursor.getLong(offset + 6), // read_num
            cursor.getInt(offset + 7), // message_type
            cursor.getLong(offset + 8), // update_times
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // is_at
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // data_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TMessageListEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets as
        // the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setType_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setContents(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdate_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRead_num(cursor.getLong(offset + 6));
        entity.setMessage_type(cursor.getInt(offset + 7));
        entity.setUpdate_times(cursor.getLong(offset + 8));
        entity.setIs_at(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setData_id(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(TMessageListEntity entity, long rowId) {
        // Stores the row id SQLite assigned as the entity's key and returns it to the base class.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TMessageListEntity entity) {
        // A null entity returns a null key rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TMessageListEntity entity) {
        // True only once an id is set, either by the caller or after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks the entity as one the base class may change in place, such as writing the new id
        // back.
        return true;
    }

}
