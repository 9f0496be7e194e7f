/*
 * Keeps one action per ActionE type in a TreeMap, so getAll lists actions in enum declaration
 * order.
 */
package com.sap.components.controls.abapeditor.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ActionGetter implements ActionGetterI, ActionAdderI {

	private Map<ActionE, ActionI> mActions;

	public ActionGetter() {
		mActions = new TreeMap<>();
	}

	@Override
	public void add(ActionI action) {
		// Adding a second action of the same type replaces the first.
		mActions.put(action.getType(), action);
	}

	@Override
	public void destroy() {
		// After this, any further call throws NullPointerException.
		mActions = null;
	}

	@Override
	public ActionI get(ActionE type) {
		return mActions.get(type);
	}

	@Override
	public List<ActionI> getAll() {
		return new ArrayList<>(mActions.values());
	}
}
