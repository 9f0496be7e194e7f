package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaPanelUI;
import com.sap.plaf.synth.NovaTextFieldUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.wdp.awt.WdpInputFieldRenderer;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.ComponentUI;

/**
 * Pluggable Look And Feel for the WdpInputFieldRenderer. 
 */
public class WdpNovaInputFieldRendererUI extends NovaPanelUI implements ContainerListener {

    /* Client property value for table context */
	public static final String TABLECONTEXT = "TABLE";

	/**
   * Provides the UI-delegate for InputField
   */
  public static ComponentUI createUI(JComponent c) {
      return new WdpNovaInputFieldRendererUI();
  }

  /**
   * Installs listeners
   */
  protected void installListeners(JPanel p) {
    super.installListeners(p);
    // Paired with the removal in uninstallListeners so the listener is not left registered after
    // uninstall.
    p.addContainerListener(this);
  }

  /**
   * Uninstalls listeners
   */
  protected void uninstallListeners(JPanel p) {
    super.uninstallListeners(p);
    p.removeContainerListener(this);
  }

  /**
   * Returns the state of the contained input field, or the panel state if there is none.
   */
  protected int getComponentState(JComponent c) {
      // - map state of input field instead of the panel
      JTextField textField = ((WdpInputFieldRenderer)c).getInputField();

      // Without an inner text field, the panel's own state is used.
      if (textField != null) {
        //texfield may contain valuehelp

          NovaTextFieldUI textFieldUI = (NovaTextFieldUI) (Object) textField.getUI();
        // Assumes the text field always has a NovaTextFieldUI; any other UI fails the cast.
        return textFieldUI.getTextFieldState(textField);
      } else {
        return super.getComponentState(c);
      }
  }

  /**
   * Paints the border unless the component is in table context.
   *
   * @param context a SynthContext which represents the
   * @param g the <code>Graphics</code> object used for painting
   * @param x integer parameter representing the x coordinate of the rectangle to paint u
   * @param y integer parameter representing the y coordinate of the rectangle to paint u
   * @param w the width of the rectangle to paint up
   * @param h the height of the rectangle to paint up
   */
  public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {

		//The flavour statemachine does not need to be called when in table context.
		if(!TABLECONTEXT.equals(context.getComponent().getClientProperty("Context"))){
			// Inside a table the border is skipped entirely.
			super.paintBorder(context,g,x,y,w,h);
		}
  }

  /**
   *
   * @param e A ContainerEvent is sent whenever a component is added
   * Opaque of the textfield has to be set on false
   */
  public void componentAdded(ContainerEvent e) {

     // - the textfield has always to have opaque  false, because the Inputfields
     // - are rendered through the painting of their parent panel (drawable component).
	   Component comp = e.getComponent();


          // getComponent is the container that fired the event, so this checks the panel itself
          // rather than the added child.
          if (comp instanceof WdpInputFieldRenderer) {
              JTextField textField = ((WdpInputFieldRenderer)comp).getInputField();
            if(textField != null) {
              textField.setOpaque(false);
            }
          }
  }

    /**
     * Nothing to do when a component is removed.
     */
    public void componentRemoved(ContainerEvent e) {
      // nothing to do
    }

    /**
     * Makes the component non-opaque when it is placed in table context.
     */
    public void propertyChange(PropertyChangeEvent pce) {
			super.propertyChange(pce);

                        String propString = pce.getPropertyName();

			// the inputfield is not opaque if it appears in a table
			if (propString.equals("Context")) {
			    // Only the TABLE context turns opacity off; other values do not restore it.
			    if (TABLECONTEXT.equals(pce.getNewValue())){
			        ((JComponent) (pce.getSource())).setOpaque(false);
			    }
			}
  
 	}



}
