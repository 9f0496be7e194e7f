package com.sap.platin.r3.cfw;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiComponentI;

/**
 * Common interface of the GUI components, including their Personas related methods.
 */

public interface GuiComponentI extends BasicComponentI {
	/**
	 * getPersonasId
	 *
	 * compute "scriptingId" of this element but omit the sessionId.
	 *
	 * special cases:
	 *   - return the personasAlias if this is present
	 *   - the scriptingId for proxy elements is fetched from these
	 *
	 * @return the elements Personas ID
	 */
	public String getPersonasId();


	/**
	 * If this control is the representative for a visible Personas element,
	 * this method marks this object accordingly.
	 *
	 * The PersonasManager uses this hint to remember/protect the connection of this control and the element.
	 */
	public void markPersonasControl();


	/**
	 * Check whether this is the representative for a visible Personas element,
	 *
	 * @return 'true' if this is a representative for sure.
	 */
    public boolean isPersonasControl();


	/**
	 * answer question of this object "i am a proxy for personas - really?"
	 *
	 * @return 'true' if this is an proxy-object created by the PersonasManager
	 */
	public boolean isPersonasProxy();


	/**
	 * @return the Personas delegate of this object, or null if there is none
	 */
    public PersonasBasicComponentI getBasicPersonasDelegate();

	/**
	 * gets the proxy- delegate of this object, if there is none, a new one will be created.
	 *
	 * @param	personasManager
	 * @return	the Personas delegate of this object
	 */
    public PersonasGuiComponentI getOrCreateBasicPersonasDelegate(PersonasManager personasManager);

	/**
	 * setPersonasDelegate sets a new delegate for use with personas
	 *
	 * @param delegate
	 */
    public void setPersonasDelegate(PersonasBasicComponentI delegate);

	/**
     * translates the SAP abap guitype to more distinct Personas control types for e.g. personas:gridview
     * @return  the personas type
     */
    public String getPersonasType();

	/**
	 * get the "Personas Standard Subtype".
	 *
	 * The Personas StandardSubtype sometimes differs slightly from the classname, because of naming-conventions.
	 *
	 * e.g. Subtype for GuiPasswordControl is "passwordField" but the class of the object is "passwordControl"
	 *
	 * @return Personas Standard Subtype, e.g. "passwordField" for GuiPasswordControl
	 */
    public String getPersonasSubtype();

	/**
	 * brainwash was detected, not so strong as a level2 refresh, but needs some cleanup for example for the
	 * AwtDelegate
	 */
    public void resetForBrainwash();
}
