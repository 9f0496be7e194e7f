/*
 * Exposes three actions of an HTML viewer control to scripting by forwarding each call to the
 * SapBrowser held by the wrapped script object. Each public method runs the same sequence: call
 * checkToken, reject a null mScriptObject, then, inside Subject.doAsPrivileged with the subject
 * from getSubject, fetch the browser through a reflective getObject call and invoke the matching
 * browser method. A failure inside the privileged block is returned as a RuntimeException value.
 * It is thrown only after checkToken has run a second time.
 */
package com.sap.components.controls.html;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Scripting wrapper for the HTML viewer control.
 */
public class SapBrowserWrapper extends GuiBeanWrapper {
  /**
   *  SapBrowserWrapper
   *
   * @param  aScriptObject
   * @param  aToken
   */
  public SapBrowserWrapper(Object aScriptObject, Object aToken) {
    super(aScriptObject, aToken);
  }

  /**
   *  getBeanSubtype
   *
   * @return the bean subtype name
   */
  public static String getBeanSubtype() {
    // Static, so the subtype can be read without creating a wrapper.
    return ("HTMLViewer");
  }

    /**
     * sapEvent
     */
    public void sapEvent( final String str1, final String str2, final String str3 ) {
        final String fName = "sapEvent";
        Object _res;

        checkToken();

        if ( mScriptObject == null )
            throw new RuntimeException( "script object " + this.getClass ().getName() + " is no longer valid." );

        // PrivilegedAction.run cannot throw checked exceptions, so any failure becomes a
        // RuntimeException returned as the action's result; the null third argument passes no
        // access-control context.
        _res = Subject.doAsPrivileged( getSubject(), new PrivilegedAction() {
                public Object run()
                {
                    try
                    {
                        // getObject is looked up by reflection on the script object's runtime
                        // class; a missing method, a failed invoke or a failed cast to SapBrowser
                        // all land in the catch block below.
                        Method m = mScriptObject.getClass().getMethod( "getObject" );
                        SapBrowser bb = (SapBrowser) m.invoke( mScriptObject );

                        bb.sapEvent( str1, str2, str3 );

                        return null;
                    }
                    catch ( Exception e )
                    {
                        // The message rebuilds the call with its arguments, e.g. sapEvent("a",
                        // "b", null) failing yields can't call method: sapEvent("a", "b", "null");
                        // followed by the cause's toString on a new line.
                        return new RuntimeException( "can't call method: " + fName + "(\"" + str1 + "\", \"" + str2 + "\", \"" + str3 + "\");\n" + e.toString() );
                    }
                }
            } , null );

        checkToken();

        // A successful call returns null from the action, so only a captured failure reaches this
        // throw.
        if ( _res instanceof java.lang.RuntimeException )
            throw (RuntimeException) _res;

        return;
    }

  /**
   *  contextMenu
   */
  public void contextMenu() {
    Object _res;

    final String fName = "contextMenu";


    checkToken();

    if ( mScriptObject == null )
            throw new RuntimeException( "script object " + this.getClass ().getName() + " is no longer valid." );

    // Same privileged reflective dispatch as sapEvent, with no arguments to pass through.
    _res = Subject.doAsPrivileged( getSubject(), new PrivilegedAction() {
        public Object run()
        {
            try
                {
                    Method m = mScriptObject.getClass().getMethod( "getObject" );
                    SapBrowser bb = (SapBrowser) m.invoke( mScriptObject );

                    bb.contextMenu();

                    return null;
                }
            catch ( Exception e )
                {
                    return new RuntimeException( "can't call method: " + fName + "();\n" + e.toString() );
                }
        }
    }, null );

    checkToken();

    if ( _res instanceof java.lang.RuntimeException )
        throw (RuntimeException) _res;

    return;
  }

  /**
   *  selectContextMenuItem
   *
   * @param  aId
   */
  public void selectContextMenuItem(final String aId) {
    Object _res;

    final String fName = "selectContextMenuItem";


    checkToken();

    if ( mScriptObject == null )
        throw new RuntimeException( "script object " + this.getClass ().getName() + " is no longer valid." );

    // aId is final so the anonymous action can capture it; it reaches the browser unchanged.
    _res = Subject.doAsPrivileged( getSubject(), new PrivilegedAction() {
        public Object run()
            {
                try
                    {
                        Method m = mScriptObject.getClass().getMethod( "getObject" );
                        SapBrowser bb = (SapBrowser) m.invoke( mScriptObject );

                        bb.selectContextMenuItem( aId );

                        return null;
                    }
                catch ( Exception e )
                    {
                        return new RuntimeException( "can't call method: " + fName + "(\"" + aId + "\");\n" + e.toString() );
                    }
            }
    }, null );

    // Runs after the browser call and before any captured failure is rethrown.
    checkToken();

    if ( _res instanceof java.lang.RuntimeException )
        throw (RuntimeException) _res;
  }
}
