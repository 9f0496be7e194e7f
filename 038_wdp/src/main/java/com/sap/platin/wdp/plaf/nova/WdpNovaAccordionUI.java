/*
 * Supplies the Synth panel delegate for the accordion container, giving it a line border in the
 * "Accordion.borderColor" colour for as long as the delegate is installed.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaPanelUI;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class WdpNovaAccordionUI extends NovaPanelUI
{

   public static ComponentUI createUI(JComponent c)
   {
      return new WdpNovaAccordionUI();
   }

   protected void installDefaults(JPanel p)
   {
      super.installDefaults(p);
      // add border to accordion
      p.setBorder(BorderFactory.createLineBorder(UIManager.getColor("Accordion.borderColor")));
   }

   protected void uninstallDefaults(JPanel p)
   {
      super.uninstallDefaults(p);
      // remove border
      p.setBorder(null);
   }


}
