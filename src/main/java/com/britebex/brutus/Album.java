/*
 * Holds an album record: an orchestra name, a conductor name and track names kept in the order
 * they were added to a Vector, on top of the MusicalWork fields.
 */
package com.britebex.brutus;

import java.util.Vector;

public class Album extends MusicalWork {

	String		orchestra, conductor;
	Vector		trackList = new Vector();

	
	Album() {
		// Tags the record with the album entity kind.
		id = Entity.ALBUM_IDENTIFIER;
	}
	
/* Record Modification methods *//*-----------------------------------------*/
/*-----------------------------------------*/

	public void setOrchestra(String name) {
		orchestra = name;
	}
	
	public void setConductor(String name) {
		conductor = name;
	}
	
	public void addTrack(String name) {
		trackList.addElement(name);
	}


/* Record Retrieval methods *//*-----------------------------------------*/
/*-----------------------------------------*/

	public String getOrchestra() {
		return orchestra;
	}

	public String getConductor() {
		return conductor;
	}

}
