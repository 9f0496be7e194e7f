/*
 * Exposes a grid control to the scripting layer: each public method forwards one property read,
 * property write or user action to the SapGrid object that the wrapped script object returns from
 * its getObject method. Every delegating method runs the same sequence: checkToken, a null check
 * on mScriptObject, a reflective call inside Subject.doAsPrivileged under getSubject(), a second
 * checkToken, and finally a rethrow of any failure the privileged action captured. Failures inside
 * the action are not thrown across the privileged boundary but returned as a RuntimeException
 * value whose message names the wrapper method and its arguments. Collection-valued results pass
 * through wrap, and collection arguments pass through unwrap when they arrive as GuiScriptWrapper
 * instances.
 */
package com.sap.components.controls.advancedGrid;

import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.base.GuiScriptWrapper;
import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Adapts the grid bean to the GuiBeanWrapper scripting contract; it declares no fields of its own
 * and works only through the inherited mScriptObject, checkToken, getSubject, wrap and the session
 * passed to the superclass.
 */
public class SapGridWrapper extends GuiBeanWrapper{

	/**
	 * Hands both the bean and the session unchanged to the GuiBeanWrapper constructor; neither
	 * argument is checked here, so a null bean or session is accepted at construction time and
	 * only matters once a method below is called.
	 */
	public SapGridWrapper(Object _bean, Object _session){
		super(_bean, _session);
	}

	/**
	 * Static, so it can be queried from the class without building an instance; the constant
	 * returned here is the only subtype string this class reports, and nothing else in this class
	 * reads it.
	 */
	public static String getBeanSubtype() {
		return "GridView";
	}

	/**
	 * Reads the current row through SapGrid.getCurrentCellRowS; the int crosses the privileged
	 * action boxed as an Integer and is unboxed on the way out. Every other accessor below repeats
	 * this exact sequence, so the step notes given here describe them too and are not restated for
	 * each one.
	 */
	public int getCurrentCellRow() {
	  // checkToken is invoked before any access to mScriptObject, so whatever it throws escapes
	  // before the grid is reached and before any privileged code runs.
	  checkToken();
	  // A null mScriptObject stops the call at once with a RuntimeException built from the runtime
	  // class name, for example "script object
	  // com.sap.components.controls.advancedGrid.SapGridWrapper is no longer valid.", without
	  // entering the privileged block.
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   // doAsPrivileged with a null AccessControlContext runs the lambda under the getSubject()
	   // principals, detached from the access control context of the caller's stack. The action is
	   // typed as returning Object so that either the result or a captured exception can come back
	   // through the same return value.
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    // getObject is looked up by name on the runtime class of mScriptObject on every call,
		    // so the wrapper needs no compile-time type for the script object; a missing method
		    // surfaces as NoSuchMethodException in the catch below. mScriptObject is read again
		    // here rather than from a local, so if it is null at this point the resulting
		    // NullPointerException is caught too.
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    // invoke with no arguments must yield a SapGrid: a null result gives a
		    // NullPointerException, another type gives a ClassCastException, and an exception
		    // thrown inside getObject arrives wrapped in InvocationTargetException; the catch
		    // turns all three into the returned error.
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getCurrentCellRowS();
		    // Returning the int autoboxes it to Integer, which is the type the final cast on the
		    // way out expects.
		    return retval;
		   } catch( Exception e ) {
            // The exception is returned, not thrown, and only its toString text is kept in the new
            // message, so the original stack trace and cause are not attached. Throwables that are
            // Errors rather than Exceptions are not caught here and propagate out of
            // doAsPrivileged as they are.
            return new RuntimeException ( "can't call method: getCurrentCellRow();\n" + e.toString() );
		   } 
	  }, null );
	  // The token is checked again after the grid call; if checkToken throws here, that exception
	  // replaces both a good result and any captured failure.
	  checkToken();
	  // The instanceof test tells a captured failure apart from a normal result; for this getter
	  // the two cannot be confused, because a successful value is an Integer and never a
	  // RuntimeException.
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		// Unboxing depends on the action having returned an Integer, which is the only
		// non-exception value this lambda produces.
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Writes the row through setCurrentCellRowS; the int is passed as given, with no range check
	 * in the wrapper, and the method returns nothing on success.
	 */
	public void setCurrentCellRow( int _currentCellRow ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).setCurrentCellRowS(_currentCellRow);
		    // null stands for success in the void methods; after the privileged call only a
		    // RuntimeException value is treated as failure, so the null falls through and the
		    // method returns normally.
		    return null;
		   } catch( Exception e ) {
            // The int is quoted like a string in the message: for _currentCellRow 7 the text
            // begins can't call method: setCurrentCellRow("7"); followed by a newline and the
            // caught exception's toString.
            return new RuntimeException ( "can't call method: setCurrentCellRow(\"" + _currentCellRow + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Unlike the row accessor, this one calls the plain getCurrentCellColumn on SapGrid rather
	 * than an S-suffixed method, and hands the String back without conversion.
	 */
	public String getCurrentCellColumn() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getCurrentCellColumn();
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getCurrentCellColumn();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		// Casting null to String succeeds, so a null column identifier from the grid reaches the
		// script as null rather than raising an error here.
		return ( (String)_retval );
	} 
	/**
	 * Passes the column string straight to SapGrid.setCurrentCellColumn; a null argument is
	 * forwarded as is and, should the call fail, appears as "null" inside the quoted argument of
	 * the error text.
	 */
	public void setCurrentCellColumn( String _currentCellColumn ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).setCurrentCellColumn(_currentCellColumn);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: setCurrentCellColumn(\"" + _currentCellColumn + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Returns whatever wrap makes of the grid's getSelectedColumnsS result, typed only as Object,
	 * so callers must not assume a concrete collection class. wrap runs inside both the privileged
	 * action and the try, so a failure in wrap is captured and reported exactly like a failure of
	 * the grid call.
	 */
	public Object getSelectedColumns() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    // wrap is applied before the value leaves the action, so on this path the caller
		    // receives the wrapped form and not the raw value from the grid.
		    Object retval = wrap(((SapGrid)_method.invoke(mScriptObject)).getSelectedColumnsS());
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getSelectedColumns();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		// No cast is applied here, unlike the String and int accessors; the object produced by
		// wrap is returned as it is.
		return _retval;
	} 
	/**
	 * Accepts either a GuiScriptWrapper or a plain object; a wrapper is unwrapped first, then the
	 * result is cast to GuiCollectionI and handed to setSelectedColumnsS.
	 */
	public void setSelectedColumns( final Object _selectedColumns ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		    // A local copy is needed because the captured parameter must stay effectively final
		    // for the lambda; only the copy is replaced by the unwrapped value, and the original
		    // is kept for the error message.
		    Object selectedColumns = _selectedColumns;
            // The unwrap step sits outside the try block, so an exception thrown by unwrap escapes
            // doAsPrivileged directly instead of being converted into the can't call method error
            // and skips the second checkToken.
            if ( _selectedColumns instanceof GuiScriptWrapper){
				selectedColumns = ((GuiScriptWrapper)_selectedColumns).unwrap((GuiScriptWrapper)_selectedColumns);
            }
		   // If the argument was null, instanceof is false and null is cast to GuiCollectionI
		   // without error, so the grid receives null. A non-collection object fails the cast with
		   // ClassCastException inside this try and is reported through the returned error.
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).setSelectedColumnsS((GuiCollectionI)selectedColumns);
		    return null;
		   } catch( Exception e ) {
            // The message shows the original argument through its toString, not the unwrapped
            // value, so for a wrapper it prints the wrapper object.
            return new RuntimeException ( "can't call method: setSelectedColumns(\"" + _selectedColumns + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Selected rows are exchanged as a String via getSelectedRowsS, in contrast to columns and
	 * cells, which travel as wrapped collection objects; the String is passed through without
	 * parsing.
	 */
	public String getSelectedRows() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getSelectedRowsS();
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getSelectedRows();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Forwards the String to setSelectedRowsS without parsing or checking its content here; an
	 * exception the grid throws for a bad value comes back as the captured error with the value
	 * quoted in the message.
	 */
	public void setSelectedRows( String _selectedRows ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).setSelectedRowsS(_selectedRows);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: setSelectedRows(\"" + _selectedRows + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Reads via getFirstVisibleRowS and unboxes the Integer. A failed grid call reaches the caller
	 * as the RuntimeException; there is no fallback value such as 0.
	 */
	public int getFirstVisibleRow() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getFirstVisibleRowS();
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getFirstVisibleRow();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Sends the row index to setFirstVisibleRowS; no range check is made in the wrapper, so for
	 * example -1 reaches the grid unchanged and only the grid decides whether it is accepted.
	 */
	public void setFirstVisibleRow( int _firstVisibleRow ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).setFirstVisibleRowS(_firstVisibleRow);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: setFirstVisibleRow(\"" + _firstVisibleRow + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Calls the plain getFirstVisibleColumn, the same pattern getCurrentCellColumn uses, while the
	 * row counterpart above goes through the S-suffixed method.
	 */
	public String getFirstVisibleColumn() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getFirstVisibleColumn();
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getFirstVisibleColumn();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Forwards the column identifier to setFirstVisibleColumn as given. The row and column setters
	 * are independent calls, so setting both takes two privileged round trips, each with its own
	 * pair of token checks.
	 */
	public void setFirstVisibleColumn( String _firstVisibleColumn ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).setFirstVisibleColumn(_firstVisibleColumn);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: setFirstVisibleColumn(\"" + _firstVisibleColumn + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Follows the collection path of getSelectedColumns but over getSelectedCellsS; the return
	 * value is exactly what wrap produced, with no further cast.
	 */
	public Object getSelectedCells() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    Object retval = wrap(((SapGrid)_method.invoke(mScriptObject)).getSelectedCellsS());
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getSelectedCells();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return _retval;
	} 
	/**
	 * Unwraps a GuiScriptWrapper argument and casts the result to GuiCollectionI for
	 * setSelectedCellsS. Because the unwrap happens before the try, its failures are not rewritten
	 * into the can't call method message, whereas a failed cast is.
	 */
	public void setSelectedCells( final Object _selectedCells ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		    Object selectedCells = _selectedCells;
            if ( _selectedCells instanceof GuiScriptWrapper){
				selectedCells = ((GuiScriptWrapper)_selectedCells).unwrap((GuiScriptWrapper)_selectedCells);
            }
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).setSelectedCellsS((GuiCollectionI)selectedCells);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: setSelectedCells(\"" + _selectedCells + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Calls the plain getColumnOrder, without the S suffix used by the selection getters, and
	 * passes its result through wrap, which is the only conversion applied.
	 */
	public Object getColumnOrder() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    Object retval = wrap(((SapGrid)_method.invoke(mScriptObject)).getColumnOrder());
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getColumnOrder();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return _retval;
	} 
	/**
	 * Goes through the same unwrap-then-cast path as the other collection setters and ends in
	 * SapGrid.setColumnOrder with a GuiCollectionI; a null argument is forwarded as null.
	 */
	public void setColumnOrder( final Object _columnOrder ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		    Object columnOrder = _columnOrder;
            if ( _columnOrder instanceof GuiScriptWrapper){
				columnOrder = ((GuiScriptWrapper)_columnOrder).unwrap((GuiScriptWrapper)_columnOrder);
            }
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).setColumnOrder((GuiCollectionI)columnOrder);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: setColumnOrder(\"" + _columnOrder + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Returns the count from getToolbarButtonCount. None of the index-based toolbar getters
	 * further down compares its index with this count, so any bounds check on an index happens in
	 * the grid.
	 */
	public int getToolbarButtonCount() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getToolbarButtonCount();
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getToolbarButtonCount();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Unboxes the Integer from getRowCount; a failure is reported as an exception rather than as a
	 * negative or zero count.
	 */
	public int getRowCount() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getRowCount();
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getRowCount();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Each count getter is its own privileged call, so reading getRowCount and then
	 * getVisibleRowCount gives two separate snapshots that can disagree if the grid changes
	 * between them.
	 */
	public int getVisibleRowCount() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getVisibleRowCount();
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getVisibleRowCount();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Returns getColumnCount from the grid, unboxed; like the other counts it passes through two
	 * token checks and a null check before the value is returned.
	 */
	public int getColumnCount() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getColumnCount();
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getColumnCount();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Reads getFrozenColumnCount and unboxes it; the wrapper does not relate this number to
	 * getColumnCount or check that it is smaller.
	 */
	public int getFrozenColumnCount() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getFrozenColumnCount();
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getFrozenColumnCount();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Returns the grid title String unmodified; a null title is passed back as null because the
	 * cast accepts it.
	 */
	public String getTitle() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getTitle();
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getTitle();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Returns the mode text from getSelectionModeS; the wrapper passes it through without mapping
	 * it to any constant.
	 */
	public String getSelectionMode() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getSelectionModeS();
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getSelectionMode();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Forwards a column identifier to deselectColumn without validating it here. For columnId COL1
	 * a failure message begins can't call method: deselectColumn("COL1");
	 */
	public void deselectColumn( String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).deselectColumn(columnId);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: deselectColumn(\"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Sets row and column in a single grid call, whereas setCurrentCellRow followed by
	 * setCurrentCellColumn takes two separate privileged calls. For row 3 and columnId COL1 a
	 * failure message begins can't call method: setCurrentCell("3", "COL1");
	 */
	public void setCurrentCell( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).setCurrentCell(row,columnId);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: setCurrentCell(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Takes a column identifier and returns wrap of getColumnTitles, so the caller receives a
	 * wrapped Object rather than a String as with getDisplayedColumnTitle.
	 */
	public Object getColumnTitles( String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    Object retval = wrap(((SapGrid)_method.invoke(mScriptObject)).getColumnTitles(columnId));
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getColumnTitles(\"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return _retval;
	} 
	/**
	 * Returns getDisplayedColumnTitle for the given column identifier as a String, null included;
	 * the identifier is not checked against getColumnOrder or any known column.
	 */
	public String getDisplayedColumnTitle( String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getDisplayedColumnTitle(columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getDisplayedColumnTitle(\"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Returns the tooltip String that getColumnTooltip yields for the column; an unknown
	 * identifier is handled, or rejected, only by the grid.
	 */
	public String getColumnTooltip( String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getColumnTooltip(columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getColumnTooltip(\"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Forwards the row and column identifier to click; the int row appears quoted in the error
	 * text, for example click("0", "COL1"); for row 0.
	 */
	public void click( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).click(row,columnId);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: click(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Passes no cell coordinates; which cell the action applies to is decided by the grid from its
	 * own state, so setting the cell first has to be done with a separate call.
	 */
	public void clickCurrentCell() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).clickCurrentCell();
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: clickCurrentCell();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Forwards row and column to doubleClick in one call; as with click, no check is made here
	 * that the row is within getRowCount.
	 */
	public void doubleClick( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).doubleClick(row,columnId);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: doubleClick(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Argument-free counterpart of doubleClick; the grid resolves the target cell, and any
	 * exception it throws returns as the captured error naming doubleClickCurrentCell.
	 */
	public void doubleClickCurrentCell() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).doubleClickCurrentCell();
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: doubleClickCurrentCell();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Sends the row and column identifier to pressButton; the failure text lists both arguments
	 * quoted, e.g. pressButton("4", "COL2"); for row 4.
	 */
	public void pressButton( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).pressButton(row,columnId);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: pressButton(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Calls pressButtonCurrentCell without arguments, leaving the choice of cell to the grid.
	 */
	public void pressButtonCurrentCell() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).pressButtonCurrentCell();
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: pressButtonCurrentCell();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Forwards a single column identifier to pressColumnHeader; no row is involved, so only the
	 * column appears in the error message.
	 */
	public void pressColumnHeader( String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).pressColumnHeader(columnId);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: pressColumnHeader(\"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Passes row and column to pressTotalRow; the wrapper does not check the row with
	 * isCellTotalExpander or getRowTotalLevel first, so any such precondition is left to the grid.
	 */
	public void pressTotalRow( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).pressTotalRow(row,columnId);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: pressTotalRow(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Argument-free form of pressTotalRow; the grid picks the cell, and the error message carries
	 * only the method name.
	 */
	public void pressTotalRowCurrentCell() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).pressTotalRowCurrentCell();
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: pressTotalRowCurrentCell();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Triggers contextMenu on the grid with no arguments; the wrapper returns nothing and reports
	 * only failures.
	 */
	public void contextMenu() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).contextMenu();
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: contextMenu();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Forwards the toolbar button identifier to pressToolbarButton. The identifier is a String,
	 * while the toolbar getters below take an int index, and the wrapper does not convert between
	 * the two forms.
	 */
	public void pressToolbarButton( String id ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).pressToolbarButton(id);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: pressToolbarButton(\"" + id + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Forwards the identifier to pressToolbarContextButton unchanged; a failure message quotes it,
	 * e.g. pressToolbarContextButton("B1");
	 */
	public void pressToolbarContextButton( String id ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).pressToolbarContextButton(id);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: pressToolbarContextButton(\"" + id + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Passes the identifier to selectToolbarMenuItem as given; no lookup against the toolbar
	 * getters is done here.
	 */
	public void selectToolbarMenuItem( String id ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).selectToolbarMenuItem(id);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: selectToolbarMenuItem(\"" + id + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Calls pressEnter on the grid with no arguments; success returns silently.
	 */
	public void pressEnter() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).pressEnter();
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: pressEnter();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Calls pressF1 with no arguments; any failure comes back as a RuntimeException naming
	 * pressF1.
	 */
	public void pressF1() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).pressF1();
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: pressF1();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Calls pressF4 with no arguments. The wrapper does not consult hasCellF4Help beforehand, so
	 * calling it on a cell without that help is left for the grid to handle.
	 */
	public void pressF4() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).pressF4();
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: pressF4();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Invokes currentCellMoved on the grid directly; the wrapper itself changes no cell and only
	 * relays the call.
	 */
	public void currentCellMoved() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).currentCellMoved();
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: currentCellMoved();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Invokes selectionChanged on the grid directly, without passing or altering any selection
	 * data.
	 */
	public void selectionChanged() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).selectionChanged();
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: selectionChanged();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Invokes triggerModified on the grid; it carries no arguments, so which changes it covers is
	 * determined by the grid's own state.
	 */
	public void triggerModified() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).triggerModified();
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: triggerModified();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Passes row, column identifier and new value to modifyCellS in one call. For row 2, COL1 and
	 * value 10 a failure message begins can't call method: modifyCell("2", "COL1", "10"); the
	 * value is inserted as given, so a null value prints as null.
	 */
	public void modifyCell( int row,String columnId,String value ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).modifyCellS(row,columnId,value);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: modifyCell(\"" + row + "\", \"" + columnId + "\", \"" + value + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Forwards row, column and boolean to modifyCheckBox; the boolean is printed as text in the
	 * error message, for example modifyCheckBox("2", "COL1", "true"); for a checked box in row 2.
	 */
	public void modifyCheckBox( int row,String columnId,boolean checked ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).modifyCheckBox(row,columnId,checked);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: modifyCheckBox(\"" + row + "\", \"" + columnId + "\", \"" + checked + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Forwards the row set String to insertRows without parsing it; the row set syntax is
	 * interpreted only by the grid.
	 */
	public void insertRows( String rowSet ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).insertRows(rowSet);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: insertRows(\"" + rowSet + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Forwards the row set String to deleteRows unparsed, so a malformed value fails in the grid
	 * and returns as the captured error quoting that String.
	 */
	public void deleteRows( String rowSet ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).deleteRows(rowSet);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: deleteRows(\"" + rowSet + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Passes three ints to moveRowsS in the order given; the wrapper does not check that fromRow
	 * is at most toRow or that destRow is in range. For 1, 3 and 5 a failure message begins can't
	 * call method: moveRows("1", "3", "5");
	 */
	public void moveRows( int fromRow,int toRow,int destRow ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).moveRowsS(fromRow,toRow,destRow);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: moveRows(\"" + fromRow + "\", \"" + toRow + "\", \"" + destRow + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Forwards the row set String to duplicateRows unchanged, using the same String form as
	 * insertRows and deleteRows.
	 */
	public void duplicateRows( String rowSet ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).duplicateRows(rowSet);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: duplicateRows(\"" + rowSet + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Note the argument order, column identifier first and width second; for COL1 and 120 a
	 * failure message begins can't call method: setColumnWidth("COL1", "120"); and no lower bound
	 * on width is enforced here.
	 */
	public void setColumnWidth( String columnId,int width ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).setColumnWidth(columnId,width);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: setColumnWidth(\"" + columnId + "\", \"" + width + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Calls clearSelection with no arguments; it takes no collection and so never goes through
	 * unwrap.
	 */
	public void clearSelection() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).clearSelection();
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: clearSelection();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Returns the button identifier for an int index from getToolbarButtonId; an index outside the
	 * toolbar makes whatever the grid throws come back as the captured error.
	 */
	public String getToolbarButtonId( int index ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getToolbarButtonId(index);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getToolbarButtonId(\"" + index + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Returns the icon String at the given toolbar index, passed through without conversion.
	 */
	public String getToolbarButtonIcon( int index ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getToolbarButtonIcon(index);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getToolbarButtonIcon(\"" + index + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Returns the type String at the given toolbar index; the wrapper maps it to no constant.
	 */
	public String getToolbarButtonType( int index ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getToolbarButtonType(index);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getToolbarButtonType(\"" + index + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * The boolean is boxed to Boolean inside the action and unboxed here, so a failure reaches the
	 * caller as an exception and cannot be mistaken for false.
	 */
	public boolean getToolbarButtonEnabled( int index ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    boolean retval = ((SapGrid)_method.invoke(mScriptObject)).getToolbarButtonEnabled(index);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getToolbarButtonEnabled(\"" + index + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Boolean)_retval ).booleanValue();
	} 
	/**
	 * Same boxing path as getToolbarButtonEnabled, reading getToolbarButtonChecked for the index
	 * instead.
	 */
	public boolean getToolbarButtonChecked( int index ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    boolean retval = ((SapGrid)_method.invoke(mScriptObject)).getToolbarButtonChecked(index);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getToolbarButtonChecked(\"" + index + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Boolean)_retval ).booleanValue();
	} 
	/**
	 * Returns the text String at the given toolbar index, null included, since the final cast
	 * accepts null.
	 */
	public String getToolbarButtonText( int index ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getToolbarButtonText(index);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getToolbarButtonText(\"" + index + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Returns the tooltip String at the given toolbar index unchanged.
	 */
	public String getToolbarButtonTooltip( int index ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getToolbarButtonTooltip(index);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getToolbarButtonTooltip(\"" + index + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Returns the int from getToolbarFocusButton; it takes no index, and the wrapper does not
	 * compare the result with getToolbarButtonCount.
	 */
	public int getToolbarFocusButton() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getToolbarFocusButton();
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getToolbarFocusButton();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Reads getCellCheckBoxChecked for the cell and unboxes the Boolean; the wrapper does not
	 * check getCellType first, so asking about a cell that is not a checkbox is resolved by the
	 * grid.
	 */
	public boolean getCellCheckBoxChecked( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    boolean retval = ((SapGrid)_method.invoke(mScriptObject)).getCellCheckBoxChecked(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getCellCheckBoxChecked(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Boolean)_retval ).booleanValue();
	} 
	/**
	 * Returns the int from getCellColorS unboxed; the number is passed through without
	 * interpretation and can be handed to getColorInfo, whose parameter has the same type.
	 */
	public int getCellColor( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getCellColorS(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getCellColor(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Returns the cell height from getCellHeight as an int; like the other geometry getters it is
	 * a separate privileged call per value.
	 */
	public int getCellHeight( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getCellHeight(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getCellHeight(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Returns the left coordinate from getCellLeft; reading left, top, width and height takes four
	 * calls, each with its own token checks.
	 */
	public int getCellLeft( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getCellLeft(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getCellLeft(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Returns getCellMaxLengthS for the cell, unboxed; the wrapper does not apply this limit to
	 * values passed to modifyCell.
	 */
	public int getCellMaxLength( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getCellMaxLengthS(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getCellMaxLength(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Returns the state String from getCellStateS without mapping it to any constant.
	 */
	public String getCellState( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getCellStateS(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getCellState(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Returns the tooltip String from getCellTooltipS for the given row and column.
	 */
	public String getCellTooltip( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getCellTooltipS(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getCellTooltip(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Returns the top coordinate from getCellTop, unboxed from the Integer the action produced.
	 */
	public int getCellTop( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getCellTop(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getCellTop(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Returns the type String from getCellTypeS; the wrapper does not use it to choose between
	 * other calls.
	 */
	public String getCellType( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getCellTypeS(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getCellType(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Returns the cell text from the plain getCellValue, without an S suffix, unmodified.
	 */
	public String getCellValue( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getCellValue(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getCellValue(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Returns the cell width from getCellWidth; unrelated to setColumnWidth, which takes a column
	 * identifier rather than a cell.
	 */
	public int getCellWidth( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getCellWidth(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getCellWidth(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Forwards the int color to getColorInfo and returns its String; the number is not
	 * range-checked or decoded by the wrapper.
	 */
	public String getColorInfo( int color ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getColorInfo(color);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getColorInfo(\"" + color + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Returns getColumnDataType for the column identifier; note the parameter is named column here
	 * rather than columnId, but it is forwarded the same way.
	 */
	public String getColumnDataType( String column ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getColumnDataType(column);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getColumnDataType(\"" + column + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Returns the int from getColumnPosition for the column identifier, unboxed; the value is not
	 * compared with getColumnCount.
	 */
	public int getColumnPosition( String column ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getColumnPosition(column);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getColumnPosition(\"" + column + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Returns the sort type String for the column from getColumnSortType, passed through
	 * unchanged.
	 */
	public String getColumnSortType( String column ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getColumnSortType(column);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getColumnSortType(\"" + column + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Returns the total type String for the column from getColumnTotalType, passed through
	 * unchanged.
	 */
	public String getColumnTotalType( String column ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getColumnTotalType(column);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getColumnTotalType(\"" + column + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Takes only a row and returns getRowTotalLevelS, unboxed; a failing row index surfaces as the
	 * captured error, e.g. getRowTotalLevel("9"); for row 9.
	 */
	public int getRowTotalLevel( int row ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    int retval = ((SapGrid)_method.invoke(mScriptObject)).getRowTotalLevelS(row);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getRowTotalLevel(\"" + row + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Integer)_retval ).intValue();
	} 
	/**
	 * Forwards a symbol String to getSymbolInfo and returns its String result; neither value is
	 * inspected here.
	 */
	public String getSymbolInfo( String symbol ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getSymbolInfo(symbol);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getSymbolInfo(\"" + symbol + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Returns the icon String from getCellIconS for the cell; null is passed through.
	 */
	public String getCellIcon( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    String retval = ((SapGrid)_method.invoke(mScriptObject)).getCellIconS(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getCellIcon(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (String)_retval );
	} 
	/**
	 * Unboxes the Boolean from getCellChangeable; the wrapper does not consult it before
	 * modifyCell or modifyCheckBox, so those calls do not depend on this check.
	 */
	public boolean getCellChangeable( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    boolean retval = ((SapGrid)_method.invoke(mScriptObject)).getCellChangeable(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: getCellChangeable(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Boolean)_retval ).booleanValue();
	} 
	/**
	 * Returns hasCellF4HelpS for the cell as a boolean; a failure is thrown instead of being read
	 * as false.
	 */
	public boolean hasCellF4Help( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    boolean retval = ((SapGrid)_method.invoke(mScriptObject)).hasCellF4HelpS(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: hasCellF4Help(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Boolean)_retval ).booleanValue();
	} 
	/**
	 * Returns isCellHotspotS for the cell, boxed inside the action and unboxed here.
	 */
	public boolean isCellHotspot( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    boolean retval = ((SapGrid)_method.invoke(mScriptObject)).isCellHotspotS(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: isCellHotspot(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Boolean)_retval ).booleanValue();
	} 
	/**
	 * Returns isCellSymbolS for the cell; combined with getSymbolInfo it still takes two
	 * independent calls.
	 */
	public boolean isCellSymbol( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    boolean retval = ((SapGrid)_method.invoke(mScriptObject)).isCellSymbolS(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: isCellSymbol(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Boolean)_retval ).booleanValue();
	} 
	/**
	 * Returns isCellTotalExpanderS for the cell; the wrapper does not link it to
	 * isTotalRowExpanded, which takes only a row.
	 */
	public boolean isCellTotalExpander( int row,String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    boolean retval = ((SapGrid)_method.invoke(mScriptObject)).isCellTotalExpanderS(row,columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: isCellTotalExpander(\"" + row + "\", \"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Boolean)_retval ).booleanValue();
	} 
	/**
	 * Returns isColumnFiltered for a column identifier, unboxed from Boolean.
	 */
	public boolean isColumnFiltered( String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    boolean retval = ((SapGrid)_method.invoke(mScriptObject)).isColumnFiltered(columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: isColumnFiltered(\"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Boolean)_retval ).booleanValue();
	} 
	/**
	 * Returns isColumnKey for a column identifier, unboxed from Boolean; a failure is thrown, not
	 * reported as false.
	 */
	public boolean isColumnKey( String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    boolean retval = ((SapGrid)_method.invoke(mScriptObject)).isColumnKey(columnId);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: isColumnKey(\"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Boolean)_retval ).booleanValue();
	} 
	/**
	 * Takes a row only and returns isTotalRowExpandedS, unboxed; for row 5 a failure message
	 * begins can't call method: isTotalRowExpanded("5");
	 */
	public boolean isTotalRowExpanded( int row ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    boolean retval = ((SapGrid)_method.invoke(mScriptObject)).isTotalRowExpandedS(row);
		    return retval;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: isTotalRowExpanded(\"" + row + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
		return ( (Boolean)_retval ).booleanValue();
	} 
	/**
	 * Calls selectAll with no arguments; the new selection can be read back only through the
	 * separate selection getters.
	 */
	public void selectAll() {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).selectAll();
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: selectAll();\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
	/**
	 * Forwards a column identifier to selectColumn; it is the counterpart of deselectColumn, and
	 * neither call reads or updates the selection collections that the getters wrap.
	 */
	public void selectColumn( String columnId ) {
	  checkToken();
	  if ( mScriptObject == null) 
	  	throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid." );
	   final Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->  {
		   try {    		 
		    Method _method = mScriptObject.getClass().getMethod("getObject");
		    ((SapGrid)_method.invoke(mScriptObject)).selectColumn(columnId);
		    return null;
		   } catch( Exception e ) {
            return new RuntimeException ( "can't call method: selectColumn(\"" + columnId + "\");\n" + e.toString() );
		   } 
	  }, null );
	  checkToken();
	  if( _retval instanceof RuntimeException ) {
		  throw ( RuntimeException ) _retval;
	  }
	} 
}
