package com.sap.platin.r3.dataprovider.valueset;

/**
 * An object, that needs to be informed about the availability of a new ValueSet
 * has to implement this interface.
 */
public interface GuiValueSetListener {
    
    /**
     * Implementations receive every new set and must filter by the ID themselves.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/valueset/GuiValueSetListener.java#1 $";
    
    /**
     * Tells the ValueSetListener, that a new Valueset has been created.
     * The inheriting object has to check whether the ValueSetID matches the
     * ID it needs or not
     * @param v the new ValueSet object created
     * 
     */    
    void newValueSet ( GuiValueSet v );
    
    /**
     * Callback Method, which returns the ValueSetId the object needs to get informed 
     * about when the value set has been created. 
     * @return the ValueSetId the object needs to get informed 
     *         about when the value set has been created.
     */
    String getValueID();
    
}
