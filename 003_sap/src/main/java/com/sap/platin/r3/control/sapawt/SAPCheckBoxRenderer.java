package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * One instance serves as both renderer and editor for every checkbox cell, so its state is
 * reconfigured on each call and the edited cell is tracked in mEditableComponent.
 */
public class SAPCheckBoxRenderer extends SAPCheckBox
  implements TableCellRenderer, TableCellEditor, PropertyChangeListener {

  public static final String __PerforceId2 = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPCheckBoxRenderer.java#7 $";

  // Used to hold a reference to the current edited component
  protected GuiEditableComponentI mEditableComponent = null;

  // The editor's focus handler
  protected FocusListener mEditorFocusHandler = null;

  /**
   * True only while stopCellEditing or cancelCellEditing runs, so isFocusOwner reports false
   * during that window.
   */
  private boolean stopCellEditing = false;

  /**
   * Creates a new <code>SAPCheckBoxRenderer</code> instance.
   *
   */
  public SAPCheckBoxRenderer() {
      // The component listens to its own property changes so that a change of the "isTextCut"
      // client property can switch tooltip registration.
      addPropertyChangeListener(this);

      // Create inner class instance to handle focus routing
      // for this editor component
      mEditorFocusHandler = new EditorFocusHandler();
  }

  /**
   * Sets the gap between icon and text.
   *
   */
  public void setIconTextGap(int value) {
    super.setIconTextGap(value);
  }

  public Component getTableCellRendererComponent(JTable source,
          Object value,
          boolean isSelected,
          boolean  hasFocus,
          int row, int column) {

    // Enabled and visible state may have been cleared by a previous null cell; each call must
    // restore it before the value configures the component.
    setEnabled(true);
    setRendererSelected(isSelected);
    // Table context
    setContext(2);
    // Render component using its renderer
    if (value != null) {
      // Any non-null value must be a GuiEditableComponentI, otherwise this cast throws
      // ClassCastException.
      GuiEditableComponentI obj = (GuiEditableComponentI) (value);
      // Make sure text is not displayed in case of render is invisible
      if (isVisible() == false)
          setText(""); 
      obj.setupComponent(this);
      if (T.race("SCR"))
	T.race("SCR", 
             "Start Renderer at " + row + ", " + column);
    } else {
      // If value is null use one blank line
      if (T.race("SCR"))
	T.race("SCR", 
             "Start Renderer at " + row + ", " + column + "which is null");
      // A null value leaves the cell blank, hidden and disabled, so nothing from the previously
      // rendered cell shows through.
      setText("");
      setVisible(false);
      setEnabled(false);
    }
    return this;
  }

  public Component getTableCellEditorComponent(JTable source,
          Object value,
          boolean isSelected,
           int row, int column) {

    setEnabled(true);
    setRendererSelected(isSelected);
    // Table context
    setContext(2);

    // Render component using its renderer
    if (value != null) {
      GuiEditableComponentI obj = (GuiEditableComponentI) value;
      // Remembered so that endEdit can later detach the listeners and report editorStopped to the
      // same component.
      mEditableComponent = obj;
      // Editing starts, and listeners are attached, before setupComponent runs, so property events
      // fired during setup already reach the edited component.
      obj.editorStarted(this);
      attachListeners(obj);
      obj.setupComponent(this);
      // Make sure text is not displayed in case of render is invisible
      if (isVisible() == false)
          setText(""); 
      if (T.race("SCR"))
	T.race("SCR", 
             "Start Editor at " + row + ", " + column);
    } else {
      // If value is null use one blank line
      if (T.race("SCR"))
	T.race("SCR", 
             "Start editor at " + row + ", " + column + "which is null");
      // Unlike a non-null value, a null value never sets mEditableComponent, so endEdit has
      // nothing to release for this cell.
      setText("");
      setVisible(false);
      setEnabled(false);
    }
    return this;
  }


  //------------------------------------------------------------------
  // Helpers to connect and disconnect the mouse, focus and action
  // listeners of the edited component
  //------------------------------------------------------------------

  private void attachListeners(GuiVComponentI c) {
    // Listen for focus events
    addFocusListener(mEditorFocusHandler);
   
    // Listen for mouse events
    addMouseListener(c);
    if (T.race("CBR"))
      T.race("CBR", 
           "GuiCheckBox.addMouseListener: row=" + 
            c.getGuiBounds().y + 
            " , col=" +
            c.getGuiBounds().x);
    
    // Listen for action events
    if (c instanceof ActionListener) {
      ActionListener al = (ActionListener)c;
      addActionListener(al);
      if (T.race("CBR"))
	T.race("CBR", 
	   "GuiCheckBox.addActionListener: row=" + 
	    c.getGuiBounds().y + 
	    " , col=" +
	    c.getGuiBounds().x);
    }
  }

  /**
   * Mirror of attachListeners; it must remove exactly what that method added, or the shared
   * component keeps notifying a component that is no longer edited.
   */
  private void detachListeners(GuiVComponentI c) {
    // Stop listening for focus events
    removeFocusListener(mEditorFocusHandler);
    
     // Stop listening for mouse events
    removeMouseListener(c);
    if (T.race("CBR"))
	  T.race("CBR", 
               "GuiCheckBox.removeMouseListener: row=" + 
	       c.getGuiBounds().y + 
	       " , col=" +
	       c.getGuiBounds().x);
    
    // Stop listening for action events
    if (c instanceof ActionListener) {
      removeActionListener((ActionListener)c);
      if (T.race("CBR"))
	T.race("CBR", 
               "GuiCheckBox.removeActionListener: row=" + 
	       c.getGuiBounds().y + 
	       " , col=" +
	       c.getGuiBounds().x);
    }
  }


  /**
   * Adds a listener to the list that's notified when the editor
   * stops, or cancels editing.
   *
   * @param  l  the CellEditorListener
   */
  public void addCellEditorListener(CellEditorListener l) {
    listenerList.add(CellEditorListener.class, l);
  }

  /**
   * Removes a listener from the list that's notified when the editor
   * stops, or cancels editing.
   *
   * @param  l  the CellEditorListener
   */

  public void removeCellEditorListener(CellEditorListener l) {
    listenerList.remove(CellEditorListener.class, l);
    // Removing a cell editor listener also ends any edit in progress, which detaches the edited
    // component's listeners.
    endEdit();
  }

  /**
   * Returns the value contained in the editor.
   * @return the value contained in the editor
   */
  public Object getCellEditorValue() {
    // The editor value is the component itself; the edited component has already received its
    // changes through the attached listeners.
    return this;
  }

  /**
   * Asks the editor if it can start editing using <code>anEvent</code>.
   * <code>anEvent</code> is in the invoking component's coordinate system.
   * @param anEvent the event the editor should use to consider whether to
   * begin editing or not
   * @return true if editing can be started
   */
  public boolean isCellEditable(EventObject anEvent) {
    return true;
  }

  /**
   * Returns false to indicate that the editing cell should not be selected.
   *
   * @param   anEvent  the event the editor should use to consider whether to
   *			cell for editing should be selected or not
   * @return  false
   * @see: isCellEditable
   */

  public boolean shouldSelectCell(EventObject anEvent) {
    // Clicking a checkbox cell to edit it does not change the table selection.
    return false;
  }

 /**
  * Used to determine which component really has the focus.
  * While editing is being stopped or canceled this component
  * does not report itself as focus owner, so that the table
  * does not treat the cell editor as still active.
  */
 public boolean isFocusOwner () {
   if (stopCellEditing) {
	   return false;
   }
   return super.isFocusOwner(); 
 }
  
  /**
   * Does nothing when no edit is active, so repeated stop or cancel calls are harmless.
   */
  protected void endEdit() {
    if (mEditableComponent != null) {
      // Finish off any unhandled focus events
      // and detach listeners, then tell the gui that the editing has
      // stopped.
      mEditorFocusHandler.focusLost(null);
      detachListeners(mEditableComponent);
      mEditableComponent.editorStopped(this);
      mEditableComponent = null;
    }
  }

  /**
   * Tells the editor to stop editing and accept any partially edited
   * value as the value of the editor.
   *
   * @return  always true
   */
  public boolean stopCellEditing() {
    // Set before endEdit and cleared only after the listeners are notified, so the table never
    // sees this component as focus owner while it tears the editor down.
    stopCellEditing = true;
    endEdit();
    if (T.race("SBR"))
	  T.race("SBR", "Editing stopped");
    fireEditingStopped();
    stopCellEditing = false;
    return true;
  }

  /**
   * Tells the editor to cancel editing and not accept any partially
   * edited value.
   */
  public void cancelCellEditing() {
    // Same bracketing as stopCellEditing, so listeners see the editor as no longer focused while
    // cancelation is reported.
    stopCellEditing = true;
    endEdit();
    if (T.race("SBR"))
	  T.race("SBR", "Editing canceled");
    fireEditingCanceled();
    stopCellEditing = false;
  }


  /**
   * Notify all listeners that have registered interest for
   * notification on this event type.  The event instance
   * is lazily created.
   *
   * @see EventListenerList
   */
  protected void fireEditingStopped() {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2) {
      // The list holds alternating class/listener pairs, hence the step of 2; index i is the class
      // and i+1 is the listener.
      if (listeners[i]==CellEditorListener.class) {
	// Lazily create the event:
	if (changeEvent == null)
	  changeEvent = new ChangeEvent(this);
	((CellEditorListener)listeners[i+1]).editingStopped(changeEvent);
      }
    }
  }

  /**
   * Notify all listeners that have registered interest for
   * notification on this event type.  The event instance
   * is lazily created.
   *
   * @see EventListenerList
   */
  protected void fireEditingCanceled() {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2) {
      if (listeners[i]==CellEditorListener.class) {
	// Lazily create the event:
	if (changeEvent == null)
	  changeEvent = new ChangeEvent(this);
	((CellEditorListener)listeners[i+1]).editingCanceled(changeEvent);
      }
    }
  }

  // Inner class to route focus events to renderer
  private class EditorFocusHandler implements FocusListener {
    
    public void focusGained(FocusEvent e) {
      if (T.race("TFOCUS"))
        T.race("TFOCUS", "SAPCheckBoxRenderer gained focus");
      if (mEditableComponent != null)
        mEditableComponent.focusGained(e);
    }

    /**
     * endEdit calls this with a null event only to forward the lost focus, and the null skips the
     * table container check below.
     */
    public void focusLost(FocusEvent e) {
        if(T.race("TFOCUS")) 
        {
            T.race("TFOCUS","SAPCheckBoxRenderer lost focus");
        }
        if(mEditableComponent != null) 
        {
            mEditableComponent.focusLost(e);
        }

        // Watch for the table loosing focus - if it goes to something other
        // than the table itself, then stop the editing

        /* Check if the event was not null and not to the table.
         * The table is taken into consideration as focus sometime may go to a
         * a totally unrelated component but would returning
         * the table itself as the opposite component.
         */
        if (e != null && !(e.getOppositeComponent() instanceof SAPTable)) {
            Component source = e.getComponent();
            Component opposite = e.getOppositeComponent();
            SAPFocusContainerI ctc = DefaultTableActions.getTableContainer(source);
            SAPFocusContainerI otc = DefaultTableActions.getTableContainer(opposite);
            
            // Editing stops only when focus moves into another, known table container; a null
            // opposite container or the same container keeps the edit alive.
            if (ctc != otc && otc != null) {
                stopCellEditing();
            }
        }
    }
  }

    /**
     * Adds support for adding tooltip to the Component if its content is cut
     * @param evt the property change event
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Only the transitions from null to TRUE and from TRUE to null change registration, since
        // null is the property's default.
        if("isTextCut".equals(evt.getPropertyName()))
        {
            // null is the default value
            if(evt.getOldValue() == null && Boolean.TRUE.equals(evt.getNewValue()))
            {
                ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
                toolTipManager.registerComponent(this);
            }
            // Unregister only when there is no plain tooltip text left, otherwise an existing
            // tooltip would stop showing.
            if(Boolean.TRUE.equals(evt.getOldValue()) && evt.getNewValue() == null && super.getToolTipText() == null)
            {
                ToolTipManager.sharedInstance().unregisterComponent(this);
            }
        }
    }

    /**
     * Return text for the tooltip if the content is cut
     * @return text for the tool tip combined with the component text
     */
    public String getToolTipText()
    {
        if(Boolean.TRUE.equals(getClientProperty("isTextCut")))
        {
            // While text is cut, the tooltip also carries the full component text.
            return GuiUtilities.composeTooltipTextAndUiText(super.getToolTipText(), getText());
        }
        return super.getToolTipText();
    }


}
