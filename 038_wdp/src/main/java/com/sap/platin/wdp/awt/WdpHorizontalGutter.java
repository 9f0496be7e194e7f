package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.HorizontalDividerRuleHeight;
import com.sap.platin.wdp.api.Standard.HorizontalGutterRuleType;
import com.sap.platin.wdp.control.Standard.HorizontalGutterViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.EventListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Implements the view for the horizontal gutter
 */
public class WdpHorizontalGutter extends JComponent implements HorizontalGutterViewI, WdpComponentSizeI, WdpResetI,
    WdpStateChangedSourceI, ContextMenuHandlerI
{

    // rule thickness
    private static final int kRuleHeight        = 1;
    /**
     * Gutter heights in pixels for the height values small, medium and large; setLocalHeight maps
     * 0, 1 and 2 to these and 3 to kRuleHeight.
     */
    private static final int kSmallHeight       = 3;
    private static final int kMediumGutterHeight     = 11;
    private static final int kLargeHeight       = 25;

    private HorizontalDividerRuleHeight mHeight = HorizontalDividerRuleHeight.MEDIUM;   // default
    /**
     * Starts at the medium height to match mHeight being MEDIUM; reset() restores the same pair.
     */
    private int mGutterHeight = kMediumGutterHeight;
    private boolean mIsHasRule = false;
    // the rule is only painted if mIsHasRule is set and the rule type is not "none"
    private HorizontalGutterRuleType mRuleType  = null;

    /**
     * Looked up again on every paint that draws a rule, so this field only caches the last lookup;
     * reset() clears it.
     */
    private Icon  icon;

/*------------------------------------------------------------------------*
 *  Some standard methods
 *------------------------------------------------------------------------*/
    /**
     *  Constructor: delegates initializing tasks.
     */
    public WdpHorizontalGutter() {
        setupComponent();
        // Applies the initial enabled state through the common helper, so the Swing enabled flag
        // and the "wdpenabled" property start out consistent.
        setWdpEnabled(mWdpEnabled);
    }

    /**
     *  Helper function setup this component.
     */
    public void setupComponent() {
        setFocusable(false);
        setOpaque(false);
        // A medium grey as the default foreground, set once here; paint() draws the rule from an
        // icon, not from this colour.
        this.setForeground(new Color(0x66,0x66,0x66));
    }


/*------------------------------------------------------------------------*
 *  Interfaces implementation
 *------------------------------------------------------------------------*/

    //--------------------------------------------------------------
    /*  StateChanged Listener.
     */
    public void addStateChangedListener(WdpStateChangedListener l) {
        listenerList.add(WdpStateChangedListener.class, l);
    }

    public void removeStateChangedListener(WdpStateChangedListener l) {
        listenerList.remove(WdpStateChangedListener.class, l);
    }

    /**
     * Walks the listener array from last to first, so the most recently added listener is notified
     * first; the second argument is always null here.
     */
    public void fireStateChangedEvent(WdpStateChangedEvent ev) {
        EventListener[] listeners =
            listenerList.getListeners(WdpStateChangedListener.class);
        int i;
        for (i = listeners.length-1; i>=0; i--) {
            ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev,null);
        }
    }

    //--------------------------------------------------------------

    public void handleContextMenu(int x, int y) {
        // -1000: context menu request
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
        // The two parameters are read back in this order, x first and then y, by whoever handles
        // the -1000 event.
        ev.addParameter(new Integer(x));
        ev.addParameter(new Integer(y));
        fireStateChangedEvent(ev);
    }

    //--------------------------------------------------------------

    /**
     *  See com.sap.platin.wdp.control.Standard.HorizontalGutterViewI
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        // Any AWT component passed in is hosted by the gutter itself; non-components give null
        // rather than a container.
        if (!(awtC instanceof Component)) {
            return null; // to avoid NullPointerExceptions in caller
        }
        return this;
    }

    /**
     *  See com.sap.platin.wdp.control.Standard.HorizontalGutterViewI
     */
    public void setWdpVisible(Visibility visible) {
        // The value is stored before the switch, so getWdpVisible returns even an unknown or null
        // mode; null leaves the Swing visibility unchanged.
        mVisibility = visible;
        if (visible != null) {
            switch (visible.intValue()) {
                // Modes 0, 1 and 3 hide the component and modes 2 and 4 show it; any other value
                // only traces an error and keeps the current visibility.
                case Visibility.BLANK_VALUE:
                case Visibility.NONE_VALUE:
                case Visibility.NOTYET_VALUE:
                    setVisible(false);
                    break;
                case Visibility.VISIBLE_VALUE:
                case Visibility.ALWAYS_VALUE:
                    setVisible(true);
                    break;
                default:
                    T.raceError("WdpHorizontalGutter.setWdpVisible() unknown visibility mode: " + visible.intValue());
                    break;
            }
        }
    }

    public Visibility getWdpVisible() {
        return mVisibility;
    }

    //--------------------------------------------------------------
    // member variables

    private Visibility mVisibility;
    private boolean mWdpEnabled = true;

    //--------------------------------------------------------------
    /**
     *  See com.sap.platin.wdp.control.Standard.HorizontalGutterViewI
     */
    public void setWdpEnabled(boolean enabled) {
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;

        // Receives both the new and the previous value so the helper can react to the change
        // itself rather than only to the new state.
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);

        // fire properties
        firePropertyChange("wdpenabled", oldValue, enabled);
    }

    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    //--------------------------------------------------------------
    /**
     *  See com.sap.platin.wdp.control.Standard.HorizontalGutterViewI
     */
    public void setLocalHeight(HorizontalDividerRuleHeight height) {
        // A null height throws a NullPointerException at intValue() after mHeight has already been
        // assigned. A value outside 0 to 3 keeps the previous gutter height.
        mHeight = height;
        switch (height.intValue()) {
            case HorizontalDividerRuleHeight.SMALL_VALUE:
                mGutterHeight = kSmallHeight;
                break;
            case HorizontalDividerRuleHeight.MEDIUM_VALUE:
                mGutterHeight = kMediumGutterHeight;
                break;
            case HorizontalDividerRuleHeight.LARGE_VALUE:
                mGutterHeight = kLargeHeight;
                break;
            case HorizontalDividerRuleHeight.RULEHEIGHT_VALUE:
                // Height 3 makes the gutter exactly as tall as the rule, which paint() then draws
                // at y = 0.
                mGutterHeight = kRuleHeight;
        }
    }

    public HorizontalDividerRuleHeight getLocalHeight() {
        return mHeight;
    }
    //--------------------------------------------------------------
    /**
     *  See com.sap.platin.wdp.control.Standard.HorizontalGutterViewI
     */
    public void setIsHasRule(boolean isHasRule) {
        mIsHasRule = isHasRule;
        // Only the rule flag triggers a repaint; a changed height or rule type appears on the next
        // layout or paint.
        this.repaint();
    }

    //--------------------------------------------------------------
    /**
     *  See com.sap.platin.wdp.control.Standard.HorizontalGutterViewI
     */
    public void setRuleType(HorizontalGutterRuleType ruleType) {
        // Must be set to non-null before setIsHasRule(true), because paint() calls intValue() on
        // it whenever the rule flag is set.
        mRuleType = ruleType;
    }

    //--------------------------------------------------------------

    /**
     * Returns the preferred size
     * @return the preferred size
     * The preferred height is always the gutter height given by the height property.
     */
    public Dimension getPreferredSize() {
        // Only the width may differ from the default; the height is always replaced by the gutter
        // height below.
        Dimension res = super.getPreferredSize();
        if (width != null) {
            int _width = 0;
            // Look if width is pixel or em, we can't handle percentage here
            if (width.isFontRelatedMetric()){
                // An em width is turned into pixels; a percentage cannot be resolved here, so
                // _width stays 0 and the default width is usually kept.
                _width = width.getInPixels(null);  // em as Pixel
            } else if (!width.isPercentageMetric()) {
                _width = width.getInPixels();  // only numbers without metric
            }
            // only if the current width is greater than preferred one take it, otherwise
            // may layoutmanager squeezes labels which not need to be squeezed
            if (_width >= res.width) {
                    // take given width as preferred width
                    res.width = _width;
            } else {
                // check if minimum size is smaller than given width, then we can take it as well
                int theMin = getMinimumSize().width;
                // A width smaller than the default is still accepted when it is not below the
                // minimum width. For example, with preferred 120, minimum 40 and given 80, the
                // result is 80.
                if (theMin <= _width) {
                    res.width = _width;
                } // else: use default calculated width from layout manager
            }
        }
        // Preferred, minimum and maximum height are all mGutterHeight, so a layout manager cannot
        // stretch or squeeze the gutter vertically.
        res.height = mGutterHeight;
        return res;
    }
    /**
     * Returns the minimum size
     * The minimum height is always the gutter height
     * @return the minimum size
     */
    public Dimension getMinimumSize() {
        return new Dimension(super.getMinimumSize().width, mGutterHeight);
    }

    /**
     * Returns the maximum size
     * @return the maximum size
     */
    public Dimension getMaximumSize() {
        // The width may grow without limit, so the gutter fills the full row in box-type layouts.
        return new Dimension(Integer.MAX_VALUE, mGutterHeight);
    }

    //--------------------------------------------------------------
    /**
     * @param g the <code>Graphics</code> context in which to paint
     * Draw the divider
     */
    public void paint(Graphics g) {

        super.paint(g);

        // Rule type 0 means no rule. mRuleType is dereferenced only after mIsHasRule passes,
        // thanks to short-circuit evaluation.
        if ((mIsHasRule && (mRuleType.intValue() != HorizontalGutterRuleType.NONE_VALUE))) {
            // Puts the rule in the vertical middle. For example, height 11 gives y = 5, height 3
            // gives y = 1, and height 1 gives y = 0.
            int yPos = mGutterHeight > 1 ? mGutterHeight / 2 : 0;  // draw at the vertPosition in the middle
            icon = ResManager.getIcon(this, "Ur.HorizontalGutter.image");
            if (icon instanceof ImageIcon) {
                Image image = ((ImageIcon)icon).getImage();
                // The image is stretched across the whole component width but keeps its own
                // height; a non-ImageIcon resource draws nothing.
                g.drawImage(image, 0, yPos, getWidth(), image.getHeight(null), null);
            }
        }
    }

/*------------------------------------------------------------------------*
 *  Special standard methods
 *------------------------------------------------------------------------*/

    //--------------------------------------------------------------
    /** disable/enable this widget. To disable a widget in the Wdp way, on must
     * use <code>setWdpEnabled(false)</code>.
     */
    public void setEnabled(boolean enabled) {
        // A plain enable cannot override a Wdp disable; the Swing state is true only when both
        // flags are true.
        super.setEnabled(enabled && mWdpEnabled);
    }


    //--------------------------------------------------------------
    /**
     *  See com.sap.platin.wdp.awt.WdpComponentSizeI
     */
    public Dimension getWdpSize(int _width, int _height) {
        // Only the width property is taken into account; the height argument is passed through
        // unchanged to the helper.
        return WdpSize.calcWdpSize4Width(_width, _height, this.width, this);
    }

    //--------------------------------------------------------------

    // width set by the property "width"
    private WdpSize width = null;

    /** Setter for property "width"
     */
    public void setLocalWidth(WdpSize _width) {
        width = _width;
    }
    public WdpSize getLocalWidth() {
        return width;
    }

    /**
     *  Implementation of interface WdpResetI.
     */
    public void reset() {
        icon = null;
        mHeight = HorizontalDividerRuleHeight.MEDIUM;   // default
        // The rule flag and rule type are not reset, so a reused gutter keeps its previous rule
        // settings.
        mGutterHeight = kMediumGutterHeight;
        mVisibility = null;
        width = null;
        mWdpEnabled = true;

        // mWdpEnabled is already true here, so this really re-enables the Swing component. No
        // "wdpenabled" property change is fired on this path.
        setEnabled(true);
    }

    /**
     *  Implementation of interface WdpResetI.
     */
    public void reset(WdpComponent component) {
        reset();
    }
}
