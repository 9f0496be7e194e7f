package com.briviVex.gui.dialog.control;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.util.ICSystemEnvironment;

import javax.swing.JComponent;

/**
 * ICControl is a JComponent which serves as base for the controls.
 * This is the one to inherit from, if a new control item needs to
 * be added to a control. ICControl takes care of the basic functions
 * which are most of the time needed by its successors.
 */
public class ICControl extends JComponent {

	/** The system environment */
	protected ICSystemEnvironment envSys;
	/** the graphics environment for color purposes */
	protected ICGfxEnvironment envGfx;
	/**
	 * The list of UI items, provided on a per application basis
	 * and used to apply the items on a per control basis.
	 */
	protected ICUIItemList uiItems;


	/**
	 * Constructor, takes the factory as parameter.
	 * @param env		reference to the system environment needed to create objects
	 * @param factory 	reference to the factory needed to create colors
	 * @param uiitems 	reference to the list of iCube items
	 */
	public ICControl(ICSystemEnvironment env, ICFactoryColor factory, ICUIItemList uiitems) {
		envSys = env;
		if (factory == null) {
			// Without a factory the graphics environment is created with no arguments, leaving the
			// choice of color factory to it.
			envGfx = (ICGfxEnvironment)envSys.createGfxEnvironment(new Object[0]);
		} else {
			envGfx = (ICGfxEnvironment)envSys.createGfxEnvironment(new Object[] {factory});
		}

		uiItems = uiitems;
	}


	/**
	 * Always true, so subclasses paint a focus indicator whenever they own focus.
	 */
	public boolean isFocusPainted() {
		return true;
	}

	/**
	 * Returns whether the control is enabled; only then can it be traversed using Tab or Shift-Tab.
	 */
	public boolean isFocusTraversable() {
		// A disabled control is skipped by Tab and Shift-Tab navigation.
		return isEnabled();
	}


}
