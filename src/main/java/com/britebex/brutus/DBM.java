/*
 * Holds the JDBC session to the HSQLDB database BrutusDB that the table managers build on, along
 * with the shared return codes and SQL error reporting. The first constructor call registers the
 * driver and connects, and later instances reuse the static connection. Subclass constructors
 * prepare their statements on that connection, which works because Java runs this constructor
 * first. Both handleSQLException overloads print the message, vendor code and SQLState and set the
 * static DBMRC to RC_SQL_ERR, while each subclass also keeps its own return code.
 */
package com.britebex.brutus;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.hsqldb.jdbcDriver;

/**
 * Base for the table managers. The connection and statement are static and opened by the first
 * manager, so every manager instance shares that one connection until closeSession.
 */
class DBM {
	private static final String DRIVER =  "org.hsqldb.jdbcDriver";
	private static final String URL =  "jdbc:hsqldb:BrutusDB";
	private static final String USER = "sa";
	private static final String PWD = "";
	/**
	 * Set only after driver, connection and statement all succeed, so a failed open is tried again
	 * by the next constructor.
	 */
	private static boolean dbOpen = false;
	public static final int NEXT = 1;
	public static final int PREV = 2;
	public static final int RC_OK = 0;
	public static final int RC_INVAL_ID = 4;
	public static final int RC_EMPTY_RS = 8;
	public static final int RC_SQL_ERR = 12;
	public static final int RC_FILE_NOTFND = 16;
	public static final int RC_UNKNOWN_DB_ERR = 20;
	static Connection conn;
	static Statement s;
	/**
	 * Last error code recorded by handleSQLException; it is static, so a failure in any manager
	 * shows here.
	 */
	static int DBMRC;

	DBM () {
		if (!dbOpen) {
			try {
				DriverManager.registerDriver(new jdbcDriver());
				conn = DriverManager.getConnection(URL, USER, PWD);
				s = conn.createStatement();
				dbOpen = true;
	   		} catch (SQLException e) { handleSQLException(e); }
		}
	}
	
	public void handleSQLException(SQLException e) {
        String error = "SQLException: " + e.getMessage() + "\r\n";
        String errorCode = "SQLError    : " + e.getErrorCode() + "\r\n";
        String sqlState = "SQLState    : " + e.getSQLState() + "\r\n";
        String result = "\r\n" + error + errorCode + sqlState;
    	System.out.println (result);
    	DBMRC = RC_SQL_ERR;
	}
	
	public void handleSQLException(SQLException e, String cls, String mtd) {
		System.out.println ("Class: " + cls + "  at: " + mtd);
        String error = "SQLException: " + e.getMessage() + "\r\n";
        String errorCode = "SQLError    : " + e.getErrorCode() + "\r\n";
        String sqlState = "SQLState    : " + e.getSQLState() + "\r\n";
        String result = "\r\n" + error + errorCode + sqlState;
    	System.out.println (result);
    	DBMRC = RC_SQL_ERR;
	}

	/**
	 * Clears dbOpen so that the next manager constructed opens a fresh connection.
	 */
	public void closeSession () {
		try { conn.close(); dbOpen = false; } 
		catch (SQLException e) { handleSQLException(e); }
	}


}
