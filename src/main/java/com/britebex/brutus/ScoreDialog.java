/*
 * A modal Swing form for creating, editing or deleting a Score. The constructor lays out a
 * GridBagLayout panel and, in edit mode, prefills every field and the cast table from the score.
 * It then shows the dialog, blocking until the dialog is hidden. actionPerformed routes each
 * button. Create and update first run validateScore, which sets rc. Only if rc is 0 does
 * populateScore copy the form into the score, after which the DBM classes store the entity, the
 * score details and one artist row per cast entry. Fields such as rc, selectedCharacterRow and the
 * scratch row vector are shared between these methods.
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

public class ScoreDialog extends JDialog implements ActionListener {

	/**
	 * 0 after a passing validateScore and 1 after a failing one; actionPerformed compares it with
	 * Score.RC_OK, which is 0.
	 */
	private int rc = 0;

	// Message component
	DBMMessenger dbmMessenger = new DBMMessenger(); // Access to DBM messages

	// Fonts
	Font hdr1Font = new Font("SansSerif", Font.BOLD, 16);
	Font hdr2Font = new Font("SansSerif", Font.BOLD, 12);
	Font labelFont = new Font("SansSerif", Font.BOLD, 10);

	// Colors
	Color lblColor = new Color(204, 204, 102);
	Color bttnColor = new Color(185, 255, 185);

	// Labels
	JLabel titleLabel = new JLabel(dbmMessenger.getMessage(26) + ": ");
	JLabel compLabel = new JLabel(dbmMessenger.getMessage(50) + ": ");
	JLabel librLabel = new JLabel(dbmMessenger.getMessage(42) + ": ");
	JLabel mediaLabel = new JLabel(dbmMessenger.getMessage(44) + ": ");
	JLabel genreLabel = new JLabel(dbmMessenger.getMessage(64) + ": ");
	JLabel instrLabel = new JLabel(dbmMessenger.getMessage(83) + ": ");

	JLabel locLabel = new JLabel(dbmMessenger.getMessage(45) + ": ");
	JLabel commLabel = new JLabel(dbmMessenger.getMessage(46) + ": ");

	// Combo box options; the leading number is parsed back in populateScore()
	Object[] mediaOb = new Object[]{ "1 - " + dbmMessenger.getMessage(51),
		"2 - " + dbmMessenger.getMessage(52),
		"3 - " + dbmMessenger.getMessage(53),
		"4 - " + dbmMessenger.getMessage(0),
		"5 - " + dbmMessenger.getMessage(54)};

	/**
	 * The codes are not in list order: "07" is last, so index 6 holds code 08. populateScore reads
	 * the first two characters back as the genre code, so each label must keep its two-digit
	 * prefix.
	 */
	Object[] genreOb = new Object[]{ "01 - " + dbmMessenger.getMessage(8),
		"02 - " + dbmMessenger.getMessage(65),
		"03 - " + dbmMessenger.getMessage(67),
		"04 - " + dbmMessenger.getMessage(66),
		"05 - " + dbmMessenger.getMessage(68),
		"06 - " + dbmMessenger.getMessage(69),
		"08 - " + dbmMessenger.getMessage(130),
		"09 - " + dbmMessenger.getMessage(131),
		"10 - " + dbmMessenger.getMessage(132),
		"11 - " + dbmMessenger.getMessage(133),
		"12 - " + dbmMessenger.getMessage(134),
		"13 - " + dbmMessenger.getMessage(135),
		"14 - " + dbmMessenger.getMessage(136),
		"07 - " + dbmMessenger.getMessage(54)};

	/**
	 * Codes 01 to 14 run in order and match Score's INSTR_ constants, so list index = code - 1.
	 * The constructor and populateScore rely on this in both directions.
	 */
	Object[] instrOb = new Object[]{ "01 - " + dbmMessenger.getMessage(84),
		"02 - " + dbmMessenger.getMessage(85),
		"03 - " + dbmMessenger.getMessage(86),
		"04 - " + dbmMessenger.getMessage(87),
		"05 - " + dbmMessenger.getMessage(88),
		"06 - " + dbmMessenger.getMessage(89),
		"07 - " + dbmMessenger.getMessage(90),
		"08 - " + dbmMessenger.getMessage(91),
		"09 - " + dbmMessenger.getMessage(92),
		"10 - " + dbmMessenger.getMessage(93),
		"11 - " + dbmMessenger.getMessage(94),
		"12 - " + dbmMessenger.getMessage(95),
		"13 - " + dbmMessenger.getMessage(96),
		"14 - " + dbmMessenger.getMessage(97)};

	// Text fields
	JTextField titleTF = new JTextField();
	JTextField compTF = new JTextField();
	JTextField librTF = new JTextField();
	JTextField locTF = new JTextField();

	JTextArea commTA;

	// Combo boxes
	JComboBox mediaCB = new JComboBox(mediaOb);
	JComboBox genreCB = new JComboBox(genreOb);
	JComboBox instrCB = new JComboBox(instrOb);

	// Buttons
	JButton addButton = new JButton(dbmMessenger.getMessage(55));
	JButton delButton = new JButton(dbmMessenger.getMessage(112));

	JButton newButton = new JButton(dbmMessenger.getMessage(56));
	JButton updButton = new JButton(dbmMessenger.getMessage(57));
	JButton delOButton = new JButton(dbmMessenger.getMessage(58));
	JButton retButton = new JButton(dbmMessenger.getMessage(59));

	/**
	 * Data backing the cast table: a Vector of one-cell row Vectors.
	 */
	Vector rowData;
	/**
	 * Scratch row, reused by the constructor, addRow, populateScore and resetDialog each time they
	 * build a new row.
	 */
	Vector row;
	Vector colNames;

	JTable castTable;
	/**
	 * Set by the selection listener and read by deleteRow. An emptied selection leaves the old
	 * index here but disables delButton.
	 */
	int selectedCharacterRow;

	Score score;

	/**
	 * Sets only grid position, span and weights. fill and anchor carry over from the previous
	 * component, which is why every caller sets both again afterwards.
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh,
						  double wx, double wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}

	/**
	 * mode must be 1 (create) or 2 (edit). Any other value returns before anything is built, so score
	 * stays null and the dialog is never shown.
	 */
	ScoreDialog(Frame f, Score s, int mode) {
		// Modal, so the setVisible(true) at the end of the constructor does not return until the
		// dialog is hidden.
		super(f, true);

		if (mode != Entity.MODE_NEW && mode != Entity.MODE_UPDATE)
			return;

		this.score = s;
		setSize(560, 480);
		setTitle(dbmMessenger.getMessage(36));

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		JPanel panel = new JPanel();
		panel.setLayout(gridbag);

		// Setup Cast table
		rowData = new Vector();

		colNames = new Vector();
		colNames.addElement(dbmMessenger.getMessage(38));

		Vector col;
		if (mode == Entity.MODE_NEW) {
			// Create mode starts with six blank rows so names can be typed straight into the
			// table.
			for (int i = 0; i < 6; i++) {
				row = new Vector();
				row.add(0, "");

				rowData.add(row);
			}
		} else
			if (mode == Entity.MODE_UPDATE) {
				// Edit mode shows one row per cast entry, taking only element 0 (the character);
				// the names at indexes 1 and 2 are not shown.
				for (int i = 0; i < this.score.characterList.size(); i++) {
					row = new Vector();
					col = (Vector) this.score.characterList.get(i);
					row.add(0, col.get(0));

					rowData.add(row);
				}
			}

		// This constructor gives the table a DefaultTableModel, which is why addRow, deleteRow and
		// resetDialog can cast getModel() to that type.
		castTable = new JTable(rowData, colNames);
		castTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ListSelectionListener listener = new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Ignores the intermediate events fired while a selection is still being dragged.
				if (e.getValueIsAdjusting())
					return;

				ListSelectionModel lsm = (ListSelectionModel) e.getSource();
				if (lsm.isSelectionEmpty()) {
					delButton.setEnabled(false);
				} else {
					// With single selection, the minimum index is the one selected row.
					selectedCharacterRow = lsm.getMinSelectionIndex();

					delButton.setEnabled(true);

				}

			}
		};

		castTable.getSelectionModel().addListSelectionListener(listener);

		castTable.setPreferredScrollableViewportSize(new Dimension(500, 70));

		castTable.setFont(labelFont);

		JScrollPane scrollPane = new JScrollPane(castTable);

		// Setup Comment
		commTA = new JTextArea(5, 50);
		commTA.setFont(hdr2Font);

		JScrollPane scrollPane1 = new JScrollPane(commTA,
												  ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
												  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// Row 0
		buildConstraints(c, 0, 0, 1, 1, 25, 5);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.CENTER;
		newButton.setFont(hdr1Font);
		newButton.addActionListener(this);

		// New is usable only when creating, while update and delete (below) are usable only when
		// editing.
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

		// Row 1
		buildConstraints(c, 0, 1, 1, 1, 0, 5);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.LINE_END;
		titleLabel.setFont(hdr2Font);

		gridbag.setConstraints(titleLabel, c);
		panel.add(titleLabel);

		// Width 3 spans columns 1 to 3, so the field lines up under the three buttons to the right
		// of New.
		buildConstraints(c, 1, 1, 3, 1, 0, 0);
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		titleTF.setFont(hdr2Font);
		gridbag.setConstraints(titleTF, c);
		panel.add(titleTF);

		if (mode == Entity.MODE_UPDATE) {
			titleTF.setText(this.score.getTitle());
		}

		// Row 2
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

		if (mode == Entity.MODE_UPDATE) {
			compTF.setText(this.score.getComposer());
		}

		// Row 3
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

		if (mode == Entity.MODE_UPDATE) {
			librTF.setText(this.score.getLibrettist());
		}

		// Row 4
		buildConstraints(c, 0, 4, 1, 1, 0, 5);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.LINE_END;
		locLabel.setFont(hdr2Font);

		gridbag.setConstraints(locLabel, c);
		panel.add(locLabel);

		buildConstraints(c, 1, 4, 3, 1, 0, 0);
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		locTF.setFont(hdr2Font);
		gridbag.setConstraints(locTF, c);
		panel.add(locTF);

		if (mode == Entity.MODE_UPDATE) {
			locTF.setText(this.score.getLocation());
		}

		// Row 5
		buildConstraints(c, 0, 5, 1, 1, 0, 5);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.CENTER;
		mediaLabel.setFont(hdr2Font);

		gridbag.setConstraints(mediaLabel, c);
		panel.add(mediaLabel);

		buildConstraints(c, 1, 5, 1, 1, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.CENTER;
		genreLabel.setFont(hdr2Font);

		gridbag.setConstraints(genreLabel, c);
		panel.add(genreLabel);

		buildConstraints(c, 2, 5, 2, 1, 0, 5);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.CENTER;
		instrLabel.setFont(hdr2Font);

		gridbag.setConstraints(instrLabel, c);
		panel.add(instrLabel);

		// Row 6
		buildConstraints(c, 0, 6, 1, 1, 0, 0);
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		mediaCB.setFont(hdr2Font);
		mediaCB.setEditable(false);
		gridbag.setConstraints(mediaCB, c);
		panel.add(mediaCB);

		if (mode == Entity.MODE_UPDATE) {
			// Media is stored as 1 to 5 and maps to index media - 1; for example, media 3 selects
			// "3 - ...".
			mediaCB.setSelectedIndex(this.score.getMedia() - 1);
		}

		buildConstraints(c, 1, 6, 1, 1, 0, 0);
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		genreCB.setFont(hdr2Font);
		genreCB.setEditable(false);
		gridbag.setConstraints(genreCB, c);
		panel.add(genreCB);

		// The entry whose two-digit code is the stored genre is selected; "07" stands last.
		for (int g = 0; mode == Entity.MODE_UPDATE && g < genreOb.length; g++) {
			// For example, genre 8 formats as "08" and matches index 6. A code with no matching
			// entry leaves the first entry selected.
			if (((String) genreOb[g]).startsWith(String.format("%02d", this.score.getGenre()))) genreCB.setSelectedIndex(g);
		}

		buildConstraints(c, 2, 6, 2, 1, 0, 0);
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		instrCB.setFont(hdr2Font);
		instrCB.setEditable(false);
		gridbag.setConstraints(instrCB, c);
		panel.add(instrCB);

		if (mode == Entity.MODE_UPDATE) {
			// Instrumentation 1..14 maps to index 0..13. A stored 0 gives -1, which clears the
			// selection.
			instrCB.setSelectedIndex(this.score.getInstrumentation() - 1);
		}

		// Row 7
		buildConstraints(c, 0, 7, 4, 1, 0, 25);
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		gridbag.setConstraints(scrollPane, c);
		panel.add(scrollPane);

		// Row 8
		buildConstraints(c, 0, 8, 2, 1, 0, 5);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.CENTER;
		addButton.setFont(hdr1Font);
		addButton.addActionListener(this);
		gridbag.setConstraints(addButton, c);
		panel.add(addButton);

		buildConstraints(c, 2, 8, 2, 1, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.CENTER;
		delButton.setFont(hdr1Font);
		delButton.addActionListener(this);
		// The selection listener enables it once a row is picked.
		delButton.setEnabled(false);
		gridbag.setConstraints(delButton, c);
		panel.add(delButton);

		// Row 9
		buildConstraints(c, 0, 9, 4, 1, 0, 5);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.CENTER;
		commLabel.setFont(hdr2Font);

		gridbag.setConstraints(commLabel, c);
		panel.add(commLabel);

		// Row 10
		buildConstraints(c, 0, 10, 4, 1, 0, 25);
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		gridbag.setConstraints(scrollPane1, c);
		panel.add(scrollPane1);

		if (mode == Entity.MODE_UPDATE) {
			commTA.append(this.score.getComments());
		}

		setContentPane(panel);
		// Blocks here until a button handler calls setVisible(false).
		setVisible(true);
	}

	/**
	 * Appends one blank row at the end; the new row is only kept in the score if text is typed
	 * into it before saving.
	 */
	public void addRow(DefaultTableModel model) {
		row = new Vector();
		row.add(0, "");
		model.addRow(row);
		model.fireTableDataChanged();

		return;
	}

	/**
	 * Removes the row at selectedCharacterRow. The button only becomes enabled after a row has
	 * been selected.
	 */
	public void deleteRow(DefaultTableModel model) {
		model.removeRow(selectedCharacterRow);
		model.fireTableDataChanged();

		return;
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		// The source is compared by reference against each button field to pick the action.
		if (source == addButton) {
			addRow((DefaultTableModel) castTable.getModel());
		} else
			if (source == delButton) {
				deleteRow((DefaultTableModel) castTable.getModel());
			} else
				if (source == newButton) {
					// Validate the score and Create it
					validateScore();

					// On failure nothing is stored and the dialog stays open with its contents.
					if (rc == Score.RC_OK) {
						// Copies the form into the score first, so the stores below see the edited
						// values. Then the entity record, the score details and one artist row per
						// cast entry are stored in that order.
						populateScore ();
						(new DBMEntity()).storeEntity(this.score);
						(new DBMScore()).storeScore(this.score);
						
						DBMArtist a = new DBMArtist();

						Vector col;
						for (int i = 0, l = this.score.characterList.size(); i < l; i++) {
							col = (Vector) this.score.characterList.get(i);
							
							// Arguments are passed in the order first name, last name, character.
							// populateScore sets both names to "", so only the character carries
							// text.
							a.storeArtist((String) col.get(1), (String) col.get(2), (String) col.get(0),
									this.score.getIdentifier(), this.score.getSequence());
						}
						
						// After a create, the dialog stays open with blank fields ready for
						// another entry.
						resetDialog();
					}
				} else
					if (source == updButton) {
						// Validate the score and Update it
						validateScore();

						if (rc == Score.RC_OK) {
							populateScore ();
							DBMEntity e1 = new DBMEntity();
							e1.updateEntity(this.score);

							DBMScore s1 = new DBMScore();
							// The score details and artist rows are replaced rather than edited:
							// existing rows for this identifier and sequence are deleted, then the
							// current values are stored again.
							s1.deleteScore(this.score.getIdentifier(),
									this.score.getSequence());

							s1.storeScore(this.score);

							DBMArtist a = new DBMArtist();
							a.deleteArtist(this.score.getIdentifier(), this.score.getSequence());

							Vector col;
							for (int i = 0, l = this.score.characterList.size(); i < l; i++) {
								col = (Vector) this.score.characterList.get(i);

								a.storeArtist((String) col.get(1), (String) col.get(2), (String) col.get(0),
										this.score.getIdentifier(), this.score.getSequence());
							}

							// The dialog closes only if the entity update and the score store both
							// report OK; the artist calls are not part of this check.
							if (e1.DBMEntityRC == DBM.RC_OK && s1.DBMScoreRC == DBM.RC_OK)
								setVisible(false);
						}
					} else
						if (source == delOButton) {
							// Only a Yes answer deletes; No, Cancel or closing the prompt leaves
							// the score and the dialog as they are.
							if (JOptionPane.showConfirmDialog(null, dbmMessenger.getMessage(137) + " " + score.getTitle() + " " + dbmMessenger.getMessage(139) + "?") == JOptionPane.YES_OPTION) {
								DBMEntity e1 = new DBMEntity();
								// Only deleteEntity is called here; the dialog closes only when it
								// reports OK.
								e1.deleteEntity(this.score);

								if (e1.DBMEntityRC == DBM.RC_OK) {
									JOptionPane.showMessageDialog(null, this.score.getTitle() + " " + dbmMessenger.getMessage(138) + ".");
									setVisible(false);
								}
							}
						} else
							if (source == retButton) {
								setVisible(false);
							}
	}

	/**
	 * Title is checked before location, so only the first empty field is reported, with its caret
	 * moved to the start.
	 */
	public void validateScore() {
		// A local messenger shadows the field of the same name; both serve the same message
		// lookups.
		DBMMessenger dbmMessenger = new DBMMessenger();
		String errorTitle = dbmMessenger.getMessage(60);

		rc = 0;

		if (titleTF.getText().equals("") || titleTF.getText() == null) {
			JOptionPane.showMessageDialog(null, dbmMessenger.getMessage(26) + ": " + errorTitle, errorTitle,
										  JOptionPane.ERROR_MESSAGE);
			titleTF.setCaretPosition(0);
			rc = 1;
		} else {
			if (locTF.getText().equals("") || locTF.getText() == null) {
				JOptionPane.showMessageDialog(null, dbmMessenger.getMessage(45) + ": " + errorTitle, errorTitle,
											  JOptionPane.ERROR_MESSAGE);
				locTF.setCaretPosition(0);
				rc = 1;
			}
		}
	}

	/**
	 * Parses the numeric codes from the leading characters of each combo item. Media uses one
	 * character ("3 - ..." gives 3), while genre and instrumentation use two ("08 - ..." gives 8).
	 */
	public void populateScore() {
		
		this.score.setTitle(this.titleTF.getText());
		this.score.setComposer(this.compTF.getText());
		this.score.setLibrettist(this.librTF.getText());
		this.score.setLocation(this.locTF.getText());

		String s = (String) mediaCB.getSelectedItem();
		this.score.setMedia(Integer.parseInt(s.substring(0, 1)));

		s = (String) genreCB.getSelectedItem();
		this.score.setGenre(Integer.parseInt(s.substring(0, 2)));

		s = (String) instrCB.getSelectedItem();
		this.score.setInstrumentation(Integer.parseInt(s.substring(0, 2)));

		// A cell still being typed in is committed first, so its text is read with the rest.
		if (castTable.isEditing())
			castTable.getCellEditor().stopCellEditing();

		// Add Cast to score
		this.score.characterList.clear();
		// Blank cells are skipped, so six untouched rows produce an empty cast list. The list is
		// cleared first, so an update replaces the old cast rather than adding to it.
		for (int i = 0, l = castTable.getRowCount(); i < l; i++) {
			s = (String) castTable.getValueAt(i, 0);
			if (!s.equals("")) {
				row = new Vector();
				row.add(0, s); // Character
				row.add(1, ""); // First Name
				row.add(2, ""); // Last Name
				this.score.addCharacter(row);
			}
		}

		this.score.setComments(this.commTA.getText());

		return;
	}

	/**
	 * Clears the text fields and returns each combo box to its first entry.
	 */
	public void resetDialog() {
		this.titleTF.setText("");
		this.compTF.setText("");
		this.librTF.setText("");
		this.locTF.setText("");
		this.commTA.setText("");

		mediaCB.setSelectedItem(mediaOb[0]);
		genreCB.setSelectedItem(genreOb[0]);
		instrCB.setSelectedItem(instrOb[0]);

		// Cast
		DefaultTableModel model = (DefaultTableModel) castTable.getModel();

		// The table is refilled with six blank rows only if it had rows; a table emptied by
		// deletions stays empty.
		if (model.getRowCount() > 0) {
			for (int i = model.getRowCount() - 1; i >= 0; i--) {
				model.removeRow(i);
			}

			for (int i = 0; i < 6; i++) { // Set initial array
				row = new Vector();
				row.add(0, "");
				model.addRow(row);
			}
		}

		return;
	}
}
