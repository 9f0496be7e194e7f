/*
 * Application window for the portfolio graph. It loads its text bundle and keeps default Values, a
 * default Table and chart customizing elements taken from the first data element. It routes the
 * SET_CATEGORY, SET_CHART_TYPE and SET_CONTENT commands to the graph. newData must run before
 * these commands, because the graph reference is only set there.
 */
package com.sap.jnet.apps.portfolio;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetData;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

/**
 * Application window for portfolio
 */

//====================================================================

public class JNcAppWindow extends com.sap.jnet.clib.JNcAppWindow
  implements java.lang.Cloneable {
  //------------------------------------------------------------------

  private JNetGraphPic jnGraphPic_ = null;


  /**
   * Constructor
   *
   * @param jnet JNet instance
   */
  public JNcAppWindow (final JNet jnet) {
  //---------------------------

    super (jnet);
    jnet.loadResourceBundle ("apps.portfolio.JNetTexts", null);

    // Starting default table with no element and no base; later tables chain their defaults from
    // it.
    defTable_ = new Table (jnet, null, null);
  }


  public Object clone () throws CloneNotSupportedException {
  //-----------------------------------------------

    return (JNcAppWindow) super.clone ();
  }


  public void newData (final JNetData data) {
  //------------------------------------------

    final UDOMElement ds = data.getDOMElement (0, 0);

    // Defaults change only when the data carries an element at (0, 0). The previous default table
    // is passed as the base of the new one.
    if (ds != null) {
      defValues_ = new Values (jnet_, ds.getChild ("values"));
      defTable_ = new Table (jnet_, ds.getChild ("table"), defTable_);
      desChart_ = ds.getChildren ("SAPChartCustomizing");
    }

    // The defaults are set before super.newData builds the graph, because node creation reads the
    // default table from this window.
    super.newData (data);

    // pg_ is filled by super.newData; the cast assumes it built the portfolio graph.
    jnGraphPic_ = (JNetGraphPic) pg_;
  }


  public boolean processCommand (final JNetCommand cmd) {
  //----------------------------------------------------

    final String name = cmd.getName ();
    String parm;

    // The command parameter is passed unchanged to the graph. Handled commands return true and all
    // others go to the superclass.
    if ("SET_CATEGORY".equals (name)) {
      parm = cmd.getParms ();
      jnGraphPic_.setCategory (parm);
    }
    else if ("SET_CHART_TYPE".equals (name)) {
      parm = cmd.getParms ();
      jnGraphPic_.setChartType (parm);
    }
    else if ("SET_CONTENT".equals (name)) {
      parm = cmd.getParms ();
      jnGraphPic_.setContent (parm);
    }
    else return super.processCommand (cmd);

    return true;
  }



  /* ________________ internal helpers ___________________ */


  private Values defValues_ = null;

  Values getDefaultValues () {
  //--------------------------

    return defValues_;
  }

  private Table defTable_ = null;

  Table getDefaultTable () {
  //------------------------

    return defTable_;
  }

  private UDOMElement[] desChart_ = null;

  /**
   * Returns the first customizing element whose name attribute equals name. It returns null for a
   * null or empty name, for no stored elements, or for no match.
   */
  UDOMElement getIGSConfigData (final String name) {
  //-------------------------------------------------

    if (!U.isString (name)) return null;

    if (null != desChart_)
      for (int ii=0; ii<desChart_.length; ii++)
        if (name.equals (desChart_ [ii].getAttribute ("name"))) return desChart_ [ii];

    return null;
  }


}
