/*
 * Holds the display attributes of one tree item as sent by the server: a type code, font, style,
 * alignment, width, visibility and editable or disabled flags, plus the owning SapTree when one is
 * given. Renderers read these through package-private getters. getEditable and isEnabled combine
 * the raw flags with the type code, so they can differ from the stored values. The item's text is
 * its name.
 */
package com.sap.components.controls.tree;

public class TreeGenericItem extends TreeItem implements ABAPITreeItemTypes {
  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/TreeGenericItem.java#1 $";

  private int type;
  private int font;
  private int style;
  private int alignment;
  private boolean disabled;
  /**
   * -1 means no width is set, and getWidthInPixel then yields 0.
   */
  private int width = - 1;
  /**
   * Only used when the type is 3, since getEditable ignores it for every other type.
   */
  private boolean editable = true;
  private boolean hidden;
  private boolean useBgColor;
  private boolean ignoreImage;
  private boolean textIsTooltip;

  // Quick info associated with this item
  protected String mQuickInfo;
  

  private String name;

  /**
   * Stays null when the no-argument constructor is used.
   */
  private SapTree tree;

  public TreeGenericItem() {
  }

  public TreeGenericItem(SapTree tree) {
    this.tree = tree;
  }

  protected SapTree getTree() {
    return tree;
  }

  int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * Turns the type code into a short tag, so 2 gives "TXT". Any code not listed is wrapped, so 7
   * gives "X7X".
   */
  String getTypeString() {
    String typeStr = null;
    switch (getType()) {
      case 2:
        typeStr = "TXT";
        break;
      case 3:
        typeStr = "CHK";
        break;
      case 4:
        typeStr = "BUT";
        break;
      case 5:
        typeStr = "LNK";
        break;
      default:
        typeStr = "X" + getType() + "X";
    }
    return typeStr;
  }

  String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  int getStyle() {
    return style;
  }

  public void setStyle(int style) {
    this.style = style;
  }

  boolean getEditable() {
    // only checkbox items can be made read-only
    if (getType() == 3)
      return editable;
    else
      return true;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setWidth(int width, boolean inPixel) {
    setWidth(width);
  }

  public void setWidthInPixel(int width) {
    setWidth(width);
  }

  /**
   * Converts a width in characters to pixels with one extra character added, so width 10 at
   * charWidth 7 gives 77. A width of 0 or -1 gives 0.
   */
  public int getWidthInPixel(int charWidth) {
    if (getWidth() > 0) {
      return ((getWidth() + 1) * charWidth);
    }
    return 0;
  }

  int getAlignment() {
    return alignment;
  }

  public void setAlignment(int alignment) {
    this.alignment = alignment;
  }

  int getFont() {
    return font;
  }

  public void setFont(int font) {
    this.font = font;
  }

  boolean getHidden() {
    return hidden;
  }

  boolean isVisible() {
    return !hidden;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  boolean getDisabled() {
    return disabled;
  }

  boolean isEnabled() {
    // Starts from the disabled flag. For example, a type 3 item with disabled false but editable
    // false still comes out disabled.
    boolean enabled = !disabled;
    // checkbox and button items are disabled when not editable
    if (getType() == 3  || getType() == 4) {
      if (!getEditable()) {
        enabled = false;
      }
    }
    return enabled;
  }

  public void setDisabled(boolean disabled) {
    this.disabled = disabled;
  }

  public boolean getUseBgColor() {
    return useBgColor;
  }

  public void setUseBgColor(boolean useBgColor) {
    this.useBgColor = useBgColor;
  }

  boolean getIgnoreImage() {
    return ignoreImage;
  }

  public void setIgnoreImage(boolean ignoreImage) {
    this.ignoreImage = ignoreImage;
  }

  boolean getTextIsTooltip() {
    return textIsTooltip;
  }

  public void setTextIsTooltip(boolean textIsTooltip) {
    this.textIsTooltip = textIsTooltip;
  }

  public void setQuickInfo(String quickInfo) {
    mQuickInfo = quickInfo;
  }

  public String getQuickInfo() {
    return mQuickInfo;
  }

  /**
   * The item's name is used as its text.
   */
  public String getText() {
    return getName();
  }
}
