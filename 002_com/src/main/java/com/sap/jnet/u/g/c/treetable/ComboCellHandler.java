package com.sap.jnet.u.g.c.treetable;

import com.sap.jnet.u.g.UGText;
import com.sap.jnet.u.g.c.UGC;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ListDataListener;

/**
 * A specialized cell handler for the rendering / editing of combos.<p>
 * Instances of {@link ComboUserObject} hold the combo elements and the indices. Cells whose userobject is not a
 * {@link ComboUserObject} are rendered by the default handler and get no combo editor.<p>
 * You can define whether the selection of a different cell element causes the table to fire an
 * {@code actionevent}.
 * @see DefaultCellHandler
 * @see ComboUserObject
 */
public class ComboCellHandler extends DefaultCellHandler {

  /**
   * Shared model for the single delegate; it is rebound to the edited or rendered cell on every
   * adaptDelegate call, so it holds only the current cell's state.
   */
  private class ComboModel implements ComboBoxModel {
    private ComboUserObject comboUserObject;
    private IUserObject     userObject;

    /** Extracts the ComboUserObject from the table row to which this component is attached and adjusts the combo accordingly */
    private void setUserObject(Object value, int columnIndex) {
      // Both fields are cleared first so that a cell with no user object, or an unrecognised one,
      // leaves no state from the previous cell.
      comboUserObject = null;
      userObject = null;

      if(value == null){
        userObject = null;
        comboUserObject = null;
        return;
      }

      // Only tree table nodes carry per-column user objects; any other non-null value is a usage
      // error.
      if(!(value instanceof ITreeTableNode)){
        throw new IllegalStateException("value is not an ITreeTableNode");
      }

      IUserObject untypedUserObject = ((ITreeTableNode) value).getUserObject(columnIndex);
      if(untypedUserObject != null){

        // A ComboUserObject takes priority; any other user object is shown as a single fixed
        // entry.
        if(untypedUserObject instanceof ComboUserObject){
          comboUserObject = (ComboUserObject)untypedUserObject;
        }
        else if(untypedUserObject instanceof IUserObject){
          userObject = untypedUserObject;
        }
      }
    }

    public Object getSelectedItem() {
      if(comboUserObject == null){
        return userObject;
      }
      // Assumes the index is within the choices; an index of -1 (null choices) or any out-of-range
      // value throws here.
      return comboUserObject.getChoices()[comboUserObject.getIndex()];
    }

    public void setSelectedItem(Object anItem) {
      if(comboUserObject != null){

        Object[] choices = comboUserObject.getChoices();
        if(choices != null) for(int i = 0; i < choices.length; i++){
          // Matching is by identity, not equals, so only the exact element objects from getChoices
          // select anything; unmatched items leave the index unchanged.
          if(choices[i] == anItem){
            comboUserObject.setIndex(i);
            return;
          }
        }
      }
    }

    public int getSize() {
      if(comboUserObject == null){
        // A plain user object appears as a one-element list, and no user object gives an empty
        // list.
        return userObject == null ? 0 : 1;
      }
      return comboUserObject.getChoices() == null ? 0 : comboUserObject.getChoices().length;
    }

    public Object getElementAt(int index) {
      if(comboUserObject == null){
        return index == 0 ? userObject : null;
      }
      // An index past the end yields null instead of throwing.
      return comboUserObject.getChoices() == null || comboUserObject.getChoices().length <= index ? null : comboUserObject.getChoices()[index];
    }

    /**
     * Listeners are not stored because the model is rebound per cell and never fires change
     * events.
     */
    public void addListDataListener(ListDataListener l) {}

    public void removeListDataListener(ListDataListener l) {}
  }

  /**
   * Cell renderer.
   */
  private static class ComboRenderer extends JLabel implements ListCellRenderer {
    private final ComboCellHandler cellHandler;

    private ComboRenderer(ComboCellHandler cellHandler) {
      this.cellHandler = cellHandler;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      IUserObject untypedUserObject = cellHandler.currentNode.getUserObject(cellHandler.currentModelColumnIndex);
      String text = null;
      Icon icon = null;
      if(untypedUserObject != null){
        if(untypedUserObject instanceof ComboUserObject){
          ComboUserObject cuo = (ComboUserObject)untypedUserObject;
          // The list index selects the choice text and icon; the combo's display row passes -1,
          // which means the current selection.
          text = cuo.getText(index);
          icon = cuo.getIcon(index);
        }
        else{
          text = untypedUserObject.getText();
          if(untypedUserObject.getCustom() != null){
            icon = untypedUserObject.getCustom().getIcon();
          }
        }
      }
      setText(text);
      setIcon(icon);

      // The colours are set through super because the overrides below drop all external colour
      // changes, for example list selection highlighting.
      super.setBackground(cellHandler.delegate.getBackground());
      super.setForeground(cellHandler.delegate.getForeground());

      return this;
    }

    public void setForeground(Color c) {}

    public void setBackground(Color c) {}
  }

  /**
   * Combo component.
   */
  static class Delegate extends JComboBox implements IHandlerComponent {
    private final ComboCellHandler cellHandler;

    Delegate(ComboCellHandler cellHandler) {
      this.cellHandler = cellHandler;
      // The border is set through super because the public setBorder is a no-op, so that table or
      // look-and-feel borders cannot replace this 2-pixel left inset.
      super.setBorder(new EmptyBorder(0, 2, 0, 0));
      this.putClientProperty("CellHandler", "x");
      setOpaque(true);
    }

    public void updateUI() {
      super.updateUI();

      ListCellRenderer listCellRenderer = getRenderer();
      if(listCellRenderer != null && listCellRenderer instanceof ComboRenderer){
        ((ComboRenderer) listCellRenderer).setFont(UIManager.getFont("Table.font"));
      }
    }

    public void setBorder(Border border) {}

    public void paint(Graphics g) {
      // The background is filled first so that an opaque cell colour shows even where the
      // look-and-feel paints less.
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
      super.paint(g);
      if(cellHandler.focusBorder != null && cellHandler.focused){
        cellHandler.focusBorder.paintBorder(this, g, 0, 0, getWidth(), getHeight());
      }
    }

    public void setIcon(Icon icon) {}

    public void setHorizontalAlignment(int horizontalAlignment) {}

    public void setSelectedItem(Object anObject) {
      // Clearing the reminder makes JComboBox treat every selection as a change, so an action
      // event can fire even when the same item is chosen again.
      selectedItemReminder = null;
      super.setSelectedItem(anObject);
    }

    /**
     * Fires only if the current combo user object asks for events on value change.
     */
    protected void fireActionEvent() {
      ComboModel cm = (ComboModel) getModel();
      if(cm != null && cm.comboUserObject != null && cm.comboUserObject.getEventOnValueChange()){
        super.fireActionEvent();
      }
    }

    public Dimension getPreferredSize() {
      Dimension ds = super.getPreferredSize();
      int maxLength = 0;
      for(int i = 0; i < getItemCount(); i++){
        // The cast assumes every item is a String; a plain user object given as the single item
        // would fail this cast.
        maxLength = Math.max(maxLength, UGText.getStringWidth((String) getItemAt(i), getFont(), null));
      }
      // The widest item width is added on top of the UI's own preferred width, plus one pixel.
      ds.width += maxLength;
      ds.width += 1;

      return ds;
    }
  }

  /**
   * The single combo delegate for all elements in the tree
   */
  private Delegate       delegate            = new Delegate(this);

  /**
   * The single model for all elements in the tree
   */
  private ComboModel     comboModel;

  private int            currentModelColumnIndex;

  /**
   * The current node to which the delegate is applied
   */
  private ITreeTableNode currentNode;

  private MouseEvent     mouseEvent;
  private boolean        initial_;

  public ComboCellHandler(){
    super();
    comboModel = new ComboModel();
    delegate.setModel(comboModel);
    delegate.setOpaque(true);
    ComboRenderer comboRenderer = new ComboRenderer(this);
    comboRenderer.setOpaque(true);
    delegate.setRenderer(comboRenderer);
    comboRenderer.setFont(UIManager.getFont("Table.font"));
    initial_ = true;
  }

  /**
   * This method causes the delegate to be cascaded down with a UGCustom objects that shows the correct selections.
   */
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    int columnIndex = table.convertColumnIndexToModel(column);
    IUserObject userObject = getUserObject(value, columnIndex);
    if(userObject != null && (userObject instanceof ComboUserObject)){
      // Highlighted cells are treated like selected ones, so the editor uses the selection
      // colours.
      adaptDelegate(table, value, row, columnIndex, isSelected || ((JTreeTable) table).isCellHighlighted(row, column));
      focused = true;
      // The table is registered as an action listener only once, because this handler's single
      // delegate would otherwise notify it several times per event.
      if(initial_){
        delegate.addActionListener((JTreeTable) table);
        initial_ = false;
      }
      return delegate;
    }
    return null;
  }

  private void adaptDelegate(JTable table, Object value, int row, int columnIndex, boolean isSelected) {
    if(!(value instanceof ITreeTableNode)){
      throw new IllegalStateException("value is not an ITreeTableNode");
    }

    applyCascadingCustom(delegate, value, columnIndex);

    if(UGC.isRTL(table)){
      delegate.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      ((ComboRenderer)delegate.getRenderer()).setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

    boolean editable = false;
    IUserObject iuo = getUserObject(value, columnIndex);
    if(iuo != null){
      editable = iuo.isEditable();
    }
    // Read-only cells take the disabled colours only when the table asks for this; selection
    // colours applied afterwards override them.
    if(!editable && ((JTreeTable) table).getShowReadOnlyAsDisabled()){
      delegate.setForeground(disabledForeground);
      delegate.setBackground(disabledBackground);
    }

    if(isSelected && !((JTreeTable) table).useCustomSelectionColors()){
      if(Boolean.TRUE.equals(table.getClientProperty("useSelectionForeground"))){
        delegate.setForeground(selectionForeground);
      }
      delegate.setBackground(selectionBackground);
    }
    // remembering the current node and its column index makes them accessible to the combo
    // renderer for the switching between different renderer configurations
    currentNode = (ITreeTableNode) value;
    currentModelColumnIndex = columnIndex;

    // The model is rebound last, after the colours and orientation are set.
    comboModel.setUserObject(value, columnIndex);
    return;
  }

  /**
   * This implementation remembers the input event and dispatches it inside {@code addCellEditorListener} to the combo.
   */
  public boolean isCellEditable(EventObject anEvent) {
    if(anEvent instanceof MouseEvent){
      MouseEvent me = (MouseEvent) anEvent;
      // The event is re-targeted to the delegate; only x is shifted by the delegate's position, y
      // is kept unchanged.
      mouseEvent = new MouseEvent(delegate, me.getID(), me.getWhen(), me.getModifiers(), me.getX() - delegate.getX(),
          me.getY(), me.getClickCount(), me.isPopupTrigger());
    }
    return super.isCellEditable(anEvent);
  }

  /**
   * This implementation opens the combo's popup if the delegate is valid and the popup is not yet visible.
   * A remembered mouse event is dispatched to the combo.
   */
  public void addCellEditorListener(CellEditorListener l) {
    // The popup is opened when editing starts, so one click both starts the edit and shows the
    // choices.
    if(delegate.isValid() && !delegate.isPopupVisible()){
      delegate.setPopupVisible(true);
    }
    if(mouseEvent != null){
      delegate.dispatchEvent(mouseEvent);
      // Cleared after one dispatch so that a stale click is not replayed on the next edit.
      mouseEvent = null;
    }
    super.addCellEditorListener(l);
  }

  /**
   * Delivers the currently selected value.
   */
  public Object getCellEditorValue() {
    return comboModel.getSelectedItem();
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    int columnIndex = table.convertColumnIndexToModel(column);
    IUserObject userObject = getUserObject(value, columnIndex);
    if(userObject != null && (userObject instanceof ComboUserObject)){
      adaptDelegate(table, value, row, columnIndex, isSelected);
      focused = hasFocus;
      return delegate;
    } else {
      // Non-combo cells are drawn by the default handler, so mixed columns work.
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
  }

  public void updateUI() {
    super.updateUI();
    // The null check guards calls made during super construction, before the delegate field is
    // initialised.
    if(delegate != null){
      delegate.updateUI();
    }
  }
}
