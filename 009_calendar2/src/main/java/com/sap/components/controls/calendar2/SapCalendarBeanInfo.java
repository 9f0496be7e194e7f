/*
 * Describes the SapCalendar bean to the JavaBeans Introspector: one event set delivered through
 * SapCalendarListener, an explicit list of public methods, and named properties mapped to getter
 * and setter names. Each descriptor method builds a fresh array per call from the static class
 * references and the kEventMethods name list. Lookup failures are handled differently: a missing
 * listener method or property accessor becomes an Error carrying only the introspection message,
 * while a missing bean method prints a stack trace and returns null, which the Introspector treats
 * as having no explicit method information.
 */
package com.sap.components.controls.calendar2;

import com.sap.guiservices.dataprovider.DPDataI;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;

public class SapCalendarBeanInfo extends SimpleBeanInfo {

    /**
     * Every descriptor resolves its method names by reflection against these two classes, so
     * renaming a method on SapCalendar or SapCalendarListener breaks introspection at run time.
     */
    static final Class<SapCalendar> kBeanClass = SapCalendar.class;
    static final Class<SapCalendarListener> kBeanListenerClass = SapCalendarListener.class;


	/**
	 * Builds one event set with explicit add/remove method names; every name in kEventMethods must
	 * exist on SapCalendarListener, or the constructor throws IntrospectionException.
	 */
	@Override
    public EventSetDescriptor[] getEventSetDescriptors()
    {

        
    	try
        {
			EventSetDescriptor theDescriptor = new EventSetDescriptor(
    				kBeanClass,
    				"SapCalendarEvents",
    				kBeanListenerClass,
    				kEventMethods,
    				"addSapCalendarListener",
    				"removeSapCalendarListener");
    		// All nine listener callbacks belong to this single set, so tools see one
    		// "SapCalendarEvents" event source.
    		return new EventSetDescriptor[] { theDescriptor };
        }
        catch(IntrospectionException theException)
        {
            // Wrapping in an unchecked Error lets the failure escape a method that cannot declare
            // IntrospectionException; only the message is kept, not the original exception as
            // cause.
            throw new Error(theException.getMessage());
        }
    }


	/**
	 * getMethod finds only public methods, and each parameter array must match the declared
	 * signature exactly, e.g. initViewers with its ten parameters in this order.
	 */
	@Override
    public MethodDescriptor[] getMethodDescriptors()
    {
		try
		{
			return new MethodDescriptor[]
							{
					new MethodDescriptor(kBeanClass.getMethod("trackContextMenu", new Class[] {DPDataI.class})),
					new MethodDescriptor(kBeanClass.getMethod("initViewers", new Class[] {int.class, int.class,
								String.class, int.class,String.class,boolean.class,int.class,int.class,int.class,String.class})),
								new MethodDescriptor(kBeanClass.getMethod("updateDayInfo",new Class[] {})),
								new MethodDescriptor(kBeanClass.getMethod("goToDate",new Class[] {String.class})),
								new MethodDescriptor(kBeanClass.getMethod("resetDayInfo",new Class[] {})),
								new MethodDescriptor(kBeanClass.getMethod("resetSelection",new Class[] {})),
								new MethodDescriptor(kBeanClass.getMethod("weekSelectionDays",new Class[] {String.class})),
								new MethodDescriptor(kBeanClass.getMethod("aboutBox",new Class[] {})),
								new MethodDescriptor(kBeanClass.getMethod("getWeekNumber",new Class[] {String.class})),
								new MethodDescriptor(kBeanClass.getMethod("getDay",new Class[] {String.class})),
								new MethodDescriptor(kBeanClass.getMethod("getMonth",new Class[] {String.class})),
								new MethodDescriptor(kBeanClass.getMethod("getYear",new Class[] {String.class})),
								new MethodDescriptor(kBeanClass.getMethod("getWeekday",new Class[] {String.class})),
								new MethodDescriptor(kBeanClass.getMethod("createDate",new Class[] {int.class, int.class, int.class})),
								new MethodDescriptor(kBeanClass.getMethod("selectMonth",new Class[] {int.class,int.class})),
								new MethodDescriptor(kBeanClass.getMethod("selectWeek",new Class[] {int.class,int.class})),
								new MethodDescriptor(kBeanClass.getMethod("selectRange",new Class[] {String.class, String.class})),
								new MethodDescriptor(kBeanClass.getMethod("getColor",new Class[] {String.class})),
								new MethodDescriptor(kBeanClass.getMethod("isWeekend",new Class[] {String.class})),
								new MethodDescriptor(kBeanClass.getMethod("getColorInfo",new Class[] {int.class})),
								new MethodDescriptor(kBeanClass.getMethod("getDateTooltip",new Class[] {String.class})),
								new MethodDescriptor(kBeanClass.getMethod("contextMenu",new Class[] {int.class, String.class,
											String.class, String.class, String.class})),
											new MethodDescriptor(kBeanClass.getMethod("selectContextMenuItem",new Class[] {String.class})),
											new MethodDescriptor(kBeanClass.getMethod("getStartAndEndDate",new Class[] {String.class,int.class,int.class})),
											new MethodDescriptor(kBeanClass.getMethod("setHijriDateCellsFromBackend",new Class[] {}))

							};

		}
		catch (NoSuchMethodException e) {
			// One missing method discards the whole list: the stack trace is printed and execution
			// falls through to return null.
			e.printStackTrace();
		}
		return null;
    }
	
	/**
	 * A null read or write method name makes a property write-only or read-only, e.g. "version"
	 * can only be read and "dayNames" can only be written.
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		
		
				
		// Each PropertyDescriptor constructor checks that the named accessors exist on
		// SapCalendar, so one wrong name aborts the whole list with IntrospectionException.
		try {

			///////////////////////////////////
			//
			// PROPERTY DESCRIPTORS
			//

			ArrayList<PropertyDescriptor> prpDescriptors = new ArrayList<PropertyDescriptor>();



			prpDescriptors.add(new PropertyDescriptor("version",      kBeanClass, "getVersion", null));
			prpDescriptors.add(new PropertyDescriptor("defaultFont",      kBeanClass, null,
					"setDefaultFont"));

			prpDescriptors.add(new PropertyDescriptor("contextMenuCellRow",      kBeanClass, "getContextMenuCellRow",
					"setContextMenuCellRow"));



			// Clients address this property by the name "contextMenuCellCow", while its accessors
			// are getContextMenuCellCol and setContextMenuCellCol.
			prpDescriptors.add(new PropertyDescriptor("contextMenuCellCow",      kBeanClass, "getContextMenuCellCol",
					"setContextMenuCellCol"));


			prpDescriptors.add(new PropertyDescriptor("horizontal",      kBeanClass, "getHorizontal", null));

			prpDescriptors.add(new PropertyDescriptor("startSelection",      kBeanClass, "getStartSelection", null));

			prpDescriptors.add(new PropertyDescriptor("endSelection",      kBeanClass, "getEndSelection", null));

			prpDescriptors.add(new PropertyDescriptor("dayNames",      kBeanClass, null, "setDayNames"));

			prpDescriptors.add(new PropertyDescriptor("monthNames",      kBeanClass, null, "setMonthNames"));

			prpDescriptors.add(new PropertyDescriptor("dayInfo",      kBeanClass, null, "setDayInfo"));

			prpDescriptors.add(new PropertyDescriptor("navigatorHeight",      kBeanClass, "getNavigatorHeight", null));

			prpDescriptors.add(new PropertyDescriptor("navigatorWidth",      kBeanClass, "getNavigatorWidth", null));

			prpDescriptors.add(new PropertyDescriptor("today",      kBeanClass, null, "setToday"));

			prpDescriptors.add(new PropertyDescriptor("selection",      kBeanClass, "getSelection", "setSelection"));

			prpDescriptors.add(new PropertyDescriptor("selectionTableType",      kBeanClass, null,
					"setSelectionTableType"));

			prpDescriptors.add(new PropertyDescriptor("pickerHeight",      kBeanClass, "getPickerHeight", null));

			prpDescriptors.add(new PropertyDescriptor("cellTextLength",      kBeanClass, "getCellTextLength", "setCellTextLength"));

			prpDescriptors.add(new PropertyDescriptor("calcInterval",      kBeanClass, "getCalcInterval", "setCalcInterval"));

			prpDescriptors.add(new PropertyDescriptor("dragDropHandle",      kBeanClass, "getDragDropHandle", "setDragDropHandle"));

			// The property name keeps its capital P as written; clients must use
			// "PreSelectionStyle" exactly.
			prpDescriptors.add(new PropertyDescriptor("PreSelectionStyle",      kBeanClass, null, "setPreSelectionStyle"));

			prpDescriptors.add( new PropertyDescriptor("focusDate", kBeanClass, "getFocusDate", "setFocusDate"));

			prpDescriptors.add( new PropertyDescriptor("firstVisibleDate", kBeanClass, "getFirstVisibleDate", "setFirstVisibleDate"));
			prpDescriptors.add( new PropertyDescriptor("lastVisibleDate", kBeanClass, "getLastVisibleDate", null));
			prpDescriptors.add( new PropertyDescriptor("selectionInterval", kBeanClass, "getSelectionInterval",
					"setSelectionInterval"));

			prpDescriptors.add(new PropertyDescriptor("calendarType",      kBeanClass, null, "setCalendarType"));
			prpDescriptors.add(new PropertyDescriptor("hijriDayInfo",      kBeanClass, null, "setHijriDayInfo"));

			// Properties are returned in insertion order, so the list above also fixes the order
			// tools display them in.
			return prpDescriptors.toArray(new PropertyDescriptor[prpDescriptors.size()]);
		} catch (IntrospectionException e) {
			throw new Error(e.getMessage());
		}

	}
	
	
    /**
     * This static array is initialised when the class loads, before any instance method runs, so
     * getEventSetDescriptors can use it although it is declared later in the class.
     */
    static final String[] kEventMethods =
        {
    		"handleContextMenuRequest",
    		"handleEventsRequest",
    		"handleDateSelected",
    		"handleInfoRequest",
    		"handleContextMenuSelected",
    		"handlePreSelection",
    		"handleF2",
    		"handleF12",
    		"handleHijriInfoRequest"
       };

}
