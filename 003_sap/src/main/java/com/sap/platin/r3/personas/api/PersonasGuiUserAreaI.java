/*
 * Declares the user-area element as a vertical container that also carries the background-image
 * property group. The overrides restate that group's methods; the shown PersonasGuiUserArea
 * answers each getter from its own field, or from the theme delegate when that field is null.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiUserAreaI extends PersonasGuiVContainerI
, PersonasPropGroup_BACKGROUND_IMAGEI
{
    

    
    @Override
    public PersonasEnum_verticalAlign getBackgroundVerticalAlign();
    
    @Override
    public void setBackgroundVerticalAlign(PersonasEnum_verticalAlign _backgroundVerticalAlign);
    
    @Override
    public PersonasEnum_horizontalAlign getBackgroundHorizontalAlign();
    
    @Override
    public void setBackgroundHorizontalAlign(PersonasEnum_horizontalAlign _backgroundHorizontalAlign);
    
    /**
     * PersonasGuiUserArea returns null here while the backgroundImage personas image is inactive,
     * even if a value was set.
     */
    @Override
    public Object getBackgroundImage();
    
    @Override
    public void setBackgroundImage(Object   _backgroundImage);
    
    @Override
    public PersonasEnum_stretch getBackgroundStretch();
    
    @Override
    public void setBackgroundStretch(PersonasEnum_stretch _backgroundStretch);
    
    @Override
    public PersonasEnum_backgroundRepeat getBackgroundRepeat();
    
    @Override
    public void setBackgroundRepeat(PersonasEnum_backgroundRepeat _backgroundRepeat);
    
}
