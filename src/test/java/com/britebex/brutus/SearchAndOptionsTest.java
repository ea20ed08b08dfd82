/*
 * Fills one catalogue through the New dialogs and then checks the Search items, the Configure
 * items, the items that start outside programs, and the About box. The outside programs are played
 * by a shell script that records its arguments. All tests share the window and the catalogue built
 * once before them.
 */
package com.britebex.brutus;

import static com.britebex.brutus.GuiDriver.click;
import static com.britebex.brutus.GuiDriver.create;
import static com.britebex.brutus.GuiDriver.input;
import static com.britebex.brutus.GuiDriver.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

/** Search, Configure, Play MP3 / View PDF / View HTML and About on a catalogue filled through the program. */
public class SearchAndOptionsTest {

    static Brutus brutus;
    static Map<Integer, String> en;

    @BeforeClass
    public static void fillACatalogue() throws Exception {
        brutus = GuiDriver.start();
        en = GuiDriver.messages("en");
        // create returns the dialog still open, so its return button is pressed here to close it.
        click(create(brutus.newAlbumItem, AlbumDialog.class, a -> {
            a.titleTF.setText("Requiem");
            a.compTF.setText("Mozart");
            a.condTF.setText("Karajan");
            a.mediaCB.setSelectedIndex(3);
            a.locTF.setText("/music/requiem/");
            a.trackTable.setValueAt("Introitus.mp3", 0, 0);
            a.trackTable.setValueAt("Kyrie.mp3", 1, 0);
        }, a -> a.newButton).retButton);
        BookDialog books = create(brutus.newBookItem, BookDialog.class, b -> {
            b.titleTF.setText("Letters");
            b.authTF.setText("W. A. Mozart");
            b.pgCntTF.setText("480");
            b.mediaCB.setSelectedIndex(3);
            b.locTF.setText("/books/Mozart letters.pdf");
        }, b -> b.newButton);
        // The second book goes through the same dialog after New has cleared it. Its location has
        // a space inside a directory name.
        GuiDriver.edt(() -> {
            books.titleTF.setText("Ulysses");
            books.authTF.setText("Joyce");
            books.pgCntTF.setText("730");
            books.mediaCB.setSelectedIndex(3);
            books.locTF.setText("/books/James Joyce/ulysses.html");
        });
        click(books.newButton);
        click(books.retButton);
        click(create(brutus.newMovieItem, MovieDialog.class, m -> {
            m.titleTF.setText("Casablanca");
            m.dirTF.setText("Curtiz");
            m.locTF.setText("shelf 3");
            m.artistTable.setValueAt("Bogart", 0, 0);
        }, m -> m.newButton).retButton);
        click(create(brutus.newOperaItem, OperaDialog.class, o -> {
            o.titleTF.setText("Don Giovanni");
            o.compTF.setText("Mozart");
            o.condTF.setText("Maazel");
            o.mediaCB.setSelectedIndex(3);
            o.locTF.setText("/music/giovanni/");
            o.trackTable.setValueAt("Overture.mp3", 0, 0);
        }, o -> o.newButton).retButton);
        click(create(brutus.newScoreItem, ScoreDialog.class, s -> {
            s.titleTF.setText("Die Zauberflöte");
            s.compTF.setText("Mozart");
            s.mediaCB.setSelectedIndex(3);
            s.locTF.setText("/scores/zauberfloete.pdf");
        }, s -> s.newButton).retButton);
    }

    /**
     * Runs a search from the menu item, types the name into the input pane and presses OK. It then
     * copies the combo box entries in their listed order.
     */
    static List<Object> search(JMenuItem item, String name) throws Exception {
        click(item);
        input(name);
        Object[] entries = new Object[brutus.cb.getItemCount()];
        for (int i = 0; i < entries.length; i++) entries[i] = brutus.cb.getItemAt(i);
        return Arrays.asList(entries);
    }

    /**
     * Builds the start of a listed entry. For example, entry(6, "Letters") is message 6 followed
     * by ":        Letters        [". Anything after the bracket is not compared.
     */
    static String entry(int type, String title) {
        return en.get(type) + ":        " + title + "        [";
    }

    /**
     * The count must match exactly, and each entry must start with the expected text at the same
     * index, so the order of the hits matters.
     */
    static void assertListed(List<Object> entries, String... expected) {
        assertEquals(entries.toString(), expected.length, entries.size());
        for (int i = 0; i < expected.length; i++) {
            assertTrue(entries.toString(), ((String) entries.get(i)).startsWith(expected[i]));
        }
    }

    @Test
    public void authorFindsBookAuthorsAndTheComposersOfAlbumsOperasAndScores() throws Exception {
        // The book's author holds the name inside a longer string, so the author search matches on
        // part of a field. The hits are listed album, book, opera, score.
        assertListed(search(brutus.authorItem, "Mozart"), entry(5, "Requiem"), entry(6, "Letters"),
                entry(8, "Don Giovanni"), entry(9, "Die Zauberflöte"));
        assertTrue(select(brutus, "Letters").contains("W. A. Mozart"));
    }

    @Test
    public void conductorDirectorPerformerAndTitleFindTheirItems() throws Exception {
        assertListed(search(brutus.condItem, "Maazel"), entry(8, "Don Giovanni"));
        assertTrue(select(brutus, "Don Giovanni").contains("Maazel"));
        assertListed(search(brutus.dirItem, "Curtiz"), entry(7, "Casablanca"));
        assertListed(search(brutus.perfItem, "Bogart"), entry(7, "Casablanca"));
        assertTrue(select(brutus, "Casablanca").contains("Bogart"));
        // A lowercase title search finds the album through one of its track names.
        assertListed(search(brutus.titleItem, "kyrie"), entry(5, "Requiem"));
        assertTrue(select(brutus, "Requiem").contains("Kyrie.mp3"));
    }

    @Test
    public void aSearchWithoutAHitShowsItsNotFoundMessageAndAnEmptyList() throws Exception {
        JMenuItem[] items = {brutus.authorItem, brutus.condItem, brutus.dirItem, brutus.perfItem, brutus.titleItem};
        for (int i = 0; i < items.length; i++) {
            // A title search first fills the list, so the empty list checked afterwards shows that
            // the failed search cleared it.
            search(brutus.titleItem, "Requiem");
            click(items[i]);
            // The five items take consecutive messages. For example, i = 2 (director) expects
            // prompt 118 and not-found message 127 − 4 = 123.
            assertEquals(en.get(116 + i), input("Nobody"));
            assertEquals(en.get(121 + i), GuiDriver.ok());
            assertEquals(0, brutus.cb.getItemCount());
        }
    }

    @Test
    public void configureStoresEachPathAndASecondEntryReplacesTheFirst() throws Exception {
        Object[][] options = {{brutus.confMP3Item, "MP3_PATH", 126}, {brutus.confAcrobatItem, "ACROBAT_PATH", 128},
            {brutus.confBrowserItem, "BROWSER_PATH", 129}};
        for (Object[] option : options) {
            BrutusConfig config = new BrutusConfig();
            for (String path : new String[] {"/usr/bin/first", "/usr/bin/second"}) {
                click((JMenuItem) option[0]);
                // option[2] is a boxed Integer, so Map.get finds the prompt message under that
                // number.
                assertEquals(en.get(option[2]), input(path));
                config.retrieveOption((String) option[1]);
                assertEquals(path, config.stringValue);
            }
            click((JMenuItem) option[0]);
            // Cancelling the input pane must leave the stored path as the second entry left it.
            GuiDriver.answer("OptionPane.cancelButtonText");
            config.retrieveOption((String) option[1]);
            assertEquals("Cancel keeps the path", "/usr/bin/second", config.stringValue);
        }
    }

    /** Configures a script that records its arguments as the program of the item, then starts it; returns them, one a line. */
    static List<String> launch(JMenuItem configure, JMenuItem start, String name) throws Exception {
        File script = new File("record.sh");
        // The script appends each argument it gets on a line of its own to launched.txt. It needs
        // /bin/sh.
        Files.write(script.toPath(), "#!/bin/sh\nprintf '%s\\n' \"$@\" >> launched.txt\n".getBytes());
        script.setExecutable(true);
        File record = new File("launched.txt");
        // Deleted first so that only this launch's arguments are read back.
        record.delete();
        click(configure);
        // The configured path holds the script and one more word. The expected results show the
        // word arriving as the first argument, followed by the file the program adds.
        input(script.getAbsolutePath() + " " + name);
        assertTrue(start.isEnabled());
        click(start);
        // Waits up to 100 × 50 ms = 5 s for the record to appear, then 100 ms more so that the
        // script can finish writing.
        for (int i = 0; i < 100 && !record.exists(); i++) Thread.sleep(50);
        Thread.sleep(100);
        return Files.readAllLines(record.toPath());
    }

    @Test
    public void playMp3StartsThePlayerWithThePlaylistOfAnAlbumOrAnOpera() throws Exception {
        search(brutus.titleItem, "Requiem");
        select(brutus, "Requiem");
        assertEquals(Arrays.asList("player", "BrutusPlayList.m3u"), launch(brutus.confMP3Item, brutus.playMP3Item, "player"));
        // The playlist pairs the album location with each track name, one file per line, in table
        // order.
        assertEquals(Arrays.asList("/music/requiem/Introitus.mp3", "/music/requiem/Kyrie.mp3"),
                Files.readAllLines(new File("BrutusPlayList.m3u").toPath()));
        search(brutus.titleItem, "Giovanni");
        select(brutus, "Don Giovanni");
        assertEquals(Arrays.asList("player", "BrutusPlayList.m3u"), launch(brutus.confMP3Item, brutus.playMP3Item, "player"));
        // Only the opera's track is listed, so a new playlist replaces the previous one rather
        // than adding to it.
        assertEquals(Arrays.asList("/music/giovanni/Overture.mp3"), Files.readAllLines(new File("BrutusPlayList.m3u").toPath()));
    }

    @Test
    public void viewPdfStartsTheViewerWithTheFileOfABookOrAScore() throws Exception {
        search(brutus.titleItem, "Letters");
        select(brutus, "Letters");
        // A location with a space arrives as a single argument.
        assertEquals(Arrays.asList("viewer", "/books/Mozart letters.pdf"), launch(brutus.confAcrobatItem, brutus.viewPDFItem, "viewer"));
        search(brutus.titleItem, "Zauberflöte");
        select(brutus, "Die Zauberflöte");
        assertEquals(Arrays.asList("viewer", "/scores/zauberfloete.pdf"), launch(brutus.confAcrobatItem, brutus.viewPDFItem, "viewer"));
    }

    @Test
    public void viewHtmlStartsTheBrowserWithTheFileOfABook() throws Exception {
        search(brutus.titleItem, "Ulysses");
        select(brutus, "Ulysses");
        assertEquals(Arrays.asList("browser", "/books/James Joyce/ulysses.html"), launch(brutus.confBrowserItem, brutus.viewHTMLItem, "browser"));
    }

    @Test
    public void aboutOpensTheAboutBoxAndCloseShutsIt() throws Exception {
        BrutusAbout about = GuiDriver.open(brutus.aboutItem, BrutusAbout.class);
        // The About box shows an icon 320 pixels wide. Pressing its close button must hide the
        // box.
        assertEquals(320, about.label.getIcon().getIconWidth());
        click(about.close);
        assertFalse(about.isShowing());
    }
}
