/*
 * Declares a single predicate that decides whether an object passes a filter.
 */
package com.sap.platin.base.awt.swing.treetable;

public interface FilterElementI
{

	public boolean accept(Object obj);
}
