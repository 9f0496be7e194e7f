package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Pattern.PatternTrayBase;

/**
 * Tray model whose child slots are mapped to CSS ids when it is constructed.
 */
public class PatternTray extends PatternTrayBase {

  //  For different css styles the constraints must be registered in this class

  /** css-id for a tray. */
  public final static String kPatternTrayItems = "PatternTrayItems";
  /**
   * CSS id used for children held in the "expandfunctions" slot.
   */
  public final static String kPatternTrayExpandFunctions = "PatternTrayExpandFunctions";

  /**
   * Create a new empty WdpTray.
   */
  public PatternTray() {

    // register constraints for css-ids
    // <section code="ui.init">
    addChildConstraints("items", kPatternTrayItems);
    // These registrations must happen in the constructor, before any child is placed, so every
    // slot already has its style.
    addChildConstraints("expandfunctions", kPatternTrayExpandFunctions);
    // Popup menus get a fixed trigger id here rather than one of the constants above.
    addChildConstraints("popupMenu", "popupTriggerTray");
    // </section code="ui.init">
  }


  ////////////////////////////////////////////////////////////////////
  //
  //   VComponent Methods
  //
  ////////////////////////////////////////////////////////////////////
  /**
   * Setup the component, needed for subclasses.
   *
   * @param c Object that should be setup
   */
  protected void setupComponentImpl(Object c) {

    // <section code="ui.setupComponentImpl">
    if (T.race("PATTERNTRAY"))
      T.race("PATTERNTRAY", "PATTERNTRAY.setupComponentImpl()");
    // The trace runs even for a null view, but setup stops before the superclass is called.
    if (c == null)
      return;

    super.setupComponentImpl(c);
    // The view must implement PatternTrayViewI, or this cast throws ClassCastException.
    PatternTrayViewI theView = (PatternTrayViewI)c;

    theView.setTitle(getWdpTitle());
    theView.setDesign(getWdpDesign());
    theView.setAccessKeyEnabled(isWdpActivateAccessKey());
    theView.setHotKeyCatchingEnabled(isWdpHandleHotkeys());
    // </section code="ui.setupComponentImpl">
  }

  /**
   * Set the parent container.
   */
  public void setVParent(Object container) {
    // Only delegates; nothing tray-specific happens when the parent is set.
    super.setVParent(container);
  }
}
