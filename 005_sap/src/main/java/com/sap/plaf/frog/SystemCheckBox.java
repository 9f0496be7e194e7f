package com.sap.plaf.frog;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicCheckBoxUI;

/**
 * SystemCheckBox is an extension of a regular JCheckBox. Additionally to the regular JCheckBox it
 * keeps the background color of a parent TextArea which is set from outside.
 */
public class SystemCheckBox extends JCheckBox {
    private Color mTextAreaBackground;

    /**
     * Null when the Frog check box UI class cannot be loaded. The plain check box UI is then
     * always used.
     */
    private static Class mFrogSystemCheckBoxUI = null;
    static {
        try {
            mFrogSystemCheckBoxUI = Class.forName("com.sap.plaf.frog.FrogSystemCheckBoxUI");
        } catch (ClassNotFoundException e) {
            mFrogSystemCheckBoxUI = null;
        }
    }

    /**
     * Sets the <code>ui</code> property, which depends on the L&amp;F specific
     * implementation of a &quot;check box&quot; or {javax.swing.plaf.basic.BasicCheckBoxUI}
     * if no specific UIClassid could be retrieved.
     *
     * @see JComponent#setUI
     * @see UIManager#getUI
     * @see JComponent#updateUI
     */
    @Override
    public void updateUI() {
        // Falls back to the basic check box UI when the current look and feel has no entry for the
        // class id.
        if (UIManager.getString(getUIClassID()) != null)
            setUI(UIManager.getUI(this));
        else {
            setUI(new BasicCheckBoxUI());
        }
    }

    /**
     * Returns the UIClassID for a <code>SystemCheckBox</code>. This method
     * returns the regular check box UIClassID if the
     * L&amp;F is not the Frog L&amp;F.
     *
     * @return the UIClassID for a <code>SystemCheckBox</code>
     */
    @Override
    public String getUIClassID() {
        // The Frog UI id is returned only if that class is present and the active look and feel
        // has ID "SAP_LF" or name "PlatinFrog".
        if ( mFrogSystemCheckBoxUI != null &&
             ( UIManager.getLookAndFeel().getID().equals("SAP_LF") || UIManager.getLookAndFeel().getName().equals("PlatinFrog") ) ) {

            return "SystemCheckBoxUI";
        }

        return "CheckBoxUI";

    }

    /**
     * Set from outside by the parent text area. This class only stores it.
     */
    public void setTextAreaBackground(Color c) {
        mTextAreaBackground = c;
    }

    public Color getTextAreaBackground() {
        return mTextAreaBackground;
    }
}
