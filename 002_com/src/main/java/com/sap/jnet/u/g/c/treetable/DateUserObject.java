package com.sap.jnet.u.g.c.treetable;

import java.util.Calendar;
import java.util.Locale;

/**
 * A UserObject implementation for the {@code DateCellHandler} class.
 *
 * @see DateCellHandler
 */
public class DateUserObject extends DefaultUserObject {
  Calendar cal_;
  Locale   loc_;
  String   dateFormat_;
  /**
   * Mirrors the inherited text; setText keeps both in step, and the constructor also sets it
   * through setText.
   */
  String   date_;

  /**
   * Instantiates a DateUserObject that has DateCellHandler as its editor.
   * @param cal the calendar instance for this date
   * @param loc the locale instance for this date
   * @param dateFormat the date format for the representation of the current date
   * @param date the date text
   */
  public DateUserObject(Calendar cal, Locale loc, String dateFormat, String date){
    this.cal_ = cal;
    this.loc_ = loc;
    this.dateFormat_ = dateFormat;
    setText(date);
  }

  public String toString(){
    StringBuffer sb = new StringBuffer();
    sb.append("DateUserObject#");
    sb.append(hashCode());
    sb.append(": date=");
    sb.append(date_);
    return sb.toString();
  }

  /**
   * Overridden so the renderer reads date_ and the text stays consistent.
   */
  public void setText(String text) {
    super.setText(text);
    date_ = text;
  }

  public int getType() {
    return 2;
  }

  /**
   * Read by the renderer after each date selection to decide whether the table is notified.
   */
  private boolean fireEventOnValueChange_ = false;
  /**
   * <p align = "justify">Whether selecting a different date notifies the JTreeTable component instance.</p>
   *
   * @param fireEventOnValueChange_ the fireEventOnValueChange_ to set
   */
  public void setEventOnValueChange(boolean fireEventOnValueChange_) {
    this.fireEventOnValueChange_ = fireEventOnValueChange_;
  }

  /**
   *
   * @return whether selecting a different date notifies the JTreeTable component instance.
   */
  public boolean getEventOnValueChange(){
    return fireEventOnValueChange_;
  }
}
