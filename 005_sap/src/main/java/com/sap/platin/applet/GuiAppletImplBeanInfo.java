/*
 * Describes GuiAppletImpl to bean introspection by exposing exactly nine of its public methods.
 * These are the four applet lifecycle calls, two methods taking a String, a reflective invoke and
 * two methods taking an Object.
 */
package com.sap.platin.applet;

import java.beans.MethodDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class GuiAppletImplBeanInfo extends SimpleBeanInfo
{
	public  static final String    __PerforceId =
	"$Id: //javagui/750_REL/src/java_base/com/sap/platin/applet/GuiAppletImplBeanInfo.java#1 $";

	private static final Class<GuiAppletImpl> mBeanClass = GuiAppletImpl.class;

   public MethodDescriptor[] getMethodDescriptors()
   {
	   // Sized for nine entries; if any lookup throws, the error is logged and the array is
	   // returned with the slots not yet filled left null.
	   MethodDescriptor[] methods = new MethodDescriptor[9];
	   try
	   {
      
			// getMethod matches public methods by exact parameter types, so each Class array must
			// equal the declared signature.
			Class<?>[] arg = new Class[] {};

	    methods[0] = new MethodDescriptor(mBeanClass.getMethod("init", arg));
	    methods[1] = new MethodDescriptor(mBeanClass.getMethod("start", arg));
	    methods[2] = new MethodDescriptor(mBeanClass.getMethod("destroy", arg));
	    methods[3] = new MethodDescriptor(mBeanClass.getMethod("stop", arg));

			Class<?>[] arg1 = new Class[] {String.class};

			methods[4] = new MethodDescriptor(mBeanClass.getMethod("processPlatinScript",arg1));
      methods[5] = new MethodDescriptor(mBeanClass.getMethod("setConnectionData",arg1));

			Class<?>[] arg2 = new Class[] {Method.class, Object[].class};

      methods[6] = new MethodDescriptor(mBeanClass.getMethod("invoke",arg2));

			Class<?>[] arg3 = new Class[] {Object.class};

			methods[7] = new MethodDescriptor(mBeanClass.getMethod("setEPCMObject", arg3));

			Class<?>[] arg4 = new Class[] {Object.class};

			methods[8] = new MethodDescriptor(mBeanClass.getMethod("redirectPortalEvent", arg4));
	   }
	   catch(Exception e)
	   {
		   System.err.println("GuiAppletImplBeanInfo.getMethodDescriptors: introspection error:" + e);
		   e.printStackTrace();
	   }

	   return methods;
  }
}
