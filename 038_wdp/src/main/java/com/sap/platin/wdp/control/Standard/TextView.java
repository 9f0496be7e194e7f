/*
 * Maps a text-view element's properties onto its view and gives labels access to its text.
 * setupComponentImpl runs the base setup first. It then copies the text, wrapping, design,
 * semantic color and popup-menu flag to a TextViewViewI, writing each one only when it differs
 * from the view's current value. Width is written on every setup. The LabelForViewI methods read
 * and write the same text property, and they report the element as not required, with no binding
 * key.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TextViewBase;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;

import javax.swing.JComponent;

/**
 * A simple Textview
 */
public class TextView extends TextViewBase implements WdpStateChangedListener, LabelForViewI {
    static final public String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/TextView.java#1 $";
    
	public TextView() {
		// Associates the menu child with the popupTriggerView constraint.
		addChildConstraints("menu", "popupTriggerView");
	}

    protected void setupComponentImpl(Object c) {
        if (T.race("TEV"))
            T.race("TEV", "TextView.setupComponentImpl(Object c)");

        if (c == null)
            return;

        super.setupComponentImpl(c);
        TextViewViewI tf = null;
        if(c instanceof TextViewViewI)
        	tf = (TextViewViewI)c;
        String text = getWdpText();
        // The model string is compared with equals against the view's text, so equal text leaves
        // both text and tooltip untouched.
        if (!text.equals(tf.getText())) {
            tf.setText(text);

            String wdpTooltip = getWdpTooltip();

            if (tf instanceof JComponent
                && (wdpTooltip == null || wdpTooltip.length() == 0))
                setTooltipText((JComponent) tf, wdpTooltip);
        }

        if (isWdpWrapping() != tf.isWrapping()) {
            tf.setWrapping(isWdpWrapping());
        }
        
        if(getWdpDesign() != tf.getDesign()){
        	tf.setDesign(getWdpDesign());
        }
        
        if(getWdpSemanticColor() != tf.getSemanticColor()){
        	tf.setSemanticColor(getWdpSemanticColor());
        }
        
        // Compares whether a menu exists against the view's flag; for example, a menu that is set
        // while hasPopupMenu is false gives true != false, so the flag is set to true.
        if ((getWdpMenu() != null) != tf.hasPopupMenu()) {
            tf.setPopupMenuFlag(getWdpMenu() != null);
        }
        tf.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
    }

    /** @see LabelForViewI */
    public String getText() {
        return getWdpText();
    }

    /** @see LabelForViewI */
    public void setText(String text) {
        setWdpText(text);
    }
    
    /** @see LabelForViewI */
    public BindingKey getRequiredKey() {
        return null;
    }
    
    /** @see LabelForViewI */ 
    public boolean isRequired() {
        return false;
    }
}
