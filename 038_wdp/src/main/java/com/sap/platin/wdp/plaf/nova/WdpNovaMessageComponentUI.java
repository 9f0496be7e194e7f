package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.common.UIUtils;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.NovaButtonUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.wdp.awt.WdpMessageComponent;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.TextAttribute;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Message component UI that fades in a background rectangle colored
 * according to the message type.
 */
public class WdpNovaMessageComponentUI extends NovaButtonUI
{

  /**
   * Read once when the class loads, so later UIManager changes do not reach these fields.
   */
  private static Color FOREGROUND1;
  private static Color FOREGROUND2;
  static {
      FOREGROUND1 = UIManager.getColor("MessageComponent.foreground1");
      FOREGROUND2 = UIManager.getColor("MessageComponent.foreground2");
  }

  public WdpNovaMessageComponentUI()
  {
      super();
      // Starts fully transparent, so no rectangle shows until the animation raises the alpha.
      alpha_rectangle = 0;
  }

  public static ComponentUI createUI(JComponent x)
  {
    return new WdpNovaMessageComponentUI();
  }

  public void installUI(JComponent c)
  {
    super.installUI(c);
    // Kept for getColorForType and for the animation thread, which repaints this component.
    comp = c;
  }

   public void update(Graphics g, JComponent c)
    {
        SynthContext context = getContext(c);
        // fill the background of the rectangle.
        paintBackground(context, g, c);
        // Background goes first so the text and focus painted next land on top of it.
        paint(context, g);
        context.dispose();
    }


    public void paintBackground(SynthContext context, Graphics g, JComponent c){
        // Set false only when the fade-out ends, so after that no rectangle is painted until a
        // property change sets it again.
        if (animationReset){
        final  AbstractButton button  = (AbstractButton)c;
        Graphics2D g2d = (Graphics2D)g;
        g2d.setColor(getColorForType()); // choose color
        Composite orig = g2d.getComposite(); // get the current composite

        RenderingHints rh =  new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        rh.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2d.setRenderingHints(rh);

        // AlphaComposite.getInstance rejects alpha outside 0..1, which is why the animation loops
        // clamp alpha_rectangle.
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha_rectangle));
        // While fading in, the width grows with alpha: at 0.5 on a 200 px button it is 100 px.
        // Once fix is set, it is the full width.
        int width = (int)(fix ? button.getWidth() : alpha_rectangle * (float)button.getWidth());

        Rectangle rect = button.getBounds();

        rect.width = width;
        // Painting uses component coordinates, so the copied bounds are moved to the origin.
        rect.x = 0;
        rect.y = 0;

        g2d.fill(rect);

        // Restored so the text painted afterwards is not translucent.
        g2d.setComposite(orig); // restore color

        }
      }
protected void paint(SynthContext context, Graphics g)
    {
        UIUtils.updateRenderingHints(g);
        AbstractButton b = (AbstractButton) context.getComponent();

        g.setColor(context.getStyle().getColor(context, ColorType.TEXT_FOREGROUND));
        g.setFont(style.getFont(context));
        // Text is drawn only while fix is true, so it stays hidden during the fade-in.
        if (fix){
          context.getStyle().getGraphicsUtils(context).paintText(
              context, g, b.getText(), getIcon(b),
              b.getHorizontalAlignment(), b.getVerticalAlignment(),
              b.getHorizontalTextPosition(), b.getVerticalTextPosition(),
              b.getIconTextGap(), b.getDisplayedMnemonicIndex(),
              getTextShiftOffset(context));    
        }
        

        Object underline = b.getClientProperty(TextAttribute.UNDERLINE);
        if (underline == TextAttribute.UNDERLINE_ON) {
            drawUnderline(b, g, b.getText(), textRect);
        }


        if (((AbstractButton)context.getComponent()).isFocusPainted() &&
            context.getComponent().hasFocus()) {
            paintFocus(g, context.getComponent());
        }
    }



  /** Contains the swing component which spans the message component UI.
   */
  protected JComponent comp;
  Color colorGreen = new Color (77, 166, 25);
  Color colorYellow = new Color (227, 197, 28);
  Color colorRed = new Color (254, 15, 15);


  private boolean animationReset = true;
  private float alpha_rectangle = 0;
  private boolean fix = true;

  protected Color getForeground ( JComponent c )
  {
    // get the components parent
    Container mMessagePanel = c.getParent ();
    if ( mMessagePanel != null && mMessagePanel.getComponentCount () > 0 )
    {
      // for all childs of this component
      for ( int i=0; i < mMessagePanel.getComponentCount (); i++) {
        // Every child of the parent must be a JComponent, or this cast throws.
        JComponent comp = (JComponent) mMessagePanel.getComponent ( i );
        // if this is equal to c, we spot its index
        if ( comp == c ) {
          // for an even index, return foreground2
          if ( i%2 == 0 )
            return FOREGROUND2;
          else
            return FOREGROUND1;
        }
      }
    }
    return Color.black;
  }

 /** 
 * Determines the color for the background.
 * @return the Color for the background
 */
  protected Color getColorForType() {
    Color color = colorGreen;
    // A null or unknown type keeps the green default, and only warning
    // and error change it.
    String type = ((WdpMessageComponent)comp).getType();

    if (type == null || type.equals("standard") || type.equals("success")) {
    color = colorGreen;
    } else if (type.equals("warning")) {
      color = colorYellow;
    } else if (type.equals("error")) {
      color = colorRed;
    } else if (type.equals("text")) {
      color = colorGreen;
    } else if (type.equals("system")) {
      color = colorGreen;
    }
    return color;
  }

  /** Gets invoked whenever a property of a component, for which listener
   * is installed, changes.
   *
   * @param e The event fired by a property change.
   *
   */
  public void propertyChange ( PropertyChangeEvent e )
  {
    super.propertyChange ( e );

    String propertyName = e.getPropertyName ();
    final JComponent c = ( JComponent ) e.getSource ();

    // Unknown types leave the icon unchanged. A null type still rearms the background.
    if ( propertyName.equals ( "type" ) &&
         c instanceof JButton )
    {
      String type = ( String )e.getNewValue ();

      JButton comp = ( JButton ) c;
      if (type != null) {

        if ( type.equals ( "standard" ) ||
             type.equals ( "success" ) ) {
          comp.setIcon ( UIManager.getIcon ( "Messagebar.successIcon" ) );

        } else if ( type.equals ( "warning" ) ) {
          comp.setIcon ( UIManager.getIcon ( "Messagebar.warningIcon" ) );

        } else if ( type.equals ( "error" ) ) {
          comp.setIcon ( UIManager.getIcon ( "Messagebar.errorIcon" ) );

        } else if ( type.equals ( "text" ) ) {
          comp.setIcon ( UIManager.getIcon ( "Messagebar.loadingIcon" ) );

        } else if ( type.equals ( "system" ) ) {
          // Only "system" changes opacity, color and font, and the bold 12 pt font persists after
          // later type changes.
          comp.setOpaque ( true );
          comp.setForeground ( Color.RED );
          comp.setIcon ( UIManager.getIcon ( "Messagebar.warningIcon" ) );
          Font theFont = comp.getFont();
          Font theNewFont = new Font(
                                        theFont.getFontName(),
                                        Font.BOLD,
                                        12
                                    );
          comp.setFont( theNewFont );
        }
      }
      animationReset = true;
    }
    if ((propertyName.equals("ancestor") ||
        propertyName.equals("text")) &&
        c instanceof JButton && e.getNewValue () != null  )
    {
      animationReset = true;
      // Clearing fix switches to the growing width and hides the text until the fade-in ends.
      fix = false;
      // Each qualifying event starts its own thread, and no reference to it is kept.
      new RectRunnable();
    }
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

 /**
  * overwritten from superclass. See getFontPrefix for details.
  */
  protected String getFontName()
  {
    // Font key is the shared prefix plus "Button.font".
    return getFontPrefix()+"Button.font";
  }


/**
 * creates the animated rectangle by repainting
 */
  class RectRunnable implements Runnable {

      private Thread runner;

      public RectRunnable() {
          runner = new Thread(this);
          runner.start();
      }


      public void run() {
          // Fade-in uses steps of 0.01: about 80 steps at 7 ms up to 0.8, then about 15 at 5 ms,
          // roughly 0.64 s. repaint may be called off the event thread.
          while (alpha_rectangle < 0.95f ) {
            comp.repaint();
            alpha_rectangle = alpha_rectangle + 0.01f;
            if (alpha_rectangle > 1) alpha_rectangle = 1f;
            try {
                if (alpha_rectangle > 0.8){
                    Thread.sleep(5);
                } else {
                    Thread.sleep(7);
                }
            } catch (Exception e) {

            }
          }
          // From here the rectangle is full width and the text is shown while it fades out.
          fix = true;
           // Fade-out takes about 15 steps at 5 ms down to 0.8, then about 75 at 8 ms, roughly
           // 0.68 s. It stops near 0.05, not 0, so the next fade-in starts from there.
           while (alpha_rectangle > 0.05  ) {
            comp.repaint();
            alpha_rectangle = alpha_rectangle + -0.01f;
            if (alpha_rectangle < 0) alpha_rectangle = 0f;
            try {
                if (alpha_rectangle > 0.8){
                    Thread.sleep(5);
                } else {
                    Thread.sleep(8);
                }
            } catch (Exception e) {

            }
          }
          animationReset = false;
      }
  }

}
