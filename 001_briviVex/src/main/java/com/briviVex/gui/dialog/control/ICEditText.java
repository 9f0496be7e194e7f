package com.briviVex.gui.dialog.control;

import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * ICEditText is a regular edit control that can be used as a contributed
 * control to extend a popup panel.
 * It provides the ability to broadcast changes in the contained value.
 */
public class ICEditText extends JTextField implements DocumentListener {

	/**
	 * The list of change listeners which are notified if the value changes
	 * @see #addChangeListener
	 * @see #removeChangeListener
	 * @see #fireChangeEvent
	 */
	protected Vector changeListener = new Vector();

	/** Constructor with an empty text */
	public ICEditText() {
		super();
		// Every edit of the document, including programmatic setText, notifies the change
		// listeners.
		getDocument().addDocumentListener(this);
	}

	/** Constructor which allows directly setting the text */
	public ICEditText(String text) {
		super(text);
		getDocument().addDocumentListener(this);
	}

	/**
	 * Listeners go here to get notified when the text is updated.
	 *
	 * @param l the change listener
	 * @see #changeListener
	 */
	public void addChangeListener(ChangeListener l) {
		// Duplicates are not checked, so a listener added twice is notified twice.
		changeListener.addElement(l);
	}

	/**
	 * Removes a listener from the change listener that was notified if a change occurred.
	 *
	 * @param l the change listener to remove
	 * @see #changeListener
	 */
	public void removeChangeListener(ChangeListener l) {
		changeListener.removeElement(l);
	}


	/** Implemented to implement the DocumentListener-interface */
	public void insertUpdate(DocumentEvent e) {
		fireChangeEvent(new ChangeEvent(this));
	}

	/** Implemented to implement the DocumentListener-interface */
	public void removeUpdate(DocumentEvent e) {
		fireChangeEvent(new ChangeEvent(this));
	}

	/** Implemented to implement the DocumentListener-interface */
	public void changedUpdate(DocumentEvent e) {
		fireChangeEvent(new ChangeEvent(this));
	}

	/**
	 * Informs all of the change listeners of a recent change
	 * @see #changeListener
	 */
	protected void fireChangeEvent(ChangeEvent e) {
		// Walks backwards, so a listener that removes itself in stateChanged does not cause the
		// next one to be skipped.
		for (int i = changeListener.size() - 1; i >= 0; --i) {
			// The Vector is untyped; anything that is not a ChangeListener is skipped instead of
			// failing the cast.
			if (changeListener.elementAt(i) instanceof ChangeListener) {
				((ChangeListener)changeListener.elementAt(i)).stateChanged(e);
			}
		}
	}

}
