package com.sap.jnet.graph;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetException;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
* Root class form the graph component hierarchy. <P>
*
* This class is designed for internal use only. Avoid using methods
* of this hierarchy directly.
*/
public abstract class JNetGraphComponent
{
	/** Basic type of this graph component, or <mark>null</mark> */
	protected JNetType type_;
	/** Reference to the enclosing JNet instance. */
	protected JNet jnet_ = null;
	/** logical ID, unique within one graph. */
	protected String id_;
	/** Reference to the enclosing graph of this graph component.
	* <mark>null</mark> if this is the graph itself. */
	protected JNetGraph parent_;

	/**
	 * Rules that hold for the whole class: getState starts at READY and incState moves it forward.
	 */
	protected boolean isTemporary_ = false;
	
	/**
	* May be used by plugins to temporarily keep some data for this graph
	* component.
	**/
	public Object tmp = null;
	
	/** may be used by plugins to temporarily mark a graph component. */
	public boolean t = false;

	/** Constructor. */
	public JNetGraphComponent(String id, JNetGraph parent)
	{
		id_ = id; parent_ = parent;
		// A component takes its JNet from the parent, so a root component keeps jnet_ null until
		// something sets it.
		if(parent_ != null) jnet_ = parent_.jnet_;
	}

	/** changes the ID of this gcomp. */
	public void setID(String newID)
	{
		id_ = newID;
		// The parent checks the new ID only after it has been assigned; a component with no parent
		// is never checked.
		if(parent_ != null) parent_.checkID(this);
	}

	/** Destroys this object. Default implementation does nothing. */
	public void destroy()
	{
	}

	/** returns the ID of this gcomp. */
	public String getID()
	{
		return id_;
	}

	/**
	* returns the parent of this JNetGraphComponent, i.e. the enclosing JNetGraphPic.
	* May return null if this is the root object.
	*/
	public JNetGraph getParent()
	{
		return parent_;
	}

	/**
	* Strictly for internal use. Returns the graphics object of the underlying AWT
	* component. Avoid using 'graphics' objects from application code !
	*
	* @returns the current graphics object.
	*/
	Graphics getGraphics()
	{
		// Assumes the parent is a JNetGraphPic; any other parent type throws ClassCastException.
		return (parent_ == null || ((JNetGraphPic)parent_).comp_ == null)
			? null : ((JNetGraphPic)parent_).comp_.getGraphics();
	}
	
	public boolean isTyped()
	{
		if(type_ == null || !U.isString(type_.tname)) return false;
		return true;
	}

	/**
	* @returns the type of this graph compopnent, or <mark>null</mark>.
	*/
	public JNetType getType(boolean clone)
	{
		if(!clone) return type_;
		return (type_ == null) ? null : type_.cloneType();
	}

	/**
	* Overriden to return <mark>true</mark> in those JNetNodePic sub-classes, that
	* can contain editable and formatable text.
	*/
	public boolean isEditable()
	{
		return false;
	}

	/**
	* Draws the navigation area version of this graph component. Default implementation
	* does nothing.
	*/
	public void drawInNavigationArea(Graphics g)
	{
	}
	
	/**
	* Returns the inner bounds of this QEComp graph component
	* This is the _visual_ bounds of the shape, excluding attachment points,
	* arrowheads, handles, bubbles, etc.
	*/
	public Rectangle getBounds()
	{
		return null;
	}
	
	/**
	* Returns the outer bounds of this QEComp graph component
	* This is the _complete_ bounds of the shape, including attachment points,
	* arrowheads, handles, bubbles, etc.
	*/
	public Rectangle getOuterBounds()
	{
		return getBounds();
	}

/** Container for the state constants. Opaque. */
	protected static class StateOfLife
	{
		public static final short READY = 0;
		public static final short CREATING = 1;
		public static final short WORKING = 2;
		public static final short DESTROYING = 3;
		public static final short DEAD = 4;
	};

	private short state_ = StateOfLife.READY;

	/**
	 * Always advances by exactly one step, whatever delta is passed, so each call moves to the
	 * next StateOfLife value.
	 */
	protected void incState(short delta)
	{
		state_++;
	}

	public short getState()
	{
		return  state_;
	}


	protected boolean isVisible_ = true;
	/**
	* sets the visibility of this component.
	* NOTE: hiding a component should cause a whole redraw; but no layout action
	* is performed.
	*/
	public void setVisible(boolean aFlag)
	{
		// The parent is invalidated only on a real change of visibility, which avoids redraws for
		// repeated calls.
		if(parent_ != null && isVisible_ != aFlag)
			parent_.setInvalid(9);
		isVisible_ = aFlag;
	}
	/** returns the visibility of this component. */
	public boolean isVisible()
	{
		return isVisible_;
	}

	protected boolean isEnabled_ = true;
	/** sets the enabled state of this component. */
	public void setEnabled(boolean aFlag)
	{
		isEnabled_ = aFlag;
	}
	/** returns the enabled state of this component. */
	public boolean isEnabled()
	{
		return isEnabled_;
	}

	protected boolean isHighlighted_ = false;
	/** sets the highlighting of this component. */
	public void setHighlighted(boolean aFlag)
	{
		isHighlighted_ = aFlag;
	}
	/** returns the highlighting of this component. */
	public boolean isHighlighted()
	{
		return isHighlighted_;
	}

	private boolean forceDraw_ = false;
	/** sets the forced-draw flag for this graph component. */
	public void setForceDraw(boolean aFlag)
	{
		forceDraw_ = aFlag;
	}
	/** returns the forced-draw flag for this graph component. */
	public boolean isForceDraw()
	{
		return forceDraw_;
	}

	private Hashtable ht_ = null;

	/** Puts an object associated with a key t0 this graph component. */
	public void put(String key, Object value)
	{
		// The table is created on first put, so components that never store data carry no table.
		if(ht_ == null) ht_ = new Hashtable();
		ht_.put(key, value);
	}

	/** Returns the object associated with a key from this graph component. */
	public Object get(String key)
	{
		return ((ht_ != null) ? ht_.get(key) : null);
	}
	
	protected int parseInt(String s, String key, int iDef)
	{
		// Null or empty input returns the default; only a non-numeric string raises JNetException,
		// which carries the key and the raw text.
		if(!U.isString(s)) return iDef;
		try
		{
			return Integer.parseInt(s);
		}
		catch(NumberFormatException e)
		{
			UTrace.dump(e);
			throw new JNetException(jnet_, (short) 18, key, s);
		}
		catch(Exception e)
		{
			UTrace.dump(e);
			return iDef;
		}
	}

	/**
	 * Cached after the first lookup. The unsynchronized lazy init can load twice, but it always
	 * stores the same Class.
	 */
	static Class nodeClass, edgeClass, graphComponentClass;
	public static final Class requiredObjectForCommand(int code)
	{
		switch(code)
		{
		case JNetCommand.EXTRACT:
		case JNetCommand.COLLAPSE:
		case JNetCommand.EXPAND:
		case JNetCommand.NODE_PROPS:
		case JNetCommand.NODE_REMOVE:
		case JNetCommand.NODE_SET_BOUNDS:
		case JNetCommand.NODE_SET_TARGET:
		case JNetCommand.EDGE_ADD:
		case JNetCommand.SOCKET_ADD:
		case JNetCommand.SOCKET_REMOVE:
		case JNetCommand.CENTER_NODE:
			// Command codes needing a node; DELETE and EDGE_REMOVE accept any graph component, and
			// EDGE_PROPS to EDGE_SET_TARGET need an edge.
			return (nodeClass == null) ?
				(nodeClass = classForName("com.sap.jnet.graph.JNetNode")) :
				nodeClass;
		case JNetCommand.DELETE:
		case JNetCommand.EDGE_REMOVE:
			/* nothing more specific */
			return (graphComponentClass == null) ?
				(graphComponentClass = classForName("com.sap.jnet.graph.JNetGraphComponent")) :
				graphComponentClass;
		case JNetCommand.EDGE_PROPS:
		case JNetCommand.EDGE_SET_TYPE:
		case JNetCommand.EDGE_SET_TARGET:
			return (edgeClass == null) ?
				(edgeClass = classForName("com.sap.jnet.graph.JNetEdge")) :
				edgeClass;
		default:
			return null;
		}
	}
	
	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException e)
		{
			// A missing graph class is turned into an Error instead of a checked exception, since
			// these classes belong to the same library.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
