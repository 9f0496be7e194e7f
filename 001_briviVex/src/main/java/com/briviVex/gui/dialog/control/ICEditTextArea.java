package com.briviVex.gui.dialog.control;

import com.briviVex.text.ICTextUtil;

import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * ICEditTextArea is a regular edit control that can be used as a contributed
 * control to extend a popup panel.
 * In principle, it's nothing more than a text area that fires change events as needed.
 * However, it also has convenience functions in order to easily convert the user's input
 * into a numeric value.
 * @see javax.swing.JTextArea
 * @see com.briviVex.text.ICTextUtil
 */
public class ICEditTextArea extends JTextArea implements DocumentListener {

	/**
	 * The list of change listeners which are notified if the value changes
	 * @see #addChangeListener
	 * @see #removeChangeListener
	 * @see #fireChangeEvent
	 */
	protected Vector changeListener;

	/** Constructor for an empty ICEditTextArea */
	public ICEditTextArea() {
		super();
		// The Vector is created before the listener is registered, so an early document event
		// finds a list to walk.
		changeListener = new Vector();
		getDocument().addDocumentListener(this);
	}

	/** Constructor for instancing an ICEditTextArea with a default text */
	public ICEditTextArea(String text) {
		super(text);
		changeListener = new Vector();
		getDocument().addDocumentListener(this);
	}

	/**
	 * There's a comfortable way to extract a possibly hidden int-value
	 * @return The value that might be buried.
	 * @see com.briviVex.text.ICTextUtil
	 */
	public int intValue() {
		// What a text without a number gives is up to ICTextUtil.getInt; no exception is declared
		// here, unlike ICEditNumber.
		return ICTextUtil.getInt(getText());
	}

	/**
	 * There's a comfortable way to extract a possibly hidden double-value
	 * @return The value that might be buried.
	 * @see com.briviVex.text.ICTextUtil
	 */
	public double doubleValue() {
		// Same as intValue(), using ICTextUtil.getDouble.
		return ICTextUtil.getDouble(getText());
	}

	/**
	 * Returns the text as it is
	 * @return The text of the area.
	 */
	public String textValue() {
		return getText();
	}

	/**
	 * Listeners go here to get notified when the text is updated.
	 * @param l the change listener
	 * @see #changeListener
	 */
	public void addChangeListener(ChangeListener l) {
		changeListener.addElement(l);
	}

	/**
	 * Removes a listener from the change listener that was notified if a change occurred.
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
		// Walks backwards, so listeners can unregister themselves while being notified.
		for (int i = changeListener.size() - 1; i >= 0; --i) {
			// Elements that are not ChangeListeners are skipped.
			if (changeListener.elementAt(i) instanceof ChangeListener) {
				((ChangeListener)changeListener.elementAt(i)).stateChanged(e);
			}
		}
	}

}
