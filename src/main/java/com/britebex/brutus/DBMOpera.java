/*
 * Stores, deletes and reads opera credits (composer, librettist, conductor, orchestra, chorus,
 * chorus master, director) in the OPERAS table, keyed by an opera's identifier and sequence. The
 * four statements are prepared once and shared through static fields, guarded by psOpened. Every
 * operation writes its result to DBMOperaRC and the last SQLException to sqlEx. retrieveOpera also
 * loads artist rows through DBMArtist and track titles through DBMTrack into the Opera it is
 * given.
 */
package com.britebex.brutus;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

// A class encapsulating access to the database.
// Individual SQL commands are pre-parsed as PreparedStatements and reused as needed.
public class DBMOpera extends DBM {

    // Class Prepared Statements
    private static PreparedStatement newKeyOpera;
    private static PreparedStatement insertOpera;
    private static PreparedStatement deleteOpera;
    private static PreparedStatement retrieveOpera;
    public static boolean psOpened = false;
    int DBMOperaRC;
    SQLException sqlEx;
    Vector operaTitles;
    Vector row;

    DBMOpera() {
        // A failed prepare leaves psOpened false, so the next instance prepares all four
        // statements again.
        if (!psOpened) {
            try {
                newKeyOpera = conn.prepareStatement("SELECT MAX OPE_SEQ + 1 AS NEW_KEY FROM OPERAS;");
                insertOpera = conn.prepareStatement("INSERT INTO OPERAS VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
                deleteOpera = conn.prepareStatement("DELETE FROM OPERAS WHERE OPE_PARENT_ID = ? AND OPE_PARENT_KEY = ?;");
                retrieveOpera = conn.prepareStatement("SELECT OPE_COMPOSER, OPE_LIBRETTIST, OPE_CONDUCTOR, OPE_ORCHESTRA, OPE_CHORUS, OPE_CHORUSMASTER, OPE_DIRECTOR FROM OPERAS WHERE OPE_PARENT_ID = ? AND OPE_PARENT_KEY = ?;");
                DBMOperaRC = RC_OK;
                psOpened = true;
            } catch (SQLException e) {
                sqlEx = e;
                DBMOperaRC = RC_SQL_ERR;
                handleSQLException(e);
            }
        }
    }

    public void storeOpera(Opera op) {
        try {
            // getNewPrimaryKey sets DBMOperaRC; if it leaves a code greater than zero, the insert
            // is abandoned before the other columns are bound and that code stays in DBMOperaRC.
            insertOpera.setInt(1, getNewPrimaryKey());
            if (DBMOperaRC > 0) {
                return;
            }
            // Parameters 2 to 8 are the credits in table column order; 9 and 10 are the identifier
            // and sequence that deleteOpera and retrieveOpera match on.
            insertOpera.setString(2, op.getComposer());
            insertOpera.setString(3, op.getLibrettist());
            insertOpera.setString(4, op.getConductor());
            insertOpera.setString(5, op.getOrchestra());
            insertOpera.setString(6, op.getChorus());
            insertOpera.setString(7, op.getChorusMaster());
            insertOpera.setString(8, op.getDirector());
            insertOpera.setInt(9, op.getIdentifier());
            insertOpera.setInt(10, op.getSequence());
            insertOpera.executeUpdate();
            DBMOperaRC = RC_OK;
        } catch (SQLException e) {
            sqlEx = e;
            DBMOperaRC = RC_SQL_ERR;
            handleSQLException(e);
        }
    }

    /**
     * Returns NEW_KEY from the first row of the key query. The no-row and SQL-error paths both
     * return 0, so the code in DBMOperaRC, not the value, tells whether the key is usable.
     */
    int getNewPrimaryKey() {
        try {
            ResultSet rows = newKeyOpera.executeQuery();
            if (rows.next()) {
                DBMOperaRC = RC_OK;
                return (rows.getInt("NEW_KEY"));
            } else {
                DBMOperaRC = RC_EMPTY_RS;
                return (0);
            }
        } catch (SQLException e) {
            sqlEx = e;
            DBMOperaRC = RC_SQL_ERR;
            handleSQLException(e);
            return (0);
        }
    }

    /**
     * Deletes all rows for the given parent id and key; matching no row still leaves DBMOperaRC at
     * RC_OK.
     */
    public void deleteOpera(int id, int seq) {
        try {
            deleteOpera.setInt(1, id);
            deleteOpera.setInt(2, seq);
            deleteOpera.executeUpdate();
            DBMOperaRC = RC_OK;
        } catch (SQLException e) {
            sqlEx = e;
            DBMOperaRC = RC_SQL_ERR;
            handleSQLException(e);
        }
    }

    public void retrieveOpera(Opera op) {
        try {
            retrieveOpera.setInt(1, op.getIdentifier());
            retrieveOpera.setInt(2, op.getSequence());
            ResultSet rows = retrieveOpera.executeQuery();
            int nRows = 0;
            // Each matching row overwrites the credits, so with several rows the last one wins;
            // nRows counts them to decide what follows.
            while (rows.next()) {
                op.setComposer(rows.getString("OPE_COMPOSER"));
                op.setLibrettist(rows.getString("OPE_LIBRETTIST"));
                op.setConductor(rows.getString("OPE_CONDUCTOR"));
                op.setOrchestra(rows.getString("OPE_ORCHESTRA"));
                op.setChorus(rows.getString("OPE_CHORUS"));
                op.setChorusMaster(rows.getString("OPE_CHORUSMASTER"));
                op.setDirector(rows.getString("OPE_DIRECTOR"));
                DBMOperaRC = RC_OK;
                nRows++;
            }
            // Each artist row is passed as a Vector to addArtist, then every track title is
            // appended to trackList.
            if (nRows > 0) {
                // Successfully retrieved a master opera row or rows
                DBMArtist dbmArtist = new DBMArtist();
                dbmArtist.retrieveArtist(op.getIdentifier(), op.getSequence());
                for (int i = 0; i < dbmArtist.artList.size(); i++) {
                    row = (Vector) (dbmArtist.artList.get(i));
                    op.addArtist(row);
                }
                DBMTrack dbmTrack = new DBMTrack();
                dbmTrack.retrieveTrack(op.getIdentifier(), op.getSequence());
                for (int i = 0; i < dbmTrack.trackTitles.size(); i++) {
                    op.trackList.add(dbmTrack.trackTitles.get(i));
                }
            } else {
                // With no row, DBMOperaRC becomes RC_EMPTY_RS and the Opera keeps whatever values
                // it already had.
                DBMOperaRC = RC_EMPTY_RS;
            }
        } catch (SQLException e) {
            sqlEx = e;
            DBMOperaRC = RC_SQL_ERR;
            handleSQLException(e);
        }
    }
}
