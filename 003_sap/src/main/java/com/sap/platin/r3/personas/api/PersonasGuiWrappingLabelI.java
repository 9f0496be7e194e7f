/*
 * Restates the label's getText and setText for the wrapping label.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiWrappingLabelI extends PersonasGuiLabelI
{
    

    
    @Override
    public String getText();
    
    @Override
    public void setText(String  _text);
    
}
