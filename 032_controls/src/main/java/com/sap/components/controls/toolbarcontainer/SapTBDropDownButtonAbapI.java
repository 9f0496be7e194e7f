package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.dataprovider.DPDataI;

/**
 * An abstract interface for a drop down Button. 
 * Toolbar developers should use this interface.
 *
 * @see         SapTBDropDownButton
 * @see         SapTBDropDownButtonWrapper
 * @see         SapTBDropDownButtonListener
 * @see         SapTBDropDownButtonEncEventAdaptor
 */
public interface SapTBDropDownButtonAbapI {

  /**
   * Returns the text <code>String</code>
   * @return the text as a <code>String</code> object.
   */
  public String getTextAbap();

  /**
   * Sets the text <code>String</code>
   * @param _text    the text <code>String</code>.
   */
  public void setTextAbap(final String _text);

  /**
   * Returns the icon path <code>String</code>
   * @return the icon path as a <code>String</code> object.
   */
  public String getIconAbap();

  /**
   * Sets the icon path <code>String</code>
   * @param _icon   the icon path <code>String</code>.
   */
  public void setIconAbap(final String _icon);

  /**
   * Returns the tooltip <code>String</code>
   * @return the tooltip as a <code>String</code> object.
   */
  public String getTooltipAbap();

  /**
   * Sets the tooltip <code>String</code>
   * @param _tooltip the tooltip <code>String</code>.
   */
  public void setTooltipAbap(final String _tooltip);

  /**
   * Returns the fcode <code>String</code>
   * @return the fcode as a <code>String</code> object.
   */
  public String getFcode();

  /**
   * Sets the fcode <code>String</code>
   * @param fcode String
   */
  public void setFcode(final String fcode);

  /**
   * Sets the menu for the drop down button
   * @param menu DPDataI Object
   * @param x the menu x position
   * @param y the menu y position
   */
  public void setToolBarMenu(DPDataI menu, final int x, final int y);

  /**
   * Sets the TextOverflowOnly property, that controls if the 
   * button text should be shown always or only when the toolbar
   * overflows horizontally
   * 
   * @param _TextOverflowOnly true to show the text only on overflow
   */
  public void setTextOverflowOnly(boolean _TextOverflowOnly);

  /**
   * Add a SapTBDropDownButtonListener to the listener list.
   * @param listener a SapTBDropDownButtonListener object to add to the list of listeners.
   */
  public void addSapTBDropDownButtonListener(SapTBDropDownButtonListener listener);

  /**
   * Remove a SapTBDropDownButtonListener from the listener list.
   * @param listener a SapTBDropDownButtonListener object to remove.
   */
  public void removeSapTBDropDownButtonListener(SapTBDropDownButtonListener listener);
}
