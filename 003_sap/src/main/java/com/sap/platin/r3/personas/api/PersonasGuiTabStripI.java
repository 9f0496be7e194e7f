package com.sap.platin.r3.personas.api;

import java.util.ArrayList;

/**
 * The position and size accessors are declared again here to match
 * PersonasPropGroup_POSITION_SIZEI.
 */
public interface PersonasGuiTabStripI extends PersonasGuiVContainerI, PersonasPropGroup_POSITION_SIZEI {

    @Override
    Object getProxy();
    @Override
    void setProxy(Object proxy);

    @Override
    Integer getTop();
    @Override
    void setTop(Integer top);

    @Override
    Integer getLeft();
    @Override
    void setLeft(Integer left);

    @Override
    Integer getWidth();
    @Override
    void setWidth(Integer width);

    @Override
    String getTabToElement();
    @Override
    void setTabToElement(String tabToElement);

    @Override
    Boolean isProxyUpdateAlways();
    @Override
    void setProxyUpdateAlways(Boolean proxyUpdateAlways);

    @Override
    Integer getZIndex();
    @Override
    void setZIndex(Integer zIndex);

    @Override
    Integer getHeight();
    @Override
    void setHeight(Integer height);

    /**
     * Order of Tabs
     * An array that contains the id of each GuiTab in the order that they should be shown in the TabStrip.
     */
    ArrayList<String> getElementOrder();
    /**
     * The list is stored as given, without a copy, so later changes made through the caller's
     * reference show up in the tab strip.
     */
    void setElementOrder(ArrayList<String> elementOrder);

    /**
     * Background Color
     */
    @Override
    Object getBackgroundColor();

    @Override
    void setBackgroundColor(Object backgroundColor);

    /**
     * Merge Error
     * This property contains the name of a method in the connector, which is called as soon as the last action was not successful.
     *
     */
    String getOnMergeError();
    /**
     * Holds a method name as a string; nothing in this interface checks that it exists.
     */
    void setOnMergeError(String onMergeError);
}
