/*
 * Builds a modal Swing form for one movie record: text fields, media and genre combo boxes, a
 * one-column cast table, a one-column track table and a comments area, with all labels taken from
 * DBMMessenger message numbers. The constructor lays everything out in a four-column
 * GridBagLayout, fills it from the Movie in update mode, and then shows the dialog. Button presses
 * go through actionPerformed, which edits the tables or runs validateMovie, then populateMovie,
 * then the DBM store, update or delete calls. The shared rc flag carries the validation result
 * between these calls, and the movie field is the object that gets written.
 */
package com.britebex.brutus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Modal dialog for entering a new movie (mode 1) or editing or deleting an existing one (mode 2),
 * together with its cast and track lists. It writes through the DBM classes when New, Update or
 * Delete is pressed.
 */
public class MovieDialog extends JDialog implements ActionListener {

// Instance variables.
// ----------------------------
  private int rc = 0;
  DBMMessenger dbmMessenger = new DBMMessenger();
  Font hdr1Font  = new Font("SansSerif", Font.BOLD, 16);
  Font hdr2Font  = new Font("SansSerif", Font.BOLD, 12);
  Font labelFont = new Font("SansSerif", Font.BOLD, 10);
  Color lblColor = new Color(204,204,102);
  Color bttnColor = new Color(185,255,185);
  JLabel titleLabel = new JLabel(dbmMessenger.getMessage(26) + ": ");
  JLabel dirLabel = new JLabel(dbmMessenger.getMessage(24) + ": ");
  JLabel dteLabel = new JLabel(dbmMessenger.getMessage(43) + ": ");
  JLabel mediaLabel = new JLabel(dbmMessenger.getMessage(44) + ": ");
  JLabel tracksLabel = new JLabel(dbmMessenger.getMessage(10) + ": ");
  JLabel locLabel = new JLabel(dbmMessenger.getMessage(45) + ": ");
  JLabel commLabel = new JLabel(dbmMessenger.getMessage(46) + ": ");
  JLabel castLabel = new JLabel(dbmMessenger.getMessage(47) + ": ");
  JLabel genreLabel = new JLabel(dbmMessenger.getMessage(64) + ": ");
  
  /**
   * Each entry starts with its one-digit code, which populateMovie parses back into the number
   * stored on the movie, so the codes must stay single digits and in this order.
   */
  Object mediaOb[] = {"1 - " + dbmMessenger.getMessage(51),"2 - " + dbmMessenger.getMessage(52),"3 - " + dbmMessenger.getMessage(53),"4 - " + dbmMessenger.getMessage(0),"5 - " + dbmMessenger.getMessage(54)};
  /**
   * Same code-prefix scheme as mediaOb; index i holds code i+1 (for example, index 4 is "5 -
   * ...").
   */
  Object genreOb[] = {"1 - " + dbmMessenger.getMessage(78),"2 - " + dbmMessenger.getMessage(79),"3 - " + dbmMessenger.getMessage(80),"4 - " + dbmMessenger.getMessage(81),"5 - " + dbmMessenger.getMessage(73),"6 - " + dbmMessenger.getMessage(82),"7 - " + dbmMessenger.getMessage(54)};
  
  JTextField titleTF = new JTextField();
  JTextField dirTF = new JTextField();
  JTextField dteTF = new JTextField();
  JTextField locTF = new JTextField();
  JTextArea commTA; 
  JComboBox mediaCB = new JComboBox(mediaOb);
  JComboBox genreCB = new JComboBox(genreOb);

  JButton addButton = new JButton(dbmMessenger.getMessage(55));
  JButton delButton = new JButton(dbmMessenger.getMessage(112));
  JButton newButton = new JButton(dbmMessenger.getMessage(56));
  JButton updButton = new JButton(dbmMessenger.getMessage(57));
  JButton delOButton = new JButton(dbmMessenger.getMessage(58));
  JButton retButton = new JButton(dbmMessenger.getMessage(59));
  JButton trkButton = new JButton(dbmMessenger.getMessage(62)); 
  JButton dtrButton = new JButton(dbmMessenger.getMessage(113)); 
  
  /**
   * Backing rows for the cast table; each row is a one-element Vector holding the artist name.
   */
  Vector   rowData;
  /**
   * Scratch vector reused by the constructor, addRow, actionPerformed, populateMovie and
   * resetDialog; it holds no lasting state between calls.
   */
  Vector   row;
  Vector   colNames; 
  JTable   artistTable;
  /**
   * Last row picked in the cast table, kept by the selection listener and read by deleteRow.
   */
  int 	   selectedArtistRow;
  
  Vector   trackData;
  Vector   track;
  Vector   trkColumns;
  JTable   trackTable;
  /**
   * Last row picked in the track table, read by deleteTrack.
   */
  int 	   selectedTrackRow;
  
  /**
   * The record being edited; the constructor sets it in either mode and populateMovie overwrites
   * its fields before any store.
   */
  Movie      movie;


  /**
   * Sets only grid position, span and weights; the shared GridBagConstraints keeps its previous
   * fill and anchor, so each caller sets those after calling this.
   */
  void buildConstraints (GridBagConstraints gbc,
                         int x, int y, int w, int h, 
                         double wx, double wy) {
     gbc.gridx = x;
     gbc.gridy = y;
     gbc.gridwidth = w;
     gbc.gridheight = h;
     gbc.weightx = wx;
     gbc.weighty = wy;
  }

  /**
   * mode 1 opens an empty form for a new movie and mode 2 loads lMovie for editing. Any other
   * value returns before any content is built, so the dialog is never shown.
   */
  MovieDialog(Frame  parent, Movie lMovie, int mode) {
     // The true flag makes the dialog modal, so setVisible(true) at the end of the constructor
     // blocks until the dialog is hidden by Return, a successful update or a delete.
     super(parent, true);

     // In new mode lMovie is still stored, because populateMovie later fills that same object
     // before it is written.
     if ((mode == Entity.MODE_NEW) || (mode == Entity.MODE_UPDATE)) {
       movie = lMovie;
	   
         setSize(560, 600);
         setTitle(dbmMessenger.getMessage(34));

     }
     else {
        return;
     }
	 
   
// Build panel.

   // Use GridBagLayout for panel.
   GridBagLayout gbLayout = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
         // Create a panel.
         // You must set the layout manager of the panel
         // to your GridBagLayout.
         JPanel panel = new JPanel();
         panel.setLayout(gbLayout);

         // y position
         int y2 = 0;

         // Create table model and populate data to fill.
		 rowData = new Vector();
		 // The single column heading for the cast table.
		 colNames = new Vector();
		 colNames.addElement(dbmMessenger.getMessage(25)); 

		 if (mode == Entity.MODE_NEW) {
			 // Add initialised row for new movie
             for (int x = 0; x < 6; x++) {	
                 // New mode starts with six blank cast rows to type into; populateMovie skips
                 // blank rows, so unused ones never become artists.
                 row = new Vector();
		         row.add(0,"");
			     rowData.add(row);
             }			 
		 }
		 else if (mode == Entity.MODE_UPDATE) {
		     // Add data rows for disc artists.
             for (int f = 0; f < movie.artistList.size(); f++) {
                 row = new Vector();
				 Vector anArtistRow = (Vector)movie.artistList.get(f);  
		         // Only element 1 of each stored artist row, the name, is shown; elements 0 and 2
		         // are not loaded into the table.
		         row.add(0,anArtistRow.get(1));
                 rowData.add(row);
             }				 
		 }

		 
		 
		 // Create the table with the model and apply some visual
	     // effects to it.
	     artistTable = new JTable(rowData, colNames);
	     artistTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	     ListSelectionModel rowSM = artistTable.getSelectionModel();
         // Add ListSelectionEvent listener.
         rowSM.addListSelectionListener(new ListSelectionListener() {
             public void valueChanged(ListSelectionEvent e) {
                 // Intermediate events during a drag are ignored; only the settled selection is
                 // recorded.
                 if (e.getValueIsAdjusting()) return;
                 ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                 // An empty selection, such as after a full table refresh, disables the delete
                 // button so deleteRow is not run without a current pick.
                 if (lsm.isSelectionEmpty()) {
					 delButton.setEnabled(false);
                 } else { 
                     selectedArtistRow = lsm.getMinSelectionIndex();
                     delButton.setEnabled(true);
			     } }});	 
	     // Width 500 against 100 for the track table; both panes still stretch to their full
	     // four-column span through fill BOTH.
	     artistTable.setPreferredScrollableViewportSize(new Dimension(500, 70));
	     artistTable.setFont(labelFont);
         // Instantiate scrollpane and add table to it.
		 JScrollPane artistPane = new JScrollPane( artistTable );
	
		 
		 
         // Create table model and populate data to fill.
		 trackData = new Vector();
		 trkColumns = new Vector();
		 trkColumns.addElement(dbmMessenger.getMessage(61)); 

		 if (mode == Entity.MODE_NEW) {
			 // Add initialised row for new movie
             for (int x = 0; x < 5; x++) {	
                 // New mode starts with five blank track rows.
                 track = new Vector();
		         track.add(0,"");
			     trackData.add(track);
             }			 
		 }
		 else if (mode == Entity.MODE_UPDATE) {
		     // Add data rows for disc tracks.
             for (int f = 0; f < movie.trackList.size(); f++) {
                 track = new Vector();
		         // Track list entries are used directly as cell values; populateMovie later casts
		         // them back to String.
		         track.add(0,movie.trackList.get(f));
                 trackData.add(track);
             }				 
		 }
		 
		 // Create the table with the model and apply some visual
	     // effects to it.
	     trackTable = new JTable(trackData, trkColumns);
	     trackTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	     ListSelectionModel rowSM2 = trackTable.getSelectionModel(); 
         // Add ListSelectionEvent listener.
         rowSM2.addListSelectionListener(new ListSelectionListener() {
             public void valueChanged(ListSelectionEvent e) {
                 if (e.getValueIsAdjusting()) return;
                 ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                 if (lsm.isSelectionEmpty()) {
					 dtrButton.setEnabled(false);
                 } else { 
                     selectedTrackRow = lsm.getMinSelectionIndex();
                     dtrButton.setEnabled(true);
                 }}});				 
	     trackTable.setPreferredScrollableViewportSize(new Dimension(100, 70));
	     trackTable.setFont(labelFont);
         // Instantiate scrollpane and add table to it.
		 JScrollPane trackPane = new JScrollPane( trackTable );
	
		 
		 // Five rows by fifty columns is only the preferred size; the scroll pane shows a vertical
		 // bar always and never a horizontal one, so long lines wrap out of view.
		 commTA = new JTextArea(5, 50);
	     commTA.setFont(hdr2Font);
         // Instantiate scrollpane and add text area to it.
		 JScrollPane commPane = new JScrollPane(commTA, 
								ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, 
								ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		 
		 
		 
         // Add buttons here.
         // Row 1
         // Column 1
         buildConstraints(gbc,0,y2,1,1,25,5);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.CENTER;
         newButton.setFont(hdr1Font);
         newButton.addActionListener(this);
           // Only one of New or Update/Delete is usable per mode, which keeps actionPerformed from
           // storing a duplicate or updating a movie that was never stored.
           if (mode != Entity.MODE_NEW) {newButton.setEnabled(false);}
         gbLayout.setConstraints(newButton,gbc);
         panel.add(newButton);
         // Column 2
         buildConstraints(gbc,1,y2,1,1,25,0);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.CENTER;
         updButton.setFont(hdr1Font);
         updButton.addActionListener(this);
           if (mode != Entity.MODE_UPDATE) {updButton.setEnabled(false);}
         gbLayout.setConstraints(updButton,gbc);
         panel.add(updButton);
         // Column 3
         buildConstraints(gbc,2,y2,1,1,25,0);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.CENTER;
         delOButton.setFont(hdr1Font);
         delOButton.addActionListener(this);
           if (mode != Entity.MODE_UPDATE) {delOButton.setEnabled(false);}
         gbLayout.setConstraints(delOButton,gbc);
         panel.add(delOButton);
         buildConstraints(gbc,3,y2,1,1,25,0);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.CENTER;
         retButton.setFont(hdr1Font);
         retButton.addActionListener(this);
             gbLayout.setConstraints(retButton,gbc);
             panel.add(retButton);

         // Row 2
         buildConstraints(gbc,0,++y2,1,1,0,5);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.LINE_END;
         titleLabel.setFont(hdr2Font);
         gbLayout.setConstraints(titleLabel,gbc);
         panel.add(titleLabel);
         // Span 3 lets the field fill columns 1 to 3, next to the label in column 0.
         buildConstraints(gbc,1,y2,3,1,0,0);
         gbc.fill = GridBagConstraints.BOTH; 
         gbc.anchor = GridBagConstraints.CENTER;
         titleTF.setFont(hdr2Font);
         gbLayout.setConstraints(titleTF,gbc);
         panel.add(titleTF);
      		 if (mode == Entity.MODE_UPDATE) {
		         titleTF.setText(movie.getTitle());
             }

         // Row 3
         buildConstraints(gbc,0,++y2,1,1,0,5);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.LINE_END;
         dirLabel.setFont(hdr2Font);
         gbLayout.setConstraints(dirLabel,gbc);
         panel.add(dirLabel);
         buildConstraints(gbc,1,y2,3,1,0,0);
         gbc.fill = GridBagConstraints.BOTH; 
         gbc.anchor = GridBagConstraints.CENTER;
         dirTF.setFont(hdr2Font);
         gbLayout.setConstraints(dirTF,gbc);
         panel.add(dirTF);
      		 if (mode == Entity.MODE_UPDATE) {
		         dirTF.setText(movie.getDirector());
             }

         // Row 4
         buildConstraints(gbc,0,++y2,1,1,0,5);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.LINE_END;
         dteLabel.setFont(hdr2Font);
         gbLayout.setConstraints(dteLabel,gbc);
         panel.add(dteLabel);
         buildConstraints(gbc,1,y2,3,1,0,0);
         gbc.fill = GridBagConstraints.BOTH; 
         gbc.anchor = GridBagConstraints.CENTER;
         dteTF.setFont(hdr2Font);
         gbLayout.setConstraints(dteTF,gbc);
         panel.add(dteTF);
      		 if (mode == Entity.MODE_UPDATE) {
		         dteTF.setText(movie.getDate());
             }

         // Row 5
         buildConstraints(gbc,0,++y2,1,1,0,5);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.LINE_END;
         locLabel.setFont(hdr2Font);
         gbLayout.setConstraints(locLabel,gbc);
         panel.add(locLabel);
         buildConstraints(gbc,1,y2,3,1,0,0);
         gbc.fill = GridBagConstraints.BOTH; 
         gbc.anchor = GridBagConstraints.CENTER;
         locTF.setFont(hdr2Font);
         gbLayout.setConstraints(locTF,gbc);
         panel.add(locTF);
      		 if (mode == Entity.MODE_UPDATE) {
		         locTF.setText(movie.getLocation());
             }

         // Row 6
         buildConstraints(gbc,0,++y2,1,1,0,5);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.LINE_END;
         mediaLabel.setFont(hdr2Font);
         gbLayout.setConstraints(mediaLabel,gbc);
         panel.add(mediaLabel);
         buildConstraints(gbc,1,y2,1,1,0,0);
         gbc.fill = GridBagConstraints.BOTH; 
         gbc.anchor = GridBagConstraints.CENTER;
         mediaCB.setFont(hdr2Font);  
         mediaCB.setEditable(false);
         gbLayout.setConstraints(mediaCB,gbc);
         panel.add(mediaCB);
      		 if (mode == Entity.MODE_UPDATE) {
		         // Media code n is shown at index n-1 (code 3 selects "3 - ..."), so the stored
		         // code must lie between 1 and 5 for this call to select a valid item.
		         mediaCB.setSelectedIndex(movie.getMedia() - 1);
             }
         buildConstraints(gbc,2,y2,1,1,0,0);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.LINE_END;
         genreLabel.setFont(hdr2Font);
         gbLayout.setConstraints(genreLabel,gbc);
         panel.add(genreLabel);
         buildConstraints(gbc,3,y2,1,1,0,0);
         gbc.fill = GridBagConstraints.BOTH; 
         gbc.anchor = GridBagConstraints.CENTER;
         genreCB.setFont(hdr2Font);  
         genreCB.setEditable(false);
         gbLayout.setConstraints(genreCB,gbc);
         panel.add(genreCB);
      		 if (mode == Entity.MODE_UPDATE) {
		         // Same code-to-index mapping as media, with codes 1 to 7.
		         genreCB.setSelectedIndex(movie.getGenre() - 1);
             }

         // Row 7
         buildConstraints(gbc,0,++y2,4,1,0,5);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.CENTER;
         castLabel.setFont(hdr2Font);
         gbLayout.setConstraints(castLabel,gbc);
         panel.add(castLabel);

         // Row 8
         buildConstraints(gbc,0,++y2,4,1,0,25);
         gbc.fill = GridBagConstraints.BOTH; 
         gbc.anchor = GridBagConstraints.CENTER;
         gbLayout.setConstraints(artistPane,gbc);
         panel.add(artistPane);

         // Row 9
         buildConstraints(gbc,0,++y2,2,1,0,5);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.CENTER;
         addButton.setFont(hdr1Font);
         addButton.addActionListener(this);
         gbLayout.setConstraints(addButton,gbc);
         panel.add(addButton);
         // The add and delete buttons each span two of the four columns, so they sit centered in
         // the left and right halves.
         buildConstraints(gbc,2,y2,2,1,0,0);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.CENTER;
         delButton.setFont(hdr1Font);
         delButton.addActionListener(this);
         // The selection listeners enable the delete buttons once a row is picked.
         delButton.setEnabled(false);
         gbLayout.setConstraints(delButton,gbc);
         panel.add(delButton);

         // Row 10
         buildConstraints(gbc,0,++y2,4,1,0,5);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.CENTER;
         tracksLabel.setFont(hdr2Font);
         gbLayout.setConstraints(tracksLabel,gbc);
         panel.add(tracksLabel);

         // Row 11
         buildConstraints(gbc,0,++y2,4,1,0,25);
         gbc.fill = GridBagConstraints.BOTH; 
         gbc.anchor = GridBagConstraints.CENTER;
         gbLayout.setConstraints(trackPane,gbc);
         panel.add(trackPane);

         // Row 12
         buildConstraints(gbc,0,++y2,2,1,0,5);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.CENTER;
         trkButton.setFont(hdr1Font);
         trkButton.addActionListener(this);
         gbLayout.setConstraints(trkButton,gbc);
         panel.add(trkButton);
         // Track add and delete use the same two-column halves as the cast buttons in row 9.
         buildConstraints(gbc,2,y2,2,1,0,5);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.CENTER;
         dtrButton.setFont(hdr1Font);
         dtrButton.addActionListener(this);
         // Enabled later only by the track table's selection listener.
         dtrButton.setEnabled(false);
         gbLayout.setConstraints(dtrButton,gbc);
         panel.add(dtrButton);

         // Row 13
         buildConstraints(gbc,0,++y2,4,1,0,5);
         gbc.fill = GridBagConstraints.NONE; 
         gbc.anchor = GridBagConstraints.CENTER;
         commLabel.setFont(hdr2Font);
         gbLayout.setConstraints(commLabel,gbc);
         panel.add(commLabel);

         // Row 14
         buildConstraints(gbc,0,++y2,4,1,0,25);
         gbc.fill = GridBagConstraints.BOTH; 
         gbc.anchor = GridBagConstraints.CENTER;
         gbLayout.setConstraints(commPane,gbc);
         panel.add(commPane);
         		 if (mode == Entity.MODE_UPDATE) {
		             // append rather than setText, though the area is still empty at this point in
		             // construction.
		             commTA.append(movie.getComments());
                 }


   // set panel as content pane
         setContentPane(panel);

     // Because the dialog is modal, this call does not return until the dialog is hidden, so the
     // caller resumes only after the user is done.
     setVisible(true);
  }

  /**
   * Appends one blank editable row; the full data-changed event then makes JTable clear its
   * selection, which disables the delete button through the selection listener.
   */
  public void addRow (DefaultTableModel aModel) {
     row = new Vector();
     row.add(0,"");
     aModel.addRow(row);
     aModel.fireTableDataChanged( );  
  }
  
  public void deleteRow (DefaultTableModel aModel) {
     // Removes the row recorded by the selection listener, and later rows shift up by one; for
     // example, deleting row 2 of 6 leaves rows 0 to 4.
     aModel.removeRow(selectedArtistRow);
     aModel.fireTableDataChanged( );  
  }
  /**
   * Track version of addRow; the full refresh likewise clears the selection and disables the track
   * delete button.
   */
  public void addTrack (DefaultTableModel aModel) {
     track = new Vector();
     track.add(0,"");
     aModel.addRow(track);
     aModel.fireTableDataChanged( );  
  }
  
  public void deleteTrack (DefaultTableModel aModel) {
     // Removes the track row last picked in the track table.
     aModel.removeRow(selectedTrackRow);
     aModel.fireTableDataChanged( );  
  }
  

  /**
   * Routes each button by identity: the four table buttons only edit the table models, while New,
   * Update and Delete validate, copy the form into movie and write through the DBM classes.
   */
  public void actionPerformed(ActionEvent evt) {

      Object buttonPressed = evt.getSource();
	  
	  if (buttonPressed == addButton) {
	     DefaultTableModel aModel = (DefaultTableModel)artistTable.getModel( );  
	     addRow(aModel);
	  }
	  else if (buttonPressed == delButton) {
	     DefaultTableModel aModel = (DefaultTableModel)artistTable.getModel( );  
		 deleteRow(aModel);
	  }
	  else if (buttonPressed == trkButton) {
	     DefaultTableModel aModel = (DefaultTableModel)trackTable.getModel( );  
	     addTrack(aModel);
	  }
	  else if (buttonPressed == dtrButton) {
	     DefaultTableModel aModel = (DefaultTableModel)trackTable.getModel( );  
		 deleteTrack(aModel);
	  }
	  else if (buttonPressed == newButton) {
	     // validateMovie must run first because it is the only step that sets rc; populateMovie
	     // and the stores run only when it left rc at 0.
	     validateMovie();
		 if (rc == 0) {
		     populateMovie();
			 DBMEntity dbmEntity = new DBMEntity();
				 // The entity is stored before the movie, artist and track records, which are all
				 // keyed by movie.getIdentifier() and movie.getSequence().
				 dbmEntity.storeEntity(movie);
			 DBMMovie dbmMovie = new DBMMovie();
		         dbmMovie.storeMovie(movie);
			 DBMArtist dbmArtist = new DBMArtist();
		     for (int r1 = 0, n1 = movie.artistList.size(); r1 < n1; r1++) {
	             row = (Vector)movie.artistList.get(r1);
			     // Arguments are passed in the order element 1, element 2, element 0 of each row;
			     // rows built by populateMovie carry the name at 1 and empty strings at 0 and 2.
			     dbmArtist.storeArtist((String)row.get(1),(String)row.get(2),(String)row.get(0),movie.getIdentifier(),movie.getSequence()); 
		     }
			 DBMTrack dbmTrack = new DBMTrack();
		     for (int r2 = 0, n2 = movie.trackList.size(); r2 < n2; r2++) {
			     dbmTrack.storeTrack((String)movie.trackList.get(r2),movie.getIdentifier(),movie.getSequence());
		     }
			 // After a new movie is saved the dialog stays open with a cleared form, ready for the
			 // next entry.
			 resetDialog();
         }
		 else {rc = 0;}
     } 
	  else if (buttonPressed == updButton) {
	     validateMovie();
		 if (rc == 0) {
		     populateMovie();
			 DBMEntity dbmEntity = new DBMEntity();
				 dbmEntity.updateEntity(movie);
			 DBMMovie dbmMovie = new DBMMovie();
			     // The movie, artist and track records are replaced by deleting the existing ones
			     // for this identifier and sequence and then storing the current lists.
			     dbmMovie.deleteMovie(movie.getIdentifier(),movie.getSequence());
		         dbmMovie.storeMovie(movie);
			 DBMArtist dbmArtist = new DBMArtist();
			     dbmArtist.deleteArtist(movie.getIdentifier(),movie.getSequence());
		     for (int r1 = 0, n1 = movie.artistList.size(); r1 < n1; r1++) {
	             row = (Vector)movie.artistList.get(r1);
			     dbmArtist.storeArtist((String)row.get(1),(String)row.get(2),(String)row.get(0),movie.getIdentifier(),movie.getSequence()); 
		     }
			 DBMTrack dbmTrack = new DBMTrack();
			     dbmTrack.deleteTrack(movie.getIdentifier(),movie.getSequence());
		     for (int r2 = 0, n2 = movie.trackList.size(); r2 < n2; r2++) {
			     dbmTrack.storeTrack((String)movie.trackList.get(r2),movie.getIdentifier(),movie.getSequence());
		     }
			 // The dialog closes only when both the entity update and the movie store report
			 // RC_OK; artist and track results are not checked here.
			 if (dbmEntity.DBMEntityRC == DBM.RC_OK && dbmMovie.DBMMovieRC == DBM.RC_OK) {
		         setVisible(false);
			 }
         }
		 else {rc = 0;}
     }
	  else if (buttonPressed == delOButton) {
         // The prompt is built from message 137, the title and message 139; only YES goes on, and
         // NO, CANCEL or closing the box leave everything as it was.
         int answer = JOptionPane.showConfirmDialog(null, dbmMessenger.getMessage(137) +  " " + movie.getTitle() + " " + dbmMessenger.getMessage(139) + "?");
         if (answer == JOptionPane.YES_OPTION) {
		     DBMEntity dbmEntity = new DBMEntity();
		     dbmEntity.deleteEntity(movie);
			 // On any other return code the dialog stays open and no confirmation is shown.
			 if (dbmEntity.DBMEntityRC == DBM.RC_OK) {
		         JOptionPane.showMessageDialog(null,movie.getTitle() + " " +  dbmMessenger.getMessage(138) + ".");  
	             setVisible(false);
			 }
		 }
 	  }
	  else if ((buttonPressed == retButton)) {
	         // Hides the dialog without saving, which ends the blocking setVisible call in the
	         // constructor.
	         setVisible(false);
      }
	  
   	  
  }
  
  /**
   * Reports only the first empty required field, title before location, and sets rc to 1; when
   * both are filled rc is left unchanged, so it relies on actionPerformed having reset it to 0.
   */
  public void validateMovie() {
     DBMMessenger dbmMessageHandler = new DBMMessenger();
     String msgTitle = dbmMessageHandler.getMessage(60);
  
     if ((titleTF.getText().equals(""))||(titleTF.getText() == null)) {

        // The message text joins the field's label message with message 60, which also serves as
        // the box title.
        JOptionPane.showMessageDialog(null, dbmMessageHandler.getMessage(26) + ": " + msgTitle, msgTitle, JOptionPane.ERROR_MESSAGE);
        titleTF.setCaretPosition(0);
        rc = 1;
         }
         else if ((locTF.getText().equals(""))||(locTF.getText() == null)) {

        JOptionPane.showMessageDialog(null, dbmMessageHandler.getMessage(45) + ": " + msgTitle, msgTitle, JOptionPane.ERROR_MESSAGE);
        locTF.setCaretPosition(0);
        rc = 1;
         }
  } 

  /**
   * Copies every form value into movie, replacing its previous state; the artist and track lists
   * are cleared and rebuilt from the non-blank table rows.
   */
  public void populateMovie() {
    movie.setTitle(titleTF.getText());
    movie.setDirector(dirTF.getText());
    movie.setDate(dteTF.getText());
    movie.setLocation(locTF.getText());
	String comboSelect = (String)mediaCB.getSelectedItem();
	// Reads the leading digit of the selected item, so "4 - ..." stores 4.
	movie.setMedia(Integer.parseInt(comboSelect.substring(0,1)));
	comboSelect = (String)genreCB.getSelectedItem();
	movie.setGenre(Integer.parseInt(comboSelect.substring(0,1)));

	// A cell still being typed in is committed first, so its text is read with the rest.
	if (artistTable.isEditing()) artistTable.getCellEditor().stopCellEditing();
	if (trackTable.isEditing()) trackTable.getCellEditor().stopCellEditing();
	// Clearing first means rows deleted in the table also vanish from the movie.
	movie.artistList.clear();
	for (int ar = 0, na = artistTable.getRowCount(); ar < na; ar++) {
       String tblData = (String) artistTable.getValueAt(ar,0);
	   // Blank rows, such as the initial six, are skipped.
	   if (!tblData.equals("")) {
           // Each new artist row holds empty strings at 0 and 2 around the name at 1, matching the
           // index order used by storeArtist.
           row = new Vector();		
		      row.add(0,"");
			  row.add(1,tblData);
			  row.add(2,"");
           movie.addArtist(row);
	   }
    }

	movie.trackList.clear();
	for (int tr = 0, nt = trackTable.getRowCount(); tr < nt; tr++) {
       String tblData = (String) trackTable.getValueAt(tr,0);
	   // Blank track rows are skipped, so only typed tracks are stored.
	   if (!tblData.equals("")) {	
	      movie.addTrack(tblData);
		}
    }	

	movie.setComments(commTA.getText());
	

  } 
  
  /**
   * Returns the form to its new-movie state after a successful save; movie keeps the object that
   * was just stored.
   */
  public void resetDialog() {
         titleTF.setText("");
         dirTF.setText("");
         dteTF.setText("");
         locTF.setText("");
	     commTA.setText("");
		 // Selects the first item, code 1, in each combo box.
		 mediaCB.setSelectedItem(mediaOb[0]);
		 genreCB.setSelectedItem(genreOb[0]);
		 // Reset Table.
		 DefaultTableModel aModel = (DefaultTableModel)artistTable.getModel( );  
		 // A table that is already empty is left with no rows; otherwise it is emptied and
		 // refilled with six blank rows.
		 if (aModel.getRowCount() > 0) {
	         // Rows are removed from last to first so each remaining index stays valid as
	         // removeRow shifts later rows up.
	         for (int r = aModel.getRowCount()-1; r >=0 ; r--) {
                     aModel.removeRow(r);
	         }
	         for (int x = 0; x < 6; x++) {
                 row = new Vector();
		         row.add(0,"");
	             aModel.addRow(row);
             }
         }
		 DefaultTableModel aModel1 = (DefaultTableModel)trackTable.getModel( );  
		 if (aModel1.getRowCount() > 0) {
	         for (int r = aModel1.getRowCount()-1; r >=0 ; r--) {
                     aModel1.removeRow(r);
	         }
	         // The track table is refilled with six blank rows here, while the constructor's
	         // new-mode setup creates five.
	         for (int x = 0; x < 6; x++) {
                 row = new Vector();
		         row.add(0,"");
	             aModel1.addRow(row);
             }
         }
  }
  
  /**
   * Copies only the title field into movie; no other field or list is touched.
   */
  public void updateMovie() {
    movie.setTitle(titleTF.getText());
  } 
  
}
