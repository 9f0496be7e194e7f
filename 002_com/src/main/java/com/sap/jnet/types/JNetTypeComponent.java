package com.sap.jnet.types;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGShape;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

/**
 A common base class for several graphical elements, containing some 
 common attributes like location or size.
 <p>
 Child elements read from XML: halign, valign, zorderLayer, state, filled,
 backColor, fillColor, border, size (attribute pack), location, tooltip, cursor,
 suppressEvent (attribute selectionToo), onMouseOver and conditionalVisibility;
 the attribute id is read from the element itself.
 */


public abstract class JNetTypeComponent extends JNetType {

  public boolean isLabel = false;

  /**
   * Stays null until read from XML or created by setLocation or setEdgePosition; every location
   * getter returns null or 0 while it is null.
   */
  JNetType.Location location=null;

	private String id_=null;

	/**
	 * Index into UG.A.names, because the enum helpers read and write it by name; valign works the
	 * same way.
	 */
	public int halign=2;
	public int valign=2;
	public int zorderLayer=0;

	public Dimension size=null;
	public boolean pack=false;
	public JNetTypeState state=new JNetTypeState();
	public boolean filled=false;
	public JNetTypeColor fillColor=null;
	public JNetTypeBorder border=null;
	  

  public String tooltip=null;
  /**
   * Index into JNet.Cursor.names; configureShape sets a mouse cursor only when this is not 0.
   */
  public int cursor=0;
  public boolean suppressEvent=false;
  /**
   read from the attribute 'selectionToo' of the element 'suppressEvent'.
   */
  public boolean suppressSelection=false;

  /**
   * Holds the mouse-over setting: action is an index into JNetTypeNode.Event.names and is -1 until
   * set, and type is an optional string.
   */
  public static class OnMouseOver implements Cloneable{
    private OnMouseOver() { }
    /**
     * Works on a clone of callerValue so the inherited instance is not changed. With no element it
     * returns that clone, or null. Otherwise any attribute missing from the element keeps the
     * clone's value. If cloning fails, the trace is dumped and a fresh instance is used.
     */
    static final OnMouseOver createFromDOMElement(UDOMElement dom, OnMouseOver callerValue) {
      OnMouseOver ret=null;
      if (callerValue!=null) {
        try {
          ret=(OnMouseOver)callerValue.clone();
        } catch(CloneNotSupportedException cns) {
          UTrace.dump(cns);
        }
      }
      if (dom==null) return ret;
      if (ret==null) {ret=new OnMouseOver();}
      ret.action=UDOM.getAttributeEnum(dom, "action", JNetTypeNode.Event.names, ret.action);
      ret.type=UDOM.getAttribute(dom, "type", ret.type);
      return ret;
    }
    public int action=-1;
    public String type=null;
    /**
     * Example: action 2 with a null type gives 37*17+2 = 631. A type is mixed in only when it is
     * non-null.
     */
    public int hashCode(){
      int ret=37*17+action;
      if (type!=null) {
        ret=37*ret+type.hashCode();
      }
      return ret;
    }
    public boolean equals(Object oth) {
      if (this==oth) return true;
      if (!(oth instanceof OnMouseOver)) return false;
      OnMouseOver om=(OnMouseOver)oth;
      if (action!=om.action) return false;
      if (!U.equals(type, om.type)) return false;
      return true;
    }
    /**
     * A shallow copy is enough because both fields are an int and an immutable String.
     */
    public Object clone() throws CloneNotSupportedException{
      return (OnMouseOver)super.clone();
    }
  }
  public OnMouseOver onMouseOver=null;

  /**
   * Indexed by drawing-context number; configureShape reads it through getConditionalVisibility
   * for each context.
   */
  private JNetType.ConditionalVisibility[] cvs_=null;

	/**
	 * The superclass is read first. After that, each field passes its own current value as the
	 * default, which is how inherited values survive.
	 */
	void fromDOMElement(UDOMElement dom) {
    super.fromDOMElement(dom);
		id_=UDOM.getAttribute(dom, "id", id_);
		halign=UDOM.getChildEnum(dom, "halign", UG.A.names, halign);
		valign=UDOM.getChildEnum(dom, "valign", UG.A.names, valign);
		zorderLayer=UDOM.getChildInt(dom, "zorderLayer", zorderLayer);
		state=(JNetTypeState)getChildType(dom, "state", state);

		filled=UDOM.getChildBoolean(dom, "filled", filled);
    // Both tags feed the same field, and fillColor is read second, so it wins when both are
    // present.
    fillColor=(JNetTypeColor)getChildType(dom, "backColor", fillColor, 1);
    fillColor=(JNetTypeColor)getChildType(dom, "fillColor", fillColor, 1);
    border=(JNetTypeBorder)getChildType(dom, "border", border, 3);

    size=UDOM.getChildDimension(dom, "size", size);
    // pack is an attribute of the size element and is read even when the element has no dimension.
    pack=UDOM.getChildAttributeBoolean(dom, "size", "pack", pack);
   
 		location=JNetType.Location.createFromDOMElement(dom.getChild("location"), location);
    tooltip=JNetType.getString(dom.getChild("tooltip"), tooltip);
		cursor=UDOM.getChildEnum(dom, "cursor", JNet. Cursor.names, cursor);
    suppressEvent=UDOM.getChildBoolean(dom, "suppress-event", suppressEvent); // old name
    // The new name is read after the old one, so it overrides the old name when both are present.
    suppressEvent=UDOM.getChildBoolean(dom, "suppressEvent", suppressEvent); // new name
    suppressSelection=UDOM.getChildAttributeBoolean(dom, "suppressEvent", "selectionToo", suppressSelection);
    onMouseOver=OnMouseOver.createFromDOMElement(dom.getChild("onMouseOver"), onMouseOver);
    cvs_=JNetType.ConditionalVisibility.createFromDOMElement(dom.getChild("conditionalVisibility"), cvs_);}
 
	public UDOMElement toDOMElement(UDOMElement dom, String tag, JNetType baseType, boolean all) {
		// Every value is written only as a difference from baseType, so it is required; the cast
		// below also requires it to be a JNetTypeComponent.
		if (baseType==null) throw new JNetTypeException(this, null, "JNetTypeComponent.toDOM: no base type");

    UDOMElement ret=super.toDOMElement(dom, tag, baseType, all);
    // A null from the superclass means there is no element to add children to.
    if (ret==null) return null;
		JNetTypeComponent ntc=(JNetTypeComponent)baseType;

		UDOM.addAttributeC(ret, "id", id_, ntc.id_, all);
		UDOM.addElementC(ret, "halign", halign, ntc.halign, UG.A.names, all);
		UDOM.addElementC(ret, "valign", valign, ntc.valign, UG.A.names, all);
		UDOM.addElementC(ret, "zorderLayer", zorderLayer, ntc.zorderLayer, all);
		addElementC(ret, "state", state, ntc.state, all);

    UDOM.addElementC(ret, "filled", filled, ntc.filled, all);

    addElementC(ret, "fillColor", fillColor, ntc.fillColor, all);
    addElementC(ret, "border", border, ntc.border, all);

    UDOM.addElementC(ret, "size", size, ntc.size, all);
    // pack belongs on the size element. That element may not have been written because the size
    // equals the base size, so an empty size element is created to hold the attribute.
    if (all || pack!=ntc.pack) {
      UDOMElement sizeEle=ret.getChild("size");
      if (sizeEle==null) { sizeEle=new UDOMElement(ret, "size"); }
      UDOM.addAttributeC(sizeEle, "pack", pack, ntc.pack, all);
    }

    // The location writes itself, compared against the base location, which may be null.
    if (location!=null) {
      location.toDOMElement(ret, ntc.location, all);
    }

    UDOM.addElementC(ret, "tooltip", tooltip, ntc.tooltip, all);
		UDOM.addElementC(ret, "cursor", cursor, ntc.cursor , JNet.Cursor.names, all);

  	 UDOM.addElementC(ret, "suppressEvent", suppressEvent, ntc.suppressEvent, all);
  	 return ret;
  }
  
  /**
   * Booleans add 0 for true and 1 for false; for example, filled=true makes the first step 37*17+0
   * = 629. Null object fields are skipped so they add nothing.
   */
  public int hashCode() {
    int hc=17;
    hc=37*hc+(filled?0:1);
    hc=37*hc+(pack?0:1);
    hc=37*hc+(suppressEvent?0:1);
    hc=37*hc+(suppressSelection?0:1);
    hc=37*hc+halign;
    hc=37*hc+valign;
    hc=37*hc+zorderLayer;
    hc=37*hc+cursor;
    if (id_!=null) hc=37*hc+id_.hashCode();
    if (size!=null) hc=37*hc+size.hashCode();
    if (location!=null) hc=37*hc+location.hashCode();
    if (tooltip!=null) hc=37*hc+tooltip.hashCode();
    if (state!=null) hc=37*hc+state.hashCode();
    if (fillColor!=null) hc=37*hc+fillColor.hashCode();
    if (border!=null) hc=37*hc+border.hashCode();
    if (onMouseOver!=null) hc=37*hc+onMouseOver.hashCode();
    hc=37*hc+U.calcHashCode(cvs_);
    return hc;
  }

  public boolean equals(Object oth) {
		if (this==oth) return true;
    if (!(oth instanceof JNetTypeComponent)) return false;
    JNetTypeComponent ntc=(JNetTypeComponent)oth;
    
    if (ntc.halign!=halign) return false;
    if (ntc.valign!=valign) return false;
    if (ntc.zorderLayer!=zorderLayer) return false;
    if (ntc.filled!=filled) return false;
    if (ntc.pack!=pack) return false;
    if (ntc.cursor!=cursor) return false;
    if (ntc.suppressEvent!=suppressEvent) return false;
    if (ntc.suppressSelection!=suppressSelection) return false;

    if (!U.equals(ntc.id_, id_)) return false;
    if (!U.equals(ntc.size, size)) return false;
    if (!U.equals(ntc.location, location)) return false;
    if (!U.equals(ntc.tooltip, tooltip)) return false;
    if (!ntc.state.equals(state)) return false;
    if (!U.equals(ntc.fillColor, fillColor)) return false;
    if (!U.equals(ntc.border, border)) return false;
    if (!U.equals(ntc.onMouseOver, onMouseOver)) return false;
    if (!U.equals(cvs_, ntc.cvs_)) return false;

    return true;}
  
  /**
   * super.clone copies the fields shallowly. Each mutable member is then replaced by a copy so
   * that edits to the clone do not reach the original. state is cloned without a null check, and
   * strings and ints stay shared.
   */
  public Object clone() throws CloneNotSupportedException {
    JNetTypeComponent obj=(JNetTypeComponent)super.clone();
    obj.state=(JNetTypeState)state.cloneType();
    if (fillColor!=null) obj.fillColor=(JNetTypeColor)fillColor.cloneType();
    if (border!=null) obj.border=(JNetTypeBorder)border.cloneType();
    if (onMouseOver!=null) obj.onMouseOver=(OnMouseOver)onMouseOver.clone();
    if (size!=null) obj.size=(Dimension)size.clone();
    if (location!=null) obj.location=(JNetType.Location)location.clone();
    if (cvs_!=null){
      obj.cvs_=new JNetType.ConditionalVisibility[cvs_.length];
      for (int i=0;i<cvs_.length;++i){
        obj.cvs_[i]=(JNetType.ConditionalVisibility)cvs_[i].clone();
      }
    }
    return obj;
  }
  //. public methods
  public String getID(){return id_;}

  /** @return true if a location with an absolute position or a box origin is set */
  public boolean hasBoxLocation() {
    if (location==null) return false;
    return location.posAbsolute!=null || location.originAtBox!=null;}

  /** @return the absolute position of the location, null if none is set */
  public Point getLocation() {
    if (location==null) return null;
    return location.posAbsolute;}

  /** @see #getLocation */
  public Point getOffset() {
    if (location==null) return null;
    return location.offset;}
  
  /** @see #getLocation */
  public String getOwnerForLocation() {
    if (location==null) return null;
    return location.idOwner;}

  /**
   * The point is copied so the caller's later changes do not reach this component. A null argument
   * clears only the absolute position and keeps the other location data.
   */
  public void setLocation(Point loc) {
    if (location==null) location=new JNetType.Location();
    if (loc!=null) location.posAbsolute=new Point(loc);
    else location.posAbsolute=null;}

  /** @return the position of the label along an edge, 0 if no location is set */
  public int getEdgePosition() {
    if (location==null) return 0;
    return location.originAtEdge;}

  /** @see #getEdgePosition */
  public void setEdgePosition(int ep) {
    // Valid codes are 0 to LabelPosAlongLine.names.length-1; for example, -1 throws
    // JNetTypeException before any location is created.
    if (ep<0 || ep>=JNetTypeEdge.LabelPosAlongLine.names.length)
      throw new JNetTypeException(this, "setEdgePostion(): illegal edge location code: "+ep);
    if (location==null) location=new JNetType.Location();
    location.originAtEdge=ep;}

  /** @return the corresponding ConditionalVisibility for number, null if unspecified */
  public JNetType.ConditionalVisibility getConditionalVisibility(int number){
    // Returns null for any number whose array slot U.isArrayMemberSet reports as unset.
    if (U.isArrayMemberSet(cvs_, number)==false) return null;
    return cvs_[number];}

  //. public static methods
  /** Calculates the offset of the component's location within a box of the given size. */
  public static final java.awt.Point calcBoxOffset(int w, int h, JNetTypeComponent rmn) {
    // rmn is dereferenced at once, so it must not be null.
    return JNetType.Location.calcBoxOffset(rmn.location, w, h);}

  /**
   * Returns quietly if either cmp or shape is null. Size is applied first because the gradient
   * image below is sized from the shape.
   */
  public static void configureShape(JNet jnet,UGShape shape, JNetTypeComponent cmp) {
    if (cmp==null || shape==null) return;
    if (cmp.size!=null) shape.setSize(cmp.size.width, cmp.size.height);
    shape.setAlignmentHorz(cmp.halign);
    shape.setAlignmentVert(cmp.valign);
    
    if (cmp.location!=null && cmp.location.posAbsolute!=null) // interpret only absolut location
        shape.setOrg(cmp.location.posAbsolute.x, cmp.location.posAbsolute.y);
    shape.setZOrderLayer(cmp.zorderLayer);

    if (cmp.filled && cmp.fillColor!=null){ 
      // For a vertical gradient the image is the shape width by the number of colors; for example,
      // 3 colors on a shape 50 wide give a 50×3 image. For a horizontal gradient it is the number
      // of colors by the shape height.
      JNetTypeColor.OrthogonalGradient og=cmp.fillColor.getOrthGradient();
      if (og!=null){
        Color[] colors=og.getColors();
        shape.setImage(UG.createGradientImage(null,
          (og.isVertical())?shape.getWidth():colors.length,
          (og.isVertical())?colors.length:shape.getHeight(),
          colors,
          og.isVertical()));
      }
      else{
        // The same color is used for both outline and fill.
        Color col=JNetTypeColor.createObject(cmp.fillColor);
        shape.setColor(col);
        shape.setFillColor(col);
      }
    }
    
    // A thickness of 0 or less leaves the stroke alone. A border color set here replaces the
    // outline color set by the fill above.
    if (cmp.border!=null && cmp.border.thickness>0){
      if (cmp.border.color!=null) shape.setColor(cmp.border.color.createObject());
      shape.setStroke(cmp.border.stroke, cmp.border.thickness);
    }

    shape.setToolTipText(cmp.tooltip);
    // jnet may be null, and in that case the cursor is skipped.
    if (cmp.cursor!=0 && jnet!=null) shape.setMouseCursor(jnet.getCursor(cmp.cursor));

    // One slot is checked per drawing context; unset slots leave the shape's visibility for that
    // context unchanged.
    for (int i=0;i<JNet.DrawingContext.names.length;++i){
      final JNetType.ConditionalVisibility cv=cmp.getConditionalVisibility(i);
      if (cv!=null) shape.setConditionalVisibility(i, cv);
    }
  }
}
