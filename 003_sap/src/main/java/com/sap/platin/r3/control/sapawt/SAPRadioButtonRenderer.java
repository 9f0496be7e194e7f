package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.control.accessibility.AccIdentifierInformation;
import com.sap.platin.r3.control.accessibility.AccSAPMultiLabelRepresentative;
import com.sap.platin.r3.plaf.basic.BasicSAPRadioButtonUI;
import com.sap.platin.r3.plaf.nova.SAPNovaRadioButtonUI;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.plaf.ButtonUI;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer/editor for rendering and editing a radio button inside a
 * GuiTable column.
 *
 *
 */
public class SAPRadioButtonRenderer
                              extends SAPRadioButton
                              implements TableCellRenderer,
                                         TableCellEditor,
                                         PropertyChangeListener {
    /*
     * Perforce id
     */
    public static final String __PerforceId2 = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPRadioButtonRenderer.java#11 $";

    /**
     * The editable component for the component behind this editor.
     */
    protected GuiEditableComponentI mEditableComponent = null;

    /**
     * A swing focus listener to which focus events are delegated.
     */
    protected FocusListener mEditorFocusHandler = null;

    /**
     * The text that should be shown as accessible tooltip text
     * for a button.
     */
    private String mAccessibleTooltip = null;

    /**
     * Contains the default tooltip text.
    */
    private String mDefaultTooltip = null;

    /**
     * Set true only while stopCellEditing or cancelCellEditing is running, so isFocusOwner reports
     * false during teardown.
     */
    private boolean stopCellEditing = false;

    /*
     * Identifier information for accessibility
     */
    private AccIdentifierInformation mIdentifierInfo;

    /**
     * Constructor
     */
    public SAPRadioButtonRenderer() {
        super();
        addPropertyChangeListener(this);
        mEditorFocusHandler = new EditorFocusHandler();
    }

    /**
     * Sets all parameters to the component in order to make renderer
     * looks and feels like the component.
     * @param table table of the radiobutton
     * @param value value of the radiobutton
     * @param isSelected isSelected of the radiobutton
     * @param hasFocus hasFocus of the radiobutton
     * @param row row of the radiobutton
     * @param column column of the radiobutton
     * @return this renderer
     */
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {
        // Casts before the null check. Any non-null value that is not a GuiEditableComponentI
        // throws ClassCastException.
        GuiEditableComponentI obj = (GuiEditableComponentI)value;
        setContext(2);
        /*
         * If visible bit is not set, do not display any text.
         */
        if (!isVisible()) {
            setText("");
        }
        // Enabled and selected are reset on every call because the shared instance still holds the
        // previous cell's state.
        setEnabled(true);
        setRendererSelected(isSelected);
        if (value != null) {
            obj.setupComponent(this);
            // A hidden cell is still painted, but blank and disabled.
            if (obj.isVisible() == false) {
                setText("");
                setEnabled(false);
            }
            setVisible(obj.isVisible());

            if (T.race("SRR")) {
                T.race("SRR", "Start Renderer at " + row + ", " + column);
            }
        } else {
            if (T.race("SRR")) {
                T.race("SRR", "Start Renderer at " + row + ", " + column +
                    "which is null");
            }
            // An empty cell shows nothing: it is hidden, has no text and is disabled.
            setVisible(false);
            setText("");
            setEnabled(false);
        }


        return this;

    }

    /*
     * Method to realize an editor for a table cell.
     */
    public Component
        getTableCellEditorComponent(JTable table, Object value,
                                    boolean isSelected, int row,
                                    int column) {
        if (T.race("RBR")) {
            T.race("RBR", "GuiRadioButton.getTableCellEditorComponent: row=" + row + " , col=" + column);
        }
        setEnabled(true);
        setRendererSelected(isSelected);
        setContext(2);
        if (value != null) {
            GuiEditableComponentI obj = (GuiEditableComponentI)value;
            // The current cell is remembered so that endEdit can later notify it and remove its
            // listeners.
            mEditableComponent = obj;
            obj.editorStarted(this);
            // Listeners are attached before setupComponent, so events fired during setup already
            // reach the cell.
            attachListeners(obj);
            obj.setupComponent(this);

            if (obj.isVisible() == false) {
                setText("");
                setEnabled(false);
            }
            setVisible(obj.isVisible());

            if (T.race("SRR")) {
                T.race("SRR", "Start Editor at " + row + ", " + column);
            }
        } else {
            if (T.race("SRR")) {
                T.race("SRR", "Start Editor at " + row + ", " + column +
                    "which is null");
            }
            setVisible(false);
            setText("");
            setEnabled(false);
        }

        return this;
    }

    /**
     * Attach listeners to the local renderer.
     * Important listeners are focus and ActionListener events.
     * For the focus listener we detach it and reattach it everytime
     * to prevent that multiple focus listeners are registered to the
     * renderer object
     */
    private void attachListeners(GuiVComponentI c) {
        // Removing first keeps a repeated edit of the same cell from stacking duplicate listeners.
        detachListeners(c);
        addMouseListener(c);
        if (T.race("RBR")) {
            T.race("RBR", "GuiRadioButton.addMouseListener: row=" + c.getGuiBounds().y + " , col=" + c.getGuiBounds().x);
        }
        if (c instanceof ActionListener) {
            addActionListener((ActionListener)c);
            if (T.race("RBR")) {
                T.race("RBR", "GuiRadioButton.addActionListener: row=" + c.getGuiBounds().y + " , col=" + c.getGuiBounds().x);
            }
        }
        addFocusListener(mEditorFocusHandler);
    }

    /**
     * Detach all listeners from the local renderer.
     */
    private void detachListeners(GuiVComponentI c) {
        removeMouseListener(c);
        if (T.race("RBR")) {
            T.race("RBR", "GuiRadioButton.removeMouseListener: row=" + c.getGuiBounds().y + " , col=" + c.getGuiBounds().x);
        }
        if (c instanceof ActionListener) {
            removeActionListener((ActionListener)c);
            if (T.race("RBR")) {
                T.race("RBR", "GuiRadioButton.removeActionListener: row=" + c.getGuiBounds().y + " , col=" +
                    c.getGuiBounds().x);
            }
        }
        removeFocusListener(mEditorFocusHandler);
    }

    /**
     * Adds a CellEditorListener to the listener list.
     */
    public void addCellEditorListener(CellEditorListener l) {
        listenerList.add(CellEditorListener.class, l);
    }

    /**
     * Removes a CellEditorListener from the listener list and ends editing.
     */
    public void removeCellEditorListener(CellEditorListener l) {
        listenerList.remove(CellEditorListener.class, l);
        // Removing any listener also ends the current edit.
        endEdit();
    }

    /**
     * Returns the result of the editing.
     *
     * @return this component.
     */
    public Object getCellEditorValue() {
        // The value is the button itself. The edited state lives in the cell component, not in the
        // editor.
        return this;
    }

    /**
     * Always returns true.
     *
     * @param anEvent
     * @return boolean
     */
    public boolean isCellEditable(EventObject anEvent) {
        return true;
    }

    /**
     * Always returns false.
     *
     * @param anEvent
     * @return boolean
     */
    public boolean shouldSelectCell(EventObject anEvent) {
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isFocusOwner() {
        if (stopCellEditing) {
            return false;
        }
        return super.isFocusOwner();
    }


    /**
     * Ends the editing, unregistering of registered listeners.
     */
    protected void endEdit() {
        if (mEditableComponent != null) {
            if (T.race("RBR")) {
                T.race("RBR", "GuiRadioButton.endEdit: row=" + mEditableComponent.getGuiBounds().y + " , col=" +
                    mEditableComponent.getGuiBounds().x);
            }
            // The cell gets a synthetic focus loss with a null event, so no container check runs
            // and there is no recursive stopCellEditing.
            mEditorFocusHandler.focusLost(null);
            detachListeners(mEditableComponent);
            mEditableComponent.editorStopped(this);
            mEditableComponent = null;
        }
    }

    /**
     * Informes all registered listeners
     */
    public boolean stopCellEditing() {
        // The flag is set before endEdit and the listener notification, which may query focus
        // ownership, and it is cleared afterwards.
        stopCellEditing = true;
        endEdit();
        if (T.race("RBR"))
            T.race("RBR", "Editing stopped");
        fireEditingStopped();
        stopCellEditing = false;
        return true;
    }

    /**
     * Cancel edit mode
     */
    public void cancelCellEditing() {
        stopCellEditing = true;
        endEdit();
        if (T.race("RBR"))
            T.race("RBR", "Editing canceled");
        fireEditingCanceled();
        stopCellEditing = false;
    }

    /**
     * Notify CellEditorListeners
     */
    protected void fireEditingStopped() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == CellEditorListener.class) {
                // Lazily create the event:
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener)listeners[i + 1]).editingStopped(changeEvent);
            }
        }
    }

    /**
     * Notify all CellEditorListeners about editing cancel
     */
    protected void fireEditingCanceled() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == CellEditorListener.class) {
                // Lazily create the event:
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener)listeners[i + 1]).editingCanceled(changeEvent);
            }
        }
    }

    /**
     * Special functionality for SAPToggleButtons
     */
    public void realizeConfiguration() {
        ButtonUI buttonUI = getUI();
        // The cast to Object allows the check when SAPNovaRadioButtonUI does not extend ButtonUI.
        // Any other UI is left unconfigured.
        if (buttonUI instanceof BasicSAPRadioButtonUI) {
            ((BasicSAPRadioButtonUI)buttonUI).setupComponent(mContext, this);
        } else if ((Object)buttonUI instanceof SAPNovaRadioButtonUI){
            ((SAPNovaRadioButtonUI)(Object)buttonUI).setupComponent(mContext, this);
        }
    }

    /**
     * Inner class to handle the table events
     */
    private class EditorFocusHandler implements FocusListener {
        public void focusGained(FocusEvent e) {
            if (T.race("TFOCUS"))
                T.race("TFOCUS",
                       "SAPRadioButtonRenderer gained focus");
            if (mEditableComponent != null) {
                mEditableComponent.focusGained(e);
                mEditableComponent.repaint();
            }
        }

        public void focusLost(FocusEvent e) {
            if (T.race("TFOCUS"))
                T.race("TFOCUS",
                       "SAPRadioButtonRenderer lost focus");
            if (mEditableComponent != null) {
                mEditableComponent.focusLost(e);
                mEditableComponent.repaint();
            }
            if (e != null) {
                SAPFocusContainerI ctc = DefaultTableActions.getTableContainer(e.getComponent());
                SAPFocusContainerI otc = DefaultTableActions.getTableContainer(e.getOppositeComponent());
                // Editing stops only when focus moves to a different non-null table container.
                // Focus going to no container, or staying inside the same one, keeps the edit
                // open.
                if (ctc != otc && otc != null) {
                    stopCellEditing();
                }
            }
        }
    }

    public void setBackground(Color c) {
        super.setBackground(c);
    }

    /**
     * Returns the value of the acessible tooltip text.
     *
     * @return the tooltip text.
     */
    public String getAccessibleToolTipText() {
        return mAccessibleTooltip;
    }

    /**
     * Sets the specified text as accessible toolTip text.
     *
     * @param  tooltip  the tooltip text
     */
    public void setAccessibleToolTipText(String tooltip) {
        mAccessibleTooltip = tooltip;
    }

    /**
     * Gets the default tooltip.
     *
     * @return the tooltip text.
     */
    public String getDefaultToolTipText() {
        return mDefaultTooltip;
    }

    /**
     * Sets the specified text as default tooltip text.
     *
     * @param  tooltip  the tooltip text
     */
    public void setDefaultToolTipText(String tooltip) {
        mDefaultTooltip = tooltip;
    }

    /**
     * Registers the left and right identifiers.
     */
    public void setSpecialIdentifiers(Component leftIdentifier,
                                      Component rightIdentifier) {
        AccSAPMultiLabelRepresentative.setupSpecialRelations(this,
                                                             leftIdentifier,
                                                             rightIdentifier);
    }

    /**
     * Register the extended identifiers.
     * @param labeledByList List with extended identifier components.
     */
    public void setExtendedIdentifiers(ArrayList<Component> labeledByList) {
        AccSAPMultiLabelRepresentative.setupRelations(this, labeledByList);
    }

    public void setIdentifierInformation(AccIdentifierInformation identifierInfo) {
        mIdentifierInfo = identifierInfo;
    }

    public AccIdentifierInformation getIdentifierInformation() {
        return mIdentifierInfo;
    }

    /**
     * Show tooltip only, if the text is really cut
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if ("isTextCut".equals(evt.getPropertyName())) {
            // The tooltip is registered only when the text first becomes cut, going from null to
            // TRUE.
            if (evt.getOldValue() == null &&
                Boolean.TRUE.equals(evt.getNewValue())) {
                ToolTipManager.sharedInstance().registerComponent(this);
            }
            // The tooltip is unregistered when the cut flag returns to null, but only if no
            // explicit tooltip is set.
            if (Boolean.TRUE.equals(evt.getOldValue()) &&
                evt.getNewValue() == null &&
                super.getToolTipText() == null) {
                ToolTipManager.sharedInstance().unregisterComponent(this);
            }
        }
    }

    /**
     * Return the tooltip text, composed with the text if it is cut
     */
    public String getToolTipText() {
        if (Boolean.TRUE.equals(getClientProperty("isTextCut"))) {
            // When the text is cut, the full text is combined with any explicit tooltip so that it
            // can still be read.
            return GuiUtilities.composeTooltipTextAndUiText(super.getToolTipText(), getText());
        } else {
            return super.getToolTipText();
        }
    }
}
