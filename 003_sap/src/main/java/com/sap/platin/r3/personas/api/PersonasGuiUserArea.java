package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
 * A user area is a vertical container that also carries the background-image property group; the
 * five image fields are null until set or initialized, and null means "inherit from the theme
 * delegate".
 */
public class PersonasGuiUserArea extends PersonasGuiVContainer implements PersonasGuiUserAreaI
, PersonasPropGroup_BACKGROUND_IMAGEI
{
    
    private PersonasEnum_verticalAlign mPersonas_backgroundVerticalAlign;
    private PersonasEnum_horizontalAlign mPersonas_backgroundHorizontalAlign;
    private Object mPersonas_backgroundImage;
    private PersonasEnum_stretch mPersonas_backgroundStretch;
    private PersonasEnum_backgroundRepeat mPersonas_backgroundRepeat;
    
    
    
    @Override
    public PersonasEnum_verticalAlign getBackgroundVerticalAlign(){
        /*
         * <code>getBackgroundVerticalAlign</code> returns the value of the property backgroundVerticalAlign
         * for the current element (@see PersonasPropGroup_BACKGROUND_IMAGEI.getBackgroundVerticalAlign).
         * If the requested property has not been explicitly set (i.e. property == null)
         * for the current element itself then the value of its delegate element (the theme default) is returned.
         * Note that delegate elements may be null. In this case null is returned.
         */
        if (mPersonas_backgroundVerticalAlign == null){
            // The cast assumes the theme delegate of a user area is itself a user area; any other
            // delegate type would throw ClassCastException here.
            PersonasGuiUserAreaI delegate = (PersonasGuiUserAreaI) getThemeDelegate();
            if (delegate != null){
                //synchronize with delegate: inherit value
                return delegate.getBackgroundVerticalAlign();
            }
        }
        // Reached with null only when the delegate is also absent, so callers must handle a null
        // alignment.
        return mPersonas_backgroundVerticalAlign;
    }
    
    @Override
    public void setBackgroundVerticalAlign(PersonasEnum_verticalAlign _backgroundVerticalAlign){
        mPersonas_backgroundVerticalAlign = _backgroundVerticalAlign ;
    }
    
    @Override
    public PersonasEnum_horizontalAlign getBackgroundHorizontalAlign(){
        /*
         * <code>getBackgroundHorizontalAlign</code> returns the value of the property backgroundHorizontalAlign
         * for the current element (@see PersonasPropGroup_BACKGROUND_IMAGEI.getBackgroundHorizontalAlign).
         * If the requested property has not been explicitly set (i.e. property == null)
         * for the current element itself then the value of its delegate element (the theme default) is returned.
         * Note that delegate elements may be null. In this case null is returned.
         */
        if (mPersonas_backgroundHorizontalAlign == null){
            // Same inheritance rule as the vertical alignment: an own value always wins over the
            // theme default.
            PersonasGuiUserAreaI delegate = (PersonasGuiUserAreaI) getThemeDelegate();
            if (delegate != null){
                //synchronize with delegate: inherit value
                return delegate.getBackgroundHorizontalAlign();
            }
        }
        return mPersonas_backgroundHorizontalAlign;
    }
    
    @Override
    public void setBackgroundHorizontalAlign(PersonasEnum_horizontalAlign _backgroundHorizontalAlign){
        mPersonas_backgroundHorizontalAlign = _backgroundHorizontalAlign ;
    }
    
    @Override
    public Object getBackgroundImage(){
        /*
         * <code>getBackgroundImage</code> returns the value of the property backgroundImage
         * for the current element (@see PersonasPropGroup_BACKGROUND_IMAGEI.getBackgroundImage).
         * Returns null while the personas image for this property is not active.
         * If the requested property has not been explicitly set (i.e. property == null)
         * for the current element itself then the value of its delegate element (the theme default) is returned.
         * Note that delegate elements may be null. In this case null is returned.
         */
        if (StyleUtil.isPersonasImageActive("backgroundImage")) {
            if (mPersonas_backgroundImage == null){
                // Delegation happens only when no own image is set; the delegate applies its own
                // active check again.
                PersonasGuiUserAreaI delegate = (PersonasGuiUserAreaI) getThemeDelegate();
                if (delegate != null){
                    //synchronize with delegate: inherit value
                    return delegate.getBackgroundImage();
                }
            }
            return mPersonas_backgroundImage;
        }
        return null;
    }
    
    @Override
    public void setBackgroundImage(Object  _backgroundImage){
        // Setting null clears the own value and makes the getter fall back to the theme delegate
        // again.
        mPersonas_backgroundImage = _backgroundImage ;
    }
    
    @Override
    public PersonasEnum_stretch getBackgroundStretch(){
        /*
         * <code>getBackgroundStretch</code> returns the value of the property backgroundStretch
         * for the current element (@see PersonasPropGroup_BACKGROUND_IMAGEI.getBackgroundStretch).
         * If the requested property has not been explicitly set (i.e. property == null)
         * for the current element itself then the value of its delegate element (the theme default) is returned.
         * Note that delegate elements may be null. In this case null is returned.
         */
        
        if (mPersonas_backgroundStretch == null){
            // A null stretch with no delegate is returned as is; there is no built-in default.
            PersonasGuiUserAreaI delegate = (PersonasGuiUserAreaI) getThemeDelegate();
            if (delegate != null){
                //synchronize with delegate: inherit value
                return delegate.getBackgroundStretch();
            }
        }
        return mPersonas_backgroundStretch;
    }
    
    @Override
    public void setBackgroundStretch(PersonasEnum_stretch _backgroundStretch){
        mPersonas_backgroundStretch = _backgroundStretch ;
    }
    
    @Override
    public PersonasEnum_backgroundRepeat getBackgroundRepeat(){
        /*
         * <code>getBackgroundRepeat</code> returns the value of the property backgroundRepeat
         * for the current element (@see PersonasPropGroup_BACKGROUND_IMAGEI.getBackgroundRepeat).
         * If the requested property has not been explicitly set (i.e. property == null)
         * for the current element itself then the value of its delegate element (the theme default) is returned.
         * Note that delegate elements may be null. In this case null is returned.
         */
        if (mPersonas_backgroundRepeat == null){
            // Repeat follows the same rule: own value first, then delegate, else null.
            PersonasGuiUserAreaI delegate = (PersonasGuiUserAreaI) getThemeDelegate();
            if (delegate != null){
                //synchronize with delegate: inherit value
                return delegate.getBackgroundRepeat();
            }
        }
        return mPersonas_backgroundRepeat;
    }
    
    @Override
    public void setBackgroundRepeat(PersonasEnum_backgroundRepeat _backgroundRepeat){
        mPersonas_backgroundRepeat = _backgroundRepeat ;
    }
    
    /**
     * Handles only the five background-image properties and passes every other name up the chain,
     * so each level in the hierarchy owns just its own fields.
     */
    @Override
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
        try
        {
            switch(name)
            {
                case "backgroundVerticalAlign":
                    // A null value is passed to fromString as null rather than turned into the
                    // text "null".
                    mPersonas_backgroundVerticalAlign = PersonasEnum_verticalAlign.fromString(value != null ? value.toString() : null);
                    return true;
                case "backgroundHorizontalAlign":
                    mPersonas_backgroundHorizontalAlign = PersonasEnum_horizontalAlign.fromString(value != null ? value.toString() : null);
                    return true;
                case "backgroundImage":
                    // The image is stored raw with no conversion, unlike the enum properties.
                    mPersonas_backgroundImage = value;
                    return true;
                case "backgroundStretch":
                    mPersonas_backgroundStretch = PersonasEnum_stretch.fromString(value != null ? value.toString() : null);
                    return true;
                case "backgroundRepeat":
                    mPersonas_backgroundRepeat = PersonasEnum_backgroundRepeat.fromString(value != null ? value.toString() : null);
                    return true;
                default:
                    // Unknown names go to the container level, which in turn forwards to the
                    // component level.
                    return super.initializeProperty(name, value);
            }
        }catch (NullPointerException | NumberFormatException exc){
            final String _id = this.getId();
            // The class name in the message is fixed text, so a subclass still logs "GuiUserArea".
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiUserArea[" + _id + "]'");
            return false;
        }
    }
    
    
    @Override
    public String toString(){
        StringBuffer retVal = new StringBuffer();
        retVal.append("@" + this.getClass().getName() + " {\n");
        // The inspector output lists only properties set on this object, not inherited theme
        // values.
        this.renderGuiObjectInspector(retVal);
        retVal.append("}\n");
        return retVal.toString();
    }
    
    @Override
    public void renderGuiObjectInspector(StringBuffer retVal) {
        super.renderGuiObjectInspector(retVal);
        // Fields are read directly, not through the getters, so delegate values and the image
        // active flag do not affect the dump.
        if (mPersonas_backgroundVerticalAlign != null){ // Suppress own empty property
            retVal.append("\t").append("PersonasEnum_verticalAlign").append(' ').append("backgroundVerticalAlign").append(" : ").append(this.mPersonas_backgroundVerticalAlign).append('\n');
        }
        if (mPersonas_backgroundHorizontalAlign != null){ // Suppress own empty property
            retVal.append("\t").append("PersonasEnum_horizontalAlign").append(' ').append("backgroundHorizontalAlign").append(" : ").append(this.mPersonas_backgroundHorizontalAlign).append('\n');
        }
        if (mPersonas_backgroundImage != null){ // Suppress own empty property
            retVal.append("\t").append("Object").append(' ').append("backgroundImage").append(" : ").append(this.mPersonas_backgroundImage).append('\n');
        }
        if (mPersonas_backgroundStretch != null){ // Suppress own empty property
            retVal.append("\t").append("PersonasEnum_stretch").append(' ').append("backgroundStretch").append(" : ").append(this.mPersonas_backgroundStretch).append('\n');
        }
        if (mPersonas_backgroundRepeat != null){ // Suppress own empty property
            retVal.append("\t").append("PersonasEnum_backgroundRepeat").append(' ').append("backgroundRepeat").append(" : ").append(this.mPersonas_backgroundRepeat).append('\n');
        }
    }
}
