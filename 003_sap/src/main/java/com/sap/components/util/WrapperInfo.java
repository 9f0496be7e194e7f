/*
 * Reads a bean subtype by calling a static method on a companion class whose name appends
 * "Wrapper" to the bean class name.
 */
package com.sap.components.util;

import java.lang.reflect.Method;

public class WrapperInfo
{
    public final static String __PerforceId =
        "$Id: //javagui/750_REL/src/java_r3/com/sap/components/util/WrapperInfo.java#1 $";

    public static String getBeanSubtype(Class<?> beanClass)
    {
        try {
            Class<?> theClass = Class.forName(beanClass.getName() + "Wrapper");
            Method theMethod = theClass.getMethod("getBeanSubtype");
            String ret = (String) theMethod.invoke(null); // static method, no instance
            return ret;
        }
        catch (Exception e)
        {
            // Any failure (no such class or method, or a non-String result) gives an empty string.
            return "";
        }
    }
}
