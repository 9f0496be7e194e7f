/*
 * Describes the toggle button to JavaBeans introspection. It names the type, exposes six
 * properties mapped onto the Abap accessors rather than the Swing ones, and declares one event set
 * for SapTBToggleButtonListener. Each descriptor array is appended to whatever the superclass
 * reports via GuiBeanUtil. A descriptor that cannot be built makes that whole method return null.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;
import com.sap.platin.trace.T;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SapTBToggleButtonGenBeanInfo
	extends SimpleBeanInfo
{

  /**
   * Returns the type name of the bean.
   */
  public String getTypeName() { return(SapTBToggleButton.class.getSimpleName()); }
  
  public String getTypeId() { return("toolbartogglebutton"); }
  
  /**
   * Returns the bean's implementation class.
   */
  public Class<?> getImplementationClass() throws ClassNotFoundException {
    // Loaded by name, so renaming or moving the class shows up as ClassNotFoundException at
    // runtime rather than at compile time.
    return Class.forName("com.sap.components.controls.toolbarcontainer.SapTBToggleButton");
  }

	private static final Class<?> mBeanClass = SapTBToggleButton.class;

  /**
   * Returns the Property Descriptors.
   */
  public PropertyDescriptor[] getPropertyDescriptors(){

  	  PropertyDescriptor[] appendPds = null;

  	  PropertyDescriptor _selected;
  	  PropertyDescriptor _text;
  	  PropertyDescriptor _icon;
  	  PropertyDescriptor _tooltip;
  	  PropertyDescriptor _fcode;
  	  PropertyDescriptor _TextOverflowOnly;

      try
      {
          // Maps the bean property "selected" to isSelectedAbap/setSelectedAbap, so introspection
          // reads mSelected, not the Swing selection.
          _selected = new PropertyDescriptor("selected", mBeanClass, "isSelectedAbap", "setSelectedAbap");
          _selected.setDisplayName("selected");

          _text = new PropertyDescriptor("text", mBeanClass, "getTextAbap", "setTextAbap");
          _text.setDisplayName("text");

          _icon = new PropertyDescriptor("icon", mBeanClass, "getIconAbap", "setIconAbap");
          _icon.setDisplayName("icon");
          
          _tooltip = new PropertyDescriptor("tooltip", mBeanClass, "getTooltipAbap", "setTooltipAbap");
          _tooltip.setDisplayName("tooltip");

          _fcode = new PropertyDescriptor("fcode", mBeanClass, "getFcode", "setFcode");
          _fcode.setDisplayName("fcode");
          
          // Write-only: the null read method means tools see TextOverflowOnly without a getter.
          _TextOverflowOnly = new PropertyDescriptor("TextOverflowOnly", mBeanClass, null, "setTextOverflowOnly");
          _TextOverflowOnly.setDisplayName("TextOverflowOnly");

          PropertyDescriptor[] pds = {_selected,
                                      _text,
                                      _icon,
                                      _tooltip,
                                      _fcode,
                                      _TextOverflowOnly};

		  appendPds = pds;
      }
      catch (IntrospectionException ex)
      {
      	  // A PropertyDescriptor throws if a named accessor is missing, e.g. after renaming
      	  // setFcode; the error is traced and null returned instead of a partial array.
      	  T.raceError(ex.getMessage(),ex);
          return null;
      }

      // Appends whatever the superclass reports; SimpleBeanInfo itself reports null.
      appendPds = (PropertyDescriptor[]) GuiBeanUtil.appendFeatureDescriptors(appendPds, super.getPropertyDescriptors());

      return appendPds;
  }

  /**
   * Returns the Event Set Descriptors.
   */
  public EventSetDescriptor[] getEventSetDescriptors()
  {

  	  EventSetDescriptor[] appendEsd = null;
  	  
      try
      {
          String[] eventMethods = new String[]{
                                              SapTBToggleButtonListener.kHANDLE_CLICK_STR
                                               };

          // The listener method name and the add/remove names must match SapTBToggleButtonListener
          // and SapTBToggleButton exactly, or an IntrospectionException makes this method return
          // null.
          EventSetDescriptor edesc = new EventSetDescriptor(mBeanClass,
              "SapTBToggleButtonEvents", SapTBToggleButtonListener.class, eventMethods,
          	  "addSapTBToggleButtonListener", "removeSapTBToggleButtonListener");

          EventSetDescriptor[] esd  = {edesc};
          
          appendEsd = esd;
      }
      catch (IntrospectionException ex)
      {
          T.raceError(ex.getMessage(),ex);
          return null;
      }

      
      appendEsd = (EventSetDescriptor[]) GuiBeanUtil.appendFeatureDescriptors(appendEsd, super.getEventSetDescriptors());
      return appendEsd;
      
  }
 }
