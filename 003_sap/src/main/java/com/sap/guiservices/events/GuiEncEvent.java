package com.sap.guiservices.events;

import com.sap.guiservices.scripting.base.GuiScriptEntryI;

import java.lang.reflect.Method;
import java.util.EventObject;
import java.util.Vector;

/**
 * Encapsulated event wrapper.
 * <p>
 * Description:
 * Wrapper object used to pass events in a controlled manner from
 * internal objects to the outside / external objects.
 * This wrapper can be then handled by a seperate mechanism for
 * getting the same events as a blocking properties (vetoable change)
 * or as a non blocking event delivery model.
 * <p>
 * Note also that if we want to <code>veto</code> a user action (i.e. bubble this type of
 * vetoable action up) we need to use a different Java Exception class for all these user
 * actions that can be called from outside of the standard Java exception catching (since
 * those functions cannot know about the vetoable functionality of the user's actions by design).
 * <p>
 * These encapsulated events are related to the <b>Java Event model</b>
 * (Java Beans Event specification).
 *
 */
public class GuiEncEvent extends EventObject {

	static public final String __PerforceId = "$Id: //bas/BIN/src/java/com/sap/platin/cet/GuiEncEvent.java#2 $";

	/**
	 * Unknown or unspecified event type.
	 */
	public static final int INVALID_ID = -1;

	/**
	 * KeyDown event.
	 */
	public static final int KEYDOWN_ID = -602;

	/**
	 * KeyPressed event.
	 */
	public static final int KEYPRESS_ID = -603;

	/**
	 * KeyUp event.
	 */
	public static final int KEYUP_ID = -604;

	/**
	 * Mouse click occured on component.
	 */
	public static final int MOUSECLICK_ID = -600;

	/**
	 * Mouse double click occured on component.
	 */
	public static final int MOUSEDBLCLICK_ID = -601;

  /**
   * Mouse button down on component.
   */
  public static final int MOUSEDOWN_ID      = -605;

  /**
   * Mouse is moved.
   */
  public static final int MOUSEMOVED_ID     = -606;

  /**
   * Mouse button up on component.
   */
  public static final int MOUSEUP_ID        = -607;

	/**
	 * Mouse entered comp.
	 */
	public static final int MOUSEENTERED_ID = -1000;

	/**
	 * Mouse exits comp.
	 */
	public static final int MOUSEEXIT_ID    = -1001;

  /**
   * Mouse Dragged event.
   */
  public static final int MOUSEDRAGGED_ID = -1002;

	/**
	 * Simple action occured i.e. Button Push...
	 */
	public static final int ACTION_ID       = -1010;

	/**
	 * Adjustment value has changed i.e. Scrollbar...
	 */
	public static final int ADJUSTMENTVALUECHANGED_ID = -1020;

	/**
	 * Component has hidden i.e. makeVisible(false);
	 */
	public static final int COMPHIDDEN_ID = -1030;

	/**
	 * Component has moved.
	 */
	public static final int COMPMOVED_ID = -1031;

	/**
	 * Component has resized.
	 */
	public static final int COMPRESIZED_ID  = -1032;

	/**
	 * Component is shown i.e. makeVisible(true).
	 */
	public static final int COMPSHOWN_ID    = -1033;

	/**
	 * Container component has added another component.
	 */
	public static final int CONTCOMPADDED_ID = -1040;

	/**
	 * Container component has removed another component.
	 */
	public static final int CONTCOMPREMOVED_ID  = -1041;

	/**
	 * Window is active and gained focus.
	 */
	public static final int WINACTIVATED_ID = -1050;

	/**
	 * Window is closed.
	 */
	public static final int WINCLOSED_ID    = -1051;

	/**
	 * Window is in the process of closing.
	 */
	public static final int WINCLOSING_ID   = -1052;

	/**
	 * Window is no longer the active window.
	 */
	public static final int WINDEACTIVETED_ID = -1053;

	/**
	 * Window reactivated (deiconified again).
	 */
	public static final int WINDEICONIFIED_ID = -1054;

	/**
	 * Window has been iconified.
	 */
	public static final int WINICONIFIED_ID = -1055;

	/**
	 * Window has been opened.
	 */
	public static final int WINOPENED_ID    = -1056;

	/**
	 * Component has gained the focus, i.e. it can now
	 * produce keyboard events we are interested in.
	 */
	public static final int FOCUSGAINED_ID  = -1060;

	/**
	 * Component has lost its focus, i.e. it can now
	 * no longer produce keyboard events we are interested in.
	 */
	public static final int FOCUSLOST_ID    = -1061;

	/**
	 * State of a selected item has been changed, i.e. highlighted,
	 * or deselected.
	 */
	public static final int ITEMSTATECHANGED_ID = -1070;

	/**
	 * Property has changed, i.e. setProperty(option, value) has been
	 * called.
	 */
	public static final int PROPERTYCHANGED_ID  = -1080;

	/**
	 * Property is about to change, failure on call to setProperty will cause the
	 * property to be unchanged by throwing exception.
	 */
	public static final int VETOABLECHANGE_ID   = -1090;

	/**
	 * Text value has potentially changed since last update.
	 */
	public static final int TEXTVALUECHANGED_ID = -1100;

	/**
	 * Mouse Button Left.
	 */
	public static final int LEFT_BUTTON = 1;

	/**
	 * Mouse Button Right.
	 */
	public static final int RIGHT_BUTTON = 2;

	/**
	 * Mouse Button Middle.
	 */
	public static final int MIDDLE_BUTTON = 4;

  /**
   * Shift mask
   */
  public static final int SHIFT_MASK = 1;

  /**
   * Ctrl mask
   */
  public static final int CTRL_MASK = 2;

  /**
   * Alt mask
   */
  public static final int ALT_MASK = 4;

	/**
	 * The wrapped event, unwrapped one level when the constructor receives another GuiEncEvent;
	 * null only if args held no EventObject.
	 */
	protected EventObject event;

	/**
	 * Never null after construction; the name and interface getters rely on that.
	 */
	protected Method listenerMethod;

	/**
	 * Holds the args passed in, or a one-element array with the event when args was null.
	 */
	protected Object []eventArgs;

	protected int id;

	protected int mPersonasTriggerType;

  protected Vector<GuiScriptEntryI> mScriptList;

	/**
	 * Constructs an encapsulated GUI event object.
	 * <p>
	 * NOTE: throws a null pointer exception if the
	 * listener method is null, or if both the event object and the arguments are null.
	 *
	 * @param source			The source component
	 * @param eventObj			The encapsulated event object otherwise null.
	 * @param method			The Java Method corresponding to the Event class
	 * @param args			Arguments to pass to the method
	 * @param _id     The event specific identifier (mouse buttons or key codes)
	 * @param _triggerType The Personas trigger type for the given event/action.
	 * @param scriptList A list of script entries sent to the server with the event
	 */
	public GuiEncEvent(Object source,
                     EventObject eventObj,
                     Method method,
                     Object[] args,
                     int _id, int _triggerType,
                     Vector<GuiScriptEntryI> scriptList) {
		// Runs before the null check, so a null source is rejected by EventObject before method or
		// args are checked.
		super(source);

		// At least one of eventObj and args must be given, or the event could not be delivered to
		// the listener method.
		if (method == null || (eventObj == null && args == null))
			throw new NullPointerException("Encapsulated Event constructor args");

		//
		// We take the event from the arguments if null.
		//
		if (eventObj == null && args != null) {
			 // Takes the first EventObject among the arguments; later ones are ignored. If none is
			 // found the event stays null.
			 for (int i = 0; i < args.length; i++) {
					if (args[i] instanceof EventObject) {
						 eventObj = (EventObject)args[i];
						 break;
					}
			 }
		}

		//
		// If there is already an encapsulated event object,
		// use its event and listener method for this object.
		//
		if (eventObj != null && eventObj instanceof GuiEncEvent) {
			// Nesting is flattened so the inner event and its listener method replace the ones
			// passed in, keeping the wrapper one level deep.
			GuiEncEvent ee = (GuiEncEvent)eventObj;
			event = ee.getEvent();
			method = ee.getListenerMethod();
		} else
			event = eventObj;

		id = _id;
		mPersonasTriggerType = _triggerType;

		// May be the inner wrapper's method rather than the method argument, as set just above.
		listenerMethod = method;
		if (eventObj != null) {
			// if we found the event object inside the agruments, we should reference
			// it with this object encapsulation name...
			if (args == null) {
				// With only an event given, the listener receives it as its single argument.
				args = new Object[1];
				args[0] = event;
			}
			else {
				int i=0;
				// Uses equals, so an argument equal to the event counts as present.
				while (i < args.length && !eventObj.equals(args[i]))
					i++;
				// Reached only when the event is not among args; eventArgs still gets the original
				// array without it.
				if (i == args.length) {
						// builds a copy with the event as first argument; the copy is not kept
						Object []tmp = new Object[args.length+1];
						tmp[0] = event;
						for (i=0; i < args.length; i++)
							 tmp[i+1] = args[i];
				}
			}
		}
		// Stored by reference, so later changes to the caller's array show through
		// getEventArguments.
		eventArgs = args;
    mScriptList = scriptList;
	}

	/**
	 * @return The encapsulated component event object.
	 */
	public EventObject getEvent() {
		return event;
	}

	/**
	 * @return The actual (encapsulated) event class.
	 */
	public Class<?> getEventClass() {
		// Null when no EventObject was given or found.
		return (event != null) ? event.getClass() : null;
	}

	/**
	 * @return The actual (encapsulated) event class name.
	 */
	public String getEventClassName() {
		return (event != null) ? event.getClass().getName() : null;
	}
	/**
	 * @return The source Object of the event.
	 */
	public Object getEventSource() {
		// Prefers the inner event's source, falling back to the source given to this wrapper when
		// there is no inner event.
		return (event != null) ? event.getSource() : getSource();
	}
	/**
	 * @return listener method.
	 */
	public Method getListenerMethod() {
		return listenerMethod;
	}
	/**
	 * @return listener method name.
	 */
	public String getListenerMethodName() {
		// Cannot throw on a null method, since the constructor rejects one.
		return listenerMethod.getName();
	}

	/**
	 * @return listener class interface.
	 */
	public Class<?> getListenerInterface() {
		return listenerMethod.getDeclaringClass();
	}

	/**
	 * @return listener class interface name.
	 */
	public String getListenerInterfaceName() {
		return listenerMethod.getDeclaringClass().getName();
	}

	/**
	 * @return The event arguments.
	 */
	public Object[] getEventArguments() {
		return eventArgs;
	}

	/**
	 * @return The semantic id of the event.
	 */
	public int getID() {
		return id;
	}

	/**
	 * @return The Personas trigger type of the event.
	 */
	public int getPersonasTriggerType() {
		return mPersonasTriggerType;
	}

  /**
   * @return a list of script entries that were sent with this event to the server
   */
  public Vector<GuiScriptEntryI> getScriptList()
  {
    return mScriptList;
  }
}
