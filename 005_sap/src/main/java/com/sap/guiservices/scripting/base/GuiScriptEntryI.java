package com.sap.guiservices.scripting.base;

/**
 * Interface which must be supported by any script entry.
 */
public interface GuiScriptEntryI
{
/**
* Identifies the version number of this source file in PERFORCE.
*/  
final String __PerforceId = "$";  //$NON-NLS-1$

  /**
   * Type of the script entry.
   */
  static public final int kComment = 0;
  /**
   * Entry type codes; kComment is 0 and the others follow in order, so existing values must stay
   * fixed.
   */
  static public final int kMethod = 1;
  static public final int kSetProperty = 2;
  static public final int kGetProperty = 3;

  //---------------------------------------------------------------------------
  // Interface
  //---------------------------------------------------------------------------

  /**
   * Add a parameter to a method, change property or get property
   * call.
   */
  public void addParameter(int par);
  /**
   * Overloads for each primitive and String, so the parameter keeps its exact Java type.
   */
  public void addParameter(long par);
  public void addParameter(short par);
  public void addParameter(byte par);
  public void addParameter(float par);
  public void addParameter(double par);
  public void addParameter(boolean par);
  public void addParameter(String par);
  
  /**
   * Add a parameter to a method, change property or get property
   * call.
   */
  public void addParameter(GuiScriptEntryI par);
  
  /**
   * Add a parameter to a method, change property or get property
   * call.
   */
  public void addParameter(GuiCollectionI par);
  
  /**
   * Set the link to the next entry in the list of script entries.
   */
  public void setNextEntry(GuiScriptEntryI next);

}
