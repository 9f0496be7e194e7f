/*
 * Lets scripts drive a tree control. Every public getter, setter and action follows the same
 * steps: it checks the token, rejects a cleared script object, and runs its work inside
 * Subject.doAsPrivileged with the wrapper's subject. It then checks the token again before tracing
 * and returning. Reads and clicks go straight to the SapTree bean held by the wrapped GuiShell.
 * The property setters instead go through the component's Personas delegate, creating it on first
 * use, and then record the new value with the Personas manager as a flavor augment. Position and
 * size act on the container that the shell finds by walking up the hierarchy, not on the shell
 * itself. The _getProperty and _setProperty switches map property names onto these accessors or
 * inherited ones, convert values to and from strings, refuse names that are not readable or
 * writable, and pass unknown names to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.components.controls.tree.SapTree;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiTreeI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/** 
* Class PersonasGuiTreeWrapper
* Used for client-side function calls to GuiTree object.
*/
public class PersonasGuiTreeWrapper extends PersonasGuiContainerShellWrapper
{
  /**
  * Constructor for GuiTree wrapper
  * @param _scriptObject    object to be wrapped
  */
  public PersonasGuiTreeWrapper( Object _scriptObject, Object _subject )
  {
    // Stores nothing itself. Every method below reads mScriptObject and getSubject(), which this
    // class does not declare, so both values passed here are held by the superclass and shared by
    // all calls on this wrapper.
    super( _scriptObject, _subject );
  }

// -------------- properties

  /** 
  * Property getter for 'top' property
  * @return int
  */
  public int getTop()
  {
    // Each getter traces twice, once on entry and once with the value it returns. The action
    // methods further down trace only on entry.
    traceExecution( "JavaScript call: " + getClass().getName() + ".getTop() started" );
    // The token is checked before the wrapped object is touched and again after the privileged
    // block. A call that reaches its return has therefore passed the check on both sides of the
    // work.
    checkToken();
    // A null script object marks the wrapper as no longer usable. The call fails here with a
    // RuntimeException instead of falling through to the -1 default below.
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    // Runs the read as the wrapper's Subject with a null AccessControlContext. The lambda returns
    // a boxed Integer that intValue() unwraps, so every branch of the lambda must return a number.
    int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell _comp = (GuiShell)mScriptObject;
          // Position is read from the container that the shell resolves by walking upward. For a
          // tree that sits inside a handling control, the result is that control's top.
          GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
          return comp.getPersonasTop();
        }
      else
      {
        // Any wrapped object that is not a GuiShell reports -1. In that case _getProperty("top")
        // returns the text -1.
        return -1;
          }
        }, null).intValue();
    checkToken();
    // retval is already a primitive here, so the trace shows a plain number, e.g. 120.
    traceExecution( "JavaScript call: " + getClass().getName() + ".getTop() returns '" + retval + "'" );
    return retval;
  }

  /** 
  * Property setter for 'top' property
  * @param _top int
  */
  public void setTop( int _top )
  {
    traceExecution( "JavaScript call: " + getClass().getName() + ".setTop('" + _top + "') started" );
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    // The write happens only when the wrapped object is a GuiShell. For anything else the block
    // returns null, and the setter ends without a change and without an error.
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
        if (mScriptObject instanceof GuiShell) {
          GuiShell _comp = (GuiShell)mScriptObject;
          // The write targets the same walked-up container that getTop reads, not the tree shell
          // itself.
          GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
          if (comp.getBasicPersonasDelegate() == null) {
            // Delegate not set already set --> create
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            // The delegate is stored on the container, so later calls to setLeft, setWidth or
            // setHeight on the same container find it and skip creation.
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasPropGroup_POSITION_SIZEI)comp.getBasicPersonasDelegate()).setTop(_top);
          // The value is recorded with the manager only after the delegate has accepted it, keyed
          // by the component's type and id and the property name. For example, setTop(40) records
          // "top" with the text "40". The cast on the line above must succeed first; a delegate
          // that does not implement the position-size interface throws ClassCastException, and
          // nothing is recorded.
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top", comp.getPersonasId(), String.valueOf(_top));
        }
      return null;
      }, null);
    // The second token check runs only if the privileged block finished without throwing.
    checkToken();
  }

  /** 
  * Property getter for 'left' property
  * @return int
  */
  public int getLeft()
  {
    traceExecution( "JavaScript call: " + getClass().getName() + ".getLeft() started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    // Same sequence as getTop, with getPersonasLeft as the source of the value.
    int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell _comp = (GuiShell)mScriptObject;
          GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
          // Read from the walked-up container, so it matches what setLeft writes to.
          return comp.getPersonasLeft();
        }
      else
      {
        // A non-GuiShell object gives -1, the same sentinel the other position getters use.
        return -1;
          }
        }, null).intValue();
    checkToken();
    traceExecution( "JavaScript call: " + getClass().getName() + ".getLeft() returns '" + retval + "'" );
    return retval;
  }

  /** 
  * Property setter for 'left' property
  * @param _left int
  */
  public void setLeft( int _left )
  {
    traceExecution( "JavaScript call: " + getClass().getName() + ".setLeft('" + _left + "') started" );
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    // Mirrors setTop. Only the delegate method and the recorded property name differ.
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
        if (mScriptObject instanceof GuiShell) {
          GuiShell _comp = (GuiShell)mScriptObject;
          GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
          if (comp.getBasicPersonasDelegate() == null) {
            // Delegate not set already set --> create
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            // Created delegates are kept on the container for reuse by the other position and size
            // setters.
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasPropGroup_POSITION_SIZEI)comp.getBasicPersonasDelegate()).setLeft(_left);
          // Records the property as "left" with the decimal text of the argument, e.g. setLeft(15)
          // stores "15".
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "left", comp.getPersonasId(), String.valueOf(_left));
        }
      return null;
      }, null);
    checkToken();
  }

  /** 
  * Property getter for 'width' property
  * @return int
  */
  public int getWidth()
  {
    traceExecution( "JavaScript call: " + getClass().getName() + ".getWidth() started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    // Same privileged read as the other position getters, returning the container's width.
    int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell _comp = (GuiShell)mScriptObject;
          GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
          // Width comes from the container found by the upward walk, not from the tree bean.
          return comp.getPersonasWidth();
        }
      else
      {
        // A non-GuiShell object yields -1. Callers cannot tell this apart from a stored width of
        // -1.
        return -1;
          }
        }, null).intValue();
    checkToken();
    traceExecution( "JavaScript call: " + getClass().getName() + ".getWidth() returns '" + retval + "'" );
    return retval;
  }

  /** 
  * Property setter for 'width' property
  * @param _width int
  */
  public void setWidth( int _width )
  {
    traceExecution( "JavaScript call: " + getClass().getName() + ".setWidth('" + _width + "') started" );
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    // Applies only to a GuiShell wrapped object; otherwise the call changes nothing.
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
        if (mScriptObject instanceof GuiShell) {
          GuiShell _comp = (GuiShell)mScriptObject;
          GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
          if (comp.getBasicPersonasDelegate() == null) {
            // Delegate not set already set --> create
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            // The delegate is created at most once per container, because the null test above sees
            // it on later calls.
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasPropGroup_POSITION_SIZEI)comp.getBasicPersonasDelegate()).setWidth(_width);
          // Recorded under the name "width", e.g. setWidth(300) stores "300".
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(_width));
        }
      return null;
      }, null);
    checkToken();
  }

  /** 
  * Property getter for 'height' property
  * @return int
  */
  public int getHeight()
  {
    traceExecution( "JavaScript call: " + getClass().getName() + ".getHeight() started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    // Same privileged read pattern, returning the container's height.
    int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell _comp = (GuiShell)mScriptObject;
          GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
          // The height is read from the walked-up container, matching the target of setHeight.
          return comp.getPersonasHeight();
        }
      else
      {
        // A non-GuiShell object gives -1.
        return -1;
          }
        }, null).intValue();
    checkToken();
    traceExecution( "JavaScript call: " + getClass().getName() + ".getHeight() returns '" + retval + "'" );
    return retval;
  }

  /** 
  * Property setter for 'height' property
  * @param _height int
  */
  public void setHeight( int _height )
  {
    traceExecution( "JavaScript call: " + getClass().getName() + ".setHeight('" + _height + "') started" );
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    // Runs the delegate write and the recording under the wrapper's Subject, and only for a
    // GuiShell.
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
        if (mScriptObject instanceof GuiShell) {
          GuiShell _comp = (GuiShell)mScriptObject;
          GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
          if (comp.getBasicPersonasDelegate() == null) {
            // Delegate not set already set --> create
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            // Stored on the container so that later position and size setters reuse it.
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasPropGroup_POSITION_SIZEI)comp.getBasicPersonasDelegate()).setHeight(_height);
          // Recorded under the name "height". For example, setHeight(250) stores "250".
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "height", comp.getPersonasId(), String.valueOf(_height));
        }
      return null;
      }, null);
    checkToken();
  }

  /** 
  * Property getter for 'selectedNode' property
  * @return String
  */
  public String getSelectedNode()
  {
    traceExecution( "JavaScript call: " + getClass().getName() + ".getSelectedNode() started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    // String properties use PrivilegedAction<String>, and the result is returned without unboxing,
    // so null can pass through.
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          // The shell's getObject() is cast to SapTree. If the shell holds any other bean, the
          // cast throws ClassCastException inside the privileged block, and the exception reaches
          // the script.
          SapTree theBean = (SapTree)comp.getObject();
          // The selection is read straight from the tree bean, not from the Personas delegate that
          // setSelectedNode writes to.
          return theBean.getSelectedNode();
        }
      else
      {
        // A non-GuiShell object yields null, which the trace then prints as 'null'.
        return null;
          }
        }, null);
    checkToken();
    traceExecution( "JavaScript call: " + getClass().getName() + ".getSelectedNode() returns '" + retval + "'" );
    return retval;
  }

  /** 
  * Property setter for 'selectedNode' property
  * @param _selectedNode String
  */
  public void setSelectedNode( String _selectedNode )
  {
    traceExecution( "JavaScript call: " + getClass().getName() + ".setSelectedNode('" + _selectedNode + "') started" );
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    // Writes only for a GuiShell; for any other object the call is a no-op.
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
        if (mScriptObject instanceof GuiShell) {
          // Unlike the position setters, this setter works on the shell itself. The delegate
          // created below therefore belongs to the shell, not to a parent container.
          GuiShell comp = (GuiShell)mScriptObject;
          if (comp.getBasicPersonasDelegate() == null) {
            // Delegate not set already set --> create
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiTreeI)comp.getBasicPersonasDelegate()).setSelectedNode(_selectedNode);
          // String.valueOf on a null node key produces the text null, so a null argument is still
          // recorded as an augment with that text.
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "selectedNode", comp.getPersonasId(), String.valueOf(_selectedNode));
        }
      return null;
      }, null);
    checkToken();
  }

  /** 
  * Property getter for 'topNode' property
  * @return String
  */
  public String getTopNode()
  {
    traceExecution( "JavaScript call: " + getClass().getName() + ".getTopNode() started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    // Same privileged read as getSelectedNode, returning the tree's top node key.
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Read directly from the tree bean. The value that setTopNode hands to the delegate is
          // not consulted here.
          return theBean.getTopNode();
        }
      else
      {
        return null;
          }
        }, null);
    checkToken();
    traceExecution( "JavaScript call: " + getClass().getName() + ".getTopNode() returns '" + retval + "'" );
    return retval;
  }

  /** 
  * Property setter for 'topNode' property
  * @param _topNode String
  */
  public void setTopNode( String _topNode )
  {
    traceExecution( "JavaScript call: " + getClass().getName() + ".setTopNode('" + _topNode + "') started" );
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    // Follows the same delegate-then-record order as setSelectedNode, on the shell rather than a
    // container.
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
        if (mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          if (comp.getBasicPersonasDelegate() == null) {
            // Delegate not set already set --> create
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            // The shell's delegate is shared with setSelectedNode and setTooltip, so whichever of
            // them runs first creates it.
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiTreeI)comp.getBasicPersonasDelegate()).setTopNode(_topNode);
          // Recorded under the name "topNode", using the node key text as given.
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "topNode", comp.getPersonasId(), String.valueOf(_topNode));
        }
      return null;
      }, null);
    checkToken();
  }

  /** 
  * Property getter for 'columnNames' property
  * @return Object
  */
  public Object getColumnNames()
  {
    traceExecution( "JavaScript call: " + getClass().getName() + ".getColumnNames() started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    // Declared as PrivilegedAction<Object> because the result is whatever wrap() produces from the
    // bean's column names.
    Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // The bean's column names pass through the inherited wrap() before reaching the script.
          // _getProperty refuses this property because its type is a collection.
          return wrap(theBean.getColumnNames());
        }
      else
      {
        // A non-GuiShell object gives null instead of an empty collection.
        return null;
          }
        }, null);
    checkToken();
    traceExecution( "JavaScript call: " + getClass().getName() + ".getColumnNames() returns '" + retval + "'" );
    return retval;
  }

  /** 
  * Property getter for 'tooltip' property
  * @return String
  */
  public String getTooltip()
  {
    traceExecution( "JavaScript call: " + getClass().getName() + ".getTooltip() started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    // Same pattern as the other string getters.
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Reads the bean's Personas-specific tooltip getter.
          return theBean.getPersonasTooltip();
        }
      else
      {
        return null;
          }
        }, null);
    checkToken();
    traceExecution( "JavaScript call: " + getClass().getName() + ".getTooltip() returns '" + retval + "'" );
    return retval;
  }

  /** 
  * Property setter for 'tooltip' property
  * @param _tooltip String
  */
  public void setTooltip( String _tooltip )
  {
    traceExecution( "JavaScript call: " + getClass().getName() + ".setTooltip('" + _tooltip + "') started" );
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    // Works on the shell, like the node setters, and only for a GuiShell.
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
        if (mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          if (comp.getBasicPersonasDelegate() == null) {
            // Delegate not set already set --> create
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            // The shell keeps the delegate, so later tooltip or node writes reuse it.
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiTreeI)comp.getBasicPersonasDelegate()).setTooltip(_tooltip);
          // Recorded under the name "tooltip". A null tooltip is stored as the text null.
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(_tooltip));
        }
      return null;
      }, null);
    checkToken();
  }

  

// -------------- methods

  /** 
  * Method for getting the value of a checkbox item
  * @param _nodeKey String
  * @param _itemName String
  * @return boolean
  */

  public boolean getCheckBoxState( Object ... _params )
  {
    // Script arguments arrive as a variadic array. Position 0 is the node key and position 1 the
    // item name, both read as strings through the inherited helper.
    String nodeKey = _getParameterAsString(_params, 0);
    String itemName = _getParameterAsString(_params, 1);
    // Missing values are printed as the literal text null, so the trace line keeps its shape.
    traceExecution( "JavaScript call: " + getClass().getName() + ".getCheckBoxState(nodeKey:'" + ((nodeKey==null) ? "null" : nodeKey) + "'\titemName:'" + ((itemName==null) ? "null" : itemName) + "'\t        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    // The lambda yields a Boolean that booleanValue() unboxes, so each branch returns a non-null
    // Boolean.
    boolean retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // The bean's primitive result is boxed to fit PrivilegedAction<Boolean>.
          return Boolean.valueOf(theBean.getPersonasCheckBoxState( nodeKey, itemName ));
        }
      else
      {
        // For a non-GuiShell object the state is reported as unchecked.
        return Boolean.FALSE;
          }
        }, null).booleanValue();
    checkToken();
    traceExecution( "JavaScript call: " + getClass().getName() + ".getCheckBoxState() returns '" + retval + "'" );
    return retval;
  }

  /** 
  * Method to get the text of an item
  * @param _nodeKey String
  * @param _itemName String
  * @return String
  */

  public String getItemText( Object ... _params )
  {
    // Takes the same two positional parameters as getCheckBoxState: node key first, item name
    // second.
    String nodeKey = _getParameterAsString(_params, 0);
    String itemName = _getParameterAsString(_params, 1);
    traceExecution( "JavaScript call: " + getClass().getName() + ".getItemText(nodeKey:'" + ((nodeKey==null) ? "null" : nodeKey) + "'\titemName:'" + ((itemName==null) ? "null" : itemName) + "'\t        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Returns the bean's text for that node and item as is; null is passed through to the
          // script.
          return theBean.getItemText( nodeKey, itemName );
        }
      else
      {
        return null;
          }
        }, null);
    checkToken();
    traceExecution( "JavaScript call: " + getClass().getName() + ".getItemText() returns '" + retval + "'" );
    return retval;
  }

  /** 
  * Method to return the parent of the given node
  * @param _nodeKey String
  * @return String
  */

  public String getParentNodeKey( Object ... _params )
  {
    // Only position 0 is read; any further arguments are ignored.
    String nodeKey = _getParameterAsString(_params, 0);
    traceExecution( "JavaScript call: " + getClass().getName() + ".getParentNodeKey(nodeKey:'" + ((nodeKey==null) ? "null" : nodeKey) + "'\t        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Returns the bean's answer for the parent key unchanged.
          return theBean.getParentNodeKey( nodeKey );
        }
      else
      {
        // A non-GuiShell object gives null.
        return null;
          }
        }, null);
    checkToken();
    traceExecution( "JavaScript call: " + getClass().getName() + ".getParentNodeKey() returns '" + retval + "'" );
    return retval;
  }

  /** 
  * Method to return the nodes of the tree
  * @return Object
  */

  public Object getNodes()
  {
    // Takes no arguments, so the trace shows an empty parameter list.
    traceExecution( "JavaScript call: " + getClass().getName() + ".getNodes(        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // The bean's node collection passes through wrap() before being handed to the script.
          return wrap(theBean.getNodes());
        }
      else
      {
        return null;
          }
        }, null);
    checkToken();
    traceExecution( "JavaScript call: " + getClass().getName() + ".getNodes() returns '" + retval + "'" );
    return retval;
  }

  /** 
  * Method to return the sub nodes of the given node
  * @param _nodeKey String
  * @return Object
  */

  public Object getSubNodes( Object ... _params )
  {
    // Reads the node key from position 0, as getParentNodeKey does.
    String nodeKey = _getParameterAsString(_params, 0);
    traceExecution( "JavaScript call: " + getClass().getName() + ".getSubNodes(nodeKey:'" + ((nodeKey==null) ? "null" : nodeKey) + "'\t        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Child nodes are returned through wrap(), just as getNodes returns the full set.
          return wrap(theBean.getSubNodes( nodeKey ));
        }
      else
      {
        return null;
          }
        }, null);
    checkToken();
    traceExecution( "JavaScript call: " + getClass().getName() + ".getSubNodes() returns '" + retval + "'" );
    return retval;
  }

  /** 
  * Method to expand a node in the tree structure 
  * @param _nodeKey String
  */

  public void expandNode( Object ... _params )
  {
    // Actions take the node key from position 0 and return nothing.
    String nodeKey = _getParameterAsString(_params, 0);
    traceExecution( "JavaScript call: " + getClass().getName() + ".expandNode(nodeKey:'" + ((nodeKey==null) ? "null" : nodeKey) + "'\t        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    // The action lambdas always return null. For a non-GuiShell object nothing is done, but the
    // token is still checked afterward.
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Calls the bean directly, with no Personas delegate and no flavor augment involved.
          theBean.expandNode( nodeKey );
        }
      return null;
        }, null);
    checkToken();
  }

  /** 
  * Method to collapses a node in the tree structure 
  * @param _nodeKey String
  */

  public void collapseNode( Object ... _params )
  {
    // Same structure as expandNode, with collapse as the bean call.
    String nodeKey = _getParameterAsString(_params, 0);
    traceExecution( "JavaScript call: " + getClass().getName() + ".collapseNode(nodeKey:'" + ((nodeKey==null) ? "null" : nodeKey) + "'\t        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Passes the key to the bean unchanged.
          theBean.collapseNode( nodeKey );
        }
      return null;
        }, null);
    checkToken();
  }

  /** 
  * Method to double click on a node 
  * @param _nodeKey String
  */

  public void doubleClickNode( Object ... _params )
  {
    // Single-argument action on the node key.
    String nodeKey = _getParameterAsString(_params, 0);
    traceExecution( "JavaScript call: " + getClass().getName() + ".doubleClickNode(nodeKey:'" + ((nodeKey==null) ? "null" : nodeKey) + "'\t        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Uses the bean's Personas-specific double-click entry point rather than a plain
          // doubleClickNode.
          theBean.doubleClickNodePersonas( nodeKey );
        }
      return null;
        }, null);
    checkToken();
  }

  /** 
  * Method to double click on item in a node 
  * @param _nodeKey String
  * @param _itemName String
  */

  public void doubleClickItem( Object ... _params )
  {
    // Node key first, item name second.
    String nodeKey = _getParameterAsString(_params, 0);
    String itemName = _getParameterAsString(_params, 1);
    traceExecution( "JavaScript call: " + getClass().getName() + ".doubleClickItem(nodeKey:'" + ((nodeKey==null) ? "null" : nodeKey) + "'\titemName:'" + ((itemName==null) ? "null" : itemName) + "'\t        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Routed to the Personas-specific item double-click on the bean.
          theBean.doubleClickItemPersonas( nodeKey, itemName );
        }
      return null;
        }, null);
    checkToken();
  }

  /** 
  * Method to click a link-item by clicking on the item 
  * @param _nodeKey String
  * @param _itemName String
  */

  public void clickLink( Object ... _params )
  {
    // The link is identified by its node key and item name.
    String nodeKey = _getParameterAsString(_params, 0);
    String itemName = _getParameterAsString(_params, 1);
    traceExecution( "JavaScript call: " + getClass().getName() + ".clickLink(nodeKey:'" + ((nodeKey==null) ? "null" : nodeKey) + "'\titemName:'" + ((itemName==null) ? "null" : itemName) + "'\t        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Uses the Personas variant of the bean's link click.
          theBean.clickLinkPersonas( nodeKey, itemName );
        }
      return null;
        }, null);
    checkToken();
  }

  /** 
  * Method to select a node in the tree structure 
  * @param _nodeKey String
  */

  public void selectNode( Object ... _params )
  {
    // Reads the node key from position 0.
    String nodeKey = _getParameterAsString(_params, 0);
    traceExecution( "JavaScript call: " + getClass().getName() + ".selectNode(nodeKey:'" + ((nodeKey==null) ? "null" : nodeKey) + "'\t        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Selects through the bean directly. Unlike setSelectedNode, this neither creates a
          // delegate nor records a flavor augment.
          theBean.selectNode( nodeKey );
        }
      return null;
        }, null);
    checkToken();
  }

  /** 
  * Method for setting a new value for a checkbox 
  * @param _nodeKey String
  * @param _itemName String
  * @param _checked boolean
  */

  public void changeCheckbox( Object ... _params )
  {
    // Position 0 is the node key, position 1 the item name, and position 2 the new state.
    String nodeKey = _getParameterAsString(_params, 0);
    String itemName = _getParameterAsString(_params, 1);
    // The state is read as a primitive boolean through the inherited helper. The trace below
    // prints it as true or false.
    boolean checked = _getParameterAsboolean(_params, 2);
    traceExecution( "JavaScript call: " + getClass().getName() + ".changeCheckbox(nodeKey:'" + ((nodeKey==null) ? "null" : nodeKey) + "'\titemName:'" + ((itemName==null) ? "null" : itemName) + "'\tchecked:'" + checked + "'\t        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Uses the bean's Personas variant to change the checkbox.
          theBean.changeCheckboxPersonas( nodeKey, itemName, checked );
        }
      return null;
        }, null);
    checkToken();
  }

  /** 
  * Method to press a button 
  * @param _nodeKey String
  * @param _itemName String
  */

  public void pressButton( Object ... _params )
  {
    // Node key and item name identify the button.
    String nodeKey = _getParameterAsString(_params, 0);
    String itemName = _getParameterAsString(_params, 1);
    traceExecution( "JavaScript call: " + getClass().getName() + ".pressButton(nodeKey:'" + ((nodeKey==null) ? "null" : nodeKey) + "'\titemName:'" + ((itemName==null) ? "null" : itemName) + "'\t        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Routed to the bean's Personas-specific button press.
          theBean.pressButtonPersonas( nodeKey, itemName );
        }
      return null;
        }, null);
    checkToken();
  }

  /** 
  * Method for selecting an item of a node
  * @param _nodeKey String
  * @param _itemName String
  */

  public void selectItem( Object ... _params )
  {
    // Node key first, item name second.
    String nodeKey = _getParameterAsString(_params, 0);
    String itemName = _getParameterAsString(_params, 1);
    traceExecution( "JavaScript call: " + getClass().getName() + ".selectItem(nodeKey:'" + ((nodeKey==null) ? "null" : nodeKey) + "'\titemName:'" + ((itemName==null) ? "null" : itemName) + "'\t        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Calls the bean's plain selectItem, with no Personas variant.
          theBean.selectItem( nodeKey, itemName );
        }
      return null;
        }, null);
    checkToken();
  }

  /** 
  * Method for removing all selections in a tree 
  */

  public void unselectAll(  )
  {
    // Takes no script arguments.
    traceExecution( "JavaScript call: " + getClass().getName() + ".unselectAll(        ) started" );
    checkToken();
    if(mScriptObject==null)
    {
      throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
        if(mScriptObject instanceof GuiShell) {
          GuiShell comp = (GuiShell)mScriptObject;
          SapTree theBean = (SapTree)comp.getObject();
          // Clears the selection on the bean; a non-GuiShell object is left untouched.
          theBean.unselectAll(  );
        }
      return null;
        }, null);
    checkToken();
  }

  /** 
  * Property getter for all properties belonging to PersonasGuiTree
  * @param name String
  * @return String
  */
  @Override
  protected String _getProperty( String name )
    throws PersonasIllegalAccess,
      PersonasInvalidArgument
    {
    // Maps a property name to its text form. A switch on a String matches with equals, so names
    // are case sensitive, and a null name throws NullPointerException before any case is tried.
    switch(name)
    {
        case "backgroundColor":
        {
          // Background color comes from an inherited getter; null stays null instead of becoming
          // the text null.
          Object _backgroundColor = getBackgroundColor();
          return _backgroundColor != null ? _backgroundColor.toString() : null;
        }
        case "clickable":
        {
          // Boolean properties are returned as the words true or false.
          return isClickable() ? "true" : "false";
        }
        case "columnNames":
        {
          // Collection-valued properties cannot be expressed as a single string, so they are
          // rejected as an invalid argument rather than an access error.
          throw new PersonasInvalidArgument("getProperty(): The property 'columnNames' has a return type of 'GuiCollection' which is not supported by the getProperty function.");
        }
        case "contextMenuVisible":
        {
          // contextMenuVisible, customStyle and the four event names are not readable. They fail
          // with PersonasIllegalAccess, while the same names also refuse writes in _setProperty.
          throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
        }
        case "customStyle":
        {
          throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
        }
        case "height":
        {
          // Integer properties use String.valueOf. A height of 250 becomes "250", and a
          // non-GuiShell object gives "-1".
          return String.valueOf(getHeight());
        }
        case "highlighted":
        {
          return isHighlighted() ? "true" : "false";
        }
        case "id":
        {
          return getId();
        }
        case "left":
        {
          return String.valueOf(getLeft());
        }
        case "onCollapseNode":
        {
          throw new PersonasIllegalAccess("getProperty(): The property 'onCollapseNode' is NOT Readable property.");
        }
        case "onDoubleClick":
        {
          throw new PersonasIllegalAccess("getProperty(): The property 'onDoubleClick' is NOT Readable property.");
        }
        case "onExpandNode":
        {
          throw new PersonasIllegalAccess("getProperty(): The property 'onExpandNode' is NOT Readable property.");
        }
        case "onSelectionChange":
        {
          throw new PersonasIllegalAccess("getProperty(): The property 'onSelectionChange' is NOT Readable property.");
        }
        case "parent":
        {
          // parent is refused because it is a component, not a string-convertible value. parentID
          // below gives its id text instead.
          throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
        }
        case "parentID":
        {
          return getParentID();
        }
        case "selectedNode":
        {
          return getSelectedNode();
        }
        case "shellId":
        {
          // shellId is converted with String.valueOf, so a null id would come back as the text
          // null.
          return String.valueOf(getShellId());
        }
        case "tooltip":
        {
          return getTooltip();
        }
        case "top":
        {
          // Goes through getTop, so the token checks and the privileged read all apply here too.
          return String.valueOf(getTop());
        }
        case "topNode":
        {
          return getTopNode();
        }
        case "type":
        {
          return getType();
        }
        case "visible":
        {
          // visible is readable here but refused by _setProperty.
          return isVisible() ? "true" : "false";
        }
        case "width":
        {
          return String.valueOf(getWidth());
        }
        default:
        {
          // Names not listed above are passed to the superclass, which decides whether they exist.
          return super._getProperty( name );
        }
    }
  }

  /** 
  * Property setter for all properties belonging to PersonasGuiTree
  * @param name String
  * @param value Object
  */
  @Override
  protected void _setProperty( String name, Object value )
    throws PersonasInvalidArgument,
      PersonasIllegalAccess
    {
    // Maps a property name and value onto the matching setter. Values are converted from their
    // string form, and names that are not writable fail with PersonasIllegalAccess.
    switch(name)
    {
        case "backgroundColor":
        {
          // Any value is turned into text with toString(); a null value passes as null.
          setBackgroundColor(value != null ? value.toString() : null);
          return;
        }
        case "clickable":
        {
          // Readable but not writable names all land in cases like this one and throw without
          // touching the component.
          throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
        }
        case "columnNames":
        {
          throw new PersonasIllegalAccess("setProperty(): The property 'columnNames' is Read-Only property.");
        }
        case "contextMenuVisible":
        {
          throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
        }
        case "customStyle":
        {
          throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
        }
        case "height":
        {
          // Numeric values are trimmed before parsing. For example, " 250 " becomes 250 and
          // reaches setHeight(250), while "abc" makes Integer.valueOf throw NumberFormatException.
          setHeight((value != null ? Integer.valueOf(value.toString().trim()) : null));
          return;
        }
        case "highlighted":
        {
          // Boolean.valueOf ignores case and accepts only true. "TRUE" gives true, while "yes" or
          // "1" give false.
          setHighlighted((value != null ? Boolean.valueOf(value.toString()) : null));
          return;
        }
        case "id":
        {
          throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
        }
        case "left":
        {
          // Same trim-and-parse rule as height, e.g. "15" becomes setLeft(15).
          setLeft((value != null ? Integer.valueOf(value.toString().trim()) : null));
          return;
        }
        case "onCollapseNode":
        {
          throw new PersonasIllegalAccess("setProperty(): The property 'onCollapseNode' is Read-Only property.");
        }
        case "onDoubleClick":
        {
          throw new PersonasIllegalAccess("setProperty(): The property 'onDoubleClick' is Read-Only property.");
        }
        case "onExpandNode":
        {
          throw new PersonasIllegalAccess("setProperty(): The property 'onExpandNode' is Read-Only property.");
        }
        case "onSelectionChange":
        {
          throw new PersonasIllegalAccess("setProperty(): The property 'onSelectionChange' is Read-Only property.");
        }
        case "parent":
        {
          throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
        }
        case "parentID":
        {
          throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
        }
        case "selectedNode":
        {
          // The node key is passed as text, so setSelectedNode records it as a flavor augment.
          setSelectedNode(value != null ? value.toString() : null);
          return;
        }
        case "shellId":
        {
          throw new PersonasIllegalAccess("setProperty(): The property 'shellId' is Read-Only property.");
        }
        case "tooltip":
        {
          // The value's toString() becomes the tooltip, e.g. a number 5 becomes the text 5.
          setTooltip(value != null ? value.toString() : null);
          return;
        }
        case "top":
        {
          // Parsed like the other position properties before reaching setTop.
          setTop((value != null ? Integer.valueOf(value.toString().trim()) : null));
          return;
        }
        case "topNode":
        {
          // Passed as text to setTopNode, which records it through the shell's delegate.
          setTopNode(value != null ? value.toString() : null);
          return;
        }
        case "type":
        {
          throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
        }
        case "visible":
        {
          throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
        }
        case "width":
        {
          // Parsed like the other size properties, e.g. "300" becomes setWidth(300).
          setWidth((value != null ? Integer.valueOf(value.toString().trim()) : null));
          return;
        }
        default:
        {
          // Unknown names go to the superclass, which decides whether they are valid.
          super._setProperty( name, value );
          return;
        }
    }
  }

}
