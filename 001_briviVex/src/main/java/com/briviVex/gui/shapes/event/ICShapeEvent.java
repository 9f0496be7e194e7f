/*
 * Shape event that carries an integer ID from the constants below and turns that ID into a name
 * for toString.
 */
package com.briviVex.gui.shapes.event;

import java.util.EventObject;

public class ICShapeEvent extends EventObject {
  /**
   * IDs are grouped by tens: selection at 0, geometry in the 10s, editing in the 20s, clicks at
   * 30.
   */
  public static final int SELECTED = 0;
  public static final int RESIZED = 10;
  public static final int MOVED = 11;
  public static final int EDITED = 20;
  public static final int EDITSTART = 21;
  public static final int EDITSTOP = 22;
  public static final int CLICKED = 30;

  protected int eventID = -1;

  public ICShapeEvent(Object source, int anID) {
    super(source);
    eventID = anID;
  }

  public int getID() {
    return eventID;
  }

  public String toString() {
    return "ShapeEvent, " + getName() + " []";
  }

  /**
   * Maps an ID to its constant's name; any ID without a case, such as -1, gives UNKNOWN.
   */
  public String getName() {
    switch (eventID) {
      case SELECTED:
        return "SELECTED";
      case RESIZED:
        return "RESIZED";
      case MOVED:
        return "MOVED";
      case EDITED:
        return "EDITED";
      case EDITSTART:
        return "EDITSTART";
      case EDITSTOP:
        return "EDITSTOP";
      default:
        return "UNKNOWN";
    }
  }
}
