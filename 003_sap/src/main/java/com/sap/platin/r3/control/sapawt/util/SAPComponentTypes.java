package com.sap.platin.r3.control.sapawt.util;

import javax.swing.JComponent;

/**
 * This class list the different component types in a SAP awt application.
 *
 * <br>
 *
 */
public class SAPComponentTypes
  extends JComponent
{

  // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/util/SAPComponentTypes.java#1 $";

  // Control contexts in sap applications
  public static final int CONTEXT_DEFAULT = 0;
  /**
   * CONTEXT_DYNPRO has the same value as CONTEXT_DEFAULT, so the two cannot be told apart at
   * runtime.
   */
  public static final int CONTEXT_DYNPRO  = 0;
  public static final int CONTEXT_LIST    = 1;
  public static final int CONTEXT_TABLE   = 2;

  // Types of OutputFields
  public static final int OUTPUTFIELD_LABEL = 0;
  /**
   * Values are only unique within one group. OUTPUTFIELD_LABEL and CONTEXT_DEFAULT are both 0.
   */
  public static final int OUTPUTFIELD_TEXTFIELD = 1;
  public static final int OUTPUTFIELD_OUTPUTONLY = 2;
}
