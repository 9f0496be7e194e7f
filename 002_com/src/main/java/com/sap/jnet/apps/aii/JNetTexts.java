package com.sap.jnet.apps.aii;

import java.util.ListResourceBundle;

/**
 * Resource bundle for all the texts used and displayed by the
 * designer
 * 
 */
public class JNetTexts extends ListResourceBundle {
	
	/*********************************************************
	 *             PROPERTY DIALOG TEXTS
	 *********************************************************
	 */

	// parameters dialog title
	public static final String PROPS_DLG_TITLE 					= "PROPS_DLG.TITLE";
	// panel label of parameters dialog1
	public static final String PROPS_DLG_PANEL_TITLE 			= "PROPS_DLG.PANEL_TITLE";
	// first label of parameters dialog
	public static final String PROPS_DLG_PARAM_DEF_LABEL1 		= "PROPS_DLG.PARAM_DEF_LABEL1";
	// second label of parameters dialog
	public static final String PROPS_DLG_PARAM_DEF_LABEL2 		= "PROPS_DLG.PARAM_DEF_LABEL2";
	// the label of the list with the active parameters of a step
	public static final String PROPS_DLG_ACTIVE_PARAM_LABEL		= "PROPS_DLG.ACTIVE_PARAM_LABEL";
	
	/*********************************************************
	 *             DOCUMENTATION DIALOG TEXTS
	 *********************************************************
	 */
	
	// documentation dialog box
	public static final String DOC_DLG_TITLE					= "DOC_DLG.TITLE";
	
		
	/*********************************************************
	 *             TOOL-TIP TEXTS
	 *********************************************************
	 */
	
	// column header for parameter names
	public static final String NODE_TOOLTIP_PARAM_NAMES					= "NODE_TOOLTIP.PARAM_NAMES";
	// column header for parameter values
	public static final String NODE_TOOLTIP_PARAM_VALUES				= "NODE_TOOLTIP.PARAM_VALUES";
	// Indication in the tool-tip box if no paramters are supplied for a step
	public static final String NODE_TOOLTIP_NO_PARAMS					= "NODE_TOOLTIP.NO_PARAMS";
	

	/*********************************************************
	 *             PARAMETER NODE TEXTS
	 *********************************************************
	 */
	
	// the title displayed in the label of the parameter node in the work-flow design time
	public static final String PARAM_NODE_TITLE_LABEL					= "PARAM_NODE.TITLE_LABEL";

	/*********************************************************
	 *             COMMAND TEXTS
	 *********************************************************
	 */
		
	public static final String NODE_PROPS 					= "CMD.NODE_PROPS";
  /**
   * Every key constant needs a matching row in contents, or looking it up in the bundle throws
   * MissingResourceException.
   */
  public static final String NODE_DOC_CMD          = "CMD.NODE_DOC";

	/**
	 * "&1" in PROPS_DLG_TITLE is a placeholder to be filled with the activity name.
	 */
	static final Object[][] contents = {
		{ PROPS_DLG_TITLE,			"Entering the parameters of activity: &1" },
		{ PROPS_DLG_PANEL_TITLE,		"Choose from the parameter definition list which parameters you would want to use in this activity" },
		{ PROPS_DLG_PARAM_DEF_LABEL1,"List of Parameter Definitions" },
		{ PROPS_DLG_PARAM_DEF_LABEL2,"of the activity" },
		{ PROPS_DLG_ACTIVE_PARAM_LABEL,"List of Active Parameters of the Activity" },
		{ NODE_TOOLTIP_PARAM_NAMES,	"Parameter Names" },
		{ NODE_TOOLTIP_PARAM_VALUES,	"Parameter Values" },
		{ NODE_TOOLTIP_NO_PARAMS,		"None" },
	  { NODE_PROPS,        "Activity Parameters..." },
    { NODE_DOC_CMD,        "Activity Documentation..." },
    { DOC_DLG_TITLE,        "Activity Documentation" },
		{ PARAM_NODE_TITLE_LABEL,		"Parameters of the Activity" }
	};

	/**
	 * Returns the shared static array itself, so callers must not modify it.
	 */
	public Object[][] getContents()	{
		return contents;
	}
}
