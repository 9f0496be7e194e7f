/*
 * Wraps either a UGShape or a UGLabel as a graph component and forwards selection, hit testing,
 * z-order and drawing to whichever one is held. The XML constructor picks the kind from the
 * element's tag name and builds it from the parsed type, while the other constructor takes a ready
 * shape. Afterwards, setUGObject can only swap in an object of the same kind.
 */
package com.sap.jnet.graph;

import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeShape;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.UGObject;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManagerBase;
import com.sap.jnet.u.g.UGShape;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * graph component wrapping a graphical shape or label
 */
public class JNetGraphShape extends JNetGraphComponent implements UGSelectable {
  
  private UGShape  ugShape_ = null;
  private UGLabel  ugLabel_ = null;
  /**
   * Points to the same object as whichever of ugShape_ or ugLabel_ is set, so the UGSelectable
   * methods below need no shape-or-label test.
   */
  private UGSelectable ugSelectable_;

  public JNetGraphShape(JNetGraphPic p, UDOMElement xml) {
    super(xml.getAttribute("id"),p);
    String tagName = xml.getName();
    if(!U.isString(tagName))  {
      throw new IllegalArgumentException("JNetGraphShape requires an XML tag name");
    }
    // Any tag other than "shape" or "label" is rejected below, so exactly one of ugShape_ and
    // ugLabel_ ends up set.
    if("shape".equals(tagName))  {
      // shape: initialize the corresponding UGShape
      JNetTypeShape type = ((JNetTypeShape)JNetType.createFromDOM(5,xml));
      type_ = type;
      ugShape_ = JNetTypeShape.createShape(jnet_, type);
      ugSelectable_ = ugShape_;
    } else if("label".equals(tagName)) {
      // label: initialize the corresponding UGLabel
      JNetTypeLabel type = ((JNetTypeLabel)JNetType.createFromDOM(8,xml));
      type_ = type;
      ugLabel_ = JNetTypeLabel.createLabel(jnet_, type);
      ugSelectable_ = ugLabel_;
    } else {
      throw new IllegalArgumentException("JNetGraphShape requires an XML valid tag name");
    }
  }

  /**
   * Wraps a shape that already exists, so type_ is not taken from XML here.
   */
  public JNetGraphShape(JNetGraphPic p, String id, UGShape s) {
    super(id,p);
    ugShape_=s;
    ugSelectable_=ugShape_;
  }
  
  public void drawInNavigationArea(Graphics g) {
    draw(g,false);
  }

  /**
   * The shape takes precedence, so the label is returned only when no shape is held.
   */
  public UGObject getUGObject() {
    if(null != ugShape_)  {
      return ugShape_;
    } else {
      return ugLabel_;
    }
  }
  /**
   * Keeps ugSelectable_ in step with the replaced field.
   */
  public void setUGObject(UGObject o) {
    if(o instanceof UGShape)  {
      if(null == ugShape_)  {
        throw(new IllegalArgumentException("Can't change shape type from UGLabel to "+o.getClass().getName()));
      }
      ugShape_=(UGShape)o;
      ugSelectable_=ugShape_;
    } else if(o instanceof UGLabel)  {
      if(null == ugLabel_)  {
        throw(new IllegalArgumentException("Can't change shape type from UGShape to "+o.getClass().getName()));
      }
      ugLabel_=(UGLabel)o;
      ugSelectable_=ugLabel_;
    } else  {
      throw(new IllegalArgumentException("New object not UGShape or UGLabel: "+o.getClass().getName()));
    }
  }

  public Rectangle getBounds() {
    if(null != ugShape_)  {
      return ugShape_.getBounds();
    } else {
      return ugLabel_.getBounds();
    }
  }
  
  // methods from UGSelectable
  public boolean testSelection(Selection e) {
		return ugSelectable_.testSelection(e);
  }
  public boolean testBounds(int x, int y) {
		return ugSelectable_.testBounds(x,y);
  }
  /**
   * Ignores the manager and always allows selection.
   */
  public boolean isSelectable(UGSelectionManagerBase sm) {
    return true;
  }
  public int getZOrderLayer() {
  	return ugSelectable_.getZOrderLayer();
  }
  public void draw(Graphics g, boolean selection) {
  	ugSelectable_.draw(g,selection);
  }
  public String toString()  {
    String id;
    if(null != ugShape_)  {
      id="S";
    } else  {
      id="L";
    }
    return(ugSelectable_.toString());
  }
}
