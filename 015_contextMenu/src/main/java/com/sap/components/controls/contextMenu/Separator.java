/*
 * A context-menu divider entry that takes part in menu building but not in interaction. As a Swing
 * component and menu element, it keeps only a nesting level and a function position. It rejects
 * every text, icon, function-code, checked, default-function and accelerator property by throwing
 * NoValidPropertyException with that property's name. Menu-building code can set level and
 * position on any SapMenuElement alike, but must catch the exception when it touches other
 * properties of a separator.
 */
package com.sap.components.controls.contextMenu;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

@Deprecated
public class Separator extends JComponent implements SapMenuElement {
  /**
  * 
  * This class handles the behaviour of separator within user-defined menu
  */

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/contextMenu/Separator.java#3 $";

  /**
   * Nesting depth as given to setLevel; it is stored with no range check, so negative values are
   * kept as they are.
   */
  private int           level;
  private int           mFunctionPosition;




  public int getLevel() {
    return level;
  }

  public void setLevel(int newLevel) {
      level = newLevel;
  }

  /**
   * Like every content or state accessor below, this throws before reading or storing anything, so
   * a separator never holds a function code, not even null or an empty one.
   */
  public void setFunctionCode(String newFunctionCode) throws NoValidPropertyException {
      throw new NoValidPropertyException("functionCode");
  }

  public String getFunctionCode() throws NoValidPropertyException {
      throw new NoValidPropertyException("functionCode");
  }

  public void setChecked(boolean newChecked) throws NoValidPropertyException {
      throw new NoValidPropertyException("checked");
  }

  public boolean isChecked() throws NoValidPropertyException {
      throw new NoValidPropertyException("checked");
  }

  public void setDefaultFunction(boolean newDefaultFunction) throws NoValidPropertyException {
      throw new NoValidPropertyException("defaultFunction");
  }

  public boolean isDefaultFunction() throws  NoValidPropertyException {
      throw new NoValidPropertyException("defaultFunction");
  }

  public void setAcceleratorKey(char newAcceleratorKey) throws NoValidPropertyException {
      throw new NoValidPropertyException("acceleratorKey");
  }

  public char getAcceleratorKey()throws  NoValidPropertyException {
      throw new NoValidPropertyException("acceleratorKey");
  }

  public void setIcon(Icon newIcon) throws NoValidPropertyException {
      throw new NoValidPropertyException("icon");
  }

  public Icon getIcon() throws NoValidPropertyException  {
      throw new NoValidPropertyException("icon");
  }

  public void setText(String newText) throws NoValidPropertyException {
      throw new NoValidPropertyException("text");
  }

  public String getText() throws NoValidPropertyException {
      throw new NoValidPropertyException("text");
  }

  public int getFunctionPosition() {
    return mFunctionPosition;
  }

  public void setFunctionPosition(int functionPosition) {
    mFunctionPosition = functionPosition;
  }
  
  /**
   * These handlers are empty, so mouse, key and selection events routed to a separator change
   * neither it nor the selection manager.
   */
  public void processMouseEvent(MouseEvent event, MenuElement[] path, MenuSelectionManager manager){
  }


  public void processKeyEvent(KeyEvent event, MenuElement[] path, MenuSelectionManager manager){
  }


  public void menuSelectionChanged(boolean isIncluded){
  }


  /**
   * A fresh empty array on each call, so a menu selection path never descends below a separator.
   */
  public MenuElement[] getSubElements(){
    return new MenuElement[0];
  }


  public Component getComponent(){
    return this;
  }
}
