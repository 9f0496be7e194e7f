/*
 * Paints a button whose text may be drawn through a Swing HTML view, with subclasses supplying the
 * text color through getTextColor. configureText wraps the button's raw text in an HTML template
 * that carries that color, an optional anchor attribute for underlining, and nobr tags when
 * wrapping is off. paint lays out the icon and text in three static rectangles shared by every
 * instance and reset on each call. It draws the icon, then either the HTML view clipped to the
 * available width with a dotted trail marking the cut, or plain text through paintText. The access
 * key is painted by the HTML routine or by paintText, depending on whether the HTML view property
 * is set.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.ResManager;
import com.sap.plaf.synth.NovaButtonUI;
import com.sap.plaf.ur.UrBorders;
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
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

/**
 * Abstract button representation class for HTML button.
 */
public abstract class WdpNovaAbstractHTMLJButtonUI
  extends NovaButtonUI
{

  //-----------------------------------------------------------------------
  // Private/protected attributes
  //-----------------------------------------------------------------------

  public static final String __PerforceId = "$Id:";
  
  /**
   * Inserted into the anchor tag as format argument {1}, so the text is marked up as a link.
   */
  protected static final String UNDERLINE = "HREF=\"\"";
  /**
   * Placeholders are {0} the hex RGB color, {1} the anchor attribute, {2} the raw text, and {3}
   * and {4} the opening and closing nobr tags or empty strings.
   */
  protected MessageFormat messageformat = new MessageFormat("<html> <body {3}<font color=#{0}/> <A {1}>{2}</A>{4}</body></html>");

  /**
   * These format arguments are kept in fields and overwritten on every configureText call, so they
   * hold the values of the last component configured.
   */
  protected String mFormatParam0;
  protected String mFormatParam1;
  protected String mFormatParam3;
  protected String mFormatParam4;

  private Insets mUnfilledInsets;

  private static Insets mDefaultInsets = new Insets(0, 0, 0, 0);
  private static Insets mFocusBorderInsets = new UrBorders.UrFocusBorder().getBorderInsets(null);

  
  //-----------------------------------------------------------------------
  // Public methods
  //-----------------------------------------------------------------------
  
  /**
   * {@inheritDoc}
   */
  public void installDefaults(AbstractButton c)
  {
    // Rollover and the dynamic foreground are set after the superclass defaults, so they replace
    // whatever the superclass installed.
    super.installDefaults(c);
    c.setRolloverEnabled(true);
    c.setForeground(new WdpDynamicColorUIResource(c, "Ur.Button.foreground"));
    // The cursor is chosen only here, from the enabled and link state at install time.
    updateCursor(c);
  }
  
  /**
   * @see BasicButtonUI#uninstallDefaults(AbstractButton)
   */
  public void uninstallDefaults(AbstractButton b)
  {
    super.uninstallDefaults(b);
    // Clears the "Context" client property when the UI is removed.
    b.putClientProperty("Context", null);
  }
  
  // return text color for label painting. Method must be overwritten in derivations
  protected abstract Color getTextColor(JComponent c);

  /**
   * cover text with HTML indents
   */
  public String configureText(JComponent c)
  {
    // The casts are unchecked, so c must be a WdpAbstractHTMLJButton; the same holds for paint,
    // paintText and isUnderline.
    boolean wrapping = ((WdpAbstractHTMLJButton)c).isWrapping();
    boolean link = isUnderline(c);
    String text = ((WdpAbstractHTMLJButton)c).getWdpText();

    // The nobr tags stop the HTML renderer from breaking the text across lines when wrapping is
    // off.
    if (wrapping == false) {
        mFormatParam3 = "<nobr>";
        mFormatParam4 = "</nobr>";
    } else {
        mFormatParam3 = "";
        mFormatParam4 = "";
    }    
    // consider color
    mFormatParam0 = (Integer.toHexString(getTextColor(c).getRGB() & 0x00ffffff ));
    // only underlined text is possible in a link
    mFormatParam1 = (link ? UNDERLINE : "");
    
    // Example: text color 0xFF336699 is masked to 0x336699 and gives "336699". With link true and
    // wrapping false, the arguments are "336699", HREF="", the text, "<nobr>" and "</nobr>".
    Object[] obj = { mFormatParam0 , mFormatParam1, text, mFormatParam3, mFormatParam4 };
    return messageformat.format(obj);      
  }

  /**
   * decide whether text should be underlined
   */
  protected boolean isUnderline(JComponent c)
  {
    // A disabled link gets no anchor attribute.
    return (((WdpAbstractHTMLJButton)c).isLink() && c.isEnabled());
  }
  
  
  
  /**
   * These scratch rectangles are static, so every instance shares them; paint resets them before
   * each use.
   */
  private static Rectangle viewRect = new Rectangle();
  private static Rectangle textRect = new Rectangle();
  private static Rectangle iconRect = new Rectangle();

  /**
   * {@inheritDoc}
   */
  public void paint(Graphics g, JComponent c) {
      
    // paint text via HTML view if possible
    String text;
    View v = (View) c.getClientProperty(BasicHTML.propertyKey);

    AbstractButton b = (AbstractButton) c;
    ButtonModel model = b.getModel();

    FontMetrics fm = g.getFontMetrics();
    Insets i = c.getInsets();

    viewRect.x = i.left;
    viewRect.y = i.top;
    // Example: a width of 120 with left and right insets of 4 gives viewRect x 4 and width 112.
    viewRect.width = b.getWidth() - (i.right + viewRect.x);
    viewRect.height = b.getHeight() - (i.bottom + viewRect.y);

    textRect.x = textRect.y = textRect.width = textRect.height = 0;
    iconRect.x = iconRect.y = iconRect.width = iconRect.height = 0;

    Font f = c.getFont();
    g.setFont(f);

    // layout the text and icon
    text = UrUtilities.layoutCompoundLabelImpl(c, fm, b.getText(), b.getIcon(),
        b.getVerticalAlignment(), b.getHorizontalAlignment(),
        b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
        viewRect, iconRect, textRect,
        b.getText() == null
            ? 0 : b.getIconTextGap());

   // Resets any text shift offset before the pressed state is painted.
   clearTextShiftOffset();

    // perform UI specific press action, e.g. Windows L&F shifts text
    if (model.isArmed() && model.isPressed()) {
        paintButtonPressed(g,b);
    }

    // paint the icon
    if(b.getIcon() != null) {
        paintIcon(g, c, iconRect);
    }

    // paint the text
    if (text != null && !text.equals(""))
    {
      // paint text via the HTML view if it exists
      if (v != null)
      {
          int newlength = -1;
          int clippedTextLength = 0;
          int cutTextPosition = 0;
          String origText = ((WdpAbstractHTMLJButton)c).getWdpText();
          // The width is measured on the raw text from getWdpText, not on the HTML string.
          if (textRect.width < SwingUtilities.computeStringWidth(fm, origText))
          {
              // Drops trailing characters one at a time until the prefix fits, then cuts one more
              // to leave room for the trail. Example: textRect.width 50, 8-pixel characters and
              // "Download" (64 wide): j=2 gives "Downlo" at 48, so cutTextPosition is 3 and the
              // prefix "Downl" is 40 wide, making clippedTextLength 50 - 40 plus the right inset.
              // The empty prefix fits any non-negative width, and the cap keeps cutTextPosition
              // within the string.
              for(int j = 0; j<=origText.length(); j++)
              {
                  newlength = SwingUtilities.computeStringWidth(fm, origText.substring(0, origText.length() - j));
                  if(newlength <= textRect.width)
                  {
                      //cut at the next position in order to show ellipsis in front of the text
                      cutTextPosition = (j+1) > origText.length() ? j : j + 1;
                      //calculate the clipping value
                      clippedTextLength =   textRect.width - 
                              SwingUtilities.computeStringWidth(fm, origText.substring(0, origText.length() - cutTextPosition)) + b.getInsets().right;
                      break;
                  }
              }
          }

          // This y is one pixel below the text baseline, where the dotted trail is drawn.
          int tmpy = textRect.y + textRect.height - fm.getDescent() + 1;

          // clip text instead of cutting the string
          Rectangle clip = g.getClipBounds();
          // Narrows the clip on the right by clippedTextLength, so the HTML view is cut off
          // instead of the string being shortened; the full clip is restored right after.
          g.clipRect(clip.x, clip.y, clip.width - clippedTextLength, clip.height);
          v.paint(g, textRect);
          g.setClip(clip.x, clip.y, clip.width, clip.height);

          Graphics2D g2 = (Graphics2D)g;

          g2.setColor(Color.black);
          Stroke origStroke = g2.getStroke();
          // The dash is 1 pixel on and 3 off, drawn in black from the cut edge to the right edge
          // of the clip as an ellipsis.
          Stroke stroke = new BasicStroke(1.0f,BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 0.0f, new float[]{1f,3f}, 3f);
          g2.setStroke(stroke);
          g2.drawLine(clip.width - clippedTextLength, tmpy, clip.width, tmpy);
          g2.setStroke(origStroke);
      }
      else
      {
          // paint plain text
          paintText(g, b, textRect, text);
      }
    }

    // only draw the focus indicator if focus painting is enabled
    if (b.isFocusPainted() && b.hasFocus()) {
        paintFocus(g, b, viewRect, textRect, iconRect);
    }

    // Runs after all other painting, so the access key overlays the text.
    paintAccessKeyForHTMLView(g,c);
  }

    
    private void paintAccessKeyForHTMLView(Graphics g, JComponent c)
    {
        // paint access key via <html> view if possible
        View v = (View) c.getClientProperty(BasicHTML.propertyKey);
        // Paints only when an HTML view exists, the access key manager is active and it wants a
        // key shown for this component.
        if (v != null) {
            if(SlippyKeyManager.getInstance().isAccessKeyManagerActive())
            {
                AccessKeyManager akm = SlippyKeyManager.getInstance().getAccessKeyManager();
                if(akm.shouldDisplayKey(c))
                {
                    AbstractButton b = (AbstractButton)c;
                    // Metrics come from the component's own Graphics, not the one passed in. The
                    // layout uses fresh rectangles and the disabled icon when disabled, leaving
                    // the shared static rectangles alone.
                    FontMetrics fm = b.getGraphics().getFontMetrics();

                    Rectangle textRect = new Rectangle();
                    Rectangle viewRect = new Rectangle();
                    Insets insets = c.getInsets(new Insets(0, 0,0,0));
                    viewRect.x = insets.left;
                    viewRect.y = insets.top;
                    viewRect.width = c.getWidth() - (insets.left + insets.right);
                    viewRect.height = c.getHeight() - (insets.top + insets.bottom);

                    SwingUtilities.layoutCompoundLabel(c, fm, b.getText(),
                      b.isEnabled() ? b.getIcon() : b.getDisabledIcon(),
                      b.getVerticalAlignment(), b.getHorizontalAlignment(),
                      b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
                      viewRect, new Rectangle(), textRect,
                      b.getIconTextGap());
                            
                    akm.paintKeyMnemonicHTMLView(b, v, g, textRect);
                }
            }
        }
    }

  /**
   * {@inheritDoc}
   */
  public void propertyChange(PropertyChangeEvent e) 
  {
  }

  private void updateCursor(JComponent c)
  {
    // Components of other types keep their cursor; an enabled link gets a hand, and anything else
    // gets the default cursor.
    if (c instanceof WdpAbstractHTMLJButton) {
      if (c.isEnabled() && ((WdpAbstractHTMLJButton)c).isLink()) {
        c.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      }
      else {
        c.setCursor(Cursor.getDefaultCursor());
      }
    }
  }

  protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {

    WdpAbstractHTMLJButton b = (WdpAbstractHTMLJButton)c;
    ButtonModel model = b.getModel();
    FontMetrics fm = g.getFontMetrics();

    if (model.isEnabled()) {

        g.setColor(b.getForeground());
        BasicGraphicsUtils.drawString(g, text, model.getMnemonic(),
                                      textRect.x, textRect.y + fm.getAscent());
    }
    else {

        // Disabled text prefers the button's own disabled foreground, and otherwise looks up the
        // property prefix plus "disabledText".
        if (b.getDisabledForeground() != null)
            g.setColor(b.getDisabledForeground());
        else
            g.setColor(ResManager.getColor(b, getPropertyPrefix() + "disabledText"));
        BasicGraphicsUtils.drawString(g, text,
                                      model.getMnemonic(),
                                      textRect.x, textRect.y + fm.getAscent());
    }

    // for HTML view, painting is done in paint()
    if (b.getClientProperty(BasicHTML.propertyKey) == null) {
        // This applies only to non-HTML text; with an HTML view, paint draws the key through
        // paintAccessKeyForHTMLView.
        SlippyKeyManager.getInstance().getAccessKeyManager().paintKeyMnemonic(getAccessKeyComponent(c),c,g,text, textRect.x, textRect.y + fm.getAscent());
    }
  }

    /**
     * Returns the component handed to the access key manager; here that is the button itself.
     */
    protected Component getAccessKeyComponent(Component c)
    {
        return c;
    }

}
