package com.sap.platin.micro.installer;

/**
 * An installation filter/controller.
 * 
 */
public interface InstallationFilter
{
	public static enum Result
	{
		/**
		 * Result constants are singletons, so messages added here build up across every operation
		 * that returns the same value.
		 */
		Unknown(), AuthenticationFailure(), SlaveAborted(), SlaveFailed(), InvocationError(), Failed(), Aborted(), Successful();

		private String mMessage = null;

		public void addMessage(String message)
		{
			if (mMessage == null) {
				mMessage = "";
			}

			// Messages are joined with no separator.
			mMessage += message;
		}

		public String getMessage()
		{
			return (mMessage != null) ? mMessage : "";
		}

		public boolean failed()
		{
			// Aborted and Unknown do not count as failures, even though neither is a success.
			return (this != Successful && this != Aborted && this != Unknown);
		}
	}

	public static enum ControllerType
	{
		Standard, ElevatedSlave;
	}

	/**
	 * set the installation message and progress handler.
	 * The InstallationController performs actions on the given message handlere.<br>
	 * These handlers need to be implemented by the actual gui.
	 * @param progressHandler a progress handler that should show the current progress
	 * @param messageHandler a message handler,
	 * that gives messages feedback to a "log" window a window e.g. a window showing all warnings / errors
	 */
	public void setHandler(MessageHandler messageHandler, ProgressHandler progressHandler);

	/**
	 * add installation.
	 * Starts adding an installation according to the added installation tasks.
	 * @return the result of the installation
	 */
	public Result addInstallation();

	/**
	 * Removes an previous installed installation.
	 * @return the result of the removal
	 */
	public Result removeInstallation();

	/**
	 * reinstall the selected tasks. This is a shortcut for executing remove + install
	 * in one go!
	 * @return the result of the reinstallation
	 */
	public Result reinstallInstallation();

}
