/*
 * Base delegate for Web Dynpro HTML buttons. `configureText` builds the HTML label from the
 * subclass text colour, optional link markup and no-wrap tags. `update` picks the background
 * colour, fills it inside the focus-border insets and then calls `paint`. `paint` lays out icon
 * and text, clips HTML text that does not fit and marks the cut with a dotted line, then paints
 * focus and access keys. `mUnfilledInsets` is set in `update` and read by `paintButtonPressed`
 * during `paint`, so a pressed background relies on `update` having run first. `propertyChange`
 * keeps cursor, font and opacity in step with the button's properties.
 */
package com.sap.platin.wdp.plaf.ur;

import com.sap.plaf.HTMLConfiguratorI;
import com.sap.plaf.ResManager;
import com.sap.plaf.common.UITextUtilities;
import com.sap.plaf.ur.UrBorders;
import com.sap.plaf.ur.UrButtonUI;
import com.sap.plaf.ur.UrUtilities;
import com.sap.platin.wdp.awt.WdpAbstractHTMLJButton;
import com.sap.platin.wdp.control.usability.AccessKeyManager;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;
import com.sap.platin.wdp.plaf.common.WdpDynamicColorUIResource;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.text.View;

/**
 * UI delegate for the <code>WdpAbstractHTMLJButton</code> component. Sets up the component
 * colour.
 *
 */
public abstract class WdpAbstractHTMLJButtonUI extends UrButtonUI 
  implements HTMLConfiguratorI{

  /** Id */
  public static final String __PerforceId = "$Id:";

  /**
   * Inserted into the anchor tag as `{1}` when `isUnderline` is true, so the text is marked up as
   * a link.
   */
  protected static final String UNDERLINE = "HREF=\"\"";  
  /**
   * The parameters are: `{0}` hex RGB text colour, `{1}` anchor attributes, `{2}` quoted text,
   * `{3}` and `{4}` opening and closing no-wrap tags.
   */
  protected MessageFormat messageformat = new MessageFormat("<html> <body {3}<font color=#{0}/>" + " <A {1}>{2}</A>{4}</body></html>");
	protected String        mFormatParam0;
  protected String        mFormatParam1;
  protected String        mFormatParam3;
  protected String        mFormatParam4;
  private Insets mUnfilledInsets;
  private static Insets mDefaultInsets = new Insets(0, 0, 0, 0);
  private static Insets mFocusBorderInsets = new UrBorders.UrFocusBorder().
      getBorderInsets(null);

  public void installDefaults(AbstractButton c) {
    super.installDefaults(c);
    // Needed to get the hover highlighting correct.
    c.setRolloverEnabled(true);
    c.setForeground(new WdpDynamicColorUIResource(c, "Ur.Button.foreground"));
    updateCursor(c);
  }
  
  public void uninstallDefaults(AbstractButton b) {
    super.uninstallDefaults(b);
    b.putClientProperty("Context", null);
  }

  /**
   * Get the text color for the UR LnF.
   * @param c JComponent as background.
   * @return Color suitable for te text paint.
   */
  protected abstract Color getTextColor(JComponent c);
  
  /** 
  * This function returns the HTML formatted string used when
  * constructing the HTML text of the button.
  */
  public String configureText(JComponent c) {
    boolean wrapping = ((WdpAbstractHTMLJButton)c).isWrapping();
    boolean link = isUnderline(c) ? true:false;
    String text = ((WdpAbstractHTMLJButton)c).getWdpText();
    
    // Non-wrapping buttons enclose the text in nobr tags so the HTML view keeps it on one line.
    if(!wrapping) {
      mFormatParam3 = "<nobr>";
      mFormatParam4 = "</nobr>";
    }
    else {
      mFormatParam3 = "";
      mFormatParam4 = "";
    }
    // The alpha byte is masked off. For example, a colour with `getRGB()` 0xFF336699 gives
    // "336699".
    mFormatParam0 = Integer.toHexString(getTextColor(c).getRGB() & 0xffffff);
    if(link) {
      mFormatParam1 = UNDERLINE;
    }
    else {
      mFormatParam1 = "";
    }

    // The text is quoted before it is placed into the markup.
    text = UITextUtilities.quoteText(text);

    Object[] obj =  {mFormatParam0, mFormatParam1, text, mFormatParam3, mFormatParam4};

    return messageformat.format(obj);
  }
    
  /**
    * This function returns whether WDP button is set to hyperlink or not
    */
  protected boolean isUnderline(JComponent c) {
    // A link counts as underlined only while the button is enabled, so a disabled link loses its
    // HREF markup.
    return ((WdpAbstractHTMLJButton)c).isLink() && c.isEnabled();
  }

  /**
   * @param c JComponent as background.
   */
  protected void updateFont(JComponent c) {
    Font newFont = ResManager.getFont(c, "Ur.Button.font");
    // Unlike the subclass variant, a null font is set as well, which leaves the component
    // inheriting its parent's font.
    c.setFont(newFont);
  }

  /**
   * These rectangles are static and therefore shared by all instances. `paint` resets or refills
   * them before each use.
   */
  private static Rectangle viewRect = new Rectangle();
  private static Rectangle textRect = new Rectangle();
  private static Rectangle iconRect = new Rectangle();
  
  public void update(Graphics g, JComponent c) {
    AbstractButton b = (AbstractButton) c;
    // The background colour is chosen in this order: an explicit application colour (not a
    // `ColorUIResource`), then rollover, then enabled, then disabled.
    if (!(b.getBackground() instanceof ColorUIResource) && b.getBackground() != null) {
      g.setColor(b.getBackground());
    } else if (b.getModel().isRollover()) {
      g.setColor(getRolloverBackground(c));
    } else if (b.isEnabled()) {
      g.setColor(getButtonBackground(c));
    } else {
      g.setColor(getDisabledBackground(c));
    }
    Border buttonBorder = c.getBorder();
    // The insets are reset on every update, so a focus border removed since the last paint no
    // longer narrows the fill.
    mUnfilledInsets = mDefaultInsets;
    
    // Use the outermost border of compound borders to detect the focus border.
    while (buttonBorder instanceof CompoundBorder){
      // Nested compound borders are unwrapped down to the outermost border, which is where the
      // focus border sits.
      buttonBorder =  ((CompoundBorder)buttonBorder).getOutsideBorder();
    }
    if (buttonBorder != null) {
      // Only a `UrFocusBorder` leaves its insets unfilled. Any other border is filled right to the
      // edge.
      if (buttonBorder instanceof UrBorders.UrFocusBorder) {
        mUnfilledInsets = mFocusBorderInsets;
      } 
    }        
    // Transparent buttons skip the fill, but the text and icon are still painted.
    if (!isTransparent(c)) {
      paintBackground(g, c, mUnfilledInsets);
    }
    paint(g, c);
  }  
    /**
     * Components that are not `WdpAbstractHTMLJButton` are always treated as opaque.
     */
    protected boolean isTransparent(JComponent c) {
      if (c instanceof WdpAbstractHTMLJButton) {
        return ((WdpAbstractHTMLJButton) c).isTransparent();
      } else {
        return false;
      }
    }
  

  protected void paintButtonPressed(Graphics g, AbstractButton b){
    if (!(b instanceof WdpAbstractHTMLJButton) ||
        !((WdpAbstractHTMLJButton) b).isTransparent()) {
      // The pressed state reuses the rollover colour and the insets computed in the last `update`.
      g.setColor(ResManager.getColor(b, "Ur.Button.rolloverBackground"));
      paintBackground(g, b, mUnfilledInsets);
    }
  }
  
  public void paint(Graphics g, JComponent c) {
    View v = (View) c.getClientProperty("html");
    AbstractButton b = (AbstractButton) c;
    ButtonModel model = b.getModel();
    FontMetrics fm = g.getFontMetrics();
    Insets i = c.getInsets();

    // `viewRect` is the button bounds minus the insets. For example, width 100 with left and right
    // insets of 4 gives x=4 and width 92.
    viewRect.x = i.left;
    viewRect.y = i.top;
    viewRect.width = b.getWidth() - (i.right + viewRect.x);
    viewRect.height = b.getHeight() - (i.bottom + viewRect.y);

    textRect.x = textRect.y = textRect.width = textRect.height = 0;
    iconRect.x = iconRect.y = iconRect.width = iconRect.height = 0;

    Font f = c.getFont();

    g.setFont(f);

    // layout the text and icon
    String text = UrUtilities.layoutCompoundLabelImpl(
        b, fm, b.getText(), b.getIcon(),
        b.getVerticalAlignment(), b.getHorizontalAlignment(),
        b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
        viewRect, iconRect, textRect,
        b.getText() == null ? 0 : b.getIconTextGap());

    clearTextShiftOffset();

    // The pressed background is painted only while the mouse is both armed and pressed over the
    // button.
    if (model.isArmed() && model.isPressed()) {
      paintButtonPressed(g, b);
    }

    if (b.getIcon() != null) {
        paintIcon(g, c, iconRect);
    }

    if (text != null && !text.equals("")) {
      // An HTML view exists when the text was rendered as HTML. Plain text goes to `paintText`
      // instead.
      if (v != null) {
        int newlength = -1;
        int clippedTextLength = 0;
        int cutTextPosition = 0;
        String origText = ((WdpAbstractHTMLJButton)c).getWdpText();
        // The clip width is measured on the raw Web Dynpro text, not on the HTML markup.
        if (textRect.width < SwingUtilities.computeStringWidth(fm,origText)) { 
          // The loop drops characters from the end until the prefix fits `textRect.width`. For
          // example, "ABCDEFG" at 10px per character with width 50 stops at j=2, since "ABCDE" is
          // 50px.
          for (int j=0; j<=origText.length(); j++){
            newlength = SwingUtilities.computeStringWidth(fm,origText.substring(0,(origText.length()-j)));
            if (newlength <=  textRect.width){
              // The cut goes one character further than the fitting prefix, unless that would pass
              // the text length. In the example, j=2 gives cutTextPosition 3, leaving "ABCD".
              cutTextPosition = (j+1) > origText.length() ? j : j+1;
              // In the example, 50 - 40 + a right inset of 4 gives clippedTextLength 14, the strip
              // at the right reserved for the dotted marker.
              clippedTextLength = textRect.width -
               SwingUtilities.computeStringWidth(fm,origText.substring(0,(origText.length()-cutTextPosition))) + b.getInsets().right;
              break;
            }
          }
        }
        // If the text fits, clippedTextLength stays 0 and the clip below keeps its full width. A
        // clip narrower than the component minus the cut, as in a partial repaint, paints the view
        // without clipping.
        if (c.getBounds().width -  clippedTextLength <= g.getClipBounds().width){
          // The y position is one pixel below the text baseline.
          int tmpy = textRect.y + textRect.height - fm.getDescent() + 1;
          Rectangle rect = g.getClipBounds();
          // The clip is narrowed by clippedTextLength on the right, so the HTML view cannot draw
          // into the marker strip. It is restored right after painting.
          g.clipRect(rect.x,rect.y,rect.width -  clippedTextLength, rect.height);  //Clip the clipped text part
          v.paint(g, textRect);
          g.setClip(rect.x,rect.y,rect.width,rect.height);  //Reset clippingBox to whole  button-Box
          // Draws a dotted line to indicate that the text is clipped. 
          Graphics2D g2 = (Graphics2D)g;
          g2.setColor(Color.black);
          Stroke origStroke = g2.getStroke();
          // The dash pattern {1,3} draws one pixel on and three off, giving a dotted line.
          Stroke stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 0, new float []{1,3}, 3);   //dotted line
          g2.setStroke(stroke);
          g2.drawLine(rect.width - clippedTextLength, tmpy, rect.width, tmpy);
          g2.setStroke(origStroke);
        }else
          v.paint(g, textRect);
      } else {
        // Plain text keeps the mnemonic underline and access key painting done in `paintText`.
        paintText(g, b, textRect, text);
      }
    }

    if (b.isFocusPainted() && b.hasFocus()) {
			paintFocus(g, b, viewRect, textRect, iconRect);
    }
    // This runs after the focus painting, so access key hints are drawn on top.
    paintAccessKeyForHTMLView(g,c);
  }


  private void paintAccessKeyForHTMLView(Graphics g, JComponent c) {
   View v = (View) c.getClientProperty("html");

    // Access keys are shown only for HTML text, and only while the access key manager is active.
    if (v != null && 
        SlippyKeyManager.getInstance().isAccessKeyManagerActive()) {
      AccessKeyManager akm = SlippyKeyManager.getInstance().
                                  getAccessKeyManager();
      if (akm.shouldDisplayKey(c)) {
        AbstractButton b = (AbstractButton) c;
        // The font metrics come from the component's own graphics, not from the paint graphics.
        FontMetrics fm = b.getGraphics().getFontMetrics();
        Rectangle textRect = new Rectangle();
        Rectangle viewRect = new Rectangle();
        Insets insets = c.getInsets(new Insets(0,0,0,0));
        viewRect.x = insets.left;
        viewRect.y = insets.top;

        viewRect.width = c.getWidth() - (insets.left + insets.right);
        viewRect.height = c.getHeight() - (insets.top + insets.bottom);
        // The layout uses Swing's standard label layout with the disabled icon when disabled, not
        // `UrUtilities`, to find the text rectangle for the key hint.
        SwingUtilities.layoutCompoundLabel(
        c, fm, b.getText(), b.isEnabled() ? b.getIcon() : b.getDisabledIcon(),
        b.getVerticalAlignment(), b.getHorizontalAlignment(),
        b.getVerticalTextPosition(), b.getHorizontalTextPosition(), viewRect,
        new Rectangle(), textRect, b.getIconTextGap());
        akm.paintKeyMnemonicHTMLView(b, v, g, textRect);
      }
    }
  }
  
  
  
  // -------------------------------------------------------------
  // PropertyChangeListener Implementation - handle the
  // button specific properties.
  // -------------------------------------------------------------
  /**
  * Property change handler. Needed to trigger the control specific update
  * functions.
  * @param e The EventObject containing the property change.
  */
  public void propertyChange(PropertyChangeEvent e) {
    String propertyName = e.getPropertyName();
    JComponent c = (JComponent) e.getSource();
    // The superclass handles the event first, and the branches below then adjust cursor, font or
    // opacity.
    super.propertyChange(e);
    if (c != null) {
      // The cursor follows the enabled state, so a disabled link shows the default cursor.
      if (propertyName.equals("enabled")) {
        updateCursor(c);
      } else if ("design".equals(propertyName)
          && c.isEnabled()) {
        // A design change resets the cursor only while enabled. A disabled button already has the
        // default cursor from the enabled branch.
        updateCursor(c);
      } else if (propertyName.equals("fontchange")) {
        updateFont(c);
      } else if (propertyName.equals("Context")
            && "TABLE".equals(e.getNewValue()) ) {
          // Inside a table context, the button stops painting its own background.
          // `uninstallDefaults` clears this "Context" property again.
          c.setOpaque(false);
      }
    }


  }

  private void updateCursor(JComponent c) {
    // Only `WdpAbstractHTMLJButton` components get a cursor. The hand cursor is set only for an
    // enabled link.
    if (c instanceof WdpAbstractHTMLJButton) {
      if (c.isEnabled() &&
        ((WdpAbstractHTMLJButton) c).isLink()) {
        c.setCursor(Cursor.getPredefinedCursor(
            Cursor.HAND_CURSOR));
      } else {
        c.setCursor(Cursor.getDefaultCursor());
      }
    }
  }

  protected void paintText(Graphics g, JComponent c, Rectangle textRect,
    String text) {

    WdpAbstractHTMLJButton b = (WdpAbstractHTMLJButton)c;
    ButtonModel model = b.getModel();
    FontMetrics fm = g.getFontMetrics();

    if (model.isEnabled()){
      g.setColor(b.getForeground());
      BasicGraphicsUtils.drawString(g, text, 
                                    model.getMnemonic(),
                                    textRect.x, textRect.y + fm.getAscent());
    } else {
      // An explicit disabled foreground wins. Otherwise the colour comes from the resource key
      // formed by the property prefix plus "disabledText".
      if (b.getDisabledForeground() != null){
        g.setColor(b.getDisabledForeground());
      } else {
        g.setColor(ResManager.getColor(b, getPropertyPrefix() + "disabledText"));
      }
      BasicGraphicsUtils.drawString(g, text, 
                                    model.getMnemonic(),
                                    textRect.x, textRect.y + fm.getAscent());
    }
    // The access key is drawn here only for non-HTML text. HTML buttons get their key in
    // `paintAccessKeyForHTMLView`.
    if (!(b.getClientProperty("html") != null)) {
      SlippyKeyManager.getInstance().getAccessKeyManager().paintKeyMnemonic(
        getAccessKeyComponent(c), c, g, text, textRect.x, 
        textRect.y + fm.getAscent());
    }
  }

  
  /**
   * Overridable hook that chooses the component the access key is registered for. By default it is
   * the button itself.
   */
  protected Component getAccessKeyComponent(Component c) {
    return c;
  }
}
