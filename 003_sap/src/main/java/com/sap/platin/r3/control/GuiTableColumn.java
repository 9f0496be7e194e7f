package com.sap.platin.r3.control;

import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasObjectFactory;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiTableColumnI;
import com.sap.platin.r3.util.GuiParentInfo;

import java.awt.Component;
import java.util.Vector;

public class GuiTableColumn extends GuiCollection implements GuiTableColumnI 
{
  private GuiTableControl mTableControl = null;
  private int mCol = 0;

  // Is this part of a Personas enabled table? Set by markPersonasControl.
  private boolean mPersonasControl = false;
  
  /**
   * Gets and returns column number col from the tableControl, creating and
   * registering it if it does not exist yet.
   *
   * @param tableControl The table control.
   * @param col The column number.
   * @return The table column.
   */
  public static GuiTableColumn getTableColumn(GuiTableControl tableControl, int col)
  {
    // Each column exists once per table control. Later calls with the same index return the stored
    // instance.
    GuiTableColumn retVal = tableControl.getTableColumnAt(col);
    if (retVal == null)
    {
      retVal = new GuiTableColumn(tableControl, col);
      tableControl.setTableColumnAt(retVal, col);
    }
    return(retVal);
  }

  /**
   * Constructor for the table column. This is a private constructor because we
   * must hang onto the created instances!
   * 
   * @param tableControl The TC this column is part of.
   * @param col The column number within the TC (zero based).
   */
  private GuiTableColumn(GuiTableControl tableControl, int col)
  {
    mTableControl = tableControl;
    mCol = col;
  }

  /**
   * Returns the object to be used for scripting, which is the column itself.
   */
  public BasicComponentI getScriptingObject()
  {
    return this;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.r3.personas.api.PersonasBasicProxyI#getPersonasDelegate()
   */
  public PersonasGuiTableColumnI getPersonasDelegate()
  {
    // Personas state is kept in the table control per column index, not in this object.
    return mTableControl.getPersonasColumnObjectAt(mCol);
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicPersonasComponentI#getBasicPersonasDelegate()
   */
  @Override
  public PersonasGuiTableColumnI getBasicPersonasDelegate()
  {
    return mTableControl.getPersonasColumnObjectAt(mCol);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public PersonasGuiTableColumnI getOrCreateBasicPersonasDelegate(PersonasManager personasManager)
  {
    PersonasGuiTableColumnI personasGuiColumn = mTableControl.getPersonasColumnObjectAt(mCol);
    if (personasGuiColumn == null)
    {
      // The new delegate is stored in the table control, so the next call finds it instead of
      // creating another.
      personasGuiColumn = (PersonasGuiTableColumnI) personasManager.createPersonasDelegateForGuiComponent(this);
      setPersonasDelegate(personasGuiColumn);
    }
    return personasGuiColumn;
  }
  
  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicPersonasComponentI#setPersonasDelegate(com.sap.platin.r3.personas.api.PersonasBasicComponentI)
   */
  @Override
  public void setPersonasDelegate(PersonasBasicComponentI obj)
  {
    mTableControl.setPersonasColumnObjectAt((PersonasGuiTableColumnI)obj, mCol);
  }
  
  /**
   * Marks this column as part of a Personas enabled table.
   */
  @Override
  public void markPersonasControl()
  {
    mPersonasControl = true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isPersonasControl()
  {
    return(mPersonasControl);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isVisible()
  {
    return mTableControl.isColumnVisibleAt(mCol);
  }

  /**
   * Shows or hides this column.
   *
   * @param visible Show the column.
   */
  public void setVisible(boolean visible)
  {
    mTableControl.setColumnVisibleAt(visible, mCol);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void show()
  {
    setVisible(true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void hide()
  {
    setVisible(false);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setWidth(int width)
  {
    mTableControl.setColumnWidthAt(width, mCol, 0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getWidth()
  {
    return mTableControl.getPersonasColumnWidthAt(mCol, 0);
  }

  /**
   * Indicates whether this column is fixed. Note that this only indicates whether this is a fixed 
   * column, it does not indicate which fixed column it is.
   * 
   * @return Are we fixed.
   */
  public boolean isFixed()
  {
    // Fixed columns are the leading indices. With 2 fixed columns, columns 0 and 1 are fixed and
    // column 2 is not.
    return mCol < mTableControl.getFixedColumnCount();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getTitle()
  {
    return mTableControl.getPersonasColumnTitle(mCol);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setSelected(boolean selected)
  {
    mTableControl.setColSelected(mCol, selected);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isSelected()
  {
    return mTableControl.isColSelected(mCol);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getLength()
  {
    // returns the number of total rows in the column (not visible rows)
    return mTableControl.getRowCount();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object elementAt(int row)
  {
    return mTableControl.getObjAt(row, mCol);
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#getPersonasId()
   */
  @Override
  public final String getPersonasId()
  {
    // This is the table's Personas ID, a slash, and the column ID.
    return mTableControl.getPersonasId() + "/" + mTableControl.getColumnIdAt(mCol);
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#getPersonasParentId()
   */
  @Override
  public final String getPersonasParentId()
  {
    return mTableControl.getPersonasId();
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#getType()
   */
  @Override
  public String getType()
  {
    return "GuiTableColumn";
  }

  /* (non-Javadoc)
   * @see com.sap.platin.r3.cfw.GuiPersonasComponentI#getPersonasSubtype()
   */
  @Override
  public String getPersonasSubtype()
  {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final PersonasManager getPersonasManager()
  {
    PersonasManager retVal = null;
    GuiParentInfo parentInfo = mTableControl.getParentInfo();
    if (parentInfo != null)
    {
      // This returns null when the table control has no parent info.
      retVal = parentInfo.getSessionRoot().getPersonasManager();
    }
    return retVal;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.r3.cfw.GuiComponentI#isPersonasProxy()
   */
  @Override
  public boolean isPersonasProxy()
  {
    return false;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#setParent(com.sap.platin.base.cfw.BasicContainerI, com.sap.platin.base.util.BasicParentInfoI)
   */
  @Override
  public void setParent(BasicContainerI container, BasicParentInfoI parentInfo)
  {
    // A table column keeps no parent, the interface requires this method
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#getParentContainer()
   */
  @Override
  public BasicContainerI getParentContainer()
  {
    // No container is reported here, although getParent returns the table control.
    return null;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#getParentInfo()
   */
  @Override
  public BasicParentInfoI getParentInfo()
  {
    return null;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#cleanUp()
   */
  public void cleanUp()
  {
    // We don't have anything that needs cleaning up
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#attachListeners(java.awt.Component)
   */
  public void attachListeners(Component component)
  {
    // We don't have listeners to add to the AWT layer
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#detachListeners(java.awt.Component)
   */
  public void detachListeners(Component component)
  {
    // We don't have listeners to remove from the AWT layer
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#fireValueChanges(com.sap.platin.base.cfw.BasicContainerI, boolean)
   */
  public void fireValueChanges(BasicContainerI container, boolean saveState)
  {
    // We don't fire value changes we cannot edit any data
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#trace(java.lang.String)
   */
  @Override
  public void trace(String offset)
  {
    // We don't do anything we can trace
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#getName()
   */
  @Override
  public String getName()
  {
    String result = mTableControl.getColumnIdAt(mCol);
    String typeId = getTypeId();
    // A leading "col" type ID is cut off, so "colNAME" gives "NAME". Other IDs are returned
    // unchanged.
    if(result.startsWith(typeId)) {
      result = result.substring(typeId.length());
    }
    return result;
  }

  /**
   * Returns the ID of the column.
   * 
   * @return The ID of the column.
   */
  @Override
  public String getId()
  {
    return mTableControl.getId() + "/" + mTableControl.getColumnIdAt(mCol);
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#getContainerID()
   */
  public String getContainerID()
  {
    return getId();
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#getIdBase()
   */
  @Override
  public String getIdBase()
  {
    return mTableControl.getId();
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#getTypeId()
   */
  @Override
  public String getTypeId()
  {
    return "col";
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#getMaxEventType()
   */
  public int getMaxEventType()
  {
    return 0;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#translateToScript(java.util.Vector, com.sap.platin.base.cfw.event.GuiExternalEvent)
   */
  public void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event)
  {
    // A table column cannot do anything programmatically
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#copyPropertiesFrom(com.sap.platin.base.cfw.BasicComponentI)
   */
  @Override
  public void copyPropertiesFrom(BasicComponentI from)
  {
    // A table column cannot do anything programmatically
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setTitle(String _title)
  {
    mTableControl.setColumnTitleAt(_title, mCol);
  }

  /* (non-Javadoc)
   * @see com.sap.platin.r3.personas.api.PersonasGuiComponentI#getPersonasType()
   */
  @Override
  public String getPersonasType()
  {
    return PersonasObjectFactory.getPersonasTypeForGuiComponent(this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isPersonasHistoryDisabled()
  {
    boolean retVal = false;
    PersonasGuiTableColumnI delegate = getPersonasDelegate();
    // A missing delegate or an unset flag counts as history enabled.
    if ((delegate != null) && (delegate.isHistoryDisabled() != null))
    {
      retVal = delegate.isHistoryDisabled().booleanValue();
    }
    return retVal;
  }
  
  /**
   * We always return false here, table columns are never new Personas controls.
   * 
   * @see com.sap.platin.r3.personas.api.PersonasGuiComponentI#isPersonasNewControl()
   */
  @Override
  public boolean isPersonasNewControl()
  {
    return(false);
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponentI#getParent()
   */
  @Override
  public BasicComponent getParent()
  {
    return mTableControl;
  }

  /**
   * Not supported for table columns.
   *
   * @param requestMethod
   * @param request
   * @param requestArgs
   * @param requestContent
   * @param requestParams
   */
  @Override
  public void executeWebRequest(String requestMethod, String request, String requestArgs, String requestContent, String requestParams)
  {
  }

  @Override
  public String getScriptingID()
  {
    // The scripting ID is the same path as getId.
    return(getId());
  }

  @Override
  public void resetForBrainwash()
  {
  }
}
