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
      // The new array takes the most specific class shared by all elements, starting from the runtime
      // type of the first supplementary element. Supplementary descriptors come first, then pds.
      FeatureDescriptor[] pdsAll = (FeatureDescriptor[])Array.newInstance(commonClass(commonClass(pdsSup[0].getClass(), pdsSup), pds), pds.length + pdsSup.length);
      for(int i = 0; i < pdsSup.length; i++)
        pdsAll[i] = pdsSup[i];

      for(int i = 0; i < pds.length; i++)
        pdsAll[i+pdsSup.length] = pds[i];

      pdsRet = pdsAll;
    }

    return pdsRet;
  }

  private static Class<?> commonClass(Class<?> c, FeatureDescriptor[] fds)
  {
    for(FeatureDescriptor fd : fds)
      while(fd != null && !c.isInstance(fd))
        c = c.getSuperclass();
    return c;
  }
}
