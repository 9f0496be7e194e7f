/*
 * A container element with three bindable attributes and two child roles: one optional popup menu
 * and a list of expand functions. Each attribute reader fetches the stored value through
 * getProperty and falls back to a fixed default when nothing is stored: an empty string, the PLAIN
 * design, or false. The child roles are registered by name in the constructor and read back
 * through getComponents under the same name. Subclasses inherit these accessors and add the
 * concrete element.
 */
package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Pattern.PatternExpandFunction;
import com.sap.platin.wdp.control.Standard.Menu;
import com.sap.platin.wdp.dmgr.BindingKey;

public abstract class AbstractPatternContainerBase extends UIElement {
//   ======================================================================
//   Definition of attributes
     public static final String ACCESSIBILITYDESCRIPTION     = "accessibilityDescription";
     /**
      * The attribute name strings serve as keys for setProperty, getProperty, getPropertyKey and
      * setAttributeProperty, so one string must be used in every place.
      */
     public static final String DESIGN     = "design";
     public static final String HASCONTENTCONNECTOR     = "hasContentConnector";

//   ======================================================================

    /** Constructor */
    public AbstractPatternContainerBase()
    {
        // define aggregationRole for: popupMenu
        addAggregationRole("popupMenu");
        // define aggregationRole for: expandFunctions
        addAggregationRole("expandFunctions");
        // All three attributes are declared BINDABLE; none of them is mandatory.
        setAttributeProperty(AbstractPatternContainerBase.ACCESSIBILITYDESCRIPTION     ,"bindingMode",      "BINDABLE");
        setAttributeProperty(AbstractPatternContainerBase.DESIGN     ,"bindingMode",      "BINDABLE");
        setAttributeProperty(AbstractPatternContainerBase.HASCONTENTCONNECTOR     ,"bindingMode",      "BINDABLE");
    }

//   ======================================================================
//  Methods for attributes and aggregations access

//     Write method for property accessibilityDescription.
public void setWdpAccessibilityDescription(String _wdpAccessibilityDescription)
{
    // A null argument is passed through unchanged; the reader then reports it as an empty string.
    setProperty(String.class,AbstractPatternContainerBase.ACCESSIBILITYDESCRIPTION,_wdpAccessibilityDescription);
}
//     Read method for property accessibilityDescription.
public String getWdpAccessibilityDescription()
{
    String retVal = "";
    String tmpVal = (String)getProperty(String.class,AbstractPatternContainerBase.ACCESSIBILITYDESCRIPTION);
    if (tmpVal != null)
    {
       retVal = tmpVal;
    }
    return retVal;
}
//      Read method for BindingKey of property accessibilityDescription.
public BindingKey getKeyWdpAccessibilityDescription()
{
    return getPropertyKey(AbstractPatternContainerBase.ACCESSIBILITYDESCRIPTION);
}
//     Write method for property design.
public void setWdpDesign(PatternContainerDesign _wdpDesign)
{
    setProperty(PatternContainerDesign.class,AbstractPatternContainerBase.DESIGN,_wdpDesign);
}
//     Read method for property design.
public PatternContainerDesign getWdpDesign()
{
            // This fallback is returned whenever no design is stored, for example right after
            // construction.
            PatternContainerDesign retVal = PatternContainerDesign.valueOf("PLAIN");
    PatternContainerDesign tmpVal = (PatternContainerDesign)getProperty(PatternContainerDesign.class,AbstractPatternContainerBase.DESIGN);
    if (tmpVal != null)
    {
       retVal = tmpVal;
    }
    return retVal;
}
//      Read method for BindingKey of property design.
public BindingKey getKeyWdpDesign()
{
    return getPropertyKey(AbstractPatternContainerBase.DESIGN);
}
//     Write method for property hasContentConnector.
public void setWdpHasContentConnector(boolean _wdpHasContentConnector)
{
    // The primitive is boxed because properties are stored and fetched as Boolean objects.
    Boolean tmpValue = new Boolean(_wdpHasContentConnector);
    setProperty(Boolean.class,AbstractPatternContainerBase.HASCONTENTCONNECTOR,tmpValue);
}
//     Read method for property hasContentConnector.
public boolean isWdpHasContentConnector()
{
    // With no stored value, the content connector counts as absent.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class,AbstractPatternContainerBase.HASCONTENTCONNECTOR);
    if (tmpVal != null)
    {
       retVal = tmpVal.booleanValue();
    }
    return retVal;
}
//      Read method for BindingKey of property hasContentConnector.
public BindingKey getKeyWdpHasContentConnector()
{
    return getPropertyKey(AbstractPatternContainerBase.HASCONTENTCONNECTOR);
}
    public  Menu      getWdpPopupMenu()
    {
        // The role name must match the one registered in the constructor.
        BasicComponentI[] aggregation = getComponents("popupMenu");
        // Having no menu child is allowed and gives null; with several children only the first one
        // is returned.
        if (aggregation.length==0)
        {
           return null;
        }
        // A child of another type in this role makes the cast throw ClassCastException.
        return (Menu) aggregation[0];
    }
    public  PatternExpandFunction[]      getWdpExpandFunctions()
    {
        BasicComponentI[] aggregation = getComponents("expandFunctions");
        // Copying into a typed array throws ArrayStoreException if any child is not a
        // PatternExpandFunction; with no children the result is an empty array, not null.
        PatternExpandFunction[] tmp = new PatternExpandFunction[aggregation.length];
        System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
        // A new array is built on every call, so writing into it leaves the aggregation untouched.
        return tmp;
    }
}
