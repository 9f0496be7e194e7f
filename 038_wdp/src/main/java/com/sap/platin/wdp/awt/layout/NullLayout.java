package com.sap.platin.wdp.awt.layout;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.awt.WdpComponentSizeI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * NullLayout is WDP's replacement for the "null" layout of a Container.
 * It only lays out a container holding exactly one component, which is
 * treated as an expandable component that fills up the space inside the
 * container's insets.
 */
public class NullLayout implements LayoutManager2 {
    
    /**
     * Cached sizes are null when stale; invalidateLayout clears them together with the dirty flag.
     */
    private Dimension mPrefSize;    // Preferred layout size
    private Dimension mMinSize;     // Minimum layout size
    private boolean mIsDirty;       // Whether the layout has to be redone
    
    /*****************************************************************************/
    /*                             LayoutManager methods                         */
    /*****************************************************************************/
    
    
    /**
     * Construct a NullLayout object
     */
    public NullLayout() {
        mIsDirty = true;
    }
    
    /** 
     * Adds the specified component with the specified name to the layout. <br>
     * This method is implemented, but is meaningless.
     * @param name the component name
     * @param comp the component to be added
     */
    public void addLayoutComponent(String name, Component comp) {
    }
    
    /** Removes the specified component from the layout.<br>
     * This method is implemented, but is meaningless.
     *
     * @param comp the component to remove
     */
    public void removeLayoutComponent(Component comp) {}
    
    /** 
     * Returns the preferred dimensions for this layout: the preferred size
     * of the only component plus the parent's insets. The result is cached
     * until the layout is invalidated.
     */
    public Dimension preferredLayoutSize(Container parent) {
        if (T.race("PREFERRED")) T.race("PREFERRED", "   NULL LAYOUT enter preferredLayoutSize");
        // Sizes are computed under the AWT tree lock so the child list cannot change during the
        // calculation.
        synchronized(parent.getTreeLock()) {
            // The cached Dimension object is returned itself, so a caller that modifies it alters
            // the cache until the next invalidation.
            if( mPrefSize == null) {
                Dimension dim = new Dimension();
                Insets insets           = parent.getInsets();
                int numOfComponents     = parent.getComponentCount();
                Component c;
                
                // With zero or several children the result stays 0x0 and the insets are not added.
                if( numOfComponents == 1) {
                    c = parent.getComponent( 0);
                    if( WdpUtilities.isComponentTakesSpace( c)) {
                        // The child's own Dimension is then increased by the insets below, so this
                        // relies on getPreferredSize returning a fresh object; a child that hides
                        // space still reports the insets only.
                        dim = c.getPreferredSize();
                    }
                    dim.width += (insets.left + insets.right);
                    dim.height += (insets.top + insets.bottom);
                }
                
                if (T.race("PREFERRED")) T.race("PREFERRED", "   NULL LAYOUT preferredLayoutSize:" + dim);
                mPrefSize = dim;
            }
            return mPrefSize;
        }
    }
    
    /**
     * Returns the minimum dimensions for this layout: the minimum size
     * of the only component plus the parent's insets. The result is cached
     * until the layout is invalidated.
     */
    public Dimension minimumLayoutSize(Container parent) {
        synchronized(parent.getTreeLock()) {
            // Same rules as preferredLayoutSize: one child only, insets added, result cached until
            // invalidated.
            if (mMinSize == null) {
                Dimension dim = new Dimension();
                Insets insets           = parent.getInsets();
                int numOfComponents     = parent.getComponentCount();
                Component c;
                
                if( numOfComponents == 1) {
                    c = parent.getComponent( 0);
                    if( WdpUtilities.isComponentTakesSpace( c)) {
                        dim = c.getMinimumSize();
                    }
                    dim.width += (insets.left + insets.right);
                    dim.height += (insets.top + insets.bottom);
                }
                mMinSize = dim;
            }
            return mMinSize;
        }
    }
    
    
    
    
    /**
     * Lays out the container. This method will actually reshape the 
     * component in the target so that it fills the space inside the insets.
     * @param parent the specified component being laid out.
     */
    public void layoutContainer(Container parent) {
        synchronized( parent.getTreeLock())
        {
            // Components are reshaped only once per invalidation; when the parent resizes, the
            // layout is not redone unless invalidateLayout is called first.
            if(mIsDirty)
            {
                Component c             = null;
                int        x            = 0;
                int        y            = 0;
                int        width        = 0;
                int        height        = 0;
                Insets     insets       = parent.getInsets();
                Dimension  parentDim    = parent.getSize();
                int        numOfComponents = parent.getComponentCount();
                
                if( numOfComponents == 1) {
                    c = parent.getComponent( 0);
                
                    if( WdpUtilities.isComponentTakesSpace( c)) {
                        x = insets.left;
                        y = insets.top;
                        // Clamped at 0, so insets larger than the parent never produce a negative
                        // size; for example a parent 10 wide with insets 6 and 6 gives width 0.
                        width = Math.max( parentDim.width - insets.left - insets.right, 0);
                        height = Math.max( parentDim.height - insets.top - insets.bottom, 0);

                        // A WdpComponentSizeI child may return a size other than the available
                        // area, and that size is used without further clamping.
                        if( c instanceof WdpComponentSizeI)
                        {
                            WdpComponentSizeI theView = (WdpComponentSizeI)c;
                            Dimension theSize = theView.getWdpSize( width, height);
                            width = theSize.width;
                            height = theSize.height;
                        }

                        c.setBounds( x, y, width, height);
                    }
                }
            }
            // Cleared even when nothing was laid out, so adding the only child later needs an
            // invalidation before it gets bounds.
            mIsDirty = false;
        }
        
    }
    
    /*****************************************************************************/
    /*                              LayoutManager2 methods                       */
    /*****************************************************************************/
    
    /** 
     * Adds the specified component to the layout, using the specified <code>constraints</code>
     * object. This method is implemented, but is meaningless for 
     * NullLayout.
     * 
     * @param comp the component to be added
     * @param constraints  where/how the component is added to the layout.
     */
    public void addLayoutComponent(Component comp, Object constraints) {}
    
    /**
     * Returns the aligmnmentX of container => returns allways 0
     * @param target the container in which to do the layout.
     */
    public float getLayoutAlignmentX(Container target) {
        return 0;
    }
    
    /**
     * Returns the aligmnmentY of container => returns allways 0
     * @param target the container in which to do the layout.
     */
    public float getLayoutAlignmentY(Container target) {
        return 0;
    }
    
    /**
     * Invalidates the layout, indicating that it might need to
     * do reevaluate something.
     * @param parent the container in which to do the layout.
     */
    public void invalidateLayout(Container parent) {
        synchronized (parent.getTreeLock())
        {
            mPrefSize = null;
            mMinSize = null;
            mIsDirty = true;
        }
    }
    
    /**
     * Returns the maximum dimensions allways Integer.MAX_VALUE for this layout
     *
     */
    public Dimension maximumLayoutSize(Container parent) {
        // No upper bound, so the container can grow without limit.
        return new Dimension( Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
    
    
    
}
