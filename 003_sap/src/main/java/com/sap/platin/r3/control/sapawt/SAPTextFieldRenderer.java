package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.control.GuiListElementEditorI;
import com.sap.platin.r3.control.GuiTextComponent;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * SAPTextField renderer used to render a SAPTable cell.
 *
 * @version $Revision: #9 $
 */
public class SAPTextFieldRenderer
  extends SAPTextField
  implements javax.swing.table.TableCellRenderer,
               javax.swing.table.TableCellEditor,
               GuiListElementEditorI
{
  /** Version control ID */
  public static final String __PerforceId2
    = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPTextFieldRenderer.java#9 $";

  protected static Border noFocusBorder;

  /** Change event strorage */
  protected transient ChangeEvent changeEvent = null;
  // The GuiEditableComponent currently beeing edited.
  protected GuiEditableComponentI mEditableComponent = null;
  // Listener used to add and remove events of the focus
  private FocusHandler mFocusHandler = null;
  // The listener for the caret events
  private GuiTextComponent.GuiTextComponentCaretListener mGuiCaretListener = null;
  // The listener for the document events
  private GuiTextComponent.GuiTextComponentDocumentListener mGuiDocumentListener = null;

  // Set while editing is being stopped or canceled.
  private boolean stopCellEditing = false;
  /**
   * Constructor for SAPTextFieldRenderer
   */
  public SAPTextFieldRenderer() {
    // Delegates to the String constructor, which already registers this as a property change
    // listener, so this instance ends up registered twice.
    this("");
    addPropertyChangeListener(this);
  }
  /**
   * Constructor for SAPTextFieldRenderer
   * @param value The string used as textfieldcontent
   */
  public SAPTextFieldRenderer(String value) {
    // The focus handler must exist before any editing starts, because attach, detach and endEdit
    // all use it without a null check.
    super(value);
    mFocusHandler = new FocusHandler();
    addPropertyChangeListener(this);
  }

  /**
   *
   * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)
   */
  public Component getTableCellRendererComponent(
    JTable table, Object value,
    boolean isSelected, boolean hasFocus,
    int row, int column)
  {
        // One instance renders every cell, so state left by the previous cell is reset before this
        // cell's value is applied.
        setEnabled(true);
        setRendererSelected(isSelected);
        if (value != null) {
            // A non-null value must implement GuiEditableComponentI; any other type throws
            // ClassCastException.
            GuiEditableComponentI obj = (GuiEditableComponentI) value;
            obj.setupComponent(this);
            // A hidden cell still gets configured, and then its text, icon and enabled state are
            // cleared so nothing stale shows through.
            if (! obj.isVisible()) {
                setText("");
                removeSapIcon();
                setEnabled (false);
            }
            setVisible (obj.isVisible());
            if (T.race("STFR")) {
                T.race("STFR", "Start Renderer at " + row +", " + column);
            }
        }
        else {
            if (T.race("STFR")) {
                T.race("STFR", "Start Renderer at " + row +", " + column + "which is null");
            }
            // A null value gives an empty, hidden, disabled cell.
            setVisible (false);
            setText("");
            setEnabled (false);
        }
        return this;
    }


    /**
   * Implementation of the javax.swing.table.TableCellEditor interface.
   * Prepares the SAPTextFieldRenderer for editing in the table and
   * attaches the listeners of the edited component.
   * @param table           The Table the cell belongs to
   * @param value           The value assigned to the cell
   * @param isSelected      Boolean indicating the selection state
   * @param row             The row number of the cell
   * @param column          The column number of the cell
   */
  public Component getTableCellEditorComponent(
    JTable table, Object value, boolean isSelected,
    int row, int column)
  {
        // Trace output only; it has no effect on the editor state.
        if (T.race("STFE")) {
            T.race("STFE", "Start Editor at " + row +", " + column);
        }
        if (T.race("STFE0"))
        {
            // With the STFE0 trace on, the call stack is printed to show who started editing.
            Exception e = new Exception();
            e.printStackTrace();
        }
        setEnabled(true);
        setRendererSelected(isSelected);

        if (null != value) {
            GuiEditableComponentI obj = (GuiEditableComponentI) value;
            // Remembered so that endEdit and the focus handler can reach the component being
            // edited; it is cleared again in endEdit.
            mEditableComponent = obj;
            // Start the editor of the render
            obj.editorStarted(this);
            // Setup the listeners.
            attachListeners(obj);
            // Now before the editor component is made visible set the contents.
            obj.setupComponent(this);

            // Same hidden-cell handling as in the renderer path.
            if (! obj.isVisible()) {
                setText("");
                removeSapIcon();
                setEnabled (false);
            }
            setVisible (obj.isVisible());

            // A read-only field shows the start of its text rather than wherever the caret was
            // left.
            if (! isEditable()) {
                setCaretPosition(0);
            }
        }
        else {
            if (T.race("STFR")) {
                T.race("STFR", "Start Renderer at " + row +", " + column + "which is null");
            }
            setVisible (false);
            setText("");
            setEnabled (false);
        }
    return this;
  }

  /**
   * This method is called in the even when a cell is to be put into edit
   * mode in a list (narrow table => lists)
   *
   * @param component the component to be edited
   * @return the editor component to be put in the cell
   */
  public Component getListElementEditorComponent(GuiVComponentI component) {
      if (T.race("STFE")) {
          T.race("STFE", "Start Editor");
      }
      setEnabled(true);
      // Unlike the table path, there is no null check here; a null or wrong-typed component fails
      // at once.
      GuiEditableComponentI obj = (GuiEditableComponentI) component;
      mEditableComponent = obj;
        
      // Start the editor of the render (set the visual representation)
      obj.editorStarted(this);
      // Setup the listeners.
      attachListeners(component);
      // Now before the editor component is made visible set the contents.
      component.setupComponent(this);
      // list context
      setContext(1);
      // The order is: start the editor, attach listeners, set the contents, then switch to list
      // context.
      return this;
  }

  /**
   * This method is called to remove the listElement renderer component
   * @param component the component whose editing ends
   */
  public void removeListElementEditorComponent(GuiVComponentI component)
  {
    // First remove the focus
    mFocusHandler.focusLost(null);
    // Detaches from the remembered component rather than the argument, so the two are expected to
    // be the same object.
    detachListeners(mEditableComponent);
    ((GuiEditableComponentI) component).editorStopped(this);
  }

  /**
   * The listeners of the edited component are moved onto this shared renderer for the length of
   * the edit. A component that is not a GuiTextComponent causes a ClassCastException here.
   */
  private void attachListeners(GuiVComponentI c) {
    // Setup the listeners. This has to be done because the
    // listeners are springing from the original GuiEditableComponent

    // This assumes that the component also implements KeyListener/MouseListener
    this.addKeyListener(c);

    this.addMouseListener(c);

    this.addFocusListener(mFocusHandler);

    // A new caret and document listener is made for each edit. detachListeners cleans them up and
    // clears them, so one edit does not leak into the next.
    mGuiCaretListener = new GuiTextComponent.GuiTextComponentCaretListener((GuiTextComponent) c, this);
    this.addGuiCaretListener(mGuiCaretListener);

    mGuiDocumentListener = new GuiTextComponent.GuiTextComponentDocumentListener((GuiTextComponent) c, this);
    this.addGuiDocumentListener(mGuiDocumentListener);
  }

  /**
   * Undoes attachListeners. The null checks make a second call harmless.
   */
  private void detachListeners(GuiVComponentI c) {
    this.removeKeyListener(c);

    this.removeMouseListener(c);

    this.removeFocusListener(mFocusHandler);

    if (mGuiCaretListener != null) {
      mGuiCaretListener.cleanup();
      this.removeGuiCaretListener(mGuiCaretListener);
      mGuiCaretListener = null;
    }

    if (mGuiDocumentListener != null) {
      mGuiDocumentListener.cleanup();
      this.removeGuiDocumentListener(mGuiDocumentListener);
      mGuiDocumentListener = null;
    }
  }

  /**
   * Registers <EM>cellListener</EM> as listener for cell
   * editor events.
   *
   * @param cellListener    The object that want to listen to cell editor change events
   */
  public void addCellEditorListener(CellEditorListener cellListener) {
        // Listeners are stored in pairs of class and listener, the layout that fireEditingStopped
        // and fireEditingCanceled read back.
        listenerList.add(CellEditorListener.class, cellListener);
    }

  /**
   * Removes <EM>cellListener</EM> from the listener's list for cell editor
   * events.
   *
   * @param cellListener    The listener that don't want to be updated with cell editor change events anymore
   */
  public void removeCellEditorListener(CellEditorListener cellListener) {
    listenerList.remove(CellEditorListener.class, cellListener);
    // Removing a cell editor listener also ends any edit that is still running.
    endEdit();
  }

  // Implementation of javax.swing.CellEditor interface methods.

  /**
   * The cell we use do not hold a value.
   * Calls to this method return the renderer itself. The value of the cell editor is fetched from the mEditableComponent.
   *
   * @return this renderer
   */
  public Object getCellEditorValue() {
        // The value is read from the edited component, not from this editor.
        return this;
    }

  /**
   * Will return <EM>true</EM>.
   *
   * @return always true
   */
  public boolean isCellEditable(java.util.EventObject anEvent) {
    return true;
    }

  /**
   * Will return <EM>false</EM>.
   *
   * @return always false
   */
  public boolean shouldSelectCell(java.util.EventObject anEvent) {
    // Clicking to edit does not change the table selection.
    return false;
    }

    /**
     * @see Component#isFocusOwner()
     *
     */
    public boolean isFocusOwner() {
        // While editing is being stopped or canceled, report no focus so that focus-driven logic
        // does not act on the closing editor.
        if (stopCellEditing)
            return false;
        return super.isFocusOwner();
    }

    /**
     * Does nothing when no edit is active, so stop, cancel and listener removal can overlap
     * safely.
     */
    protected void endEdit() {
        if (mEditableComponent != null)
        {
            // The lost focus is pushed to the edited component before its listeners are taken
            // away.
            mFocusHandler.focusLost(null);
            detachListeners(mEditableComponent);
            mEditableComponent.editorStopped(this);
            mEditableComponent = null;
        }
    }

  /**
   * Tells the editor to stop editing and accept any partially edited value,
   * as the value may be requested with getValue.
   * <BR>Return true if editing was stopped; false otherwise.
   *
   * @return true if editing was stopped, else false
   */
  public boolean stopCellEditing() {
        // The flag is set before endEdit so that isFocusOwner returns false for the whole
        // teardown. It is not reset if a listener throws.
        stopCellEditing = true;
        // Editing always ends, so this method never reports a refused stop.
        endEdit();

        if (T.race("STFE")) {
            T.race("STFE", "Editing stopped");
        }
        // Listeners are notified only after the component has been detached.
        fireEditingStopped();
      stopCellEditing = false;
        return true;
    }

  /**
   * Tells the editor to cancel editing and to discard any partially
   * edited value.
   */
  public void cancelCellEditing() {
        // Same sequence as stopCellEditing, but fires a cancel instead.
        stopCellEditing = true;
        endEdit();

        if (T.race("STFE")) {
            T.race("STFE", "Editing canceled");
        }
        fireEditingCanceled();
      stopCellEditing = false;

    }

  // Implementation of javax.swing.event.CellEditorEvent interface methods.

  /**
   * Sends a ChangeEvent with the editors
   * source ereference to all it's ChangeListeners.
   */
  protected void fireEditingStopped() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Walks the list from the end in steps of two, reading each class entry at i and its
        // listener at i+1, so the most recently added listener is told first.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==CellEditorListener.class) {
                // The event is created lazily, once, and reused for every notification.
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((CellEditorListener)listeners[i+1]).editingStopped(changeEvent);
            }
        }
    }

  /**
   * Sends a ChangeEvent with the editors
   * source reference to all it's ChangeListeners.
   */
  protected void fireEditingCanceled() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Same pairwise walk from the end as in fireEditingStopped.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==CellEditorListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((CellEditorListener)listeners[i+1]).editingCanceled(changeEvent);
            }
        }
    }

  /**
   *   Class to handle focus events on the texteditorrenderer.
   *
   *   $Revision: #9 $
   */
  protected class FocusHandler implements FocusListener {
    /**
     * Indicates that the textfield of the editorrenderer has requested the focus.
     *
     * @param e   the FocusEvent.
     */
    public void focusGained(FocusEvent e) {
      if (T.race("TFOCUS")) {
        T.race("TFOCUS", "SAPTextFieldRenderer gained focus: " + getText());
      }
      if (mEditableComponent != null) {
        mEditableComponent.focusGained(e);
      }
    }
    /**
     * Indicates that the textfield of the editorrenderer has lost the focus.
     * Try to stop editing of the cell.
     *
     * @param e   the FocusEvent.
     */
    public void focusLost(FocusEvent e) {
      if (T.race("TFOCUS")) {
        T.race("TFOCUS", "SAPTextFieldRenderer lost focus: " + getText());
      }
      if (mEditableComponent != null) {
        // A null event (from endEdit) is still forwarded to the edited component.
        mEditableComponent.focusLost(e);
      }

      // Check whether to stop editing.
      // If the opposite component of the focus event is a table
      // there is no need to do anything.
      // If the opposite component is in a different table container then
      // stop editing.
      if (e != null && !(e.getOppositeComponent() instanceof SAPTable)) {
        Component source = e.getComponent();
        Component opposite = e.getOppositeComponent();
        SAPFocusContainerI ctc = DefaultTableActions.getTableContainer(source);
        SAPFocusContainerI otc = DefaultTableActions.getTableContainer(opposite);
        if (ctc != otc && otc != null) {
          stopCellEditing();
        }
      }
    }

  }


}
