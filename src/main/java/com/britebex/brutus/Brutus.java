/*
 * Runs a Swing window for browsing, searching, showing and editing records of six kinds: albums,
 * books, movies, operas, scores and software. The constructor builds a menu bar, a combo box, a
 * text area and a logo, and registers this one object as the ActionListener of every menu item and
 * of the combo box. actionPerformed branches on the event source: it opens entry dialogs, fills
 * the combo box from a browse or search query, switches the message language, stores program
 * paths, or launches an external program. The combo box and currentOptions are filled in step,
 * index for index, and picking an entry loads that record through the DBM* classes. The record is
 * then handed to a display method, which rewrites the text area through centerText, records the
 * shown object for the update item, and enables only the Options items that apply to it.
 */
package com.britebex.brutus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The frame and the listener are one object. actionPerformed tells its sources apart only by
 * comparing ae.getSource() against the component fields below, so those fields must keep pointing
 * at the same component objects after construction.
 */
public class Brutus implements ActionListener
{
// JFrame object
    JFrame frame = new JFrame();
// Menu objects
    JMenuBar menuBar = new JMenuBar();
    /**
     * Top-level menus and submenus. Their texts are set in initMenus, not here, so they stay blank
     * until the constructor calls it.
     */
    JMenu fileMenu = new JMenu();
    JMenu optMenu = new JMenu();
    JMenu configMenu = new JMenu();
    JMenu srchMenu = new JMenu();
    JMenu helpMenu = new JMenu();
    JMenu newMenu = new JMenu();
    JMenu viewMenu = new JMenu();
    JMenu langMenu = new JMenu();
    /**
     * Each New item opens an empty entry dialog and each View item lists every stored record of
     * one type. Each New/View pair shares one message index for its text.
     */
    JMenuItem newAlbumItem = new JMenuItem();
    JMenuItem newBookItem = new JMenuItem();
    JMenuItem newMovieItem = new JMenuItem();
    JMenuItem newOperaItem = new JMenuItem();
    JMenuItem newScoreItem = new JMenuItem();
    JMenuItem newSoftwareItem = new JMenuItem();
    JMenuItem viewAlbumItem = new JMenuItem();
    JMenuItem viewBookItem = new JMenuItem();
    JMenuItem viewMovieItem = new JMenuItem();
    JMenuItem viewOperaItem = new JMenuItem();
    JMenuItem viewScoreItem = new JMenuItem();
    JMenuItem viewSoftwareItem = new JMenuItem();
    /**
     * Starts disabled and is enabled only after a record has been displayed from the combo box.
     * This matters because its handler casts currentDisplayObj according to currentDisplayID.
     */
    JMenuItem updtItem = new JMenuItem();
    JMenuItem deItem = new JMenuItem();
    JMenuItem enItem = new JMenuItem();
    JMenuItem esItem = new JMenuItem();
    JMenuItem itItem = new JMenuItem();
    /**
     * These three Options items start disabled. Every display method then switches them on or off
     * to match the record it shows.
     */
    JMenuItem playMP3Item = new JMenuItem();
    JMenuItem viewHTMLItem = new JMenuItem();
    JMenuItem viewPDFItem = new JMenuItem();
    /**
     * Each of these prompts for a program path and stores it through BrutusConfig under the key
     * that the matching launch handler reads back.
     */
    JMenuItem confMP3Item = new JMenuItem();
    JMenuItem confAcrobatItem = new JMenuItem();
    JMenuItem confBrowserItem = new JMenuItem();
    /**
     * Search items. Each one prompts for a text, runs a DBMSearch query and lists the matching
     * rows of any type in the combo box.
     */
    JMenuItem authorItem = new JMenuItem();
    JMenuItem condItem = new JMenuItem();
    JMenuItem dirItem = new JMenuItem();
    JMenuItem perfItem = new JMenuItem();
    JMenuItem titleItem = new JMenuItem();
    JMenuItem contentsItem = new JMenuItem();
    JMenuItem aboutItem = new JMenuItem();
    /**
     * Shows one formatted line per row held in currentOptions. Selecting a line is what loads and
     * displays a record.
     */
    JComboBox cb;
    /**
     * Cleared and fully rewritten by every display method. Its width in columns is maxWidth.
     */
    JTextArea ta;
    JScrollPane sp;
    Font itemFont = new Font ("monospaced", Font.BOLD, 18);
    Font dispBoldFont = new Font ("monospaced", Font.BOLD, 24);
    Font dispNormFont = new Font ("monospaced", Font.PLAIN, 14);
    Font dispItalFont = new Font ("monospaced", Font.ITALIC, 18);
    Color labelColor = new Color (204, 204, 102);
    Color buttonColor = new Color (185, 255, 185);
    Toolkit kit = Toolkit.getDefaultToolkit();
    /**
     * Loaded by a bare file name, so the image is looked up relative to the working directory of
     * the process.
     */
    ImageIcon brutusImg = new ImageIcon ("BrutusBust3.jpg");
    JLabel logo = new JLabel (brutusImg);
    /**
     * File opened by the view PDF item. displayBook and displayScore set it for a file-media
     * record whose location ends in .pdf, and it keeps its value after another record is shown;
     * only the menu item's enabled state changes.
     */
    String brutusViewPDFfile;
    /**
     * File opened by the view HTML item. Only displayBook sets it, for a file-media book whose
     * location ends in .htm or .html.
     */
    String brutusViewHTMfile;
// display defaults
    int maxWidth = 66;
// Current Entity
    int currentDisplayID = 0;
    int nowPlaying;
    /**
     * Record currently shown in the text area. Each display method sets it together with
     * currentDisplayID before writing any output, and the update handler casts it to the class
     * that the ID names.
     */
    Object currentDisplayObj;
    /**
     * Query rows behind the combo box: entry i here is the row that cb shows at index i. Each row
     * is a Vector with the type identifier at index 0, the sequence number as an Integer at index
     * 1 and the title at index 2.
     */
    Vector currentOptions = new Vector();
    
    /**
     * Labels are set first through initMenus, then the menus are assembled and the content panel
     * is laid out. The frame is made visible only at the end, once every component is attached.
     */
    Brutus()
    {
// Set all of the menu items
    this.initMenus();

    // The order of these add calls is the left-to-right order of the menus in the bar.
    menuBar.add (fileMenu);
    menuBar.add (optMenu);
    menuBar.add (configMenu);
    menuBar.add (srchMenu); 
    menuBar.add (helpMenu);

    fileMenu.add (newMenu);
    fileMenu.add (viewMenu);
    fileMenu.add (updtItem);
    updtItem.addActionListener (this);
    updtItem.setEnabled (false);
    newMenu.add (newAlbumItem);
    newAlbumItem.addActionListener (this);
    newMenu.add (newBookItem);
    newBookItem.addActionListener (this);
    newMenu.add (newMovieItem);
    newMovieItem.addActionListener (this);
    newMenu.add (newOperaItem);
    newOperaItem.addActionListener (this);
    newMenu.add (newScoreItem);
    newScoreItem.addActionListener (this);
    newMenu.add (newSoftwareItem);
    newSoftwareItem.addActionListener (this);
    viewMenu.add (viewAlbumItem);
    viewAlbumItem.addActionListener (this);
    viewMenu.add (viewBookItem);
    viewBookItem.addActionListener (this);
    viewMenu.add (viewMovieItem);
    viewMovieItem.addActionListener (this);
    viewMenu.add (viewOperaItem);
    viewOperaItem.addActionListener (this);
    viewMenu.add (viewScoreItem);
    viewScoreItem.addActionListener (this);
    viewMenu.add (viewSoftwareItem);
    viewSoftwareItem.addActionListener (this);
    optMenu.add (langMenu);
    langMenu.add (deItem);
    deItem.addActionListener (this);
    langMenu.add (enItem);
    enItem.addActionListener (this);
    langMenu.add (esItem);
    esItem.addActionListener (this);
    langMenu.add (itItem);
    itItem.addActionListener (this);
    optMenu.add (playMP3Item);
    playMP3Item.addActionListener (this);
    playMP3Item.setEnabled (false);
    optMenu.add (viewHTMLItem);
    viewHTMLItem.addActionListener (this);
    viewHTMLItem.setEnabled (false);
    optMenu.add (viewPDFItem);
    viewPDFItem.addActionListener (this);
    viewPDFItem.setEnabled (false);
    configMenu.add (confMP3Item);
    confMP3Item.addActionListener (this);
    configMenu.add (confAcrobatItem);
    confAcrobatItem.addActionListener (this);
    configMenu.add (confBrowserItem);
    confBrowserItem.addActionListener (this);
    srchMenu.add (authorItem);
    authorItem.addActionListener (this);
    srchMenu.add (condItem);
    condItem.addActionListener (this);
    srchMenu.add (dirItem);
    dirItem.addActionListener (this);
    srchMenu.add (perfItem);
    perfItem.addActionListener (this);
    srchMenu.add (titleItem);
    titleItem.addActionListener (this);
    helpMenu.add (contentsItem);
    contentsItem.addActionListener (this);
    helpMenu.add (aboutItem);
    aboutItem.addActionListener (this);

    // The later pack() call resizes the frame to its components' preferred sizes, which come
    // mainly from the text area's rows and columns and from the logo image.
    frame.setSize (780,780);
    frame.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);

    // Not editable, so entries can only be picked. Its events reach the last branch of
    // actionPerformed.
    cb = new JComboBox();
    cb.setEditable (false);
    cb.addActionListener (this);
    // Thirty-two rows by maxWidth columns, the same width that centerText and the opera role
    // padding divide up.
    ta = new JTextArea (32, maxWidth);
    ta.setFont (dispNormFont);
    ta.setBackground (Color.WHITE);

    // The text area is placed inside the scroll pane, not added to the panel directly, so long
    // records can be scrolled.
    sp = new JScrollPane (ta);
    sp.setOpaque (false);

    // Placement: combo box along the bottom, text in the centre taking the remaining space, logo
    // on the right.
    BorderLayout layout = new BorderLayout();

    JPanel panel = new JPanel();
    panel.setOpaque (false);
    panel.setLayout (layout);

    panel.add (cb, BorderLayout.SOUTH);
    panel.add (sp, BorderLayout.CENTER);
    panel.add (logo, BorderLayout.EAST);
    // The black background paints only because of the setOpaque(true) call that follows; a JLabel
    // is transparent by default.
    logo.setBackground (Color.BLACK);
    logo.setOpaque (true);
    
    frame.setJMenuBar (menuBar);
    frame.setContentPane (panel);
    frame.pack();
    frame.setVisible (true);
    }

    /**
     * Reads every label from a new DBMMessenger. Calling it again after a language file is loaded
     * therefore relabels the frame title and every menu in place. Text already in the text area
     * and the combo box entries are left as they were until they are built again.
     */
    public void initMenus()
    {
    DBMMessenger msg = new DBMMessenger();

    frame.setTitle (msg.getMessage (30));
    fileMenu.setText (msg.getMessage (0));
    optMenu.setText (msg.getMessage (1));
    configMenu.setText (msg.getMessage (2));
    srchMenu.setText (msg.getMessage (3));
    helpMenu.setText (msg.getMessage (4));
    
    newAlbumItem.setText (msg.getMessage (5));
    viewAlbumItem.setText (msg.getMessage (5));
    newBookItem.setText (msg.getMessage (6));
    viewBookItem.setText (msg.getMessage (6));
    newMovieItem.setText (msg.getMessage (7));
    viewMovieItem.setText (msg.getMessage (7));
    newOperaItem.setText (msg.getMessage (8));
    viewOperaItem.setText (msg.getMessage (8));
    newScoreItem.setText (msg.getMessage (9));
    viewScoreItem.setText (msg.getMessage (9));
    langMenu.setText (msg.getMessage (11));
    newMenu.setText (msg.getMessage (12));
    updtItem.setText (msg.getMessage (13));
    viewMenu.setText (msg.getMessage (14));
    deItem.setText (msg.getMessage (15));
    enItem.setText (msg.getMessage (16));
    esItem.setText (msg.getMessage (17));
    itItem.setText (msg.getMessage (18));
    playMP3Item.setText (msg.getMessage (19));
    confMP3Item.setText (msg.getMessage (20));
    authorItem.setText (msg.getMessage (22));
    condItem.setText (msg.getMessage (23));
    dirItem.setText (msg.getMessage (24));
    perfItem.setText (msg.getMessage (25));
    titleItem.setText (msg.getMessage (26));
    contentsItem.setText (msg.getMessage (27));
    aboutItem.setText (msg.getMessage (28));
    viewHTMLItem.setText (msg.getMessage (29));
    newSoftwareItem.setText (msg.getMessage (31));
    viewSoftwareItem.setText (msg.getMessage (31));
    viewPDFItem.setText (msg.getMessage (63));
    confAcrobatItem.setText (msg.getMessage (101));
    confBrowserItem.setText (msg.getMessage (102));
    }

    /**
     * A single if/else chain keyed on the event source, so exactly one branch runs per event. The
     * DBM* locals declared here are used only by the combo box branch, and ttl holds the dialog
     * title for the branches that show a message box.
     */
    public void actionPerformed (ActionEvent ae)
    {
    DBMAlbum dba;
    DBMBook dbb;
    DBMMovie dbm;
    DBMOpera dbo;
    DBMSoftware dbsw;
    DBMScore dbs;
    DBMEntity dbe1;
    String ttl;
    DBMMessenger msg = new DBMMessenger();

    // The dialog receives a blank Album in MODE_NEW. Nothing in this branch refreshes the combo
    // box list afterwards.
    if (ae.getSource() == newAlbumItem)
        {
        new AlbumDialog (frame, new Album(), Entity.MODE_NEW);
        }
    else if (ae.getSource() == viewAlbumItem)
        {
        // Both lists are cleared together so that their indices stay aligned. A browse therefore
        // replaces any earlier browse or search result.
        Vector items;
        currentOptions.clear(); // Clear the current items in the vector
        cb.removeAllItems(); // Clear the current items in the combo box
        DBMEntity dbe2 = new DBMEntity();
        // browseEntity reports its outcome through DBMEntityRC, not through an exception. A code
        // other than the three handled below leaves the combo box empty and shows no message.
        dbe2.browseEntity (Entity.ALBUM_IDENTIFIER);
        switch (dbe2.DBMEntityRC)
        {
        case DBM.RC_EMPTY_RS:
        // The information dialog is titled with message 5, the text of the album menu items, and
        // its body is message 103.
        ttl = msg.getMessage (5);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (103), ttl, JOptionPane.INFORMATION_MESSAGE);
        break;

        case DBM.RC_SQL_ERR:
        // If we got an SQLException, notify the user
        ttl = msg.getMessage (109);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (110), ttl, JOptionPane.ERROR_MESSAGE);
        break;

        case DBM.RC_OK:
        String s1;
        // Process whatever was returned in the vector
        for (int i=0; i < dbe2.entityTitles.size(); i++)
        { 
        // cycle through all of the items in the Vector
        items = (Vector) dbe2.entityTitles.get(i);
        // Only index 1, the sequence number, and index 2, the title, are read here. Index 0 is
        // read later by the combo box branch as the type identifier, so browse rows must carry it
        // there too.
        int j = ((Integer) items.get(1)).intValue();
        // For example, a type label L, title T and sequence 12 give the entry "L:        T
        // [12]", with eight spaces on each side of the title.
        s1 = msg.getMessage (5) + ":        " + items.get(2) + "        [" + j + "]";
        // cb.addItem runs before currentOptions.add. Any action event the combo box fires while
        // its first item is added therefore finds currentOptions still empty and stops at the
        // guard in the cb branch.
        cb.addItem (s1);  // add the values to the combo box
        currentOptions.add (items); // store the original vector for display purposes
        }
        break;
        }
        }
    else if (ae.getSource() == newBookItem)
        {
        new BookDialog (frame, new Book(), Entity.MODE_NEW);
        }
    else if (ae.getSource() == viewBookItem)
        {
        // Same browse flow as the album branch, using Entity.BOOK_IDENTIFIER, message 6 as title
        // and label, and message 104 when nothing is found.
        Vector items;
        currentOptions.clear(); // Clear the current items in the vector
        cb.removeAllItems(); // Clear the current items in the combo box
        DBMEntity dbe2 = new DBMEntity();
        dbe2.browseEntity (Entity.BOOK_IDENTIFIER);
        switch (dbe2.DBMEntityRC)
        {
        case DBM.RC_EMPTY_RS:
        ttl = msg.getMessage (6);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (104), ttl, JOptionPane.INFORMATION_MESSAGE);
        break;

        case DBM.RC_SQL_ERR:
        // If we got an SQLException, notify the user
        ttl = msg.getMessage (109);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (110), ttl, JOptionPane.ERROR_MESSAGE);
        break;

        case DBM.RC_OK:
        String s1;
        // Process whatever was returned in the vector
        for (int i=0; i < dbe2.entityTitles.size(); i++)
        { 
        // cycle through all of the items in the Vector
        items = (Vector) dbe2.entityTitles.get(i);
        int j = ((Integer) items.get(1)).intValue();
        s1 = msg.getMessage (6) + ":        " + items.get(2) + "        [" + j + "]";
        cb.addItem (s1);  // add the values to the combo box
        currentOptions.add (items); // store the original vector for display purposes
        }
        break;
        }
        }
    else if (ae.getSource() == newMovieItem)
        {
        new MovieDialog (frame, new Movie(), Entity.MODE_NEW);
        }
    else if (ae.getSource() == viewMovieItem)
        {
        // Same browse flow for movies, using message 7 for the label and title and message 105
        // when the result set is empty.
        Vector items;
        currentOptions.clear(); // Clear the current items in the vector
        cb.removeAllItems(); // Clear the current items in the combo box
        DBMEntity dbe2 = new DBMEntity();
        dbe2.browseEntity (Entity.MOVIE_IDENTIFIER);
        switch (dbe2.DBMEntityRC)
        {
        case DBM.RC_EMPTY_RS:
        ttl = msg.getMessage (7);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (105), ttl, JOptionPane.INFORMATION_MESSAGE);
        break;

        case DBM.RC_SQL_ERR:
        // If we got an SQLException, notify the user
        ttl = msg.getMessage (109);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (110), ttl, JOptionPane.ERROR_MESSAGE);
        break;

        case DBM.RC_OK:
        String s1;
        // Process whatever was returned in the vector
        for (int i=0; i < dbe2.entityTitles.size(); i++)
        { 
        // cycle through all of the items in the Vector
        items = (Vector) dbe2.entityTitles.get(i);
        int j = ((Integer) items.get(1)).intValue();
        s1 = msg.getMessage (7) + ":        " + items.get(2) + "        [" + j + "]";
        cb.addItem (s1);  // add the values to the combo box
        currentOptions.add (items); // store the original vector for display purposes
        }
        break;
        }
        }
    else if (ae.getSource() == newOperaItem)
        {
        new OperaDialog (frame, new Opera(), Entity.MODE_NEW);
        }
    else if (ae.getSource() == viewOperaItem)
        {
        // Same browse flow for operas, using message 8 and, when nothing is found, message 106.
        Vector items;
        currentOptions.clear(); // Clear the current items in the vector
        cb.removeAllItems(); // Clear the current items in the combo box
        DBMEntity dbe2 = new DBMEntity();
        dbe2.browseEntity (Entity.OPERA_IDENTIFIER);
        switch (dbe2.DBMEntityRC)
        {
        case DBM.RC_EMPTY_RS:
        ttl = msg.getMessage (8);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (106), ttl, JOptionPane.INFORMATION_MESSAGE);
        break;

        case DBM.RC_SQL_ERR:
        // If we got an SQLException, notify the user
        ttl = msg.getMessage (109);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (110), ttl, JOptionPane.ERROR_MESSAGE);
        break;

        case DBM.RC_OK:
        String s1;
        // Process whatever was returned in the vector
        for (int i=0; i < dbe2.entityTitles.size(); i++)
        { 
        // cycle through all of the items in the Vector
        items = (Vector) dbe2.entityTitles.get(i);
        int j = ((Integer) items.get(1)).intValue();
        s1 = msg.getMessage (8) + ":        " + items.get(2) + "        [" + j + "]";
        cb.addItem (s1);  // add the values to the combo box
        currentOptions.add (items); // store the original vector for display purposes
        }
        break;
        }
        }
    else if (ae.getSource() == newScoreItem)
        {
            new ScoreDialog (frame, new Score(), Entity.MODE_NEW);
        }
    else if (ae.getSource() == viewScoreItem)
        {
        // Same browse flow for scores, using message 9 and, when nothing is found, message 107.
        Vector items;
        currentOptions.clear(); // Clear the current items in the vector
        cb.removeAllItems(); // Clear the current items in the combo box
        DBMEntity dbe2 = new DBMEntity();
        dbe2.browseEntity (Entity.SCORE_IDENTIFIER);
        switch (dbe2.DBMEntityRC)
        {
        case DBM.RC_EMPTY_RS:
        ttl = msg.getMessage (9);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (107), ttl, JOptionPane.INFORMATION_MESSAGE);
        break;

        case DBM.RC_SQL_ERR:
        // If we got an SQLException, notify the user
        ttl = msg.getMessage (109);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (110), ttl, JOptionPane.ERROR_MESSAGE);
        break;

        case DBM.RC_OK:
        String s1;
        // Process whatever was returned in the vector
        for (int i=0; i < dbe2.entityTitles.size(); i++)
        { 
        // cycle through all of the items in the Vector
        items = (Vector) dbe2.entityTitles.get(i);
        int j = ((Integer) items.get(1)).intValue();
        s1 = msg.getMessage (9) + ":        " + items.get(2) + "        [" + j + "]";
        cb.addItem (s1);  // add the values to the combo box
        currentOptions.add (items); // store the original vector for display purposes
        }
        break;
        }
        }

    else if (ae.getSource() == newSoftwareItem)
        {
            new SoftwareDialog (frame, new Software(), Entity.MODE_NEW);
        }
    else if (ae.getSource() == viewSoftwareItem)
        {
        // Same browse flow for software, using message 31, the software menu text, and message 108
        // when nothing is found.
        Vector items;
        currentOptions.clear(); // Clear the current items in the vector
        cb.removeAllItems(); // Clear the current items in the combo box
        DBMEntity dbe2 = new DBMEntity();
        dbe2.browseEntity (Entity.SOFTWARE_IDENTIFIER);
        switch (dbe2.DBMEntityRC)
        {
        case DBM.RC_EMPTY_RS:
        ttl = msg.getMessage (31);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (108), ttl, JOptionPane.INFORMATION_MESSAGE);
        break;

        case DBM.RC_SQL_ERR:
        // If we got an SQLException, notify the user
        ttl = msg.getMessage (109);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (110), ttl, JOptionPane.ERROR_MESSAGE);
        break;

        case DBM.RC_OK:
        String s1;
        // Process whatever was returned in the vector
        for (int i=0; i < dbe2.entityTitles.size(); i++)
        { 
        // cycle through all of the items in the Vector
        items = (Vector) dbe2.entityTitles.get(i);
        int j = ((Integer) items.get(1)).intValue();
        s1 = msg.getMessage (31) + ":        " + items.get(2) + "        [" + j + "]";
        cb.addItem (s1);  // add the values to the combo box
        currentOptions.add (items); // store the original vector for display purposes
        }

        break;
        }
        }
// Data menu options
    else if (ae.getSource() == updtItem)
        {
        // Reopens the displayed record in its own dialog in MODE_UPDATE, passing the very object
        // that is shown. The cast in each case relies on currentDisplayObj matching
        // currentDisplayID. With the initial ID of 0 no case matches and nothing happens.
        switch (currentDisplayID)
        {
        case Entity.ALBUM_IDENTIFIER:
        new AlbumDialog (frame, (Album) currentDisplayObj, Entity.MODE_UPDATE);
        break;

        case Entity.BOOK_IDENTIFIER:
        new BookDialog (frame, (Book) currentDisplayObj, Entity.MODE_UPDATE);
        break;

        case Entity.MOVIE_IDENTIFIER:
        new MovieDialog (frame, (Movie) currentDisplayObj, Entity.MODE_UPDATE);
        break;

        case Entity.OPERA_IDENTIFIER:
        new OperaDialog (frame, (Opera) currentDisplayObj, Entity.MODE_UPDATE);
        break;

        case Entity.SCORE_IDENTIFIER:
        new ScoreDialog (frame, (Score) currentDisplayObj, Entity.MODE_UPDATE);
        break;

        case Entity.SOFTWARE_IDENTIFIER:
        new SoftwareDialog (frame, (Software) currentDisplayObj, Entity.MODE_UPDATE);
        break;
        }
        }
    else if (ae.getSource() == deItem)
           {
           // The language file is loaded first so that the initMenus call right after it reads the
           // new messages. The English, Spanish and Italian items below follow the same order.
           new DBMLangLoader (DBMLangLoader.MSG_FILE_DE).loadMsgFile();
           this.initMenus();
           }
    else if (ae.getSource() == enItem)
           {
           new DBMLangLoader (DBMLangLoader.MSG_FILE_EN).loadMsgFile();
           this.initMenus();
           }
    else if (ae.getSource() == esItem)
           {
           new DBMLangLoader (DBMLangLoader.MSG_FILE_ES).loadMsgFile();
           this.initMenus();
           }
    else if (ae.getSource() == itItem)
           {
           new DBMLangLoader (DBMLangLoader.MSG_FILE_IT).loadMsgFile();
           this.initMenus();
           }
    else if (ae.getSource() == playMP3Item)
           {
           // Reads the configured player command and appends the playlist name. exec(String)
           // splits the whole string at whitespace. The relative name BrutusPlayList.m3u resolves
           // against the same working directory that displayAlbum and displayOpera write the
           // playlist into.
           BrutusConfig bc = new BrutusConfig();
           bc.retrieveOption (BrutusConfig.MP3_PATH);
           String s = bc.stringValue + " BrutusPlayList.m3u";
           try
           {
           Runtime.getRuntime().exec (s);
           }
           catch (IOException io)
           {
           JOptionPane.showMessageDialog (null, io.getMessage (), msg.getMessage (19), JOptionPane.ERROR_MESSAGE);
           }
           }
    else if (ae.getSource() == viewHTMLItem)
           {
           BrutusConfig bc = new BrutusConfig();
           bc.retrieveOption (BrutusConfig.BROWSER_PATH);
           // s is only printed to the console. The command actually started is the cmd array built
           // next.
           String s = bc.stringValue + " " + brutusViewHTMfile;
           System.out.println ("laungh string = " + s);
           // The configured text is split at blanks; the file stays one argument, blanks and all.
           String[] cmd = (bc.stringValue + "").trim ().split ("\\s+");
           // The array grows by one slot for the file. For example, a configured value "viewer
           // --new" and the file a.htm give the array {"viewer", "--new", "a.htm"}.
           cmd = Arrays.copyOf (cmd, cmd.length + 1);
           cmd[cmd.length - 1] = brutusViewHTMfile;
           try
           {
           // The catch below takes any exception from exec, not only IOException, and shows its
           // message in a dialog titled with message 29.
           Runtime.getRuntime().exec (cmd);
           }
           catch (Exception io)
           {
           JOptionPane.showMessageDialog (null, io.getMessage (), msg.getMessage (29), JOptionPane.ERROR_MESSAGE);
           }
           }
    else if (ae.getSource() == viewPDFItem)
           {
           BrutusConfig bc = new BrutusConfig();
           bc.retrieveOption (BrutusConfig.ACROBAT_PATH);
           // Built the same way as the HTML command, so the configured value may carry its own
           // options while brutusViewPDFfile stays a single argument.
           String[] cmd = (bc.stringValue + "").trim ().split ("\\s+");
           cmd = Arrays.copyOf (cmd, cmd.length + 1);
           cmd[cmd.length - 1] = brutusViewPDFfile;
           try
           {
           Runtime.getRuntime().exec (cmd);
           }
           catch (IOException io)
           {
           JOptionPane.showMessageDialog (null, io.getMessage (), msg.getMessage (63), JOptionPane.ERROR_MESSAGE);
           }
           }
    else if (ae.getSource() == confMP3Item)
           {
           String s1 = JOptionPane.showInputDialog (null, msg.getMessage (126));
           // Cancel keeps the path already configured.
           if (s1 == null) return;
           // storeOption is tried first. When its rc is anything but RC_OK, the same value goes to
           // updateOption instead, so this one handler covers both the first setting and a later
           // change. The int and double arguments are passed as 0 and 0.0 for path options.
           BrutusConfig bc = new BrutusConfig();
           bc.storeOption (BrutusConfig.MP3_PATH, s1,0,0.0);
           if (bc.rc != DBM.RC_OK)
           bc.updateOption (BrutusConfig.MP3_PATH, s1,0,0.0);
           }
    else if (ae.getSource() == confAcrobatItem)
           {
           String s1 = JOptionPane.showInputDialog (null, msg.getMessage (128));
           if (s1 == null) return;
           BrutusConfig bc = new BrutusConfig();
           // Same store-then-update sequence, under the ACROBAT_PATH key that the view PDF handler
           // reads.
           bc.storeOption (BrutusConfig.ACROBAT_PATH, s1,0,0.0);
           if (bc.rc != DBM.RC_OK)
           bc.updateOption (BrutusConfig.ACROBAT_PATH, s1,0,0.0);
           }
    else if (ae.getSource() == confBrowserItem)
           {
           String s1 = JOptionPane.showInputDialog (null, msg.getMessage (129));
           if (s1 == null) return;
           BrutusConfig bc = new BrutusConfig();
           // Same store-then-update sequence, under the BROWSER_PATH key that the view HTML
           // handler reads.
           bc.storeOption (BrutusConfig.BROWSER_PATH, s1,0,0.0);
           if (bc.rc != DBM.RC_OK)
           bc.updateOption (BrutusConfig.BROWSER_PATH, s1,0,0.0);
           }
// Search Menu frame stuff
    else if (ae.getSource() == authorItem)
        {
        // The prompt's text goes to searchAuthor unchanged. A search can return rows of several
        // types, so each entry's label comes from idToString on that row's type instead of from
        // one fixed message.
        String s1 = JOptionPane.showInputDialog (null, msg.getMessage (116));
        currentOptions.clear();
        cb.removeAllItems();
        DBMSearch dbs1 = new DBMSearch();
        dbs1.searchAuthor (s1);
        switch (dbs1.rc)
        {
        case DBM.RC_SQL_ERR:
        // If we got an SQLException, notify the user
        ttl = msg.getMessage (109);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (110), ttl, JOptionPane.ERROR_MESSAGE);
        break;

        case DBM.RC_EMPTY_RS:
        ttl = msg.getMessage (22);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (121), ttl, JOptionPane.INFORMATION_MESSAGE);
        break;

        case DBM.RC_OK:
        Vector items;
        String s3;
        for (int i=0; i < dbs1.entityTitles.size(); i++)
        { 
        // cycle through all of the items in the Vector
        items = (Vector) dbs1.entityTitles.get(i);
        // Search rows use the same layout as browse rows, and here index 0, the type identifier,
        // is read as well.
        int typ = ((Integer) items.get (0)).intValue();
        int j = ((Integer) items.get (1)).intValue();
        s3 = idToString (typ) + ":        " + items.get(2) + "        [" + j + "]";
        cb.addItem (s3); // add the values to the combo box
        currentOptions.add (items); // store the original vector for display purposes
        }
        break;
        }
        }
    else if (ae.getSource() == condItem)
        {
        // Conductor search follows the author flow, with messages 117, 23 and 122 for the prompt,
        // the dialog title and the no-result text.
        String s1 = JOptionPane.showInputDialog (null, msg.getMessage (117));
        currentOptions.clear();
        cb.removeAllItems();
        DBMSearch dbs1 = new DBMSearch();
        dbs1.searchConductor (s1);
        switch (dbs1.rc)
        {
        case DBM.RC_SQL_ERR:
        // If we got an SQLException, notify the user
        ttl = msg.getMessage (109);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (110), ttl, JOptionPane.ERROR_MESSAGE);
        break;

        case DBM.RC_EMPTY_RS:
        ttl = msg.getMessage (23);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (122), ttl, JOptionPane.INFORMATION_MESSAGE);
        break;

        case DBM.RC_OK:
        Vector items;
        String s3;
        for (int i=0; i < dbs1.entityTitles.size(); i++)
        { 
        // cycle through all of the items in the Vector
        items = (Vector) dbs1.entityTitles.get(i);
        int typ = ((Integer) items.get (0)).intValue();
        int j = ((Integer) items.get (1)).intValue();
        s3 = idToString (typ) + ":        " + items.get(2) + "        [" + j + "]";
        cb.addItem (s3); // add the values to the combo box
        currentOptions.add (items); // store the original vector for display purposes
        }
        break;
        }
        }
    else if (ae.getSource() == dirItem)
        {
        // Director search follows the same flow, with messages 118, 24 and 123.
        String s1 = JOptionPane.showInputDialog (null, msg.getMessage (118));
        currentOptions.clear();
        cb.removeAllItems();
        DBMSearch dbs1 = new DBMSearch();
        dbs1.searchDirector (s1);
        switch (dbs1.rc)
        {
        case DBM.RC_SQL_ERR:
        // If we got an SQLException, notify the user
        ttl = msg.getMessage (109);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (110), ttl, JOptionPane.ERROR_MESSAGE);
        break;

        case DBM.RC_EMPTY_RS:
        ttl = msg.getMessage (24);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (123), ttl, JOptionPane.INFORMATION_MESSAGE);
        break;

        case DBM.RC_OK:
        Vector items;
        String s3;
        for (int i=0; i < dbs1.entityTitles.size(); i++)
        { 
        // cycle through all of the items in the Vector
        items = (Vector) dbs1.entityTitles.get(i);
        int typ = ((Integer) items.get (0)).intValue();
        int j = ((Integer) items.get (1)).intValue();
        s3 = idToString (typ) + ":        " + items.get(2) + "        [" + j + "]";
        cb.addItem (s3); // add the values to the combo box
        currentOptions.add (items); // store the original vector for display purposes
        }
        break;
        }
        }
    else if (ae.getSource() == perfItem)
        {
        // The performer item runs searchArtist. Its prompt, title and no-result messages are 119,
        // 25 and 124.
        String s1 = JOptionPane.showInputDialog (null, msg.getMessage (119));
        currentOptions.clear();
        cb.removeAllItems();
        DBMSearch dbs1 = new DBMSearch();
        dbs1.searchArtist (s1);
        switch (dbs1.rc)
        {
        case DBM.RC_SQL_ERR:
        // If we got an SQLException, notify the user
        ttl = msg.getMessage (109);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (110), ttl, JOptionPane.ERROR_MESSAGE);
        break;

        case DBM.RC_EMPTY_RS:
        ttl = msg.getMessage (25);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (124), ttl, JOptionPane.INFORMATION_MESSAGE);
        break;

        case DBM.RC_OK:
        Vector items;
        String s3;
        for (int i=0; i < dbs1.entityTitles.size(); i++)
        { 
        // cycle through all of the items in the Vector
        items = (Vector) dbs1.entityTitles.get(i);
        int typ = ((Integer) items.get (0)).intValue();
        int j = ((Integer) items.get (1)).intValue();
        s3 = idToString (typ) + ":        " + items.get(2) + "        [" + j + "]";
        cb.addItem (s3); // add the values to the combo box
        currentOptions.add (items); // store the original vector for display purposes
        }
        break;
        }
        }
    else if (ae.getSource() == titleItem)
        {
        // Title search follows the same flow, with messages 120, 26 and 125.
        String s1 = JOptionPane.showInputDialog (null, msg.getMessage (120));
        currentOptions.clear();
        cb.removeAllItems();
        DBMSearch dbs1 = new DBMSearch();
        dbs1.searchTitle (s1);
        switch (dbs1.rc)
        {
        case DBM.RC_SQL_ERR:
        // If we got an SQLException, notify the user
        ttl = msg.getMessage (109);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (110), ttl, JOptionPane.ERROR_MESSAGE);
        break;

        case DBM.RC_EMPTY_RS:
        ttl = msg.getMessage (26);
        JOptionPane.showMessageDialog (null,
        msg.getMessage (125), ttl, JOptionPane.INFORMATION_MESSAGE);
        break;

        case DBM.RC_OK:
        Vector items;
        String s3;
        for (int i=0; i < dbs1.entityTitles.size(); i++)
        { 
        // cycle through all of the items in the Vector
        items = (Vector) dbs1.entityTitles.get(i);
        int typ = ((Integer) items.get (0)).intValue();
        int j = ((Integer) items.get (1)).intValue();
        s3 = idToString (typ) + ":        " + items.get(2) + "        [" + j + "]";
        cb.addItem (s3); // add the values to the combo box
        currentOptions.add (items); // store the original vector for display purposes
        }
        break;
        }
        }

// Help Menu Frame stuff
    else if (ae.getSource() == contentsItem)
        {
        // The help pane is created with no reference to the frame.
        new BrutusHelpPane();
        }
    else if (ae.getSource() == aboutItem)
        {
        // The about window receives the frame, unlike the help pane above.
        new BrutusAbout (frame);
        }
// Files combo box
    else if (ae.getSource() == cb)
        {
        // if nothing's in the list or the drop down box was invoked
        // return before throwing an ArrayIndexOutOfBoundsException
        if (currentOptions == null || currentOptions.size() == 0)
        return;
        // From here on, cb's selected index is used directly as an index into currentOptions. This
        // relies on every branch above filling both lists in the same order.
        Vector items;
        int i = cb.getSelectedIndex();
        items = (Vector) currentOptions.get (i);
        int typ = ((Integer) items.get (0)).intValue();
        int j = ((Integer) items.get (1)).intValue();

        // Two queries fill the same object: retrieveEntity loads the fields shared by all types,
        // and retrieveAlbum loads the album fields. Both are keyed by the sequence set just
        // before. If either reports an empty result or an SQL error, the branch returns after a
        // console line, and the previous display, its menu states and updtItem stay as they were.
        if (typ == Entity.ALBUM_IDENTIFIER)
           {
           dbe1 = new DBMEntity();
           dba = new DBMAlbum();
           Album al2;
           al2 = new Album();
           al2.setSequence (j);
           dbe1.retrieveEntity (al2);
           dba.retrieveAlbum (al2);
           if (dbe1.DBMEntityRC == DBM.RC_EMPTY_RS || dba.DBMAlbumRC == DBM.RC_EMPTY_RS)
               {
               // This entity doesn't exist
               System.out.println ("The database is telling me that this Album doesn't exist");
               return;
               }
           if (dbe1.DBMEntityRC == DBM.RC_SQL_ERR || dba.DBMAlbumRC == DBM.RC_SQL_ERR)
               {
               // Should a SQLException happen, then don't do anything
               System.out.println ("Because of the SQL error, I'm not going to display anything");
               return;
               }
           // Store a reference to this entity here
           this.displayAlbum (al2, msg);
           } // typ = 1
        else if (typ == Entity.BOOK_IDENTIFIER)
           {
           // Book lookup works like the album one, with DBMBook and DBMBookRC. The sequence is
           // read from items again, which gives the same value as j.
           dbe1 = new DBMEntity();
           dbb = new DBMBook();
           Book b;
           b = new Book();
           b.setSequence (((Integer) items.get(1)).intValue());
           dbe1.retrieveEntity (b);
           dbb.retrieveBook (b);
           if (dbe1.DBMEntityRC == DBM.RC_EMPTY_RS || dbb.DBMBookRC == DBM.RC_EMPTY_RS)
               {
               // This entity doesn't exist
               System.out.println ("The database is telling me that this Book doesn't exist");
               return;
               }
           if (dbe1.DBMEntityRC == DBM.RC_SQL_ERR || dbb.DBMBookRC == DBM.RC_SQL_ERR)
               {
               // Should a SQLException happen, then don't do anything
               System.out.println ("Because of the SQL error, I'm not going to display anything");
               return;
               }
           // Store a reference to this entity here
           this.displayBook (b, msg);
           } // typ = 2
        else if (typ == Entity.MOVIE_IDENTIFIER)
           {
           // Movie lookup works like the album one, through DBMMovie and DBMMovieRC.
           dbe1 = new DBMEntity();
           dbm = new DBMMovie();
           Movie m;
           m = new Movie();
           m.setSequence (((Integer) items.get(1)).intValue());
           dbe1.retrieveEntity (m);
           dbm.retrieveMovie (m);
           if (dbe1.DBMEntityRC == DBM.RC_EMPTY_RS || dbm.DBMMovieRC == DBM.RC_EMPTY_RS)
               {
               // This entity doesn't exist
               System.out.println ("The database is telling me that this Movie doesn't exist");
               return;
               }
           if (dbe1.DBMEntityRC == DBM.RC_SQL_ERR || dbm.DBMMovieRC == DBM.RC_SQL_ERR)
               {
               // Should a SQLException happen, then don't do anything
               System.out.println ("Because of the SQL error, I'm not going to display anything");
               return;
               }
           // Store a reference to this entity here
           this.displayMovie (m, msg);
           } // typ = 3
        else if (typ == Entity.OPERA_IDENTIFIER)
           {
           // Opera lookup works like the album one, through DBMOpera and DBMOperaRC.
           dbe1 = new DBMEntity();
           dbo = new DBMOpera();
           Opera o;
           o = new Opera();
           o.setSequence (((Integer) items.get(1)).intValue());
           dbe1.retrieveEntity (o);
           dbo.retrieveOpera (o);
           if (dbe1.DBMEntityRC == DBM.RC_EMPTY_RS || dbo.DBMOperaRC == DBM.RC_EMPTY_RS)
               {
               // This entity doesn't exist
               System.out.println ("The database is telling me that this Opera doesn't exist");
               return;
               }
           if (dbe1.DBMEntityRC == DBM.RC_SQL_ERR || dbo.DBMOperaRC == DBM.RC_SQL_ERR)
               {
               // Should a SQLException happen, then don't do anything
               System.out.println ("Because of the SQL error, I'm not going to display anything");
               return;
               }
           // Store a reference to this entity here
           this.displayOpera (o, msg);
           } // typ = 4
        else if (typ == Entity.SCORE_IDENTIFIER)
           {
           // Score lookup works like the album one, through DBMScore and DBMScoreRC. The local s
           // here is the Score, not a string.
           dbe1 = new DBMEntity();
           dbs = new DBMScore();
           Score s;
           s = new Score();
           s.setSequence (((Integer) items.get(1)).intValue());
           dbe1.retrieveEntity (s);
           dbs.retrieveScore (s);
           if (dbe1.DBMEntityRC == DBM.RC_EMPTY_RS || dbs.DBMScoreRC == DBM.RC_EMPTY_RS)
               {
               // This entity doesn't exist
               System.out.println ("The database is telling me that this Score doesn't exist");
               return;
               }
           if (dbe1.DBMEntityRC == DBM.RC_SQL_ERR || dbs.DBMScoreRC == DBM.RC_SQL_ERR)
               {
               // Should a SQLException happen, then don't do anything
               System.out.println ("Because of the SQL error, I'm not going to display anything");
               return;
               }
           // Store a reference to this entity here
           this.displayScore (s, msg);
           } // typ = 5
        else if (typ == Entity.SOFTWARE_IDENTIFIER)
           {
           // Software lookup works like the album one, through DBMSoftware, whose result code
           // field is DBMSwareRC.
           dbe1 = new DBMEntity();
           dbsw = new DBMSoftware();
           Software e;
           e = new Software();
           e.setSequence (((Integer) items.get(1)).intValue());
           dbe1.retrieveEntity (e);
           dbsw.retrieveSoftware (e);
           if (dbe1.DBMEntityRC == DBM.RC_EMPTY_RS || dbsw.DBMSwareRC == DBM.RC_EMPTY_RS)
               {
               // This entity doesn't exist
               System.out.println ("The database is telling me that this Software doesn't exist");
               return;
               }
           if (dbe1.DBMEntityRC == DBM.RC_SQL_ERR || dbsw.DBMSwareRC == DBM.RC_SQL_ERR)
               {
               // Should a SQLException happen, then don't do anything
               System.out.println ("Because of the SQL error, I'm not going to display anything");
               return;
               }
           // Store a reference to this entity here
           this.displaySoftware (e, msg);
           } // typ = 7
        // Reached only when none of the returns above fired. A type matching none of the six
        // branches also ends up here, and updating is then enabled for whatever was displayed
        // before.
        updtItem.setEnabled (true);
        // Putting the caret at the start scrolls the text area back to the top of the newly
        // written record.
        ta.setCaretPosition (0);
        } // else if (ae.getSource() == cb)
    } // void actionPerformed (ActionEvent ae)

    /**
     * Rewrites the text area for one album: title, non-empty credits, media, genre and location
     * through centerText, then artists, tracks and comments. For a file-media album it also
     * rebuilds BrutusPlayList.m3u from the track list, and it enables the play item only when that
     * file-media album has at least one track.
     */
    public void displayAlbum (Album al, DBMMessenger msg)
    {
    Vector v;
    String s1, s2, s3;
    // Flags that take the values 0 and 1. diskFound marks MEDIA_FILE and trackFound marks a
    // non-empty track list; together they decide the play item's state.
    int diskFound = 0;
    int trackFound = 0;

    s1 = msg.getMessage (5);
    // Set before any output so that the update item targets this album.
    currentDisplayID = Entity.ALBUM_IDENTIFIER;
    currentDisplayObj = al;
    s2 = al.getTitle();
    ta.setText ("");
    s1 = s1 + ":";
    ta.append (this.centerText (s1, s2) + "\n\n");
    // Each credit line is printed only when its text is not the empty string.
    if (!al.getComposer().equals (""))
        {
        s2 = al.getComposer();
        s1 = msg.getMessage (50) + ":";
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!al.getOrchestra().equals (""))
        {
        s2 = al.getOrchestra();
        s1 = msg.getMessage (39) + ":";
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!al.getConductor().equals (""))
        {
        s2 = al.getConductor();
        s1 = msg.getMessage (23) + ":";
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!al.getDate().equals (""))
        {
        s2 = al.getDate();
        s1 = msg.getMessage (43) + ":";
        ta.append (this.centerText (s1, s2) + "\n");
        }
    s1 = msg.getMessage (44) + ":";
    switch (al.getMedia())
    {
    case Entity.MEDIA_CD:
        s2 = msg.getMessage (51);
        break;
    case Entity.MEDIA_DVD:
        s2 = msg.getMessage (52);
        break;
    case Entity.MEDIA_VHS:
        s2 = msg.getMessage (53);
        break;
    // MEDIA_FILE is the only media case that sets diskFound. That flag later decides both playlist
    // writing and the play item.
    case Entity.MEDIA_FILE:
        s2 = msg.getMessage (0);
        diskFound = 1;
        break;
    case Entity.MEDIA_OTHER:
        s2 = msg.getMessage (54);
        break;
    default:
        break;
    }
    ta.append (this.centerText (s1, s2) + "\n");
    s3 = msg.getMessage (64) + ":";
    // The genre label goes into s3 while s2 receives the genre text from the matching message.
    switch (al.getGenre())
    {
    case MusicalWork.GENRE_OPERATIC:
        s2 = msg.getMessage (8);
        break;
    case MusicalWork.GENRE_SYMPHONIC:
        s2 = msg.getMessage (65);
        break;
    case MusicalWork.GENRE_OTHER_CLASSICAL:
        s2 = msg.getMessage (67);
        break;
    case MusicalWork.GENRE_OPERETTA:
        s2 = msg.getMessage (66);
        break;
    case MusicalWork.GENRE_POPULAR:
        s2 = msg.getMessage (68);
        break;
    case MusicalWork.GENRE_JAZZ:
        s2 = msg.getMessage (69);
        break;
    case MusicalWork.GENRE_OTHER:
        s2 = msg.getMessage (54);
        break;
    case MusicalWork.GENRE_COUNTRY:
        s2 = msg.getMessage (130);
        break;
    case MusicalWork.GENRE_INSTRUMENTAL:
        s2 = msg.getMessage (131);
        break;
    case MusicalWork.GENRE_LATINO:
        s2 = msg.getMessage (132);
        break;
    case MusicalWork.GENRE_ROCK:
        s2 = msg.getMessage (133);
        break;
    case MusicalWork.GENRE_FOLK:
        s2 = msg.getMessage (134);
        break;
    case MusicalWork.GENRE_SCHLAGER:
        s2 = msg.getMessage (135);
        break;
    case MusicalWork.GENRE_VOLKSMUSIK:
        s2 = msg.getMessage (136);
        break;
    default:
        break;
    }
    ta.append (this.centerText (s3, s2) + "\n");
    
    s1 = msg.getMessage (45) + ":";
    // After this line s2 keeps the location, and the track loop below puts it in front of every
    // playlist line.
    s2 = al.getLocation();
    ta.append (this.centerText (s1, s2) + "\n\n\n");

    // Print the artist data
    if (al.artistList.size() > 0)
        {
        // Section headers are indented by ten spaces, and each list entry below starts at column
        // 0.
        ta.append ("          " + msg.getMessage (47) + ":\n\n");
        for (int i=0; i < al.artistList.size(); i++)
        {
        // Artist rows hold the first name at index 1 and the last name at index 2. With an empty
        // last name only the first name is shown; otherwise the line reads "first, last".
        v = (Vector) al.artistList.get (i);
        String artFirst = (String) v.get(1);
        String artLast = (String) v.get(2);
        if (artLast.equals (""))
            s3 = artFirst;
        else
            s3 = artFirst + ", " + artLast;

        ta.append (s3 + "\n");
        }
        ta.append ("\n\n");
        }
    if (al.trackList.size() > 0)
        {
        // Print the track data
        ta.append ("          " + msg.getMessage (115) + ":\n\n");
        // The old playlist is deleted whenever the album has tracks, whatever its media.
        // writePlayList only appends, so without this step each display would add to the previous
        // list. Deleting a file that does not exist simply does nothing.
        File f;
        try
        {
        f = new File ("BrutusPlayList.m3u");
        f.delete();
        }
        catch (Exception ex)
        {
        }
        for (int i=0; i < al.trackList.size(); i++)
        {
        s3 = (String) al.trackList.get (i);
        ta.append (s3 + "\n");
        trackFound = 1;
        // Playlist lines are the location followed directly by the track text, with no separator
        // added; for example, location "music/" and track "01.mp3" give "music/01.mp3".
        if (diskFound == 1)
        this.writePlayList (s2 + s3);
        }
        ta.append ("\n\n");
        }
    if (!al.getComments().equals (""))
        {
        ta.append ("          " + msg.getMessage (46) + ":\n");
        ta.append (al.getComments());
        }

            // Albums never offer the PDF or HTML viewer. Play needs both flags set above: for
            // example, a file-media album with no tracks leaves it disabled.
            viewHTMLItem.setEnabled (false);
            viewPDFItem.setEnabled (false);
            if (diskFound != 1 || trackFound != 1)
                playMP3Item.setEnabled (false);
            else
                playMP3Item.setEnabled (true);
    }

    /**
     * Uses the same layout as displayAlbum but has no artist or track sections. For a MEDIA_FILE
     * book the location picks the viewer offered: a name ending in .pdf enables the PDF item, one
     * ending in .htm or .html enables the HTML item, and the path is stored in the matching field.
     */
    public void displayBook (Book b, DBMMessenger msg)
    {
    String s1, s2, s3;
    int diskFound = 0;
    s1 = msg.getMessage (6);
    currentDisplayID = Entity.BOOK_IDENTIFIER;
    currentDisplayObj = b;
    s2 = b.getTitle();
    ta.setText ("");
    s1 = s1 + ":";
    ta.append (this.centerText (s1, s2) + "\n\n");
    if (!b.getAuthor().equals (""))
        {
        s1 = msg.getMessage (70) + ":";
        s2 = b.getAuthor();
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!b.getPublisher().equals (""))
        {
        s1 = msg.getMessage (98) + ":";
        s2 = b.getPublisher();
        ta.append (this.centerText (s1, s2) + "\n");
        }
    // A page count of 0 is treated as unknown, so that line is left out.
    if (b.getPageCount() != 0)
        {
        s1 = msg.getMessage (71) + ":";
        s2 = "" + b.getPageCount();
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!b.getDate().equals (""))
        {
        s1 = msg.getMessage (43) + ":";
        s2 = b.getDate();
        ta.append (this.centerText (s1, s2) + "\n");
        }
    s1 = msg.getMessage (44) + ":";
    switch (b.getMedia())
    {
    case Entity.MEDIA_CD:
        s2 = msg.getMessage (51);
        break;
    case Entity.MEDIA_DVD:
        s2 = msg.getMessage (52);
        break;
    case Entity.MEDIA_VHS:
        s2 = msg.getMessage (53);
        break;
    case Entity.MEDIA_FILE:
        s2 = msg.getMessage (0);
        diskFound = 1;
        break;
    case Entity.MEDIA_OTHER:
        s2 = msg.getMessage (54);
        break;
    default:
        break;
    }
    ta.append (this.centerText (s1, s2) + "\n");
    s3 = msg.getMessage (64) + ":";
    // The book genre cases are the literals 1 to 6. They map to messages 72 to 76, and case 6 maps
    // to message 54, the same text used for the "other" choices elsewhere.
    switch (b.getGenre())
    {
    case 1:
        s2 = msg.getMessage (72);
        break;
    case 2:
        s2 = msg.getMessage (73);
        break;
    case 3:
        s2 = msg.getMessage (74);
        break;
    case 4:
        s2 = msg.getMessage (75);
        break;
    case 5:
        s2 = msg.getMessage (76);
        break;
    case 6:
        s2 = msg.getMessage (54);
        break;
    default:
        break;
    }
    ta.append (this.centerText (s3, s2) + "\n");  
    s1 = msg.getMessage (45) + ":";
    s2 = b.getLocation();
    ta.append (this.centerText (s1, s2) + "\n\n\n");
    if (!b.getComments().equals (""))
        {
        ta.append ("          " + msg.getMessage (46) + ":\n\n");
        ta.append (b.getComments());
        }
        // s2 still holds the location from above. Upper-casing makes the suffix test ignore case:
        // for example, "Manual.Pdf" becomes "MANUAL.PDF" and matches.
        String temp = s2.toUpperCase();
            playMP3Item.setEnabled (false);
            // The .pdf test comes first, and at most one of the two viewer items is left enabled.
            if (diskFound == 1 && temp.endsWith (".PDF"))
                {
                brutusViewPDFfile = s2;
                viewPDFItem.setEnabled (true);
                viewHTMLItem.setEnabled (false);
                }
            else if (diskFound == 1 && (temp.endsWith (".HTML")
            || temp.endsWith (".HTM")))
                {
                brutusViewHTMfile = s2;
                viewPDFItem.setEnabled (false);
                viewHTMLItem.setEnabled (true);
                }
            else
                {
                viewPDFItem.setEnabled (false);
                viewHTMLItem.setEnabled (false);
                }

    }

    /**
     * Shows title, director, date, media, genre and location, then artists, tracks and comments. A
     * movie never enables any of the three Options items, and the MEDIA_FILE case here sets no
     * flag.
     */
    public void displayMovie (Movie m, DBMMessenger msg)
    {
    Vector v;
    String s1, s2, s3;
    s1 = msg.getMessage (7);
    currentDisplayID = Entity.MOVIE_IDENTIFIER;
    currentDisplayObj = m;
    s2 = m.getTitle();
    ta.setText ("");
    s1 = s1 + ":";
    ta.append (this.centerText (s1, s2) + "\n\n");
    if (!m.getDirector().equals (""))
        {
        s1 = msg.getMessage (24) + ":";
        s2 = m.getDirector();
        ta.append (this.centerText (s1, s2) + "\n");
        }

    if (!m.getDate().equals (""))
        {
        s1 = msg.getMessage (43) + ":";
        s2 = m.getDate();
        ta.append (this.centerText (s1, s2) + "\n");
        }
    s1 = msg.getMessage (44) + ":";
    switch (m.getMedia())
    {
    case Entity.MEDIA_CD:
        s2 = msg.getMessage (51);
        break;
    case Entity.MEDIA_DVD:
        s2 = msg.getMessage (52);
        break;
    case Entity.MEDIA_VHS:
        s2 = msg.getMessage (53);
        break;
    case Entity.MEDIA_FILE:
        s2 = msg.getMessage (0);
        break;
    case Entity.MEDIA_OTHER:
        s2 = msg.getMessage (54);
        break;
    default:
        break;
    }
    ta.append (this.centerText (s1, s2) + "\n");
    s3 = msg.getMessage (64) + ":";
    // Movie genres use constants from Movie, not from MusicalWork, and map them to their own set
    // of messages.
    switch (m.getGenre())
    {
    case Movie.GENRE_DRAMA:
        s2 = msg.getMessage (78);
        break;
    case Movie.GENRE_COMEDY:
        s2 = msg.getMessage (79);
        break;
    case Movie.GENRE_SUSPENSE:
        s2 = msg.getMessage (80);
        break;
    case Movie.GENRE_THRILLER:
        s2 = msg.getMessage (81);
        break;
    case Movie.GENRE_SCI_FI:
        s2 = msg.getMessage (73);
        break;
    case Movie.GENRE_DOCUMENTARY:
        s2 = msg.getMessage (82);
        break;
    case Movie.GENRE_OTHER:
        s2 = msg.getMessage (54);
        break;
    default:
        break;
    }
    ta.append (this.centerText (s3, s2) + "\n");
    s1 = msg.getMessage (45) + ":";
    s2 = m.getLocation();
    ta.append (this.centerText (s1, s2) + "\n\n\n");

    // Print the artist data
    if (m.artistList.size() > 0)
        {
        ta.append ("          " + msg.getMessage (47) + ":\n\n");
        for (int i=0; i < m.artistList.size(); i++)
        {
        v = (Vector) m.artistList.get (i);
        String artFirst = (String) v.get(1);
        String artLast = (String) v.get(2);
        if (artLast.equals (""))
            s3 = artFirst;
        else
            s3 = artFirst + ", " + artLast;

        ta.append (s3 + "\n");
        }
        ta.append ("\n\n");
        }
    // Movie tracks are headed by message 10 instead of message 115, which albums and operas use,
    // and they are never written to a playlist.
    if (m.trackList.size() > 0)
        {
        ta.append ("          " + msg.getMessage (10) + ":\n\n");
        for (int i=0; i < m.trackList.size(); i++)
        {
        s3 = (String) m.trackList.get (i);
        ta.append (s3 + "\n");
        }
        ta.append ("\n\n");
        }
     if (!m.getComments().equals (""))
         {
         ta.append ("          " + msg.getMessage (46) + ":\n\n");
         ta.append (m.getComments());
         }
    playMP3Item.setEnabled (false);
    viewPDFItem.setEnabled (false);
    viewHTMLItem.setEnabled (false);
    }

    /**
     * Follows displayAlbum, with more credits (librettist, chorus, chorus master, director) and
     * with the cast printed as role lines padded with dots. Its playlist rebuild and play item
     * rule are the same as for albums.
     */
    public void displayOpera (Opera o, DBMMessenger msg)
    {
    Vector v;
    String s1, s2, s3;
    int diskFound = 0;
    int trackFound = 0;

    s1 = msg.getMessage (8);
    currentDisplayID = Entity.OPERA_IDENTIFIER;
    currentDisplayObj = o;
    s2 = o.getTitle();
    ta.setText ("");
    s1 = s1 + ":";
    ta.append (this.centerText (s1, s2) + "\n\n");
    if (!o.getComposer().equals (""))
        {
        s1 = msg.getMessage (50) + ":";
        s2 = o.getComposer();
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!o.getLibrettist().equals (""))
        {
        s1 = msg.getMessage (42) + ":";
        s2 = o.getLibrettist();
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!o.getOrchestra().equals (""))
        {
        s2 = o.getOrchestra();
        s1 = msg.getMessage (39) + ":";
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!o.getChorus().equals (""))
        {
        s2 = o.getChorus();
        s1 = msg.getMessage (40) + ":";
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!o.getConductor().equals (""))
        {
        s2 = o.getConductor();
        s1 = msg.getMessage (23) + ":";
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!o.getChorusMaster().equals (""))
        {
        s2 = o.getChorusMaster();
        s1 = msg.getMessage (41) + ":";
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!o.getDirector().equals (""))
        {
        s2 = o.getDirector();
        s1 = msg.getMessage (24) + ":";
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!o.getDate().equals (""))
        {
        s2 = o.getDate();
        s1 = msg.getMessage (43) + ":";
        ta.append (this.centerText (s1, s2) + "\n");
        }
    s1 = msg.getMessage (44) + ":";
    switch (o.getMedia())
    {
    case Entity.MEDIA_CD:
        s2 = msg.getMessage (51);
        break;
    case Entity.MEDIA_DVD:
        s2 = msg.getMessage (52);
        break;
    case Entity.MEDIA_VHS:
        s2 = msg.getMessage (53);
        break;
    case Entity.MEDIA_FILE:
        s2 = msg.getMessage (0);
        diskFound = 1;
        break;
    case Entity.MEDIA_OTHER:
        s2 = msg.getMessage (54);
        break;
    default:
        break;
    }
    ta.append (this.centerText (s1, s2) + "\n");
    s3 = msg.getMessage (64) + ":";
    switch (o.getGenre())
    {
    case MusicalWork.GENRE_OPERATIC:
        s2 = msg.getMessage (8);
        break;
    case MusicalWork.GENRE_SYMPHONIC:
        s2 = msg.getMessage (65);
        break;
    case MusicalWork.GENRE_OTHER_CLASSICAL:
        s2 = msg.getMessage (67);
        break;
    case MusicalWork.GENRE_OPERETTA:
        s2 = msg.getMessage (66);
        break;
    case MusicalWork.GENRE_POPULAR:
        s2 = msg.getMessage (68);
        break;
    case MusicalWork.GENRE_JAZZ:
        s2 = msg.getMessage (69);
        break;
    case MusicalWork.GENRE_OTHER:
        s2 = msg.getMessage (54);
        break;
    case MusicalWork.GENRE_COUNTRY:
        s2 = msg.getMessage (130);
        break;
    case MusicalWork.GENRE_INSTRUMENTAL:
        s2 = msg.getMessage (131);
        break;
    case MusicalWork.GENRE_LATINO:
        s2 = msg.getMessage (132);
        break;
    case MusicalWork.GENRE_ROCK:
        s2 = msg.getMessage (133);
        break;
    case MusicalWork.GENRE_FOLK:
        s2 = msg.getMessage (134);
        break;
    case MusicalWork.GENRE_SCHLAGER:
        s2 = msg.getMessage (135);
        break;
    case MusicalWork.GENRE_VOLKSMUSIK:
        s2 = msg.getMessage (136);
        break;
    default:
        break;
    }
    ta.append (this.centerText (s3, s2) + "\n");  
    s1 = msg.getMessage (45) + ":";
    s2 = o.getLocation();
    ta.append (this.centerText (s1, s2) + "\n\n\n");

    // Print the artist data
    if (o.artistList.size() > 0)
        {
        ta.append ("          " + msg.getMessage (114) + ":\n\n");
        for (int i=0; i < o.artistList.size(); i++)
        {
        v = (Vector) o.artistList.get (i);
        // Opera artist rows also carry the role at index 0. Here the last name is always joined
        // after a comma, even when it is empty.
        String artRole = (String) v.get(0);
        String artFirst = (String) v.get(1);
        String artLast = (String) v.get(2);
        s3 = artFirst + ", " + artLast;
        String s4 = artRole;

        // pad the role with dots up to half the display width
        int j = (maxWidth/2) - s4.length();
        // For example, maxWidth 66 gives 33, so the role "Tosca" (5 characters) gets 28 dots and
        // the name starts at column 33. A role of 33 characters or more makes j zero or negative
        // and gets no dots.
        for (int k=0; k < j; k++)
        s4 += ".";

        s3 = s4 + s3;
        ta.append (s3 + "\n");
        }
        ta.append ("\n\n");
        }
    if (o.trackList.size() > 0)
        {
        // Print the track data
        ta.append ("          " + msg.getMessage (115) + ":\n\n");
        File f;
        try
        {
        // As in displayAlbum, the playlist file is removed before the track loop appends the fresh
        // list.
        f = new File ("BrutusPlayList.m3u");
        f.delete();
        }
        catch (Exception ex)
        {
        }
        for (int i=0; i < o.trackList.size(); i++)
        {
        s3 = (String) o.trackList.get (i);
        trackFound = 1;
        // Here the playlist line is written before the track is added to the text area, which
        // gives the same result as the album order.
        if (diskFound == 1)
        this.writePlayList (s2 + s3);

        ta.append (s3 + "\n");
        }
        ta.append ("\n\n");
        }
     if (!o.getComments().equals (""))
         {
         ta.append ("          " + msg.getMessage (46) + "\n\n");
         ta.append (o.getComments());
         }

            viewHTMLItem.setEnabled (false);
            viewPDFItem.setEnabled (false);
            if (diskFound != 1 || trackFound != 1)
                playMP3Item.setEnabled (false);
            else
                playMP3Item.setEnabled (true);
    }

    /**
     * Shows title, composer, librettist, instrumentation, media, genre and location, then
     * character names and comments. Only the PDF item can be enabled, for a MEDIA_FILE score whose
     * location ends in .pdf; the play and HTML items are always switched off.
     */
    public void displayScore (Score s, DBMMessenger msg)
    {
    String s1, s2, s3;
    int diskFound = 0;
    s1 = msg.getMessage (9);
    currentDisplayID = Entity.SCORE_IDENTIFIER;
    currentDisplayObj = s;
    s2 = s.getTitle();
    ta.setText ("");
    s1 = s1 + ":";
    ta.append (this.centerText (s1, s2) + "\n\n");
    if (!s.getComposer().equals (""))
        {
        s1 = msg.getMessage (50) + ":";
        s2 = s.getComposer();
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!s.getLibrettist().equals (""))
        {
        s1 = msg.getMessage (42) + ":";
        s2 = s.getLibrettist();
        ta.append (this.centerText (s1, s2) + "\n");
        }
    // The instrumentation line comes from Score's own constants and maps each one to a message
    // from 84 to 97.
    s1 = msg.getMessage (83) + ":";
    switch (s.getInstrumentation())
    {
    case Score.INSTR_VOCAL_PIANO:
        s2 = msg.getMessage (84);
        break;
    case Score.INSTR_PIANO_SOLO:
        s2 = msg.getMessage (85);
        break;
    case Score.INSTR_STRING_SOLO:
        s2 = msg.getMessage (86);
        break;
    case Score.INSTR_STRING_PIANO:
        s2 = msg.getMessage (87);
        break;
    case Score.INSTR_STRING_ENSEMBLE:
        s2 = msg.getMessage (88);
        break;
    case Score.INSTR_STRING_QUARTET:
        s2 = msg.getMessage (89);
        break;
    case Score.INSTR_BRASS_SOLO:
        s2 = msg.getMessage (90);
        break;
    case Score.INSTR_BRASS_ENSEMBLE:
        s2 = msg.getMessage (91);
        break;
    case Score.INSTR_WOODWIND_SOLO:
        s2 = msg.getMessage (92);
        break;
    case Score.INSTR_WOODWIND_ENSEMBLE:
        s2 = msg.getMessage (93);
        break;
    case Score.INSTR_FULL_ORCHESTRA:
        s2 = msg.getMessage (94);
        break;
    case Score.INSTR_OTHER_ENSEMBLE:
        s2 = msg.getMessage (95);
        break;
    case Score.INSTR_LEAD_SHEET:
        s2 = msg.getMessage (96);
        break;
    case Score.INSTR_OTHER:
        s2 = msg.getMessage (97);
        break;
    default:
        break;
    }
    ta.append (this.centerText (s1, s2) + "\n");
    s3 = msg.getMessage (44) + ":";
    switch (s.getMedia())
    {
    case Entity.MEDIA_CD:
        s2 = msg.getMessage (51);
        break;
    case Entity.MEDIA_DVD:
        s2 = msg.getMessage (52);
        break;
    case Entity.MEDIA_VHS:
        s2 = msg.getMessage (53);
        break;
    case Entity.MEDIA_FILE:
        s2 = msg.getMessage (0);
        diskFound = 1;
        break;
    case Entity.MEDIA_OTHER:
        s2 = msg.getMessage (54);
        break;
    default:
        break;
    }
    ta.append (this.centerText (s3, s2) + "\n");
    // The genre label carries eight trailing spaces. centerText's padding absorbs them while the
    // message is at most 13 characters, so the value still starts at column 22; a longer message
    // pushes the value to the right.
    s1 = msg.getMessage (64) + ":        ";
    switch (s.getGenre())
    {
    case MusicalWork.GENRE_OPERATIC:
        s2 = msg.getMessage (8);
        break;
    case MusicalWork.GENRE_SYMPHONIC:
        s2 = msg.getMessage (65);
        break;
    case MusicalWork.GENRE_OTHER_CLASSICAL:
        s2 = msg.getMessage (67);
        break;
    case MusicalWork.GENRE_OPERETTA:
        s2 = msg.getMessage (66);
        break;
    case MusicalWork.GENRE_POPULAR:
        s2 = msg.getMessage (68);
        break;
    case MusicalWork.GENRE_JAZZ:
        s2 = msg.getMessage (69);
        break;
    case MusicalWork.GENRE_OTHER:
        s2 = msg.getMessage (54);
        break;
    case MusicalWork.GENRE_COUNTRY:
        s2 = msg.getMessage (130);
        break;
    case MusicalWork.GENRE_INSTRUMENTAL:
        s2 = msg.getMessage (131);
        break;
    case MusicalWork.GENRE_LATINO:
        s2 = msg.getMessage (132);
        break;
    case MusicalWork.GENRE_ROCK:
        s2 = msg.getMessage (133);
        break;
    case MusicalWork.GENRE_FOLK:
        s2 = msg.getMessage (134);
        break;
    case MusicalWork.GENRE_SCHLAGER:
        s2 = msg.getMessage (135);
        break;
    case MusicalWork.GENRE_VOLKSMUSIK:
        s2 = msg.getMessage (136);
        break;
    default:
        break;
    }
    ta.append (this.centerText (s1, s2) + "\n");
    s1 = msg.getMessage (45) + ":";
    s2 = s.getLocation();
            // The viewer state is set before the location line is printed, while s2 still holds
            // the location.
            String upc = s2.toUpperCase();
            if (diskFound == 1 && upc.endsWith (".PDF"))
               {
               brutusViewPDFfile = s2;
               viewPDFItem.setEnabled (true);
               }
            else
               {
               viewPDFItem.setEnabled (false);
               }

            playMP3Item.setEnabled (false);
            viewHTMLItem.setEnabled (false);
    ta.append (this.centerText (s1, s2) + "\n\n\n");

    // Print the character data
    if (s.characterList.size() > 0)
        {
        ta.append ("          " + msg.getMessage (111) + ":\n\n");
        for (int i=0; i < s.characterList.size(); i++)
        {
        // Character rows hold the name at index 0, and only the name is printed.
        Vector itemCharacter = (Vector) s.characterList.get (i);
        String charName = (String) itemCharacter.get(0);
        ta.append (charName + "\n");
        }
        ta.append ("\n\n");
        }
     if (!s.getComments().equals (""))
         {
         ta.append ("          " + msg.getMessage (46) + "\n\n");
         ta.append (s.getComments());
         }
    }

    /**
     * No file-based actions apply to software. All three Options items are switched off, and the
     * MEDIA_FILE case sets no flag.
     */
    public void displaySoftware (Software sw, DBMMessenger msg)
    {
    String s1, s2;
    s1 = msg.getMessage (31);
    currentDisplayID = Entity.SOFTWARE_IDENTIFIER;
    currentDisplayObj = sw;
    s2 = sw.getTitle();
    ta.setText ("");
    s1 = s1 + ":";
    ta.append (this.centerText (s1, s2) + "\n\n");
    if (!sw.getAuthor().equals (""))
        {
        s1 = msg.getMessage (70) + ":";
        s2 = sw.getAuthor();
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!sw.getPublisher().equals (""))
        {
        s1 = msg.getMessage (98) + ":";
        s2 = sw.getPublisher();
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!sw.getVersion().equals (""))
        {
        s1 = msg.getMessage (99) + ":";
        s2 = sw.getVersion();
        ta.append (this.centerText (s1, s2) + "\n");
        }
    if (!sw.getWebSite().equals (""))
        {
        s1 = msg.getMessage (100) + ":";
        s2 = sw.getWebSite();
        ta.append (this.centerText (s1, s2) + "\n");
        }
    s1 = msg.getMessage (44) + ":";
    switch (sw.getMedia())
    {
    case Entity.MEDIA_CD:
        s2 = msg.getMessage (51);
        break;
    case Entity.MEDIA_DVD:
        s2 = msg.getMessage (52);
        break;
    case Entity.MEDIA_VHS:
        s2 = msg.getMessage (53);
        break;
    case Entity.MEDIA_FILE:
        s2 = msg.getMessage (0);
        break;
    case Entity.MEDIA_OTHER:
        s2 = msg.getMessage (54);
        break;
    default:
        break;
    }
    ta.append (this.centerText (s1, s2) + "\n");
    s1 = msg.getMessage (45) + ":";
    s2 = sw.getLocation();
    ta.append (this.centerText (s1, s2) + "\n\n\n");
     if (!sw.getComments().equals (""))
         {
         ta.append ("          " + msg.getMessage (46) + "\n\n");
         ta.append (sw.getComments());
         }
            viewHTMLItem.setEnabled (false);
            viewPDFItem.setEnabled (false);
            playMP3Item.setEnabled (false);
    }

    /**
     * Maps a type identifier to the same message used for that type's menu items. Any other value
     * returns the literal "INVALID_IDENTIFIER", which then appears as the label of the combo box
     * entry.
     */
    public String idToString (int i)
    {
    DBMMessenger msg = new DBMMessenger();
// Return an internationalized string for object types
    switch (i)
    {
    case Entity.ALBUM_IDENTIFIER:
    return msg.getMessage (5);
    case Entity.BOOK_IDENTIFIER:
    return msg.getMessage (6);
    case Entity.MOVIE_IDENTIFIER:
    return msg.getMessage (7);
    case Entity.OPERA_IDENTIFIER:
    return msg.getMessage (8);
    case Entity.SCORE_IDENTIFIER:
    return msg.getMessage (9);
    case Entity.SOFTWARE_IDENTIFIER:
    return msg.getMessage (31);
    default:
    return "INVALID_IDENTIFIER";
    }
    }

    /**
     * Pads the label with spaces to maxWidth/3 = 22 characters and then appends the value, so
     * values line up in one column. For example, a 6-character label gets 16 spaces and its value
     * starts at column 22; a label of 22 characters or more gets no padding and the value follows
     * it directly.
     */
    public String centerText (String s1, String s2)
    {
    String temp = s1;
    int i = maxWidth/3 - s1.length(); // pad the label with spaces to a third of the width
    for (int j=0; j < i; j++)
    temp = temp + " ";
    return temp + s2;
    }
    /**
     * Opens BrutusPlayList.m3u in append mode, writes one line ending in CR LF and closes the file
     * again, once per track. Callers delete the file first to start a fresh list. An IOException
     * is only logged to the console, so the following tracks are still tried.
     */
    public void writePlayList (String s)
    {
    try
    {
    FileWriter f = new FileWriter ("BrutusPlayList.m3u", true);
    f.write (s + "\r\n");
    f.close();
    }
    catch (IOException io)
    {
    System.out.println ("IOException occurred writing PlayList");
    }
    } // void writePlayList...

    /**
     * Appends to BrutusPlayList.pls, a different file from the .m3u that the display methods
     * rebuild. For a header call the s argument is ignored. Like the one-argument form, it opens,
     * writes and closes the file on every call and only logs failures.
     */
    public void writePlayList (String s, int i)
    {
// If i == 0 then it's a head record, else it's a body record
    try
    {
    FileWriter f = new FileWriter ("BrutusPlayList.pls", true);
    if (i == 0)
    f.write ("[playlist]\r\n");
    else
    f.write (s + "\r\n");
    f.close();
    }
    catch (IOException io)
    {
    System.out.println ("IOException occurred writing PlayList");
    }
    } // void writePlayList...

    /**
     * Building a Brutus creates and shows the window. EXIT_ON_CLOSE, set in the constructor, ends
     * the process when the window is closed.
     */
    public static void main (String args[])
    {
    new Brutus();
    } // void main...

} // class Brutus
