/*
 * Opens a frame showing the HTML help page for the language stored under CURRENT_LANGUAGE. The
 * page is loaded from a file URL under the working directory's help folder into a read-only editor
 * pane. A BrutusLinkListener on that pane follows clicked links within it.
 */
package com.britebex.brutus;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class BrutusHelpPane {

	public BrutusHelpPane() {

		DBMMessenger dbmMessenger = new DBMMessenger();

		String title = (dbmMessenger.getMessage(4) + " - " + dbmMessenger.getMessage(30));

        JFrame frame = new JFrame(title);

		frame.setBackground(Color.white);
		Container contentPane = frame.getContentPane();

		/* Get the user's current language setting */
		/* --------------------------------------- */
		BrutusConfig brutusConfig = new BrutusConfig();
		brutusConfig.retrieveOption(BrutusConfig.CURRENT_LANGUAGE);

        // With language "en" this gives BrutusHelp_en.html. If no option row exists, stringValue
        // stays null and the name becomes BrutusHelp_null.html.
        String helpFile = "BrutusHelp_" + brutusConfig.stringValue + ".html";

        try {

        	String userDir = System.getProperty("user.dir");
        	String fileSep = System.getProperty("file.separator");

        	System.out.println("helpFile = file:///" + userDir + fileSep +
        					   					"help" + fileSep +
								   				helpFile);

        	// The constructor loads the page at once and throws if the file cannot be read; the
        	// catch shows that failure in an error dialog.
        	JEditorPane editorPane = new JEditorPane(
        								"file:///" + userDir + fileSep +
        												"help" + fileSep +
														helpFile);

			editorPane.setEditable(false);

    		editorPane.addHyperlinkListener(new
                    BrutusLinkListener(frame, editorPane));

    		contentPane.add(new JScrollPane(editorPane));

        } catch(Exception e) {
        	JOptionPane.showMessageDialog(null, e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
        }

        // If loading failed, the failure was shown and the frame opens with an empty content pane.
        frame.setSize(780, 480);
        frame.setVisible(true);
    }
}
