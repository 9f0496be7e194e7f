/*
 * Graph picture that creates its nodes as this package's JNetNodePic. It keeps its own reference
 * to the component it is given, so nodes can add editors to that component.
 */
package com.sap.jnet.apps.bwrelbr;

import com.sap.jnet.JNet;
import com.sap.jnet.types.JNetTypeNode;

import javax.swing.JComponent;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic{
    
    boolean isValidDtree = true;
    JComponent comp;
    
    public JNetGraphPic(JNet jnet){
        super(jnet);
    }
    
    
    
    protected com.sap.jnet.graph.JNetNodePic
    createNode(JNetTypeNode type){
        return new JNetNodePic(this,type);
    }
    
    public void setComponent(JComponent comp){
        super.setComponent(comp);
        this.comp = comp;
    }
    
}
