package com.sap.platin.base.control.accessibility.basic;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

/**
 * Collection of utility methods to support accessibility.
 * A collection of static methods that can be called by various platin controls
 * and applications to support accessibility.
 * 
 * Note: Since construction is not allowed only the methods make sense. 
 */
public final class AccBasicAccessibilityUtilities {

	// Only static methods
	private AccBasicAccessibilityUtilities() {
	}

	/**
	 * Triggers an accessibility framework event for dynamic accessible names 
	 * announcement.
	 * 
     * The event leads to an announcement of the new accessible name of the 
     * Accessible. 
     * 
     * This method should be used if the accessible name of a component 
     * changes but the component is not necessarily getting the focus.
     * 
     * If status information should also be communicated if the corresponding 
     * component is focusable it might be advisable to use this kind of feature 
     * in addition to 'normal' property change events.
     *  
	 * @param a The Accessible for which the information should be communicated.
	 */
	public static void triggerAccessibleNameAnnouncement(Accessible a) {
        // A null Accessible is ignored silently; the returned context is passed on unchecked, and
        // the delegate ignores a null context.
        if (a != null) {    
            // Firing property change events.
            AccessibleContext ac = a.getAccessibleContext();
            // An accessible name that is null or only whitespace leads to no event at all.
            triggerInformationAnnouncement(ac,
                                           ac.getAccessibleName()); 
        } 
    } 
    
	/**
	 * Triggers an accessibility framework event for dynamic accessible names 
	 * announcement.
	 * 
     * The event leads to an announcement of the new accessible name of the 
     * Accessible. 
     * 
     * This method should be used if the accessible name of a component 
     * changes but the component is not necessarily getting the focus.
     * 
     * If status information should also be communicated if the corresponding 
     * component is focusable it might be advisable to use this kind of feature 
     * in addition to 'normal' property change events.
     *  
	 * @param ac The AccessibleContext for which the information should be 
	 * communicated.
	 */
	public static void triggerAccessibleNameAnnouncement(AccessibleContext ac) {
		// Same as the Accessible overload but without the getAccessibleContext() step.
		if (ac != null) {
			triggerInformationAnnouncement(ac,
										   ac.getAccessibleName());
		}
	}
	
	/**
	 * Triggers an accessibility framework event for dynamic information 
	 * announcement. The information does not necessarily have to be the 
	 * accessible name.
	 * 
     * The event leads to an announcement of new information. 
     * 
     * This method should be used if a status of a component changes but the 
     * component is not necessarily getting the focus. The status information 
     * is given by a more or less short String.
     * 
     * If status information should also be communicated if the corresponding 
     * component is focusable it might be advisable to use this kind of feature 
     * in addition to 'normal' property change events.
     *  
	 * @param a The accessible for which the information should be
	 * communicated.
	 * @param announcement The String containing the accessibility information
	 * to be communicated
	 */
	public static void triggerInformationAnnouncement(Accessible a, String announcement) {
		if (a != null) {
			triggerInformationAnnouncement(a.getAccessibleContext(), 
				                           announcement);
		} 
	} 
	 
	/**
	 * Triggers an accessibility framework event for dynamic information 
	 * announcement. The information does not necessarily have to be the 
	 * accessible name.
	 * 
     * The event leads to an announcement of new information. 
     * 
     * This method should be used if a status of a component changes but the 
     * component is not necessarily getting the focus. The status information 
     * is given by a more or less short String.
     * 
     * If status information should also be communicated if the corresponding 
     * component is focusable it might be advisable to use this kind of feature 
     * in addition to 'normal' property change events.
     *  
	 * @param ac The relevant AccessibleContext.
	 * @param announcement The String containing the accessibility information
	 * to be communicated
	 */
	public static void triggerInformationAnnouncement(AccessibleContext ac, String announcement) {
	    // A null context, a null announcement or one of only whitespace fires nothing, e.g. "  "
	    // is dropped.
	    if (ac != null) { 
   			/*
   		     * Skip in case of an empty announcement.
   		     */
  			if (announcement != null && announcement.trim().length() > 0) {
				// Note that in general there is no access to an old value:
				ac.firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY, 
									  null,
									  announcement);
				/*
				 * In addition, the text property is set to an empty String.
				 */
				ac.firePropertyChange(AccessibleContext.ACCESSIBLE_TEXT_PROPERTY, 
						  null,
						  "");
	  		}
		}
	}
}
