/*
 * Forwards mouse clicks on a calendar header to the calendar: focus goes to the calendar's parent,
 * and the header maps the click position to an action command, which is passed on as an
 * ActionEvent when it is not null.
 */
package com.sap.jnet.u.g.c;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class UGCCalendarClosure extends MouseAdapter {
  private final UGCCalendar.HeaderUR header;
  private final UGCCalendar calendar;

  UGCCalendarClosure(UGCCalendar cal, UGCCalendar.HeaderUR hd) {
    calendar = cal;
    header = hd;
  }

  public void mouseClicked(MouseEvent e) {
    calendar.getParent().requestFocus();
    String s = header.getActionForClick(e.getX(), e.getY());
    if (s != null) {
      calendar.actionPerformed(new ActionEvent(this, 0, s));
    }
  }
}
