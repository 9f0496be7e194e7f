/*
 * Exposes a fixed set of SapInputField operations to scripting: reading text, label text, button
 * tooltip, selection, entries and the history and find-button flags, writing text, and submitting.
 * Every method follows one sequence: trace the start, check the token, reject a wrapper whose
 * mScriptObject is null, then run under Subject.doAsPrivileged with the wrapper's subject. Inside
 * that block it fetches the bean by reflectively calling getObject on the script object and
 * invokes the bean method. The token is checked again before any failure is rethrown, and getters
 * trace the returned value.
 */
package com.sap.components.controls.inputfield;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Bean scripting wrapper for the SAP GUI input field.<br>
 * Each method call is verified with the scripting token before and after
 * the call to the bean.
 * <p>
 */
public class SapInputFieldWrapper extends GuiBeanWrapper
{
  /**
   * Both arguments go to the superclass; mScriptObject, getSubject, checkToken, traceExecution and
   * wrap used below are inherited, not declared here.
   */
  public SapInputFieldWrapper( Object bean, Object session )
  {
    super( bean, session );
  }

  /**
   * Static, so the subtype is available without a wrapper instance.
   */
  public static String getBeanSubtype()
  {
    return "Inputfield";
  }
  
  


  public String getText()
  {
    traceExecution( "getText", null, "started" );
    checkToken();

    // Fails before any privileged or reflective work, after the first token check has already run.
    if( mScriptObject == null )
    {
      throw new RuntimeException ("script object " + getClass().getName() + " is no longer valid.");
    }
    else
    {
      // With a null AccessControlContext the action runs in a fresh context with no caller
      // protection domains, so permissions come from the subject and the action's own code rather
      // than the scripting caller's stack.
      Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->
      {
        try
        {
          // getObject is looked up on the script object's runtime class on every call; if it is
          // absent or returns something other than a SapInputField, the reflection error or
          // ClassCastException is caught below.
          Method getBeanMethod = mScriptObject.getClass().getMethod( "getObject", new Class [] {} );
          String retval = ( ( SapInputField) getBeanMethod.invoke( mScriptObject, new Object [] {} ) ).getText();

          return retval;
        }
        catch(Exception e)
        {
          // errors are handed back as the result and thrown outside the privileged block
          return new RuntimeException( "can't call method: getText();\n" + e.toString() );
        }
      }, null );

      // Checked before the stored error is rethrown, so if checkToken throws, that takes
      // precedence over a bean failure.
      checkToken();

      // Success and failure share one return channel; here a success is a String or null, never an
      // exception object. For example, a null text yields _retval null, which passes this test and
      // is traced as "ended with null".
      if( _retval instanceof RuntimeException )
      {
        traceExecution( "getText", null, "throws RuntimeException" );

        throw (RuntimeException) _retval;
      }

      traceExecution( "getText", null, "ended with " + _retval );

      return (String) _retval;
    }
  }

  public void setText(final String _text)
  {
    traceExecution( "setText", null, "started" );
    checkToken();

    if( mScriptObject == null )
    {
      throw new RuntimeException ("script object " + getClass().getName() + " is no longer valid.");
    }
    else
    {
      Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->
      {
        try
        {
          Method getBeanMethod = mScriptObject.getClass().getMethod( "getObject", new Class [] {} );
          ( ( SapInputField) getBeanMethod.invoke( mScriptObject, new Object [] {} ) ).setText( _text );

          return null;
        }
        catch(Exception e)
        {
          // The argument is embedded in quotes, so a failing setText(null) reports
          // setText("null").
          return new RuntimeException( "can't call method: setText(\"" + _text + "\");\n" + e.toString() );
        }
      }, null );

      checkToken();

      if( _retval instanceof RuntimeException )
      {
        traceExecution( "setText", null, "throws RuntimeException" );

        throw (RuntimeException) _retval;
      }


      // The action returns null on success, so there is no result to trace and no "ended" entry is
      // written.
      return;
    }
  }

  public String getLabelText()
  {
    traceExecution( "getLabelText", null, "started" );
    checkToken();

    if( mScriptObject == null )
    {
      throw new RuntimeException ("script object " + getClass().getName() + " is no longer valid.");
    }
    else
    {
      Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->
      {
        try
        {
          Method getBeanMethod = mScriptObject.getClass().getMethod( "getObject", new Class [] {} );
          String retval = ( ( SapInputField) getBeanMethod.invoke( mScriptObject, new Object [] {} ) ).getLabelText();

          return retval;
        }
        catch(Exception e)
        {
          return new RuntimeException( "can't call method: getLabelText();\n" + e.toString() );
        }
      }, null );

      checkToken();

      if( _retval instanceof RuntimeException )
      {
        traceExecution( "getLabelText", null, "throws RuntimeException" );

        throw (RuntimeException) _retval;
      }

      traceExecution( "getLabelText", null, "ended with " + _retval );

      return (String) _retval;
    }
  }

  public String getButtonTooltip()
  {
    traceExecution( "getButtonTooltip", null, "started" );
    checkToken();

    if( mScriptObject == null )
    {
      throw new RuntimeException ("script object " + getClass().getName() + " is no longer valid.");
    }
    else
    {
      Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->
      {
        try
        {
          Method getBeanMethod = mScriptObject.getClass().getMethod( "getObject", new Class [] {} );
          String retval = ( ( SapInputField) getBeanMethod.invoke( mScriptObject, new Object [] {} ) ).getButtonTooltip();

          return retval;
        }
        catch(Exception e)
        {
          return new RuntimeException( "can't call method: getButtonTooltip();\n" + e.toString() );
        }
      }, null );

      checkToken();

      if( _retval instanceof RuntimeException )
      {
        traceExecution( "getButtonTooltip", null, "throws RuntimeException" );

        throw (RuntimeException) _retval;
      }

      traceExecution( "getButtonTooltip", null, "ended with " + _retval );

      return (String) _retval;
    }
  }

  public boolean isHistoryOpened()
  {
    traceExecution( "isHistoryOpened", null, "started" );
    checkToken();

    if( mScriptObject == null )
    {
      throw new RuntimeException ("script object " + getClass().getName() + " is no longer valid.");
    }
    else
    {
      Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->
      {
        try
        {
          Method getBeanMethod = mScriptObject.getClass().getMethod( "getObject", new Class [] {} );
          // The primitive result is autoboxed to Boolean to fit the Object-typed action and
          // unboxed by the cast at the return.
          boolean retval = ( ( SapInputField) getBeanMethod.invoke( mScriptObject, new Object [] {} ) ).isHistoryOpened();

          return retval;
        }
        catch(Exception e)
        {
          return new RuntimeException( "can't call method: isHistoryOpened();\n" + e.toString() );
        }
      }, null );

      checkToken();

      if( _retval instanceof RuntimeException )
      {
        traceExecution( "isHistoryOpened", null, "throws RuntimeException" );

        throw (RuntimeException) _retval;
      }

      traceExecution( "isHistoryOpened", null, "ended with " + _retval );

      return (Boolean) _retval;
    }
  }

  public String getSelected()
  {
    traceExecution( "getSelected", null, "started" );
    checkToken();

    if( mScriptObject == null )
    {
      throw new RuntimeException ("script object " + getClass().getName() + " is no longer valid.");
    }
    else
    {
      Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->
      {
        try
        {
          Method getBeanMethod = mScriptObject.getClass().getMethod( "getObject", new Class [] {} );
          String retval = ( ( SapInputField) getBeanMethod.invoke( mScriptObject, new Object [] {} ) ).getSelected();

          return retval;
        }
        catch(Exception e)
        {
          return new RuntimeException( "can't call method: getSelected();\n" + e.toString() );
        }
      }, null );

      checkToken();

      if( _retval instanceof RuntimeException )
      {
        // The trace marks the failure before rethrowing; the exception's own message carries the
        // method name and cause.
        traceExecution( "getSelected", null, "throws RuntimeException" );

        throw (RuntimeException) _retval;
      }

      traceExecution( "getSelected", null, "ended with " + _retval );

      return (String) _retval;
    }
  }

  public Object getEntries()
  {
    traceExecution( "getEntries", null, "started" );
    checkToken();

    if( mScriptObject == null )
    {
      throw new RuntimeException ("script object " + getClass().getName() + " is no longer valid.");
    }
    else
    {
      Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->
      {
        try
        {
          Method getBeanMethod = mScriptObject.getClass().getMethod( "getObject", new Class [] {} );
          // The entries pass through the inherited wrap before leaving the privileged block, so
          // the script receives what wrap produces rather than the raw bean result.
          Object retval = wrap( ( ( SapInputField) getBeanMethod.invoke( mScriptObject, new Object [] {} ) ).getEntries() );

          return retval;
        }
        catch(Exception e)
        {
          return new RuntimeException( "can't call method: getEntries();\n" + e.toString() );
        }
      }, null );

      checkToken();

      if( _retval instanceof RuntimeException )
      {
        traceExecution( "getEntries", null, "throws RuntimeException" );

        throw (RuntimeException) _retval;
      }

      traceExecution( "getEntries", null, "ended with " + _retval );

      // Returned uncast because wrap's result is typed as Object.
      return _retval;
    }
  }

  public boolean isFindButtonActivated()
  {
    traceExecution( "isFindButtonActivated", null, "started" );
    checkToken();

    if( mScriptObject == null )
    {
      throw new RuntimeException ("script object " + getClass().getName() + " is no longer valid.");
    }
    else
    {
      Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->
      {
        try
        {
          Method getBeanMethod = mScriptObject.getClass().getMethod( "getObject", new Class [] {} );
          boolean retval = ( ( SapInputField) getBeanMethod.invoke( mScriptObject, new Object [] {} ) ).isFindButtonActivated();

          return retval;
        }
        catch(Exception e)
        {
          return new RuntimeException( "can't call method: isFindButtonActivated();\n" + e.toString() );
        }
      }, null );

      checkToken();

      if( _retval instanceof RuntimeException )
      {
        traceExecution( "isFindButtonActivated", null, "throws RuntimeException" );

        throw (RuntimeException) _retval;
      }

      traceExecution( "isFindButtonActivated", null, "ended with " + _retval );

      // Unboxing here cannot fail on null: the action yields only a boxed boolean or a
      // RuntimeException, and the latter was thrown above.
      return (Boolean) _retval;
    }
  }

  public void submit()
  {
    traceExecution( "submit", null, "started" );
    checkToken();

    if( mScriptObject == null )
    {
      throw new RuntimeException ("script object " + getClass().getName() + " is no longer valid.");
    }
    else
    {
      Object _retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () ->
      {
        try
        {
          // Only getObject goes through reflection; submit is called directly on the cast bean, so
          // an exception from submit is caught as-is and its toString enters the message, while a
          // failure inside getObject arrives wrapped in InvocationTargetException.
          Method getBeanMethod = mScriptObject.getClass().getMethod( "getObject", new Class [] {} );
          ( ( SapInputField) getBeanMethod.invoke( mScriptObject, new Object [] {} ) ).submit();

          return null;
        }
        catch(Exception e)
        {
          return new RuntimeException( "can't call method: submit();\n" + e.toString() );
        }
      }, null );

      checkToken();

      if( _retval instanceof RuntimeException )
      {
        traceExecution( "submit", null, "throws RuntimeException" );

        throw (RuntimeException) _retval;
      }


      // As with setText, success returns without an "ended" trace entry.
      return;
    }
  }
}
