/*
 * Describes SapTBLabel to the JavaBeans machinery: fixed type name and id, the implementation
 * class, and six script properties mapped onto the label's Abap-style accessors. The descriptors
 * are built in one try block, so any missing accessor fails the whole set.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;
import com.sap.platin.trace.T;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SapTBLabelGenBeanInfo extends SimpleBeanInfo {

	public String getTypeName() {
	  return "SapTBLabel";
	}

	public String getTypeId() {
	  return "toolbarlabel";
	}

	/* ************************************************************* *\
		Returns the component class 
	\* ************************************************************* */
	public Class<?> getImplementationClass() throws ClassNotFoundException {
		// Resolves the class by its name string, so renaming or moving SapTBLabel surfaces here as
		// ClassNotFoundException instead of a compile error, unlike mBeanClass.
		return Class.forName("com.sap.components.controls.toolbarcontainer.SapTBLabel");
	}

	/* ************************************************************* *\
		The component class 
	\* ************************************************************* */
	private static final Class<?> mBeanClass = SapTBLabel.class;
	
	/* ************************************************************* *\
		Defines the properties of the component
	\* ************************************************************* */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// In case that anything goes wrong return null
		PropertyDescriptor[] pds = null ;

		// If any named accessor is missing on SapTBLabel, the IntrospectionException is traced and
		// null is returned, and no partial list is built.
		try {
			PropertyDescriptor _text;
			PropertyDescriptor _icon;
			PropertyDescriptor _tooltip;
			PropertyDescriptor _fcode;
			PropertyDescriptor _width;
			PropertyDescriptor _TextOverflowOnly;
			
			_text = new PropertyDescriptor("text",
											mBeanClass,
											"getTextAbap",
											"setTextAbap");
			_text.setDisplayName("text");	

			_icon = new PropertyDescriptor("icon",
											mBeanClass,
											"getIconAbap",
											"setIconAbap");
			_icon.setDisplayName("icon");

			_tooltip = new PropertyDescriptor("tooltip",
											mBeanClass,
											"getTooltipAbap",
											"setTooltipAbap");
			_tooltip.setDisplayName("tooltip");
			
			_fcode = new PropertyDescriptor("fcode",
											mBeanClass,
											"getFcode",
											"setFcode");
			_fcode.setDisplayName("fcode");
			
			// Write-only, with no read method. SapTBLabel multiplies this character count by the
			// global cell width in setupComponentImpl, so 10 characters at 8 pixels give a
			// preferred width of 80, while 0 or less leaves the preferred size untouched.
			_width = new PropertyDescriptor("width",
					mBeanClass,
					null,
					"setWidthAbap");
			_width.setDisplayName("width");
								
			// Also write-only. The property name starts with a capital letter, unlike the others,
			// and is used exactly as written.
			_TextOverflowOnly = new PropertyDescriptor("TextOverflowOnly",
					                                   mBeanClass,
					                                   null,
					                                   "setTextOverflowOnly");
			_TextOverflowOnly.setDisplayName("TextOverflowOnly");
								
			pds = new PropertyDescriptor[] {
				_text,
				_icon,
				_tooltip,
				_fcode,
				_width,
				_TextOverflowOnly};

			
		}catch(IntrospectionException ex) {
			T.raceError(ex.getMessage(), ex);
			return null;
		} 
	
		
		// Passes the six descriptors, along with the result of SimpleBeanInfo's
		// getPropertyDescriptors (null by default), to GuiBeanUtil.appendFeatureDescriptors and
		// casts what comes back.
		return (PropertyDescriptor[])GuiBeanUtil.appendFeatureDescriptors(pds, super.getPropertyDescriptors());

	}
}
