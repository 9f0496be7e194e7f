/*
 * Checkbox control that configures a SAPCheckBoxRenderer from its own state and from
 * Personas-adjusted values, listens to that component's key, mouse, focus and action events, and
 * reports toggles to its parent container. A user click goes through actionPerformed. If the
 * Personas delegate has an onToggle script, an event carrying that script is sent and the toggle
 * waits for scriptCallback; otherwise setSelected flips the state at once. Undo entries are added
 * to the frame window's undo manager.
 */
package com.sap.platin.r3.control;

import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.api.GuiCheckBoxAutoI;
import com.sap.platin.r3.api.GuiCheckBoxProxyI;
import com.sap.platin.r3.api.event.GuiToggleButtonAction;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.control.sapawt.SAPCheckBoxRenderer;
import com.sap.platin.r3.control.undo.GuiUndoManager;
import com.sap.platin.r3.control.undo.GuiUndoableCheckBox;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasGuiCheckBoxI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnToggleEvent;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.util.GuiControlState;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.event.UndoableEditEvent;

/**
 * GUI control for checkboxes
 *
 *
 */
public class GuiCheckBox extends GuiToggleButton implements GuiCheckBoxAutoI,
                                                            GuiCheckBoxProxyI,
                                                            PersonasScriptCallbackI {

    public static final String
        __perforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiCheckBox.java#17 $";

    /**
     * {@inheritDoc}
     */
    public void cleanUp() {
        super.cleanUp();
    }

    /**
     * {@inheritDoc}
     */
    public void setSelected(boolean toggle) {
        super.setSelected(toggle);
        // The toggle action goes to the parent only while flushing and outside an ongoing change,
        // and never while a Personas proxy read or write is active or when there is no session.
        if (mFlushing && !isChanging()) {
            GuiSession guiSession = getGuiSession();
            if (guiSession != null && !guiSession.isPersonasProxyReadActive() && !guiSession.isPersonasProxyWriteActive()) {
                GuiToggleButtonAction ev = new GuiToggleButtonAction(this, toggle);
                getParentContainer().guiEventOccurred(ev);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    protected void saveUndoState(boolean isSelected) {
        super.saveUndoState(isSelected);
        // After the base class saves its state, one GuiUndoableCheckBox edit holding the new
        // selection is added; getWindow() must return a GuiFrameWindow or the cast fails.
        GuiUndoManager theManager = ((GuiFrameWindow)getWindow()).getUndoManager();
        theManager.undoableEditHappened(
                new UndoableEditEvent(this, new GuiUndoableCheckBox(this, isSelected)));
        if (T.race("UNDO")) T.race("UNDO", "CheckBox: selected="+isSelected);
    }

    /**
     * {@inheritDoc}
     */
    public void attachListeners(Component component) {
        component.addKeyListener(this);
        component.addMouseListener(this);
        component.addFocusListener(this);
        // Only AbstractButton components get the action listener, so actionPerformed is not
        // reached for other component types, which get only key, mouse and focus listeners.
        if (component instanceof AbstractButton) {
            ((AbstractButton)component).addActionListener(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void detachListeners(Component component) {
        component.removeKeyListener(this);
        component.removeMouseListener(this);
        component.removeFocusListener(this);
        // Removes the same listeners that attachListeners added, including the action listener
        // only for AbstractButton components.
        if (component instanceof AbstractButton) {
            ((AbstractButton)component).removeActionListener(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    public String getIcon() {
        return mIconString;
    }

    /**
     * {@inheritDoc}
     */
    public GuiEditableComponentI.CellType getCellType() {
        return GuiEditableComponentI.CellType.Checkbox;
    }

    /**
     * {@inheritDoc}
     */
    public void setIcon(String name) {
        mIconString = name;
    }

    /**
     * {@inheritDoc}
     */
    public int getBorderWidth() {

        // UIManager.getInt yields 0 when the look and feel has no integer under this key.
        int result = UIManager.getInt("CheckBox.borderWidth");
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public void setupFromEditor(Component editor) {

        // A null editor leaves everything unchanged; otherwise the editor must be a
        // SAPCheckBoxRenderer, and its selection is copied into mSelected after the base setup.
        if (editor != null) {
            super.setupFromEditor(editor);

            mSelected = ((SAPCheckBoxRenderer)editor).isSelected();
        }
    }

    /**
     * Returns the personas delegate cast to the checkbox delegate type.
     */
    private PersonasGuiCheckBoxI getPersonasDelegate() {
      return (PersonasGuiCheckBoxI)getBasicPersonasDelegate();
    }

    /**
     * {@inheritDoc}
     */
    protected void setupComponentImpl(Component c) {

         // A null component returns before the base class setup runs.
         if (c == null) {
             return;
         }

        super.setupComponentImpl(c);

        SAPCheckBoxRenderer checkboxRenderer = (SAPCheckBoxRenderer)c;

        // Text, changeability and selection use the Personas values, and each is written only when
        // it differs from what the renderer already holds.
        String text = getPersonasText();
        if (!text.equals(checkboxRenderer.getText())) {
            checkboxRenderer.setText(text);
        }

        if (checkboxRenderer.isChangeable() != isPersonasEnabled()) {
            checkboxRenderer.setChangeable(isPersonasEnabled());
        }

        if (checkboxRenderer.isSelected() != isPersonasSelected()) {
            checkboxRenderer.setSelected(isPersonasSelected());
        }

        // This is a reference comparison, so an equal but separate Insets object is still replaced
        // by EMPTY_INSETS.
        if (checkboxRenderer.getMargin() != EMPTY_INSETS) {
            checkboxRenderer.setMargin(EMPTY_INSETS);
        }

        // Inside a list the renderer takes the control's background color; outside a list it is
        // given -1 instead.
        if(isInList()) {
            if (getBackColor() != checkboxRenderer.getListColorBackground()) {
                checkboxRenderer.setListColorBackground(getBackColor());
            }
        }
        else {
            checkboxRenderer.setListColorBackground(-1);
        }

        setupR3Flags(checkboxRenderer);
        // Called last, after every property and the context have been set on the renderer.
        checkboxRenderer.realizeConfiguration();
    }

    /**
     * Set the necessary R/3 specific flags on the renderer component.
     *
     * @param 	checkboxRenderer Renderer component
     */
    protected void setupR3Flags(SAPCheckBoxRenderer checkboxRenderer) {
        checkboxRenderer.setContext(getContext());
    }

    /**
     * {@inheritDoc}
     */
    public void editorStarted(Component c) {

    }
    /**
     * {@inheritDoc}
     */
    public void editorStopped(Component c) {

    }

    /**
     * {@inheritDoc}
     */
    public Class<?> getEditorClass() {
        // Both the editor and the renderer lookups end in SAPCheckBoxRenderer, whatever type index
        // is passed.
        return getEditorClass(0); 
    }

    /**
     * {@inheritDoc}
     */
    public Class<?> getEditorClass(int editorClassType) {
        return getRendererClass();
    }

    /**
     * {@inheritDoc}
     */
    public Class<?> getRendererClass() {
        return getRendererClass(0);
    }
    
    /**
     * {@inheritDoc}
     */
    public Class<?> getRendererClass(int rendererClassType) {

        return SAPCheckBoxRenderer.class;
    }

    /**
     * Gets the Icon width
     */
    public int getIconWidth() {
        Icon icon = (Icon)UIManager.get("CheckBox.icon");
        // With no checkbox icon in the look and feel, the width is 0.
        return (icon == null) ? 0 : icon.getIconWidth();
    }

    /**
     * User has toggled the check box. We request the peer to change it's
     * property.
     * @param  e The action event passed to us.
     */
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        T.race("GCB", "GuiCheckBox.actionPerformed: " + e);
        // When an onToggle script was dispatched, the flip is left to scriptCallback; otherwise it
        // happens here, so a Personas selection of true leads to setSelected(false).
        if(!firePersonasOnToggleEvent(e)){
          this.setSelected(!isPersonasSelected());
        }
    }

    private boolean firePersonasOnToggleEvent(ActionEvent e){
      boolean retVal = false;
      PersonasGuiCheckBoxI pd = getPersonasDelegate();
      if (pd != null){
        String script = pd.getOnToggle();
        if (script != null){
          GuiLocalPersonasOnToggleEvent event = null;
          // With a null action event the event stays null but is still passed to the parent, and
          // true is still returned.
          if (e != null) {
            // The Boolean carries the selection that the toggle would produce.
            event = new GuiLocalPersonasOnToggleEvent(this, script, getPersonasId(), null, new Boolean(!isPersonasSelected()));
            }
          getParentContainer().guiEventOccurred(event);
          retVal = true;
        }
      }
      return retVal;
    }

    public void scriptCallback(java.lang.Object context, String result){
      // A result of "true" in any letter case stops the toggle; any other text, or null, lets the
      // selection flip.
      boolean stopAction = Boolean.valueOf(result).booleanValue();
      if (!stopAction){
        this.setSelected(!isPersonasSelected());
      }
    }

    /**
     * {@inheritDoc}
     */
    public com.sap.platin.base.util.GuiCollection dumpState(String part) {

        // The part argument is not used; the changeable flag, the text and the selection are
        // always recorded under "GPR".
        GuiControlState state = new GuiControlState();
        state.addEntry("GPR", "changeable", new Boolean(isChangeable()));
        state.addEntry("GPR", "text", getText());

        state.addEntry("GPR", "selected", new Boolean(isSelected()));
        return (GuiCollection)state.getState();
    }
}
