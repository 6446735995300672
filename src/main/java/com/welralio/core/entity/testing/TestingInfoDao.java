/*
 * Maps TestingRecord objects to the TESTING_INFO table for greenDAO. The Properties ordinals, the
 * column order in createTable, the 1-based bind indexes in bindValues, and the cursor offsets in
 * readEntity all follow the same order, id through time. Changing a column therefore means
 * changing all four together. The insert key comes from SQLite and is copied back into the entity.
 */
package com.welralio.core.entity.testing;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TESTING_INFO".
 */
public class TestingInfoDao extends AbstractDao<TestingRecord, Long> {

    public static final String TABLENAME = "TESTING_INFO";

    /**
     * Properties of entity TestingRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal (0 to 14) is each column's position in the table and in the cursor. id is
         * the only primary-key property, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Viewed = new Property(1, boolean.class, "viewed", false, "VIEWED");
        public final static Property ErrorCategory = new Property(2, int.class, "errorCategory", false, "ERROR_CATEGORY");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property PageClassName = new Property(4, String.class, "pageClassName", false, "PAGE_CLASS_NAME");
        public final static Property ErrorTime = new Property(5, String.class, "errorTime", false, "ERROR_TIME");
        public final static Property PageStatisticsName = new Property(6, String.class, "pageStatisticsName", false, "PAGE_STATISTICS_NAME");
        public final static Property NetworkType = new Property(7, String.class, "networkType", false, "NETWORK_TYPE");
        public final static Property Params = new Property(8, String.class, "params", false, "PARAMS");
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
        public final static Property Response = new Property(10, String.class, "response", false, "RESPONSE");
        public final static Property ErrorCode = new Property(11, String.class, "errorCode", false, "ERROR_CODE");
        public final static Property ErrorContent = new Property(12, String.class, "errorContent", false, "ERROR_CONTENT");
        public final static Property ViewCount = new Property(13, int.class, "viewCount", false, "VIEW_COUNT");
        public final static Property Time = new Property(14, long.class, "time", false, "TIME");
    }


    public TestingInfoDao(DaoConfig config) {
        super(config);
    }

    public TestingInfoDao(DaoConfig config, TestingDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TESTING_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIEWED\" INTEGER NOT NULL ," + // 1: viewed
                "\"ERROR_CATEGORY\" INTEGER NOT NULL ," + // 2: errorCategory
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"PAGE_CLASS_NAME\" TEXT," + // 4: pageClassName
                "\"ERROR_TIME\" TEXT," + // 5: errorTime
                "\"PAGE_STATISTICS_NAME\" TEXT," + // 6: pageStatisticsName
                "\"NETWORK_TYPE\" TEXT," + // 7: networkType
                "\"PARAMS\" TEXT," + // 8: params
                "\"URL\" TEXT," + // 9: url
                "\"RESPONSE\" TEXT," + // 10: response
                "\"ERROR_CODE\" TEXT," + // 11: errorCode
                "\"ERROR_CONTENT\" TEXT," + // 12: errorContent
                "\"VIEW_COUNT\" INTEGER NOT NULL ," + // 13: viewCount
                "\"TIME\" INTEGER NOT NULL );"); // 14: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TESTING_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TestingRecord entity) {
        // Bindings are cleared first because unbound parameters become NULL. Skipping a null field
        // therefore leaves NULL, not the previous entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id is left unbound, so AUTOINCREMENT assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The boolean is stored as 1 or 0 in an INTEGER NOT NULL column. Statement indexes are the
        // property ordinal plus one: viewed has ordinal 1 and binds at index 2.
        stmt.bindLong(2, entity.viewed ? 1L : 0L);
        stmt.bindLong(3, entity.errorCategory);
        stmt.bindLong(4, entity.status);
        bindString(stmt, 5, entity.pageClassName);
        bindString(stmt, 6, entity.errorTime);
        bindString(stmt, 7, entity.pageStatisticsName);
        bindString(stmt, 8, entity.networkType);
        bindString(stmt, 9, entity.params);
        bindString(stmt, 10, entity.url);
        bindString(stmt, 11, entity.response);
        bindString(stmt, 12, entity.errorCode);
        bindString(stmt, 13, entity.errorContent);
        stmt.bindLong(14, entity.viewCount);
        stmt.bindLong(15, entity.time);
    }

    /**
     * Null strings are not bound, so those nullable TEXT columns get NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TestingRecord entity) {
        // Wraps the raw SQLiteStatement so that both overloads share the single binding order
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TestingRecord readEntity(Cursor cursor, int offset) {
        TestingRecord entity = new TestingRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TestingRecord entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // Any non-zero stored value reads as true.
        entity.viewed = cursor.getShort(offset + 1) != 0;
        entity.errorCategory = cursor.getInt(offset + 2);
        entity.status = cursor.getInt(offset + 3);
        // Nullable TEXT columns stay null on the entity instead of becoming empty strings.
        entity.pageClassName = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.errorTime = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.pageStatisticsName = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.networkType = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.params = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.url = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.response = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.errorCode = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.errorContent = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.viewCount = cursor.getInt(offset + 13);
        entity.time = cursor.getLong(offset + 14);
    }

    @Override
    protected final Long updateKeyAfterInsert(TestingRecord entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's id, so later updates and deletes
        // find the row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(TestingRecord entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TestingRecord entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities of this table may be updated in place by key.
        return true;
    }

}
