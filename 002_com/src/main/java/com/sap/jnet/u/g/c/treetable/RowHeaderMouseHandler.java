package com.sap.jnet.u.g.c.treetable;

import com.sap.jnet.u.g.UG;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * This handler covers selection, shift-range selection, drag selection and line drag-and-drop. All
 * of these act on the tree table's selection model and use header row indexes, which match tree
 * table rows.
 */
public class RowHeaderMouseHandler implements MouseListener, MouseMotionListener {

    private JTreeTable treeTable_;
    private JTable headerTable_;
	private ListSelectionModel selection_;
	private int  lastRow_, currentRow_;
	private boolean isDragMode_, hasDragCursor_;
	private int insertAtRow_;
	private DropEvent dropEvent_ = null;

	public RowHeaderMouseHandler(JTreeTable treeTable, JTable headerTable) {
		super();
		treeTable_ = treeTable;
		headerTable_ = headerTable;
		selection_ = treeTable_.getSelectionModel();
		lastRow_ = -1;
		isDragMode_ = false;
	}

	private int getRow(MouseEvent e) {
		int row = headerTable_.rowAtPoint(e.getPoint());

		// Keeps the previous row so that drag selection fires only when the pointer enters a new
		// row.
		lastRow_ = currentRow_;
		currentRow_ = row;
		return row;
	}

	private void addSelection(int currentRow) {
		// The range runs from the anchor to the row, with a sign based on the anchor. Before
		// extending, the previous anchor-to-lead range is undone, so repeated shift-drags replace
		// the range instead of piling up.
		int start = selection_.getAnchorSelectionIndex();
		int end = selection_.getLeadSelectionIndex();
		if (start != -1) { // So we have selected something
			boolean isAdjusting = selection_.getValueIsAdjusting();

			// group the following changes into one adjusting block
			selection_.setValueIsAdjusting(true);

			// The selections follow the state of the anchor: if the
			// anchor is selected the new interval is added to the
			// other selections, else it is removed from them
			boolean isSelStart = selection_.isSelectedIndex(start);
			// undo last selection with old anchor and lead
			if ((end != -1)) {
				if (isSelStart)
					selection_.removeSelectionInterval(start,end);
				else
					selection_.addSelectionInterval(start,end);
			}
			// and add or remove new intervals
			if (isSelStart)
				selection_.addSelectionInterval(start,currentRow);
			else
				selection_.removeSelectionInterval(start,currentRow);

			// re-set the isAdjusting flag
			selection_.setValueIsAdjusting(isAdjusting);
		} else // The selection is empty select the item 
			selection_.setSelectionInterval(currentRow,currentRow);
	}

	private void selectVisibleDescendants(int from) {
        ITreeTableModel model = (ITreeTableModel)treeTable_.getModel();
		// The loop stops at the first row that is not a descendant, which relies on descendants
		// being contiguous below their ancestor.
		for (int i = from; i < model.getRowCount() && model.rowIsDescendant(from,i); i++)
            if (!selection_.isSelectedIndex(i))
				selection_.addSelectionInterval(i,i);
	}

	private void startDragMode() {
		if (!isDragMode_ && treeTable_.getAllowLineDrag()) {
            setDragCursor(true);
            isDragMode_ = true;

            // If multiple selection is allowed, we make the implicit
            // selection of all visible children explicit
	       if (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION ==
        		treeTable_.getSelectionModel().getSelectionMode() &&
                treeTable_.getAutomaticSubTreeSelection())
                for (int i=selection_.getMinSelectionIndex(); i<=selection_.getMaxSelectionIndex(); i++)
                    if (selection_.isSelectedIndex(i))
                        selectVisibleDescendants(i);
         }
    }

    private int iDragCursor_ = -1;
    private void setDragCursor(boolean immediate) {
        // 3 and 21 are cursor codes of UG.Cursor. The immediate code marks an accepted drop site
        // and the other a rejected one.
        int cursor = immediate ? 3 : 21;

        if (cursor == iDragCursor_)
            return;

        headerTable_.setCursor(UG.Cursor.awtCursor(cursor));
        iDragCursor_ = cursor;
        hasDragCursor_ = true;
    }

    private void restoreDefaultCursor() {
        headerTable_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        hasDragCursor_ = false;
        iDragCursor_ = -1;
    }

	private int rowPressed_ = -1;
	public void mousePressed(MouseEvent e) {
		if (!headerTable_.isEnabled()) {
			e.consume();
			return;
		}
		rowPressed_ = getRow(e);

		if (e.isShiftDown())
			addSelection(rowPressed_);
	}


	public void mouseReleased(MouseEvent e) {
		 if (!headerTable_.isEnabled()) {
			 e.consume();
			 return;
		 }
		int row = getRow(e);
		// A click counts only if press and release are on the same valid row.
		if(rowPressed_ == row && rowPressed_>=0)
		{
			if(e.isControlDown())
			{
				// toggle the selection of the row in the tree table
				if (selection_.isSelectedIndex(row))
					selection_.removeSelectionInterval(row,row);
				else
					selection_.addSelectionInterval(row, row);

				// and in the header table
				ListSelectionModel tableSel = headerTable_.getSelectionModel();
				if (tableSel.isSelectedIndex(row))
					tableSel.removeSelectionInterval(row,row);
				else
					tableSel.addSelectionInterval(row,row);
			} else {
				// no Shift/Ctrl key pressed
				if (!e.isShiftDown() && !isDragMode_)
					selection_.setSelectionInterval(row,row); // select only row
			}

			treeTable_.fireRowHeaderClicked(row);
			rowPressed_ = -1;
		}

		// A drop is performed only if the last drag showed an accepted target.
		if (isDragMode_ && currentRow_ != -1 && insertAtRow_ != -1 &&
			null != dropEvent_) {
			final ArrayList dropObjects = (ArrayList)dropEvent_.getDropObjects();
			dropEvent_.getDropTarget();
			int last = 0;

			// A drop past the last row appends to the end.
			boolean dropAtEnd = insertAtRow_ >= treeTable_.getRowCount();

			try {
				IDropListener dropListener;
				if (dropEvent_ != null)
				{
					Iterator it = treeTable_.getDropListeners().iterator();
					while (it.hasNext())
					{
						dropListener = (IDropListener)it.next();
						dropListener.nodeDropped(dropEvent_);
					}

				}

			} catch (IllegalArgumentException e2) {
				// ignored
			}

		}
		// Drag state is reset after every release, whether or not a drop happened.
		restoreDefaultCursor();
		treeTable_.clearDrop();
		insertAtRow_ = -1;
		isDragMode_ = false;
		dropEvent_ = null;
	}

    public void mouseDragged(MouseEvent e) {
         if (!headerTable_.isEnabled()) {
             e.consume();
             return;
         }
        // A drag starts only from a row that is already selected; otherwise a drag extends the
        // selection.
        if (!isDragMode_ && selection_.isSelectedIndex(rowPressed_))
        	startDragMode();

        getRow(e);

		if (isDragMode_) {
			int y = e.getY();
			// scroll row to visible so we can see the bar
			// indicating the point for drop
			treeTable_.scrollRectToVisible(new Rectangle(e.getX(), y, 0, 0));

			// This is the row pointed to, relevant for the rect.
			// A drop bar is shown on top or bottom of the pointed row.
			insertAtRow_ = headerTable_.rowAtPoint(e.getPoint());
			int pointedRow = insertAtRow_;
			Rectangle rect = treeTable_.getTree().getRowBounds(insertAtRow_);
			// When there are no bounds, the pointer is off the rows. Drag mode ends, but the
			// cursor and drop bar are left as they are.
			if (rect == null) {
				// the mouse is outside the row bounds of the tree
				isDragMode_ = false;
				dropEvent_ = null;
				return;
			}

			// y is from top of that row
			int barPos = rect.y;

			// In the lower half of a row the insertion point moves below it; for example, a row at
			// y 40 with height 20 gives a split at 50.
			if (y > (rect.y + rect.height/2)) {
				// more than half of row, set bar to bottom, instead of top
				barPos += rect.height;
				insertAtRow_++;
			}

			boolean dropAtRow = treeTable_.getDropOnRowAllowed();
			// dropping on the row itself only in its middle part
			if (dropAtRow && (y < (rect.y + rect.height/4) || y > (rect.y + rect.height -
				rect.height/4)))
				dropAtRow = false;
			boolean isActiveDrop = true;
			// Inserting directly above or below the pressed row would not move it, so that target
			// is not active. Row 0 is exempt from this rule.
			if (rowPressed_ != 0 &&
				(insertAtRow_ == rowPressed_ ||  insertAtRow_ == (rowPressed_ + 1))
				)
				isActiveDrop = false;

            // mark all selected entries as items to be dropped
            final ITreeTableModel model = (ITreeTableModel)treeTable_.getModel();
            // The dropped node list is built once per drag: the pressed row comes first, then the
            // other selected rows in order.
            if (null == dropEvent_)
			{
				// create list of selected nodes
				ArrayList nodes = new ArrayList();
				if (rowPressed_ >= 0 && selection_.isSelectedIndex(rowPressed_))
					nodes.add(model.nodeForRow(rowPressed_));
				for (int i = selection_.getMinSelectionIndex(); i <= selection_.getMaxSelectionIndex(); i++)
					if (i != rowPressed_ && selection_.isSelectedIndex(i))
						nodes.add(model.nodeForRow(i));

				// init drop event
				dropEvent_ = new DropEvent(treeTable_, nodes);
			}

			if (isActiveDrop)
			{
				IDropListener dropListener;

				// set target
				int row = insertAtRow_ == treeTable_.getRowCount() ? insertAtRow_ - 1 : insertAtRow_;
				ITreeTableNode node = model.nodeForRow(row);
				ITreeTableNode parent = (ITreeTableNode)node.getParent();
				if (dropAtRow)
				{
					// if drop is done on node, let the borderline
					// be invalid
					row = -1;
					// and the pointed node becomes the parent
					parent = model.nodeForRow(pointedRow);
				}
				dropEvent_.setTarget(row, parent, parent.getIndex(node));

				// delegate to all listeners; if one of them does not allow
				// the drag, the drop is not shown
				Iterator it = treeTable_.getDropListeners().iterator();
				// A single veto from any listener rejects the target.
				while (isActiveDrop && it.hasNext())
				{
					dropListener = (IDropListener)it.next();
					if (!dropListener.nodeDragged(dropEvent_))
						isActiveDrop = false;
				}
			}
			if (isActiveDrop)
			{
				finishHandleDrag:
				{
					// We here accept to drop another object, so show the drop bar
					// Set a drag cursor to indicate drop site
					setDragCursor(true);

					// draw borderline...
					treeTable_.drawDrop(barPos, dropAtRow ? pointedRow : -1);
				}
			}
			else
			{
				insertAtRow_ = -1;
				setDragCursor(false);
				// clear drop indication
				treeTable_.clearDrop();
			}

		}
		else if (currentRow_ != lastRow_ && treeTable_.getSelectionByDrag())
			addSelection(currentRow_);
	}

	public void mouseMoved(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {
         if (!headerTable_.isEnabled()) {
             e.consume();
             return;
         }

		if (!hasDragCursor_ && isDragMode_)
            setDragCursor(true);
	}

	public void mouseExited(MouseEvent e) {
         if (!headerTable_.isEnabled()) {
             e.consume();
             return;
         }

		if (hasDragCursor_)
			restoreDefaultCursor();
        
        if (isDragMode_)
		    treeTable_.clearDrop();
	}

	public void mouseClicked(MouseEvent e) {}

}
