/*
 * Proxy-side view of a visual component's state. GuiVComponentImplInfo.copyProxyProperties first
 * runs the base component copy. It then reads each getter here on one proxy and writes the value
 * through the matching setter on the other. A pair added here is therefore synchronized only if it
 * is also added to that method.
 */
package com.sap.platin.r3.api;

public interface GuiVComponentProxyI extends GuiComponentProxyI
{
    public boolean isVisible(); 
    public void setVisible(boolean bool);

    public boolean isR3FocusWanted();
    public void setR3FocusWanted(boolean bool);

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
     * Unlike the automation interface, text has a getter here, so text is synchronized between
     * proxies.
     */
    public String getText();
    public void setText(String text);

    public int getForeColor();
    public void setForeColor(int color); 

    public int getBackColor(); 
    public void setBackColor(int color); 
    
    public int getFont(); 
    public void setFont(int font); 

    /**
     * The plain tooltip is readable on proxies, so the proxy copy carries it along with the
     * accessible and default tooltips.
     */
    public String getTooltip(); 
    public void setTooltip(String tooltip);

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
