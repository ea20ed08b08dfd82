/*
 * Collects book details in a modal Swing form and saves them through DBMEntity and DBMBook. The
 * constructor lays out a grid of labels and inputs, copies the Book's values into them in update
 * mode, and then shows itself, blocking until it is hidden. Each button press reaches
 * actionPerformed, which runs validateBook to set rc and then populateBook to copy the inputs into
 * the shared book before storing it. In new mode the form is cleared and stays open for the next
 * entry; update and delete close it only when the store calls report RC_OK.
 */
package com.britebex.brutus;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Modal dialog for entering a new book (mode 1) or for editing, updating or deleting an existing
 * one (mode 2). rc holds the last validation result, and 0 means the required fields are filled.
 */
public class BookDialog extends JDialog implements ActionListener {

    /**
     * Written by validateBook and read right after it by actionPerformed; a value of 1 stops the
     * save.
     */
    private int rc = 0;

	/**
	 * Supplies every label, button and list text by message number, so it must be created before
	 * the field initialisers below, which run in textual order.
	 */
	DBMMessenger	dbmMessenger = new DBMMessenger();
	
	Font	hdr1Font  = new Font("SansSerif", Font.BOLD, 16);
	Font	hdr2Font  = new Font("SansSerif", Font.BOLD, 12);
	Font	labelFont = new Font("SansSerif", Font.BOLD, 10);
	Color	lblColor  = new Color(204, 204, 102);
	Color	bttnColor = new Color(185, 255, 185);

	JLabel	titleLabel   = new JLabel(dbmMessenger.getMessage(26) + ": ");
	JLabel	authLabel    = new JLabel(dbmMessenger.getMessage(70) + ": ");
	JLabel  publLabel    = new JLabel(dbmMessenger.getMessage(98) + ": ");
	JLabel	dteLabel     = new JLabel(dbmMessenger.getMessage(43) + ": ");
	JLabel	pgCntLabel   = new JLabel(dbmMessenger.getMessage(71) + ": ");
	JLabel	mediaLabel   = new JLabel(dbmMessenger.getMessage(44) + ": ");
	JLabel	genreLabel   = new JLabel(dbmMessenger.getMessage(64) + ": ");
	JLabel	locLabel     = new JLabel(dbmMessenger.getMessage(45) + ": ");
	JLabel  commLabel    = new JLabel(dbmMessenger.getMessage(46) + ": ");

	/**
	 * The leading digit is the stored media code. populateBook parses the first character back,
	 * and update mode selects index code minus one, so entries must stay in code order and codes
	 * must stay single digits. For example "3 - ..." saves 3, and a stored 3 selects index 2.
	 */
	Object[] mediaOb = {"1 - " + dbmMessenger.getMessage(51),
	                    "2 - " + dbmMessenger.getMessage(52),
	                    "3 - " + dbmMessenger.getMessage(53),
	                    "4 - " + dbmMessenger.getMessage(0),
	                    "5 - " + dbmMessenger.getMessage(54)};

	/**
	 * Same scheme as mediaOb, for genre codes 1 to 6.
	 */
	Object[] genreOb = {"1 - " + dbmMessenger.getMessage(72),
						"2 - " + dbmMessenger.getMessage(73),
						"3 - " + dbmMessenger.getMessage(74),
						"4 - " + dbmMessenger.getMessage(75),
						"5 - " + dbmMessenger.getMessage(76),
						"6 - " + dbmMessenger.getMessage(54)};

	JTextField	titleTF   = new JTextField();
	JTextField	authTF    = new JTextField();
	JTextField	publTF    = new JTextField();
	JTextField	dteTF     = new JTextField();
	JTextField	pgCntTF   = new JTextField();
	JTextField	locTF     = new JTextField();
	/**
	 * Built in the constructor after the mode check, so it stays null for an unsupported mode.
	 */
	JTextArea	commTA;

	JComboBox	mediaCB   = new JComboBox(mediaOb);
	JComboBox	genreCB   = new JComboBox(genreOb);

	JButton		newButton = new JButton(dbmMessenger.getMessage(56));
	JButton		updButton = new JButton(dbmMessenger.getMessage(57));
	JButton		delOButton= new JButton(dbmMessenger.getMessage(58));	
	JButton		retButton = new JButton(dbmMessenger.getMessage(59));
	/**
	 * The caller's Book, filled in place by populateBook; in new mode the same object is stored
	 * again for every entry.
	 */
	Book		book;
	
	/**
	 * Overwrites only position, span and weight on the shared constraints object, so each caller
	 * sets fill and anchor afterwards. Reusing the object works because
	 * GridBagLayout.setConstraints keeps its own copy.
	 */
	void buildConstraints(GridBagConstraints gbc,
						  int gx, int gy, int gw, int gh, double wx, double wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}
	
	// mode 1 = new book, mode 2 = edit existing book
	BookDialog(Frame owner, Book book, int mode) {
		// Modal, so the setVisible(true) at the end of this constructor does not return until the
		// dialog is hidden.
		super(owner, true);

		// Any other mode returns before layout, so the dialog is never filled or shown.
		if (mode == Entity.MODE_NEW || mode == Entity.MODE_UPDATE) this.book = book;
		else return;
						
		setSize(560, 300);
		setTitle(dbmMessenger.getMessage(33));
		
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		JPanel pane = new JPanel();
		pane.setLayout(gb);
		
		commTA = new JTextArea(5,50);
		commTA.setFont(hdr2Font);
		JScrollPane sp = new JScrollPane(commTA,
        							     JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
		        					     JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );

		// Row == 0
		buildConstraints(gbc, 0, 0, 1, 1, 25.0, 5.0);
		// Each of the four buttons gets weightx 25, so the four grid columns share spare width
		// equally for every later row. Weighty 5 in column 0 gives each row a small share of spare
		// height.
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		newButton.setFont(hdr1Font);
		newButton.addActionListener(this);
		// Only one side is enabled: new for mode 1, or update and delete for mode 2.
		if (mode != Entity.MODE_NEW) newButton.setEnabled(false);
		gb.setConstraints(newButton, gbc);
		pane.add(newButton);
		buildConstraints(gbc, 1, 0, 1, 1, 25.0, 0.0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		updButton.setFont(hdr1Font);
		updButton.addActionListener(this);
		if (mode != Entity.MODE_UPDATE) updButton.setEnabled(false);
		gb.setConstraints(updButton, gbc);
		pane.add(updButton);
		buildConstraints(gbc, 2, 0, 1, 1, 25.0, 0.0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		delOButton.setFont(hdr1Font);
		delOButton.addActionListener(this);
		if (mode != Entity.MODE_UPDATE) delOButton.setEnabled(false);
		gb.setConstraints(delOButton, gbc);
		pane.add(delOButton);
		buildConstraints(gbc, 3, 0, 1, 1, 25.0, 0.0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		retButton.setFont(hdr1Font);
		retButton.addActionListener(this);
		gb.setConstraints(retButton, gbc);
		pane.add(retButton);
		
		// Row == 1
		buildConstraints(gbc, 0, 1, 1, 1, 0.0, 5.0);
		gbc.fill = GridBagConstraints.NONE;
		// LINE_END pushes each label against its field, which spans the remaining three columns.
		gbc.anchor = GridBagConstraints.LINE_END;
		titleLabel.setFont(hdr2Font);
		gb.setConstraints(titleLabel, gbc);
		pane.add(titleLabel);
		buildConstraints(gbc, 1, 1, 3, 1, 0.0, 0.0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		titleTF.setFont(hdr2Font);
		gb.setConstraints(titleTF, gbc);
		pane.add(titleTF);
		if (mode == Entity.MODE_UPDATE) titleTF.setText(book.getTitle());

		// Row == 2
		buildConstraints(gbc, 0, 2, 1, 1, 0.0, 5.0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		authLabel.setFont(hdr2Font);
		gb.setConstraints(authLabel, gbc);
		pane.add(authLabel);
		buildConstraints(gbc, 1, 2, 3, 1, 0.0, 0.0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		authTF.setFont(hdr2Font);
		gb.setConstraints(authTF, gbc);
		pane.add(authTF);
		if (mode == Entity.MODE_UPDATE) authTF.setText(book.getAuthor());
		
		// Row == 3
		buildConstraints(gbc, 0, 3, 1, 1, 0.0, 5.0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		publLabel.setFont(hdr2Font);
		gb.setConstraints(publLabel, gbc);
		pane.add(publLabel);
		buildConstraints(gbc, 1, 3, 3, 1, 0.0, 0.0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		publTF.setFont(hdr2Font);
		gb.setConstraints(publTF, gbc);
		pane.add(publTF);
		if (mode == Entity.MODE_UPDATE) publTF.setText(book.getPublisher());
		
		// Row == 4
		buildConstraints(gbc, 0, 4, 1, 1, 0.0, 5.0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		dteLabel.setFont(hdr2Font);
		gb.setConstraints(dteLabel, gbc);
		pane.add(dteLabel);
		buildConstraints(gbc, 1, 4, 3, 1, 0.0, 0.0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		dteTF.setFont(hdr2Font);
		gb.setConstraints(dteTF, gbc);
		pane.add(dteTF);
		if (mode == Entity.MODE_UPDATE) dteTF.setText(book.getDate());
				
		// Row == 5
		buildConstraints(gbc, 0, 5, 1, 1, 0.0, 5.0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		pgCntLabel.setFont(hdr2Font);
		gb.setConstraints(pgCntLabel, gbc);
		pane.add(pgCntLabel);
		buildConstraints(gbc, 1, 5, 3, 1, 0.0, 0.0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		pgCntTF.setFont(hdr2Font);
		gb.setConstraints(pgCntTF, gbc);
		pane.add(pgCntTF);
		if (mode == Entity.MODE_UPDATE) pgCntTF.setText(book.getPageCount() + "");

		// Row == 6
		buildConstraints(gbc, 0, 6, 1, 1, 0.0, 5.0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		locLabel.setFont(hdr2Font);
		gb.setConstraints(locLabel, gbc);
		pane.add(locLabel);
		buildConstraints(gbc, 1, 6, 3, 1, 0.0, 0.0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		locTF.setFont(hdr2Font);
		gb.setConstraints(locTF, gbc);
		pane.add(locTF);
		if (mode == Entity.MODE_UPDATE) locTF.setText(book.getLocation());

		// Row == 7
		buildConstraints(gbc, 0, 7, 1, 1, 0.0, 5.0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		mediaLabel.setFont(hdr2Font);
		gb.setConstraints(mediaLabel, gbc);
		pane.add(mediaLabel);
		buildConstraints(gbc, 1, 7, 1, 1, 0.0, 0.0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		mediaCB.setFont(hdr2Font);
		mediaCB.setEditable(false);
		gb.setConstraints(mediaCB, gbc);
		pane.add(mediaCB);
		// Media code n selects list entry n-1, matching the digit prefixes in mediaOb; a code of 1
		// selects the first entry.
		if (mode == Entity.MODE_UPDATE) mediaCB.setSelectedIndex(book.getMedia()-1);

		buildConstraints(gbc, 2, 7, 1, 1, 0.0, 0.0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		genreLabel.setFont(hdr2Font);
		gb.setConstraints(genreLabel, gbc);
		pane.add(genreLabel);
		buildConstraints(gbc, 3, 7, 1, 1, 0.0, 0.0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		genreCB.setFont(hdr2Font);
		genreCB.setEditable(false);
		gb.setConstraints(genreCB, gbc);
		pane.add(genreCB);
		if (mode == Entity.MODE_UPDATE) genreCB.setSelectedIndex(book.getGenre()-1);

		// Row == 8
		buildConstraints(gbc, 0, 8, 4, 1, 0.0, 5.0);
		// The comments heading spans all four columns and is centred above the text area.
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		commLabel.setFont(hdr2Font);
		gb.setConstraints(commLabel, gbc);
		pane.add(commLabel);

		// Row == 9 (fills in remainder of dialog)
		buildConstraints(gbc, 0, 9, 4, 1, 0.0, 25.0);
		// Weighty 25, against 5 for each earlier row, gives most of any extra height to the
		// comments area.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gb.setConstraints(sp, gbc);
		pane.add(sp);
		if (mode == Entity.MODE_UPDATE) commTA.append(book.getComments());

		setContentPane(pane);
		// Blocks here until a button hides the dialog, because the dialog is modal.
		setVisible(true);
	}

	/**
	 * Dispatches on the source object's identity. Disabled buttons send no events, so the mode
	 * decides which branches can run.
	 */
	public void actionPerformed(ActionEvent evt) {
	
		Object	btn  = evt.getSource();
		
		if (btn == newButton) {
		
			// A failed validation leaves rc at 1 and the form untouched, so the user can correct
			// it and press again.
			validateBook();
			if (rc != 0 ) return;
			populateBook();
			// The entity row is written before the book row. After both, the form clears but the
			// dialog stays open for another book.
			DBMEntity entity = new DBMEntity();
			entity.storeEntity(book);
			
			DBMBook bk = new DBMBook();
			bk.storeBook(book);
			
			resetDialog();

		} else if (btn == updButton) {
		
			validateBook();
			if (rc != 0 ) return;
		
			populateBook();
			DBMEntity entity = new DBMEntity();
			// The book row is replaced rather than edited: it is deleted by identifier and
			// sequence, then stored again from the new values.
			entity.updateEntity(book);		
			
			DBMBook bk = new DBMBook();
			bk.deleteBook(book.getIdentifier(), book.getSequence());
			
			bk.storeBook(book);

			// The codes read here are the ones left by updateEntity and by the final storeBook
			// call.
			if ((entity.DBMEntityRC == DBM.RC_OK) &&
				(bk.DBMBookRC == DBM.RC_OK))
				setVisible(false);	// reset dialog visible status
									// only if no error occcured.

		} else if (btn == delOButton) {

			String bktitle = book.getTitle();
			
			// showConfirmDialog offers yes, no and cancel; only yes deletes.
			int option = JOptionPane.showConfirmDialog(null,
											  dbmMessenger.getMessage(137) + " " +
											  bktitle + " " + 
											  dbmMessenger.getMessage(139) + "?");

			if (option == JOptionPane.YES_OPTION) {

				DBMEntity entity = new DBMEntity();
				entity.deleteEntity(book);
				// On a failed delete the dialog stays open and no success message is shown.
				if (entity.DBMEntityRC == DBM.RC_OK) {
					JOptionPane.showMessageDialog(null,
												  bktitle + " " + 
												  dbmMessenger.getMessage(138) + ".");
					setVisible(false);	// reset dialog visible status
										// only if no error occcured.
				}
			}

		} else if (btn == retButton) {
			// Closes without saving anything typed.
			setVisible(false);
			}

	}
	
	/**
	 * Only title and location are required, and they are checked in that order. The first empty
	 * one shows an error naming the field, sets rc to 1 and stops. Text made only of spaces is not
	 * equal to the empty string, so it passes.
	 */
	public void validateBook() {
	
		DBMMessenger dbmMessenger = new DBMMessenger();
		String ermessage = dbmMessenger.getMessage(60);
		String fieldText;
		
		// Cleared on every call so that an earlier failure cannot block a later valid save.
		rc = 0;
			
		// Is title present?
		fieldText = titleTF.getText();
		if (fieldText.equals("") || fieldText == null) {
			JOptionPane.showMessageDialog(null,
				dbmMessenger.getMessage(26) + ": " + ermessage, ermessage,
    		    JOptionPane.ERROR_MESSAGE);
      		titleTF.setCaretPosition(0);
      		rc = 1;
      		return;
    	}
        	    
		// Is location present?
		fieldText = locTF.getText();
		if (fieldText.equals("") || fieldText == null) {
			JOptionPane.showMessageDialog(null,
				dbmMessenger.getMessage(45) + ": " + ermessage, ermessage,
    		    JOptionPane.ERROR_MESSAGE);
      		locTF.setCaretPosition(0);
      		rc = 1;
      		return;
    	}			
		}

	/**
	 * Copies every input into book. The media and genre codes come from the digit before the list
	 * text, so "2 - ..." gives 2.
	 */
	public void populateBook() {
		book.setTitle(titleTF.getText());
		book.setAuthor(authTF.getText());
		book.setPublisher(publTF.getText());
		book.setDate(dteTF.getText());
		try {
			// Empty or non-numeric text, such as "12a", shows an error and leaves the book's
			// previous page count in place. The caller goes on to store the book anyway.
			book.setPageCount(Integer.parseInt(pgCntTF.getText()));
		} catch (NumberFormatException nfex) {
			String ermessage = dbmMessenger.getMessage(71);
			JOptionPane.showMessageDialog(null,
				dbmMessenger.getMessage(77), ermessage,	JOptionPane.ERROR_MESSAGE);
		}
		book.setLocation(locTF.getText());
		String mediaString = (String) mediaCB.getSelectedItem();
		book.setMedia(Integer.parseInt(mediaString.substring(0, 1)));
		String genreString = (String) genreCB.getSelectedItem();
		book.setGenre(Integer.parseInt(genreString.substring(0, 1)));
		book.setComments(commTA.getText());		
	}
	
	/**
	 * Clears every input and moves both lists back to their first entries, ready for the next new
	 * book.
	 */
	public void resetDialog() {
		titleTF.setText("");
		locTF.setText("");
		authTF.setText("");
		publTF.setText("");
		dteTF.setText("");
		pgCntTF.setText("");
		commTA.setText("");
		// The next book starts with no page count of its own, not the stored one's.
		book.setPageCount(0);
		mediaCB.setSelectedItem(mediaOb[0]);
		genreCB.setSelectedItem(genreOb[0]);
	}
	
}
