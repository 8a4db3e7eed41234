/*
 * Maps ContactsLog objects to and from the CONTACTS_LOG table for greenDAO's AbstractDao base
 * class, which calls bindValues when writing a row and readKey or readEntity when reading one. The
 * table has only an auto-incremented integer key. Inserting an entity whose id is null leaves the
 * key to SQLite, and updateKeyAfterInsert then copies the new row id back into the entity.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CONTACTS_LOG".
 */
public class ContactsLogDao extends AbstractDao<ContactsLog, Long> {

    public static final String TABLENAME = "CONTACTS_LOG";

    /**
     * Properties of entity ContactsLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 must match three things: the column position in createTable, the offset + 0
         * reads and bind index 1; "_id" is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ContactsLogDao(DaoConfig config) {
        super(config);
    }

    public ContactsLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ContactsLog entity) {
        // Clearing first means a null id stays unbound, and so is stored as NULL, instead of
        // carrying over a value bound earlier if the statement is reused.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContactsLog readEntity(Cursor cursor, int offset) {
        ContactsLog entity = new ContactsLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactsLog entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(ContactsLog entity, long rowId) {
        // The rowId SQLite assigned is written into the entity; for example, inserting new
        // ContactsLog() into a table whose next row is 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactsLog entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
