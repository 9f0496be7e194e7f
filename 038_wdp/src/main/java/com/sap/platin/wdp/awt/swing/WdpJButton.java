package com.sap.platin.wdp.awt.swing;

import com.sap.platin.wdp.awt.WdpAbstractHTMLJButton;

import javax.swing.Icon;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Push button that never renders its label as HTML.
 */
public class WdpJButton extends WdpAbstractHTMLJButton {

    private static final String uiClassID = "WdpJButtonUI";

    private Border mDefaultBorder;

    public WdpJButton() {
        super();
    }

    public WdpJButton(String text) {
        super(text);
    }

    public WdpJButton(Icon icon) {
        super(icon);
    }

    /**
     * Button does not render HTML
     */
    public void init() {
        setHTMLRendering(false);
        super.init();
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

    public Border getDefaultBorder() {
        return mDefaultBorder;
    }

    public void setDefaultBorder(Border defaultBorder) {
        mDefaultBorder = defaultBorder;
    }

    /**
     * When a default border is set, it always stays outermost: a null border leaves just the
     * default, and any other border is wrapped inside it by a CompoundBorder.
     */
    public void setBorder(Border b) {
        final Border db = getDefaultBorder();
        if (db != null) {
            if (b == null) {
                super.setBorder(db);
            }
            else {
                super.setBorder(new CompoundBorder(db, b));
            }
            
        } else {
            super.setBorder(b);
        }
    }

/** A focusable button which has focus must always receive traversal keys by default,
/* in order to be able to switch focus 
 **/
    public boolean getFocusTraversalKeysEnabled() {
        if (isFocusOwner()) {
            return true;
        }
        else {
            return super.getFocusTraversalKeysEnabled();
        }
    }

}
