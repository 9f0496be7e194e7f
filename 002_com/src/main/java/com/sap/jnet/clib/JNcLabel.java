package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.c.UGCLabelEditor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Swing component showing a UGLabel. Can be used in Swing components. Can be
 * layouted with Swing LayoutManagers.
 */
public class JNcLabel extends JPanel implements UGCLabelEditor.Listener {

	/**
	 * Label shown by the component; its size follows the component in doLayout.
	 */
	UGLabel l_ = null;
	boolean inEdit_ = false;

	private JNcLabel(UGLabel l, boolean editable, boolean isActiveX) {
		l_ = l;
		setPreferredSize(l_.getInnerSize());
		if (editable)
			addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					inEdit_ = true;
					// Painting of the label is suppressed while the editor is open so the two do
					// not overlap; editEnded clears the flag.
					new UGCLabelEditor(JNcLabel.this, 1.0, l_, JNcLabel.this,
							!isActiveX);
				}
			});
	}

	/**
	 * Create from a JNgLabel.
	 * 
	 * @param jnet
	 *            The global JNet data
	 * @param comp
	 *            JNgLabel with label info.
	 */
	public JNcLabel(JNet jnet, JNgLabel comp) {
		this(comp, comp.type.editprops.editable, jnet.isActiveX());
		setOpaque(true);
		setComponentOrientation(jnet.getComponentOrientation());
	}

	public void doLayout() {
		Dimension size = getSize();
		// The label is sized to the component rather than the reverse; the preferred size is taken
		// from the label only once, at construction.
		l_.setSize(size.width, size.height);
	}

	/**
	 * Paint content and then label.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		if (inEdit_)
			return;
		l_.draw(g);
	}

	/**
	 * Set the label to show in the component and layout.
	 */
	public void setLabel(UGLabel l) {
		l_ = l;
		revalidate();
	}

	/**
	 * Set text dynamically.
	 * 
	 * @param text
	 */
	public void setText(String text) {
		l_.setText(text);
		revalidate();
	}

	/**
	 * Called when user enters a new string in the text area.
	 */
	public void editEnded(UGCLabelEditor editor) {
		inEdit_ = false;
		if (editor.hasChanged())
			setText(editor.getText());
		// Revalidates even when the text is unchanged so the label is painted again after editing.
		revalidate();
	}

}
// end of class
