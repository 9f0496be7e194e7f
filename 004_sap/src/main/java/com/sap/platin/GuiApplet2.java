package com.sap.platin;

/**
 * This is the applet class for SAPGUI for Java.
 * <p/>
 * The active part of the SAPGUI for Java will be contained within a private class-loader. 
 * This class loader will be instantiated via reflection.
 */
public class GuiApplet2 extends GuiAppletBase2 {

    /**
     * Delegates to the base class lookup, which returns the product type of Version.CURRENT and
     * leaves the message buffer unused.
     */
    protected int getProductType(StringBuffer message){
        return findProductType(message);
    }
}
