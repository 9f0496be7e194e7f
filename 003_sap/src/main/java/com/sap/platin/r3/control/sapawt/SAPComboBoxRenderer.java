package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.awt.swing.BasicSAPJComboBox;
import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.control.GuiComboBox;
import com.sap.platin.r3.control.accessibility.AccIdentifierInformation;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.control.accessibility.AccSAPMultiLabelRepresentative;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.EventObject;

import javax.accessibility.AccessibleContext;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The combo box of the SAP screens (list boxes). It shows the value set of its model, keeps the
 * item selected before the popup opened for Personas scripts, and serves as renderer and editor
 * of combo box cells in table controls.
 */
public class SAPComboBoxRenderer<E> extends BasicSAPJComboBox<E>
    implements SAPComboBoxI, TableCellRenderer, TableCellEditor {

    /** The look and feel UI class ID. */
    private static final String uiClassID = "SAPComboBoxUI";

    /**
     * These tooltip texts are only stored and returned here.
     */
    private String mAccessibleTooltip = null;
    private String mDefaultTooltip = null;
    private AccIdentifierInformation mIdentifierInfo;

    /**
     * These flags repaint only when the value actually changes.
     */
    private boolean mHighlighted = false;
    private boolean mRequired = false;
    private boolean mRecommended = false;
    private boolean mChangeable = true;

    /** The cell is selected in the table this combo box renders a cell of. */
    private boolean mRendererSelected = false;

    /** The item selected before the popup opened or the last Personas script ran. */
    private Object mOldSelectedItem = null;

    /** A Personas on select script is running for the current selection. */
    private boolean mPersonasScriptActive = false;

    /** The table cell being edited, or null. */
    protected GuiEditableComponentI mEditableComponent = null;
    /**
     * There is one handler instance, so endEdit removes exactly the listener that
     * getTableCellEditorComponent added.
     */
    protected FocusListener mEditorFocusHandler = new EditorFocusHandler();
    /**
     * True only while stopCellEditing or cancelCellEditing runs. During that time isFocusOwner
     * reports false.
     */
    private boolean stopCellEditing = false;
    /**
     * Created on first use and shared by all later listener calls.
     */
    private transient ChangeEvent changeEvent = null;

    public SAPComboBoxRenderer() {
        super();
    }

    public String getUIClassID() {
        return uiClassID;
    }

    // ------------------------------------------------ SAPEditorComponentI

    /**
     * The font index goes to the look and feel as the "fontType" client property.
     */
    public void setFontIndex(int index) {
        putClientProperty("fontType", index);
    }

    public String getAccessibleToolTipText() {
        return mAccessibleTooltip;
    }

    public void setAccessibleToolTipText(String text) {
        mAccessibleTooltip = text;
    }

    public String getDefaultToolTipText() {
        return mDefaultTooltip;
    }

    public void setDefaultToolTipText(String text) {
        mDefaultTooltip = text;
    }

    public void setSpecialIdentifiers(Component leftIdentifier, Component rightIdentifier) {
        AccSAPMultiLabelRepresentative.setupSpecialRelations(this, leftIdentifier, rightIdentifier);
    }

    public void setExtendedIdentifiers(ArrayList<Component> labeledByList) {
        AccSAPMultiLabelRepresentative.setupRelations(this, labeledByList);
    }

    public void setIdentifierInformation(AccIdentifierInformation identifierInfo) {
        mIdentifierInfo = identifierInfo;
    }

    public AccIdentifierInformation getIdentifierInformation() {
        return mIdentifierInfo;
    }

    // ------------------------------------------------ SAPComboBoxI

    public void setHighlighted(boolean highlighted) {
        if (mHighlighted != highlighted) {
            mHighlighted = highlighted;
            repaint();
        }
    }

    public boolean isHighlighted() {
        return mHighlighted;
    }

    public void setRequired(boolean required) {
        if (mRequired != required) {
            mRequired = required;
            repaint();
        }
    }

    public boolean isRequired() {
        return mRequired;
    }

    public void setRecommended(boolean recommended) {
        if (mRecommended != recommended) {
            mRecommended = recommended;
            repaint();
        }
    }

    public boolean isRecommended() {
        return mRecommended;
    }

    /**
     * A combo box that is not changeable shows its value but keeps it; the look and feel shows it
     * as read only.
     */
    public void setChangeable(boolean changeable) {
        // Unlike the other flags, this one repaints even when the value does not change.
        // firePropertyChange itself drops an event whose old and new values are equal.
        boolean old = mChangeable;
        mChangeable = changeable;
        firePropertyChange("changeable", old, changeable);
        repaint();
    }

    public boolean isChangeable() {
        return mChangeable;
    }

    // ------------------------------------------------ selection and Personas

    public Object getOldSelectedItem() {
        return mOldSelectedItem;
    }

    public void setOldSelectedItem(Object item) {
        mOldSelectedItem = item;
    }

    public boolean isPersonasScriptActive() {
        return mPersonasScriptActive;
    }

    public void setPersonasScriptActive(boolean active) {
        mPersonasScriptActive = active;
    }

    /**
     * Starts the Personas on select script of the model for the current selection, if it has
     * one, and marks the script as active while it runs.
     */
    public void setPersonasScriptActiveOnDemand() {
        if (getModel() instanceof SAPComboBoxModel) {
            // The flag follows the return value, so it is cleared again when the model starts no
            // script for the selection.
            setPersonasScriptActive(((SAPComboBoxModel) getModel()).firePersonasOnSelectEvent());
        }
    }

    /**
     * Returns whether a change of the selection is sent to the server at once.
     */
    public boolean isFlushing() {
        // Models other than GuiComboBox never count as flushing.
        return (getModel() instanceof GuiComboBox) && ((GuiComboBox) getModel()).isFlushing();
    }

    /**
     * Locks the events of the model while the look and feel moves the selection by pages.
     */
    public void setEventLockedFlag(boolean locked) {
        // The call is ignored for models other than GuiComboBox.
        if (getModel() instanceof GuiComboBox) {
            ((GuiComboBox) getModel()).setEventLockedFlag(locked);
        }
    }

    /**
     * Returns the size for the popup list: as wide as the combo box; the look and feel sets the
     * height from the number of rows.
     */
    public Dimension getPopupSize() {
        return new Dimension(getWidth(), 0);
    }

    public boolean isRendererSelected() {
        return mRendererSelected;
    }

    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleSAPComboBoxRenderer();
        }
        return accessibleContext;
    }

    /**
     * Accessible context whose name and description come from the SAP context dispatcher.
     */
    protected class AccessibleSAPComboBoxRenderer extends AccessibleJComboBox {

        public String getAccessibleName() {
            // The Swing name is passed as the fallback, and the undefined dispatcher returns it
            // unchanged.
            return AccSAPContextDispatcherFactory.getInstance().getAccName("AccSAP.Combobox",
                SAPComboBoxRenderer.this, super.getAccessibleName());
        }

        public String getAccessibleDescription() {
            return AccSAPContextDispatcherFactory.getInstance().getAccDescription("AccSAP.Combobox",
                SAPComboBoxRenderer.this, super.getAccessibleDescription());
        }
    }

    // ------------------------------------------------ TableCellRenderer

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        // Recorded before the null check, so isRendererSelected reflects this cell even when the
        // cell is hidden.
        mRendererSelected = isSelected;
        if (value != null) {
            // Any non-null value must be a GuiEditableComponentI, or this cast throws.
            GuiEditableComponentI obj = (GuiEditableComponentI) value;
            // The same component renders every cell, so each call must set it up again from the
            // cell.
            obj.setupComponent(this);
            setVisible(obj.isVisible());
        } else {
            // A null cell renders as an invisible component instead of showing the previous cell.
            setVisible(false);
        }
        return this;
    }

    // ------------------------------------------------ TableCellEditor

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column) {
        mRendererSelected = isSelected;
        if (value == null) {
            return null;
        }
        GuiEditableComponentI obj = (GuiEditableComponentI) value;
        // The cell is attached, told of the edit and given the focus listener before setup, so
        // endEdit below has something to undo.
        mEditableComponent = obj;
        obj.editorStarted(this);
        addFocusListener(mEditorFocusHandler);
        obj.setupComponent(this);
        // A hidden cell ends the edit at once. endEdit detaches the listener and tells the cell
        // the editor stopped.
        if (!obj.isVisible()) {
            endEdit();
            return null;
        }
        return this;
    }

    public Object getCellEditorValue() {
        // The editor component itself serves as the value.
        return this;
    }

    public boolean isCellEditable(EventObject anEvent) {
        return true;
    }

    public boolean shouldSelectCell(EventObject anEvent) {
        // Starting an edit never changes the table selection.
        return false;
    }

    public boolean isFocusOwner() {
        // While editing is ending, the editor reports that it has no focus.
        return !stopCellEditing && super.isFocusOwner();
    }

    protected void endEdit() {
        if (mEditableComponent != null) {
            // Sends the cell a focus loss with a null event. The handler skips its table check for
            // null, which also ends the recursion through stopCellEditing.
            mEditorFocusHandler.focusLost(null);
            removeFocusListener(mEditorFocusHandler);
            // mEditableComponent is cleared last, so the focusLost call above still reaches the
            // cell.
            mEditableComponent.editorStopped(this);
            mEditableComponent = null;
        }
    }

    public boolean stopCellEditing() {
        // Editing ends before the listeners hear of it. The flag covers both steps.
        stopCellEditing = true;
        endEdit();
        fireEditing(true);
        stopCellEditing = false;
        // A stop is always accepted.
        return true;
    }

    public void cancelCellEditing() {
        stopCellEditing = true;
        endEdit();
        fireEditing(false);
        stopCellEditing = false;
    }

    public void addCellEditorListener(CellEditorListener l) {
        listenerList.add(CellEditorListener.class, l);
    }

    public void removeCellEditorListener(CellEditorListener l) {
        listenerList.remove(CellEditorListener.class, l);
        // Removing any listener also ends an edit that is running.
        endEdit();
    }

    private void fireEditing(boolean stopped) {
        Object[] listeners = listenerList.getListenerList();
        // Swing's listener list stores class and listener in alternating slots, so the loop steps
        // by 2, from the last pair to the first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == CellEditorListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                if (stopped) {
                    ((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
                } else {
                    ((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
                }
            }
        }
    }

    /**
     * Forwards focus changes to the edited cell and stops editing when the focus moves into
     * another table container.
     */
    private class EditorFocusHandler implements FocusListener {

        public void focusGained(FocusEvent e) {
            if (mEditableComponent != null) {
                mEditableComponent.focusGained(e);
            }
        }

        public void focusLost(FocusEvent e) {
            if (mEditableComponent != null) {
                mEditableComponent.focusLost(e);
            }
            // Editing goes on when the focus moves to an SAPTable or the event is null. Otherwise
            // it stops only when the focus enters a different table container that is not null.
            if (e != null && !(e.getOppositeComponent() instanceof SAPTable)) {
                SAPFocusContainerI ctc = DefaultTableActions.getTableContainer(e.getComponent());
                SAPFocusContainerI otc = DefaultTableActions.getTableContainer(e.getOppositeComponent());
                if (ctc != otc && otc != null) {
                    stopCellEditing();
                }
            }
        }
    }
}
