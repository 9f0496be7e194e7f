package com.sap.jnet.u.g.c.treetable;

import javax.swing.Icon;

/**
 * A UserObject implementation for the {@code ComboCellHandler} class.<p>
 * A ComboUserObject is instantiated using an array of strings that are shown as combo elements and an optional array of icons that
 * select the icon from the list that is drawn in front of the combo elements.
 * @see ComboCellHandler
 */
public class ComboUserObject extends DefaultUserObject {
  private Object[] choices;
  private Icon[]   icons;
  private int      index;
  private boolean  fireEventOnValueChange_ = false;

  /**
   * Instantiates a ComboUserObject using a choice of alternative Strings
   * @param choices content of the choice elements
   */
  public ComboUserObject(String[] choices){
    this.choices = choices;
    // With null choices the index is -1, which getChoices-based lookups cannot use as an array
    // index.
    this.index = choices == null ? -1 : 0;
  }

  /**
   * Instantiates a ComboUserObject using a choice of alternative Strings plus an icon array
   * @param choices content of the choice elements
   * @param icons one icon may be associated with each choice (can be {@code null})
   */
  public ComboUserObject(String[] choices, Icon[] icons){
    this(choices);
    this.icons = icons;
  }

  /**
   * Returns the type of this user object
   */
  public int getType() {
    return 1;
  }

  /**
   * @return the chooseable elements
   */
  public Object[] getChoices() {
    return choices;
  }

  /**
   * @return the icons
   */
  public Icon[] getIcons() {
    return icons;
  }

  /**
   * @return the index of the selected choice element
   */
  public int getIndex() {
    return index;
  }

  /**
   * Sets the currently selected choice element
   * @param index
   */
  public void setIndex(int index) {
    this.index = index;
  }

  /**
   * <p align = "justify">Whether this combo fires a Java API-{@code actionevent} when a different cell element is selected.</p>
   * <p align = "justify">{@code true} means the JTreeTable component instance, which listens to the combo, receives
   * an {@code actionevent}<p>
   *
   * @param fireEventOnValueChange_ the fireEventOnValueChange_ to set
   */
  public void setEventOnValueChange(boolean fireEventOnValueChange_) {
    this.fireEventOnValueChange_ = fireEventOnValueChange_;
  }

  /**
   *
   * @return whether this combo fires a Java API-{@code actionevent} when a different cell element is selected.
   */
  public boolean getEventOnValueChange(){
    return fireEventOnValueChange_;
  }

  /**
   * Returns a specific icon
   * @param position -1 returns the current index's icon, else the icon at the indicated position
   * @return the icon
   */
  public Icon getIcon(int position) {
    // Position -1 passes this check and is then mapped to the current index, which must be valid
    // for the icon array.
    if(icons == null || icons.length == 0 || position >= icons.length){
      return null;
    }

    // A position below -1 still throws here.
    return position == -1 ? icons[index] : icons[position];
  }

  /**
   * Returns the string of the combo elements, either the current selected or the requested
   * @param position -1 returns the current index's string, else the string at the indicated position
   * @return the string. Returns null if the choice element is null
   */
  public String getText(int position) {
    if(choices == null || choices.length == 0 || position >= choices.length){
      return null;
    }
    // Example: with index 2, getText(-1) returns the third choice, like getText(2).
    position = position == -1 ? index : position;
    return choices[position] == null ? null : choices[position].toString();
  }

  /**
   * A ComboUserObject is readonly if fewer than two choices are defined or if the UserObject is not editable at all
   */
  public boolean isEditable() {
    if(!super.isEditable()){
      return false;
    }
    // A single choice offers nothing to switch to, so such a combo is reported as read-only.
    return choices != null && choices.length > 1;
  }

  public String toString(){
    StringBuffer sb = new StringBuffer();
    sb.append("ComboUserObject#");
    sb.append(hashCode());
    sb.append(": ");
    sb.append(getText());
    return sb.toString();
  }
}
