package com.sap.platin.r3.cfw;

import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

/**
 * The visual element as the Personas manager drives it: properties by id, visibility, focus,
 * highlight, click safety and context menus. Only getProperty declares the Personas checked
 * exceptions; setProperty takes its value as a String and declares none. getPersonasManager has
 * the same signature as the one in GuiVComponentI, so a class implementing both needs just one
 * method.
 */
public interface GuiPersonasVComponentI extends GuiPersonasComponentI, GuiComponentI {


    /**
      * Interface to the Personas Manager.
      *
      * @return the personasManager
      */
     public PersonasManager getPersonasManager();


     /**
      *
      * Custom properties can be retrieved from the element.
      *
      * @param propName - name of the property
      * @return the value of the element
      * @throws PersonasIllegalAccess if the property may not be accessed
      * @throws PersonasInvalidArgument if the property name is not valid
      */
     public Object getProperty(String propName) throws PersonasIllegalAccess, PersonasInvalidArgument;


     /**
      * Hide external Personas element
      */
     public void hide();

     /**
      * Show external Personas element
      */
     public void show();


     /**
      * Returns true if the element is visible
      *
      * @return true if it is visible
      */
     public boolean isPersonasVisible();


     /**
      * Set focus to element.
      */
     public void setFocus();


     /**
      * Hide context menu which is associated with this (parent-)element.
      */
     public void hideContextMenu();


     /**
      * Is the object "clickable"?
      *
      * An element is clickable, if we can safely call it's onClick method without the fear
      * of getting a messagebox that needs input from the user.
      *
      * @return clickable
      */
     public boolean isClickable();


     /**
      * Is the object currently highlighted?
      *
      * @return highlighted
      */
     public boolean isHighlighted();


     /**
      * Set property on Personas element.
      *
      * _propName_ has to be the PropertyId
      * _propValue_ is a String which contains the new value of the property.
      *
      * @param _propName - the property id
      * @param _propValue - String
      */
     public void setProperty(String _propName, String _propValue);

    /**
     * Show context menu which is associated with this (parent-)element.
     */
     public void showContextMenu();


    /**
     * Open context menu which is associated with this (parent-)element.
     */
    public void openContextMenu();

    /**
     * Close context menu which is associated with this (parent-)element.
     */
    public void closeContextMenu();
}
