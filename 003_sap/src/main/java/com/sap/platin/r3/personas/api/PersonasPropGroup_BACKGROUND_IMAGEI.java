/*
 * Declares the background-image property group: the image itself, its vertical and horizontal
 * alignment, stretch and repeat. In the shown PersonasGuiUserArea, each getter returns the
 * element's own value or, when that value is null, the theme delegate's. The image getter there
 * returns null while that personas image is inactive.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasPropGroup_BACKGROUND_IMAGEI 
{
    

    
    public PersonasEnum_verticalAlign getBackgroundVerticalAlign();
    
    public void setBackgroundVerticalAlign(PersonasEnum_verticalAlign _backgroundVerticalAlign);
    
    public PersonasEnum_horizontalAlign getBackgroundHorizontalAlign();
    
    public void setBackgroundHorizontalAlign(PersonasEnum_horizontalAlign _backgroundHorizontalAlign);
    
    public Object getBackgroundImage();
    
    public void setBackgroundImage(Object  _backgroundImage);
    
    public PersonasEnum_stretch getBackgroundStretch();
    
    public void setBackgroundStretch(PersonasEnum_stretch _backgroundStretch);
    
    public PersonasEnum_backgroundRepeat getBackgroundRepeat();
    
    public void setBackgroundRepeat(PersonasEnum_backgroundRepeat _backgroundRepeat);
    
}
