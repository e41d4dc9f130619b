/*
 * Maps EgObjectUpdateTable entities to and from rows of a 25-column SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity
 * into an insert or update statement, and the two readEntity methods turn a cursor row back into
 * an entity. One column order ties all of these together: a column's ordinal in Properties, its
 * place in the CREATE statement, its bind index minus one and its cursor offset are the same
 * number. The key type is Void, so no key is read from rows, taken from entities or written back
 * after an insert.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "EG_OBJECT_UPDATE_TABLE".
*/
public class EgObjectUpdateTableDao extends AbstractDao<EgObjectUpdateTable, Void> {

    /**
     * This is the same name that is quoted in the CREATE and DROP statements below, so keep all
     * three in step if the table is renamed.
     */
    public static final String TABLENAME = "EG_OBJECT_UPDATE_TABLE";

    /**
     * Properties of entity EgObjectUpdateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, entity property name, primary-key flag and column
         * name, then the table name and the SQL type used in createTable. The flag is false here,
         * so no property is marked as the key even though this column is named ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID", "EG_OBJECT_UPDATE_TABLE", "INTEGER");
        public final static Property ObjectId = new Property(1, String.class, "objectId", false, "OBJECT_ID", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property LocationAreaId = new Property(2, String.class, "locationAreaId", false, "LOCATION_AREA_ID", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property LongLocationAreaId = new Property(3, Long.class, "longLocationAreaId", false, "LONG_LOCATION_AREA_ID", "EG_OBJECT_UPDATE_TABLE", "INTEGER");
        public final static Property LocationTypeId = new Property(4, String.class, "locationTypeId", false, "LOCATION_TYPE_ID", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property LongLocationTypeId = new Property(5, Long.class, "longLocationTypeId", false, "LONG_LOCATION_TYPE_ID", "EG_OBJECT_UPDATE_TABLE", "INTEGER");
        public final static Property EventMapCoordinates = new Property(6, String.class, "eventMapCoordinates", false, "EVENT_MAP_COORDINATES", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property City = new Property(7, String.class, "city", false, "CITY", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property Country = new Property(8, String.class, "country", false, "COUNTRY", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property ZipCode = new Property(9, String.class, "zipCode", false, "ZIP_CODE", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property Street = new Property(10, String.class, "street", false, "STREET", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property HouseNumber = new Property(11, String.class, "houseNumber", false, "HOUSE_NUMBER", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property Description = new Property(12, String.class, "description", false, "DESCRIPTION", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property District = new Property(13, String.class, "district", false, "DISTRICT", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        /**
         * Dates are declared INTEGER because bindValues stores Date.getTime() milliseconds and
         * readEntity rebuilds the Date from that long.
         */
        public final static Property End = new Property(14, Date.class, "end", false, "END", "EG_OBJECT_UPDATE_TABLE", "INTEGER");
        public final static Property Start = new Property(15, Date.class, "start", false, "START", "EG_OBJECT_UPDATE_TABLE", "INTEGER");
        public final static Property FloorplanUrl = new Property(16, String.class, "floorplanUrl", false, "FLOORPLAN_URL", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property LatitudeY = new Property(17, String.class, "latitudeY", false, "LATITUDE_Y", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property LongitudeX = new Property(18, String.class, "longitudeX", false, "LONGITUDE_X", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property Address1 = new Property(19, String.class, "address1", false, "ADDRESS1", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property Address2 = new Property(20, String.class, "address2", false, "ADDRESS2", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property ObjectName = new Property(21, String.class, "objectName", false, "OBJECT_NAME", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property SubName = new Property(22, String.class, "subName", false, "SUB_NAME", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        public final static Property SortSequence = new Property(23, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_OBJECT_UPDATE_TABLE", "TEXT");
        /**
         * Booleans are declared INTEGER because bindValues writes 1 or 0 and readEntity treats any
         * nonzero value as true.
         */
        public final static Property ShowDetails = new Property(24, Boolean.class, "showDetails", false, "SHOW_DETAILS", "EG_OBJECT_UPDATE_TABLE", "INTEGER");
    };

    /**
     * Builds the DAO without a DaoSession. The second constructor also hands a session to
     * AbstractDao.
     */
    public EgObjectUpdateTableDao(DaoConfig config) {
        super(config);
    }
    
    public EgObjectUpdateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a plain INTEGER, not a PRIMARY KEY, so SQLite accepts null and duplicate IDs in
        // this table. The column order here must match the Properties ordinals, because bindValues
        // and readEntity address columns only by position.
        db.execSQL("CREATE TABLE " + constraint + "'EG_OBJECT_UPDATE_TABLE' (" + //
                "'ID' INTEGER," + // 0: id
                "'OBJECT_ID' TEXT," + // 1: objectId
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
        // Without ifExists, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_OBJECT_UPDATE_TABLE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EgObjectUpdateTable entity) {
        // The statement is reused across entities. A null field is simply not bound, so without
        // this clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // prepare runs before any getter is read, so whatever it sets on the entity is what gets
        // stored.
        entity.prepare();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based and sit one above the Properties ordinal, so id, with
            // ordinal 0, binds at index 1.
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
            // Worked example of the index rule: city has ordinal 7, binds at index 8 here and is
            // read back at offset + 7 in readEntity.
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
 
        Date end = entity.getEnd();
        if (end != null) {
            // The Date is stored as epoch milliseconds. readEntity rebuilds it with new
            // Date(long), so the round trip keeps millisecond precision.
            stmt.bindLong(15, end.getTime());
        }
 
        Date start = entity.getStart();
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
            // True is stored as 1 and false as 0. A null Boolean stays unbound and so becomes
            // NULL.
            stmt.bindLong(25, showDetails ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null because the key type is Void, so rows are never identified by key through
        // this DAO.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public EgObjectUpdateTable readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the property with ordinal i
        // is read at offset + i. With offset 0, showDetails is column 24. Each column is
        // null-checked first, so SQL NULL becomes a Java null in the entity.
        EgObjectUpdateTable entity = new EgObjectUpdateTable( //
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
    public void readEntity(Cursor cursor, EgObjectUpdateTable entity, int offset) {
        // Fills an existing entity in place. Every field is overwritten, so a NULL column clears a
        // value the entity held before.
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
        // Uses the same conversions as the constructor-based readEntity above, so keep the two
        // methods in step when columns change.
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
        // getShort(...) != 0 turns the stored 1 or 0 back into a Boolean, and NULL stays null.
        entity.setShowDetails(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(EgObjectUpdateTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EgObjectUpdateTable entity) {
        // Returns null for every entity, matching readKey, so AbstractDao never receives a key for
        // these entities.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this entity type.
        return true;
    }
    
}
