package com.sap.platin.r3.control.sapawt;

import javax.swing.text.StyledEditorKit;

/**
 * Editor kit of the <code>SAPTextArea</code>: the text area gets a styled document, and the
 * views of this kit show its paragraphs with their paragraph alignment, so that the horizontal
 * alignment set on the text area is displayed.
 */
public class SAPTextAreaEditorKit extends StyledEditorKit {

    /**
     * Creates the kit for the given text area and gives the area a styled document.
     *
     * @param textArea the text area this kit is registered for
     */
    public SAPTextAreaEditorKit(SAPTextArea textArea) {
        // The document is replaced while the kit is built, so text held in the area's previous
        // document is no longer shown.
        textArea.setDocument(createDefaultDocument());
    }
}
