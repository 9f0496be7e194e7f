package com.sap.components.controls.textEdit.util;

import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/**
 * Represents a region defined by a start and an end position.
 * 
 * Region ::= [startPosition, endPosition] e.g. Region p0 = new Region (Position 0, Position 100); Region p0
 * = new Region (Position 0, Position 2);
 */
public class Region {
  public static final String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/util/Region.java#1 $";

  private Position startPosition;

  private Position endPosition;

  /**
   * @param start
   *          The start Position
   * @param end
   *          The end Position
   */
  public Region(Position start, Position end) throws BadLocationException {
    // Both offsets are checked only here; the setters below accept any position without checking
    // it.
    if (start.getOffset() < 0) {
      throw new BadLocationException("Illegal Start Offset", start.getOffset());
    }
    if (end.getOffset() < 0) {
      throw new BadLocationException("Illegal End Offset", end.getOffset());
    }

    startPosition = start;
    endPosition = end;

  }

  
  /**
   * Reads the offset live from the Position, so the value follows edits to the document.
   */
  public int getStart() {
    return startPosition.getOffset();
  }

  
  public int getEnd() {
    return endPosition.getOffset();
  }

  
  public Position getStartPosition() {
    return startPosition;
  }

  
  public Position getEndPosition() {
    return endPosition;
  }

  
  public void setStartPosition(Position pos) {
    startPosition = pos;
  }

  
  public void setEndPosition(Position pos) {
    endPosition = pos;
  }

  /**
   * Checks, if this region contains Region reg
   * 
   * @param reg
   *          The region to check.
   * @return True, if other is contained in this. False, if this region does not contains other.
   */
  public boolean contains(Region reg) {
    /* Get the Offsets */
    int myStart = getStart();
    int myEnd = getEnd();
    int regStart = reg.getStart();
    int regEnd = reg.getEnd();

    // Checks, if regions are not switched
    if (myStart > myEnd) {
      // Swaps so the range is ordered; for example, start 10 and end 3 is treated as the range
      // from 3 to 10.
      int help = myStart;
      myStart = myEnd;
      myEnd = help;
    }
    if (regStart > regEnd) {
      int help = regStart;
      regStart = regEnd;
      regEnd = help;
    }

    // The bounds are inclusive, so a region sharing both endpoints with this one counts as
    // contained.
    if (myStart <= regStart && regEnd <= myEnd) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Compares this Region with reg. Reports whether the two regions overlap.
   * 
   * @param reg
   *          The region to check
   * @return True, if the regions overlap. False otherwise.
   */
  public boolean intersects(Region reg) {
    /* Get the Offsets */
    int myStart = getStart();
    int myEnd = getEnd();
    int regStart = reg.getStart();
    int regEnd = reg.getEnd();

    // Checks, if regions are not switched
    if (myStart > myEnd) {
      int help = myStart;
      myStart = myEnd;
      myEnd = help;
    }
    if (regStart > regEnd) {
      int help = regStart;
      regStart = regEnd;
      regEnd = help;
    }

    // The bounds are inclusive, so regions sharing only an endpoint count as intersecting.
    if (myStart <= regEnd && regStart <= myEnd) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Expands this region to the union with the reg parameter
   * 
   * @param reg
   * @return this region, expanded
   */
  public Region union(Region reg) {

    /* Get the Offsets */
    int myStart = getStart();
    int myEnd = getEnd();
    int regStart = reg.getStart();
    int regEnd = reg.getEnd();

    // Checks, if regions are not switched
    if (myStart > myEnd) {
      int help = myStart;
      myStart = myEnd;
      myEnd = help;
    }
    if (regStart > regEnd) {
      int help = regStart;
      regStart = regEnd;
      regEnd = help;
    }
    
    // Takes the other region's Position objects rather than copying their offsets, so both regions
    // now share them; with reversed input the swapped values still get compared against positions
    // taken unswapped.
    if (regStart < myStart) setStartPosition(reg.getStartPosition());
    if (regEnd > myEnd) setEndPosition(reg.getEndPosition());
    
    return this;
  }

}
