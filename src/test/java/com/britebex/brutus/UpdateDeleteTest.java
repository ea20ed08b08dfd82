/*
 * Drives the catalogue GUI through a full update-and-delete cycle for each item type, against one
 * Brutus window shared by every test. The helper updateAndDelete stores an item through its New
 * dialog and checks that its Update dialog opens filled. It then applies each change and saves it
 * with Update, checks that the item is listed once with the changed text, and answers the Delete
 * question first No, then Yes. The small helpers view and update keep the order the GUI needs:
 * view the type, select the item by title, then open File > Update.
 */
package com.britebex.brutus;

import static com.britebex.brutus.GuiDriver.answer;
import static com.britebex.brutus.GuiDriver.click;
import static com.britebex.brutus.GuiDriver.edt;
import static com.britebex.brutus.GuiDriver.listed;
import static com.britebex.brutus.GuiDriver.select;
import static com.britebex.brutus.GuiDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

/** File > Update on the displayed item: the dialog opens filled, Update saves, Delete asks and removes. */
public class UpdateDeleteTest {

    /**
     * Started once in startOnANewCatalogue and shared by all tests, so each test uses a distinct
     * title to keep its listed counts independent of the others.
     */
    static Brutus brutus;
    static Map<Integer, String> en;

    @BeforeClass
    public static void startOnANewCatalogue() throws Exception {
        brutus = GuiDriver.start();
        en = GuiDriver.messages("en");
    }

    static AbstractButton button(JDialog dialog, String name) {
        try {
            // getDeclaredField finds only fields declared on the dialog's own class, not on its
            // superclasses, so each dialog class must declare the named button itself.
            return (AbstractButton) dialog.getClass().getDeclaredField(name).get(dialog);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field becomes an AssertionError, so a renamed button fails
            // the test rather than throwing a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Views the type and returns what "no items" pane it showed, or null when it listed some. */
    static String view(AbstractButton viewItem) throws Exception {
        click(viewItem);
        // Looks for any showing dialog that holds a JOptionPane, which is how an empty view is
        // told apart from a listed one; such a pane is dismissed with OK so later steps are not
        // blocked.
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w.isShowing() && w instanceof JDialog
                    && GuiDriver.find(((JDialog) w).getContentPane(), javax.swing.JOptionPane.class) != null) {
                return GuiDriver.ok();
            }
        }
        return null;
    }

    /** Views and selects the item, then opens File > Update on it. */
    static <D extends JDialog> D update(AbstractButton viewItem, String title, Class<D> type) throws Exception {
        // The returned pane text is ignored here; viewing is needed only so the item is in the
        // list before it is selected.
        view(viewItem);
        select(brutus, title);
        return GuiDriver.open(brutus.updtItem, type);
    }

    /**
     * Stores an item through its New dialog, checks its Update dialog with filled, saves each change
     * with Update, and then answers its Delete first No, then Yes.
     */
    static <D extends JDialog> void updateAndDelete(AbstractButton newItem, AbstractButton viewItem, Class<D> type,
            String title, Consumer<D> fill, Consumer<D> filled, String shownAfter, Consumer<D>... changes) throws Exception {
        D d = GuiDriver.create(newItem, type, fill, x -> button(x, "newButton"));
        click(button(d, "retButton"));
        // The Update dialog returned by update is handed straight to filled, so it is looked up
        // again below to close it.
        filled.accept(update(viewItem, title, type));
        click(button(GuiDriver.window(type), "retButton"));
        for (Consumer<D> change : changes) {
            D u = update(viewItem, title, type);
            // Changes touch Swing components, so they run on the event dispatch thread before
            // Update is pressed.
            edt(() -> change.accept(u));
            click(button(u, "updButton"));
            // A successful Update closes the dialog; with several changes, each is saved by its
            // own Update on a freshly opened dialog.
            assertFalse(u.isShowing());
        }
        view(viewItem);
        // Exactly one entry after the updates shows that Update replaced the stored item rather
        // than adding a second copy.
        assertEquals(1, listed(brutus, title));
        String shown = select(brutus, title);
        assertTrue(shown, shown.contains(shownAfter));

        // No view is needed here because the item selected at the line above is still the
        // displayed one.
        D u = GuiDriver.open(brutus.updtItem, type);
        click(button(u, "delOButton"));
        // The expected question is built from message keys 137 and 139 around the title, so it
        // follows the English message file, not a fixed string.
        String question = en.get(137) + " " + title + " " + en.get(139) + "?";
        assertEquals(question, answer("OptionPane.noButtonText"));
        // Answering No leaves the Update dialog open and, as checked after closing it, the item
        // still listed once.
        assertTrue(u.isShowing());
        click(button(u, "retButton"));
        view(viewItem);
        assertEquals(1, listed(brutus, title));

        u = update(viewItem, title, type);
        click(button(u, "delOButton"));
        assertEquals(question, answer("OptionPane.yesButtonText"));
        // After Yes, a confirmation built from message key 138 must be acknowledged with OK before
        // the dialog is found closed.
        assertEquals(title + " " + en.get(138) + ".", GuiDriver.ok());
        assertFalse(u.isShowing());
        view(viewItem);
        // An empty view makes view dismiss its pane, and the title is then listed zero times.
        assertEquals(0, listed(brutus, title));
    }

    /** Genre 08 opens as 08 (the list puts 07 last) and is kept when saved. */
    @Test
    public void anAlbumOpensFilledKeepsItsGenreAndIsUpdatedAndDeleted() throws Exception {
        updateAndDelete(brutus.newAlbumItem, brutus.viewAlbumItem, AlbumDialog.class, "Blue Moon", a -> {
            a.titleTF.setText("Blue Moon");
            a.compTF.setText("Rodgers");
            // Index 6 is expected to read back as the "08 - " entry with message 130, which the
            // filled check compares as the combo's selected item.
            a.genreCB.setSelectedIndex(6);
            a.locTF.setText("shelf 2");
            a.artistTable.setValueAt("Cline", 0, 0);
            a.trackTable.setValueAt("Walkin'", 0, 0);
        }, a -> {
            assertEquals("Blue Moon", a.titleTF.getText());
            assertEquals("Rodgers", a.compTF.getText());
            assertEquals("08 - " + en.get(130), a.genreCB.getSelectedItem());
            assertEquals("Cline", a.artistTable.getValueAt(0, 0));
            assertEquals("Walkin'", a.trackTable.getValueAt(0, 0));
        }, en.get(130), a -> { a.compTF.setText("Hart"); type(a.trackTable, 0, 0, "Lover"); });
        // Checked after the helper returns, so the main text area must still hold the updated
        // composer and track.
        assertTrue(brutus.ta.getText().contains("Hart") && brutus.ta.getText().contains("Lover"));
    }

    @Test
    public void aBookOpensFilledAndIsUpdatedAndDeleted() throws Exception {
        updateAndDelete(brutus.newBookItem, brutus.viewBookItem, BookDialog.class, "Emma", b -> {
            b.titleTF.setText("Emma");
            b.authTF.setText("Austen");
            b.pgCntTF.setText("474");
            b.genreCB.setSelectedIndex(4);
            b.locTF.setText("shelf 1");
        }, b -> {
            assertEquals("Austen", b.authTF.getText());
            assertEquals("474", b.pgCntTF.getText());
            assertEquals(4, b.genreCB.getSelectedIndex());
            assertEquals("shelf 1", b.locTF.getText());
        }, "500", b -> b.pgCntTF.setText("500"));
    }

    @Test
    public void aMovieOpensFilledAndIsUpdatedAndDeleted() throws Exception {
        updateAndDelete(brutus.newMovieItem, brutus.viewMovieItem, MovieDialog.class, "Vertigo", m -> {
            m.titleTF.setText("Vertigo");
            m.dirTF.setText("Hitchcock");
            m.genreCB.setSelectedIndex(2);
            m.locTF.setText("shelf 4");
            m.artistTable.setValueAt("Stewart", 0, 0);
            m.trackTable.setValueAt("Prelude", 0, 0);
        }, m -> {
            assertEquals("Hitchcock", m.dirTF.getText());
            assertEquals(2, m.genreCB.getSelectedIndex());
            assertEquals("Stewart", m.artistTable.getValueAt(0, 0));
            assertEquals("Prelude", m.trackTable.getValueAt(0, 0));
        }, "Novak", m -> { type(m.artistTable, 0, 0, "Novak"); type(m.trackTable, 0, 0, "Main Title"); });
        assertTrue(brutus.ta.getText().contains("Main Title"));
    }

    /** The Delete question ends with "from the catalogue". */
    @Test
    public void anOperaOpensFilledAndIsUpdatedAndDeleted() throws Exception {
        updateAndDelete(brutus.newOperaItem, brutus.viewOperaItem, OperaDialog.class, "Tosca", o -> {
            o.titleTF.setText("Tosca");
            o.compTF.setText("Puccini");
            o.condTF.setText("de Sabata");
            o.locTF.setText("shelf 5");
            o.castTable.setValueAt("Tosca", 0, 0);
            o.castTable.setValueAt("Callas", 0, 1);
            o.castTable.setValueAt("soprano", 0, 2);
            o.trackTable.setValueAt("Vissi d'arte", 0, 0);
        }, o -> {
            assertEquals("de Sabata", o.condTF.getText());
            assertEquals("Callas", o.castTable.getValueAt(0, 1));
            assertEquals("soprano", o.castTable.getValueAt(0, 2));
            assertEquals("Vissi d'arte", o.trackTable.getValueAt(0, 0));
        }, "Gobbi", o -> { type(o.castTable, 0, 1, "Gobbi"); type(o.trackTable, 0, 0, "Te Deum"); });
        assertTrue(brutus.ta.getText().contains("Te Deum"));
    }

    /** The characters come back from the catalogue; genre 08 opens as 08 and is kept. */
    @Test
    public void aScoreOpensFilledWithItsCharactersKeepsItsGenreAndIsUpdatedAndDeleted() throws Exception {
        updateAndDelete(brutus.newScoreItem, brutus.viewScoreItem, ScoreDialog.class, "Magic Flute", s -> {
            s.titleTF.setText("Magic Flute");
            s.compTF.setText("Mozart");
            s.genreCB.setSelectedIndex(6);
            s.locTF.setText("shelf 6");
            s.castTable.setValueAt("Tamino", 0, 0);
            s.castTable.setValueAt("Pamina", 1, 0);
        }, s -> {
            assertEquals("Mozart", s.compTF.getText());
            assertEquals("08 - " + en.get(130), s.genreCB.getSelectedItem());
            assertEquals("Tamino", s.castTable.getValueAt(0, 0));
            assertEquals("Pamina", s.castTable.getValueAt(1, 0));
        }, "Tamino\nPamina\nSarastro", s -> { s.librTF.setText("Schikaneder"); s.addButton.doClick(); type(s.castTable, 2, 0, "Sarastro"); });
        // Message 130 is the genre text, so its presence confirms the genre kept through the
        // update.
        assertTrue(brutus.ta.getText().contains("Schikaneder") && brutus.ta.getText().contains(en.get(130)));
    }

    /** Updated twice, the software is listed once, with the last values. */
    @Test
    public void softwareOpensFilledAndIsUpdatedTwiceAndDeleted() throws Exception {
        updateAndDelete(brutus.newSoftwareItem, brutus.viewSoftwareItem, SoftwareDialog.class, "Krita", s -> {
            s.titleTF.setText("Krita");
            s.publTF.setText("KDE");
            s.versionTF.setText("1");
            s.locTF.setText("/usr/bin/krita");
        }, s -> {
            assertEquals("KDE", s.publTF.getText());
            assertEquals("1", s.versionTF.getText());
            assertEquals("/usr/bin/krita", s.locTF.getText());
        }, "Version:              3", s -> s.versionTF.setText("2"), s -> s.versionTF.setText("3"));
    }
}
