/*
 * Stores, reads and deletes the software details attached to a catalogue item, keyed by the item's
 * identifier and sequence. The constructor prepares four statements once into static fields that
 * all instances share. storeSoftware first asks getNewPrimaryKey for one more than the largest
 * SOF_SEQ, then binds the Software object's fields and inserts the row. retrieveSoftware fills the
 * same kind of object back from the table. Each call records its outcome in DBMSwareRC and, on a
 * database error, keeps the exception in sqlEx.
 */
package com.britebex.brutus;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBMSoftware extends DBM
{	
	private static PreparedStatement 	newKeySoftware, insertSoftware, deleteSoftware, retrieveSoftware;
	public static boolean psOpened = false;
	
	/**
	 * Return code of the last call. Only the instance that prepares the statements sets it in the
	 * constructor; the others start at Java's default of 0 until a method runs.
	 */
	int 		DBMSwareRC;
	SQLException	sqlEx;
	Vector		softwareTitles;
	Vector		row;
	
	//*************************************************************
	//*** Constructor:  prepare the statements                   *
	//*************************************************************
	DBMSoftware()
	{
		if (!psOpened)
		{
			try
			{
				newKeySoftware = conn.prepareStatement("SELECT MAX SOF_SEQ + 1 AS NEW_KEY FROM SOFTWARE;");
				// Values are positional: new key, author, publisher, version, web site, parent
				// identifier, parent sequence, matching the order bound in storeSoftware.
				insertSoftware = conn.prepareStatement("INSERT INTO SOFTWARE VALUES (?, ?, ?, ?, ?, ?, ?);");
				deleteSoftware = conn.prepareStatement("DELETE SOFTWARE WHERE SOF_PARENT_ID = ? AND SOF_PARENT_KEY = ?;");
				retrieveSoftware = conn.prepareStatement("SELECT SOF_AUTHOR, SOF_PUBLISHER, SOF_VERSION, SOF_WEBSITE FROM SOFTWARE WHERE SOF_PARENT_ID = ? AND SOF_PARENT_KEY = ?;");
				DBMSwareRC = RC_OK;
				psOpened = true;
			}
			catch (SQLException e)
			{
				sqlEx = e;
				DBMSwareRC = RC_SQL_ERR;
				super.handleSQLException(e);
			}
		}		
	}
	
	//*************************************************************
	//*** Store software details to software table               *
	//*************************************************************
	public void storeSoftware(Software swareObject)
	{
		try
		{
			// The key lookup runs first and overwrites DBMSwareRC, and the next line decides on
			// that code.
			insertSoftware.setInt(1, getNewPrimaryKey());
			// A code above zero from the key lookup stops the insert before any detail is bound or
			// the statement runs.
			if (DBMSwareRC > 0) return;
			insertSoftware.setString(2, swareObject.getAuthor());
			insertSoftware.setString(3, swareObject.getPublisher());
			insertSoftware.setString(4, swareObject.getVersion());
			insertSoftware.setString(5, swareObject.getWebSite());
			// Identifier and sequence link this row to its parent entity, and retrieveSoftware and
			// deleteSoftware select by the same pair.
			insertSoftware.setInt(6, swareObject.getIdentifier());
			insertSoftware.setInt(7, swareObject.getSequence());
			insertSoftware.executeUpdate();
			DBMSwareRC = RC_OK;
		}
		catch (SQLException e)
		{
			sqlEx = e;
			DBMSwareRC = RC_SQL_ERR;
			super.handleSQLException(e);
		}
	}
	
	//**************************************************************************
	//*** Return greatest primary key used in table + 1 (to suit new record)   *
	//**************************************************************************
	int getNewPrimaryKey()
	{
		int newKey;
		ResultSet result;
		
		try
		{
			// The query asks for the largest SOF_SEQ plus one, so with 41 as the largest the new
			// key is 42. With no row the method returns 0 and RC_EMPTY_RS.
			result = newKeySoftware.executeQuery();
			if (result.next())
			{
				newKey = result.getInt("NEW_KEY");
				DBMSwareRC = RC_OK;
				return newKey;
			}
			DBMSwareRC = RC_EMPTY_RS;
			return 0;
		}
		catch (SQLException e)
		{
			sqlEx = e;
			DBMSwareRC = RC_SQL_ERR;
			super.handleSQLException(e);
		}
		// Reached only after an SQLException, so only DBMSwareRC tells this 0 apart from a real
		// key.
		return 0;
	}
	
	//*************************************************************
	//*** Delete software details from table                     *
	//*************************************************************
	public void deleteSoftware(int identifier, int sequence)
	{
		try
		{
			deleteSoftware.setInt(1, identifier);
			deleteSoftware.setInt(2, sequence);
			// Removes every software row of that parent pair, and RC_OK is set even when no row
			// matched.
			deleteSoftware.executeUpdate();
			DBMSwareRC = RC_OK;
		}
		catch (SQLException e)
		{
			sqlEx = e;
			DBMSwareRC = RC_SQL_ERR;
			super.handleSQLException(e);
		}
	}

	//*************************************************************
	//*** Return software details for parent in question         *
	//*************************************************************
	public void retrieveSoftware(Software swareObject)
	{
		int count;
		ResultSet result;
		
		try
		{
			retrieveSoftware.setInt(1, swareObject.getIdentifier());
			retrieveSoftware.setInt(2, swareObject.getSequence());
			result = retrieveSoftware.executeQuery();
			count = 0;
			// Each row overwrites all four fields, so with several rows for one parent the last
			// one read wins.
			while (result.next())
			{
				swareObject.setAuthor(result.getString("SOF_AUTHOR"));
				swareObject.setPublisher(result.getString("SOF_PUBLISHER"));
				swareObject.setVersion(result.getString("SOF_VERSION"));
				swareObject.setWebSite(result.getString("SOF_WEBSITE"));
				count++;
			}
			// With no rows the object keeps the values it had, and only the return code shows the
			// miss.
			if (count > 0) DBMSwareRC = RC_OK;
			else DBMSwareRC = RC_EMPTY_RS;
		}
		catch (SQLException e)
		{
			sqlEx = e;
			DBMSwareRC = RC_SQL_ERR;
			super.handleSQLException(e);
		}
	}
}
