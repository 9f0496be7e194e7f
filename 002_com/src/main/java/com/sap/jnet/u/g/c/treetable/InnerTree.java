package com.sap.jnet.u.g.c.treetable;

import com.sap.jnet.u.g.c.UGC;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * One tree instance paints the tree column for every table row: the table sets the current row,
 * and paint shifts the graphics so that row's slice of the tree lands in the cell.
 */
public class InnerTree 
	extends JTree
	implements IHandlerComponent
{

    /**
     * Stores the row of the whole table, that is rendered in the JTree object.
     * 
     * @see com.sap.jnet.u.g.c.treetable.InnerTree#paint paint
     * @see com.sap.jnet.u.g.c.treetable.InnerTree#setCurrentRow setCurrentRow
     */
    private int currentRow;
    private JTreeTable treeTable;
    private InnerTreeRenderer renderer;

    private boolean throwExpansionEvents;

    InnerTree(JTreeTable treeTable, TreeModel model)
    {
        super(model);

        // Marks this component with a client property under the key and value "DoNotFrog"; the key
        // is kept as it stands.
        putClientProperty("DoNotFrog", "DoNotFrog");

        // The root is hidden, so tree row 0 is the first child of the root and tree rows match
        // table rows.
        setRootVisible(false);
        this.treeTable = treeTable;
        renderer = new InnerTreeRenderer(this);
        setCellRenderer(renderer);
        renderer.setOpaque(true);
        setOpaque(true);

        // Expansion events reach the model and the table by default;
        // setThrowExpansionEvents(false) silences that.
        throwExpansionEvents = true;
    }
    
    /**
     * Both setters are empty overrides, so calls to them have no effect on this tree.
     */
    public void setHorizontalAlignment( int horizontalAlignment){};
    public void setIcon( Icon icon){};

    public void setThrowExpansionEvents(boolean throwExpansionEvents)
    {
        this.throwExpansionEvents = throwExpansionEvents;
    }

    /**
     * Resets the row height after the UI has been replaced and updates the renderer.
     * 
     * @see javax.swing.JTree#updateUI JTree.updateUI()
     */
    public void updateUI() {
        super.updateUI();
              // A row height of -1 lets each row take its height from the renderer, which reports
              // the node's own height.
              setRowHeight(-1);
        if (renderer != null)
            renderer.updateUI();
    }

    /**
     * @see javax.swing.JComponent#getUIClassID()
     */
    public String getUIClassID() {
        // The custom UI class is used only when the look and feel has registered "TreeTableUI".
        if (UIManager.get("TreeTableUI") != null)
            return "TreeTableUI";
        else
            return super.getUIClassID();
    }

    /**
     * In right-to-left mode a zero width is ignored. The height is always taken from the table.
     * 
     * @see java.awt.Component#setBounds(int, int, int, int)
     */
    public void setBounds(int x, int y, int width, int height)
    {
        // In right-to-left mode a zero-width layout pass is dropped, so the last non-zero bounds
        // stay in place.
        if (0 == width && UGC.isRTL(this))
            return;

        // The y position is forced to 0 and the height to the full table height, so paint can
        // reach any row by translating.
        super.setBounds(x, 0, width, treeTable.getHeight());
    }

    /**
     * Adds 3 pixels to the preferred width of the tree.
     * 
     * @see javax.swing.JTree#getPreferredSize()
     */
    public Dimension getPreferredSize()
    {
        Dimension preferredSize = super.getPreferredSize();

        preferredSize.width += 3;

        return preferredSize;
    }

    /**
     * Shifts the graphics upwards so that the current row of the table is painted.
     * 
     * @param graphics the graphics context
     * 
     * @see java.awt.Component#paint(java.awt.Graphics)
     */
    public void paint(Graphics graphics)
    {
        int offset = 0;
        // With variable row heights the offset is the sum of the heights of all rows above; for
        // example, heights 16, 20 and 18 with currentRow 3 give 54.
        if (treeTable.hasVariableRowHeight())
            for (int i = 0; i < currentRow; ++i)
                offset += treeTable.getRowHeight(i);
        else
            offset = currentRow * treeTable.getRowHeight();
        graphics.translate(0, -offset);
        super.paint(graphics);
    }

    /**
     * @see com.sap.jnet.u.g.c.treetable.AbstractModel#getTreeColumn()
     */
    public int getTreeColumn()
    {
        return ((AbstractModel)getModel()).getTreeColumn();
    }

    /**
     * @param row Sets the row rendered by the tree.
     */
    void setCurrentRow(int row)
    {
        currentRow = row;
    }

    public JTreeTable getTable()
    {
        return treeTable;
    }

    /**
     * Fires a node change for the node shown in the given row.
     * 
     * @param row row parameter. 
     */
    public void forceUpdate(int row)
    {
        TreePath path = getPathForRow(row);
        // A row that is out of range has no path, and the event is skipped.
        if (path == null)
            return;
        
        ((AbstractModel)getModel()).fireTreeNodesChanged(path.getLastPathComponent(), getPathForRow(row).getPath(), null, null);
    }

    /**
     * Notifies the table model that its data has changed.
     */
    private void updateModel()
    {
        TreeModel model = getModel();
        // Only an AbstractModel can fire table events; any other model, or no model, is ignored.
        if (null == model || !(model instanceof AbstractModel))
            return;
            
        ((AbstractModel)model).fireTableDataChanged();
    }

    public void fireTreeCollapsed(TreePath path)
    {
        // The table data is refreshed before listeners hear of the collapse, so they see the new
        // row count.
        if (throwExpansionEvents)
            updateModel();
            
        super.fireTreeCollapsed(path);
        if (throwExpansionEvents)
            treeTable.fireTreeCollapsed(path);
    }

    public void fireTreeExpanded(TreePath path)
    {
        if (throwExpansionEvents)
            updateModel();
            
        super.fireTreeExpanded(path);
        if (throwExpansionEvents)
            treeTable.fireTreeExpanded(path);
    }

    /**
     * The will-collapse and will-expand events go to the table after the tree's own listeners; a
     * veto thrown by the tree's listeners stops the table's listeners from being called.
     */
    public void fireTreeWillCollapse(TreePath path)
                              throws ExpandVetoException
    {
        super.fireTreeWillCollapse(path);
        if (throwExpansionEvents)
            treeTable.fireTreeWillCollapse(path);
    }

    public void fireTreeWillExpand(TreePath path)
                            throws ExpandVetoException
    {
        super.fireTreeWillExpand(path);
        if (throwExpansionEvents)
            treeTable.fireTreeWillExpand(path);
    }

    /**
     * Nodes flagged for dynamic loading are passed to the dynamic load listeners
     * instead of being expanded.
     * 
     * @see javax.swing.JTree#expandPath JTree.expandPath()
     */
    public void expandPath (TreePath path)
    {
        if (null == path)
            return;

        ITreeTableNode node = (ITreeTableNode)path.getLastPathComponent ();
        // A node flagged for dynamic loading is handed to every dynamic load listener and is not
        // expanded here. The listeners are responsible for loading the node and expanding it.
        if (node.hasDynamicLoadFlag ())
        {
            DynamicLoadEvent event = new DynamicLoadEvent(this, node);
            Iterator it = treeTable.getDyamicLoadListeners().iterator();
            
            while (it.hasNext ())
                ((IDynamicLoadListener)it.next()).loadNode (event);
                
            return;
        }
        
        setExpandedState (path, true);
    }

}
