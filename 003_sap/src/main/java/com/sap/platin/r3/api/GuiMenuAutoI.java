package com.sap.platin.r3.api;

/**
 *
 * GuiMenu interface.
 *
 */
public interface GuiMenuAutoI extends GuiVContainerAutoI
{
  /**
   * This property specifies the kind of the menu-item.
   */
  public static final int UNDEFINED = 0;
  /**
   * These values 1 to 3 are the kinds stored in menuType. UNDEFINED, which is 0, is the starting
   * value.
   */
  public static final int MENU_ITEM = 1;
  public static final int MENU_SUBMENU = 2;
  public static final int MENU_SEPARATOR = 3;
  /**
   * GuiMenuImplInfo.initDefaultProperties applies this after the container defaults.
   */
  public final static int DEFAULT_MENUTYPE = UNDEFINED;
  int getMenuType();
  void setMenuType(int inVal);

  // Methods of the interface
  void addAt(GuiMenuAutoI Menu, int Position);

  /**
   * Set primaryAccelerator and alternativAccelerator key codes.
   *
   */
  void setAccelerators(int PrimaryAccelerator, int AlternativAccelerator);
}
