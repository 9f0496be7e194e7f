/*
 * Graph picture that turns on automatic layout and automatic collapse/expand when it is built, and
 * creates its nodes as this package's JNetNodePic.
 */
package com.sap.jnet.apps.bod;

import com.sap.jnet.JNet;
import com.sap.jnet.types.JNetTypeNode;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic{
    
    public JNetGraphPic(JNet jnet){
        super(jnet);
        
        // switch on autolayout and 
        // auto collapse/expand:
        autoLayout_ = true;
        autoCollapseExpand_ = true;
        
    }
    
    protected com.sap.jnet.graph.JNetNodePic
    createNode(JNetTypeNode type){
       return new JNetNodePic(this,type);
    }
    
}
