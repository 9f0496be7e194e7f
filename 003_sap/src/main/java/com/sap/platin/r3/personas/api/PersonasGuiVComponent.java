package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.ColorType;
import com.sap.platin.trace.T;

/**
 * Base for visible components; visible and backgroundColor fall back to the theme delegate, while
 * contextMenuVisible and highlighted never do.
 */
public class PersonasGuiVComponent extends PersonasGuiComponent implements PersonasGuiVComponentI
{
    
    private Boolean mPersonas_visible;
    private Boolean mPersonas_contextMenuVisible;
    private Object mPersonas_backgroundColor;
    private Boolean mPersonas_highlighted;
    
    
    
    @Override
    public Boolean isVisible(){
        /*
         * <code>isVisible</code> returns the value of the property visible
         * for the current element (@see PersonasGuiVComponentI.isVisible).
         * If the requested property has not been explicitly set (i.e. property == null)
         * for the current element itself then the value of its delegate element (the theme default) is returned.
         * Note that delegate elements may be null. In this case null is returned.
         */
        if (mPersonas_visible == null){
            // Assumes the delegate implements this component interface; a null delegate leaves the
            // own null value as the result.
            PersonasGuiVComponentI delegate = (PersonasGuiVComponentI) getThemeDelegate();
            if (delegate != null){
                //synchronize with delegate: inherit value
                return delegate.isVisible();
            }
        }
        return mPersonas_visible;
    }
    
    @Override
    public void setVisible(Boolean _visible){
        mPersonas_visible = _visible ;
    }
    
    @Override
    public Boolean isContextMenuVisible(){
        /*
         * <code>isContextMenuVisible</code> returns the value of the property contextMenuVisible
         * for the current element (@see PersonasGuiVComponentI.isContextMenuVisible).
         * No theme delegate is consulted for this property.
         */
        return mPersonas_contextMenuVisible;
    }
    
    @Override
    public void setContextMenuVisible(Boolean _contextMenuVisible){
        mPersonas_contextMenuVisible = _contextMenuVisible ;
    }
    
    @Override
    public Object getBackgroundColor(){
        /*
         * <code>getBackgroundColor</code> returns the value of the property backgroundColor
         * for the current element (@see PersonasGuiVComponentI.getBackgroundColor).
         * Returns null while the personas color for this property is not active.
         * If the requested property has not been explicitly set (i.e. property == null)
         * for the current element itself then the value of its delegate element (the theme default) is returned.
         * Note that delegate elements may be null. In this case null is returned.
         */
        if (StyleUtil.isPersonasColorActive("backgroundColor")) {
            if (mPersonas_backgroundColor == null){
                PersonasGuiVComponentI delegate = (PersonasGuiVComponentI) getThemeDelegate();
                if (delegate != null){
                    //synchronize with delegate: inherit value
                    return delegate.getBackgroundColor();
                }
            }
            return mPersonas_backgroundColor;
        }
        return null;
    }
    
    @Override
    public void setBackgroundColor(Object  _backgroundColor){
        // keep the raw value; an active color is also converted to rgb and put into the style bag
        mPersonas_backgroundColor = _backgroundColor;
        // The raw value is kept even while inactive, but only an active, non-null color is pushed
        // to the style bag; a later null does not remove an earlier style entry.
        if (_backgroundColor != null && StyleUtil.isPersonasColorActive("backgroundColor"))
        {
            // getStyleMap(true) is expected to create the map if absent, so the first color needs
            // no prior setup.
            StyleUtil.addStyleToBag(this.getStyleMap(true), 1, ColorType.BACKGROUND.getID(), StyleUtil.convertRGB(_backgroundColor));
        }
    }
    
    @Override
    public Boolean isHighlighted(){
        /*
         * <code>isHighlighted</code> returns the value of the property highlighted
         * for the current element (@see PersonasGuiVComponentI.isHighlighted).
         * No theme delegate is consulted for this property.
         */
        return mPersonas_highlighted;
    }
    
    @Override
    public void setHighlighted(Boolean _highlighted){
        mPersonas_highlighted = _highlighted ;
    }
    
    @Override
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException  {
        try
        {
            switch(name)
            {
                case "contextMenuVisible":
                    // Boolean.valueOf gives true only for "true" in any case; any other text, such
                    // as "yes" or "1", becomes false rather than an error.
                    mPersonas_contextMenuVisible = (value==null) ? null : Boolean.valueOf(value.toString());
                    return true;
                case "visible":
                    mPersonas_visible = (value==null) ? null : Boolean.valueOf(value.toString());
                    return true;
                case "highlighted":
                    mPersonas_highlighted = (value==null) ? null : Boolean.valueOf(value.toString());
                    return true;
                case "backgroundColor":
                    // Routed through the setter, not a field write, so initialization also feeds
                    // the style bag.
                    setBackgroundColor(value); // stores the value and updates the style bag
                    return true;
                default:
                    return super.initializeProperty(name, value);
            }
        }catch (NullPointerException | NumberFormatException exc){
            final String _id = this.getId();
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiVComponent[" + _id + "]'");
            return false;
        }
    }
    
    
    @Override
    public String toString(){
        StringBuffer retVal = new StringBuffer();
        retVal.append("@" + this.getClass().getName() + " {\n");
        this.renderGuiObjectInspector(retVal);
        retVal.append("}\n");
        return retVal.toString();
        
    }
    
    @Override
    public void renderGuiObjectInspector(StringBuffer retVal) {
        super.renderGuiObjectInspector(retVal);
        if (mPersonas_contextMenuVisible != null){ // Suppress own empty property
            retVal.append("\t").append("Boolean").append(' ').append("contextMenuVisible").append(" : ").append(this.mPersonas_contextMenuVisible).append('\n');
        }
        if (mPersonas_visible != null){ // Suppress own empty property
            retVal.append("\t").append("Boolean").append(' ').append("visible").append(" : ").append(this.mPersonas_visible).append('\n');
        }
        if (mPersonas_highlighted != null){ // Suppress own empty property
            retVal.append("\t").append("Boolean").append(' ').append("highlighted").append(" : ").append(this.mPersonas_highlighted).append('\n');
        }
        // The raw color value is printed in quotes whether or not the color is active.
        if (mPersonas_backgroundColor != null) {
            retVal.append("\t").append("STYLE_rgba").append(' ').append("backgroundColor").append(" : ").append('\"').append(this.mPersonas_backgroundColor).append('\"').append('\n');
        }
    }
}
