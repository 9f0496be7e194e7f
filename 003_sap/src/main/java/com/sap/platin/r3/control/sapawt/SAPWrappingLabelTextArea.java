package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ToolTipManager;

/**
 * SAP JTextArea only used in SAPWrappingLabel
 */
public class SAPWrappingLabelTextArea extends SAPTextArea implements
        SAPWrappingLabelTextAreaI, PropertyChangeListener {

    // UI class ID used to create an UI class via UIManager
    private static final String uiClassID = "SAPWrappingLabelTextAreaUI";
    private SAPWrappingLabel mHostObject = null;

    /**
     * Constructor
     */
    public SAPWrappingLabelTextArea() {
        super();

        // The component listens to its own property changes so that setting the "isTextCut" client
        // property drives tooltip registration.
        this.addPropertyChangeListener(this);
    }

    /**
     * Set the host object (e.g. the label).
     * 
     * @param _host the enclosing label
     */
    protected void setHostObject(SAPWrappingLabel _host) {
        mHostObject = _host;
    }

    public void handleSpacePressed() {
        // Without a host label the space key does nothing here.
        if (mHostObject != null) {
            mHostObject.handleSpacePressed();
        }
    }

    public boolean isFocusable() {
        return true;
    }

    /**
     * Returns the UI class ID used to look up the UI delegate.
     */
    public String getUIClassID() {
        return uiClassID;
    }

    @Override
    public boolean getFocusTraversalKeysEnabled() {
        // Traversal keys are only enabled in accessibility mode or while
        // this component owns the focus.
        boolean acceptFocus = false;
        // In all other cases focus traversal keys are reported as disabled, so Tab reaches the
        // component as an ordinary key event.
        if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus() || isFocusOwner()) {
            acceptFocus = true;
        }
        return acceptFocus;
    }

    @Override
    public boolean isFocusTraversable() {
        return true;
    }


    @Override
    public String getToolTipText() {
        // When the text is cut, the full text is merged into the tooltip so the hidden part can
        // still be read.
        if (Boolean.TRUE.equals(getClientProperty("isTextCut"))) {

            return GuiUtilities.composeTooltipTextAndUiText(super.getToolTipText(), getText());
        }
        return super.getToolTipText();
    }


    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("isTextCut".equals(evt.getPropertyName())) {
            // The tooltip manager is engaged only on the null to TRUE transition of the client
            // property, so a text area with no tooltip of its own stays unregistered until its
            // text is cut.
            if (evt.getOldValue() == null && Boolean.TRUE.equals(evt.getNewValue())) {
                ToolTipManager.sharedInstance().registerComponent(this);
            }
            // Unregistering only when no base tooltip is set keeps the tooltip on a component that
            // has its own text, even after the cut flag is cleared.
            if (Boolean.TRUE.equals(evt.getOldValue()) && evt.getNewValue() == null
                    && super.getToolTipText() == null) {
                ToolTipManager.sharedInstance().unregisterComponent(this);
            }
        }
    }

}
