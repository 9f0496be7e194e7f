package com.sap.platin.base.control.usability;

import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.TransferHandler;

/**
 * Handles the text content to be exortet onto the clipboard according to the
 * selected components. Provides functionality to copy the selected text onto
 * the clipboard and to give text from the clipboard to the control.
 *
 * NOTE: This class only imports text from ctrl+v - for imports, this class
 * needs superclass TransferHandler!!!! DND is not implemented.
 */
public class TextTransferHandler extends TransferHandler {

    // The singleton.
    private static TextTransferHandler sInstance;

    /**
     * Method to fetch the singleton.
     *
     * @return singelton instance
     */
    public static TransferHandler getTextTransferHandler() {
        // Lazy singleton without synchronization; the handler has no state, so at worst a second
        // instance would behave the same.
        if(sInstance == null) {
            sInstance = new TextTransferHandler();
        }
        return sInstance;
    }
    /**
     * Hidden constructor.
     */
    private TextTransferHandler() {
    }

    /**
     * Export the text to clipboard associated to the according component.
     */
    @Override
    public void exportToClipboard(JComponent comp, Clipboard clipboard, int action) throws IllegalStateException {
        // Supports only copying; the action argument is ignored, so a cut is treated as a copy and
        // the source component is never changed.
        String text = getComponentText(comp);
        // Null or empty text leaves the clipboard contents unchanged.
        if((text != null) && (text.length() > 0)) {
            StringSelection ss = new StringSelection(text);
            // The selection is also its own owner, so losing clipboard ownership needs no extra
            // handling.
            clipboard.setContents(ss, ss);
        }
    }
    /**
     * Get the text to export according to the component.
     *
     * @param c component to copy from
     */
    private String getComponentText(Component c) {
        String ret = null;
        // additional component implements copy text interface. use its method
        if(c instanceof TextCopyComponentI) {
            // Checked first, so a label or button that implements the interface supplies its own
            // text.
            ret = ((TextCopyComponentI) c).getCopyText();
        // multiple label like components
        } else if(c instanceof JLabel) {
            ret = ((JLabel) c).getText();
        // button text
        } else if (c instanceof  AbstractButton) {
            ret = ((AbstractButton) c).getText();
        // jcombobox copies its selected item
        } else if(c instanceof JComboBox) {
            Object item = ((JComboBox) c).getSelectedItem();
            // A combo box with no selection yields null and therefore copies nothing.
            ret=  (item != null ? item.toString() :  null);
        }
        return ret;
    }

    /**
     * Return true if the content transferable flavor is supported.
     *
     * @param comp       component to copy to
     * @param transferFlavors   list of proposed transferables
     */
    public boolean canImport(JComponent comp, DataFlavor[] transferFlavors){
        // Only plain string flavors are accepted; any other flavor returns false.
        if(hasStringFlavor(transferFlavors)) {
            if (comp instanceof TextPasteComponentI) {
                // additional component implements pate method.
                return ((TextPasteComponentI) comp).canPasteText();
            } else if((comp instanceof JComboBox)) {
                // Combo boxes never accept pasted text, even when a string is offered.
                return false;
            }
        }
        return false;
    }

    /**
     * Test for string flavor in transferrable list.
     */
    private boolean hasStringFlavor(DataFlavor[] flavors) {
        if (flavors != null) {
            for (int counter = 0; counter < flavors.length; counter++) {
                // Exact flavor match; a null element in the array would throw here.
                if (flavors[counter].equals(DataFlavor.stringFlavor)) {
                  return true;
                }
            }
        }
        return false;
    }

    /**
     * Import the data of the transferable into the given component.
     *
     * @param comp   component to receive the transferable
     * @param t   source of data to import
     */
    public boolean importData(JComponent comp, Transferable t){
        boolean ret = false;
        // check if text input will be possible
        if(canImport(comp, t.getTransferDataFlavors())) {
            // fetch the text form transferrable
            String text = getTransferText(t);
            // Empty pasted text is ignored and reported as not imported.
            if((text != null) && (text.length() > 0)) {
                // additional component implements pate method.
                if (comp instanceof TextPasteComponentI) {
                    // The return value comes from the component; only TextPasteComponentI can
                    // report success.
                    ret = ((TextPasteComponentI) comp).performPasteText(text);
                } else if(comp instanceof JComboBox) {
                    // nothing to do for combo boxes
                }
            }
        }
        return ret;
    }
    /**
     * Fetch the content from the transferable.
     */
    private String getTransferText(Transferable t) {
        Object o = null;
        try {
            // Failures in retrieving the data are swallowed; a null result makes importData return
            // false.
            o = t.getTransferData(DataFlavor.stringFlavor);
        } catch(UnsupportedFlavorException | IOException ex) {
            // nothing done here, null means no result
        }
        return (o != null ? o.toString() : null);
    }


    /**
     * Iterface for specific components to provide a special representation
     * of text contnet for the clipboard.
     */
    public interface TextCopyComponentI {
        /**
         * Provide the text to be copied.
         *
         * @return the text to export
         */
        public String getCopyText();
    }

    /**
     * Iterface for specific components to accept text content from the
     * clipboard.
     */
    public interface TextPasteComponentI {
        /**
         * Is possible to perform text input.
         *
         */
        public boolean canPasteText();

        /**
         * Paste the text to some component.
         *
         * @param text the text to paste
         * @return result of the paste
         */
        public boolean performPasteText(String text);
    }

    /**
     * Iterface for specific components that provides copy and paste text..
     */
    public interface TextClipboardComponentI extends TextCopyComponentI, TextPasteComponentI {

    }
}
