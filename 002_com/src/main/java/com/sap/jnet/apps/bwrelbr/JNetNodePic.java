/*
 * Node picture that puts "BW: " in front of every label value set through setLabel. It can place a
 * text field for a label over its own bounds.
 */
package com.sap.jnet.apps.bwrelbr;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;

import javax.swing.JTextField;

class JNetNodePic extends com.sap.jnet.graph.JNetNodePic{
    
    
    public JNetNodePic(JNetGraph parent,JNetTypeNode type){
        super(parent,type);
    }
    
    public void setLabel(int index, String value){
        super.setLabel(index,"BW: "+value);
    }
    
    void editLabel(int index){
        JTextField tf = new JTextField(this.getLabel(index));
        // This needs the parent to be this package's JNetGraphPic with setComponent already
        // called, or comp is null.
        tf.setBounds(this.bounds_);
        ((JNetGraphPic)this.parent_).getComponent();
        ((JNetGraphPic)this.parent_).comp.add(tf);
        ((JNetGraphPic)this.parent_).comp.revalidate();
    }
    
}
