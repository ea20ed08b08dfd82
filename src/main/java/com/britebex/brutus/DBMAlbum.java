/*
 * Stores, deletes and loads the album details attached to a parent identifier and sequence pair,
 * using four statements prepared once per class on the shared connection. A new ALB_SEQ key is the
 * table's highest value plus one. retrieveAlbum fills an Album from its first matching row, then
 * calls DBMArtist and DBMTrack for the same pair and copies their lists into the Album. Outcomes
 * go to DBMAlbumRC, and SQL errors also to sqlEx, rather than being thrown.
 */
package com.britebex.brutus;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBMAlbum extends DBM {
	/**
	 * Static, so every DBMAlbum shares them; psOpened keeps them from being prepared twice.
	 */
	private static PreparedStatement newKeyAlbum, insertAlbum, deleteAlbum, retrieveAlbum;
	public static boolean psOpened = false;
	int DBMAlbumRC;
	SQLException sqlEx;
	Vector albumTitles = new Vector();
	Vector row;
	
	DBMAlbum () {
		if (!psOpened) {
			try {
				newKeyAlbum = conn.prepareStatement("SELECT MAX ALB_SEQ + 1 AS NEW_KEY FROM ALBUMS;");
				insertAlbum = conn.prepareStatement("INSERT INTO ALBUMS VALUES(?, ?, ?, ?, ?, ?, ?);");
				deleteAlbum = conn.prepareStatement("DELETE FROM ALBUMS WHERE ALB_PARENT_ID = ? AND ALB_PARENT_KEY = ?;");
				retrieveAlbum = conn.prepareStatement("SELECT ALB_SEQ, ALB_COMPOSER, ALB_ORCHESTRA, ALB_CONDUCTOR, ALB_GENRE FROM ALBUMS WHERE ALB_PARENT_ID = ? AND ALB_PARENT_KEY = ?;");
				DBMAlbumRC = DBMAlbum.RC_OK;
				psOpened = true;
			} catch (SQLException e)  {
				sqlEx = e; DBMAlbumRC = RC_SQL_ERR; handleSQLException(e); }
		}
	}
	
/** STORE new Album
 *  PRE: Album_seq# must be valid
 */
	public void storeAlbum (Album a) {
		try {
			// getNewPrimaryKey sets DBMAlbumRC, which the next line checks; on failure it returns
			// 0 and no insert runs.
			insertAlbum.setInt(1,  getNewPrimaryKey());
			if (DBMAlbumRC == DBMAlbum.RC_OK) {
				insertAlbum.setString(2, a.getComposer());
				insertAlbum.setString(3, a.getOrchestra());
				insertAlbum.setString(4, a.getConductor());			
				insertAlbum.setInt(5, a.getGenre());
				// The parent identifier and sequence are bound last, the pair that deleteAlbum and
				// retrieveAlbum match on.
				insertAlbum.setInt(6, a.getIdentifier());
				insertAlbum.setInt(7, a.getSequence());
				insertAlbum.executeUpdate();
			}
		} catch (SQLException e) {
			sqlEx = e;
			DBMAlbumRC = RC_SQL_ERR;
			handleSQLException(e);
		}
	}

	int getNewPrimaryKey() {
		try {
			ResultSet rs = newKeyAlbum.executeQuery();
			if (rs.next()) {
				DBMAlbumRC = RC_OK;
				// On an empty table MAX yields SQL NULL, NULL plus 1 stays NULL and getInt returns
				// 0, so the first key is 0.
				return rs.getInt("NEW_KEY");
			} else {
				DBMAlbumRC = RC_EMPTY_RS;
				return 0;
			}
		} catch (SQLException e) {
			sqlEx = e;
			DBMAlbumRC = RC_SQL_ERR;
			handleSQLException(e);
			return 0;
		}
	}
	
/** DELETE album
 *  PRE: Album parent id and key must be valid
 */
	public void deleteAlbum (int identifier, int sequence) {
		try {
			deleteAlbum.setInt(1,  identifier);
			deleteAlbum.setInt(2,  sequence);
			// A delete matching no row is not an error: executeUpdate returns 0 and the code stays
			// RC_OK.
			deleteAlbum.executeUpdate();
			DBMAlbumRC = DBMAlbum.RC_OK;
		} catch (SQLException e) {
			sqlEx = e;
			DBMAlbumRC = RC_SQL_ERR;
			handleSQLException(e);
		}
	}
	
/**  RETRIEVE Album with its Artists and Tracks
* 	 PRE: album_seq# must be valid
 */
	public void retrieveAlbum (Album a) {
		try {
			retrieveAlbum.setInt(1,  a.getIdentifier());	// Parent ID 	(foreign key for primary & default 1:1))
			retrieveAlbum.setInt(2,  a.getSequence());	// Parent Key	(foreign key for primary & default 1:1))
			ResultSet rs = retrieveAlbum.executeQuery();
			if (rs.next()) {
				a.setComposer(rs.getString("ALB_COMPOSER"));
				a.setOrchestra(rs.getString("ALB_ORCHESTRA"));
				a.setConductor(rs.getString("ALB_CONDUCTOR"));
				a.setGenre(rs.getInt("ALB_GENRE"));
				DBMAlbumRC = RC_OK;
				// The artist and track managers reuse the same connection; their return codes are
				// not checked, so an album with no artists or tracks still ends as RC_OK.
				DBMArtist da = new DBMArtist();
				da.retrieveArtist(a.getIdentifier(), a.getSequence());
				for (int ix = 0; ix < da.artList.size(); ix++) {
					row = (Vector)da.artList.get(ix);	// cnst vector w/ Role, Name, Forte
					a.addArtist(row);
				}
				DBMTrack dt = new DBMTrack();
				dt.retrieveTrack(a.getIdentifier(), a.getSequence());
				for (int ix = 0; ix < dt.trackTitles.size(); ix++) {
					a.trackList.add(dt.trackTitles.get(ix));
				}
			} else {
				DBMAlbumRC = RC_EMPTY_RS;
			}
		} catch (SQLException e) { sqlEx = e; DBMAlbumRC = RC_SQL_ERR; handleSQLException(e); }
	}
	
} //end DBMAlbum
