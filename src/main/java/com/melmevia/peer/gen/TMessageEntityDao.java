/*
 * Maps TMessageEntity objects to rows of the TMESSAGE_ENTITY SQLite table for the greenDAO base
 * class. createTable and dropTable manage the schema. The Properties list gives each field's
 * column index and name. The bindValues overloads copy an entity into a statement's parameters for
 * writes, and readEntity and readKey copy a cursor row back. All of them depend on one shared
 * column order, from id at 0 to data_id at 14, so a field that is added or moved must change in
 * every method together.
 */
package com.melmevia.peer.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.melmevia.peer.entitys.TMessageEntity;

/**
 * DAO for table "TMESSAGE_ENTITY".
 */
public class TMessageEntityDao extends AbstractDao<TMessageEntity, Long> {

    /**
     * Table name for query building; the SQL strings below spell the name out again, so a rename
     * must change both places.
     */
    public static final String TABLENAME = "TMESSAGE_ENTITY";

    /**
     * Properties of entity TMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by the cursor reads and the last is the
         * SQL column name; true marks this property as the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        /**
         * int.class fields map to NOT NULL columns in createTable, while Long and String fields
         * map to nullable ones, and that difference decides whether bindValues and readEntity
         * check for null.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Type_id = new Property(3, int.class, "type_id", false, "TYPE_ID");
        public final static Property Send_user_id = new Property(4, int.class, "send_user_id", false, "SEND_USER_ID");
        public final static Property Message_type = new Property(5, int.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Contents = new Property(6, String.class, "contents", false, "CONTENTS");
        public final static Property File_path = new Property(7, String.class, "file_path", false, "FILE_PATH");
        public final static Property Img_width = new Property(8, int.class, "img_width", false, "IMG_WIDTH");
        public final static Property Img_height = new Property(9, int.class, "img_height", false, "IMG_HEIGHT");
        public final static Property Lat = new Property(10, String.class, "lat", false, "LAT");
        public final static Property Lng = new Property(11, String.class, "lng", false, "LNG");
        public final static Property Create_time = new Property(12, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Is_read = new Property(13, int.class, "is_read", false, "IS_READ");
        /**
         * Long.class, so data_id can be stored as NULL, unlike the int columns above it.
         */
        public final static Property Data_id = new Property(14, Long.class, "data_id", false, "DATA_ID");
    }

    public TMessageEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Both constructors pass straight to the base class; this one also hands it the DaoSession.
     */
    public TMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TMESSAGE_ENTITY"
        // (...), so calling it when the table already exists does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite pick the id when the bound id parameter is left NULL;
        // the trailing comments give the Properties ordinal each column must keep.
        db.execSQL("CREATE TABLE " + constraint + "\"TMESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"TYPE\" INTEGER NOT NULL," + // 2: type
                "\"TYPE_ID\" INTEGER NOT NULL," + // 3: type_id
                "\"SEND_USER_ID\" INTEGER NOT NULL," + // 4: send_user_id
                "\"MESSAGE_TYPE\" INTEGER NOT NULL," + // 5: message_type
                "\"CONTENTS\" TEXT," + // 6: contents
                "\"FILE_PATH\" TEXT," + // 7: file_path
                "\"IMG_WIDTH\" INTEGER NOT NULL," + // 8: img_width
                "\"IMG_HEIGHT\" INTEGER NOT NULL," + // 9: img_height
                "\"LAT\" TEXT," + // 10: lat
                "\"LNG\" TEXT," + // 11: lng
                "\"CREATE_TIME\" TEXT," + // 12: create_time
                "\"IS_READ\" INTEGER NOT NULL," + // 13: is_read
                "\"DATA_ID\" INTEGER);"); // 14: data_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE "TMESSAGE_ENTITY", which fails if the table
        // is missing; true adds IF EXISTS so a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TMESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TMessageEntity entity) {
        // Bindings on a statement persist until cleared and statements can be reused across
        // entities, so clearing first makes every parameter skipped below read as NULL rather than
        // the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the key on insert and
        // updateKeyAfterInsert later writes it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes are 1-based, one above the Properties ordinal: user_id is ordinal 1
        // and parameter 2.
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
        // Primitive int getters cannot return null, so these NOT NULL columns are always bound.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getType_id());
        stmt.bindLong(5, entity.getSend_user_id());
        stmt.bindLong(6, entity.getMessage_type());
        String contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(7, contents);
        }
        String file_path = entity.getFile_path();
        if (file_path != null) {
            stmt.bindString(8, file_path);
        }
        stmt.bindLong(9, entity.getImg_width());
        stmt.bindLong(10, entity.getImg_height());
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(11, lat);
        }
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(12, lng);
        }
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(13, create_time);
        }
        stmt.bindLong(14, entity.getIs_read());
        // data_id is the last parameter, 15, matching ordinal 14.
        Long data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindLong(15, data_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TMessageEntity entity) {
        // Same binding for the platform SQLiteStatement; the base class calls whichever overload
        // fits its statement type, so any change here must be mirrored in the overload above.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getType_id());
        stmt.bindLong(5, entity.getSend_user_id());
        stmt.bindLong(6, entity.getMessage_type());
        String contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(7, contents);
        }
        String file_path = entity.getFile_path();
        if (file_path != null) {
            stmt.bindString(8, file_path);
        }
        stmt.bindLong(9, entity.getImg_width());
        stmt.bindLong(10, entity.getImg_height());
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(11, lat);
        }
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(12, lng);
        }
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(13, create_time);
        }
        stmt.bindLong(14, entity.getIs_read());
        Long data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindLong(15, data_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the key sits at
        // offset + 0; a NULL _id comes back as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TMessageEntity readEntity(Cursor cursor, int offset) {
        // Arguments must follow the entity constructor's parameter order, which is the column
        // order; nullable columns are checked with isNull first so NULL becomes null, while the
        // int columns skip the check because createTable declares them NOT NULL.
        TMessageEntity entity = new TMessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // type_id
            cursor.getInt(offset + 4), // send_user_id
            cursor.getInt(offset + 5), // message_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contents
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // file_path
            cursor.getInt(offset + 8), // img_width
            cursor.getInt(offset + 9), // img_height
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lat
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lng
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // create_time
            cursor.getInt(offset + 13), // is_read
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // data_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TMessageEntity entity, int offset) {
        // Fills an existing instance instead of building a new one, using the same offsets and
        // null checks as the constructor form; every field is overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setType_id(cursor.getInt(offset + 3));
        entity.setSend_user_id(cursor.getInt(offset + 4));
        entity.setMessage_type(cursor.getInt(offset + 5));
        entity.setContents(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFile_path(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImg_width(cursor.getInt(offset + 8));
        entity.setImg_height(cursor.getInt(offset + 9));
        entity.setLat(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLng(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreate_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIs_read(cursor.getInt(offset + 13));
        entity.setData_id(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }

    @Override
    protected final Long updateKeyAfterInsert(TMessageEntity entity, long rowId) {
        // rowId is the id SQLite assigned: an entity inserted with a null id that lands as row 42
        // gets id 42, and 42 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TMessageEntity entity) {
        // A null entity yields a null key instead of a failure.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TMessageEntity entity) {
        // False before the first insert, while the id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class this entity has setters and can be changed in place, as
        // updateKeyAfterInsert does with the id.
        return true;
    }

}
