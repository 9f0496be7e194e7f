package com.sap.jnet.types;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;

/**
 * this is the type for a label
 * @see JNetTypeComponent
 */
public class JNetTypeLabel extends JNetTypeComponent {

  /**
   * Index into JNetType.TypeChangePolicy.names; it is read and written as that enum, not as a raw
   * number.
   */
  public int typeChangePolicy = 0;

  public JNetTypeEditprops editprops = new JNetTypeEditprops();

  public JNetTypeColor color = new JNetTypeColor();

  public JNetTypeFont font = new JNetTypeFont();

  /**
   * mime-type is either PLAIN or HTML
   */
  public int mimeType = 0;
  /**
   * mimeType is an index into this array, so 0 means PLAIN and 1 means HTML, both in XML and in
   * memory.
   */
  static final String[] eMimeTypes = { "PLAIN", "HTML" };


  /**
   * HorizontalTextAlignment, one of UG.A.names
   * @see #halignText
   * @see #valignText
   */
  public int halignText = 2;
  /**
   * VerticalTextAlignment, one of UG.A.names
   * @see #valignText
   * @see #halignText
   */
  public int valignText = 2;

  /**
   * Passed to UGLabel.setProperties right after the text alignments; each has its own
   * xspace/yspace child element.
   */
  public int xspace = 0;
  public int yspace = 0;


  /**
   * In XML, multiline is the text of the multiline element, which also carries the wrapStyle and
   * interLineExtra attributes; the other flags are plain child elements.
   */
  public boolean multiline = false;
  public boolean fittosize = true;
  public boolean hyperLink = false;

  /**
   * If this flag is set the label is painted vertical.
   */
  public boolean vertical = false;

  public String description;
  public String text;
  public int maxTextLength = -1;

  /**
   * Stays null until an icon element has been read; getIconPosition and getIconTextGap then return
   * the defaults 3 and 0.
   */
  private Icon icon_ = null;

  final public static class LineWrapStyle extends UNamedEnum {
    public final static int NONE = 0;
    public final static int CRLF_WHITESPACE = 1;
    public final static int CRLF = 2;
    public final static int WHITESPACE = 3;
    public final static String[] names =
        U.getEnumNames(lineWrapStyleClass == null
            ? (lineWrapStyleClass =
                classForName("com.sap.jnet.types.JNetTypeLabel$LineWrapStyle"))
            : lineWrapStyleClass, false, WHITESPACE);
  }

  //
  // private attributes
  //
  private int lineWrapStyle_ = LineWrapStyle.CRLF_WHITESPACE;
  /**
   * Read from and written to the interLineExtra attribute of the multiline element, and passed to
   * UGLabel.setProperties.
   */
  private int interLineExtra_ = 0;
  /**
   * Passed to UGLabel.setProperties and written as its own selectOnInnerBounds element.
   */
  private boolean selectOnInnerBounds_ = false;
  private String truncationIndicator_ = null;

  /** icon description */
  public static class Icon extends JNetType.Icon {

    /**
     * Index into UG.D4.names; the default 3 is the same value that JNetTypeLabel.getIconPosition
     * returns when no icon exists.
     */
    private int position_ = 3;
    private int space_ = 0;

    /**
     * Mixes the two local ints into the superclass hash, matching the fields that equals compares
     * beyond super.equals.
     */
    public int hashCode() {
      int hash = super.hashCode();
      hash = 37 * hash + position_;
      hash = 37 * hash + space_;
      return hash;
    }

    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof Icon)) {
        return false;
      }
      Icon other = (Icon)obj;

      if (!super.equals(obj)) {
        return false;
      }
      if (position_ != other.position_) {
        return false;
      }
      if (space_ != other.space_) {
        return false;
      }
      return true;
    }

    /**
     * A shallow copy is enough here because position_ and space_ are primitive ints.
     */
    public Object clone() throws CloneNotSupportedException {
      Icon copy = (Icon)super.clone();
      return copy;
    }

    /**
     * Both values come from attributes of the icon element; a missing attribute keeps the current
     * value.
     */
    protected void fromDOMElement(UDOMElement domElement) {
      super.fromDOMElement(domElement);

      position_ = UDOM.getAttributeEnum(domElement, "position",
          UG.D4.names, position_);

      space_ = UDOM.getAttributeInt(domElement, "space", space_);
    }

    /**
     * With no base, a freshly constructed Icon supplies the defaults. Each local value goes to
     * addElementC together with its base counterpart and forceAll.
     */
    protected UDOMElement toDOMElement(UDOMElement domElement,
        String elementName, JNetTypeLabel.Icon base, boolean forceAll) {
      if (null == base) {
        base = new Icon();
      }
      UDOMElement child = super.toDOMElement(domElement, elementName, base,
          forceAll);

      UDOM.addElementC(child, "position", position_, base.position_,
          UG.D4.names, forceAll);

      UDOM.addElementC(child, "space", space_, base.space_, forceAll);
      return child;
    }

    /**
     * A null element returns base itself, possibly null. Otherwise base is cloned before the XML
     * is applied, so the base object is never changed by the overlay.
     */
    private static final Icon createFromDOMElement(UDOMElement domElemIcon,
        Icon base) {
      if (domElemIcon == null) {
        return base;
      }

      Icon icon = null;
      if (base != null) {
        try {
          icon = (Icon)base.clone();
        }
        catch (CloneNotSupportedException clone_ex) {
          UTrace.dump(clone_ex);
        }
      }
      if (base == null) {
        icon = new Icon();
      }
      icon.fromDOMElement(domElemIcon);
      return icon;
    }

    public int getPosition() {
      return position_;
    }

    public int getSpace() {
      return space_;
    }

  }

  /**
   * Sets the inherited isLabel flag so that callers can tell a label type apart from other
   * component types.
   */
  public JNetTypeLabel() {
    isLabel = true;
  }

  /**
   * The superclass reads first, then each setting is read with its current value as the default.
   * Reading onto a copy of a base type therefore yields the base values plus the overrides in this
   * element.
   */
  void fromDOMElement(UDOMElement domElement) {

    super.fromDOMElement(domElement);

    typeChangePolicy = UDOM.getChildEnum(domElement, "typeChangePolicy",
        JNetType.TypeChangePolicy.names, typeChangePolicy);

    // getChildType receives the current object as the fallback, and its result is cast back to the
    // concrete type.
    editprops = (JNetTypeEditprops)getChildType(domElement, "editprops",
                                                editprops);
    color = (JNetTypeColor)getChildType(domElement, "color", color);
    font = (JNetTypeFont)getChildType(domElement, "font", font);

    mimeType = UDOM.getChildEnum(domElement, "mime-type", eMimeTypes, mimeType);

    // icon
    icon_ = Icon.createFromDOMElement(domElement.getChild("icon"), icon_);

    // edge-position

    int edgePosition = UDOM.getChildEnum(domElement, "edge-position",
        JNetTypeEdge.LabelPosAlongLine.names, getEdgePosition());

    // Read under both spellings: the camel-case element gets the hyphenated result as its default,
    // so it wins when both are present. Example: edge-position gives index 1 and edgePosition is
    // absent, so 1 is kept. The setter runs only when the result is not -1.
    edgePosition = UDOM.getChildEnum(domElement, "edgePosition",
        JNetTypeEdge.LabelPosAlongLine.names, edgePosition);
    if (edgePosition != -1) {
      setEdgePosition(edgePosition);
    }

    halignText = UDOM.getChildEnum(domElement, "halignText",
        UG.A.names, halignText);
    valignText = UDOM.getChildEnum(domElement, "valignText",
        UG.A.names, valignText);
    xspace = UDOM.getChildInt(domElement, "xspace", xspace);
    yspace = UDOM.getChildInt(domElement, "yspace", yspace);

    // multiline
    multiline = UDOM.getChildBoolean(domElement, "multiline", multiline);
    // The wrap style and the extra line spacing are attributes of the same multiline element that
    // holds the boolean.
    lineWrapStyle_ = UDOM.getChildAttributeEnum(domElement, "multiline",
        "wrapStyle", LineWrapStyle.names, lineWrapStyle_, false);
    interLineExtra_ = UDOM.getChildAttributeInt(domElement, "multiline",
        "interLineExtra", interLineExtra_);

    vertical = UDOM.getChildBoolean(domElement, "vertical", vertical);
    fittosize = UDOM.getChildBoolean(domElement, "fittosize", fittosize);

    // The truncation indicator is an attribute of the fittosize element rather than a child of its
    // own.
    truncationIndicator_ = UDOM.getChildAttribute(domElement, "fittosize",
        "truncationIndicator", truncationIndicator_);

    hyperLink = UDOM.getChildBoolean(domElement, "hyperLink", hyperLink);
    selectOnInnerBounds_ = UDOM.getChildBoolean(domElement,
                                                "selectOnInnerBounds",
        selectOnInnerBounds_);

    description = UDOM.getChildText(domElement, "description", description);

    // maxTextLength comes from the text element's attribute; the text itself comes through
    // JNetType.getString.
    maxTextLength = UDOM.getChildAttributeInt(domElement, "text",
        "maxTextLength", maxTextLength);
    text = JNetType.getString(domElement, text);
  }

  /**
   * With no base, getBaseType(this) provides the values to compare against. base is cast to
   * JNetTypeLabel, so it must be a label. If the superclass returns null, nothing is written and
   * null is returned.
   */
  public UDOMElement toDOMElement(UDOMElement domElement, String elementName,
                                  JNetType base, boolean forceAll) {

    // first check if base is null
    if (null == base) {
      base = getBaseType(this);
    }
    UDOMElement child = super.toDOMElement(domElement, elementName, base,
                                           forceAll);
    if (null == child) {
      return null;
    }

    JNetTypeLabel labelBase = (JNetTypeLabel)base;

    UDOM.addElementC(child, "typeChangePolicy", typeChangePolicy,
        labelBase.typeChangePolicy, JNetType.TypeChangePolicy.names, forceAll);

    addElementC(child, "editprops", editprops, labelBase.editprops, forceAll);
    addElementC(child, "color", color, labelBase.color, forceAll);
    addElementC(child, "font", font, labelBase.font, forceAll);

    UDOM.addElementC(child, "mime-type", mimeType, labelBase.mimeType,
        eMimeTypes, forceAll);

    if (icon_ != null) {
      icon_.toDOMElement(child, "icon", labelBase.icon_, forceAll);
    }

    UDOM.addElementC(child, "halignText", halignText, labelBase.halignText,
        UG.A.names, forceAll);
    UDOM.addElementC(child, "valignText", valignText, labelBase.valignText,
        UG.A.names, forceAll);
    UDOM.addElementC(child, "xspace", xspace, labelBase.xspace, forceAll);
    UDOM.addElementC(child, "yspace", yspace, labelBase.yspace, forceAll);
    // The element is created when forceAll is set or any of the three values differs from the
    // base. Only the differing parts are filled in, so with forceAll and all three equal it comes
    // out empty. Example: interLineExtra 2 against base 0 yields a multiline element whose only
    // attribute is interLineExtra="2".
    if (forceAll || multiline != labelBase.multiline ||
        lineWrapStyle_ != labelBase.lineWrapStyle_ ||
        interLineExtra_ != labelBase.interLineExtra_) {
      UDOMElement multilineDom = new UDOMElement(child, "multiline");
      if (multiline != labelBase.multiline) {
        multilineDom.setText(UDOM.unparseBoolean(multiline));
      }
      if (lineWrapStyle_ != labelBase.lineWrapStyle_) {
        multilineDom.addAttribute("wrapStyle",
                                  LineWrapStyle.names[lineWrapStyle_]);
      }
      if (interLineExtra_ != labelBase.interLineExtra_) {
        multilineDom.addAttribute("interLineExtra",
                                  Integer.toString(interLineExtra_));
      }
    }
    UDOM.addElementC(child, "vertical", vertical, labelBase.vertical,
                     forceAll);

    UDOM.addElementC(child, "fittosize", fittosize, labelBase.fittosize,
                     forceAll);

    UDOM.addElementC(child, "hyperLink", hyperLink, labelBase.hyperLink,
                     forceAll);

    UDOM.addElementC(child, "selectOnInnerBounds", selectOnInnerBounds_,
                     labelBase.selectOnInnerBounds_, forceAll);

    UDOM.addElementC(child, "description", description,
                     labelBase.description, forceAll);

    // Text is written only when non-empty and when forceAll is set or the text or its limit
    // differs. Newlines are escaped as a literal backslash-n. This check is placed last because it
    // looks at whether any child was added above.
    if (U.isString(text) &&
        (forceAll || ! U.equals(text, labelBase.text) ||
        maxTextLength != labelBase.maxTextLength)) {
      String textToPrint = U.replace(text, "\n", "\\n");
      // When no other child was written and the limit is unchanged, the text becomes the element's
      // own content. Otherwise a separate text element is created, carrying maxTextLength only if
      // that differs.
      if (child.getNumChildren() == 0 &&
          maxTextLength == labelBase.maxTextLength) {
        child.setText(textToPrint);
      }
      else {
        final UDOMElement textElevemnt = new UDOMElement(child, "text",
            textToPrint);
        if (maxTextLength != labelBase.maxTextLength) {
          textElevemnt.addAttribute("maxTextLength",
                                    Integer.toString(maxTextLength));
        }
      }
    }

    return child;
  }

  /**
   * Booleans contribute 0 for true and 1 for false. Null references are skipped rather than
   * hashed, which keeps this consistent with equals.
   */
  public int hashCode() {
    int result = super.hashCode();
    result = 37 * result + (multiline? 0 : 1);
    result = 37 * result + (vertical? 0 : 1);
    result = 37 * result + (fittosize? 0 : 1);
    result = 37 * result + (hyperLink? 0 : 1);
    result = 37 * result + (selectOnInnerBounds_? 0 : 1);
    result = 37 * result + xspace;
    result = 37 * result + yspace;
    result = 37 * result + halignText;
    result = 37 * result + valignText;
    result = 37 * result + mimeType;
    result = 37 * result + typeChangePolicy;
    result = 37 * result + maxTextLength;
    result = 37 * result + lineWrapStyle_;
    result = 37 * result + interLineExtra_;

    if (text != null) {
      result = 37 * result + text.hashCode();
    }
    if (description != null) {
      result = 37 * result + description.hashCode();
    }
    if (icon_ != null) {
      result = 37 * result + icon_.hashCode();
    }
    if (font != null) {
      result = 37 * result + font.hashCode();
    }
    if (color != null) {
      result = 37 * result + color.hashCode();
    }
    if (editprops != null) {
      result = 37 * result + editprops.hashCode();
    }
    if (truncationIndicator_ != null) {
      result = 37 * result + truncationIndicator_.hashCode();
    }

    return result;
  }

  /**
   * Nullable strings and the icon are compared through U.equals; font, color and editprops are
   * compared by calling equals on the other label's objects.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (! (obj instanceof JNetTypeLabel)) {
      return false;
    }
    JNetTypeLabel other = (JNetTypeLabel)obj;
    if (!super.equals(obj)) {
      return false;
    }
    if (! (other.xspace == xspace)) {
      return false;
    }
    if (! (other.yspace == yspace)) {
      return false;
    }
    if (! (other.halignText == halignText)) {
      return false;
    }
    if (! (other.valignText == valignText)) {
      return false;
    }
    if (! (other.multiline == multiline)) {
      return false;
    }
    if (other.lineWrapStyle_ != lineWrapStyle_) {
      return false;
    }
    if (other.interLineExtra_ != interLineExtra_) {
      return false;
    }
    if (! (other.vertical == vertical)) {
      return false;
    }
    if (! (other.fittosize == fittosize)) {
      return false;
    }
    if (! (other.hyperLink == hyperLink)) {
      return false;
    }
    if (other.selectOnInnerBounds_ != selectOnInnerBounds_) {
      return false;
    }
    if (! (other.mimeType == mimeType)) {
      return false;
    }
    if (! (other.typeChangePolicy == typeChangePolicy)) {
      return false;
    }
    if (! (other.maxTextLength == maxTextLength)) {
      return false;
    }
    if (! U.equals(other.text, text)) {
      return false;
    }
    if (! U.equals(other.description, description)) {
      return false;
    }
    if (! U.equals(other.icon_, icon_)) {
      return false;
    }
    if (! U.equals(other.truncationIndicator_, truncationIndicator_)) {
      return false;
    }
    if (! other.font.equals(font)) {
      return false;
    }
    if (! other.color.equals(color)) {
      return false;
    }
    if (! other.editprops.equals(editprops)) {
      return false;
    }
    return true;
  }

  /**
  * here we do the real duplication of this object
  */
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies references, so editprops, color, font and the icon are replaced with
    // their own copies. Otherwise a change to the copy would also change this label.
    JNetTypeLabel copy = (JNetTypeLabel)super.clone();
    copy.editprops = (JNetTypeEditprops)editprops.cloneType();
    copy.color = (JNetTypeColor)color.cloneType();
    copy.font = (JNetTypeFont)font.cloneType();
    if (icon_ != null){
      copy.icon_ = (Icon)icon_.clone();
    }
    return copy;
  }

  /**
   * True for CRLF and CRLF_WHITESPACE, false for NONE and WHITESPACE; the result goes to
   * UGLabel.setProperties.
   */
  public boolean isCRLFAllowed() {
    return lineWrapStyle_ == LineWrapStyle.CRLF ||
        lineWrapStyle_ == LineWrapStyle.CRLF_WHITESPACE;
  }

  public int getLineWrapStyle() {
    return lineWrapStyle_;
  }

  public int getInterLineExtra() {
    return interLineExtra_;
  }

  public boolean getSelectOnInnerBounds() {
    return selectOnInnerBounds_;
  }

  public String getTruncationIndicator() {
    return truncationIndicator_;
  }

  public Icon getIconDescription() {
    return icon_;
  }

  /**
   * Returns 3 without an icon, the same as Icon's own default position.
   */
  public int getIconPosition() {
    if (icon_ != null) {
      return icon_.getPosition();
    }
    else {
      return 3;
    }
  }

  /**
   * Returns 0 without an icon, the same as Icon's own default space.
   */
  public int getIconTextGap() {
    if (icon_ != null) {
      return icon_.getSpace();
    }
    else {
      return 0;
    }
  }

  /**
   * Returns null for a null label type. A null jnet leaves the image and cursor null, and every
   * other property is still applied.
   */
  public static UGLabel createLabel(JNet jnet, JNetTypeLabel jnetlabel) {
    if (jnetlabel == null) {
      return null;
    }

    UGLabel label = new UGLabel();

    Image image = null;
    Cursor cursor = null;
    if (jnet != null) {
      image = jnet.getImage(jnetlabel.getIconDescription());
      cursor = jnet.getCursor(jnetlabel.cursor);
    }

    label.setProperties(jnetlabel.text, jnetlabel.font.createObject(),
                        jnetlabel.font.underline,
                        jnetlabel.font.getUnderlineDistance(),
                        jnetlabel.color.createObject(),
                        jnetlabel.fillColor != null
                        ? jnetlabel.fillColor.createObject() : null,
                        jnetlabel.halign, jnetlabel.valign,
                        jnetlabel.halignText,
                        jnetlabel.valignText, jnetlabel.xspace, jnetlabel.yspace,
                        jnetlabel.multiline, jnetlabel.isCRLFAllowed(),
                        jnetlabel.getInterLineExtra(), jnetlabel.vertical,
                        jnetlabel.fittosize, jnetlabel.selectOnInnerBounds_,
                        image, jnetlabel.getIconPosition(),
                        jnetlabel.getIconTextGap(),
                        JNetTypeBorder.createUGBorderIndividual(jnetlabel.
        border),
                        jnetlabel.tooltip, cursor);

    // inner bounds first !!!
    if (jnetlabel.size != null) {
      // An explicit size wins; otherwise the size the label computes from its content after
      // setProperties is used.
      label.setSize(jnetlabel.size.width, jnetlabel.size.height);
    }
    else {
      Dimension innerSize = label.getInnerSize();
      if (innerSize != null) {
        label.setSize(innerSize.width, innerSize.height);
      }
    }

    // location
    if (jnetlabel.location != null && jnetlabel.location.posAbsolute != null) {
      // The origin is set only when an absolute position exists; otherwise the UGLabel keeps its
      // own default origin.
      label.setOrg(jnetlabel.location.posAbsolute.x,
                   jnetlabel.location.posAbsolute.y);
    }

    // Visibility is copied from the type's state.
    label.setVisible(jnetlabel.state.visible);

    return label;
  }

  /* Looks up a class by name, rethrowing a missing class as
     NoClassDefFoundError.
     */
  static Class classForName(String className) {
    // A missing class becomes a NoClassDefFoundError, an unchecked error, so the static
    // initializer of LineWrapStyle can call this method without a try block.
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Cache for the LineWrapStyle class object; it is filled the first time LineWrapStyle builds its
   * names.
   */
  static Class lineWrapStyleClass;

}
