package com.sap.platin.micro.installer;

/**
 * Default ProgressHandler
 * do nothing.
 * 
 */
public class DefaultProgressHandler implements ProgressHandler
{

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.ProgressHandler#setRange(int, int)
	 */
	public void setRange(int min, int max)
	{
		// do nothing
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.ProgressHandler#setSubTaskTitle(java.lang.String)
	 */
	public void setSubTaskTitle(String text)
	{
		// do nothing
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.ProgressHandler#setTaskTitle(java.lang.String)
	 */
	public void setTaskTitle(String text)
	{
		// do nothing
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.ProgressHandler#setText(java.lang.String)
	 */
	public void setText(String text)
	{
		// do nothing
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.ProgressHandler#setValue(int)
	 */
	public void setValue(int value)
	{
		// do nothing
	}
}
