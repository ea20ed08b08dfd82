package com.britebex.brutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Drives the program as a user does: DBMInit in a JVM of its own, then the window, its menu items,
 * its modal dialogs and the option panes they show. The tests run in target/test-work.
 */
final class GuiDriver {

    interface Step { void run() throws Exception; }

    /** Runs DBMInit with arg in its own JVM, as the user runs it, and waits for it to end by itself. */
    static void dbmInit(String arg) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "com.britebex.brutus.DBMInit", arg)
                .redirectErrorStream(true).redirectOutput(new File("DBMInit.log")).start();
        assertTrue("DBMInit " + arg + " did not end by itself", p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }

    /** A new catalogue and the program's window on it. */
    static Brutus start() throws Exception {
        dbmInit("init");
        Brutus[] brutus = new Brutus[1];
        edt(() -> brutus[0] = new Brutus());
        return brutus[0];
    }

    static void edt(Step step) throws Exception {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try { step.run(); } catch (Exception e) { failure[0] = e; }
        });
        if (failure[0] != null) throw failure[0];
    }

    /** Presses a button or menu item as a user does; a modal dialog it opens does not block the test. */
    static void click(AbstractButton button) throws Exception {
        SwingUtilities.invokeLater(button::doClick);
        edt(() -> { });
    }

    static <W extends Window> W window(Class<W> type) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) return type.cast(w);
            }
            if (System.currentTimeMillis() > end) fail("no " + type.getSimpleName() + " shown");
            Thread.sleep(50);
        }
    }

    /** Opens a dialog with its menu item or button. */
    static <W extends Window> W open(AbstractButton button, Class<W> type) throws Exception {
        click(button);
        return window(type);
    }

    static JOptionPane optionPane() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = find(((JDialog) w).getContentPane(), JOptionPane.class);
                    if (pane != null) return pane;
                }
            }
            if (System.currentTimeMillis() > end) fail("no option pane shown");
            Thread.sleep(50);
        }
    }

    /** Answers the option pane shown with the button of a UIManager key, e.g. "OptionPane.yesButtonText"; returns its message. */
    static String answer(String buttonKey) throws Exception {
        JOptionPane pane = optionPane();
        String label = UIManager.getString(buttonKey, pane.getLocale());
        click(button(pane, label));
        return String.valueOf(pane.getMessage());
    }

    static String ok() throws Exception {
        return answer("OptionPane.okButtonText");
    }

    /** Types text into the input pane shown and presses OK; returns its prompt. */
    static String input(String text) throws Exception {
        JOptionPane pane = optionPane();
        edt(() -> find(pane, JTextField.class).setText(text));
        click(button(pane, UIManager.getString("OptionPane.okButtonText", pane.getLocale())));
        return String.valueOf(pane.getMessage());
    }

    static JButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton && text.equals(((JButton) child).getText())) return (JButton) child;
            if (child instanceof Container) {
                JButton b = button((Container) child, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    static <C> C find(Container c, Class<C> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Container) {
                C found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types text into a table cell as a user does and leaves the cell without pressing Enter; runs on the EDT. */
    static void type(JTable table, int row, int column, String text) {
        table.editCellAt(row, column);
        ((JTextField) table.getEditorComponent()).setText(text);
    }

    /** Opens a New dialog from its menu item, fills it, presses its New button and returns the dialog, still open. */
    static <D extends JDialog> D create(AbstractButton item, Class<D> type, Consumer<D> fill,
            java.util.function.Function<D, AbstractButton> newButton) throws Exception {
        D dialog = open(item, type);
        edt(() -> fill.accept(dialog));
        click(newButton.apply(dialog));
        return dialog;
    }

    /** The combo box entries of the main window holding the title. */
    static int listed(Brutus brutus, String title) {
        int n = 0;
        for (int i = 0; i < brutus.cb.getItemCount(); i++) {
            if (((String) brutus.cb.getItemAt(i)).contains(":        " + title + "        [")) n++;
        }
        return n;
    }

    /** Selects the entry of the title in the combo box and returns what the text area then shows. */
    static String select(Brutus brutus, String title) throws Exception {
        JComboBox cb = brutus.cb;
        for (int i = 0; i < cb.getItemCount(); i++) {
            if (((String) cb.getItemAt(i)).contains(":        " + title + "        [")) {
                int index = i;
                edt(() -> cb.setSelectedIndex(index));
                return brutus.ta.getText();
            }
        }
        fail(title + " is not listed");
        return null;
    }

    /** The texts of a message file, by number. */
    static Map<Integer, String> messages(String lang) throws Exception {
        Map<Integer, String> texts = new HashMap<>();
        for (String line : Files.readAllLines(new File("BrutusM_" + lang + ".txt").toPath(), StandardCharsets.UTF_8)) {
            texts.put(Integer.parseInt(line.substring(0, 4)), line.substring(6));
        }
        return texts;
    }
}
