package com.sap.platin.r3.control;

import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.api.GuiRadioButtonAutoI;
import com.sap.platin.r3.api.GuiRadioButtonProxyI;
import com.sap.platin.r3.api.event.GuiToggleButtonAction;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.control.sapawt.SAPRadioButtonRenderer;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.api.PersonasGuiRadioButtonI;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.util.GuiButtonGroup;
import com.sap.platin.r3.util.GuiControlState;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Objects;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * GuiRadioButton composite.
 */

public class GuiRadioButton extends GuiToggleButton implements GuiRadioButtonAutoI, GuiRadioButtonI, GuiRadioButtonProxyI {

    public static final String _perforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiRadioButton.java#27 $";

    /**
     * The corresponding GuiButtonGroup in the UserArea.
     */
    private GuiButtonGroup mButtonGroup;
    /**
     * The GroupId set by setGroupId(int groupId).
     */
    private int mGroupId = -1;
    private String mGroupKey = null;

    
    @Override
    public void cleanUp() {
        super.cleanUp();
        mButtonGroup = null;
        mGroupKey = null;
    }
    
    // ---------------------------------------------------------
    // Table value handling
    // ---------------------------------------------------------
    public GuiEditableComponentI.CellType getCellType() {
        return GuiEditableComponentI.CellType.RadioButton;
    }

    // -------------------------------------------------------------------------
    // Value handling methods
    // -------------------------------------------------------------------------
    /**
     * Set radio button to selected.
     * Called from controller when radio button is selected.
     * @param isSelected true if button is selected
     */
    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        // Outside Personas proxy writes, a selected button makes sure it has joined its group and
        // records itself as the group's selected item.
        if (getSessionRoot() != null && !getSessionRoot().isPersonasProxyWriteActive() && isPersonasSelected() && mButtonGroup != null) {
            setupButtonGroup();
            mButtonGroup.setSelectedItemScriptingId(getScriptingID());
        }        
        // An action event is sent only while flushing, only on selection, and not during a change,
        // for Personas controls, or during a Personas proxy read or write, so a model update does
        // not echo back to the server.
        if (isSelected && mFlushing && !isChanging() && !isPersonasControl()) {
            GuiSession guiSession = getGuiSession();
            if(guiSession!= null && !guiSession.isPersonasProxyReadActive() && !guiSession.isPersonasProxyWriteActive()) {
                GuiToggleButtonAction ev = new GuiToggleButtonAction(this, isSelected);
                getParentContainer().guiEventOccurred(ev);
            }
        }
    }

    // -------------------------------------------------------------------------
    // Event handling methods
    // -------------------------------------------------------------------------
    /**
     * Create initial change events.
     * If this button was modified, the button group is marked as changed.
     * @param eventList Collection of changes. Add your event to this collection.
     */
    @Override
	protected void getValueChanges(List<GuiValueChangeEvent> eventList) {
        super.getValueChanges(eventList);
        // One modified button marks the whole group changed, so
        // initializeRadioButtonStateWithGroup treats the group state as authoritative.
        if (isModified()) {
            if (getButtonGroup() != null) {
                getButtonGroup().setGroupChanged(true);
            }
        }
    }

    /**
     * Attach key, mouse, focus and action listeners to the component.
     * @param component          Component to attach listener to
     */
    public void attachListeners(Component component) {
        component.addKeyListener(this);
        component.addMouseListener(this);
        component.addFocusListener(this);
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).addActionListener(this);
        }       
    }

    /**
     * Detach listeners from component.
     * @param component         Component to detach listener from
     */
    public void detachListeners(Component component) {
        component.removeKeyListener(this);
        component.removeMouseListener(this);
        component.removeFocusListener(this);
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).removeActionListener(this);
        }                
    }

    /**
     * Sets the group id of this radio button.
     * @param groupId the id of the button group
     */
    public void setGroupId(int groupId) {
        if (T.race("COM")) {
            T.race("COM", "GuiRadioButton.setGroupId(" + groupId + ")");
        }
        mGroupId = groupId;
    }

    /**
     * Returns the groupId.
     * @return int groupId
     */
    public int getGroupId() {
        int retVal = mGroupId;
        // A Personas group id overrides the one set by setGroupId.
        if(getPersonasDelegate() != null && getPersonasDelegate().getGroupId() != null) {
            retVal = getPersonasDelegate().getGroupId();
        }        
        return retVal;
    }
    

    /**
     * Set the parent hierarchy for this node.
     * If we have a button group and we get a null parent
     * we have been removed from hierarchy remove ourselves from the UserArea.
     * @param container New parent (null if being removed)
     * @param parentInfo New parent info (null if being removed)
     */
    public void setParent(BasicContainerI container, BasicParentInfoI parentInfo) {
        // A null container means removal from the hierarchy, so the button leaves its user-area
        // group before the parent info is replaced and lost.
        if (container == null) {
            GuiParentInfo pi = getParentInfo();
            if (pi != null && mButtonGroup != null) {
                GuiUserArea ua = pi.getUserArea();
                ua.removeFromButtonGroup(mButtonGroup.getGroupId(), this);
                mButtonGroup = null;
            }
        }
        super.setParent(container, parentInfo);

    }

    /**
     * Add to/update button group/switch button group.
     * If we had a button group and the group has changed 
     * or we now have a groupId but we never belonged to a button group
     * belong to the new button group
     */
    private void setupButtonGroup() {
        GuiParentInfo pi = getParentInfo();

        // Every precondition returns quietly, so a button without parent info, session, Personas
        // manager or user area simply stays out of any group.
        if (getGroupKey() == null) {
            return;
        }

        if (pi == null) {
            return;
        }

        GuiSession session = (GuiSession) pi.getSessionRoot();
        if (session == null) {
            return;
        }

        PersonasManager pm = pi.getSessionRoot().getPersonasManager();
        if (pm == null) {
            return;
        }

        GuiUserArea ua = pi.getUserArea();
        if (ua == null) {
            return;
        }
        
        boolean hasProxy = pm.proxyExists(getScriptingID()) != null;
        // When a live Personas proxy for this button exists in the session, the proxy takes care
        // of group membership and the original does not register.
        if (hasProxy && session.findById(pm.proxyExists(getScriptingID())) != null) {
            return;
        }
        
        /*
         * If the group key has changed, leave the old button group.
         */
        if (mButtonGroup != null && !mButtonGroup.getGroupId().equals(getGroupKey())) {
            ua.removeFromButtonGroup(mButtonGroup.getGroupId(), this);
            mButtonGroup = null;
            mGroupKey = null;
        }

        /*
         * If this button has no button group yet
         * and has a groupId then register
         * this button to the userArea.
         */
        if (mButtonGroup == null && getGroupId() != -1) {
            mButtonGroup = ua.addToButtonGroup(getGroupKey(), this);
        }
    }
    
    /**
     * Get the key of the button group for this radio button.
     * @return the group key.
     */
    private String getGroupKey() {
        if (!isPersonasProxy()) {
            String parentId = "";
            BasicComponent p = getParent();
            if (p != null) {
                parentId = p.getContainerID();
            }
            // Ordinary buttons get a key made of the parent container id and the group id, e.g.
            // "ctr1[3]", so equal group ids under different parents stay separate. A missing
            // parent gives "[3]".
            mGroupKey = parentId + "[" + getGroupId() + "]";
        } else if(isPersonasNewControl()) {
            // New Personas controls use only the group id, so they can share a group across
            // parents; other proxies keep the key copied from their original.
            mGroupKey = String.valueOf(getGroupId());
        }                
        return mGroupKey;
    }

    /**
     * Get the buttonGroup for radioButton.
     * @return the buttonGroup.
     */
    public GuiButtonGroup getButtonGroup() {
        return mButtonGroup;
    }
    
    private PersonasGuiRadioButtonI getPersonasDelegate() {
        return (PersonasGuiRadioButtonI) getBasicPersonasDelegate();
    }

    // SEMANTIC CALLBACK -----------------------------------------------------

    /**
     * Called to share object properties across objects.
     * Used by cloneComponent methods to pass object special properties from
     * toplevel cloned object to nodes.
     * @param   from    object to copy "special properties" from
     */
    public void postCopyProperties(BasicComponentI from) {
        super.postCopyProperties(from);
        if (from instanceof GuiRadioButton) {
            // The group id and key are copied from the source before setupButtonGroup, which
            // depends on them.
            mGroupId = ((GuiRadioButton)from).getGroupId();
            mGroupKey = ((GuiRadioButton)from).getGroupKey();
            // get the buttonGroup
            setupButtonGroup();

            // Set state of component for buttonGroup
            initializeRadioButtonStateWithGroup();
        }
    }


    /**
     * Reset state of a proxy from the original control state.
     * Also resets the changed flag of the button group.
     * @param personasManager The personas manager.
     */
    @Override
    public void setProxyStateToOriginalControl(PersonasManager personasManager) {
        super.setProxyStateToOriginalControl(personasManager);
        if(mButtonGroup != null) {
            mButtonGroup.setGroupChanged(false);
        }       
    }


    /**
     * @return the name of the icon or null
     */
    public String getIcon()
    {
        return mIconString;
    }

    /**
     * Set the name of the icon.
     * @param name the name of the icon. If <code>null</code> no icon is shown
     */
    public void setIcon(String name)
    {
        mIconString = name;
    }
    
    // AWT COMPONENT MAINTENANCE---------------------------------------------
    
    
    /**
     * Does nothing.
     * @param editor the editor component.
     */
    public void setupFromEditor(Component editor) {
        // NOOP We use Renderer colors always
    }

    private void initializeRadioButtonStateWithGroup() {
        
        // While the group is unchanged, or outside a proxy write, this button only reports its own
        // selection to the group; otherwise the group's recorded choice decides this button's
        // state.
        if (mButtonGroup != null && (!mButtonGroup.didGroupChange() || !getSessionRoot().isPersonasProxyWriteActive())) {
            if (isPersonasSelected() && mButtonGroup != null) {
                mButtonGroup.setSelectedItemScriptingId(getScriptingID());
            }
        } else if (!isAWTInit()) {
            boolean isSelected = isPersonasSelected();
            if (mButtonGroup != null && mButtonGroup.getSelectedItemScriptingId() != null) {
                isSelected = (mButtonGroup.getSelectedItemScriptingId().equals(getScriptingID()));
            }
            setSelected(isSelected);
        }

    }

    /**
     * GuiRadioButton needs to fix selected state of delegate. 
     */
    @Override
    public void endComponentUpdate() {
        // The group must be set up before the parent update and the selection fixed after it, so
        // the state reflects the final group.
        setupButtonGroup();
        super.endComponentUpdate();
        initializeRadioButtonStateWithGroup();
    }
    

    /**
     * Setup JComponent according to current values.
     * @param c Component to setup
     */
    @Override
    protected void setupComponentImpl(Component c) {
        if (c == null) {
            return;
        }

        super.setupComponentImpl(c);

        SAPRadioButtonRenderer radiobuttonRenderer = (SAPRadioButtonRenderer) c; 
        
        
        // Set the text property - try to avoid unneeded changes to help table renderer
        if (!Objects.equals(getPersonasText(), radiobuttonRenderer.getText()) ) {
            radiobuttonRenderer.setText(getPersonasText());
        }
        
        // Set the enabled property - try to avoid unneeded changes to help table renderer
        if (radiobuttonRenderer.isChangeable() != isPersonasEnabled()) {
            radiobuttonRenderer.setChangeable(isPersonasEnabled());
        }

        // Set the selected property - try to avoid unneeded calls to help table renderer
        boolean isSelected = isPersonasSelected();
        // The group's recorded selection wins over the button's own flag, so exactly one renderer
        // in a group shows as selected.
        if (mButtonGroup != null && mButtonGroup.getSelectedItemScriptingId() != null) {
            isSelected = (mButtonGroup.getSelectedItemScriptingId().equals(getScriptingID()));
        }
                
        if (radiobuttonRenderer.isSelected() != isSelected) {
            radiobuttonRenderer.setSelected(isSelected);
        }

        // Set margin empty to prevent marker from being moved -
        if (radiobuttonRenderer.getMargin() != EMPTY_INSETS) { // make sure we have the shared instance
            radiobuttonRenderer.setMargin(EMPTY_INSETS);
        }

        // Toggle context mode to avoid multiple layout problems
        setupContext(radiobuttonRenderer);
    }

    /**
     * Set context and realize change.
     * @param radiobuttonRenderer Renderer to set
     */
    protected void setupContext(SAPRadioButtonRenderer radiobuttonRenderer) {
        //--- needed for Table lafs: use Context for handling content/selected (2 = table, 0 = default) ---
        radiobuttonRenderer.setContext((isInTable()) 
                                       ? 2
                                       : 0);
        radiobuttonRenderer.realizeConfiguration();
    }

    // -------------------------------------------------------------------------
    // Renderer methods
    // -------------------------------------------------------------------------
    /**
     * Componentized Renderer support: return renderer class.
     * @return Class<?> renderer for this component.
     */
    @Override
    public Class<?> getEditorClass() {
        return getEditorClass(0);
    }

    /**
     * Componentized Renderer support: return renderer class.
     * @return Class<?> renderer for this component.
     */
    @Override
    public Class<?> getEditorClass(int editorClassType) {
        return getRendererClass();
    }

    /**
     * Componentized Renderer support: return renderer class.
     * @return Class<?> renderer for this component.
     */
    @Override
    public Class<?> getRendererClass() {
        return getRendererClass(0);
    }

    /**
     * Componentized Renderer support: return renderer class.
     * @return Class<?> renderer for this component.
     */
    @Override
    public Class<?> getRendererClass(int rendererClassType) {
        // All the editor and renderer getters lead here, so edit and display use one renderer
        // class regardless of type.
        return SAPRadioButtonRenderer.class;
    }

    // -------------------------------------------------------------------------
    // Event listener methods
    // -------------------------------------------------------------------------
    /**
     * Handle action events for this button.
     * If the button becomes selected, the event is passed on and the
     * button is selected; otherwise the component is set up again.
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {

        // If not enabled ignore selection
        if (!isChangeable()) {
            // Clicks on a disabled button are ignored.
            return;
        }     
        
        T.race("RBG", "GuiRadioButton.actionPerformed: " + e);

        boolean wasNotSelected = !isPersonasSelected();
        // Clicking an already selected button cannot clear it; the component is only set up again
        // so the renderer shows it as selected once more.
        if (wasNotSelected) {
            
            super.actionPerformed(e);
            
            // Secondary update for model
            setSelected(true);
        } else {
            // Force no selection to stick
            setupComponent();
        }
    }

    //------------------------------------------------------------------------------------------------------

    /**
     * Getter for the border width of the <code>GuiRadioButton</code>.
     * The implementation is coming from the Laf (SAPUI).
     *
     * @return border width in pixels.
     */
    public int getBorderWidth() {
        // UIManager.getInt gives 0 when the key is undefined.
        int result = UIManager.getInt("RadioButton.borderWidth");
        // if undefined the return value is 0
        return result;
    }

    /**
     * Getter for the icon width of the <code>GuiRadioButton</code>.
     * The implementation is coming from the Laf (SAPUI).
     *
     * @return icon width in pixels.
     */
    public int getIconWidth() {
        Icon icon = (Icon) UIManager.get("RadioButton.icon");
        return ((icon == null) ? 0 : icon.getIconWidth());
    }

    // -------------------------------------------------------------------------
    // START State dump --------------------------------------------------------
    // -------------------------------------------------------------------------

    public GuiCollection dumpState(String part)
    {
        GuiControlState state = new GuiControlState();
        
        state.addEntry("GPR", "changeable", new Boolean(isChangeable()));
        state.addEntry("GPR", "text", getText());
        state.addEntry("GPR", "selected", new Boolean(isSelected()));
        
        return (GuiCollection)state.getState();
    }
    

    /**             
     * Method for scripting calls.
     * @param _selected true selects the control; false is not allowed
     * @throws PersonasInvalidArgument if _selected is false
     */
    @Override
    public void setPersonasSelected(boolean _selected) throws PersonasInvalidArgument {
        if(_selected) {
            // Only selection is allowed; a radio button is unselected only when another button in
            // its group is selected.
            setSelected(_selected);        
        } else {
            throw new PersonasInvalidArgument("GuiRadioButton.setPersonasSelected(false) -> It is not allowed to unselect a GuiRadioButton.");
        }
     
    }
}
