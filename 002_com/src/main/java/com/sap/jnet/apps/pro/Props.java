package com.sap.jnet.apps.pro;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

/**
 * Encapsulates configuration parameters.
 */
class Props {

  //
  // Constants
  //

  final static int ND = 0;
    /**
     * These indices run from 0 to LAST - 1 and address both names and defaults_, so every constant
     * needs a matching default at the same position.
     */
    final static int PROCESS_NODE_ADD = 1;
  final static int PROCESS_NODE_REMOVE = 2;
  final static int PROCESS_COLLAPSEEXPAND = 3;

  final static int PROCESS_STEPINOUT = 4;

  final static int NO_UNSELECT = 5;

  final static int LAYOUT_AFTER_LINKCHANGE = 6;

  final static int EVENT_ON_FIND = 7;

  /** Number of properties. */
  final static int LAST = 8;

  /** The property names as created from the enum names. */
  static final String[] names = U.getEnumNames(Props.class, false, LAST);

  /** The default values of the properties. */
  private static final String[] defaults_ = { "FALSE", // ND
                                              "TRUE", // PROCESS_NODE_ADD
                                              "TRUE", // PROCESS_NODE_REMOVE
                                              "FALSE", // PROCESS_COLLAPSEEXPAND
                                              "TRUE", // PROCESS_STEPINOUT
                                              "FALSE", // NO_UNSELECT
                                              "TRUE", // LAYOUT_AFTER_LINKCHANGE
                                              "FALSE", // EVENT_ON_FIND
                                            };

  //
  // Instance variables
  //

  private Properties ps_;

  //
  // Methods
  //

  /** Initializes the properties from the supplied element; missing values fall back to the defaults. */
  void fromDOMElement(UDOMElement propsElem) {
    // A later call replaces every earlier value. Keys absent from the element still resolve
    // through get to defaults_.
    ps_ = UDOM.getProperties(propsElem, null);
  }

  /** Get the property <i>value</i> for the specified property <i>index</i>. */
  String get(int i) {
    // If fromDOMElement was never called, ps_ stays null and every lookup returns its default.
    String s = null;
    if (ps_ != null) {
      s = ps_.getProperty(names[i]);
    }
    // Both a missing key and a missing property set end here; an index outside 0 to LAST - 1
    // throws ArrayIndexOutOfBoundsException.
    if (s == null) {
      s = defaults_[i];
    }
    return s;
  }

  /** Get the property <i>value</i> for the specified property <i>index</i> as boolean value. */
  boolean getBoolean(int i) {
    // Text that cannot be parsed as a boolean gives false, not the entry's default; for example
    // "yes" on PROCESS_NODE_ADD reads as false.
    return U.parseBoolean(get(i), false);
  }

  /** Dumps the property values. */
  void dump() {
    // Prints values as resolved, so defaults show for keys that were never set.
    for (int i = 0; i < LAST; i++) {
      UTrace.out.println("  [" + i + "]: " + names[i] + "=" + get(i));
    }
  }

}
