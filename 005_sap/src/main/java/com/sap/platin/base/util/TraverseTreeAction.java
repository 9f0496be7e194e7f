/*
 * Abstract callback whose subclasses define action, which receives one Object value per call.
 */
package com.sap.platin.base.util;

public abstract class TraverseTreeAction {
   
   public abstract void action(Object value);
}
