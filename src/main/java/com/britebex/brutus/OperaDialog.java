/*
 * Presents a modal Swing form for entering a new opera record or editing an existing one. The form
 * has text fields, a media combo box, editable cast and track tables, and a comments area. The
 * constructor lays out every widget on one GridBagLayout panel and, in update mode, fills each
 * widget from the supplied Opera; in new mode it seeds the tables with blank rows. Every button
 * click goes to actionPerformed, which either edits a table model or runs validateOpera, then
 * populateOpera to copy the widgets into the Opera, then writes the record through DBMEntity,
 * DBMOpera, DBMArtist and DBMTrack. validateOpera reports failure only through the shared rc
 * field, so the caller must check rc and then reset it.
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
 * The dialog is its own ActionListener, registered on all eight buttons, and actionPerformed tells
 * them apart by comparing the event source against each button field.
 */
public class OperaDialog extends JDialog implements ActionListener {

  // validation result code, 0 when the input is valid
  private int     rc = 0;

  // internationalization messages
  DBMMessenger dbmMessenger  = new DBMMessenger();

  /**
   * hdr1Font is used for buttons, hdr2Font for labels, text fields, the combo box and the comments
   * area, and labelFont for the cells of both tables.
   */
  Font
      hdr1Font    = new Font("SansSerif", Font.BOLD, 16)
      ,hdr2Font    = new Font("SansSerif", Font.BOLD, 12)
      ,labelFont   = new Font("SansSerif", Font.BOLD, 10);

  Color lblColor = new Color(204,204,102),
        bttnColor= new Color(185,255,185);

  // field labels and objects
  JLabel
     titleLabel = new JLabel(dbmMessenger.getMessage(26)+": "),
     condLabel  = new JLabel(dbmMessenger.getMessage(23)+": "),
     orchLabel  = new JLabel(dbmMessenger.getMessage(39)+": "),
     coroLabel  = new JLabel(dbmMessenger.getMessage(40)+": "),
     corMstrLabel  = new JLabel(dbmMessenger.getMessage(41)+": "),
     compLabel  = new JLabel(dbmMessenger.getMessage(50)+": "),
     librLabel  = new JLabel(dbmMessenger.getMessage(42)+": "),
     dirLabel   = new JLabel(dbmMessenger.getMessage(24)+": "),
     dteLabel   = new JLabel(dbmMessenger.getMessage(43)+": "),
     mediaLabel = new JLabel(dbmMessenger.getMessage(44)+": "),
     tracksLabel= new JLabel(dbmMessenger.getMessage(10)+": "),
     locLabel   = new JLabel(dbmMessenger.getMessage(45)+": "),
     commLabel  = new JLabel(dbmMessenger.getMessage(46)+": "),
     castLabel  = new JLabel(dbmMessenger.getMessage(47)+": ");

  // media list for Combo Box
  Object mediaOb[] = {
    "1 - " + dbmMessenger.getMessage(51),
    "2 - " + dbmMessenger.getMessage(52),
    "3 - " + dbmMessenger.getMessage(53),
    "4 - " + dbmMessenger.getMessage(0),
    "5 - " + dbmMessenger.getMessage(54)
  };

  /**
   * These fields are filled from the opera only in update mode, read back by populateOpera, and
   * blanked again by resetDialog.
   */
  JTextField
     titleTF = new JTextField(),
     condTF  = new JTextField(),
     orchTF  = new JTextField(),
     coroTF  = new JTextField(),
     corMstrTF  = new JTextField(),
     compTF  = new JTextField(),
     librTF  = new JTextField(),
     dirTF   = new JTextField(),
     dteTF   = new JTextField(),
     locTF   = new JTextField();

  JTextArea commTA;

  // media combo box
  JComboBox mediaCB = new JComboBox(mediaOb);

  // track combo box
  JComboBox tracksCB = new JComboBox();

  /**
   * The text of every button comes from DBMMessenger; the delete-row buttons start disabled, and
   * the new, update and delete-opera buttons are enabled according to the mode passed to the
   * constructor.
   */
  JButton
      addButton = new JButton(dbmMessenger.getMessage(55)),
      delButton = new JButton(dbmMessenger.getMessage(112)),
      newButton = new JButton(dbmMessenger.getMessage(56)),
      updButton = new JButton(dbmMessenger.getMessage(57)),
      delOButton= new JButton(dbmMessenger.getMessage(58)),
      retButton = new JButton(dbmMessenger.getMessage(59)),
      trkButton = new JButton(dbmMessenger.getMessage(62)),
      dtrButton = new JButton(dbmMessenger.getMessage(113));

  /**
   * rowData holds one three-String Vector per cast row, used as table columns 0, 1 and 2; row is a
   * scratch field that the constructor, addRow, populateOpera, actionPerformed and resetDialog all
   * reuse; selectedArtistRow is the index that deleteRow removes.
   */
  Vector rowData, row, colNames;
  JTable castTable;
  int    selectedArtistRow;

  /**
   * trackData holds one single-String Vector per track; selectedTrackRow is set by the track
   * selection listener and consumed by deleteTrack.
   */
  Vector trackData, track, trkColumns;
  JTable trackTable;
  int    selectedTrackRow;
  /**
   * Both fields are set to the same reference the caller passes in, so populateOpera writes
   * straight into the caller's Opera object.
   */
  Opera opera, backup;

  // utility method to simplify use of GridBagConstraints
  void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, double wx, double wy) {
    // Only position, span and weights are set; fill and anchor stay as whatever the previous
    // caller left in the shared GridBagConstraints, which is why every call site sets both right
    // after.
    gbc.gridx = gx;
    gbc.gridy = gy;
    gbc.gridwidth = gw;
    gbc.gridheight = gh;
    gbc.weightx = wx;
    gbc.weighty = wy;
  }

  // constructor with parameter for mode: 1 = new, 2 = update
  OperaDialog(Frame parent, Opera op, int mode) {
    // The second argument makes the dialog modal, so the setVisible(true) at the end of the
    // constructor blocks the calling code until the dialog is hidden.
    super(parent, true);
    // Any mode other than new or update skips all construction, leaving a dialog with no content
    // that is never shown.
    if ((mode == Entity.MODE_NEW) || (mode == Entity.MODE_UPDATE)) {
    opera = op;
    backup = op;
    this.setSize(560,800);
    this.setTitle(dbmMessenger.getMessage(35));

    // set layout for dialog
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    JPanel panel = new JPanel();
    panel.setLayout(gridbag);

    // table rows
    rowData = new Vector();

    // column header
    colNames = new Vector();
    colNames.addElement(dbmMessenger.getMessage(48));
    colNames.addElement(dbmMessenger.getMessage(25));
    colNames.addElement(dbmMessenger.getMessage(49));

    // no of rows and load data
    if (mode == Entity.MODE_NEW) {
      // New mode starts the cast table with six blank rows of three empty Strings, so the user can
      // type directly into cells without first pressing the add button.
      for (int i=0; i<6; i++) {
        row = new Vector();
        row.add(0, "");
        row.add(1, "");
        row.add(2, "");

        // set data for row
        rowData.add(row);
      }
    } else if (mode == Entity.MODE_UPDATE) {
      // Update mode uses the opera's own artistList entries as table rows; populateOpera later
      // clears artistList and rebuilds it from the table's current cell values.
      for (int i=0; i<opera.artistList.size(); i++) {
        row = (Vector)opera.artistList.get(i);
        rowData.add(row);
      }
    }

    // cast list table
    castTable = new JTable(rowData, colNames);
    // With single selection, getMinSelectionIndex in the listener below is exactly the one
    // selected row.
    castTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // add listener to row
    ListSelectionModel castRowSM = castTable.getSelectionModel();
    // Records the selected cast row for deleteRow and enables the delete button only while a row
    // is selected, so deleteRow is reached only through a selection.
    castRowSM.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) return;

        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) {
          delButton.setEnabled(false);
        } else {
          selectedArtistRow = lsm.getMinSelectionIndex();
          delButton.setEnabled(true);
        }
      }
    });

    // set properties
    castTable.setPreferredScrollableViewportSize(new Dimension(500, 70));
    castTable.setFont(labelFont);

    // create pane to put table into
    JScrollPane castPane = new JScrollPane(castTable);

    // set default column to null
    TableColumn column = null;
    // Sets the preferred widths of the three cast columns to 200, 200 and 100, which together
    // match the 500-pixel viewport width set above.
    for (int i = 0; i < 3; i++) {
        column = castTable.getColumnModel().getColumn(i);
        if (i == 2) {
            column.setPreferredWidth(100); //third column is narrower
        } else {
            column.setPreferredWidth(200);
        }
    }

    // track table
    trackData = new Vector();
    trkColumns = new Vector();
    trkColumns.addElement(dbmMessenger.getMessage(61));

    // track vector
    if (mode == Entity.MODE_NEW) {
      // New mode seeds the track table with five blank rows; each row is a one-element Vector
      // because the table has a single column.
      for (int i=0; i<5; i++) {
        track = new Vector();
        track.add(0, "");

        // set data for row
        trackData.add(track);
      }
    } else if (mode == Entity.MODE_UPDATE) {
      for (int i=0; i<opera.trackList.size(); i++) {
        track = new Vector();
        // Each track String is wrapped in its own one-element Vector so the list can serve as
        // JTable row data.
        track.add(0, opera.trackList.get(i));
        trackData.add(track);
      }
    }
    // Same construction and single-selection setup as the cast table, with dtrButton in the role
    // of delButton.
    trackTable = new JTable(trackData, trkColumns);
    trackTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // add listener to row
    ListSelectionModel trackRowSM = trackTable.getSelectionModel();
    trackRowSM.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) return;

        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) {
          dtrButton.setEnabled(false);
        } else {
          selectedTrackRow = lsm.getMinSelectionIndex();
          dtrButton.setEnabled(true);
        }
      }
    });
    // set properties
    trackTable.setPreferredScrollableViewportSize(new Dimension(100, 70));
    trackTable.setFont(labelFont);

    // create pane to put table into
    JScrollPane trackPane = new JScrollPane(trackTable);

    // comment/notes
    commTA  = new JTextArea(5,50);
    commTA.setFont(hdr2Font);
    JScrollPane commPane = new JScrollPane(commTA,
        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	// Only update mode preloads the comments; in new mode the area starts empty.
	if (mode == Entity.MODE_UPDATE)
    	commTA.append(opera.getComments());

    // Row 0 holds the four action buttons in columns 0 to 3, each with weightx 25, so extra width
    // is shared equally between them.
    buildConstraints(c, 0, 0, 1, 1, 25, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    newButton.setFont(hdr1Font);
    newButton.addActionListener(this);
	// New is enabled only in new mode, while update and delete-opera are enabled only in update
	// mode; return stays enabled in both modes.
	if (mode != Entity.MODE_NEW)
      newButton.setEnabled(false);
    gridbag.setConstraints(newButton, c);
    panel.add(newButton);

    buildConstraints(c, 1, 0, 1, 1, 25, 0);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    updButton.setFont(hdr1Font);
    updButton.addActionListener(this);
	if (mode != Entity.MODE_UPDATE)
      updButton.setEnabled(false);
    gridbag.setConstraints(updButton, c);
    panel.add(updButton);

    buildConstraints(c, 2, 0, 1, 1, 25, 0);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    delOButton.setFont(hdr1Font);
    delOButton.addActionListener(this);
	if (mode != Entity.MODE_UPDATE)
      delOButton.setEnabled(false);
    gridbag.setConstraints(delOButton, c);
    panel.add(delOButton);

    buildConstraints(c, 3, 0, 1, 1, 25, 0);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    retButton.setFont(hdr1Font);
    retButton.addActionListener(this);
    gridbag.setConstraints(retButton, c);
    panel.add(retButton);

    //
    // title
    //
    buildConstraints(c, 0, 1, 1, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.LINE_END;
    titleLabel.setFont(hdr2Font);
    gridbag.setConstraints(titleLabel, c);
    panel.add(titleLabel);

    // Each form line follows the same pattern: a right-aligned label in column 0 and a field
    // spanning columns 1 to 3 that fills its cell.
    buildConstraints(c, 1, 1, 3, 1, 0, 0);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    titleTF.setFont(hdr2Font);
    gridbag.setConstraints(titleTF, c);
    panel.add(titleTF);
	if (mode == Entity.MODE_UPDATE)
      titleTF.setText(opera.getTitle());

    //
    // composer
    //
    buildConstraints(c, 0, 2, 1, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.LINE_END;
    compLabel.setFont(hdr2Font);
    gridbag.setConstraints(compLabel, c);
    panel.add(compLabel);

    buildConstraints(c, 1, 2, 3, 1, 0, 0);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    compTF.setFont(hdr2Font);
    gridbag.setConstraints(compTF, c);
    panel.add(compTF);
	if (mode == Entity.MODE_UPDATE)
      compTF.setText(opera.getComposer());

    //
    // librettist
    //
    buildConstraints(c, 0, 3, 1, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.LINE_END;
    librLabel.setFont(hdr2Font);
    gridbag.setConstraints(librLabel, c);
    panel.add(librLabel);

    buildConstraints(c, 1, 3, 3, 1, 0, 0);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    librTF.setFont(hdr2Font);
    gridbag.setConstraints(librTF, c);
    panel.add(librTF);
	if (mode == Entity.MODE_UPDATE)
      librTF.setText(opera.getLibrettist());

    //
    // orchestra
    //
    buildConstraints(c, 0, 4, 1, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.LINE_END;
    orchLabel.setFont(hdr2Font);
    gridbag.setConstraints(orchLabel, c);
    panel.add(orchLabel);

    buildConstraints(c, 1, 4, 3, 1, 0, 0);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    orchTF.setFont(hdr2Font);
    gridbag.setConstraints(orchTF, c);
    panel.add(orchTF);
	if (mode == Entity.MODE_UPDATE)
      orchTF.setText(opera.getOrchestra());

    //
    // chorus
    //
    buildConstraints(c, 0, 5, 1, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.LINE_END;
    coroLabel.setFont(hdr2Font);
    gridbag.setConstraints(coroLabel, c);
    panel.add(coroLabel);

    buildConstraints(c, 1, 5, 3, 1, 0, 0);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    coroTF.setFont(hdr2Font);
    gridbag.setConstraints(coroTF, c);
    panel.add(coroTF);
	if (mode == Entity.MODE_UPDATE)
      coroTF.setText(opera.getChorus());

    //
    // conductor
    //
    buildConstraints(c, 0, 6, 1, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.LINE_END;
    condLabel.setFont(hdr2Font);
    gridbag.setConstraints(condLabel, c);
    panel.add(condLabel);

    buildConstraints(c, 1, 6, 3, 1, 0, 0);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    condTF.setFont(hdr2Font);
    gridbag.setConstraints(condTF, c);
    panel.add(condTF);
	if (mode == Entity.MODE_UPDATE)
      condTF.setText(opera.getConductor());
    //
    // chorus master
    buildConstraints(c, 0, 7, 1, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.LINE_END;
    corMstrLabel.setFont(hdr2Font);
    gridbag.setConstraints(corMstrLabel, c);
    panel.add(corMstrLabel);

    buildConstraints(c, 1, 7, 3, 1, 0, 0);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    corMstrTF.setFont(hdr2Font);
    gridbag.setConstraints(corMstrTF, c);
    panel.add(corMstrTF);
	if (mode == Entity.MODE_UPDATE)
      corMstrTF.setText(opera.getChorusMaster());

    //
    // director
    //
    buildConstraints(c, 0, 8, 1, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.LINE_END;
    dirLabel.setFont(hdr2Font);
    gridbag.setConstraints(dirLabel, c);
    panel.add(dirLabel);

    buildConstraints(c, 1, 8, 3, 1, 0, 0);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    dirTF.setFont(hdr2Font);
    gridbag.setConstraints(dirTF, c);
    panel.add(dirTF);
	if (mode == Entity.MODE_UPDATE)
      dirTF.setText(opera.getDirector());

    //
    // date
    //
    buildConstraints(c, 0, 9, 1, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.LINE_END;
    dteLabel.setFont(hdr2Font);
    gridbag.setConstraints(dteLabel, c);
    panel.add(dteLabel);

    buildConstraints(c, 1, 9, 3, 1, 0, 0);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    dteTF.setFont(hdr2Font);
    gridbag.setConstraints(dteTF, c);
    panel.add(dteTF);
	if (mode == Entity.MODE_UPDATE)
      dteTF.setText(opera.getDate());

    //
    // location
    //
    buildConstraints(c, 0, 10, 1, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.LINE_END;
    locLabel.setFont(hdr2Font);
    gridbag.setConstraints(locLabel, c);
    panel.add(locLabel);

    buildConstraints(c, 1, 10, 3, 1, 0, 0);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    locTF.setFont(hdr2Font);
    gridbag.setConstraints(locTF, c);
    panel.add(locTF);
	if (mode == Entity.MODE_UPDATE)
      locTF.setText(opera.getLocation());

    //
    // media
    //
    buildConstraints(c, 0, 11, 1, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.LINE_END;
    mediaLabel.setFont(hdr2Font);
    gridbag.setConstraints(mediaLabel, c);
    panel.add(mediaLabel);

    // Unlike the text fields, the media combo box spans only column 1.
    buildConstraints(c, 1, 11, 1, 1, 0, 0);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    mediaCB.setFont(hdr2Font);
    mediaCB.setEditable(false);
    gridbag.setConstraints(mediaCB, c);
    panel.add(mediaCB);
	// Media codes 1 to 5 map to combo indexes 0 to 4; for example, getMedia() returning 3 selects
	// index 2, the entry "3 - ...". A code outside 1 to 5 has no matching entry.
	if (mode == Entity.MODE_UPDATE)
      mediaCB.setSelectedIndex(opera.getMedia()-1);

    //
    // artist/cast table
    //
    buildConstraints(c, 0, 12, 4, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    castLabel.setFont(hdr2Font);
    gridbag.setConstraints(castLabel, c);
    panel.add(castLabel);

    // The cast, track and comment panes each get weighty 25, so they take most of any extra
    // height, while the label rows get 5.
    buildConstraints(c, 0, 13, 4, 1, 0, 25);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    gridbag.setConstraints(castPane, c);
    panel.add(castPane);

    //
    // add button
    //
    buildConstraints(c, 0, 14, 2, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    addButton.setFont(hdr1Font);
    addButton.addActionListener(this);
    gridbag.setConstraints(addButton, c);
    panel.add(addButton);

    //
    // delete button
    //
    buildConstraints(c, 2, 14, 2, 1, 0, 0);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    delButton.setFont(hdr1Font);
    delButton.addActionListener(this);
    // The selection listeners enable the delete buttons once a row is picked.
    delButton.setEnabled(false);
    gridbag.setConstraints(delButton, c);
    panel.add(delButton);

    //
    // tracks table
    //
    buildConstraints(c, 0, 15, 4, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    tracksLabel.setFont(hdr2Font);
    gridbag.setConstraints(tracksLabel, c);
    panel.add(tracksLabel);

    buildConstraints(c, 0, 16, 4, 1, 0, 25);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    gridbag.setConstraints(trackPane, c);
    panel.add(trackPane);

    //
    // add button
    //
    buildConstraints(c, 0, 17, 2, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    trkButton.setFont(hdr1Font);
    trkButton.addActionListener(this);
    gridbag.setConstraints(trkButton, c);
    panel.add(trkButton);

    //
    // delete button
    //
    buildConstraints(c, 2, 17, 2, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    dtrButton.setFont(hdr1Font);
    dtrButton.addActionListener(this);
    dtrButton.setEnabled(false);
    gridbag.setConstraints(dtrButton, c);
    panel.add(dtrButton);

    //
    // comments
    //
    buildConstraints(c, 0, 18, 4, 1, 0, 5);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    commLabel.setFont(hdr2Font);
    gridbag.setConstraints(commLabel, c);
    panel.add(commLabel);

    buildConstraints(c, 0, 19, 4, 1, 0, 25);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    gridbag.setConstraints(commPane, c);
    panel.add(commPane);

    // setVisible must be the last step: because the dialog is modal, no code after it runs until
    // the dialog is hidden.
    this.setContentPane(panel);
    this.setVisible(true);
    } // if valid mode
  } // constructor

  /**
   * Appends one blank three-column cast row; fireTableDataChanged then refreshes the whole table.
   */
  public void addRow(DefaultTableModel model) {
    row = new Vector();
    row.add(0, "");
    row.add(1, "");
    row.add(2, "");
    model.addRow(row);
    model.fireTableDataChanged();
  }

  /**
   * Removes the row last recorded by the cast selection listener; delButton is enabled only while
   * a cast row is selected.
   */
  public void deleteRow(DefaultTableModel model) {
    model.removeRow(selectedArtistRow);
    model.fireTableDataChanged();
  }

  /**
   * Appends one blank single-cell track row.
   */
  public void addTrack(DefaultTableModel model) {
    track = new Vector();
    track.add(0, "");
    model.addRow(track);
    model.fireTableDataChanged();
  }

  /**
   * Removes the track row last recorded by the track selection listener.
   */
  public void deleteTrack(DefaultTableModel model) {
    model.removeRow(selectedTrackRow);
    model.fireTableDataChanged();
  }

  public void actionPerformed(ActionEvent event) {
    Object object = event.getSource();
    if (object == addButton) {
      this.addRow((DefaultTableModel)castTable.getModel());
    } else if (object == delButton) {
      this.deleteRow((DefaultTableModel)castTable.getModel());
    } else if (object == trkButton) {
      this.addTrack((DefaultTableModel)trackTable.getModel());
    } else if (object == dtrButton) {
      this.deleteTrack((DefaultTableModel)trackTable.getModel());
    } else if (object == newButton) {
	  // validateOpera signals failure only by setting rc to 1, so nothing is stored unless rc is
	  // still 0 afterwards.
	  validateOpera();
      if (rc == 0) {
        populateOpera();
        // The entity record is written first, then the opera record; the artist and track rows are
        // keyed by the opera's identifier and sequence.
        DBMEntity dbmEntity= new DBMEntity();
        dbmEntity.storeEntity(opera);
        DBMOpera  dbmOpera = new DBMOpera();
        dbmOpera.storeOpera(opera);
        DBMArtist dbmArtist= new DBMArtist();
        for (int i=0, sz=opera.artistList.size(); i<sz; i++) {
          row = (Vector)opera.artistList.get(i);
          // storeArtist takes cast columns 1, 2 and 0 in that order, not the table's column order.
          dbmArtist.storeArtist((String)row.get(1),
                                (String)row.get(2),
                                (String)row.get(0),
                                opera.getIdentifier(), opera.getSequence());
        }
        DBMTrack dbmTrack= new DBMTrack();
        for (int i=0, sz=opera.trackList.size(); i<sz; i++) {
          dbmTrack.storeTrack((String)opera.trackList.get(i),
                              opera.getIdentifier(), opera.getSequence());
        }
        // reset dialog fields
        resetDialog();
      } else {
		// Resets the flag that validateOpera set, so the next save attempt is checked afresh.
		rc = 0;
	  }
    } else if (object == updButton) {
	  // Update rewrites the entity in place, then deletes the opera, artist and track rows by
	  // identifier and sequence and stores them again from the current lists, so any rows the user
	  // removed are gone from storage.
	  validateOpera();
      if (rc == 0) {
        populateOpera();
        // update opera, delete and rebuild
        DBMEntity dbmEntity= new DBMEntity();
        dbmEntity.updateEntity(opera);
        DBMOpera  dbmOpera = new DBMOpera();
        dbmOpera.deleteOpera(opera.getIdentifier(), opera.getSequence());
        dbmOpera.storeOpera(opera);
        DBMArtist dbmArtist= new DBMArtist();
        dbmArtist.deleteArtist(opera.getIdentifier(), opera.getSequence());
        for (int i=0, sz=opera.artistList.size(); i<sz; i++) {
          row = (Vector)opera.artistList.get(i);
          dbmArtist.storeArtist((String)row.get(1),
                                (String)row.get(2),
                                (String)row.get(0),
                                opera.getIdentifier(), opera.getSequence());
        }
        DBMTrack dbmTrack= new DBMTrack();
        dbmTrack.deleteTrack(opera.getIdentifier(), opera.getSequence());
        for (int i=0, sz=opera.trackList.size(); i<sz; i++) {
          dbmTrack.storeTrack((String)opera.trackList.get(i),
                              opera.getIdentifier(), opera.getSequence());
        }
        // The dialog closes only when both the entity and opera result codes are RC_OK; the artist
        // and track writes are not consulted, and otherwise the dialog stays open with the edits
        // still in place.
        if ((dbmEntity.DBMEntityRC == DBM.RC_OK) && (dbmOpera.DBMOperaRC == DBM.RC_OK)) {
          this.setVisible(false);
        }
      } else {
		rc = 0;
	  }
    } else if (object == delOButton) {
      // Only a YES answer proceeds; No, Cancel or closing the confirmation leaves everything
      // unchanged.
      if (JOptionPane.showConfirmDialog(null, dbmMessenger.getMessage(137)+" "+opera.getTitle()+
                                        " "+dbmMessenger.getMessage(139)+"?")
                          == JOptionPane.YES_OPTION) {
        DBMEntity dbmEntity= new DBMEntity();
        // The dialog is hidden, with a confirmation message, only when the entity deletion reports
        // RC_OK.
        dbmEntity.deleteEntity(opera);
        if (dbmEntity.DBMEntityRC == DBM.RC_OK) {
          JOptionPane.showMessageDialog(null, opera.getTitle()+" "+dbmMessenger.getMessage(138)+".");
          this.setVisible(false);
        }
      }
    } else if (object == retButton) {
      // Return hides the dialog without saving any edits.
      this.setVisible(false);
    }
  }

  /**
   * Checks the title first and then the location, so at most one error is shown per click: if both
   * are empty, only the title error appears.
   */
  public void validateOpera() {
	DBMMessenger dbmMessenger = new DBMMessenger();
	String errorCaption = dbmMessenger.getMessage(60);
	if (titleTF.getText().equals("") || titleTF.getText() == null) {
    	JOptionPane.showMessageDialog(null, dbmMessenger.getMessage(26)+": "+errorCaption, errorCaption, JOptionPane.ERROR_MESSAGE);
		// The caret is moved to the start of the field that failed validation.
		titleTF.setCaretPosition(0);
		rc = 1;
	} else if (locTF.getText().equals("") || locTF.getText() == null) {
    	JOptionPane.showMessageDialog(null, dbmMessenger.getMessage(45)+": "+errorCaption, errorCaption, JOptionPane.ERROR_MESSAGE);
		locTF.setCaretPosition(0);
		rc = 1;
	}
  }

  /**
   * Copies every widget into the opera; it must run only after validateOpera has passed, because
   * the stores in actionPerformed read the fields it sets.
   */
  public void populateOpera() {
	// entity
    opera.setTitle(titleTF.getText());
    opera.setComposer(compTF.getText());
    opera.setLibrettist(librTF.getText());
    opera.setOrchestra(orchTF.getText());
    opera.setChorus(coroTF.getText());
    opera.setConductor(condTF.getText());
    opera.setChorusMaster(corMstrTF.getText());
    opera.setDirector(dirTF.getText());
    opera.setDate(dteTF.getText());
    opera.setLocation(locTF.getText());

	// media
	String mediaSt = (String)mediaCB.getSelectedItem();
	// The first character of the selected entry is its media code; for example, "4 - ..." gives 4.
	// This depends on every code being a single digit.
	opera.setMedia(Integer.parseInt(mediaSt.substring(0,1)));

	// A cell still being typed in is committed first, so its text is read with the rest.
	if (castTable.isEditing()) castTable.getCellEditor().stopCellEditing();
	if (trackTable.isEditing()) trackTable.getCellEditor().stopCellEditing();

	// artist table
	opera.artistList.clear();
	for (int i=0, sz=castTable.getRowCount(); i<sz; i++) {
	  String name = (String)castTable.getValueAt(i,0),
	         role = (String)castTable.getValueAt(i,1),
			 orch = (String)castTable.getValueAt(i,2);

      if (name.equals("") && role.equals("") && orch.equals("")) {
	  } else {
		row = new Vector();
		row.add(0, name);
		row.add(1, role);
		row.add(2, orch);
		opera.addArtist(row);
	  }
	}

	// track table
	opera.trackList.clear();
	// Blank track rows are skipped, so the empty rows seeded by the constructor or resetDialog are
	// never stored.
	for (int i=0, sz=trackTable.getRowCount(); i<sz; i++) {
      String track = (String)trackTable.getValueAt(i,0);
	  if (!track.equals("")) {
        opera.addTrack(track);
      }
    }
	
	// comments
    opera.setComments(commTA.getText());
  }

  /**
   * Returns the form to its new-entry state after a store: fields are blanked, the media combo
   * goes back to the first entry, and both tables are rebuilt.
   */
  public void resetDialog() {
    titleTF.setText(""); 
    locTF.setText("");
    compTF.setText("");
    condTF.setText("");
    librTF.setText("");
    orchTF.setText("");
    dirTF.setText("");
    dteTF.setText("");
    coroTF.setText("");
    corMstrTF.setText("");
    commTA.setText("");
    mediaCB.setSelectedItem(mediaOb[0]);

	// reset tables
	DefaultTableModel model = (DefaultTableModel)(castTable.getModel());
	// The table is cleared from the last row backwards so that removing a row does not shift the
	// indexes still to be visited; a table that is already empty is left empty and gets no blank
	// rows.
	if (model.getRowCount()>0) {
	  for (int i=model.getRowCount()-1; i>=0; i--)
		model.removeRow(i);

      for (int i=0; i<6; i++) {
        row = new Vector();
        row.add(0, "");
        row.add(1, "");
        row.add(2, "");
        model.addRow(row);
      }
    }
    model = (DefaultTableModel)(trackTable.getModel());
	if (model.getRowCount()>0) {
	  for (int i=model.getRowCount()-1; i>=0; i--)
		model.removeRow(i);

      // The track table is reseeded with six blank single-cell rows, reusing the row field as
      // scratch.
      for (int i=0; i<6; i++) {
        row = new Vector();
        row.add(0, "");
        model.addRow(row);
      }
    }
  }
  
}
