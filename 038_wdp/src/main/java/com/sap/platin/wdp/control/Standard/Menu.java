package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.MenuBase;
import com.sap.platin.wdp.control.WdpComponent;

/**
 * <code>Menu</code> is the controller for Menu elements of the component model.
 *
 */
public class Menu extends MenuBase {

	/**
	 * Delegate class names, loaded by reflection in createDelegate for the matching popup trigger
	 * constraints.
	 */
	public static final String POPUPTRIGGERCLASSNAME =
		"com.sap.platin.wdp.awt.WdpPopupTriggerPanel";
	public static final String POPUPTRIGGERLINKCLASSNAME =
		"com.sap.platin.wdp.awt.WdpLinkPopupTriggerPanel";
	public static final String POPUPTRIGGERTRAYCLASSNAME =
		"com.sap.platin.wdp.awt.WdpTrayPopupTrigger";

	public static final String kItems = "Items";

	/** 
	 * Instance of our renderer delegate, used with <code>getDelegate(false)</code>
	 * to ensure that each call returns the same instance.
	 */
	private Object mRendererDelegate = null;

	public Menu() {
		// Delegates are not cached by the base class; getDelegate keeps its own instances instead.
		setCacheDelegate(false);
		addChildConstraints("items", kItems);
	}

	/**
	 * The editor delegate is kept as the AWT component and the renderer delegate in a field, so
	 * repeated calls return the same object for each kind.
	 */
	public Object getDelegate(boolean isEditor) {
		Object retVal = null;

		if (isEditor) {
			if (getAWTComponent() == null)
				setAWTComponent(createDelegate(isEditor));
			retVal = getAWTComponent();
		}
		else {
			if (mRendererDelegate == null)
				mRendererDelegate = createDelegate(isEditor);
			retVal = mRendererDelegate;
		}

		return retVal;
	}



	public Object createDelegate(boolean isEditor) {
		String delegateClassName = null;
		Class delegateClass = null;
		Object retValue;

		// The constraints value chooses the delegate: the three popup-trigger values load their
		// own class, and any other value uses the default delegate.
		if ("popupTriggerView".equals(getConstraints())) {
			delegateClassName = POPUPTRIGGERCLASSNAME;
		}
		else if ("popupTriggerLink".equals(getConstraints())) {
			delegateClassName = POPUPTRIGGERLINKCLASSNAME;
		}
		else if ("popupTriggerTray".equals(getConstraints())) {
			delegateClassName = POPUPTRIGGERTRAYCLASSNAME;
		}

		if (delegateClassName == null) {
			retValue = super.createDelegate(isEditor);
		}
		else {
			try {
				// If loading fails, the error is logged and delegateClass stays null when it is
				// passed on below.
				delegateClass = Class.forName(delegateClassName);
			}
			catch (ClassNotFoundException e) {
				T.raceError(
					"Can't load delegate class "
						+ delegateClassName
						+ " for Menu "
						+ getName());
				e.printStackTrace();
			}

			retValue = createDelegate(delegateClass);
		}
		return retValue;
	}

	protected void setupComponentImpl(Object component) {
		super.setupComponentImpl(component);

		MenuViewI view = (MenuViewI) component;
		view.setWdpEnabled(isWdpEnabled());
		view.setText(getWdpTitle());
		view.setTextDirection(getWdpTextDirection());
	}

	/**
	 * Used in cases where the menu itself is added to a parent instead of the content of the menu
	 * (as it is usually in AWT). This method manages this case for a number of constraints.
	 */
	public void addMenuDelegate(WdpComponent component, Object container) {
		boolean added = false;

		// Trigger views and trigger links take the menu delegate inside the component, which is
		// then added to the container; tray triggers add the component itself.
		Object constraints = getConstraints();
		if (constraints != null
			&& (constraints.equals("popupTriggerView")
				|| constraints.equals("popupTriggerLink"))) {
			component.setupAWTRelation(component.getAWTComponent(), getDelegate(true), null, -1);
			setupAWTRelation(getOuterMostAWTComponent(), container, component.getConstraints(), -1);
			added = true;
		}
		else if (constraints != null && constraints.equals("popupTriggerTray")) {
			setupAWTRelation(
				component.getOuterMostAWTComponent(),
				container,
				component.getConstraints(),
				-1);
			added = true;
		}
		// Any other constraints value leaves the component unattached and only logs an error.
		if (!added) {
			T.raceError("Menu.addMenuDelegate() " + "component not added: " + component);
		}

		// Runs in every case, even when nothing was added.
		endComponentUpdate();
	}
}
