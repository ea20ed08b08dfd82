/*
 * Keeps the track titles of a catalogue item in the TRACKS table, keyed by the parent's identifier
 * and sequence. Statements are prepared once into static fields shared by all instances, guarded
 * by psOpened. storeTrack takes a new key from getNewPrimaryKey and inserts one title.
 * retrieveTrack replaces trackTitles with the titles stored for a parent, and deleteTrack removes
 * all of them. Outcomes go to rc and exceptions to sqlEx.
 */
package com.britebex.brutus;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBMTrack extends DBM
{
	private static PreparedStatement newKeyTrack, storeTrack, deleteTrack, retrieveTrack;
	public static boolean psOpened = false;
	
	int 		rc;
	SQLException	sqlEx;
	/**
	 * Starts empty, so reading it before any retrieval gives an empty list rather than null.
	 */
	Vector		trackTitles = new Vector();
	
	//********************************
	//*** Constructor:  prepare statements
	//*********************************
	DBMTrack()
	{
		if (!psOpened)
		{
			try
			{
				newKeyTrack = conn.prepareStatement("SELECT MAX TRK_SEQ + 1 AS NEW_KEY FROM TRACKS;");
				// Bound in storeTrack as key, title, parent identifier, parent sequence.
				storeTrack = conn.prepareStatement("INSERT INTO TRACKS VALUES(?, ?, ?, ?);");
				deleteTrack = conn.prepareStatement("DELETE FROM TRACKS WHERE TRK_PARENT_ID = ? AND TRK_PARENT_KEY = ?;");
				retrieveTrack = conn.prepareStatement("SELECT TRK_TITLE FROM TRACKS WHERE TRK_PARENT_ID = ? AND TRK_PARENT_KEY = ?;");
				rc = RC_OK;
				psOpened = true;
			}
			catch (SQLException e)
			{
				sqlEx = e;
				rc = RC_SQL_ERR;
				super.handleSQLException(e);
			}
		}
	}
	
	//*************************************************************
	//*** Store track details to track table                     *
	//*************************************************************
	public void storeTrack(String title, int parentID, int parentSEQ)
	{
		try
		{
			// The key lookup sets rc, and a value above zero makes the next line return before the
			// title is bound, so no row is inserted.
			storeTrack.setInt(1, getNewPrimaryKey());
			if (rc > 0) return;
			storeTrack.setString(2, title);
			storeTrack.setInt(3, parentID);
			storeTrack.setInt(4, parentSEQ);
			storeTrack.executeUpdate();
			rc = RC_OK;
		}
		catch (SQLException e)
		{
			sqlEx = e;
			rc = RC_SQL_ERR;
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
			result = newKeyTrack.executeQuery();
			if (result.next())
			{
				newKey = result.getInt("NEW_KEY");
				rc = RC_OK;
				return newKey;
			}
			rc = RC_EMPTY_RS;
			return 0;
		}
		catch (SQLException e)
		{
			sqlEx = e;
			rc = RC_SQL_ERR;
			super.handleSQLException(e);
		}
		// Reached only after an SQLException. An empty result also returns 0, so rc is what tells
		// the cases apart.
		return 0;
	}
	
	//*************************************************************
	//*** Delete track details from track table                  *
	//*************************************************************
	public void deleteTrack(int identifier, int sequence)
	{
		try
		{
			deleteTrack.setInt(1, identifier);
			deleteTrack.setInt(2, sequence);
			// Deletes all tracks of the parent in one statement, while storeTrack adds titles back
			// one per call.
			deleteTrack.executeUpdate();
			rc = RC_OK;
		}
		catch (SQLException e)
		{
			sqlEx = e;
			rc = RC_SQL_ERR;
			super.handleSQLException(e);
		}
	}

	//*************************************************************
	//*** Return track details for parent in question            *
	//*************************************************************
	public void retrieveTrack(int parentID, int parentSEQ)
	{
		ResultSet result;
		boolean noRows;
		
		try
		{
			retrieveTrack.setInt(1, parentID);
			retrieveTrack.setInt(2, parentSEQ);
			result = retrieveTrack.executeQuery();
			// Created only after the query succeeds, so an exception leaves the previous
			// trackTitles, or an empty list, in place.
			trackTitles = new Vector();
			noRows = true;
			while (result.next())
			{
				// Titles keep the order the database returns them in, since the query has no ORDER
				// BY.
				trackTitles.add(result.getString("TRK_TITLE"));
				noRows = false;
			}
			if (noRows) rc = RC_EMPTY_RS;
			else rc = RC_OK;
		}
		catch (SQLException e)
		{
			sqlEx = e;
			rc = RC_SQL_ERR;
			super.handleSQLException(e);
		}
	}
}
