/*
 * Editor settings read from a DOM element as Properties, looked up by names derived from the int
 * constants, with a default for each missing key.
 */
package com.sap.jnet.apps.wined;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

class Props {


	/**
	 * Each constant indexes both names and defaults_; valid indices run from 0 to LAST - 1.
	 */
	static final int CONTAINERS_MUST_FIT = 0;
  static final int LAST = 1;
  static final String[] names = U.getEnumNames(Props.class, false, 1);

  private static final String[] defaults_ = new String[] { "TRUE"/*CONTAINERS_MUST_FIT*/ };

  private Properties ps_;

  void fromDOMElement(UDOMElement e) {
  	ps_ = UDOM.getProperties(e, null);
  }

  String get(int index) {
  	String ret = null;
  	if (ps_ != null) ret = ps_.getProperty(names[index]);
  	// E.g. with no CONTAINERS_MUST_FIT property, or before fromDOMElement is called, this returns
  	// "TRUE".
  	if (ret == null) ret = defaults_[index];
  	return(ret);
  }

	boolean getBoolean(int boolean_) {
		String flag = get(boolean_);
		return(U.parseBoolean(flag, false));
	}

  /**
   * For debugging.
   */
  void dump() {
  	int i;
  	for (i = 0; i < LAST; ++i) {
  		UTrace.out.println(
  			(new StringBuffer()).append("  [").append(i).append("]: ").
  				append(names[i]).append("=").append(get(i)).toString()
  		);
  	}
  }

}
