/*
 * Lays out a pattern title bar with a centering border layout and a themed caption border. It
 * keeps a horizontal box on its east side, to which addExpandedFunction appends components from
 * left to right.
 */
package com.sap.platin.wdp.awt.pattern;

import com.sap.plaf.ResManager;
import com.sap.platin.wdp.awt.WdpPanel;
import com.sap.platin.wdp.awt.layout.WdpAwtCenteringBorderLayout;

import java.awt.Component;

import javax.swing.BoxLayout;

public class WdpPatternTitlePane extends WdpPanel {

  private WdpPanel mUpperButtonPane = null;

  public WdpPatternTitlePane() {
    createDefaultRenderer();
  }
  
  public void createDefaultRenderer() {
    setLayout(new WdpAwtCenteringBorderLayout());
    setBorder(ResManager.getBorder(this,"Ur.Tray.captionBorder"));

    mUpperButtonPane = new WdpPanel();
    mUpperButtonPane.setLayout(new BoxLayout(mUpperButtonPane, BoxLayout.X_AXIS));

    add(mUpperButtonPane,  "East");
  }

  public  void addExpandedFunction(Component comp) {
    mUpperButtonPane.add(comp);
  }
}
