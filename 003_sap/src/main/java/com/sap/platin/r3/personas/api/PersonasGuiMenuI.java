/*
 * Declares the property accessors a menu component exposes as getter and setter pairs: new,
 * enabled, text, four color values, an element order list and a proxy-update flag.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiMenuI extends PersonasGuiVComponentI {
    public Object getNew();
    public void setNew(java.lang.Object _new);
    public Boolean isEnabled();
    public void setEnabled(java.lang.Boolean _enabled);
    public String getText();
    public void setText(java.lang.String _text);

    public Object getFontColor();
    public void setFontColor(java.lang.Object _fontColor);
    public Object getHeaderBackgroundColor();
    public void setHeaderBackgroundColor(java.lang.Object _headerBackgroundColor);
    public Object getDisabledBackgroundColor();
    public void setDisabledBackgroundColor(java.lang.Object _disabledBackgroundColor);
    public Object getHoverBackgroundColor();
    public void setHoverBackgroundColor(java.lang.Object _hoverBackgroundColor);
    /**
     * The return and parameter types are the concrete ArrayList, not List, so an implementation
     * has to hold or build an ArrayList.
     */
    public java.util.ArrayList<String> getElementOrder();
    public void setElementOrder(java.util.ArrayList<java.lang.String> _elementOrder);
    public Boolean isProxyUpdateAlways();
    public void setProxyUpdateAlways(java.lang.Boolean _proxyUpdateAlways);

}
