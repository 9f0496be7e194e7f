package com.sap.platin.r3.dataprovider.driver;

import com.sap.platin.r3.dataprovider.GuiApiRowSet;
import com.sap.platin.r3.dataprovider.GuiDataMgr;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSet;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSetMgr;
import com.sap.platin.trace.T;

/**
 * Value set driver to pickup and store value sets send by the gateway
 */
public class GuiValueSetsDriver implements GuiDriverListener {
  /**
    * unique Id for class file
    */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/driver/GuiValueSetsDriver.java#2 $";

  /*!
   *  mime type we are responsible for
   */
  public final static String kMimeType = "application";

  //-----------------------------------------------------------------------------------------------------------------
  /**
   *  mime sub type we are responsible for
   */
  public final static String kSubType = "x-sapvaluesets";

  //-----------------------------------------------------------------------------------------------------------------

  /*!
   *  The soft link to the list that all value sets are kept in
   */

  private GuiValueSetMgr mValueSetMgr;

  /**
   * Identifies the current Value set until all valuesets are distributed for a request.
   */
  private GuiValueSet mCurrentValueSet = null;


  //-----------------------------------------------------------------------------------------------------------------
  /**
   * Constructor creates the driver of this type.
   * <p>
   * @param  vst  the list that all value sets are kept in
   */
  public GuiValueSetsDriver(GuiValueSetMgr vst) {
    // The trace check guards the message so the string is only built when tracing for "DRV" is
    // enabled.
    if (T.race("DRV"))
      T.race("DRV", "new GuiValueSetsDriver");

    mValueSetMgr  = vst;
    mCurrentValueSet = null;
  } // public GuiValueSetsDriver

  //-----------------------------------------------------------------------------------------------------------------

  /**
   * check if we should process this mime type
   * @param mimeType Mime-type of data we are asked to process
   * @param subType Mime-subtype of data we are asked to process
   * @return true if the driver accepts the parameters false if not.
   */

  public boolean isResponsible(String mimeType, String subType) {
    if (T.race("DRV"))
      T.race("DRV", "GuiValueSetsDriver.isResponsible()");

    // Both parts must match exactly and case-sensitively; a null mimeType or subType throws a
    // NullPointerException here rather than returning false.
    if (mimeType.equals(kMimeType) && subType.equals(kSubType)) {
      if (T.race("DRV"))
        T.race("DRV", "   TRUE");

      return true;
    }

    if (T.race("DRV"))
      T.race("DRV", "   FALSE");

      return false;
  }

  //-----------------------------------------------------------------------------------------------------------------

  /**
   * Stores the current value sets in the local mValueSetMgr
   * @param dataMgr Data Provider which is informed.
   * @param rowSet new table to be stored, might be replaced during performing request.
   */
  public void setRowSet(GuiDataMgr dataMgr, GuiApiRowSet rowSet) {
    if (T.race("DRV"))
      T.race("DRV", "GuiValueSetsDriver.setRowSet()");

    // The current value set is kept across calls, so a set still open from an earlier row set can
    // be stored again or continued by value rows that come first.
    computeValueSets(rowSet);
  } // public void setRowSet


  //-----------------------------------------------------------------------------------------------------------------
  /**
   * Parse the data of the row set. A row with the descriptor 'X' starts a new value set, rows with an
   * empty descriptor hold its values and rows with the descriptor 'T' are ignored. The end of
   * one value set is signalled by the start of the next one, or by the end of the table.
   * <p>
   * @param rowSet     the row set holding the value sets
   */
  private void computeValueSets(GuiApiRowSet rowSet) {
    // Rows are addressed from 1 to rowCount inclusive; an empty row set still runs the final store
    // below.
    int  rowCount = rowSet.getRowCount();
    char rowDescriptorArray[] = new char[1];
    char rowDescriptor;
    String  elementId;
    String  elementData;
    String  rowInd;

    if (T.race("DRV"))
      T.race("DRV", "GuiValueSetsDriver.computeValueSets()");


    for (int i=1;i<=rowCount;i++) {
      rowSet.setIndex(i);

      try {
        // Columns 1 to 3 hold descriptor, element id and element data; a non-String item fails the
        // cast and the row is skipped by the catch below.
        rowInd  = (String)rowSet.getColumnItem(1);
        elementId = (String)rowSet.getColumnItem(2);
        elementData = (String)rowSet.getColumnItem(3);
        // A row without descriptor holds a value of the current value set
        if (rowInd.equals("")) {
          // Value rows seen before any 'X' row have no set to go into and are dropped.
          if (mCurrentValueSet != null)
            mCurrentValueSet.setValue(elementId, elementData.trim()); // DO NOT trim elementId
        } else {
          // we determine the type of element
          rowInd.getChars(0,1,rowDescriptorArray,0);

          // Only the first character of the descriptor decides the row type, so "XYZ" counts as
          // 'X'.
          rowDescriptor = rowDescriptorArray[0];

          switch (rowDescriptor) {

            // This is the start of a new value set
            case 'X' :
              // Save old valueset to the actual one.
              if (mValueSetMgr != null && mCurrentValueSet != null)
              mValueSetMgr.setValueSet(mCurrentValueSet);
              // now create a new one. With the new Id of the new desired valueset.
              mCurrentValueSet = new GuiValueSet(elementData);
              // The element data of an 'X' row names the new set; its element id is not used.
              break;

            case 'T' :
              // Ignore the values itself
              break;

            default:
              // An unknown descriptor is logged and the row skipped; the current set stays open.
              T.raceError("GuiValueSetsDriver.computeValueSets() invalid descriptor found.");
              break;
          }
        }
      } catch (Exception ex) {
        // A failing row, such as a null column value, is logged and skipped so the remaining rows
        // are still parsed.
        T.raceError("GuiValueSetsDriver.computeValueSets() compute row descriptor failed.");
      }
    }

    // now the last one must be added.
    if (mValueSetMgr != null && mCurrentValueSet != null)
      mValueSetMgr.setValueSet(mCurrentValueSet);
  }


}
