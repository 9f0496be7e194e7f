package com.sap.platin.r3.control;

import com.sap.platin.r3.api.GuiLineAutoI;
import com.sap.platin.r3.api.GuiLineProxyI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPListComponentI;
import com.sap.platin.trace.T;

import java.awt.Component;

/**
 * This class describes a line.
 *
 * @version $Revision: #2 $
 */

public class GuiLine extends GuiVComponent implements GuiLineAutoI, GuiLineProxyI {

  public static final String __PerforceId ="$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiLine.java#2 $";

  private boolean mFromCenter;
  private boolean mToCenter;
  private boolean mIsVertical;
  private int mOffset = 0;

  public GuiLine() {
    if (T.race("GLN")) {
      T.race("GLN", "new GuiLine");
    }

  }

  /**
   * Only mouse listeners are attached; the line has no key handling.
   */
  public void attachListeners(Component component) {
    component.addMouseListener(this);
  }

  public void detachListeners(Component component) {
    component.removeMouseListener(this);
  }

  /**
   * Set the from center property.
   * @param fromCenter True if line should start from model center
   */
  public void setFromCenter(boolean fromCenter) {
    mFromCenter = fromCenter;
  }
  /**
   * Set the to center property.
   * @param toCenter True of the line should end in the center of the model.
   */
  public void setToCenter(boolean toCenter) {
    mToCenter = toCenter;
  }
  /**
   * Set the vertical property.
   * @param vertical True if the line is vertical
   */
  public void setVertical(boolean vertical) {
    mIsVertical = vertical;
  }
  /**
   * Returns true if the line should start from the center of the model.
   * @return True if the line should start from model center
   */
  public boolean isFromCenter() {
    return mFromCenter;
  }
  /**
   * Returns true if the line should end in the center of the model.
   * @return True if the line should end in the center of the model.
   */
  public boolean isToCenter() {
    return mToCenter;
  }
  /**
   * Returns true if the line is vertical.
   * @return True if the line is vertical.
   */
  public boolean isVertical() {
    return mIsVertical;
  }
  /**
   * Updates the control state information
   */
  public void saveComponentState() {
    super.saveComponentState();
  }

  /**
   * Applies the line properties to a list component.
   * @param c  List component to setup details for
   */
  public void setupListComponent(SAPListComponentI c) {
    // The superclass setup runs first, then the line's geometry flags are copied to the list
    // component.
    super.setupListComponent(c);
    c.setFromCenter(mFromCenter);
    c.setToCenter(mToCenter);
    c.setIsVertical(mIsVertical);
  }

  // ************************************************************************
  //                            GuiLineProxyI
  // ************************************************************************
  
  public int getOffset(){
    return mOffset;
  }
  
  /**
   * The offset is only stored and returned here and is not sent to list components.
   */
  public void setOffset(int offset){
    mOffset = offset;
  }
}
