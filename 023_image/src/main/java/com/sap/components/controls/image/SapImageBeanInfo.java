/*
 * Describes SapImage to JavaBeans introspection: a single bound property, eleven public methods
 * looked up by name and parameter types, one listener-based event set, and 16- and 32-pixel icons.
 * Every lookup runs against the static beanClass. Any reflection failure is rethrown as an Error,
 * so a renamed or re-typed member of SapImage surfaces the first time a builder tool or
 * Introspector asks for these descriptors.
 */
package com.sap.components.controls.image;

import com.sap.guiservices.dataprovider.DPDataI;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Provides BeanInfo for SapImage components.
 * <p>
 *
 * @see         SapImage
 */
public class SapImageBeanInfo extends SimpleBeanInfo 
{

    /**
     * defines all properties of the bean
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
	try
	{
            // The property is named displayMode but is bound to the accessors getDisplayModeAuto
            // and setDisplayModeAuto. The PropertyDescriptor constructor checks that both exist on
            // SapImage and throws IntrospectionException otherwise.
            PropertyDescriptor displayMode = new PropertyDescriptor("displayMode",
                                                                    beanClass,
                                                                    "getDisplayModeAuto",
                                                                    "setDisplayModeAuto");

            // displayMode
            displayMode.setBound(true);
            displayMode.setDisplayName("Display Mode");
            PropertyDescriptor [] rv = { displayMode };
            return rv;
	}
	catch(IntrospectionException e)
	{
	    // Rethrown as an unchecked Error because this override, like the BeanInfo method it
	    // implements, declares no checked exceptions.
	    throw new Error(e.toString());
	}
    }
    
    /**
     *  defines the methods
     */
    public MethodDescriptor[] getMethodDescriptors()
    {
        // The size must match the eleven assignments below. A larger array would return trailing
        // null slots, and a smaller one would throw ArrayIndexOutOfBoundsException, which the
        // catch turns into an Error.
        MethodDescriptor methods[] = new MethodDescriptor[11]; 
        
        try 
        {
            // These are the parameter-type arrays for getMethod. Integer.TYPE is the primitive
            // int, so set3DBorder and both drag-drop setters must take int, not Integer.
            Class<?> [] arg_String  = { String.class };
            Class<?> [] arg_NoParam  = new Class[0];
            Class<?> [] arg_Int  = { Integer.TYPE };
            Class<?> [] arg_dpi = { DPDataI.class };

            // Class.getMethod finds only public methods whose name and parameter types match
            // exactly, including the capital S in SetToolTip.
            methods[0] = new MethodDescriptor(beanClass.getMethod("loadImageFromURL", arg_String));
            methods[1] = new MethodDescriptor(beanClass.getMethod("clearImage",    arg_NoParam));
            methods[2] = new MethodDescriptor(beanClass.getMethod("loadSAPR3Image", arg_String));
            methods[3] = new MethodDescriptor(beanClass.getMethod("loadImageFromSAPIcons",arg_String));
            methods[4] = new MethodDescriptor(beanClass.getMethod("set3DBorder", arg_Int));
            methods[5] = new MethodDescriptor(beanClass.getMethod("setContextMenu", arg_dpi));
            methods[6] = new MethodDescriptor(beanClass.getMethod("setDragDropHandleControl", arg_Int));
            methods[7] = new MethodDescriptor(beanClass.getMethod("setDragDropHandleImage", arg_Int));
            methods[8] = new MethodDescriptor(beanClass.getMethod("loadImageFromURLAsync", arg_String));
            methods[9] = new MethodDescriptor(beanClass.getMethod("setAltText", arg_String));
            methods[10] = new MethodDescriptor(beanClass.getMethod("SetToolTip", arg_String));
        } 
        catch (Exception ex) 
        {
            // Catches every exception, chiefly NoSuchMethodException from getMethod, and puts it
            // in the message.
            throw new Error("Missing method: " + ex);
        }
        return methods;
    }

    public EventSetDescriptor[] getEventSetDescriptors() 
    {
        String eventMethods[] = 
            {
                "handleMouseClick",
                "handleDblClick",
                "handleContextMenu",
                "handleImageClick",
                "handleImageDblClick",
                "controlDblClick", 
                "controlClick"
            };

        try 
        {
            // EventSetDescriptor checks that each listed name is a method of SapImageListener and
            // that SapImage has addSapImageListener and removeSapImageListener taking that
            // listener. Only the names in eventMethods are exposed.
            EventSetDescriptor descriptor = new EventSetDescriptor(beanClass, 
                                                            "SapImageEvents", 
                                                             SapImageListener.class, 
                                                             eventMethods, 
                                                             "addSapImageListener", 
                                                             "removeSapImageListener");
            EventSetDescriptor es[] = { descriptor };
            return es;
        }
        catch(IntrospectionException e)
        {
            throw new Error(e.toString());
        }
    }

    /**
     * Monochrome and colour requests of the same size share one GIF, and any other iconKind
     * returns null. loadImage resolves the name as a resource beside this class.
     */
    public Image getIcon(int iconKind) 
    {
        if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) 
        {
            return loadImage("JavaBeanIcon16.gif");
        }
        else if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) 
        {
            return loadImage("JavaBeanIcon32.gif");
        }
        else
        {
            return null;
        }
    }

    /**
     * Because this field is static, it is set when the class initialises, before any descriptor
     * method above can read it.
     */
    private static final Class<?> beanClass = SapImage.class;
}
