/*
 * Message handler used when none is given: log messages and the return value are dropped, and the
 * getters return null. Summary messages are the only output; each is written through LogWriter
 * under its message type, framed by rule lines that depend on the subtype's header level.
 */
package com.sap.platin.micro.installer;

/**
 * Default Message Handler.
 * 
 */
public class DefaultMessageHandler implements MessageHandler
{

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.MessageHandler#addLogMessage(com.sap.platin.micro.installer.MsgType,
	 * com.sap.platin.micro.installer.MsgSubType, java.lang.String)
	 */
	public void addLogMessage(MsgType type, MsgSubType subtype, String text)
	{
		// do nothing
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.MessageHandler#addLogMessage(com.sap.platin.micro.installer.MsgType,
	 * com.sap.platin.micro.installer.MsgSubType, java.lang.String, boolean)
	 */
	public void addLogMessage(MsgType type, MsgSubType subtype, String text, boolean log)
	{
		// do nothing
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.MessageHandler#addSummaryMessage(com.sap.platin.micro.installer.MsgType,
	 * com.sap.platin.micro.installer.MsgSubType, java.lang.String)
	 */
	public void addSummaryMessage(MsgType type, MsgSubType subtype, String text)
	{
		// The short form delegates with log set to false; the four-argument version ignores that
		// flag.
		addSummaryMessage(type, subtype, text, false);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.MessageHandler#addSummaryMessage(com.sap.platin.micro.installer.MsgType,
	 * com.sap.platin.micro.installer.MsgSubType, java.lang.String, boolean)
	 */
	public void addSummaryMessage(MsgType type, MsgSubType subType, String paragraph, boolean log)
	{
		// A null subType throws NullPointerException from the enum switch, and a subtype outside
		// these four cases writes nothing.
		switch (subType) {
			case header1:
				// Level 1 has a double rule above and below the text.
				LogWriter.writeLog(type, "===========================================================");
				LogWriter.writeLog(type, paragraph);
				LogWriter.writeLog(type, "===========================================================");
				break;
			// Level 2 has a double rule above and a single rule below.
			case header2:
				LogWriter.writeLog(type, "===========================================================");
				LogWriter.writeLog(type, paragraph);
				LogWriter.writeLog(type, "-----------------------------------------------------------");
				break;
			// Level 3 has a single rule below only.
			case header3:
				LogWriter.writeLog(type, paragraph);
				LogWriter.writeLog(type, "-----------------------------------------------------------");
				break;
			case body:
				LogWriter.writeLog(type, paragraph);
				break;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.MessageHandler#clearMessages()
	 */
	public void clearMessages()
	{
		// do nothing
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.MessageHandler#getLog()
	 */
	public String getLog()
	{
		// Callers get null, not an empty string, because nothing is collected.
		return null;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.MessageHandler#getMessages()
	 */
	public String getMessages()
	{
		return null;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.MessageHandler#getSummary()
	 */
	public String getSummary()
	{
		return null;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.MessageHandler#setReturnValue(com.sap.platin.micro.installer.InstallationFilter.Result)
	 */
	public void setReturnValue(InstallationFilter.Result value)
	{
		// do nothing
	}
}
