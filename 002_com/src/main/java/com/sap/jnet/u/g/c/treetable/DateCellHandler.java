package com.sap.jnet.u.g.c.treetable;

import com.sap.jnet.u.U;
import com.sap.jnet.u.g.c.UGC;
import com.sap.jnet.u.g.c.UGCCalendar;
import com.sap.jnet.u.g.c.UGCDateField;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * A specialized cell handler for rendering / editing {@code UGCDateField}s.
 */
public class DateCellHandler extends DefaultCellHandler {

  /**
   * Renderer component.
   */
  private static class Renderer extends UGCDateField implements IHandlerComponent {
    private JTreeTable table_;
    private Font       fntCombo_;
    private Font       fntPickerTitle_;
    private Font       fntPickerPanel_;
    DateUserObject     duo_;
    private final DateCellHandler cellHandler;

    /**
     * Instantiates this component
     * @param cal the {@code Calendar} for this component
     * @param loc the {@code locale} for this component
     * @param dateFormat the date format as a string (compare the {@code UGCDateField} API for further infos)
     * @see com.sap.jnet.u.g.c.UGCDateField#UGCDateField(Calendar, Locale, String)
     */
    Renderer(DateCellHandler cellHandler, JTreeTable table, Calendar cal, Locale loc, String dateFormat){
      super(cal, loc, dateFormat);
      this.cellHandler = cellHandler;
      fntCombo_ = fntPickerTitle_ = fntPickerPanel_ = null;
      duo_ = null;
      this.putClientProperty("CellHandler", "x");
      table_ = table;

      // In the UR mode borders are removed so the field fits flush within the table cell.
      if(table_.isUR()){

        setBorder(new EmptyBorder(0, 0, 0, 0));

        btn_.setBackground(null);
        btn_.setBorder(new EmptyBorder(0, 0, 0, 0));

        tf_.putClientProperty("CellHandler", "x");
        tf_.updateUI();
        tf_.setBorder(new EmptyBorder(0, 0, 0, 0));

      }
    }

    /**
     * Empty method
     */
    public void setHorizontalAlignment(int alignment){}

    /**
     * Empty method
     */
    public void setIcon(Icon icon){}

    /**
     * Copying only RGB drops alpha, so translucent table colours paint as opaque. A null colour
     * throws here.
     */
    public void setBackground(Color c) {
      // copy as a plain opaque color
      super.setBackground(new Color(c.getRed(), c.getGreen(), c.getBlue()));
    }

    private void setFonts(Font fntCombo, Font fntPickerTitle, Font fntPickerPanel){
      fntCombo_ = fntCombo;
      fntPickerTitle_ = fntPickerTitle;
      fntPickerPanel_ = fntPickerPanel;
    }

    public void paint(Graphics g) {
      // Fonts are applied at paint time, so they reflect the last cell that was adapted.
      if(fntCombo_ != null && tf_ != null){
        tf_.setFont(fntCombo_);
      }
      if(fntPickerTitle_ != null || fntPickerPanel_ != null){
        setDatePickerFonts(fntPickerTitle_, fntPickerPanel_);
      }
      super.paint(g);
      cellHandler.testFocus(this, g);
    }

    public void updateUI() {
      super.updateUI();
      setUnFocusable();
      if(tf_ != null){
        tf_.setFont(UIManager.getFont("Table.font"));
      }
    }

    private void setDateUserObject(DateUserObject duo) {
      duo_ = duo;
    }

    /**
     * Additionally notifies the table if the date user object asks for events on value change.
     * @param dse specifies the changes to the date selection
     */
    public void dateSelected(UGCCalendar.DateSelectionEvent dse) {
      super.dateSelected(dse);
      if(duo_ != null && duo_.getEventOnValueChange() && table_ != null){
        table_.dateFieldChanged();
      }
    }
  }

  private Renderer renderer_ = null;

  /**
   * Paints the focus border on the given component if the cell has the focus.
   */
  void testFocus(Component c, Graphics g) {
    if(focusBorder != null && focused){
      focusBorder.paintBorder(c, g, 0, 0, c.getWidth(), c.getHeight());
    }
  }

  private boolean adaptDelegate(JTable table, Object value, int row, int column, boolean isSelected) {
    if(value == null){
      return false;
    }
    IUserObject iuo = ((ITreeTableNode) value).getUserObject(column);
    if(iuo instanceof DateUserObject){
      DateUserObject duo = (DateUserObject) iuo;

      if(renderer_ == null){
        renderer_ = new Renderer(this, (JTreeTable) table, duo.cal_, duo.loc_, duo.dateFormat_);
        renderer_.setOpaque(true);
      }

      renderer_.setDateUserObject(duo);

      // An empty or missing date clears the text instead of leaving the previous cell's date.
      if(U.isString(duo.date_)){
        renderer_.setDate(duo.date_);
      } else {
        renderer_.setText("");
      }

      applyCascadingCustom(renderer_, value, column);
      // Fonts are reset each time; mode 0 keeps them at null, mode 1 applies the custom font to
      // the field only, and mode 2 applies it to the field and the picker.
      renderer_.setFonts(null, null, null);
      if(((JTreeTable) table).getDateFontInheritageMode() != 0){
        // Assumes the user object has a custom object when the mode is non-zero; a null custom
        // object throws here.
        Font f = duo.getCustom().getFont();

        if(((JTreeTable) table).getDateFontInheritageMode() == 1){
          renderer_.setFonts(f, null, null);
        } else if(((JTreeTable) table).getDateFontInheritageMode() == 2){
          renderer_.setFonts(f, f, f);
        }
      }
      renderer_.setOneClickDateSelection(((JTreeTable) table).getOneClickDateSelection());

      if(UGC.isRTL(table)){
        renderer_.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      }

      if(!duo.isEditable() && ((JTreeTable) table).getShowReadOnlyAsDisabled()){
        renderer_.setForeground(disabledForeground);
        renderer_.setBackground(disabledBackground);
      }

      if(isSelected && !((JTreeTable) table).useCustomSelectionColors()){
        if(Boolean.TRUE.equals(table.getClientProperty("useSelectionForeground"))){
          renderer_.setForeground(selectionForeground);
        }
        renderer_.setBackground(selectionBackground);
      }

      return true;
    }

    return false;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // Focus is set before the adapt step, so a fallback to super also sees the current value.
    focused = hasFocus;
    if(adaptDelegate(table, value, row, table.convertColumnIndexToModel(column), isSelected)){
      return renderer_;
    }

    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    focused = true;
    if(adaptDelegate(table, value, row, table.convertColumnIndexToModel(column), isSelected)){
      return renderer_;
    }

    return null;
  }

  /**
   * Overrides DefaultCellHandler and delivers the current date text from the date field.
   */
  public Object getCellEditorValue() {
    if(renderer_ != null){
      // Returns the field's text even if the last adapted cell was not being edited.
      return renderer_.getDateAsText();
    }
    return super.getCellEditorValue();
  }

  /**
   * Also updates the UI of the date field renderer, if it has been created.
   */
  public void updateUI() {
    super.updateUI();
    if(renderer_ != null){
      renderer_.updateUI();
    }
  }
}
