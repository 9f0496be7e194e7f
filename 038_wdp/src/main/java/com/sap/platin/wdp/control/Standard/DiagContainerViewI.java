/*
 * View contract with a single call that opens the connection.
 */
package com.sap.platin.wdp.control.Standard;

public interface DiagContainerViewI {
   public void openConnection();

   
}
