/*
 * Scroll bar delegate that tags the bar and its arrow buttons with flavour client properties,
 * sizes the thumb and buttons from look-and-feel defaults, and paints the thumb with an optional
 * grip icon. Installation sets the bar's flavour and then the button flavours, and an orientation
 * change sets both again. Mouse enter and exit on the track or on the arrow buttons set a shared
 * rollover flag. getComponentState turns that flag into the thumb's mouse-over state, and
 * updateRollover copies it to the buttons. Before each layout the buttons collapse to zero size
 * when the bar is too short.
 */
package com.sap.plaf.synth;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * UI-delegate for scrollbars
 */
public class NovaScrollBarUI extends SynthScrollBarUI {

    /**
     * Set by both the track listener and the arrow button listener, so entering either part counts
     * as hovering the whole bar.
     */
    private boolean mIsRollover;

    public static ComponentUI createUI(JComponent c) {
        return new NovaScrollBarUI();
    }

    protected void installDefaults() {
        super.installDefaults();
        updateFlavour( scrollbar );
    }
    
    protected void installComponents() {
        super.installComponents();
        updateButtonDirections();
    }
    
    /**
     * After the style is applied, overwrites the minimum thumb length along the bar's axis with
     * the minimumThumbWidth default.
     */
    protected void updateStyle(JScrollBar c) {
        super.updateStyle( c );
        int scrollBarMinValue = UIManager.getInt(
                "ScrollBar.minimumThumbWidth");
        if( c.getOrientation() == JScrollBar.VERTICAL )
            minimumThumbSize.height = scrollBarMinValue;
        else
            minimumThumbSize.width = scrollBarMinValue;
    }

        /**
         * Refills the cached size only while validMinimumThumbSize is false. Across the axis it
         * uses the bar width, and along the axis it uses the default key for that orientation.
         */
        protected Dimension getMinimumThumbSize() {
            if (!validMinimumThumbSize) {
                if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
                    minimumThumbSize.width = scrollBarWidth;
                    minimumThumbSize.height = UIManager.getInt("ScrollBar.minimumThumbHeight");
                } else {
                    minimumThumbSize.width = UIManager.getInt("ScrollBar.minimumThumbWidth");
                    minimumThumbSize.height = scrollBarWidth;
                }
            }
            return minimumThumbSize;
        }

    protected BasicScrollBarUI.TrackListener createTrackListener() {
        return new NovaTrackListener();
    }

    protected BasicScrollBarUI.ArrowButtonListener createArrowButtonListener() {
        return new NovaArrowButtonListener();
    }

    /**
     * Both arrow buttons are ScrollButtons. Their flavour is assigned later by
     * updateButtonDirections, which installComponents calls once the buttons exist.
     */
    protected JButton createDecreaseButton(int orientation) {
        return new ScrollButton();
    }

    protected JButton createIncreaseButton(int orientation) {
        return new ScrollButton();
    }
    
    /**
     * Arrow button that never takes focus, is opaque only while enabled, and installs a
     * NovaButtonUI whenever updateUI runs.
     */
    public class ScrollButton extends JButton{

        public ScrollButton(){
            super();
            setFocusable( false );
        }
        
        public boolean isOpaque(){
            if ( isEnabled() ){
                return true;
            }
            else{
                return false;
            }
        }
            
        
        /**
         * Without an explicit preferred size the button becomes a square: a 15 by 17 inherited
         * size and a minSize default of 16 give 17 by 17. An explicit size, such as the empty one
         * set by configureScrollButtons, is returned unchanged.
         */
        public Dimension getPreferredSize(){            
            Dimension retVal = super.getPreferredSize();
            
            if( !isPreferredSizeSet() ){
                int maxValue = Math.max( Math.max(retVal.width, retVal.height), UIManager.getInt( "ScrollBarButton.minSize" ) );
                retVal = new Dimension( maxValue, maxValue );
            } 
            
            return retVal;
        }
        
        public void updateUI(){
            setUI(new NovaButtonUI());
        }
    }    
    
    /**
     * Calls updateSubregion with the track bounds, then paints the background and the border over
     * those same bounds.
     */
    protected void paintTrack(final SynthContext ss, Graphics g, Rectangle trackBounds) {
        SynthLookAndFeel.updateSubregion(ss, g, trackBounds);
        ss.getPainter().paintScrollBarTrackBackground(ss, g, trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
        ss.getPainter().paintScrollBarTrackBorder(ss, g, trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
            
    }

    /**
     * Empty thumb bounds paint nothing. The bounds are copied before the look-and-feel-specific
     * one-pixel shifts, so the caller's rectangle is left unchanged.
     */
    protected void paintThumb(final SynthContext ss, Graphics g, Rectangle aThumbBounds) {
        if (aThumbBounds.width <= 0 || aThumbBounds.height <= 0) {
            return;
        }

        if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
            Rectangle newThumbBounds = new Rectangle(aThumbBounds);

            if ("Corbu".equals(UIManager.getLookAndFeel().getName())) {
                newThumbBounds.y++;
                newThumbBounds.height++;
            }
            
            super.paintThumb(ss, g, newThumbBounds);            
            Icon gripIcon = ss.getStyle().getIcon(ss, "ScrollBar.gripIconVertical");
            
            if (gripIcon != null) 
            {
                // The grip is drawn only when the thumb is at least the style's minimum height, 21
                // pixels by default. It is centered horizontally from x 0 and vertically within
                // the shifted bounds.
                if (ss.getStyle().getInt(ss, "ScrollBar.gripMinHeightVertical", 21) <= newThumbBounds.height) {
                    SynthGraphicsUtils.paintIcon(gripIcon, ss, g,
                            (newThumbBounds.width - gripIcon.getIconWidth())/2,
                            newThumbBounds.y + (newThumbBounds.height - gripIcon.getIconHeight())/2,
                            gripIcon.getIconWidth(), gripIcon.getIconHeight());
                }
            }
        } else if (scrollbar.getOrientation() == JScrollBar.HORIZONTAL) {
            Rectangle newThumbBounds = new Rectangle(aThumbBounds);

            // 2 is the mouse-over state
            if ("Signature Design".equals(UIManager.getLookAndFeel().getName())
                    || ("Corbu".equals(UIManager.getLookAndFeel().getName())
                       && getComponentState(scrollbar, Region.SCROLL_BAR_THUMB) == SynthConstants.MOUSE_OVER)) {
                newThumbBounds.y++;
                newThumbBounds.height--;
            }

            super.paintThumb(ss, g, newThumbBounds);

            Icon gripIcon = ss.getStyle().getIcon(ss, "ScrollBar.gripIconHorizontal");
            if (gripIcon != null) {
                // The horizontal grip checks the thumb width against its own minimum, 21 by
                // default, and is centered in the unshifted thumb bounds.
                if (ss.getStyle().getInt(ss, "ScrollBar.gripMinWidthHorizontal", 21) <= aThumbBounds.width) {
                    SynthGraphicsUtils.paintIcon(gripIcon, ss, g,
                            aThumbBounds.x + (aThumbBounds.width - gripIcon.getIconWidth())/2,
                            aThumbBounds.y + (aThumbBounds.height - gripIcon.getIconHeight())/2,
                            gripIcon.getIconWidth(), gripIcon.getIconHeight());
                }
            }
        }
    }

    /**
     * Vertical bars map increase to down and decrease to up. Horizontal bars map increase to right
     * in left-to-right and to left otherwise. Null buttons are skipped.
     */
    protected void updateButtonDirections(){
        switch(scrollbar.getOrientation()) {
        case JScrollBar.VERTICAL:
            if( incrButton != null )
                incrButton.putClientProperty( "flavour", "ScrollBarButtonDown" );
            if( decrButton != null )
                decrButton.putClientProperty( "flavour", "ScrollBarButtonUp" );
            break;
        case JScrollBar.HORIZONTAL:
            if(scrollbar.getComponentOrientation().isLeftToRight()) {
                if( incrButton != null )
                    incrButton.putClientProperty( "flavour", "ScrollBarButtonRight" );
                if( decrButton != null )
                    decrButton.putClientProperty( "flavour", "ScrollBarButtonLeft" );
            } else {
                if( incrButton != null )
                    incrButton.putClientProperty( "flavour", "ScrollBarButtonLeft" );
                if( decrButton != null )
                    decrButton.putClientProperty( "flavour", "ScrollBarButtonRight" );
            }
            break;
        }
    }
    
    /**
     * An orientation change updates both the bar flavour and the button flavours, since each
     * depends on the orientation.
     */
    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        String propertyName = e.getPropertyName();
        if ( "orientation".equals(propertyName) ) {
            updateFlavour( (JScrollBar)e.getSource() );
            updateButtonDirections();
        }
    }
    
    /**
     * Example: a thumb minimum of 20 and a button minimum of 16 give 20 + 32 + 2 = 54. A
     * horizontal bar 50 wide then gets zero-size buttons, while a width of 54 or more restores
     * their computed size.
     */
    protected void configureScrollButtons(JScrollBar sb) {
        int minSize = UIManager.getInt("ScrollBar.minimumThumbWidth")
                    + 2 * UIManager.getInt("ScrollBarButton.minSize") + 2;
        int checkSize = sb.getOrientation() == JScrollBar.HORIZONTAL ? sb.getWidth() : sb.getHeight();
        if( checkSize < minSize ){
            decrButton.setPreferredSize( new Dimension() );
            incrButton.setPreferredSize( new Dimension() );
        } else {
            decrButton.setPreferredSize( null );
            incrButton.setPreferredSize( null );
        }
    }

    /**
     * Runs the button check first so the inherited layout reads the adjusted preferred sizes.
     */
    protected void layoutVScrollbar(JScrollBar sb) {
        configureScrollButtons(sb);
        super.layoutVScrollbar(sb);
    }

    protected void layoutHScrollbar(JScrollBar sb) {
        configureScrollButtons(sb);
        super.layoutHScrollbar(sb);
    }
    
    private void updateFlavour(JScrollBar c) {
        int orientation = c.getOrientation();
        c.putClientProperty("flavour", (orientation == JScrollBar.VERTICAL)? "ScrollBarVertical" : "ScrollBarHorizontal");
    }

    /**
     * The thumb reports mouse-over while it is enabled and either the inherited thumb rollover or
     * the shared flag is set. Every other case uses the component's general state.
     */
    protected int getComponentState(JComponent c, Region id) {
        if (id == Region.SCROLL_BAR_THUMB && 
            (isThumbRollover() || mIsRollover) && c.isEnabled()) 
        {
            // mouse-over state
            return SynthConstants.MOUSE_OVER;
        }

        return SynthLookAndFeel.getComponentState(c);
    }

    protected class NovaTrackListener extends BasicScrollBarUI.TrackListener {
        protected NovaTrackListener() {}

        public void mouseEntered(MouseEvent e) {
            super.mouseEntered(e);
            mIsRollover = true;
            updateRollover();
        }

        public void mouseExited(MouseEvent e) {
            super.mouseExited(e);
            mIsRollover = false;
            updateRollover();
        }
    }

    protected class NovaArrowButtonListener extends BasicScrollBarUI.ArrowButtonListener {
        protected NovaArrowButtonListener() {}

        public void mouseEntered(MouseEvent e) {
            super.mouseEntered(e);
            mIsRollover = true;
            updateRollover();
        }

        public void mouseExited(MouseEvent e) {
            super.mouseExited(e);
            mIsRollover = false;
            updateRollover();
        }
    }

    /**
     * A button stops following the bar's rollover only when rolloverSynchonized is set to
     * Boolean.FALSE; a missing property keeps it in step.
     */
    private void updateRollover() {
        if( !Boolean.FALSE.equals(decrButton.getClientProperty("rolloverSynchonized"))){
            decrButton.getModel().setRollover( mIsRollover );
        }

        if( !Boolean.FALSE.equals(incrButton.getClientProperty("rolloverSynchonized"))){
            incrButton.getModel().setRollover( mIsRollover );
        }

        scrollbar.repaint();
    }

}
