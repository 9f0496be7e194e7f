package com.sap.platin.base.scripting.javaScript;

import java.beans.FeatureDescriptor;
import java.lang.reflect.Array;

public class GuiBeanUtil
{
  public static FeatureDescriptor[] appendFeatureDescriptors(FeatureDescriptor[] pds, FeatureDescriptor[] pdsSup)
  {
    FeatureDescriptor[] pdsRet = pds;
    // A null or empty pdsSup returns pds itself unchanged, with no copy made.
    if(pdsSup != null && pdsSup.length > 0)
    {
      // The new array takes the runtime type of the first supplementary element, so every element
      // of pds must be assignable to that type. Supplementary descriptors come first, then pds.
      FeatureDescriptor[] pdsAll = (FeatureDescriptor[])Array.newInstance(pdsSup[0].getClass(), pds.length + pdsSup.length);
      for(int i = 0; i < pdsSup.length; i++)
        pdsAll[i] = pdsSup[i];

      for(int i = 0; i < pds.length; i++)
        pdsAll[i+pdsSup.length] = pds[i];

      pdsRet = pdsAll;
    }

    return pdsRet;
  }
}
