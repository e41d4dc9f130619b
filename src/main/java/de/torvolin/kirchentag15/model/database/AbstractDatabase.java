/*
 * Supplies SQL keyword and punctuation fragments plus helpers that join them into statement text
 * for subclasses. Keyword constants carry their own surrounding spaces, so plain concatenation
 * yields spaced SQL without extra separators. The helpers only build strings; nothing here opens
 * or queries a database.
 */
package de.torvolin.kirchentag15.model.database;

public abstract class AbstractDatabase {

	protected static final String AND = " AND ";
	protected static final String AS = " AS ";
	protected static final String BETWEEN = " BETWEEN ";
	protected static final String B_ = " (";
	protected static final String D = ".";
	protected static final String DELETE = "DELETE ";
	/**
	 * E and EQ hold the same text, so either can be used for equality.
	 */
	protected static final String E = " = ";
	protected static final String EQ = " = ";
	protected static final String EXISTS = "EXISTS ";
	protected static final String FROM = " FROM ";
	protected static final String GE = " >= ";
	protected static final String GROUPBY = " GROUP BY ";
	protected static final String GT = " > ";
	protected static final String INSERT_INTO = "INSERT INTO ";
	protected static final String INTERSECT = " INTERSECT ";
	protected static final String JOIN = " JOIN ";
	protected static final String K = ", ";
	/**
	 * The LIKE wildcard, to be wrapped around a search term.
	 */
	protected static final String L = "%";
	protected static final String LEFTJOIN = " LEFT JOIN ";
	protected static final String LIKE = " LIKE ";
	protected static final String M = " - ";
	protected static final String ON = " ON ";
	protected static final String OR = " OR ";
	protected static final String ORDERBY = " ORDER BY ";
	protected static final String Q = "'";
	protected static final String QQ = "\"";
	protected static final String S = " ";
	protected static final String SELECT = "SELECT ";
	protected static final String SELECT_DISTINCT = "SELECT DISTINCT ";
	protected static final String STAR = "*";
	protected static final String SYM = "; ";
	protected static final String VALUES = " VALUES ";
	protected static final String WHERE = " WHERE ";
	/**
	 * Placeholder for a bound statement parameter.
	 */
	protected static final String X = "?";
	protected static final String _B = ") ";
		
	protected String SQL_Concatonate(String divider, String... strings) {
		StringBuilder sb = new StringBuilder();
		
		// The divider goes only between elements, so ("," , "a", "b") gives "a,b", one element
		// gives itself, and none gives "".
		for(int i = 0; i < strings.length; i++) {
			sb.append(strings[i]);
			if(i < strings.length -1) {
				sb.append(divider);
			}
		}
		
		return sb.toString();
	}
	
	protected String SQL_TableDefinition(String tablename, String alias) {
		// Gives "tablename alias", the form the join helpers expect as tableDefinition.
		return tablename + S + alias;
	}

	protected String SQL_JoinStatement(String tableDefinition, String tableColumnname1, String tableColumnname2) {
		// E.g. ("EG_SESSION s", "s.ID", "a.ID") gives " JOIN EG_SESSION s ON s.ID = a.ID", with a
		// leading space so it appends directly after a FROM clause.
		return JOIN 
				+ tableDefinition 
				+ ON 
				+ tableColumnname1 
				+ EQ 
				+ tableColumnname2;
	}
	
	protected String SQL_LeftJoinStatement(String tableDefinition, String tableColumnname1, String tableColumnname2) {
		return LEFTJOIN 
				+ tableDefinition 
				+ ON 
				+ tableColumnname1 
				+ EQ 
				+ tableColumnname2;
	}
	
	protected String SQL_TableColumnName(String tablename, String columnName) {
		return tablename + D + columnName;
	}
	
}
