package com.sap.platin.base.control.accessibility;

import com.sap.platin.base.control.accessibility.basic.AccBasicTooltipManager;

/**
 * Singleton tooltip manager for accessibility.
 */
public final class AccTooltipManager extends AccBasicTooltipManager
{
    /**
     * This method installs an AccTooltipManager instance. It can be called as often as necessary.
     * If an AccTooltipManager instance is already installed, 
     * it won't be replaced by another one.
     */
    public static void setupManager() {
        // The instanceof test makes repeated calls harmless; an installed instance of another
        // subclass is replaced.
        if (! (AccBasicTooltipManager.getInstance() instanceof AccTooltipManager)) {
    	    AccBasicTooltipManager.setInstance(new AccTooltipManager());
        }
    }
    
	/**
	 * This method returns the AccTooltipManager singleton.
	 * @return AccTooltipManager instance
	 */
	public static AccTooltipManager getInstance()
	{
		// Throws ClassCastException if setupManager has not installed an instance of this class.
		return (AccTooltipManager) AccBasicTooltipManager.getInstance();
	}

    protected AccTooltipManager()
    {
        super();
    }

}
