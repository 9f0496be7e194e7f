package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * <p>Grid cell style.</p>
 */
public abstract class GridCellStyleBase extends ViewElement
{
    // attribute name constants

    public static final String HALIGN = "hAlign";
    public static final String VALIGN = "vAlign";
    public static final String WRAPPING = "wrapping";
    public static final String BACKGROUNDCOLOR = "backgroundColor";
    public static final String BORDERCOLORTOP = "borderColorTop";
    public static final String BORDERCOLORBOTTOM = "borderColorBottom";
    public static final String BORDERCOLORLEAD = "borderColorLead";
    public static final String BORDERCOLORTRAIL = "borderColorTrail";
    public static final String BORDERSTYLETOP = "borderStyleTop";
    public static final String BORDERSTYLEBOTTOM = "borderStyleBottom";
    public static final String BORDERSTYLELEAD = "borderStyleLead";
    public static final String BORDERSTYLETRAIL = "borderStyleTrail";
    public static final String BORDERWIDTHTOP = "borderWidthTop";
    public static final String BORDERWIDTHBOTTOM = "borderWidthBottom";
    public static final String BORDERWIDTHLEAD = "borderWidthLead";
    public static final String BORDERWIDTHTRAIL = "borderWidthTrail";
    public static final String PADDINGTOP = "paddingTop";
    public static final String PADDINGBOTTOM = "paddingBottom";
    public static final String PADDINGLEAD = "paddingLead";
    public static final String PADDINGTRAIL = "paddingTrail";


    /**
     * Marks every attribute of this style with bindingMode BINDABLE. An attribute constant added
     * to the class without a matching line here does not get that property.
     */
    public GridCellStyleBase()
    {
        super();
        // Runs after super(), so the attribute properties are set on an element the base class has
        // already set up.
        this.setAttributeProperty(HALIGN,"bindingMode","BINDABLE");
        this.setAttributeProperty(VALIGN,"bindingMode","BINDABLE");
        this.setAttributeProperty(WRAPPING,"bindingMode","BINDABLE");
        this.setAttributeProperty(BACKGROUNDCOLOR,"bindingMode","BINDABLE");
        this.setAttributeProperty(BORDERCOLORTOP,"bindingMode","BINDABLE");
        this.setAttributeProperty(BORDERCOLORBOTTOM,"bindingMode","BINDABLE");
        this.setAttributeProperty(BORDERCOLORLEAD,"bindingMode","BINDABLE");
        this.setAttributeProperty(BORDERCOLORTRAIL,"bindingMode","BINDABLE");
        this.setAttributeProperty(BORDERSTYLETOP,"bindingMode","BINDABLE");
        this.setAttributeProperty(BORDERSTYLEBOTTOM,"bindingMode","BINDABLE");
        this.setAttributeProperty(BORDERSTYLELEAD,"bindingMode","BINDABLE");
        this.setAttributeProperty(BORDERSTYLETRAIL,"bindingMode","BINDABLE");
        this.setAttributeProperty(BORDERWIDTHTOP,"bindingMode","BINDABLE");
        this.setAttributeProperty(BORDERWIDTHBOTTOM,"bindingMode","BINDABLE");
        this.setAttributeProperty(BORDERWIDTHLEAD,"bindingMode","BINDABLE");
        this.setAttributeProperty(BORDERWIDTHTRAIL,"bindingMode","BINDABLE");
        this.setAttributeProperty(PADDINGTOP,"bindingMode","BINDABLE");
        this.setAttributeProperty(PADDINGBOTTOM,"bindingMode","BINDABLE");
        this.setAttributeProperty(PADDINGLEAD,"bindingMode","BINDABLE");
        this.setAttributeProperty(PADDINGTRAIL,"bindingMode","BINDABLE");
    }

    /**
     * <p>Horizontal alignment of the cell contents</p>
     */
    public void setWdpHAlign(GridCellHAlign _wdpHAlign)
    {
        // Stored under HALIGN with GridCellHAlign.class. The getter reads with the same class and
        // key and casts to GridCellHAlign, so both must change together.
        setProperty(GridCellHAlign.class,HALIGN,_wdpHAlign);
    }

    /**
     * <p>Horizontal alignment of the cell contents</p>
     */
    public GridCellHAlign getWdpHAlign()
    {
        // Default when nothing is stored for HALIGN: any null read returns LEADING, so callers
        // never see null from this getter.
        GridCellHAlign retVal = GridCellHAlign.valueOf("LEADING");
        GridCellHAlign tmpVal = (GridCellHAlign) getProperty(GridCellHAlign.class,HALIGN);
        if(null != tmpVal)
        {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * <p>Horizontal alignment of the cell contents</p>
     */
    public BindingKey getKeyWdpHAlign()
    {
        // Returns the binding key of the HALIGN attribute. It is looked up by the same name the
        // setter and getter use.
        return(getPropertyKey(HALIGN));
    }

    /**
     * <p>Vertical alignment of the cell contents</p>
     */
    public void setWdpVAlign(GridCellVAlign _wdpVAlign)
    {
        // Stored with GridCellVAlign.class. The getter reads with the same class and key and casts
        // to GridCellVAlign.
        setProperty(GridCellVAlign.class,VALIGN,_wdpVAlign);
    }

    /**
     * <p>Vertical alignment of the cell contents</p>
     */
    public GridCellVAlign getWdpVAlign()
    {
        // Default when nothing is stored for VALIGN: a null read returns BASELINE rather than
        // null.
        GridCellVAlign retVal = GridCellVAlign.valueOf("BASELINE");
        GridCellVAlign tmpVal = (GridCellVAlign) getProperty(GridCellVAlign.class,VALIGN);
        if(null != tmpVal)
        {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * <p>Vertical alignment of the cell contents</p>
     */
    public BindingKey getKeyWdpVAlign()
    {
        return(getPropertyKey(VALIGN));
    }

    /**
     * <p>Defines whether or not cell content wraps</p>
     */
    public void setWdpWrapping(boolean _wdpWrapping)
    {
        // The primitive is boxed because properties are stored as objects. The getter casts the
        // stored value back to Boolean, so the class passed here must stay Boolean.class.
        Boolean tmpValue = new Boolean(_wdpWrapping);
        setProperty(Boolean.class,WRAPPING,tmpValue);
    }

    /**
     * <p>Defines whether or not cell content wraps</p>
     */
    public boolean isWdpWrapping()
    {
        // Unset wrapping reads as true, so content wraps unless wrapping is explicitly set to
        // false.
        boolean retVal = true;
        Boolean tmpVal = (Boolean) getProperty(Boolean.class,WRAPPING);
        if(null != tmpVal)
        {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }

    /**
     * <p>Defines whether or not cell content wraps</p>
     */
    public BindingKey getKeyWdpWrapping()
    {
        return(getPropertyKey(WRAPPING));
    }

    /**
     * <p>Defines the background color. The valid format is defined as CSS
     * &lt;color&gt; data type</p>
     */
    public void setWdpBackgroundColor(String _wdpBackgroundColor)
    {
        // The string is stored as given. Nothing here checks it against the CSS color syntax named
        // above.
        setProperty(String.class,BACKGROUNDCOLOR,_wdpBackgroundColor);
    }

    /**
     * <p>Defines the background color. The valid format is defined as CSS
     * &lt;color&gt; data type</p>
     */
    public String getWdpBackgroundColor()
    {
        // Default background is the CSS keyword "transparent" when no color is stored.
        String retVal = "transparent";
        String tmpVal = (String) getProperty(String.class,BACKGROUNDCOLOR);
        if(null != tmpVal)
        {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * <p>Defines the background color. The valid format is defined as CSS
     * &lt;color&gt; data type</p>
     */
    public BindingKey getKeyWdpBackgroundColor()
    {
        return(getPropertyKey(BACKGROUNDCOLOR));
    }

    /**
     * <p>Defines the color of the top border. The valid format is defined as
     * CSS &lt;color&gt; data type</p>
     */
    public void setWdpBorderColorTop(String _wdpBorderColorTop)
    {
        // Stored as given, without format checks. The same pattern applies to the other three
        // border colors.
        setProperty(String.class,BORDERCOLORTOP,_wdpBorderColorTop);
    }

    /**
     * <p>Defines the color of the top border. The valid format is defined as
     * CSS &lt;color&gt; data type</p>
     */
    public String getWdpBorderColorTop()
    {
        // Default border color is "#000000", CSS hex for black. The defaults are independent:
        // setting only a color leaves the style at NONE and the width at 0.
        String retVal = "#000000";
        String tmpVal = (String) getProperty(String.class,BORDERCOLORTOP);
        if(null != tmpVal)
        {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * <p>Defines the color of the top border. The valid format is defined as
     * CSS &lt;color&gt; data type</p>
     */
    public BindingKey getKeyWdpBorderColorTop()
    {
        return(getPropertyKey(BORDERCOLORTOP));
    }

    /**
     * <p>Defines the color of the bottom border. The valid format is defined
     * as CSS &lt;color&gt; data type</p>
     */
    public void setWdpBorderColorBottom(String _wdpBorderColorBottom)
    {
        setProperty(String.class,BORDERCOLORBOTTOM,_wdpBorderColorBottom);
    }

    /**
     * <p>Defines the color of the bottom border. The valid format is defined
     * as CSS &lt;color&gt; data type</p>
     */
    public String getWdpBorderColorBottom()
    {
        // Same default as the top border, "#000000", when nothing is stored.
        String retVal = "#000000";
        String tmpVal = (String) getProperty(String.class,BORDERCOLORBOTTOM);
        if(null != tmpVal)
        {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * <p>Defines the color of the bottom border. The valid format is defined
     * as CSS &lt;color&gt; data type</p>
     */
    public BindingKey getKeyWdpBorderColorBottom()
    {
        return(getPropertyKey(BORDERCOLORBOTTOM));
    }

    /**
     * <p>Defines the color of the leading border. The valid format is defined
     * as CSS &lt;color&gt; data type</p>
     */
    public void setWdpBorderColorLead(String _wdpBorderColorLead)
    {
        setProperty(String.class,BORDERCOLORLEAD,_wdpBorderColorLead);
    }

    /**
     * <p>Defines the color of the leading border. The valid format is defined
     * as CSS &lt;color&gt; data type</p>
     */
    public String getWdpBorderColorLead()
    {
        // Lead is the leading side, as opposed to trail; each side keeps its own value and
        // default.
        String retVal = "#000000";
        String tmpVal = (String) getProperty(String.class,BORDERCOLORLEAD);
        if(null != tmpVal)
        {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * <p>Defines the color of the leading border. The valid format is defined
     * as CSS &lt;color&gt; data type</p>
     */
    public BindingKey getKeyWdpBorderColorLead()
    {
        return(getPropertyKey(BORDERCOLORLEAD));
    }

    /**
     * <p>Defines the color of the trailing border. The valid format is
     * defined as CSS &lt;color&gt; data type</p>
     */
    public void setWdpBorderColorTrail(String _wdpBorderColorTrail)
    {
        setProperty(String.class,BORDERCOLORTRAIL,_wdpBorderColorTrail);
    }

    /**
     * <p>Defines the color of the trailing border. The valid format is
     * defined as CSS &lt;color&gt; data type</p>
     */
    public String getWdpBorderColorTrail()
    {
        // Same "#000000" default; each side's color falls back separately.
        String retVal = "#000000";
        String tmpVal = (String) getProperty(String.class,BORDERCOLORTRAIL);
        if(null != tmpVal)
        {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * <p>Defines the color of the trailing border. The valid format is
     * defined as CSS &lt;color&gt; data type</p>
     */
    public BindingKey getKeyWdpBorderColorTrail()
    {
        return(getPropertyKey(BORDERCOLORTRAIL));
    }

    /**
     * <p>Defines the style of the top border.</p>
     */
    public void setWdpBorderStyleTop(GridCellBorderStyle _wdpBorderStyleTop)
    {
        // Stored with GridCellBorderStyle.class. The getter casts to that type, so the class and
        // key must match the getter.
        setProperty(GridCellBorderStyle.class,BORDERSTYLETOP,_wdpBorderStyleTop);
    }

    /**
     * <p>Defines the style of the top border.</p>
     */
    public GridCellBorderStyle getWdpBorderStyleTop()
    {
        // Default style is the NONE instance, looked up by label through valueOf.
        GridCellBorderStyle retVal = GridCellBorderStyle.valueOf("NONE");
        GridCellBorderStyle tmpVal = (GridCellBorderStyle) getProperty(GridCellBorderStyle.class,BORDERSTYLETOP);
        if(null != tmpVal)
        {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * <p>Defines the style of the top border.</p>
     */
    public BindingKey getKeyWdpBorderStyleTop()
    {
        return(getPropertyKey(BORDERSTYLETOP));
    }

    /**
     * <p>Defines the style of the bottom border.</p>
     */
    public void setWdpBorderStyleBottom(GridCellBorderStyle _wdpBorderStyleBottom)
    {
        setProperty(GridCellBorderStyle.class,BORDERSTYLEBOTTOM,_wdpBorderStyleBottom);
    }

    /**
     * <p>Defines the style of the bottom border.</p>
     */
    public GridCellBorderStyle getWdpBorderStyleBottom()
    {
        // Same NONE default as the top border, looked up by label.
        GridCellBorderStyle retVal = GridCellBorderStyle.valueOf("NONE");
        GridCellBorderStyle tmpVal = (GridCellBorderStyle) getProperty(GridCellBorderStyle.class,BORDERSTYLEBOTTOM);
        if(null != tmpVal)
        {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * <p>Defines the style of the bottom border.</p>
     */
    public BindingKey getKeyWdpBorderStyleBottom()
    {
        return(getPropertyKey(BORDERSTYLEBOTTOM));
    }

    /**
     * <p>Defines the style of the leading border.</p>
     */
    public void setWdpBorderStyleLead(GridCellBorderStyle _wdpBorderStyleLead)
    {
        setProperty(GridCellBorderStyle.class,BORDERSTYLELEAD,_wdpBorderStyleLead);
    }

    /**
     * <p>Defines the style of the leading border.</p>
     */
    public GridCellBorderStyle getWdpBorderStyleLead()
    {
        // Leading side defaults to NONE independently of the other sides.
        GridCellBorderStyle retVal = GridCellBorderStyle.valueOf("NONE");
        GridCellBorderStyle tmpVal = (GridCellBorderStyle) getProperty(GridCellBorderStyle.class,BORDERSTYLELEAD);
        if(null != tmpVal)
        {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * <p>Defines the style of the leading border.</p>
     */
    public BindingKey getKeyWdpBorderStyleLead()
    {
        return(getPropertyKey(BORDERSTYLELEAD));
    }

    /**
     * <p>Defines the style of the trailing border.</p>
     */
    public void setWdpBorderStyleTrail(GridCellBorderStyle _wdpBorderStyleTrail)
    {
        setProperty(GridCellBorderStyle.class,BORDERSTYLETRAIL,_wdpBorderStyleTrail);
    }

    /**
     * <p>Defines the style of the trailing border.</p>
     */
    public GridCellBorderStyle getWdpBorderStyleTrail()
    {
        // Trailing side defaults to NONE independently of the other sides.
        GridCellBorderStyle retVal = GridCellBorderStyle.valueOf("NONE");
        GridCellBorderStyle tmpVal = (GridCellBorderStyle) getProperty(GridCellBorderStyle.class,BORDERSTYLETRAIL);
        if(null != tmpVal)
        {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * <p>Defines the style of the trailing border.</p>
     */
    public BindingKey getKeyWdpBorderStyleTrail()
    {
        return(getPropertyKey(BORDERSTYLETRAIL));
    }

    /**
     * <p>Defines the width of the top border.</p>
     */
    public void setWdpBorderWidthTop(int _wdpBorderWidthTop)
    {
        // Boxed to Integer for storage. No range check is done, so a negative width is stored as
        // given.
        Integer tmpValue = new Integer(_wdpBorderWidthTop);
        setProperty(Integer.class,BORDERWIDTHTOP,tmpValue);
    }

    /**
     * <p>Defines the width of the top border.</p>
     */
    public int getWdpBorderWidthTop()
    {
        // Unset width reads as 0. With the default style NONE, an unset side has both no style and
        // zero width.
        int retVal = 0;
        Integer tmpVal = (Integer) getProperty(Integer.class,BORDERWIDTHTOP);
        if(null != tmpVal)
        {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * <p>Defines the width of the top border.</p>
     */
    public BindingKey getKeyWdpBorderWidthTop()
    {
        return(getPropertyKey(BORDERWIDTHTOP));
    }

    /**
     * <p>Defines the width of the bottom border.</p>
     */
    public void setWdpBorderWidthBottom(int _wdpBorderWidthBottom)
    {
        // Boxed and stored as given, with no range check.
        Integer tmpValue = new Integer(_wdpBorderWidthBottom);
        setProperty(Integer.class,BORDERWIDTHBOTTOM,tmpValue);
    }

    /**
     * <p>Defines the width of the bottom border.</p>
     */
    public int getWdpBorderWidthBottom()
    {
        // Unset bottom width reads as 0.
        int retVal = 0;
        Integer tmpVal = (Integer) getProperty(Integer.class,BORDERWIDTHBOTTOM);
        if(null != tmpVal)
        {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * <p>Defines the width of the bottom border.</p>
     */
    public BindingKey getKeyWdpBorderWidthBottom()
    {
        return(getPropertyKey(BORDERWIDTHBOTTOM));
    }

    /**
     * <p>Defines the width of the leading border.</p>
     */
    public void setWdpBorderWidthLead(int _wdpBorderWidthLead)
    {
        // Boxed and stored as given. The getter casts back to Integer, so Integer.class must stay
        // in step.
        Integer tmpValue = new Integer(_wdpBorderWidthLead);
        setProperty(Integer.class,BORDERWIDTHLEAD,tmpValue);
    }

    /**
     * <p>Defines the width of the leading border.</p>
     */
    public int getWdpBorderWidthLead()
    {
        // Unset leading width reads as 0.
        int retVal = 0;
        Integer tmpVal = (Integer) getProperty(Integer.class,BORDERWIDTHLEAD);
        if(null != tmpVal)
        {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * <p>Defines the width of the leading border.</p>
     */
    public BindingKey getKeyWdpBorderWidthLead()
    {
        return(getPropertyKey(BORDERWIDTHLEAD));
    }

    /**
     * <p>Defines the width of the trailing border.</p>
     */
    public void setWdpBorderWidthTrail(int _wdpBorderWidthTrail)
    {
        Integer tmpValue = new Integer(_wdpBorderWidthTrail);
        setProperty(Integer.class,BORDERWIDTHTRAIL,tmpValue);
    }

    /**
     * <p>Defines the width of the trailing border.</p>
     */
    public int getWdpBorderWidthTrail()
    {
        // Unset trailing width reads as 0.
        int retVal = 0;
        Integer tmpVal = (Integer) getProperty(Integer.class,BORDERWIDTHTRAIL);
        if(null != tmpVal)
        {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * <p>Defines the width of the trailing border.</p>
     */
    public BindingKey getKeyWdpBorderWidthTrail()
    {
        return(getPropertyKey(BORDERWIDTHTRAIL));
    }

    /**
     * <p>Defines the padding of the top side. The valid format is defined as
     * pixel values.</p>
     */
    public void setWdpPaddingTop(int _wdpPaddingTop)
    {
        // Padding is in pixels and is boxed without a range check. For example, 4 is stored as
        // Integer 4 and read back as 4.
        Integer tmpValue = new Integer(_wdpPaddingTop);
        setProperty(Integer.class,PADDINGTOP,tmpValue);
    }

    /**
     * <p>Defines the padding of the top side. The valid format is defined as
     * pixel values.</p>
     */
    public int getWdpPaddingTop()
    {
        // Unset top padding reads as 0 pixels.
        int retVal = 0;
        Integer tmpVal = (Integer) getProperty(Integer.class,PADDINGTOP);
        if(null != tmpVal)
        {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * <p>Defines the padding of the top side. The valid format is defined as
     * pixel values.</p>
     */
    public BindingKey getKeyWdpPaddingTop()
    {
        return(getPropertyKey(PADDINGTOP));
    }

    /**
     * <p>Defines the padding of the bottom side. The valid format is defined
     * as pixel values.</p>
     */
    public void setWdpPaddingBottom(int _wdpPaddingBottom)
    {
        Integer tmpValue = new Integer(_wdpPaddingBottom);
        setProperty(Integer.class,PADDINGBOTTOM,tmpValue);
    }

    /**
     * <p>Defines the padding of the bottom side. The valid format is defined
     * as pixel values.</p>
     */
    public int getWdpPaddingBottom()
    {
        // Unset bottom padding reads as 0 pixels.
        int retVal = 0;
        Integer tmpVal = (Integer) getProperty(Integer.class,PADDINGBOTTOM);
        if(null != tmpVal)
        {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * <p>Defines the padding of the bottom side. The valid format is defined
     * as pixel values.</p>
     */
    public BindingKey getKeyWdpPaddingBottom()
    {
        return(getPropertyKey(PADDINGBOTTOM));
    }

    /**
     * <p>Defines the padding of the leading side. The valid format is defined
     * as pixel values.</p>
     */
    public void setWdpPaddingLead(int _wdpPaddingLead)
    {
        Integer tmpValue = new Integer(_wdpPaddingLead);
        setProperty(Integer.class,PADDINGLEAD,tmpValue);
    }

    /**
     * <p>Defines the padding of the leading side. The valid format is defined
     * as pixel values.</p>
     */
    public int getWdpPaddingLead()
    {
        // Unset leading padding reads as 0 pixels.
        int retVal = 0;
        Integer tmpVal = (Integer) getProperty(Integer.class,PADDINGLEAD);
        if(null != tmpVal)
        {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * <p>Defines the padding of the leading side. The valid format is defined
     * as pixel values.</p>
     */
    public BindingKey getKeyWdpPaddingLead()
    {
        return(getPropertyKey(PADDINGLEAD));
    }

    /**
     * <p>Defines the padding of the trailing side. The valid format is
     * defined as pixel values.</p>
     */
    public void setWdpPaddingTrail(int _wdpPaddingTrail)
    {
        Integer tmpValue = new Integer(_wdpPaddingTrail);
        setProperty(Integer.class,PADDINGTRAIL,tmpValue);
    }

    /**
     * <p>Defines the padding of the trailing side. The valid format is
     * defined as pixel values.</p>
     */
    public int getWdpPaddingTrail()
    {
        // Unset trailing padding reads as 0 pixels.
        int retVal = 0;
        Integer tmpVal = (Integer) getProperty(Integer.class,PADDINGTRAIL);
        if(null != tmpVal)
        {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * <p>Defines the padding of the trailing side. The valid format is
     * defined as pixel values.</p>
     */
    public BindingKey getKeyWdpPaddingTrail()
    {
        return(getPropertyKey(PADDINGTRAIL));
    }

}
