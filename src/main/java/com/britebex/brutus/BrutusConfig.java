/*
 * Reads and writes named system options in the SYSCONFIG table. Each row holds a character, an
 * integer and a double value under its SYS_OPTION key. The three prepared statements are static
 * and shared by every instance; they are prepared once, on the first construction, through the
 * inherited connection. Each call sets this instance's rc and, on failure, sqlEx, so callers check
 * rc before reading the value fields.
 */
package com.britebex.brutus;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BrutusConfig extends DBM {

	/**
	 * Stays false if preparing fails, so the next construction tries again.
	 */
	static boolean  		psOpened = false;
	static final String		MP3_PATH = "MP3_PATH";
	static final String		MPG_PATH = "MPG_PATH";
	static final String		ACROBAT_PATH = "ACROBAT_PATH";
	static final String		BROWSER_PATH = "BROWSER_PATH";
	static final String		CURRENT_LANGUAGE = "CURRENT_LANGUAGE";
	private static PreparedStatement	storeOption;
	private static PreparedStatement	updateOption;
	private static PreparedStatement	retrieveOption;
	
	// Set return code and SQL Exception
	int					rc = RC_OK;
	SQLException		sqlEx;
	
	// Data from the select
	int		integerValue;
	double	doubleValue;
	String	stringValue;
	
	
	BrutusConfig() {
		if (!psOpened) {
			try {
				storeOption = conn.prepareStatement(
					"INSERT INTO SYSCONFIG " +
					"VALUES (?, ?, ?, ?);");
					
				updateOption = conn.prepareStatement(
					"UPDATE SYSCONFIG " +
					"SET SYS_CHAR_VALUE = ?, " +
						"SYS_INTEGER_VALUE = ?, " +
						"SYS_DOUBLE_VALUE = ? " +
					"WHERE SYS_OPTION = ?;");
					
				retrieveOption = conn.prepareStatement(
					"SELECT SYS_CHAR_VALUE, SYS_INTEGER_VALUE, SYS_DOUBLE_VALUE " +
					"FROM SYSCONFIG " +
					"WHERE SYS_OPTION = ?;");

				psOpened = true;
			} catch (SQLException ex) {
				rc = RC_SQL_ERR;
				sqlEx = ex;
				handleSQLException(ex);
			}
		}
	}
	
	// Falls back to an update when the insert fails
	public void storeOption(String systemOption,
							String charValue,
							int intValue,
							double doubleValue) {
	
		// Parameters follow the table's column order: option, char, integer, double. Any insert
		// failure, such as a key that is already present, is not recorded; rc and sqlEx come from
		// the update instead.
		try {
			storeOption.setString(1, systemOption);
			storeOption.setString(2, charValue);
			storeOption.setInt(3, intValue);
			storeOption.setDouble(4, doubleValue);
			storeOption.executeUpdate();
			rc = RC_OK;
		} catch (SQLException ex) {
			updateOption(systemOption, charValue, intValue, doubleValue);
		}
	}
		
	public void updateOption(String systemOption,
							 String charValue,
							 int intValue,
							 double doubleValue) {
	
		try {
			// In the update the key binds last, as parameter 4, after the three values.
			updateOption.setString(1, charValue);
			updateOption.setInt(2, intValue);
			updateOption.setDouble(3, doubleValue);
			updateOption.setString(4, systemOption);
			updateOption.executeUpdate();
			rc = RC_OK;
		} catch (SQLException ex) {
			rc = RC_SQL_ERR;
			sqlEx = ex;
			handleSQLException(ex);
		}
	}
	
	public void retrieveOption(String option) {

		try {
			retrieveOption.setString(1, option);
			ResultSet rs = retrieveOption.executeQuery();
			// Only the first matching row is read.
			if (rs.next()) {
				stringValue  = rs.getString("SYS_CHAR_VALUE");
				integerValue = rs.getInt("SYS_INTEGER_VALUE");
				doubleValue  = rs.getDouble("SYS_DOUBLE_VALUE");
				rc = RC_OK;
			} else {
				rc = RC_EMPTY_RS;
			}
		} catch (SQLException ex) {
			rc = RC_SQL_ERR;
			sqlEx = ex;
			handleSQLException(ex);
		}
	}
}
