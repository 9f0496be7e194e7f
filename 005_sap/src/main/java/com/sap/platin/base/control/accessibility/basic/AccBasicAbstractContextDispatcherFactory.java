package com.sap.platin.base.control.accessibility.basic;

import javax.swing.JComponent;

/**
 * Factory used for analyzing a component with all containing components.
 */
public abstract class AccBasicAbstractContextDispatcherFactory {

	
	/**
	 * Empty constructor to create a new instance.
	 */
	protected AccBasicAbstractContextDispatcherFactory() { }

	/**
	 * Method getAccName - the next dispatcher to be called. Has to be overwritten
	 * by subclass.
	 * This method returns group of structured elements, the returned string will be the first string for the AccName.
	 * 
	 * @param defAccName the default AccessibleName
	 * @param component the component to be checked
	 * @param groupName a default group name for this component
	 * @return the AccessibleName for the component
	 */
	public abstract String getAccName(String defAccName, JComponent component, String groupName);

	/**
	 * Method getAccDescription - the next dispatcher to be called. Has to be overwritten
	 * by subclass.
	 * This method returns group of structured elements, the returned string will be the first string for the AccDescription.
	 * 
	 * @param defAccDesc the default AccessibleDescription
	 * @param component the component to be checked
	 * @param groupName a default group name for this component
	 * @return the AccessibleDescription for the component
	 */
	public abstract String getAccDescription(String defAccDesc, JComponent component, String groupName);

	/**
	 * Takes extra params and identities arrays beside the name; their meaning is left entirely to
	 * the subclass.
	 */
	public abstract String getExtendedAccName(String accName, JComponent component, String groupName, Object[] params,Object[] identities);
	
	/**
	 * Method announceGroupEnd. Has to be overwritten
	 * 	by subclass.
	 *
	 */
	public abstract void announceGroupEnd(JComponent component,GroupContainerI groupName);

    /**
	 * This utility method is called by the factory to allow special
	 * handling for tutor messages. Tutor messages are only announced
	 * for enabled components.
	 * 
	 * @param comp the component to be checked
	 * @return true -> tutor messages are announced <br> 
	 * false   -> tutor messages are not announced (component is null
	 * or disabled)
	 */
	protected boolean shouldAnnounceTutorMessage(JComponent comp) {
		// A null component counts as disabled, so no tutor message is announced for it.
		return (comp != null) ? comp.isEnabled() : false;
	}
	
	/**
	 * Protected and abstract, so only subclasses and classes in this package can trigger the
	 * reset.
	 */
	protected abstract void reset();
}
