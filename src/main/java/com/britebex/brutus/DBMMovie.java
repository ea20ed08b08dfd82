/*
 * Stores, deletes and reads movie details in the MOVIES table, keyed by a movie's identifier and
 * sequence. Four statements are prepared on the first successful construction and shared by every
 * instance through static fields. Each operation reports its outcome in DBMMovieRC and keeps the
 * last SQLException in sqlEx. Reading a movie also pulls its artists through DBMArtist and its
 * track titles through DBMTrack into the same Movie object.
 */
package com.britebex.brutus;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

// A class encapsulating access to the database.
// Individual SQL commands are pre-parsed as PreparedStatements and reused as needed.
public class DBMMovie extends DBM
{
    // Class Prepared Statements
    private static PreparedStatement newKeyMovie;
    private static PreparedStatement insertMovie;
    private static PreparedStatement deleteMovie;
    private static PreparedStatement retrieveMovie;
    public static boolean psOpened = false;
    int DBMMovieRC;
    SQLException sqlEx;
    Vector movieTitles = new Vector();
    Vector row;

    DBMMovie()
    {
        // psOpened stays false if any prepare fails, so a later instance retries all four
        // statements.
        if( !psOpened)
            try
            {
                newKeyMovie = conn.prepareStatement( "SELECT MAX MOV_SEQ + 1 AS NEW_KEY FROM MOVIES;");
                insertMovie = conn.prepareStatement( "INSERT INTO MOVIES VALUES(?, ?, ?, ?, ?);");
                deleteMovie = conn.prepareStatement( "DELETE FROM MOVIES WHERE MOV_PARENT_ID = ? AND MOV_PARENT_KEY = ?;");
                retrieveMovie = conn.prepareStatement( "SELECT MOV_DIRECTOR, MOV_GENRE FROM MOVIES WHERE MOV_PARENT_ID = ? AND MOV_PARENT_KEY = ?;");
                DBMMovieRC = RC_OK;
                psOpened = true;
            }
            catch( SQLException e)
            {
                sqlEx = e;
                DBMMovieRC = RC_SQL_ERR;
                handleSQLException( e);
            }
    }

    public void storeMovie( Movie mov)
    {
        try {
            // The new key comes from getNewPrimaryKey, which also sets DBMMovieRC; the insert runs
            // only when that lookup reported RC_OK.
            insertMovie.setInt( 1, getNewPrimaryKey());
            if( DBMMovieRC == RC_OK) {
                // Columns follow the table's order: key, director, genre, identifier, sequence;
                // the last two are the values deleteMovie and retrieveMovie match on.
                insertMovie.setString( 2, mov.getDirector());
                insertMovie.setInt( 3, mov.getGenre());
                insertMovie.setInt( 4, mov.getIdentifier());
                insertMovie.setInt( 5, mov.getSequence());
                insertMovie.executeUpdate();
            }
        } catch( SQLException e) {
            sqlEx = e;
            DBMMovieRC = RC_SQL_ERR;
            handleSQLException( e);
        }
    }

    /**
     * Returns NEW_KEY from the first result row. With no row it returns 0 and sets RC_EMPTY_RS; on
     * an SQL error it returns 0 with RC_SQL_ERR, so callers must check DBMMovieRC before trusting
     * the key.
     */
    int getNewPrimaryKey()
    {
        try {
            ResultSet rows = newKeyMovie.executeQuery();
            if( rows.next()) {
                DBMMovieRC = RC_OK;
                return( rows.getInt( "NEW_KEY"));
            } else {
                DBMMovieRC = RC_EMPTY_RS;
                return( 0);
            }
        } catch( SQLException e) {
            sqlEx = e;
            DBMMovieRC = RC_SQL_ERR;
            handleSQLException( e);
            return( 0);
        }
    }

    /**
     * Removes every MOVIES row whose parent id and key equal id and seq; deleting nothing still
     * counts as RC_OK.
     */
    public void deleteMovie( int id, int seq)
    {
        try {
            deleteMovie.setInt( 1, id);
            deleteMovie.setInt( 2, seq);
            deleteMovie.executeUpdate();
            DBMMovieRC = RC_OK;
        } catch( SQLException e) {
            sqlEx = e;
            DBMMovieRC = RC_SQL_ERR;
            handleSQLException( e);
        }
    }

    public void retrieveMovie( Movie mov)
    {
        try {
            //Seed movie with director, genre
            retrieveMovie.setInt( 1, mov.getIdentifier());
            retrieveMovie.setInt( 2, mov.getSequence());
            ResultSet rows = retrieveMovie.executeQuery();
            // Only the first matching row seeds the movie. Artists and tracks are fetched only
            // when that row exists; otherwise RC_EMPTY_RS is set and the Movie is left unchanged.
            if( rows.next()) {
                mov.setDirector( rows.getString( "MOV_DIRECTOR"));
                mov.setGenre( rows.getInt( "MOV_GENRE"));
                DBMMovieRC = RC_OK;
                DBMArtist dbmArtist = new DBMArtist();
                dbmArtist.retrieveArtist( mov.getIdentifier(), mov.getSequence());
                for( int i=0; i<dbmArtist.artList.size(); i++) {
                    row = (Vector) dbmArtist.artList.get( i);
                    mov.addArtist( row);
                }
                DBMTrack dbmTrack = new DBMTrack();
                dbmTrack.retrieveTrack( mov.getIdentifier(), mov.getSequence());
                for( int i=0; i<dbmTrack.trackTitles.size(); i++) {
                        mov.trackList.add( dbmTrack.trackTitles.get(i));
                }
            } else {
                DBMMovieRC = RC_EMPTY_RS;
            }
        } catch( SQLException e) {
            sqlEx = e;
            DBMMovieRC = RC_SQL_ERR;
            handleSQLException( e);
        }
    }
} // end DBMMovie
