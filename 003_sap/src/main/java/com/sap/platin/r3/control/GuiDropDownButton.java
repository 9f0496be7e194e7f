package com.sap.platin.r3.control;

import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiDropDownButtonI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.util.List;

/**
 * Implement the GUI control for Dropdown Button in Toolbar
 * <br/>
 */


public class GuiDropDownButton extends GuiButton implements GuiDropDownButtonI {

  /**
   * Stays false until setSplit or copyPropertiesFrom sets it.
   */
  private boolean mSplit = false;

  /**
   * Retrive if button is a split button 
   */
  public boolean isSplit() {
    return mSplit;
  }

  /**
   * Set if button is a split button 
   */
  public void setSplit(boolean split) {
    mSplit = split;
  }

  /**
   * Not implemented; only writes an error trace.
   */
  public void openMenu() {
    // Opening the menu programmatically has no effect beyond the error trace.
    T.raceError("GuiDropDownButton.openMenu() not implemented");
  }

  /**
   * {@inheritDoc}
   */
  protected void setupComponentImpl(Component c) {

    super.setupComponentImpl(c);
  }

  /**
   * {@inheritDoc}
   */
  public void copyPropertiesFrom(BasicComponentI from) {
    super.copyPropertiesFrom(from);
    // The source must be a drop down button, or the cast fails. The base properties are
    // copied first.
    GuiDropDownButtonI fromTBC = (GuiDropDownButtonI)from;
    setSplit(fromTBC.isSplit());
  }

  public PersonasGuiDropDownButtonI getPersonasDelegate() {
    return (PersonasGuiDropDownButtonI)getBasicPersonasDelegate();
  }

  // Does nothing for dropdown buttons
  public void getFocusChange(List<GuiValueChangeEvent> eventList) {
  }
}
