package com.sap.jnet.types;

import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

/**
 * This class contains the state properties of JNetType objects.
 */
public class JNetTypeState extends JNetType {

  /**
   * A fresh object is visible and enabled but not selected, highlighted or dirty.
   */
  public boolean visible       = true;
  public boolean enabled       = true;
  public boolean selected			 = false;
  public boolean highlighted	 = false;
  public boolean dirty				 = false;
  public String  typeHighlighted = null;
  
  void fromDOMElement(UDOMElement domRoot) {
    super.fromDOMElement(domRoot);
    visible   = UDOM.getChildBoolean(domRoot, "visible" , visible);
    enabled   = UDOM.getChildBoolean(domRoot, "enabled" , enabled);
    selected  = UDOM.getChildBoolean(domRoot, "selected", selected);
    highlighted  = UDOM.getChildBoolean(domRoot, "highlighted", highlighted);
    dirty  = UDOM.getChildBoolean(domRoot, "dirty", dirty);
    // The highlight type comes from the typeTRUE attribute of the highlighted child element rather
    // than from a child of its own.
    typeHighlighted = UDOM.getChildAttribute(domRoot, "highlighted", "typeTRUE", typeHighlighted);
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
    UDOMElement me = super.toDOMElement(par, code, ref, bForce);
    if (null == me) return null;    
    // The base type becomes the reference when none is given or this object is typed, so each flag
    // is compared with the type's own value.
    if (null == ref || isTyped()) ref = getBaseType();
		JNetTypeState refS = (JNetTypeState)ref;
    UDOM.addElementC(me, "visible" , visible , refS.visible , bForce);
    UDOM.addElementC(me, "enabled" , enabled , refS.enabled , bForce);
    UDOM.addElementC(me, "selected", selected, refS.selected, bForce);
    UDOM.addElementC(me, "highlighted", highlighted, refS.highlighted, bForce);
    UDOM.addElementC(me, "dirty", dirty, refS.dirty, bForce);
    return me;
  }
  
  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    int result = 17;
    // True maps to 0 and false to 1; with all defaults and no typeHighlighted the result runs 629,
    // 23273, 861102, 31860775, 1178848676.
    result = 37 * result + (visible ? 0 : 1);
    result = 37 * result + (enabled ? 0 : 1);
    result = 37 * result + (selected ? 0 : 1);
    result = 37 * result + (highlighted ? 0 : 1);
    result = 37 * result + (dirty ? 0 : 1);
    if (typeHighlighted != null) {
      result = 37 * result + typeHighlighted.hashCode();
    }
    return result;
  }

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof JNetTypeState)) return false;
    JNetTypeState rhs = (JNetTypeState)o;
    // Only the state fields are compared; properties inherited from JNetType play no part in
    // equality here.
    if (rhs.visible != this.visible) return false;
    if (rhs.enabled != this.enabled) return false;
    if (rhs.selected != this.selected) return false;
    if (rhs.highlighted != this.highlighted) return false;
    if (rhs.dirty != this.dirty) return false;
    if (!U.equals(this.typeHighlighted, rhs.typeHighlighted)) return false;
    return true;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("STATE(vis=").append(visible).append(',')
      .append("ena=").append(enabled).append(',')
      .append("sel=").append(selected).append(',')
      .append("hi=").append(highlighted).append(',')
      .append("dty=").append(dirty)
      .append(')');
    return sb.toString();
  }
  
}
