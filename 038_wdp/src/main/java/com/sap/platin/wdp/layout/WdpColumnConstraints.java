/*
 * Column-layout cell constraints, filled by reading spans, interline spacing and head-data status
 * from the WDP layout data held in mWdpConstraints.
 */
package com.sap.platin.wdp.layout;

import com.sap.platin.wdp.control.Standard.ColumnLayoutData;
import com.sap.platin.wdp.control.Standard.ColumnLayoutHeadData;

public class WdpColumnConstraints extends WdpGridConstraints {

   /**
    * Additional constraints for interlinespacing
    */
   public boolean isInterLineSpacing;

   /**
    * Resets all column fields first, so with null or other constraint types the result is zero
    * spans, no interline spacing and not head data; the corrected spans always start at 1.
    */
   protected void initLayoutMembers() {

      isInterLineSpacing = false;

      mColSpan = 0;
      mRowSpan = 0;
      mHeadData = false;

      mCorColSpan = 1;
      mCorRowSpan = 1;

      if (mWdpConstraints != null) {
         if (mWdpConstraints instanceof ColumnLayoutData) {
            ColumnLayoutData columnData = (ColumnLayoutData) mWdpConstraints;
            mColSpan = columnData.getWdpColSpan();
            mRowSpan = columnData.getWdpRowSpan();
            isInterLineSpacing = columnData.isWdpInterlineSpacing();
         }
         // Checked independently of ColumnLayoutData, so an object of both types gets its spans
         // and spacing and is also flagged as head data.
         if (mWdpConstraints instanceof ColumnLayoutHeadData) {
            mHeadData = true;
         }
      }
   }

   /**
    * @see java.lang.Object#toString()
    */
   public String toString() {

      // Of the spans only colSpan is printed, together with alignment, sizes, percentages, padding
      // and the head flag.
      String text = "WdpGridConstraint:" + "    colSpan: " + mColSpan + "   hAlign: " + mHAlign + "   vAlign: "
            + mVAlign + "   height: " + mHeight + "   hPercent: " + mHPercent + "   width: " + mWidth + "   wPercent: "
            + mWPercent + "   hAlign: " + mHAlign + "   pTop: " + mPaddingTop + "   pBottom: "
            + mPaddingBottom + "   pLeft: " + mPaddingLeft + "   pRight: " + mPaddingRight
            + "   head data: " + mHeadData;

      return text;

   }

}
