package com.sap.jnet.layout;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.layout.y.JNetLayoutY;
import com.sap.jnet.types.JNetTypeGraph;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;

import java.awt.Color;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The JNetLayouter is an abstract class to compute the Layout of 
 * a JNet Graph.
 * It can be subclassed to calculate the layout according your individual needs.
 * For a lot of build-in layout algorithms, see JNetLayoutY.
 * In order to make a JNetLayouter ready you should:
 * <ol>
 * <li>Create the object
 * <li>setGraph(JNetGraph)
 * <li>doLayout()
 * </ol>
 */
abstract public class JNetLayouter {

	/**
	 * Index values double as keys into names, which setGraph uses to look up layout properties.
	 */
	public static final class Type  extends UNamedEnum {
		// [ UValueDescr(none) ]
		public static final int RANDOM     = 0;
		public static final int TREE       = 1;
		public static final int GENERIC_TREE    = 2;
		public static final int HIERARCHIC = 3;
		public static final int HIER_INC   = 4;
		public static final int CIRCULAR   = 5; 
		public static final int ORGANIC    = 6; 
		public static final int EDGE_ROUTER = 7;
		public static final int UML_SEQUENCE = 8;
		public static final int INNER_NODES	= 9;
		public static final int PROJECT = 10;

		/**
		 * Names are taken from the constants 0..10 above; adding a type needs a constant and a
		 * bump of the last argument.
		 */
		public static final String names[] = U.getEnumNames(com.sap.jnet.layout.JNetLayouter.Type.class, false, 10);
	
		/**
		 * Returns a negative value for an unknown name, which createLayouter treats as a class
		 * name.
		 */
		public static int indexOf(String name) {
			return indexOf(names, name, true);
		}
	}

	public static class CommonOptions {
		/** layout is made on demand. Does make sence for some Layouters only. (default: true) */
		public boolean onDemand = true;
		/** scale overall size to fit into destination graphic (default: false) */
		public boolean rescale  = false;
	}

	/** graph to be layouted */
	protected JNetGraphPic graph_ = null;
	/** a code identifying the type of layouter (set in respective constructors) */
	protected int type_ = -1;
	/** layout properties */
	protected Properties properties_ = new Properties();

	/** 
	 * returns the name of this layouter 
	 */
	abstract public String getName();
	
	/** 
	 * does the layout.
	 * The layouter should (re)initialise all edge paths.
	 */
	abstract public void doLayout();


	/**
	 * sets the graph to be layouted.
     * setGraph (re)fetches properties
	 */
	public synchronized void setGraph(JNetGraphPic graph) {
		// A null graph is accepted and leaves the current properties unchanged.
		graph_ = graph;
		if (graph_ == null) {
			return;
		}
		JNetTypeGraph type = (JNetTypeGraph)graph_.getType(false);
		// RANDOM and unset types keep their own properties instead of the type definition's.
		if (type != null && type_ > Type.RANDOM) {
			properties_ = type.getLayoutProperties(Type.names[type_]);
		}
	}
	/**
	 * returns this layouter's type
	 */
	public int getType() {
		return type_;
	}

	/**
	 * Get the value of a layout property
	 * @param propName the name of the property
	 * @return the string value as specified in the typedefinition
	 */
	public String getProperty(String propName) {
		return (String)properties_.get(propName);
	}
	
	/**
	 * Get the value of a layout property
	 * @param propName the name of the property
	 * @return the int value as specified in the typedefinition
	 */
	public int getPropertyInt(String propName) {
		return U.parseInt(properties_.getProperty(propName), 0);
	}
	
	/**
	 * Get the value of a layout property
	 * @param propName the name of the property
	 * @return the boolean value as specified in the typedefinition
	 */
	public boolean getPropertyBoolean(String propName) {
		return U.parseBoolean(properties_.getProperty(propName), false);
	}

	/**
	 * Set the value of a layout property (override props from .net)
	 * @param propName the name of the property
	 * @param value the string value according to the property invSig
	 */
	public void setProperty(String propName, String value) {
		properties_.put(propName, value);
	}
	
	/**
	 * returns a panel to allow to set layout options
	 */
	public JPanel getOptionsPanel(JNet net) {
		JPanel pnl = new JPanel();
		pnl.setBorder(new EmptyBorder(20,20,20,20));
		JLabel lbl = new JLabel(net.getText("JNetLayouter", "DEFAULT_OPTIONS"));
		lbl.setForeground(new Color(0x30,0x30,0x30));
		pnl.add(lbl);
		return pnl;
	}
	/**
	 * sets the options from a formerly uaquired options panel
	 */
	public void setOptionsFromPanel(JPanel pnl) {
	}
	/** 
	 *  writes the layouter's data to the standard output 
	 */
	public abstract void dump();
	
	/**
	 * creates the Layouter specified by classifier.
	 * If type is negative, 'classifier' is taken as a class name
	 * @see Type
	 */
	public static final JNetLayouter createLayouter(JNet theJNet, String classifier) {
		// Known type names map to built-in layouters; other names fall through to a class lookup.
		int type = Type.indexOf(classifier);
		byClassName: {
			switch (type) {
				case Type.RANDOM:
					return new JNetLayoutRandom();
				case Type.TREE : 
					return new JNetLayoutTree();
				case Type.GENERIC_TREE :
				case Type.HIERARCHIC :
				case Type.HIER_INC :
				case Type.CIRCULAR :
				case Type.ORGANIC :
				case Type.EDGE_ROUTER :
					// VM errors and ThreadDeath are rethrown after reporting; any other failure
					// falls through to the alternative class below.
					try {
						return new JNetLayoutY(type);
					} catch (VirtualMachineError vme) {
						theJNet.handleException(vme);
						throw vme;
					} catch (ThreadDeath t) {
						theJNet.handleException(t);
						throw t;
					} catch (Throwable t) {
						theJNet.handleException(t);
						break;
					}
				// Has no layouter of its own here and goes straight to the alternative class.
				case Type.UML_SEQUENCE:
					break;
				case Type.INNER_NODES :
					return new JNetLayoutInnerNodes();
				case Type.PROJECT: 
					return new JNetLayoutProject();
				default:
					// Leaves the labelled block to skip the alternative class and treat classifier
					// as a class name.
					break byClassName;
			}
			// also reached when JNetLayoutY could not be created
			try {
				// If this also fails, the error is reported and classifier is then tried as a
				// class name.
				return (JNetLayouter)Class.forName("com.sap.jnet.layout.y.JNetLayoutYSD").newInstance();
			} catch (VirtualMachineError vme) {
				theJNet.handleException(vme);
				throw vme;
			} catch (ThreadDeath t) {
				theJNet.handleException(t);
				throw t;
			} catch (Throwable t) {
				theJNet.handleException(t);
			}
		}
		// fall back to taking 'classifier' as a class name
		try {
			// Needs a public no-argument constructor; a class that is not a JNetLayouter gives
			// null.
			Object layouter = Class.forName(classifier).newInstance();
			try {
				return (JNetLayouter)layouter;
			} catch (ClassCastException cc) {
				UTrace.dump(cc);
				UTrace.out.println("*** Custom Layouter Error: "+classifier+" (does not extend "+JNetLayouter.class.getName()+")");
				return null;				
			}
		} catch (InstantiationException ie) {
			UTrace.dump(ie);
			return null;
		} catch (ClassNotFoundException cnf) {
			UTrace.dump(cnf);
			return null;
		} catch (IllegalAccessException ia) {
			UTrace.dump(ia);
			return null;
		} catch (ClassFormatError cf) {
			UTrace.dump(cf);
			return null;
		} catch (VirtualMachineError vme) {
			theJNet.handleException(vme);
			throw vme;
		} catch (ThreadDeath t) {
			theJNet.handleException(t);
			throw t;
		} catch (Throwable t) {
			theJNet.handleException(t);
			return null;
		}
	}

	/**
	 * Only nodes and edges carry hints; anything else yields null.
	 */
	protected static String getLayoutHint(JNetGraphComponent comp, String prefix, String hint) {
		if (comp instanceof JNetNodePic) {
			JNetNodePic	node 	= (JNetNodePic)comp;
			return node.getLayoutHint(prefix, hint);
		} else if (comp instanceof JNetEdgePic) {
			JNetEdgePic edge = (JNetEdgePic)comp;
			return edge.getLayoutHint(prefix, hint);
		} else {
			// graph hints not implemented
			return null;
		}
	}

	/**
	 * Returns the index of the hint value in names, or defVal when the hint is missing, empty or
	 * not listed.
	 */
	protected static int getLayoutHintEnum(JNetGraphComponent comp, String prefix, String name, String[] names, int defVal) {
		String val = getLayoutHint(comp, prefix, name);
		if (!U.isString(val)) {
			return defVal;
		}
		int i = U.indexOf(names, val);
		if (i < 0) {
			return defVal;
		} else {
			return i;
		}
	}

	/**
	 * Falls back to def when the hint is missing, empty or not a number.
	 */
	protected static int getLayoutHintInt(JNetGraphComponent comp, String prefix, String hint, int def)	{
		String val = getLayoutHint(comp, prefix, hint);
		if (!U.isString(val)) {
			return def;
		}		
		return U.parseInt(val, def);
	}

	protected static boolean getLayoutHintBoolean(JNetGraphComponent comp, String prefix, String hint, boolean def)	{
		String val = getLayoutHint(comp, prefix, hint);
		if (!U.isString(val)) {
			return def;
		}		
		return U.parseBoolean(val, def);
	}
}
