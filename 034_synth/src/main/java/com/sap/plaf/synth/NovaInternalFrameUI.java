/*
 * Puts a Nova title pane on internal frames and makes the root pane use plain-dialog decoration.
 * The UI listens to the frame itself: maximize changes re-run the focus check, and a replaced root
 * pane gets a NovaRootPaneUI. The listener is added in installListeners and removed in
 * uninstallListeners.
 */
package com.sap.plaf.synth;

import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JRootPane;
import javax.swing.plaf.ComponentUI;

public class NovaInternalFrameUI extends SynthInternalFrameUI {

	public NovaInternalFrameUI(JInternalFrame b) {
		super(b);
	}

	public static ComponentUI createUI(JComponent b) {
		return new NovaInternalFrameUI((JInternalFrame) b);
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);		
    setupMenuCloseKey();
		// Runs after super.installUI, so the frame's root pane is set up before its decoration
		// style is changed.
		c.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		frame.addPropertyChangeListener(this);
	}

	@Override
	protected void uninstallListeners() {
		super.uninstallListeners();
		frame.removePropertyChangeListener(this);
	}

	@Override
    public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		if (JInternalFrame.IS_MAXIMUM_PROPERTY.equals(evt.getPropertyName()) ) {
      NovaFocusPaintManager.getCurrentManager().checkFocusedComponent();
    }
		if (JInternalFrame.ROOT_PANE_PROPERTY.equals(evt.getPropertyName())) {
			((JInternalFrame)evt.getSource()).getRootPane().setUI(new NovaRootPaneUI());
		}
	}

	
	@Override
	protected JComponent createNorthPane(JInternalFrame w) {
		titlePane = new NovaInternalFrameTitlePane(w);
		titlePane.setName("InternalFrame.northPane");
		return titlePane;
	}

}
