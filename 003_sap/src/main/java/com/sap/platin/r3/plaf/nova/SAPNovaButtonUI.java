/*
 * Swing delegate for buttons on top of NovaButtonUI. It keeps installed buttons non-opaque and
 * paints a background that turns more saturated and darker on rollover, press or arm. It swaps
 * standard icons by their iconName under some look-and-feels, and reacts to several property
 * changes. An unchangeable SAPButton gets a disabled state bit and a disabled icon without being
 * disabled itself. installKeyboardActions wraps the "pressed" action. The wrapper adds a key
 * listener on each press, and that listener can cancel the armed, pressed model when a modifier
 * key is pressed.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.common.FontIconI;
import com.sap.plaf.common.UIUtils;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.NovaButtonUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.plaf.synth.SynthStyle;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.r3.control.sapawt.SAPButton;
import com.sap.platin.r3.control.sapawt.SAPDefaultButtonModel;
import com.sap.platin.r3.personas.PersonasStyleI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * This class is responsible for the rendering decoration of nova buttons.
 * <BR>
 *
 *
 */
public class SAPNovaButtonUI extends NovaButtonUI
{
  /**
   * A new delegate is returned for every component, so no delegate instance is shared between
   * buttons.
   */
  public static ComponentUI createUI(JComponent c)
  {
    return new SAPNovaButtonUI();
  }

  /**
   * Runs after the superclass install so these settings take the last word. The border color is
   * read from the defaults once, here, and kept on the button as a client property.
   */
  public void installUI(JComponent c)
  {
    super.installUI(c);

    // Make the button non-opaque.
    c.setOpaque(false);
    // Suppress updating background
    c.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);
    c.putClientProperty("borderColor",UIUtils.getColor(c,"Button.borderColor"));
  }

  /**
   * Fills the given bounds, or the whole component, with the style background, but only for an
   * opaque subregion or an opaque component. The cast requires the context component to be a
   * JButton. Example with HSB (0.6, 0.5, 0.8): pressed or armed gives (0.6, 0.66, 0.752); rollover
   * alone gives (0.6, 0.65, 0.768).
   */
  public static void paintRegion(SynthContext state,
      Graphics g, Rectangle bounds) {
      JComponent c = state.getComponent();
      JButton button = (JButton)c;
      Color col = null;
      float[] hsbCalc = null;

      SynthStyle style = state.getStyle();
      int x;
      int y;
      int width;
      int height;

      // A null rectangle means the whole component, starting at its own origin.
      if (bounds == null) {
          x = 0;
          y = 0;
          width = c.getWidth();
          height = c.getHeight();
      }
      else {
          x = bounds.x;
          y = bounds.y;
          width = bounds.width;
          height = bounds.height;
      }
      boolean subregion = state.isSubregion();
      // A subregion follows the style's opacity; the button itself follows its own flag, which
      // installUI clears, so it is skipped unless something makes it opaque again.
      if ((subregion && style.isOpaque(state)) ||
          (!subregion && c.isOpaque())) {
          col = style.getColor(state, ColorType.BACKGROUND);

          // Create a more saturated, darker background color when button is pressed, armed, or rollover is true
          if (button.getModel().isRollover() || button.getModel().isPressed() || button.getModel().isArmed()) {
            float[] hsbOrig = Color.RGBtoHSB(col.getRed(), col.getGreen(), col.getBlue(), null);
            hsbCalc = hsbOrig;
            // Pressed or armed win over rollover, so a pressed button under the mouse gets the
            // stronger shade.
            if (!button.getModel().isPressed() && !button.getModel().isArmed()) {
              if (button.getModel().isRollover()) {
                hsbCalc[1] = Math.min(1.0f, 1.3f * hsbOrig[1]);; // Max should be 1.0
                hsbCalc[2] = Math.max(0.0f, 0.96f * hsbOrig[2]); // Min should be  0.0
              }
            }
            else {
              hsbCalc[1] = Math.min(1.0f, 1.32f * hsbOrig[1]);; // Max should be 1.0
              hsbCalc[2] = Math.max(0.0f, 0.94f * hsbOrig[2]); // Min should be  0.0
            }
            // Color(int) takes only the RGB bits, so the shaded color is fully opaque.
            col = new Color(Color.HSBtoRGB(hsbCalc[0],hsbCalc[1],hsbCalc[2]));
         }
         g.setColor(col);
         g.fillRect(x, y, width, height);
      }
  }

 /**
  * Replaces the "pressed" entry of the button's action map with a wrapper that also manages the
  * key listener.
  */
 protected void installKeyboardActions(AbstractButton b)
  {
    super.installKeyboardActions(b);

    SAPButtonActionHandler ah = new SAPButtonActionHandler();
    ActionMap am = b.getActionMap();
    synchronized(am){
      // The instanceof check keeps a second install from wrapping the wrapper again.
      if(!(am.get("pressed") instanceof SAPButtonActionHandler.SAPButtonAction))
        am.put("pressed", ah.getAction(am.get("pressed"), SAPButtonActionHandler.PRESSED));
    }
  }

  /**
   * Base names of standard icons; each name N is looked up in UIManager as "N.icon" and
   * "NDisabled.icon", e.g. "f_save.icon".
   */
  private static String[] iconArray = { "f_okay", "f_save", "f_back"
                                           , "f_endt", "f_canc", "f_prnt"
                                           , "f_mocr", "b_srch", "b_srcc"
                                           , "f_fstp", "f_prvp", "f_nxtp"
                                           , "f_lstp", "f_help" };

  public void propertyChange(java.beans.PropertyChangeEvent e)
  {
    super.propertyChange(e);
    String propertyName = e.getPropertyName();
    String lfName = UIManager.getLookAndFeel().getName();

    // Sometimes the icon is set not with the icon property, but with the iconName
    if ("iconName".equals(propertyName) || "icon".equals(propertyName)) {
      // The swap runs only when no global icon map exists or the current look-and-feel has one of
      // the two listed names.
      if ((GuiBitmapMgr.getIconMap() == null) ||
          "Signature Design".equals(lfName) ||
          "Corbu".equals(lfName)) {
        AbstractButton button = (AbstractButton) e.getSource();
        for(int i=0;i < iconArray.length; i++)
        {
          // Matches the button's iconName client property case-insensitively. Both "icon" and
          // "iconName" events lead here.
          if ((iconArray[i].equalsIgnoreCase((String)button.getClientProperty("iconName")))) {
            // A different icon makes setIcon fire another "icon" event that re-enters this method.
            // That second pass finds the icons equal and ends there.
            if (UIManager.getIcon(iconArray[i]+".icon") != button.getIcon()){
              button.setIcon(UIManager.getIcon(iconArray[i]+".icon"));
            }
            if (UIManager.getIcon(iconArray[i]+"Disabled.icon")!= button.getDisabledIcon()){
              button.setDisabledIcon(UIManager.getIcon(iconArray[i]+"Disabled.icon"));
            }
          }
        }
      }
    }
    if ("preferredSize".equals(propertyName)) {
      AbstractButton button = (AbstractButton) e.getSource();
      // Marks the button invalid so the next layout pass asks for the new preferred size.
      button.invalidate();
    }
    else if ("reset".equals(propertyName)) {
      //Reset the text gap value to default
      AbstractButton b = (AbstractButton)e.getSource();
      // installProperty sets the gap back to 4 only if client code has not set iconTextGap
      // explicitly.
      LookAndFeel.installProperty(b, "iconTextGap", 4);
    }
    else if ("personas".equals(propertyName)){
      JComponent comp = (JComponent)e.getSource();
      // With styles present the flag is set and updateUI reinstalls the delegate; otherwise the
      // flag is cleared without a reinstall.
      if (comp instanceof PersonasStyleI && ((PersonasStyleI)comp).getPersonasStyles() != null){
        comp.putClientProperty("customDataSet", Boolean.TRUE);
        comp.updateUI();
      }else{
        comp.putClientProperty("customDataSet", null);
      }
    }
    else if ("fontType".equals(propertyName)) {
      // Update font name in style
      AbstractButton b = (AbstractButton)e.getSource();
      // Fetches the style for the button's current state, including the extra bits from
      // getComponentState, and installs that style's font on the button.
      SynthContext context = getContext(b, getComponentState(b));
      SynthStyle newStyle = SynthLookAndFeel.getStyle(context.getComponent(),
         context.getRegion());
      newStyle.installFont(context);
    }
  }

  /**
   * Sizes a font icon from the cell dimension of the button's session metric, or of the global
   * metric for other buttons, with the width doubled: a 8x20 cell gives 16x20.
   */
  protected void updateIconData(AbstractButton button){
    Icon icon = button.getIcon();
    if(icon instanceof FontIconI){
      GuiMetricI m = GuiMetric.getGlobalMetric();
      if(button instanceof SAPButton){
        m = ((SAPButton) button).getSessionMetric();
      }
      Dimension dim = m.getCellDimension(GuiMetric.DYNPRO);
      dim.width *= 2;
      ((FontIconI) icon).updateFontIconData(button, dim);
    }
  }

  /**
   * Adds bit value 8, marked in the code as the disabled state, for an unchangeable SAPButton with
   * an SAPDefaultButtonModel. Painting then shows it as disabled while the button stays enabled.
   */
  protected int getComponentState(JComponent c) {
    int state = super.getComponentState(c);

    if (c instanceof SAPButton) {
      ButtonModel bm = ((SAPButton)c).getModel();
      if (bm instanceof SAPDefaultButtonModel) {
        SAPButton renderer = (SAPButton)c;
        if (! renderer.isChangeable()) {
            // disabled state
            state |= 8;
        }
      }
    }
    return state;
  }

  protected Icon getIcon(AbstractButton b) {
    Icon icon = super.getIcon(b);
    // Unlike getComponentState, this does not check the model type, so any unchangeable SAPButton
    // gets the disabled icon.
    if (b instanceof SAPButton) {
      SAPButton renderer = (SAPButton)b;
      if (! renderer.isChangeable()) {
          icon = getSynthDisabledIcon(b, icon);
      }
    }
    return icon;
  }

  /**
  * SAPButtonActionHandler intercepts the key released action if a key is pressed with
  * modifiers while the button is armed and pressed. The released action is then not
  * passed on to the delegate.
  */
  protected final class SAPButtonActionHandler extends KeyAdapter
  {
    /**
     * Type codes passed to getAction; they pick which branch SAPButtonAction.actionPerformed runs.
     */
    public final static int PRESSED = 0;
    public final static int RELEASED = 1;

    /**
     * Shared by every wrapper this handler creates; set by keyPressed and cleared after each
     * wrapped action.
     */
    private boolean mIntercepted = false; // true if the enter key released action
                                             // is not to be processed

    public Action getAction(Action delegate, int type){
      return new SAPButtonAction(delegate, type);
    }

    /**
     * Any modifier key pressed while the model is both armed and pressed cancels the click state
     * and sets the flag, so the next RELEASED-type action skips its delegate.
     */
    public void keyPressed(KeyEvent e)
    {
        int modifiers = e.getModifiersEx();
        if(modifiers != 0)
        {
          ButtonModel bm = ((AbstractButton) e.getComponent()).getModel();
          if(bm.isArmed() && bm.isPressed())
          {

            setIntercepted(true);
            bm.setArmed(false);
            bm.setPressed(false);
          }
        }
    }

    public boolean isIntercepted(){
      return mIntercepted;
    }

    public void setIntercepted(boolean isIntercepted){
      mIntercepted = isIntercepted;
    }

    public class SAPButtonAction extends AbstractAction{
      private Action mDelegate;
      private int mType;

      private SAPButtonAction(Action delegate, int type){
        mDelegate = delegate;
        mType = type;
      }

      /**
       * The cast requires the event source to be a JComponent.
       */
      public void actionPerformed(ActionEvent e){
        JComponent b = (JComponent) e.getSource();
        if(PRESSED == mType){
          // Runs the original action first, then moves the listener to the end of the button's key
          // listeners. Removing it before adding it keeps it registered only once.
          mDelegate.actionPerformed(e);

          // reinsert the enter key handler to make sure it is the latest one
          b.removeKeyListener(SAPButtonActionHandler.this);
          b.addKeyListener(SAPButtonActionHandler.this);
        }else /*RELEASED*/ {
          // Forwards the release only if no modifier key cancelled the press in between. The
          // listener is then dropped until the next press.
          if(!isIntercepted()){
            mDelegate.actionPerformed(e);
          }

          // remove the key handler; it gets reinserted in the PRESSED case
          b.removeKeyListener(SAPButtonActionHandler.this);
        }

        // Reset after both branches, so one interception affects only the action that follows it.
        setIntercepted(false); // reset flag
      }
    }
  }
}
