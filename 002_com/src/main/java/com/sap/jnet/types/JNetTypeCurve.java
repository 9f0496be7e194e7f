package com.sap.jnet.types;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGCurve;
import com.sap.jnet.u.g.UGShape;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.awt.Point;

/**
 * A curve.
 */
public class JNetTypeCurve extends JNetTypeComponent {
  protected int type_ = 0;

  /**
   * Polygon points + size.
   * The polygon describes polyline nodes in coordinate space, defined
   * by the <code>size_</code> dimension, with an optional unit size
   * <code>sizeUnit_</code>.
   * In addition, a set of values can be specified for the points,
   * see <code>Polygon.Values</code>.
   */
  public static class Polygon implements Cloneable {
    /**
     * Polygon points
     */
    private Point[] points_ = null;
    /**
     * Coordinate system size
     */
    private Dimension size_ = null;
    /**
     * Unit size
     */
    private Dimension sizeUnit_ = null;
    /**
     * Polygon points' values
     */
    private Values xvals_ = null;
    /**
     * Once fromDOMElement has run, both value sets must be present or absent together and must
     * have the same size. The checks there throw JNetTypeException otherwise.
     */
    private Values yvals_ = null;

    /**
     * Values for the points of the polygon, optionally with a type description.
     */
    static class Values implements Cloneable {
      /**
       * Description of the values
       */
      private String type_ = null;
      /**
       * Values array (optional)
       */
      private String[] vals_ = null;

      /**
       * Cloning constructor.
       *
       * @param v existing object, or <code>null</code>
       */
      private Values(Values v) {
        // A null source leaves type_ and vals_ null. This empty instance is the baseline used when
        // no other Values exists.
        if (v != null) {
          type_ = v.type_;
          if (v.vals_ != null)
            vals_ = (String[])U.copyArray(v.vals_);
        }
      }

      /**
       * Returns the values size.
       *
       * @return array size or 0 if not existing
       */
      int getSize() {
        // A missing array counts as size 0, which is what the x/y size check in
        // Polygon.fromDOMElement compares.
        return vals_ != null ? vals_.length : 0;
      }
   
      /**
       * Generates a hashCode for this object based on the contained data.
       *
       * @return calculated hashCode
       */
      public int hashCode() {
        // Covers the same two fields as equals. A null type_ is skipped, and vals_ is always
        // handed to U.calcHashCode.
        int h = 17;
        if (type_ != null)
          h = 37 * h + type_.hashCode();
        h = 37 * h + U.calcHashCode(vals_);
        return h;
      }

      /**
       * Compares all fields of this object to those of another object.
       *
       * @param obj other object
       * @return <code>true</code> in case of equality
       */
      public boolean equals(Object obj) {
        if (this == obj)
          return true;
        if (!(obj instanceof Values))
          return false;
        Values other = (Values)obj;
        if (U.equals(other.type_, type_)
          && U.equals(other.vals_, vals_)) {
          return true;
        }
        return false;
      }

      /**
       * Creates a copy of this object
       *
       * @return a copy of this object
       * @exception CloneNotSupportedException if cloning fails
       */
      public Object clone() throws CloneNotSupportedException {
        // super.clone() is shallow, so without this the copy and the original would share one
        // vals_ array.
        Values cp = (Values)super.clone();
        if (vals_ != null)
          cp.vals_ = (String[])U.copyArray(vals_);
        return cp;
      }

      /**
       * Creates the values XML <code>UDOMElement</code>
       * element in case there is an element value differing from those of
       * another Values instance.
       *
       * @param parent parent of the new UDOMElement
       * @param tagname name of the new UDOMElement
       * @param other another Values instance
       * @param always create element also if no change
       * @return created UDOMElement or <code>null</code> if no values changed.
       */
      UDOMElement toDOMElement(
        UDOMElement parent, String tagname, Values other, boolean always
      ) {
        // Without another instance, compare against an empty one so that every set value counts as
        // a change. When the values are equal and always is false, no element is created.
        if (other == null)
          other = new Values(null);
        else if (other.equals(this) && !always)
          return null;  

        UDOMElement elem = new UDOMElement(parent, tagname);
        UDOM.addElementC(elem, tagname, vals_, other.vals_, always);
        return elem;
      }

      /**
       * Creates a <code>Values</code> instance from the value data
       * contained in a <code>UDOMElement</code>, respecting the default values
       * from an existing <code>Values</code> instance.
       *
       * @param elem DOM UDOMElement to get values from
       * @param tagname name of the child elements holding the values
       * @param def default values
       * @return new Values instance, or <code>def</code> if no element given
       */
      private static Values createFromDOMElement(
        UDOMElement elem, String tagname, Values def
      ) {
        // Returns def itself, not a copy, so the caller then shares that instance.
        if (elem == null)
          return def;
        // Starts from a copy of def so that data missing in elem keeps the default. def itself is
        // not modified, because only vi's fields are reassigned.
        Values vi = new Values(def);

        // type
        vi.type_ = UDOM.getAttribute(elem, "type", vi.type_);
        // get values
        vi.vals_ = UDOM.getChildStringArray(elem, tagname, vi.vals_);

        return vi;
      }
    }

    /**
     * Fill members from a UDOMElement.<br>
     * Call this method to fill remaining fields of this instance
     * from a UDOM UDOMElement
     * containing (additional) data for this instance.
     *
     * @param owner curve type used for error reporting
     * @param elem DOM element containing data for this JNetType
     */
    void fromDOMElement(JNetTypeCurve owner, UDOMElement elem) {
      // get polygon points, size
      points_ = UDOM.getPoints(elem, points_);
      // Each attribute uses the current value as its fallback, so a partial <polygon> only
      // overrides what it names.
      size_ = UDOM.getAttributeDimension(elem, "size", size_);
      sizeUnit_ = UDOM.getAttributeDimension(elem, "sizeUnit", sizeUnit_);
      
      // get values
      xvals_ = Values.createFromDOMElement(elem.getChild("xvalues"), "xvalues", xvals_);
      // Each call reads its own child element of the polygon, which carries the "type" attribute.
      // tagname selects which children of it hold the values.
      yvals_ = Values.createFromDOMElement(elem.getChild("yvalues"), "yvalues", yvals_);

      // check for consistency
      if (xvals_ != null && yvals_ == null)
        throw new JNetTypeException(
          owner, elem,
          "Specify both <xvalues> AND <yvalues> or none"
        );      
      if (yvals_ != null && xvals_ == null)
        throw new JNetTypeException(
          owner, elem,
          "Specify both <xvalues> AND <yvalues> or none"
        );      
      // Each x value must pair with one y value. A missing array counts as size 0, so for example
      // 3 x values with 2 y values throws here.
      if (    xvals_ != null && yvals_ != null
           && xvals_.getSize() != yvals_.getSize()
      )
        throw new JNetTypeException(
          owner, elem,
          "<xvalues> and <yvalues> must be of equal length"
        );      
    }

    /**
     * Creates a <code>&lt;polygon&gt;</code> XML <code>UDOMElement</code>
     * element in case of differing polygon data.
     * The polygon data, optionally containing values, are added if
     * either this instance and another are different.
     *
     * @param parent parent of the new UDOMElement
     * @param tagname name of the new UDOMElement
     * @param otherPolygon another Polygon instance
     * @param always create element also if no change
     * @return poylgon element,
     *         or <code>null</code> if no change.
     */
    UDOMElement toDOMElement(
        UDOMElement parent, String tagname, Polygon otherPolygon, boolean always
    ) {
      // A missing other polygon is replaced by an empty one, so every set field is written. An
      // equal polygon yields no element unless always is true.
      if (otherPolygon == null)
        otherPolygon = new Polygon();
      else if (otherPolygon.equals(this) && !always)
        return null;  

      // add polygon data
      UDOMElement elem = new UDOMElement(parent, tagname);
      // Points, size and sizeUnit are written only when points_ exist. A size or sizeUnit without
      // points never reaches the XML.
      if (    points_ != null
           && (   always
               || !U.equals(otherPolygon.points_, points_)
               || !U.equals(otherPolygon.size_, size_)
               || !U.equals(otherPolygon.sizeUnit_, sizeUnit_)
              )
      ) {
        // The point text is written only when the points differ, so a change of size alone adds
        // just the attributes.
        if (always || !U.equals(otherPolygon.points_, points_))
          elem.setText(UDOM.unparsePoints(points_));
        UDOM.addAttributeC(
          elem, "size", size_, otherPolygon.size_, UDOM.unparseDimension(size_), always
        );
        UDOM.addAttributeC(
          elem, "sizeUnit", sizeUnit_, otherPolygon.sizeUnit_, UDOM.unparseDimension(sizeUnit_), always
        );
      }
      // additional values
      if (xvals_ != null)
        xvals_.toDOMElement(elem, "xvalues", otherPolygon.xvals_, always);
      // The values go under elem even when points_ is null, so the element may carry values only.
      if (yvals_ != null)
        yvals_.toDOMElement(elem, "yvalues", otherPolygon.yvals_, always);
      // done
      return elem;
    }

    /**
     * Generates a hashCode for this object based on the contained data.
     *
     * @return calculated hashCode
     */
    public int hashCode() {
      // Uses the same five fields as equals, and null fields are skipped, so equal polygons hash
      // equally.
      int h = 17;
      h = 37 * h + U.calcHashCode(points_);
      if (xvals_ != null)
        h = 37 * h + xvals_.hashCode();
      if (yvals_ != null)
        h = 37 * h + yvals_.hashCode();
      if (size_ != null)
        h = 37 * h + size_.hashCode();
      if (sizeUnit_ != null)
        h = 37 * h + sizeUnit_.hashCode();
      return h;
    }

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
      if (!(obj instanceof Polygon))
        return false;
      Polygon other = (Polygon)obj;
      if (   U.equals(other.points_, points_)
          && U.equals(other.size_, size_)
          && U.equals(other.sizeUnit_, sizeUnit_)
          && U.equals(other.xvals_, xvals_)
          && U.equals(other.yvals_, yvals_)
      )
        return true;
      else
        return false;
    }

    /**
     * Creates a copy of this object
     *
     * @return a copy of this object
     * @exception CloneNotSupportedException if cloning fails
     */
    public Object clone() throws CloneNotSupportedException {
      // super.clone() shares the arrays and Dimensions with the original. Each mutable field is
      // replaced so that a copy can change without touching this instance.
      Polygon cp = (Polygon)super.clone();
      
      if (points_ != null) {
        cp.points_ = new Point[points_.length];
        // Every entry is cloned, so points_ must not contain null entries. A null entry throws
        // NullPointerException here.
        for (int i = 0; i < points_.length; i++)
          cp.points_[i] = (Point)points_[i].clone();
      }
      if (size_ != null)
        cp.size_ = (Dimension)size_.clone();
      if (sizeUnit_ != null)
        cp.sizeUnit_ = (Dimension)sizeUnit_.clone();
      if (xvals_ != null)
        cp.xvals_ = (Values)xvals_.clone();
      if (yvals_ != null)
        cp.yvals_ = (Values)yvals_.clone();
      
      return cp;
    }
  }
  /**
   * Polygon points + size.
   */
  private Polygon polygon_ = null;

  /**
   * Composition of two curves.
   * For combined (composite) shapes, this defines the 
   * two curves and how they are combined.
   */
  public static class Combination implements Cloneable {
    /**
     * Combination type
     */
    private int type_ = 0;
    /**
     * References curve 1
     */
    private String idCurve1_;
    /**
     * References curve 2
     */
    private String idCurve2_;

    /**
     * Fill members from a UDOMElement.<br>
     * Call this method to fill remaining fields of this instance
     * from a UDOM UDOMElement
     * containing (additional) data for this instance.
     *
     * @param owner curve type used for error reporting
     * @param elem DOM element containing data for this JNetType
     */
    void fromDOMElement(JNetTypeCurve owner, UDOMElement elem) {
      // type_ indexes UGShape.Combination.names and serves as the fallback when the attribute is
      // absent.
      type_ = UDOM.getAttributeEnum(
        elem, "type", UGShape.Combination.names, type_
      );
      // Unlike the UDOM helpers, these calls take no default, so every <combination> must name
      // both curves again. If U.isString rejects either ID, a JNetTypeException is thrown.
      idCurve1_ = elem.getAttribute("curve1");
      idCurve2_ = elem.getAttribute("curve2");
      if (!U.isString(idCurve1_) || !U.isString(idCurve2_))
        throw new JNetTypeException(
          owner, elem,
          "<combination>: Both curve1 AND curve1 must be specified"
        );      
    }

    /**
     * Creates a <code>&lt;combination&gt;</code> XML <code>UDOMElement</code>
     * element in case data differ from another <code>Combination</code>.
     *
     * @param parent parent of the new UDOMElement
     * @param tagname name of the new object element
     * @param otherComb another Combination instance
     * @param always create element also if no change
     * @return combination element,
     *         or <code>null</code> if no change.
     */
    UDOMElement toDOMElement(
        UDOMElement parent, String tagname, Combination otherComb, boolean always
    ) {
      if (otherComb == null)
        otherComb = new Combination();
      else if (otherComb.equals(this) && !always)
        return null;  

      UDOMElement elem = new UDOMElement(parent, tagname);
      UDOM.addAttributeC(
        elem, "type", type_, otherComb.type_, UGShape.Combination.names, always
      );
      UDOM.addAttributeC(elem, "curve1", idCurve1_, otherComb.idCurve1_, always);
      UDOM.addAttributeC(elem, "curve2", idCurve2_, otherComb.idCurve2_, always);
      return elem;
    }

    /**
     * Generates a hashCode for this object based on the contained data.
     *
     * @return calculated hashCode
     */
    public int hashCode() {
      // type_ is added directly, so for example type 2 with no IDs gives 37 * 17 + 2 = 631.
      int h = 17;
      h = 37 * h + type_;
      if (idCurve1_ != null)
        h = 37 * h + idCurve1_.hashCode();
      if (idCurve2_ != null)
        h = 37 * h + idCurve2_.hashCode();
      return h;
    }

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
      if (!(obj instanceof Combination))
        return false;
      Combination other = (Combination)obj;
      if (   other.type_ == type_
          && U.equals(other.idCurve1_, idCurve1_)
          && U.equals(other.idCurve2_, idCurve2_)
      )
        return true;
      else
        return false;
    }

    /**
     * Creates a copy of this object
     *
     * @return a copy of this object
     * @exception CloneNotSupportedException if cloning fails
     */
    public Object clone() throws CloneNotSupportedException {
      // Both IDs must be non-null here, since new String(null) throws NullPointerException.
      Combination cp = (Combination)super.clone();
      cp.idCurve1_ = new String(idCurve1_);
      cp.idCurve2_ = new String(idCurve2_);
      return cp;
    }
  }
  /**
   * Curve references.
   * Combination of two curves.
   */
  private Combination combination_ = null;

  /**
   * Fill members from a UDOMElement.<br>
   * Call this method to fill remaining fields
   * from a UDOM UDOMElement
   * containing (additional) data.
   *
   * @param elem DOM element containing data for this JNetType
   */
  void fromDOMElement(UDOMElement elem) {
    super.fromDOMElement(elem);

    // typeCurve
    type_ = UDOM.getChildEnum(elem, "typeCurve", UGCurve.Type.names, type_);

    // polygon description
    UDOMElement child = elem.getChild("polygon");
    // An existing polygon_ is reused rather than replaced. This lets a later element override
    // single fields while the others keep their previous values.
    if (child != null) {
      if (polygon_ == null)
        polygon_ = new Polygon();
      polygon_.fromDOMElement(this, child);
    }

    // combination
    child = elem.getChild("combination");
    // Same merge rule as for the polygon: an existing combination_ receives the new data.
    if (child != null) {
      if (combination_ == null)
        combination_ = new Combination();
      combination_.fromDOMElement(this, child);
    }
  }

  /**
   * Creates XML representation of this JNetType.
   * {@inheritDoc}
   */
  public UDOMElement toDOMElement(
      UDOMElement parent, String tagname, JNetType def, boolean all
  ) {
    // A null result from the superclass ends the output for this type as well.
    UDOMElement elem = super.toDOMElement(parent, tagname, def, all);
    if (elem == null)
      return null;

    // compare to default
    if (def == null || isTyped())
      def = getBaseType(this);
    // The cast requires def, or the base type chosen above, to be a JNetTypeCurve. type_ on both
    // sides must index UGCurve.Type.names.
    JNetTypeCurve other = (JNetTypeCurve)def;

    // add type
    UDOM.addElementC(
      elem, "typeCurve", UGCurve.Type.names[type_],
      UGCurve.Type.names[other.type_], all
    );
    // add polygon data
    if (polygon_ != null)
      polygon_.toDOMElement(elem, "polygon", other.polygon_, all);
    // add combination
    if (combination_ != null)
      combination_.toDOMElement(
        elem, "combination",
        other.combination_, all
      );
    // done
    return elem;
  }

  /**
   * Generates a hashCode for this object based on the contained data.
   *
   * @return calculated hashCode
   */
  public int hashCode() {
    // Combines the inherited hash with the same fields that equals compares.
    int h = 37 * super.hashCode() + type_;
    if (polygon_ != null)
      h = 37 * h + polygon_.hashCode();
    if (combination_ != null)
      h = 37 * h + combination_.hashCode();
    return h;
  }

  /**
   * Compares all fields of this object to those of another object.
   * This is true if the BasetType compares equal and all fields
   * have an equal value.
   * @param obj other object
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof JNetTypeCurve))
      return false;
    JNetTypeCurve other = (JNetTypeCurve)obj;
    if (   super.equals(other)
      && other.type_ == type_
      && U.equals(other.polygon_, polygon_)
      && U.equals(other.combination_, combination_)
    )
      return true;
    else
      return false;
  }

  /**
   * Creates a copy of this object.
   * {@inheritDoc}
   */
  public Object clone() throws CloneNotSupportedException {
    // Polygon and Combination are deep-copied so that a copy can be changed through fromDOMElement
    // without altering the original's data.
    JNetTypeCurve o = (JNetTypeCurve)super.clone();
    if (polygon_ != null)
      o.polygon_ = (Polygon)polygon_.clone();
    if (combination_ != null)
      o.combination_ = (Combination)combination_.clone();
    return o;
  }

  /**
   * Returns the points of the curve polygon.
   *
   * @return polygon points, or <code>null</code> if no polygon defined
   */
  public Point[] getPolygon() {
    // Returns the internal array, so changes made by callers change this type.
    return polygon_ != null ? polygon_.points_ : null;
  }

  /**
   * Returns the polygon preferred size.
   * @return size, or <code>null</code> if no polygon defined
   */
  public Dimension getPolygonSize() {
    return polygon_ != null ? polygon_.size_ : null;
  }

  /**
   * Returns the polygon preferred size.
   * In case no polygon size is defined, -1 is returned.
   *
   * @param width sepcifies the dimension to return (width or height)
   * @return width or height, -1 if no polygon/size defined
   */
  public int getPolygonSize(boolean width) {
    // -1 marks a missing polygon or size. For example, a size of 200x100 returns 200 for width and
    // 100 otherwise.
    return    polygon_ != null && polygon_.size_ != null
            ? (width ? polygon_.size_.width : polygon_.size_.height) : -1;
  }

  /**
   * Returns the polygon unit size.
   * In case no polygon unit size is defined, -1 is returned.
   *
   * @param width sepcifies the dimension to return (width or height)
   * @return width or height, -1 if none is defined
   */
  public int getPolygonUnitSize(boolean width) {
    return    polygon_ != null && polygon_.sizeUnit_ != null
            ? (width ? polygon_.sizeUnit_.width : polygon_.sizeUnit_.height) : -1;
  }

  /**
   * Retrieve contained values "as-is".
   */
  private String[] getValues(Polygon.Values valInfos) {
    return valInfos != null ? valInfos.vals_ : null;
  }

  /**
   * Retrieve the polygon's x values.
   * It may be <code>null</code> if no values have been defined.
   * @return see description
   */
  public String[] getXValues() {
    return polygon_ != null ? getValues(polygon_.xvals_) : null;
  }

  /**
   * Retrieve the polygon's y values.
   * It may be <code>null</code> if no values have been defined.
   * @return see description
   */
  public String[] getYValues() {
    return polygon_ != null ? getValues(polygon_.yvals_) : null;
  }

 /**
   * Retrieve the combination type, -1 if no combination defined.
   */
  public int getCombinationType() {
    // -1 marks a missing combination, so real combination types are expected to be non-negative.
    return combination_ != null ? combination_.type_ : -1;
  }

 /**
   * Retrieve the IDs of the two combined curves,
   * or <code>null</code> if no combination defined.
   */
  public String[] getCombinationIDs() {
    if (combination_ == null)
      return null;
    // A new array on each call, holding the stored ID strings.
    String[] ci = new String[2];
    ci[0] = combination_.idCurve1_;
    ci[1] = combination_.idCurve2_;
    return ci;
  }

  /**
   * Creates an initialized UGCurve representation for
   * a JNetTypeCurve.
   */
  public static UGCurve createCurve(JNetTypeCurve curveType) {
    if (curveType == null)
      return null;
    // Storing the type as extra info lets configureCurve(JNet,UGCurve,UDOMElement) and
    // getAdjustedType recover it later through a cast.
    UGCurve curve = new UGCurve(curveType.type_);
    curve.setExtraInfo(curveType);
    // No JNet is available at creation time, so null is passed.
    configureCurve(null, curve, curveType);
    return curve;
  }

  /**
   * Configure a UGCurve representation from a prototype.
   */
  public static void configureCurve(JNet net, UGCurve curve, JNetTypeCurve curveType) {
    JNetTypeComponent.configureShape(net, curve, curveType);
    // set polygon
    if (    curveType.polygon_ != null
         && curveType.polygon_.points_ != null
    ) {
      // Only size_ is passed, and sizeUnit_ is not used here. Without points, the curve's existing
      // polygon is left as it is.
      curve.setPolygon(
        curveType.polygon_.points_, curveType.polygon_.size_, false
      );
    }
  }

  /**
   * Same as {@link #configureCurve(JNet,UGCurve,JNetTypeCurve)}
   * but calculate the resulting type from local data plus the
   * curve's prototype.
   * 
   * @param curve curve to configure
   * @param curveProps local data
   */
  public static void configureCurve(JNet net, UGCurve curve, UDOMElement curveProps) {
    // The curve's extra info must be a JNetTypeCurve, as set by createCurve. Otherwise the cast
    // fails, and a null extra info throws NullPointerException. The local properties go into a
    // clone so the stored type stays unchanged.
    JNetTypeCurve adjusted =
      (JNetTypeCurve)((JNetTypeCurve)curve.getExtraInfo()).cloneType();
    adjusted.fromDOMElement(curveProps);
    configureCurve(net, curve, adjusted);
  }

  /**
   * Same as {@link #configureCurve(JNet,UGCurve,UDOMElement)}
   * but simply result in the calculated cloned type.
   */
  public static JNetTypeCurve getAdjustedType(
    UGCurve curve, UDOMElement curveProps
  ) {
    // Same preconditions as configureCurve(JNet,UGCurve,UDOMElement). The returned clone is
    // independent of the curve's stored type.
    JNetTypeCurve adjusted =
      (JNetTypeCurve)((JNetTypeCurve)curve.getExtraInfo()).cloneType();
    adjusted.fromDOMElement(curveProps);
    return adjusted;
  }

}
