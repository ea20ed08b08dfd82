package com.britebex.brutus;

import java.awt.Frame;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

// A simple hyperlink listener that follows activated links
// inside the help pane.
class BrutusLinkListener implements HyperlinkListener {

	Frame frame;
	JEditorPane pane;

	public BrutusLinkListener(Frame frame, JEditorPane pane) {
		this.frame = frame;
		this.pane = pane;
	}

	/**
	 * Only ACTIVATED events follow a link, so hover enter and exit events are ignored.
	 */
	public void hyperlinkUpdate(HyperlinkEvent event) {

		HyperlinkEvent.EventType eventType = event.getEventType();
    	final URL url = event.getURL();

    	if (eventType != HyperlinkEvent.EventType.ENTERED
    			&& eventType == HyperlinkEvent.EventType.ACTIVATED) {

    		// Note: We can't change the pane's page synchronously
    		// inside the notification method. Instead, we queue the
    		// request on the event thread associated with the pane.
    		Runnable runner = new Runnable() {
				public void run() {
					// The current document is captured before loading so that a failed setPage can
					// restore it.
					Document doc = pane.getDocument();
					try {
						pane.setPage(url);
					} catch(IOException ioe){
						JOptionPane.showMessageDialog(frame, "Error following link", "Invalid link", JOptionPane.ERROR_MESSAGE);
						// After failure, set the document back to the original document
						pane.setDocument(doc);
					}
				}
			};
			SwingUtilities.invokeLater(runner);
    	}
	}
}
