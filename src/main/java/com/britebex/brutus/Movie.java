package com.britebex.brutus;

import java.util.Vector;

//********************************************************************
//*** Class:  Movie.                                                 *
//*** Based on Entity, this class provides the functionality needed  * 
//*** to create and manage movie objects.                            *
//********************************************************************
public class Movie extends Entity
{
	//********************************
	//*** Local constants            *
	//********************************
	public static final int GENRE_DRAMA 				= 1;
	public static final int GENRE_COMEDY 				= 2;
	public static final int GENRE_SUSPENSE 			= 3;
	public static final int GENRE_THRILLER 			= 4;
	public static final int GENRE_SCI_FI 				= 5;
	public static final int GENRE_DOCUMENTARY			= 6;
	public static final int GENRE_OTHER 				= 7;

	//********************************
	//*** Class variables.          *
	//********************************
	String director;
	int genre;

	/**
	 * artistList holds caller-supplied vectors and trackList holds title strings. Both lists
	 * belong to Movie, which does not extend MusicalWork.
	 */
	Vector artistList = new Vector();
	Vector trackList = new Vector();
	
	//******************************************************************
	//*** Constructor:  marks the object as a movie                    *
	//******************************************************************
	Movie()
	{
		// Sets the type code; sequence stays 0 until setSequence is called.
		id = Entity.MOVIE_IDENTIFIER;
	}
	
	//******************************************************************
	//*** Set director                                                 *
	//******************************************************************
	public void setDirector(String director)
	{
		this.director = director;
	}
	
	//******************************************************************
	//*** Set genre - call with one of the named constants           *
	//******************************************************************
	public void setGenre(int genre)
	{
		// No range check; any int is stored.
		this.genre = genre;
	}
	
	//******************************************************************
	//*** Add artist - artist details supplied as a vector            *
	//******************************************************************
	public void addArtist(Vector detailsVector)
	{
		// The vector is stored by reference, so later changes the caller makes to it show up in
		// this list.
		artistList.add(detailsVector);
	}
	
	//******************************************************************
	//*** Add track - track title supplied as a string                *
	//******************************************************************
	public void addTrack(String title)
	{
		trackList.add(title);
	}
	
	//******************************************************************
	//*** Get director                                                 *
	//******************************************************************
	public String getDirector()
	{
		return director;
	}
	
	//******************************************************************
	//*** Get genre                                                    *
	//******************************************************************
	public int getGenre()
	{
		return genre;
	}
	
}
