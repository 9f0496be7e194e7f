package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base for page panels with padding, border and background attributes; every attribute can be
 * bound to context data.
 */
public abstract class AbstractPagePanelBase extends ViewElement {
//   ======================================================================
//   Definition of attributes
     public static final String TOPPADDING      = "topPadding";
     public static final String BOTTOMPADDING   = "bottomPadding";
     public static final String BEGINPADDING    = "beginPadding";
     public static final String ENDPADDING      = "endPadding";
     public static final String TOPBORDER       = "topBorder";
     public static final String BOTTOMBORDER    = "bottomBorder";
     public static final String BEGINBORDER     = "beginBorder";
     public static final String ENDBORDER       = "endBorder";
     public static final String BACKGROUND      = "background";

//   ======================================================================

    /** Constructor */
    public AbstractPagePanelBase()
    {
        setAttributeProperty(AbstractPagePanelBase.TOPPADDING      ,"bindingMode",      "BINDABLE");
        setAttributeProperty(AbstractPagePanelBase.BOTTOMPADDING   ,"bindingMode",      "BINDABLE");
        setAttributeProperty(AbstractPagePanelBase.BEGINPADDING    ,"bindingMode",      "BINDABLE");
        setAttributeProperty(AbstractPagePanelBase.ENDPADDING      ,"bindingMode",      "BINDABLE");
        setAttributeProperty(AbstractPagePanelBase.TOPBORDER       ,"bindingMode",      "BINDABLE");
        setAttributeProperty(AbstractPagePanelBase.BOTTOMBORDER    ,"bindingMode",      "BINDABLE");
        setAttributeProperty(AbstractPagePanelBase.BEGINBORDER     ,"bindingMode",      "BINDABLE");
        setAttributeProperty(AbstractPagePanelBase.ENDBORDER       ,"bindingMode",      "BINDABLE");
        setAttributeProperty(AbstractPagePanelBase.BACKGROUND      ,"bindingMode",      "BINDABLE");
    }

//   ======================================================================
//  Methods for attributes and aggregations access

//     Write method for property topPadding.
public void setWdpTopPadding(boolean _wdpTopPadding)
{
    Boolean tmpValue = new Boolean(_wdpTopPadding);
    setProperty(Boolean.class,AbstractPagePanelBase.TOPPADDING,tmpValue);
}
//     Read method for property topPadding.
public boolean isWdpTopPadding()
{
    // All four padding flags default to false, so there is no padding unless it is requested.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class,AbstractPagePanelBase.TOPPADDING);
    if (tmpVal != null)
    {
       retVal = tmpVal.booleanValue();
    }
    return retVal;
}
//      Read method for BindingKey of property topPadding.
public BindingKey getKeyWdpTopPadding()
{
    return getPropertyKey(AbstractPagePanelBase.TOPPADDING);
}
//     Write method for property bottomPadding.
public void setWdpBottomPadding(boolean _wdpBottomPadding)
{
    Boolean tmpValue = new Boolean(_wdpBottomPadding);
    setProperty(Boolean.class,AbstractPagePanelBase.BOTTOMPADDING,tmpValue);
}
//     Read method for property bottomPadding.
public boolean isWdpBottomPadding()
{
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class,AbstractPagePanelBase.BOTTOMPADDING);
    if (tmpVal != null)
    {
       retVal = tmpVal.booleanValue();
    }
    return retVal;
}
//      Read method for BindingKey of property bottomPadding.
public BindingKey getKeyWdpBottomPadding()
{
    return getPropertyKey(AbstractPagePanelBase.BOTTOMPADDING);
}
//     Write method for property beginPadding.
public void setWdpBeginPadding(boolean _wdpBeginPadding)
{
    Boolean tmpValue = new Boolean(_wdpBeginPadding);
    setProperty(Boolean.class,AbstractPagePanelBase.BEGINPADDING,tmpValue);
}
//     Read method for property beginPadding.
public boolean isWdpBeginPadding()
{
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class,AbstractPagePanelBase.BEGINPADDING);
    if (tmpVal != null)
    {
       retVal = tmpVal.booleanValue();
    }
    return retVal;
}
//      Read method for BindingKey of property beginPadding.
public BindingKey getKeyWdpBeginPadding()
{
    return getPropertyKey(AbstractPagePanelBase.BEGINPADDING);
}
//     Write method for property endPadding.
public void setWdpEndPadding(boolean _wdpEndPadding)
{
    Boolean tmpValue = new Boolean(_wdpEndPadding);
    setProperty(Boolean.class,AbstractPagePanelBase.ENDPADDING,tmpValue);
}
//     Read method for property endPadding.
public boolean isWdpEndPadding()
{
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class,AbstractPagePanelBase.ENDPADDING);
    if (tmpVal != null)
    {
       retVal = tmpVal.booleanValue();
    }
    return retVal;
}
//      Read method for BindingKey of property endPadding.
public BindingKey getKeyWdpEndPadding()
{
    return getPropertyKey(AbstractPagePanelBase.ENDPADDING);
}
//     Write method for property topBorder.
public void setWdpTopBorder(PageLayoutBorder _wdpTopBorder)
{
    setProperty(PageLayoutBorder.class,AbstractPagePanelBase.TOPBORDER,_wdpTopBorder);
}
//     Read method for property topBorder.
public PageLayoutBorder getWdpTopBorder()
{
            // An unset border reads as NONE. The label must exist in PageLayoutBorder, or the
            // default is null.
            PageLayoutBorder retVal = PageLayoutBorder.valueOf("NONE");
    PageLayoutBorder tmpVal = (PageLayoutBorder)getProperty(PageLayoutBorder.class,AbstractPagePanelBase.TOPBORDER);
    if (tmpVal != null)
    {
       retVal = tmpVal;
    }
    return retVal;
}
//      Read method for BindingKey of property topBorder.
public BindingKey getKeyWdpTopBorder()
{
    return getPropertyKey(AbstractPagePanelBase.TOPBORDER);
}
//     Write method for property bottomBorder.
public void setWdpBottomBorder(PageLayoutBorder _wdpBottomBorder)
{
    setProperty(PageLayoutBorder.class,AbstractPagePanelBase.BOTTOMBORDER,_wdpBottomBorder);
}
//     Read method for property bottomBorder.
public PageLayoutBorder getWdpBottomBorder()
{
            PageLayoutBorder retVal = PageLayoutBorder.valueOf("NONE");
    PageLayoutBorder tmpVal = (PageLayoutBorder)getProperty(PageLayoutBorder.class,AbstractPagePanelBase.BOTTOMBORDER);
    if (tmpVal != null)
    {
       retVal = tmpVal;
    }
    return retVal;
}
//      Read method for BindingKey of property bottomBorder.
public BindingKey getKeyWdpBottomBorder()
{
    return getPropertyKey(AbstractPagePanelBase.BOTTOMBORDER);
}
//     Write method for property beginBorder.
public void setWdpBeginBorder(PageLayoutBorder _wdpBeginBorder)
{
    setProperty(PageLayoutBorder.class,AbstractPagePanelBase.BEGINBORDER,_wdpBeginBorder);
}
//     Read method for property beginBorder.
public PageLayoutBorder getWdpBeginBorder()
{
            PageLayoutBorder retVal = PageLayoutBorder.valueOf("NONE");
    PageLayoutBorder tmpVal = (PageLayoutBorder)getProperty(PageLayoutBorder.class,AbstractPagePanelBase.BEGINBORDER);
    if (tmpVal != null)
    {
       retVal = tmpVal;
    }
    return retVal;
}
//      Read method for BindingKey of property beginBorder.
public BindingKey getKeyWdpBeginBorder()
{
    return getPropertyKey(AbstractPagePanelBase.BEGINBORDER);
}
//     Write method for property endBorder.
public void setWdpEndBorder(PageLayoutBorder _wdpEndBorder)
{
    setProperty(PageLayoutBorder.class,AbstractPagePanelBase.ENDBORDER,_wdpEndBorder);
}
//     Read method for property endBorder.
public PageLayoutBorder getWdpEndBorder()
{
            PageLayoutBorder retVal = PageLayoutBorder.valueOf("NONE");
    PageLayoutBorder tmpVal = (PageLayoutBorder)getProperty(PageLayoutBorder.class,AbstractPagePanelBase.ENDBORDER);
    if (tmpVal != null)
    {
       retVal = tmpVal;
    }
    return retVal;
}
//      Read method for BindingKey of property endBorder.
public BindingKey getKeyWdpEndBorder()
{
    return getPropertyKey(AbstractPagePanelBase.ENDBORDER);
}
//     Write method for property background.
public void setWdpBackground(PageLayoutBackground _wdpBackground)
{
    setProperty(PageLayoutBackground.class,AbstractPagePanelBase.BACKGROUND,_wdpBackground);
}
//     Read method for property background.
public PageLayoutBackground getWdpBackground()
{
            // An unset background reads as TRANSPARENT, looked up by label.
            PageLayoutBackground retVal = PageLayoutBackground.valueOf("TRANSPARENT");
    PageLayoutBackground tmpVal = (PageLayoutBackground)getProperty(PageLayoutBackground.class,AbstractPagePanelBase.BACKGROUND);
    if (tmpVal != null)
    {
       retVal = tmpVal;
    }
    return retVal;
}
//      Read method for BindingKey of property background.
public BindingKey getKeyWdpBackground()
{
    return getPropertyKey(AbstractPagePanelBase.BACKGROUND);
}
}
