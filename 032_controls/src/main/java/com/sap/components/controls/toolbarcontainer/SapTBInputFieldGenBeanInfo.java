/*
 * Describes SapTBInputField to JavaBeans introspection: eight properties, three methods and one
 * event set, each list appended to the matching list from SimpleBeanInfo through GuiBeanUtil.
 * Every descriptor names its methods as strings, and those methods must exist on SapTBInputField.
 * If any one lookup fails, the error is logged and the whole list comes back null. Five properties
 * have only a setter, so introspection treats them as write-only.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;
import com.sap.platin.trace.T;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class SapTBInputFieldGenBeanInfo extends SimpleBeanInfo {

    public String getTypeName(){return "SapTBInputField";}
    public String getTypeId(){return "toolbarinputfield";}

    /**
     * get the implementation class
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException
    {
        // The class is loaded by name on each call, and a ClassNotFoundException goes to the
        // caller.
        return Class.forName("com.sap.components.controls.toolbarcontainer.SapTBInputField");
    }

    /**
     * Used as the bean class for every descriptor below; as a class literal, it is resolved
     * without a name lookup.
     */
    private static final Class<?> mBeanClass = SapTBInputField.class;

    /**
     * append feature descriptors to an array of feature descriptors
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // static attributes
        PropertyDescriptor[] pds = null;
        try
        {
            // The constructor looks up the named getter and setter on the bean class and throws
            // IntrospectionException if either is missing or has the wrong signature.
            PropertyDescriptor _fcode = new PropertyDescriptor(
                    "fcode",
                    mBeanClass,
                    "getFcode",     // getter
                    "setFcode"      // setter
                    );
            _fcode.setDisplayName("fcode");

            PropertyDescriptor _text = new PropertyDescriptor(
                    "text",
                    mBeanClass,
                    "getTextAbap",     // getter
                    "setTextAbap"      // setter
                    );
            _text.setDisplayName("text");

            // The null getter makes width write-only here, even though SapTBInputField has a
            // getWidthAbap.
            PropertyDescriptor _width = new PropertyDescriptor(
                    "width",
                    mBeanClass,
                    null,     // getter
                    "setWidthAbap"      // setter
                    );
            _width.setDisplayName("width");

            PropertyDescriptor _tooltip = new PropertyDescriptor(
                    "tooltip",
                    mBeanClass,
                    "getTooltipAbap",     // getter
                    "setTooltipAbap"      // setter
                    );
            _tooltip.setDisplayName("tooltip");

            PropertyDescriptor _inputPrompt = new PropertyDescriptor(
                    "inputPrompt",
                    mBeanClass,
                    null,     // getter
                    "setInputPrompt"      // setter
                    );
            _inputPrompt.setDisplayName("inputPrompt");

            PropertyDescriptor _buttonIcon = new PropertyDescriptor(
                    "buttonIcon",
                    mBeanClass,
                    null,     // getter
                    "setButtonIcon"      // setter
                    );
            _buttonIcon.setDisplayName("buttonIcon");

            // labelText and labelWidth are still listed, but their setters on SapTBInputField only
            // log a warning and change nothing.
            PropertyDescriptor _labelText = new PropertyDescriptor(
                    "labelText",
                    mBeanClass,
                    null,     // getter
                    "setLabelText"      // setter
                    );
            _labelText.setDisplayName("labelText");

            PropertyDescriptor _labelWidth = new PropertyDescriptor(
                    "labelWidth",
                    mBeanClass,
                    null,     // getter
                    "setLabelWidth"      // setter
                    );
            _labelWidth.setDisplayName("labelWidth");

            // This array order is the order handed to appendFeatureDescriptors ahead of the
            // inherited descriptors.
            pds = new PropertyDescriptor[] {
                    _fcode,
                    _text,
                    _width,
                    _tooltip,
                    _inputPrompt,
                    _buttonIcon,
                    _labelText,
                    _labelWidth
                    };
        }
        catch (IntrospectionException ex)
        {
            T.raceError(ex.getMessage(),ex);
            // A single failing descriptor discards all of them, inherited ones included, and
            // returns null instead of a partial list.
            return null;
        }
        return (PropertyDescriptor[])GuiBeanUtil.appendFeatureDescriptors(pds, super.getPropertyDescriptors());
    }

    /**
     * append feature descriptors to an array of feature descriptors
     */
    public MethodDescriptor[] getMethodDescriptors()
    {
	// static attributes
        ArrayList<MethodDescriptor> mVector = new ArrayList<MethodDescriptor>();
	MethodDescriptor[] mList = null;
	try
	{
            // Passing (Class[])null asks for a no-argument method; getMethod finds public methods
            // whether declared on SapTBInputField or inherited.
            Method m = mBeanClass.getMethod("activateHistory", (Class[])null);
	    mVector.add(new MethodDescriptor(m));

            m = mBeanClass.getMethod("activateFindButton", (Class[])null);
	    mVector.add(new MethodDescriptor(m));

	    m = mBeanClass.getMethod("activateAutoSubmit", (Class[])null);
	    mVector.add(new MethodDescriptor(m));

            // array from list
            //
            mList = mVector.toArray(new MethodDescriptor[0]);
	}
	catch (NoSuchMethodException ex) {
	    // As with properties, one missing method drops every method descriptor and returns null.
	    T.raceError(ex.getMessage(),ex);
            return null;
	}
        return (MethodDescriptor[])GuiBeanUtil.appendFeatureDescriptors(mList, super.getMethodDescriptors());
    }

    /**
     * append feature descriptors to an array of feature descriptors
     */
    public EventSetDescriptor[] getEventSetDescriptors()
    {
        // eventSet of extended class
        //
        EventSetDescriptor[] es = null;
        try
        {
            // The single listener method must match handleSubmit in SapTBInputFieldListener, and
            // the add and remove names must match the listener methods on SapTBInputField.
            String[] eventMethods = { SapTBInputFieldListener.kHANDLE_SUBMIT_STR};
            EventSetDescriptor edesc = new EventSetDescriptor(
                mBeanClass, "SapTBInputFieldEvents",
                SapTBInputFieldListener.class,
                    eventMethods, 
                    "addSapTBInputFieldListener", 
                    "removeSapTBInputFieldListener");
            es = new EventSetDescriptor[] { edesc };
        }
        catch (IntrospectionException ex)
        {
            T.raceError(ex.getMessage(),ex);
            // A failure here returns null, so the event set and any inherited event sets are both
            // lost.
            return null;
        }
        return (EventSetDescriptor[])GuiBeanUtil.appendFeatureDescriptors(es, super.getEventSetDescriptors());
    }
}
