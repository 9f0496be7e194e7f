package com.sap.guiservices.scripting.base;

/**
 * Internal interface for scripting collections.
 */

public interface GuiCollectionI
{
  /**
   * Identifies the version number of this source file in PERFORCE.
   */  
  final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/guiservices/scripting/base/GuiCollectionI.java#1 $";  //$NON-NLS-1$

  //---------------------------------------------------------------------------
  // Interface
  //---------------------------------------------------------------------------

  /**
   * Return element at index
   */
  public Object elementAt(int index);

  /**
   * Adds element to the end of collection
   */
  void add(Object element);

  /**
    * Adds collection to this collection
    */
  void addCollection(GuiCollectionI col);
  
  /**
    * Returns length of collection
    */
  public int getLength();

  /**
   * Redeclared so that implementations give collections a value-based equality rule.
   */
  @Override
  public boolean equals(Object o);
  /**
  * Returns an internal type string, in "flat" form. For example, elements
  * of type GuiSession would appear as  "session"
  */
  String getType();
}
