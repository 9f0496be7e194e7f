package com.sap.platin.wdp.plaf.ur;

import com.sap.platin.wdp.awt.WdpAbstractHTMLJButton;

import javax.swing.JComponent;

/**
 * Common UI of the links: a link is an HTML button whose text is underlined while it is a link
 * and enabled. Subclasses decide the text color and may refine when a link counts as one.
 */
public abstract class WdpAbstractLinkUI extends WdpAbstractHTMLJButtonUI {

  /**
   * @param c the link
   * @return true if the link's text is to be shown as a link
   */
  protected boolean isLink(JComponent c) {
    // Every component given to a link UI must be a WdpAbstractHTMLJButton, else a
    // ClassCastException.
    return ((WdpAbstractHTMLJButton) c).isLink();
  }

  /**
   * The text is underlined while the link counts as a link and is enabled.
   */
  protected boolean isUnderline(JComponent c) {
    // A disabled link is never underlined.
    return isLink(c) && c.isEnabled();
  }
}
