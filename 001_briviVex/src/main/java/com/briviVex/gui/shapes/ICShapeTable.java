package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICFont;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.gui.shapes.event.ICShapeEvent;
import com.briviVex.text.format.ICTextFormat;
import com.briviVex.util.Size;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JScrollBar;

public class ICShapeTable extends ICAbstractShape implements AdjustmentListener {
  // Shape Selection
  public static final int ROW = 1;
  public static final int COLUMN = 2;
  public static final int CELL = 3;
  public static final int TITLE = 4;
  // Shape Components
  public ICShapeLabel title;
  protected ICAbstractShape[] headerRows;
  protected ICAbstractShape[] headerCols;
  protected ICAbstractShape[][] cells;
  // Shape Components Additions
  protected JScrollBar scrollVertical;
  protected JScrollBar scrollHorizontal;
  // Layout Properties
  protected ICTextFormat textformat;
  protected ICFont shapeFont;
  // Shape Flags
  protected boolean selectableWota = false;
  protected boolean selectableRows = false;
  protected boolean selectableCols = false;
  protected boolean selectableCells = false;
  protected boolean selectableTitle = false;
  protected boolean selectTableFirst = false; // if selected then Table is selected first
  protected boolean hasBorderOutline = true;
  protected boolean hasBorderVertical = true;
  protected boolean hasBorderHorizontal = true;
  protected boolean allowScrollVertical = true;
  protected boolean allowScrollHorizontal = true;
  // Positioning Vectors
  protected int alignScrollVertical = 1;
  protected int alignScrollHorizontal = 1;
  // Where we hit it
  protected int selectionIndexRow = -1;
  protected int selectionIndexCol = -1;
  // Table Specific Layout Manager
  protected ICLayoutShapeTable layoutTable;
  // State Flags
  protected boolean preparesGrid = false;
  protected boolean scrollVerticalUpdate = false;
  protected boolean scrollHorizontalUpdate = false;

  /**
   * Generates a new <code>com.briviVex.gui.shapes.ICShapeTable</code> for the
   * <code>ICShapeContainer</code> specified.
   *<p>When a new <code>com.briviVex.gui.shapes.ICShapeTable</code> is created,
   * the default paint is set to transparent, the scroll bars are created
   * and the title is hidden.
   *<p>The default size of the table grid is 0.
   *
   * @param   container parent <code>ICShapeContainer</code> for this instance
   * @param   parent    shape layer of this instance
   */
  public ICShapeTable(ICShapeContainer container,
                      ICShapeLayer parent) {
    super(container,parent);
    cells = new ICAbstractShape[0][0];
    headerCols = new ICAbstractShape[0];
    headerRows = new ICAbstractShape[0];
    title = createTitle();
    layoutTable = new ICLayoutShapeTable(envGfx);
    shapeLayout = layoutTable;
    trackable = false;
    // -2 as a paint color index is the transparent background mentioned above; the title stroke
    // uses the same value.
    paint.colorIndex = -2;
    shapeFont = envGfx.createFont();
    // we need to create the scroll bars here and register as
    // an adjustment listener, then add them to the container when needed
    scrollVertical = new JScrollBar(JScrollBar.VERTICAL,0,250,0,500);
    scrollVertical.setUnitIncrement(1);
    scrollVertical.addAdjustmentListener(this);
    scrollHorizontal = new JScrollBar(JScrollBar.HORIZONTAL,0,250,0,500);
    scrollHorizontal.setUnitIncrement(1);
    scrollHorizontal.addAdjustmentListener(this);
    // update stroke
    title.stroke.set(-2,2);
    title.setVisible(false);
  }
  public int getVisibleCols() {
    return layoutTable.visibleCols;
  }
  public void setVisibleCols(int visibleCols) {
    layoutTable.visibleCols = visibleCols;
  }
  public int getActualCol() {
    return layoutTable.actualCol;
  }
  public void setActualCol(int actualCol) {
    layoutTable.actualCol = actualCol;
  }
  public int getVisibleRows() {
    return layoutTable.visibleRows;
  }
  public void setVisibleRows(int visibleRows) {
    layoutTable.visibleRows = visibleRows;
  }
  public int getActualRow() {
    return layoutTable.actualRow;
  }
  public void setActualRow(int actualRow) {
    layoutTable.actualRow = actualRow;
  }
  /**
   * Determines whether the <code>com.briviVex.gui.shapes.ICShapeTable</code> will
   * show any row headers.
   *
   */
  public boolean getHasRowHeaders() {
    return layoutTable.hasHeaderRows;
  }
  /**
   * Specifies whether or not the <code>com.briviVex.gui.shapes.ICShapeTable</code>
   * will show any row headers.<P>
   *
   */
  public void setHasRowHeaders(boolean hasHeaderRows) {
    layoutTable.hasHeaderRows = hasHeaderRows;
    invalidate();
  }
  /**
   * Determines whether the <code>com.briviVex.gui.shapes.ICShapeTable</code> will
   * show any column headers.
   *
   */
  public boolean getHasColHeaders() {
    return layoutTable.hasHeaderCols;
  }
  /**
   * Specifies whether or not the <code>com.briviVex.gui.shapes.ICShapeTable</code>
   * will show any column headers.<P>
   *
   */
  public void setHasColHeaders(boolean hasHeaderCols) {
    layoutTable.hasHeaderCols = hasHeaderCols;
    invalidate();
  }
  /**
   * Determines whether the <code>com.briviVex.gui.shapes.ICShapeTable</code> will
   * display any cell contents.
   *
   */
  public boolean getHasCells() {
    return layoutTable.hasCells;
  }
  /**
   * Specifies whether or not the <code>com.briviVex.gui.shapes.ICShapeTable</code>
   * will show any cell contents.<P>
   *
   */
  public void setHasCells(boolean hasCells) {
    layoutTable.hasCells = hasCells;
    invalidate();
  }
  public boolean getSelectableTitle() {
    return selectableTitle;
  }
  public void setSelectableTitle(boolean selectableTitle) {
    this.selectableTitle = selectableTitle;
  }
  public boolean getSelectableWota() {
    return selectableWota;
  }
  public void setSelectableWota(boolean selectableWota) {
    this.selectableWota = selectableWota;
  }
  public boolean getSelectableCols() {
    return selectableCols;
  }
  public void setSelectableCols(boolean selectableCols) {
    this.selectableCols = selectableCols;
  }
  public boolean getSelectableRows() {
    return selectableRows;
  }
  public void setSelectableRows(boolean selectableRows) {
    this.selectableRows = selectableRows;
  }
  public boolean getSelectableCells() {
    return selectableCells;
  }
  public void setSelectableCells(boolean selectableCells) {
    this.selectableCells = selectableCells;
  }
  public boolean getHasBorderHorizontal() {
    return hasBorderHorizontal;
  }
  public void setHasBorderHorizontal(boolean hasBorderHorizontal) {
    this.hasBorderHorizontal = hasBorderHorizontal;
  }
  public boolean getHasBorderVertical() {
    return hasBorderVertical;
  }
  public void setHasBorderVertical(boolean hasBorderVertical) {
    this.hasBorderVertical = hasBorderVertical;
  }
  public boolean getHasBorderOutline() {
    return hasBorderOutline;
  }
  public void setHasBorderOutline(boolean hasBorderOutline) {
    this.hasBorderOutline = hasBorderOutline;
  }
  public boolean getAllowScrollVertical() {
    return allowScrollVertical;
  }
  public void setAllowScrollVertical(boolean allowScrollVertical) {
    this.allowScrollVertical = allowScrollVertical;
  }
  public boolean getAllowScrollHorizontal() {
    return allowScrollHorizontal;
  }
  public void setAllowScrollHorizontal(boolean allowScrollHorizontal) {
    this.allowScrollHorizontal = allowScrollHorizontal;
  }
  public Size getMaxSizeHeaderCol() {
    Size size = new Size();
    if (headerCols!=null&&layoutTable.hasHeaderCols) {
      for (int i=0;i<headerCols.length;i++) {
        if (headerCols[i]!=null) {
          size.setMaxValues(headerCols[i].getSize());
        }
      }
      return size;
    }
    return size;
  }
  public Size getMaxSizeHeaderRow() {
    Size size = new Size();
    if (headerRows!=null&&layoutTable.hasHeaderRows&&layoutTable.hasCells) {
      for (int i=0;i<headerRows.length;i++) {
        if (headerRows[i]!=null) {
          size.setMaxValues(headerRows[i].getSize());
        }
      }
      return size;
    }
    return size;
  }
  /**
   * Returns the maximum preferred size of the column headers as a
   * <code>com.briviVex.util.Size</code>.<P>
   *
   */
  public Size getMaxSizePreferredHeaderCol() {
    Size size = new Size();
    if (headerCols!=null&&layoutTable.hasCells) {
      for (int i=0;i<headerCols.length;i++) {
        if (headerCols[i]!=null) {
          size.setMaxValues(headerCols[i].getPreferredSize());
        }
      }
      return size;
    }
    return size;
  }
  /**
   * Returns the maximum preferred size of the row headers as a
   * <code>com.briviVex.util.Size</code>.<P>
   *
   */
  public Size getMaxSizePreferredHeaderRow() {
    Size size = new Size();
    if (headerRows!=null&&layoutTable.hasHeaderRows&&layoutTable.hasCells) {
      for (int i=0;i<headerRows.length;i++) {
        if (headerRows[i]!=null) {
          size.setMaxValues(headerRows[i].getPreferredSize());
        }
      }
      return size;
    }
    return size;
  }
  /**
   * Returns the grid size of the table cells as a
   * <code>com.briviVex.util.Size</code>.
   *
   */
  public Size getSizeGrid() {
    if (cells==null||cells.length==0) {
      return new Size();
    }
    return new Size(cells[0].length,cells.length);
  }
  /**
   * Sets the grid size of the table cells based on the
   * <code>com.briviVex.util.Size</code> passed in. The
   * <code>Size.cx</code> and <code>Size.cy</code> values
   * correspond to the number of columns and rows in the table.
   *
   *
   * @param[in]  size  new grid size
   */
  public void setSizeGrid(Size size) {
    createGrid(size.cx,size.cy);
    invalidate();
  }
  /**
   * Sets the grid size of the table cells. <code>cols</code> and
   * <code>rows</code> correspond to the number of columns and rows in
   * the table.
   *
   * @param[in]  cols  number of columns.
   * @param[in]  rows  number of rows.
   */
  public void setSizeGrid(int cols,int rows) {
    createGrid(cols,rows);
    invalidate();
  }
  /**
   * Returns the font of the
   * <code>com.briviVex.gui.shapes.ICShapeTable</code> as a
   * <code>com.briviVex.graphics.ICFont</code> instance.
   */
  public ICFont getFont() {
    return shapeFont;
  }
  public void setFont(ICFont shapeFont) {
    this.shapeFont = shapeFont;
  }
  /**
   * Returns the text format of the table as an instance of
   * <code>com.briviVex.text.format.ICTextFormat</code>.
   */
  public ICTextFormat getTextFormat() {
    return textformat;
  }
  /**
   * Sets the text format for the
   * <code>com.briviVex.gui.shapes.ICShapeTable</code>.
   *
   * @param[in]  textformat  new text format
   */
  public void setTextFormat(ICTextFormat textformat) {
    this.textformat = textformat;
  }
  /**
   * <p>Returns the <code>com.briviVex.gui.shapes.ICShapeLabel</code>
   * that represents the table title. The title need not be visible.</p>
   */
  public ICShapeLabel getTitle() {
    return title;
  }
  /**
   * Returns the header row at the specified index.
   *
   * @param[in]  index  of the header row.
   *
   */
  public ICAbstractShape getHeaderRow(int index) {
    return headerRows[index];
  }
  /**
   * Returns the header column at the specified index.
   *
   * @param[in]  index of the header col.
   *
   */
  public ICAbstractShape getHeaderCol(int index) {
    return headerCols[index];
  }
  /**
   * Returns the cell at the column and row index specified.
   *
   * @param[in]  valueX  column index.
   * @param[in]  valueY  row index.
   *
   */
  public ICAbstractShape getCell(int valueX,int valueY) {
    // The array is stored row-major, so the column and row indexes are swapped when indexing.
    return cells[valueY][valueX];
  }
  /**
   * Adds the specified <code>java.awt.event.AdjustmentListener</code>
   * listener for <code>com.briviVex.gui.shapes.ICShapeTable</code>
   *
   * @param[in]  listener  implementation of the
   * <code>java.awt.event.AdjustmentListener</code> interface to add
   * to the <code>com.briviVex.gui.shapes.ICShapeTable</code>
   */
  public void addAdjustmentListener(AdjustmentListener listener) {
    shapeListeners.addElement(listener);
  }
  /**
   * Removes the specified <code>java.awt.event.AdjustmentListener</code>
   * listener so that it no longer receives <code>AdjustmentEvent</code>s
   * from this <code>com.briviVex.gui.shapes.ICShapeTable</code>.
   *
   * @param[in]  listener  implementation of the
   * <code>java.awt.event.AdjustmentListener</code> interface to remove
   * from the <code>com.briviVex.gui.shapes.ICShapeTable</code>
   *
   * @remarks    Has no effect if the listener is not found.
   */
  public void removeAdjustmentListener(AdjustmentListener listener) {
    shapeListeners.removeElement(listener);
  }
  /**
   * <p>Renders the entire shape to the
   * <code>com.briviVex.graphics.ICGraphics</code> passed in: background,
   * title, visible headers and cells, and the grid borders.</p>
   *
   *
   * @param[in]  graphics  object to use for drawing operations
   * @param[in]  insets    area of the table
   */
  @Override
  public void paint(ICGraphics graphics,ICInsets insets) {
    if (!getVisible()) {
      return;
    }
    // The scroll bars are real Swing components outside the drawn area, so 17 device pixels
    // (converted to logical units) are taken off the right and bottom edges while painting; the
    // same amount is added back at the end of the method, as insets is the caller's object.
    if (scrollVertical.isVisible()&&!shapeContainer.isPreviewPrint()) {
      insets.right-=envGfx.toLog(17);
    }
    if (scrollHorizontal.isVisible()&&!shapeContainer.isPreviewPrint()) {
      insets.bottom-=envGfx.toLog(17);
    }
    graphics.use(ICGraphics.STROKE_NULL,paint);
    graphics.fillRect(insets);
    if (clipping) {
      activateClipping(graphics);
    }
    // title
    if (title!=null) {
      title.paint(graphics);
    }
    // all Rows/Cols
    int startCol = 0;
    int endCol = headerCols.length;
    int startRow = 0;
    int endRow = headerRows.length;
    // Check for Bounds
    if (layoutTable.visibleCols>=0) {
      startCol = layoutTable.actualCol;
      endCol = Math.min(layoutTable.actualCol+layoutTable.visibleCols,endCol);
    }
    if (layoutTable.visibleRows>=0) {
      startRow = layoutTable.actualRow;
      endRow = Math.min(layoutTable.actualRow+layoutTable.visibleRows,endRow);
    }
    // columns
    if (layoutTable.hasHeaderCols&&headerCols!=null) {
      for (int x=startCol;x<endCol;x++) {
        if (headerCols[x]!=null) {
          headerCols[x].paint(graphics);
        }
      }
    }
    // rows
    if (layoutTable.hasCells&&headerRows!=null) {
      for (int y=startRow;y<endRow;y++) {
        if (headerRows[y]!=null) {
          headerRows[y].paint(graphics);
        }
      }
    }
    // cells
    if (layoutTable.hasCells&&cells!=null) {
      for (int y=startRow;y<endRow;y++) {
        if (cells[y]!=null) {
          for (int x=startCol;x<endCol;x++) {
            if (cells[y][x]!=null) {
              cells[y][x].paint(graphics);
            }
          }
        }
      }
    }
    // grid borders
    if (clipping) {
      deactivateClipping(graphics);
    }
    graphics.use(stroke,ICGraphics.PAINT_NULL);
    int offsetTop = insets.top;
    // With a visible title, the grid lines start below the title's bottom edge (zoomed) instead of
    // at the top of the table.
    if (title!=null&&title.getVisible()) {
      offsetTop = graphics.env.zoomValue(title.getBottom());
    }
    // draw it
    if (hasBorderOutline) {
      // Without a "wota" cell, the outline leaves the top-left header corner open: the top edge
      // starts after the row header width and the left edge starts below the column header height.
      if (cells!=null && layoutTable.hasCells && !layoutTable.hasWota) {
        int offsetLeft = insets.left+graphics.env.zoomValue(layoutTable.extMaxHeaders.cx);
        int offsetY = offsetTop+graphics.env.zoomValue(layoutTable.extMaxHeaders.cy);
        graphics.drawLine(offsetLeft,insets.top,insets.right,insets.top);
        graphics.drawLine(insets.left,offsetY,offsetLeft,offsetY);
        graphics.drawLine(insets.left,insets.bottom,insets.right,insets.bottom);
        graphics.drawLine(insets.left,offsetY,insets.left,insets.bottom);
        graphics.drawLine(offsetLeft,insets.top,offsetLeft,offsetY);
        graphics.drawLine(insets.right,insets.top,insets.right,insets.bottom);
      }
      else {
        graphics.drawRect(insets);
      }

    }
    if (hasBorderHorizontal&&title!=null&&title.getVisible()) {
      graphics.drawLine(insets.left+graphics.env.zoomValue(layoutTable.extMaxHeaders.cx),offsetTop,insets.right,offsetTop);
    }
    if (hasBorderVertical) {
      int offsetLeft = insets.left;
      // change layout
      if (layoutTable.hasCells) {
        offsetLeft+=graphics.env.zoomValue(layoutTable.extMaxHeaders.cx);
      }
      graphics.drawLine(offsetLeft,offsetTop+graphics.env.zoomValue(layoutTable.extMaxHeaders.cy),offsetLeft,insets.bottom);

      // Draws one separator per gap between visible columns (endCol-startCol-1 lines). extMaxCols
      // is indexed relative to startCol, so it holds the widths of the visible columns only,
      // starting at index 0.
      for (int i=startCol;i<endCol-1;i++) {
        graphics.drawLine(offsetLeft+graphics.env.zoomValue(layoutTable.extMaxCols[i-startCol]),offsetTop,offsetLeft+graphics.env.zoomValue(layoutTable.extMaxCols[i-startCol]),insets.bottom);
        offsetLeft+=graphics.env.zoomValue(layoutTable.extMaxCols[i-startCol]);
      }
    }
    if (hasBorderHorizontal&&layoutTable.hasCells) {
      int offsetY = offsetTop+graphics.env.zoomValue(layoutTable.extMaxHeaders.cy);
      graphics.drawLine(insets.left+graphics.env.zoomValue(layoutTable.extMaxHeaders.cx),offsetY,insets.right,offsetY);
      // Row separators follow the same rule as columns, with extMaxRows indexed from startRow.
      for (int i=startRow;i<endRow-1;i++) {
        graphics.drawLine(insets.left,offsetY+graphics.env.zoomValue(layoutTable.extMaxRows[i-startRow]),insets.right,offsetY+graphics.env.zoomValue(layoutTable.extMaxRows[i-startRow]));
        offsetY+=graphics.env.zoomValue(layoutTable.extMaxRows[i-startRow]);
      }
    }
    // Restores the insets narrowed at the start of paint; these must stay paired with the
    // subtractions above, or the caller's insets shrink by 17 pixels on every paint.
    if (scrollVertical.isVisible()&&!shapeContainer.isPreviewPrint()) {
      insets.right+=envGfx.toLog(17);
    }
    if (scrollHorizontal.isVisible()&&!shapeContainer.isPreviewPrint()) {
      insets.bottom+=envGfx.toLog(17);
    }
  }
  /**
   * Draws the selection markers for the selected part of the table:
   * the whole table, a row, a column, a cell or the title.
   *
   * @param    graphics  the object to draw on
   * @param    insets    area of the table
   */
  @Override
  public void paintSelection(ICGraphics graphics,ICInsets insets) {
    if (!visible) {
      return;
    }
    if (selection==-1) {
      return;
    }
    ICInsets insetsSelection = new ICInsets();
    switch (selection) {
      case 0:
        // Without a "wota" cell the table's corner markers are placed by hand around the open
        // header corner: at the left edge of the first column header and the top of the first row
        // header, plus the outer corners. This needs at least one column header and one row
        // header.
        if (!layoutTable.hasWota) {
          // calculate the wota manually !
          insetsSelection.left = graphics.env.zoomValue(headerCols[0].getLeft());
          insetsSelection.top = graphics.env.zoomValue(headerRows[0].getTop());
          paintSelectionMarker(graphics,insetsSelection.left,insets.top);
          paintSelectionMarker(graphics,insets.right,insets.top);
          paintSelectionMarker(graphics,insets.left,insetsSelection.top);
          paintSelectionMarker(graphics,insetsSelection.left,insetsSelection.top);
          paintSelectionMarker(graphics,insets.left,insets.bottom);
          paintSelectionMarker(graphics,insets.right,insets.bottom);
        }
        else {
          super.paintSelection(graphics,insets);
        }
        break;
      case ROW:
        // calculate selection size
        if ((headerRows.length>selectionIndexRow)&&
            (cells.length>selectionIndexRow)) {
          insetsSelection.left = headerRows[selectionIndexRow].getLeft();
          insetsSelection.top = headerRows[selectionIndexRow].getTop();
          insetsSelection.right = headerRows[selectionIndexRow].getRight();
          insetsSelection.bottom = headerRows[selectionIndexRow].getBottom();
        }
        if (cells.length>selectionIndexRow&&cells[selectionIndexRow]!=null) {
          for (int i=cells[selectionIndexRow].length-1;i>=0;i--) {
            if (cells[selectionIndexRow][i]!=null&&cells[selectionIndexRow][i].getVisible()) {
              insetsSelection.right = cells[selectionIndexRow][i].getRight();
              break;
            }
          }
        }
        paintSelectionMarker(graphics,insetsSelection.left,insetsSelection.top);
        paintSelectionMarker(graphics,insetsSelection.right,insetsSelection.top);
        paintSelectionMarker(graphics,insetsSelection.left,insetsSelection.bottom);
        paintSelectionMarker(graphics,insetsSelection.right,insetsSelection.bottom);
        break;
      case COLUMN:
        // calculate selection size
        if ((headerCols.length>selectionIndexCol)&&
            (cells.length>selectionIndexCol)) {
          insetsSelection.left = headerCols[selectionIndexCol].getLeft();
          insetsSelection.top = headerCols[selectionIndexCol].getTop();
          insetsSelection.right = headerCols[selectionIndexCol].getRight();
          insetsSelection.bottom = headerCols[selectionIndexCol].getBottom();
        }
        int startRow = 0;
        int endRow = cells.length;
        // With a row window, the bottom marker is taken from the last visible cell of the column
        // inside that window; otherwise from the last visible cell in the whole column.
        if (layoutTable!=null&&layoutTable.visibleRows>0) {
          startRow = layoutTable.actualRow;
          endRow = layoutTable.actualRow+layoutTable.visibleRows;
        }
        for (int i=endRow-1;i>=startRow;i--) {
          if ((cells.length>i)&&(cells[i]!=null)) {
            if ((cells[i].length>selectionIndexCol)&&cells[i][selectionIndexCol].getVisible()) {
              insetsSelection.bottom = cells[i][selectionIndexCol].getBottom();
              break;
            }
          }
        }
        paintSelectionMarker(graphics,insetsSelection.left,insetsSelection.top);
        paintSelectionMarker(graphics,insetsSelection.right,insetsSelection.top);
        paintSelectionMarker(graphics,insetsSelection.left,insetsSelection.bottom);
        paintSelectionMarker(graphics,insetsSelection.right,insetsSelection.bottom);
        break;
      case CELL:
        // calculate selection size
        if ((cells.length>selectionIndexRow)&&
            (cells[selectionIndexRow].length>selectionIndexCol)&&
            (cells[selectionIndexRow][selectionIndexCol]!=null)) {
          boolean visible = true;
          // A selected cell scrolled out of the row window gets no markers; columns outside the
          // window are not checked.
          if ((layoutTable.visibleRows>0)&&((selectionIndexRow<layoutTable.actualRow)||(selectionIndexRow>=layoutTable.actualRow+layoutTable.visibleRows))) {
            visible=false;
          }
          if (visible) {
            paintSelectionMarker(graphics,cells[selectionIndexRow][selectionIndexCol].insShape.left,cells[selectionIndexRow][selectionIndexCol].insShape.top);
            paintSelectionMarker(graphics,cells[selectionIndexRow][selectionIndexCol].insShape.right,cells[selectionIndexRow][selectionIndexCol].insShape.top);
            paintSelectionMarker(graphics,cells[selectionIndexRow][selectionIndexCol].insShape.left,cells[selectionIndexRow][selectionIndexCol].insShape.bottom);
            paintSelectionMarker(graphics,cells[selectionIndexRow][selectionIndexCol].insShape.right,cells[selectionIndexRow][selectionIndexCol].insShape.bottom);
          }
        }
        break;
      case TITLE:
        // calculate selection size
        paintSelectionMarker(graphics,title.insShape.left,title.insShape.top);
        paintSelectionMarker(graphics,title.insShape.right,title.insShape.top);
        paintSelectionMarker(graphics,title.insShape.left,title.insShape.bottom);
        paintSelectionMarker(graphics,title.insShape.right,title.insShape.bottom);
        break;
    }
  }
  /**
   * Clears the selection of the table and all of its parts.
   *
   * @remarks    Use when wanting to deselect a shape.
   */
  @Override
  public void resetSelection() {
    if (!getVisible()) {
      return;
    }
    title.resetSelection();
    // column headers
    if (headerCols!=null) {
      for (int i=0;i<headerCols.length;i++) {
        if (headerCols[i]!=null) {
          headerCols[i].resetSelection();
        }
      }
    }
    // row headers
    if (headerRows!=null) {
      for (int i=0;i<headerRows.length;i++) {
        if (headerRows[i]!=null) {
          headerRows[i].resetSelection();
        }
      }
    }
    // cells
    if (cells!=null) {
      for (int y=0;y<cells.length;y++) {
        if (cells[y]!=null) {
          for (int x=0;x<cells[y].length;x++) {
            if (cells[y][x]!=null) {
              cells[y][x].resetSelection();
            }
          }
        }
      }
    }
    // -1 in both indexes means no row, column or cell is hit; isHitShape relies on this to tell
    // column, row and cell hits apart.
    selectionIndexRow = -1;
    selectionIndexCol = -1;
    // default implementation
    super.resetSelection();
  }
  /**
   * Calculates the preferred size of this shape based on the components.
   */
  @Override
  protected void updatePreferredSize() {
    // update size
    if (extPreferred.cx<=0 || extPreferred.cy<=0) {
      extPreferred.set(layoutTable.getPreferredSize());
      // make room for visible scroll bars
      if (!shapeContainer.isPreviewPrint()&&scrollVertical.isVisible()) {
        extPreferred.cx+=envGfx.toLog(17);
      }
      if (!shapeContainer.isPreviewPrint()&&scrollHorizontal.isVisible()) {
        extPreferred.cy+=envGfx.toLog(17);
      }
    }
  }
  /**
   * Resets the preferred size and invalidates all parts of the table.
   */
  @Override
  public void invalidate() {
    extPreferred.cx = -1;
    extPreferred.cy = -1;
    // invalidate children
    if (headerCols!=null) {
      for (int i=0;i<headerCols.length;i++) {
        if (headerCols[i]!=null) {
          headerCols[i].invalidate();
        }
      }
    }
    if (headerRows!=null) {
      for (int i=0;i<headerRows.length;i++) {
        if (headerRows[i]!=null) {
          headerRows[i].invalidate();
        }
      }
    }
    if (cells!=null) {
      for (int y=0;y<cells.length;y++) {
        for (int x=0;x<cells[y].length;x++) {
          if (cells[y][x]!=null) {
            cells[y][x].invalidate();
          }
        }
      }
    }
  }
  /**
   * Recalculates the grid and all parts of the table, and shows or hides
   * the scroll bars as needed.
   */
  @Override
  protected void revalidate() {
    // A hidden table also removes its scroll bars from the container, since they are separate
    // Swing components.
    if (!getVisible()) {
      setScrollHorizontalVisible(false);
      setScrollVerticalVisible(false);
      return;
    }
    // first fix the System Font
    shapeFont.setZoom(envGfx.zoom);
    shapeFont.setResolution(envGfx.getResolution());
    // update the grid
    prepareGrid();
    // redo invalid children
    title.revalidate();
    if (headerCols!=null) {
      for (int i=0;i<headerCols.length;i++) {
        if (headerCols[i]!=null) {
          headerCols[i].revalidate();
        }
      }
    }
    if (headerRows!=null) {
      for (int i=0;i<headerRows.length;i++) {
        if (headerRows[i]!=null) {
          headerRows[i].revalidate();
        }
      }
    }
    if (cells!=null) {
      for (int y=0;y<cells.length;y++) {
        for (int x=0;x<cells[y].length;x++) {
          if (cells[y][x]!=null) {
            cells[y][x].revalidate();
          }
        }
      }
    }
    // set scrollers
    Size sizeGrid = getSizeGrid();
    // check horizontal scroller
    if (!shapeContainer.isPreviewPrint()&&allowScrollHorizontal&&(layoutTable.visibleCols>0)&&(layoutTable.visibleCols<sizeGrid.cx)) {
      // The update flag brackets setValues so that the adjustment event it fires is ignored by
      // adjustmentValueChanged; it must be cleared again before the bar is shown.
      scrollHorizontalUpdate = true;
      scrollHorizontal.setValues(layoutTable.actualCol,layoutTable.visibleCols,0,sizeGrid.cx);
      scrollHorizontalUpdate = false;
      setScrollHorizontalVisible(true);
    }
    else {
      setScrollHorizontalVisible(false);
    }
    // check vertical scroller
    if (!shapeContainer.isPreviewPrint()&&allowScrollVertical&&(layoutTable.visibleRows>0)&&(layoutTable.visibleRows<sizeGrid.cy)) {
      scrollVerticalUpdate = true;
      scrollVertical.setValues(layoutTable.actualRow,layoutTable.visibleRows,0,sizeGrid.cy);
      scrollVerticalUpdate = false;
      setScrollVerticalVisible(true);
    }
    else {
      setScrollVerticalVisible(false);
    }
    // call super
    super.revalidate();
  }
  /**
   * Lays the components in the <code>Insets</code> passed in and places
   * the visible scroll bars.
   */
  @Override
  protected void layout(ICInsets insets) {
    if (!getVisible()) {
      return;
    }
    // no cells means nothing to do
    if (cells==null || cells.length==0 || cells[0].length==0) {
      return;
    }
    // Reserves the scroll bar strips before the children are laid out, and is undone at the end of
    // the method so the caller's insets are left unchanged.
    if (scrollVertical.isVisible()&&!shapeContainer.isPreviewPrint()) {
      insets.right-=envGfx.toLog(17);
    }
    if (scrollHorizontal.isVisible()&&!shapeContainer.isPreviewPrint()) {
      insets.bottom-=envGfx.toLog(17);
    }
    // call super
    super.layout(insets);
    // place the vertical scroller
    if (scrollVertical.isVisible()&&!shapeContainer.isPreviewPrint()) {
      int verticalOffset = 0;
      // Alignment 1 lines the vertical bar up with the cell area, below the title and the column
      // headers.
      switch (alignScrollVertical) {
        case 1:
          if (title.getVisible()) {
            verticalOffset+=layoutTable.extPreferredTitle.cy;
          }
          if (layoutTable.hasHeaderCols) {
            verticalOffset+=layoutTable.extMaxHeaders.cy;
          }
          break;
      }
      // The 16 pixel bar sits one device pixel inside the 17 pixel strip reserved for it.
      scrollVertical.setBounds(envGfx.toDev(insets.right)+1,
                               envGfx.toDev(insets.top+verticalOffset),
                               16,
                               envGfx.toDev(insets.getHeight()-verticalOffset)+1);
    }
    // place the horizontal scroller
    if (scrollHorizontal.isVisible()&&!shapeContainer.isPreviewPrint()) {
      int horizontalOffset = 0;
      switch (alignScrollHorizontal) {
        // Alignment 1 starts the horizontal bar after the row header column.
        case 1:
          if (layoutTable.hasHeaderRows&&layoutTable.hasCells) {
            horizontalOffset=layoutTable.extMaxHeaders.cx;
          }
          break;
      }
      scrollHorizontal.setBounds(envGfx.toDev(insets.left+horizontalOffset),
                                 envGfx.toDev(insets.bottom)+1,
                                 envGfx.toDev(insets.getWidth()-horizontalOffset)+1,
                                 16);
    }
    // restore Size
    if (scrollVertical.isVisible()&&!shapeContainer.isPreviewPrint()) {
      insets.right+=envGfx.toLog(17);
    }
    if (scrollHorizontal.isVisible()&&!shapeContainer.isPreviewPrint()) {
      insets.bottom+=envGfx.toLog(17);
    }
  }
  /**
   * Prepares the grid caches. Precalculates some values to
   * speed up painting.
   */
  protected void prepareGrid() {
    layoutTable.init(title,headerCols,headerRows,cells);
  }
  /**
   * Registers the components (children) of the shape to the
   * shape layer.
   *
   * @param[in]  parent  the parent shape layer
   */
  @Override
  protected void registerToShapeLayer(ICShapeLayer parent) {
    // Unlike the other loops, these walk every header and cell without a null check, so each entry
    // must be set; createGrid fills every slot.
    if (headerCols!=null) {
      for (int i=0;i<headerCols.length;i++) {
        headerCols[i].registerToShapeLayer(parent);
      }
    }
    if (headerRows!=null) {
      for (int i=0;i<headerRows.length;i++) {
        headerRows[i].registerToShapeLayer(parent);
      }
    }
    if (cells!=null) {
      for (int y=0;y<cells.length;y++) {
        for (int x=0;x<cells[y].length;x++) {
          cells[y][x].registerToShapeLayer(parent);
        }
      }
    }
    super.registerToShapeLayer(parent);
  }
  /**
   * Stores the current selection for later retrieval.
   *
   * @memo       Used with undo-redo operations.
   */
  @Override
  protected void storeSelection() {
    if (headerCols!=null) {
      for (int i=0;i<headerCols.length;i++) {
        if (headerCols[i]!=null) {
          headerCols[i].storeSelection();
        }
      }
    }
    if (headerRows!=null) {
      for (int i=0;i<headerRows.length;i++) {
        if (headerRows[i]!=null) {
          headerRows[i].storeSelection();
        }
      }
    }
    if (cells!=null) {
      for (int y=0;y<cells.length;y++) {
        for (int x=0;x<cells[y].length;x++) {
          if (cells[y][x]!=null) {
            cells[y][x].storeSelection();
          }
        }
      }
    }
    // super
    super.storeSelection();
    // add fields
    storedSel.push(selectionIndexRow);
    storedSel.push(selectionIndexCol);
  }
  /**
   * Restores a shape to the previously saved selection state.
   *
   * @remarks    Must always be called after a <code>storeSelection()</code>.
   * @memo       Used with undo-redo operations.
   */
  @Override
  protected void restoreSelection(boolean commit) {
    if (headerCols!=null) {
      for (int i=0;i<headerCols.length;i++) {
        if (headerCols[i]!=null) {
          headerCols[i].restoreSelection(commit);
        }
      }
    }
    if (headerRows!=null) {
      for (int i=0;i<headerRows.length;i++) {
        if (headerRows[i]!=null) {
          headerRows[i].restoreSelection(commit);
        }
      }
    }
    if (cells!=null) {
      for (int y=0;y<cells.length;y++) {
        for (int x=0;x<cells[y].length;x++) {
          if (cells[y][x]!=null) {
            cells[y][x].restoreSelection(commit);
          }
        }
      }
    }
    // Only an uncommitted restore reads the stored indexes back. A commit leaves the current
    // selection in place and does not pop its own values.
    if (commit==false) {
      // restore all values
      selectionIndexCol = storedSel.pop();
      selectionIndexRow = storedSel.pop();
    }
    // super
    super.restoreSelection(commit);
  }
  /**
   * Determines if a click on the specific coordinates would hit the
   * table, and which part of it (column, row, cell, title or the whole
   * table) becomes selected.
   */
  @Override
  protected boolean isHitShape(int valueX,int valueY)  {
    if (!getVisible()) {
      return false;
    }
    boolean setSuper = false;
    int startCol = 0;
    int endCol = headerCols.length;
    int startRow = 0;
    int endRow = headerRows.length;
    // Check for Bounds
    if (layoutTable.visibleCols>=0) {
      startCol = layoutTable.actualCol;
      endCol = Math.min(layoutTable.actualCol+layoutTable.visibleCols,endCol);
    }
    if (layoutTable.visibleRows>=0) {
      startRow = layoutTable.actualRow;
      endRow = Math.min(layoutTable.actualRow+layoutTable.visibleRows,endRow);
    }
    // find the hit headers and cells
    if (selectableCols) {
      for (int i=startCol;i<endCol;i++) {
        if (headerCols[i]!=null&&headerCols[i].isHit(valueX,valueY)) {
          selectionIndexCol = i;
          // Clears the child's own selection only when the table had no earlier selection.
          if (selectionOld==-1) {
            headerCols[i].resetSelection();
          }
        }
      }
    }
    if (selectableRows) {
      for (int i=startRow;i<endRow;i++) {
        if (headerRows[i]!=null&&headerRows[i].isHit(valueX,valueY)) {
          selectionIndexRow = i;
          if (selectionOld==-1) {
            headerRows[i].resetSelection();
          }
        }
      }
    }
    if (selectableCells) {
      for (int y=startRow;y<endRow;y++) {
        for (int x=startCol;x<endCol;x++) {
          if (cells[y][x]!=null&&cells[y][x].isHit(valueX,valueY)) {
            selectionIndexRow = y;
            selectionIndexCol = x;
            if (selectionOld==-1) {
              cells[y][x].resetSelection();
            }
          }
        }
      }
    }
    // outside of the table
    if (!insShape.contains(valueX,valueY)) {
      return false;
    }
    // otherwise check all selectable targets in the following order !
    if ((selectableCols)&&
        ((!selectTableFirst)||(selectionOld==0)||(selectionOld==COLUMN)||(selectionOld==ROW)||(selectionOld==CELL))&&
        (selectionIndexRow==-1)&&(selectionIndexCol!=-1)) {
      setSuper = true;
      selection=COLUMN;
    }
    if ((!setSuper)&&(selectableRows)&&
        ((!selectTableFirst)||(selectionOld==0)||(selectionOld==COLUMN)||(selectionOld==ROW)||(selectionOld==CELL))&&
        (selectionIndexRow!=-1)&&(selectionIndexCol==-1)) {
      setSuper = true;
      selection=ROW;
    }
    if ((!setSuper)&&(selectableCells)&&
        ((!selectTableFirst)||(selectionOld==0)||(selectionOld==COLUMN)||(selectionOld==ROW)||(selectionOld==CELL))&&
        (selectionIndexRow!=-1)&&(selectionIndexCol!=-1)) {
      setSuper = true;
      selection=CELL;
    }
    if ((!setSuper)&&(selectableTitle)&&title.isHit(valueX,valueY)) {
      setSuper = true;
      selection=TITLE;
    }
    if (!setSuper) {
      setSuper = true;
      selection=0;
    }
    // A shape event is fired only when the selection kind changes; choosing another cell of the
    // same kind fires nothing.
    if (selection!=selectionOld) {
      fireShapeEvent(new ICShapeEvent(this,0));
    }
    return true;
  }
  /**
   *
   * change the visibility of the vertical scrollBar.
   *
   * @param[in]  visible  valid values are 'true/false'
   */
  protected void setScrollVerticalVisible(boolean visible) {
    // Visibility is mirrored by adding the bar to the shape container or removing it, so hidden
    // bars do not stay in the container.
    scrollVertical.setVisible(visible);
    if (visible) {
      shapeContainer.add(scrollVertical);
    }
    else {
      shapeContainer.remove(scrollVertical);
    }
  }
  /**
   * change the visibility of the horizontal scrollBar
   *
   * @param[in]  visible  valid values are 'true/false'
   */
  protected void setScrollHorizontalVisible(boolean visible) {
    scrollHorizontal.setVisible(visible);
    if (visible) {
      shapeContainer.add(scrollHorizontal);
    }
    else {
      shapeContainer.remove(scrollHorizontal);
    }
  }
  /**
   * Row comes first here, as in the cells array, unlike getCell, which takes the column first.
   */
  protected String getTooltipText(int row,int col,int valueX,int valueY) {
    return cells[row][col].getTooltipText(valueX,valueY);
  }
  /**
   * Creates the required number (count1 param) of columns and (count2 param)
   * of rows in the table. Any existing components are reused as much as
   * possible, while expansion creates new ones as required.
   *
   * @memo       Called by <code>setSizeGrid()</code> to set the grid size.
   */
  protected void createGrid(int count1,int count2) {
    // update the existing cols
    ICAbstractShape[] newCols = headerCols;
    headerCols = new ICAbstractShape[count1];
    if (newCols!=null&&newCols.length>0) {
      for( int i=0;i<count1;i++) {
        if ( newCols.length>i && newCols[i]!=null) {
          headerCols[i]=newCols[i];
        }
        else {
          createHeaderCol(i,-1);
        }
      }
    }
    else {
      for( int i=0;i<count1;i++) {
        createHeaderCol(i,-1);
      }
    }
    // update the existing rows
    ICAbstractShape[] newRows = headerRows;
    headerRows = new ICAbstractShape[count2];
    if (newRows!=null&&newRows.length>0) {
      // now loop thru to create/update the rows
      for( int i=0;i<count2;i++) {
        if ( newRows.length>i && newRows[i]!=null) {
          headerRows[i]=newRows[i];
        }
        else {
          createHeaderRow(-1,i);
        }
      }
    }
    else {
      // now loop thru to create the rows
      for( int i=0;i<count2;i++) {
        createHeaderRow(-1,i);
      }
    }
    // update the existing cells
    ICAbstractShape[][] newCells = cells;
    // now create the grid
    cells = new ICAbstractShape[count2][count1];
    if (newCells!=null&&newCells.length>0) {
      // now loop thru to create/update the cells
      for( int y=0;y<count2;y++) {
        // do we have the position with values in that row.
        if ( newCells.length>y && newCells[y]!=null) {
          for (int x=0;x<count1;x++) {
            if (newCells[y].length>x&&newCells[y][x]!=null) {
              cells[y][x]=newCells[y][x];
            }
            // createCell keeps a reused shape and only sets clipping on it, so it is called for
            // every slot, old or new.
            createCell(x,y);
          }
        }
        else {
          for (int x=0;x<count1;x++) {
            createCell(x,y);
          }
        }
      }
    }
    else {
      // init position arrays first
      for (int i=0;i<count2;i++) {
        cells[i] = new ICAbstractShape[count1];
      }
      // now loop thru to create/update the cells
      for (int y=0;y<count2;y++) {
        for (int x=0;x<count1;x++) {
          createCell(x,y);
        }
      }
    }
    // register all parts to the shape layer
    for (int x=0;x<headerCols.length;x++) {
      headerCols[x].registerToShapeLayer(shapeLayer);
    }
    for (int y=0;y<headerRows.length;y++) {
      headerRows[y].registerToShapeLayer(shapeLayer);
    }
    for (int y=0;y<cells.length;y++) {
      for (int x=0;x<cells[y].length;x++) {
        cells[y][x].registerToShapeLayer(shapeLayer);
      }
    }
  }
  /**
   * Creates the clipping <code>com.briviVex.gui.shapes.ICShapeLabel</code>
   * used as the table title.
   */
  protected ICShapeLabel createTitle() {
    // The title clips its text to its bounds, as headers and cells do.
    ICShapeLabel label = new ICShapeLabel(shapeContainer,shapeLayer);
    label.clipping = true;
    return label;
  }
  /**
   * Creates a <code>com.briviVex.gui.shapes.ICAbstractShape</code> for the
   * column header at the specified index. If a shape is already set, it
   * is kept.
   *
   * @memo       Called by <code>createGrid()</code> implicitly.
   * @remarks    This method is the right place to change the implementation
   * of the objects used by the table.
   * @see        cells
   */
  protected void createHeaderCol(int col,int row) {
    if (headerCols[col]==null) {
      headerCols[col] = new ICShapeLabel(shapeContainer,shapeLayer);
    }
    headerCols[col].clipping = true;
  }
  /**
   * Creates a <code>com.briviVex.gui.shapes.ICAbstractShape</code> for the
   * row header at the specified index. If a shape is already set, it
   * is kept.
   *
   * @memo       Called by <code>createGrid()</code> implicitly.
   * @remarks    This method is the right place to change the implementation
   * of the objects used by the table.
   * @see        cells
   */
  protected void createHeaderRow(int col,int row) {
    if (headerRows[row]==null) {
      headerRows[row] = new ICShapeLabel(shapeContainer,shapeLayer);
    }
    headerRows[row].clipping = true;
  }
  /**
   * Creates a <code>com.briviVex.gui.shapes.ICAbstractShape</code> for the table
   * at the specified cell. If a shape is already set, it is kept.
   *
   * @memo       Called by <code>createGrid()</code> implicitly.
   * @remarks    This method is the right place to change the implementation
   * of the objects used by the table.
   * @see        cells
   */
  protected void createCell(int col,int row) {
    if (cells[row][col]==null) {
      cells[row][col] = new ICShapeLabel(shapeContainer,shapeLayer);
    }
    cells[row][col].clipping = true;
  }
  /**
   * Processes the <code>com.briviVex.graphics.ICGfxMouseEvent</code>
   * passed in.<P>
   *
   *
   * @see com.briviVex.graphics.ICGfxMouseEvent
   */
  @Override
  public void processMouseEvent(ICGfxMouseEvent event) {
    // the column headers first, then the row headers and then the cells
    for (int i=0;i<headerCols.length;i++) {
      if (headerCols[i]!=null) {
        headerCols[i].processMouseEvent(event);
      }
    }
    for (int i=0;i<headerRows.length;i++) {
      if (headerRows[i]!=null) {
        headerRows[i].processMouseEvent(event);
      }
    }
    for (int y=0;y<cells.length;y++) {
      for (int x=0;x<cells[y].length;x++) {
        if (cells[y][x]!=null) {
          cells[y][x].processMouseEvent(event);
        }
      }
    }
    super.processMouseEvent(event);
  }
  /**
   * Processes the <code>com.briviVex.graphics.ICGfxMouseEvent</code>
   * passed in.<P>
   *
   *
   * @see com.briviVex.graphics.ICGfxMouseEvent
   */
  @Override
  public void processMouseMotionEvent(ICGfxMouseEvent event) {
    // the column headers first, then the row headers and then the cells
    for (int i=0;i<headerCols.length;i++) {
      if (headerCols[i]!=null) {
        headerCols[i].processMouseMotionEvent(event);
      }
    }
    for (int i=0;i<headerRows.length;i++) {
      if (headerRows[i]!=null) {
        headerRows[i].processMouseMotionEvent(event);
      }
    }
    for (int y=0;y<cells.length;y++) {
      for (int x=0;x<cells[y].length;x++) {
        if (cells[y][x]!=null) {
          cells[y][x].processMouseMotionEvent(event);
        }
      }
    }
    super.processMouseMotionEvent(event);
  }
  /**
   * Invoked when the value of the adjustable has changed.
   * This method scrolls to the specified location within the viewport.
   */
  @Override
  public void adjustmentValueChanged(AdjustmentEvent e) {
    // Reacts only to user scrolling: events raised while revalidate() pushes values into the bar
    // (scrollVerticalUpdate set) and intermediate drag events are ignored, so the table is not
    // relaid out on every drag step or in a loop.
    if (e.getSource()==scrollVertical&&(scrollVertical.isVisible())&&(!scrollVerticalUpdate)&&!scrollVertical.getValueIsAdjusting()) {
      Size sizeGrid = getSizeGrid();
      // Clamps the first visible row to [0, rows - visibleRows]; e.g. 20 rows, 5 visible, scroll
      // value 18 gives actualRow 15, so the last page stays full. With fewer rows than visibleRows
      // the upper bound goes negative and the max with 0 wins.
      layoutTable.actualRow = Math.max(0,Math.min(sizeGrid.cy-layoutTable.visibleRows,e.getValue()));
      fireAdjustmentValueChanged(e);
      // refresh
      shapeContainer.invalidate();
      shapeContainer.revalidate();
      shapeContainer.repaint();
    }
    if (e.getSource()==scrollHorizontal&&(scrollHorizontal.isVisible())&&(!scrollHorizontalUpdate)&&!scrollHorizontal.getValueIsAdjusting()) {
      Size sizeGrid = getSizeGrid();
      // Same clamp for columns: the first visible column stays within [0, cols - visibleCols],
      // never below 0.
      layoutTable.actualCol = Math.max(0,Math.min(sizeGrid.cx-layoutTable.visibleCols,e.getValue()));
      fireAdjustmentValueChanged(e);
      // refresh
      shapeContainer.invalidate();
      shapeContainer.revalidate();
      shapeContainer.repaint();
    }
  }
  protected void fireAdjustmentValueChanged(AdjustmentEvent e) {
    // Listeners are called last added first; only those implementing AdjustmentListener get the
    // event, as the list is shared with other shape listeners.
    for (int i=shapeListeners.size()-1;i>=0;i--) {
      if (shapeListeners.elementAt(i) instanceof AdjustmentListener) {
        ((AdjustmentListener)shapeListeners.elementAt(i)).adjustmentValueChanged(e);
      }
    }
  }
  /**
   *
   * Stores the <code>ICShapeTable</code> specific parameters to a
   * <code>java.io.ObjectOutputStream</code>.
   *
   *
   * @param[in]  stream  output stream to store the instance
   *
   * @exception  IOException If any of the usual Input/Output related
   * exceptions occur.
   *
   * @see        restoreUndo
   */
  @Override
  public void storeUndo(ObjectOutputStream stream) throws IOException {
    super.storeUndo(stream);
    // Write order must match restoreUndo exactly: the three layout flags, the three border flags,
    // then the font.
    stream.writeBoolean(layoutTable.hasHeaderRows);
    stream.writeBoolean(layoutTable.hasHeaderCols);
    stream.writeBoolean(layoutTable.hasCells);
    stream.writeBoolean(hasBorderHorizontal);
    stream.writeBoolean(hasBorderVertical);
    stream.writeBoolean(hasBorderOutline);
    shapeFont.storeUndo(stream);
  }
  /**
   *
   * Restores the <code>ICShapeTable</code> specific parameters from a
   * <code>java.io.ObjectInputStream</code>.<p>
   * Use <code>restoreUndo(ObjectInputStream)</code> when you have stored
   * the instance using the <code>storeUndo()</code> method.
   *
   *
   * @param[in]  stream  input stream to read from
   *
   * @exception  ClassNotFoundException if a class of a serialized object
   *             cannot be found.
   * @exception  IOException If any of the usual Input/Output related
   *             exceptions occur.
   *
   * @see        storeUndo
   */
  @Override
  public void restoreUndo(ObjectInputStream stream) throws ClassNotFoundException, IOException {
    super.restoreUndo(stream);
    // Reads back in the same order storeUndo writes.
    layoutTable.hasHeaderRows = stream.readBoolean();
    layoutTable.hasHeaderCols = stream.readBoolean();
    layoutTable.hasCells = stream.readBoolean();
    hasBorderHorizontal = stream.readBoolean();
    hasBorderVertical = stream.readBoolean();
    hasBorderOutline = stream.readBoolean();
    shapeFont.restoreUndo(stream);
  }
}
