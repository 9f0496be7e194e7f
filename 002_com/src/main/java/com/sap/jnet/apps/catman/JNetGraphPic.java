package com.sap.jnet.apps.catman;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.layout.JNetLayoutTree;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Image;

import javax.swing.JComponent;

/**
 * This class overrides <i>JNetGraphPic</i>. In this class, the method 
 * <i>createNode()</i> is overwritten to create node objects of type
 * {@link JNetNodePic}.
 * @see com.sap.jnet.graph.JNetGraphPic
 * @see JNetNodePic
 */
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {

    /**
     * A separate copy of the JNet reference, used by nodes that fetch resources.
     */
    JNet jnet; 
    JNcAppWindow win = null;
    
    Image imgLeaf;
    Image imgPlus;
    Image imgMinus;
    
    JNetLayouter layouter_ = new JNetLayoutTree();
    
    /**
     * Constructor.
     * @param jn Reference to the JNet object.
     */
    public JNetGraphPic(JNet jn){
        // Starts with room for 10 nodes.
        super( jn,                     // JNet object
               new JNetNodePic[10]);   // Initial size of node vector
        imgLeaf = jn.getImage("apps/catman/leaf16.gif");
        imgPlus  = jn.getImage("apps/catman/plus13.gif");
        imgMinus = jn.getImage("apps/catman/minus13.gif");
        jnet = jn;
	// Registers the event type "CUSTOM_COMMAND" for the "Java" channel when the graph is built.
	jn.getEventManager().registerEvents("Java","CUSTOM_COMMAND");
    }


    
    /**
     * Creates a <i>JNetNodePic</i> object located in this 
     * <i>JNetGraphPic</i> object.
     * The node object is not automatically added to the node 
     * vector in this class.
     * @param type Reference to the attributed {@link JNetTypeNode} object.
     * @return Reference to the created {@link com.sap.jnet.graph.JNetNodePic} object.
     */
    protected com.sap.jnet.graph.JNetNodePic createNode( JNetTypeNode type){
        return new JNetNodePic( this, type);
    }
    
    /**
     * Creates new JNetGraphPic from JNet type. 
     * @param name Name of JNet type.
     * @return Reference to the created <i>JNetGraphPic
     */
    public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType( String name){
        
        // The new graph holds one node of the NODE type with this name.
        JNetGraphPic newJnetGraph = new JNetGraphPic(jnet_);
        newJnetGraph.addNode( (JNetNodePic)newJnetGraph.createNode(  (JNetTypeNode)jnet_.getType( "NODE", name)));
        return newJnetGraph;
    }
    
    /**
     * Reads object attributes and graph data from a <i>UDOMElement</i> object.
     * @param element Reference to the <i>UDOMElement</i> object.
     */
    public void fromDOMElement( UDOMElement element ){
    	super.fromDOMElement( element );
        // Every load runs the tree layout again.
        doLayout();
    }
    
    /**
     * Sets GUI component for this object.
     * @param comp Reference to GUI component.
     */
    public void setComponent( JComponent comp ){
        super.setComponent( comp );
        // Requires the root window to be the class JNcAppWindow, or the cast fails.
        win = (JNcAppWindow)jnet.getRootWindow();
    }
    
    /**
     * Recalculates the size of the drawing area holding this graph.
     */
    void recalcDA(){
        if( comp_ == null){
            return;
        }
        JNcDrawingArea tmpWin = (JNcDrawingArea)comp_;
        tmpWin.recalcSize();
    }
    
    
    /**
     * Runs the tree layout on this graph, resizes the drawing area, and repaints once the window
     * is known.
     */
    public void doLayout(){
        layouter_.setGraph(this);
        layouter_.doLayout();
        recalcDA();
        if(win!=null) win.repaintAll();
    }
}
