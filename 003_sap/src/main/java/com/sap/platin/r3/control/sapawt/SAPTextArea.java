package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.trace.T;

import java.util.Map;

import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * The SAPTextArea is a text area supporting Personas styles and
 * paragraph alignment.
 *
 */
public class SAPTextArea extends BasicJTextArea implements PersonasStyleI {
    /**
     * Attribute to store the personas properties of this input field
     */
    private Map<Integer, Map<Integer, String>> mPersonasStyles;   

    
    /** 
     * The horizontal alignment of the field text.
     *
     */
    private int mHorizontalAlign;


    /**
     * Creates a new <code>SAPTextArea</code>.
     *
     */
    public SAPTextArea() {
        // Register the editor kit as client property
        putClientProperty("editorKit", new SAPTextAreaEditorKit(this));
    }
    /**
     * Return the Personas properties for this field, possibly null.
     * <p>
     * Overwritten from interface {@link com.sap.platin.r3.personas.PersonasStyleI}
     *
     * @return the Personas properties map
     * @see PersonasStyleI
     */
    public Map<Integer, Map<Integer, String>> getPersonasStyles() {
        return mPersonasStyles;
    }
    /**
     * Set the Personas properties for this field.
     * <p>
     * Overwritten from interface {@link com.sap.platin.r3.personas.PersonasStyleI}
     *
     * @param personasStyles
     * @see PersonasStyleI
     */
    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
        mPersonasStyles = personasStyles;

        // Notify listeners that the Personas styles changed
        if (mPersonasStyles != null) {
            // The old and new values always differ, so the event fires on every call whether the
            // map is set or cleared.
            firePropertyChange("personas", true, false);
        } else {
            firePropertyChange("personas", false, true);
        }
    }
    
    /**
     * setHorizontalAlignment sets the horizontal alignment of the 
     * field text from a <code>PersonasEnum_horizontalAlign</code>.
     * The value is mapped to a paragraph alignment of StyleConstants;
     * null or unknown values map to ALIGN_LEFT.
     *
     * @param _alignment    the Personas alignment value
     * 
     * @see javax.swing.text.StyleConstants#ALIGN_LEFT
     * @see javax.swing.text.StyleConstants#ALIGN_CENTER
     * @see javax.swing.text.StyleConstants#ALIGN_RIGHT
     * @see com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign
     */
    public void setHorizontalAlignment(PersonasEnum_horizontalAlign _alignment) {
        T.race("GTE", "SAPTextArea.setHorizontalAlignment(" + _alignment + ")");
        
        // 0 is used here as StyleConstants.ALIGN_LEFT.
        int align = 0;
        if (_alignment != null) {
            // The mapping depends on the enum's declaration order: ordinal 1 is center, 2 is
            // right, and anything else is left.
            switch (_alignment.ordinal()) {
            case 1: align = StyleConstants.ALIGN_CENTER; break;
            case 2: align = StyleConstants.ALIGN_RIGHT; break;
            default: align = 0; break;
            }
        }
        setHorizontalAlignment(align);
    }

    /** 
     * Get the horizontal alignment of the field text as a paragraph
     * alignment of StyleConstants.
     *
     * @return <code>mHorizontalAlign</code>
     * @see javax.swing.text.StyleConstants#ALIGN_LEFT
     * @see javax.swing.text.StyleConstants#ALIGN_CENTER
     * @see javax.swing.text.StyleConstants#ALIGN_RIGHT
     */
    public int getHorizontalAlignment() {
        return mHorizontalAlign;
    }

    /**
     * Set the horizontal alignment of the field text. The value is applied
     * as paragraph alignment to the whole document if it is a StyledDocument.
     *
     * @param align One of javax.swing.text.StyleConstants.ALIGN_LEFT, 
     *                             ALIGN_CENTER or ALIGN_RIGHT
     * @see javax.swing.text.StyleConstants#ALIGN_LEFT
     * @see javax.swing.text.StyleConstants#ALIGN_CENTER
     * @see javax.swing.text.StyleConstants#ALIGN_RIGHT
     */
    public void setHorizontalAlignment(int align) {
        // Remember the old value for the property change
        int oldHAlign = mHorizontalAlign;
        
        // Set the new value
        mHorizontalAlign = align;

        // Apply the alignment to all paragraphs
        Document doc = getDocument();
        // Plain documents keep only the stored value; the paragraph attributes are applied only to
        // StyledDocuments.
        if (doc instanceof StyledDocument) {
            SimpleAttributeSet attrib = new SimpleAttributeSet();
            // Replace is true, so all earlier paragraph attributes across the whole text are
            // dropped in favor of the alignment alone.
            StyleConstants.setAlignment(attrib, mHorizontalAlign);
            ((StyledDocument)doc).setParagraphAttributes(0, doc.getLength(),
                                                         attrib, true);

        }
        // Fire property change 
        firePropertyChange("horizontalAlign", oldHAlign, mHorizontalAlign);
    }
}
