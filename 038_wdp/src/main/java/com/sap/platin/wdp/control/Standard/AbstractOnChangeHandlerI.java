package com.sap.platin.wdp.control.Standard;

/**
 * Keeps track of whether the value of a view has been changed.
 */
public interface AbstractOnChangeHandlerI
{
	public boolean isChanged();

	/**
	 * AbstractInputField sets this to false once it has fired an onChange event.
	 */
	public void setChanged(boolean aValue);
}
