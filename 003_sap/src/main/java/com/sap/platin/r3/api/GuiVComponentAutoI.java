/*
 * Automation-side contract for visual components: flags, position and size, colours, font,
 * tooltips, alignment and identifier strings, each exposed as a setter and mostly as a getter too.
 * GuiVComponentImplInfo.initDefaultProperties writes the default values after the base component
 * defaults. copyDefaultProperties then moves each readable property from one instance to another
 * in the order declared here.
 */
package com.sap.platin.r3.api;

public interface GuiVComponentAutoI extends GuiComponentAutoI{

    /**
     * initDefaultProperties sets the same values as literals rather than reading these constants,
     * so a default changed here must be changed there by hand to take effect.
     */
    public final static boolean DEFAULT_VISIBLE = true;
    public final static boolean DEFAULT_R3FOCUSWANTED = true;
    public final static boolean DEFAULT_NUMERICAL = false;
    public final static boolean DEFAULT_HIGHLIGHTED = false;
    public final static boolean DEFAULT_CLICKABLE = false;
    public final static boolean DEFAULT_CHANGEABLE = true;
    public final static int DEFAULT_XPOS = 1;
    public final static int DEFAULT_YPOS = 1;
    public final static int DEFAULT_WIDTH = 1;
    public final static int DEFAULT_HEIGHT = 1;
    public final static int DEFAULT_METRIC = 0;
    public final static int DEFAULT_FORECOLOR = 0x0004;
    public final static int DEFAULT_BACKCOLOR = 0x0006;
    public final static int DEFAULT_FONT = 2;
    /**
     * Tooltip and identifier texts default to empty strings, not null, so reading them right after
     * initDefaultProperties gives "".
     */
    public final static String DEFAULT_ACCESSIBLETOOLTIP = "";
    public final static String DEFAULT_DEFAULTTOOLTIP = "";
    public final static int DEFAULT_ALIGNMENT = 1;
    public final static boolean DEFAULT_CONTEXTMENU = false;
    public final static String DEFAULT_LEFTIDENTIFIER = "";
    public final static String DEFAULT_RIGHTIDENTIFIER = "";
    public final static String DEFAULT_EXTENDEDIDENTIFIERS = "";

    /**
     * copyDefaultProperties transfers only properties that have both a getter and a setter in this
     * interface, so requestGuiFocus and requestGuiFrameFocus are never part of a copy.
     */
    public boolean isVisible(); 
    public void setVisible(boolean bool); 

    public boolean isR3FocusWanted(); 
    public void setR3FocusWanted(boolean bool); 

    /**
     * Requests the GUI focus for this component.
     */
    public void requestGuiFocus(); 

    /**
     * Requests the focus for the frame that displays this component.
     */
    public void requestGuiFrameFocus(); 

    public boolean isNumerical(); 
    public void setNumerical(boolean bool); 

    public boolean isHighlighted(); 
    public void setHighlighted(boolean bool); 

    public boolean isClickable(); 
    public void setClickable(boolean bool); 

    public boolean isChangeable(); 
    public void setChangeable(boolean bool); 

    public int getXPos(); 
    public void setXPos(int pos); 

    public int getYPos(); 
    public void setYPos(int pos); 

    public int getWidth(); 
    public void setWidth(int width); 

    public int getHeight(); 
    public void setHeight(int height); 

    public int getMetric(); 
    public void setMetric(int metric);

    /**
     * Changes the text of this control. 
     * @param text The new text.
     */
    public void setText(String text);

    /**
     * Text has only a setter here, so copyDefaultProperties skips it; only the proxy copy carries
     * text across.
     */
    public int getForeColor(); 
    public void setForeColor(int color); 
 
    public int getBackColor(); 
    public void setBackColor(int color);

    public int getFont(); 
    public void setFont(int font); 

    /**
     * Sets the tooltip of this component.
     */
    public void setTooltip(String tooltip);

    /**
     * For the plain tooltip there is only setTooltip, so default copying carries the accessible
     * and default tooltips but not the plain one.
     */
    public String getAccessibleTooltip(); 
    public void setAccessibleTooltip(String tooltip);

    public String getDefaultTooltip(); 
    public void setDefaultTooltip(String tooltip); 

    public int getAlignment(); 
    public void setAlignment(int alignment); 

    public boolean isContextMenu(); 
    public void setContextMenu(boolean bool); 

    public String getLeftIdentifier(); 
    public void setLeftIdentifier(String ident); 

    public String getRightIdentifier(); 
    public void setRightIdentifier(String ident); 

    public String getExtendedIdentifiers(); 
    public void setExtendedIdentifiers(String idents);
}
