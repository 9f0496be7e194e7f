package com.sap.platin.r3.personas.api;

/**
* Personas GuiMainWindow interface. Is implemented by {@link PersonasGuiMainWindow}.
*/
    public interface PersonasGuiMainWindowI extends PersonasGuiFrameWindowI,
        PersonasPropGroup_BACKGROUND_IMAGEI {

    /**
    * Returns background vertical alignment.
    *
    */
    @Override
    PersonasEnum_verticalAlign getBackgroundVerticalAlign();

    /**
    * Sets background vertical alignment.
    * @param  _backgroundVerticalAlign
    */
    @Override
    void setBackgroundVerticalAlign(PersonasEnum_verticalAlign _backgroundVerticalAlign);

    /**
    * Returns background horizontal alignment.
    *
    */
    @Override
    PersonasEnum_horizontalAlign getBackgroundHorizontalAlign();

    /**
    * Sets background horizontal alignment.
    * @param  _backgroundHorizontalAlign
    */
    @Override
    void setBackgroundHorizontalAlign(PersonasEnum_horizontalAlign _backgroundHorizontalAlign);

    /**
    * Returns the background image.
    *
    */
    @Override
    Object getBackgroundImage();

    /**
    * Sets the background image.
    * @param  _backgroundImage
    */
    @Override
    void setBackgroundImage(Object _backgroundImage);

    /**
    * Returns stretch option for background image.
    *
    */
    @Override
    PersonasEnum_stretch getBackgroundStretch();

    /**
    * Sets stretch option for background image.
    * @param  _backgroundStretch
    */
    @Override
    void setBackgroundStretch(PersonasEnum_stretch _backgroundStretch);

    /**
    * Returns background repeat option.
    *
    */
    @Override
    PersonasEnum_backgroundRepeat getBackgroundRepeat();

    /**
    * Sets background repeat option.
    * @param  _backgroundRepeat
    */
    @Override
    void setBackgroundRepeat(PersonasEnum_backgroundRepeat _backgroundRepeat);

    /**
    * Returns the default raster height
    *
    */
    Integer getDefaultRasterHeight();

    /**
    * Sets the default raster height
    * @param  _defaultRasterHeight
    */
    void setDefaultRasterHeight(Integer _defaultRasterHeight);

    /**
    * Returns the default raster width
    *
    */
    Integer getDefaultRasterWidth();

    /**
    * Sets the default raster width
    * @param  _defaultRasterWidth
    */
    void setDefaultRasterWidth(Integer _defaultRasterWidth);

    /**
    * Returns the width.
    *
    */
    Integer getWidth();

    /**
    * Sets the width.
    * @param  _width
    */
    void setWidth(Integer _width);

    /**
    * Returns the height.
    *
    */
    Integer getHeight();

    /**
    * Sets the height.
    * @param  _height
    */
    void setHeight(Integer _height);

    /**
    * Returns the top position.
    *
    */
    Integer getTop();

    /**
    * Sets the top position.
    * @param  _top
    */
    void setTop(Integer _top);

    /**
    * Returns JS-Event on resize
    *
    */
    String getOnResize();

    /**
    * Sets JS-Event on resize
    * @param  _onResize
    */
    void setOnResize(String _onResize);
}
