/*
 * Declares the create and tooltip string properties on top of the visible-component layer.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiVContainerI extends PersonasGuiVComponentI
{
    

    
    public String getCreate();
    
    public void setCreate(String _create);
    
    public String getTooltip();
    
    public void setTooltip(String _tooltip);
    
}
