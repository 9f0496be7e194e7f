package com.sap.platin.wdp.control.Standard;

import javax.swing.ComboBoxModel;

/**
 * AbstractDropDownByIndexViewI
 */
public interface AbstractDropDownByIndexViewI extends AbstractDropDownViewI {

  /**
   * Constant id string that no logic in this interface reads.
   */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/AbstractDropDownByIndexViewI.java#1 $";

  /**
   * Set the model of this dropdown list
   *
   */
  public void setModel(ComboBoxModel model);

  /**
   * Returns the model of this dropdown list
   *
   */
  public ComboBoxModel getModel();

  /**
   * Set the quiet flag. While quiet,
   * a comboBox does not fire action events.
   *
   */
  public void setQuiet(boolean quiet);

}
