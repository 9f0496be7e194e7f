package com.sap.platin.r3.control;

import com.sap.platin.base.cfw.BasicPersonasComponentI;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.cfw.GuiPersonasComponentI;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;

/**
 * This is the interface for table columns.
 */
public interface GuiTableColumnI extends GuiComponentI, GuiPersonasComponentI, BasicPersonasComponentI
{
  /**
   * Returns a string representing the title of the object.
   *
   * @return The title of the object.
   */
  public String getTitle();

  /**
   * Set the title of a column.
   * 
   * @param title The new title for this column.
   */
  public void setTitle(String title);
  
  /**
   * Checks whether this column is visible.
   * 
   * @return Is this column visible.
   */
  public boolean isVisible();

  /**
   * Sets this column visible.
   */
  public void show();

  /**
   * Hides the column. It can be shown again using the show method.
   */
  public void hide();

  /**
   * Returns the width in pixels of the column.
   * 
   * @return The width of the column in pixels.
   */
  public int getWidth();
  
  /**
   * Changes the width in pixels of the column.
   * 
   * @param width The new width for this column.
   */
  public void setWidth(int width);
  
  /**
   * Sets the column selected.
   * 
   * @param selected Select this column.
   */
  public void setSelected(boolean selected);
  
  /**
   * Indicates if the column is selected.
   *  
   * @return Is this column selected?
   */
  public boolean isSelected();

  /**
   * Returns the name of the object. The name is in the last element of the ID path that
   * presents the object.
   *
   * @return The name of the object.
   */
  @Override
  public String getName();
  
  /**
   * Returns the personas delegate item for this column. If there is no personas active then this 
   * will return null.
   *  
   * @return The personas delegate or null.
   */
  @Override
  public PersonasBasicComponentI getBasicPersonasDelegate();

  /**
   * Sets the Personas delegate for this column. This delegate does the work for the GUI
   * column object when Personas is used.
   * 
   * @param delegate Sets the new personas delegate for this column. 
   */
  @Override
  public void setPersonasDelegate(PersonasBasicComponentI delegate);

  /**
   * Returns an identifier of the object which can be used for Personas purpose.
   *
   * @return An id of the object.
   */
  @Override
  public String getPersonasId();
  
  /**
   * Returns the Personas manager of the session, or null.
   */
  public PersonasManager getPersonasManager();
  
  /**
   * {@inheritDoc}
   */
  @Override
  public String getPersonasType();

  /**
   * Indicates whether Personas history is disabled for this column.
   */
  public boolean isPersonasHistoryDisabled();
  
  /**
   * Indicates whether this is a new Personas control.
   */
  public boolean isPersonasNewControl();
}
