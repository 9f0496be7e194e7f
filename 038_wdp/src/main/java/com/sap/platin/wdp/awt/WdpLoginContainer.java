package com.sap.platin.wdp.awt;

/**
 * A specialized container for the login form.
 * 
 */
public class WdpLoginContainer extends WdpTransparentContainer {

  // ---------------------------------------------------------
  // CONSTRUCTOR
  // ---------------------------------------------------------

  public WdpLoginContainer()
  {
    // marks this container as login container
    putClientProperty("flavour", "LOGINCONTAINER");
  }

}
