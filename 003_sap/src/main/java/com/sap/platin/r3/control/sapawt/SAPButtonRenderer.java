package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.control.accessibility.AccIdentifierInformation;
import com.sap.platin.r3.control.accessibility.AccSAPMultiLabelRepresentative;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.plaf.ColorUIResource;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * CellRenderer for CFWButtons (CFWImageButton or CFWButton depending on the style)
 * The renderer is also used as editor.
 */
public class SAPButtonRenderer extends SAPButton implements TableCellRenderer, TableCellEditor,
                                                       SAPEditorComponentI, PropertyChangeListener {

    /**
     * Holds a version-control identifier string; nothing in this class reads it.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPButtonRenderer.java#20 $";

    // The component currently used as editor
    protected GuiEditableComponentI mEditableComponent = null;

    // Focus handler, cares for requesting focus for editor
    protected FocusListener mEditorFocusHandler = null;

    private String mAccessibleTooltip = null;

    private String mDefaultTooltip = null;

    private KeyStroke mAccelerator = null;

    // Flag to report no focus ownership while editing is being stopped or canceled
    private boolean stopCellEditing = false;

    private AccIdentifierInformation mIdentifierInfo;

    private URL mBackgroundImageUrl;

    private int mImagePosition;

    private int mImageMode;

    public SAPButtonRenderer() {
        addPropertyChangeListener(this);
        // Needed for editor to listen to focus
        mEditorFocusHandler = new EditorFocusHandler();
    }

    /* Implements TableCellRenderer */

    /**
     * Returns the component used for drawing the cell.  This method is
     * used to configure the renderer appropriately before drawing.
     *
     * @param table      the <code>JTable</code>
     *                   that is asking the renderer to draw; can be <code>null</code>
     * @param value      the value of the cell to be rendered.  It is
     *                   up to the specific renderer to interpret
     *                   and draw the value.  For example, if
     *                   <code>value</code>
     *                   is the string "true", it could be rendered as a
     *                   string or it could be rendered as a check
     *                   box that is checked.  <code>null</code> is a
     *                   valid value
     * @param isSelected true if the cell is to be rendered with the
     *                   selection highlighted; otherwise false
     * @param hasFocus   if true, render cell appropriately.  For
     *                   example, put a special border on the cell, if
     *                   the cell can be edited, render in the color used
     *                   to indicate editing
     * @param row        the row index of the cell being drawn.  When
     *                   drawing the header, the value of
     *                   <code>row</code> is -1
     * @param column     the column index of the cell being drawn
     * @return the component used for drawing the cell
     * @see JTable
     * @see AbstractCellEditor
     * @see DefaultTableCellRenderer
     */
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row, int column) {
        // The single instance is shared across cells, so enabled state and selection are reset on
        // every call before the value configures it.
        setEnabled(true);
        setRendererSelected(isSelected);
        if (value != null) {
            GuiEditableComponentI obj = ((GuiEditableComponentI)value);
            obj.setupComponent(this);
            // An invisible value clears text and icon and disables the button so earlier content
            // cannot appear through disabled rendering.
            if (!obj.isVisible()) {
                // When the renderer is empty ensure privacy,
                // avoid that privacy data can be shown through disabled text.
                setText("");

                setEnabled(false);
                setIcon(null);
            }
            setVisible(obj.isVisible());

            if (com.sap.platin.trace.T.race("SBR")) {
                com.sap.platin.trace.T.race("SBR", "Start Renderer at " + row + ", " + column);
            }
        } else {
            setVisible(false);
            setText("");
            setIcon(null);
            setEnabled(false);
        }
        boolean rollOver = false;
        // Rollover is shown only on the cell stored in the table's "rollOverCell" property, whose
        // x is the column and y the row; the table must not be null here.
        Point currentCell = (Point) table.getClientProperty("rollOverCell");
        rollOver = ((currentCell != null) && ((currentCell.x == column) && (currentCell.y == row)));
        getModel().setRollover(rollOver);
        return this;
    }

    // We do NOT listen to mouse to start editing
    /* Implements TableCellEditor */
    /**
     * Sets an initial <code>value</code> for the editor.  This will cause
     * the editor to <code>stopEditing</code> and lose any partially
     * edited value if the editor is editing when this method is called. <p>
     *
     * Returns the component that should be added to the client's
     * <code>Component</code> hierarchy.  Once installed in the client's
     * hierarchy this component will then be able to draw and receive
     * user input.
     *
     * @param table      the <code>JTable</code>
     *                   that is asking the editor to edit; can be <code>null</code>
     * @param value      the value of the cell to be edited; it is
     *                   up to the specific editor to interpret
     *                   and draw the value.  For example, if value is
     *                   the string "true", it could be rendered as a
     *                   string or it could be rendered as a check
     *                   box that is checked.  <code>null</code>
     *                   is a valid value
     * @param isSelected true if the cell is to be rendered with
     *                   highlighting
     * @param row        the row of the cell being edited
     * @param column     the column of the cell being edited
     * @return the component for editing
     */
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column) {
        setEnabled(true); // To enable tab/focus
        setRendererSelected(isSelected);
        if (value != null) {
            GuiEditableComponentI obj = ((GuiEditableComponentI)value);
            // Remembered so focus events, editorStopped and listener removal reach this component.
            mEditableComponent = obj; // Remember for focus

            //To set the edited row and column
            obj.editorStarted(this);

            attachListeners(obj);
            obj.setupComponent(this);
            if (!obj.isVisible()) {
                // Returning null for an invisible value means no editor is installed, although
                // isCellEditable reports true.
                endEdit();
                return null; // If we do not return null we must override isCellEditable
            }
            if (com.sap.platin.trace.T.race("SBR")) {
                com.sap.platin.trace.T.race("SBR", "Start Editor at " + row + ", " + column);
            }
            return this;
        } else {
            if (com.sap.platin.trace.T.race("SBR")) {
                com.sap.platin.trace.T.race("SBR", "Start Editor at " + row + ", " + column + "which is null");
            }
            return null;
        }

    }

    private void attachListeners(GuiVComponentI c) {
        // Listener to know when focus gets back to us
        addFocusListener(mEditorFocusHandler);
        // We have to add explicit ActionListeners, a.k.a. Commanders
        if (c instanceof ActionListener) {
            addActionListener((ActionListener)c);
        }
    }

    private void detachListeners(GuiVComponentI c) {
        removeFocusListener(mEditorFocusHandler);
        if (c instanceof ActionListener) {
            removeActionListener((ActionListener)c);
        }
    }

    /**
     * Adds a <code>CellEditorListener</code> to the listener list.
     *
     * @param l the new listener to be added
     */
    public void addCellEditorListener(CellEditorListener l) {
        listenerList.add(CellEditorListener.class, l);
    }

    /**
     * Removes a <code>CellEditorListener</code> from the listener list.
     *
     * @param l the listener to be removed
     */
    public void removeCellEditorListener(CellEditorListener l) {
        listenerList.remove(CellEditorListener.class, l);
        // Removing a cell editor listener also ends the current edit.
        endEdit();
    }

    /**
     * Returns the value contained in the editor.
     *
     * @return the value contained in the editor
     */
    public Object getCellEditorValue() {
        // The editor itself is the value, since the editable component is configured directly on
        // this button.
        return this;
    }

    /**
     * Returns whether the cell is editable.
     *
     * @param anEvent the event that is firing the editing
     * @return true
     */
    public boolean isCellEditable(java.util.EventObject anEvent) {
        return true;
    }

    /**
     * Returns false to indicate that the editing cell should not be selected.
     *
     * @param anEvent the event that is firing the editing
     * @return false
     */
    public boolean shouldSelectCell(java.util.EventObject anEvent) {
        return false;
    }

    public boolean isFocusOwner() {
        if (stopCellEditing) {
            return false;
        } else {
            return super.isFocusOwner();
        }
    }

    protected void endEdit() {
        if (mEditableComponent != null) {
            // Passing a null event forwards focus loss to the component but skips the
            // table-container check in the handler.
            mEditorFocusHandler.focusLost(null);
            detachListeners(mEditableComponent);
            mEditableComponent.editorStopped(this);
            mEditableComponent = null;
        }
    }

    /**
     * Tells the editor to stop accepting edits and commanding the result.
     *
     * @return true
     */
    public boolean stopCellEditing() {
        // The flag must be set before listeners are detached and notified so focus queries during
        // shutdown report no ownership; it is cleared afterwards.
        stopCellEditing = true;
        endEdit();
        if (com.sap.platin.trace.T.race("SBR")) {
            com.sap.platin.trace.T.race("SBR", "Editing stopped");
        }
        fireEditingStopped();
        stopCellEditing = false;
        return true;
    }

    /**
     * Tells the editor to cancel editing and not accept any partially
     * edited value.
     */
    public void cancelCellEditing() {
        // Same flag protocol as stopCellEditing.
        stopCellEditing = true;
        endEdit();
        if (com.sap.platin.trace.T.race("SBR")) {
            com.sap.platin.trace.T.race("SBR", "Editing canceled");
        }
        fireEditingCanceled();
        stopCellEditing = false;
    }


    /**
     * Notify all listeners that have registered interest for
     * notification on this event type.  The listener list is processed
     * last to first.
     *
     * @see EventListenerList
     */
    protected void fireEditingStopped() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            // The listener list holds class and listener pairs, so the loop steps by two from the
            // end.
            if (listeners[i] == CellEditorListener.class) {
                // Lazily create the event:
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener)listeners[i + 1]).editingStopped(changeEvent);
            }
        }
    }

    /**
     * Notify all listeners that have registered interest for
     * notification on this event type.  The listener list is processed
     * last to first.
     *
     * @see EventListenerList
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
     * Resets the SAPButtonRenderer to its initial values.
     */
    public void reset() {
        super.reset();

        mAccelerator = null;
        mAccessibleTooltip = null;
        mDefaultTooltip = null;

        // Only colors set explicitly are cleared; look-and-feel defaults stay.
        if (!(getBackground() instanceof ColorUIResource)) {
            setBackground(null);
        }

        if (!(getForeground() instanceof ColorUIResource)) {
            setForeground(null);
        }

        setBackgroundImageUrl(null, -1, -1);

        setPreferredSize(null);
        setMaximumSize(null);
        setMinimumSize(null);

        putClientProperty("isTextCut", null);
    }

    /**
     * Sets the tooltip text, extended by the accelerator key if one is set.
     * @param text Text from server.
     */
    public void setToolTipText(String text) {
        KeyStroke accelerator = getAcceleratorKeyStroke();
        // A changeable button with an accelerator but no text still gets a tooltip showing the
        // key.
        if ((text == null) && accelerator != null && isChangeable()) {
            text = "";
        }
        if (text != null && accelerator != null ) {
            // Appends the key, e.g. " (Ctrl F5)", or " (F5)" when no modifiers are set.
            String textToAdd = " (" + (accelerator.getModifiers() == 0 ? "" : KeyEvent.getModifiersExText(accelerator.getModifiers()) + " ")
                                                     + KeyEvent.getKeyText(accelerator.getKeyCode()) + ")";
            if (text.endsWith("</html>")) {
                // For HTML text the suffix goes before the closing tag; 7 is the length of
                // "</html>".
                text = text.substring(0, text.length() - 7) + textToAdd + "</html>";
            } else {
                text = text + textToAdd;
            }
        }

        super.setToolTipText(text);
    }

    /**
     * Returns the tooltip text.
     */
    public String getToolTipText() {
        // When the text is cut off, the visible text is combined with the tooltip.
        if (Boolean.TRUE.equals(getClientProperty("isTextCut")) ) {
            return GuiUtilities.composeTooltipTextAndUiText(super.getToolTipText(), getText());
        } else {
            return super.getToolTipText();
        }
    }

    /**
     * Returns the accessible tooltip text.
     */
    public String getAccessibleToolTipText() {
        return mAccessibleTooltip;
    }

    /**
     * Sets the accessible tooltip text.
     */
    public void setAccessibleToolTipText(String tooltip) {
        mAccessibleTooltip = tooltip;
    }

    /**
     * Returns the default tooltip text.
     */
    public String getDefaultToolTipText() {
        return mDefaultTooltip;
    }

    /**
     * Sets the default tooltip text.
     */
    public void setDefaultToolTipText(String tooltip) {
        mDefaultTooltip = tooltip;
    }

    public KeyStroke getAcceleratorKeyStroke() {
        return mAccelerator;
    }

    public void setAcceleratorKeyStroke(KeyStroke accelerator) {
        mAccelerator = accelerator;
    }

    public void setSpecialIdentifiers(Component leftIdentifier, Component rightIdentifier) {
        AccSAPMultiLabelRepresentative.setupSpecialRelations(this, leftIdentifier, rightIdentifier);
    }

    public void setExtendedIdentifiers(ArrayList<Component> labeledByList) {
        AccSAPMultiLabelRepresentative.setupRelations(this, labeledByList);
    }

    /**
     * Receive all information needed to describe this component.
     * @param identifierInfo
     */
    public void setIdentifierInformation(AccIdentifierInformation identifierInfo) {
        mIdentifierInfo = identifierInfo;
    }

    public AccIdentifierInformation getIdentifierInformation() {
        return mIdentifierInfo;
    }

    protected String getComponentKey() {
        String ret = null;
        // Only system toolbar items get a specific key chosen by their icon name; everything else
        // uses the inherited key.
        if ("ToolBarChild".equals(getClientProperty("flavour"))) {
            // Handle icon-mapping for item in system toolbar
            Object iconName = getClientProperty("iconName");
            if ("f_okay".equals(iconName)) {
                ret = "AccSAP.ToolBar.SYSTEM.OKCODEBUTTON";
            } else if ("f_save".equals(iconName)) {
                ret = "AccSAP.ToolBar.SYSTEM.SAVEBUTTON";
            } else if ("f_back".equals(iconName)) {
                ret = "AccSAP.ToolBar.SYSTEM.BACKBUTTON";
            } else if ("f_endt".equals(iconName)) {
                ret = "AccSAP.ToolBar.SYSTEM.ENDBUTTON";
            } else if ("f_canc".equals(iconName)) {
                ret = "AccSAP.ToolBar.SYSTEM.CANCELBUTTON";
            } else if ("f_prnt".equals(iconName)) {
                ret = "AccSAP.ToolBar.SYSTEM.PRINTBUTTON";
            } else if ("b_srch".equals(iconName)) {
                ret = "AccSAP.ToolBar.SYSTEM.FINDBUTTON";
            } else if ("b_srcc".equals(iconName)) {
                ret = "AccSAP.ToolBar.SYSTEM.FINDNEXTBUTTON";
            } else if ("f_fstp".equals(iconName)) {
                ret = "AccSAP.ToolBar.SYSTEM.FIRSTPAGEBUTTON";
            } else if ("f_prvp".equals(iconName)) {
                ret = "AccSAP.ToolBar.SYSTEM.PREVPAGEBUTTON";
            } else if ("f_nxtp".equals(iconName)) {
                ret = "AccSAP.ToolBar.SYSTEM.NEXTPAGEBUTTON";
            } else if ("f_lstp".equals(iconName)) {
                ret = "AccSAP.ToolBar.SYSTEM.LASTPAGEBUTTON";
            } else if ("f_help".equals(iconName)) {
                ret = "AccSAP.ToolBar.SYSTEM.HELPBUTTON";
            }
        }
        if (ret == null) {
            ret = super.getComponentKey();
        }
        return ret;
    }



    // FocusListener
    // ------------------------------------------------

    /**
     * Forwards focus changes to the editable component and stops editing
     * when the focus moves into another table container.
     */
    private class EditorFocusHandler implements FocusListener {

        public void focusGained(FocusEvent e) {
            if (com.sap.platin.trace.T.race("TFOCUS")) {
                com.sap.platin.trace.T.race("TFOCUS", "SAPButtonRenderer gained focus");
            }
            if (mEditableComponent != null) {
                mEditableComponent.focusGained(e);
            }
        }

        public void focusLost(FocusEvent e) {
            if (com.sap.platin.trace.T.race("TFOCUS")) {
                com.sap.platin.trace.T.race("TFOCUS", "SAPButtonRenderer lost focus");
            }
            if (mEditableComponent != null) {
                // Notify editable component that focus is lost
                mEditableComponent.focusLost(e);
            }
            // Check for focus going to a component other than a table
            if (e != null && !(e.getOppositeComponent() instanceof SAPTable)) {
                Component source = e.getComponent();
                Component opposite = e.getOppositeComponent();
                SAPFocusContainerI ctc = DefaultTableActions.getTableContainer(source);
                SAPFocusContainerI otc = DefaultTableActions.getTableContainer(opposite);
                // Editing stops only when focus enters a different table container; moving within
                // the same one or outside any container keeps it.
                if (ctc != otc && otc != null) {
                    // Stop editing only if focus moves into another table container
                    stopCellEditing();
                }
            }
        }
    }

    public void setBackgroundImageUrl(URL url, int Position, int mode) {
        // Only the URL is stored; the position and mode arguments are ignored here.
        mBackgroundImageUrl = url;
    }

    public URL getBackgroundImageUrl() {
        return mBackgroundImageUrl;
    }

    public void setBackgroundImagePosition(int pos) {
        mImagePosition = pos;
    }

    public void setBackgroundImageMode(int mode) {
        mImageMode = mode;
    }

    public int getBackgroundImagePosition() {
        return mImagePosition;
    }

    public int getBackgroundImageMode() {
        return mImageMode;
    }

    /**
     * Implements {@link PropertyChangeListener} interface.
     * Used to register buttons for tooltips (in {@link ToolTipManager#sharedInstance() tooltip manager})
     * so that it will update itself on mouse entered/moved events.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if ("isTextCut".equals(evt.getPropertyName())) {
            // Registers with the tooltip manager when "isTextCut" first becomes true so the
            // combined tooltip can show.
            if ((evt.getOldValue() == null) && Boolean.TRUE.equals(evt.getNewValue())) {
                ToolTipManager.sharedInstance().registerComponent(this);
            }
            // Unregisters only when the flag is cleared and no tooltip of its own remains, so a
            // real tooltip keeps working.
            if (Boolean.TRUE.equals(evt.getOldValue()) && (evt.getNewValue() == null) && (super.getToolTipText() == null)) {
                ToolTipManager.sharedInstance().unregisterComponent(this);
            }
        }
    }
}
