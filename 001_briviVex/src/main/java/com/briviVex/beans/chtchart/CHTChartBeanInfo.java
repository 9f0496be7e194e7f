package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.event.ChartListener;

import java.awt.Color;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Definition of bean customization information.
 *
 * @exclude
 */
public class CHTChartBeanInfo extends SimpleBeanInfo
{
   /**
    * Load icons for each style.
    *
    * @param  int  type: icon style
    * @return java.awt.Image  Icon image
    */
   public java.awt.Image getIcon( int type )
   {
      // ICON_COLOR_16x16 and any unknown icon type fall through to the colour 16x16 image, so this
      // method never returns a different default.
      switch(type)
      {
         case BeanInfo.ICON_COLOR_32x32 : //32x32
            return loadImage("resource/Chart32x32.gif");
         case BeanInfo.ICON_MONO_16x16 :  //Mono 16x16
            return loadImage("resource/Chart16x16M.gif");
         case BeanInfo.ICON_MONO_32x32 :  //Mono 32x32
            return loadImage("resource/Chart32x32M.gif");
         case BeanInfo.ICON_COLOR_16x16 : //16x16
         default :
            return loadImage("resource/Chart16x16.gif");
      }
   }

   /**
    * Make tool tip for bean
    *
    * @return java.beans.BeanDescriptor  Holds chart bean descriptions such as short descriptions.
    */
   public java.beans.BeanDescriptor getBeanDescriptor()
   {
      // The descriptor is built fresh on every call, so changes to it are not kept between calls.
      BeanDescriptor bd = new java.beans.BeanDescriptor(CHTChart.class);
      bd.setShortDescription("IntelliCube Chart Bean");
      return bd;
   }

   /**
    * Register property descriptor.
    *
    * @return send PropertyDescriptor[] elements[]
    */
   public PropertyDescriptor[] getPropertyDescriptors()
   {
      // The names are resolved against CHTChart through its getter and setter pair, so renaming an
      // accessor there breaks this array.
      try
      {
         // Every short description is empty, so builder tools show no tooltip text for these
         // properties.
         return new PropertyDescriptor[]
         {
            createPropertyDescriptor("ChartType", ""),
            createPropertyDescriptor("PlotBy", ""),
            createPropertyDescriptor("DepthPercent", ""),
            createPropertyDescriptor("GapDepth", ""),
            createPropertyDescriptor("Elevation", ""),
            createPropertyDescriptor("HeightPercent", ""),
            createPropertyDescriptor("Rotation", ""),
            createPropertyDescriptor("BarShape", ""),
            createPropertyDescriptor("BorderSize", ""),
            createPropertyDescriptor("DateFormat", ""),
            createPropertyDescriptor("Triangular", ""),
            createPropertyDescriptor("HasLegend", ""),
            createPropertyDescriptor("HasTitle", ""),
            createPropertyDescriptor("HasDataTable", ""),
            createPropertyDescriptor("ReDraw", ""),
            createPropertyDescriptor("AllowSelect", ""),
            createPropertyDescriptor("AllowValueChange", ""),
            createPropertyDescriptor("AllowObjectMove", ""),
            createPropertyDescriptor("AllowContextMenus", ""),
            createPropertyDescriptor("AllowDialogs", ""),
            createPropertyDescriptor("AllowTextEdit", ""),
            createPropertyDescriptor("AllowMultiSelection", ""),
            createPropertyDescriptor("PointSelect", ""),
            createPropertyDescriptor("Name", ""),
            createPropertyDescriptor("Title", ""),
            createPropertyDescriptor("CategoryLabelsRange", ""),
         };
      }
      catch( java.beans.IntrospectionException e )
      {
         // A single unresolved name throws away the whole list, and the superclass result then
         // leaves the properties to be found by automatic introspection.
         return super.getPropertyDescriptors();
      }
   }

   /**
    * Function for creating PropertyDescriptor
    *
    * @param  String name: property name
    * @param  String desc: property description
    * @return send PropertyDescriptor(use for support property of JavaBeans system)
    */
   protected static PropertyDescriptor createPropertyDescriptor(
      String name, String desc
   )
      throws IntrospectionException
   {
      // The name is capitalised as JavaBeans expects, for example "HasLegend" looks up isHasLegend
      // or getHasLegend together with setHasLegend.
      PropertyDescriptor bd =
         new PropertyDescriptor(name, CHTChart.class);
      bd.setShortDescription(desc);
      return bd;
   }

   /**
    * Registers the index number of a property.
    *
    * @return int  Returns index number of property.
    */
   public int getDefaultPropertyIndex()
   {
      // The default index 0 points at the first array entry, ChartType, so reordering the array
      // changes the default property.
      return 0;
   }

   /**
    * Registers a method descriptor.
    *
    * @return MethodDescriptor[]
    */
   public MethodDescriptor[] getMethodDescriptors()
   {
      // Each entry must match a public CHTChart method with exactly the given parameter types, or
      // the lookup fails.
      try
      {
         return new MethodDescriptor[]
         {
            createMethodDescriptor("reset", "", new Class[] {} ),
            createMethodDescriptor("deSelect", "", new Class[] {} ),
            createMethodDescriptor("autoArrange", "", new Class[] {} ),
            createMethodDescriptor("addColor", "", new Class[] { Color.class } ),
            createMethodDescriptor("copy", "", new Class[] {} ),
            createMethodDescriptor("print", "", new Class[] {} ),
            createMethodDescriptor("printPreview", "", new Class[] {} ),
            createMethodDescriptor("saveAsJPeg", "", new Class[] { String.class } ),
            createMethodDescriptor("setCustomInterface", "", new Class[] {Object.class} ),
            createMethodDescriptor("getDataSheet", "", new Class[] {} ),
            createMethodDescriptor("getDataSheetX", "", new Class[] {} ),
            createMethodDescriptor("getDataSheetRadius", "", new Class[] {} ),

            createMethodDescriptor("getCells", "", new Class[] {} ),
            createMethodDescriptor("getCellsX", "", new Class[] {} ),
            createMethodDescriptor("getCellsRadius", "", new Class[] {} ),

            createMethodDescriptor("getChartArea", "", new Class[] {} ),
            createMethodDescriptor("getPlotArea", "", new Class[] {} ),
            createMethodDescriptor("getChartTitle", "", new Class[] {} ),
            createMethodDescriptor("getLegend", "", new Class[] {} ),
            createMethodDescriptor("getDataTable", "", new Class[] {} ),

            createMethodDescriptor("getFloor", "", new Class[] {} ),
            createMethodDescriptor("getWalls", "", new Class[] {} ),


            createMethodDescriptor("getSeriesCount", "", new Class[] {} ),
            createMethodDescriptor("getCategoryCount", "", new Class[] {} ),

         };
      }
      catch( Exception e )
      {
         // Any failure, including a single missing method, drops every descriptor and returns the
         // superclass result, which leaves methods to automatic introspection.
         return super.getMethodDescriptors();
      }
   }

   /**
    * Creates method description.
    *
    * @param String name: method name
    * @param String desc: method description
    */
   protected static MethodDescriptor createMethodDescriptor(
      String name,
      String desc,
      Class param[]
   )
      throws NoSuchMethodException, SecurityException
   {
      // getMethod finds only public methods, inherited ones included, so a non-public method in
      // CHTChart cannot be listed here.
      Method method = CHTChart.class.getMethod(name, param);
      java.beans.MethodDescriptor bd = new java.beans.MethodDescriptor(method);
      bd.setShortDescription(desc);
      return bd;
   }

   /**
    * Registers index number of defined method.
    *
    * @return int  Returns index number of method.
    */
   public int getDefaultMethodIndex()
   {
      // The default index 0 points at the first array entry, "reset".
      return 0;
   }

   /**
    * Retrieves event set descriptor.
    *
    * @return EventSetDescriptor[]
    */
   public EventSetDescriptor[] getEventSetDescriptors()
   {
      // All seven sets use the same ChartListener type, and each one exposes a single listener
      // method.
      try
      {
         return new EventSetDescriptor[]
         {
            createEventSetDescriptor("ChartSelect",    ChartListener.class, "select", ""),
            createEventSetDescriptor("ChartScroll",    ChartListener.class, "scroll", ""),
            createEventSetDescriptor("ChartUndo",      ChartListener.class, "undo", ""),
            createEventSetDescriptor("ChartChangeData",ChartListener.class, "changeData", ""),
            createEventSetDescriptor("ChartChangeValue",ChartListener.class, "changeValue", ""),
            createEventSetDescriptor("ChartChangeLabel",ChartListener.class, "changeLabel", ""),
            createEventSetDescriptor("ChartChangeTimeBar",ChartListener.class, "changeTimeBar", ""),
         };
      }
      catch( IntrospectionException e )
      {
         // One bad listener method name throws away all event sets, not only that entry.
         return super.getEventSetDescriptors();
      }
   }

   /**
    * Creates event set description.
    *
    * @return java.beans.EventSetDescriptor  Contains information on events.
    */
   protected static EventSetDescriptor createEventSetDescriptor(
      String eventSetName,   // name of the event set
      Class listenerType,    // type of the listener interface
      String listenerMethds, // method of the listener interface
      String desc
   )
      throws java.beans.IntrospectionException
   {
      EventSetDescriptor esd;

      // This constructor requires that CHTChart has public addChartListener and
      // removeChartListener methods, and that the named method exists on the listener type.
      esd = new EventSetDescriptor(
         CHTChart.class,
         eventSetName,
         listenerType,
         listenerMethds
      );
      esd.setShortDescription(desc);

      return esd;
   }

   /**
    * Registers index number of event from listener.
    *
    * @return int  Return index number of event from listener.
    */
   public int getDefaultEventIndex()
   {
      // The default index 0 points at the first array entry, the ChartSelect set.
      return 0;
   }
}
