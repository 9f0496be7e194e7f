/*
 * German locale variant of the flowchart string table, picked by ResourceBundle.getBundle for
 * German locales. It defines the same keys as the base JNetTexts bundle, so lookups for these keys
 * never fall back to the base texts. Only the three dialog titles for transition, workflow and
 * action properties differ from the base texts; every other value repeats the base text.
 */
package com.sap.jnet.apps.flowchart;

import java.util.ListResourceBundle;

/**
 * The "_de" suffix is what ties this class to the German locale; the base name must stay
 * "JNetTexts" for getBundle to find it.
 */
public class JNetTexts_de extends ListResourceBundle
{
  /**
   * A key left out here would be served from the base bundle instead.
   */
  static final Object [][] contents =
  {
    {	"Activity", 		"Activity"	},
    { 	"CMD.EDGE_ADD", 	"Add Transition"	},
    { 	"CMD.EDGE_PROPS", 	"Edit Transition Properties..."	},
    { 	"CMD.EDGE_REMOVE", 	"Remove Transition"	},
    { 	"CMD.GRAPH_PROPS", 	"Edit Workflow Properties..."	},
    { 	"CMD.NODE_ADD", 	"Add Action(s)"	},
    { 	"CMD.NODE_PROPS", 	"Edit Action Properties..."	},
    { 	"CMD.NODE_REMOVE", 	"Remove Action(s)"	},
    {	"Condition", 		"Condition"	},
    {	"Event", 		"Event"	},
    { 	"JNcDrawingArea.CMD.EDGE", 	"Transition"	},
    { 	"JNcDrawingArea.CMD.GRAPH", 	"Workflow Properties"	},
    { 	"JNcDrawingArea.CMD.NODE", 	"Action"	},
    {	"JNetError.ILLEGAL_LINK", "Illegal Link from Node [&1] to Node [&2]"	},
    {	"JNetGraphPic$EDlg$LVisPnl.TITLE", "Display Edge Labels"	},
    {	"JNetGraphPic$EDlg.TITLE", "Eigenschaften der Transition &1"	},
    {	"JNetGraphPic$GraphDialog.TITLE", "Eigenschaften des Workflows"	},
    {	"JNetGraphPic$NDlg.SELECTUSER", "SelectUser"	},
    {	"JNetGraphPic$NDlg.TITLE", 	"Eigenschaften der Aktion &1"	},
    {	"Name", 		"Name"	},
    {	"NestedActivity", 	"NestedActivity"	},
    {	"ParallelActivity", 	"ParallelActivity"	},
    {	"Start", 		"Start"	},
    { 	"WF_LAYOUT_ERR_MESSAGE", "Please move overlapping node(s) to free positions !" },
    { 	"WF_LAYOUT_ERR_TITLE", "Illegal Node Layout" },
    { 	"WF_LOAD_ERR", "Failed to Retreive the Workflow Template !" },
    { 	"WF_MISSING_WF_PROPS", "Please Enter the WorkFlow Properties !" },
    { 	"WF_MULT_START_STATES", "Multiple start states specified, Save Failed !" },
    { 	"WF_MULT_TEMPLATE_NAMES", "Multiple template names specified, Save Failed !" },
    { 	"WF_NO_START_STATE", "No Start Activity Specified, Save Failed !" },
    { 	"WF_NO_TEMPLATE_NAME", "No Template Name Specified, Save Failed !" },
    { 	"WF_SAVE_ERR", "Save Failed !" },
    { 	"WF_SAVE_OK", "Save Successful !" },
    { 	"WF_VERSION_CONFIRM", "Do you wish to create a new version of the template ?" },
    {	"WorkflowTemplate", 	"WorkflowTemplate"	},
    {	"Workitem", 		"Workitem"	},
    {	"assignto", 		"Assignto"	},
    {	"assigntype", 		"Assigntype"	},
    {	"method", 		"Method"	},
    {	"no", 			"No"	},
    {	"parameter", 		"parameter"	},
    {	"path", 		"Path"	},
    {	"persistent", 		"Persistent"	},
    {	"role", 		"Role"	},
    {	"url", 			"Url"	},
    {	"user", 		"User"	},
    {	"workitemtext", 	"Workitemtext"	},
    {	"yes", 			"yes"	},
  };

  /**
   * Read once by ListResourceBundle to fill its lookup table.
   */
  public Object[][]
  getContents()
  {
    // Hands out the static array itself rather than a copy.
    return contents;
  }
}
