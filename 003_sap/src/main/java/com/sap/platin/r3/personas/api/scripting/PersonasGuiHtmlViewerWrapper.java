/*
 * Exposes an HTML viewer control to Personas scripts as a JavaScript object that wraps either a
 * GuiShell or a GuiHtmlViewer, and each accessor branches on which of the two it holds. Every
 * public getter and setter first writes a trace line, validates the token, and rejects a wrapper
 * whose script object is null. It then does its work inside Subject.doAsPrivileged with the
 * wrapper's subject and validates the token again before returning. Setters make sure the target
 * has a Personas delegate, write the value through it and, except setContent on controls that are
 * not new, record a flavor augment named after the property. _getProperty and _setProperty map
 * property names onto these methods, reject names that cannot be read or written, and pass unknown
 * names to the parent class.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.components.controls.html.SapBrowser;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.GuiHtmlViewer;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiHtmlViewerI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Personas JavaScript object for Gui HTMLViewer
 */
public class PersonasGuiHtmlViewerWrapper extends PersonasGuiShellWrapper
{
  /**
   * Both arguments go unchanged to PersonasGuiShellWrapper; this class adds no fields of its own
   * and reads the inherited mScriptObject in every method.
   */
  public PersonasGuiHtmlViewerWrapper(Object obj, Object webscriptToken)
  {
    super(obj, webscriptToken);
  }  

  // public methods for webscript
  public int getTop()
  {
    traceExecution("JavaScript call: "+ getClass().getName() +".getTop() started");
    // The token is checked before the null test, so an invalid token is reported even when the
    // wrapper has also lost its control.
    checkToken();
    
    // A null script object leaves nothing to route to, so the call fails here with a plain
    // RuntimeException instead of inside the privileged block.
    if (this.mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    
    // doAsPrivileged with a null AccessControlContext runs the lambda under the wrapper's subject
    // alone. The raw PrivilegedAction returns Object, so the autoboxed int is cast back to Integer
    // and unboxed.
    int retval = ((Integer)(Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction) () -> { 
          if (this.mScriptObject instanceof GuiShell)
          {
            GuiShell _comp =(GuiShell)this.mScriptObject;
            // The position getters and setters use this container for a shell; getUrl, setUrl,
            // setContent and the color accessors use the shell itself.
            GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            return comp.getPersonasTop();
          }
          else if (this.mScriptObject instanceof GuiHtmlViewer)
          {
            return ((GuiHtmlViewer)this.mScriptObject).getPersonasTop();
          }
          else{
            return -1;
          }
        }, null))).intValue();

    // The token is validated on both sides of the privileged work, so a token that fails after the
    // action still stops the value from being traced and returned.
    checkToken();
    traceExecution("JavaScript call: "+ getClass().getName() +".getTop() returns '" + retval + "'");
    return retval; 
  }

  /**
   * Moves the control vertically. As in getTop, a GuiShell defers to its Personas handling
   * container, which then owns the delegate and the augment, while a GuiHtmlViewer is changed
   * directly. For any other object type nothing is written, but both token checks still run.
   */
  public void setTop(final int _top)
  {
    traceExecution("JavaScript call: "+ getClass().getName() +".setTop('" + _top + "') started");
    checkToken();
    
    if (this.mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () -> {
      if (this.mScriptObject instanceof GuiShell)
      {
        GuiShell _comp = (GuiShell) this.mScriptObject;
        GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
        // The delegate is created lazily on the first write and stored on the component, so later
        // setters on the same component reuse it instead of building a new one.
        if (comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
              .createPersonasDelegateForGuiComponent(comp);
          // The cast that follows assumes the manager built a delegate implementing
          // PersonasPropGroup_POSITION_SIZEI for this container; otherwise it throws
          // ClassCastException.
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setTop(_top);
        
        // Add flavor augment
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top",
            comp.getPersonasId(), String.valueOf(_top));
      }
      else if (this.mScriptObject instanceof GuiHtmlViewer)
      {
        // The viewer's delegate is cast to PersonasGuiHtmlViewerI instead, and the augment is
        // keyed by the viewer's own Personas type and id. For example, setTop(40) records property
        // "top" with the text "40".
        GuiHtmlViewer comp = (GuiHtmlViewer) this.mScriptObject;

        if (comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
              .createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiHtmlViewerI) comp.getBasicPersonasDelegate()).setTop(_top);

        // Add flavor augment
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top",
            comp.getPersonasId(), String.valueOf(_top));
      }
      // The action has no result; null only satisfies PrivilegedAction's return type.
      return null;
    }, null);

    checkToken();
  }

  /**
   * Same routing as getTop, reading the left edge: the container's value for a GuiShell, the
   * viewer's own value for a GuiHtmlViewer, -1 otherwise.
   */
  public int getLeft()
  {
    traceExecution("JavaScript call: "+ getClass().getName() +".getLeft() started");
    checkToken();
    if (this.mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    int retval = ((Integer)(Subject.doAsPrivileged(getSubject(),
          (PrivilegedAction) () -> { 
          if (this.mScriptObject instanceof GuiShell)
          {
            GuiShell _comp =(GuiShell)this.mScriptObject;
            GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            return comp.getPersonasLeft();
          }
          else if (this.mScriptObject instanceof GuiHtmlViewer)
          {
            return ((GuiHtmlViewer)this.mScriptObject).getPersonasLeft();
          }
          else{
            // -1 is the value a script sees for an unsupported object; _getProperty turns it into
            // the text "-1".
            return -1;
          }
        }, null))).intValue();

    checkToken();
    traceExecution("JavaScript call: "+ getClass().getName() +".getLeft() returns '" + retval + "'");
    return retval; 
  }

  /**
   * Mirrors setTop for the left edge, including lazy delegate creation on the handling container
   * for a shell and a "left" flavor augment.
   */
  public void setLeft(final int _left)
  {
    traceExecution("JavaScript call: "+ getClass().getName() +".setLeft('" + _left + "') started");
    checkToken();
    if (this.mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () -> {
      if (this.mScriptObject instanceof GuiShell)
      {
        GuiShell _comp = (GuiShell) this.mScriptObject;
        GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
        if (comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
              .createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setLeft(_left);
        
        // Add flavor augment
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "left",
            comp.getPersonasId(), String.valueOf(_left));
      }
      else if (this.mScriptObject instanceof GuiHtmlViewer)
      {
        // A viewer needs no container lookup; its own delegate and Personas id are used.
        GuiHtmlViewer comp = (GuiHtmlViewer)this.mScriptObject;
        if (comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
              .createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiHtmlViewerI)comp.getBasicPersonasDelegate()).setLeft(_left);

        // Add flavor augment
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "left",
                         comp.getPersonasId(), String.valueOf(_left));
      }
      return null;
    }, null);
    
    checkToken();
  }

  /**
   * Reads the width with the same routing as getTop: container for a GuiShell, the viewer itself
   * for a GuiHtmlViewer, -1 for anything else.
   */
  public int getWidth()
  {
    traceExecution("JavaScript call: "+ getClass().getName() +".getWidth() started");
    checkToken();
    if (this.mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    int retval = ((Integer)(Subject.doAsPrivileged(getSubject(),
          (PrivilegedAction) () -> { 
        if (this.mScriptObject instanceof GuiShell)
        {
          GuiShell _comp =(GuiShell)this.mScriptObject;
          GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
          return comp.getPersonasWidth();
        }
        else if (this.mScriptObject instanceof GuiHtmlViewer)
        {
          return ((GuiHtmlViewer)this.mScriptObject).getPersonasWidth();
        }
        else{
          return -1;
        }
        }, null))).intValue();
    checkToken();
    traceExecution("JavaScript call: "+ getClass().getName() +".getWidth() returns '" + retval + "'");
    return retval; 
  }

  /**
   * Mirrors setTop for the width. For example, setWidth(300) passes 300 to the delegate's setWidth
   * and records a "width" augment with the text "300".
   */
  public void setWidth(final int _width)
  {
    traceExecution("JavaScript call: "+ getClass().getName() +".setWidth('" + _width + "') started");
    checkToken();
    if (this.mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () -> {
      if (this.mScriptObject instanceof GuiShell)
      {
        GuiShell _comp = (GuiShell) this.mScriptObject;
        GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
        if (comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
              .createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setWidth(_width);
        
        // Add flavor augment
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "width",
            comp.getPersonasId(), String.valueOf(_width));
      }
      else if (this.mScriptObject instanceof GuiHtmlViewer)
      {
        // The viewer branch differs from the shell branch only in skipping the container lookup
        // and casting the delegate to PersonasGuiHtmlViewerI.
        GuiHtmlViewer comp = (GuiHtmlViewer)this.mScriptObject;
        if (comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
              .createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiHtmlViewerI)comp.getBasicPersonasDelegate()).setWidth(_width);

        // Add flavor augment
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "width",
                                                      comp.getPersonasId(), String.valueOf(_width));
      }
      return null;
    }, null);
    
    checkToken();
  }

  /**
   * Reads the height with the same routing as getTop, returning -1 when the script object is
   * neither a GuiShell nor a GuiHtmlViewer.
   */
  public int getHeight()
  {
    traceExecution("JavaScript call: "+ getClass().getName() +".getHeight() started");
    checkToken();
    if (this.mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    int retval = ((Integer)(Subject.doAsPrivileged(getSubject(),
          (PrivilegedAction) () -> {
            if (this.mScriptObject instanceof GuiShell)
          {
            GuiShell _comp =(GuiShell)this.mScriptObject;
            GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            return comp.getPersonasHeight();
          }
            else if (this.mScriptObject instanceof GuiHtmlViewer)
            { 
              return ((GuiHtmlViewer)this.mScriptObject).getPersonasHeight();
            }
            else{
              return -1;
            }
          }, null))).intValue();
    checkToken();
    traceExecution("JavaScript call: "+ getClass().getName() +".getHeight() returns '" + retval + "'");
    return retval; 
  }

  /**
   * Mirrors setTop for the height, recording a "height" augment with the decimal text of the new
   * value.
   */
  public void setHeight(final int _height)
  {
    traceExecution("JavaScript call: "+ getClass().getName() +".setHeight('" + _height + "') started");
    checkToken();
    if (this.mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () -> {
      if (this.mScriptObject instanceof GuiShell)
      {
        GuiShell _comp = (GuiShell) this.mScriptObject;
        GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
        if (comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
              .createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setHeight(_height);
        
        // Add flavor augment
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "height",
            comp.getPersonasId(), String.valueOf(_height));
      }
      else if (this.mScriptObject instanceof GuiHtmlViewer)
      {
        // The viewer's own delegate and Personas identity receive the value and the augment.
        GuiHtmlViewer comp = (GuiHtmlViewer)this.mScriptObject;
        if (comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
              .createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiHtmlViewerI)comp.getBasicPersonasDelegate()).setHeight(_height);

        // Add flavor augment
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "height",
                                                      comp.getPersonasId(), String.valueOf(_height));
      }
      return null;
    }, null);
    
    checkToken();
  }

  /**
   * Reads the current URL. Unlike the position getters, a GuiShell is not walked up. Its URL comes
   * from the SapBrowser bean returned by getObject, a GuiHtmlViewer answers itself, and other
   * types give null.
   */
  public String getUrl()
  {
    traceExecution("JavaScript call: "+ getClass().getName() +".getUrl() started");
    checkToken();
    if (this.mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    
    // Typed as PrivilegedAction<String>, so the result needs no cast, unlike the int getters.
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
      if (this.mScriptObject instanceof GuiShell) {
        GuiShell comp = (GuiShell) this.mScriptObject;
        // Requires the shell's object to be a SapBrowser; any other bean makes this cast throw
        // ClassCastException inside the privileged block.
        SapBrowser theBean = (SapBrowser) comp.getObject();
        return theBean.getUrl();
      } else if (this.mScriptObject instanceof GuiHtmlViewer) {
        return ((GuiHtmlViewer) this.mScriptObject).getUrl();
      } else {
        return null;
      }
    }, null);
    checkToken();
    traceExecution(
        "JavaScript call: " + getClass().getName() + ".getUrl() returns '" + retval + "'");
    return retval;
  }

  /**
   * Writes the URL through the Personas delegate only; the browser bean or viewer is not updated
   * here directly, unlike in setContent. For a GuiShell the shell itself, not a parent container,
   * receives the delegate, which is cast to PersonasGuiHtmlViewerI.
   */
  public void setUrl(final String _url)
  {
    traceExecution("JavaScript call: "+ getClass().getName() +".setUrl('" + _url + "') started");
    checkToken();
    if (this.mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () -> {
      if (this.mScriptObject instanceof GuiShell)
      {           
        GuiShell comp = (GuiShell) this.mScriptObject;
        if (comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
              .createPersonasDelegateForGuiComponent(comp);
          // String.valueOf in the augment turns a null URL into the text "null", so the augment
          // value is never null.
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiHtmlViewerI) comp.getBasicPersonasDelegate()).setUrl(_url);
        
        // Add flavor augment
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "url",
            comp.getPersonasId(), String.valueOf(_url));
      }
      else if (this.mScriptObject instanceof GuiHtmlViewer)
      {
        // The viewer branch follows the same steps on the GuiHtmlViewer itself.
        GuiHtmlViewer comp = (GuiHtmlViewer)this.mScriptObject;
        if (comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
              .createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiHtmlViewerI)comp.getBasicPersonasDelegate()).setUrl(_url);
        
        // Add flavor augment
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "url",
                                                comp.getPersonasId(), String.valueOf(_url));
        
      }
      return null;
    }, null);
    checkToken();
  }

  /**
   * Replaces the HTML content. The value is stored in the delegate and also pushed straight into
   * the live control: the SapBrowser bean for a GuiShell, the viewer itself for a GuiHtmlViewer. A
   * "content" flavor augment is recorded only when isPersonasNewControl is true.
   */
  public void setContent(final String _content)
  {
    traceExecution("JavaScript call: "+ getClass().getName() +".setContent('" + _content + "') started");
    checkToken();
    if (this.mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }   
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () -> {
      if (this.mScriptObject instanceof GuiShell)
      { // Personas NEW - for "new" controls only, it is possible to overwrite the content with a personas value
        GuiShell comp = (GuiShell) this.mScriptObject;    
        // The bean is fetched before the delegate exists; the cast throws ClassCastException if
        // the shell does not hold a SapBrowser.
        SapBrowser theBean = (SapBrowser) comp.getObject();
        if (comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
              .createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiHtmlViewerI) comp.getBasicPersonasDelegate()).setContent(_content);
        // The delegate is written first and then the bean, so both hold the same content by the
        // time the augment check runs.
        theBean.setContent(_content);
        
        // On controls that are not new, the content is applied to the delegate and bean but no
        // augment is added.
        if (comp.isPersonasNewControl())
        {
          // Add flavor augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "content",
              comp.getPersonasId(), String.valueOf(_content));
        }
      }
      else if (this.mScriptObject instanceof GuiHtmlViewer)
      { // Personas NEW - for "new" controls only, it is possible to overwrite the content with a personas value
        GuiHtmlViewer comp = (GuiHtmlViewer) this.mScriptObject;
        if (comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
              .createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiHtmlViewerI)comp.getBasicPersonasDelegate()).setContent(_content);
        // The viewer receives the content directly after its delegate, matching the shell branch's
        // order.
        comp.setContent(_content);
        if (comp.isPersonasNewControl())
        {
          // Add flavor augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "content",
                                                      comp.getPersonasId(), String.valueOf(_content));
        }
      }
      return null;
    }, null);
  
    checkToken();
  }

  /**
   * Reads the color only from an existing delegate and never creates one. A component that no
   * setter has given a delegate therefore returns null. A GuiShell is asked directly rather than
   * through its handling container, so a delegate that setTop created on the container is not
   * consulted.
   */
  @Override
  public Object getBackgroundColor()
  {
    traceExecution("JavaScript call: "+ getClass().getName() +".getBackgroundColor() started");
    checkToken();
    if (this.mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    
    // The raw PrivilegedAction returns Object, which is stored as is, so the color keeps whatever
    // type the delegate returns.
    Object retval = Subject.doAsPrivileged(getSubject(),
			        (PrivilegedAction) () -> {
					  if (this.mScriptObject instanceof GuiShell) {	
						GuiShell comp = (GuiShell) this.mScriptObject;
					    if (comp.getBasicPersonasDelegate() != null)
					    {
					      return ((PersonasGuiHtmlViewerI) comp.getBasicPersonasDelegate()).getBackgroundColor();
					    }
					    else{
					      return null;
					    }
					  }
					  else if (this.mScriptObject instanceof GuiHtmlViewer)
					  {
					    GuiHtmlViewer comp = (GuiHtmlViewer)this.mScriptObject;
					    if (comp.getBasicPersonasDelegate() != null)
					      {
					        return ((PersonasGuiHtmlViewerI)comp.getBasicPersonasDelegate()).getBackgroundColor();
					      }
					    else
					      {
					        return null;
					      } 
					  }
					  else{
					    return null; 
					  }
			        }, null);

    checkToken();
    traceExecution("JavaScript call: "+ getClass().getName() +".getBackgroundColor() returns '" + retval + "'");
    return retval;	
  }
	
  /**
   * Accepts any Object and hands it to the delegate unchanged; only the augment uses its
   * String.valueOf form. Calls that come through _setProperty pass the value's toString, so the
   * delegate then receives a String.
   */
  @Override
  public void setBackgroundColor(final Object _backgroundColor)
  {
    traceExecution("JavaScript call: "+ getClass().getName() +".setBackgroundColor('" + _backgroundColor + "') started");
    checkToken();
    if (this.mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () -> {
      if (this.mScriptObject instanceof GuiShell)
      {
        GuiShell comp = (GuiShell) this.mScriptObject;
        if (comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
              .createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiHtmlViewerI) comp.getBasicPersonasDelegate()).setBackgroundColor(_backgroundColor);

        // Add flavor augment
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundColor",
            comp.getPersonasId(), String.valueOf(_backgroundColor));
      }
      else if (this.mScriptObject instanceof GuiHtmlViewer)
      {
        // The viewer's delegate is created lazily just as in the shell branch before the color is
        // applied.
        GuiHtmlViewer comp = (GuiHtmlViewer)this.mScriptObject;

        if (comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
              .createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiHtmlViewerI)comp.getBasicPersonasDelegate()).setBackgroundColor(_backgroundColor);

        // Add flavor augment
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundColor",
                                                      comp.getPersonasId(), String.valueOf(_backgroundColor));
      }
      return null;
    }, null);
    
    checkToken();
  }

  /**
   * Reads visibility from the control rather than from a delegate: the SapBrowser bean for a
   * GuiShell, the viewer for a GuiHtmlViewer, false for other types. No setter exists, and
   * _setProperty rejects "visible" as read-only.
   */
  @Override
  public boolean isVisible()
  {
     traceExecution("JavaScript call: "+ getClass().getName() +".isVisible() started");
     checkToken();
     
     if (this.mScriptObject == null)
     {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     
     // The Object result of the raw PrivilegedAction is cast to Boolean and unboxed into the
     // primitive retval.
     boolean retval = (Boolean)(Subject.doAsPrivileged(getSubject(),
         (PrivilegedAction) () -> {
           if (this.mScriptObject instanceof GuiShell)
           {
             GuiShell comp = (GuiShell) this.mScriptObject;
             SapBrowser theBean = (SapBrowser) comp.getObject();
             return theBean.isPersonasVisible();
           }
           else if (this.mScriptObject instanceof GuiHtmlViewer)
           {
             return ((GuiHtmlViewer) this.mScriptObject).isPersonasVisible();
           }
           else
           {
             return false;
           }
         }, null));
     
     checkToken();
     traceExecution("JavaScript call: "+ getClass().getName() +".isVisible() returns '" + retval + "'");
     return retval;
   }
  
 /**
  * Get specific property of Personas component. <br>
  * Properties not handled here are taken from the parent class.
  *
  * @param name the name of the property
  * @return the value of the property as String
  * @exception PersonasIllegalAccess if trying to access a forbidden property
  * @exception PersonasInvalidArgument if the property type is not supported
  */
   @Override
   protected String _getProperty(String name)
       throws PersonasIllegalAccess, PersonasInvalidArgument
   {
     // Integer getters are boxed into _value, so String.valueOf yields their decimal text; for
     // example a width of 250 becomes "250", and an unsupported object becomes "-1".
     Object _value;
     switch (name) {
       case "backgroundColor":
         _value = getBackgroundColor();
         // A null color stays null rather than becoming the text "null".
         return _value != null ? _value.toString() : null;
       case "clickable":
         return isClickable() ? "true" : "false";
       case "content":
         // These names are refused with PersonasIllegalAccess here instead of falling through to
         // the parent class.
         throw new PersonasIllegalAccess("getProperty(): The property 'content' is NOT Readable property.");
       case "contextMenuVisible":
         throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
       case "customStyle":
         throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
       case "height":
         _value = getHeight();
         return String.valueOf(_value);
       case "highlighted":
         return isHighlighted() ? "true" : "false";
       case "id":
         return getId();
       case "left":
         _value = getLeft();
         return String.valueOf(_value);
       case "new":
         throw new PersonasIllegalAccess("getProperty(): The property 'new' is NOT Readable property.");
       case "parent":
         // parent is rejected as an unsupported type rather than as forbidden, because a component
         // cannot be returned as a String.
         throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
       case "parentID":
         return getParentID();
       case "shellId":
         _value = getShellId();
         return String.valueOf(_value);
       case "top":
         _value = getTop();
         return String.valueOf(_value);
       case "type":
         return  getType();
       case "url":
         // A null URL from getUrl is returned unchanged.
         return getUrl();
       case "visible":
         return isVisible() ? "true" : "false";
       case "width":
         _value = getWidth();
         return String.valueOf(_value);
       default:
         // Names not listed here are answered by PersonasGuiShellWrapper.
         return super._getProperty(name);
     }
   }

  /**
   * Set specific property of Personas component. <br>
   * Properties not handled here are passed to the parent class.
   *
   * @param name the name of the property
   * @param value the value of the input property, the type of the object has to be casted by the type of the property
   * @exception PersonasInvalidArgument if the property type is not supported
   * @exception PersonasIllegalAccess if trying to access a forbidden property
   */
   @Override
   protected void _setProperty(String name, Object value)
       throws PersonasInvalidArgument, PersonasIllegalAccess
   {
     // Incoming values are converted to the type each setter takes. For example, "top" with the
     // value " 35 " is trimmed to "35", parsed to 35 and passed to setTop(35). Text that is not an
     // integer makes Integer.valueOf throw NumberFormatException.
     switch (name) {
       case "backgroundColor":
         // The value's toString is passed, so the delegate receives a String whatever object the
         // script supplied.
         setBackgroundColor(value != null ? value.toString() : null);
         break;
       case "clickable":
         throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
       case "content":
         // content is refused as an unsupported type, so scripts must call setContent directly to
         // change it.
         throw new PersonasInvalidArgument("setProperty(): The property 'content' has a type of 'String ' which is not supported by the setProperty function.");
       case "contextMenuVisible":
         throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
       case "customStyle":
         throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
       case "height":
         setHeight(value != null ? Integer.valueOf(value.toString().trim()) : null);
         break;
       case "highlighted":
         // Boolean.valueOf yields true only for "true" in any letter case; any other text, such as
         // "yes", gives false.
         setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null);
         break;
       case "id":
         throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
       case "left":
         setLeft(value != null ? Integer.valueOf(value.toString().trim()) : null);
         break;
       case "new":
         throw new PersonasIllegalAccess("setProperty(): The property 'new' is Read-Only property.");
       case "parent":
         throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
       case "parentID":
         throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
       case "shellId":
         throw new PersonasIllegalAccess("setProperty(): The property 'shellId' is Read-Only property.");
       case "top":
         setTop(value != null ? Integer.valueOf(value.toString().trim()) : null);
         break;
       case "type":
         throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
       case "url":
         // The URL is passed as text; setUrl then records it in the augment.
         setUrl(value != null ? value.toString() : null);
         break;
       case "visible":
         throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
       case "width":
         setWidth(value != null ? Integer.valueOf(value.toString().trim()) : null);
         break;
       default:
         // Names not listed here, including any shared with the shell wrapper, are handled by the
         // parent class.
         super._setProperty(name, value);
         break;
     }
   }
}
