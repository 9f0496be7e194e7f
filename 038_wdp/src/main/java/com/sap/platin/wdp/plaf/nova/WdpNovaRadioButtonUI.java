/*
 * Radio button UI delegate for read-only-capable renderers. It reads its font from the shared WDP
 * prefix and merges a Nova focus key map into the button's inherited bindings. It also registers
 * Swing's copy action with a text transfer handler so the label can be copied. After the normal
 * painting, it draws an access-key hint on the label while the access-key manager is active.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaRadioButtonUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.base.control.usability.TextTransferHandler;
import com.sap.platin.wdp.awt.WdpRadioButtonRenderer;
import com.sap.platin.wdp.control.usability.AccessKeyManager;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Look and feel class.
 *
 *
 */
public class WdpNovaRadioButtonUI extends NovaRadioButtonUI
{

  public WdpNovaRadioButtonUI()
  {
      super();
  }

  public static ComponentUI createUI(JComponent c)
  {
    return new WdpNovaRadioButtonUI();
  }

 /**
 * returns the fontprefix to be used for accessing the java
 * defaults for the specific type of component. The focus of this
 * class is to give subclases from wdp a different handling of their
 * fonts.
 *
 * @return string containing the type, to be used as prefix
 */
  protected String getFontPrefix () {
    return com.sap.platin.wdp.plaf.nova.WdpNovaUtilities.getFontPrefix();
  }


  protected String getFontName()
  {
    // The font key is the shared prefix followed by the FONTNAME constant taken from the
    // superclass.
    return getFontPrefix()+FONTNAME;
  }


  protected boolean isReadOnly(JComponent c) {  
    // Only WdpRadioButtonRenderer components are supported here; any other component fails the
    // cast.
    WdpRadioButtonRenderer radioButton = (WdpRadioButtonRenderer)c;
    return radioButton.isReadOnly();
  }
  
  /**
   * Set the input and action maps
   */
  protected void installKeyboardActions(AbstractButton b)
  {
    super.installKeyboardActions(b);
    // The superclass installs the default maps first, so the changes below add to them and
    // override them rather than being replaced.
    modifyInputMap(b);
    modifyActionMap(b);
  }

  private void modifyInputMap(AbstractButton b) {                                                               

    InputMap im =
      SwingUtilities.getUIInputMap(b, JComponent.WHEN_FOCUSED);

    InputMap nm =
        (InputMap)UIManager.get("Nova.RadioButton.focusInputMap");

    // Without a UI input map the Nova map is installed whole. Otherwise each of its keystrokes is
    // copied in, replacing a binding for the same key and keeping the others.
    if(im==null) {
      SwingUtilities.replaceUIInputMap(b, JComponent.WHEN_FOCUSED, nm);
    }
    else {
      KeyStroke [] nk = nm.allKeys();
      for(int i=0; i<nk.length; i++) {
        im.put(nk[i], nm.get(nk[i]));
      }
    }

  }
  
  private void modifyActionMap(AbstractButton b) {
    ActionMap map = b.getActionMap();

    //Use Swing's copy action
    map.put("copy", TransferHandler.getCopyAction());

    // The copy action exports data through this handler, so both are needed for copying to work.
    b.setTransferHandler(TextTransferHandler.getTextTransferHandler());
  }  
    

  protected void paint(SynthContext context, Graphics g)
  {
    super.paint(context, g);
    if ( SlippyKeyManager.getInstance().isAccessKeyManagerActive() ) {
      AccessKeyManager akm = SlippyKeyManager.getInstance().getAccessKeyManager();
      AbstractButton b = (AbstractButton)context.getComponent();
      if ( akm.shouldDisplayKey(b) ) {
        FontMetrics fm = b.getFontMetrics( b.getFont() );
        Rectangle textRect = AccessKeyManager.getTextRectangleForSynthButton(b, getIcon(b), context, getTextShiftOffset(context));
        // The hint's baseline is the text rectangle's top plus the font ascent, which places it on
        // the label's text line above the normal paint.
        akm.paintKeyMnemonic(b, g, b.getText(), textRect.x, textRect.y + fm.getAscent());
      }
    }  
  }

}
