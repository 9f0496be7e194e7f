package com.sap.platin.base.awt.swing;

import javax.swing.JList;

/**
 * BasicSAPJComboBoxModelI
 *
 */
public interface BasicSAPJComboBoxModelI
{
  /**
   * The fireAction flag decides whether the change should also raise an action event.
   */
  void setSelectedItem(Object anObject, boolean fireAction);
  
  /**
   * Selects the previous possible value in list
   * 
   * @param listBox JList to get current possible values
   */
  void selectPreviousPossibleValue(JList<?> listBox);
  
  /**
   * Selects the next possible value in list
   * 
   * @param listBox JList to get current possible values
   */
  void selectNextPossibleValue(JList<?> listBox);
  
}
