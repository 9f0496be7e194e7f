/*
 * Gives each event of this package a fixed integer code from 101 to 146 and turns recorded events
 * into scripting entries. translateToScript reads the code from the event and casts the event to
 * the event class of the same name. It reads the payload through that class's getters and passes
 * the target vector, the event and those values to the static translateToScript of one scriptor
 * class. Codes with no script form share a branch that does nothing. A code the switch does not
 * list is reported on standard error and adds nothing to the vector.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.cfw.event.BasicEventType;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.r3.control.scriptor.GuiButtonActionScriptor;
import com.sap.platin.r3.control.scriptor.GuiComboBoxActionScriptor;
import com.sap.platin.r3.control.scriptor.GuiComboBoxChangeScriptor;
import com.sap.platin.r3.control.scriptor.GuiCurTabChangeScriptor;
import com.sap.platin.r3.control.scriptor.GuiCurrentControlFocusScriptor;
import com.sap.platin.r3.control.scriptor.GuiCurrentFocusScriptor;
import com.sap.platin.r3.control.scriptor.GuiCurrentFrameFocusScriptor;
import com.sap.platin.r3.control.scriptor.GuiCurrentListFocusScriptor;
import com.sap.platin.r3.control.scriptor.GuiCursorChangeScriptor;
import com.sap.platin.r3.control.scriptor.GuiDynproSplitterActionScriptor;
import com.sap.platin.r3.control.scriptor.GuiDynproSplitterChangeScriptor;
import com.sap.platin.r3.control.scriptor.GuiLeftTabChangeScriptor;
import com.sap.platin.r3.control.scriptor.GuiMenuItemActionScriptor;
import com.sap.platin.r3.control.scriptor.GuiResizeActionScriptor;
import com.sap.platin.r3.control.scriptor.GuiScrollActionScriptor;
import com.sap.platin.r3.control.scriptor.GuiScrollChangeScriptor;
import com.sap.platin.r3.control.scriptor.GuiStatusBarActionScriptor;
import com.sap.platin.r3.control.scriptor.GuiTCSelectionScriptor;
import com.sap.platin.r3.control.scriptor.GuiTCWidthsChangeScriptor;
import com.sap.platin.r3.control.scriptor.GuiTPermChangeScriptor;
import com.sap.platin.r3.control.scriptor.GuiTRSelectionScriptor;
import com.sap.platin.r3.control.scriptor.GuiTabActionScriptor;
import com.sap.platin.r3.control.scriptor.GuiTableConfActionScriptor;
import com.sap.platin.r3.control.scriptor.GuiTextFieldChangeScriptor;
import com.sap.platin.r3.control.scriptor.GuiToggleBtnActionScriptor;
import com.sap.platin.r3.control.scriptor.GuiToggleBtnChangeScriptor;
import com.sap.platin.r3.control.scriptor.GuiVKeyActionScriptor;
import com.sap.platin.r3.control.scriptor.GuiVisibleSizeChgScriptor;
import com.sap.platin.r3.control.scriptor.GuiWindowActionScriptor;
import com.sap.platin.r3.control.scriptor.GuiWindowSizeChgScriptor;

import java.util.Vector;

/***
 * GuiEventType is the container for all event-codes. The basic event types are defined as follows:
 * <ul>
 * <li> Value Change Events GuiXXXChange
 * <li> Action Events GuiXXXAction
 * <li> Valueless Change GuiXXXChanged
 * </ul>
 * A valid eventtype must be below MAX_EVENT_TYPE.
 * 
 * @see BasicEventType for more information about Id's (for internal use only)
 */
public class GuiEventType extends BasicEventType
{
  /**
   * The codes run one after another from 101 upward, and each must stay unique, because
   * translateToScript uses them as case labels and a duplicate label would not compile. The public
   * constructors of the concrete event classes pass these constants to their superclass, which is
   * how an event gets the code that later selects its branch.
   */
  public static final int GuiDataMgrAction = 101 ;
  public static final int GuiDataMgrChange = 102 ;
  public static final int GuiTextFieldChange = 103 ;
  public static final int GuiToggleButtonChange = 104 ;
  public static final int GuiToggleButtonAction = 105 ;
  public static final int GuiButtonAction = 106 ;
  public static final int GuiMenuItemAction = 107 ;
  public static final int GuiShellAction = 108 ;
  public static final int GuiSessionAction = 109 ;
  public static final int GuiTypeaheadSearchAction = 110 ;
  public static final int GuiSessionChange = 111 ;
  public static final int GuiVKeyAction = 112 ;
  public static final int GuiCurrentFocus = 113 ;
  public static final int GuiCurrentListFocus = 114 ;
  public static final int GuiCurrentFrameFocus = 115 ;
  public static final int GuiCurrentControlFocus  = 116;
  public static final int GuiCursorChange = 117 ;
  public static final int GuiTabAction = 118 ;
  public static final int GuiCurrentTabChange = 119 ;
  public static final int GuiLeftTabChange = 120 ;
  public static final int GuiGmuxDataAction = 121 ;
  public static final int GuiGmuxOkCodeAction = 122 ;
  public static final int GuiWindowAction = 123;
  public static final int GuiTableConfigAction = 124 ;
  public static final int GuiScrollAction = 125 ;
  public static final int GuiScrollChange = 126 ;
  public static final int GuiTableRowSelectionChange = 127;
  public static final int GuiTableColSelectionChange = 128;
  public static final int GuiTablePermutationChange = 129;
  public static final int GuiTableColWidthsChange = 130;
  public static final int GuiFontMetricsChange = 131;
  public static final int GuiSizeChange = 132;
  public static final int GuiWindowSizeChange = 133;
  public static final int GuiVisibleSizeChange = 134;
  public static final int GuiResizeAction = 135;
  public static final int GuiStatusBarAction = 136;
  public static final int GuiComboBoxChange = 137;
  public static final int GuiComboBoxAction = 138;
  public static final int GuiContextMenuChange = 139;
  public static final int GuiXMLChange = 140;
  public static final int GuiDragRelateMgrAction = 141;
  public static final int GuiScrollBarWidthChange = 142;
  public static final int GuiDragRelateChange = 143;
  public static final int GuiDynproSplitterChange = 144;
  public static final int GuiDynproSplitterAction = 145;
  /**
   * This is the highest code in use. A new event would take 147, and MAX_EVENT_TYPE would then
   * have to rise to 148 so that every defined code stays below it. The new code also needs its own
   * case in translateToScript, or it ends in the default branch.
   */
  public static final int GuiSystemAction = 146;
  
  /**
   * Upper bound (exclusive) of the event types defined here.
   */
  public static final int MAX_EVENT_TYPE = 147;

  /***
   * Inject an event into a prepared scripting vector if the event
   * is a scripting event.
   * @param eventVec - the vector where the event entry will be inserted
   * @param event - the event to inject (including the information)
   */
  public static void translateToScript(Vector<GuiScriptEntry> eventVec, GuiExternalEvent event)
  {
    // The code returned here selects the branch, and each branch that reads a payload casts the
    // event to the class named by that code. If an event's class does not match its code, the cast
    // throws ClassCastException before anything is added to eventVec. This can happen with an
    // event built through a package-private deserialization constructor with an arbitrary type.
    switch (event.getEventType()) {
    case GuiTextFieldChange:
      // The text field, toggle button and combo box events each carry one value. The branch reads
      // it through the getter and passes it as the third argument. For GuiComboBoxChange and
      // GuiComboBoxAction, this is the string their public constructors stored, which is null if
      // the event came from the deserialization constructor.
      GuiTextFieldChangeScriptor.translateToScript(eventVec, 
                                                   event, 
                                                   ((GuiTextFieldChange)event).getValue());
      break;
    case GuiToggleButtonChange:
      GuiToggleBtnChangeScriptor.translateToScript(eventVec, 
                                                   event, 
                                                   ((GuiToggleButtonChange)event).isValue());
      break;
    case GuiComboBoxChange:
      GuiComboBoxChangeScriptor.translateToScript(eventVec, 
                                                  event, 
                                                  ((GuiComboBoxChange)event).getValue());
      break;
    case GuiComboBoxAction:
      GuiComboBoxActionScriptor.translateToScript(eventVec, 
                                                  event, 
                                                  ((GuiComboBoxAction)event).getValue());
      break;
    // Only the vector and the event are passed here and for the button and menu item actions
    // below, so anything the scriptor writes must come from the event object itself.
    case GuiTableConfigAction:
      GuiTableConfActionScriptor.translateToScript(eventVec,
                                                   event);
      break;
    case GuiToggleButtonAction:
      GuiToggleBtnActionScriptor.translateToScript(eventVec,
                                                   event,
                                                   ((GuiToggleButtonAction)event).isValue());
      break;
    case GuiButtonAction:
      GuiButtonActionScriptor.translateToScript(eventVec,
                                                event);
      break;
    case GuiMenuItemAction:
      GuiMenuItemActionScriptor.translateToScript(eventVec,
                                                 event);
      break;
    // Both coordinates are passed, x before y, which is the order the GuiCurrentListFocus
    // constructor adds them as parameters. The getter is called on a fresh cast each time, but
    // both calls read the same event.
    case GuiCurrentListFocus:
      GuiCurrentListFocusScriptor.translateToScript(eventVec,
                                                    event,
                                                    ((GuiCurrentListFocus)event).getX(),
                                                    ((GuiCurrentListFocus)event).getY());
      break;
    case GuiCurrentFrameFocus:
      GuiCurrentFrameFocusScriptor.translateToScript(eventVec,
                                                     event);
      break;
    // The shell id passed here is the int given to the GuiCurrentControlFocus public constructor,
    // and it is zero for an event built by the deserialization constructor.
    case GuiCurrentControlFocus:
      GuiCurrentControlFocusScriptor.translateToScript(eventVec,
                                                       event,
                                                       ((GuiCurrentControlFocus)event).getShellId());
      break;
    case GuiCurrentFocus:
      GuiCurrentFocusScriptor.translateToScript(eventVec,
                                                event);
      break;
    case GuiCursorChange:
      GuiCursorChangeScriptor.translateToScript(eventVec,
                                                event,
                                                ((GuiCursorChange)event).getPosition());
      break;
    // The virtual key is read from the event through getVkey and passed as the third argument to
    // its scriptor.
    case GuiVKeyAction: 
      GuiVKeyActionScriptor.translateToScript(eventVec, 
    		  								   event, 
    		  								   ((GuiVKeyAction)event).getVkey());
      break;
    // no script entry for the following ones
    case 0:
    case 1:
    case 2:
    case GuiDataMgrChange:
    case GuiDataMgrAction:
    case GuiGmuxDataAction:
    case GuiGmuxOkCodeAction:
    case GuiShellAction:
    case GuiSessionAction:
    case GuiTypeaheadSearchAction:
    case GuiSessionChange:
    case GuiFontMetricsChange:
    case GuiSizeChange:
    case GuiContextMenuChange:
    case GuiXMLChange:
    case GuiDragRelateMgrAction:
    case GuiScrollBarWidthChange:
    case GuiDragRelateChange:
    case GuiSystemAction:
      break; // do nothing
    // The tab action and left tab change pass only the vector and the event. The current tab
    // change also passes the selected flag that GuiCurrentTabChange stored in its public
    // constructor.
    case GuiTabAction:
      GuiTabActionScriptor.translateToScript(eventVec,
                                             event);
      break;
    case GuiCurrentTabChange:
      GuiCurTabChangeScriptor.translateToScript(eventVec,
                                                event,
                                                ((GuiCurrentTabChange)event).isSelected());
      break;
    case GuiLeftTabChange:
      GuiLeftTabChangeScriptor.translateToScript(eventVec,
                                                 event);
      break;
    case GuiWindowAction:
      GuiWindowActionScriptor.translateToScript(eventVec, event);
      break;
    // Each of the four table changes passes an element count together with a string form of the
    // row selection, column selection, column permutation or column widths. The scriptor receives
    // these as the event class supplies them and does not recompute them here.
    case GuiTableRowSelectionChange:
      GuiTRSelectionScriptor.translateToScript(eventVec,
                                               event,
                                               ((GuiTableRowSelectionChange)event).getNumElements(),
                                               ((GuiTableRowSelectionChange)event).getSelectionString());
      break;
    case GuiTableColSelectionChange:
      GuiTCSelectionScriptor.translateToScript(eventVec,
                                               event,
                                               ((GuiTableColSelectionChange)event).getNumElements(),
                                               ((GuiTableColSelectionChange)event).getSelectionString());
      break;
    case GuiTablePermutationChange:
      GuiTPermChangeScriptor.translateToScript(eventVec,
                                               event,
                                               ((GuiTablePermutationChange)event).getNumElements(),
                                               ((GuiTablePermutationChange)event).getPermutationString());
      break;
    case GuiTableColWidthsChange:
      GuiTCWidthsChangeScriptor.translateToScript(eventVec,
                                               event,
                                               ((GuiTableColWidthsChange)event).getNumElements(),
                                               ((GuiTableColWidthsChange)event).getWidthsString());
      break;
    // The window size change passes width before height, and the visible size change below passes
    // the user area width before its height in the same order.
    case GuiWindowSizeChange:
      GuiWindowSizeChgScriptor.translateToScript(eventVec,  
                                                  event,
                                                  ((GuiWindowSizeChange)event).getWindowWidth(),
                                                  ((GuiWindowSizeChange)event).getWindowHeight());
      break;
    case GuiVisibleSizeChange:
      GuiVisibleSizeChgScriptor.translateToScript(eventVec,  
                                                  event,
                                                  ((GuiVisibleSizeChange)event).getUserAreaWidth(),
                                                  ((GuiVisibleSizeChange)event).getUserAreaHeight());
      break;
    // The status bar action passes the request type read from the event as its only payload.
    case GuiStatusBarAction:
      GuiStatusBarActionScriptor.translateToScript
        (eventVec,
         event, ((GuiStatusBarAction)event).getRequestType());
      
      break;
    // This flag is the one GuiResizeAction stores in its public constructor: true when the resize
    // was horizontal only. A deserialized event leaves it false.
    case GuiResizeAction:
      GuiResizeActionScriptor.translateToScript(eventVec,
                                                event,
                                                ((GuiResizeAction)event).isHorizontalOnly());
      break;
    // The scroll change and the scroll action both pass the orientation flag first and the
    // position second, but each goes to its own scriptor class.
    case GuiScrollChange:
      GuiScrollChangeScriptor.translateToScript(eventVec,
    		    		                        event,
    		    		                        ((GuiScrollChange)event).isVertical(),
    		    		                        ((GuiScrollChange)event).getPosition());
    	break;
    case GuiScrollAction:
        GuiScrollActionScriptor.translateToScript(eventVec,
      		    		                        event,
      		    		                       ((GuiScrollAction)event).isVertical(),
      		    		                       ((GuiScrollAction)event).getPosition() );
      	break;
    // The splitter change and the splitter action both pass the int value their public
    // constructors stored, and each goes to its own scriptor class.
    case GuiDynproSplitterChange:
        GuiDynproSplitterChangeScriptor.translateToScript(eventVec,
        		                                          event,
        		                                          ((GuiDynproSplitterChange)event).getValue());
        break;
    case GuiDynproSplitterAction:
    GuiDynproSplitterActionScriptor.translateToScript( eventVec,
    		   											event,
  		                                                ((GuiDynproSplitterAction)event).getValue());
    	break;
    // Only codes the switch does not list reach this branch. Given the cases above, that means any
    // value other than 0, 1, 2 and 101 to 146. The branch prints the code on standard error and
    // leaves eventVec unchanged instead of throwing.
    default:
      System.err.println("GuiEventType.translateToScript type: " + event.getEventType() + " not found.");
    }
  }

}
