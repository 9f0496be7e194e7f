package com.sap.platin.micro.installer;

/** 
 * Available installation actions descriptions.
 * 
 */
public enum InstallationActions
{
	/**
	 * Labels are mutable and shared by the single enum instance, so setLabel changes the label for
	 * every user.
	 */
	doPrevious("Back"), doNext("Next"), doRemove("Remove"), doReinstall("Install"), doInstall("Install"), doCancel("Cancel");

	private String mStateLabel = null;

	/**
	 * constructor.
	 * @param stateLabel the label
	 */
	private InstallationActions(String stateLabel)
	{
		mStateLabel = stateLabel;
	}

	/**
	 * set label.
	 * @param text the label
	 */
	public void setLabel(String text)
	{
		mStateLabel = text;
	}

	/**
	 * get label.
	 * @return label
	 */
	public String getLabel()
	{
		return mStateLabel;
	}
}
