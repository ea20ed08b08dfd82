/*
 * Keeps the artist rows linked to a parent identifier and sequence pair: adding one at a time,
 * deleting all rows for a pair, and loading them into artList. Its statements are static and
 * prepared once per class on the connection DBM opened. storeArtist leaves the key it used in
 * artSeq, or 0 when nothing was inserted. Each method reports through DBMArtistRC, and SQL errors
 * also through sqlEx.
 */
package com.britebex.brutus;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBMArtist extends DBM {
	private static PreparedStatement newKeyArtist, insertArtist, deleteArtist, retrieveArtist;
	public static boolean psOpened = false;
	int DBMArtistRC;
	SQLException sqlEx;
	int artSeq;
	String artName, artForte;
	Vector artList = new Vector(), row;
	
	DBMArtist () {
		if (!psOpened) {
			try {
				newKeyArtist = conn.prepareStatement("SELECT MAX ART_SEQ + 1 AS NEW_KEY FROM ARTISTS;");
				insertArtist = conn.prepareStatement("INSERT INTO ARTISTS VALUES(?, ?, ?, ?, ?, ?);");
				deleteArtist = conn.prepareStatement("DELETE FROM ARTISTS WHERE ART_PARENT_ID = ? AND ART_PARENT_KEY = ?;");
				retrieveArtist = conn.prepareStatement("SELECT ART_NAME, ART_FORTE, ART_ROLE FROM ARTISTS WHERE ART_PARENT_ID = ? AND ART_PARENT_KEY = ?;");
				DBMArtistRC = DBMArtist.RC_OK;
				psOpened = true;
			} catch (SQLException e)  {
				sqlEx = e; DBMArtistRC = RC_SQL_ERR; handleSQLException(e); }
		}
	}

	/** Add Artist
	 *  PRE: incoming parent_id#, parent_key# assumed valid
	 */
	 public void storeArtist (String n, String f, String r, int pid, int pky) {
		DBMArtistRC = DBMArtist.RC_OK;
		int seq = 0;
		try {
			artSeq = getNewPrimaryKey();
			// Every non-OK return code is positive, so this catches both an empty key query and an
			// SQL error.
			if (DBMArtistRC > 0) {
				artSeq = 0;			
			} else {
				// Values are bound positionally as key, name, forte, role, parent identifier,
				// parent key.
				insertArtist.setInt(1, artSeq);
				insertArtist.setString(2, n);
				insertArtist.setString(3, f);
				insertArtist.setString(4, r);
				insertArtist.setInt(5, pid);
				insertArtist.setInt(6, pky);
				insertArtist.executeUpdate();
		   	}
		} catch (SQLException e) {
		   	sqlEx = e;
		   	DBMArtistRC = RC_SQL_ERR;
		   	handleSQLException(e);
		   	artSeq = 0;
		}
	 }

	int getNewPrimaryKey() {
		try {
				ResultSet rs = newKeyArtist.executeQuery();
				if (rs.next()) {
					DBMArtistRC = RC_OK;
					// An empty table gives MAX as NULL, which getInt reads as 0, so the first
					// artist key is 0.
					return rs.getInt("NEW_KEY");
				} else {
					DBMArtistRC = RC_EMPTY_RS;
					return 0;
				}
		} catch (SQLException e) {
			sqlEx = e;
			DBMArtistRC = RC_SQL_ERR;
			handleSQLException(e);
			return 0;
		}
   	}

	/** DELETE Artist
	 *  PRE: identifier & sequence# and parent #'s must be valid
	 */
	 public void deleteArtist (int identifier, int sequence) {
		try {
			deleteArtist.setInt(1,  identifier);
			deleteArtist.setInt(2,  sequence);
			// Removes every artist of the pair at once; when none match, the code is still RC_OK.
			deleteArtist.executeUpdate();
			DBMArtistRC = DBMArtist.RC_OK;
		} catch (SQLException e) {
			sqlEx = e;
			DBMArtistRC = RC_SQL_ERR;
			handleSQLException(e);
	   }	
	}

	/** RETRIEVE Artist(s)
	 *  PRE: album_seq# must be valid
	 */
		public void retrieveArtist (int identifier, int sequence) {
			try {
				retrieveArtist.setInt(1,  identifier);
				retrieveArtist.setInt(2,  sequence);
				ResultSet rs = retrieveArtist.executeQuery();
				// Replaced on each call. If the query throws before this line, artList keeps its
				// earlier contents, or is empty on first use.
				artList = new Vector();
				int recordcount = 0;
				while (rs.next()) {
					row = new Vector();				
					// Each row holds role, name and forte at indexes 0 to 2, the layout DBMAlbum
					// passes on to Album.addArtist.
					row.add(0, rs.getString("ART_ROLE"));
					row.add(1, rs.getString("ART_NAME"));
					row.add(2, rs.getString("ART_FORTE"));
					artList.add (row);
					recordcount++;
				}
				// RC_EMPTY_RS here only means the pair has no artists; artList is then an empty
				// Vector, not null.
				if (recordcount > 0) { DBMArtistRC = RC_OK;
				} else { DBMArtistRC = RC_EMPTY_RS; }
			} catch (SQLException e) { sqlEx = e; DBMArtistRC = RC_SQL_ERR; handleSQLException(e); }
		}

	
}
