/*
 * Maps VoiceChatVo objects to rows of one SQLite table and back. The Properties ordinals, the
 * createTable column order, the 1-based bind indices and the cursor offsets all describe the same
 * five columns, so a column change must touch each of them together. Writes go through bindValues;
 * reads use readKey and readEntity; after an insert, updateKeyAfterInsert copies the new row id
 * into the entity.
 */
package com.welvivel.modanapp.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvivel.modanapp.model.thr_vo.VoiceChatVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VOICE_CHAT_VO", holding the voice assistant's chat lines, in the shape
 * greenDAO's generator gives it.
 */
public class VoiceChatVoDao extends AbstractDao<VoiceChatVo, Long> {

    public static final String TABLENAME = "VOICE_CHAT_VO";

    /**
     * Properties of entity VoiceChatVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset plus n and bound at index n+1; for example Message is
         * ordinal 2, bound at index 3 and read at offset+2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property IsFromUser = new Property(3, boolean.class, "isFromUser", false, "IS_FROM_USER");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
    }

    public VoiceChatVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An insert with no id gets a new rowid from the AUTOINCREMENT key; IS_FROM_USER can be
        // NOT NULL because the boolean is bound on every write.
        db.execSQL("CREATE TABLE " + constraint + "\"VOICE_CHAT_VO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"MESSAGE\" TEXT," + // 2: message
                "\"IS_FROM_USER\" INTEGER NOT NULL ," + // 3: isFromUser
                "\"TIME\" TEXT);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOICE_CHAT_VO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VoiceChatVo entity) {
        // Statements are reused, so clearing first makes any field skipped below go in as NULL
        // rather than a value left from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the autoincrement key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
        // Stored as 1 for true and 0 for false.
        stmt.bindLong(4, entity.getIsFromUser() ? 1L : 0L);
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VoiceChatVo entity) {
        // Same binding as the Database overload, for the Android statement type; the two must stay
        // in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
        stmt.bindLong(4, entity.getIsFromUser() ? 1L : 0L);
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; a NULL id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VoiceChatVo readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and NULL text or id columns become null
        // fields.
        VoiceChatVo entity = new VoiceChatVo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // message
                cursor.getShort(offset + 3) != 0, // isFromUser
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VoiceChatVo entity, int offset) {
        // Overwrites every field of an existing entity in place, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any nonzero value reads as true, matching the 1/0 that bindValues writes.
        entity.setIsFromUser(cursor.getShort(offset + 3) != 0);
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(VoiceChatVo entity, long rowId) {
        // rowId is the row SQLite assigned; writing it back lets later updates and deletes find
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VoiceChatVo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VoiceChatVo entity) {
        // Needs a non-null entity, unlike getKey, which returns null for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
