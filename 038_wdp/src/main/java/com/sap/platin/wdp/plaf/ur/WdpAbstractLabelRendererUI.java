package com.sap.platin.wdp.plaf.ur;

import com.sap.plaf.HTMLConfiguratorI;
import com.sap.plaf.common.UITextUtilities;
import com.sap.plaf.ur.UrLabelUI;
import com.sap.platin.wdp.awt.WdpAbstractLabelRenderer;

import java.awt.Color;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Common UI of the Web Dynpro label renderers: the label text is shown as HTML in the label's
 * color, kept on one line unless the label wraps.
 */
public abstract class WdpAbstractLabelRendererUI extends UrLabelUI implements HTMLConfiguratorI {

  /**
   * Arguments: {0} the hex RGB color, {1} the quoted text, {2} and {3} the nobr tags or empty
   * strings.
   */
  protected MessageFormat messageformat = new MessageFormat("<html><body>{2}<font color=#{0}>{1}</font>{3}</body></html>");

  /**
   * @param c the label
   * @return the color of a disabled label's text
   */
  protected Color getDisabledForeground(JComponent c) {
    return UIManager.getColor("Label.disabledForeground");
  }

  /**
   * Builds the HTML text of the label from its text, color and wrapping.
   */
  public String configureText(JComponent c) {
    WdpAbstractLabelRenderer label = (WdpAbstractLabelRenderer) c;
    // A theme without a disabled color falls back to the foreground.
    Color color = c.isEnabled() ? c.getForeground() : getDisabledForeground(c);
    if (color == null) {
      color = c.getForeground();
    }
    // Alpha is masked off: opaque red 0xFFFF0000 gives ff0000.
    String color0 = Integer.toHexString((color != null ? color.getRGB() : 0) & 0x00ffffff);
    String text = UITextUtilities.quoteText(label.getWdpText());
    // Without wrapping the text is kept on one line by the nobr tags.
    String start = label.isWrapping() ? "" : "<nobr>";
    String end = label.isWrapping() ? "" : "</nobr>";
    return messageformat.format(new Object[] { color0, text, start, end });
  }
}
