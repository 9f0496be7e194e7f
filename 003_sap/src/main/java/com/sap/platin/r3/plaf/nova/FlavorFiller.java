package com.sap.platin.r3.plaf.nova;

import java.awt.Dimension;

import javax.swing.Box;

/**
 * FlavorFiller is a specialized filler for used flavours
 * The fillers is used as a separator and gets a fixed dimension.
 * It provides a method to define a fixed dimension.
 */
class FlavorFiller extends Box.Filler {


	private static final long serialVersionUID = 1L;

	public FlavorFiller(Dimension dim) {
	      // The filler is non-focusable only when built with a single dimension. The
	      // three-argument constructor leaves focusability unchanged.
	      this(dim, dim, dim);
	      setFocusable(false);
	  }

	  public FlavorFiller(Dimension min, Dimension pref, Dimension max) {
	      super(min, pref, max);
	  }

	  /**
	   * Sets the given dimension as minimum, preferred and maximum size.
	   */
	  public void setDefinedSize(Dimension size) {
	      setMinimumSize(size);
	      setPreferredSize(size);
	      setMaximumSize(size);
	  }

}
