/*
 * Lets scripts drive a table control: reorder and lay out columns, read cells, rows, columns and
 * scrollbars, and query row counts and selection modes. Each method calls checkToken and throws a
 * RuntimeException if mScriptObject is null. It then runs the GuiTableControl call inside
 * Subject.doAsPrivileged under getSubject() and calls checkToken again. Results that are objects,
 * such as cells, rows, columns and scrollbars, go through wrap before they are returned. Counts
 * and modes come back as plain ints.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiTableControl;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiTableControlWrapper extends GuiVContainerWrapper{

	public GuiTableControlWrapper(Object _vittedCet, Object _session) {
		super(_vittedCet, _session);
		mTypeNum = 80;
	}
	 
	/**
	 * The permutation string is passed to reorderTable as given; its format is not parsed or
	 * validated here.
	 */
	public void reorderTable(final String permutation) {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {	
			((GuiTableControl)mScriptObject).reorderTable(permutation);
			return null;
		}, null);
		checkToken();
	
	}
	 
	public void configureLayout() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			
			((GuiTableControl)mScriptObject).configureLayout();
			return null;
		}, null);
		checkToken();
	
	}
	 
	/**
	 * Row and column are longs that are passed straight through, so their range and base are
	 * whatever GuiTableControl.getCell accepts.
	 */
	public Object getCell(final long row, final long column) {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
		
			Object retval = wrap(((GuiTableControl)mScriptObject).getCell(row, column));

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	public Object getColumns() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
		
			Object retval = wrap(((GuiTableControl)mScriptObject).getColumns());

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	public Object getRows() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			Object retval = wrap(((GuiTableControl)mScriptObject).getRows());
			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	/**
	 * The script-facing visible row count is read from the control's getRowCount.
	 */
	public int getVisibleRowCount() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Integer _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>)()-> {
		
			int retval = ((GuiTableControl)mScriptObject).getRowCount();

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	/**
	 * The script-facing row count is the control's getTotalNumberOfRows, not its getRowCount. A
	 * table showing 10 of 250 rows would report 250 here and 10 from getVisibleRowCount, assuming
	 * the control counts that way.
	 */
	public int getRowCount() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Integer _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>)()-> {
		
			int retval = ((GuiTableControl)mScriptObject).getTotalNumberOfRows();

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	public int getColSelectMode() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Integer _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>)()-> {
		
			int retval = ((GuiTableControl)mScriptObject).getColSelectMode();

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	public int getRowSelectMode() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Integer _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>)()-> {
		
			int retval = ((GuiTableControl)mScriptObject).getRowSelectMode();

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	/**
	 * Unlike getCell this takes an int index, forwarded unchanged to getAbsoluteRow.
	 */
	public Object getAbsoluteRow(final int index) {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			Object retval = wrap(((GuiTableControl)mScriptObject).getAbsoluteRow(index));
			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	public Object getHorizontalScrollbar() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			Object retval = wrap(((GuiTableControl)mScriptObject).getHorizontalScrollbar());
			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	public Object getVerticalScrollbar() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			Object retval = wrap(((GuiTableControl)mScriptObject).getVerticalScrollbar());
			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}

	/**
	 * Public int constants 0, 1 and 2. getColSelectMode and getRowSelectMode return the control's
	 * int untranslated, so comparing them with these values depends on the control using the same
	 * numbering.
	 */
	public static final int NO_SELECTION = 0;
	
	public static final int SINGLE_SELECTION = 1;
	
	public static final int MULTIPLE_INTERVAL_SELECTION = 2;
}
