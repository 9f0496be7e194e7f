package com.sap.platin.base.awt.swing;

import com.sap.platin.base.history.HistoryComponentI;
import com.sap.platin.base.history.HistoryControl;
import com.sap.platin.base.history.HistoryManager;

import java.awt.event.KeyEvent;

import javax.swing.text.Document;

/**
 * Text field that offers the values entered before (input history) in a popup,
 * see {@link HistoryControl}.
 */
public class BasicHistoryJTextField extends BasicJTextField implements HistoryComponentI {

    /**
     * Null until setHistoryName is called.
     */
    private String mHistoryName;

    /**
     * Constructor.
     */
    public BasicHistoryJTextField() {
        super();
    }

    /**
     * Constructor.
     * @param text text of the field
     */
    public BasicHistoryJTextField(String text) {
        super(text);
    }

    /**
     * Constructor.
     * @param columns the number of columns >= 0
     */
    public BasicHistoryJTextField(int columns) {
        super(columns);
    }

    /**
     * Constructor.
     * @param text text of the field
     * @param columns the number of columns >= 0
     */
    public BasicHistoryJTextField(String text, int columns) {
        super(text, columns);
    }

    /**
     * Constructor.
     * @param doc the text to associate
     * @param text text of the field
     * @param columns the number of columns >= 0
     */
    public BasicHistoryJTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
    }

    public String getHistoryName() {
        return mHistoryName;
    }

    public void setHistoryName(String name) {
        mHistoryName = name;
    }

    /**
     * @return true if the input history is switched on
     */
    public boolean isHistoryActived() {
        // The switch is global: it is the same for every history field.
        return HistoryManager.isHistoryManagerActive();
    }

    /**
     * Makes this field the invoker of the history popup for the typed key; a
     * backspace in the empty field opens the popup.
     * @param e the key event
     */
    public void showHistoryPopup(KeyEvent e) {
        // HistoryControl keeps the invoker statically, so one history popup is shared by all
        // fields.
        HistoryControl.setCurrentInvoker(this, e);
    }

    /**
     * Shows the history popup of the registered invoker and selects its first entry.
     */
    public void showHistoryPopup() {
        // Shows the popup of whichever field registered last, which need not be this one.
        HistoryControl.showPopupVisible();
    }

    /**
     * Registers the component whose history entries the popup shows.
     * @param invoker the history component
     */
    public void setHistoryInvoker(HistoryComponentI invoker) {
        // Static as well: the invoker set here replaces the one set by any other field.
        HistoryControl.setInvoker(invoker);
    }

    /**
     * Sets a value taken from the history.
     * @param text the value
     */
    public void setUncheckedText(String text) {
        // The value replaces the whole text of the field.
        setText(text);
    }

    /**
     * Accessible context of the history fields.
     */
    protected class AccessibleHistoryInputField extends AccessibleBasicJTextField {

        /**
         * @param field the history field, the enclosing field
         */
        protected AccessibleHistoryInputField(BasicHistoryJTextField field) {
            // The field is passed on explicitly rather than taken from the enclosing instance.
            super(field);
        }
    }
}
