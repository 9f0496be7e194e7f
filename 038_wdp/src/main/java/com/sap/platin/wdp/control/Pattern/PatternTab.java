/*
 * Pattern tab that hands its title to the client view after base setup; it counts a component as
 * equal only when that object is the same instance as its own AWT component.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.PatternTabBase;

public class PatternTab
    extends PatternTabBase
{
  public PatternTab()
  {
    setCacheDelegate(false);
  }

  
	protected void setupComponentImpl(Object c)
	{
		if (c == null)
			return;

		super.setupComponentImpl(c);
    PatternTabViewI view = (PatternTabViewI) c;
    view.setTitle(getWdpTitle());
	}

  public boolean isEqualComponent(Object comp)
  {
    return comp != null && comp == getAWTComponent();
  }
  
}
