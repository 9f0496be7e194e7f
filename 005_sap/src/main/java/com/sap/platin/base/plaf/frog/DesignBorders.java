package com.sap.platin.base.plaf.frog;

import com.sap.plaf.common.UITextUtilities;
import com.sap.plaf.common.UIUtils;
import com.sap.plaf.frog.FrogBorders;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.platin.base.control.AWTGroupBox;
import com.sap.platin.base.control.BaseGroupBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * Class that contains borders used by the Design theme.
 * 
 */
public class DesignBorders extends FrogBorders {
    
    
    /**
    * Border class for group boxes
    * 
    * @see AWTGroupBox
    * 
    *  
    */
   public static class AWTGroupBoxBorder extends GroupBoxBorder {
       /**
        * Horizontal offset of the title text
        */
       private static int mTextGap = 7;
       /* (non-Javadoc)
      * @see javax.swing.border.Border#getBorderInsets(java.awt.Component)
      */
     public java.awt.Insets getBorderInsets(java.awt.Component c) {

           Font font = c.getFont();        
           // The 1-pixel base inset on every side leaves room for the line drawn by the border.
           Insets returnInsets = new Insets(1, 1, 1, 1);

           FontMetrics fm = c.getFontMetrics(font);
           int ascent = fm.getAscent();

           String text = getText(c);
           // With a title, the top grows by 1.5 times the ascent plus 1; for example an ascent of
           // 12 adds 19.
           if (text != null && text.length() > 0)
               returnInsets.top += ascent + ascent / 2 + 1;

           Insets margin = getMargin(c);
           if (margin != null) {
               returnInsets.top += margin.top;
               returnInsets.left += margin.left;
               returnInsets.right += margin.right;
               returnInsets.bottom += margin.bottom;
           }

           return returnInsets;
       }
       protected String getText(Component c) {            
           return ((AWTGroupBox) c).getText();
       }
    
       protected Insets getMargin(Component c) {            
           return ((AWTGroupBox) c).getMargin();
       }
    
       // Paint a border around a component with the specified bounding rectangle.
       public void paintBorder(Component c, Graphics g, int x, int y, int width,
               int height) {
    
           // The frame is painted over the whole component area, ignoring the x, y, width and
           // height passed in.
           UIUtils.updateRenderingHints(g);
           String text = getText(c);
    
           FontMetrics fm = g.getFontMetrics();
           int ascent = fm.getAscent();
           
           TitledFrogBorder.paintBorder(c, g, 0, 0, c.getWidth(), c
                   .getHeight(), text, true);
    
           g.setColor(Color.black);
    
           // The title baseline sits at ascent + 2 and starts mTextGap pixels from the left edge.
           if (text != null)
               UITextUtilities.drawString(c, g, text, mTextGap, ascent + 2);
    
           // This colour is set after all the painting, so it does not affect anything drawn here.
           g.setColor(SystemHueShift.getColor((JComponent) c,
                   "GroupBox.textBorderColor"));
       }
    } /* class AWTGroupBoxBorder */
    
    public static class BaseGroupBoxBorder extends AWTGroupBoxBorder {
        int topBottomGap = -1; 
        
        /**
         * Default insets of this border
         */
        public static final Insets mDefaultInsets = new Insets(1, 1, 1, 1);
        
        /**
         * Only the title text is drawn; no frame line is painted for this border.
         */
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) { 
            JComponent comp = (JComponent)c;
            String text = ((BaseGroupBox)c).getText();
            Font font = c.getFont();         
            FontMetrics fm = c.getFontMetrics(font);             
            int ascent = fm.getAscent();
            
            g.setColor(SystemHueShift.getColor(comp, "BaseGroupBox.foreground"));
            g.setFont(font);
            
            //paint the text
            if (text != null) {
                UITextUtilities.drawString(comp, g, text, UIManager.getInt("BaseGroupBox.textLeftGap"), ascent);
            }
        }
        
        //return preconfigured getBorderInsets
        public Insets getBorderInsets(Component c) {
            Insets retVal = super.getBorderInsets(c);
            // This overrides the left inset computed by the superclass; the top is recomputed
            // below as well.
            retVal.left = UIManager.getInt("BaseGroupBox.textLeftGap");
                        
            Font font = c.getFont();         
            FontMetrics fm = c.getFontMetrics(font);             
            int ascent = fm.getAscent();
            // The top inset is the full text height plus a configured gap, replacing the
            // 1.5-times-ascent rule of the superclass.
            retVal.top = ascent + fm.getDescent() + UIManager.getInt("BaseGroupBox.titleTextGap");
            
            retVal.left += UIManager.getInt("BaseGroupBox.leftGap");
            retVal.right += UIManager.getInt("BaseGroupBox.rightGap");
            
            return retVal;
        }
        
        /**
         * Return group box text
         * @param c BaseGroupBox
         * @return Group box text displayed by UI 
         */
        protected String getText(Component c) {            
            return ((BaseGroupBox) c).getText();
        }
        
        /**
         * Return group box margin
         * @param c BaseGroupBox
         * @return Group box margin displayed by UI 
         */
        protected Insets getMargin(Component c) {            
            // A zero margin, so the superclass adds nothing beyond its base insets.
            return new Insets(0,0,0,0);
        }
    } /*BaseGroupBoxBorder */
    
    /**
     * PreferenceContainerBorder 
     * general line border for preference container.
     */
    public static class PreferenceContainerBorder extends LineBorder {
        public PreferenceContainerBorder(Color color) {
            super(color);
        }
        
        public PreferenceContainerBorder() {
            // With a null colour the LineBorder colour is never used, because paintBorder takes
            // its colour from UIManager.
            super(null);
        }
        
        /**
         * Paint the border for line border themable, this is neccessary because the super class implementation 
         * uses the foreground color of the component to paint the border
         * @param c
         * @param g
         * @param x
         * @param y
         * @param width
         * @param height             
         */
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            final Color oldColor = g.getColor();
            // The colour comes from the UI defaults rather than the border's own colour, and the
            // previous colour is restored afterwards.
            g.setColor(UIManager.getColor("preference.rightArea.BORDER.COLOR"));
            for (int i = 0; i < thickness; i++) {
                if (!roundedCorners)   {
                    // Each pass draws one pixel further inside, so thickness sets the ring width.
                    g.drawRect(x + i, y + i, width - i - i - 1,
                               height - i - i - 1);
                } else {
                    g.drawRoundRect(x + i, y + i, width - i - i - 1,
                                    height - i - i - 1, thickness, thickness);
                }
            }
            g.setColor(oldColor);
        }
    } /*  PreferenceContainerBorder */
}
