/*
 * Switches the program's language with the Options menu items and checks that the window title,
 * the menu texts and the stored language option follow each language's message file. It then opens
 * help in two languages and follows an in-page link. Both tests share one window, started on a new
 * catalogue.
 */
package com.britebex.brutus;

import static com.britebex.brutus.GuiDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.net.URL;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.event.HyperlinkEvent;

import org.junit.BeforeClass;
import org.junit.Test;

/** Options > Language relabels the program; Help > Contents shows the page of the language. */
public class LanguageTest {

    static Brutus brutus;

    @BeforeClass
    public static void startOnANewCatalogue() throws Exception {
        brutus = GuiDriver.start();
    }

    static void switchTo(JMenuItem item, String lang) throws Exception {
        // click returns only after the EDT has run the item's action, so the new labels can be
        // read at once.
        click(item);
        Map<Integer, String> texts = GuiDriver.messages(lang);
        assertEquals(texts.get(30), brutus.frame.getTitle());
        assertEquals(texts.get(0), brutus.fileMenu.getText());
        assertEquals(texts.get(1), brutus.optMenu.getText());
        assertEquals(texts.get(3), brutus.srchMenu.getText());
        assertEquals(texts.get(4), brutus.helpMenu.getText());
        assertEquals(texts.get(7), brutus.newMovieItem.getText());
        assertEquals(texts.get(13), brutus.updtItem.getText());
        assertEquals(texts.get(23), brutus.condItem.getText());
        assertEquals(texts.get(102), brutus.confBrowserItem.getText());
        // A new BrutusConfig reads the option back from the database, which shows that the choice
        // was stored and not only applied to the window.
        BrutusConfig config = new BrutusConfig();
        config.retrieveOption(BrutusConfig.CURRENT_LANGUAGE);
        assertEquals(lang, config.stringValue);
    }

    @Test
    public void eachLanguageRelabelsTheMenusAndIsStored() throws Exception {
        switchTo(brutus.deItem, "de");
        switchTo(brutus.esItem, "es");
        switchTo(brutus.itItem, "it");
        switchTo(brutus.enItem, "en");
    }

    /** Opens Help > Contents, checks its page and follows the link to its last section. */
    static void helpFollowsItsLink(String lang, String section) throws Exception {
        Map<Integer, String> texts = GuiDriver.messages(lang);
        click(brutus.contentsItem);
        JFrame help = null;
        for (Window w : Window.getWindows()) {
            // The help window is found by its title, message 4 and message 30 joined by " - ". If
            // several windows match, the last one listed is kept.
            if (w instanceof JFrame && w.isShowing() && (texts.get(4) + " - " + texts.get(30)).equals(((JFrame) w).getTitle())) {
                help = (JFrame) w;
            }
        }
        JEditorPane pane = GuiDriver.find(help.getContentPane(), JEditorPane.class);
        assertTrue(pane.getPage().toString(), pane.getPage().getPath().endsWith("/help/BrutusHelp_" + lang + ".html"));
        // The page may load off the EDT, so this polls for up to 100 × 50 ms = 5 s until the
        // document has text, then drains the EDT once more.
        for (int i = 0; i < 100 && pane.getDocument().getLength() == 0; i++) Thread.sleep(50);
        GuiDriver.edt(() -> { });
        assertTrue(pane.getDocument().getText(0, pane.getDocument().getLength()).contains(texts.get(27)));

        URL link = new URL(pane.getPage(), "#" + section);
        // Fires on the EDT the event that a click on the link fires. The new page's ref and a view
        // scrolled below the top then show that the listener moved to the anchor.
        GuiDriver.edt(() -> pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, link)));
        GuiDriver.edt(() -> { });
        assertEquals(section, pane.getPage().getRef());
        assertTrue(pane.getVisibleRect().y > 0);
        // Disposed so that the next call cannot find this frame by the same title.
        GuiDriver.edt(help::dispose);
    }

    @Test
    public void helpContentsOpensThePageOfTheCurrentLanguageAndFollowsItsLinks() throws Exception {
        switchTo(brutus.deItem, "de");
        helpFollowsItsLink("de", "hilfe");
        switchTo(brutus.enItem, "en");
        helpFollowsItsLink("en", "help");
    }
}
