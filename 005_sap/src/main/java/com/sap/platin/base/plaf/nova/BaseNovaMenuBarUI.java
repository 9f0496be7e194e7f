package com.sap.platin.base.plaf.nova;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.synth.NovaMenuBarUI;

import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;

/**
 * Menu bar user interface delegate.  Provides for the SAP specific behavior of opaque property.
 */
public class BaseNovaMenuBarUI extends NovaMenuBarUI {

    /**
     * Create component UI.
     * @param c JComponent for which this UI is constructed
     * @return ComponentUI instance
     */
    public static ComponentUI createUI(JComponent c) {
        return new BaseNovaMenuBarUI();
    }


    /**
     * Adds listeners to menu bar.
     */
    protected void installListeners() {
        super.installListeners();
        // Needed so propertyChange receives "ancestor" events; uninstallListeners removes it
        // again.
        menuBar.addPropertyChangeListener(this);
    }

    /**
     * Removes listeners from menu bar.
     */
    protected void uninstallListeners() {
        super.uninstallListeners();
        menuBar.removePropertyChangeListener(this);
    }

    /**
     * Installs the ui for the passed jc
     * @param  jc the menu bar component
     */
    public void installUI(JComponent jc) {
        super.installUI(jc);
    }

    public void propertyChange(PropertyChangeEvent e) {
      super.propertyChange(e);
      String propName = e.getPropertyName();
      JComponent c = (JComponent)e.getSource();
      // Opaque only when the look and feel does not decorate the window.
      if("ancestor".equals(propName)) {
        if (!LookAndFeelUtil.useLFWindowDecoration(c)) {
          LookAndFeel.installProperty(c, "opaque", Boolean.TRUE);
        } else {
          LookAndFeel.installProperty(c, "opaque", Boolean.FALSE);
        }
      }
     }

}
