/*
 * Declares the icon property group: an icon id or URL, a has-icon flag, and whether the icon comes
 * first.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasPropGroup_ICONI 
{
    

    
    public String getIconId();
    
    public void setIconId(String _iconId);
    
    public Boolean isHasIcon();
    
    public void setHasIcon(Boolean _hasIcon);
    
    public String getIconUrl();
    
    public void setIconUrl(String _iconUrl);
    
    public Boolean isIconFirst();
    
    public void setIconFirst(Boolean _iconFirst);
    
}
