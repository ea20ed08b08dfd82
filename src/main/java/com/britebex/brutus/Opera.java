/*
 * Models an opera as a musical work with its production people and a list of track titles. The
 * constructor tags the object with OPERA_IDENTIFIER and the operatic genre, and setGenre inherited
 * from MusicalWork can still change the genre afterwards. Track titles are plain strings held
 * apart from the inherited artist rows.
 */
package com.britebex.brutus;

import java.util.Vector;

//************************************************************
//*** Class: Opera.                                          *
//*** Based on MusicalWork, this class provides the          *
//*** functionality needed to create and manage opera objects*
//************************************************************
public class Opera extends MusicalWork
{
	//********************************
	//*** Class variables.          *
	//********************************
	String librettist, conductor, orchestra, chorus, chorusMaster, director;
	/**
	 * Opera's own list of track title strings, separate from the inherited artistList of artist
	 * rows.
	 */
	Vector trackList = new Vector();
		
	//*****************************************************
	//*** Constructor:  marks the object as an opera with *
	//*** operatic genre                                  *
	//*****************************************************
	Opera()
	{
		// Sets Entity's id to the opera type code, 4, which stays until setIdentifier replaces it.
		id = Entity.OPERA_IDENTIFIER;
		genre = GENRE_OPERATIC;
	}
	
	//********************************
	//*** Setter methods for data    *
	//********************************
	void setLibrettist(String librettist)
	{
		this.librettist = librettist;
	}
	
	void setConductor(String conductor)
	{
		this.conductor = conductor;
	}
	
	void setOrchestra(String orchestra)
	{
		this.orchestra = orchestra;
	}

	void setChorus(String chorus)
	{
		this.chorus = chorus;
	}

	void setChorusMaster(String chorusMaster)
	{
		this.chorusMaster = chorusMaster;
	}
	
	void setDirector(String director)
	{
		this.director = director;
	}
	
	/**
	 * Appends as given, with no check for duplicates or null.
	 */
	void addTrack(String track)
	{
		trackList.add(track);
	}
	
	//********************************
	//*** Getter methods             *
	//********************************
	String getLibrettist() 	{return librettist;}
	String getConductor()		{return conductor;}
	String getOrchestra()		{return orchestra;}
	String getChorus() 		{return chorus;}
	String getChorusMaster()	{return chorusMaster;}
	String getDirector()		{return director;}
	/**
	 * Returns the list itself rather than a copy, so changes the caller makes show up in this
	 * opera.
	 */
	Vector getTrackList()	{return trackList;}
}
