package com.sap.platin.r3.cet.splitter;

import com.sap.plaf.common.UIUtils;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.cet.GuiSplitterCont;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.control.sapawt.SAPResetI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Container for splitter pane control;
 */
public class Splitter extends JPanel implements SAPResetI
{
    /** UI class ID */
    private static final String uiClassID = "SAPSplitPaneUI";

    /** Error codes: Invalid component handle*/
    public static final int InvalidHandle  = -100;

    /** Error codes: Invalid value */
    public static final int InvalidValue   = -101;

    /** Error codes: Non-structered splitter */
    public static final int NoGrid         = -102;

    /** Error codes: Out of memory */
    public static final int OutOfMemory    = -103;

    /** Error codes: Value out of range */
    public static final int OutOfRange     = -104;

    /** Error codes: Unknown type */
    public static final int UnknownType    = -105;


    /** Layout that manages the grid of the splitter */
    private GuiSplitterLayout mLayout = null;

    /** GuiCtlMgr, use to create Sap container references */
    private GuiCtlMgr mCtlMgr = null;

    /** row and column mode values for setRowMode() and setColumnMode() */
    public static final int ABSOLUTE = 0;

    /** row and column mode values for setRowMode() and setColumnMode() */
    public static final int RELATIVE = 1;

    /** static attribute definitions for setRowSash() and associated */
    public static final int MOVABLE = 0;

    /** static attribute definitions for setRowSash() and associated */
    public static final int VISIBLE = 1;

    /** general numeric definitions, configuration definitions */
    public static final int FALSE = 0;

    /** general numeric definitions, configuration definitions */
    public static final int TRUE = 1;

    /** Container that this Splitter is in  */
    protected GuiVContainerI mContainer = null;

    /** Number of rows to retain from cached values when created */
    public int mRows = 1;

    /** Number of colums to retain from cached values when created */
    public int mCols = 1;

    private JPanel hDragDivider;
    private JPanel vDragDivider;


    /** Constructor */
    public Splitter()
    {
        // No layout manager is installed; placement is left to the splitter layout object, not to
        // Swing.
        super();
        mLayout = null;
        mCtlMgr = null;
        setLayout(null);
        setOpaque(true);

        // create divider panels that are painted as normal divider does
        hDragDivider = new Divider();
        vDragDivider = new Divider();

        // set the client properties to avoid Frog to intercept
        // the properties and substitute the default with a Frog divider
        getHorizontalSash().putClientProperty("DoNotFrog", Boolean.TRUE);
        getHorizontalSash().setVisible(true);
        getVerticalSash().putClientProperty("DoNotFrog", Boolean.TRUE);
        getVerticalSash().setVisible(true);
    }


// return splitter layout
    public GuiSplitterLayout getSplitterLayout()
    {
        // Returns null until setLayoutMgr has been called.
        return(mLayout);
    }


    /**
     * Adds the specified component to the end of this container. This is a convenience method for #addImpl.
     * @see #addImpl(Component, Object, int)
     * @param comp the component to be added
     * @see #remove(Component)
     * @see #removeAll()
     *
     */
    @Override
    public Component add(Component comp) { return(super.add(comp)); }


    /**
     * Adds the specified component to this container at the given position. This is a convenience method for #addImpl.
     * <p>
     * This method is affected by the focus traversal policy of this Container: If this Container's focus traversal policy allows automatic focus traversal-related
     * transfers, then if the size of this Container changes, then either the newly added Component or the Component
     * previously at the index will get the focus, depending on which has focus
     * <p>
     * Note: If a component has been added during the
     * processing of the ComponentListener.componentAdded or ContainerListener.componentAdded methods, it won't be
     * displayed until the component hierarchy has been completely validated.
     *
     * @param comp the component to be added
     * @param index the position of the component
     * @exception IllegalArgumentException if index is invalid, or if the component is an ancestor of this container
     * @return the component argument
     * @see #addImpl(Component, Object, int)
     * @see #remove(Component)
     * @see #removeAll()
     *
     */
    @Override
    public Component add(Component comp, int index){

        // First add the component to the container, or we will get an IllegalArgumentException
        Component ret = super.add(comp, index);

        // Adding is passed straight to Swing; the splitter adds no bookkeeping of its own.
        return(ret);
    }


    /**
     * Adds the specified component to the end of this container. This is a convenience method for
     * #addImpl.
     * <p>
     * Note: If a component has been added during
     * the processing of the <code>ComponentListener.componentAdded</code> or <code>ContainerListener.componentAdded</code>
     * methods, it won't be displayed until the component hierarchy has been completely validated.
     * <p>
     *
     * @param comp The component to be added
     * @param constraints an object that specifies how the component is added to the layout
     * @see java.awt.LayoutManager2
     * @exception IllegalArgumentException if the component is an ancestor of this container
     *
     */
    @Override
    public void add(Component comp, Object constraints)
    {
        // First add the component to the container, or we will get an IllegalArgumentException
        super.add(comp, constraints);
    }


    /**
     * Adds the specified component to this container at the given position.
     * This method also notifies the layout manager to add the component to this container's layout using the specified constraints object via the
     * <code>addLayoutComponent</code> method.  This is a convenience method for #addImpl.
     * <p>
     * This method is affected by the focus traversal policy of this Container: If this Container's focus traversal policy allows automatic focus traversal-related transfers,
     * then if the size of this Container changes, then either the newly added Component or the Component previously at the index will get the focus, depending on which has
     * focus.
     * <p>
     *
     * Note: If a component has been added during the
     * processing of the <code>ComponentListener.componentAdded</code> or <code>ContainerListener.componentAdded</code>
     * methods. The layout manager is notified first, then the view Component is displayed.
     * <p>
     *
     * @param comp the component to be added
     * @param constraints an object that specifies how the component is added to the layout
     * @param index the position of the component
     * @exception IllegalArgumentException if index is invalid, or the component is an ancestor of this container
     * @see #remove(Component)
     * @see #removeAll()
     * @see java.awt.LayoutManager2
     *
     */
    @Override
    public void add(Component comp, Object constraints, int index)
    {
        // First add the component to the container, or we will get an IllegalArgumentException
        super.add(comp, constraints, index);
    }


    /**
     * Adds the specified component with the specified name to this container. This method also notifies the layout manager to add the component to this container's layout
     * using the specified constraints object via the <code>addLayoutComponent</code> method.
     *
     * @param name the name of the component
     * @param comp the component to be added
     * @return the Component added
     * @see #remove
     * @see java.awt.LayoutManager2
     *
     */
    @Override
    public Component add(String name, Component comp)
    {
        // First add the component to the container, or we will get an IllegalArgumentException
        Component ret = super.add(name, comp);

        return(ret);
    }


    /**
     * Removes the specified component from this container. This method also notifies the layout manager to remove the component from this container's layout
     * via the <code>removeLayoutComponent</code> method.
     *
     * @param comp the component to be removed
     * @exception NullPointerException if <code>comp</code> is <code>null</code>
     * @see #add(java.awt.Component, java.lang.Object)
     *
     */
    @Override
    public void remove(Component comp){super.remove(comp);}


    /**
     * Remove the component at specified index from this container. This method also notifies the layout manager to remove the component from this container's layout
     * via the <code>removeLayoutComponent</code> method.
     *
     * @param index the index of component to be removed
     * @see #add(java.awt.Component, java.lang.Object)
     *
     */
    @Override
    public void remove(int index) { super.remove(index); }


    /**
     * Returns the name of the L&F class that renders this component.
     *
     * @return the string "SAPSplitPaneUI"
     * @see JComponent#getUIClassID
     *
     */
    @Override
    public String getUIClassID() { return(uiClassID); }


// -------------------------------------------------------------------
// -------------------- Gui interface methods ------------------------
// -------------------------------------------------------------------

    /**
     * Resets the Splitter.
     *
     * The default implementation will hide the component and set the bounds to zero.
     */
    @Override
    public void reset() { setVisible(false); setBounds(0, 0, 0, 0); }


    /**
     * Resets the Splitter.
     *
     * Detaches the listeners of the given component from this Splitter, then hides
     * the component and sets the bounds to zero.
     */
    @Override
    public void reset(GuiComponent component) { component.detachListeners(this); reset(); }


// -----------------------------------------------------------------------------------------------
// -------------------------------- Dynpro interface methods FROM DYTAB --------------------------
// -----------------------------------------------------------------------------------------------

    /**
     * Set the layout manager class to be used
     */
    public void setLayoutMgr(GuiSplitterLayout layoutMgr){mLayout = layoutMgr;}


    /**
     * Set the Controller Manager to be used
     */
    public void setCtlMgr(GuiCtlMgr ctlMgr){mCtlMgr = ctlMgr;}


    /**
     * Set the container for the splitter. The setGuiContainer method MUST be called before any Dynpro calls
     * are made. In this case before any calls to setGrid() is made
     * @param cont The container in which this Splitter resides in
     */
    public void setGuiContainer(GuiVContainerI cont){

        // save the current container
        mContainer = cont;

        // Setup grid with cached values
        setGrid(mRows, mCols);
    }


// -----------------------------------------------------------------------------------------------
// -------------------------------- Dynpro interface methods FROM DYCHA --------------------------
// -----------------------------------------------------------------------------------------------

    /**
     * Sets the grid to the indicated number of parts. Must be called before SetRowSash(), SetColumnSash(), SetRowMode(), SetColumnMode(). It can be called
     * multiple times, using different values, each time removing the current children.
     * @param rows the number of rows
     * @param columns the number of columns
     * @return zero for a success, or OutOfRange
     *
     **/
    public int setGrid(int rows, int columns)
    {
        // Traces only when the SPLIT trace key is on.
        if(T.race("SPLIT")) T.race("SPLIT", "Splitter.setGrid() this: "+ hashCode() + " rows: "+ rows + " columns: " + columns);

        // Check validity of input parameters
        if(rows < 1 || columns < 1) return(OutOfRange);

        // Cache away number of rows and columns
        mRows = rows;
        // The values are cached before the layout is touched, so setGuiContainer can replay the
        // last grid once a container arrives.
        mCols = columns;

        // clean all elements from the splitter pane
        removeAll();

        // update grid in splitter layout
        // to setup rows and columns of layout
        mLayout.setGrid(mContainer, rows, columns);

        // create the dividers and add them to
        // the layout
        setDividers(rows, columns);

        // ok
        return(0);
    }

    /**
     * Creates and adds dividers for rows and columns to the splitter pane.
     * @param rows number of rows
     * @param columns number of columns
     */
    private void setDividers(int rows, int columns){

        // One divider is added per inner row boundary and per inner column boundary, so a 3 by 2
        // grid gets (3-1)+(2-1) = 3 dividers, and a 1 by 1 grid gets none.
        for (int i=0; i < rows-1 + columns-1; i++)
            add(new SplitterDivider());
    }


    /**
     * gets all dividers of the splitter pane.
     *
     */
    public ArrayList<SplitterDivider> getDividers(){

        // The list is built again on each call, in child order, so its indices follow the order in
        // which setDividers added the dividers.
        ArrayList<SplitterDivider> dividers = new ArrayList<SplitterDivider>();

        for (int i=0; i < getComponentCount(); i++)
            if (getComponent(i) instanceof SplitterDivider)
                dividers.add((SplitterDivider)getComponent(i));

        return dividers;
    }

    /**
     * The method GetContainer() returns the container component at a specified coordinate of the splitter.
     *
     * @param row 1..n
     * @param col 1..n
     *
     * @return a Container reference.
     *
     **/
    public int GetContainer(int row, int col)
    {
        // The component could possibly not be instantiated
        GuiSplitterCont cont = mLayout.getContainerAt(row, col);
        // The layout takes 1-based row and column; a missing cell is returned as -1, not as one of
        // the error codes.
        if(cont != null) return(mCtlMgr.createContainerRef(cont));
        else{
            // Error
            T.raceError("*** Splitter.GetContainer component is null");
            return(-1);
        }
    }


    /**
     * The method getRows() returns the number of current rows.
     *
     * If the Splitter has ben configured, any number from 1 to n can be returned. If the splitter has not been configured, because SetGrid() has not been called,
     * the value NoGrid is returned.
     *
     * @return 1 - m, or NoGrid.
     *
     **/
    public int getRows()
    {
        // what we got from the layout
        int numOfRows = mLayout.getRowNumber();
        int numOfColumns = mLayout.getColumnNumber();

        // The layout reports fewer than one row or column while no grid is set; this check is
        // repeated by every grid accessor.
        if(numOfRows < 1 || numOfColumns < 1) return(NoGrid);
        if( T.race("SPLIT") ) T.race("SPLIT", "Splitter.getRows() this: "+ hashCode() + " rows: "+ numOfRows);

        return(numOfRows);
    }


    /**
     * The method getColumns() returns the number of current columns.
     *
     * If the Splitter has ben configured, any number from 1 to n can be returned. If the splitter has not been configured, because SetGrid() has not been called,
     * the value NoGrid is returned.
     *
     * @return 1-m, or NoGrid.
     *
     **/
    public int getColumns()
    {
        // what we got from the layout
        int numOfRows = mLayout.getRowNumber();
        int numOfColumns = mLayout.getColumnNumber();

        if(numOfRows < 1 || numOfColumns < 1) return(NoGrid);
        if( T.race("SPLIT") ) T.race("SPLIT", "Splitter.getColumns() this: "+ hashCode() + " columns: "+ numOfColumns);

        return(numOfColumns);
    }


    /**
     *  Panel implemented to draw same sash
     *  as divider in JSplitPane
     */
    public class Divider extends JPanel{

        @Override
        public void paint(Graphics g){

            super.paint(g);
            // Draws the drag look over the whole panel after normal painting.
            UIUtils.drawDraggedDivider(g, new Rectangle(0,0,getWidth(),getHeight()));
        }
    }


    /**
     *  Return the dragging horizontal sash for this plugin component
     */
    public JComponent getHorizontalSash(){

    	return hDragDivider;
    }


    /**
     *  Return the dragging vertical sash for this plugin component
     */
    public JComponent getVerticalSash(){

    	return vDragDivider;
    }


    /**
     * The method getRowMode() gets the row mode for a row sash.
     *
     * If the mode is ABSOLUTE, any size change will be placed on the bottom window. If the mode is RELATIVE, any size change is placed relatively across all
     * windows. A relative graph is distributed 50/50 on top/bottom windows.
     *
     * If the Splitter has not been configured the value NoGrid is returned.
     *
     * @return One of ABSOLUTE or RELATIVE, or NoGrid
     *
     **/
    public int getRowMode()
    {
        // what we got from the layout
        int numOfRows = mLayout.getRowNumber();
        int numOfColumns = mLayout.getColumnNumber();

        // validate configuration
        if(numOfRows < 1 || numOfColumns < 1) return(NoGrid);

        return(mLayout.getRowMode());
    }


    /**
     * The method setRowMode() sets the row mode for a row sash.
     *
     * If the mode is ABSOLUTE, any size change will be placed on the bottom window. If the mode is RELATIVE,
     * any size change will be placed on the bottom window, except the bottom window. That will get the size changes.
     *
     * A relative graph is distributed 50/50 on top/bottom windows.
     *
     * If the Splitter has not been configured the value NoGrid is returned.
     *
     * @param mode One of ABSOLUTE or RELATIVE
     *
     * @return InvalidValue or NoGrid, and zero for a success
     *
     **/
    public int setRowMode(int mode)
    {
        // what we got from the layout
        int numOfRows = mLayout.getRowNumber();
        int numOfColumns = mLayout.getColumnNumber();

        // validate configuration
        if(numOfRows < 1 || numOfColumns < 1) return(NoGrid);

        // validate the input mode
        if(mode != ABSOLUTE && mode != RELATIVE) return(InvalidValue);

        // set the new mode in the layout
        mLayout.setRowMode(mode);

        return(0);
    }


    /**
     * The method getColumnMode() gets the column mode for a column sash. If the mode is ABSOLUTE, any size change will be placed on the right window.
     * If the mode is RELATIVE, any size change is placed relatively across all windows. A relative graph is distributed 50/50 on left/right windows.
     *
     * If the Splitter has not been configured the value NoGrid is returned.
     *
     * @return One of ABSOLUTE or RELATIVE, or NoGrid
     *
     **/
    public int getColumnMode()
    {
        // what we got from the layout
        int numOfRows = mLayout.getRowNumber();
        int numOfColumns = mLayout.getColumnNumber();

        // validate configuration
        if(numOfRows < 1 || numOfColumns < 1) return(NoGrid);

        return(mLayout.getColumnMode());
    }


    /**
     * The method setColumnMode() sets the row mode for a column sash.
     *
     * If the mode is ABSOLUTE, any size change will be placed on the right window. If the mode is RELATIVE,
     * any size change will be placed on the right window, except the right window. That will get the size changes.
     *
     * A relative graph is distributed 50/50 on left/right windows.
     *
     * If the Splitter has not been configured the value NoGrid is returned.
     *
     * @param mode One of ABSOLUTE or RELATIVE
     *
     * @return InvalidValue or NoGrid, and zero for a success
     *
     **/
    public int setColumnMode(int mode)
    {
        // what we got from the layout
        int numOfRows = mLayout.getRowNumber();
        int numOfColumns = mLayout.getColumnNumber();

        // validate configuration
        if(numOfRows < 1 || numOfColumns < 1) return(NoGrid);

        // validate the input mode
        if(mode != ABSOLUTE && mode != RELATIVE) return(InvalidValue);

        // set the new mode in the layout
        mLayout.setColumnMode(mode);

        return(0);
    }

    /**
     * Draw border for splitter pane.
     *
     **/
    public void setBorder(boolean mode)
    {
            // Passed to the layout without a grid check.
            mLayout.setBorder(mode);

    }

    /**
     * The method setColumnWidth() sets the width or a column.
     *
     * @param column 1 to n
     * @param width in pixels, -1 for default
     *
     * @return zero for a success, or NoGrid, InvalidValue, or OutOfRange
     *
     **/
    public int setColumnWidth(int column, int width)
    {
        int numOfRows = mLayout.getRowNumber();
        int numOfColumns = mLayout.getColumnNumber();

        if(numOfRows < 1 || numOfColumns < 1) return(NoGrid);
        if(column > numOfColumns || column < 1) return(OutOfRange);
        // -1 is allowed and means default size; anything below -1 is rejected.
        if(width < -1) return(InvalidValue);

        mLayout.setColumnValue(column, width);

        return(0);
    }


    /**
     * The method getColumnWidth() returns the width of a column.
     *
     * @param column 1 to n
     *
     * @return width in pixels, or NoGrid, or OutOfRange
     *
     **/
    public int getColumnWidth(int column)
    {
        int numOfRows = mLayout.getRowNumber();
        int numOfColumns = mLayout.getColumnNumber();

        if(numOfRows < 1 || numOfColumns < 1) return(NoGrid);
        if(column > numOfColumns || column < 1) return(OutOfRange);

        return(mLayout.getColumnValue(column));
    }


    /**
     * The method getRowHeight() returns the height of a row.
     *
     * @param row 1 to n
     *
     * @return height in pixels, or NoGrid, or OutOfRange
     *
     **/
    public int getRowHeight(int row)
    {
        int numOfRows = mLayout.getRowNumber();
        int numOfColumns = mLayout.getColumnNumber();

        if(numOfRows < 1 || numOfColumns < 1) return(NoGrid);
        if(row > numOfRows || row < 1) return(OutOfRange);

        return(mLayout.getRowValue(row));
    }


    /**
     * The method setRowHeight() sets the height of a row.
     *
     * @param row 1 to n
     * @param height in pixels, or -1 for default
     *
     * @return zero for a success, or NoGrid, OutOfRange or InvalidValue
     *
     **/
    public int setRowHeight(int row, int height)
    {
        int numOfRows = mLayout.getRowNumber();
        int numOfColumns = mLayout.getColumnNumber();

        if(numOfRows < 1 || numOfColumns < 1) return(NoGrid);
        if(row > numOfRows || row < 1) return(OutOfRange);
        // -1 is allowed and means default size; anything below -1 is rejected.
        if(height < -1) return(InvalidValue);

        mLayout.setRowValue(row, height);

        return(0);
    }

    /**
     * The FUNTION GetRowSash() returns attributes of a row sash of the splitter.
     *
     * @param sash value indicating the sash for which the attribute is returned, where 1 is the first, 2 the second, and so on.
     * @param attribute value indicating the attribute that is needed.
     *
     * @return 1 if the attribute is on, 0 if off, -1 for an unknown attribute, or NoGrid, OutOfRange
     *
     **/
    public int getRowSash(int sash, int attribute)
    {
        // Stays -1 when attribute is neither MOVABLE nor VISIBLE.
        int val = -1;
        int numOfRows = mLayout.getRowNumber();
        int numOfColumns = mLayout.getColumnNumber();

        // check that it has been configured
        if(numOfRows < 1 || numOfColumns < 1) return(NoGrid);
        // A grid with n rows has n-1 row sashes, so valid sashes are 1 to n-1; a single-row grid
        // rejects every sash.
        if(sash < 1 || sash >= numOfRows) return(OutOfRange);

        // get movable property
        if(attribute == MOVABLE)
            val = (mLayout.getRowSashMovable(sash-1)) ? 1 : 0;

        // get visible property
        if(attribute == VISIBLE){
            // The divider index is different for
            // rows and columns
            int dividerIndex = getColumns()-1 + (sash-1);
            val = (getDividers().get(dividerIndex)).isVisible() ? 1 : 0;
        }

        return(val);
    }


    /**
     * The FUNTION SetRowSash() sets a specific row sash to grey or solid line.
     *
     * @param sash value indicating the sash for which the attribute to be set, where 1 is the first, 2 the second, and so on.
     * @param attribute value indicating the attribute that is needed.
     * @param value value indicating whether the attribute is to be turned on or off
     *
     * @return NoGrid, OutOfRange
     *
     **/
    public int setRowSash(int sash, int attribute, int value)
    {
        int numOfRows = mLayout.getRowNumber();
        int numOfColumns = mLayout.getColumnNumber();

        if(T.race("SPLIT")) T.race("SPLIT", "Splitter.setRowSash() this: "+ hashCode() + " row: "+ sash + " value: " + (value==1? true:false));
        // check that it has been configured
        if(numOfRows < 1 || numOfColumns < 1){
            if(T.race("SPLIT")) T.race("SPLIT", "   no rows or columns!");
            return(NoGrid);
        }
        if(sash < 1 || sash >= numOfRows){
            if( T.race("SPLIT") ) T.race("SPLIT", "   row out of range. row: " + sash + " numOfRows: "+ numOfRows);
            return(OutOfRange);
        }

        // set movable property property
        if(attribute == MOVABLE || attribute == VISIBLE){

            // Setting VISIBLE also sets the movable flag, so a visible sash is movable and a
            // hidden sash is fixed.
            mLayout.setRowSashMovable(sash-1, (value==TRUE) ? true : false);
        }

        // set visible property
        if(attribute == VISIBLE){

            // The divider index is different for
            // rows and columns
            int dividerIndex = getColumns()-1 + (sash-1);
            // Any nonzero value shows the divider, while the movable flag above is set only when
            // value equals TRUE exactly.
            Boolean visible = (value != 0);
            (getDividers().get(dividerIndex)).setVisible(visible);
        }

        return(0);
    }


    /**
     * The method getColumnSash() returns attributes of a column sash of the splitter.
     *
     * @param sash value indicating the sash for which the attribute is returned, where 1 is the first, 2 the second, and so on.
     * @param attribute value indicating the attribute that is needed.
     *
     * @return 1 value indicating whether the attribute is on (value>=1) or off (value=0)
     *
     **/
    public int getColumnSash(int sash, int attribute)
    {
        // Stays -1 when attribute is neither MOVABLE nor VISIBLE.
        int val = -1;
        int numOfRows = mLayout.getRowNumber();
        int numOfColumns = mLayout.getColumnNumber();

        // check that it has been configured
        if(numOfRows < 1 || numOfColumns < 1) return(NoGrid);
        // A grid with n columns has n-1 column sashes, so valid sashes are 1 to n-1.
        if(sash < 1 || sash >= numOfColumns) return(OutOfRange);

        // get movable property
        if(attribute == MOVABLE)
            val = (mLayout.getColumnSashMovable(sash-1)) ? 1 : 0;

        // get visible property
        if(attribute == VISIBLE)
            val = getDividers().get(sash-1).isVisible() ? 1 : 0;

        return(val);
    }


    /**
     * The FUNTION SetColumnSash() sets a specific column sash to grey or solid line.
     *
     * @param sash value indicating the sash for which the attribute to be set, where 1 is the first, 2 the second, and so on.
     * @param attribute value indicating the attribute that is needed.
     * @param value value indicating whether the attribute is to be turned on (value=1) or off (value=0).
     *
     * @return NoGrid, OutOfRange
     *
     **/
    public int setColumnSash(int sash, int attribute, int value)
    {
        int numOfRows = mLayout.getRowNumber();
        int numOfColumns = mLayout.getColumnNumber();

        if(T.race("SPLIT")) T.race("SPLIT", "Splitter.setColumnSash() this: "+ hashCode() + " column: "+ sash + " value: " + (value==1? true:false));
        // check that it has been configured
        if(numOfRows < 1 || numOfColumns < 1){
            if(T.race("SPLIT")) T.race("SPLIT", "   no rows or columns!");
            return(NoGrid);
        }
        if(sash < 1 || sash >= numOfColumns){
            if( T.race("SPLIT") ) T.race("SPLIT", "   column out of range. column: " + sash + " numOfCols: "+ numOfColumns);
            return(OutOfRange);
        }

        // set movable property property
        if(attribute == MOVABLE || attribute == VISIBLE){
            // As with rows, setting VISIBLE also sets the movable flag to match value.
            mLayout.setColumnSashMovable(sash-1, (value==TRUE) ? true : false);
        }

        // get visible property
        if(attribute == VISIBLE)
            // set visible property to match the movable flag
            getDividers().get(sash-1).setVisible(value == TRUE);

        return(0);
    }


    /**
     * Placeholder for adding a control at a specified coordinate; does nothing.
     *
     * @param row Grid row number, 1 to n
     * @param col Grid column number, 1 to n
     * @param control the control for the grid position
     *
     * @return always zero
     *
     **/
    public int addControl(int row, int col, Object control)
    {
        // The row, column and control are ignored; the result is always success.
        return(0);
    }


    /**
     * Placeholder for removing a control at a specified coordinate; does nothing.
     *
     * @param row Grid row number, 1 to n
     * @param col Grid column number, 1 to n
     *
     * @return always zero
     *
     **/
    public int removeControl(int row, int col)
    {
        // The row and column are ignored; the result is always success.
        return(0);
    }

    /** Overriding paint to have access to graphics context*/
    @Override
    public void paint(Graphics g){

        super.paint(g);
    }
}
