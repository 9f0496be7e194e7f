/*
 * Progress bar control that can serve as a table cell editor. Setup copies bar color, percent
 * value, display text, show-value flag, width and whether a menu exists into the view.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ProgressIndicatorBase;
import com.sap.platin.wdp.api.Standard.TableCellEditorI;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;

/**
 * Graphical representation of a progress that can be used to represent the amount of work
 * that meanwhile has been done.
 */

public class ProgressIndicator extends ProgressIndicatorBase 
                                        implements TableCellEditorI,
                                                   WdpStateChangedListener {
    public static final String __PerforceId =
		"$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/ProgressIndicator.java#1 $";

	//
	// Constructor
	//
	public ProgressIndicator()	{
		super();
		// Delegate caching is off; the constructor also binds the menu aggregation to the
		// popupTriggerView constraint.
		setCacheDelegate(false);

        // Add necessary UI children constraints
        addChildConstraints("menu", 
          "popupTriggerView");
	}


	//
	// inherited methods
	//
	@Override
	protected void setupComponentImpl(Object c) {
		if (c == null) {
			return;
		}
		super.setupComponentImpl(c);
		ProgressIndicatorViewI progressIndicator = (ProgressIndicatorViewI)c;
		progressIndicator = (ProgressIndicatorViewI)c;
		
		progressIndicator.setBarColor(getWdpBarColor());
		progressIndicator.setPercentValue(getWdpPercentValue());
		progressIndicator.setDisplayValue(getWdpDisplayValue());
		progressIndicator.setShowValue(isWdpShowValue());
		// The width property is parsed by WdpSize.valueOf before the view receives it.
		progressIndicator.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
		// The view learns only whether a menu is set, not the menu itself; a null menu clears the
		// flag.
		progressIndicator.setPopupMenuFlag(getWdpMenu() != null);
	}
}
