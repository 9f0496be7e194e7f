package com.sap.platin.base.preference.views.basics;

import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Standard description component for views.
 * Includes a non-editable, non-opaque TextArea with the specified text.
 */
public class DefaultDescriptionComponent extends AbstractDescriptionComponent {

    /**
     * Created before the constructor body runs, so it is ready when the text is set.
     */
    private DescriptionTextArea mDescriptionArea = new DescriptionTextArea();
    
    /**
     * Constructor of DefaultDescriptionComponent, specifying the description text.
     *
     * @param text The text to be shown as description.
     */
    public DefaultDescriptionComponent(String text) {
        mDescriptionArea.setText(text);
        mDescriptionArea.setEditable(false);
        mDescriptionArea.setOpaque(false);
        // A null "genFont" in the UI manager sets a null font, so the text area falls back to its
        // look-and-feel default.
        updateFont(UIManager.getFont("genFont"));
        add(mDescriptionArea);
    }

    public String getDescriptionText() {
        return mDescriptionArea.getText();
    }
    
    /**
     * Updates the font of components in this panel.
     *
     * @param genFont the "genFont"-font in the UI-Manager
     */
    public void updateFont(Font genFont) {
        mDescriptionArea.setFont(genFont);
    }
    
    
    /**
     * Only delegates to JTextArea.getText.
     */
    private class DescriptionTextArea extends JTextArea {
        public String getText() {
            return super.getText();
        }
    }
}
