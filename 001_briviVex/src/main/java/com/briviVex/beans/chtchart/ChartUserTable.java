/*
 * Chart table shape whose grid grows on demand, with one ChartUserTableCell per grid slot, each
 * bound to the column setting at the same index in userTableColumns. The table-wide border,
 * interior and font objects are pushed onto the title, the header labels, the column settings and
 * the cells by the ...ToTitles and ...ToCells methods. The per-column methods push a single
 * column's values onto that column's header and cells. The current selection value (0, 2 or 3)
 * decides which select event a hit fires, which popup item is offered and which dialog showDlg
 * opens. Both menu actions and double clicks end in showDlg.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICFont;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICPaint;
import com.briviVex.graphics.ICStroke;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeLabel;
import com.briviVex.gui.shapes.ICShapeLayer;
import com.briviVex.gui.shapes.ICShapeTable;
import com.briviVex.util.Size;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class ChartUserTable extends ICShapeTable
	implements CHTConstant, ActionListener
{
	/**
	 * Per-column settings, looked up by grid column index in createCell, revalidate and the dialog
	 * code.
	 */
	CHTUserTableColumns userTableColumns;
	CHTFont fontCells;
	CHTFont fontTitle;
	CHTInterior interior;
	CHTBorder border;
	int id = 0;
	ICShapeChart chart;
	ChartGlobalData globals;


	public ChartUserTable(ICShapeContainer shapeContainer, ICShapeLayer shapeLayer, ICShapeChart chart)
	{
		super(shapeContainer, shapeLayer);

		trackable = false;

		selectableCols = true;
		selectableCells = true;

		hasBorderOutline			= false;
		hasBorderVertical			= false;
		hasBorderHorizontal			= false;
		alignScrollVertical = 0;
		layoutTable.hasHeaderRows = false;
		layoutTable.visibleRows   = 2;

		this.chart = chart;
		globals	= chart.globals;

		border		= new CHTBorder(chart);
		interior	= new CHTInterior(chart);
		fontCells	= new CHTFont(chart);
		fontTitle	= new CHTFont(chart);

		interior.paint.colorIndex = CT_COLORINDEX_NONE;
		textformat = globals.getTextFormatFactory().create(0);
		// shapeFont and fontCells.icFont are one object, so the size set next also applies to
		// fontCells.
		shapeFont = fontCells.icFont;
		shapeFont.setSize(12);
		fontTitle.icFont.setSize(12);
		fontTitle.icFont.setBold(true);
		title.stroke.set(-1, 2);
		title.setFont(fontTitle.icFont);

		userTableColumns	= new CHTUserTableColumns(chart, this);

	}

	/**
	 * Enlarges the grid only in the dimensions that are too small, then returns the settings of
	 * the cell at (col, row). For example, with a grid of 2 columns and 3 rows, col 4 and row 1
	 * take the third branch and resize the grid to 5 by 3. The cast requires the slot to hold a
	 * ChartUserTableCell, which is the type createCell stores.
	 */
	CHTUserTableCell getUserTableCell(int col, int row)
	{
		Size sizeGrid = getSizeGrid();

		if(sizeGrid.cx <= col && sizeGrid.cy <= row){
			setSizeGrid(col+1, row+1);
		}else if(sizeGrid.cy <= row){
			setSizeGrid(sizeGrid.cx, row+1);
		}else if(sizeGrid.cx <= col){
			setSizeGrid(col+1, sizeGrid.cy);
		}

		return ((ChartUserTableCell)cells[row][col]).cell;
	}

	/**
	 * Does nothing while hidden. Before the base layout runs, each existing header takes its width
	 * from the column setting of the same index, so widths held in userTableColumns override the
	 * header's own width.
	 */
	protected void revalidate()
	{
		if(!getVisible()){
			return;
		}

		if(headerCols != null){
			for(int i=0; i<headerCols.length; i++){
				if(headerCols[i] != null){
					CHTUserTableColumn userColumn = userTableColumns.item(i);
					headerCols[i].setWidth(userColumn.width);
				}
			}
		}

		super.revalidate();
	}

	/**
	 * Title label with 100/50 padding, the same pads used for the headers and the cells.
	 */
	protected ICShapeLabel	createTitle()
	{
		ICShapeLabel label = new ICShapeLabel(shapeContainer, shapeLayer);
		label.setPads(100,50);
		return label;
	}

	/**
	 * Creates each header only once; the base call fills headerCols[col], which the cast then
	 * pads.
	 */
	protected void createHeaderCol(int col, int row)
	{
		if(headerCols[col] == null){
			super.createHeaderCol(col, row);
			((ICShapeLabel)headerCols[col]).setPads(100,50);
		}
	}

	/**
	 * Each new cell is linked to its column's settings, whose type its paint and sizing read;
	 * slots that already hold a cell are kept.
	 */
	protected void createCell(int col, int row)
	{
		if(cells[row][col] == null)
		{
			ChartUserTableCell userCell  = new ChartUserTableCell(shapeContainer, shapeLayer, chart);
			CHTUserTableColumn userColumn = userTableColumns.item(col);

			userCell.column = userColumn;
			cells[row][col] = userCell;
		}
	}

	/**
	 * On a hit, unless the container is only checking tooltips, the chart selection is cleared and
	 * a select event coded by the current table selection is fired. Other selection values fire
	 * nothing, and the hit result is returned either way.
	 */
	protected boolean isHitShape(int col, int row)
	{
		if(super.isHitShape(col, row)){
			// no events while the container only checks for tooltips
			if(!shapeContainer.checkTT){
				// fire usertable mouse selection event
				switch(selection){
				case 0:
					chart.select(-1);
					chart.fireSelectEvent("", 40, -1, -1);
					break;
				case 3:
					chart.select(-1);
					chart.fireSelectEvent("", 41, -1, -1);
					break;
				case 2:
					chart.select(-1);
					chart.fireSelectEvent("", 42, -1, -1);
					break;
				}
			}
			return(true);
		}
		return(false);
	}

	/**
	 * Cells never show tooltip text.
	 */
	protected String getTooltipText(int col, int row)
	{
		return("");
	}

	/**
	 * After the base items, adds one item for the current selection whose action command routes
	 * back to actionPerformed.
	 */
	protected void fillPopupMenu(JPopupMenu cm)
	{
		super.fillPopupMenu(cm);

		JMenuItem mi = null;

		switch(selection){
		case 0:
			mi = globals.uiManager.createMenuItem(22211);
			mi.setActionCommand("USERTABLE");
			mi.addActionListener(this);
			cm.add(mi);
			break;
		case 2:
			mi = globals.uiManager.createMenuItem(22216);
			mi.setActionCommand("USERTABLECOLUMN");
			mi.addActionListener(this);
			cm.add(mi);
			break;
		case 3:
			mi = globals.uiManager.createMenuItem(22219);
			mi.setActionCommand("USERTABLECELL");
			mi.addActionListener(this);
			cm.add(mi);
			break;
		}
	}

	/**
	 * Copies the table border stroke onto the title, each existing header and the column setting
	 * with the same index. The loop length is headerCols.length, so column settings beyond that
	 * count keep their own stroke.
	 */
	void borderToTitles()
	{
		title.stroke.set(border.stroke);

		for(int i=0; i<headerCols.length; i++){
			if(i < userTableColumns.getCount()){
				userTableColumns.item(i).border.stroke.set(border.stroke);
			}
			if(headerCols[i] != null){
				headerCols[i].stroke.set(border.stroke);
			}
		}
	}

	/**
	 * Copies the table border stroke to every existing cell. Column settings are updated only
	 * during the pass over row 0, so columns beyond row 0's length are left unchanged.
	 */
	void borderToCells()
	{
		for(int i=0; i<cells.length; i++){
			for(int j=0; j<cells[i].length; j++){
				if(i == 0 && j < userTableColumns.getCount()){
					userTableColumns.item(j).border.stroke.set(border.stroke);
				}
				if(cells[i][j] != null){
					cells[i][j].stroke.set(border.stroke);
				}
			}
		}
	}

	/**
	 * Interior counterpart of borderToTitles, setting the table paint on the title, headers and
	 * column settings.
	 */
	void interiorToTitles()
	{
		title.paint.set(interior.paint);

		for(int i=0; i<headerCols.length; i++){
			if(i < userTableColumns.getCount()){
				userTableColumns.item(i).interior.paint.set(interior.paint);
			}
			if(headerCols[i] != null){
				headerCols[i].paint.set(interior.paint);
			}
		}
	}

	/**
	 * Interior counterpart of borderToCells.
	 */
	void interiorToCells()
	{
		for(int i=0; i<cells.length; i++){
			for(int j=0; j<cells[i].length; j++){
				if(i == 0 && j < userTableColumns.getCount()){
					userTableColumns.item(j).interior.paint.set(interior.paint);
				}
				if(cells[i][j] != null){
					cells[i][j].paint.set(interior.paint);
				}
			}
		}
	}

	/**
	 * Title font counterpart; headers are cast to ICShapeLabel to reach their font.
	 */
	void fontToTitles()
	{
		title.getFont().set(fontTitle.icFont);

		for(int i=0; i<headerCols.length; i++){
			if(i < userTableColumns.getCount()){
				userTableColumns.item(i).fontTitle.icFont.set(fontTitle.icFont);
			}
			if(headerCols[i] != null){
				((ICShapeLabel)headerCols[i]).getFont().set(fontTitle.icFont);
			}
		}
	}

	/**
	 * Cell font counterpart, with column fonts updated during the row 0 pass.
	 */
	void fontToCells()
	{
		for(int i=0; i<cells.length; i++){
			for(int j=0; j<cells[i].length; j++){
				if(i == 0 && j < userTableColumns.getCount()){
					userTableColumns.item(j).fontCells.icFont.set(fontCells.icFont);
				}
				if(cells[i][j] != null){
					((ICShapeLabel)cells[i][j]).getFont().set(fontCells.icFont);
				}
			}
		}
	}

	/**
	 * Indexes past the header array are ignored, as are headers not yet created; the other
	 * per-column title methods follow the same rule.
	 */
	void widthToColumnTitle(int width, int index)
	{
		if(index < headerCols.length){
			if(headerCols[index] != null){
				headerCols[index].setWidth(width);
			}
		}
	}

	/**
	 * Walks every row at the given column, so index must be within each row's length; the other
	 * per-column cell methods share this requirement.
	 */
	void widthToColumnCells(int width, int index)
	{
		for(int i=0; i<cells.length; i++){
			if(cells[i][index] != null){
				cells[i][index].setWidth(width);
			}
		}
	}

	void alignmentToColumnTitle(int align, int index)
	{
		if(index < headerCols.length){
			if(headerCols[index] != null){
				((ICShapeLabel)headerCols[index]).setAlignHorizontal(align);
			}
		}
	}

	void alignmentToColumnCells(int align, int index)
	{
		for(int i=0; i<cells.length; i++){
			if(cells[i][index] != null){
				((ICShapeLabel)cells[i][index]).setAlignHorizontal(align);
			}
		}
	}

	void borderToColumnTitle(ICStroke stroke, int index)
	{
		if(index < headerCols.length){
			if(headerCols[index] != null){
				headerCols[index].stroke.set(stroke);
			}
		}
	}

	void borderToColumnCells(ICStroke stroke, int index)
	{
		for(int i=0; i<cells.length; i++){
			if(cells[i][index] != null){
				cells[i][index].stroke.set(stroke);
			}
		}
	}

	void interiorToColumnTitle(ICPaint paint, int index)
	{
		if(index < headerCols.length){
			if(headerCols[index] != null){
				headerCols[index].paint.set(paint);
			}
		}
	}

	void interiorToColumnCells(ICPaint paint, int index)
	{
		for(int i=0; i<cells.length; i++){
			if(cells[i][index] != null){
				cells[i][index].paint.set(paint);
			}
		}
	}

	void fontToColumnTitle(ICFont font, int index)
	{
		if(index < headerCols.length){
			if(headerCols[index] != null){
				((ICShapeLabel)headerCols[index]).getFont().set(font);
			}
		}
	}

	void fontToColumnCells(ICFont font, int index)
	{
		for(int i=0; i<cells.length; i++){
			if(cells[i][index] != null){
				((ICShapeLabel)cells[i][index]).getFont().set(font);
			}
		}
	}

	/**
	 * Returns at once when dialogs are disabled or one is already open. The shown flag set here
	 * blocks reentry until it is cleared after setVisible returns, and the chart timer is stopped
	 * before the dialog opens. A selection of 0 edits the whole table, 2 edits the selected
	 * column's settings and 3 edits the selected cell's settings. Any other value opens nothing
	 * but still clears the flag.
	 */
	void showDlg()
	{
		if(!chart.allowDialogs || isDialogShown()){
			return;
		}

		activateDialogShown();

		if(chart.chartTimer.isRunning()){
			chart.chartTimer.stop();
		}

		ChartPropertySheetTabbed dlg = null;
		DLGUserTable dlgUserTable = null;
		DLGUserTableColumn dlgUserTableCol = null;
		DLGUserTableCell dlgUserTableCell = null;
		String strTitle = "";

		switch(selection){
		case 0:
			dlgUserTable = new DLGUserTable(shapeContainer.getParentFrame(), chart);
			dlgUserTable.set(this);
			dlg= dlgUserTable;
			break;
		case 2:
			dlgUserTableCol = new DLGUserTableColumn(shapeContainer.getParentFrame(), chart);
			dlgUserTableCol.set(userTableColumns.item(selectionIndexCol));
			dlg= dlgUserTableCol;
			break;
		case 3:
			dlgUserTableCell = new DLGUserTableCell(shapeContainer.getParentFrame(), chart);
			dlgUserTableCell.set(((ChartUserTableCell)cells[selectionIndexRow][selectionIndexCol]).cell);
			dlg= dlgUserTableCell;
			break;
		}

		if(dlg != null){
			invalidate();
			dlg.setVisible(true);
		}

		deactivateDialogShown();

	}

	/**
	 * Detaches itself from the clicked item, because fillPopupMenu attaches this listener to every
	 * new item. It then opens the dialog for the current selection.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		JMenuItem menuItem = (JMenuItem)e.getSource();

		menuItem.removeActionListener(this);

		if(command == "USERTABLE" || command == "USERTABLECELL" || command == "USERTABLECOLUMN" ){
			showDlg();
		}
	}

	/**
	 * After the base handler runs, an event with id 500 and two clicks fires a double-click event
	 * using the same code per selection as isHitShape. It then opens the dialog unless selection
	 * is -1.
	 */
	public void processMouseEvent(ICGfxMouseEvent e)
	{
		super.processMouseEvent(e);

		switch(e.id()){
			case 500:
			if(e.clicks() == 2){

				switch(selection){
				case 0:
					chart.fireDblClickEvent("", 40, -1, -1);
					break;
				case 2:
					chart.fireDblClickEvent("", 42, -1, -1);
					break;
				case 3:
					chart.fireDblClickEvent("", 41, -1, -1);
					break;
				}

				if(selection != -1){
					showDlg();
				}
			}
			break;
		}
	}

}
