package com.sap.jnet.types;

import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.util.BitSet;
import java.util.Locale;

/**
 * Describes some editing properties of elements.
 */
public class JNetTypeEditprops extends JNetType {
  /**
   * Element is selectable.
   */
  public boolean selectable = true;
  /**
   * Element is moveable.
   * @see #moveHorizontally
   * @see #moveVertically
   */
  public boolean moveable = true;
  /**
   * Element is sizeable.
   * @see #sizeDirections
   */
  public boolean sizeable = true;
  /**
   * Element is deleteable.
   */
  public boolean deleteable = true;
  /**
   * Element is linkable with other elements.
   */
  public boolean linkable = true;
  /**
   * Element is editable.
   */
  public boolean editable = true;
  /**
   * Element is editable in-place.
   */
  public boolean editableInplace = false;
  /**
   * Snapping enabled for moving elements.
   */
  public boolean snapPos = true;
  /**
   * Snapping enabled for sizing elements.
   */
  public boolean snapSize = true;
  /**
   * Allowed size handle directions
   */
  public BitSet sizeDirections =
    U.createBitSet(UG.D4.names.length);
  /**
   * Moveable in x direction.
   * @see #moveable
   */
  public boolean moveHorizontally = true;
  /**
   * Moveable in y direction.
   * @see #moveable
   */
  public boolean moveVertically = true;

  /**
   * Size resticitions.
   */
  private Dimension minSize_ = null;

  /**
   * Compares all fields of this object to those of another object.
   *
   * @param obj other object
   * @return <code>true</code> in case of equality
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof JNetTypeEditprops))
      return false;
    JNetTypeEditprops other = (JNetTypeEditprops)obj;
    if (   other.selectable == selectable
        && other.moveable == moveable
        && other.sizeable == sizeable
        && other.deleteable == deleteable
        && other.linkable == linkable
        && other.editable == editable
        && other.editableInplace == editableInplace
        && other.moveHorizontally == moveHorizontally
        && other.moveVertically == moveVertically
        && other.sizeDirections.equals(sizeDirections)
        && U.equals(other.minSize_, minSize_)
    )
      return true;
    else
      return false;
  }

  /**
   * Generates a hashCode for this object based on
   * EditProps's data.
   * @return calculated hashCode
   */
  public int hashCode() {
    // true maps to 0 and false to 1, and any fixed mapping works. The hash covers exactly the
    // fields that equals compares.
    int h = 17;
    h = 37 * h + (selectable ? 0 : 1);
    h = 37 * h + (moveable ? 0 : 1);
    h = 37 * h + (sizeable ? 0 : 1);
    h = 37 * h + (deleteable ? 0 : 1);
    h = 37 * h + (linkable ? 0 : 1);
    h = 37 * h + (editable ? 0 : 1);
    h = 37 * h + (editableInplace ? 0 : 1);
    h = 37 * h + (moveHorizontally ? 0 : 1);
    h = 37 * h + (moveVertically ? 0 : 1);
    if (sizeDirections != null)
      h = 37 * h + sizeDirections.hashCode();
    if (minSize_ != null)
      h = 37 * h + minSize_.hashCode();
    return h;
  }

  /**
   * Fill members from a UDOMElement.<br>
   * Call this method to fill remaining fields
   * from a UDOM UDOMElement
   * containing (additional) data.
   * The following elements are used:
   * <pre>
   * &lt;selectable&gt;
   * &lt;deleteable&gt;
   * &lt;moveable horizontal="..." vertical="..." snap="..."&gt;
   * &lt;sizeable snap="..." minSize="..." (plus one attribute per size direction)&gt;
   * &lt;linkable&gt;
   * &lt;editable inplace="..."&gt;
   * </pre>
   *
   * @param elem DOM UDOMElement containing data for this JNetType
   */
  void fromDOMElement(UDOMElement elem) {
    super.fromDOMElement(elem);

    selectable = UDOM.getChildBoolean(elem, "selectable", selectable);
    moveable = UDOM.getChildBoolean(elem, "moveable", moveable);
    sizeable = UDOM.getChildBoolean(elem, "sizeable", sizeable);
    deleteable = UDOM.getChildBoolean(elem, "deleteable", deleteable);
    linkable = UDOM.getChildBoolean(elem, "linkable", linkable);
    editable = UDOM.getChildBoolean(elem, "editable", editable);
    // "inplace" is read from <editable> whatever the value of editable is.
    editableInplace = UDOM.getChildAttributeBoolean(elem, "editable", "inplace", editableInplace);
    // moveable and sizeable details
    if (moveable) {
      // These details are read only while moveable is true, after moveable has been updated from
      // elem. So <moveable> set to false leaves its attributes at their previous values.
      snapPos = UDOM.getChildAttributeBoolean(elem, "moveable", "snap", snapPos);
      moveHorizontally = UDOM.getChildAttributeBoolean(elem, "moveable", "horizontal", moveHorizontally);
      moveVertically = UDOM.getChildAttributeBoolean(elem, "moveable", "vertical", moveVertically);
    }
    if (sizeable) {
      snapSize = UDOM.getChildAttributeBoolean(elem, "sizeable", "snap", snapSize);
      // Bit i corresponds to UG.D4.names[i], and the current bit is the default. Lowercasing with
      // Locale.ENGLISH keeps the attribute name independent of the default locale, which matters
      // for example with the Turkish dotless i.
      for (int i = 0; i < UG.D4.names.length; i++) {
        if (
          UDOM.getChildAttributeBoolean(
            elem, "sizeable", UG.D4.names[i].toLowerCase(Locale.ENGLISH),
            sizeDirections.get(i)
          )
        ) {
          sizeDirections.set(i);
        } else {
          sizeDirections.clear(i);
        }
      }
    }
    // sizeable size restictions
    UDOMElement child = elem.getChild("sizeable");
    // minSize is read whenever <sizeable> exists, even if sizeable is false.
    if (child != null) {
      minSize_ = UDOM.getAttributeDimension(child, "minSize", minSize_);
    }
  }

  /**
   * Creates XML representation of this JNetType.
   * {@inheritDoc}
   */
  public UDOMElement toDOMElement(
      UDOMElement parent, String tag, JNetType tcompare, boolean always
  ) {
    UDOMElement elem = super.toDOMElement(parent, tag, tcompare, always);
    if (null == elem)
      return null;

    // compare to default
    if (null == tcompare || isTyped())
      tcompare = getBaseType();
    // The cast requires tcompare, or the base type chosen above, to be a JNetTypeEditprops.
    JNetTypeEditprops other = (JNetTypeEditprops)tcompare;

    UDOM.addElementC(elem, "selectable", selectable, other.selectable, always);
    UDOM.addElementC(elem, "moveable", moveable, other.moveable, always);
    UDOM.addElementC(elem, "sizeable", sizeable, other.sizeable, always);
    UDOM.addElementC(elem, "deleteable", deleteable, other.deleteable, always);
    UDOM.addElementC(elem, "linkable", linkable, other.linkable, always);
    UDOM.addElementC(elem, "editable", editable, other.editable, always);
    // editable details: yet unhandled

    // done
    return elem;
  }

  /**
   * Creates a copy of this object.
   * {@inheritDoc}
   */
  public Object clone() throws CloneNotSupportedException {
    JNetTypeEditprops obj = (JNetTypeEditprops)super.clone();
    // clone mutable references
    obj.sizeDirections = (BitSet)sizeDirections.clone();
    // setMinSize changes minSize_ in place, so a shared Dimension would carry changes between
    // copies.
    if (minSize_ != null)
      obj.minSize_ = new Dimension(minSize_);
    return obj;
  }

  /**
   * For development and information purposes.
   * {@inheritDoc}
   */
  public String toString() {
    return
        "EDITPROP("
      + "sel=" + selectable + ","
      + "mov=" + moveable + ","
      + "siz=" + sizeable + ","
      + "del=" + deleteable + ","
      + "lnk=" + linkable + ","
      + "etd=" + editable
      + ")"
    ;
  }

  /**
   * Returns the size restictions,
   * or <code>null</code> if none defined.
   */
  public Dimension getMinSize() {
    // Returns the internal object, so changes to it change this type.
    return minSize_;
  }

  /**
   * Set the size restrictions.
   * @param width minimum width (negative to leave unchanged)
   * @param height minimum height (negative to leave unchanged)
   */
  public void setMinSize(int width, int height) {
    // The first call starts from 0x0, and a negative argument keeps that side. For example,
    // setMinSize(-1, 20) on a null minSize_ gives 0x20.
    if (minSize_ == null)
      minSize_ = new Dimension();
    if (width >= 0)
      minSize_.width = width;
    if (height >= 0)
      minSize_.height = height;
  }

}
