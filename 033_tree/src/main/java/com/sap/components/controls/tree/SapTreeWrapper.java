/*
 * Exposes a tree bean to scripting callers by forwarding each public call, through reflection, to
 * the SapTree object that the script object's getObject method returns. Every instance method
 * apart from the constructor follows the same sequence. It traces the start, runs the inherited
 * token check, rejects a null mScriptObject, looks up and invokes getObject, casts the result to
 * SapTree and calls the bean method of the same name. Getters trace their result again on the way
 * out; those returning Object first pass it through the inherited wrap, and setColumnOrder unwraps
 * a wrapper argument before use. Any exception in the reflective call or the bean call is rethrown
 * as a RuntimeException naming the method and its arguments, and the class keeps no state of its
 * own, so each call fetches the bean afresh.
 */
package com.sap.components.controls.tree;

import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.base.GuiScriptWrapper;
import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

/**
 * Wrapper Class for Tree
 */
public class SapTreeWrapper extends GuiBeanWrapper
{

  /**
   * Both arguments go to GuiBeanWrapper unchanged. The mScriptObject field that every method below
   * reads is inherited, and nothing in this class ever assigns it.
   */
  public SapTreeWrapper(Object scriptObject, Object parent)
  {
    super(scriptObject, parent);
  }
  
  /**
   * Static, so it can be asked without an instance; it reads no state and returns the same fixed
   * subtype text on every call.
   */
  public static String getBeanSubtype()
  {
    return "Tree";
  }

  /**
   * Gets the selectedNode
   */
  public String getSelectedNode()
  {
    // Trace calls pass the method's own name first and null second. Getters log "started" here and
    // "ended with" plus the result later, so a start line with no matching end line marks a call
    // that threw.
    this.traceExecution("getSelectedNode", null, "started");
    // The inherited token check runs before the null test and before any reflection, so it applies
    // even when the script object has already gone to null.
    this.checkToken();
    // The explicit null test gives a distinct "no longer valid" message naming the concrete class.
    // Without it, the getClass call inside the try would raise a NullPointerException that the
    // catch would report only as a generic call failure.
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    // The empty default is never what the method returns, because the try either assigns the
    // bean's result or the catch throws.
    String retval = "";
    try
    {
      // getMethod finds only a public method named getObject that takes no parameters. The lookup
      // is repeated on every call and nothing is cached between calls, so a missing method fails
      // here with NoSuchMethodException.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // invoke passes no arguments. If getObject returns something other than a SapTree, the cast
      // throws ClassCastException; if it returns null, the cast succeeds and the method call
      // throws NullPointerException; both land in the catch below.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getSelectedNode( );
    }
    catch(Exception e)
    {
      // Every exception from the try becomes an unchecked RuntimeException whose text is the call
      // signature, a newline and e.toString(). That covers NoSuchMethodException,
      // IllegalAccessException and the InvocationTargetException that reflection uses to carry
      // errors thrown by the bean. The original exception is not attached as a cause; only its
      // string form survives.
      throw new RuntimeException(
        "can't call method: getSelectedNode();\n"+e.toString());
    }
    // The end trace concatenates the result, so a null String from the bean is logged as "ended
    // with null" and returned to the caller as null.
    this.traceExecution("getSelectedNode", null, "ended with "+retval);
    return retval;
  }
  
  /**
   * Sets the selectedNode
   */
  public void setSelectedNode(String _selectedNode)
  {
    // Setters and actions trace only the start and have no end trace, so a normal return without
    // an exception is the only sign of success.
    this.traceExecution("setSelectedNode", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // The new value is handed straight to the bean and this wrapper stores nothing. A later
      // getSelectedNode therefore reads it back from the bean through a fresh reflective lookup,
      // not from here.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).setSelectedNode(_selectedNode);
    }
    catch(Exception e)
    {
      // The argument is wrapped in quotes in the message. A null key shows as
      // setSelectedNode("null"), which looks the same as the literal text null.
      throw new RuntimeException(
        "can't call method: setSelectedNode(\""+_selectedNode+"\");\n"+e.toString());
    }
  }
  
  /**
   * Gets the topNode
   */
  public String getTopNode()
  {
    this.traceExecution("getTopNode", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The bean's value is returned as is, with no wrap step, unlike the Object-typed getters
      // further down.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getTopNode( );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getTopNode();\n"+e.toString());
    }
    this.traceExecution("getTopNode", null, "ended with "+retval);
    return retval;
  }
  
  /**
   * Sets the topNode
   */
  public void setTopNode(String _topNode)
  {
    this.traceExecution("setTopNode", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // setTopNode and getTopNode each look up getObject on their own, so a set followed by a read
      // reaches the bean twice by reflection with no lookup shared between them.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).setTopNode(_topNode);
    }
    catch(Exception e)
    {
      // For a _topNode of "T1", the first message line reads setTopNode("T1"); and the exception
      // text follows on the next line.
      throw new RuntimeException(
        "can't call method: setTopNode(\""+_topNode+"\");\n"+e.toString());
    }
  }
  
  /**
   * Gets the hierarchyHeaderWidth
   */
  public int getHierarchyHeaderWidth()
  {
    this.traceExecution("getHierarchyHeaderWidth", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    // The zero default is never returned, because the catch throws. A 0 seen by callers therefore
    // comes from the bean itself, not from a failed call.
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Only getObject goes through reflection. The bean's method is called directly, so its
      // primitive int result needs no boxing or unboxing here.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getHierarchyHeaderWidth( );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getHierarchyHeaderWidth();\n"+e.toString());
    }
    // An int result is logged in decimal; a width of 150 produces the trace text "ended with 150".
    this.traceExecution("getHierarchyHeaderWidth", null, "ended with "+retval);
    return retval;
  }
  
  /**
   * Sets the hierarchyHeaderWidth
   */
  public void setHierarchyHeaderWidth(int _hierarchyHeaderWidth)
  {
    this.traceExecution("setHierarchyHeaderWidth", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // The int argument reaches the bean unchanged. No range or sign check is made here, so zero
      // or negative widths are left to the bean to accept or reject.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).setHierarchyHeaderWidth(_hierarchyHeaderWidth);
    }
    catch(Exception e)
    {
      // The int is placed in quotes like a string, so a width of 200 yields the message line
      // setHierarchyHeaderWidth("200");.
      throw new RuntimeException(
        "can't call method: setHierarchyHeaderWidth(\""+_hierarchyHeaderWidth+"\");\n"+e.toString());
    }
  }
  
  /**
   * Gets the columnOrder
   */
  public Object getColumnOrder()
  {
    this.traceExecution("getColumnOrder", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    // Object getters start from null and, like the others, return only the value computed inside
    // the try.
    Object retval = null;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The bean's column order goes through the inherited wrap before it is returned, so callers
      // receive wrap's result rather than the bean's raw object. Because wrap is called inside the
      // try, an exception from it is reported as a failure of getColumnOrder.
      retval = wrap( ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getColumnOrder( ) );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getColumnOrder();\n"+e.toString());
    }
    // The trace uses the string form of the wrapped value, not of the raw object the bean
    // returned.
    this.traceExecution("getColumnOrder", null, "ended with "+retval);
    return retval;
  }
  
  /**
   * Sets the columnOrder
   */
  public void setColumnOrder(Object _columnOrder)
  {
    this.traceExecution("setColumnOrder", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    // _columnOrder keeps the argument exactly as passed, for the error message, while columnOrder
    // holds the value that is actually sent to the bean.
    Object columnOrder = _columnOrder;
    // Only GuiScriptWrapper arguments are unwrapped. Anything else, including null, passes on
    // unchanged, so the setter accepts either a wrapper or a raw value.
    if (_columnOrder instanceof GuiScriptWrapper)
    {
      // unwrap is called on the argument and is given that same object as its parameter; its
      // result replaces the value to be sent.
      columnOrder = ((GuiScriptWrapper)_columnOrder).unwrap((GuiScriptWrapper)_columnOrder);
    }
    try
    {
      // The cast to GuiCollectionI happens inside the try. A value that is not a GuiCollectionI
      // after unwrapping fails with ClassCastException and is reported as a call failure. A null
      // argument passes the cast and reaches the bean as null.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).setColumnOrder((GuiCollectionI)columnOrder);
    }
    catch(Exception e)
    {
      // The message shows the argument as passed in, before unwrapping, through its string form.
      throw new RuntimeException(
        "can't call method: setColumnOrder(\""+_columnOrder+"\");\n"+e.toString());
    }
  }
  
  /**
   * Expands the Node identified by key
   */
  public void expandNode(String nodeKey)
  {
    this.traceExecution("expandNode", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // The key is forwarded untouched. Whether an unknown key or a leaf node is accepted is up to
      // the bean, and any exception it throws surfaces here as a RuntimeException.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).expandNode(nodeKey);
    }
    catch(Exception e)
    {
      // A failing call with key "K7" produces the message line expandNode("K7"); and then the
      // exception text.
      throw new RuntimeException(
        "can't call method: expandNode(\""+nodeKey+"\");\n"+e.toString());
    }
  }


   /**
   * Collapse the Node identified by key
   */
  public void collapseNode(String nodeKey)
  {
    this.traceExecution("collapseNode", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // Collapsing is its own bean call. The wrapper keeps no record of which nodes are open;
      // isFolderExpanded asks the bean for that state.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).collapseNode(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: collapseNode(\""+nodeKey+"\");\n"+e.toString());
    }
  }
  
  /**
   * Selects the Node identified by key
   */
  public void selectNode(String nodeKey)
  {
    this.traceExecution("selectNode", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // The selection change happens only in the bean. getSelectedNode, getSelectedNodes and
      // selectedItemNode query the bean again, each with its own reflective lookup.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).selectNode(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: selectNode(\""+nodeKey+"\");\n"+e.toString());
    }
  }

  
  /**
   * Selects the Item on the node identified by key
   */
  public void selectItem(String nodeKey, String itemName)
  {
    this.traceExecution("selectItem", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // Both arguments go to the bean in the order nodeKey, itemName. Both are Strings, so passing
      // them the other way round would still compile and would only show up at run time.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).selectItem(nodeKey, itemName);
    }
    catch(Exception e)
    {
      // Two-argument messages quote each value and separate them with a comma and space, for
      // example selectItem("N1", "I2");.
      throw new RuntimeException(
        "can't call method: selectItem(\""+nodeKey+"\", \""+itemName+"\");\n"+e.toString());
    }
  }
  
  
  /**
   * Unselects the Node identified by key
   */
  public void unselectNode(String nodeKey)
  {
    this.traceExecution("unselectNode", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // The key is forwarded as given; no check is made here that the node is currently selected.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).unselectNode(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: unselectNode(\""+nodeKey+"\");\n"+e.toString());
    }
  }

  
  /**
   * unselectes all previously selected nodes
   */
  public void unselectAll()
  {
    this.traceExecution("unselectAll", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // With no arguments, the bean call and the error message both have empty parentheses, in the
      // same form as the getter messages.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).unselectAll( );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: unselectAll();\n"+e.toString());
    }
  }

  
  /**
   * Click the Button identified by key and column
   */
  public void pressButton(String nodeKey, String columnName)
  {
    this.traceExecution("pressButton", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // nodeKey and columnName together address one item. The wrapper looks up neither of them and
      // leaves all validation to the bean.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).pressButton(nodeKey, columnName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: pressButton(\""+nodeKey+"\", \""+columnName+"\");\n"+e.toString());
    }
  }
  
  
  /**
   * Presses the given key
   */
  public void pressKey(String key)
  {
    this.traceExecution("pressKey", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // The key text is passed on without parsing; which values are accepted is decided by the
      // bean, not checked here.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).pressKey(key);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: pressKey(\""+key+"\");\n"+e.toString());
    }
  }

  
  
  /**
   * Presses the given header
  */
  public void pressHeader(String id)
  {
    this.traceExecution("pressHeader", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // The parameter is named id, while the other header calls take a column name. Nothing in
      // this class converts between the two; the value is forwarded exactly as received.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).pressHeader(id);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: pressHeader(\""+id+"\");\n"+e.toString());
    }
  }

  /**
   * Double Click at the Node identified by key
   */
  public void doubleClickNode(String nodeKey)
  {
    this.traceExecution("doubleClickNode", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // A double click is a single bean call of its own, not two selectNode calls, and this
      // wrapper changes no selection beforehand.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).doubleClickNode(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: doubleClickNode(\""+nodeKey+"\");\n"+e.toString());
    }
  }
  
  
  /**
   * Double Click at the Item identified by key and column
   */
  public void doubleClickItem(String nodeKey, String columnName)
  {
    this.traceExecution("doubleClickItem", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // Uses the same node-and-column addressing as pressButton and clickLink; both values are
      // forwarded unchanged.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).doubleClickItem(nodeKey, columnName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: doubleClickItem(\""+nodeKey+"\", \""+columnName+"\");\n"+e.toString());
    }
  }

  
  
  /**
   * Clicks the Item identified by key and column
   */
  public void clickLink(String nodeKey, String columnName)
  {
    this.traceExecution("clickLink", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // The bean decides what happens when the addressed item is not a link. This wrapper adds
      // nothing beyond the forwarding and the error text.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).clickLink(nodeKey, columnName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: clickLink(\""+nodeKey+"\", \""+columnName+"\");\n"+e.toString());
    }
  }

  
  
  /**
   * Invoke the context menu of the whole tree (scroll bars, ...)
   */
  public void defaultContextMenu()
  {
    this.traceExecution("defaultContextMenu", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // No node or column is given, so the bean receives no arguments and the error message shows
      // an empty argument list.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).defaultContextMenu( );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: defaultContextMenu();\n"+e.toString());
    }
  }

  
  
  /**
   * Invoke the context menu of the specified node
   */
  public void nodeContextMenu(String nodeKey)
  {
    this.traceExecution("nodeContextMenu", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // Of the context-menu calls here, this one addresses a node by key alone.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).nodeContextMenu(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: nodeContextMenu(\""+nodeKey+"\");\n"+e.toString());
    }
  }

  
  
  /**
   * Invoke the context menu of the specified node and column
   */
  public void itemContextMenu(String nodeKey, String columnName)
  {
    this.traceExecution("itemContextMenu", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // This context-menu call addresses one item by node key and column name, in that order.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).itemContextMenu(nodeKey, columnName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: itemContextMenu(\""+nodeKey+"\", \""+columnName+"\");\n"+e.toString());
    }
  }

  
  
  /**
   * Invoke the context menu of the specified column
   */
  public void headerContextMenu(String columnName)
  {
    this.traceExecution("headerContextMenu", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // This context-menu call addresses a column header by name only, with no node key.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).headerContextMenu(columnName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: headerContextMenu(\""+columnName+"\");\n"+e.toString());
    }
  }

  
  
  /**
   * Changes the checkbox state of given node and item.
   */
  public void changeCheckbox(String nodeKey, String itemName, boolean status)
  {
    this.traceExecution("changeCheckbox", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // The boolean status is forwarded as is. setCheckBoxState further down takes an int state
      // instead; each maps to a different bean method.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).changeCheckbox(nodeKey, itemName, status);
    }
    catch(Exception e)
    {
      // The boolean is quoted in the message, so status false gives the line changeCheckbox("N1",
      // "I2", "false");.
      throw new RuntimeException(
        "can't call method: changeCheckbox(\""+nodeKey+"\", \""+itemName+"\", \""+status+"\");\n"+e.toString());
    }
  }

  
  
  /**
   * Selects the column header identified by columnName.
   */
  public void selectColumn(String columnName)
  {
    this.traceExecution("selectColumn", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // The column is named by its String; no index lookup through getColumnIndexFromName happens
      // here.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).selectColumn(columnName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: selectColumn(\""+columnName+"\");\n"+e.toString());
    }
  }

  
  
  /**
   * Sets the width of the given column.
   */
  public void setColumnWidth(String columnName, int width)
  {
    this.traceExecution("setColumnWidth", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // The width is not checked here; zero or negative values go straight to the bean.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).setColumnWidth(columnName, width);
    }
    catch(Exception e)
    {
      // For column "C1" and width 80, the message line reads setColumnWidth("C1", "80");, with the
      // int quoted like the name.
      throw new RuntimeException(
        "can't call method: setColumnWidth(\""+columnName+"\", \""+width+"\");\n"+e.toString());
    }
  }

  
  
  /**
   * Unselects the column header identified by columnName.
   */
  public void unselectColumn(String columnName)
  {
    this.traceExecution("unselectColumn", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // Counterpart to selectColumn, forwarded the same way, with the column name unchanged.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).unselectColumn(columnName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: unselectColumn(\""+columnName+"\");\n"+e.toString());
    }
  }

  
  
  /**
   * Scrolls the node Item to visible region
   */
  public void ensureVisibleHorizontalItem(String nodeKey, String columnName)
  {
    this.traceExecution("ensureVisibleHorizontalItem", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // Both the node key and the column name are required and are passed on unchanged; the bean
      // performs any scrolling.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).ensureVisibleHorizontalItem(nodeKey, columnName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: ensureVisibleHorizontalItem(\""+nodeKey+"\", \""+columnName+"\");\n"+e.toString());
    }
  }

  
  
  /**
   * Gets the treeType
   */
  public int getTreeType()
  {
    this.traceExecution("getTreeType", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The tree type comes back as a bare int, and this class defines no names for its values.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getTreeType( );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getTreeType();\n"+e.toString());
    }
    this.traceExecution("getTreeType", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Return the number of the subnodes.
   */
  public int getNodeChildrenCountByKey(String nodeKey)
  {
    this.traceExecution("getNodeChildrenCountByKey", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // getNodeChildrenCountByPath, and getNodeChildrenCount further down, are separate bean
      // methods. This one takes a key; the class does not convert between keys and paths itself.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNodeChildrenCountByKey(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNodeChildrenCountByKey(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getNodeChildrenCountByKey", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Return the number of the subnodes.
   */
  public int getNodeChildrenCountByPath(String nodePath)
  {
    this.traceExecution("getNodeChildrenCountByPath", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Same as the key-based count but addressed by path; the path text goes to the bean without
      // parsing.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNodeChildrenCountByPath(nodePath);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNodeChildrenCountByPath(\""+nodePath+"\");\n"+e.toString());
    }
    this.traceExecution("getNodeChildrenCountByPath", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Returns the text of the given node.
   */
  public String getNodeTextByKey(String nodeKey)
  {
    this.traceExecution("getNodeTextByKey", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The node text is returned unchanged, including null if the bean returns null, since there
      // is no null check on the result.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNodeTextByKey(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNodeTextByKey(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getNodeTextByKey", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Returns the text of the given node.
   */
  public String getNodeTextByPath(String nodePath)
  {
    this.traceExecution("getNodeTextByPath", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Path-addressed twin of getNodeTextByKey; each makes its own reflective lookup and bean
      // call.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNodeTextByPath(nodePath);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNodeTextByPath(\""+nodePath+"\");\n"+e.toString());
    }
    this.traceExecution("getNodeTextByPath", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Returns the key of the given node
   */
  public String getNodeKeyByPath(String nodePath)
  {
    this.traceExecution("getNodeKeyByPath", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Turns a path into a key, the reverse of getNodePathByKey. Chaining the two makes a round
      // trip through the bean, not through any mapping held here.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNodeKeyByPath(nodePath);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNodeKeyByPath(\""+nodePath+"\");\n"+e.toString());
    }
    this.traceExecution("getNodeKeyByPath", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Returns the path of the given node
   */
  public String getNodePathByKey(String nodeKey)
  {
    this.traceExecution("getNodePathByKey", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Turns a key into a path; the result is passed back as the bean gave it.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNodePathByKey(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNodePathByKey(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getNodePathByKey", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Returns the column with the given name.
   */
  public Object getColumnCol(String name)
  {
    this.traceExecution("getColumnCol", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    Object retval = null;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The column object goes through wrap before it is returned, as with the other Object-typed
      // results.
      retval = wrap( ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getColumnCol(name) );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getColumnCol(\""+name+"\");\n"+e.toString());
    }
    this.traceExecution("getColumnCol", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Returns the names of the columns (technical names).
   */
  public Object getColumnNames()
  {
    this.traceExecution("getColumnNames", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    Object retval = null;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The names come back through wrap, so the caller receives wrap's result, not the bean's raw
      // object.
      retval = wrap( ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getColumnNames( ) );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getColumnNames();\n"+e.toString());
    }
    this.traceExecution("getColumnNames", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Returns the headertitles of the columns.
   */
  public Object getColumnHeaders()
  {
    this.traceExecution("getColumnHeaders", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    Object retval = null;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Wrapped like getColumnNames; header titles and technical names are two separate bean
      // calls.
      retval = wrap( ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getColumnHeaders( ) );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getColumnHeaders();\n"+e.toString());
    }
    this.traceExecution("getColumnHeaders", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Gets the checkbox state of the given item
   */
  public int getCheckBoxState(String nodeKey, String itemName)
  {
    this.traceExecution("getCheckBoxState", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The state is an int here, while changeCheckbox takes a boolean. This getter pairs with
      // setCheckBoxState, which uses the same int form.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getCheckBoxState(nodeKey, itemName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getCheckBoxState(\""+nodeKey+"\", \""+itemName+"\");\n"+e.toString());
    }
    this.traceExecution("getCheckBoxState", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Return the displayed text of the given Item
   */
  public String getItemText(String nodeKey, String columnName)
  {
    this.traceExecution("getItemText", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Both arguments address one item; the text comes back as the bean supplies it, without
      // trimming or wrapping.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getItemText(nodeKey, columnName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getItemText(\""+nodeKey+"\", \""+columnName+"\");\n"+e.toString());
    }
    this.traceExecution("getItemText", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Return the type of the given Item
   */
  public int getItemType(String nodeKey, String columnName)
  {
    this.traceExecution("getItemType", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The item type is a bare int that is passed through unchanged; no names for its values are
      // defined here.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getItemType(nodeKey, columnName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getItemType(\""+nodeKey+"\", \""+columnName+"\");\n"+e.toString());
    }
    this.traceExecution("getItemType", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Retrieves the selection mode of the tree control.
   */
  public int getSelectionMode()
  {
    this.traceExecution("getSelectionMode", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Takes no arguments, and its int result is returned as the bean reports it.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getSelectionMode( );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getSelectionMode();\n"+e.toString());
    }
    this.traceExecution("getSelectionMode", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Return the parent of the given node
   */
  public String getParent(String nodeKey)
  {
    this.traceExecution("getParent", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Returns the parent's key as a String. Whatever the bean returns for a node with no parent,
      // including null, is passed through unchanged.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getParent(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getParent(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getParent", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Return the collection of the nodes only
   */
  public Object getNodesCol()
  {
    this.traceExecution("getNodesCol", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    Object retval = null;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The node collection is wrapped before it is returned, and its string form appears in the
      // end trace.
      retval = wrap( ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNodesCol( ) );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNodesCol();\n"+e.toString());
    }
    this.traceExecution("getNodesCol", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Return the collection of the subnodes
   */
  public Object getSubNodesCol(String nodeKey)
  {
    this.traceExecution("getSubNodesCol", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    Object retval = null;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Like getNodesCol but limited to one node's children, which are addressed by key; the
      // result is wrapped as well.
      retval = wrap( ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getSubNodesCol(nodeKey) );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getSubNodesCol(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getSubNodesCol", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Return the number of the subnodes
   */
  public int getNodeChildrenCount(String nodeKey)
  {
    this.traceExecution("getNodeChildrenCount", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // A third child count, addressed by key like getNodeChildrenCountByKey but reaching a
      // different bean method.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNodeChildrenCount(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNodeChildrenCount(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getNodeChildrenCount", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Get's the Technical Name of the selected Column
   */
  public String selectedItemColumn()
  {
    this.traceExecution("selectedItemColumn", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Takes no arguments, so it reads whatever item column the bean holds as selected at the
      // moment of the call.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).selectedItemColumn( );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: selectedItemColumn();\n"+e.toString());
    }
    this.traceExecution("selectedItemColumn", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Get's the selected Node
   */
  public String selectedItemNode()
  {
    this.traceExecution("selectedItemNode", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // A separate bean call from getSelectedNode; this class shares nothing between the two.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).selectedItemNode( );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: selectedItemNode();\n"+e.toString());
    }
    this.traceExecution("selectedItemNode", null, "ended with "+retval);
    return retval;
  }


  /**
   * Sets the checkbox state of the given item
   */
  public void setCheckBoxState(String nodeKey, String itemName, int newState)
  {
    this.traceExecution("setCheckBoxState", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    try
    {
      // The int state is forwarded without a range check; getCheckBoxState reads back the same int
      // form.
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      ((SapTree)getBeanMethod.invoke( mScriptObject ) ).setCheckBoxState(nodeKey, itemName, newState);
    }
    catch(Exception e)
    {
      // The message spans two source lines only because of its length. For state 1 it reads
      // setCheckBoxState("N1", "I2", "1");.
      throw new RuntimeException(
        "can't call method: setCheckBoxState(\""
          +nodeKey+"\", \""+itemName+"\", \""+newState+"\");\n"+e.toString());
    }
  }


  /**
   * Returns the column titles
   */
  public Object getColumnTitles()
  {
    this.traceExecution("getColumnTitles", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    Object retval = null;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Titles come back wrapped, like the headers and names; each is its own bean call.
      retval = wrap( ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getColumnTitles( ) );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getColumnTitles();\n"+e.toString());
    }
    this.traceExecution("getColumnTitles", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Returns whether the given item is highlighted
   */
  public int getIsHighLighted(String nodeKey, String itemName)
  {
    this.traceExecution("getIsHighLighted", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Highlighting is reported as an int, not a boolean, and is returned unchanged.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getIsHighLighted(nodeKey, itemName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getIsHighLighted(\""+nodeKey+"\", \""+itemName+"\");\n"+e.toString());
    }
    this.traceExecution("getIsHighLighted", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * returns the collection of id's of selected nodes
   */
  public Object getSelectedNodes()
  {
    this.traceExecution("getSelectedNodes", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    Object retval = null;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The selected-node collection is wrapped before it is returned; its string form is what the
      // end trace logs.
      retval = wrap( ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getSelectedNodes( ) );
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getSelectedNodes();\n"+e.toString());
    }
    this.traceExecution("getSelectedNodes", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Returns the key of the node following the given node
   */
  public String getNextNodeKey(String nodeKey)
  {
    this.traceExecution("getNextNodeKey", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Stepping forward is one bean call per node. A caller walking the tree pays one reflective
      // lookup for each step.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNextNodeKey(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNextNodeKey(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getNextNodeKey", null, "ended with "+retval);
    return retval;
  }
 

  /**
   * Returns the key of the node preceding the given node
   */
  public String getPreviousNodeKey(String nodeKey)
  {
    this.traceExecution("getPreviousNodeKey", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Stepping backward is a separate bean call; the value returned past the first node is
      // whatever the bean supplies.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getPreviousNodeKey(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getPreviousNodeKey(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getPreviousNodeKey", null, "ended with "+retval);
    return retval;
  }


   /**
   * Checks if Folder node
   */
  public boolean isFolder(String nodeKey)
  {
    this.traceExecution("isFolder", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    // Boolean getters start from false, which is never returned on failure because the catch
    // throws.
    boolean retval = false;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).isFolder(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: isFolder(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("isFolder", null, "ended with "+retval);
    return retval;
  }
 

  /**
   * Checks if Folder node expanded
   */
  public boolean isFolderExpanded(String nodeKey)
  {
    this.traceExecution("isFolderExpanded", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    boolean retval = false;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The expanded state comes from the bean at the moment of the call; this wrapper does not
      // track expandNode or collapseNode calls.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).isFolderExpanded(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: isFolderExpanded(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("isFolderExpanded", null, "ended with "+retval);
    return retval;
  }
  

   /**
   * Checks if Folder is expandable
   */
  public boolean isFolderExpandable(String nodeKey)
  {
    this.traceExecution("isFolderExpandable", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    boolean retval = false;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // A third folder query, forwarded like isFolder and isFolderExpanded, each with its own
      // lookup.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).isFolderExpandable(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: isFolderExpandable(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("isFolderExpandable", null, "ended with "+retval);
    return retval;
  }


  
  /**
   * Gets the tooltip description of a node.
   */
  public String getNodeToolTip(String nodeKey)
  {
    this.traceExecution("getNodeToolTip", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The tooltip text is returned unchanged, and the end trace logs it in full.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNodeToolTip(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNodeToolTip(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getNodeToolTip", null, "ended with "+retval);
    return retval;
  }


  
  /**
   * Gets the tooltip description of a node's item.
   */
  public String getItemToolTip(String nodeKey, String itemName)
  {
    this.traceExecution("getItemToolTip", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Item-level twin of getNodeToolTip, addressed by node key and item name.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getItemToolTip(nodeKey, itemName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getItemToolTip(\""+nodeKey+"\", \""+itemName+"\");\n"+e.toString());
    }
    this.traceExecution("getItemToolTip", null, "ended with "+retval);
    return retval;
  }

  
  /**
   * Gets the hierarchy level of the given node.
   */
  public int getHierarchyLevel(String nodeKey)
  {
    this.traceExecution("getHierarchyLevel", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The level is an int taken straight from the bean; no base or offset is applied here.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getHierarchyLevel(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getHierarchyLevel(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getHierarchyLevel", null, "ended with "+retval);
    return retval;
  }
  
  
  /**
   * Gets the number of item lines for a list node identified by key
   */
  public int getListTreeNodeItemCount(String nodeKey)
  {
    this.traceExecution("getListTreeNodeItemCount", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Returns the bean's count for the node given by key, with no adjustment.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getListTreeNodeItemCount(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getListTreeNodeItemCount(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getListTreeNodeItemCount", null, "ended with "+retval);
    return retval;
  }
  
  
  /**
   * Gets the index of the given node.
   */
  public int getNodeIndex(String nodeKey)
  {
    this.traceExecution("getNodeIndex", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The index is passed back as the bean reports it; no conversion between counting bases
      // happens here.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNodeIndex(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNodeIndex(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getNodeIndex", null, "ended with "+retval);
    return retval;
  }
  
  
  /**
   * Returns the column title for the column with the given name.
   */
  public String getColumnTitleFromName(String name)
  {
    this.traceExecution("getColumnTitleFromName", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Maps a column name to its title through the bean; getColumnTitles returns all titles at
      // once, wrapped.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getColumnTitleFromName(name);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getColumnTitleFromName(\""+name+"\");\n"+e.toString());
    }
    this.traceExecution("getColumnTitleFromName", null, "ended with "+retval);
    return retval;
  }
  
  
  /**
   * Returns the index of the column with the given name.
   */
  public int getColumnIndexFromName(String name)
  {
    this.traceExecution("getColumnIndexFromName", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The index is returned as the bean gives it. For a name the bean does not know, the result
      // is whatever the bean chooses, or a RuntimeException if it throws.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getColumnIndexFromName(name);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getColumnIndexFromName(\""+name+"\");\n"+e.toString());
    }
    this.traceExecution("getColumnIndexFromName", null, "ended with "+retval);
    return retval;
  }
  

  /**
   * Gets the ABAP image type of the given item.
   */
  public String getAbapImage(String nodeKey, String itemName)
  {
    this.traceExecution("getAbapImage", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Returns the image text for one item, addressed by node key and item name.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getAbapImage(nodeKey, itemName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getAbapImage(\""+nodeKey+"\", \""+itemName+"\");\n"+e.toString());
    }
    this.traceExecution("getAbapImage", null, "ended with "+retval);
    return retval;
  }
  
  
  /**
   * Gets the ABAP image type of the given nodes text.
   */
  public String getNodeAbapImage(String nodeKey)
  {
    this.traceExecution("getNodeAbapImage", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Node-level twin of getAbapImage, addressed by key alone.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNodeAbapImage(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNodeAbapImage(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getNodeAbapImage", null, "ended with "+retval);
    return retval;
  }
  
  
  /**
   * Gets the text color of the given nodes text.
   */
  public int getNodeTextColor(String nodeKey)
  {
    this.traceExecution("getNodeTextColor", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The colour is a bare int that is returned unchanged; no colour names are defined here.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNodeTextColor(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNodeTextColor(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getNodeTextColor", null, "ended with "+retval);
    return retval;
  }
  
  
  /**
   * Finds and returns the key of the Node identified by path.
   */
  public String findNodeKeyByPath(String path)
  {
    this.traceExecution("findNodeKeyByPath", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // A second way to turn a path into a key, alongside getNodeKeyByPath. Each goes to its own
      // bean method, and this class does not relate the two.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).findNodeKeyByPath(path);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: findNodeKeyByPath(\""+path+"\");\n"+e.toString());
    }
    this.traceExecution("findNodeKeyByPath", null, "ended with "+retval);
    return retval;
  }
  
  
  /**
   * Gets the text color of the given item
   */
  public int getItemTextColor(String nodeKey, String itemName)
  {
    this.traceExecution("getItemTextColor", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Item-level counterpart of getNodeTextColor, returning the bean's int unchanged.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getItemTextColor(nodeKey, itemName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getItemTextColor(\""+nodeKey+"\", \""+itemName+"\");\n"+e.toString());
    }
    this.traceExecution("getItemTextColor", null, "ended with "+retval);
    return retval;
  }
  
  
  /**
   * Gets headers of extra items on the given node
   */
  public String getNodeItemHeaders(String nodeKey)
  {
    this.traceExecution("getNodeItemHeaders", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Returns a single String, not a wrapped collection like getColumnHeaders.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNodeItemHeaders(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNodeItemHeaders(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getNodeItemHeaders", null, "ended with "+retval);
    return retval;
  }
  
  
  /**
   * Gets the item style of an item in the tree
   */
  public int getItemStyle(String nodeKey, String columnName)
  {
    this.traceExecution("getItemStyle", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The style is an int; getStyleDescription turns such a number into text through the bean.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getItemStyle(nodeKey, columnName);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getItemStyle(\""+nodeKey+"\", \""+columnName+"\");\n"+e.toString());
    }
    this.traceExecution("getItemStyle", null, "ended with "+retval);
    return retval;
  }
  
  
  /**
   * Gets the style of an node in the tree
   */
  public int getNodeStyle(String nodeKey)
  {
    this.traceExecution("getNodeStyle", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    int retval = 0;
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // The node style is another int, which can also be passed to getStyleDescription.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getNodeStyle(nodeKey);
    }
    catch(Exception e)
    {
      throw new RuntimeException(
        "can't call method: getNodeStyle(\""+nodeKey+"\");\n"+e.toString());
    }
    this.traceExecution("getNodeStyle", null, "ended with "+retval);
    return retval;
  }


   /**
   * Gets the stringrepresentation of the numeric style
   */
  public String getStyleDescription(int styleNr)
  {
    this.traceExecution("getStyleDescription", null, "started");
    this.checkToken();
    if( mScriptObject == null )
    {throw new RuntimeException(
      "script object "+this.getClass().getName()+" is no longer valid.");}
    String retval = "";
    try
    {
      java.lang.reflect.Method getBeanMethod =	mScriptObject.getClass().getMethod("getObject");
      // Takes a numeric style, such as a value from getItemStyle or getNodeStyle, and returns the
      // bean's text for it; nothing here validates the number.
      retval = ((SapTree)getBeanMethod.invoke( mScriptObject ) ).getStyleDescription(styleNr);
    }
    catch(Exception e)
    {
      // Style 3 gives the message line getStyleDescription("3");, with the int quoted like the
      // string arguments elsewhere.
      throw new RuntimeException(
        "can't call method: getStyleDescription(\""+styleNr+"\");\n"+e.toString());
    }
    this.traceExecution("getStyleDescription", null, "ended with "+retval);
    return retval;
  }

}
