/*
 * Describes SapTBMenuButton to bean introspection: five properties mapped to the Abap accessors,
 * the single method setToolBarMenu, and one event set made of the listener interface's two handler
 * methods. Each array is passed with the SimpleBeanInfo superclass result to
 * GuiBeanUtil.appendFeatureDescriptors. Each getter traces an introspection failure and returns
 * null instead of a partial list.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;
import com.sap.platin.trace.T;

/**
 * Bean info describing the properties, methods and events of SapTBMenuButton.
 */
public class SapTBMenuButtonGenBeanInfo extends java.beans.SimpleBeanInfo
{
    public String getTypeName() { return "SapTBMenuButton"; }
    public String getTypeId(){ return "toolbarmenubutton";}
    public Class<?> getImplementationClass() throws ClassNotFoundException
    { 
        // The class is loaded by name at call time, and ClassNotFoundException propagates to the
        // caller.
        return Class.forName("com.sap.components.controls.toolbarcontainer.SapTBMenuButton"); 
    }

    /**
     * Class literal shared by every descriptor below; the accessor names are resolved against it.
     */
    private static final Class<?> mBeanClass = com.sap.components.controls.toolbarcontainer.SapTBMenuButton.class;

    public java.beans.PropertyDescriptor[] getPropertyDescriptors()
    {
        java.beans.PropertyDescriptor[] pds  = null;
        try
        {
            // Getter and setter are named explicitly; if either name does not match a public
            // method, an IntrospectionException is raised and caught below.
            java.beans.PropertyDescriptor _text = new java.beans.PropertyDescriptor("text",
                mBeanClass, "getTextAbap", "setTextAbap");
            _text.setDisplayName("text");
            java.beans.PropertyDescriptor _icon = new java.beans.PropertyDescriptor("icon",
                mBeanClass, "getIconAbap", "setIconAbap");
            _icon.setDisplayName("icon");
            java.beans.PropertyDescriptor _tooltip = new java.beans.PropertyDescriptor("tooltip",
                mBeanClass, "getTooltipAbap", "setTooltipAbap");
            _tooltip.setDisplayName("tooltip");
            java.beans.PropertyDescriptor _fcode = new java.beans.PropertyDescriptor("fcode",
                mBeanClass, "getFcode", "setFcode");
            _fcode.setDisplayName("fcode");
            // The read method is null, so the property is write-only here even though the button
            // has isTextOverflowOnly.
            java.beans.PropertyDescriptor _TextOverflowOnly = new java.beans.PropertyDescriptor("TextOverflowOnly",
                mBeanClass, null, "setTextOverflowOnly");
            _TextOverflowOnly.setDisplayName("TextOverflowOnly");
            pds  = new java.beans.PropertyDescriptor[] {
                 _text,
                 _icon,
                 _tooltip,
                 _fcode,
                 _TextOverflowOnly
            };
        }
        catch (java.beans.IntrospectionException ex)
        {
            T.raceError(ex.getMessage(), ex);
            return null;
        }
        // SimpleBeanInfo's own descriptor methods return null, and that null is what GuiBeanUtil
        // receives as the second list.
        return (java.beans.PropertyDescriptor[])GuiBeanUtil.appendFeatureDescriptors(pds,super.getPropertyDescriptors());
    }

    public java.beans.MethodDescriptor[] getMethodDescriptors()
    {
        java.util.ArrayList<java.beans.MethodDescriptor> mVector = new java.util.ArrayList<>();
      
        java.beans.MethodDescriptor[]    mList = null;
        try
        {
            java.lang.reflect.Method m = null;

            // The lookup needs exactly the signature (DPDataI, int, int); changing the parameters
            // of setToolBarMenu leads to NoSuchMethodException.
            m = mBeanClass.getMethod("setToolBarMenu",
                new Class[] { com.sap.guiservices.dataprovider.DPDataI.class, int.class, int.class});
            mVector.add(new java.beans.MethodDescriptor(m));

            mList = mVector.toArray(new java.beans.MethodDescriptor[0]);
        }
        catch (java.lang.NoSuchMethodException ex)
        {
            T.raceError(ex.getMessage(), ex);
            return null;
        }

        return (java.beans.MethodDescriptor[])GuiBeanUtil.appendFeatureDescriptors(mList,super.getMethodDescriptors());
    }

    public java.beans.EventSetDescriptor[] getEventSetDescriptors()
    {
        java.beans.EventSetDescriptor[] es = null;
        try
        {
            // Both names must match methods of SapTBMenuButtonListener, and the add and remove
            // names must match the button's public registration methods.
            String[] eventMethods = new String[] { "handleMenuFcode","handleDropdownclick" };

            java.beans.EventSetDescriptor edesc
                = new java.beans.EventSetDescriptor(mBeanClass
                    , "SapTBMenuButtonEvents"
                    , com.sap.components.controls.toolbarcontainer.SapTBMenuButtonListener.class
                        , eventMethods, "addSapTBMenuButtonListener","removeSapTBMenuButtonListener");
            es = new java.beans.EventSetDescriptor[] { edesc };
        }
        catch (java.beans.IntrospectionException ex)
        {
            T.raceError(ex.getMessage(), ex);
            return null;
        }
        return (java.beans.EventSetDescriptor[]) GuiBeanUtil.appendFeatureDescriptors(es, super.getEventSetDescriptors());
    }
}
