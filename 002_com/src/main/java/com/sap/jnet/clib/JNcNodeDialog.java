/*
 * Dialog that lists a node's labels in text fields. On OK it writes the texts back to the node and
 * records which labels differed. The content is built only when setVisible(true) calls doShow.
 * showDialog returns rc_ after setVisible; for a modal dialog that happens once it is disposed.
 * OK, Cancel, Escape and closing the window all dispose it, and every path except OK sets rc_ to
 * 0.
 */
package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetConstants;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.c.UGC;
import com.sap.jnet.u.g.c.UGCColumnGridLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.BitSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Node dialog.
 */
public class JNcNodeDialog extends JDialog implements JNetConstants, ActionListener {

	// 1 = OK, 0 = cancelled
	int rc_ = 1;
	
	private JNetNodePic node_;
	/**
	 * Null until OK is pressed; bit i is then set when label i's new text differs from the node's
	 * old one.
	 */
	private BitSet bsChanged_ = null;

	/**
	 * Indexed by label index; entries for skipped labels stay null.
	 */
	private JTextField[] tfLabels_;
	private JNet jnet_ = null;

	private String cn_ = "JNcNodeDialog"; 

	/**
	 * Create a node dialog for specified node.
	 * @param je JNet
	 * @param node Node
	 */
	public JNcNodeDialog(JNet je, JNetNodePic node) {
		
		// Modal only outside ActiveX; a non-modal dialog's setVisible does not block, so
		// showDialog then returns rc_ at once.
		super(je.getRootFrame(), !je.isActiveX());
		setComponentOrientation(je.getComponentOrientation());
		// With a null node, nothing further is set up.
		if(node==null) return;
		
		jnet_ = je;
		node_ = node;
		this.setTitle(jnet_.getText(cn_, "TITLE", node_.getID()));
		// Paired with the unregister call in dispose.
		jnet_.registerRootComponent(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				rc_ = 0;
				dispose();
			}
		});

		this.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent evt) {
				int k = evt.getKeyCode();
				if (k == KeyEvent.VK_ESCAPE) {
					rc_ = 0;
					dispose();
				}
			}
			
			public void keyReleased(KeyEvent evt) {
				
			}
			
			public void keyTyped(KeyEvent evt) {
				
			}
			
		});

	}

	/**
	 * Dispose. (overridden)
	 */
	public void dispose() {

		jnet_.unregisterRootComponent(this);
		super.dispose();
	}
	
	/**
	 * Command action
	 * @param evt Action event
	 */
	public void actionPerformed(ActionEvent evt) {

		if(evt.getActionCommand().equals("OK")) {

			rc_ = 1;
			// The comparison runs before setLabel. Every shown field's text is written back,
			// changed or not.
			bsChanged_ = new BitSet(tfLabels_.length);
			
			for(int i=0; i<tfLabels_.length; i++) {
				bsChanged_.clear(i);
				if(tfLabels_[i] != null) {
					String s = tfLabels_[i].getText();
					if(!U.equals(s, node_.getLabel(i)))
						bsChanged_.set(i);
					node_.setLabel(i, s);
				}
			}

			dispose();
		} else if(evt.getActionCommand().equals("CANCEL")) {
			rc_ = 0;
			dispose();
		}
	}
	

	/**
	 * Set visible. (overridden)
	 * @param b visible flag
	 */
	public void setVisible(boolean b) {
		
		// Content is rebuilt on each show rather than in the constructor.
		if(b==true) {
			doShow();
		} else {
			super.setVisible(b);
		}
	}
	
	private void doShow() {

		JComponent contentPanel = (JComponent)getContentPane();
		contentPanel.setComponentOrientation(jnet_.getComponentOrientation());
		contentPanel.setLayout(new BorderLayout());
		JNetTypeNode tn = (JNetTypeNode)node_.getType(false);
		ImageIcon icon = jnet_.getImageIcon(tn.shape.getIconDescription());
		JLabel label = new JLabel(jnet_.getText(cn_, "ID", node_.getID()), icon, JLabel.LEADING);
		label.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		label.setIconTextGap(15);
		Font f = label.getFont();
		label.setFont(new Font(f.getName(), f.getStyle(), f.getSize()+3));
		contentPanel.add("North", label);

		JPanel attributesPanel = new JPanel();
		attributesPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10), BorderFactory.createEtchedBorder()), BorderFactory.createEmptyBorder(10,10,10,10)));

		final String[] labelsDscr = node_.getLabelDescriptions();
		String[] labels = node_.getLabels();
		tfLabels_ = new JTextField[labels.length];
		int iFirstEditable = -1;
		int lines = 0;
		for (int i = 0; i < labels.length; i++) {
			// Null labels are skipped; so are hidden labels that have no description.
			if(labels[i] == null) continue;
			if(!node_.isLabelVisible(i) && !U.isString(labelsDscr[i])) continue;
			String sLabel = labelsDscr[i]; 
			// Fallback caption uses a 1-based index, e.g. label 0 gets "1".
			if(!U.isString(sLabel)) {
				sLabel = jnet_.getText(cn_, "L.LABEL", Integer.toString(i + 1));
			}
			tfLabels_[i] = new JTextField(labels[i]);
			Dimension labelDim = null;
			// Only the first row gets a preferred width of 150. Later fields get a null preferred
			// size and so size themselves.
			if(lines == 0) {
				labelDim = tfLabels_[i].getPreferredSize();
				labelDim.width = 150;
			}
			tfLabels_[i].setPreferredSize(labelDim);
			JLabel lb = new JLabel(sLabel);
			attributesPanel.add(lb);
			attributesPanel.add(tfLabels_[i]);

			// Of the editable labels, the first with text gets its text preselected; the others
			// are made read-only.
			if(node_.isLabelEditable(i)) {
				if(iFirstEditable == -1 && U.isString(labels[i]))
					iFirstEditable = i;
			} else
				tfLabels_[i].setEditable(false);

			lines++;
		}
		if(iFirstEditable != -1)
			tfLabels_[iFirstEditable].select(0, labels[iFirstEditable].length());
		// One row per shown label, two columns for caption and field.
		attributesPanel.setLayout(new UGCColumnGridLayout(lines, 2, 5, 5));

		// With no shown labels the center panel is left out.
		if (lines > 0)
			contentPanel.add("Center", attributesPanel);

		JPanel panel = new JPanel();
		JButton b;
		b = JNcDialogFrame.createButtonForCommand(jnet_, cn_, "OK", this);
		b.setMnemonic(KeyEvent.VK_ENTER);
		// OK is the default button, so Enter triggers it.
		getRootPane().setDefaultButton(b);
		
		JButton bCancel = JNcDialogFrame.createButtonForCommand(jnet_, cn_, "CANCEL", this);
		bCancel.setMnemonic(KeyEvent.VK_ESCAPE);

		panel.setLayout(new FlowLayout(FlowLayout.TRAILING));
		panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		panel.add(Box.createHorizontalGlue());
		panel.add(b);
		panel.add(bCancel);
		contentPanel.add("South", panel);

		UGC.propagateComponentOrientation(contentPanel);
		pack();
		setResizable(false);
		// Positions the packed dialog relative to the root window.
		Point pt = UGC.calcScreenLocation(this, jnet_.getRootWindow(), -1, 2, 2, true);
		setLocation(pt.x, pt.y);
		super.setVisible(true);
	}
	
	/**
	 * Show dialog.
	 * @return Return code
	 */
	public int showDialog() {

		setVisible(true);
		return rc_;
	}

	/**
	 * Get type changed. Never returns other than <CODE>false</CODE>.
	 * @return Type changed flag
	 */
	public boolean isTypeChanged() {

		return false;
	}

	/**
	 * Get array of changed labels.
	 * @return BitSet of changed labels.
	 */
	public BitSet getChangedLabels() {
		
		// Null until OK has been pressed.
		return bsChanged_;
	}
}
