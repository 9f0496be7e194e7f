package com.sap.platin.r3.dragdrop.service;

import com.sap.platin.trace.T;

import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
* Properties '' events carry during their dispatch.<br>
*/
public class GuiDDEventParamsBeanInfo extends SimpleBeanInfo
{

    // used for the PerforceVersion
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dragdrop/service/GuiDDEventParamsBeanInfo.java#1 $";

    // Constructor
    public GuiDDEventParamsBeanInfo()
    {
        ;
    }

    // public interface (called from scripting API)
    // note that getXXX methods are visible as attributes in the scripting
    // available attributes are:
    // SrcProp, TargetProp, Effect and FlavorCount
    /**
     * Get the property descriptors of GuiDDEventParams.
     *
     * @return
     *         The descriptors for FlavorCount, ShellIDSrc, ShellIDTarget and Effect
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {

        // The read method is named explicitly and the write method is null, so FlavorCount is
        // read-only for scripting. The other three use the default get/set naming, which needs
        // both accessors to exist.
        try {
            // Properties

            // Get number of flavors (read-only)
            PropertyDescriptor flavorcount =
                new PropertyDescriptor("FlavorCount", beanClass, "getFlavorCount", null);

            // Get ShellIDSrc
            PropertyDescriptor shellidsrc =
                new PropertyDescriptor("ShellIDSrc", beanClass);

            // Get ShellIDTarget
            PropertyDescriptor shellidtrg =
                new PropertyDescriptor("ShellIDTarget", beanClass);

            // Get and set the effect parameter
            // Drop effect for this event (copy, move...).
            PropertyDescriptor effect =
                new PropertyDescriptor("Effect", beanClass);



            // Start of an array of PropertyDescriptors.
            PropertyDescriptor rv[] = {
                flavorcount, shellidsrc, shellidtrg, effect
            };
            return rv;
        }
        catch (IntrospectionException e) {
            if(T.race("SRV"))
               T.race("SRV", "GuiDDEventParamsBeanInfo.getPropertyDescriptors introspection error."+ e);
            // A missing accessor is a coding error, so it is rethrown as an Error instead of
            // returning an empty list.
            throw new Error(e.toString());
        }
    }

    public MethodDescriptor[] getMethodDescriptors()
    {

        // The array is sized for the three scripting methods that take or return values beyond
        // plain properties.
        MethodDescriptor[] methods = new MethodDescriptor[3];
        try {
            Class[] arg = new Class[0];
            methods[0] = new MethodDescriptor(beanClass.getMethod("getSrcProp", arg));
            methods[1] = new MethodDescriptor(beanClass.getMethod("getTargetProp", arg));
            // getFlavor takes a primitive int, so the lookup must use int.class and not
            // Integer.class.
            Class[] flavorParams = new Class[] {int.class};
            methods[2] = new MethodDescriptor(beanClass.getMethod("getFlavor", flavorParams));
        }
        catch (Exception e) {
            if(T.race("SRV"))
               T.race("SRV", "GuiDragDropEventParamsBeanInfo.getMethodDescriptors() introspection error." + e);
        }
        // If a lookup fails, the error is only traced, and the array is returned with null entries
        // from the failing slot onward.
        return methods;
    }


    // properties
    private final static Class beanClass = GuiDDEventParams.class;

}
