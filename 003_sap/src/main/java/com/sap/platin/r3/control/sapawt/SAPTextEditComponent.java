package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.r3.control.accessibility.AccIdentifierInformation;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/**
 *
 *  SAPTextEditComponent<br> is a scrollable multi line text component<br>.
 *
 *
 */
public class SAPTextEditComponent extends JPanel implements SAPEditorComponentI, PersonasStyleI {

    private SAPTextArea mTextArea;
    private JScrollPane mScrollPane;
    private boolean mClickable;

    private String mAccessibleTooltip = null;
    private String mDefaultTooltip = null;

    /**
     *  Accessibility
     */
    private AccIdentifierInformation mIdentifierInfo = null;

    /**
     * Horizontal alignment for input field.
     */
    private PersonasEnum_horizontalAlign mHorizontalAlign;


    public SAPTextEditComponent() {
        // The cast requires subclasses overriding createTextArea to return a SAPTextArea.
        mTextArea = (SAPTextArea) createTextArea();

        mScrollPane = new JScrollPane(mTextArea);
        setLayout(new BorderLayout());

        add(mScrollPane, BorderLayout.CENTER);
    }

    protected JTextArea createTextArea() {
        return new SAPTextArea();
    }

    protected void setFlavorValue(String value) {
        // The flavor is set on both the text area and the scroll pane so they are styled alike.
        mTextArea.putClientProperty("type", value);
        mScrollPane.putClientProperty("type", value);
    }
    /**
     * Return the Personas properties for this field, possibly null.
     * <p>
     * Overwritten from interface {@link com.sap.platin.r3.personas.PersonasStyleI}
     *
     * @return the Personas properties map
     * @see com.sap.platin.r3.personas.PersonasStyleI
     */
    public Map<Integer, Map<Integer, String>> getPersonasStyles() {
        if (mTextArea != null) {
            return mTextArea.getPersonasStyles();
        }
        else {
            return null;
        }
    }
  
    /**
     * Set the Personas properties for this field.
     *
     * @param personasStyles
     *
     * @see com.sap.platin.r3.personas.PersonasStyleI
     */
    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
        mTextArea.setPersonasStyles(personasStyles);
    }
    
    
    public void setFontIndex(int index) {
        Font oldFont = getFont();
        // The font index is stored as a client property and the font change is fired against the
        // previous font, so listeners re-resolve it.
        putClientProperty("fontType", Integer.valueOf(index));
        firePropertyChange("font", oldFont, getFont());
    }

    public void setFont(Font font) {
        super.setFont(font);
        // The null check is needed because the superclass constructor can call setFont before
        // mTextArea is assigned.
        if (mTextArea != null) {
            mTextArea.setFont(font);
        }
    }

    /*
     * Reapplies the current font of the panel and passes it to the text area.
     */
    public void setFont() {
        super.setFont(getFont());
        if (mTextArea != null) {
            mTextArea.setFont(getFont());
        }
    }
    /**
     * Determines the tooltip text for accessibility purposes
     *
     * @return the tooltip
     */
    public String getAccessibleToolTipText() {
        return mAccessibleTooltip;
    }

    /**
     * Set the tooltip text for accessibility purposes
     *
     * @param tooltip The new tooltip.
     */
    public void setAccessibleToolTipText(String tooltip) {
        mAccessibleTooltip = tooltip;
    }

    /**
     * Returns the default tooltip text without the screen reader part
     *
     * @return tooltip in get method
     */
    public String getDefaultToolTipText() {
        return mDefaultTooltip;
    }
    /**
     * Sets the default tooltip text without the screen reader part
     *
     * @param tooltip New tooltip to set.
     */
    public void setDefaultToolTipText(String tooltip) {
        mDefaultTooltip = tooltip;
    }

    /**
     * Sets the associated identifiers to the component. Not implemented.
     *
     * @param leftIdentifier the left associated identifier
     * @param rightIdentifier the right associated identifier
     */
    public void setSpecialIdentifiers(Component leftIdentifier, Component rightIdentifier) {
        // not implemented
    }

    /**
     * Sets the additional identifiers for this component. Not implemented.
     *
     * @param extendedIdentifierComponentList the additional identifiers
     */
    public void setExtendedIdentifiers(ArrayList<Component> extendedIdentifierComponentList) {
        // not implemented
    }

    /**
     * Set the identifier information. This data may be used for screen reader support
     *
     * @param identifierInfo the identifier information
     */
    public void setIdentifierInformation(AccIdentifierInformation identifierInfo) {
        mIdentifierInfo = identifierInfo;
    }

    /**
     * Get the identifier information. This data may be used for screen reader support
     *
     * @return identifierInfo the identifier information
     */
    public AccIdentifierInformation getIdentifierInformation() {
        return mIdentifierInfo;
    }

    public Integer getMaxLength() {
        // A result of 0 means no limit, i.e. no filter is installed.
        int maxLen = 0;
        Document doc = mTextArea.getDocument();
        if (doc instanceof AbstractDocument) {
            // Precondition: any filter on the document must be a DocumentSizeFilter, or the cast
            // fails.
            DocumentSizeFilter filter = (DocumentSizeFilter)((AbstractDocument)doc).getDocumentFilter();
            if (filter != null) {
                maxLen = filter.getMaxCharacters();
            }
        }

        return maxLen;
    }
    
    public void setMaxLength(int _maxLength) {
        Document doc = mTextArea.getDocument();
        if (doc instanceof AbstractDocument) {
            DocumentSizeFilter filter = null;
            // A zero or negative length removes the filter entirely, leaving the text unlimited.
            if (_maxLength > 0) {
                filter = new DocumentSizeFilter(_maxLength);
            }
            ((AbstractDocument)doc).setDocumentFilter(filter);
        }
    }

    public void setEnabled(boolean enabled) {
        mTextArea.setEnabled(enabled);
    }

    public String getText() {
        return mTextArea.getText();
    }

    public void setText(String _text) {
    
        mTextArea.setText(_text);

    }

    public void setToolTipText(String text) {
        mTextArea.setToolTipText(text);
    }

    public String getToolTipText() {
        return mTextArea.getToolTipText();
    }

    public void setEditable(boolean isEnabled) {
        mTextArea.setEditable(isEnabled);
    }

    public boolean isEditable() {
        return mTextArea.isEditable();
    }

    public void setLineWrap(boolean isWrapped) {
        mTextArea.setLineWrap(isWrapped);
    }

    public void setWrapStyleWord(boolean isStyleWord) {
        mTextArea.setWrapStyleWord(isStyleWord);
    }

    public void setCaretposition(int position) {
        mTextArea.setCaretPosition(position);
    }

    public int getCaretPosition() {
        return mTextArea.getCaretPosition();
    }

    public void setVerticalScrollBarPolicy(int policy) {
        mScrollPane.setVerticalScrollBarPolicy(policy);
    }

    public void setHorizontalScrollBarPolicy(int policy) {
        mScrollPane.setHorizontalScrollBarPolicy(policy);
    }

    public void setClickable(boolean clickable) {
        boolean oldValue = mClickable;
        mClickable = clickable;
        firePropertyChange("clickable", oldValue, mClickable);
        repaint();
    }

    public boolean isClickable() {
        return mClickable;
    }

    /**
     * Mouse and focus listeners go to the inner text area, since that component, not the panel,
     * receives the events.
     */
    public synchronized void addMouseListener(MouseListener l) {
        mTextArea.addMouseListener(l);
    }

    public synchronized void removeMouseListener(MouseListener l) {
        mTextArea.removeMouseListener(l);
    }

    /**
     *  Size Filter
     */
    private static class DocumentSizeFilter extends DocumentFilter {
        private int mMaxCharacters;

        public DocumentSizeFilter(int maxChars) {
            mMaxCharacters = maxChars;
        }

        public void insertString(DocumentFilter.FilterBypass fb, int offs, String str, AttributeSet a) throws BadLocationException {
            //This rejects the entire insertion if it would make
            //the contents too long.
            if (T.race("GTE2")) {
                T.race("GTE2", "SAPTextEditComponent.DocumentSizeFilter.insertString(...)");
            }
            // The whole insert is rejected, not truncated; e.g. length 8 plus 3 chars with limit
            // 10 is refused and an error sound is played.
            if ((fb.getDocument().getLength() + str.length()) <= mMaxCharacters) {
                super.insertString(fb, offs, str, a);
            } else {
                GuiUtilities.playErrorSound(null);
            }
        }

        public void replace(DocumentFilter.FilterBypass fb, int offs, int length, String str, AttributeSet a) throws BadLocationException {
            //This rejects the entire replacement if it would cause
            //the contents to be too long.
            if (T.race("GTE2")) {
                T.race("GTE2", "SAPTextEditComponent.DocumentSizeFilter.replace(...)");
            }
            // str may be null when the text is cleared
            int strLength = str != null ? str.length() : 0;
            // Replaced characters are subtracted first, e.g. length 10, replace 2 with 2 under
            // limit 10 gives 10 and is allowed.
            if ((fb.getDocument().getLength() + strLength - length) <= mMaxCharacters) {
                super.replace(fb, offs, length, str, a);
            } else {
                GuiUtilities.playErrorSound(null);
            }
        }

        public int getMaxCharacters() {
            return mMaxCharacters;
        }
    }
    /////////
    /// Personas
    //

    /**
     * Return the inner text area.
     *
     * @return SAPTextArea JTextArea that contains the text.
     */
    public SAPTextArea getSAPTextArea() {
        return mTextArea;
    }


     /**
     * setHorizontalAlignment sets the horizontal alignment of the 
     * field text and passes it to the text area.
     *
     * @param _alignment    the Personas alignment value
     * 
     * @see com.sap.platin.r3.personas.PersonasStyleI
     * @see com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign
     */
    public void setHorizontalAlignment(PersonasEnum_horizontalAlign _alignment) {
        // The Personas value is kept here so the getter can return it; the text area stores only
        // the mapped int.
        mHorizontalAlign = _alignment;
      
        mTextArea.setHorizontalAlignment(_alignment);

    }
    /**
     * Get the horizontal alignment of the field as last set.
     * 
     * @see com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign
     * 
     * @return the Personas alignment value, possibly null
     */
    public PersonasEnum_horizontalAlign getHorizontalAlignment() {
        return mHorizontalAlign;
    }

    public void setScrollBarPolicy(boolean scroll) {
        // Switches the scroll bars of the inner scroll pane on or off
        if (scroll) {
            this.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            this.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        } else {
            this.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            this.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        }
    }

    /**
     *  
     * Adds the specified focus listener to receive focus events from this component.
     *
     */
    public synchronized void addFocusListener(FocusListener l) {
        //forward call to the text area
        mTextArea.addFocusListener(l);
    }

    /**
     *  
     * Removes the specified focus listener so that it no longer receives focus events from this component.
     *
     */
    public synchronized void removeFocusListener(FocusListener l) {
        //forward call to the text area
        mTextArea.removeFocusListener(l);
    }
    
    
    public void addDocumentListener(DocumentListener listener) {
        // Listeners are attached to the current document, so they do not follow a later document
        // replacement.
        mTextArea.getDocument().addDocumentListener(listener);
    }

    public void removeDocumentListener(DocumentListener listener) {
        mTextArea.getDocument().removeDocumentListener(listener);
    } 

} //end of SAPTextEditComponent
