package com.sap.guiservices.dataprovider;

/**
 * Exception thrown from within the GuiDataProvider interface
 */
public class GuiDataProviderException extends Exception {

	private static final long serialVersionUID = -8931378995394646499L;
	
	/**
	 * Id String for this Class
	 */
	public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/dataprovider/GuiDataProviderException.java#3 $";
	
	public final static int ObjectExists = 1;
	public final static int ObjectDoesNotExist = 2;
	public final static int EmptyFormatObject = 3;
	public final static int NoAutoObject = 4;
	public final static int WrongFormat = 5;
	public final static int NoUrlSpecified = 6;
	public final static int CanNotWriteFiles = 7;
	public final static int CanNotWriteStdProt = 8;
	public final static int NoDataForUrl = 9;
	public final static int WrongObjectType = 10;
	public final static int DataProviderKilled = 11;

	
	/**
	 * Any ID outside 1 to 11 gives "Unknown Error".
	 */
	static final String GetStringFromID(int ID)
	{
		switch (ID)
		{
		case ObjectExists:
			return "Object already exists";
		case ObjectDoesNotExist:
			return "Object does not exist";
		case EmptyFormatObject:
			return "Empty format object";
		case NoAutoObject:
			return "No automation object";
		case WrongFormat:
			return "Wrong format";
		case NoUrlSpecified:
			return "No url specified";
		case CanNotWriteFiles:
			return "Can not write files (not implemented)";
		case CanNotWriteStdProt:
			return "Can not write standard internet protocol (not implemented)";
		case NoDataForUrl:
			return "Could not find data for url";
		case WrongObjectType:
			return "Wrong Object type";
		case DataProviderKilled:
			return "Dataprovider on demand is no longer valid";
		}
		return "Unknown Error";
	}
	
	/**
	 * Exception with the message belonging to the given error ID
	 * @param ID error ID
	 */
	public GuiDataProviderException(int ID)
	{
		super(GetStringFromID(ID));
	}
	
	/**
	 * Exception with the given error text
	 * @param ErrorTxt error text
	 * @param ID error ID (not stored)
	 */
	public GuiDataProviderException(String ErrorTxt, int ID)
	{
		super(ErrorTxt);
	}
}
