package com.sap.platin.r3.control;

import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.r3.api.GuiTextComponentAutoI;

import java.util.List;

import javax.swing.Icon;

/**
 * @version    $Revision: #1 $
 */
public interface GuiTextComponentI extends GuiTextComponentAutoI
{

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiTextComponentI.java#1 $";

  public Icon getIcon();

  @Override
  public void setCaretPosition(int position);
  /**
   * This reads the caret position that setCaretPosition sets.
   */
  public int  getCaretPosition();

  /**
   * Defines the order in which all event elements of the GuiTextComponent should be executed.
   *
   * @param eventList The list the change events are added to.
   */
  public void getCursorChange(List<GuiValueChangeEvent> eventList);
}
