/*
 * Stores, deletes and reads score details (composer, genre, instrumentation, librettist) in the
 * SCORES table, keyed by a score's identifier and sequence. Four statements are prepared on the
 * first successful construction and shared by all instances through static fields. Each operation
 * leaves its result in DBMScoreRC and the last SQLException in sqlEx, and passes the class and
 * method name to handleSQLException. retrieveScore also turns the score's artist rows into
 * characters.
 */
package com.britebex.brutus;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

//A class encapsulating access to the database.
//Individual SQL commands are pre-parsed as PreparedStatements and reused as needed.
@SuppressWarnings({"unchecked", "rawtypes"})
public class DBMScore extends DBM
{
    //Class Prepared Statements

    private static PreparedStatement newKeyScore;
    private static PreparedStatement insertScore;
    private static PreparedStatement deleteScore;
    private static PreparedStatement retrieveScore;
    public static boolean psOpened = false;
    int DBMScoreRC;
    SQLException sqlEx;
    Vector scoreTitles;
    Vector row;

    DBMScore()
    {
        // Because psOpened is set only after all four prepares succeed, a failure makes the next
        // constructor try again.
        if( !psOpened)
        {
            try
            {
                newKeyScore = conn.prepareStatement( "SELECT MAX SCO_SEQ + 1 AS NEW_KEY FROM SCORES;");
                insertScore = conn.prepareStatement( "INSERT INTO SCORES VALUES(?, ?, ?, ?, ?, ?, ?);");
                deleteScore = conn.prepareStatement( "DELETE FROM SCORES WHERE SCO_PARENT_ID = ? AND SCO_PARENT_KEY = ?;");
                retrieveScore = conn.prepareStatement( "SELECT SCO_COMPOSER, SCO_GENRE, " +
                                            "SCO_INSTRUMENTATION, SCO_LIBRETTIST " +
                                            "FROM SCORES WHERE SCO_PARENT_ID = ? AND SCO_PARENT_KEY = ?;");
                DBMScoreRC = RC_OK;
                psOpened = true;
            }
            catch( SQLException e)
            {
                sqlEx = e;
                DBMScoreRC = RC_SQL_ERR;
                handleSQLException( e, "DBMScore", "Constructor");
            }
        }
    }

    public void storeScore( Score scor)
    {
        try
        {
            // If the key lookup leaves DBMScoreRC above zero, storeScore returns before binding
            // any other column, and that code remains for the caller to read.
            insertScore.setInt( 1, getNewPrimaryKey());
            if( DBMScoreRC > 0) return;
            // Bindings follow the SCORES column order: key, composer, genre, instrumentation,
            // librettist, identifier, sequence.
            insertScore.setString( 2, scor.getComposer());
            insertScore.setInt( 3, scor.getGenre());
            insertScore.setInt( 4, scor.getInstrumentation());
            insertScore.setString( 5, scor.getLibrettist());
            insertScore.setInt( 6, scor.getIdentifier());
            insertScore.setInt( 7, scor.getSequence());
            insertScore.executeUpdate();
            DBMScoreRC = RC_OK;
        }
        catch( SQLException e)
        {
            sqlEx = e;
            DBMScoreRC = RC_SQL_ERR;
            handleSQLException( e, "DBMScore", "storeScore()");
        }
    }

    // Reads NEW_KEY from the first row of the key query. An empty result (RC_EMPTY_RS) and an SQL
    // error (RC_SQL_ERR) both return 0, so a 0 key only means something when read together with
    // DBMScoreRC.
    int getNewPrimaryKey()
    {
        try
        {
            ResultSet rows = newKeyScore.executeQuery();
            if( rows.next())
            {
                DBMScoreRC = RC_OK;
                return( rows.getInt( "NEW_KEY"));
            }
            else
            {
                DBMScoreRC = RC_EMPTY_RS;
                return( 0);
            }
        }
        catch( SQLException e)
        {
            sqlEx = e;
            DBMScoreRC = RC_SQL_ERR;
            handleSQLException( e, "DBMScore", "getNewPrimaryKey()");
            return( 0);
        }
    }

    // Removes every SCORES row for the given parent id and key and reports RC_OK even when no row
    // matched.
    public void deleteScore( int id, int seq)
    {
        try
        {
            deleteScore.setInt( 1, id);
            deleteScore.setInt( 2, seq);
            deleteScore.executeUpdate();
            DBMScoreRC = RC_OK;
        }
        catch( SQLException e)
        {
            sqlEx = e;
            DBMScoreRC = RC_SQL_ERR;
            handleSQLException( e, "DBMScore", "deleteScore()");
        }
    }

    public void retrieveScore( Score sco)
    {
        try
        {
            retrieveScore.setInt( 1, sco.getIdentifier());
            retrieveScore.setInt( 2, sco.getSequence());
            ResultSet rows = retrieveScore.executeQuery();
            int nRows = 0;
            // Every matching row overwrites the score's fields, so the last row's values are the
            // ones kept.
            while( rows.next())
            {
                sco.setComposer( rows.getString( "SCO_COMPOSER"));
                sco.setGenre( rows.getInt( "SCO_GENRE"));
                sco.setInstrumentation( rows.getInt( "SCO_INSTRUMENTATION"));
                sco.setLibrettist( rows.getString( "SCO_LIBRETTIST"));
                DBMScoreRC = RC_OK;
                nRows++;
            }
            // Only the characters are loaded for a score, from its ARTISTS rows. No track titles
            // are fetched here, unlike movies and operas.
            if( nRows > 0)
            {
                DBMArtist dbmArtist = new DBMArtist();
                dbmArtist.retrieveArtist( sco.getIdentifier(), sco.getSequence());
                for( int i=0; i<dbmArtist.artList.size(); i++)
                {
                    // Each artist row is a Vector handed to addCharacter, in the order DBMArtist
                    // returned them.
                    row = (Vector) (dbmArtist.artList.get( i));
                    sco.addCharacter( row);
                }
            }
            else
            { // sco not found in SCORES table
                DBMScoreRC = RC_EMPTY_RS;
            }
        }
        catch( SQLException e)
        {
            sqlEx = e;
            DBMScoreRC = RC_SQL_ERR;
            handleSQLException( e, "DBMScore", "retrieveScore()");
        }
    }
} //end DBMScore
