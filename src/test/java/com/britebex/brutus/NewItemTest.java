/*
 * Stores one item of each kind through its New dialog and then finds it again through the matching
 * View menu item and the combo box. The tests share one window on a new catalogue, and each uses
 * titles of its own. After a successful store, each dialog must empty its fields and stay open.
 * Its return button then closes it.
 */
package com.britebex.brutus;

import static com.britebex.brutus.GuiDriver.click;
import static com.britebex.brutus.GuiDriver.create;
import static com.britebex.brutus.GuiDriver.ok;
import static com.britebex.brutus.GuiDriver.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** File > New for each type, then File > View lists it and shows it. */
public class NewItemTest {

    /**
     * Shared by all tests. The catalogue grows as they run, so a test must not depend on what the
     * others stored.
     */
    static Brutus brutus;

    @BeforeClass
    public static void startOnANewCatalogue() throws Exception {
        brutus = GuiDriver.start();
    }

    @Test
    public void theWindowStartsWithTheEnglishMenusAndTheLogo() throws Exception {
        java.util.Map<Integer, String> en = GuiDriver.messages("en");
        assertEquals(en.get(30), brutus.frame.getTitle());
        assertEquals(en.get(0), brutus.fileMenu.getText());
        assertEquals(en.get(3), brutus.srchMenu.getText());
        assertEquals(en.get(17), brutus.esItem.getText());
        assertEquals(en.get(102), brutus.confBrowserItem.getText());
        // COMPLETE from the image's load status means the logo image was fully loaded at start.
        assertEquals(java.awt.MediaTracker.COMPLETE, brutus.brutusImg.getImageLoadStatus());
    }

    @Test
    public void anAlbumIsStoredListedAndShownWithItsArtistsAndTracks() throws Exception {
        // Taken before storing, so the assertSame below can show that the store did not replace
        // the connection.
        java.sql.Connection connection = DBM.conn;
        // create opens the dialog from the menu item, fills it on the EDT and presses New, then
        // hands back the dialog, still open.
        AlbumDialog d = create(brutus.newAlbumItem, AlbumDialog.class, a -> {
            a.titleTF.setText("Requiem");
            a.compTF.setText("Mozart");
            a.condTF.setText("Karajan");
            a.mediaCB.setSelectedIndex(3);
            a.locTF.setText("/music/requiem/");
            a.artistTable.setValueAt("Tomowa-Sintow", 0, 0);
            a.artistTable.setValueAt("soprano", 0, 1);
            a.artistTable.setValueAt("Baltsa", 1, 0);
            a.artistTable.setValueAt("alto", 1, 1);
            a.trackTable.setValueAt("Introitus.mp3", 0, 0);
            a.trackTable.setValueAt("Kyrie.mp3", 1, 0);
        }, a -> a.newButton);
        // Empty fields and cells after New show that the item was stored and the form was reset. A
        // refused store keeps the text, as the empty-title test checks.
        assertEquals("", d.titleTF.getText());
        assertEquals("", d.artistTable.getValueAt(0, 0));
        assertEquals("", d.trackTable.getValueAt(1, 0));
        click(d.retButton);

        click(brutus.viewAlbumItem);
        // select picks the entry containing ":        Requiem        [" and returns what the text
        // area then shows.
        String shown = select(brutus, "Requiem");
        assertTrue(shown, shown.contains("Mozart") && shown.contains("Karajan") && shown.contains("File"));
        // Artists appear one per line as "name, role", in table row order.
        assertTrue(shown, shown.contains("Tomowa-Sintow, soprano\nBaltsa, alto"));
        assertTrue(shown, shown.contains("Introitus.mp3\nKyrie.mp3"));
        // These items are checked right after selecting the album.
        assertTrue(brutus.playMP3Item.isEnabled());
        assertTrue(brutus.updtItem.isEnabled());
        // every table manager works on the one connection the program opened
        assertSame(connection, DBM.conn);
    }

    @Test
    public void aBookIsStoredListedAndShownAndItsPdfCanBeViewed() throws Exception {
        BookDialog d = create(brutus.newBookItem, BookDialog.class, b -> {
            b.titleTF.setText("Dune");
            b.authTF.setText("Herbert");
            b.publTF.setText("Chilton");
            b.pgCntTF.setText("412");
            b.genreCB.setSelectedIndex(1);
            b.mediaCB.setSelectedIndex(3);
            b.locTF.setText("/books/dune.pdf");
        }, b -> b.newButton);
        assertEquals("", d.pgCntTF.getText());
        click(d.retButton);

        click(brutus.viewBookItem);
        String shown = select(brutus, "Dune");
        assertTrue(shown, shown.contains("Herbert") && shown.contains("Chilton") && shown.contains("412"));
        assertTrue(shown, shown.contains("Science Fiction") && shown.contains("/books/dune.pdf"));
        // After selecting this book, the PDF item is enabled and the HTML item is not.
        assertTrue(brutus.viewPDFItem.isEnabled());
        assertFalse(brutus.viewHTMLItem.isEnabled());
    }

    @Test
    public void aMovieIsStoredListedAndShownWithItsArtistsAndTracks() throws Exception {
        MovieDialog d = create(brutus.newMovieItem, MovieDialog.class, m -> {
            m.titleTF.setText("Casablanca");
            m.dirTF.setText("Curtiz");
            m.dteTF.setText("1942");
            m.mediaCB.setSelectedIndex(1);
            m.locTF.setText("shelf 3");
            m.artistTable.setValueAt("Bogart", 0, 0);
            m.artistTable.setValueAt("Bergman", 1, 0);
            // The last artist and the only track are typed without pressing Enter, so the cell
            // editor is still open when New is pressed. The shown text below must still contain
            // them.
            GuiDriver.type(m.artistTable, 2, 0, "Rains");
            GuiDriver.type(m.trackTable, 0, 0, "As Time Goes By");
        }, m -> m.newButton);
        assertEquals("", d.dirTF.getText());
        click(d.retButton);

        click(brutus.viewMovieItem);
        String shown = select(brutus, "Casablanca");
        assertTrue(shown, shown.contains("Curtiz") && shown.contains("1942") && shown.contains("DVD"));
        assertTrue(shown, shown.contains("Bogart\nBergman\nRains") && shown.contains("As Time Goes By"));
    }

    @Test
    public void anOperaIsStoredListedAndShownWithItsCastAndTracks() throws Exception {
        OperaDialog d = create(brutus.newOperaItem, OperaDialog.class, o -> {
            o.titleTF.setText("La Traviata");
            o.compTF.setText("Verdi");
            o.condTF.setText("Maazel");
            o.locTF.setText("/music/traviata/");
            o.mediaCB.setSelectedIndex(3);
            o.castTable.setValueAt("Violetta", 0, 0);
            o.castTable.setValueAt("Sutherland", 0, 1);
            o.castTable.setValueAt("soprano", 0, 2);
            o.trackTable.setValueAt("Prelude.mp3", 0, 0);
        }, o -> o.newButton);
        assertEquals("", d.compTF.getText());
        click(d.retButton);

        click(brutus.viewOperaItem);
        String shown = select(brutus, "La Traviata");
        assertTrue(shown, shown.contains("Verdi") && shown.contains("Maazel"));
        // A cast row shows the role followed by dots, then the singer and the voice joined by a
        // comma.
        assertTrue(shown, shown.contains("Violetta....") && shown.contains("Sutherland, soprano"));
        assertTrue(shown, shown.contains("Prelude.mp3"));
        assertTrue(brutus.playMP3Item.isEnabled());
    }

    @Test
    public void aScoreIsStoredListedAndShownWithItsCharacters() throws Exception {
        ScoreDialog d = create(brutus.newScoreItem, ScoreDialog.class, s -> {
            // The non-ASCII title must survive storing, listing and selecting unchanged.
            s.titleTF.setText("Die Zauberflöte");
            s.compTF.setText("Mozart");
            s.librTF.setText("Schikaneder");
            s.locTF.setText("/scores/zauberfloete.pdf");
            s.mediaCB.setSelectedIndex(3);
            s.instrCB.setSelectedIndex(10);
            s.castTable.setValueAt("Tamino", 0, 0);
            s.castTable.setValueAt("Pamina", 1, 0);
        }, s -> s.newButton);
        // The cleared cast table shows that a score was stored even with no table rows typed in
        // past the first two.
        assertEquals("", d.castTable.getValueAt(0, 0));
        click(d.retButton);

        click(brutus.viewScoreItem);
        String shown = select(brutus, "Die Zauberflöte");
        assertTrue(shown, shown.contains("Mozart") && shown.contains("Schikaneder") && shown.contains("Full Orchestra"));
        assertTrue(shown, shown.contains("Tamino\nPamina"));
        assertTrue(brutus.viewPDFItem.isEnabled());
    }

    @Test
    public void softwareIsStoredListedAndShown() throws Exception {
        SoftwareDialog d = create(brutus.newSoftwareItem, SoftwareDialog.class, s -> {
            s.titleTF.setText("Gimp");
            s.authTF.setText("Kimball");
            s.versionTF.setText("2.10");
            s.URLTF.setText("www.gimp.org");
            s.locTF.setText("/usr/bin/gimp");
        }, s -> s.newButton);
        assertEquals("", d.versionTF.getText());
        click(d.retButton);

        click(brutus.viewSoftwareItem);
        String shown = select(brutus, "Gimp");
        assertTrue(shown, shown.contains("Kimball") && shown.contains("2.10") && shown.contains("www.gimp.org"));
    }

    /** Every New dialog refuses an empty title, then an empty location, and stores nothing. */
    @Test
    public void anEmptyTitleOrLocationShowsTheErrorPaneAndStoresNothing() throws Exception {
        java.util.Map<Integer, String> en = GuiDriver.messages("en");
        // Pairs of a New menu item and the dialog class it opens. The loop handles every pair the
        // same way.
        Object[][] dialogs = {
            {brutus.newAlbumItem, AlbumDialog.class}, {brutus.newBookItem, BookDialog.class},
            {brutus.newMovieItem, MovieDialog.class}, {brutus.newOperaItem, OperaDialog.class},
            {brutus.newScoreItem, ScoreDialog.class}, {brutus.newSoftwareItem, SoftwareDialog.class}};
        for (Object[] row : dialogs) {
            Class<? extends JDialog> type = (Class<? extends JDialog>) row[1];
            JDialog d = GuiDriver.open((AbstractButton) row[0], type);
            // Read by reflection. getDeclaredField looks only at the class itself, so each dialog
            // must declare these fields, and a rename fails here at run time, not at compile time.
            JTextField title = (JTextField) type.getDeclaredField("titleTF").get(d);
            JTextField location = (JTextField) type.getDeclaredField("locTF").get(d);
            AbstractButton newButton = (AbstractButton) type.getDeclaredField("newButton").get(d);
            // The location is set so that the title is the only empty field. The expected message
            // is then message 26 and message 60 joined by ": ".
            GuiDriver.edt(() -> location.setText("/nowhere"));
            click(newButton);
            assertEquals(en.get(26) + ": " + en.get(60), ok());
            // The second round fills the title and empties the location, which gives message 45
            // and message 60.
            GuiDriver.edt(() -> { title.setText("Nameless"); location.setText(""); });
            click(newButton);
            assertEquals(en.get(45) + ": " + en.get(60), ok());
            // The refused dialog keeps the typed title. The class name in the message tells which
            // dialog failed.
            assertEquals(type.getSimpleName(), "Nameless", title.getText());
            click((AbstractButton) type.getDeclaredField("retButton").get(d));
        }
        // A title search for the name then shows message 125, so neither refusal stored anything.
        click(brutus.titleItem);
        GuiDriver.input("Nameless");
        assertEquals(en.get(125), ok());
    }

    /** A book stored after another in the same dialog does not take over the other's page count. */
    @Test
    public void aPageCountThatIsNoNumberShowsItsWarning() throws Exception {
        // Two books go through the same dialog. The first gets a valid count of 249, and the
        // second gets a count that is not a number.
        BookDialog d = GuiDriver.open(brutus.newBookItem, BookDialog.class);
        GuiDriver.edt(() -> {
            d.titleTF.setText("Persuasion");
            d.locTF.setText("shelf 1");
            d.pgCntTF.setText("249");
        });
        click(d.newButton);
        GuiDriver.edt(() -> {
            d.titleTF.setText("Emma");
            d.locTF.setText("shelf 1");
            d.pgCntTF.setText("many");
        });
        click(d.newButton);
        // The warning is message 77. Selecting the second book below still succeeds, so the
        // warning does not stop it from being stored.
        assertEquals(GuiDriver.messages("en").get(77), ok());
        click(d.retButton);
        click(brutus.viewBookItem);
        String shown = select(brutus, "Emma");
        // Neither the first book's count nor message 71 may appear in the second book's text.
        assertFalse(shown, shown.contains("249") || shown.contains(GuiDriver.messages("en").get(71)));
    }

    /** Each delete button of a cast or track table removes the selected row and does nothing before a row is selected. */
    @Test
    public void theDeleteButtonsRemoveOnlyASelectedRow() throws Exception {
        AlbumDialog a = GuiDriver.open(brutus.newAlbumItem, AlbumDialog.class);
        deletesOnlyASelectedRow(a.artistTable, a.delButton);
        deletesOnlyASelectedRow(a.trackTable, a.dtrButton);
        click(a.retButton);
        MovieDialog m = GuiDriver.open(brutus.newMovieItem, MovieDialog.class);
        deletesOnlyASelectedRow(m.artistTable, m.delButton);
        deletesOnlyASelectedRow(m.trackTable, m.dtrButton);
        click(m.retButton);
        OperaDialog o = GuiDriver.open(brutus.newOperaItem, OperaDialog.class);
        deletesOnlyASelectedRow(o.castTable, o.delButton);
        deletesOnlyASelectedRow(o.trackTable, o.dtrButton);
        click(o.retButton);
        ScoreDialog s = GuiDriver.open(brutus.newScoreItem, ScoreDialog.class);
        deletesOnlyASelectedRow(s.castTable, s.delButton);
        click(s.retButton);
    }

    /**
     * Needs a table with at least three rows whose empty cells read "". With n rows, a press with
     * no selection leaves n rows, and deleting row 1 leaves n − 1 rows with the former row 2 in
     * place.
     */
    static void deletesOnlyASelectedRow(JTable table, JButton delete) throws Exception {
        int rows = table.getRowCount();
        GuiDriver.edt(() -> {
            table.setValueAt("first", 0, 0);
            table.setValueAt("second", 1, 0);
        });
        click(delete);
        assertEquals(rows, table.getRowCount());
        // The delete button still showing means the press without a selection left the dialog
        // open.
        assertTrue(delete.isShowing());
        GuiDriver.edt(() -> table.setRowSelectionInterval(1, 1));
        click(delete);
        assertEquals(rows - 1, table.getRowCount());
        assertEquals("first", table.getValueAt(0, 0));
        // Row 1 now holds what was row 2, an empty cell, so only the selected row went and the
        // rows below moved up.
        assertEquals("", table.getValueAt(1, 0));
    }
}
