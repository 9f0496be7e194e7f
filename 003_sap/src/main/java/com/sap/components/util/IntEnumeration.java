package com.sap.components.util;

/** IntEnumeration interface used to traverse int values */

public interface IntEnumeration
{
  public boolean hasMoreElements();
  public int nextElement();
}

// end of file
