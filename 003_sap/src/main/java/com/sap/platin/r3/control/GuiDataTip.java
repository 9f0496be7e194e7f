package com.sap.platin.r3.control;

import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.trace.T;

/**
 * Show a context sensitive help bubble
 *
 *
 */
public class GuiDataTip extends GuiVComponent{

	  /**
	   * Default Constructor
	   */
	  public GuiDataTip() {
	    // The setters below store nothing, so every getter returns null even right after a value
	    // was set.
	    if (T.race("GDT")) T.race("GDT", "new GuiDataTip");
	    // Everything should be cached
	    mCacheDelegate = true;
	  }

	  /**
	   * Get the data tip type.
	   * @return always null
	   */
	  public String getDataTipType() {
	    return null;
	  }

	  /**
	   * Get the component the data tip is associated with.
	   * @return always null
	   */
	  public String getDataTipFor() {
	    return null;
	  }

	  /**
	   * Set the data tip type. Does nothing.
	   * @param id The data tip type
	   */
	  public void setDataTipType(String id) {
	  }

	  /**
	   * Get the message to display in the data tip.
	   * @return always null
	   */
	  public String getDataTipMessage() {
	    return null;
	  }
	  
	  /**
	   * Set the message to show in the data tip. Does nothing.
	   * @param message The message to show in the data tip
	   */
	  public void setDataTipMessage(String message) {
	  }
	  
	  /**
	   * The explanation text is dropped, just like the type and message.
	   */
	  public void setDataTipExplanation(String text) {
	  }

	  /**
	   * Get the explanation text of the data tip.
	   * @return always null
	   */
	  public String getDataTipExplanation() {
	    return null;
	  }


}
