/*
 * Lays out a titled group box with a title label on top and, below it, a bordered GroupPanel that
 * holds a scroll pane whose view is a null-layout content panel. Components passed to add go into
 * that content panel, while the title and group panel are placed through the superclass add, and
 * doLayout sizes the three layers from the session's dynpro line height. setTitleText and
 * setFrameVisible both run updateStyles, which adds or removes the title, recomputes mPrettyDelta
 * and picks the group panel's flavour. Personas styles are filtered before they reach the title
 * label, and mouse listeners, tooltips and background image flags are passed on to the inner
 * parts.
 */
package com.sap.platin.r3.control.sapawt;

import com.sap.plaf.common.UIUtils;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.FontType;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.personas.PersonasStyleI;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

/**
 * <p>This is a component on which you can have other components.</p>
 */
public class SAPGroupContainer extends SAPHierarchyPanel implements PropertyChangeListener, GroupContainerI
{

    JScrollPane mScrollPane;
    JPanel mContentPanel;
    /**
     * Bordered panel below the title; updateStyles switches its "flavour" client property.
     */
    GroupPanel mGroupPanel = new GroupPanel();
    GroupLabel mTitle = new GroupLabel();
    /**
     * Pixels taken off the dynpro line height to get the title height; 0 when the frame is hidden
     * or Personas styles are present.
     */
    int mPrettyDelta;
    /**
     * Starts false, so until setFrameVisible(true) is called, setTitleText removes the title from
     * this panel.
     */
    boolean mFrameVisible;

    /** Indicates whether this component is focused initially. */
    private boolean mIsInitiallyFocused = false;

    
    public SAPGroupContainer()
    {
        mTitle.putClientProperty("flavour", "GroupBoxLabel");
        mTitle.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);
        mTitle.putClientProperty("command", "ContextMenu");
        // super.add skips this class's add override, which would put the title into the content
        // panel; SAPHierarchyPanel.add instead inserts it ahead of any AWTGroupBox or
        // PersonasPicturePanel children.
        super.add(mTitle);
        // Listens to its own property changes so that propertyChange below can react to
        // "backgroundimage".
        addPropertyChangeListener(this);

        mContentPanel = new JPanel()
        {
            public Dimension getPreferredSize()
            {
                // The null layout gives no size, so the preferred size is the furthest child edge
                // measured from the origin; e.g. children at (0,0,100,20) and (10,30,50,40) give
                // 100 by 70, returned as 98 by 68. With no children it returns -2 by -2.
                int wges=0, hges=0;

                for(int i=0; i<mContentPanel.getComponentCount();i++)
                {
                    // collect the dimensions so we always get the size of the things added
                    Rectangle curr = mContentPanel.getComponent(i).getBounds();
                    wges = (curr.x+curr.width>wges?curr.x+curr.width:wges);
                    hges = (curr.y+curr.height>hges?curr.y+curr.height:hges);
                }
                return new Dimension(wges-2, hges-2);  // take border out
            }

            public void scrollRectToVisible(Rectangle aRect)
            {
                // Hands the request to the group panel, with the rectangle unchanged, instead of
                // using the default JComponent handling.
                mGroupPanel.scrollRectToVisible(aRect);
            }
        };
        // Null layout, so each child added through add must carry its own bounds, and
        // getPreferredSize then sums them up.
        mContentPanel.setLayout(null);
        mContentPanel.setOpaque(false);
        mGroupPanel.setLayout(null);
        mGroupPanel.putClientProperty("flavour", "GroupContainer2NoLabel");
        mGroupPanel.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);
        mGroupPanel.putClientProperty("borderColor", UIUtils.getColor(mGroupPanel, "Group.borderColor"));
        // getDelta returns 0 if the inherited mPersonasStyles is already set at this point;
        // otherwise it returns the look-and-feel offset.
        mPrettyDelta = getDelta();
        mScrollPane = new JScrollPane(mContentPanel)
        {
            protected void processEvent(AWTEvent e)
            {
                // forward mouse wheel events to the group panel when this
                // pane cannot scroll vertically by itself
                
                if (e instanceof MouseEvent
                &&  e.getID() == MouseEvent.MOUSE_WHEEL)
                {
                    // A hidden vertical bar means this pane has nothing to scroll by wheel, and a
                    // visible horizontal bar also sends the event on. In both cases
                    // super.processEvent still runs, so this pane handles the event too.
                    if (!getVerticalScrollBar().isVisible()
                    ||   getHorizontalScrollBar().isVisible())
                    {
                        mGroupPanel.dispatchEvent(e);
                    }
                }
                super.processEvent(e);
            }
        };
        // The non-opaque viewport and pane let the group panel's background and any Personas image
        // show through.
        mScrollPane.getViewport().setOpaque(false);
        mScrollPane.setOpaque(false);
        mGroupPanel.add(mScrollPane);
        mGroupPanel.setOpaque(false);
        super.add(mGroupPanel);
    }

    public JScrollPane getScrollPane()
    {
        return mScrollPane;
    }

    public synchronized void addMouseListener(MouseListener l)
    {
        // Listeners go onto the content panel and the title, not this panel, because those two
        // cover its visible area; removeMouseListener must mirror this exactly.
        mContentPanel.addMouseListener(l);
        mTitle.addMouseListener(l);
    }

    public synchronized void removeMouseListener(MouseListener l)
    {
        mContentPanel.removeMouseListener(l);
        mTitle.removeMouseListener(l);
    }

    /** 
     * Returns the link in the object hierarchy to the GuiVComponent.
     * 
     * @return the host component
     */
    public GuiVComponent getHostComponent()
    {
        GuiVComponent retVal = null;
        // The client property is expected to hold a WeakReference; the result is null if the
        // property is unset or the host has been collected.
        WeakReference<GuiVComponent> host = (WeakReference<GuiVComponent>)getClientProperty("guihostcomponent");
        if (host != null)
        {
            retVal = host.get();
        }
        return retVal;
    }

    public void doLayout()
    {
        super.doLayout(); // added from container

        String text = mTitle.getText();
        int titleHeight;
        Insets containerInsets = getInsets();
        // Falls back to the global metric when no host is attached.
        GuiMetricI metric = GuiMetric.getGlobalMetric();

        GuiVComponent host = getHostComponent();
        if (host != null)
        {
            metric = host.getSessionMetric();
        }
        
        int lineHeight = metric.getCellHeight(GuiMetric.DYNPRO);
        // Empty or null title text gives a zero-height title, so the group panel starts at the top
        // inset; e.g. a line height of 20 and a delta of 3 give a 17 pixel title.
        titleHeight = ((text == null) || "".equals(text)) ? 0 : (lineHeight-mPrettyDelta);
        mTitle.setBounds(containerInsets.left, containerInsets.top, getWidth() - containerInsets.right - containerInsets.left, titleHeight);
        // Reads mTitle.getHeight() right after setting it, so the group panel fills exactly the
        // height the title leaves.
        mGroupPanel.setBounds(containerInsets.left, titleHeight + containerInsets.top, getWidth() - containerInsets.right - containerInsets.left, getHeight() - mTitle.getHeight() - containerInsets.top - containerInsets.bottom);
        Insets insets = mGroupPanel.getInsets();
        // The scroll pane fills the group panel inside its border insets.
        mScrollPane.setBounds(insets.left, insets.top, mGroupPanel.getWidth() - insets.left - insets.right, mGroupPanel.getHeight() - insets.top - insets.bottom);
        
    }

    public Component add(Component comp)
    {
        // do not add to this container. add it to mContentPanel
        mContentPanel.add(comp);
        return comp;
    }

    public void setTitleText(String text)

    {
        mTitle.setText(text);
        // Runs updateStyles, so the flavour follows whether the new text is empty, and the title
        // is removed while the frame is hidden.
        updateStyles();
    }
    
    public String getTitleText()
    {
        return mTitle.getText();
    }

    public Map<Integer, Map<Integer, String>> getPersonasStyles()
    {
        return mPersonasStyles;
    }

    /**
     * Stores the styles and passes the text, color and font related ones on to the title label.
     * Header colors are mapped to the label's regular colors.
     */
    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles)
    {
        // Cleared first so a background flag from an earlier style map does not stay when the new
        // map has no BACKGROUND entry.
        mGroupPanel.putClientProperty("PersonasBackgroundSet", null);
        // mPrettyDelta is not recomputed here; getDelta sees the new styles only at the next
        // updateStyles.
        mPersonasStyles = personasStyles;
        Map<Integer, Map<Integer, String>> labelStyle = null;
        Map<Integer, Map<Integer, String>> styles = personasStyles;
        if (styles != null)
        {
            Iterator<Map.Entry<Integer, Map<Integer, String>>> stateIterator = styles.entrySet().iterator();
            while (stateIterator.hasNext())
            {
                Integer key = stateIterator.next().getKey();
                Map<Integer, String> currentState = null;
                Map<Integer, String> properties = styles.get(key);
                Iterator<Map.Entry<Integer, String>> propertyIterator = properties.entrySet().iterator();
                while (propertyIterator.hasNext())
                {
                    Integer propertyKey = propertyIterator.next().getKey();
                    // Only the text colors, background, header colors, font size and font ids from
                    // FAMILY through HEADERTEXTDECORATION reach the title; every other property is
                    // skipped.
                    if (propertyKey.intValue() != ColorType.TEXT_FOREGROUND.getID()
                            && propertyKey.intValue() != ColorType.TEXT_BACKGROUND.getID()
                            && propertyKey.intValue() != ColorType.BACKGROUND.getID()
                            && propertyKey.intValue() != FontType.SIZE.getID()
                            && propertyKey.intValue() != ColorType.BACKGROUND.getID()
                            && propertyKey.intValue() != ColorType.HEADERFOREGROUND.getID()
                            && propertyKey.intValue() != ColorType.HEADERBACKGROUND.getID()
                            && (propertyKey.intValue() < FontType.FAMILY.getID()
                                || propertyKey.intValue() > FontType.HEADERTEXTDECORATION.getID()))
                    {
                        continue;
                    }
                    if (currentState == null)
                    {
                        currentState = new HashMap<>();
                    }
                    String value = properties.get(propertyKey);
                    // The else branch below also stores HEADERBACKGROUND under its own key, while
                    // HEADERFOREGROUND is stored only as FOREGROUND and TEXT_FOREGROUND.
                    if (propertyKey.intValue() == ColorType.HEADERBACKGROUND.getID())
                    {
                        currentState.put(ColorType.BACKGROUND.getID(), value);
                    }
                    if (propertyKey.intValue() == ColorType.HEADERFOREGROUND.getID())
                    {
                        currentState.put(ColorType.FOREGROUND.getID(), value);
                        currentState.put(ColorType.TEXT_FOREGROUND.getID(), value);
                    }
                    else
                    {
                        currentState.put(propertyKey, value);
                    }
                    // Only a plain BACKGROUND entry marks the group panel; a header background
                    // does not.
                    if (propertyKey.intValue() == ColorType.BACKGROUND.getID())
                    {
                        mGroupPanel.putClientProperty("PersonasBackgroundSet", Boolean.TRUE);
                    }
                }
                // A state whose properties were all filtered out gets no entry, and labelStyle
                // stays null if no state kept anything.
                if (currentState != null)
                {
                    if (labelStyle == null)
                    {
                        labelStyle = new HashMap<>();
                    }
                    labelStyle.put(key, currentState);
                }
            }
            // Old and new values differ, so the event always fires: true to false when styles are
            // set, false to true when they are cleared.
            firePropertyChange("personas", true, false);
        }
        else
        {
            firePropertyChange("personas", false, true);
        }
        // The title always gets the filtered map or null, and it fires its own personas event.
        mTitle.setPersonasStyles(labelStyle);
    }

    /**
     * Title label that shows a tooltip only while needed: it watches its own "isTextCut" property
     * and registers with the shared ToolTipManager while the text is cut.
     */
    private class GroupLabel extends JLabel implements PersonasStyleI, PropertyChangeListener
    {
        public GroupLabel()
        {
            // register for the property change.
            this.addPropertyChangeListener(this);
        }

        /**
         * Our mLabelPersonasStyles field
         */
        private Map<Integer, Map<Integer, String>> mLabelPersonasStyles;

        public Map<Integer, Map<Integer, String>> getPersonasStyles()
        {
            return mLabelPersonasStyles;
        }

        public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles)
        {
            mLabelPersonasStyles = personasStyles;
            if (personasStyles != null)
            {
                firePropertyChange("personas", true, false);
            }
            else 
            {
                firePropertyChange("personas", false, true);
            }
        }      

        public String getToolTipText()
        {
            if (Boolean.TRUE.equals(getClientProperty("isTextCut")))
            {
                // When the text is cut, the full text is combined with any set tooltip so the
                // hidden part can still be read.
                return GuiUtilities.composeTooltipTextAndUiText(super.getToolTipText(), getText());
            }
            else
            {
                return super.getToolTipText();
            }
        }

        public void propertyChange(PropertyChangeEvent evt)
        {
            if ("isTextCut".equals(evt.getPropertyName()))
            {
                // Registers only on the switch from unset to TRUE.
                if (evt.getOldValue() == null && Boolean.TRUE.equals(evt.getNewValue()))
                {
                    ToolTipManager.sharedInstance().registerComponent(this); 
                }
                // Unregisters when the flag is cleared, unless an explicit tooltip still needs the
                // manager.
                if (Boolean.TRUE.equals(evt.getOldValue()) && evt.getNewValue() == null && super.getToolTipText() == null) 
                {
                    ToolTipManager.sharedInstance().unregisterComponent(this); 
                }
            }
        }
    }

    /**
     * JPanel on which border and scrollpane are painted  
     */    
    public class GroupPanel extends JPanel implements PersonasStyleI
    {
        /**
         * Our mGroupPersonasStyles field
         */
        private Map<Integer, Map<Integer, String>> mGroupPersonasStyles;

        public Map<Integer, Map<Integer, String>> getPersonasStyles()
        {
            return mGroupPersonasStyles;
        }

        public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles)
        {
            // Stores the map and fires "personas" with the same true/false pattern as the outer
            // setPersonasStyles.
            mGroupPersonasStyles = personasStyles;
            if (personasStyles != null)
            {
                firePropertyChange("personas", true, false);
            }
            else 
            {
                firePropertyChange("personas", false, true);
            }
        }      

    }

    private void updateStyles()
    {

        if(mFrameVisible) {
            // Adding a title that is already a child moves it rather than adding it twice, because
            // AWT removes a component from its old parent before adding it.
            super.add(mTitle);
            mPrettyDelta = getDelta();
            // The WithLabel flavour is used only when the title has text.
            if( (mTitle.getText() != null) && (!("".equals(mTitle.getText()))) )
                mGroupPanel.putClientProperty("flavour", "GroupContainer2WithLabel");
            else
                mGroupPanel.putClientProperty("flavour", "GroupContainer2NoLabel");
        } else {
            super.remove(mTitle);
            mPrettyDelta = 0;
            mGroupPanel.putClientProperty("flavour", null);
            // doLayout is called directly only in this branch, so the zero delta takes effect at
            // once.
            doLayout();
        }

    }

    private int getDelta()
    {
        // if we are in context of Personas then do not use the delta determined from the LAF
        if (mPersonasStyles != null)
        {
            return 0;
        }
        // UIManager.getInt gives 0 when the key is missing or is not an Integer, so 0 counts as
        // unset and 3 is used; a configured offset of 5 returns 5.
        return (UIManager.getInt("GroupContainer.offset") == 0)? 3 : UIManager.getInt("GroupContainer.offset");
    }

    public void setFrameVisible(boolean frameVisible)
    {
        mFrameVisible = frameVisible;
        updateStyles();
    }
    
    public void reset()
    {
        super.reset();
        // Setting isTextCut to null makes GroupLabel unregister its tooltip if the flag was TRUE
        // and no explicit tooltip is set.
        mTitle.putClientProperty("isTextCut", null);
    }
    
    /**
     * Marks the title, group panel and content panel when a background image is set or removed.
     */ 
    public void propertyChange(PropertyChangeEvent evt)
    {
        String propName = evt.getPropertyName();
        if ("backgroundimage".equals(propName))
        {
            // A null value removes the client property, so removing the image clears the flag on
            // all three parts.
            Boolean set = (evt.getNewValue() != null)?Boolean.TRUE:null;
            mTitle.putClientProperty("PersonasImageSet", set);
            mGroupPanel.putClientProperty("PersonasImageSet", set);
            mContentPanel.putClientProperty("PersonasImageSet", set);            
        }
    }
    
    /**
     * Overridden to set the tooltip of the mTitle
     */
    public void setToolTipText(String text)
    {
        // in GroupBox set the tooltip on each element
        if (text != null)
        {
            // Null text is ignored, so a tooltip cannot be cleared through this method, and this
            // panel itself never gets one; only the title and the content panel do.
            mTitle.setToolTipText(text);
            mContentPanel.setToolTipText(text);
        }
    }

    // ---------------------------------------------------------
    // ---------- Implementation of GroupContainerI ------------
    // ---------------------------------------------------------

    public boolean isGroupingContainer()
    {
        return true;
    }

    /**
     * @return false
     */
    public boolean shouldMindComponentsOnSameLevel()
    {
        return false;
    }

    /** 
     * @see GroupContainerI
     */
    public boolean isInitialFocused()
    {
        // Only stored here; setInitialFocused sets it.
        return mIsInitiallyFocused;
    }

    /**
     * @see GroupContainerI
     */
    public void setInitialFocused(boolean b)
    {
        mIsInitiallyFocused = b;
    }


    public String getComponentKey()
    {
        // Fixed accessibility key for this control.
        return "AccSAP.Groupbox";
    }

    /**
     * This container will receive an end marker.
     * @return true
     */
    public boolean shouldReceiveEndMarker()
    {
        return true;
    }
    
    public AccBasicAbstractContextDispatcherFactory getContextDispatcher() {
        // Returns the shared instance from AccSAPContextDispatcherFactory.
        return AccSAPContextDispatcherFactory.getInstance();
    }
   
}
