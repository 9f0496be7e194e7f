package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Insets;

import javax.accessibility.AccessibleRelation;
import javax.swing.JLabel;

public abstract class WdpAbstractToolBarDropDownRender extends WdpDropDownBoxRenderer implements
    WdpCollapsibleI {
    /**
     * A label which is displayed in front of the combobox
     */
    private JLabel mLabelText = new WdpLabelRenderer() {
        // The label has no insets.
        public Insets getInsets(Insets insets) {
            return new Insets(0, 0, 0, 0);
        }
    };

    protected boolean mCollapsible;

    /**
     * Flag that determines whether the ToolBarComboBoxRenderer is striped back to a
     * JLabel renderer.
     * 
     */
    protected boolean mDisplayAsText;

    private static final String uiClassID = "WdpToolBarComboBoxUI";

    public WdpAbstractToolBarDropDownRender() {
        super();
        mLabelText.setFont(ResManager.getFont(this, "Ur.LabelToolBarComboBox.font"));
        // The label starts with the same enabled state as the box.
        mLabelText.setEnabled(isEnabled());
        add(mLabelText);
        setOpaque(false);
    }

    public String getUIClassID() {
        return uiClassID;
    }

    public void setCollapsible(boolean collapsible) {
        mCollapsible = collapsible;
    }

    public boolean isCollapsible() {
        return mCollapsible;
    }

    /**
     * A collapsible box that is not the focus owner doesn't enable the focus traversal keys.
     * 
     * @see javax.swing.JComponent#getFocusTraversalKeysEnabled()
     * 
     */

    public boolean getFocusTraversalKeysEnabled() {
        // A collapsible box that does not own the focus turns its traversal keys off. Otherwise
        // the Swing setting applies.
        if (isFocusOwner() || !isCollapsible()) {
            return super.getFocusTraversalKeysEnabled();
        }
        return false;
    }

    /**
     * Visibility as determined by the WD state.
     * 
     * @return true if this component is visible
     */
    public boolean isVisible() {
        // The WD state can override the Swing visibility.
        return WdpUtilities.isVisibleWDState(this, super.isVisible());
    }

    public JLabel getTextLabel() {
        return mLabelText;
    }

    /**
     * Associate a label with this ToolBarDropdownBox. 
     * 
     * @param labelText the associated label. On NULL the text of the old label wil be overwritten!
     */
    public void setLabelText(String labelText) {
        String oldVal = getTextLabel().getText();
        getTextLabel().setText(labelText);
        firePropertyChange("labeltext", oldVal, labelText);
        // Registers the label as the accessible labeled-by relation on every call.
        putClientProperty(AccessibleRelation.LABELED_BY, getTextLabel());
    }

    /**
     * Defines whether this dropdown box should be rendered as a text.
     * 
     * @param display defines if this dropdown box should be displayed as text.
     */
    public void setDisplayAsText(boolean display) {
        boolean oldVal = getDisplayAsText();
        mDisplayAsText = display;
        firePropertyChange("displayastext", oldVal, display);
    }

    /**
     * getDisplayAsText.
     * 
     * @return getDisplayAsText
     */
    public boolean getDisplayAsText() {
        return mDisplayAsText;
    }

    /**
     * Also enables or disables the text label.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // This null check is needed because the superclass constructor can call setEnabled before
        // the field initializer has run.
        if (mLabelText != null) {
            mLabelText.setEnabled(enabled);
        }
    }

}
