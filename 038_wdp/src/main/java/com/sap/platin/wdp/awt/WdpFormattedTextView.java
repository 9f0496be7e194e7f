package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.Standard.FormattedTextViewI;

/**
 * The view component for a formatted text,
 * based on WdpFormattedTextEdit.
 * 
 */
public class WdpFormattedTextView extends WdpFormattedTextEdit 
	implements FormattedTextViewI
{
	/**
	 * Setup the view component
	 */
	public WdpFormattedTextView()
	{
		// Passing false to the editor base class makes this a view-only variant of the formatted
		// text editor.
		super(false);
	}
} // WdpFormattedTextView
