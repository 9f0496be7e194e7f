package com.sap.platin.wdp.awt;

import javax.swing.BoxLayout;

/**
 * A transparent panel for accordion items that stacks its children vertically.
 */
public class WdpMultipleAccordionItem extends WdpPanel {

	/**
	 * Instantiation of a WdpMultipleAccordionItem instance.
	 */
	public WdpMultipleAccordionItem() {
		init();
	}
	
	private void init() {
		// Children stack top to bottom, and the panel is transparent so the parent background
		// shows through.
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		setOpaque(false);
		setBorder(null);
	}
}
