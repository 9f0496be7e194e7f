package com.sap.platin.base.control.accessibility.basic;

/**
 * Abstract class intended for reading an information about main accessibility
 * mode (Access Mode: ON or OFF). In this class is implemented in common way
 * reading information about main mode and information about local mode. The
 * method for reading an information about main mode is abstract and has to be
 * implemented in subclasses.
 * The instance in use is set with <code>setInstance()</code> and read with the
 * static method <code>instance()</code>.
 */
public abstract class AccBasicAbstractAccessibilityManager {

	// AccessibilityManager instance
	private static AccBasicAbstractAccessibilityManager sInstance = null;

	/**
	 * Describes local usage of accessibility mode
	 */
	private boolean mLocalAccess = false;

	/**
	 * Set the AbstractAccessibilityManager instance to be used for
	 * asking questions about the accessibility
	 * @param am instance to AbstractAccessibilityManager
	 */
	static public void setInstance(AccBasicAbstractAccessibilityManager am) {
		// The instance is replaced without any check; passing null makes every later instance()
		// caller, including the tooltip manager, fail on dereference.
		sInstance = am;
	}

	/**
	 * Returns instance of AccessibilityManager
	 * @return manager instance of accessibility manager.
	 */
	public static AccBasicAbstractAccessibilityManager instance() {
		// Returns null until setInstance() has been called; callers in this package dereference
		// the result directly.
		return sInstance;
	}

	/**
	 * Instantiation of this class from other classes is forbidden - the method
	 * <code>instance()</code> has to be used instead.
	 */
	protected AccBasicAbstractAccessibilityManager() {
	}

	/**
	 * Returns global status of accessibility modus. To get real accessibility
	 * mode which is used by clients, method <code>isInAccessibilityModus()</code> 
	 * has to be used.
	 * @return state of accessibility
	 */
	public abstract boolean isInGlobalAccessibilityModus();

	/**
	 * Returns status of accessibility modus which determines if some accessibility
	 * feature should be used or not. If global accessibility mode is ON, then this
	 * method returns <code>true</code>. If global mode is off, method checks if
	 * there is some local (component specific) usage of accessibility mode, and
	 * returns it.
	 * 
	 * This function should be in most cases used instead of 
	 * <code>isInGlobalAccessibilityModus()</code> function.
	 * 
	 * @return if accessibility should be used in the current state
	 */
	public boolean isInAccessibilityModus() {
		// The global mode always wins; the local flag is only consulted when the global mode is
		// off.
		if (isInGlobalAccessibilityModus()) {
			return true;
		}
		return mLocalAccess;
	}

	/**
	 * Set local usage of accessibility feature for a component. This method has to
	 * be used while manipulations requested/triggered by component are performed if
	 * requesting clients operate with some status which depends on current
	 * accessibility mode - for example accessible name, role, state etc.
	 * 
	 * @param access new local status of accessibility. 
	 * true = local usage of accessibliity enabled; <br>
	 * false = local usage of accessibilituy disabled.
	 */
	public void setLocalAccessibilityModus(boolean access) {
		// The flag is a single per-instance value, not per component, so whoever sets it to true
		// must reset it to false afterwards or every component stays in accessibility mode.
		mLocalAccess = access;
	}
}
