package com.sap.jnet.apps.curriculum;

import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class JNetNodePicCur extends JNetNodePic {

public JNetNodePicCur(JNetGraph parent, JNetTypeNode typeNode)
{  super(parent, typeNode);
}



/**
 * Cached by testLayered and setLayered; it is not recomputed when edges change elsewhere.
 */
boolean isLayered_ = false;   // only caching!!!

/**
 * Sets the flag only in position mode 1; in other modes the previous value stays.
 */
void testLayered() {
	if (1 != getPositionMode(true, -1))  return;
	int i;
	for (i=0; i<jnEdges_.length; ++i) {
		if (null == jnEdges_[i])   continue;
		if (! jnEdges_[i].isBendingLayered())  break;
	}
	// True only if the loop ran to the end with no break, so every non-null edge is layered; a
	// node without edges is never layered.
	isLayered_ = i>0 && i == jnEdges_.length;
}



/**
 * draws the node; labels 1 and 2 are only drawn for text boxes
 */
public void draw(Graphics g, boolean bFeedBack)
{  if (isTextBox()) {
		// Text boxes draw all labels, including labels 1 and 2.
		super.draw(g, bFeedBack);
		return;
	}
	// temporarily overwrite L2 + L3 to empty, so the call of the original draw does not paint them:
	String s1 = labels_[1].getText();   labels_[1].setText("");
	// Labels 1 and 2 are emptied for the base draw and restored after it; an exception inside
	// super.draw would leave them empty.
	String s2 = labels_[2].getText();   labels_[2].setText("");
	super.draw(g, bFeedBack);
	labels_[1].setText(s1);   // set back original labels
	labels_[2].setText(s2);   // set back original labels
}



/**
 * sets the layered bending on all edges of this node
 */
public void setLayered(boolean bLayered) {
	int i;
	for (i=0; i<jnEdges_.length; ++i) {
		if (null == jnEdges_[i])   continue;
		jnEdges_[i].setBendingLayered(bLayered);
	}
	isLayered_ = bLayered;
}




/** set and read teaching type */
static class Type {
	/**
	 * The values index names, tagNames and labelTypes, so these arrays must keep the same order
	 * and length.
	 */
	final static int CLASSROOM   =0;
	final static int RCT         =1;
	final static int ELEARNING   =2;
	final static int CERTIFICATN =3;
	final static int ELEARNING2  =4;
	/**
	 * Names are built from the constants up to ELEARNING2, so a new type must become the new upper
	 * bound.
	 */
	final static String names[] = U.getEnumNames(Type.class, false, ELEARNING2);
	final static String tagNames[] = {"classroom", "rct", "e-learning", "certification", "e-learning2"};
	final static String labelTypes[] = {"Cur3L5", "Cur3L5-RCT", "Cur3L4", "Cur3L5-Cert", "Cur3L4-OKP"};
	// Maps a teaching Type (ELEARNING || ELEARNING2) to the labelIndex of displayed label:
	static int getLabelIndex(int teachingType) {
		// Both e-learning types show label 4; classroom, RCT and certification show label 5.
		switch(teachingType) {
			case ELEARNING:
			case ELEARNING2:  return 4;
			default:          return 5;
		}
	}
}



/** lazy label extension: */
private boolean isTextBox() {
	// Any node type whose name contains "Textbox" counts as a text box, e.g. CurNodeTextbox2.
	return 0 <= typeNode_.tname.indexOf("Textbox");
}


/** lazy label extension: */
boolean isELearning()
{  return isLabelVisible(4);
}


/** lazy label extension: */
private int getLabel5()
{  if (! isLabelVisible(5)) return 0;   // undefined!
   // Return codes 1, 2 and 3 mean classroom, RCT and certification; 0 means label 5 is hidden.
   String s = getLabelType(5).tname;
   if ("Cur3L5-Cert".equals(s))   return 3;
   else if("Cur3L5-RCT".equals(s)) return 2;
   else                            return 1;
}

/** lazy label extension: */
boolean isClassroom()
{  return 1 == getLabel5();
}

/** lazy label extension: */
boolean isRCT()
{  return 2 == getLabel5();
}

/** lazy label extension: */
boolean isCertification()
{  return 3 == getLabel5();
}

/** lazy label extension: teaching type
 * @return -1 if undefined, else one of the Type constants
 */
int getTeachingType() {
	// Label 4 is checked first, so it wins if both labels are visible.
	if (isLabelVisible(4)) {
		if ("Cur3L4".equals(getLabelType(4).tname))  return Type.ELEARNING;
		else                                         return Type.ELEARNING2;
	}
	else if (isLabelVisible(5)) {
		String s = getLabelType(5).tname;
		if ("Cur3L5-Cert".equals(s))   return Type.CERTIFICATN;
		else if("Cur3L5-RCT".equals(s)) return Type.RCT;
		else                            return Type.CLASSROOM;
   } else                              return -1;   // no label, undefined teach.type
}


/** lazy label extension: sets the teaching type of the selected radio button
 */
void setTeachingType(ButtonGroup group)
{   int index = -1;
	 Enumeration buttons = group.getElements();
    while (buttons.hasMoreElements()) {
		 JRadioButton button = (JRadioButton)buttons.nextElement();
		 if (button != null && button.isSelected()) {
			 // The action command of the selected button must equal an entry in Type.names; with
			 // no match or no selection the index stays -1 and nothing changes.
			 index = U.indexOf(Type.names, button.getActionCommand());
		 }
    }
    setTeachingType(index);
}

private void setTeachingType(int type)
{  if (0 > type || type >= Type.names.length) return;
   JNetTypeLabel labelType = (JNetTypeLabel)jnet_.getType("LABEL", Type.labelTypes[type]);
   // convert our private types to our object labels:
	type = Type.getLabelIndex(type);   
   setLabelType(type, labelType);
   // Only one of labels 4 and 5 stays visible, so getTeachingType can read the type back.
   setLabelVisible(5, type == 5);   // L5 for Classroom, RCT, Certification
   setLabelVisible(4, type == 4);   // L4 for e-learning
}



/**
 * lazy portPos extension: get the port positions right - for inNode targets where only one edge is on!
 */
private	static final void setPortPoses(JNetEdgePic edge, boolean bVert) {
	// Only the socket's single edge is adjusted; sockets with several edges keep their port
	// positions.
	if (1 < ((JNetSocketPic)edge.getTo()).getNumEdges())   return;
	if (bVert)  edge.setPositionModes(5,5);
	else        edge.resetPositionModes();
}


/**
 * lazy portPos extension: make the edge ports perfect vertical (if isolated)
 */
void testPortPoses() {
	int i;
	if (null != jnEdges_) {
		for (i=0; i<jnEdges_.length; ++i) {
			if (null == jnEdges_[i] || ! jnEdges_[i].isPlugged())  continue;
			JNetNodePicCur cNode = (JNetNodePicCur)jnEdges_[i].getNodeTo();
			// The ports are vertical only when both nodes have the same left x coordinate.
			setPortPoses(jnEdges_[i], bounds_.x == cNode.bounds_.x);
		}
	}
	if (null != sockets_) {
		for (i=0; i<sockets_.length; ++i) {
			if (null == sockets_[i] || ! sockets_[i].isOccupied())   continue;
		   // Only the first edge of an occupied socket is looked at.
		   JNetEdgePic edge = sockets_[i].getEdge(0);
		   if (null == edge)   continue;
			JNetNodePicCur cNode = (JNetNodePicCur)edge.getNodeFrom();
			setPortPoses(edge, bounds_.x == cNode.bounds_.x);
	   }
	}
}


/**
 * lazy portPos extension: also react on move
 */
protected void move()
{
	super.move();
   // Port positions depend on x coordinates, so they are checked again after every move.
   testPortPoses();
}



void fromDOMElement(UDOMElement elem)
{   int i;
    Properties props = UDOM.getProperties(elem, null);
    // A teaching type already set from labels takes priority over the properties.
    if (null == props || 0 <= getTeachingType())  return;   // keep an existing label setting
    for (i=0; i<Type.names.length; ++i) {
	    // Checked in Type order; e.g. with classroom and e-learning both true, classroom wins.
	    if (U.parseBoolean(props.getProperty(Type.tagNames[i]), false)) {   // first true is winner
		    setTeachingType(i);
		    return;
	    }
    }
}


private static final void setBooleanProperty(Properties props, String prop, boolean val) {
    props.setProperty(prop, val ? "true" : "false");
}


public UDOMElement toDOMElement(UDOMElement parent, String tagName)
{   UDOMElement elem = super.toDOMElement(parent, tagName);
	 // Only graphs with appVersion above 2 write the teaching type properties.
	 if (((JNetGraphPic)parent_).appVersion > 2) {
		 // property list of all possible training types:
		 Properties props = new Properties();
		 int type = getTeachingType();
		 // Every tag is written; only the current type is "true", and an undefined type (-1)
		 // writes all as "false".
		 for (int i=0; i<Type.names.length; ++i)
		     setBooleanProperty(props, Type.tagNames[i], type == i);
		 UDOM.putProperties(elem, props, null, true);
    }
    return elem;
}


} // JNetNodePicCur
