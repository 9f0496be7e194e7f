/*
 * Renders a road map as a panel whose children are a start point, the steps, and an end point, in
 * that order. The add methods create the two edge points on the first add and insert each step
 * just before the end point, so step i always sits at child i+1, which getStep and getStepCount
 * rely on. A FlowLayout subclass places the children left to right, then moves the edge points
 * vertically onto the shared line that setUpLineY derives from all steps; a step firing the line
 * property triggers that computation again. Selection is kept both as a step id and as a step
 * index. fireStateChangedEvent turns an action on a child into an event for the single registered
 * listener, carrying the step id and, for multi-element steps, the element key, while the
 * accessible context exposes only the steps as children.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.RoadMapEdgeDesign;
import com.sap.platin.wdp.control.Standard.MultipleRoadMapStep;
import com.sap.platin.wdp.control.Standard.RoadMapViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Set;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JPanel;

public class WdpRoadMapRenderer extends WdpPanel implements RoadMapViewI, WdpResetI, WdpComponentSizeI, PropertyChangeListener, WdpStateChangedSourceI, GroupContainerI, ContextMenuHandlerI {
    
    public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpRoadMapRenderer.java#1 $";
    
    /**
     * Returned by getUIClassID as the key the Swing look and feel uses to find this component's UI
     * delegate.
     */
    private static final String uiClassID = "WdpRoadMapUI";
    /**
     * Constraint string that add(Component, Object) treats as a request to insert a step.
     */
    private static final String kRoadMapStep = "RoadMapStep";
    /**
     * Property name for a step's line offset; propertyChange recomputes the shared line when it
     * arrives with a new value.
     */
    public static final String kRoadMapLineProp = "WdpRoadMapLineY";

    private boolean mSelected = false;
    /**
     * Both edge points stay null until the first add and become null again after reset.
     */
    private WdpRoadMapPoint startPoint = null;
    private WdpRoadMapPoint endPoint = null;
    /**
     * Buffered designs used while the edge points do not exist; initStartEndPoind applies them
     * when it creates the points.
     */
    private RoadMapEdgeDesign mStartDesign = RoadMapEdgeDesign.STANDARD;
    private RoadMapEdgeDesign mEndDesign = RoadMapEdgeDesign.STANDARD;
    /**
     * Index among the steps, not among all children; -1 means no step is selected.
     */
    private int mSelectedStep = -1;
    /**
     * Last id passed to setSelectedStep(String), kept so that a step with this id that is added
     * later gets selected by add(Component).
     */
    private String mSelectedStepId = null;
    /**
     * Set by setSelectedStep(String): the selected element of the matching step, 0 when a matching
     * step has no selected element, and -1 when no step matches.
     */
    private int mSelectedStepElementIdx = 0;
    /**
     * Largest line offset and largest height over all steps; both stay -1 until setUpLineY runs
     * with at least one step.
     */
    private int mLineY = -1;
    private int mMaxHeight = -1;
    /**
     * Holds a single listener; addStateChangedListener replaces it rather than adding a second
     * one.
     */
    private WdpStateChangedListener mListener;
    private boolean mInitialFocused;

    public WdpRoadMapRenderer() {
        // Installs the road map layout before any child is added.
        this.createDefaultRenderer();
        // Not opaque, so the parent's background shows behind the gaps between steps.
        setOpaque(false);
    }

    public String getUIClassID() {
        return uiClassID;
    }
    
    /**
     * Reports a context-menu request as a state-changed event with action code -1000 and the x and
     * y position as two Integer parameters. Unlike fireStateChangedEvent, it does not check
     * whether the panel is enabled.
     */
    public void handleContextMenu(int x, int y) {
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
        ev.addParameter(new Integer(x));
        ev.addParameter(new Integer(y));
        fireWdpStateChanged(ev);        
    }

    public void createDefaultRenderer() {

        // Creates the  layout
        RoadMapLayout layout = new RoadMapLayout();
        // Zero gaps, so the points and steps sit directly next to each other and the connecting
        // line stays continuous.
        layout.setVgap(0);
        layout.setHgap(0);
        this.setLayout(layout);
        this.setName("RoadMapPanel");
    }

    /**
     * Only acts on an empty panel. It uses super.add to bypass this class's add overrides, which
     * would call back into this method and insert before an end point that does not exist yet. The
     * start point becomes child 0 and the end point child 1.
     */
    private void initStartEndPoind() {
        if (this.getComponentCount() == 0) {
            if (T.race("ROADMAP")) 
                T.race("ROADMAP", "WdpRoadMapRenderer.initStartEndPoind()");
            startPoint = new WdpRoadMapPoint("RoadMapStartPoint");
            startPoint.setPointDesign(mStartDesign);
            super.add(startPoint);
            endPoint = new WdpRoadMapPoint("RoadMapEndPoint");
            endPoint.setPointDesign(mEndDesign);
            super.add(endPoint);
        }
    }

    public void setUpLineY() {
        if (getStepCount() > 0) {
            mLineY = 0;
            mMaxHeight = 0;
            for (int i = 0; i < getStepCount(); i++) {
                WdpRoadMapStepRenderer step = getStep(i);
                mLineY = Math.max(mLineY, step.getLineY());
                mMaxHeight = Math.max(mMaxHeight, step.getStepHeight());
            }
            // Make sure, that line is drawn when Step Text size is smaller than line
            if (mLineY < 0) {
                mLineY = 0;
            }
            if (T.race("ROADMAP2")) 
                T.race("ROADMAP2", "WdpRoadMapRenderer.setUpLineY( " + mLineY + ", " + mMaxHeight + " )" );            
            // The second pass is needed because the maxima are known only after every step has
            // been read.
            for (int i = 0; i < getStepCount(); i++) {
                WdpRoadMapStepRenderer step = getStep(i);
                step.setLineY(mLineY, mMaxHeight);
            }
        }
        this.repaint();
    }

    /**
     * A step constraint inserts the component at getComponentCount() - 1, which is just before the
     * end point and after earlier steps.
     */
    public void add(Component comp, Object constraints) {
        if (constraints != null && constraints instanceof String) {
            String cons = (String) constraints;
            if (cons.equals(kRoadMapStep)) {
                if (T.race("ROADMAP")) 
                    T.race("ROADMAP", "WdpRoadMap.add(Component comp, Object constraints) a step");
                initStartEndPoind();
                // The step goes right before the end point, after any earlier steps.
                super.add(comp, this.getComponentCount() - 1);
                return;
            } else
                T.race("ROADMAP", "WdpRoadMap.add() unknown constraints: " + cons );
        }
        if (T.race("ROADMAP")) 
            T.race("ROADMAP", "WdpRoadMap.add() a child: " + comp + " constraints: " + constraints);
        // Non-step children go to the superclass with their constraints as given, so this path
        // does not move them in front of the end point.
        initStartEndPoind();
        super.add(comp, constraints);
    }

    /**
     * Uses the index as given after making sure the edge points exist; the callers in this class
     * pass getComponentCount() - 1 to keep the end point last.
     */
    public Component add(Component comp, int index) {
        initStartEndPoind();
        if (T.race("ROADMAP")) 
            T.race("ROADMAP", "WdpRoadMapRenderer.add(Component comp, index: " + index +" ) " + comp.getClass().getName());            
        super.add(comp, index);
        return comp;
    }

    public void add(Component comp, Object constraints, int index) {
        initStartEndPoind();
        if (T.race("ROADMAP")) 
            T.race("ROADMAP", "WdpRoadMapRenderer.add(Component comp, Object constraints, int index) " + comp.getClass().getName());
        super.add(comp, constraints, index);
    }

    /**
     * Main entry for steps. It registers this panel for the child's line-property changes, inserts
     * the child before the end point, and calls postSetup on step renderers. A multiple step whose
     * data node has three elements gets two more steps, for elements 1 and 2, inserted right after
     * it. Finally it applies a pending selection id.
     */
    public Component add(Component comp) {
        initStartEndPoind();
        comp.addPropertyChangeListener(this);
        if (T.race("ROADMAP")) 
            T.race("ROADMAP", "WdpRoadMapRenderer.add(Component comp) " + comp.getClass().getName());
        // add before endPoint
        Component c = add(comp, this.getComponentCount()-1);
        if (c instanceof WdpRoadMapStepRenderer) {
            WdpRoadMapStepRenderer step = (WdpRoadMapStepRenderer)c;
            step.postSetup();            
            if (c instanceof WdpMultipleRoadMapStep) {
                WdpMultipleRoadMapStep multiStep = 
                    (WdpMultipleRoadMapStep)c;
                MultipleRoadMapStep hostStep = 
                    (MultipleRoadMapStep)multiStep.getHost();                
                WdpDmgrNodeI dmNode = multiStep.getDataNode();
                // Starts at 1 because the component passed in already represents element 0.
                for (int i = 1; i < dmNode.numOfElements(); i++) {
                    WdpMultipleRoadMapStep newStep = 
                        new WdpMultipleRoadMapStep(hostStep, i);
                    // Each generated step also needs the listener, so its line changes reach
                    // setUpLineY.
                    newStep.addPropertyChangeListener(this);
                    // Each new step goes before the end point, so the generated steps keep element
                    // order.
                    add(newStep, this.getComponentCount() - 1);
                    newStep.postSetup();
                }
            }
            // A selection id set before this step existed is applied now that a step with that id
            // is present.
            if (mSelectedStepId != null && !mSelectedStepId.equals("") && mSelectedStepId.equals(step.getStepId()))
                setSelectedStep(mSelectedStepId);   
        }
        return c;
    }

    /**
     * Drops the edge points so the next add creates fresh ones with the buffered designs. Those
     * buffers change only through setStartPointDesign and setEndPointDesign while the points are
     * absent.
     */
    public void reset() {
        startPoint = null;
        endPoint = null;
        this.removeAll();
    }

    public void reset(WdpComponent component) {
        reset();
    }

    /**
     * For debugging purpose
     *
     * @return The calculated preferred size
     */
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        if (T.race("PREF")) T.race("PREF", "WdpRoadMapRenderer.getPreferredSize(" + this.getName() + "): " + dim);
        return dim;
    }

    /**
     * The preferred size is used a minimum size
     * @return The calculated preferred size
     */
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /**
     * The preferred size is used a maxmum size
     * @return The calculated preferred size
     */
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    /**
     * Stored flag only; step selection is handled separately through setSelectedStep.
     */
    public void setSelectedState(boolean selected) {
        mSelected = selected;
    }

    public boolean getSelected() {
        return mSelected;
    }

    public RoadMapEdgeDesign getStartPointDesign() {
        // Before the first add the start point does not exist yet, so the buffered design is
        // returned.
        if (startPoint == null)
            return mStartDesign;
        return startPoint.getPointDesign();
    }

    /**
     * Applies the design directly when the point exists, and otherwise buffers it for
     * initStartEndPoind.
     */
    public void setStartPointDesign(RoadMapEdgeDesign pointDesign) {
        if (startPoint != null)
            startPoint.setPointDesign(pointDesign);
        else 
            mStartDesign = pointDesign;
    }

    public RoadMapEdgeDesign getEndPointDesign() {
        // Before the first add the end point does not exist yet, so the buffered design is
        // returned.
        if (endPoint == null)
            return mEndDesign;
        return endPoint.getPointDesign();
    }

    public void setEndPointDesign(RoadMapEdgeDesign pointDesign) {
        if (endPoint != null) 
            endPoint.setPointDesign(pointDesign);
        else
            mEndDesign = pointDesign;
    }
    
    /**
     * Looks for the first step with this id that has a selected element; if one exists, that step
     * wins. For example, with ids A, B, B where the second B has element 2 selected, step 2 is
     * chosen. If neither B has a selected element, the first B (step 1) is chosen with element 0.
     * A null id or one that matches no step clears the selection.
     */
    public void setSelectedStep(String id) {
        int idIdx = -1;
        mSelectedStepId = id;
        mSelectedStepElementIdx = -1;
        for (int i = 0; i < getStepCount(); i++) {
            WdpRoadMapStepRenderer step = getStep(i);
            if (step.getStepId().equals(id)) {
                if (idIdx < 0) idIdx = i;
                int elIdx = step.getSelectedElement(); 
                if (elIdx >= 0) {
                    // always get last selected element, but set it
                    // only when exact the same id is found
                    mSelectedStepElementIdx = elIdx;
                    setSelectedStep(i);
                    return;
                }
            }
        }
        // no element selected
        if (mSelectedStepId != null && !mSelectedStepId.equals("") && mSelectedStepElementIdx == -1
                && idIdx != -1) {
            // for non multiple select the first one 
            mSelectedStepElementIdx = 0;
            setSelectedStep(idIdx);
            return;
        }
        setSelectedStep(-1);
    }
    
    /**
     * Deselects the previously stored step before selecting the new one. Indexes that getStep
     * rejects yield null and are skipped, but the index is still stored.
     */
    private void setSelectedStep(int index) {
        int oldStep = mSelectedStep;
        mSelectedStep = index;
        if (oldStep >= 0) {
            WdpRoadMapStepRenderer step = getStep(oldStep);
            if (step != null)
                step.setSelectedStep(false);
        }   
        if (index >= 0) {
            WdpRoadMapStepRenderer step = getStep(index);
            if (step != null)
                step.setSelectedStep(true);
        }
    }

    /**
     * When the stored index is out of range, falls back to the first step that reports itself
     * selected. If no step does, the out-of-range stored value is returned unchanged.
     */
    public int getSelectedStep() {
        if (mSelectedStep < 0 || mSelectedStep >= this.getStepCount()) {
            // Check selection
            for (int i = 0; i < this.getStepCount(); i++) {
                if (getStep(i).isSelected())
                    return i;
            }
        }
        return mSelectedStep;
    }

    /**
     * Each step takes its host's enabled flag rather than the value passed in, so the panel's own
     * state is not copied onto the steps.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Set enable state for all steps too
        for (int i = 0; i < this.getStepCount(); i++) {
            WdpRoadMapStepRenderer step = this.getStep(i);
            step.setEnabled(step.getHost().isWdpEnabled());
        }
    }
            
    public String getToolTipText() {
        // Check for Screenreader
        return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText());
    }


    public void setWdpAccessibleName(String text) {
        this.getAccessibleContext().setAccessibleName(text);
    }

    /**
     * Adds 1 to skip the start point and rejects the start and end points. With 3 steps there are
     * 5 children: step 0 is child 1, step 2 is child 3, and steps -1 and 3 return null. The cast
     * assumes every child between the points is a step renderer.
     */
    public WdpRoadMapStepRenderer getStep(int index) {
        // Check if index can be in the range:
        // First and last children are the start and end point
        if (++index < 1 || index > this.getComponentCount() - 2)
            return null;
        return (WdpRoadMapStepRenderer)this.getComponent(index);
    }

    /**
     * On an empty panel this is -2, which the loops here treat as no steps because their
     * conditions fail at once.
     */
    public int getStepCount() {
        // Number steps found in children lists, reduced by start and end step
        return this.getComponentCount() - 2;
    }
    
    /**
     * Walks the steps until getStep returns null past the last one, returning -1 if the component
     * was not found.
     */
    public int getStepIndex(Component c) {
        int index = 0;
        Component step;
        do {
            step = getStep(index);
            if (c == step)
                return index;
            ++index;
        } while (step != null);
        return -1;
    }
    
    /**
     * Skips disabled steps from the front and returns false when every step is disabled.
     */
    public boolean isFirstEnabledStep(WdpRoadMapStepRenderer step) {
        int i = 0;
        while (i < this.getStepCount() && !this.getStep(i).isEnabled())
            ++i;
        if (i < getStepCount())
            return getStep(i).equals(step);
        return false;
    }
     
    /**
     * Mirror of isFirstEnabledStep, scanning from the last step backwards.
     */
    public boolean isLastEnabledStep(WdpRoadMapStepRenderer step) {
        int i = this.getStepCount() - 1;
        while (i >= 0 && !this.getStep(i).isEnabled())
            --i;
        if (i >= 0)
            return getStep(i).equals(step);
        return false;
    }

    /**
     * Returns the preferred size; the width and height arguments do not change the result.
     */
    public Dimension getWdpSize(int width, int height) {
        Dimension theSize = getPreferredSize();
        if (theSize.width > width) {
        }
        return theSize;
    }
    
    /**
     * Only the line property is handled. A value equal to the current shared line does not start
     * another pass over all steps.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals(kRoadMapLineProp)) {
            int newVal = ((Integer)evt.getNewValue()).intValue();
            if (mLineY != newVal)
                this.setUpLineY();
        }
    }
    
    public void addStateChangedListener(WdpStateChangedListener l) {
        mListener = l;
    }

    /**
     * Clears the listener only when it is the registered one; other listeners are ignored.
     */
    public void removeStateChangedListener(WdpStateChangedListener l) {
        if (mListener != null && mListener.equals(l))
            mListener = null;
    }

    protected void fireWdpStateChanged(WdpStateChangedEvent ev) {
        if (mListener != null && ev != null)
            mListener.wdpStateChanged(ev, null);        
    }
    
    /**
     * Does nothing while disabled. The first parameter is Boolean false for either edge point and
     * the step id for anything else; the cast assumes that every other child is a step renderer.
     */
    public void fireStateChangedEvent(int action, Component comp) {
        if (!isEnabled()) return;
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this, action);
        if (comp.equals(startPoint))
            ev.addParameter(new Boolean(false));
        else if (comp.equals(endPoint))
            ev.addParameter(new Boolean(false));
        else
            ev.addParameter(((WdpRoadMapStepRenderer)comp).getStepId());
        // Multiple render step available
        if (comp instanceof WdpMultipleRoadMapStep) {
            WdpMultipleRoadMapStep step = 
                (WdpMultipleRoadMapStep)comp;
            int idx = step.getMultipleElementIndex();
            // The data source turns the step's element index into an element key, which is sent as
            // the second parameter.
            String id = step.getDataSourceKey().dumpElementKey(idx);
            ev.addParameter(id);
        }
        if (mListener != null && ev != null)
            mListener.wdpStateChanged(ev, null);        
    }

    public Set<AWTKeyStroke> getFocusTraversalKeys(int id) {
        return GuiTraversalKeys.getModifiedTraversalSet(this,
            super.getFocusTraversalKeys(id), id, 1, false);
    }

    public boolean isFocusable() {
        return true;
    }

    @Override
    public boolean getFocusTraversalKeysEnabled() {
        return this.isFocusable();
    }

    /**
     * FlowLayout places all children in one row; afterwards the edge points are moved vertically
     * onto the shared line.
     */
    class RoadMapLayout extends FlowLayout {
        public void layoutContainer(Container container) {
            // Holds the AWT tree lock, as layout code does, so children cannot change between the
            // flow pass and the point moves.
            synchronized (container.getTreeLock()) {
                super.layoutContainer(container);
                movePoint(container, startPoint);
                movePoint(container, endPoint);
            }
        }

        private void movePoint(Container container, WdpRoadMapPoint point) {
            Insets ins = container.getInsets();
            if (point != null) {
                Rectangle rect = point.getBounds();
                // Put the EdgePoints to the same height and centered
                int y = (mMaxHeight - rect.height) / 2;
                rect.y = y + mLineY + ins.top - 1;
                point.setBounds(rect);                
            }
        }
    }
    
    /** WDP specific section **/

    public boolean isGroupingContainer(){
       return true;
    }

    public boolean shouldMindComponentsOnSameLevel(){
       return false;
    }
   
    /**setInitialFocused
     * @param b true if this gets initial focus
     */
    public void setInitialFocused(boolean b) {
      mInitialFocused = b;
    }

    /**isInitialFocused
     * @return true if this gets initial focus
     */
    public boolean isInitialFocused() {
      return mInitialFocused;
    }

    /**
     * @return This key to resolve strings in resource bundle
     */
    public String getComponentKey() {
        // Key passed to the context dispatcher when it looks up the accessible name and
        // description.
        return "AccUR.Roadmap";
    }
    
   /**
    * @see GroupContainerI#shouldReceiveEndMarker()
    */
    public boolean shouldReceiveEndMarker() {
        // don't need to be released
        return false;
    }
    
    /**
    * @return The singleton ContextDispatcher
    */
    public AccWdpContextDispatcherFactory getContextDispatcher() {
        return AccWdpContextDispatcherFactory.getInstance();
    }

    /**
     * Overrides <code>getAccessibleContext</code> to return the
     * <code>AccessibleContext</code> associated with the
     * <code>WdpRoadMapRenderer</code>.
     *
     * @return an <code>AccessibleContext</code> that serves as the
     *         <code>AccessibleContext</code> of this
     *         <code>WdpRoadMapRenderer</code>.
     */
    public AccessibleContext getAccessibleContext() {
        // Created once on first request and reused afterwards.
        if (accessibleContext == null) {
            accessibleContext = new AccessibleWdpRoadMap(getComponentKey());
        }
        return accessibleContext;
    }

    /**
    * This class implements accessibility support for the
    * <code>WdpRoadMapRenderer</code> class.  It provides an implementation of the
    * Java Accessibility API appropriate to component ui's.
    */
    protected class AccessibleWdpRoadMap extends JPanel.AccessibleJPanel {
        
        String mKey;
        
        public AccessibleWdpRoadMap(String componentKey) {
            super();
            mKey = componentKey;
        }
        
        /**
         * Joins the name and the tooltip as "name - tooltip", or uses the tooltip alone when there
         * is no name, then lets the dispatcher build the final text. WdpRoadMapRenderer.super
         * reads the plain tooltip without the accessibility extension added by getToolTipText.
         */
        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            String name = super.getAccessibleName();
            String tooltip = WdpRoadMapRenderer.super.getToolTipText();
            if (name == null || name.length() <= 0) {
                name = tooltip;
            } else {
                if (tooltip != null && tooltip.length() > 0) {
                    name = name + " - " + tooltip;
                }
            }
            return acd.getAccName(mKey, WdpRoadMapRenderer.this, name);
        }
        
        public String getAccessibleDescription() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            return acd.getAccDescription(mKey, WdpRoadMapRenderer.this, super.getAccessibleDescription());
        }
        
        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.UNKNOWN;
        }
        
        /**
         * Counts steps only, so the edge points are never exposed to assistive technology.
         */
        public int getAccessibleChildrenCount() {
            return WdpRoadMapRenderer.this.getStepCount();
        }
        
        /**
         * Out-of-range indexes yield null through getStep.
         */
        public Accessible getAccessibleChild(int i) {
            return WdpRoadMapRenderer.this.getStep(i);
        }
    } 
}
