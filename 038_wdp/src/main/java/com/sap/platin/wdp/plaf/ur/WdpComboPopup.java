package com.sap.platin.wdp.plaf.ur;

import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Popup of the Web Dynpro drop down boxes. Its list is a MyList, so the renderers can tell the
 * popup list from other lists.
 */
public class WdpComboPopup extends BasicComboPopup {

  public WdpComboPopup(JComboBox comboBox) {
    super(comboBox);
  }

  protected JList createList() {
    // Built on the combo box's model, so the popup lists the box's items.
    return new MyList(comboBox.getModel());
  }

  /**
   * The list of the popup.
   */
  public class MyList extends JList {

    public MyList(ListModel model) {
      super(model);
    }

    /**
     * A click with the control key held selects like a plain click, since a drop down box
     * holds a single selection.
     */
    protected void processMouseEvent(MouseEvent e) {
      // The control flag is toggled off, so the list does not add to or toggle its single
      // selection.
      if (e.isControlDown()) {
        // Position, screen position, time and click count are taken over from the original event.
        e = new MouseEvent((java.awt.Component) e.getSource(), e.getID(), e.getWhen(),
                           e.getModifiers() ^ java.awt.event.InputEvent.CTRL_MASK,
                           e.getX(), e.getY(), e.getXOnScreen(), e.getYOnScreen(),
                           e.getClickCount(), e.isPopupTrigger(), MouseEvent.NOBUTTON);
      }
      super.processMouseEvent(e);
    }
  }
}
