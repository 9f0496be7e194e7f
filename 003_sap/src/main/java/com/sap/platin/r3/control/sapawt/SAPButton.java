package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.personas.PersonasIconComponentConsumerI;
import com.sap.platin.r3.personas.PersonasResourceConsumerI;
import com.sap.platin.r3.personas.PersonasStyleI;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.Map;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentInputMapUIResource;

/**
 * The base class for all Buttons in CFW
 */
public class SAPButton extends JButton implements SAPResetI, PersonasResourceConsumerI<Image>, PersonasStyleI, PersonasIconComponentConsumerI {

    private int mFontIndex = 0;
    private boolean mSelected = false;
    private Image mPersonasImage = null;

    private Map<Integer, Map<Integer, String>> mPersonasStyles;
    private KeyStroke mKeyStroke = null;

    /**
     * Creates a button without a title
     */
    public SAPButton() {
        // The two-argument constructor installs the SAPDefaultButtonModel; the font index is
        // applied afterwards so the "fontType" client property is set and a "font" change fires
        // even for the default index 0.
        this(null, null);
       setFontIndex(mFontIndex);
    }

    /**
     * @param text
     * @param icon
     */
    public SAPButton(String text, Icon icon) {
        // The model must be a SAPDefaultButtonModel before init runs, because getSapButtonModel
        // casts to it and the changeable state lives there.
        setModel(new SAPDefaultButtonModel());
        init(text, icon);
    }

    /**
     * Convenience method that returns the model of the button as a
     * SAPDefaultButtonModel. The model of this component is set
     * in the constructor of this class and is always a SAPDefaultButtonModel.
     *
     * @return  The model as a SAPDefaultButtonModel
     */
    private SAPDefaultButtonModel  getSapButtonModel() {
        return (SAPDefaultButtonModel) getModel();
    }

    private static final String uiClassID = "SAPButtonUI";

    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Returns the top-level host component for this button.
     * @return top-level host component
     */
    public GuiVComponent getHostComponent() {
        GuiVComponent retVal = null;
        // The host is held weakly through the "guihostcomponent" client property, so a collected
        // host yields null here rather than being kept alive by the button.
        WeakReference<GuiVComponent> host = (WeakReference<GuiVComponent>)getClientProperty("guihostcomponent");
        if(host != null) {
            retVal = host.get();
        }
        return retVal;
    }

    /**
     * Returns the GuiMetric associated with this button.
     * @return associated GuiMetric instance
     */
    public GuiMetricI getSessionMetric() {
        // Falls back to the global metric when no host is attached or the host has been collected.
        GuiMetricI metric =
            GuiMetric.getGlobalMetric();
        GuiVComponent host = getHostComponent();
        if(host != null) {
            metric = host.getSessionMetric();
        }
        return metric;
    }

    /**
     * Resets the rollover and armed state of the button.
     */
    public void resetButtonState() {
        getModel().setRollover(false);
        getModel().setArmed(false);
    }

    /**
     * Get selected state for this renderer component
     * @return true if this renderer is used for a selected cell
     */
    public boolean isRendererSelected() {
        return mSelected;
    }

    /**
     * Set selected state. To be used by renderers that are used in tables etc. to
     * keep track of the state for the current cell.
     * @param selected
     */
    protected void setRendererSelected(boolean selected) {
        mSelected = selected;
    }

    /**
     * Resets an SAPButton to its initial values.
     */
    public void reset() {
        mPersonasImage = null;
        setVisible(false);
        // Zero bounds make the Personas icon path skip scaling until the button is laid out again.
        setBounds(0, 0, 0, 0);
        resetIcons();
        setIcon(null);
        resetButtonState(); // Set states to false, important for Renderer!
        // Dropping the accessible context makes the next getAccessibleContext build a new one with
        // the current component key.
        accessibleContext = null;
        firePropertyChange("reset", false, true);
        // remove keystroke mnemonic
        setKeyStrokeAsMnemonic(null);
        // Reset always leaves the button changeable, which also clears the "disabledIcon" client
        // property.
        setChangeable(true);
    }

    /**
     * Reset a button.
     * Detach listeners and reset button.
     */
    public void reset(GuiComponent component) {
        component.detachListeners(this);
        reset();
    }

    /**
     * Reset button-icons.
     */
    protected void resetIcons() {
        setDisabledIcon(null);
        setDisabledSelectedIcon(null);
        setRolloverIcon(null);
        setRolloverSelectedIcon(null);
        setSelectedIcon(null);
    }

    public void setFontIndex(int index) {
        mFontIndex = index;
        Font oldFont = getFont();
        // The font is driven by the "fontType" client property; the "font" event lets listeners
        // pick up the font that goes with the new index.
        putClientProperty("fontType", index);
        firePropertyChange("font", oldFont, getFont());
    }

    public void setFont() {
        // Do not change font
    }

    public void setIcon(Icon defaultIcon) {
        // Only a different icon clears the rollover, selected and disabled variants; setting the
        // same instance again keeps them.
        if (getIcon() != defaultIcon) {
            resetIcons();
        }
        super.setIcon(defaultIcon);
    }

    public void setPersonasResourceCallback(String url, Image image, Object cookie) {
        if (image != null) {
            mPersonasImage = image;
            // Without a size the image cannot be fitted, so layout is requested and validate
            // applies the icon once width and height are positive.
            if (getHeight() > 0 && getWidth() > 0) {
                setPersonasIcon();
            } else {
                this.revalidate(); // Force parent layout to validate
            }
        }
    }

    public void validate() {
        super.validate();
        // Re-applied on every validation so the Personas image is rescaled to the current size.
        if(mPersonasImage != null && getHeight() > 0 && getWidth() > 0) {
            setPersonasIcon();
        }
    }

    private void setPersonasIcon() {
        // Scale image if needed
        Image scaledImage = scalePersonasImage(mPersonasImage);

        ImageIcon newIcon = new ImageIcon(scaledImage);
        // Set without reset
        super.setIcon(newIcon);
    }
    private Image scalePersonasImage(Image image) {
        Image retVal = image;
        // Two pixels are taken off each dimension for a possible border; an image is scaled only
        // if it exceeds this inner area.
        int height = getHeight() -2; // Inner part without border if present
        int width = getWidth() -2;
        if (image.getHeight(null) > height || image.getWidth(null) > width) {
            // Scale to fitt button or parent component
            float scaleFactorWidth = (float)image.getWidth(null) / (float)width;
            float scaleFactorHeight = (float)image.getHeight(null) / (float)height;
            // Scales by the larger ratio to keep aspect ratio and fit both dimensions, e.g. a
            // 100x50 image in a 52x42 button (inner 50x40) has ratios 2.0 and 1.25, giving 50x25.
            if (scaleFactorWidth > scaleFactorHeight) {
                int scaledHeight = (int)(image.getHeight(null) / scaleFactorWidth);
                retVal = image.getScaledInstance(width, scaledHeight, Image.SCALE_SMOOTH);
            } else {
                int scaledWidth = (int)(image.getWidth(null) / scaleFactorHeight);
                retVal = image.getScaledInstance(scaledWidth, height, Image.SCALE_SMOOTH);
            }
        }
        return retVal;
    }

    /**
     * Returns whether this button accepts focus traversal keys.
     * A button that is not the focus owner and has the client property "focus"
     * set to false rejects them; in accessibility mode or as focus owner
     * they are always accepted.
     */
    public boolean getFocusTraversalKeysEnabled() {
        // not focusable or not changeable buttons reject focus traversal keys
        boolean acceptFocus = super.isFocusable() && isChangeable();
        // The explicit "focus" = FALSE client property wins over accessibility mode unless the
        // button already owns focus.
        if(!isFocusOwner() && getClientProperty("focus") == Boolean.FALSE) {
            acceptFocus = false;
         } else if(GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus() ||
            isFocusOwner()) {
            // Always allow focus traversal keys in accessibility mode or as focus owner
            acceptFocus = true;
        }
        return acceptFocus;
    }


    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            // Built lazily; the key comes from getComponentKey, so subclasses choose the
            // accessibility key.
            accessibleContext = new AccessibleSAPButton(getComponentKey());
        }
        return accessibleContext;
    }

    protected String getComponentKey() {
        // Default is only a button, set proper string for all subclasses
        return "AccSAP.Button";
    }

    protected class AccessibleSAPButton extends JButton.AccessibleJButton {

        private String mKey;

        public AccessibleSAPButton(String role) {
            super();
            mKey = role;
        }

        public String getAccessibleName() {
            AccSAPContextDispatcherFactory acd = AccSAPContextDispatcherFactory.getInstance();
            String javaName = super.getAccessibleName();
            // Falls back first to a titled border's title, then to the tooltip, when Swing
            // supplies no name.
            if (javaName == null || javaName.length() == 0) {
                // Use the title of a titled border
                String border = getBorderTitle(getBorder());
                if (border != null && border.length() > 0) {
                    javaName = border;
                }
                if (javaName == null || javaName.length() == 0) {
                    // SAPButton.super bypasses any getToolTipText override of the button, giving
                    // the plain tooltip.
                    javaName = SAPButton.super.getToolTipText();
                }

            }
            String ret = acd.getAccName(mKey, SAPButton.this, javaName);
            return ret;
        }

        public String getAccessibleDescription() {
            AccSAPContextDispatcherFactory acd = AccSAPContextDispatcherFactory.getInstance();
            String ret = acd.getAccDescription(mKey, SAPButton.this, super.getAccessibleDescription());
            return ret;
        }

        public void addPropertyChangeListener(PropertyChangeListener listener) {
            // Removing first prevents the same listener being registered twice.
            removePropertyChangeListener(listener);
            super.addPropertyChangeListener(listener);
        }
    }

    public void setIconFirst() {
        setHorizontalTextPosition(SwingConstants.TRAILING);
    }

    public void setIconLast() {
        setHorizontalTextPosition(SwingConstants.LEADING);
    }

    /**
     * Set the value of the icon property.
     * @param icon The new icon
     */
    public void setSapIcon(Icon icon) {
        setIcon(icon);
    }

    /**
     * Get the value of the icon property.
     * @return The icon
     */
    public Icon getSapIcon() {
        return getIcon();
    }

    public void setKeyStrokeAsMnemonic(KeyStroke _keyStroke) {
        // Nothing to do if no keystroke was or is set
        if(_keyStroke == null && mKeyStroke == null) {
            return;
        }
        InputMap im = SwingUtilities.getUIInputMap(this, JComponent.WHEN_IN_FOCUSED_WINDOW);
        if (_keyStroke == null) {
            if (im != null) {
                im.clear();
            }
            mKeyStroke = _keyStroke;
        } else if ( !_keyStroke.equals(mKeyStroke) ) {
            if ( im == null ) {
                 // The map is a UIResource input map for WHEN_IN_FOCUSED_WINDOW, so the mnemonic
                 // fires while any component of the window has focus.
                 im = new ComponentInputMapUIResource(this);
                 SwingUtilities.replaceUIInputMap(this, JComponent.WHEN_IN_FOCUSED_WINDOW, im);
            }
            im.clear();
            // Maps press and release of the key with its modifiers, plus release without
            // modifiers, so releasing the modifier first still delivers "released".
            im.put(KeyStroke.getKeyStroke(_keyStroke.getKeyCode(), _keyStroke.getModifiers(), false), "pressed");
            im.put(KeyStroke.getKeyStroke(_keyStroke.getKeyCode(), _keyStroke.getModifiers(), true), "released");
            im.put(KeyStroke.getKeyStroke(_keyStroke.getKeyCode(), 0, true), "released");
            mKeyStroke = _keyStroke;
        }
    }

    /**
     * Returns a boolean whether the button is
     * changeable or not.
     */
    public boolean isChangeable() {
        return getSapButtonModel().isChangeable();
    }

    /**
     * Sets the button changeable or not
     * @param _changeable
     */
    public void setChangeable(boolean _changeable) {

        getSapButtonModel().setChangeable(_changeable);
        // set properties to indicate button mode
        putClientProperty("disabledIcon", !_changeable);

    }

    // Avoid event firing if button is not changeable
    protected void fireActionPerformed(ActionEvent event) {
        SAPDefaultButtonModel model = getSapButtonModel();
        // A button that is not changeable swallows action events even if it is pressed.
        if (model.isChangeable()) {
            super.fireActionPerformed(event);
        }
    }

    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
        mPersonasStyles = personasStyles;
        if (mPersonasStyles != null) {
            // Old and new values must differ or no event fires; the order encodes whether styles
            // are now set (true to false) or cleared.
            firePropertyChange("personas", true, false);
        } else {
            firePropertyChange("personas", false, true);
        }
    }

    public Map<Integer, Map<Integer, String>> getPersonasStyles() {
        return mPersonasStyles;
    }
}
