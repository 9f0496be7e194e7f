/*
 * Supplies the table header delegate, which, after the inherited defaults, marks a JLabel default
 * renderer with the header flavour and centers its text.
 */
package com.sap.plaf.synth;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.table.TableCellRenderer;

/**
 * The delegate for JTableHeader, according to L&F.
 *
 */
public class NovaTableHeaderUI extends SynthTableHeaderUI {

	public static ComponentUI createUI(JComponent h) {
		return new NovaTableHeaderUI();
	}
	// renderer may be custom-made
	protected void installDefaults() {
		super.installDefaults();
		TableCellRenderer renderer = header.getDefaultRenderer();
		// Renderers that are not JLabels are left untouched.
		if (renderer instanceof JLabel) {
			((JLabel)renderer).putClientProperty("flavour", "HeaderStandAloneMiddle");
			((JLabel)renderer).setHorizontalAlignment(SwingConstants.CENTER);
		}
	}
}
