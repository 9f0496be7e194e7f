package com.sap.platin.base.control.accessibility.basic;

import javax.swing.JComponent;

/**
 * This class can be used for extending tooltips of components.
 * It should be implemented for constructing tooltips.
 * Prefix and affix of the tooltip can be overwritten.
 *
 */
public abstract class AccBasicAbstractTooltipExtension {
	/**
	 * the JComponent whose tooltip is extended
	 */
	protected JComponent mComponent;

	/**
	 * Constructor of the new instance extending the tooltip of the corresponding component
	 * @param c the component, for which the tooltip should be extended.
	 */

	public AccBasicAbstractTooltipExtension(JComponent c) {
		// The component may be null; the default prefix and affix methods do not use it.
		mComponent = c;
	}

	/**
	 * Method getTooltipPrefix. This should be overwritten to create a correct prefix
	 * @return the prefix for extending the tooltip
	 */
	public String getTooltipPrefix() {
		// Null means no prefix; AccBasicTooltipManager skips a null or empty prefix.
		return null;
	}

	/**
	 * method getTooltipAffix This should be overwritten to create a correct affix.
	 * @return the affix for extending the tooltip
	 */
	public String getTooltipAffix() {
		// Null means no affix; AccBasicTooltipManager skips a null or empty affix.
		return null;
	}
	
}
