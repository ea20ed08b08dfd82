/*
 * Manages the book details attached to a parent identifier and sequence pair, with statements
 * prepared once per class on DBM's shared connection. storeBook takes a new BOO_SEQ from
 * getNewPrimaryKey and inserts only if that lookup succeeded. retrieveBook copies author,
 * publisher, page count and genre from the first matching row into the Book. Results are reported
 * through DBMBookRC, and SQL errors also through sqlEx.
 */
package com.britebex.brutus;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBMBook extends DBM {
	private static PreparedStatement newKeyBook, insertBook, deleteBook, retrieveBook;
	public static boolean psOpened = false;
	int DBMBookRC;
	SQLException sqlEx;
	Vector bookTitles = new Vector();
	Vector row;
	
	DBMBook () {
		if (!psOpened) {
			try {
				newKeyBook = conn.prepareStatement("SELECT MAX BOO_SEQ + 1 AS NEW_KEY FROM BOOKS;");
				insertBook = conn.prepareStatement("INSERT INTO BOOKS VALUES(?, ?, ?, ?, ?, ?, ?);");
				deleteBook = conn.prepareStatement("DELETE FROM BOOKS WHERE BOO_PARENT_ID = ? AND BOO_PARENT_KEY = ?;");
				retrieveBook = conn.prepareStatement("SELECT BOO_AUTHOR, BOO_PUBLISHER, BOO_PGCOUNT, BOO_GENRE FROM BOOKS WHERE BOO_PARENT_ID = ? AND BOO_PARENT_KEY = ?;");
				DBMBookRC = DBMBook.RC_OK;
				psOpened = true;
			} catch (SQLException e)  {
				sqlEx = e; DBMBookRC = RC_SQL_ERR; handleSQLException(e); }
		}
	}
	
/** STORE new Book
 *  PRE: Book_id# must be valid
 */
	public void storeBook (Book k) {
		try {
			// getNewPrimaryKey leaves DBMBookRC set, and the insert below runs only when it is
			// RC_OK.
			insertBook.setInt(1,  getNewPrimaryKey());
			if (DBMBookRC == DBMBook.RC_OK) {
				insertBook.setString(2, k.getAuthor());
				insertBook.setString(3, k.getPublisher());			
				insertBook.setInt(4, k.getPageCount());
				insertBook.setInt(5, k.getGenre());
				// Parent identifier and sequence are bound last; deleteBook and retrieveBook
				// select by the same pair.
				insertBook.setInt(6, k.getIdentifier());
				insertBook.setInt(7, k.getSequence());
				insertBook.executeUpdate();
				DBMBookRC = DBMBook.RC_OK;
			}
		} catch (SQLException e) {
			sqlEx = e;
			DBMBookRC = RC_SQL_ERR;
			handleSQLException(e);
		}
	}
	
	int getNewPrimaryKey() {
		try {
			ResultSet rs = newKeyBook.executeQuery();
			if (rs.next()) {
				DBMBookRC = RC_OK;
				// With no rows MAX is NULL and getInt reads it as 0, so the first book gets key 0.
				return rs.getInt("NEW_KEY");
			} else {
				DBMBookRC = RC_EMPTY_RS;
				return 0;
			}
		} catch (SQLException e) {
			sqlEx = e;
			DBMBookRC = RC_SQL_ERR;
			handleSQLException(e);
			return 0;
		}
	}

/** DELETE book
 *  PRE: Book_id# must be valid
 */
	public void deleteBook (int identifier, int sequence) {
		try {
			deleteBook.setInt(1,  identifier);
			deleteBook.setInt(2,  sequence);
			// Deletes all rows for the pair; zero matches is still RC_OK.
			deleteBook.executeUpdate();
			DBMBookRC = DBMBook.RC_OK;
		} catch (SQLException e) {
			sqlEx = e;
			DBMBookRC = RC_SQL_ERR;
			handleSQLException(e);
		}
	}

/**  RETRIEVE Book
 *  PRE: Book_id# must be valid
 */
	public void retrieveBook (Book k) {
		try {
			retrieveBook.setInt(1,  k.getIdentifier());	// Parent ID 	(foreign key for primary & default 1:1))
			retrieveBook.setInt(2,  k.getSequence());	// Parent Key	(foreign key for primary & default 1:1))
			ResultSet rs = retrieveBook.executeQuery();
			// Only the first row is read; any further rows for the same pair are ignored.
			if (rs.next()) {
				k.setAuthor(rs.getString("BOO_AUTHOR"));
				k.setPublisher(rs.getString("BOO_PUBLISHER"));
				k.setPageCount(rs.getInt("BOO_PGCOUNT"));
				k.setGenre(rs.getInt("BOO_GENRE"));
				DBMBookRC = RC_OK;
			} else {
				// The Book keeps whatever field values it had before the call.
				DBMBookRC = RC_EMPTY_RS;
			}
		} catch (SQLException e) { sqlEx = e; DBMBookRC = RC_SQL_ERR; handleSQLException(e); }
	}

} //end DBMBook
