/*
 * A modal Swing dialog for adding, changing or deleting one software record. It lays out labeled
 * text fields, a media combo box and a scrolling comments area on a GridBagLayout, and fills them
 * from the passed Software when in update mode. Each button is handled in actionPerformed. New and
 * update first run validateSoftware, which sets the shared rc flag. If rc is 0, populateSoftware
 * copies the form into sware before the DBMEntity and DBMSoftware writes. Delete asks for
 * confirmation and then removes the record through DBMEntity alone. Because the dialog is modal,
 * the closing setVisible(true) in the constructor blocks until the dialog is hidden.
 */
package com.britebex.brutus;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SoftwareDialog extends JDialog implements ActionListener {

        /**
         * Outcome of the last validateSoftware call, where 0 means the required fields are filled
         * and 1 means a check failed. actionPerformed reads it right after validating, so
         * validation must always run before the value is trusted.
         */
        private int rc = 0;
	DBMMessenger dbmMessenger = new DBMMessenger();
	Font hdr1Font, hdr2Font, labelFont;
	Color lblColor, bttnColor;
        JLabel titleLabel, authLabel, publLabel, dteLabel, versionLabel, URLLabel, locLabel, mediaLabel, commLabel;
	JTextField titleTF, authTF, publTF, dteTF, versionTF, URLTF, locTF;
	JTextArea commTA;
        JComboBox  mediaCB;
        JButton delOButton, addButton, updButton, retButton, newButton;
	Software sware;

	/**
	 * Each entry must start with a single digit followed by " - ", in order 1 to 5.
	 * populateSoftware parses that first character as the media code, and update mode selects
	 * index code-1. For example, "3 - ..." sits at index 2 and is stored as 3.
	 */
	Object [] mediaOb = {"1 - "+dbmMessenger.getMessage(51),
                             "2 - "+dbmMessenger.getMessage(52),
                             "3 - "+dbmMessenger.getMessage(53),
                             "4 - "+dbmMessenger.getMessage(0),
                             "5 - "+dbmMessenger.getMessage(54)};

	/**
	 * Sets only grid position, span and weights. Fill and anchor carry over from the previous
	 * component, so every caller sets both after calling this.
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
	 * Passing true to super makes the dialog modal. For any mode other than new or update, the
	 * constructor returns before building or showing anything.
	 */
	SoftwareDialog(Frame parent, Software passedSware, int mode) {

		super(parent, true);

		// 1 = new software, 2 = maintain existing software; anything else builds nothing
		switch (mode) {
			case Entity.MODE_NEW:
				this.sware = passedSware;
				break;
			case Entity.MODE_UPDATE:
				this.sware = passedSware;
				break;
			default:
				return;
		}

		setSize(560, 400);
		setTitle(dbmMessenger.getMessage(37));
                
		hdr1Font = new Font("SansSerif", Font.BOLD, 16);
		hdr2Font = new Font("SansSerif", Font.BOLD, 12);
		labelFont = new Font("SansSerif", Font.BOLD, 10);

		lblColor = new Color(204, 204, 102);
		bttnColor = new Color(185, 255, 185);

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel swarePanel = new JPanel();

		swarePanel.setLayout(gbl);

		//build data entry objects
		titleLabel = new JLabel(dbmMessenger.getMessage(26)+": ");
		authLabel = new JLabel(dbmMessenger.getMessage(70)+": ");
                publLabel = new JLabel(dbmMessenger.getMessage(98)+": ");
                dteLabel = new JLabel(dbmMessenger.getMessage(43)+": ");
                versionLabel = new JLabel(dbmMessenger.getMessage(99)+": ");
                URLLabel = new JLabel(dbmMessenger.getMessage(100)+": ");
		locLabel = new JLabel(dbmMessenger.getMessage(45)+": ");
		mediaLabel = new JLabel(dbmMessenger.getMessage(44)+": ");
		commLabel = new JLabel(dbmMessenger.getMessage(46)+": ");
                titleTF = new JTextField();
		authTF = new JTextField();
                publTF = new JTextField();
                dteTF = new JTextField();
                versionTF = new JTextField();
                URLTF = new JTextField();
                locTF = new JTextField();
		commTA = new JTextArea(5,50);
                mediaCB = new JComboBox(mediaOb);
		addButton = new JButton(dbmMessenger.getMessage(55));
                newButton = new JButton(dbmMessenger.getMessage(56));
                updButton = new JButton(dbmMessenger.getMessage(57));
                delOButton = new JButton(dbmMessenger.getMessage(58));
                retButton = new JButton(dbmMessenger.getMessage(59));
		
		commTA.setFont(hdr2Font);
		JScrollPane jsp = new JScrollPane(commTA, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		//add new entity button
                buildConstraints(gbc, 0, 0, 1, 1, 25, 5);
		// Each of the four buttons in row 0 gets weightx 25, so spare width is split evenly
		// between them. Only this first one sets weighty, which gives the button row its share of
		// spare height.
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		newButton.setFont(hdr1Font);
                newButton.addActionListener(this);
		// The new button is usable only when creating a record.
		if(mode != Entity.MODE_NEW)
                    newButton.setEnabled(false);
		gbl.setConstraints(newButton, gbc);
		swarePanel.add(newButton);

		//update entity button
                buildConstraints(gbc, 1, 0, 1, 1, 25, 0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		updButton.setFont(hdr1Font);
                updButton.addActionListener(this);
		// Update and delete both need an existing record, so they are disabled unless the mode is
		// update.
		if(mode != Entity.MODE_UPDATE)
                    updButton.setEnabled(false);
                gbl.setConstraints(updButton, gbc);
		swarePanel.add(updButton);
                
		//delete entity button
		buildConstraints(gbc, 2, 0, 1, 1, 25, 0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		delOButton.setFont(hdr1Font);
                delOButton.addActionListener(this);
		if(mode != Entity.MODE_UPDATE)
                    delOButton.setEnabled(false);
                gbl.setConstraints(delOButton, gbc);
		swarePanel.add(delOButton);
		
		//return button
		buildConstraints(gbc, 3, 0, 1, 1, 25, 0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		retButton.setFont(hdr1Font);
                retButton.addActionListener(this);
		gbl.setConstraints(retButton, gbc);
		swarePanel.add(retButton);

		// entity Title 
		buildConstraints(gbc, 0, 1, 1, 1, 0, 5);
		gbc.fill = GridBagConstraints.NONE;
		// Labels stay at their natural size and hug the right edge of column 0, next to their
		// field.
		gbc.anchor = GridBagConstraints.LINE_END;
		titleLabel.setFont(hdr2Font);
		gbl.setConstraints(titleLabel, gbc);
		swarePanel.add(titleLabel);
		buildConstraints(gbc, 1, 1, 3, 1, 0, 0);
		// Text fields span columns 1 to 3 and stretch in both directions to fill their cells.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		titleTF.setFont(hdr2Font);
                gbl.setConstraints(titleTF, gbc);
		swarePanel.add(titleTF);
		// Fields are prefilled only in update mode; in new mode they start empty.
		if (mode == Entity.MODE_UPDATE)
			titleTF.setText(sware.getTitle());

		//entity Author
		buildConstraints(gbc, 0, 2, 1, 1, 0, 5);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		authLabel.setFont(hdr2Font);
		gbl.setConstraints(authLabel, gbc);
		swarePanel.add(authLabel);
		buildConstraints(gbc, 1, 2, 3, 1, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		authTF.setFont(hdr2Font);
		gbl.setConstraints(authTF, gbc);
		swarePanel.add(authTF);
		if (mode == Entity.MODE_UPDATE)
			authTF.setText(sware.getAuthor());

                //entity Publisher     
		buildConstraints(gbc, 0, 3, 1, 1, 0, 5);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		publLabel.setFont(hdr2Font);
		gbl.setConstraints(publLabel, gbc);
		swarePanel.add(publLabel);
		buildConstraints(gbc, 1, 3, 3, 1, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		publTF.setFont(hdr2Font);
		gbl.setConstraints(publTF, gbc);
		swarePanel.add(publTF);
		if (mode == Entity.MODE_UPDATE)
			publTF.setText(sware.getPublisher());

		//entity Version
		buildConstraints(gbc, 0, 4, 1, 1, 0, 5);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		versionLabel.setFont(hdr2Font);
		gbl.setConstraints(versionLabel, gbc);
		swarePanel.add(versionLabel);
		buildConstraints(gbc, 1, 4, 3, 1, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		versionTF.setFont(hdr2Font);
		gbl.setConstraints(versionTF, gbc);
		swarePanel.add(versionTF);
		if (mode == Entity.MODE_UPDATE)
			versionTF.setText(sware.getVersion());

		//entity URL
		buildConstraints(gbc, 0, 5, 1, 1, 0, 5);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		URLLabel.setFont(hdr2Font);
		gbl.setConstraints(URLLabel, gbc);
		swarePanel.add(URLLabel);
		buildConstraints(gbc, 1, 5, 3, 1, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		URLTF.setFont(hdr2Font);
		gbl.setConstraints(URLTF, gbc);
		swarePanel.add(URLTF);
		if (mode == Entity.MODE_UPDATE)
			URLTF.setText(sware.getWebSite());

		//entity Location
		buildConstraints(gbc, 0, 6, 1, 1, 0, 5);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		locLabel.setFont(hdr2Font);
		gbl.setConstraints(locLabel, gbc);
		swarePanel.add(locLabel);
		buildConstraints(gbc, 1, 6, 3, 1, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		locTF.setFont(hdr2Font);
		gbl.setConstraints(locTF, gbc);
		swarePanel.add(locTF);
		if (mode == Entity.MODE_UPDATE)
			locTF.setText(sware.getLocation());

                //entity Date
		buildConstraints(gbc, 0, 7, 1, 1, 0, 5);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		dteLabel.setFont(hdr2Font);
		gbl.setConstraints(dteLabel, gbc);
		swarePanel.add(dteLabel);
		buildConstraints(gbc, 1, 7, 3, 1, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		dteTF.setFont(hdr2Font);
		gbl.setConstraints(dteTF, gbc);
		swarePanel.add(dteTF);
		if (mode == Entity.MODE_UPDATE)
			dteTF.setText(sware.getDate());

		//entity Media
		buildConstraints(gbc, 0, 8, 1, 1, 0, 5);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		mediaLabel.setFont(hdr2Font);
		gbl.setConstraints(mediaLabel, gbc);
		swarePanel.add(mediaLabel);
		// Unlike the text fields, the media combo spans a single column.
		buildConstraints(gbc, 1, 8, 1, 1, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		mediaCB.setFont(hdr2Font);
                // A non-editable combo keeps the selection to the fixed mediaOb entries, so the
                // digit prefix that populateSoftware parses is always present.
                mediaCB.setEditable(false);
		gbl.setConstraints(mediaCB, gbc);
		swarePanel.add(mediaCB);
		if (mode == Entity.MODE_UPDATE)
			mediaCB.setSelectedIndex(sware.getMedia()-1);

		//comments
		buildConstraints(gbc, 0, 9, 4, 1, 0, 5);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		commLabel.setFont(hdr2Font);
		gbl.setConstraints(commLabel, gbc);
		swarePanel.add(commLabel);
		// A weighty of 25 gives the comments row most of the extra height when the dialog grows.
		buildConstraints(gbc, 0, 10, 4, 1, 0, 25);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(jsp, gbc);
		swarePanel.add(jsp);
		if (mode == Entity.MODE_UPDATE)
			commTA.append(sware.getComments());

		setContentPane(swarePanel);
		// Because the dialog is modal, this call does not return until the dialog is hidden by the
		// update, delete or return path.
		setVisible(true);
	}

	/**
	 * Dispatches on which button fired. Every path that hides the dialog lets the blocked
	 * constructor call return to its caller.
	 */
	public void actionPerformed(ActionEvent e) {
        
            DBMEntity dbmEntity;
            DBMSoftware dbmSoftware;
            Object obj = e.getSource();

            // New stores the entity row and then the software row, then clears the form for the
            // next entry. This path does not check return codes and never closes the dialog.
            if(obj == newButton){
                validateSoftware();
                if(rc == 0) {
                    populateSoftware();
                    dbmEntity = new DBMEntity();
                    dbmEntity.storeEntity(sware);
                    dbmSoftware = new DBMSoftware();
                    dbmSoftware.storeSoftware(sware);
                    resetDialog();
                }
            } else if(obj == updButton) {

                validateSoftware();
                if(rc == 0) {

                    populateSoftware();
                    dbmEntity = new DBMEntity();
                    dbmEntity.updateEntity(sware);
                    dbmSoftware = new DBMSoftware();
                    // The software row is replaced by deleting it by identifier and sequence and
                    // storing the updated object again, rather than being changed in place.
                    dbmSoftware.deleteSoftware(sware.getIdentifier(),sware.getSequence());
                    dbmSoftware.storeSoftware(sware);
                    // The dialog closes only if both writes report 0. Otherwise it stays open with
                    // the entries intact.
                    if(dbmEntity.DBMEntityRC == DBM.RC_OK && dbmSoftware.DBMSwareRC == DBM.RC_OK) setVisible(false);
                }
            } else if(obj == delOButton) {

                // Only YES proceeds. NO, CANCEL or closing the prompt leaves both the record and
                // the dialog unchanged.
                int conf = JOptionPane.showConfirmDialog(null,dbmMessenger.getMessage(137)+" "+sware.getTitle()+" "+dbmMessenger.getMessage(139)+"?"); 
                if(conf == JOptionPane.YES_OPTION) {
                    dbmEntity = new DBMEntity();
                    // Delete goes through DBMEntity only; no DBMSoftware call is made on this
                    // path.
                    dbmEntity.deleteEntity(sware);
                    // The confirmation message and closing happen only when the delete reports
                    // RC_OK. Otherwise the dialog stays open without a message.
                    if(dbmEntity.DBMEntityRC == DBM.RC_OK) {
                        JOptionPane.showMessageDialog(null,sware.getTitle()+" "+dbmMessenger.getMessage(138)+".");
                        setVisible(false);
                    }
                }
            } else if(obj == retButton) {
                // Return hides the dialog without saving any changes made in the form.
                setVisible(false);
            }
	}

	/**
	 * Checks title and then location, stopping at the first empty one. It shows an error naming
	 * that field and sets rc to 1. All other fields are optional.
	 */
	public void validateSoftware() {

		// rc is reset on every call, so a failure from an earlier click cannot block a later valid
		// save.
		rc = 0;
		DBMMessenger dbmMessenger = new DBMMessenger();
		String required = dbmMessenger.getMessage(60);
		if(titleTF.getText().equals("") || titleTF.getText() == null) {

			JOptionPane.showMessageDialog(null,dbmMessenger.getMessage(26)+": "+required,required,JOptionPane.ERROR_MESSAGE);
			// rc is set before the early return so the caller sees the failure.
			titleTF.setCaretPosition(0); rc = 1; return;
		}
		if(locTF.getText().equals("") || locTF.getText() == null) {

			JOptionPane.showMessageDialog(null,dbmMessenger.getMessage(45)+": "+required,required,JOptionPane.ERROR_MESSAGE);
			locTF.setCaretPosition(0); rc = 1; return;
		}
  	}

	/**
	 * Overwrites every property of the shared sware from the form, so it must run only after
	 * validation passes. The caller then writes the same object to the database.
	 */
	public void populateSoftware() {

		sware.setTitle(titleTF.getText());
		sware.setAuthor(authTF.getText());
		sware.setPublisher(publTF.getText());
		sware.setVersion(versionTF.getText());
		sware.setWebSite(URLTF.getText());
		sware.setLocation(locTF.getText());
		sware.setDate(dteTF.getText());
                String mediaString = (String)mediaCB.getSelectedItem();
		// Takes the leading digit of the selected entry as the media code. For example, "2 - ..."
		// becomes 2.
		sware.setMedia(Integer.parseInt(mediaString.substring(0,1)));
		sware.setComments(commTA.getText());
  	}
    /**
     * Clears every input after a successful new entry and puts media back on the first choice,
     * code 1. sware itself is not replaced, so the next new entry is written into the same
     * Software object.
     */
    public void resetDialog() {
	
		titleTF.setText("");
		locTF.setText("");
                authTF.setText("");
                publTF.setText("");
                URLTF.setText("");
                versionTF.setText("");
                dteTF.setText("");
                commTA.setText("");
		mediaCB.setSelectedItem(mediaOb[0]);
    }
}
