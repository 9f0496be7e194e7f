package com.sap.platin.base.util;

import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.base.GuiScriptWrapper;
import com.sap.guiservices.scripting.base.GuiScriptWrapperUserI;
import com.sap.guiservices.scripting.base.PersonasScriptWrapper;
import com.sap.guiservices.scripting.base.PersonasScriptWrapperUserI;
import com.sap.platin.base.cfw.BasicPersonasComponentI;
import com.sap.platin.trace.T;

import java.util.Vector;

/**
 * The component class that is used for scripting a collection of objects.
 */
public class GuiCollection implements GuiCollectionI, 
                                      GuiScriptWrapperUserI,
                                      PersonasScriptWrapperUserI,
                                      BasicPersonasComponentI {

    /**
     * The Perforce id of this class.
     */
    public final static String __PerforceId =
        "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiCollection.java#5 $";

    /**
     * The member that contains the data.
     */
    protected Vector<Object> mVector;
    
    /**
     * The member that contains the scriptwrapper.
     */
    protected GuiScriptWrapper mScriptWrapper = null;
    
    /** 
     * The member that contains the personas scriptwrapper.
     */
    protected PersonasScriptWrapper mPersonasScriptWrapper;

    /**
     * Constructor.
     */
    public GuiCollection() {
        mVector = new Vector<Object>();
    }

    /**
     * Constructor.
     * @param vector the vector that is used to fill this collection.
     */
    public GuiCollection(Vector<? extends Object> vector) {
        // Copies the vector, so later changes to the caller's vector do not affect this
        // collection. A null vector throws.
        mVector = (Vector<Object>)vector.clone();
    }
        
    // ////////////////////////////////////////////////////////////////////////
    // Public Methods
    // ////////////////////////////////////////////////////////////////////////
    
    /**
     * Get a collection element from the numerical index.
     * @param idx the index of the desired element.
     * @return Object -- The desired element.
     */
    public Object elementAt(int idx) {
        return mVector.elementAt(idx);
    }
    
    /**
     * Add a collection element.
     * @param element the element to be added to this collection.
     */
    public void add(Object element) {
        mVector.addElement(element);
    }
    
    /**
     * Add a collection element at a specific index.
     * @param element the element to be added to this collection.
     * @param index the position at which the element is inserted.
     */
    public void addAt(Object element, int index) {
        // Indexes follow Vector rules; out-of-range values throw.
        mVector.add(index, element);
    }
          
    /**
     * Remove a collection element from a specific index.
     * @param index the position of the element to be removed.
     */
    public void removeAt(int index) {
        mVector.remove(index);
    }    
    
    /**
     * Remove all collection elements
     */
    public void removeAll() {
        mVector.clear();
    }    
    
    /**
     * Add all elements from another collection.
     * @param collection the collection containing the elements to be added.
     */
    public void addCollection(GuiCollectionI collection) {
        // Elements are appended in index order and are not copied. Passing this collection itself
        // would loop endlessly while it grows.
        for (int i = 0; i < collection.getLength(); i++) {
            mVector.addElement(collection.elementAt(i));
        }
    }
    
    /**
     * Return the size of this collection.
     * @return the size of this collection.
     */
    public int getLength() {
        return mVector.size();
    }
    
    /**
     * Equals method.
     * @param o the object to be compared to this object.
     * @return result result of the comparison.
     */    
    public boolean equals(Object o) {
        // Equality compares the elements only, not the wrappers. hashCode is not overridden to
        // match.
        if (!(o instanceof GuiCollection)) {
            return false;
        } else {
            return mVector.equals(((GuiCollection)o).mVector);
        }
    }

    /**
     * Return the type name of this collection.
     * @return nameOfType the value of this object.
     */
    public String getType() {
        return "GuiCollection";
    }
    
    /**
     * Return the numerical type of this component.
     * @return the numerical type, or -1 if there is no valid wrapper.
     */
    public long getTypeAsNumber() {
        if (mScriptWrapper == null) {
            // The wrapper is expected to register itself through setScriptWrapper during creation.
            // If it does not, -1 is returned.
            GuiScriptWrapper.createWrapper(this, null);
        }
        if (mScriptWrapper != null) {
            return mScriptWrapper.getScriptTypeNumber();
        }
        T.raceError("GuiComponent.getTypeAsNumber() has no valid wrapper.");  
        return -1;
    }

    // ////////////////////////////////////////////////////////////////////////
    // From GuiScriptWrapperUserI public
    // ////////////////////////////////////////////////////////////////////////
    
    /**
     * Set the script wrapper for this client component.
     * @param scriptWrapper the script wrapper for this object.
     */
    public void setScriptWrapper(GuiScriptWrapper scriptWrapper) {
        mScriptWrapper = scriptWrapper;
    }
    
    /**
     * Remove the script wrapper for this client component.
     */
    public void removeScriptWrapper() {
        mScriptWrapper = null;
    }
    
    /**
     * Get the script wrapper for this client component.
     * @return the script wrapper for this object.
     */
    public GuiScriptWrapper getScriptWrapper() {
        return mScriptWrapper;
    }
    
    /**
     * Get the type of the component that the corresponding component on the script servers has to be created with.
     * @return className the type of the component that the corresponding component on the script servers has to be created with.
     */
    public String getScriptingClassName() {
        // Subclasses report their own class name.
        return getClass().getName();
    }
    
    // ////////////////////////////////////////////////////////////////////////
    // From PersonasScriptWrapperUserI public
    // ////////////////////////////////////////////////////////////////////////
    
    /**
     * Set the personas script wrapper for this client component.
     * @param personasScriptWrapper the script wrapper for this object.
     */
    public void setPersonasScriptWrapper(PersonasScriptWrapper personasScriptWrapper) {
        mPersonasScriptWrapper = personasScriptWrapper;
    }
    
    /**
     * Remove the personas script wrapper for this client component.
     */
    public void removePersonasScriptWrapper() {
        mPersonasScriptWrapper = null;
    }

    /**
     * Get the personas script wrapper for this client component.
     * @return the personas script wrapper for this object.
     */
    public PersonasScriptWrapper getPersonasScriptWrapper() {
        return mPersonasScriptWrapper;
    }

    // ////////////////////////////////////////////////////////////////////////
    // From BasicPersonasComponentI public
    // ////////////////////////////////////////////////////////////////////////
    
    /**
     * Get the Personas type of the component.
     * @return type the type of the component.
     */
    public String getPersonasType() {
        // The personas type is the same as the scripting type name.
        return getType();
    }
    
}
