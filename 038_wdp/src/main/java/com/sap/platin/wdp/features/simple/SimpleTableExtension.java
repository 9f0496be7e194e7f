package com.sap.platin.wdp.features.simple;

import com.sap.plaf.ResManager;
import com.sap.platin.wdp.features.WdpFeatureHostI;
import com.sap.platin.wdp.features.WdpFeatureI;
import com.sap.platin.wdp.features.WdpTableExtensionHostI;
import com.sap.platin.wdp.features.WdpTableExtensionI;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel itself is the extension component; getComponent returns this.
 */
public class SimpleTableExtension extends JPanel implements WdpTableExtensionI {

   private WdpTableExtensionHostI mHost = null;

   private void initComponents(){
      JLabel  label = new JLabel("Hello World!");
      add(label);
   }

   /**
    * Returns the extension point this feature is attached to
    * @return WdpTableExtensionI.class
    */
   public Class provides() {
      return WdpTableExtensionI.class;
   }

   /**
    * Tell WDP Feature-paradigm that this feature needs another feature
    * @return new Class[]{} because no feature is required
    */
   public Class[] requires() {
      return new Class[]{};
   }

   public WdpFeatureI initInstance(WdpFeatureHostI host) {
      // The cast throws ClassCastException when the host is not a WdpTableExtensionHostI.
      mHost = (WdpTableExtensionHostI)host;
      // Each call adds another label, so calling initInstance twice shows the label twice.
      initComponents();
      return this;
   }

   public void start() { }
   public void stop() { }

   public Icon getIcon() {
      return ResManager.getIcon(this, "Ur.FeatureStdIcon");

   }

   /**
    * @param e ActionEvent
    * @see java.awt.event.ActionListener
    */
   public void actionPerformed(ActionEvent e) {
   }

   /**
    * @param evt PropertyChangeEvent
    * @see java.beans.PropertyChangeListener
    */
   public void propertyChange(PropertyChangeEvent evt) {
   }
   public JComponent getComponent() {
      return this;
   }

   public boolean isInitiallyOpen() {
      return false;
   }

   public boolean isFeatureActive() {
      // Always inactive, so createFeature returns it only under the ALLFEATURES trace switch.
      return false;
   }
   public WdpFeatureI resetInstance() {
      // No reset instance is provided; callers get null.
      return null;
   }
}
