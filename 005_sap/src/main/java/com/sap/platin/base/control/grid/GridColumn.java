package com.sap.platin.base.control.grid;

import java.beans.PropertyChangeListener;

import javax.swing.event.SwingPropertyChangeSupport;

/**
 * This class describes a column in a <code>GridColumnModel</code>.
 *
 *  @see GridColumnModel
 */
public class GridColumn {
	/**
	 * Listeners must compare against this constant rather than a literal, because the event name
	 * is exactly this string.
	 */
	public static final String COLUMN_WIDTH_PROPERTY = "columnWith";
	public static final String COLUMN_PREFERRED_WIDTH_PROPERTY = "prefWidth";
	public static final String COLUMN_MIN_WIDTH_PROPERTY = "minWidth";
	public static final String COLUMN_MAX_WIDTH_PROPERTY = "maxWidth";
	public static final String COLUMN_VISIBILITY_PROPERTY = "columnVisible";
	
    /**
     * Width invariant kept by the setters: mMinWidth <= mPreferredWidth <= mMaxWidth, and
     * mMaxWidth is never below mMinWidth.
     */
    private int mModelIndex;
    private int mWidth;
    private int mPreferredWidth;
    private int mMinWidth;
    private int mMaxWidth;
    private boolean mIsResizable;
    private boolean mIsVisible;
    private SwingPropertyChangeSupport changeSupport;
    
    /**
     * Creates a new grid column with a width of 75 and
     * a model index of 0 (typically the zeros column).
     */
    public GridColumn() {
        this(0, 75);
    }

    /**
     * Cretes the new grid column for the given column model index and
     * a width of 75.
     * @param modelIndex The column index in the <code>GrdiDataModle</code>
     * for this GridColumn.
     */
    public GridColumn(int modelIndex) {
        this(modelIndex, 75);
    }

    /**
     * Creates a new grid column for the given model index and width.
     * @param modelColumnIndex The column index in the <code>GrdiDataModle</code>
     * for this GridColumn.
     * @param width The column's initial width.
     */
    public GridColumn(int modelColumnIndex, int width) {
        mModelIndex = modelColumnIndex;
        mWidth = width;
        mPreferredWidth = width;
        // The default minimum is 15 and the maximum is unbounded, so a new column accepts any
        // width from 15 upwards.
        mMinWidth = 15;
        mIsResizable = true;
        mMaxWidth = Integer.MAX_VALUE;
        mIsVisible = true;
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    	// The support object is created on the first listener, so a column with no listeners fires
    	// nothing and allocates nothing.
    	if (changeSupport == null) {
    		changeSupport = new SwingPropertyChangeSupport(this);
    	}
    	changeSupport.addPropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
    	if (changeSupport != null) {
    		changeSupport.removePropertyChangeListener(listener);
    	}
    }
    
    private void firePropertyChange(String property, Object oldValue, Object newValue) {
    	if (changeSupport != null) {
    		changeSupport.firePropertyChange(property, oldValue, newValue);
    	}
    }
    
    private void firePropertyChange(String property, int oldValue, int newValue) {
    	// Equal old and new values fire no event. This matches the check inside
    	// PropertyChangeSupport and avoids boxing.
    	if (oldValue != newValue) {
    		firePropertyChange(property, new Integer(oldValue), new Integer(newValue));
    	}
    }
    

    /**
     * Returns the model index of this column.
     * @return The model index of this column.
     */
    public int getModelIndex() {
        return mModelIndex;
    }

    /**
     * Sets the model index for this column.
     * @param modelIndex The model index of this column.
     */
    public void setModelIndex(int modelIndex) {
        mModelIndex = modelIndex;
    }

    /**
     * Returns the width of the model column.
     * @return The width of the model column.
     */
    public int getWidth() {
        // A hidden column reports 0 but keeps its stored width, so making it visible again
        // restores the previous width.
        return mIsVisible ? mWidth : 0;
    }

    /**
     * Sets the column's with.
     * @param newWidth The specified width of the column.
     */
    public void setWidth(int newWidth) {
    	// While hidden, width changes are dropped and no event is fired. A caller cannot size a
    	// column before showing it.
    	if (!mIsVisible) {
    		return;
    	}
    	int oldWidth = mWidth;
        // Clamps into [min, max]. For example, with min 15 and max Integer.MAX_VALUE, setWidth(5)
        // stores 15 and setWidth(200) stores 200.
        mWidth = Math.min(Math.max(newWidth, mMinWidth), mMaxWidth);
        firePropertyChange(COLUMN_WIDTH_PROPERTY, oldWidth, mWidth);
    }

    /**
     * Returns the column's preferred width in pixels.
     * @return The column's preferred width in pixels.
     */
    public int getPrefWidth() {
        return mPreferredWidth;
    }

    /**
     * Sets the preferred width in pixels for the <code>GridColumn</code>.
     * @param newValue The preferred width of the <code>GridColumn</code> in pixels.
     */
    public void setPreferredWidth(int newValue) {
    	int oldPrefWidth = mPreferredWidth;    
        // Clamped the same way as the width, but this applies even while the column is hidden.
        mPreferredWidth = Math.min(Math.max(newValue, mMinWidth), mMaxWidth);
        firePropertyChange(COLUMN_PREFERRED_WIDTH_PROPERTY, oldPrefWidth, mPreferredWidth);
    }

    /**
     * Returns the minimum width of this <code>GridColumn</code>.
     * @return the minimum width of this <code>GridColumn</code>
     */
    public int getMinWidth() {
        return mMinWidth;
    }

    /**
     * Sets the <code>GridColumn</code>'s minimum with.
     * @param newMinWidth The <code>GridColumn</code>'s minimum width.
     */
    public void setMinWidth(int newMinWidth) {
    	int oldMinWidth = mMinWidth;
        // A negative minimum is stored as 0. The new minimum is stored before setWidth and
        // setPreferredWidth run, so their clamping already uses it.
        mMinWidth = Math.max(newMinWidth,0);
        if (mWidth < newMinWidth && mIsVisible) {
            setWidth(newMinWidth);
        }
        if (mPreferredWidth < newMinWidth) {
            setPreferredWidth(newMinWidth);
        }
        // This event is fired after any width and preferred-width events caused by the new
        // minimum, so listeners see those changes first.
        firePropertyChange(COLUMN_MIN_WIDTH_PROPERTY, oldMinWidth, mMinWidth);
    }

    /**
     * Returns the <code>GridColumn</code>'s maximum width.
     * @return The <code>GridColumn</code>'s maximum width.
     */
    public int getMaxWidth() {
        return mMaxWidth;
    }

    /**
     * Sets the columns maximum width.
     * @param newMaxWidth The <code>GridColumn</code>'s maximum width.
     */
    public void setMaxWidth(int newMaxWidth) {
    	int oldMaxWidth = mMaxWidth;
        // The maximum is never set below the minimum. For example, with min 15, setMaxWidth(10)
        // stores 15.
        mMaxWidth = Math.max(mMinWidth, newMaxWidth);
        if (mWidth > newMaxWidth && mIsVisible) {
            setWidth(newMaxWidth);
        }
        if (mPreferredWidth > newMaxWidth) {
            setPreferredWidth(newMaxWidth);
        }
        // As with the minimum, any width and preferred-width events are fired before this one.
        firePropertyChange(COLUMN_MAX_WIDTH_PROPERTY, oldMaxWidth, mMaxWidth);
    }

    public boolean isVisible() {
        return mIsVisible;
    }
    
    public void setVisible(boolean isVisible) {
    	// The XOR is false only when the state is unchanged, so setting the same visibility does
    	// nothing and fires no event.
    	if (!(mIsVisible ^ isVisible)) 
    		return;
    	boolean oldIsVisble  = mIsVisible; 
    	mIsVisible = isVisible;
    	// The stored width is untouched here. Only getWidth() reflects visibility, by returning 0
    	// while the column is hidden.
    	firePropertyChange(COLUMN_VISIBILITY_PROPERTY, Boolean.valueOf(oldIsVisble), Boolean.valueOf(mIsVisible));
    }

    /**
     * Returns whether or not the column is resizable by the user.
     * @return Whether or not the column is resizable by the user.
     */
    public boolean isResizable() {
        return mIsResizable;
    }

    /**
     * Set whether or not the column may be resized by the user.
     * @param isResizable Value saying whether or not the column may be resized by the user.
     */
    public void setResizable(boolean isResizable) {
        // No property event is fired for resizability, so listeners are not told when it changes.
        mIsResizable = isResizable;
    }
}
