package com.sap.platin.base.history;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * Popup that lists the history entries below a history field. The popup and
 * its list take no focus, so typing goes on in the field; the keys that move
 * in the list are bound by {@link HistoryControl}.
 */
public class HistoryPopup extends JPopupMenu {

  private JList<Object> mList;

  private JScrollPane mScroller;

  public HistoryPopup() {
    setLayout(new BorderLayout());
    // The popup, the list, the scroll pane and its scroll bar are all non-focusable. If any one of
    // them took the focus, typing in the history field would stop.
    setFocusable(false);
    mList = new JList<Object>();
    mList.setFocusable(false);
    mList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    mScroller = new JScrollPane(mList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    mScroller.setFocusable(false);
    mScroller.getVerticalScrollBar().setFocusable(false);
    // The popup's own border frames the list, so the scroll pane draws no second border.
    mScroller.setBorder(null);
    add(mScroller, BorderLayout.CENTER);
  }

  /**
   * @return the list showing the history entries
   */
  public JList getList() {
    return mList;
  }

  /**
   * @return the scroll pane around the list
   */
  public JScrollPane getScroller() {
    return mScroller;
  }
}
