package com.sap.jnet.types;

import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Font;
import java.util.Locale;

/**
 * Defines a font.
 */
public class JNetTypeFont extends JNetType {
  /**
   * Font name / family.
   */
  public String name = "Dialog";
  /**
   * Font style bitmap.
   * @see Font
   */
  public int style = Font.PLAIN;
  /**
   * Font size in points.
   */
  public int size = 12;
  /**
   * Determines if font is underlined.
   */
  public boolean underline = false;
  /**
   * Distance of line to baseline when underlined.
   */
  private int underlineDistanceBaseline_ = 1;

  /**
   * Fill members from a UDOMElement.<br>
   * Call this method to fill remaining fields
   * from a UDOM UDOMElement
   * containing (additional) data.
   *
   * <pre>
   * Expected fields in <code>UDOMElement</code>:
   * &lt;name&gt;
   * &lt;style underline="..." distanceBaseline="..."/&gt;
   * &lt;size&gt;
   * </pre>
   * 
   * @param elem DOM element containing data for this JNetType
   */
  void fromDOMElement(UDOMElement elem) {
    super.fromDOMElement(elem);

    // Font data
    name = UDOM.getChildText(elem, "name", name);
    // toString() indexes UG.FontStyles.names with style, so a value outside that array throws
    // ArrayIndexOutOfBoundsException there.
    style = UDOM.getChildEnum(
      elem, "style", UG.FontStyles.names, style
    );
    // Underline and its baseline distance are attributes of <style>, and each keeps its current
    // value when absent.
    underline = UDOM.getChildAttributeBoolean(elem, "style", "underline", underline);
    underlineDistanceBaseline_ = UDOM.getChildAttributeInt(elem, "style", "distanceBaseline", underlineDistanceBaseline_);
    size = UDOM.getChildInt(elem, "size", size);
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

    // we have to create an element
    // compare to default
    if (null == tcompare || isTyped())
      tcompare = getBaseType();
    JNetTypeFont other = (JNetTypeFont)tcompare;

    // fill style element attributes
    UDOM.addElementC(elem, "name", name, other.name, always);
    UDOM.addElementC(elem, "size", size, other.size, always);
    UDOMElement styleElem = UDOM.addElementC(
      elem, "style", style, other.style, UG.FontStyles.names, always
    );
    // When no style element came back, a <style> is created just to carry the underline attribute.
    if (always || underline != other.underline) {
      if (styleElem == null)
        styleElem = new UDOMElement(elem, "style");
      UDOM.addAttribute(styleElem, "underline", underline);
    }

    // done
    return elem;
  }

   
  /**
   * Generates a hashCode for this object based on
   * Font's data.
   *
   * @return calculated hashCode
   */
  public int hashCode() {
    // true maps to 0 and false to 1.
    int h = 17;
    h = 37 * h + style;
    h = 37 * h + size;
    h = 37 * h + (underline ? 0 : 1);
    h = 37 * h + underlineDistanceBaseline_;
    if (name != null)
      h = 37 * h + name.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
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
    if (!(obj instanceof JNetTypeFont))
      return false;
    JNetTypeFont other = (JNetTypeFont)obj;
    // Font names compare case-insensitively.
    if (   other.name.equalsIgnoreCase(name)
        && other.style == style
        && other.underline == underline
        && other.underlineDistanceBaseline_ == underlineDistanceBaseline_
        && other.size == size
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
    // All fields are primitives or Strings, so the shallow copy from super.clone() is enough.
    JNetTypeFont o = (JNetTypeFont)super.clone();
    return o;
  }

  /**
   * For development and information purposes.
   * {@inheritDoc}
   */
  public String toString() {
    String txt =
        "FONT("
        + name
        + "," + UG.FontStyles.names[style]
        + "," + size
    ;
    if (underline)
      txt += ",UNDERLINE";
    txt += ")";
    return txt;
  }

  /**
   * Retrieve underline distance.
   * @return see <code>underlineDistanceBaseline_</code>
   */
  public int getUnderlineDistance() {
    return underlineDistanceBaseline_;
  }

  /**
   * Creates an actual <code>java.awt.Font</code> from the
   * data contained in the current instance.
   *
   * @return created font
   */
  public Font createObject() {
    // Underline and baseline distance are not carried by the created Font.
    return new Font(name, style, size);
  }

  /**
   * Compares values of a <code>java.awt.Font</code> instance
   * to the current instance.
   */
  public boolean equalsObject(Font font) {
    // The compared instance has underline false and distance 1, so a type with underline set never
    // equals any Font.
    JNetTypeFont other = JNetTypeFont.createFromObject(font);
    return this.equals(other);
  }
   
  /**
   * Creates an <code>JNetTypeFont</code> instance from a
   * <code>java.awt.Font</code> object.
   */
  public static final JNetTypeFont createFromObject(Font font) {
    // Starts from the field defaults, so underline and distance always keep their initial values.
    JNetTypeFont jFont = new JNetTypeFont();

    // Uses the family name, not the logical font name. A null font throws NullPointerException
    // here.
    jFont.name = font.getFamily();
    jFont.style = UG.FontStyles.getStyleForFont(font);
    jFont.size = font.getSize();

    return jFont;
  }

}
