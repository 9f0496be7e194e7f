package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.plaf.ur.UrBorders;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.BusinessGraphics.MoveType;
import com.sap.platin.wdp.api.BusinessGraphics.ZoomType;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.control.BusinessGraphics.GeoMapViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * The View component of the WDP GeoMap component.
 *
 */
public class WdpGeoMap extends JPanel
        implements GeoMapViewI,
                   WdpStateChangedSourceI,
                   ActionListener,
                   WdpComponentSizeI,
                   GroupContainerI,
                   WdpResetI {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpGeoMap.java#2 $";

    final private int ZOOMSTEPS = 6;

    private MapPanel mArea = null;
    private ZoomPanel mZoom = null;
    private WdpStateChangedListener mListener = null;
    private MoveType mMoveType = null;
    private boolean mWdpEnabled = true;
    private Visibility mVisibility = null;

    /**
     * Constructor
     */
    public WdpGeoMap() {
        mArea = new MapPanel();
        mArea.setOpaque(false);
        super.add(mArea);
        // initially mask with !enabled
        setWdpEnabled(mWdpEnabled);
    }

    /**
     * Overwritten for disabling component in OM, if defect in model.
     */
    public void setEnabled(boolean enabled) {
        // The panel is enabled only while both the caller and the WDP enabled flag allow it, so a
        // plain setEnabled(true) cannot override setWdpEnabled(false).
        super.setEnabled(enabled && mWdpEnabled);
    }

    /**
     * The GeoMap is the responsible container for every component
     */
    public Object getResponsibleContainer(Object awtC, Object c) {
        // Any AWT component inside the map, zoom panel or navigation buttons is handled by this
        // container; anything that is not a Component yields null.
        if (awtC instanceof Component)
            return this;
        else
            return null;
    }

    /**
     * Shows or hides the GeoMap according to the given visibility mode
     */
    public void setWdpVisible(Visibility value) {
        mVisibility = value;
        if (value != null) {
            // Visibility codes 0, 1 and 3 hide the map, 2 and 4 show it; any other code is only
            // traced and leaves the current visibility unchanged. A null value is stored but
            // changes nothing.
            switch (value.intValue()) {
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
                    T.raceError("WdpGeoMap.setWdpVisible() unknown visibility mode: " + value.intValue());
                    break;
            }
        }
    }

    public Visibility getWdpVisible() {
        return mVisibility;
    }

    public void setWdpEnabled(boolean enabled) {
        // The old value is kept so the swing enable state and the property change event can both
        // see the transition.
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);
        // ACI needs state
        firePropertyChange("wdpenabled", oldValue, enabled);
    }

    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    /**
     * Set the image of the map
     */
    public void setBusinessImage(java.awt.Image image) {
        mArea.setImage(image);
    }

    /**
     * Set action map from model
     */
    public void setActionVector(Vector actionMap) {
        mArea.setActionVector(actionMap);
    }

    /**
     * Set type of movement for the map (scrollable, static,...)
     */
    public void setMoveType(MoveType moveType) {
        mMoveType = moveType;
        // Recomputes sizes only once width, height and move type are all known.
        setupSizes();
    }

    public void setZoomType(ZoomType zoomType) {
        // Throws a NullPointerException on a null zoom type; types other than PANEL and NONE are
        // ignored.
        if (zoomType.equals(ZoomType.PANEL)) {
            if (mZoom == null) {
                // The zoom panel is created once and reused while PANEL stays selected, so
                // repeated calls do not add duplicate panels or listeners.
                mZoom = new ZoomPanel(ZOOMSTEPS);
                // ourself as listener, further dispatch to GeoMapArea etc.
                mZoom.attachListener(this);
                // Index 0 puts the zoom panel before the map area in the component order.
                super.add(mZoom, 0);
            }
        } else if (zoomType.equals(ZoomType.NONE)) {
            if (mZoom != null) {
                // Listeners are removed before the panel is dropped so its buttons no longer call
                // back into this view.
                mZoom.detachListeners(this);
                super.remove(mZoom);
                mZoom = null;
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    ///                       NOTIFICATIONS                                 ///
    ///////////////////////////////////////////////////////////////////////////

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)   {
        WdpStateChangedEvent ev = null;
        // The String content of this action event is the os id of the
        // map or zoom control.
        String c = e.getActionCommand();
        // The action command must be a decimal integer; a non-numeric command throws
        // NumberFormatException. Zoom buttons send 3..-3, 1, -1 or 0, navigation buttons send
        // 11..33.
        ev = new WdpStateChangedEvent(this, e.getID(), Integer.parseInt(c));
        // Throws a NullPointerException if no state listener is registered.
        mListener.wdpStateChanged(ev, null);
    }

    public void addStateChangedListener(WdpStateChangedListener listener) {
        // just one listener
        mListener = listener;
        // attach mouse listener to the map area
        mArea.attachListener(listener, this);
    }

    public void removeStateChangedListener(WdpStateChangedListener listener) {
        // Clears the single listener regardless of which listener is passed in.
        mListener = null;
        mArea.detachListeners(listener, this);
    }

    ///////////////////////////////////////////////////////////////////////////
    ///                         LAYOUT STUFF                                ///
    ///////////////////////////////////////////////////////////////////////////

    // width and height either in absolute number of pixels
    // or in % of the actual width of the parent container
    private WdpSize width  = null;
    private WdpSize height = null;

    /* (non-Javadoc)
     * @see com.sap.platin.wdp.awt.WdpComponentSizeI#getWdpSize(int, int)
     */
    public Dimension getWdpSize(int _width, int _height) {
        // Null width or height are passed through to calcWdpSize, which resolves them against the
        // preferred size.
        return WdpSize.calcWdpSize(_width,_height,getPreferredSize(),width,height);
    }


    public void setLocalHeight(WdpSize _height) {
        height = _height;
        setupSizes();
    }

    public WdpSize getLocalHeight() {
        return height;
    }

    public void setLocalWidth(WdpSize _width) {
        width = _width;
        setupSizes();
    }

    public WdpSize getLocalWidth() {
        return width;
    }

    /* Setup the sizes of the GeoMap area and the buttons, if they are switched on */
    private void setupSizes() {
        // some kind of batching...
        if (    width != null && height != null
             && mMoveType != null) {
            // set button size. Sizes depend on the buttons that are
            // truncated or not.
            boolean set = false;
            // The result is overwritten in MapPanel.setBusinessSize, which always shows navigation
            // buttons.
            if ((  mMoveType.equals(1)
                || mMoveType.equals(3)))
                set = true;
            // first all stuff that changes the size of the map, then the other parts
            // with correct navigation buttons setting
            mArea.setBusinessSize(width.getInPixels(), height.getInPixels(), set);
        }
    }

    /**
     * This component is a GroupContainer
     * 
     * @return true
     */
    public boolean isGroupingContainer() {
	return true;
    }

    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }

    public void setInitialFocused(boolean b){
    }
    public boolean isInitialFocused(){
        return false;
    }
    public String getComponentKey(){
        return null;
    }
    public AccWdpContextDispatcherFactory getContextDispatcher(){
        return AccWdpContextDispatcherFactory.getInstance();
    }

    public boolean shouldReceiveEndMarker() {
        return false;
    }

    // ZoomPanel has 1..ZOOMSTEPS small square buttons for zooming
    // into the map and two "arrow" buttons for enlarging
    // or reducing the size of the map. The "1:1" button resets the
    // map to original size and position.
    private class ZoomPanel extends JPanel {
        public ZoomPanel(int zoomSteps) {
            Border paddingBorder  = new javax.swing.border.EmptyBorder(ResManager.getInsets(this, "Ur.GeoMap.zoomPanelPadding"));
            // padding border
            super.setBorder(paddingBorder);
            // layout of steps and up/down
            super.setLayout(new javax.swing.BoxLayout(this, BoxLayout.Y_AXIS));
            // create and add the steps to the panel
            createZoomArea(zoomSteps);
        }

        // create the zoom steps
        private void createZoomArea(int zoomSteps) {
            // background color for zoom buttons
            Color backgrC = new WdpDynamicColor(this, "Ur.GeoMap.zoomButtonBackground");
            // border for zoom buttons
            Border border = new LineBorder(ResManager.getColor(this, "Ur.GeoMap.zoomButtonBorderColor"));
            Border fBorder = new UrBorders.UrFocusBorder();
            int iw = 0;
            int ih = 0;

            // First: One button for raising the map
            WdpJButton raiseButton = new WdpJButton(ResManager.getIcon(this, "Ur.GeoMap.zoomButtonIconRaise"));
            raiseButton.setName("RaiseButton for ZoomPanel");
            raiseButton.setActionCommand(String.valueOf(1));
            raiseButton.setBackground(backgrC);
            // remove default border
            raiseButton.setDefaultBorder(fBorder);
            raiseButton.setBorder(border);
            Insets insets = border.getBorderInsets(raiseButton);
            if (insets != null) {
                iw = insets.left + insets.right;
                ih = insets.top + insets.bottom;
            }
            // Each side is the configured button size plus the border insets plus 2 pixels; a
            // 16x16 button with a one-pixel line border becomes 20x20.
            Dimension size = new Dimension(ResManager.getInt(this, "Ur.GeoMap.zoomButtonWidth") + iw + 2,
                                           ResManager.getInt(this, "Ur.GeoMap.zoomButtonHeight") + ih + 2);
            // Setting size, preferred, minimum and maximum to the same value stops BoxLayout from
            // stretching the button.
            raiseButton.setSize(size);
            raiseButton.setPreferredSize(size);
            raiseButton.setMinimumSize(size);
            raiseButton.setMaximumSize(size);
            raiseButton.setAlignmentX(Component.CENTER_ALIGNMENT);
            super.add(raiseButton);

            createZoomSteps(zoomSteps);

            // one button for trimming the map
            WdpJButton trimButton = new WdpJButton(ResManager.getIcon(this, "Ur.GeoMap.zoomButtonIconTrim"));
            trimButton.setName("TrimButton for ZoomPanel");
            trimButton.setActionCommand(String.valueOf(-1));
            trimButton.setBackground(backgrC);
            // remove default border
            trimButton.setDefaultBorder(fBorder);
            trimButton.setBorder(border);
            // The trim button gets the same fixed size as the raise button, recomputed from its
            // own border insets.
            insets = border.getBorderInsets(trimButton);
            if (insets != null) {
                iw = insets.left + insets.right;
                ih = insets.top + insets.bottom;
            }
            size = new Dimension(ResManager.getInt(this, "Ur.GeoMap.zoomButtonWidth")
                                 + iw
                                 + 2,
                                 ResManager.getInt(this, "Ur.GeoMap.zoomButtonHeight")
                                 + ih
                                 + 2);
            trimButton.setSize(size);
            trimButton.setPreferredSize(size);
            trimButton.setMinimumSize(size);
            trimButton.setMaximumSize(size);
            trimButton.setAlignmentX(Component.CENTER_ALIGNMENT);
            super.add(trimButton);

            // include a vertical strut of given margin
            super.add(Box.createVerticalStrut(ResManager.getInt(this, "Ur.GeoMap.zoomButtonStepMargin")));

            // the reset button should have some additional white space to look nicer:
            insets = new Insets(0,5,0,5); // top, left, bottom, right
            // The reset button alone gets 5 extra pixels left and right and keeps a free size, so
            // the "1:1" label fits.
            border = new CompoundBorder(border, new EmptyBorder(insets));
            WdpJButton resetButton = new WdpJButton("1:1");
            resetButton.setName("ResetButton for ZoomPanel");
            resetButton.setActionCommand(String.valueOf(0));
            resetButton.setBackground(backgrC);

            // remove default border
            resetButton.setDefaultBorder(fBorder);
            resetButton.setBorder(border);

            resetButton.setAlignmentX(Component.CENTER_ALIGNMENT);
            super.add(resetButton);
        }

        // creates one small square button per zoom step,
        // separated by vertical struts
        private void createZoomSteps(int count) {
            Border border = new LineBorder(ResManager.getColor(this, "Ur.GeoMap.zoomButtonBorderColor"), 1);
            Border fBorder = new UrBorders.UrFocusBorder();

            int filler = ResManager.getInt(this, "Ur.GeoMap.zoomButtonStepMargin");
            // The vertical struts surround each step button, so count buttons produce count+1
            // struts.
            for (int i=0; i<count; i++) {
                String command = getActionCommand(i);
                super.add(Box.createVerticalStrut(filler));
                WdpJButton step = new WdpJButton("");
                step.setName("StepButton_"+(i+1)+" for ZoomPanel");
                step.setActionCommand(command);
                // dynamic color for buttons (e.g. enterprise, platin,...)
                step.setBackground(new WdpDynamicColor(this, "Ur.GeoMap.zoomButtonBackground"));
                // remove default border
                step.setDefaultBorder(fBorder);
                step.setBorder(border);
                Insets insets = border.getBorderInsets(step);
                int iw = 0;
                int ih = 0;
                if (insets != null) {
                    iw = insets.left + insets.right;
                    ih = insets.top + insets.bottom;
                }
                Dimension size = new Dimension(ResManager.getInt(this, "Ur.GeoMap.zoomButtonStepWidth")
                                               + iw
                                               + 2,
                                               ResManager.getInt(this, "Ur.GeoMap.zoomButtonStepHeight")
                                               + ih
                                               + 2);
                step.setSize(size);
                step.setPreferredSize(size);
                step.setMinimumSize(size);
                step.setMaximumSize(size);
                step.setAlignmentX(Component.CENTER_ALIGNMENT);
                super.add(step);
            }
            super.add(Box.createVerticalStrut(filler));
        }

        // action command of the zoom step button at the given position
        private String getActionCommand(int i) {
            // Step buttons send 3, 2, 1, -1, -2, -3 from top to bottom; 0 is left for the reset
            // button. Positions beyond 5 are traced and get a null command.
            switch (i) {
                case 0:return String.valueOf(3);
                case 1:return String.valueOf(2);
                case 2:return String.valueOf(1);
                case 3:return String.valueOf(-1);
                case 4:return String.valueOf(-2);
                case 5:return String.valueOf(-3);
            }
            T.raceError("WdpGeoMap: number of ZoomSteps in View increased by model!");
            return null;
        }

        public void attachListener(ActionListener listener) {
            // go through all components in the zoom panel, attach listeners
            // to all buttons and make them all work the same.
            for (int i=0; i<getComponentCount(); i++) {   
                Component c = getComponent(i);
                if (c instanceof JButton)
                    ((JButton)c).addActionListener(listener);                
            }
        }

        public void detachListeners(ActionListener listener) {
            for (int i=0; i<getComponentCount(); i++) {
                Component c = getComponent(i);
                if (c instanceof JButton)
                    ((JButton)c).removeActionListener(listener);
            }
        }
    }

    // the geo map area is an ImageMap that shows the
    // geomap image. The MouseListeners are actually on the WdpGeoMapArea
    private class MapPanel extends JPanel {

        private WdpGeoMapArea mMap;
        private boolean hasButtons = false;

        public MapPanel() {
            // layout of map and navigation buttons
            super.setLayout(null);
            mMap = new WdpGeoMapArea();
            super.add(mMap);
        }

        private void createNavigationButtons() {
            WdpGeoMapButton button = null;
            Dimension dim = mMap.getBusinessSize();
            Dimension edgeButtonS = WdpGeoMapButton.getEdgeButtonSize(dim);
            Dimension vertButtonS = WdpGeoMapButton.getVerticalButtonSize(dim);
            Dimension horButtonS = WdpGeoMapButton.getHorizontalButtonSize(dim);
            // Positions use the current panel size, so setSize must run before the buttons are
            // created.
            int panelWidth = getWidth();
            int panelHeight = getHeight();

            // Eight buttons around the map; the command is row and column, 3x for the top row, 2x
            // for the middle, 1x for the bottom; 22 would be the centre and is skipped.
            for (int index=0; index<8; index++) {
                switch (index) {
                    // first row
                    case 0:button = new WdpGeoMapButton(31);
                        button.setBounds(new Rectangle(0,0,edgeButtonS.width,edgeButtonS.height));
                        button.setActionCommand(String.valueOf(31));
                        button.setName("topLeft");
                        break;
                    case 1:button = new WdpGeoMapButton(32);
                        // Centred horizontally; with a panel width of 440 and a button width of 40
                        // the button starts at x = 200.
                        button.setBounds(new Rectangle((panelWidth - horButtonS.width)/2,0,horButtonS.width,horButtonS.height));
                        button.setActionCommand(String.valueOf(32));
                        button.setName("top");  
			break;
                    case 2:button = new WdpGeoMapButton(33);
                        button.setBounds(new Rectangle((panelWidth - edgeButtonS.width),0,edgeButtonS.width,edgeButtonS.height));
                        button.setActionCommand(String.valueOf(33));
                        button.setName("topRight");  
			break;
                    // second row
                    case 3:button = new WdpGeoMapButton(21);
                        button.setBounds(new Rectangle(0,(panelHeight - vertButtonS.height)/2,vertButtonS.width,vertButtonS.height));
                        button.setActionCommand(String.valueOf(21));
                        button.setName("left");
                        break;
                    case 4:button = new WdpGeoMapButton(23);
                        button.setBounds(new Rectangle((panelWidth - vertButtonS.width),(panelHeight - vertButtonS.height)/2,vertButtonS.width,vertButtonS.height));
                        button.setActionCommand(String.valueOf(23));
                        button.setName("right");
                        break;
                    // third row
                    case 5:button = new WdpGeoMapButton(11);
                        button.setBounds(new Rectangle(0,(panelHeight - edgeButtonS.height),edgeButtonS.width,edgeButtonS.height));
                        button.setActionCommand(String.valueOf(11));
                        button.setName("bottomLeft");
                        break;
                    case 6:button = new WdpGeoMapButton(12);
                        button.setBounds(new Rectangle((panelWidth - horButtonS.width)/2,(panelHeight - horButtonS.height),horButtonS.width,horButtonS.height));
                        button.setActionCommand(String.valueOf(12));
                        button.setName("bottom");  
						break;
                    case 7:button = new WdpGeoMapButton(13);
                        button.setBounds(new Rectangle((panelWidth - edgeButtonS.width),(panelHeight - edgeButtonS.height),edgeButtonS.width,edgeButtonS.height));
                        button.setActionCommand(String.valueOf(13));
                        button.setName("bottomRight");  
						break;
                }
                if (button != null) {
                    button.setFocusable(false);
                    super.add(button);
                }
            }
        }

        // iterate through components and remove the buttons
        private void removeNavigationButtons() {
            // Walks backwards so removing a component does not shift the indices still to be
            // visited.
            for (int i=super.getComponentCount()-1; i>=0; i--) {
                Component c = super.getComponent(i);
                if (c instanceof WdpGeoMapButton) {
                    super.remove(c);
                }
            }
        }

        // attach the listeners to the map and the navigation buttons
        public void attachListener(WdpStateChangedListener sl, ActionListener al) {
            mMap.addStateChangedListener(sl);

            // go through all components in the navigation panel, attach listeners
            // to all buttons and make them all work the same.
            for (int i=0; i<super.getComponentCount(); i++) {   
                Component c = super.getComponent(i);
                if (c instanceof WdpGeoMapButton)
                    ((JButton)c).addActionListener(al);
            }
        }

        public void detachListeners(WdpStateChangedListener sl, ActionListener al) {
            mMap.removeStateChangedListener(sl);

            for (int i=0; i<super.getComponentCount(); i++) {
                Component c = super.getComponent(i);
                if (c instanceof WdpGeoMapButton)
                    ((JButton)c).removeActionListener(al);
            }
        }

        public void setImage(Image img) {
            mMap.setImage(img);
        }


        public void setActionVector(Vector actionMap) {
            mMap.setActionVector(actionMap);
        }

        // correct the size of the MapArea by the
        // given absolute width & height
        public void setBusinessSize(int width, int height, boolean setButtons)   {
            // The setButtons argument is overridden, so navigation buttons are always on.
            setButtons = true;
            // map area does not do anything below 200x200 pixels
            if (width < 200)
                width = 200;
            if (height < 200)
                height = 200;
            Dimension md = mMap.setBusinessSize(new Dimension(width,height));
            boolean update = false;
            // for buttons set the actual size
            width = md.width;
            height = md.height;
            // first update, inital state
            if (hasButtons != setButtons) {
                update = true;
                hasButtons = setButtons;
            }
            if (!hasButtons)   {
                super.setSize(width,height);
            }
            else {
                Dimension vertButtonS = WdpGeoMapButton.getVerticalButtonSize(md);
                Dimension horButtonS = WdpGeoMapButton.getHorizontalButtonSize(md);
                // With buttons the panel is enlarged by one vertical button width on each side and
                // one horizontal button height above and below, and the map is offset by the same
                // amount.
                super.setSize(width + 2*vertButtonS.width, height + 2*horButtonS.height);
                mMap.setPosition(vertButtonS.width,horButtonS.height);
            }
            // update the buttons, if they are here and they should be here (or vice versa)
            if (update) {
                if (hasButtons)
                    createNavigationButtons();
                else
                    removeNavigationButtons();
            } else if (hasButtons) {
                // place the buttons again for the new map size
                removeNavigationButtons();
                createNavigationButtons();
                if (mListener != null) {
                    for (int i=0; i<super.getComponentCount(); i++) {
                        Component c = super.getComponent(i);
                        if (c instanceof WdpGeoMapButton)
                            ((JButton)c).addActionListener(WdpGeoMap.this);
                    }
                }
            }
            // needs this feature, to get correct scroll pane excursions for the scroll buttons
            super.setPreferredSize(super.getSize());
        }

        public boolean hasNavigationButtons()   {
            return hasButtons;
        }
    }

    /**
    * change accessible name on demand
    */
    public void setAccessibleDescription(String description) {
        AccessibleContext ac = super.getAccessibleContext();
        if (ac != null) {
            ac.setAccessibleName(description);
        }
    }

    /**
    * reset this object for reuse
    */
    public void reset() {
        height = null;
        // After reset a fresh map area replaces the old one, so the component can be reused.
        super.remove(mArea);
        mArea = new MapPanel();
        mArea.setOpaque(false);
        super.add(mArea);
        mListener = null;
        mMoveType = null;
        mVisibility = null;
        mZoom = null;
        width = null;
        mWdpEnabled = true;
        // The WDP flag is set first so setEnabled(true) is not masked by a stale false value.
        setEnabled(true);
    }

    /** 
     * Reset Impl
     * 
     */
    public void reset(WdpComponent component) {
        reset();
    }
}
