package com.sap.platin.wdp.awt.swing;

import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;

import javax.swing.text.Document;

/**
 * Platin TextField for WebDynpro
 *
 */
public class WdpJTextField extends BasicJTextField {
    private static final String uiClassID = "WdpJTextFieldUI";

    
    /**
     * Constructs a new <code>TextField</code> initialized with the specified
     * text.
     *
     * @param text  the text to be displayed, or <code>null</code>
     */
    public WdpJTextField(String text) {
        super(text);
        init();
    }

    /**
     * Constructs a new <code>TextField</code> with the given number of columns.
     *
     * @param columns  the number of columns >= 0
     */
    public WdpJTextField(int columns) {
        super(columns);
        init();
    }
    
    /**
     * Constructs a new <code>TextField</code> initialized with the specified
     * text and columns.  A default model is created.
     *
     * @param text  the text to be displayed, or <code>null</code>
     * @param columns  the number of columns to use to calculate
     *   the preferred width >= 0 
     */
    public WdpJTextField(String text, int columns) {
        super(text, columns);
        init();
    }

    /**
     * Constructs a new <code>JTextField</code> that uses the given text storage
     * model and the given number of columns. 
     *
     * @param doc  the text storage to use
     * @param text  the initial string to display
     * @param columns  the number of columns >= 0
     */
    public WdpJTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
        init();
    }

    /**
     * Constructs a new empty <code>TextField</code>.
     */
    public WdpJTextField() {
        super();
        init();
    }
    
    /**
     * Set tooltiptext to "" by default to enable tooltips
     */
    protected void init() {
        setToolTipText("");
    }
    /**
     * Returns the L&F class ID.
     *
     * @return a <code>String</code> containing the ID
     * @see JComponent#getUIClassID
     */ 
    public String getUIClassID() {
        return uiClassID;
    }

    public final AccBasicAbstractContextDispatcherFactory getContextDispatcher() {
        return AccWdpContextDispatcherFactory.getInstance();
    }
    
    protected String getComponentKey() {
      return "AccUR.Inputfield";
    }
    
    /* final because it should enhance with comment the original tt*/
    public final String getToolTipText() {
        String ot = super.getToolTipText();
        String et = getToolTipTextImpl( ot );
        
        return et;
    }

    /* should be overwritten in derived classes, if needed*/
    protected String getToolTipTextImpl( String tooltip ) {
        // Only in accessibility mode, and only when a tooltip exists, is the field text added. If
        // the text is already part of the tooltip it is not added again; for example, "Name" with
        // "Bob" gives "Name - Bob", and "" with "Bob" gives "Bob".
        if ( tooltip != null && GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus() ) {
            String text = getText();
            
            if ( text != null && text.length() != 0 ) {
                if ( tooltip.indexOf( text ) == -1 ) {
                    if ( tooltip.length() > 0 ) {
                        tooltip = tooltip+" - ";
                    }
                    
                    tooltip = tooltip+text;
                }
            }
        }
        
        return getExtendedTooltipImpl(tooltip);
    }
    
    /** 
     * Extends the tooltip via the tooltip manager.
     */
    protected String getExtendedTooltipImpl(String tooltip) {
        return AccTooltipManager.getExtendedTooltip(this, tooltip);
    }

}
