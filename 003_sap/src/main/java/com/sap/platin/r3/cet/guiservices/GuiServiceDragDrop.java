package com.sap.platin.r3.cet.guiservices;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.dataprovider.GuiApiRowSet;
import com.sap.platin.r3.dataprovider.GuiDataProviderData;
import com.sap.platin.r3.dragdrop.GuiDDBehavior;
import com.sap.platin.r3.dragdrop.service.GuiDragDropService;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.util.Hashtable;

/**
 * This class represents the GUIComponent drag and drop service.
 */

public class GuiServiceDragDrop extends GuiService
{

	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/guiservices/GuiServiceDragDrop.java#1 $";

	private GuiServiceDragDropI mGuiDragDropService = new GuiDragDropService();
	private Hashtable<Integer, GuiDDBehavior> mDDBehaviors = new Hashtable<Integer, GuiDDBehavior>();

	public GuiServiceDragDrop() {
		super();
		mGuiDragDropService = new GuiDragDropService();
		mGuiDragDropService.setParentDragDropService(this);
	}
	/**
	* Registers a drag or drop component to the drop target
	* or drag source listener
	*/
	public void registerDragDropComponent(Component component, GuiCtlMgr ctlMgr, int shellID) {
		// Registration is skipped entirely when the "dragDrop" configuration flag is off.
		if ((mGuiDragDropService != null) && (GuiConfiguration.getBooleanValue("dragDrop")))
			mGuiDragDropService.registerDragDropComponent(component, ctlMgr, shellID);
  }

	/**
	* Unregisters a drag or drop component from the drop target
	* or drag source listener
	*/
	public void unregisterDragDropComponent(Component component) {
		if ((mGuiDragDropService != null) && (GuiConfiguration.getBooleanValue("dragDrop")))
			mGuiDragDropService.unregisterDragDropComponent(component);
  }

  public Object getDropEvtParam() {
    // Returns null whenever drag and drop is disabled by configuration.
    if ((mGuiDragDropService != null) && (GuiConfiguration.getBooleanValue("dragDrop")))
      return mGuiDragDropService.getDropEvtParam();
    else
      return null;
  }

	protected void finalize() throws Throwable {
		if (T.race("SRV")) T.race("SRV", "GuiServiceDragDrop().finalize");
		super.finalize();
	}

  /**
	* Reads the drag and drop behaviours from the given data provider data.
  */
  public long addMultiple(Object behaviours) {

      // The argument must be GuiDataProviderData, otherwise the cast throws ClassCastException.
      GuiDataProviderData dpdata = (GuiDataProviderData)behaviours;
			GuiApiRowSet rowSet = dpdata.getGuiApiRowSet();

			computeHandles(rowSet);
      return 0;
  }

	private void computeHandles(GuiApiRowSet rowSet ){

		/*
			The DataProvider Table will contained body entries with the following structure:

			int	Handle
			String Row_TEXT -> One of the following Descriptors:

			H = Handle, next entry is an Handle.
					"" = Behaviour, next entry is a Behaviour.
					D = Delete, remove Handle with guven id.
		*/
		int rowCount = rowSet.getRowCount();
		GuiDDBehavior currentDDBehavior = null;

		if (T.race("SRV")) T.race("SRV", "GuiServiceDragDrop().computeHandles()");

		// Row indexes are 1-based, so rows 1..rowCount are read inclusively.
		for (int i = 1; i<= rowCount; i++) {  //start with index 1 at the moment! not 0!!
			rowSet.setIndex(i);

			try {
				int handle = ((Integer)rowSet.getColumnItem(1)).intValue();
				String rowDescriptor = (String)rowSet.getColumnItem(2);

				// An empty descriptor adds a flavor to the behavior already stored under this
				// row's handle; rows for unknown handles are ignored.
				if (rowDescriptor.equals("")) { // this row is a ddbehavior, the last handle is the handle of this behaviour ..

					currentDDBehavior = mDDBehaviors.get(new Integer (handle));

					if (currentDDBehavior != null) { // add current DDBehaviour to dd manager
						String flavor = ((String)rowSet.getColumnItem(3)).trim();
						boolean dragSource = ((String)rowSet.getColumnItem(4)).equals("X");
						boolean dropTarget = ((String)rowSet.getColumnItem(5)).equals("X");
						int effect = ((Integer)rowSet.getColumnItem(6)).intValue();

						int effectInCtrl = 0;
						// An in-Ctrl effect of 4 falls back to the default effect from column 6.
						if(((Integer)rowSet.getColumnItem(7)).intValue() == 4)
							effectInCtrl = ((Integer)rowSet.getColumnItem(6)).intValue(); // if action in Ctrl not set use the default action
						else
							effectInCtrl = ((Integer)rowSet.getColumnItem(7)).intValue();

						//add the flavor
						currentDDBehavior.addFlavorDescription(flavor, dragSource, dropTarget, effect, effectInCtrl);
						//put into hashtable
						mDDBehaviors.put(new Integer(handle), currentDDBehavior);
					}

				}
				else {
					//H = new handle, D = handle to delete
					char[] rowDescriptorArray = new char[1];
					// Only the first character decides the row type; an empty string cannot reach
					// here since it took the branch above.
					rowDescriptor.getChars(0, 1, rowDescriptorArray, 0);
					char descriptor = rowDescriptorArray[0];

					switch (descriptor) {
						case 'H':
							//new handle
							if (currentDDBehavior != null) {
								// Before starting a new behavior the previous one is stored, so no
								// pending behavior is lost.
								mDDBehaviors.put(new Integer(currentDDBehavior.getHandle()), currentDDBehavior);
							}

							currentDDBehavior = new GuiDDBehavior(handle);
						break;

						case 'D':
							//deleteHandle
							if (currentDDBehavior != null) {
								mDDBehaviors.put(new Integer(currentDDBehavior.getHandle()), currentDDBehavior);
							}

							// A delete row replaces any existing entry for that handle with a
							// fresh behavior marked for deletion.
							currentDDBehavior = new GuiDDBehavior(handle);
							currentDDBehavior.setIsToBeDeleted(); //mark this object to be deleted
						break;

						default:
							T.raceError("GuiServiceDragDrop.computeHandles() invalid descriptor found.");
					}
				}
			}
			catch (Exception ex) {
				T.raceError("GuiServiceDragDrop.computeHandles() compute row descriptor failed.");
			}

			// Storing after every row means the current behavior is in the table even when it is
			// the last one.
			if (currentDDBehavior != null) {
				mDDBehaviors.put(new Integer(currentDDBehavior.getHandle()), currentDDBehavior);
			}
		}
	}

	public GuiDDBehavior getDDBehavior(int handle) {
		return mDDBehaviors.get(new Integer(handle));
	}


}
