package com.sap.plaf.synth;

import javax.swing.JComponent;

/**
 * Synth style manager. used to determine an overlay style through the registered
 * SynthOverlayStyleI implementation.
 */

public class DefaultSynthStyleManager {

	/**
	 * When no manager is set, getOverlayStyle returns null.
	 */
	private static SynthOverlayStyleI mOverlayStyleManager;

	/**
	 * get the current overlay style from the registered SynthOverlayStyleI implementation.
	 * 
	 * @param c - component to get the overlay state from.
	 * @return the current DefaultSynthStyle or null.
	 */
	public static DefaultSynthStyle getOverlayStyle(JComponent c) {

		DefaultSynthStyle retVal = null;

		if (null != mOverlayStyleManager) {
			// The manager's result, which may be null, is passed through unchanged.
			retVal = mOverlayStyleManager.getOverlayStyle(c);
		}

		return retVal;

	}

	/**
	 * sets the SynthOverlayStyleI implementation.
	 * 
	 * @param manager - implementation of the SynthOverlayStyleI interface.
	 */
	public static void setOverlayManager(SynthOverlayStyleI manager) {
		mOverlayStyleManager = manager;
	}
}
