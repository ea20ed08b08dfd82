/*
 * Holds the fields that every catalogued item shares: the identifier and sequence that together
 * key the item in the database, a media code, and free-text title, location, comments and date.
 * Subclass constructors put one of the *_IDENTIFIER constants into id. The DBM classes bind
 * getIdentifier and getSequence as the parent id and key of dependent rows. The setters store
 * values as given, with no range or null checks.
 */
package com.britebex.brutus;

//*****************************************************************************
//*** Class Entity                                                            *
//*** Base class holding the data common to all catalogued items.             *
//*****************************************************************************
class Entity
{
	//*****************************************************************************
	//*** Constants identifying the mode, the type of entity and the media.       *
	//*****************************************************************************
	static final int MODE_NEW				 = 1;
	static final int MODE_UPDATE				 = 2;
	static final int MODE_DELETE				 = 3;
	/**
	 * Type codes that subclass constructors store in id, for example 4 from Opera, so the type
	 * code is also the parent id of dependent rows.
	 */
	static final int ALBUM_IDENTIFIER 		= 1;
	static final int BOOK_IDENTIFIER  		= 2;
	static final int MOVIE_IDENTIFIER 		= 3;
	static final int OPERA_IDENTIFIER 		= 4;
	static final int SCORE_IDENTIFIER 		= 5;
	static final int TRACK_IDENTIFIER 		= 6;
	static final int SOFTWARE_IDENTIFIER		= 7;
	/**
	 * Media codes for setMedia, which stores any int without checking it against this list.
	 */
	static final int MEDIA_CD				= 1;
	static final int MEDIA_DVD				= 2;
	static final int MEDIA_VHS				= 3;
	static final int MEDIA_FILE			= 4;
	static final int MEDIA_OTHER 			= 5;

	//********************************
	//*** Class variables.          *
	//********************************
	int id, sequence, media;
	/**
	 * date is kept as text and is never parsed in this class.
	 */
	String title, location, comments, date;

	//************************************
	//*** Get and set primitive methods. *
	//************************************
	void setIdentifier(int id)				{this.id = id;}
	void setSequence(int sequence)			{this.sequence = sequence;}
	void setMedia(int media)				{this.media = media;}
	void setTitle(String title)				{this.title = title;}
	void setLocation(String location)		{this.location = location;}
	void setComments(String comments)		{this.comments = comments;}
	void setDate(String date)				{this.date = date;}	
	int getIdentifier()						{return id;}
	int getSequence()						{return sequence;}
	int getMedia() 						{return media;}
	String getTitle() 						{return title;}
	String getLocation()					{return location;}
	String getComments()					{return comments;}
	String getDate()						{return date;}
	
}
