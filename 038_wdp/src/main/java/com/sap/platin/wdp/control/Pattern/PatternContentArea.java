/*
 * Pattern content area with content, toolbar and pattern tray slots. The constructor binds each
 * aggregation name to its constraint key, and setup, after the base class has run, passes the
 * design and the horizontal scrolling mode to the client view.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Pattern.PatternContentAreaBase;

/**
 * PatternContentArea
 *   
 */
public class PatternContentArea
  extends PatternContentAreaBase
{
  public static final String kPatternContentAreaContent     = "PatternContentAreaContent";
  public static final String kPatternContentAreaToolBar     = "PatternContentAreaToolBar";
  public static final String kPatternContentAreaPatternTray = "PatternContentAreaPatternTray";

  public PatternContentArea()
  {
    addChildConstraints("content", kPatternContentAreaContent);
    addChildConstraints("toolbar", kPatternContentAreaToolBar);
    addChildConstraints("patterntray", kPatternContentAreaPatternTray);
  }


	protected void setupComponentImpl(Object c)
	{
    if (T.race("PATTERNCONTENTAREA"))
      T.race("PATTERNCONTENTAREA", "PATTERNCONTENTAREA.setupComponentImpl()");

		// A null component ends setup here, so both the base setup and the view updates are
		// skipped.
		if (c == null)
			return;

		super.setupComponentImpl(c);
    PatternContentAreaViewI theView = (PatternContentAreaViewI) c;
    theView.setDesign(getWdpDesign());
    theView.setHorizontalScrollingMode(getWdpHorizontalScrollingMode());
	}
  
}
