package com.britebex.brutus;

import java.util.Vector;

//******************************************************************************
//*** Class MusicalWork                                                        *
//*** Based on Entity, this class provides functionality common to the         *
//*** types of musical work.                                                   *
//******************************************************************************
abstract class MusicalWork extends Entity
{
	//********************************
	//*** Local constants            *
	//********************************
	static final int GENRE_OPERATIC 		 = 1;
	static final int GENRE_SYMPHONIC 		 = 2;
	static final int GENRE_OTHER_CLASSICAL	 = 3;
	static final int GENRE_OPERETTA		 = 4;
	static final int GENRE_POPULAR 		 = 5;
	static final int GENRE_JAZZ 			 = 6;
	static final int GENRE_OTHER 			 = 7;
	static final int GENRE_COUNTRY 		 = 8;
	static final int GENRE_INSTRUMENTAL		 = 9;
	static final int GENRE_LATINO			 = 10;
	static final int GENRE_ROCK			 = 11;
	static final int GENRE_FOLK			 = 12;
	static final int GENRE_SCHLAGER		 = 13;
	static final int GENRE_VOLKSMUSIK		 = 14;

	//********************************
	//*** Class variables.          *
	//********************************
	Vector artistList = new Vector();

	String composer;
	int genre;
	/**
	 * Points to the last row built by the String overloads; addArtist(Vector) leaves it unchanged.
	 */
	Vector artistRow;     // vector containing artist details
		
	//******************************************************************
	//*** Add artist who played on the work; supplied as single name  *
	//******************************************************************
	public void addArtist(String name)
	{
		// A new vector is needed for every call; reusing one would make all entries share the same
		// contents.
		artistRow = new Vector();
		artistRow.add(name);
		artistList.add(artistRow);
	}
	
	//******************************************************************
	//*** Add artist who played on the work; supplied as double name  *
	//******************************************************************
	public void addArtist(String firstName, String lastName)
	{
		artistRow = new Vector();
		artistRow.add(firstName);
		artistRow.add(lastName);
		artistList.add(artistRow);
	}

	//******************************************************************
	//*** Add artist who played on the work;                           *
	//*** supplied as first, last and role (e.g. "cello")              *
	//******************************************************************
	public void addArtist(String firstName, String lastName, String role)
	{
		artistRow = new Vector();
		// Positions are fixed: 0 first name, 1 last name, 2 role.
		artistRow.add(0, firstName);
		artistRow.add(1, lastName);
		artistRow.add(2, role);
		artistList.add(artistRow);
	}
	
	//******************************************************************
	//*** Add artist - details supplied as a vector                    *
	//******************************************************************
	public void addArtist(Vector detailsVector)
	{
		artistList.add(detailsVector);
	}
	
	//********************************
	//*** Set composer name.        *
	//********************************
	public void setComposer(String composer)
	{
		this.composer = composer;
	}
	
	//********************************
	//*** Set genre - named          *
	//*** constants only!            *
	//********************************
	public void setGenre(int genre)
	{
		// No range check; any int is stored.
		this.genre = genre;
	}
	
	//********************************
	//*** Get artist names           *
	//********************************
	public Vector getArtistList()
	{
		// Returns the list itself, not a copy, so changes the caller makes affect this object.
		return artistList;
	}
	
	//********************************
	//*** Get composer name          *
	//********************************
	public String getComposer()
	{
		return composer;
	}
	
	//********************************
	//*** Get genre                  *
	//********************************
	public int getGenre()
	{
		return genre;
	}
}
