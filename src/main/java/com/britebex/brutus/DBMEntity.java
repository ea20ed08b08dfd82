/*
 * Manages ENTITY rows, each addressed by an ENT_ID and ENT_SEQ pair, through seven statements
 * prepared once per class on DBM's shared connection. storeEntity draws a new sequence from
 * getNewPrimaryKey and writes it into the Entity before inserting. Update, delete and retrieve
 * address one row by the pair, getEntity looks rows up by title, and browseEntity lists id,
 * sequence and title for one ENT_ID. Outcomes go to DBMEntityRC, and SQL errors also to sqlEx.
 */
package com.britebex.brutus;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBMEntity extends DBM {
	private static PreparedStatement newKeyEntity, insertEntity, updateEntity, deleteEntity, retrieveEntity,
									 getEntity, browseEntity;
	public static boolean psOpened = false;
	int DBMEntityRC;
	SQLException sqlEx;
	Vector entityTitles = new Vector();
	Vector row;
	
	DBMEntity () {
		if (!psOpened) {
			try {
				newKeyEntity = conn.prepareStatement("SELECT MAX ENT_SEQ + 1 AS NEW_KEY FROM ENTITY;");
				insertEntity = conn.prepareStatement("INSERT INTO ENTITY VALUES(?, ?, ?, ?, ?, ?, ?);");
				updateEntity = conn.prepareStatement("UPDATE ENTITY SET ENT_MEDIA = ?, ENT_TITLE = ?, ENT_LOCATION = ?, ENT_COMMENTS = ?, ENT_DATE = ? WHERE ENT_ID = ? AND ENT_SEQ = ?;");
				deleteEntity = conn.prepareStatement("DELETE FROM ENTITY WHERE ENT_ID = ? AND ENT_SEQ = ?;");
				retrieveEntity = conn.prepareStatement("SELECT ENT_MEDIA, ENT_TITLE, ENT_LOCATION, ENT_COMMENTS, ENT_DATE FROM ENTITY WHERE ENT_ID = ? AND ENT_SEQ = ?;");
				getEntity = conn.prepareStatement("SELECT ENT_ID, ENT_SEQ, ENT_MEDIA, ENT_LOCATION, ENT_COMMENTS, ENT_DATE FROM ENTITY WHERE ENT_TITLE = ?;");
				browseEntity = conn.prepareStatement("SELECT ENT_ID, ENT_SEQ, ENT_TITLE FROM ENTITY WHERE ENT_ID = ? ORDER BY ENT_TITLE;");
				DBMEntityRC = DBMEntity.RC_OK; 
				psOpened = true;
			} catch (SQLException e)  {
				sqlEx = e; DBMEntityRC = RC_SQL_ERR; handleSQLException(e); }
		}
	}
	
/** STORE new Entity
 *  assigns a new sequence number to the Entity before inserting it
 */
	public void storeEntity (Entity e) {
		// The sequence is set on the Entity even when the key lookup fails, leaving it at 0; the
		// insert is then skipped.
		e.setSequence(getNewPrimaryKey());
		if (DBMEntityRC == DBMEntity.RC_OK) {
			try {
				// Values are bound positionally: id, sequence, media, title, location, comments,
				// date.
				insertEntity.setInt(1,  e.getIdentifier());
				insertEntity.setInt(2, e.getSequence());
				insertEntity.setInt(3, e.getMedia());
				insertEntity.setString(4, e.getTitle());
				insertEntity.setString(5, e.getLocation());			
				insertEntity.setString(6, e.getComments());
				insertEntity.setString(7, e.getDate());
				insertEntity.executeUpdate();
				DBMEntityRC = DBMEntity.RC_OK;
			} catch (SQLException es) {
				sqlEx = es;
				DBMEntityRC = RC_SQL_ERR;
				handleSQLException (es);
			}
		}
	}
	
	int getNewPrimaryKey() {
		try {
			ResultSet rs = newKeyEntity.executeQuery();
			if (rs.next()) {
				DBMEntityRC = RC_OK;
				// The key is the highest ENT_SEQ over the whole table plus one, not per ENT_ID:
				// with sequences 3 and 7 present under any ids, the next is 8; an empty table
				// gives NULL, which is read as 0.
				return rs.getInt("NEW_KEY");
			} else {
				DBMEntityRC = RC_EMPTY_RS;
				return 0;
			}
		} catch (SQLException e) {
			sqlEx = e;
			DBMEntityRC = RC_SQL_ERR;
			handleSQLException(e);
			return 0;
		}
	}
	
/** UPDATE Entity
 *  PRE: Entity id must be valid
 */
	public void updateEntity (Entity e) {
		try {
			// All five data fields are overwritten, so the Entity passed in needs every field
			// loaded; the id and sequence only select the row.
			updateEntity.setInt(1,  e.getMedia());
			updateEntity.setString(2, e.getTitle());
			updateEntity.setString(3, e.getLocation());			
			updateEntity.setString(4, e.getComments());
			updateEntity.setString(5, e.getDate());
			updateEntity.setInt(6, e.getIdentifier());
			updateEntity.setInt(7, e.getSequence());
			// An update matching no row returns 0 without an exception, so RC_OK does not prove
			// that a row changed.
			updateEntity.executeUpdate();
			DBMEntityRC = DBMEntity.RC_OK;
		} catch (SQLException ex) {
			sqlEx = ex;
			DBMEntityRC = RC_SQL_ERR;
			handleSQLException(ex);
		}
	}

/** DELETE Entity
 *  PRE: Entity id must be valid
 */
	public void deleteEntity (Entity e) {
		try {
			deleteEntity.setInt(1,  e.getIdentifier());
			deleteEntity.setInt(2,  e.getSequence());
			deleteEntity.executeUpdate();
			DBMEntityRC = DBMEntity.RC_OK;
		} catch (SQLException ex) {
			sqlEx = ex;
			DBMEntityRC = RC_SQL_ERR;
			handleSQLException(ex);
		}
	}

/**  RETRIEVE Entity
 * 	 PRE: ENT_ID & ENT_SEQ must be valid
 */
	public void retrieveEntity (Entity e) {
		try {
			retrieveEntity.setInt(1,  e.getIdentifier());	// Parent ID 	(foreign key for primary & default 1:1))
			retrieveEntity.setInt(2,  e.getSequence());	// Parent Key	(foreign key for primary & default 1:1))
			ResultSet rs = retrieveEntity.executeQuery();
			// Only the first row is read; if none matches, the Entity keeps its old fields and the
			// code is RC_EMPTY_RS.
			if (rs.next()) {
				e.setMedia(rs.getInt("ENT_MEDIA"));
				e.setTitle(rs.getString("ENT_TITLE"));
				e.setLocation(rs.getString("ENT_LOCATION"));
				e.setComments(rs.getString("ENT_COMMENTS"));
				e.setDate(rs.getString("ENT_DATE"));
				DBMEntityRC = RC_OK;			
			} else {
				DBMEntityRC = RC_EMPTY_RS;
			}
		} catch (SQLException es) { sqlEx = es; DBMEntityRC = RC_SQL_ERR; handleSQLException(es); }
	}

/** GETS entity information for the Entity's title
 */
	public void getEntity (Entity e) {
		try {
			// The title is the search key, so it is the one field not overwritten.
			getEntity.setString(1, e.getTitle());
			ResultSet rs = getEntity.executeQuery();
			int recordcount = 0;
			// Each matching row overwrites the Entity, so with duplicate titles the last row
			// returned wins; there is no ORDER BY, so the database decides which one that is.
			while (rs.next()) {
				e.setIdentifier(rs.getInt("ENT_ID"));
				e.setSequence(rs.getInt("ENT_SEQ"));
				e.setMedia(rs.getInt("ENT_MEDIA"));
				e.setLocation(rs.getString("ENT_LOCATION"));
				e.setComments(rs.getString("ENT_COMMENTS"));			
				e.setDate(rs.getString("ENT_DATE"));
				recordcount++;
			}
			if (recordcount > 0) { DBMEntityRC = RC_OK; } else { DBMEntityRC = RC_EMPTY_RS; }
		} catch (SQLException es) { sqlEx = es; DBMEntityRC = RC_SQL_ERR; handleSQLException(es); }
	}
	
/**	BROWSE Entity table
 */
	public void browseEntity (int i) {
		try {
			browseEntity.setInt(1, i);
			ResultSet rs = browseEntity.executeQuery();
			// The list is replaced only after the query succeeds; on an SQL error the previous
			// list stays.
			entityTitles = new Vector();
			int recordcount = 0;
			while (rs.next()) {
				row = new Vector();
				// Each row is a Vector of Integer id, Integer sequence and title, in title order.
				row.add(new Integer (rs.getInt("ENT_ID")));
				row.add(new Integer (rs.getInt("ENT_SEQ")));
				row.add(rs.getString("ENT_TITLE"));
				entityTitles.add (row);
				recordcount++;
			}
			if (recordcount > 0) { DBMEntityRC = RC_OK; } else { DBMEntityRC = RC_EMPTY_RS; }
		} catch (SQLException es) { sqlEx = es; DBMEntityRC = RC_SQL_ERR; handleSQLException(es); }
	}	
	
	
} //end DBMEntity
