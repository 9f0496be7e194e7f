package com.sap.jnet.apps.factorylayout;

/**
 * demo application Factory Layout Optimizer.<br>
 * This class defines common constants of the FLO.<br>
 *
 */
public class FLO_Constants {
  // types
  static final String FLO_LOC_SECTION    = "FACTORYLAYOUT.Res.ScNode";
  /**
   * Values must match the node type names in the JNet type definitions; menu texts and add
   * commands compare against them.
   */
  static final String FLO_LOC_HALL       = "FACTORYLAYOUT.Res.HallNode";
  static final String FLO_LOC_WORKPLACE  = "FACTORYLAYOUT.Res.WpNode";
  // resource
  static final String FLO_RES_WORKERS    = "FACTORYLAYOUT.Res.WkNode";
  static final String FLO_RES_STORAGE    = "FACTORYLAYOUT.Res.StNode";
  static final String FLO_RES_MACHINE    = "FACTORYLAYOUT.Res.McNode";  
}
