package com.sap.jnet.types;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGNode;
import com.sap.jnet.u.g.UGSelectionObject;
import com.sap.jnet.u.g.UGShape;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;

/**
 * This class specifies a special kind of an UGVGComponent, namely an UGShape.
 * It provides a TYPE definition for a node specifying all formatting attributes
 * which are used as template for all objects of that type (this means formatting
 * attributes, which are not specified for a concrete object, inherit from its type).
 */
public class JNetTypeShape extends JNetTypeCurve {
  /**
   * Icon descriptor of a shape type; adds the icon center to the base icon and keeps a back
   * reference to the shape that owns it, whose size feeds getKey.
   */
  public static class Icon extends JNetType.Icon {

    private JNetTypeShape owner_ = null;
    private int           centerX_ = -1;
    private int           centerY_ = -1;

    public int hashCode() {
      // Mixes in the center coordinates so that icons differing only in center hash differently,
      // matching equals.
      return 37 * (37 * super.hashCode() + centerX_) + centerY_;
    }

    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Icon)) return false;
      Icon rhs = (Icon)o;
      // The owner is left out of equality, so the same icon under two shapes of different size
      // still compares equal even though getKey differs.
      if (!super.equals(o)) return false;
      if (centerX_ != rhs.centerX_) return false;
      if (centerY_ != rhs.centerY_) return false;
      return true;
    }

    /**
     * Clones this object.
     * 
     * @return the new Icon
     */
    public Object clone() throws CloneNotSupportedException {    
      // Shallow copy: the clone shares owner_ with the original until createFromDOMElement sets a
      // new one.
      return (Icon)super.clone();
    }

    protected void fromDOMElement(UDOMElement domRoot) {
      super.fromDOMElement(domRoot);
      // A missing attribute keeps the current value, so a cloned template's center survives unless
      // the DOM overrides it.
      centerX_ = UDOM.getAttributeInt(domRoot, "centerX", centerX_);
      centerY_ = UDOM.getAttributeInt(domRoot, "centerY", centerY_);
    }

    protected UDOMElement toDOMElement(UDOMElement parent, String name, Icon typeObject, boolean bForceDefaultValues) {
      // With no reference icon, defaults of a fresh Icon (center -1,-1) decide which values count
      // as changed and get written.
      if (null == typeObject) {
        typeObject = new Icon();
      }
      UDOMElement e = super.toDOMElement(parent, name, typeObject, bForceDefaultValues);
      UDOM.addElementC(e, "centerX" , centerX_ , typeObject.centerX_ , bForceDefaultValues);
      UDOM.addElementC(e, "centerY" , centerY_ , typeObject.centerY_ , bForceDefaultValues);
      return e;
    }


    protected Icon() {
    }
    
    protected Icon(final String text, int encoding) {
      super(text, encoding);
    }

    /**
     * Create a JNetTypeIcon from its DOM represenation. If compatibleIcon is
     * not null then this method tries to merge the DOM representation with
     * the that definition and returns the merged object.
     * @param ownerShape the JNetTypeShape
     * @param e the DOM element
     * @param compatibleIcon an optional JNetTypeIcon that this icon has to be compatible with
     * @return the created object, or compatibleIcon if e is null
     */
    private static final Icon createFromDOMElement(JNetTypeShape ownerShape, UDOMElement e, Icon compatibleIcon) {
      // No icon element: the inherited icon object itself is returned, not a copy, so the shape
      // shares it with its template.
      if (e == null) return compatibleIcon;
      Icon tmpTI = null;
      if (null != compatibleIcon) {
        // Clone before merging so reading the DOM never alters the template icon; if cloning fails
        // tmpTI stays null and the owner assignment below throws.
        try {tmpTI = (Icon)compatibleIcon.clone();} catch (CloneNotSupportedException cns) {UTrace.dump(cns);}
      }
      if (null == compatibleIcon) {
        tmpTI = new Icon();
      }
      // Now that tmpTI always points to an clone of a JNetTypeIcon 
      // we set the new owner.
      tmpTI.owner_ = ownerShape;
      tmpTI.fromDOMElement(e);
      return tmpTI;
    }

    public String getKey() {
      StringBuffer sb = new StringBuffer(getText());
      // The size suffix separates the same image text used at different shape sizes, e.g. "a.gif"
      // at 32 by 16 becomes "a.gif.32x16".
      if (null != owner_ && null != owner_.size) {
        sb.append('.');
        // add width + 'x' + height to make it unique.
        sb.append(Integer.toString(owner_.size.width));
        sb.append('x');
        sb.append(Integer.toString(owner_.size.height));
      }
      return sb.toString();
    }

    /**
     * @return the owner shape
     */
    public JNetTypeShape getOwnerShape() {return owner_;}

    /**
     * @return the X position of the center of the icon within the box defined by the icon
     */
    public int getCenterX() {return centerX_;}

    /**
     * @return the Y position of the center of the icon within the box defined by the icon
     */
    public int getCenterY() {return centerY_;}

    /**
     * Returns null for an empty url or no owner; encoding 0 marks the text as a URL, as getIconUrl
     * relies on.
     */
    public static final Icon createForURL(String url, JNetTypeShape owner) {
      if (!U.isString(url) || null == owner) return null;
      Icon icon = new Icon(url, 0);
      icon.owner_ = owner;
      // Copies the center of the owner's current icon so replacing the picture keeps its
      // placement.
      if (null != owner.icon_) {
        icon.centerX_ = owner.icon_.centerX_;
        icon.centerY_ = owner.icon_.centerY_;
      }
      return icon;
    }

    /**
     * Creates an icon for a given image url.
     * @param w width of the JNetTypeShape size
     * @param h height of the JNetTypeShape size
     * @param urlOfImage the url of the image
     * @param x the X position of the center of the icon
     * @param y the Y position of the center of the icon
     * @return the created object
     */
    public static final Icon createForURL(String urlOfImage, int w, int h, int x, int y) {
      // Builds a throwaway owner shape only to carry the size for getKey; shape 18 is one of the
      // image branches in configureShape.
      JNetTypeShape shape = new JNetTypeShape();
      shape.shape = 18;
      shape.size = new Dimension(w, h);
      shape.icon_ = JNetTypeShape.Icon.createForURL(urlOfImage, shape);
      // The explicit center overrides anything copied from the new shape, which has no icon yet.
      shape.icon_.centerX_ = x;
      shape.icon_.centerY_ = y;
      return shape.icon_;
    }
  }
  
  /** The shape, one of the values defined in {@link UGShape}. */
  public int                  shape                 = 0;
  /**
   * Arc sizes may be absolute or percent of the shape size; see the shape 1 branch of
   * configureShape.
   */
  public U.VariantNumber      shapeWidth            = new U.VariantNumber(0);
  public U.VariantNumber      shapeHeight           = new U.VariantNumber(0);
  
  /**
   * The icon describes a picture to draw inside this shape. 
   */
  private Icon                icon_                 = null;
  
  void fromDOMElement(UDOMElement domRoot) {
    super.fromDOMElement(domRoot);
    // The arc attributes live on the same "shape" child as the shape name, with 0 as their
    // fallback.
    shape = UDOM.getChildEnum(domRoot, "shape", UGShape.names, shape);    
    shapeWidth.parse(UDOM.getChildAttribute(domRoot, "shape", "arcwidth"), shapeWidth.getValue(), 0.0);
    shapeHeight.parse(UDOM.getChildAttribute(domRoot, "shape", "archeight"), shapeHeight.getValue(), 0.0);
    // Passing the current icon_ merges the DOM onto an inherited icon rather than replacing it.
    icon_ = Icon.createFromDOMElement(this, domRoot.getChild("icon"), icon_);
  }

  /**
   * Writes this object into a new DOM element below the given parent.
   * 
   * @param par UDOMElement parent 
   * @param code String tag name 
   * @param ref JNetType referenced value
   * @param bForce boolean, if <code>true</code> values equal to the reference are written too
   */
  public UDOMElement toDOMElement(UDOMElement par, String code, JNetType ref, boolean bForce) {
    // Typed objects are always compared to their base type, so only differences from that type are
    // written.
    if (null == ref || isTyped()) ref = getBaseType(this);
    UDOMElement me = super.toDOMElement(par, code, ref, bForce);
    // A null element from the superclass means nothing is written, and this method writes nothing
    // either.
    if (null == me) return null;
    
		JNetTypeShape refIS = (JNetTypeShape)ref;
    // Add shape element
    UDOMElement me2 = UDOM.addElementC(me, "shape", shape, refIS.shape, UGShape.names, bForce);
    // Arc attributes are only added when the shape element itself was written.
    if (null != me2) {
      UDOM.addAttributeC(me2, "arcwidth", shapeWidth, refIS.shapeWidth, shapeWidth.unparse(), bForce);
      UDOM.addAttributeC(me2, "archeight", shapeHeight, refIS.shapeHeight, shapeHeight.unparse(), bForce);
    }
    // add icon
    if (null != icon_) icon_.toDOMElement(me, "icon", refIS.icon_, bForce);
    return me;
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    int result = super.hashCode();
    result = 37 * result + shape;
    if (null != icon_) result = 37 * result + icon_.hashCode();
    if (null != shapeWidth) result = 37 * result + shapeWidth.hashCode();
    if (null != shapeHeight) result = 37 * result + shapeHeight.hashCode();
    return result;
  }

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof JNetTypeShape)) return false;
    JNetTypeShape rhs = (JNetTypeShape)o;
    if (!super.equals(rhs)) return false;
		if (rhs.shape != this.shape) return false;
		if (!U.equals(rhs.icon_, this.icon_)) return false;
		if (!U.equals(rhs.shapeWidth, this.shapeWidth)) return false;
		if (!U.equals(rhs.shapeHeight, this.shapeHeight)) return false;
    return true;
  }

  /**
   * Clones this object.
   * 
   * @return the new JNetTypeShape
   */
  public Object clone() throws CloneNotSupportedException {    
    JNetTypeShape cTI = (JNetTypeShape)super.clone();
    if (icon_ != null) {
      cTI.icon_ = (Icon)icon_.clone();
      cTI.icon_.owner_ = cTI;
    }
    // VariantNumber fields are mutable and parsed in place, so each clone needs its own copies.
    cTI.shapeWidth = (U.VariantNumber)shapeWidth.clone();
    cTI.shapeHeight = (U.VariantNumber)shapeHeight.clone();
    return cTI;
  }
  
  public String toString() {
    StringBuffer sb = new StringBuffer();
    // Indexes UGShape.names directly; a shape outside that table throws here.
    sb.append("SHAPE[").append(tname).append("](")
      .append(UGShape.names[shape])
      .append(',').append(size)
      .append(",[")
      .append(shapeWidth).append(',')
      .append(shapeHeight)
      .append("],")
      .append(fillColor)
      .append(',').append(border)
      .append(')');
    return sb.toString();
  }
	
  /**
   * @return the icon descriptor or <code>null</code>
   */
  public Icon getIconDescription() { return icon_; }

  
  /**
   * Determines the URL if the icon was specified as a URL.
   * @return <code>null</code> or the URL as String
   */
  public String getIconUrl() {
    // Encoding 0 means the icon text is a URL; other encodings return null.
    if (null != icon_ && icon_.getEncoding() == 0) return icon_.getText();
    return null;
  }
   
  /**
   * Initializes an UGShape with the specific parameters from the 
   * given JNetTypeShape. <br>
   * This method is used internally and is not intended to be used by applications.
   * @param j   JNet instance
   * @param us  The UGShape already created for an item of this TIShape
   * @param ti  The TIShape describing the UGShape
   */
  public static void configureShape(JNet j, UGShape us, JNetTypeShape ti) {
    if (null == ti || null == us) return;
    JNetTypeComponent.configureShape(j, us, ti);
		// Shapes 6 and 18 take their picture from the icon through JNet; without a JNet instance
		// no image is set.
		if (ti.shape == 6) {
			if (null != j) {
				us.setImage(j.getImage(ti.icon_));
			}
		} else if (ti.shape == 18) {
			if (null != j) {
				us.setImage(j.getImage(ti.icon_));
			}
		} else if (ti.shape == 5) {
      // Shape 5 uses the type's polygon points.
      us.setPolygon(ti.getPolygon(), ti.getPolygonSize(), false);
    } else if (ti.shape == 1) {
      int dx = ti.shapeWidth.getValue();
      int dy = ti.shapeHeight.getValue();
			// if the value is a percent value, we calculate
			// it in relation to the current size
			if (ti.shapeWidth.isPercent()) dx = (int)((double)ti.size.width  * dx) / 100;
			if (ti.shapeHeight.isPercent()) dy = (int)((double)ti.size.height * dy) / 100;
			us.setArcDimension(dx, dy);
		}
  }
  
  /**
   * Returns a shape with the specification of the given type.
   * @param jnet JNet instance
   * @param ti the underlying specification for the new shape
   * @return the new shape, or <code>null</code> if we have no valid ti object
   */
  public static UGShape createShape(JNet jnet, JNetTypeShape ti) {
    if (ti == null) return null;
    // The UGShape is built with the shape code first, then configured.
    UGShape us = new UGShape(ti.shape);
    configureShape(jnet, us, ti);
    return us;
  }

  /**
   * @param us   UGSelectionObject
   * @param ti   JNetTypeShape
   */
  public static void configureSelectionObject(UGSelectionObject us, JNetTypeShape ti) {
    // Null arguments are ignored instead of throwing.
    if (null == ti || null == us) return;
    // Dimension
    if (null != ti.size) us.setSize(ti.size.width, ti.size.height);
    us.setAlignmentHorz(ti.halign);
    us.setAlignmentVert(ti.valign);
    if (null != ti.location && null != ti.location.posAbsolute) 
      us.setOrg(ti.location.posAbsolute.x, ti.location.posAbsolute.y);
    if (ti.filled && null != ti.fillColor) {
      us.setBackground(JNetTypeColor.createObject(ti.fillColor));
    }
    if (null != ti.border && null != ti.border.color) {
      us.setColor(ti.border.color.createObject());
    }
    us.setToolTipText(ti.tooltip);
    // Sichtbarkeit
    for (int i = 0; i < JNet.DrawingContext.names.length; i++) {
      JNetType.ConditionalVisibility cv = ti.getConditionalVisibility(i);
      if (null != cv)  us.setConditionalVisibility(i, cv);
    }
  }
  
  /**
   * Set the Dimensions for a node according to its TIShape
   */
  public static void setNodeDimensions(UGNode node, JNetTypeShape ti) {
    // Without a type size the node keeps its current width and height; arc values are passed raw
    // with their percent flags.
    int w = node.getWidth();
    int h = node.getHeight();
    if (null != ti.size) { w = ti.size.width; h = ti.size.height; }
    node.setDimensions(
      w, h, 
      ti.shapeWidth.getValue(),  ti.shapeWidth.isPercent(), 
      ti.shapeHeight.getValue(), ti.shapeHeight.isPercent());
  }

}
