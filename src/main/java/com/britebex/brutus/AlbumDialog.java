/*
 * Shows a modal Swing form for entering a new album or editing an existing one: its text fields,
 * media and genre choices, a two-column cast table, a one-column track table and a comments area.
 * The constructor fills the widgets from the Album in update mode, lays them out on one
 * GridBagLayout panel and then blocks in setVisible until the dialog is hidden. Button clicks go
 * through actionPerformed, which grows or shrinks the tables or, for save, runs validateAlbum,
 * then populateAlbum, then the DBM store, update or delete calls. New-mode saves clear the form
 * with resetDialog so the next album can be typed in.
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * The dialog is its own ActionListener, so every button shares actionPerformed, which tells them
 * apart by comparing the event source with each button field.
 */
public class AlbumDialog extends JDialog implements ActionListener{
  
  /**
   * Result of the last validateAlbum call: 0 when the required fields are filled, 1 when one is
   * missing; the save branches stop on any nonzero value.
   */
  private int rc = 0;
  /**
   * Supplies every label, button and choice text by message number; all widget fields below are
   * built from it when the object is created, before the constructor body runs.
   */
  DBMMessenger dbmMessenger = new DBMMessenger();
  Font hdr1Font = new Font("SansSerif", Font.BOLD, 16);
  Font hdr2Font = new Font("SansSerif", Font.BOLD, 12);
  Font labelFont = new Font("SansSerif", Font.BOLD, 10);
  Color lblColor = new Color(204,204,102);
  Color bttnColor = new Color(185,255,185);
  JLabel titleLabel = new JLabel(dbmMessenger.getMessage(26)+": ");
  JLabel condLabel = new JLabel(dbmMessenger.getMessage(23)+": ");
  JLabel orchLabel = new JLabel(dbmMessenger.getMessage(39)+": ");
  JLabel compLabel = new JLabel(dbmMessenger.getMessage(50)+": ");
  JLabel dteLabel = new JLabel(dbmMessenger.getMessage(43)+": ");
  JLabel mediaLabel = new JLabel(dbmMessenger.getMessage(44)+": ");
  JLabel tracksLabel = new JLabel(dbmMessenger.getMessage(10)+": ");
  JLabel locLabel = new JLabel(dbmMessenger.getMessage(45)+": ");
  JLabel commLabel = new JLabel(dbmMessenger.getMessage(46)+": ");
  JLabel castLabel = new JLabel(dbmMessenger.getMessage(47)+": ");
  JLabel genreLabel = new JLabel(dbmMessenger.getMessage(64)+": ");
  
  /**
   * Each media choice starts with a one-digit code that populateAlbum parses back with
   * substring(0,1), so "3 - ..." stores media 3; codes must stay one digit and match their
   * position plus one, because update mode selects index getMedia()-1.
   */
  Object[] mediaOb = {"1 - "+dbmMessenger.getMessage(51),
                      "2 - "+dbmMessenger.getMessage(52),
                      "3 - "+dbmMessenger.getMessage(53),
                      "4 - "+dbmMessenger.getMessage(0),
                      "5 - "+dbmMessenger.getMessage(54)};
  /**
   * Each genre choice starts with a two-digit code that populateAlbum parses with substring(0,2),
   * so "07 - ..." stores genre 7; the list order is free because update mode finds the entry by
   * its code prefix, not by index.
   */
  Object[] genreOb = {"01 - "+dbmMessenger.getMessage(8),
                      "02 - "+dbmMessenger.getMessage(65),
                      "03 - "+dbmMessenger.getMessage(67),
                      "04 - "+dbmMessenger.getMessage(66),
                      "05 - "+dbmMessenger.getMessage(68),
                      "06 - "+dbmMessenger.getMessage(69),
                      "08 - "+dbmMessenger.getMessage(130),
                      "09 - "+dbmMessenger.getMessage(131),
                      "10 - "+dbmMessenger.getMessage(132),
                      "11 - "+dbmMessenger.getMessage(133),
                      "12 - "+dbmMessenger.getMessage(134),
                      "13 - "+dbmMessenger.getMessage(135),
                      "14 - "+dbmMessenger.getMessage(136),
                      "07 - "+dbmMessenger.getMessage(54)};
  
  JTextField titleTF = new JTextField();
  JTextField condTF = new JTextField();
  JTextField orchTF = new JTextField();
  JTextField compTF = new JTextField();
  JTextField dteTF = new JTextField();
  JTextField locTF = new JTextField();
  
  /**
   * Created in the constructor rather than here, with 5 rows and 50 columns, and placed inside a
   * scroll pane with a vertical bar only.
   */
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
   * Backing data for the cast table; each inner Vector is one table row of cast name then part.
   * The row field is reused as a scratch row by several methods.
   */
  Vector rowData;
  Vector row;
  Vector colNames;
  JTable artistTable;
  /**
   * Index of the cast row picked last, set by the cast table's selection listener and read by
   * deleteRow.
   */
  int selectedArtistRow;
  
  /**
   * Backing data for the track table; each inner Vector holds one track name.
   */
  Vector trackData;
  Vector track;
  Vector trkColumns;
  JTable trackTable;
  /**
   * Index of the track row picked last, set by the track table's selection listener and read by
   * deleteTrack.
   */
  int selectedTrackRow;
  
  /**
   * The album being created or edited; populateAlbum writes the form into it and the DBM classes
   * read it from there.
   */
  Album album;
  
 /**
  * Sets only position, span and weight; fill and anchor are set by each caller afterwards. Because
  * GridBagLayout.setConstraints stores a copy, one GridBagConstraints object can be reused for
  * every component.
  */
 void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, double wx, double wy) {
 
    gbc.gridx = gx;
    gbc.gridy = gy;
    gbc.gridwidth = gw;
    gbc.gridheight = gh;
    gbc.weightx = wx;
    gbc.weighty = wy;
 }
  
  /**
   * With any mode other than new or update the constructor returns before setting album or
   * building widgets, and setVisible is never called, so no dialog appears.
   */
  AlbumDialog(Frame mainFrame, Album a, int mode) {
    super(mainFrame, true);

    // 1 = new album, 2 = existing album; anything else builds nothing
    if (mode == Entity.MODE_NEW || mode == Entity.MODE_UPDATE) {   }
    else { return; }
    this.album = a;
    
    // The dialog is modal (super(..., true)), so the final setVisible(true) blocks the caller
    // until a button hides the dialog.
    setSize(560,600);
    setTitle(dbmMessenger.getMessage(32));
    
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    
    JPanel masterPanel = new JPanel();
    masterPanel.setLayout(gbl);
    
    // JTable(Vector, Vector) wraps these vectors in a DefaultTableModel, which is what
    // actionPerformed and resetDialog cast the model to.
    rowData = new Vector();
    colNames = new Vector();
    colNames.addElement(dbmMessenger.getMessage(25));
    colNames.addElement(dbmMessenger.getMessage(49));
    
    // A new album starts with six blank cast rows to type into; blank rows are dropped again by
    // populateAlbum.
    if (mode == Entity.MODE_NEW) {
      for (int i = 0; i < 6; i++) {
        row = new Vector();
        row.add(0,"");
        row.add(1,"");
        rowData.add(row);
      }
    } else if (mode == Entity.MODE_UPDATE) {
      // Each stored artist entry holds three values; only positions 1 and 2 (cast and part) become
      // table columns, and position 0 is not shown.
      for (int i = 0; i < album.artistList.size(); i++) {
        row = new Vector();
        Vector artistRow = (Vector)album.artistList.get(i);
        row.add(0,artistRow.get(1));
        row.add(1,artistRow.get(2));
        rowData.add(row);
      }
    }
  
    artistTable = new JTable(rowData,colNames);
    
    artistTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    artistTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                //Ignore extra messages.
                if (e.getValueIsAdjusting()) return;

                ListSelectionModel lsm =
                    (ListSelectionModel)e.getSource();
                if (lsm.isSelectionEmpty()) { 
                  delButton.setEnabled(false);
                } else {
                  // With single selection the minimum index is the one selected row; it is kept
                  // for the Delete Artist button.
                  selectedArtistRow = lsm.getMinSelectionIndex();
                  delButton.setEnabled(true);
                }
            }
        });
    // Width 500 and height 70 give a short view of roughly a few rows; longer lists scroll.
    artistTable.setPreferredScrollableViewportSize(new Dimension(500, 70));
    artistTable.setFont(labelFont);
    
    JScrollPane scrollPane = new JScrollPane(artistTable);
    
    TableColumn col = null;
    
    // Column 0 (cast) gets a preferred width of 200 and column 1 (part) gets 100.
    for (int i = 0; i < 2; i++) {
      col = artistTable.getColumnModel().getColumn(i);
      if (i == 1) {
        col.setPreferredWidth(100);
      } else {
        col.setPreferredWidth(200);
      }
    }
    
    trackData = new Vector();
    trkColumns = new Vector();
    trkColumns.addElement(dbmMessenger.getMessage(61));
        
    // As with the cast table, a new album gets six blank track rows, and empty ones are skipped on
    // save.
    if (mode == Entity.MODE_NEW) {
      for (int i = 0; i < 6; i++) {
        track = new Vector();
        track.add(0,"");
        trackData.add(track);
      } 
    } else if (mode == Entity.MODE_UPDATE) {
      for (int i = 0; i < album.trackList.size(); i++) {
        track = new Vector();
        
        // Each track name from the album becomes a one-cell row.
        track.add(0,album.trackList.get(i));
        trackData.add(track);
      } 
    }
    trackTable = new JTable(trackData,trkColumns);
    trackTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    trackTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
            //Ignore extra messages.
            if (e.getValueIsAdjusting()) return;

            ListSelectionModel lsm =
                (ListSelectionModel)e.getSource();
            if (lsm.isSelectionEmpty()) {
              dtrButton.setEnabled(false);
            } else {
              
              // Kept for the Delete Track button; single selection means this is the only selected
              // row.
              selectedTrackRow = lsm.getMinSelectionIndex();
              dtrButton.setEnabled(true);
            }
        }
    });
    trackTable.setPreferredScrollableViewportSize(new Dimension(100, 70));
    trackTable.setFont(labelFont);
    
    JScrollPane scrollPane1 = new JScrollPane(trackTable);
    
    commTA = new JTextArea(5,50);
    commTA.setFont(hdr2Font);
    // Long comments wrap off screen horizontally with no horizontal bar; only the vertical bar is
    // always shown.
    JScrollPane scrollPane2 = new JScrollPane(commTA, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    
    //specify constraints for the New button
    buildConstraints(gbc, 0, 0, 1, 1, 25, 5);
    // Row 0 holds the four action buttons, each with weightx 25 so the four columns share extra
    // width equally; the weighty of 5 here gives that row its share of extra height.
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    
    newButton.setFont(hdr1Font);
    newButton.addActionListener(this);
    // New is usable only in new mode, while Update and Delete (below) are usable only in update
    // mode; Return is always usable.
    if (mode != Entity.MODE_NEW) { newButton.setEnabled(false); }
    gbl.setConstraints(newButton, gbc);
    masterPanel.add(newButton);
    
    //specify constraints for the Update button
    buildConstraints(gbc, 1, 0, 1, 1, 25, 0);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    
    updButton.setFont(hdr1Font);
    updButton.addActionListener(this);
    if (mode != Entity.MODE_UPDATE) { updButton.setEnabled(false); }
    gbl.setConstraints(updButton, gbc);
    masterPanel.add(updButton);
    
    //specify constraints for the Delete button
    buildConstraints(gbc, 2, 0, 1, 1, 25, 0);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    
    delOButton.setFont(hdr1Font);
    delOButton.addActionListener(this);
    if (mode != Entity.MODE_UPDATE) { delOButton.setEnabled(false); }
    gbl.setConstraints(delOButton, gbc);
    masterPanel.add(delOButton);
    
    //specify constraints for the Return button
    buildConstraints(gbc, 3, 0, 1, 1, 25, 0);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    
    retButton.setFont(hdr1Font);
    retButton.addActionListener(this);
    gbl.setConstraints(retButton, gbc);
    masterPanel.add(retButton);
    
    //specify constraints for the Title fixed label 
    buildConstraints(gbc, 0, 1, 1, 1, 0, 5);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.LINE_END;
    
    titleLabel.setFont(hdr2Font);
    gbl.setConstraints(titleLabel, gbc);
    masterPanel.add(titleLabel);
    
    //specify constraints for the Title text field
    buildConstraints(gbc, 1, 1, 3, 1, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    
    titleTF.setFont(hdr2Font);
    gbl.setConstraints(titleTF, gbc);
    masterPanel.add(titleTF);
    if (mode == Entity.MODE_UPDATE) { titleTF.setText(album.getTitle()); }
    
    //specify constraints for the Composer fixed label 
    buildConstraints(gbc, 0, 2, 1, 1, 0, 5);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.LINE_END;
    
    compLabel.setFont(hdr2Font);
    gbl.setConstraints(compLabel, gbc);
    masterPanel.add(compLabel);
    
    //specify constraints for the Composer text field
    buildConstraints(gbc, 1, 2, 3, 1, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    
    compTF.setFont(hdr2Font);
    gbl.setConstraints(compTF, gbc);
    masterPanel.add(compTF);
    if (mode == Entity.MODE_UPDATE) { compTF.setText(album.getComposer()); }
    
    //specify constraints for the Orchestra fixed label 
    buildConstraints(gbc, 0, 3, 1, 1, 0, 5);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.LINE_END;
    
    orchLabel.setFont(hdr2Font);
    gbl.setConstraints(orchLabel, gbc);
    masterPanel.add(orchLabel);
    
    //specify constraints for the Orchestra text field
    buildConstraints(gbc, 1, 3, 3, 1, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    
    orchTF.setFont(hdr2Font);
    gbl.setConstraints(orchTF, gbc);
    masterPanel.add(orchTF);
    if (mode == Entity.MODE_UPDATE) { orchTF.setText(album.getOrchestra()); }
    
    //specify constraints for the Conductor fixed label 
    buildConstraints(gbc, 0, 4, 1, 1, 0, 5);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.LINE_END;
    
    condLabel.setFont(hdr2Font);
    gbl.setConstraints(condLabel, gbc);
    masterPanel.add(condLabel);
    
    //specify constraints for the Conductor text field
    buildConstraints(gbc, 1, 4, 3, 1, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    
    condTF.setFont(hdr2Font);
    gbl.setConstraints(condTF, gbc);
    masterPanel.add(condTF);
    if (mode == Entity.MODE_UPDATE) { condTF.setText(album.getConductor()); }
    
    //specify constraints for the Date fixed label 
    buildConstraints(gbc, 0, 5, 1, 1, 0, 5);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.LINE_END;
    
    dteLabel.setFont(hdr2Font);
    gbl.setConstraints(dteLabel, gbc);
    masterPanel.add(dteLabel);
    
    //specify constraints for the Date text field
    buildConstraints(gbc, 1, 5, 3, 1, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    
    dteTF.setFont(hdr2Font);
    gbl.setConstraints(dteTF, gbc);
    masterPanel.add(dteTF);
    if (mode == Entity.MODE_UPDATE) { dteTF.setText(album.getDate()); }
    
    //specify constraints for the Location fixed label 
    buildConstraints(gbc, 0, 6, 1, 1, 0, 5);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.LINE_END;
    
    locLabel.setFont(hdr2Font);
    gbl.setConstraints(locLabel, gbc);
    masterPanel.add(locLabel);
    
    //specify constraints for the Location text field
    buildConstraints(gbc, 1, 6, 3, 1, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    
    locTF.setFont(hdr2Font);
    gbl.setConstraints(locTF, gbc);
    masterPanel.add(locTF);
    if (mode == Entity.MODE_UPDATE) { locTF.setText(album.getLocation()); }
    
    //specify constraints for the Media fixed label 
    buildConstraints(gbc, 0, 7, 1, 1, 0, 5);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.LINE_END;
    
    mediaLabel.setFont(hdr2Font);
    gbl.setConstraints(mediaLabel, gbc);
    masterPanel.add(mediaLabel);
    
    //specify constraints for the Media combo box
    buildConstraints(gbc, 1, 7, 1, 1, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    
    mediaCB.setFont(hdr2Font);
    mediaCB.setEditable(false);
    gbl.setConstraints(mediaCB, gbc);
    masterPanel.add(mediaCB);
    // For example a stored media of 3 selects index 2, the "3 - ..." entry; a media value outside
    // 1 to 5 would give an index the combo box does not have.
    if (mode == Entity.MODE_UPDATE) { mediaCB.setSelectedIndex(album.getMedia()-1); }
    
    //specify constraints for the Genre fixed label 
    buildConstraints(gbc, 2, 7, 1, 1, 0, 0);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.LINE_END;
    
    genreLabel.setFont(hdr2Font);
    gbl.setConstraints(genreLabel, gbc);
    masterPanel.add(genreLabel);
    
    //specify constraints for the Genre combo box
    buildConstraints(gbc, 3, 7, 1, 1, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    
    genreCB.setFont(hdr2Font);
    genreCB.setEditable(false);
    gbl.setConstraints(genreCB, gbc);
    masterPanel.add(genreCB);
    // The entry whose two-digit code is the stored genre is selected; "07" stands last.
    for (int g = 0; mode == Entity.MODE_UPDATE && g < genreOb.length; g++) {
      if (((String)genreOb[g]).startsWith(String.format("%02d", album.getGenre()))) { genreCB.setSelectedIndex(g); }
    }
    
    //specify constraints for the Cast fixed label 
    buildConstraints(gbc, 0, 8, 4, 1, 0, 5);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    
    castLabel.setFont(hdr2Font);
    gbl.setConstraints(castLabel, gbc);
    masterPanel.add(castLabel);
    
    //specify constraints for the cast list vector
    buildConstraints(gbc, 0, 9, 4, 1, 0, 25);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    
    gbl.setConstraints(scrollPane, gbc);
    masterPanel.add(scrollPane);
    
    //specify constraints for the Add Artist button
    buildConstraints(gbc, 0, 10, 2, 1, 0, 5);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    
    addButton.setFont(hdr1Font);
    addButton.addActionListener(this);
    gbl.setConstraints(addButton, gbc);
    masterPanel.add(addButton);
    
    //specify constraints for the Delete Artist button
    buildConstraints(gbc, 2, 10, 2, 1, 0, 0);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    
    delButton.setFont(hdr1Font);
    delButton.addActionListener(this);
    // The selection listeners enable the delete buttons once a row is picked.
    delButton.setEnabled(false);
    gbl.setConstraints(delButton, gbc);
    masterPanel.add(delButton);
    
    //specify constraints for the Tracks fixed label 
    buildConstraints(gbc, 0, 11, 4, 1, 0, 5);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    
    tracksLabel.setFont(hdr2Font);
    gbl.setConstraints(tracksLabel, gbc);
    masterPanel.add(tracksLabel);
    
    //specify constraints for the track list vector
    buildConstraints(gbc, 0, 12, 4, 1, 0, 25);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    
    gbl.setConstraints(scrollPane1, gbc);
    masterPanel.add(scrollPane1);
    
    //specify constraints for the Add Track button
    buildConstraints(gbc, 0, 13, 2, 1, 0, 5);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    
    trkButton.setFont(hdr1Font);
    trkButton.addActionListener(this);
    gbl.setConstraints(trkButton, gbc);
    masterPanel.add(trkButton);
    
    //specify constraints for the Delete Track button
    buildConstraints(gbc, 2, 13, 2, 1, 0, 5);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    
    dtrButton.setFont(hdr1Font);
    dtrButton.addActionListener(this);
    dtrButton.setEnabled(false);
    gbl.setConstraints(dtrButton, gbc);
    masterPanel.add(dtrButton);
    
    //specify constraints for the Comments fixed label 
    buildConstraints(gbc, 0, 14, 4, 1, 0, 5);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    
    commLabel.setFont(hdr2Font);
    gbl.setConstraints(commLabel, gbc);
    masterPanel.add(commLabel);
    
    //specify constraints for the Comments text area
    buildConstraints(gbc, 0, 15, 4, 1, 0, 25);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    
    gbl.setConstraints(scrollPane2, gbc);
    masterPanel.add(scrollPane2);
    // append onto the empty text area puts the stored comments in as the starting text.
    if (mode == Entity.MODE_UPDATE) { commTA.append(album.getComments()); }
    
    //add the master panel to the dialog box
    setContentPane(masterPanel);
    
    //show the modal dialog
    setVisible(true);
  }    
  
  /**
   * Appends one blank cast row (two empty cells) at the end of the table; populateAlbum ignores it
   * unless text is typed in.
   */
  public void addRow(DefaultTableModel dtmodel) {
    row = new Vector();
    row.add(0,"");
    row.add(1,"");
    dtmodel.addRow(row);
    dtmodel.fireTableDataChanged();
  }
  
  /**
   * Removes the row at selectedArtistRow; the button calling this is enabled only after the
   * selection listener has set that index.
   */
  public void deleteRow(DefaultTableModel dtmodel) {
    dtmodel.removeRow(selectedArtistRow);
    dtmodel.fireTableDataChanged();
  }
  /**
   * Appends one blank track row; an empty name is skipped by populateAlbum.
   */
  public void addTrack(DefaultTableModel dtmodel) {
    track = new Vector();
    track.add(0,"");
    dtmodel.addRow(track);
    dtmodel.fireTableDataChanged();
  }
  
  /**
   * Removes the row at selectedTrackRow, which the track selection listener set before enabling
   * the button.
   */
  public void deleteTrack(DefaultTableModel dtmodel) {
    dtmodel.removeRow(selectedTrackRow);
    dtmodel.fireTableDataChanged();
  }
  
  public void actionPerformed(ActionEvent e) {
    
    if (e.getSource() == addButton) { 
      // The cast to DefaultTableModel holds because the table was built from Vectors in the
      // constructor.
      DefaultTableModel dtmodel = (DefaultTableModel)artistTable.getModel();
      addRow(dtmodel);
    } else if (e.getSource() == delButton) {
      DefaultTableModel dtmodel = (DefaultTableModel)artistTable.getModel();
      deleteRow(dtmodel);
    } else if (e.getSource() == trkButton) {
      DefaultTableModel dtmodel = (DefaultTableModel)trackTable.getModel();
      addTrack(dtmodel);
    } else if (e.getSource() == dtrButton) {
      DefaultTableModel dtmodel = (DefaultTableModel)trackTable.getModel();
      deleteTrack(dtmodel);
    } else if (e.getSource() == newButton ) {
      // Validation must run first; populateAlbum and the stores run only when rc is still 0.
      validateAlbum();
      if (rc != 0) { return; }
      populateAlbum();
      // The entity record is stored first, then the album, then one artist row per cast entry and
      // one row per track, all keyed by the album's identifier and sequence.
      DBMEntity dbmEntity = new DBMEntity();
      dbmEntity.storeEntity(album);
      DBMAlbum dbmAlbum = new DBMAlbum();
      dbmAlbum.storeAlbum(album);
      DBMArtist dbmArtist = new DBMArtist();
      int sArtist = 0; int eArtist = album.artistList.size();
      for (int aInc=sArtist; aInc<eArtist; aInc++) {
        row = (Vector)album.artistList.get(aInc);
        // Artist entries built by populateAlbum hold an empty string, the cast name and the part
        // at positions 0, 1 and 2; here cast and part go first and position 0 third.
        dbmArtist.storeArtist((String)row.get(1),(String)row.get(2),(String)row.get(0),album.getIdentifier(),album.getSequence());
      }
      DBMTrack dbmTrack = new DBMTrack();
      int sTrack = 0; int eTrack = album.trackList.size();
      for (int t=sTrack; t<eTrack; t++) {
        dbmTrack.storeTrack((String)album.trackList.get(t),album.getIdentifier(),album.getSequence());
      }
      // After a new album is saved the dialog stays open with an empty form, ready for the next
      // album.
      resetDialog();
    } else if (e.getSource() == updButton ) {
      validateAlbum();
      if (rc != 0) { return; }
      populateAlbum();
      
      // Updating replaces rather than edits: the album, its artists and its tracks are each
      // deleted by identifier and sequence and then stored again from the form.
      DBMEntity dbmEntity = new DBMEntity();
      dbmEntity.updateEntity(album);
      
      DBMAlbum dbmAlbum = new DBMAlbum();
      dbmAlbum.deleteAlbum(album.getIdentifier(),album.getSequence());
      dbmAlbum.storeAlbum(album);
      
      DBMArtist dbmArtist = new DBMArtist();
      dbmArtist.deleteArtist(album.getIdentifier(),album.getSequence());
      int sArtist = 0; int eArtist = album.artistList.size();
      for (int aInc=sArtist; aInc<eArtist; aInc++) {
        row = (Vector)album.artistList.get(aInc);
        dbmArtist.storeArtist((String)row.get(1),(String)row.get(2),(String)row.get(0),album.getIdentifier(),album.getSequence());
      }
      
      DBMTrack dbmTrack = new DBMTrack();
      dbmTrack.deleteTrack(album.getIdentifier(),album.getSequence());
      int sTrack = 0; int eTrack = album.trackList.size();
      for (int t=sTrack; t<eTrack; t++) {
        dbmTrack.storeTrack((String)album.trackList.get(t),album.getIdentifier(),album.getSequence());
      }
      // The dialog closes only when both the entity update and the album store report RC_OK; the
      // artist and track results are not checked, and on failure the form stays open.
      if (dbmEntity.DBMEntityRC == DBM.RC_OK && dbmAlbum.DBMAlbumRC == DBM.RC_OK) {
        setVisible(false);
      }
      
    } else if (e.getSource() == delOButton ) {
      // Asks for confirmation, naming the album title; only a Yes answer deletes.
      int response = JOptionPane.showConfirmDialog(null,dbmMessenger.getMessage(137)+
                                                        " "+album.getTitle()+
                                                        " "+dbmMessenger.getMessage(139)+"?");
      if (response == JOptionPane.YES_OPTION) {
        DBMEntity dbmEntity = new DBMEntity();
        dbmEntity.deleteEntity(album);
        // Only the entity is deleted here; on RC_OK the user is told and the dialog closes,
        // otherwise it stays open.
        if (dbmEntity.DBMEntityRC == DBM.RC_OK) {
          JOptionPane.showMessageDialog(null,album.getTitle()+" "+dbmMessenger.getMessage(138)+".");
          setVisible(false);
        }
      }
    } else if (e.getSource() == retButton ) {
      setVisible(false);
    }
  }
  
  /**
   * Checks the title first and then the location; only the first empty one is reported, so a form
   * missing both shows the title message and rc becomes 1.
   */
  public void validateAlbum() {
    rc = 0;
    DBMMessenger dbmMessenger = new DBMMessenger();
    String required = dbmMessenger.getMessage(60);
    // A field holding only spaces is not empty text, so it passes this check.
    if (titleTF.getText().equals("") || titleTF.getText() == null) {
      JOptionPane.showMessageDialog(null,dbmMessenger.getMessage(26)+
                                         ": "+required,required,JOptionPane.ERROR_MESSAGE);
      titleTF.setCaretPosition(0);
      rc = 1;
    } else if (locTF.getText().equals("") || locTF.getText() == null) {
      JOptionPane.showMessageDialog(null,dbmMessenger.getMessage(45)+
                                         ": "+required,required,JOptionPane.ERROR_MESSAGE);
      locTF.setCaretPosition(0);
      rc = 1;
    }
  }
  
  /**
   * Copies every widget into album, replacing its fields, artist list and track list; callers run
   * validateAlbum first.
   */
  public void populateAlbum() {
    album.setTitle(titleTF.getText());
    album.setComposer(compTF.getText());
    album.setOrchestra(orchTF.getText());
    album.setConductor(condTF.getText());
    album.setDate(dteTF.getText());
    album.setLocation(locTF.getText());
    String selMedia = (String)mediaCB.getSelectedItem();
    // The first character of the chosen item is its media code, for example "2 - ..." gives 2.
    album.setMedia(Integer.parseInt(selMedia.substring(0,1)));
    String selGenre = (String)genreCB.getSelectedItem();
    // The first two characters are the genre code, for example "10 - ..." gives 10 and "07 - ..."
    // gives 7.
    album.setGenre(Integer.parseInt(selGenre.substring(0,2)));
    // A cell still being typed in is committed first, so its text is read with the rest.
    if (artistTable.isEditing()) { artistTable.getCellEditor().stopCellEditing(); }
    if (trackTable.isEditing()) { trackTable.getCellEditor().stopCellEditing(); }
    // The artist list is rebuilt from the table, so rows deleted in the table drop out of the
    // album too.
    album.artistList.clear();
    int sArtist = 0; int eArtist = artistTable.getRowCount();
    for (int aInc=sArtist; aInc<eArtist; aInc++) {
      String cast = (String)artistTable.getValueAt(aInc,0);
      String part = (String)artistTable.getValueAt(aInc,1);
      // A row is kept when either cell has text; for example six rows with one filled give a
      // single artist entry.
      if (!cast.equals("") || !part.equals("")) {
        row = new Vector();
        row.add(0,"");
        row.add(1,cast);
        row.add(2,part);
        album.addArtist(row);
      }
    }
    // Tracks are rebuilt the same way, keeping only rows whose name is not empty, in table order.
    album.trackList.clear();
    int sTrack = 0; int eTrack = trackTable.getRowCount();
    for (int t=sTrack; t<eTrack; t++) {
      String tName = (String)trackTable.getValueAt(t,0);
      if (!tName.equals("")) {
        album.addTrack(tName);
      }
    }
    album.setComments(commTA.getText());
  }
  
  /**
   * Clears the form after a new-mode save: text fields and comments to empty, both combos to their
   * first entry, and each table back to six blank rows.
   */
  public void resetDialog() {
    
    titleTF.setText("");
    locTF.setText("");
    compTF.setText("");
    condTF.setText("");
    orchTF.setText("");
    dteTF.setText("");
    commTA.setText("");
    
    // Selecting the first entries puts media code 1 and genre code 01 back as the defaults.
    mediaCB.setSelectedItem(mediaOb[0]);
    genreCB.setSelectedItem(genreOb[0]);
    
    
    DefaultTableModel dtmodel = (DefaultTableModel)artistTable.getModel();
    // The clear and refill happens only when the table has rows; a table emptied by deleting every
    // row stays empty.
    if (dtmodel.getRowCount() > 0) {
      // Rows are removed from the last to the first so the indexes of the remaining rows do not
      // shift during the loop.
      for (int i=dtmodel.getRowCount()-1; i >= 0; i--) {
        dtmodel.removeRow(i);
        
      }
      // Six blank rows match the starting layout of a new album; for example a table of 9 rows has
      // indexes 8 down to 0 removed and then gets 6 blank rows.
      for (int i=0; i<6; i++) {
        row = new Vector();
        row.add(0,"");
        row.add(1,"");
        dtmodel.addRow(row);
      }
    }
    // The track table is reset the same way, to six blank one-cell rows, reusing the row field for
    // each new row.
    DefaultTableModel dtmodel1 = (DefaultTableModel)trackTable.getModel();
    if (dtmodel1.getRowCount() > 0) {
      for (int i=dtmodel1.getRowCount()-1; i >= 0; i--) {
        dtmodel1.removeRow(i);
        
      }
      for (int i=0; i<6; i++) {
        row = new Vector();
        row.add(0,"");
        dtmodel1.addRow(row);
      }
    }
  
  }
  
}
