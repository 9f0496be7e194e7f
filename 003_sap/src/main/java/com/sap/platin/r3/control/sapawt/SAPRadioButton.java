package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiRadioButton;
import com.sap.platin.r3.control.accessibility.AccIdentifierInformation;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.control.policies.SAPGroupContainerUtils;
import com.sap.platin.r3.control.sapawt.util.SAPComponentTypes;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.plaf.basic.BasicSAPRadioButtonUI;
import com.sap.platin.r3.util.GuiButtonGroup;
import com.sap.platin.trace.T;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * Swing radio button used by the GUI controls, with a changeable flag kept in a
 * SAPToggleButtonModel, a font index held as a client property, and a host component reached
 * through the "guihostcomponent" weak reference. Every constructor installs that model, so
 * getSapButtonModel's cast relies on no other model being set later.
 */
public class SAPRadioButton extends JRadioButton
                            implements SAPResetI,
                                       PersonasStyleI,
                                       SAPToggleButtonI {
    /*
     * Perforce id
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPRadioButton.java#14 $";

    /**
     * Field indicating that the component is selected
     */
    private boolean mSelected = false;

    /**
     * The (optional) personas styles for the button
     */
    private Map<Integer,Map<Integer,String>> mPersonasStyles = null;

    /**
     * Field to know if the icon is before or after the text.
     * By default this is true.
     */
    private boolean mIconFirst = true;

    /*
     * Field which indicates, if this Button is used within a Grid (GuiTable, GuiGridView, SAPTable, SAPGridView)
     */
    private boolean mIsInTable = false;

    /*
     * if true the Icon for this Button is aligned to the right else to the left
     */
    private boolean mIsToAlignIconRight = true;

    /**
     * A string that specifies the name of the Look and Feel class
     * that renders this component.
     *
     * @see JComponent#getUIClassID
     * @see UIDefaults#getUI
     */
    private static final String uiClassID = "SAPRadioButtonUI";

    /*
     * Constants for GuiComponentTypes
     */
    protected SAPComponentTypes mSAPComponentTypes;

    /**
     * Returns the GuiVComponent backing this swing component.
     *
     * @return the GuiVComponent backing this swing component.
     * @see GuiVComponent
     */
    public static GuiVComponent getHostComponent(Component c) {
        // The host is stored as a weak reference under "guihostcomponent". A non-JComponent, a
        // missing property, or a host that has already been collected all give null, so callers
        // must handle null.
        WeakReference<GuiVComponent> hostRef =
            c instanceof JComponent
            ? (WeakReference<GuiVComponent>)((JComponent)c).getClientProperty("guihostcomponent")
            : null;
        return hostRef != null ? hostRef.get() : null;
    }

    /**
     * Set the component as being current rendered.
     * @param selected wether the component is rendered as selected
     */
    protected void setRendererSelected(boolean selected) {
        // Fires "rendererSelected" only when the value actually changes, because
        // firePropertyChange drops events whose old and new values are equal.
        boolean oldValue = mSelected;
        mSelected = selected;
        firePropertyChange("rendererSelected", oldValue, mSelected);
    }

    /**
     * Whether the component is rendered as selected.
     *
     * @return whether the component is rendered as selected.
     * @see javax.swing.table.TableCellRenderer
     */
    public boolean isRendererSelected() {
        return mSelected;
    }

    /**
     * Returns the GuiButtonGroup from the host component
     * belonging to this button.
     *
     * @return The GuiButtonGroup from the host component
     * belonging to this button.
     * @see GuiButtonGroup
     */
    public static GuiButtonGroup getButtonGroup(JComponent c) {
        GuiVComponent host = getHostComponent(c);
        // Assumes the host is a GuiRadioButton, so any other host type throws ClassCastException.
        // A button without a host gives null, not an empty group.
        return host != null ? ((GuiRadioButton)host).getButtonGroup() : null;
    }

    /**
     * Check if the component is a member of the specified
     * GuiButtonGroup.
     *
     * @param c The component to be checked.
     * @param bg The button group to be checked.
     * @return true if the component is a member of the
     *              specified GuiButtonGroup.
     */
    public static boolean isButtonGroupComponent(Component c, GuiButtonGroup bg) {
        GuiVComponent host = getHostComponent(c);
        boolean ret = false;
        // The instanceof check also rejects a null host. bg is dereferenced only after that check,
        // so a null bg throws only when c has a GuiRadioButton host.
        if (host instanceof GuiRadioButton) {
            ret = bg.containsItem((GuiRadioButton)host);
        }
        return ret;
    }


    /**
     * Context passed to the UI delegate's setupComponent. The table renderer sets it to 2, and the
     * default is 0.
     */
    protected int mContext = 0;


    /**
     *  Optional icon which should be displayed
     */
    private Icon mSapIcon = null;

    /**
     *  Index of the font used for this GuiToggleButton.
     */
    private int mFontIndex = 0;


    /**
     * Sets the UI delegate registered in the <code>UIManager</code>,
     * or the basic SAP radio button UI if none is registered.
     *
     * @see JComponent#updateUI
     */
    public void updateUI() {
        // Falls back to the basic UI when the look and feel registers no "SAPRadioButtonUI", so
        // the component never ends up without a delegate.
        if (UIManager.getString(getUIClassID()) != null) {

            setUI(UIManager.getUI(this));
        } else {
            setUI(new BasicSAPRadioButtonUI());
        }
    }

    /**
     * Returns a string that specifies the name of the L&F class
     * that renders this component.
     *
     * @return "SAPRadioButtonUI"
     *
     * @see JComponent#getUIClassID
     * @see UIDefaults#getUI
     */
    @Override
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Creates an initially unselected radio button
     * with no set text.
     *
     */
    public SAPRadioButton() {
        // Only the no-argument constructor creates mSAPComponentTypes. With the other constructors
        // it stays null.
        this(null, null, false);
        mSAPComponentTypes = new SAPComponentTypes();
    }

    /**
     * Creates an initially unselected radio button
     * with the specified image but no text.
     *
     * @param icon  the image that the button should display
     */
    public SAPRadioButton(Icon icon) {
        this(null, icon, false);
    }

    /**
     * Creates a radio button with the specified image
     * and selection state, but no text.
     *
     * @param icon  the image that the button should display
     * @param selected  if true, the button is initially selected;
     *                  otherwise, the button is initially unselected
     */
    public SAPRadioButton(Icon icon, boolean selected) {
        this(null, icon, selected);
    }

    /**
     * Creates an unselected radio button with the specified text.
     *
     * @param text  the string displayed on the radio button
     */
    public SAPRadioButton(String text) {
        this(text, null, false);
    }

    /**
     * Creates a radio button with text and specify
     * whether or not it is initially selected.
     *
     * @param text  the string displayed on the radio button
     * @param selected  if true, the button is initially selected;
     *                  otherwise, the button is initially unselected
     */
    public SAPRadioButton(String text, boolean selected) {
        this(text, null, selected);
    }

    /**
     * Creates an unselected radio button with the specified text
     * and image.
     *
     * @param text  the string displayed on the radio button
     * @param icon  the image that the button should display
     */
    public SAPRadioButton(String text, Icon icon) {
        this(text, icon, false);
    }

    /**
     * Creates a radio button that has the specified text, image, and
     * selection state. All other constructors defer to this one.
     *
     * @param text  the string displayed on the radio button
     * @param icon  the image that the button should display
     * @param selected  if true, the button is initially selected;
     *                  otherwise, the button is initially unselected
     */
    public SAPRadioButton(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
        // Replaces the default toggle model so that isChangeable and setChangeable work. This must
        // come before anything calls getSapButtonModel.
        setModel(new SAPToggleButtonModel());
        setBorderPainted(true);
        setHorizontalAlignment(SwingConstants.LEADING);
        // Publishes the initial font index, 0, as the "fontType" client property for the UI
        // delegate.
        setFontIndex(mFontIndex);
    }

    /*
    * Method to reset the button properties.
    */
    public void reset() {
       // Puts the button back into a hidden, zero-size, icon-less state so it can be reused.
       setVisible(false);
       setBounds(0, 0, 0, 0);
       setSapIcon(null);
       setHorizontalAlignment(SwingConstants.LEADING);

       if (T.race("PERSONAS")) {
            // Only colors set explicitly are cleared. Look-and-feel ColorUIResource colors are
            // left in place, and this happens only when PERSONAS tracing is on.
            if (!(getBackground() instanceof ColorUIResource)) {
                setBackground(null);
            }
            if (!(getForeground() instanceof ColorUIResource)) {
                setForeground(null);
            }
        }
       setFontIndex(mFontIndex);
    }

    /*
     * Detaches all remaining event listeners from this
     * component. Delegates to reset() by default and
     * can be overwritten by the subclasses if required.
     */
    public void reset(GuiComponent component) {
        // Listeners are detached before the state is reset, so the old host receives no events
        // caused by the reset itself.
        component.detachListeners(this);
        reset();
    }

    /**
     * This method is to store the Plaf icons in the button
     *
     * @param icon   the plaf icon that the button should
     *                        display.
     */
    public void setSapIcon(final Icon icon) {
         mSapIcon = icon;
    }

    /**
     * This method is to return the Plaf icon set in the button
     *
     * @return the plaf icon set in the button.
     */
    public Icon getSapIcon() {
        return mSapIcon;
    }

    public void removeSapIcon() {
        mSapIcon = null;
    }

    /**
     * Sets the context of the button in which it
     * appears (Dialog or pane).
     *
     * @param context The context of this button. Default value: 0
     */
    public void setContext(final int context) {
        int oldContext = mContext;
        mContext = context;
        firePropertyChange("context", oldContext, mContext);
    }

    /**
     * Gets the current button context.
     *
     * @return The current button context. Default value: 0
     */
    public int getContext() {
        return mContext;
    }

    /**
     * Set the FontIndex for this component.
     * @param index index of the font to be set
     */
    public void setFontIndex(int index) {
        // The font is resolved from the "fontType" client property. The old and new fonts are
        // fired so that the UI and layout can refresh.
        mFontIndex = index;
        Font oldFont = getFont();
        putClientProperty("fontType", index);
        firePropertyChange("font", oldFont, getFont());
    }

    /**
     * Does nothing.
     */
    public void setFont() {
    }

    /**
     * Returns whether focus traversal keys are enabled for this Component.
     *
     * @return whether focus traversal keys are enabled.
     */
    @Override
    public boolean getFocusTraversalKeysEnabled() {
        // hostRef.get() can return null after the host has been collected, and then no button
        // group is used.
        WeakReference<GuiRadioButton> hostRef =
            (WeakReference<GuiRadioButton>)getClientProperty("guihostcomponent");
        GuiRadioButton host = hostRef != null ? hostRef.get() : null;
        GuiButtonGroup bg = host != null ? host.getButtonGroup() : null;
        // Base case: traversal keys are enabled only if the button is focusable and changeable.
        // The branches below override this.
        boolean acceptFocus = super.isFocusable() && isChangeable();
        if (this.isFocusOwner()) {
            // per default traversal keys work for me
            acceptFocus = true;
        } else if (bg != null && bg.getForceTraversalKeysEnabled() &&
                (this.isChangeable() || 
                GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus())) {
            // the button group forces traversal keys for changeable
            // items (any item in accessibility mode)
            acceptFocus = true;
        } else if (!this.isSelected() && bg != null && bg.getSelectedItemScriptingId() != null) {
            // if i am not selected and the button group has a selected item,
            // then this item should be the one for traversal keys.
            acceptFocus = false;
        }
        return acceptFocus;
    }

    /**
     * Gets the set of keys that enable traversal to other focusable components
     */
    @Override
    public Set<AWTKeyStroke> getFocusTraversalKeys(int id) {
        // don't remove traversal keys for RadioButtons within tables
        if (SAPGroupContainerUtils.getInstance().getGroupContainer(this) instanceof JTable) {
            return super.getFocusTraversalKeys(id);
        }
        return GuiTraversalKeys.getModifiedTraversalSet(this,
                                            super.getFocusTraversalKeys(id),
                                            id,
                                            1,
                                            false);

    }
    /**
     * Gets the AccessibleContext associated with this JComponent.
     * This is an instance of AccessibleSAPRadioButton.
     *
     * @return the accessible context of this component.
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            // Created lazily once and cached, so the key read by getComponentKey is fixed at the
            // first call.
            accessibleContext = new AccessibleSAPRadioButton(getComponentKey());
        }
        return accessibleContext;
    }

    /**
     * Returns the key identifying the accessible context
     * for the dispatcher.
     * @return identifier
     */
    protected String getComponentKey() {
        return "AccSAP.Radiobutton";
    }

    /**
     * Sets the Map containing (optional) Personas styles.
     * Maps InheritanceLevels to PersonasStyles.
     * @param personasStyles
     */
    public void setPersonasStyles(Map<Integer,Map<Integer,String>> personasStyles) {
        mPersonasStyles = personasStyles;
        if (mPersonasStyles != null) {
            // Old and new values are given as true/false just so a change event always fires.
            // Listeners should read the map, not these values.
            firePropertyChange("personas", true, false);
        } else {
            firePropertyChange("personas", false, true);
        }
    }

    /**
     * Gets the Map containing (optional) Personas styles.
     * Maps InheritanceLevels to PersonasStyles.
     * @return Map<Integer,Map<Integer,String>>
     */
    public Map<Integer,Map<Integer,String>> getPersonasStyles() {
        return mPersonasStyles;
    }


    /**
     * This class implements accessibility support for the
     * <code>SAPRadioButton</code> class.  It provides an implementation of the
     * Java Accessibility API appropriate to radio button user-interface
     * elements.
     * The AccessibilityRole.UNKNOWN is chosen when the focus owner is a
     * radio button in the same parent that does not belong to this
     * button's group.
     *
     */
    protected class AccessibleSAPRadioButton extends AccessibleJRadioButton {
        private String mKey;

        /**
         * Construct a <code>AccessibleSAPRadioButton</code> with
         * the <code>role</code> specified
         *
         * @param role the accessible context role reference used
         *        for the dispatcher
         */
        public AccessibleSAPRadioButton(String role) {
            super();
            mKey = role;
        }

        /**
         * Get the accessible name of this object. The call is delegated to the
         * dispatcher (for the key set in this object) and will be changed there
         * for specific components.
         * It will delegate to the super class if there is no entry
         * registered for the current key.
         *
         * @return the localized name of the object
         */
        @Override
        public String getAccessibleName() {
            AccSAPContextDispatcherFactory acd =
                    AccSAPContextDispatcherFactory.getInstance();
            String ret = acd.getAccName(mKey, SAPRadioButton.this, super.getAccessibleName());
            return ret;
        }

        /**
         * Get the accessible description of this object. The call is
         * delegated to the dispatcher (for the key set in this object)
         * and will be changed there
         * for specific components.
         * It will delegate to the super class if there is no entry
         * registered for the current key.
         *
         * @return the localized description of the object
         */
        @Override
        public String getAccessibleDescription() {
            AccSAPContextDispatcherFactory acd =
                    AccSAPContextDispatcherFactory.getInstance();
            String ret = acd.getAccDescription(mKey, SAPRadioButton.this,
                                               super.getAccessibleDescription());
            return ret;
        }

        /**
         * Get the role of this object.
         * Special case: if the focus owner is a radio button in the same
         * parent that does not belong to this button's group, the role
         * will be unknown.
         *
         * @return an instance of AccessibleRole describing the role of the
         *         object
         * @see AccessibleRole
         */
        @Override
        public AccessibleRole getAccessibleRole() {
            Component fc = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            SAPRadioButton c = SAPRadioButton.this;
            // Reports UNKNOWN while focus is on a sibling radio button from another group in the
            // same parent, so assistive tools do not merge the two groups.
            if (fc instanceof SAPRadioButton &&
                fc.getParent() == c.getParent() &&
                !SAPRadioButton.isButtonGroupComponent(fc, SAPRadioButton.getButtonGroup(c))) {

                return AccessibleRole.UNKNOWN;
            } else {
                return super.getAccessibleRole();
            }
        }
    }


    /**
     * This method should be called to set that the icon should come first in the
     * button. This is not the case in original AWT button.
     */
    public void setIconFirst() {
        mIconFirst = true;
    }

    /**
     * This method should be called to set that the icon should come last in the
     * button.
     */
    public void setIconLast() {
        mIconFirst = false;
    }

    /**
     * This method returns if the icon is before or after the text.
     *
     * @return true if the icon is the first in the button.
     */
    public boolean isIconFirst() {
       return mIconFirst;
    }

    /**
     * Empty implementation.
     */
    public String getAccessibleToolTipText() {
        return null;
    }

    /**
     * Empty implementation.
     */
    public void setAccessibleToolTipText(String tooltip) {}

    /**
     * Empty implementation.
     */
    public String getDefaultToolTipText() {
        return null;
    }

    /**
     * Empty implementation.
     */
    public void setDefaultToolTipText(String tooltip) {}

    /**
     * Empty implementation.
     */
    public void setSpecialIdentifiers(Component leftIdentifier,
                                      Component rightIdentifier) {}

    /**
     * Empty implementation.
     */
    public void setExtendedIdentifiers(ArrayList<Component>
                                       extendedIdentifierComponentList) {}

    /**
     * Empty implementation.
     */
    public void setIdentifierInformation(AccIdentifierInformation identifierInfo) {}

    /**
     * Null implementation.
     */
    public AccIdentifierInformation getIdentifierInformation() {
        return null;
    }

    /**
     * Special functionality for SAPToggleButtons
     * Empty implementation
     */
    public void realizeConfiguration() {
    }

    /*
     * Sets whether this button is used in a Grid (GuiTable, GuiGridView, SAPTable, SAPGridView)
     */
    public void setIsInTable(boolean isInTable) {
        mIsInTable = isInTable;
    }

    /*
     * Returns if this GuiRadioButton is used within a Grid (GuiTable, GuiGridView, SAPTable, SAPGridView)
     */
    public boolean isInTable() {
        return mIsInTable;
    }

    /*
     * Sets whether the icon is right aligned
     */
    public void setIconRightAlignedBehavior(boolean iconRightAligned) {
        mIsToAlignIconRight = iconRightAligned;
    }

    /*
     * Returns if the icon is right aligned
     */
    public boolean hasIconRightAlignedBehavior() {
        return mIsToAlignIconRight;
    }
    
    /**
     * takes the changeable value from the model and returnes it. 
     */
    public boolean isChangeable() {
        // Cast to SAPToggleButtonModel, which fails if setModel installed some other model.
        return getSapButtonModel().isChangeable();
    }

    /**
     * Sets the changeable value for the RadioButton.
     * @param _changeable changeable flag
     */
    public void setChangeable(boolean _changeable) {
        getSapButtonModel().setChangeable(_changeable);
        // The "disabledIcon" client property is the reverse of changeable, so the UI draws a
        // disabled icon for read-only buttons.
        putClientProperty("disabledIcon", !_changeable);
    }
    
    private SAPToggleButtonModel getSapButtonModel() {
        return (SAPToggleButtonModel)getModel();
    }
}
