package com.sap.platin.wdp.awt;

import com.sap.components.controls.html.SimpleCoreBrowser;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.connection.GuiEmbeddedConnectionI;
import com.sap.platin.base.control.accessibility.basic.AccBasicTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.ScrollingMode;
import com.sap.platin.wdp.control.Standard.IFrameViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.WindowViewI;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.util.Statics;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Implements the view for the IFrame container
 */
public class WdpIFrameRenderer extends JPanel implements IFrameViewI, WdpComponentSizeI,
                                                        WdpResetI, GroupContainerI
{

/*-------------------------------------------------------------------------*
 *  Member variables
 *------------------------------------------------------------------------*/
    private SimpleCoreBrowser      mBrowser        = null;
    /**
     * Non-null only while an XML/embedded connection is open; closeEmbeddedGuiConnection always
     * sets it back to null, even when closing fails.
     */
    private GuiEmbeddedConnectionI mEmbeddedGui    = null;
    private Component              mCenterComponent = null;
    private JScrollPane            mCenterContainer = null;
    /**
     * Remembers the last URL passed to setUrl so that repeating the same URL reloads nothing.
     * reset() never clears it, so after a reset the same URL is still ignored.
     */
    private String                 mLastUrl         = null;
    private WindowViewI            mWindow         = null;

    private static final String uiClassID          = "WdpIFrameUI";

    /*------------------------------------------------------------------------*
     *  Constructor
     *------------------------------------------------------------------------*/
    /**
     * Constructs a new WdpIFrameRenderer
     */
    public WdpIFrameRenderer() {
        init();
    }
    
    public String getUIClassID() {
        return uiClassID;
    }

    /*------------------------------------------------------------------------*
     *  Initialize container
     *------------------------------------------------------------------------*/
    private void init() {
        super.setOpaque(false);
        setLayout(new BorderLayout());

        mCenterContainer = new JScrollPane();
        // The scroll pane is created once and never replaced; every viewer is swapped in through
        // its viewport.
        this.add(mCenterContainer, BorderLayout.CENTER);

        setWdpEnabled(mWdpEnabled);
    }

    /*------------------------------------------------------------------------*
     *  initialize/reset member variables
     *------------------------------------------------------------------------*/
    public void reset() {
        // close here too!!!
        if(T.race("WDPHTML")) {
            T.race("WDPHTML", "WdpHTMLContainer.reset().");
        }
        // The connection is closed before the browser reference is dropped, so no embedded session
        // outlives a reset.
        closeEmbeddedGuiConnection();
        if (mBrowser != null) {
            mBrowser = null;
        }

        mWdpEnabled = true;
        // mWdpEnabled is forced to true first, so this call always enables the Swing component.
        setEnabled(true);
    }

    //-------------------------------------------------------------    
    /**
     *  See com.sap.platin.wdp.awt.WdpResetI
     */
    public void reset(WdpComponent component) {
        reset();
    }


    /**
     *  See com.sap.platin.wdp.control.Standard.IFrameViewI
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        if (!(awtC instanceof Component)) {
            return null; // to avoid NullPointerExceptions in caller
        }
        return this;
    }


    /**
     *  See com.sap.platin.wdp.control.Standard.IFrameViewI
     */
    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;
        if (visible != null) {
            switch (visible.intValue()) {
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
                    T.raceError("WdpIFrameRenderer.setWdpVisible() unknown visibility mode: " + visible.intValue());
                    break;
            }
        }
    }


    //--------------------------------------------------------------
    // MEMBER VARIABLES
    //--------------------------------------------------------------
    private Visibility mVisibility = null;


    public Visibility getWdpVisible() {
        return mVisibility;
    }


    private boolean mWdpEnabled = true;

    /**
     *  See com.sap.platin.wdp.control.Standard.IFrameViewI
     */
    public void setWdpEnabled(boolean enabled) {
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;
        
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);

        // fire property
        firePropertyChange("wdpenabled", oldValue, enabled);
    }

    public boolean isWdpEnabled() {

        return mWdpEnabled;
    }
    
    /**
     * See com.sap.platin.wdp.control.Standard.IFrameViewI
     * Sets a thin black line border if hasBorder == true, otherwise removes it.
     * If the current border is a compound border, its outside border is kept
     * and only the inside border is replaced.
     */
        public void setBorder(boolean hasBorder) {
            Border oldBorder = this.getBorder();
            if (oldBorder instanceof CompoundBorder) {	
                Border focusBorder = ((CompoundBorder)oldBorder).getOutsideBorder();
                Border newBorder;
                if (hasBorder) {
                    // The outer border, for example a focus border, is kept; only the inner
                    // 1-pixel black line is added or removed.
                    newBorder = new CompoundBorder(focusBorder, BorderFactory.createLineBorder(Color.black, 1));
                }
                else {
                    newBorder = new CompoundBorder(focusBorder, null);
                }
                setBorder(newBorder);
            }
            else {
                if (hasBorder) {
                    setBorder(BorderFactory.createLineBorder(Color.black, 1));
                }
                else {
                    setBorder(null);
                }
            }    
        }

    
    /** disable/enable this widget. To disable a widget in the Wdp way, on must
     * use <code>setWdpEnabled(false)</code>.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && mWdpEnabled);
    }

    /**
     *  See com.sap.platin.wdp.control.Standard.IFrameViewI
     */
    public void setToolTipText(String text) {
        super.setToolTipText(text);

        // Scroll bars receive the same tooltip so that hovering over them shows the frame's text
        // as well.
        JScrollBar vbar = mCenterContainer.getVerticalScrollBar();
        JScrollBar hbar = mCenterContainer.getHorizontalScrollBar();
        if (vbar != null) {
            vbar.setToolTipText(text);
        }
        if (hbar != null) {
            hbar.setToolTipText(text);
        }
    }

    //--------------------------------------------------------------
    //  Interfaces implementation
    //--------------------------------------------------------------
    /**
     *  See com.sap.platin.wdp.control.Standard.IFrameViewI
     */
    public void setUrl(String urlString, int urltype)
    {
       // do not visualize the empty content;
       // the caller of setUrl has to care about null
        if ((urlString.length() > 0) && (!urlString.equals(mLastUrl))) {
            // store last url
            mLastUrl = urlString;

            // create new container
            embedViewer(urlString, urltype);

            // if container exist set url
            if (mBrowser != null) {
                // Runs after embedViewer, which may just have created mBrowser. For an XML URL,
                // however, mBrowser may still point to an earlier HTML browser.
                mBrowser.loadURL(urlString);
            }
        }
    }
    
    
    public void setWindow(WindowViewI window) {
        mWindow = window;
    }

    /**
     * Sets the ScrollingMode
     */    
    public void setScrollingMode(int wdpScrollingMode) {
        int v_scrollingValue;
        int h_scrollingValue;      
        // Mode 0 shows scroll bars as needed and mode 2 never shows them; every other value,
        // including unknown ones, always shows them.
        if (wdpScrollingMode == ScrollingMode.AUTO_VALUE) {
            v_scrollingValue = JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;
            h_scrollingValue = JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;            
        }
        else if (wdpScrollingMode == ScrollingMode.NONE_VALUE) {
            v_scrollingValue = JScrollPane.VERTICAL_SCROLLBAR_NEVER;
            h_scrollingValue = JScrollPane.HORIZONTAL_SCROLLBAR_NEVER;
        }
        else {
            v_scrollingValue = JScrollPane.VERTICAL_SCROLLBAR_ALWAYS;
            h_scrollingValue = JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS;
        }
        mCenterContainer.setVerticalScrollBarPolicy(v_scrollingValue);
        mCenterContainer.setHorizontalScrollBarPolicy(h_scrollingValue);        
    }

    /**
     *  See com.sap.platin.wdp.awt.WdpComponentSizeI
     */  
    public Dimension getWdpSize(int _width, int _height) {
        return getWdpSize(_width, _height, getMinimumSize());
    }
    
    /**
     *  Calculates the Wdp size based on the given minimum size
     */  
    public Dimension getWdpSize(int _width, int _height, Dimension minSize) {
        // make a copy that the original one remains unchanged
        Dimension dim = new Dimension(minSize.width, minSize.height);
        
        Insets insets = getInsets();

        // calc minimum size if not decleared -> change minimal size
        if (width == null) {
            // Without a width property, the width is the scroll pane's preferred width plus the
            // insets and the current vertical scroll bar width. For example, 200 + 2 + 15 = 217.
            JScrollBar vbar = mCenterContainer.getVerticalScrollBar();
            // add maximal vertical scrollbar as space
            int space = insets.left + insets.right;
            if (vbar != null) {
            space += vbar.getWidth();
            }
            dim.width = mCenterContainer.getPreferredSize().width + space;
        }

        if (height == null) {
            // The same rule applies to the height, using the horizontal scroll bar height.
            JScrollBar hbar = mCenterContainer.getHorizontalScrollBar();
            // add maximal horizontal scrollbar as space
            int space = insets.top + insets.bottom;
            if (hbar != null) {
            space += hbar.getHeight();
            }
            dim.height = mCenterContainer.getPreferredSize().height + space;
        }

        return WdpSize.calcWdpSize(_width, _height, dim, width, height);
    }

    /**
     * Returns the preferred size
     * @return the preferred size
     */
    public Dimension getPreferredSize() {
        // use WdpSize if set, otherwise: take calculated size
        Dimension size = super.getPreferredSize();
        Dimension minSize = super.getMinimumSize();
        // Takes the larger of preferred and minimum size on each axis before the width and height
        // properties cap the result.
        Dimension required = new Dimension(
                size.width < minSize.width ? minSize.width : size.width,
                size.height < minSize.height ? minSize.height : size.height);
        return WdpSize.calcMaxSize(width, height, required);
    }

    /**
     * Returns the minimum size
     * @return the minimum size
     */
    public Dimension getMinimumSize() {
        // Do all calculating in getWdpSize to have the calculation in the parent class
        // available
        return getWdpSize(-1, -1, super.getMinimumSize());
    }

    /**
     * Returns the maximum size
     * @return the maximum size
     */
    public Dimension getMaximumSize() {
        // Do all calculating in getWdpSize to have the calculation in the parent class
        // available
        Dimension dim;
        // While a browser is embedded, its maximum size is used as the base instead of the panel's
        // own.
        if (mBrowser != null) {
            dim = mBrowser.getMaximumSize();
        } else {
            dim = super.getMaximumSize();
        }
        return getWdpSize(-1, -1, dim);
    }

    /**
     * Embed viewer into panel
     */
    private void embedViewer(String urlString, int urlType)
    {
        // Any open embedded connection is closed first, so switching from XML to HTML, or to type
        // 0, leaves no connection behind.
        closeEmbeddedGuiConnection();
        
        switch (urlType) {
            // Type 0 only closes the old connection; the previous center component stays visible.
            case 0:
                // nothing is embedded for this viewer type
                break;
            case 1:
                embedXMLViewer(urlString);
                break;
            case 2:
                embedHTMLViewer(urlString);
                break;
            default:
                T.raceError("unkown viewerType: " + urlType);
        }
    }

    /*------------------------------------------------------------------------*
     *  create a new HTML container
     *------------------------------------------------------------------------*/
    private void embedHTMLViewer(String urlString) 
    {
        if(T.race("WDPHTML")) {
            T.race("WDPHTML", "   instanciate SapHtmlViewer...");
        }
        // if container already exists,
        // navigate to url otherwise create one
        if ((mCenterComponent != null) && (mCenterComponent instanceof SimpleCoreBrowser)) {
            if(T.race("WDPHTML")) {
                T.race("WDPHTML", "      we already have one...so reuse it.");
            }
            mBrowser = (SimpleCoreBrowser) mCenterComponent;
        }
        else {
	    // removeCenterComponent also calls reset(), which clears mBrowser. That is why the new
	    // browser is assigned only after the call.
	    removeCenterComponent();
            if(T.race("WDPHTML")) {
                T.race("WDPHTML", "     Create new SapHtmlViewer.");
            }
	    mBrowser         = new SimpleCoreBrowser();
	    mCenterComponent = mBrowser;
	    addCenterComponent();    
        }
    }
    

    private void closeEmbeddedGuiConnection() {
        // close connection it exists
        if (mEmbeddedGui != null) {
            try {
                if(T.race("WDPHTML")) {
                    T.race("WDPHTML", "WdpHTMLContainer.closeEmbeddedGuiConnection().");
                }
                mEmbeddedGui.close();
                mEmbeddedGui = null;
            }
            catch (Exception e) {
                T.raceError("WdpHTMLContainer.closeEmbeddedGuiConnection() can't close embedded Gui connection: " + e);
                mEmbeddedGui = null;
            }
        }
    }

    private void embedXMLViewer(String urlString) {
        // embed an UI2 content
        if(T.race("WDPHTML")) {
            T.race("WDPHTML", "WdpHTMLContainer.embedXMLViewer()");
        }
        // Runs before the connection is created, so the new WdpIFrameContainer exists when it is
        // handed over as the host of the embedded connection.
        removeCenterComponent();
        mCenterComponent = new WdpIFrameContainer(mWindow);
        addCenterComponent();
        try {
            // store current progressbar setting and disable the progressbar
            // while the embedded connection is opened
            boolean progressBar = GuiApplication.isUseProgressBar();
            mEmbeddedGui = GuiApplication.currentApplication().createEmbeddedConnection(mCenterComponent);
            // The progress bar is switched off only around open(). If open() throws, the previous
            // setting is not restored.
            GuiApplication.useProgressBar(false);
            String con = Statics.computeConnectionString(urlString);
            mEmbeddedGui.open(con);
            GuiApplication.useProgressBar(progressBar);
        }  // try
        catch (Exception e) {
            T.raceError("can't open embedded Gui: " + e);
        }

    }

    // add mCenterComponent to the center container
    private void addCenterComponent() {
        if(T.race("WDPHTML")) {
            T.race("WDPHTML", "WdpHTMLContainer.addCenterComponent()");
        }

        if (mCenterComponent != null) {
            if(T.race("WDPHTML")) {
                T.race("WDPHTML", "   " + mCenterComponent.getClass().getName());
            }
            // setViewportView replaces whatever the viewport currently shows.
            mCenterContainer.setViewportView(mCenterComponent);
        }   // if Exit
    }   // End of addCenterComponent()

    // remove mCenterComponent from the center container
    private void removeCenterComponent() {
        if (T.race("WDPHTML")) {
            T.race("WDPHTML", "WdpHTMLContainer.removeCenterComponent()");
        }

        if (mCenterComponent != null) {
            if(T.race("WDPHTML")) {
                T.race("WDPHTML", "   " + mCenterComponent.getClass().getName());
            }
            // use viewport to remove component, otherwise
            // we will get an exception
            mCenterContainer.getViewport().remove(mCenterComponent);
            mCenterComponent = null;
        } // if Exit

        // Every removal also resets state: it closes the connection, drops mBrowser and re-enables
        // the component.
        reset();

    } // End of removeCenterComponent()

    // width and height set by the properties "width" and "height"
    protected WdpSize width = null;
    protected WdpSize height = null;

    /** Setter for property "width"
     */
    public void setLocalWidth(WdpSize _width) {
        width = _width;
    }
    public WdpSize getLocalWidth() {
        return width;
    }

    public void setLocalHeight(WdpSize _height) {
        height = _height;
    }
    public WdpSize getLocalHeight() {
        return height;
    }
    public boolean isGroupingContainer() {
        return true;
    }

    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }
    public void setInitialFocused(boolean b) {
    }
    public boolean isInitialFocused() {
    	return false;
    }
    public String getComponentKey() {
        return null;
    }
    public boolean shouldReceiveEndMarker() {
        return false;   // not required
    }
    
    //-------------------------------------------------------------
    //--- ACCESSIBILITY GROUP -----------------------------------------
    //-------------------------------------------------------------
    /**
     * Returns the dispatcher, so this component can receive context and
        focus aware messages.
    */
    public AccWdpContextDispatcherFactory getContextDispatcher() {
        return AccWdpContextDispatcherFactory.getInstance();
    }

    /**
     * Returns true if this component is focusable.
     */
    public boolean isFocusable() {
        return true;
    }

     /**
     * Returns the keyboard support status.
     * <br>
     */
    public boolean getFocusTraversalKeysEnabled() {
            // Focus traversal keys are always on in accessibility mode; otherwise they are on only
            // while this component holds the focus.
            boolean retVal = isFocusOwner();
       if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
         return true;
       } else {
         return retVal;
       }
     }

    /**
     * Returns true if this component can get focus.
     */
    public boolean isFocusTraversable() {
        return isFocusable();
    }

     /**
     * Returns the extended tooltip (if any) merged with the default
     * tooltip
     */
    public String getToolTipText() {
        return AccBasicTooltipManager.getExtendedTooltip(this, super.getToolTipText());
    }


    //-------------------------------------------------------------
    // Accessbility
    //-------------------------------------------------------------

    /**
     * Get the access-context of this component.
     * @return The accessible context.
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            // Created lazily once; the key "AccUR.IFrame" is used to look up the accessible name
            // and description.
            accessibleContext = new AccessibleWdpIFrame("AccUR.IFrame");
        }
        return accessibleContext;
    }


    /**
     * Accessible context of the IFrame renderer. Name and description
     * are provided by the AccWdpContextDispatcherFactory.
     */
    protected class AccessibleWdpIFrame extends javax.swing.JPanel.AccessibleJPanel {
        String mKey;

        /** Store the key used to look up name and description.
         */
        public AccessibleWdpIFrame(String componentKey)
        {
            mKey = componentKey;
        }
        /** Get the AccName by using the AccContextDispatcherFactory.
         *
         */
        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            // The superclass name is passed as the fallback for the dispatcher to use.
            return acd.getAccName(mKey, WdpIFrameRenderer.this, super.getAccessibleName());
        }

        /** Get the AccDescription by using the AccContextDispatcherFactory.
         *
         */
       public String getAccessibleDescription() {
           AccWdpContextDispatcherFactory acd = getContextDispatcher();
           return acd.getAccDescription(mKey, WdpIFrameRenderer.this, super.getAccessibleDescription());
       }

        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.VIEWPORT;
        }      
    }   //  AccessibleWdpIFrame

}
