/*
 * Maps EgObject entities to and from rows of the EG_OBJECT SQLite table for greenDAO, and adds
 * loading that joins each row to its location type and location area. createTable and dropTable
 * manage the schema, bindValues writes an entity into statement parameters, and the two readEntity
 * methods read a cursor row back into an entity. The Properties ordinals, the column order in
 * createTable, the cursor offsets and the bind indices (ordinal + 1) must all stay in step. Deep
 * loading builds one cached SELECT over all three tables and reads each table's columns in turn by
 * offset. It needs daoSession, which only the two-argument constructor sets.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 
 * DAO for table EG_OBJECT.
 */
public class EgObjectDao extends AbstractDao<EgObject, Long> {

    /**
     * Table name used in the generated SQL; the deep SELECT and the CREATE/DROP statements also
     * spell it out literally.
     */
    public static final String TABLENAME = "EG_OBJECT";

    /**
     * Properties of entity EgObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset in
         * readEntity, while bindValues uses ordinal + 1 because statement parameters start at 1;
         * ordinal 0 is the primary key "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", "EG_OBJECT", "INTEGER");
        public final static Property ObjectId = new Property(1, String.class, "objectId", false, "OBJECT_ID", "EG_OBJECT", "TEXT");
        public final static Property LocationAreaId = new Property(2, String.class, "locationAreaId", false, "LOCATION_AREA_ID", "EG_OBJECT", "TEXT");
        /**
         * This Long column, not the String locationAreaId beside it, is the one getSelectDeep
         * joins to EG_LOCATION_AREA._id and the one _queryEgLocationArea_EgObjectList filters on.
         */
        public final static Property LongLocationAreaId = new Property(3, Long.class, "longLocationAreaId", false, "LONG_LOCATION_AREA_ID", "EG_OBJECT", "INTEGER");
        public final static Property LocationTypeId = new Property(4, String.class, "locationTypeId", false, "LOCATION_TYPE_ID", "EG_OBJECT", "TEXT");
        /**
         * Likewise the Long join column to EG_LOCATION_TYPE._id, also used as the filter in
         * _queryEgLocationType_EgObjectList.
         */
        public final static Property LongLocationTypeId = new Property(5, Long.class, "longLocationTypeId", false, "LONG_LOCATION_TYPE_ID", "EG_OBJECT", "INTEGER");
        public final static Property EventMapCoordinates = new Property(6, String.class, "eventMapCoordinates", false, "EVENT_MAP_COORDINATES", "EG_OBJECT", "TEXT");
        public final static Property City = new Property(7, String.class, "city", false, "CITY", "EG_OBJECT", "TEXT");
        public final static Property Country = new Property(8, String.class, "country", false, "COUNTRY", "EG_OBJECT", "TEXT");
        public final static Property ZipCode = new Property(9, String.class, "zipCode", false, "ZIP_CODE", "EG_OBJECT", "TEXT");
        public final static Property Street = new Property(10, String.class, "street", false, "STREET", "EG_OBJECT", "TEXT");
        public final static Property HouseNumber = new Property(11, String.class, "houseNumber", false, "HOUSE_NUMBER", "EG_OBJECT", "TEXT");
        public final static Property Description = new Property(12, String.class, "description", false, "DESCRIPTION", "EG_OBJECT", "TEXT");
        public final static Property District = new Property(13, String.class, "district", false, "DISTRICT", "EG_OBJECT", "TEXT");
        /**
         * Dates are stored in INTEGER columns as epoch milliseconds, as written by bindValues and
         * read back by readEntity.
         */
        public final static Property End = new Property(14, java.util.Date.class, "end", false, "END", "EG_OBJECT", "INTEGER");
        public final static Property Start = new Property(15, java.util.Date.class, "start", false, "START", "EG_OBJECT", "INTEGER");
        public final static Property FloorplanUrl = new Property(16, String.class, "floorplanUrl", false, "FLOORPLAN_URL", "EG_OBJECT", "TEXT");
        public final static Property LatitudeY = new Property(17, String.class, "latitudeY", false, "LATITUDE_Y", "EG_OBJECT", "TEXT");
        public final static Property LongitudeX = new Property(18, String.class, "longitudeX", false, "LONGITUDE_X", "EG_OBJECT", "TEXT");
        public final static Property Address1 = new Property(19, String.class, "address1", false, "ADDRESS1", "EG_OBJECT", "TEXT");
        public final static Property Address2 = new Property(20, String.class, "address2", false, "ADDRESS2", "EG_OBJECT", "TEXT");
        public final static Property ObjectName = new Property(21, String.class, "objectName", false, "OBJECT_NAME", "EG_OBJECT", "TEXT");
        public final static Property SubName = new Property(22, String.class, "subName", false, "SUB_NAME", "EG_OBJECT", "TEXT");
        public final static Property SortSequence = new Property(23, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_OBJECT", "TEXT");
        /**
         * Boolean kept as INTEGER 1 or 0, with NULL as a third state.
         */
        public final static Property ShowDetails = new Property(24, Boolean.class, "showDetails", false, "SHOW_DETAILS", "EG_OBJECT", "INTEGER");
    };

    /**
     * Stays null when the one-argument constructor is used; attachEntity, getSelectDeep and
     * loadCurrentDeep all read it.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so the deep-loading methods need an instance built with the other
     * constructor.
     */
    public EgObjectDao(DaoConfig config) {
        super(config);
    }
    
    public EgObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS 'EG_OBJECT'
        // (...)" and does nothing when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the column SQLite's rowid, so a row inserted with a NULL
        // id gets one assigned; OBJECT_ID is UNIQUE, so a second row with the same non-null
        // objectId fails the constraint.
        db.execSQL("CREATE TABLE " + constraint + "'EG_OBJECT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'OBJECT_ID' TEXT UNIQUE ," + // 1: objectId
                "'LOCATION_AREA_ID' TEXT," + // 2: locationAreaId
                "'LONG_LOCATION_AREA_ID' INTEGER," + // 3: longLocationAreaId
                "'LOCATION_TYPE_ID' TEXT," + // 4: locationTypeId
                "'LONG_LOCATION_TYPE_ID' INTEGER," + // 5: longLocationTypeId
                "'EVENT_MAP_COORDINATES' TEXT," + // 6: eventMapCoordinates
                "'CITY' TEXT," + // 7: city
                "'COUNTRY' TEXT," + // 8: country
                "'ZIP_CODE' TEXT," + // 9: zipCode
                "'STREET' TEXT," + // 10: street
                "'HOUSE_NUMBER' TEXT," + // 11: houseNumber
                "'DESCRIPTION' TEXT," + // 12: description
                "'DISTRICT' TEXT," + // 13: district
                "'END' INTEGER," + // 14: end
                "'START' INTEGER," + // 15: start
                "'FLOORPLAN_URL' TEXT," + // 16: floorplanUrl
                "'LATITUDE_Y' TEXT," + // 17: latitudeY
                "'LONGITUDE_X' TEXT," + // 18: longitudeX
                "'ADDRESS1' TEXT," + // 19: address1
                "'ADDRESS2' TEXT," + // 20: address2
                "'OBJECT_NAME' TEXT," + // 21: objectName
                "'SUB_NAME' TEXT," + // 22: subName
                "'SORT_SEQUENCE' TEXT," + // 23: sortSequence
                "'SHOW_DETAILS' INTEGER);"); // 24: showDetails
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgObject entity) {
        // The statement is reused, and null fields below are skipped rather than bound, so
        // clearing first is what makes them NULL instead of keeping the previous entity's value at
        // that index.
        stmt.clearBindings();
        // Called before any getter is read, so whatever it changes on the entity is what gets
        // bound.
        entity.prepare();
 
        // A null id stays unbound (NULL), which lets SQLite pick the rowid on insert;
        // updateKeyAfterInsert then writes it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }
 
        String locationAreaId = entity.getLocationAreaId();
        if (locationAreaId != null) {
            stmt.bindString(3, locationAreaId);
        }
 
        Long longLocationAreaId = entity.getLongLocationAreaId();
        if (longLocationAreaId != null) {
            stmt.bindLong(4, longLocationAreaId);
        }
 
        String locationTypeId = entity.getLocationTypeId();
        if (locationTypeId != null) {
            stmt.bindString(5, locationTypeId);
        }
 
        Long longLocationTypeId = entity.getLongLocationTypeId();
        if (longLocationTypeId != null) {
            stmt.bindLong(6, longLocationTypeId);
        }
 
        String eventMapCoordinates = entity.getEventMapCoordinates();
        if (eventMapCoordinates != null) {
            stmt.bindString(7, eventMapCoordinates);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(9, country);
        }
 
        String zipCode = entity.getZipCode();
        if (zipCode != null) {
            stmt.bindString(10, zipCode);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(11, street);
        }
 
        String houseNumber = entity.getHouseNumber();
        if (houseNumber != null) {
            stmt.bindString(12, houseNumber);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(13, description);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(14, district);
        }
 
        java.util.Date end = entity.getEnd();
        if (end != null) {
            // Stored as milliseconds since the epoch, e.g. new Date(1500) binds 1500.
            stmt.bindLong(15, end.getTime());
        }
 
        java.util.Date start = entity.getStart();
        if (start != null) {
            stmt.bindLong(16, start.getTime());
        }
 
        String floorplanUrl = entity.getFloorplanUrl();
        if (floorplanUrl != null) {
            stmt.bindString(17, floorplanUrl);
        }
 
        String latitudeY = entity.getLatitudeY();
        if (latitudeY != null) {
            stmt.bindString(18, latitudeY);
        }
 
        String longitudeX = entity.getLongitudeX();
        if (longitudeX != null) {
            stmt.bindString(19, longitudeX);
        }
 
        String address1 = entity.getAddress1();
        if (address1 != null) {
            stmt.bindString(20, address1);
        }
 
        String address2 = entity.getAddress2();
        if (address2 != null) {
            stmt.bindString(21, address2);
        }
 
        String objectName = entity.getObjectName();
        if (objectName != null) {
            stmt.bindString(22, objectName);
        }
 
        String subName = entity.getSubName();
        if (subName != null) {
            stmt.bindString(23, subName);
        }
 
        String sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindString(24, sortSequence);
        }
 
        Boolean showDetails = entity.getShowDetails();
        if (showDetails != null) {
            // true binds 1 and false binds 0, while null is left unbound and stored as NULL, so
            // all three states survive the round trip through readEntity.
            stmt.bindLong(25, showDetails ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(EgObject entity) {
        // After the base class has attached the entity, the session is handed to it so it holds
        // the same session as this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's block, so offset + 0 also works inside a
        // joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgObject readEntity(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the row, 0 for plain queries and for
        // the deep SELECT, where the joined tables' columns follow. Every NULL column becomes
        // null, SHOW_DETAILS is true for any nonzero value, and Date columns become new Date
        // objects built from the stored milliseconds.
        EgObject entity = new EgObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // objectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // locationAreaId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // longLocationAreaId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // locationTypeId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // longLocationTypeId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // eventMapCoordinates
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // city
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // country
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // zipCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // street
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // houseNumber
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // description
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // district
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // end
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // start
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // floorplanUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // latitudeY
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // longitudeX
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // address1
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // address2
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // objectName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // subName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // sortSequence
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0 // showDetails
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgObject entity, int offset) {
        // Refills an existing entity in place with the same column-to-field mapping and offsets as
        // the constructor-based readEntity above; both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocationAreaId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongLocationAreaId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLocationTypeId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLongLocationTypeId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEventMapCoordinates(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountry(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setZipCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStreet(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHouseNumber(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDistrict(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEnd(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setStart(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setFloorplanUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLatitudeY(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLongitudeX(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAddress1(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAddress2(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setObjectName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSubName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSortSequence(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setShowDetails(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EgObject entity, long rowId) {
        // The rowid SQLite returns after an insert is the _id value, since _id is declared INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgObject entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this table may be updated.
        return true;
    }
    
    /**
     * The deep SELECT text, built on first use by getSelectDeep and reused afterwards.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Produces "SELECT T.<EG_OBJECT columns>,T0.<type columns>,T1.<area columns> FROM
            // EG_OBJECT T LEFT JOIN ... ", and loadCurrentDeep reads the columns in exactly this
            // order: object, then type, then area.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getEgLocationTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getEgLocationAreaDao().getAllColumns());
            builder.append(" FROM EG_OBJECT T");
            // LEFT JOIN keeps objects that have no matching type; for those rows every T0 column
            // is NULL.
            builder.append(" LEFT JOIN EG_LOCATION_TYPE T0 ON T.'LONG_LOCATION_TYPE_ID'=T0.'_id'");
            builder.append(" LEFT JOIN EG_LOCATION_AREA T1 ON T.'LONG_LOCATION_AREA_ID'=T1.'_id'");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected EgObject loadCurrentDeep(Cursor cursor, boolean lock) {
        // This table's columns come first in the deep row, so they are read at offset 0.
        EgObject entity = loadCurrent(cursor, 0, lock);
        // Moves past the EG_OBJECT columns; with the 25 columns declared in Properties, the type
        // columns start at index 25.
        int offset = getAllColumns().length;

        // Reads the joined location type from its block of columns beginning at offset.
        EgLocationType egLocationType = loadCurrentOther(daoSession.getEgLocationTypeDao(), cursor, offset);
        entity.setEgLocationType(egLocationType);
        // The area block starts after the type block, e.g. 25 + the type DAO's column count;
        // swapping the joins in getSelectDeep would require swapping these reads as well.
        offset += daoSession.getEgLocationTypeDao().getAllColumns().length;

        EgLocationArea egLocationArea = loadCurrentOther(daoSession.getEgLocationAreaDao(), cursor, offset);
        entity.setEgLocationArea(egLocationArea);

        return entity;    
    }
    
    public EgObject loadDeep(Long key) {
        // Deep loading by key supports only a single primary-key column.
        assertSinglePk();
        // A null key returns null without running any query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a ? placeholder for the primary key on alias T, which
        // keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key goes in as a string argument, e.g. 42 becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result returns null; more than one row throws, reporting the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock = true because this single load holds no identity-scope lock of its own.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new EgObject objects. */    
    public List<EgObject> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the cursor's row count up front.
        int count = cursor.getCount();
        List<EgObject> list = new ArrayList<EgObject>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole loop and room is reserved for count entries;
            // loadCurrentDeep is therefore called with lock = false, and the finally block always
            // unlocks.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Same as loadAllDeepFromCursor, but the cursor is always closed, even if reading throws.
     */
    protected List<EgObject> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<EgObject> queryDeep(String where, String... selectionArg) {
        // where is appended straight after the deep SELECT's trailing space, so it must carry its
        // own keyword and may use the aliases T, T0 and T1, e.g. queryDeep("WHERE T.CITY=?",
        // city).
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    
    /**
     * Builds the filtered query on the first call and, on later calls, only rebinds parameter 0 of
     * the cached query. It is synchronized because that cached query is shared state, and it
     * shares this DAO's monitor with _queryEgLocationArea_EgObjectList.
     */
    public synchronized List<EgObject> _queryEgLocationType_EgObjectList(Long longLocationTypeId) {
        if (egLocationType_EgObjectListQuery == null) {
            QueryBuilder<EgObject> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.LongLocationTypeId.eq(longLocationTypeId));
            egLocationType_EgObjectListQuery = queryBuilder.build();
        } else {
            egLocationType_EgObjectListQuery.setParameter(0, longLocationTypeId);
        }
        return egLocationType_EgObjectListQuery.list();
    }
    
    /** Internal query to resolve the "egObjectList" to-many relationship of EgLocationArea. */
    private Query<EgObject> egLocationArea_EgObjectListQuery;

    /** Internal query to resolve the "egObjectList" to-many relationship of EgLocationType. */
    private Query<EgObject> egLocationType_EgObjectListQuery;

    /**
     * Same build-once, rebind-later pattern as the location-type query, filtering on
     * LONG_LOCATION_AREA_ID.
     */
    public synchronized List<EgObject> _queryEgLocationArea_EgObjectList(Long longLocationAreaId) {
        if (egLocationArea_EgObjectListQuery == null) {
            QueryBuilder<EgObject> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.LongLocationAreaId.eq(longLocationAreaId));
            egLocationArea_EgObjectListQuery = queryBuilder.build();
        } else {
            egLocationArea_EgObjectListQuery.setParameter(0, longLocationAreaId);
        }
        return egLocationArea_EgObjectListQuery.list();
    }

}
