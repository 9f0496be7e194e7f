package com.sap.platin.base.logon.landscape;

import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

/**
 * LandscapeNode represents a logical object Node in a Landscape.
 */
public class LandscapeNode extends LandscapeWorkspaceNode {
    
    /**
     * The default name of a new Node
     */
    private final static String kNewNodeName =  "New Node";
    /**
     * Shared across all nodes and filled once on first use; holds inherited properties plus hidden
     * and expanded.
     */
    private static Vector<String> mProperties = null;
    
    // XML definitions
    public static final String kNODE_Node = "Node";
    public static final String kATTR_EXPANDED = "expanded";
    public static final String kATTR_HIDDEN = "hidden";


    /**
     * Constructor for a new instance 
     */
    public LandscapeNode() {
        super();
        // Name is set before checkData(), so a new node never logs the missing-name trace.
        setProperty("name", kNewNodeName);
        checkData();
    }

    public LandscapeNode(XMLNode nodeNode) {
        super(nodeNode);
        // Nodes read from XML without a name get the default name, so every node has "name" set
        // after construction.
        checkData();
    }

    
    private void checkData() {
        if (!hasProperty("name")) {
            // Checks the trace flag first so the message string is only built when LANDSCAPE
            // tracing is on.
            if (T.race("LANDSCAPE"))
                T.race("LANDSCAPE", "LandscapeWorkspaceNode.checkData()"
                + " no NAME for node");
            setProperty("name", kNewNodeName);
        }            
    }
    
    /**
     * Returns the node name
     *
     * @return the node name
     */
    public String getNodeName() {
        return kNODE_Node;
    }

    /**
     * Get if this Node is expanded in the graphical view.
     *
     * @return        boolean  true if expanded
     */
    public boolean isExpanded() {
        // Reads the stored property; the value when it was never set depends on
        // getPropertyAsBoolean.
        return getPropertyAsBoolean(kATTR_EXPANDED);
    }

    /**
     * Set if this Node should be expanded or collapsed in the graphical view.
     *
     * @param  expanded  boolean  expanded if true
     */
    public void setExpanded(boolean expanded) {
        setProperty(kATTR_EXPANDED, expanded);
    }

    /**
     * Get if this Node is hidden.
     *
     * @return        boolean  true if hidden
     */
    public boolean isHidden() {
        return getPropertyAsBoolean(kATTR_HIDDEN);
    }

    /**
     * Set if this Node is hidden.
     * 
     * @param hidden boolean value, if this object is hidden or not.
     */
    public void setHidden(boolean hidden) {
        setProperty(kATTR_HIDDEN, hidden);
    }

    /**
     * Returns an enumeration of all the properties of this object.
     * The elements of the enumeration are of the type <code>String</code>.
     * Note: The client must not modify the elements of this enumeration.
     *
     * @return  an enumeration of all the <code>String</code>
     *          properties of this object.
     */
    public Enumeration<String> getProperties() {
        if (mProperties == null) {
            Vector<String> props = new Vector<String>();
            for (Enumeration<String> sprops = super.getProperties();
                 sprops.hasMoreElements(); ) {
                props.add(sprops.nextElement());
            }
            // Hidden is listed before expanded, after all inherited properties.
            props.add(kATTR_HIDDEN);
            props.add(kATTR_EXPANDED);
            mProperties = props;
        }
        return mProperties.elements();
    }
}
