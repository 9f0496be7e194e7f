package com.sap.platin.r3.plaf.basic;

import com.sap.plaf.common.UITextUtilities;
import com.sap.plaf.common.UIUtils;
import com.sap.platin.r3.control.sapawt.SAPLabelRenderer;
import com.sap.platin.r3.control.sapawt.SAPTextFieldI;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Basic UI Delegate for JLabel.
 * @see JLabel
 */
public class BasicSAPLabelRendererUI extends BasicLabelUI
    implements SAPLabelUII
{
    /** RCS ID */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/plaf/basic/BasicSAPLabelRendererUI.java#3 $";

    public static ComponentUI createUI(JComponent c) {
        return new BasicSAPLabelRendererUI();
    }

    public void setupSAPLabelRenderer(int context, SAPLabelRenderer c) {
        setupComponent(context, c);
    }

    /** Hook for subclasses to update various properties depending on context.
     */
    protected void setupComponent(int context, JComponent c) {
    }


    /**
     * The component must be a SAPLabelRenderer or the casts fail.
     */
    public void paint(Graphics g, JComponent comp) {
        UIUtils.updateRenderingHints(g);
        
        // Highlighted editable renderers always use the input foreground color
        if ( ((SAPLabelRenderer)comp).isHighlighted() &&
                ((SAPLabelRenderer)comp).isEditable() ) {
            // Set only when it differs, so paint does not trigger a needless property change and
            // repaint.
            if ( ((SAPLabelRenderer)comp).getForeground() != UIManager.getColor("INPUTINTFOREGROUND")) {
                ((SAPLabelRenderer)comp).setForeground( UIManager.getColor("INPUTINTFOREGROUND") );
            }
        }
        super.paint(g, comp);
    }

    /**
     * Method which renders the text of the current JLabel.
     * <p>
     * @param l JLabel to render
     * @param g Graphics used to draw with.
     * @param s String to render
     * @param textX x coordinate to render the text
     * @param textY y coordinate to render the text
     * @see #paint
     */
    protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY)
    {
        // The mnemonic is passed on so the character can be marked when the text is drawn.
        int accChar = l.getDisplayedMnemonic();

        /**
         * Changed to show forground as set by the component not as
         * by the look and feel.
         **/
        g.setColor( l.getForeground() );

        UITextUtilities.paintText(g, s, accChar, textX, textY);

        // The label must also implement SAPTextFieldI; clickable labels get an underline like a
        // link.
        if(((SAPTextFieldI)l).isClickable()){
            drawUnderline(l, g, s, textX, textY);
        }
    }
    protected void paintDisabledText(JLabel l, Graphics g, String s, int textX, int textY) {
        super.paintDisabledText(l, g, s, textX, textY);
        
        if( ((SAPTextFieldI)l).isClickable() ){
            drawUnderline(l, g, s, textX, textY);
        }
    }

    /**
     * Layout goes through UITextUtilities instead of SwingUtilities; the returned string, possibly
     * shortened, is what gets painted.
     */
    protected String layoutCL(
            JLabel label,
            FontMetrics fontMetrics,
            String text,
            Icon icon,
            Rectangle viewR,
            Rectangle iconR,
            Rectangle textR)
    {
        String result = "";
        result = UITextUtilities.layoutCompoundLabel(
            label,
            fontMetrics,
            text,
            icon,
            label.getVerticalAlignment(),
            label.getHorizontalAlignment(),
            label.getVerticalTextPosition(),
            label.getHorizontalTextPosition(),
            viewR,
            iconR,
            textR,
            label.getIconTextGap());

        return result; // Returns substitute string from last call
    }

    /**
     * This method could be called for example from the paintEnabled text method
     * when we want to have an underline under an text label.
     *
     */
    protected void drawUnderline(JLabel l, Graphics g, String s, int textX, int textY)
    {
        // The underline sits one pixel below the baseline and spans the measured width of the
        // painted string; empty text draws nothing.
        g.setColor( l.getForeground() );

        FontMetrics fontmetrics = l.getFontMetrics( l.getFont() );

        int w = SwingUtilities.computeStringWidth(fontmetrics, s);

        if(w > 0)
            g.drawLine( textX, textY+1, textX+w, textY+1 );
    }

}
