package com.sap.components.controls.advancedGrid;

import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridSelectionModel;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.util.Language;
import com.sap.platin.r3.dragdrop.service.GuiStringTransferable;

import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.Reader;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * A class to implement clipboard transfer and drag-and-drop of grid data to/from a SapGrid
 * Specified as a TransferHandler on the SapGrid.
 * Will be set as the transfer handler when creating SapGrid instances.
 *
 */
public class GridTransferHandler extends TransferHandler {

	// Reference to the calling SapGrid which this object belongs to
	private SapGrid mSapGrid;

	// Settings for exporting cell content as a drag image
	private Image mDNDImage;
	private Point mDNDImageOffset;

	// This variable allows for detecting copying to clipboard when some cells
	// in the selection has insufficient information (view not populated or visible)
	// to export the actual cell value. These cells are skipped.
	// A value of true is reported as a failed copy in exportDone().
	boolean mIncompleteDataCopy;

    // Whether the platform supports a drag image
    private static boolean mIsDragImageSupported = java.awt.dnd.DragSource.isDragImageSupported();

    // A recognizer for when gestures occur
    private static SwingDragGestureRecognizer recognizer = null;


	public GridTransferHandler(SapGrid gridComponent) {
		mSapGrid = gridComponent;
	}

    /**
     * Set an image to visualize what is dragged during drag-and-drop. The user can
     * obviously not interact with this image since it's a fixed bitmap. It's just
     * intended to visualize the dragging for which the system supplies no image either.
     * @param 	image The image to drag and drop
     */
    public void setDNDImage(Image image) {
   		mDNDImage = image;
    }

    /**
     * Set the offset into the drag image where to move the mouse pointer when drag is done.
     * This will make the drag image display its content somewhate more clear for the user
     */
    public void setDNDImageOffset(Point offset) {
    	mDNDImageOffset = offset;
    }






	//  ========================================================================
	//  Section 1 of 4:
	// Copy current selection to clipboard
	//  ========================================================================


	/**
	 * Create a Transferable to use as the source for a data transfer.
	 *
	 * @param c  The grid component holding the data to be transfered
	 * @return   The representation of the data to be transfered
	 *
	 */
	protected Transferable createTransferable(JComponent c) {
		// The cast assumes this handler is only installed on Grid components; any other component
		// throws ClassCastException here.
		Grid table = (Grid)c;
		StringBuffer clbData = new StringBuffer();
		GridCellStyle style = new GridCellStyle();

		// With no selection only the current cell is copied, and only when both its row and column
		// are above 0, so a header cell or an index of 0 yields an empty string.
		if (table.isSelectionEmpty()) {
			// Nothing is selected. Use current cell (might be in hidden area)
			int curRow = table.getCurrentCellRow();
			int curCol = table.getCurrentCellCol();
			if (curRow > 0 && curCol > 0) {
				clbData.append(table.lookupStyleRowCol(curRow, curCol).getValue());
			}
		} else {
			// Something is selected. Copy this data
			GridSelectionModel selModel = table.getSapGridSelectionModel();
			int minRowIdx = selModel.getMinSelectionRowIndex();
			int minColIdx = selModel.getMinSelectionColIndex();
			int maxRowIdx;
			int maxColIdx;
			// A minimum index of 0 means a header is selected, which selects the whole row or
			// column span, so the upper bound becomes the full count instead of the selection
			// maximum.
			if (minRowIdx == 0) {
				maxRowIdx = table.getRowCount();
			} else {
				maxRowIdx = selModel.getMaxSelectionRowIndex();	// Ensure inclusive index
			}
			if (minColIdx == 0) {
				maxColIdx = table.getColumnCount();
			} else {
				maxColIdx = selModel.getMaxSelectionColIndex();	// Ensure inclusive index
			}
			// The header index is stepped past only after the maximum was chosen, because that
			// choice tests the original value of 0.
			if (minRowIdx == 0) {
				minRowIdx++;	// Don't copy headers
			}
			if (minColIdx == 0) {
				minColIdx++;	// Don't copy headers
			}
			// Reused for every row and emptied after each one, so a row with no copied cells adds
			// nothing to the output.
			StringBuffer rowBuffer = new StringBuffer();	// Declared here for performance reasons

			for (int row = minRowIdx; row <= maxRowIdx; row++) {
				for (int col = minColIdx; col <= maxColIdx; col++) {
					// A cell is copied when its row header, its column header or the cell itself
					// is selected.
					if (selModel.isSelectedIndex(row,0) ||	// Row header is always selected (due to SapGrid selection model)
						selModel.isSelectedIndex(0,col) ||	// Col header is always selected (due to SapGrid selection model)
						selModel.isSelectedIndex(row,col)) {// Normal cell and always false for covered cells
						Grid.CellInterval interval = table.getCoveredCellsRowCol(row, col);
						// A covered cell that is not the origin of its interval is skipped by
						// jumping col to the interval end, capped at maxColIdx; the loop increment
						// then moves past it.
						if (interval != null && !interval.isOrigin(row, col)) {
							col += Math.min(maxColIdx-col, interval.getEndColumn()-col);
						} else {
							// Cells whose style cannot be resolved are left out and set the flag
							// that exportDone reports as a failed copy.
							if (!table.getStyleRowCol(row, col, style)) {
								mIncompleteDataCopy = true; // Can't say
							} else {
								// The tab goes before every cell except the first column, so
								// columns are tab separated; for example cells A and B give
								// "A\tB".
								rowBuffer.append(col == minColIdx ? "" : '\t')
										 .append(table.lookupStyleRowCol(row, col).getValue());
							}
						}
					}
				}
				if (rowBuffer.length() > 0) {
					// Rows are joined with newlines, for example rows "A\tB" and "C\tD" give
					// "A\tB\nC\tD"; a row that added nothing adds no newline.
					clbData.append(row == minRowIdx ? "" : '\n').append(rowBuffer);
					rowBuffer.delete(0, rowBuffer.length());
				}
			}
		}
		return new GuiStringTransferable(clbData.toString());
	}





	//  ========================================================================
	//  Section 2 of 4:
	//  Finish the export of the current selection
	//  ========================================================================


	/**
	 * Do the little exportDone work for this object.
	 */
	protected void exportDone(JComponent source, Transferable data, int action) {
		// A MOVE is a cut, so the copied cells are deleted only after the export has finished.
		if (action == TransferHandler.MOVE) {
			mSapGrid.handleDelete();	// Cut
		}
		if (mIncompleteDataCopy) {
			mSapGrid.fireCopyClipboardFailed();
		}
		// Reset on every call so a failure is reported once and does not carry over into the next
		// copy.
		mIncompleteDataCopy = false;
	}





	//  ========================================================================
	//  Section 3 of 4:
	//  Paste clipboard data into the grid
	//  ========================================================================


	/**
	 * Called by TransferHandler to see if it can import the specified transferData flavors.
	 * This implementation accepts the transfer when a supported plain text flavor is offered.
	 *
	 * parameters: comp 		the table instance that may accept the transfer
     *             transferFlavors    the DaraFlavors to check for support
	 *
	 * @return true if a supported flavor is offered.  Final decision of what is actually imported is done in importData().
	 */
	public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {

		return selectBestPlainTextFlavor(transferFlavors) != null;
	}


	/**
	 * Cause the incoming data to be added to the underlying table model.
	 */
	public boolean importData(JComponent comp, Transferable t) {
		Grid grid = (Grid)comp;
		// Read-only grids refuse every paste.
		if (grid.isReadOnly()) {
			return false;
		}
		// A paste needs one rectangular target, so multi-area selections are refused with a
		// warning.
		if (grid.hasMultiAreaSelection()) {
			Notify.warning("GridView", grid, Language.getLanguageString("msg_pastenotmulti",
				"Pasting is not possible for multi-area selections"), null, null);
			return false;
		}
		// The first flavor offered that matches a supported flavor wins; the order of the offered
		// array decides the choice.
		DataFlavor df = selectBestPlainTextFlavor(t.getTransferDataFlavors());
		if (df != null) {
			try {
				Reader textReader = df.getReaderForText(t);
				// The result of the paste handler becomes the result of the import.
				return mSapGrid.handlePaste(textReader);
			} catch (UnsupportedFlavorException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Reached when no flavor matches or reading the data fails.
		return false;
	}


	/**
	 * These are the supported data flavors for our imports
	 */
	private static DataFlavor[] supportedDataFlavors;
	// Initialize static
	static {
		try {
			// The order here only affects matching inside each offered flavor, since the outer
			// loop of selectBestPlainTextFlavor walks the offered flavors.
			supportedDataFlavors = new DataFlavor[5];
			supportedDataFlavors[0] = new DataFlavor("text/plain;class=java.lang.String");
			// System dependent with line separator \r\n in windows or \ in unix/linux
			supportedDataFlavors[1] = new DataFlavor("text/plain;class=java.io.Reader");
			// Text format with unicode as encoding
			supportedDataFlavors[2] = new DataFlavor("text/plain;charset=unicode;class=java.io.InputStream");
			// Plain local java flavour
			supportedDataFlavors[3] = new DataFlavor("application/x-java-jvm-local-objectref;class=java.lang.String");
			supportedDataFlavors[4] = DataFlavor.stringFlavor;
		} catch (ClassNotFoundException cle) {
			cle.printStackTrace();
		}
	}

	/**
	 * Select the best supported flavor from the list of dataflavors
	 *
	 * @param flavors array of flavors of the transfer data to inspect
	 * @return supported dataflavor if one found else null
	 *
	 */
	public static DataFlavor selectBestPlainTextFlavor(DataFlavor[] flavors) {
		for (DataFlavor df: flavors) {
			for (DataFlavor sdf: supportedDataFlavors) {
				if (sdf.equals(df)) {
					// The supported instance is returned, not the offered one; the two are equal
					// under DataFlavor.equals.
					return sdf;
				}
			}
		}
		return null;
	}






	//  ========================================================================
	//  Section 4 of 4:
	// Get info about the export to clipboard
	//  ========================================================================


	/**
	 * Return the type of transfer actions supported by the source. Grid supports copying/cutting of selected data
	 *
	 * @param c  The component holding the data to be transferred (a grid)
	 * @return   Flags for the transfer methods supported by this source
	 *
     */
	public int getSourceActions(JComponent c) {
		// Copy and cut are both allowed; a MOVE result leads to deletion in exportDone.
		return COPY_OR_MOVE;
	}





	//  ========================================================================
	// New utility functions to make dragging work
	//  ========================================================================


	/**
	 * Perform a drag operation and initialize the drop and the dragging.
	 *
	 * <p>this is responsible for initiating the Drag and Drop and sets up the
	 * event listeners to handle the "events"
	 *
	 * @param comp   Component holding data to be transferred
	 * @param e      The event that should have started the drag operation
	 * @param action Specifies that this drag supports move or copy only
	 *
	 */
	public void exportAsDrag(JComponent comp, InputEvent e, int action) {
		int srcActions = getSourceActions(comp);
		// Only actions both requested and supported by the source are kept.
		int dragAction = srcActions & action;

		// Returning early here skips exportDone, so nothing is reset for a grid with dragging
		// turned off.
		if (!((Grid)comp).isDragEnabled()) {
			return;
		}

		// The recognizer needs the mouse point, so any other input event cancels the drag.
		if (!(e instanceof MouseEvent)) {
			// only mouse events supported for drag operations for now
			dragAction = NONE;
		}

		if (dragAction != NONE && !GraphicsEnvironment.isHeadless()) {
			// One recognizer is created lazily and shared by all handlers, because the field is
			// static.
			if (recognizer == null) {
				recognizer = new SwingDragGestureRecognizer(new DragHandler());
			}
			recognizer.gestured(comp, (MouseEvent)e, srcActions, dragAction);
		} else {
			// A cancelled drag still calls exportDone with NONE, so the failure flag is reported
			// and cleared.
			exportDone(comp, null, NONE);
		}
	}



	/**
	 * Starts the drag when the gesture is recognized and finishes the export
	 * when the drag and drop operation ends.
	 */
	private class DragHandler implements DragGestureListener, DragSourceListener {

		/**
		 * Autoscroll state saved at drag start and restored when the drag ends or fails to start.
		 */
		private boolean scrolls;

		//
		// DragGestureListener methods
		//

		/**
		 * a Drag gesture has been recognized
		 */
		public void dragGestureRecognized(DragGestureEvent dge) {
			JComponent c = (JComponent)dge.getComponent();
			// Uses the component's own handler, which must be a GridTransferHandler or the cast
			// fails.
			GridTransferHandler th = (GridTransferHandler) c.getTransferHandler();
			Transferable t = th.createTransferable(c);
			if (t != null) {
				scrolls = c.getAutoscrolls();
				// Autoscrolling is turned off while dragging and restored in dragDropEnd.
				c.setAutoscrolls(false);
				try {
					// Image and offset are passed only where the platform supports drag images.
					dge.startDrag(null, mIsDragImageSupported ? mDNDImage : null,
						mIsDragImageSupported ? mDNDImageOffset : null,	t, this);
					// On success the export is finished later in dragDropEnd, not here.
					return;
				} catch (RuntimeException re) {
					// A failed start restores autoscroll and falls through to exportDone with
					// NONE.
					c.setAutoscrolls(scrolls);
				}
			}
			th.exportDone(c, t, NONE);
		}


		//
		// DragSourceListener methods
		//

		public void dragEnter(DragSourceDragEvent dsde) {
		}

		public void dragOver(DragSourceDragEvent dsde) {
		}

		public void dragExit(DragSourceEvent dsde) {
		}

		/**
		 * as the drag and drop operation has ended
		 */
		public void dragDropEnd(DragSourceDropEvent dsde) {
			DragSourceContext dsc = dsde.getDragSourceContext();
			JComponent c = (JComponent)dsc.getComponent();
			// Only a successful drop passes its real action, so a MOVE deletes the source cells;
			// failed drops pass NONE.
			if (dsde.getDropSuccess()) {
			    ((GridTransferHandler)c.getTransferHandler()).exportDone(c, dsc.getTransferable(), dsde.getDropAction());
			} else {
			    ((GridTransferHandler)c.getTransferHandler()).exportDone(c, dsc.getTransferable(), NONE);
			}
			c.setAutoscrolls(scrolls);
		}

		/**
		 * as the Operation (move, cancel etc) changes
		 */
		public void dropActionChanged(DragSourceDragEvent dsde) {
		}
	};



	/**
	 * convenience class to reuse the event from the user generated
	 * event to avoid a NPE, this is thrown if the event is <code>null</code>
	 */
	private static class SwingDragGestureRecognizer extends DragGestureRecognizer {

		SwingDragGestureRecognizer(DragGestureListener dgl) {
			// Constructed without a component or actions; gestured supplies both before each drag.
			super(DragSource.getDefaultDragSource(), null, NONE, dgl);
		}

		void gestured(JComponent c, MouseEvent e, int srcActions, int action) {
			setComponent(c);
			setSourceActions(srcActions);
			// The triggering mouse event is recorded so the drag source gets the event that began
			// it.
			appendEvent(e);
			fireDragGestureRecognized(action, e.getPoint());
		}

		// A no-op implementation since we've already got the event
		//  that started the DND operation.
		protected void registerListeners() {
		}

		// A no-op implementation since there aren't any listeners.
		protected void unregisterListeners() {
		}
	}
}
