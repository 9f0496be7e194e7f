/*
 * Describes the SapInputField bean to java.beans introspection through six properties, three
 * no-argument methods and one event set, and also reports a type name, a type ID, an
 * implementation class and an automation interface class. Each descriptor getter builds its own
 * array against mBeanClass and passes it, with the matching SimpleBeanInfo default, to
 * GuiBeanUtil.appendFeatureDescriptors. If any named accessor, method or listener method cannot be
 * resolved, the getter prints the stack trace and returns null instead of a partial list.
 */
package com.sap.components.controls.inputfield;

import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

/**
* Beaninfo for SapInputField bean
*/

public class SapInputFieldGenBeanInfo extends java.beans.SimpleBeanInfo
{
	/**
	* Get the type name
	*/
	public String getTypeName()
	{
		return "SapInputField";
	}

	/**
	* Get the type ID
	*/
	public String getTypeId()
	{
		return "input_field";
	}

	/**
	* Get the class thats implements the SapInputField
	*/
	public Class<?> getImplementationClass() throws ClassNotFoundException
	{
		// Resolves the class by name through Class.forName, so a failure reaches the caller as a
		// checked ClassNotFoundException.
		return Class.forName("com.sap.components.controls.inputfield.SapInputField");
	}


	/**
	* Get the automation interface class of the SapInputField
	*/
	private Class<?> getAutomationInterfaceClass()
	{
		return SapInputFieldAbapI.class;
	}

	/**
	 * Every property, method and event descriptor below looks up its accessor and method names on
	 * this class.
	 */
	private static final Class<?> mBeanClass = SapInputField.class;

	/**
	* Add bean PropertyDescriptors
	*/
	public java.beans.PropertyDescriptor[] getPropertyDescriptors()
	{
		PropertyDescriptor[] pds = null;
		try {
			PropertyDescriptor textDesc = new PropertyDescriptor("text", mBeanClass, "getText", "setText");
			textDesc.setDisplayName("text");

			// A null read method makes this and each later property write-only: only the named
			// setter is looked up, and if SapInputField lacks it the constructor throws
			// IntrospectionException.
			PropertyDescriptor inputPromptDesc = new PropertyDescriptor("inputPrompt", mBeanClass, null, "setInputPrompt");
			inputPromptDesc.setDisplayName("inputPrompt");

			PropertyDescriptor labelTextDesc = new PropertyDescriptor("labelText", mBeanClass, null, "setLabelText");
			labelTextDesc.setDisplayName("labelText");

			PropertyDescriptor labelWidthDesc = new PropertyDescriptor("labelWidth", mBeanClass, null, "setLabelWidth");
			labelWidthDesc.setDisplayName("labelWidth");

			PropertyDescriptor buttonIconDesc = new PropertyDescriptor("ButtonIcon", mBeanClass, null, "setButtonIcon");
			buttonIconDesc.setDisplayName("ButtonIcon");

			PropertyDescriptor buttonTooltipDesc = new PropertyDescriptor("ButtonTooltip", mBeanClass, null, "setButtonTooltip");
			buttonTooltipDesc.setDisplayName("ButtonTooltip");


			pds = new PropertyDescriptor[] {
			            textDesc,
			            inputPromptDesc,
			            labelTextDesc,
			            labelWidthDesc,
			            buttonIconDesc,
			            buttonTooltipDesc,
			};
		}
		catch (IntrospectionException ex) {
			// Cannot find SapInputField property
			ex.printStackTrace();
			// One unresolved name discards all six descriptors, because the array is only built
			// after every constructor has succeeded.
			return null;
		}
		// pds cannot be null here, since the only path that leaves it null has already returned.
		return (PropertyDescriptor[])GuiBeanUtil.appendFeatureDescriptors(pds, super.getPropertyDescriptors());
	}

	/**
	* Add bean MethodDescriptor
	*/
	public java.beans.MethodDescriptor[] getMethodDescriptors()
	{
		Vector<MethodDescriptor> mVector = new Vector<MethodDescriptor>();
		MethodDescriptor[] mList = null;
		try {
			// Passing (Class[])null asks for a public method with no parameters, so only a
			// no-argument activateFindButton matches; otherwise NoSuchMethodException is thrown.
			Method m = mBeanClass.getMethod("activateFindButton", (Class[])null);
			mVector.addElement(new MethodDescriptor(m));
			m = mBeanClass.getMethod("activateHistory", (Class[])null);
			mVector.addElement(new MethodDescriptor(m));
			m = mBeanClass.getMethod("activateAutoSubmit", (Class[])null);
			mVector.addElement(new MethodDescriptor(m));
			mList = new MethodDescriptor[mVector.size()];
			mList = (MethodDescriptor[])mVector.toArray(mList);
		}
		catch (NoSuchMethodException ex) {
			// Cannot find SapInputField methods
			ex.printStackTrace();
			return null;
		}
		return (MethodDescriptor[])GuiBeanUtil.appendFeatureDescriptors(mList, super.getMethodDescriptors());
	}

	/**
	* Add bean EventSetDescriptor
	*/
	public java.beans.EventSetDescriptor[] getEventSetDescriptors()
	{
		EventSetDescriptor[] es = null;
		try {
			String[] eventMethods = {
			                            "handleSubmit",
			};
			// Binds SapInputFieldListener, whose handleSubmit method must exist, to the add and
			// remove listener methods on SapInputField under the event set name
			// SapInputFieldEvents; any missing name raises IntrospectionException.
			EventSetDescriptor edesc = new EventSetDescriptor(mBeanClass, "SapInputFieldEvents", SapInputFieldListener.class, eventMethods, "addSapInputFieldListener", "removeSapInputFieldListener");

			es = new EventSetDescriptor[] {
			            edesc,
			};
		}
		catch (IntrospectionException ex) {
			// Cannot find SapInputField event descriptors
			ex.printStackTrace();
			return null;
		}
		return (EventSetDescriptor[])GuiBeanUtil.appendFeatureDescriptors(es, super.getEventSetDescriptors());
	}



}
