/*
 * Shows a modal about box with a picture and a Close button, centred on the screen.
 */
package com.britebex.brutus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

  class BrutusAbout extends JDialog implements ActionListener {
  
  	/**
  	 * The image path is relative, so it is resolved against the working directory.
  	 */
  	JLabel		label = new JLabel(new ImageIcon("BrutusAbout.jpg"));
  	JButton		close = new JButton("Close");
  	
  	public BrutusAbout(Frame owner) {
  		super(owner, true);
  		setSize(329, 442);
  		setTitle("Brutus");

		Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension labelSize = label.getPreferredSize();
      
		// Centres by the image's preferred size, not the 329 by 442 dialog size. For example, a
		// 1920-pixel-wide screen and a 300-pixel-wide image give x = 810.
		setLocation(((scrnSize.width)/2) - ((labelSize.width)/2),
      			((scrnSize.height)/2) - ((labelSize.height)/2));
      			
    	BorderLayout	border = new BorderLayout();
    	JPanel aboutPane = new JPanel();
    	
  		aboutPane.setLayout(border);
  		aboutPane.add(label, BorderLayout.CENTER);
  		aboutPane.add(close, BorderLayout.SOUTH);
  		close.addActionListener(this);
  		
  		setContentPane(aboutPane);
  		setVisible(true);
    }

	/**
	 * Close is the only registered source, so any event just hides the dialog.
	 */
	public void actionPerformed(ActionEvent evt) {
		setVisible(false);
    }
  
  }
