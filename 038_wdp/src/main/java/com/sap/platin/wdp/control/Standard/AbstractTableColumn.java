package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.AbstractTableColumnBase;
import com.sap.platin.wdp.api.Standard.TableColumnFixedPosition;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;

import javax.swing.ImageIcon;

/**
 * Implementation of WdpTable Structure Element.
 * 
 * 
 */
public class AbstractTableColumn extends AbstractTableColumnBase
{

  // this holds the last value of the column property fixedPosition
  private TableColumnFixedPosition mColumnFixedPosition = null;

	/**
	 * Nothing happens while locked. An ACTIONEVENT trigger fires the column's action event after
	 * the base handling.
	 */
	@Override
	protected void processWdpStateChange(WdpStateChangedEvent ev) {
		if (!isLocked()) {
			super.processWdpStateChange(ev);

			switch (ev.getTrigger()) {
				case AbstractTableColumnViewI.ACTIONEVENT:
					fireOnAction();
					break;
			}
		}
	}
	
	/**
	 * A column is visible only if all its parent columns are visible.
	 */
	public boolean isVisible() {
		boolean retVal = getWdpVisible() == Visibility.VISIBLE || getWdpVisible() == Visibility.ALWAYS;
        BasicComponentI p = getParent();
        String traceString = "";
        String traceDel = "";
        // Walks up through parent columns only, and the first parent that is not a column ends the
        // walk. A VISIBLE column under a hidden parent column gives false.
        while (p != null && p instanceof AbstractTableColumn) {
        	AbstractTableColumn c = (AbstractTableColumn)p;
        	if (T.race("WDPTABLECOLUMN")) {
        		traceString += traceDel + "column: " + c.getFullId() + " visible: " + c.getWdpVisible();
        		traceDel = ", ";
        	}
        	retVal &= c.getWdpVisible() == Visibility.VISIBLE || c.getWdpVisible() == Visibility.ALWAYS;
        	p = c.getParent();
        }
        if (T.race("WDPTABLECOLUMN")) {
        	T.race("WDPTABLECOLUMN", 
        			"TableColumn.isVisible: column: " + getFullId() 
        			+ " result: " + retVal
        			+ " [" + traceString + "]"
        			);
        }
		return retVal;
	}

  /**
   * The first call only records the fixed position. On a later change, the enclosing Table's
   * structure is invalidated and the new value stored, and the normal setup is skipped for that
   * call.
   */
  protected void setupComponentImpl(Object c)
    {
    // if the fixed position of the column has changed, the table structure
    // has to be rebuilt
    if (mColumnFixedPosition != null
        && mColumnFixedPosition != getWdpFixedPosition())
    {
      this.mColumnFixedPosition = getWdpFixedPosition();

      // get the parent table ..
      BasicContainerI parent = this.getParentContainer();
      // Skips containers that are not a Table. Without a Table ancestor, nothing is invalidated.
      while (parent != null && !(parent instanceof Table))
      {
        parent = parent.getParentContainer();
      }

      // if we have found a parent table by now, it is this one
      if (parent instanceof Table)
      {
        // so we just invoke the invalidate method ...
        ((Table) parent).invalidateTableStructure();
      }
    }
    else
    {
      // store the current fix position value and perform normal processing...
      mColumnFixedPosition = this.getWdpFixedPosition();
      super.setupComponentImpl(c);
    }
  }

	@Override
	protected void setupFromEditorImpl(Object c) {
    super.setupFromEditorImpl(c);

	}

	protected void fireOnAction() {
		WdpActionEvent ev = new ActionEvent(getColumnId());
		fireEvent(ev);
	}

	/**
	 * returns the header text of the column.
	 */
	public String getColumnHeader() {
    		// Empty string when there is no header, whereas getColumnTooltip returns null.
    		String retVal = "";
    		Caption header = getWdpHeader();
    		if (header != null) {
    			retVal = header.getWdpText();
    		}
		return retVal;
	}

  
	/**
	 * returns the tooltip of the column header.
	 */
  public String getColumnTooltip() {
    String retVal = null;
    Caption header = getWdpHeader();
    if (header != null) {
      retVal = header.getWdpTooltip();
    }
    return retVal;
  }

	/**
	 * returns the icon of the column header.
	 */
	public ImageIcon getHeaderIcon() {
    		ImageIcon retVal = null;
    		Caption header = getWdpHeader();
    		if (header != null) {
    			String url = header.getWdpImageSource();
				// Synchronous load, so the calling thread waits for the image.
				retVal = (ImageIcon)getContentManager().loadContentSynchron(url, header.getComponentId(), WdpContentManagerI.TYPE_IMAGEICON, false);
    		}
		return retVal;
	}

	/**
	 * Same view-qualified id format as the controlId parameter of the OpenVS service events.
	 */
	public String getColumnId() {
		return getViewId() + "." + getUIElementId();
	}

  /**
   * returns the wdpFixedPosition of this column.
   * 
   * @return the wdpFixedPosition of this column.
   */
  public TableColumnFixedPosition getFixedPosition()
  {
    // The outermost enclosing TableColumnGroup decides. The column's own value only counts when
    // its parent is not a group.
    TableColumnFixedPosition retVal = getWdpFixedPosition();

    // get the parent of the column
    BasicContainerI parent = this.getParentContainer();

    // loop in all parent of type Group (up to the table itself, which can
    // not be of type group)
    while (parent != null && parent instanceof TableColumnGroup)
    {
      // override the value with that of its parents
      retVal = ((TableColumnGroup) parent).getWdpFixedPosition();
      parent = parent.getParentContainer();
    }

    // return the fixed position of this column
    return retVal;
  }

  public boolean isEmpty() {
	  // Header text must be null or empty and there must be no icon. The check triggers the
	  // synchronous icon load.
	  return getHeaderIcon() == null && (getColumnHeader() == null || getColumnHeader().length() == 0);
  }

}
