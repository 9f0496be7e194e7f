package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaPanelUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * LookAndFeel for Header.
 */
public class WdpNovaHeaderRendererUI extends NovaPanelUI {

  /**
 * Creates a new UI object.
 */
  public static ComponentUI createUI(JComponent c) {
  	// A new instance is created per component.
  	return new WdpNovaHeaderRendererUI();
  }
}
