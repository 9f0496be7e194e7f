/*
 * Declares get and set access to a separator's untyped "new" property.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiToolBarSeparatorI
  extends 
      PersonasGuiVComponentI
{
  

  Object getNew();
  void setNew(Object _new);
  
}
