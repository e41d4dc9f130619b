/*
 * Stand-in for de.greenrobot.dao.Property of greenDAO 1.3.7. The project's DAOs build their column
 * descriptions with a 7-argument constructor that the jar's class lacks, so this class comes first
 * on the compile path and replaces it. It holds what is used: the five fields that the jar's
 * AbstractDao, DaoConfig and query classes read, the constructor the DAOs call and eq(), the one
 * condition the project builds. The table name and SQL type arguments are not kept, as nothing
 * reads them.
 */
package de.greenrobot.dao;

import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.WhereCondition.PropertyCondition;

/** One column of an entity's table: its position, Java type, property name and column name. */
public class Property {
    public final int ordinal;
    public final Class<?> type;
    public final String name;
    public final boolean primaryKey;
    public final String columnName;

    public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName,
            String tableName, String sqlType) {
        this.ordinal = ordinal;
        this.type = type;
        this.name = name;
        this.primaryKey = primaryKey;
        this.columnName = columnName;
    }

    /** A condition that the column equals the value, given as a query parameter. */
    public WhereCondition eq(Object value) {
        return new PropertyCondition(this, "=?", value);
    }
}
