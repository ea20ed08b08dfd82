/*
 * Runs substring searches over the catalogue and collects the matching ENTITY rows in entityTitles
 * for the caller to read. The constructor prepares five statements once on the inherited
 * connection and keeps them in static fields that every instance shares, with psOpened marking
 * that the work is done. Each search method wraps its argument in % wildcards and binds it to
 * every placeholder of its statement. It then rebuilds entityTitles from the ENT_ID, ENT_SEQ and
 * ENT_TITLE of each row. The outcome is left in rc, and the exception in sqlEx when the database
 * call fails, so callers check rc after each search.
 */
package com.britebex.brutus;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBMSearch extends DBM
{
	/**
	 * Shared by all instances and null until a constructor has prepared them, so a search needs a
	 * successful construction first.
	 */
	private static PreparedStatement srchArtist, srchAuthor, srchConductor, srchDirector, srchTitle;
	/**
	 * Set only after all five statements are prepared, so a failed prepare leaves it false and the
	 * next constructor tries again.
	 */
	public static boolean psOpened = false;
	
	/**
	 * Return code of the last operation: RC_OK, RC_EMPTY_RS when a search matched nothing, or
	 * RC_SQL_ERR on a database failure.
	 */
	int 		rc = RC_OK;
	/**
	 * Holds the last exception caught and is not cleared by a later successful call, so read it
	 * only when rc is RC_SQL_ERR.
	 */
	SQLException	sqlEx;
	/**
	 * Result of the latest search: a Vector of three-item Vectors (Integer identifier, Integer
	 * sequence, String title), ordered by ENT_ID and then ENT_TITLE.
	 */
	Vector		entityTitles;
		
	//******************************************************************************
	//*** Constructor:  prepare statements for searching the different collections *
	//******************************************************************************
	DBMSearch()
	{
		// Later instances skip preparation and reuse the static statements, and their rc keeps its
		// initial RC_OK.
		if (!psOpened)
		{
			try
			{
				// One pattern fills both placeholders: the first selects ARTISTS parent ids and
				// the second their parent keys.
				srchArtist    = conn.prepareStatement("SELECT ENT_ID, ENT_SEQ, ENT_TITLE FROM ENTITY WHERE ENT_ID IN ( SELECT ART_PARENT_ID FROM ARTISTS  WHERE ART_NAME LIKE ?) AND ENT_SEQ IN ( SELECT ART_PARENT_KEY FROM ARTISTS WHERE ART_NAME LIKE ?) ORDER BY ENT_ID, ENT_TITLE;");
				// Four OR-ed branches cover books by author and albums, operas and scores by
				// composer, with two placeholders each, so eight bindings in all.
				srchAuthor    = conn.prepareStatement("SELECT ENT_ID, ENT_SEQ, ENT_TITLE FROM ENTITY WHERE" +
					"( ENT_ID IN ( SELECT BOO_PARENT_ID FROM BOOKS  WHERE BOO_AUTHOR LIKE ?) AND ENT_SEQ IN ( SELECT BOO_PARENT_KEY FROM BOOKS WHERE BOO_AUTHOR LIKE ?)) OR" +
					"( ENT_ID IN ( SELECT ALB_PARENT_ID FROM ALBUMS  WHERE ALB_COMPOSER LIKE ?) AND ENT_SEQ IN ( SELECT ALB_PARENT_KEY FROM ALBUMS WHERE ALB_COMPOSER LIKE ?)) OR" +
					"( ENT_ID IN ( SELECT OPE_PARENT_ID FROM OPERAS  WHERE OPE_COMPOSER LIKE ?) AND ENT_SEQ IN ( SELECT OPE_PARENT_KEY FROM OPERAS WHERE OPE_COMPOSER LIKE ?)) OR" +
					"( ENT_ID IN ( SELECT SCO_PARENT_ID FROM SCORES  WHERE SCO_COMPOSER LIKE ?) AND ENT_SEQ IN ( SELECT SCO_PARENT_KEY FROM SCORES WHERE SCO_COMPOSER LIKE ?)) ORDER BY ENT_ID, ENT_TITLE;");
				// Two branches, one for ALBUMS and one for OPERAS, give four placeholders.
				srchConductor = conn.prepareStatement("SELECT ENT_ID, ENT_SEQ, ENT_TITLE FROM ENTITY WHERE" +
					"( ENT_ID IN ( SELECT ALB_PARENT_ID FROM ALBUMS  WHERE ALB_CONDUCTOR LIKE ?) AND ENT_SEQ IN ( SELECT ALB_PARENT_KEY FROM ALBUMS WHERE ALB_CONDUCTOR LIKE ?)) OR" +
					"( ENT_ID IN ( SELECT OPE_PARENT_ID FROM OPERAS  WHERE OPE_CONDUCTOR LIKE ?) AND ENT_SEQ IN ( SELECT OPE_PARENT_KEY FROM OPERAS WHERE OPE_CONDUCTOR LIKE ?)) ORDER BY ENT_ID, ENT_TITLE;");
				// Two branches, one for MOVIES and one for OPERAS, give four placeholders.
				srchDirector  = conn.prepareStatement("SELECT ENT_ID, ENT_SEQ, ENT_TITLE FROM ENTITY WHERE" +
					"( ENT_ID IN ( SELECT MOV_PARENT_ID FROM MOVIES  WHERE MOV_DIRECTOR LIKE ?) AND ENT_SEQ IN ( SELECT MOV_PARENT_KEY FROM MOVIES WHERE MOV_DIRECTOR LIKE ?)) OR" +
					"( ENT_ID IN ( SELECT OPE_PARENT_ID FROM OPERAS  WHERE OPE_DIRECTOR LIKE ?) AND ENT_SEQ IN ( SELECT OPE_PARENT_KEY FROM OPERAS WHERE OPE_DIRECTOR LIKE ?)) ORDER BY ENT_ID, ENT_TITLE;");
				// Matches the entity's own title through the first placeholder, or its track
				// titles through the other two.
				srchTitle     = conn.prepareStatement("SELECT DISTINCT ENT_ID, ENT_SEQ, ENT_TITLE FROM ENTITY WHERE ENT_TITLE LIKE ? OR" +
					"( ENT_ID IN ( SELECT TRK_PARENT_ID FROM TRACKS WHERE TRK_TITLE LIKE ?) AND ENT_SEQ IN ( SELECT TRK_PARENT_KEY FROM TRACKS WHERE TRK_TITLE LIKE ?)) ORDER BY ENT_ID, ENT_TITLE;");
					
				psOpened = true;
			}
			catch (SQLException e)
			{
				// The failure is recorded in sqlEx and rc before the inherited handler runs, and
				// psOpened stays false.
				sqlEx = e;
				rc = RC_SQL_ERR;
				super.handleSQLException(e);
			}
		}
	}
	
	//**************************************************************************
	//*** Search artists' names                                                *
	//*** Each hit is stored as a 3-item vector holding identifier,            *
	//*** sequence number and title.                                           *
	//**************************************************************************
	public void searchArtist(String name)
	{
		Vector row;
		int noHits;
		ResultSet rs;
		
		noHits = 1;
		// Replaced before the query, so a failed search never shows the previous results; rows
		// read before a failure stay in the list.
		entityTitles = new Vector();
		try
		{
			// The % wildcards give a substring match: "Bach" becomes "%Bach%" and matches "J. S.
			// Bach". A null name becomes "%null%".
			srchArtist.setString(1, "%" + name + "%");
			srchArtist.setString(2, "%" + name + "%");
			rs = srchArtist.executeQuery();
			while (rs.next())
			{
				row = new Vector();
				// The order identifier, sequence, title is the position that callers index by.
				row.add(0, new Integer(rs.getInt("ENT_ID")));
				row.add(1, new Integer(rs.getInt("ENT_SEQ")));
				row.add(2, rs.getString("ENT_TITLE"));
				entityTitles.add(row);
				// Cleared by the first row, so noHits stays 1 only when the query returned
				// nothing.
				noHits = 0;
			}
			// Only a query that raised no exception gets here, so rc ends as RC_EMPTY_RS or RC_OK
			// and never RC_SQL_ERR.
			if (noHits != 0) rc = RC_EMPTY_RS;
			else rc = RC_OK;
		}
		catch(SQLException e) 
		{
			// rc and sqlEx are set before the inherited handler runs.
			rc = RC_SQL_ERR;
			sqlEx = e;
			super.handleSQLException(e);
		}
	}
	
	//**************************************************************************
	//*** Search authors' names                                                *
	//*** Each hit is stored as a 3-item vector holding identifier,            *
	//*** sequence number and title.                                           *
	//**************************************************************************
	public void searchAuthor(String name)
	{
		Vector row;
		int noHits;
		ResultSet rs;
		
		noHits = 1;
		entityTitles = new Vector();
		try
		{
			// All eight placeholders get the same pattern, and the indices follow the four
			// two-placeholder branches in order, so a new branch needs two more bindings here.
			srchAuthor.setString(1, "%" + name + "%");
			srchAuthor.setString(2, "%" + name + "%");
			srchAuthor.setString(3, "%" + name + "%");
			srchAuthor.setString(4, "%" + name + "%");
			srchAuthor.setString(5, "%" + name + "%");
			srchAuthor.setString(6, "%" + name + "%");
			srchAuthor.setString(7, "%" + name + "%");
			srchAuthor.setString(8, "%" + name + "%");
			// An entity is returned when any one branch matches, because the branches are OR-ed.
			rs = srchAuthor.executeQuery();
			while (rs.next())
			{
				row = new Vector();
				row.add(0, new Integer(rs.getInt("ENT_ID")));
				row.add(1, new Integer(rs.getInt("ENT_SEQ")));
				row.add(2, rs.getString("ENT_TITLE"));
				entityTitles.add(row);
				noHits = 0;
			}
			if (noHits != 0) rc = RC_EMPTY_RS;
			else rc = RC_OK;
		}
		catch(SQLException e) 
		{
			rc = RC_SQL_ERR;
			sqlEx = e;
			super.handleSQLException(e);
		}
	}
	
	//**************************************************************************
	//*** Search conductors' names                                             *
	//*** Each hit is stored as a 3-item vector holding identifier,            *
	//*** sequence number and title.                                           *
	//**************************************************************************
	public void searchConductor(String name)
	{
		Vector row;
		int noHits;
		ResultSet rs;
		
		noHits = 1;
		entityTitles = new Vector();
		try
		{
			// Placeholders 1 and 2 filter ALBUMS by conductor, and 3 and 4 filter OPERAS.
			srchConductor.setString(1, "%" + name + "%");
			srchConductor.setString(2, "%" + name + "%");
			srchConductor.setString(3, "%" + name + "%");
			srchConductor.setString(4, "%" + name + "%");
			rs = srchConductor.executeQuery();
			while (rs.next())
			{
				row = new Vector();
				row.add(0, new Integer(rs.getInt("ENT_ID")));
				row.add(1, new Integer(rs.getInt("ENT_SEQ")));
				row.add(2, rs.getString("ENT_TITLE"));
				entityTitles.add(row);
				noHits = 0;
			}
			if (noHits != 0) rc = RC_EMPTY_RS;
			else rc = RC_OK;
		}
		catch(SQLException e) 
		{
			rc = RC_SQL_ERR;
			sqlEx = e;
			super.handleSQLException(e);
		}
	}
	
	//**************************************************************************
	//*** Search directors' names                                              *
	//*** Each hit is stored as a 3-item vector holding identifier,            *
	//*** sequence number and title.                                           *
	//**************************************************************************
	public void searchDirector(String name)
	{
		Vector row;
		int noHits;
		ResultSet rs;
		
		noHits = 1;
		entityTitles = new Vector();
		try
		{
			// Placeholders 1 and 2 filter MOVIES by director, and 3 and 4 filter OPERAS.
			srchDirector.setString(1, "%" + name + "%");
			srchDirector.setString(2, "%" + name + "%");
			srchDirector.setString(3, "%" + name + "%");
			srchDirector.setString(4, "%" + name + "%");
			rs = srchDirector.executeQuery();
			while (rs.next())
			{
				row = new Vector();
				row.add(0, new Integer(rs.getInt("ENT_ID")));
				row.add(1, new Integer(rs.getInt("ENT_SEQ")));
				row.add(2, rs.getString("ENT_TITLE"));
				entityTitles.add(row);
				noHits = 0;
			}
			if (noHits != 0) rc = RC_EMPTY_RS;
			else rc = RC_OK;
		}
		catch(SQLException e) 
		{
			rc = RC_SQL_ERR;
			sqlEx = e;
			super.handleSQLException(e);
		}
	}
	
	//**************************************************************************
	//*** Search titles                                                        *
	//*** Each hit is stored as a 3-item vector holding identifier,            *
	//*** sequence number and title.                                           *
	//**************************************************************************
	public void searchTitle(String title)
	{
		Vector row;
		int noHits;
		ResultSet rs;
		
		noHits = 1;
		entityTitles = new Vector();
		try
		{
			// Placeholder 1 compares ENTITY's own title, and placeholders 2 and 3 compare TRACKS
			// titles for the parent id and key.
			srchTitle.setString(1, "%" + title + "%");
			srchTitle.setString(2, "%" + title + "%");
			srchTitle.setString(3, "%" + title + "%");
			rs = srchTitle.executeQuery();
			while (rs.next())
			{
				row = new Vector();
				row.add(0, new Integer(rs.getInt("ENT_ID")));
				row.add(1, new Integer(rs.getInt("ENT_SEQ")));
				row.add(2, rs.getString("ENT_TITLE"));
				entityTitles.add(row);
				noHits = 0;
			}
			if (noHits != 0) rc = RC_EMPTY_RS;
			else rc = RC_OK;
		}
		catch(SQLException e) 
		{
			rc = RC_SQL_ERR;
			sqlEx = e;
			super.handleSQLException(e);
		}
	}
	
}
