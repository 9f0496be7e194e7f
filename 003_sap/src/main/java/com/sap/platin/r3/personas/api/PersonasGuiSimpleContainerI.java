package com.sap.platin.r3.personas.api;

/**
 * The GuiSimpleContainer interface defines all properties of a GuiSimpleContainer component.
 * <br>
 * It contains the following attributes:
 * proxy, top, left, width, tabToElement, proxyUpdateAlways, zIndex, height, backgroundVerticalAlign, backgroundHorizontalAlign, backgroundImage, backgroundStretch, backgroundRepeat
 */
@SuppressWarnings("unused")
public interface PersonasGuiSimpleContainerI extends PersonasGuiVContainerI, PersonasPropGroup_POSITION_SIZEI, PersonasPropGroup_BACKGROUND_IMAGEI {


    /**
     * Getter for attribute proxy
     * <br>
     * Represents the value of the attribute 'proxy'.
     *
     * @return value of proxy
     */
    @Override
    public Object getProxy();


    /**
     * Setter for attribute proxy
     * <br>
     * Represents the value of the attribute 'proxy'.
     *
     * @param _proxy new value for 'proxy'
     */
    @Override
    public void setProxy(Object _proxy);


    /**
     * Getter for attribute top
     * <br>
     * Represents the value of the attribute 'top'.
     *
     * @return value of top
     */
    @Override
    public Integer getTop();


    /**
     * Setter for attribute top
     * <br>
     * Represents the value of the attribute 'top'.
     *
     * @param _top new value for 'top'
     */
    @Override
    public void setTop(Integer _top);


    /**
     * Getter for attribute left
     * <br>
     * Represents the value of the attribute 'left'.
     *
     * @return value of left
     */
    @Override
    public Integer getLeft();


    /**
     * Setter for attribute left
     * <br>
     * Represents the value of the attribute 'left'.
     *
     * @param _left new value for 'left'
     */
    @Override
    public void setLeft(Integer _left);


    /**
     * Getter for attribute width
     * <br>
     * Represents the value of the attribute 'width'.
     *
     * @return value of width
     */
    @Override
    public Integer getWidth();


    /**
     * Setter for attribute width
     * <br>
     * Represents the value of the attribute 'width'.
     *
     * @param _width new value for 'width'
     */
    @Override
    public void setWidth(Integer _width);


    /**
     * Getter for attribute tabToElement
     * <br>
     * Represents the value of the attribute 'tabToElement'.
     *
     * @return value of tabToElement
     */
    @Override
    public String getTabToElement();


    /**
     * Setter for attribute tabToElement
     * <br>
     * Represents the value of the attribute 'tabToElement'.
     *
     * @param _tabToElement new value for 'tabToElement'
     */
    @Override
    public void setTabToElement(String _tabToElement);


    /**
     * Getter for attribute proxyUpdateAlways
     * <br>
     * Represents the value of the attribute 'proxyUpdateAlways'.
     *
     * @return value of proxyUpdateAlways
     */
    @Override
    public Boolean isProxyUpdateAlways();


    /**
     * Setter for attribute proxyUpdateAlways
     * <br>
     * Represents the value of the attribute 'proxyUpdateAlways'.
     *
     * @param _proxyUpdateAlways new value for 'proxyUpdateAlways'
     */
    @Override
    public void setProxyUpdateAlways(Boolean _proxyUpdateAlways);


    /**
     * Getter for attribute zIndex
     * <br>
     * Represents the value of the attribute 'zIndex'.
     *
     * @return value of zIndex
     */
    @Override
    public Integer getZIndex();


    /**
     * Setter for attribute zIndex
     * <br>
     * Represents the value of the attribute 'zIndex'.
     *
     * @param _zIndex new value for 'zIndex'
     */
    @Override
    public void setZIndex(Integer _zIndex);


    /**
     * Getter for attribute height
     * <br>
     * Represents the value of the attribute 'height'.
     *
     * @return value of height
     */
    @Override
    public Integer getHeight();


    /**
     * Setter for attribute height
     * <br>
     * Represents the value of the attribute 'height'.
     *
     * @param _height new value for 'height'
     */
    @Override
    public void setHeight(Integer _height);


    /**
     * Vertical alignment of the background image, see {@link PersonasEnum_verticalAlign}.
     */
    @Override
    public PersonasEnum_verticalAlign getBackgroundVerticalAlign();


    /**
     * Passing null clears the own value, so the getter falls back to the theme delegate again.
     */
    @Override
    public void setBackgroundVerticalAlign(PersonasEnum_verticalAlign _backgroundVerticalAlign);


    /**
     * Horizontal alignment of the background image, see {@link PersonasEnum_horizontalAlign}.
     */
    @Override
    public PersonasEnum_horizontalAlign getBackgroundHorizontalAlign();


    /**
     * Passing null clears the own value, so the getter falls back to the theme delegate again.
     */
    @Override
    public void setBackgroundHorizontalAlign(PersonasEnum_horizontalAlign _backgroundHorizontalAlign);


    /**
     * The implementation returns null whenever Personas images are inactive, even if an image was
     * set.
     */
    @Override
    public Object getBackgroundImage();


    /**
     * The image object is stored as given, with no conversion.
     */
    @Override
    public void setBackgroundImage(Object _backgroundImage);


    /**
     * Stretch mode of the background image, see {@link PersonasEnum_stretch}.
     */
    @Override
    public PersonasEnum_stretch getBackgroundStretch();


    /**
     * Passing null clears the own value, so the getter falls back to the theme delegate again.
     */
    @Override
    public void setBackgroundStretch(PersonasEnum_stretch _backgroundStretch);


    /**
     * Repeat mode of the background image, see {@link PersonasEnum_backgroundRepeat}.
     */
    @Override
    public PersonasEnum_backgroundRepeat getBackgroundRepeat();


    /**
     * Passing null clears the own value, so the getter falls back to the theme delegate again.
     */
    @Override
    public void setBackgroundRepeat(PersonasEnum_backgroundRepeat _backgroundRepeat);
}
