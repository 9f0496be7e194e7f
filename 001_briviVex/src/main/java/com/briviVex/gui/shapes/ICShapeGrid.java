package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICFont;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.gui.shapes.event.ICShapeEvent;
import com.briviVex.text.format.ICTextFormat;
import com.briviVex.util.Size;

/**
 * This class provides a grid composed of sub-shapes in the ICShape GUI.
 * 
 */
public class ICShapeGrid extends ICAbstractShape {
  public static final int ROW = 1;
  public static final int COLUMN = 2;
  public static final int CELL = 3;
  /**
   * Indexed as cells[row][col]: the first dimension is rows, the second columns, although
   * getCellAt and createGridCell take (col, row).
   */
  protected ICAbstractShape[][] cells;
  protected ICLayoutShapeGrid layoutGrid;
  protected ICTextFormat textformat;
  protected ICFont shapeFont;
  protected boolean selectableCells = true;
  protected boolean hasBorderOutline = true;
  protected boolean hasBorderVertical = true;
  protected boolean hasBorderHorizontal = true;
  protected int padX = 0;
  protected int padY = 0;
  /**
   * Both indices are -1 when no cell is selected; resetSelection restores that state.
   */
  protected int selectionIndexRow = -1;
  protected int selectionIndexCol = -1;
  protected boolean preparesGrid = false;

  /**
   * Creates a new ICShape instance.
   */
  public ICShapeGrid(ICShapeContainer contShapes, ICShapeLayer layer, int layoutType) {
    this(contShapes, layer);

    layoutGrid.type = layoutType;
  }

  /**
   * Creates a new ICShape instance.
   */
  public ICShapeGrid(ICShapeContainer contShapes, ICShapeLayer layer) {
    super(contShapes, layer);

    // Starts as an empty 0x0 grid so the loops over cells never meet null before setSizeGrid is
    // called.
    cells = new ICAbstractShape[0][0];

    layoutGrid = new ICLayoutShapeGrid(envGfx);
    // The grid layout doubles as the inherited shape layout, so super.layout places the cells
    // through layoutGrid.
    shapeLayout = layoutGrid;

    // A color index of -2 is set on the background paint that paint() fills before drawing the
    // cells.
    paint.colorIndex = -2;
    shapeFont = envGfx.createFont();
  }

  /**
   * Returns the pad X-value of this shape.
   */
  public int getPadX() {
    return this.padX;
  }

  /**
   * Sets the pad X-value of this shape.
   */
  public void setPadX(int padX) {
    this.padX = padX;
  }

  /**
   * Returns the pad Y-value of this shape.
   */
  public int getPadY() {
    return this.padY;
  }

  /**
   * Sets the pad Y-value of this shape.
   */
  public void setPadY(int padY) {
    this.padY = padY;
  }

  /**
   * Sets both pad values.
   */
  public void setPads(int padX, int padY) {
    this.padX = padX;
    this.padY = padY;
  }

  /**
   * Returns if the shape grid draw horizontal lines between the cells
   */
  public boolean getHasBorderHorizontal() {
    return this.hasBorderHorizontal;
  }

  /**
   * Sets if the shape grid draw horizontal lines between the cells
   */
  public void setHasBorderHorizontal(boolean hasBorderHorizontal) {
    this.hasBorderHorizontal = hasBorderHorizontal;
  }

  /**
   * Returns if the shape grid draw vertical lines between the cells
   */
  public boolean getHasBorderVertical() {
    return this.hasBorderVertical;
  }

  /**
   * Sets if the shape grid draw vertical lines between the cells
   */
  public void setHasBorderVertical(boolean hasBorderVertical) {
    this.hasBorderVertical = hasBorderVertical;
  }

  /**
   * Returns if the shape grid draw an outline around its area
   */
  public boolean getHasBorderOutline() {
    return this.hasBorderOutline;
  }

  /**
   * Sets if the shape grid draw an outline around its area
   */
  public void setHasBorderOutline(boolean hasBorderOutline) {
    this.hasBorderOutline = hasBorderOutline;
  }

  /**
   * Returns the size of the grid: size.cx x size.cy
   */
  public Size getSizeGrid() {
    // The first value is the column count of row 0, and the second is cells.length, which is the
    // row count.
    if (cells == null || cells.length == 0) {
      return new Size();
    }

    return new Size(cells[0].length, cells.length);
  }

  /**
   * Sets the size of the grid: size.cx x size.cy
   */
  public void setSizeGrid(Size size) {
    // size.cx is passed as the column count and size.cy as the row count.
    createGrid(size.cx, size.cy);
  }

  /**
   * Sets the size of the grid: cols x rows
   */
  public void setSizeGrid(int cols, int rows) {
    createGrid(cols, rows);
  }

  /**
   * Returns the text format of all sub-shapes.
   */
  public ICTextFormat getTextFormat() {
    return this.textformat;
  }

  /**
   * Sets the text format of all sub-shapes.
   */
  public void setTextFormat(ICTextFormat textFormat) {
    this.textformat = textFormat;
  }

  /**
   * Returns the font of this ICShape instance.
   */
  public ICFont getFont() {
    return this.shapeFont;
  }

  /**
   * Sets the font of this ICShape instance.
   */
  public void setFont(ICFont font) {
    this.shapeFont = font;
  }

  /**
   * Returns the shape in the given column and line.
   */
  public ICAbstractShape getCellAt(int col, int row) {
    // Arguments are swapped into [row][col] order; an index outside the grid throws
    // ArrayIndexOutOfBoundsException.
    return this.cells[row][col];
  }

  /**
   * Returns the currently selected sub-shape.
   */
  public ICAbstractShape getSelectedCell() {
    // Throws ArrayIndexOutOfBoundsException while no cell is selected, because both indices are
    // then -1.
    return this.cells[selectionIndexRow][selectionIndexCol];
  }

  /**
   * Returns the row index of the given sub-shape, -1 if not found.
   */
  public int indexRow(ICAbstractShape shape) {
    // Matches by identity (==), so only the same instance counts; a null shape matches the first
    // empty slot.
    for (int i = 0; i < cells.length; i++) {
      for (int j = 0; j < cells[i].length; j++) {
        if (cells[i][j] == shape) {
          return i;
        }
      }
    }

    return -1;
  }

  /**
   * Returns the column index of the given sub-shape, -1 if not found.
   */
  public int indexColumn(ICAbstractShape shape) {
    for (int i = 0; i < cells.length; i++) {
      for (int j = 0; j < cells[i].length; j++) {
        if (cells[i][j] == shape) {
          return j;
        }
      }
    }

    return -1;
  }

  /**
   * Resets the selection states of this shape.
   */
  public void resetSelection() {
    for (int i = 0; i < cells.length; i++) {
      for (int j = 0; j < cells[i].length; j++) {
        if (cells[i][j] != null) {
          cells[i][j].resetSelection();
        }
      }
    }

    selectionIndexRow = -1;
    selectionIndexCol = -1;

    super.resetSelection();
  }

  /**
   * Can be used, e.g., from command objects to provide a selection without
   * knowing the selection states of the shapes.
   */
  public void select(int selection, ICAbstractShape cell) {
    this.selection = selection;
    // A cell that is not in the grid leaves both indices at -1 while the selection code is still
    // stored.
    this.selectionIndexRow = indexRow(cell);
    this.selectionIndexCol = indexColumn(cell);
  }

  /**
   * Paints this shape.
   */
  public void paint(ICGraphics g, ICInsets insBounds) {
    // An empty grid, whether 0 rows or 0 columns, paints only as the base shape, without cell
    // borders.
    if (cells == null || cells.length <= 0 || cells[0].length <= 0) {
      super.paint(g, insBounds);
      return;
    }

    // Fills the background first without a stroke, so the cells paint on top of it.
    g.use(ICGraphics.STROKE_NULL, paint);
    g.fillRect(insBounds);

    if (clipping) {
      activateClipping(g, insBounds);
    }

    if (cells != null) {
      for (int i = 0; i < cells.length; i++) {
        if (cells[i] == null) {
          continue;
        }

        for (int j = 0; j < cells[i].length; j++) {
          if (cells[i][j] == null) {
            continue;
          }

          cells[i][j].paint(g);
        }
      }
    }

    if (clipping) {
      deactivateClipping(g);
    }

    g.use(stroke, ICGraphics.PAINT_NULL);

    if (hasBorderOutline) {
      g.drawRect(insBounds);
    }

    if (hasBorderVertical) {
      // Vertical separators come from row 0 only, and the last column gets no line, since the
      // outline closes the right edge. For 3 columns, lines are drawn at the right edges of cells
      // 0 and 1.
      for (int i = 0; i < cells[0].length - 1; i++) {
        if (cells[0][i] != null && cells[0][i].getVisible()) {
          g.drawLine(g.env.zoomValue(cells[0][i].getRight()), insBounds.top, g.env.zoomValue(cells[0][i].getRight()), insBounds.bottom);
        }
      }
    }

    // Horizontal separators are drawn only with 3 or more rows, so a 2-row grid gets none. Each
    // line is taken from the bottom edge of the cell in column 0.
    if (hasBorderHorizontal && cells.length > 2) {
      for (int i = 0; i < cells.length - 1; i++) {
        if (cells[i][0] != null && cells[i][0].getVisible()) {
          g.drawLine(insBounds.left, g.env.zoomValue(cells[i][0].getBottom()), insBounds.right, g.env.zoomValue(cells[i][0].getBottom()));
        }
      }
    }
  }

  /**
   * Paints this shape and the bounds of its cells in a stroked style.
   */
  public void paintStroked(ICGraphics g, ICInsets insBounds) {
    super.paintStroked(g, insBounds);

    if (layoutGrid == null) {
      return;
    }

    // The layout type and direction are forced to 1 only while the cell rectangles are computed.
    // They are restored afterwards so that the real layout is unchanged.
    int layoutType = layoutGrid.type;
    int layoutDirection = layoutGrid.direction;
    layoutGrid.type = 1;
    layoutGrid.direction = 1;
    layoutGrid.init(cells);

    ICInsets[][] rects = layoutGrid.getLayoutedBounds(insBounds);
    for (int i = 0; i < rects.length; i++) {
      for (int j = 0; j < rects[i].length; j++) {
        if (rects[i][j] == null) {
          continue;
        }

        g.drawRect(rects[i][j]);
      }
    }

    layoutGrid.type = layoutType;
    layoutGrid.direction = layoutDirection;
  }

  /**
   * Paints selected sub-shapes of this shape.
   */
  public void paintSelection(ICGraphics g, ICInsets insBounds) {
    if (getVisible() == false || selection == -1) {
      return;
    }

    switch (selection) {
    default:
      break;
    case 0:
      super.paintSelection(g, insBounds);
      break;
    case CELL:
      // Only the upper bounds are checked here; a -1 index would still throw.
      if (cells.length > selectionIndexRow) {
        if (cells[selectionIndexRow].length > selectionIndexCol) {
          if (cells[selectionIndexRow][selectionIndexCol] != null) {
            cells[selectionIndexRow][selectionIndexCol].paintSelection(g);
          }
        }
      }
      break;
    }
  }

  /**
   * Calculates the preferred size of this shape.
   */
  protected void updatePreferredSize() {
    // Computed only while no preferred extent is set. The layout's size plus padding on both sides
    // replaces whatever the base class produced, e.g. 400x200 with padX 10 and padY 5 gives
    // 420x210.
    if (extPreferred.cx <= 0 || extPreferred.cy <= 0) {
      super.updatePreferredSize();

      // The layout has to see the current cells before its preferred size is read.
      this.layoutGrid.init(cells);

      extPreferred.set(layoutGrid.getPreferredSize());
      extPreferred.cx += padX * 2;
      extPreferred.cy += padY * 2;
    }
  }

  /**
   * Absolutely necessary for sub-shapes that have send their update-request. The
   * internal status is set to invalidated.
   */
  public void invalidate() {
    for (int i = 0; i < cells.length; i++) {
      for (int j = 0; j < cells[i].length; j++) {
        if (cells[i][j] == null) {
          continue;
        }

        cells[i][j].invalidate();
      }
    }

    super.invalidate();
  }

  /**
   * Called only via invalidate(). Resets all pre-calculated values (e.g.,
   * dragging points of trackable shape) to their new default values.
   */
  protected void revalidate() {
    if (getVisible() == false) {
      return;
    }

    // The font follows the current zoom and resolution before the cells revalidate and measure
    // their text.
    this.shapeFont.setZoom(envGfx.zoom);
    this.shapeFont.setResolution(envGfx.getResolution());

    // The hook runs before the cells revalidate, so that any size changes it makes are seen by
    // them.
    prepareGrid();

    for (int i = 0; i < cells.length; i++) {
      for (int j = 0; j < cells[i].length; j++) {
        if (cells[i][j] == null) {
          continue;
        }

        cells[i][j].revalidate();
      }
    }

    super.revalidate();
  }

  /**
   * Layout this shape and its sub-shapes.
   */
  protected void layout(ICInsets insBounds) {
    if (getVisible() == false) {
      return;
    }

    // Re-initialised on every layout pass, since createGrid can replace the cells array.
    layoutGrid.init(cells);
    super.layout(insBounds);
  }

  /**
   * Creates the grid, keeping existing cells where they still fit.
   */
  protected void createGrid(int cols, int rows) {
    ICAbstractShape[][] gridOld = this.cells;
    // Cells of the old grid that fall outside the new size are dropped without being unregistered
    // or released.
    this.cells = new ICAbstractShape[rows][cols];

    if (gridOld != null && gridOld.length > 0) {
      for (int i = 0; i < rows; i++) {
        if (gridOld.length > i) {
          for (int j = 0; j < cols; j++) {
            if (gridOld[i].length > j) {
              this.cells[i][j] = gridOld[i][j];
            }

            // Runs after the copy, so it fills only the slots that are still null.
            createGridCell(j, i);
          }
        } else {
          for (int j = 0; j < cols; j++) {
            createGridCell(j, i);
          }
        }
      }
    } else {
      for (int i = 0; i < rows; i++) {
        // This replaces a row array that the allocation above already created; the effect is the
        // same.
        cells[i] = new ICAbstractShape[cols];

        for (int j = 0; j < cols; j++) {
          createGridCell(j, i);
        }
      }
    }
  }

  /**
   * Creates a sub-shape in the given column/row.
   */
  protected void createGridCell(int col, int row) {
    if (cells[row][col] == null) {
      // New cells are always labels, created on the same container and layer as the grid.
      cells[row][col] = new ICShapeLabel(shapeContainer, shapeLayer);
    }
  }

  /**
   * Prepares the grid for layouting. E.g., sets the same sizes or something
   * like that.
   */
  protected void prepareGrid() {
  }

  /**
   * To use sub-shapes, descendants of ICAbstractShape must overwrite this
   * method to register the sub-shapes at the assigned ICShapeLayer.
   */
  public void registerToShapeLayer(ICShapeLayer shapeLayer) {
    super.registerToShapeLayer(shapeLayer);

    for (int i = 0; i < cells.length; i++) {
      for (int j = 0; j < cells[i].length; j++) {
        if (cells[i][j] == null) {
          continue;
        }

        cells[i][j].registerToShapeLayer(shapeLayer);
      }
    }
  }

  /**
   * Stores the selection states of all sub-shapes as well.
   */
  protected void storeSelection() {
    for (int i = 0; i < cells.length; i++) {
      for (int j = 0; j < cells[i].length; j++) {
        if (cells[i][j] == null) {
          continue;
        }

        cells[i][j].storeSelection();
      }
    }

    super.storeSelection();
    // Pushed row first, then column; restoreSelection pops them in the reverse order.
    this.storedSel.push(selectionIndexRow);
    this.storedSel.push(selectionIndexCol);
  }

  /**
   * Restores the selection states of all sub-shapes as well.
   */
  protected void restoreSelection(boolean simulateMouseExited) {
    for (int i = 0; i < cells.length; i++) {
      for (int j = 0; j < cells[i].length; j++) {
        if (cells[i][j] == null) {
          continue;
        }

        cells[i][j].restoreSelection(simulateMouseExited);
      }
    }

    // When a mouse exit is simulated, the stored indices are not popped, so the stack keeps them.
    if (simulateMouseExited == false) {
      this.selectionIndexCol = this.storedSel.pop();
      this.selectionIndexRow = this.storedSel.pop();
    }

    super.restoreSelection(simulateMouseExited);
  }

  /**
   * Returns true if the given location lies inside of this shape and records
   * the sub-shape that has been hit.
   */
  protected boolean isHitShape(int x, int y) {
    if (getVisible() == false) {
      return false;
    }

    //periphery of shape?
    if (insShape.contains(x, y) == false) {
      return false;
    }

    //check sub-shapes
    if (selectableCells) {
      //scan sub-shapes
      for (int i = 0; i < cells.length; i++) {
        // The break leaves only the inner loop, so a hit in a later row overwrites the indices.
        // The last hit cell wins.
        for (int j = 0; j < cells[i].length; j++) {
          if (cells[i][j] == null) {
            continue;
          }

          if (cells[i][j].isHit(x, y)) {
            selectionIndexRow = i;
            selectionIndexCol = j;
            break;
          }
        }
      }
    }

    //set selection states due to scanning and send appropriate shape event
    if (selectableCells && selectionIndexRow != -1 && selectionIndexCol != -1) {
      selection = CELL;
    } else {
      selection = 0;
    }

    // An event is fired only when the selection kind changes, not when the selection moves between
    // cells.
    if (selection != selectionOld) {
      fireShapeEvent(new ICShapeEvent(this, 0));
    }

    return true;
  }

  /**
   * Returns the tooltip text.
   */
  protected String getTooltipText(int x, int y) {
    return super.getTooltipText(x, y);
  }

  /**
   * Returns the tooltip text.
   */
  protected String getTooltipText(int row, int column, int x, int y) {
    // Parameters are in (row, column) order, unlike getCellAt.
    return cells[row][column].getTooltipText(x, y);
  }

  /**
   * Processes mouse events.
   */
  public void processMouseEvent(ICGfxMouseEvent event) {
    //delegate events to sub-shapes
    for (int i = 0; i < cells.length; i++) {
      for (int j = 0; j < cells[i].length; j++) {
        if (cells[i][j] == null) {
          continue;
        }

        cells[i][j].processMouseEvent(event);
      }
    }

    switch (event.id()) {
    case 502: // mouse released
      // After a release that ended a tracking operation other than 0, the grid layout returns to
      // type 1 and direction 1.
      if (tracking != -1 && tracking != 0) {
        //reset grid layout type and direction
        layoutGrid.type = 1;
        layoutGrid.direction = 1;
      }
      break;
    }

    super.processMouseEvent(event);
  }

  /**
   * Processes mouse movements and dragging motions.
   */
  public void processMouseMotionEvent(ICGfxMouseEvent event) {
    //delegate events to sub-shapes
    for (int i = 0; i < cells.length; i++) {
      for (int j = 0; j < cells[i].length; j++) {
        if (cells[i][j] == null) {
          continue;
        }

        cells[i][j].processMouseMotionEvent(event);
      }
    }

    super.processMouseMotionEvent(event);
  }

  /**
   * Stores the state of this shape for undo/redo.
   */
  public void storeUndo(java.io.ObjectOutputStream oos) throws java.io.IOException {
    // The write order must match restoreUndo exactly: the base state first, then the horizontal,
    // vertical and outline flags, then the font.
    super.storeUndo(oos);

    //add the variables of this class that have changed
    oos.writeBoolean(this.hasBorderHorizontal);
    oos.writeBoolean(this.hasBorderVertical);
    oos.writeBoolean(this.hasBorderOutline);

    this.shapeFont.storeUndo(oos);
  }

  /**
   * Restores the state of this shape for undo/redo.
   */
  public void restoreUndo(java.io.ObjectInputStream ois)
      throws ClassNotFoundException, java.io.IOException {
    super.restoreUndo(ois);

    //restore the variables of this class that have been changed
    this.hasBorderHorizontal = ois.readBoolean();
    this.hasBorderVertical = ois.readBoolean();
    this.hasBorderOutline = ois.readBoolean();

    this.shapeFont.restoreUndo(ois);
  }
}
