/*
 * Holds a list of flavors with the active flavor's id and name and the default flavor's id, all
 * fixed at construction. Flavors are added one by one and found by id with a linear search.
 */
package com.sap.platin.r3.personas;

import java.util.ArrayList;
import java.util.List;

//Container for list of flavors
public class FlavorList
{

   private String mActiveId, mActiveName, mDefaultId;
   private List<FlavorDetails> mFlavorList;

   public FlavorList(String activeFlavorId, String activeFlavorName, String defaultFlavorId)
   {
      mActiveId = activeFlavorId;
      mActiveName = activeFlavorName;
      mDefaultId = defaultFlavorId;
   }

   public void addFlavor(FlavorDetails details)
   {
      // The list is created lazily, so getFlavors returns null until the first addFlavor call.
      if (mFlavorList == null)
         mFlavorList = new ArrayList<FlavorDetails>();
      mFlavorList.add(details);
   }

   public List<FlavorDetails> getFlavors()
   {
      return mFlavorList;
   }

   public FlavorDetails getFlavorById(String flavorId)
   {
      FlavorDetails retVal = null;
      if (mFlavorList != null)
      {
         for (FlavorDetails flavor : mFlavorList)
         {
            // If ids repeat, the first match wins; a null flavorId matches nothing, and the method
            // then returns null.
            if (flavor.getId().equals(flavorId))
            {
               retVal = flavor;
               break;
            }
         }
      }
      return retVal;
   }

   public String getActiveFlavorId()
   {
      return mActiveId;
   }
   
   public String getActiveFlavorName()
   {
      return mActiveName;
   }

   public String getDefaultFlavorId()
   {
      return mDefaultId;
   }

}
