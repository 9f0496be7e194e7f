package com.sap.plaf.synth;

import com.sap.plaf.common.Alert;
import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.UIUtils;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;

/**
 * Nova implementation of checkbox UI.
 */

public class NovaCheckBoxUI extends SynthCheckBoxUI implements FocusAnmationI, NovaFocusRectI, ActionListener
{
    /** Fontname. */
    public final static String FONTNAME = "CheckBox.font";
    
    /**
     * Creates a new instance of this <code>ComponentUI</code> implementation.
     *
     * @param  c  are the component for which a UI instance should be created
     *
     * @return a <code>ComponentUI</code> instance for <code>c</code>
     *
     * @see javax.swing.plaf.ComponentUI#createUI(javax.swing.JComponent)
     */
    public static ComponentUI createUI(JComponent c)
    {
        // Every call returns a fresh delegate, so no state is shared between check boxes.
        return new NovaCheckBoxUI();
    }
    

    /**
     * Initialize the specified properties, frequently
     * from the defaults table, of the specified component.
     * By default this method is invoked from the UI delagate's
     * installUI method.
     *
     * @param b is the component for which the properties have
     * to be installed
     */    
    protected void installDefaults(AbstractButton b)
    {
        super.installDefaults(b);
        // Forces focus painting on; paint() only delegates to paintFocus when this flag is set and
        // the box has focus.
        b.setFocusPainted(true);
        // Applied after the superclass defaults so the "CheckBox.font" font wins over the one the
        // superclass installed.
        NovaFontUpdater.updateFont(b, getFontName());
    }
    
    /**
     * Uninstall default properties and values from the specified component.
     *
     * @param b is the component for which the properties have to be uninstalled
     */
    protected void uninstallDefaults(AbstractButton b)
    {
        super.uninstallDefaults(b);
    }
    
    /**
     * Install listener instances for events from the specified
     * component.
     *
     * @param b is the component the listeners have to be installed to
     */
    protected void installListeners(AbstractButton b)
    {
        super.installListeners(b);
        // Registers this delegate for clicks so actionPerformed can play the click sound;
        // uninstallListeners removes it again.
        b.addActionListener(this);
    }

    /**
     * Uninstall listener instances for events from the specified
     * component.
     *
     * @param b is the component the listeners have to be uninstalled
     */
    protected void uninstallListeners(AbstractButton b)
    {
        super.uninstallListeners(b);
        // Must mirror installListeners; otherwise a replaced UI would keep playing sounds for this
        // button.
        b.removeActionListener(this);
     }
    

    
    /**
     * Return the name of the font that is used for this component
     *
     * @return the font name
     */
    protected String getFontName()
    {
        return FONTNAME;
    }    
    
    /**
     * Handle property modifications
     *
     * @param e The property change event
     */
    public void propertyChange (PropertyChangeEvent e)
    {
        super.propertyChange(e);
        NovaFontUpdater.propertyChange(e, getFontName());
    }    
    
    
    /**
     * Paint the component
     * @param context Describes a region of a JComponent that is rendered with a SynthPainter.
     * @param g The graphics object
     */
    protected void paint(SynthContext context, Graphics g)
    {
    	// Rendering hints are set before the superclass paints, so the check box and its text use
    	// them.
    	UIUtils.updateRenderingHints(g);
    	super.paint(context, g);

        // Focus is painted after the normal paint, so it ends up on top of the component.
        if (((AbstractButton)context.getComponent()).isFocusPainted() && context.getComponent().hasFocus())
        {
        	paintFocus(g, context.getComponent());
        }
    }    
    
    /**
     * Called when the checkbox is painted while it paints its focus and
     * has keyboard focus.
     * 
     * @param g The graphic object
     */
    protected void paintFocus(Graphics g, JComponent comp)
    {
            // The focus is drawn by the shared focus manager, not here; the component is only
            // reported to it.
            NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(comp);
    }    
    
    
    /**
     * Returns the icon for the associated text. Use simple icon. Description in 
     * super class.
     * @param b The AbstractButton
     * @return The icon for the associated text
     */
    protected Icon getIcon(AbstractButton b)
    {
         // No icon is painted for the row selection button.
        if ("RowSelectionButton".equals(b.getClientProperty("flavour")))
        {
    	    // A null icon also makes getFocusRect use an icon width of 0 and no icon-text gap.
    	    return null;
        }
        
        Icon icon = super.getIcon(b);
        if (icon == null)
        {
            // Falls back to the look-and-feel default icon, so a plain check box still shows a
            // check mark.
            return getDefaultIcon(b);
        } 
        return icon;
    }    
    
     protected boolean isReadOnly(JComponent c)
     {
    	 // A component counts as read-only only when its "flavour" client property equals
    	 // "readonly"; null or any other value means editable.
    	 if ("readonly".equals(c.getClientProperty("flavour")))
    	 {
    	     return true;
    	 }
    	 return false;
     }
    
    /**
     * Determines where the focus rectangle starts and ends.
     * @return Returns the rectangle where the focus should be drawn
     */
    public Rectangle getFocusRect(JComponent co)
    {
        int iconWidth = 0;
        int textLength = 0;
        int gap = 0;
        JCheckBox comp = (JCheckBox)co;

        //Determine the icon width. If it is 0, then gap is also 0!!!
        if (getIcon(comp) != null)
        {
            // Example: an icon 13 wide, a gap of 4 and text 50 wide give a focus rectangle 67
            // wide.
            iconWidth = getIcon(comp).getIconWidth();
        }
        
        // The gap is only counted when both an icon and non-empty text exist, because it separates
        // the two.
        if ((iconWidth > 0) && (comp.getText() != null) && (!"".equals(comp.getText())) )
        {
            gap = comp.getIconTextGap();
        }
        
        FontMetrics fm = comp.getFontMetrics(comp.getFont());
        
        if (comp.getText() != null)
        {
            textLength = SwingUtilities.computeStringWidth(fm, comp.getText());
        }
        
        if(co.getComponentOrientation().isLeftToRight()) 
        {
            Rectangle focusRect = new Rectangle(0, 0, iconWidth + gap + textLength, comp.getHeight());
            // The rectangle is local to the check box, starts at x 0 and uses the full height; it
            // is converted to screen coordinates here.
            return LookAndFeelUtil.getScreenBoundsFromParent(comp, focusRect);
        }
        else
        {
            System.err.println("NovaCheckBoxUI.getFocusRect RTL please calc");
            // For right-to-left layouts the whole component bounds are returned.
            return LookAndFeelUtil.getScreenBoundsFromParent(comp, new Rectangle(0, 0, comp.getWidth(), comp.getHeight()));
        }
    }
    
    
    
    /**
     * Set focus-Animated
     *
     * @param b
     */
    public void setFocusAnimated(boolean b, JComponent c)
    {
        AbstractButton button = (AbstractButton)c;
        ButtonModel model = button.getModel();
        
        // The focus animation is shown through the rollover state of the model.
        model.setRollover(b);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Plays the sound on every action event, so each click of the box makes a sound.
        Alert.sound03.playSound();
    }
}
