package com.sap.platin.base.awt;

/**
 * The MessageComponentI interface is used as a marker for application components
 * that interact with the message dialog.
 * 
 */
public interface MessageComponentI {
	/**
	 * Marks system messages in the message dialog.
	 */
	public static final String kSystemMessage = "system"; //$NON-NLS-1$
	/**
	 * Marks R/3 messages in the message dialog.
	 */
	public static final String kR3Message = "r3"; //$NON-NLS-1$
	/**
	 * Marks messages from the WDP or the Addon in the message dialog.
	 */
	public static final String kWdpMessage = "wdp"; //$NON-NLS-1$

	/**
	 * Returns the message's type information
	 * 
	 * @return For possible strings see:
	 * @see #kR3Message
	 * @see #kSystemMessage
	 * @see #kWdpMessage
	 */
	public String getType();

	/**
	 * Returns the message string for the component.
	 * 
	 * @return the message string
	 */
	public String getMessage();

	/**
	 * Ask the component to determine / refresh it's tooltip
	 */
	public void checkTooltip();

	/**
	 * Request registration and context focus on system message dialog.
	 * 
	 */
	public boolean focusMessageDialog();
	
	/**
	 * Forces the grab of the key focus for this component.
	 */
	public void requestOwnFocus();
}
