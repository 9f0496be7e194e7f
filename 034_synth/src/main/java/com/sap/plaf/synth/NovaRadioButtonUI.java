/*
 * Radio button delegate that adds font handling, focus painting, a sound on each action, and
 * variants chosen by the flavour client property. Installing the defaults turns focus painting on
 * and applies the font from the prefixed font key, and property changes apply it again through
 * NovaFontUpdater. At install the delegate registers itself as the button's action listener, and
 * it removes itself at uninstall. While painting, a focused button is handed to the current focus
 * paint manager. getFocusRect and setFocusAnimated serve the focus interfaces the class
 * implements.
 */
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
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;

/**
 * UI implementation of a radio button.
 */
public class NovaRadioButtonUI extends SynthRadioButtonUI implements FocusAnmationI, NovaFocusRectI, ActionListener{
    
    public static final String FONTNAME = TradeshowPlusLookAndFeel.getFontPrefix() + "RadioButton.font";
    
    public static ComponentUI createUI(JComponent c) {
        return new NovaRadioButtonUI();
    }   

    protected void installDefaults(AbstractButton b) {
        super.installDefaults( b );        
        // Forced on so that paint hands focused buttons to the focus paint manager, whatever the
        // button had set before.
        b.setFocusPainted( true );
        NovaFontUpdater.updateFont( b, getFontName());
    }
    
    
    protected void uninstallDefaults( AbstractButton b ){
        super.uninstallDefaults( b );
    }
    
    protected void installListeners(AbstractButton b) {        
        super.installListeners(b);
        b.addActionListener( this );
    }

    protected void uninstallListeners(AbstractButton b) {        
        super.uninstallListeners(b);
        b.removeActionListener( this );
    }
    
    protected String getFontName(){
        return FONTNAME;
    }
    
    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange( e );        
        NovaFontUpdater.propertyChange( e, getFontName());
    }
    
    /**
     * Falls back to the default icon when the inherited lookup yields null. getFocusRect also
     * calls this method, so a row-selection button's focus rectangle gets no icon width.
     */
    protected Icon getIcon(AbstractButton b) {
        // we usually don't paint the default icon for table row selection buttons
        if ("RowSelectionButton".equals(b.getClientProperty("flavour"))){
            return null;
        }
        Icon icon = super.getIcon( b );
        if ( icon == null ){
            return getDefaultIcon( b );
        }
        else{
            return icon;
        }
    }
    
    /**
     * True only when the flavour client property equals readonly; any other value, including null,
     * gives false.
     */
    protected boolean isReadOnly( JComponent c ){
        if (  "readonly".equals(c.getClientProperty("flavour")) ){
            return true;
        }
        else{
            return false;
        }
    }
    
    protected void paint(SynthContext context, Graphics g) {
        UIUtils.updateRenderingHints(g);
        super.paint(context, g);
        // Runs after the inherited painting. Focus is handed over only when focus painting is
        // enabled and the component owns focus.
        if ( ((AbstractButton)context.getComponent()).isFocusPainted() && context.getComponent().hasFocus() ){
            paintFocus( g, context.getComponent() );
        }
    }
    
    protected void paintFocus( Graphics g, JComponent comp ){
        NovaFocusPaintManager.getCurrentManager().checkFocusedComponent( comp );
    }
    
    /**
     * Drives the focus animation through the model's rollover flag, so the button's rollover look
     * shows the animated focus state.
     */
    public void setFocusAnimated(boolean animate, JComponent comp) {
        AbstractButton b = (AbstractButton)comp;
        b.getModel().setRollover( animate );
    }
    
    /**
     * Worked example for left-to-right: a 13-pixel icon, a gap of 4 and text 50 pixels wide give a
     * rectangle at 0,0 that is 67 wide and as tall as the button, which is then converted to
     * screen coordinates. Without text the gap is 0, and without an icon both the icon width and
     * the gap are 0.
     */
    public Rectangle getFocusRect(JComponent co){
        JRadioButton comp = (JRadioButton)co;
        
        
        int iconWidth = getIcon( comp ) != null? getIcon( comp ).getIconWidth(): 0;
        
        int gap = iconWidth > 0 && comp.getText() != null? comp.getIconTextGap(): 0;
        
        FontMetrics fm = comp.getFontMetrics( comp.getFont() );
        
        int textWidth = comp.getText() != null? SwingUtilities.computeStringWidth( fm, comp.getText() ): 0;
        
        if (co.getComponentOrientation().isLeftToRight()) {
            Rectangle focusRect = new Rectangle( 0 , 0, iconWidth + gap + textWidth, comp.getHeight());
            return LookAndFeelUtil.getScreenBoundsFromParent(comp, focusRect);
        } else {
            System.err.println("NovaRadioButtonUI.getFocusRect RTL please calc" );
            // Right-to-left returns the whole component, in screen coordinates as above.
            return LookAndFeelUtil.getScreenBoundsFromParent(comp, new Rectangle(0, 0, comp.getWidth(), comp.getHeight()));
        }
    }
    
    /**
     * Registered on the button itself in installListeners, so every action of that button plays
     * the same alert sound.
     */
    public void actionPerformed(ActionEvent e){
        Alert.sound03.playSound();
    }
}
