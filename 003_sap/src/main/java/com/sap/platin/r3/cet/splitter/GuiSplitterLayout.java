package com.sap.platin.r3.cet.splitter;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.cet.GuiSplitterCont;
import com.sap.platin.r3.cet.GuiSplitterShell;
import com.sap.platin.r3.cfw.GuiLayoutMgrI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Layout class for GuiSplitter
 */
public class GuiSplitterLayout implements GuiLayoutMgrI {

    // Row values as set by setRowValue(int,int). mRowValues is the working copy of
    // mOriginRowValues that moveRowSash(int,int) changes while dragging.
    // If the rowMode is relative, the numbers are percent values.
    public int[] mOriginRowValues;
    /**
     * Only setRowValue(int,int) writes mOriginRowValues and then copies all of it back into
     * mRowValues, so any sash drag made before that call is discarded for every row.
     */
    public int[] mRowValues;

    // Column values of the client. These are set by setColumnValue(int,int) and
    // manipulated by moveColumnSash(int,int). If the columnMode is relative, the
    // numbers are percent values.
    public int[] mColumnValues;

    // The actual row heights, used by the layout algorithm.
    public int[] mRowHeights;

    // The actual column widths, used by the layout algorithm.
    public int[] mColumnWidths;

    // The mode flag of the rows. 1 means relative, otherwise pixel.
    // The layout algorithm layouts relative or pixel controls, depending on
    // the flag in this variable.
    public int rowMode = 1;

    // The mode flag of the columns. 1 means relative, otherwise pixel.
    // The layout algorithm layouts relative or pixel controls, depending on
    // the flag in this variable.
    public int columnMode = 1;

    // The size of a sash in pixel. This size is used to calculate the layout of 
    // the children.
    public int sashSize = 4;

    // An array of flags indicating, if the sash right to the column is movable. If a element is false, the sash is not shown and can not be moved.
    public boolean[] columnSashMovable;

    // An array of flags indicating, if the sash under the row is movable. If a element is false, the sash is not shown and can not be moved.
    public boolean[] rowSashMovable;

    // The controller, handling mouse events
    private MouseController controller;

    // The splitter layouted by this manager.
    private Splitter splitter;

    // The flag indicating whether this splitter has a border.
    private boolean hasBorder = true;

    // The size of the insets. 2, if this splitter has borders, otherwise 0.
    private int borderInsets = 2;

    /**
     * Shell whose doLayout() is called by layoutShell() after a sash drag ends, so the new sizes
     * take effect.
     */
    private GuiVComponent mShell;

    // Couplings are stored in two directions for fast access.
    // Map between client and origins(point).
    private Hashtable<GuiSplitterCont, Point> map;
    // Reverse map between origin(point) and client.
    private Hashtable<Point, GuiSplitterCont> pam;

    // Create a new instance of this class. Needs a reference to the splitter
    // to handle its mouse events and to place its dividers.
    public GuiSplitterLayout(GuiVComponent shell, Splitter splitter) {
        mShell = shell;
        this.splitter = splitter;
        controller = new MouseController();
        // The controller listens on the splitter, not on the children, so it only sees events that
        // reach the splitter itself, such as those over the sash gaps.
        splitter.addMouseListener(controller);
        splitter.addMouseMotionListener(controller);
        map = new Hashtable<GuiSplitterCont, Point>();
        pam = new Hashtable<Point, GuiSplitterCont>();
    }

    // Performs the layout.
    @Override
    public void doGuiLayout(GuiVContainer container) {
        if (T.race("LAYOUT")) {
            T.race("LAYOUT", "GuiSplitterLayout.doGuiLayout()");
        }
        Insets pInsets = container.getInsets();
        GuiMetricI guiMetric = container.getSessionMetric();
        if (guiMetric == null) {
            T.raceError("GuiSplitterLayout.doGuiLayout(): No session metric found!");
            return;
        }
        if (!guiMetric.isConvertible(container.getMetric())) {
            T.raceError("GuiSplitterLayout.doGuiLayout(): metric can not be converted to mixin personas coordinates!");
            return;
        }
        // Every container has own metric, convert size of this container to pixel
        // because java.awt.Rectangle is used here.
        Rectangle pixelRect = guiMetric.convertMetric(container.getGuiBounds(), container.getMetric(), GuiMetric.PIXEL).toRectangle();
        // Apply the Personas coordinates to the pixel rectangle.
        Rectangle personasPixelRect = container.mixInPersonasCoordinates(pixelRect);
        // Convert pixel rectangle to gui rectangle with given metrics
        GuiRectangle personasPixelGuiRect = new GuiRectangle(personasPixelRect, GuiMetric.PIXEL);
        // Calculate height of layout area (without the insets)
        int height = personasPixelGuiRect.height - (pInsets.top + pInsets.bottom);
        // Calculate width of layout area (without the insets)
        int width = personasPixelGuiRect.width - (pInsets.left + pInsets.right);
        // Count the movable sashes.
        int colsMoveable = 0;
        // columnSashMovable has columns - 1 entries. setGrid must run before any layout, otherwise
        // these arrays are null.
        for (int i = 0; i < columnSashMovable.length; i++) {
            if (columnSashMovable[i] == true) {
                colsMoveable++;
            }
        }
        // Calculate the column widths.
        if (columnMode == 1) {
            layoutRelative(mColumnValues, mColumnWidths, width, colsMoveable);
        } else {
            layoutAbsolute(mColumnValues, mColumnWidths, width, colsMoveable);
        }
        // Calculate the x positions of each column.
        int[] columnX = new int[mColumnWidths.length];
        // Only the gap after a column with a movable sash is sashSize wide. Otherwise the next
        // column starts right at the end of the previous one. For example, widths {100,200} and
        // sashSize 4 give columnX {0,104}.
        columnX[0] = 0;
        for (int i = 1; i < mColumnWidths.length; i++) {
            columnX[i] = columnX[i - 1] + mColumnWidths[i - 1];
            if (columnSashMovable[i - 1]) {
                columnX[i] += sashSize;
            }
        }
        // Count the movable sashes.
        int rowsMoveable = 0;
        for (int i = 0; i < rowSashMovable.length; i++) {
            if (rowSashMovable[i] == true) {
                rowsMoveable++;
            }
        }
        // Calculate the row heights.
        if (rowMode == 1) {
            layoutRelative(mRowValues, mRowHeights, height, rowsMoveable);
        } else {
            layoutAbsolute(mRowValues, mRowHeights, height, rowsMoveable);
        }
        // Calculate the y positions of each row.
        int[] rowY = new int[mRowHeights.length];
        // Same rule as for columns: a row that is not movable adds no gap below it.
        rowY[0] = 0;
        for (int i = 1; i < mRowHeights.length; i++) {
            rowY[i] = rowY[i - 1] + mRowHeights[i - 1];
            if (rowSashMovable[i - 1]) {
                rowY[i] += sashSize;
            }
        }
        // Place the children using row and column information.
        BasicComponentI childs[] = container.getComponents();
        int compCount = childs.length;
        for (int i = 0; i < compCount; i++) {
            // Every child is cast to GuiSplitterCont, so adding any other component type makes
            // this cast throw.
            GuiSplitterCont cont = (GuiSplitterCont) childs[i];
            if (cont != null) {
                Point point = map.get(cont);
                if (point != null) {
                    // Grid points are 1-based with x as the column and y as the row (see setGrid),
                    // so one is subtracted to index the 0-based size arrays.
                    int cy = point.y - 1;
                    int cx = point.x - 1;
                    cont.setGuiBounds(columnX[cx], rowY[cy], mColumnWidths[cx], mRowHeights[cy], GuiMetric.PIXEL);
                }
            }
        }

        // Layout the dividers
        layoutDividerRects(columnX, rowY, mColumnWidths, mRowHeights);
    }

    /**
     * Layout the dividers based on the given column and row values
     */
    public void layoutDividerRects(int[] columnX, int[] rowY, int[] columnWidths, int[] rowHeights) {
        // Dividers are handed out in order: first one per column gap, then one per row gap. Once
        // divCount dividers are used up, the remaining gaps get none.
        int width = 0;
        int height = 0;
        int xPos = 0;
        int yPos = 0;
        final int divCount = splitter.getDividers().size();
        int currendiv = 0;

        if (divCount > 0) {
            // Layout vertical dividers first
            for (int i = 0; i < columnX.length - 1; i++) {
                // Get the position of the vertical divider
                xPos = columnX[i] + columnWidths[i];
                yPos = 0;
                // get the size of the divider
                width = columnX[i + 1] - (columnX[i] + columnWidths[i]);
                // Vertical dividers span the full splitter height, so they cross every row.
                height = splitter.getHeight();
                SplitterDivider div = splitter.getDividers().get(currendiv);
                div.setBounds(xPos, yPos, width, height);
                div.setOrientation(SwingConstants.VERTICAL);
                currendiv++;
                if (currendiv == divCount) {
                    return;
                }
            }

            // Layout horizontal dividers second
            for (int i = 0; i < rowY.length - 1; i++) {
                // Get the position of the horizontal divider
                xPos = 0;
                yPos = rowY[i] + rowHeights[i];
                // get the size of the divider
                height = rowY[i + 1] - (rowY[i] + rowHeights[i]);
                // Horizontal dividers span the full splitter width.
                width = splitter.getWidth();
                SplitterDivider div = splitter.getDividers().get(currendiv);
                div.setBounds(xPos, yPos, width, height);
                div.setOrientation(SwingConstants.HORIZONTAL);
                currendiv++;
                if (currendiv == divCount) {
                    return;
                }
            }
        }
    }

    // Adds this layout to the container and constructs the object graph for the given row and column numbers.
    public void setGrid(GuiVContainerI c, int rows, int columns) {
        // Throw away the old layout stuff.
        Enumeration e = pam.elements();
        // Removal goes through pam's values but uses each container's Point from map, so both maps
        // are cleared together and the old containers are removed from the shell.
        while (e.hasMoreElements()) {
            GuiSplitterCont comp = (GuiSplitterCont) e.nextElement();
            Point point = map.get(comp);
            pam.remove(point);
            map.remove(comp);
            ((BasicContainerI) c).remove(comp);
        }
        mRowValues = new int[rows];
        mOriginRowValues = new int[rows];
        for (int i = 0; i < mRowValues.length; i++) {
            // -1 marks a default-sized entry. The layout helpers split the leftover space evenly
            // among these entries.
            mRowValues[i] = -1; // Default is user size (not set by the program/user).
            mOriginRowValues[i] = -1;
        }
        mRowHeights = new int[rows];
        // Cell sizes of the columns.
        mColumnValues = new int[columns];
        for (int i = 0; i < mColumnValues.length; i++) {
            mColumnValues[i] = -1; // Default is user size (not set by the program/user).
        }
        mColumnWidths = new int[columns];

        // Constructs the new object graph with each row/column.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                // Create the new container.
                GuiSplitterCont splitterCont = new GuiSplitterCont();
                JPanel pane = splitterCont.delegate();
                // The client property lets code that only holds the Swing panel find its
                // GuiSplitterCont.
                pane.putClientProperty("GuiSplitterContainer", splitterCont);
                pane.setLayout(new BorderLayout());
                pane.setBorder(UIManager.getBorder("SplitterContainer.border"));
                // Add the new container to the splitter.
                if (c instanceof GuiSplitterShell) {
                    ((BasicContainerI) c).add(splitterCont);
                } else {
                    // The container is still recorded in map and pam even though it was not added,
                    // so the grid stays complete.
                    T.raceError("GuiSplitterCont can only be added into a GuiSplitterShell");
                }
                // Generate the origin.
                Point point = new Point(j + 1, i + 1);
                // Add the coupling between the two stuffs.
                map.put(splitterCont, point);
                pam.put(point, splitterCont);
            }
        }
        // By default all sashes are movable. There is one sash less than columns/rows.
        columnSashMovable = new boolean[columns - 1];
        for (int i = 0; i < columns - 1; i++) {
            columnSashMovable[i] = true;
        }
        rowSashMovable = new boolean[rows - 1];
        for (int i = 0; i < rows - 1; i++) {
            rowSashMovable[i] = true;
        }
    }

    // Return the row number of the actual layout.
    public int getRowNumber() {
        return mRowValues.length;
    }

    // Return the column number of the actual layout.
    public int getColumnNumber() {
        return mColumnValues.length;
    }

    // Return the child of the container stored at the point (row,column).
    Component getComponentAt(int row, int column) {
        // The key is built as Point(column, row), as the map stores it. This method also expects
        // the container to already hold a child at index 0.
        GuiSplitterCont c = pam.get(new Point(column, row));
        Container container = (Container) c.delegate();
        return container.getComponent(0);
    }

    // Return the container at the given (row,column) position.
    // Row is the ordinate, column is the abscissa.
    GuiSplitterCont getContainerAt(int row, int column) {
        return pam.get(new Point(column, row));
    }

    // Return the internally stored height of the specified row in pixel.
    // Row is the ordinate.
    public int getRowHeight(int i) {
        // The index is 0-based here, while getRowValue and setRowValue take 1-based indexes.
        return mRowHeights[i];
    }

    // Return the stored resize behavior of the specified row.
    // Row is the ordinate.
    int getRowValue(int i) {
        // Uses a 1-based row index.
        return mRowValues[i - 1];
    }

    // Set a new resize behavior for the specified row.
    // Row is the ordinate.
    void setRowValue(int i, int height) {
        // The row index is 1-based. Every working value is reset from the origin copy, which also
        // discards any drags made on the other rows.
        mRowValues[i - 1] = height;
        mOriginRowValues[i - 1] = height;
        for (int j = 0; j < mRowValues.length; j++) {
            mRowValues[j] = mOriginRowValues[j];
        }
    }

    // Return the stored resize behavior of the specified column.
    // Column is the abscissa.
    int getColumnValue(int i) {
        return mColumnValues[i - 1];
    }

    // Set a new resize behavior for the specified column.
    // Column is the abscissa.
    void setColumnValue(int i, int width) {
        // The column index is 1-based. Columns keep no origin copy, so a drag changes
        // mColumnValues directly.
        mColumnValues[i - 1] = width;
    }

    // Return the internally stored width of the specified column in pixel.
    // Column is the abscissa.
    public int getColumnWidth(int i) {
        return mColumnWidths[i];
    }

    // Return the mode flag, setting the rows resize behavior.
    // If the mode is 1, the rows are resized relative,
    // otherwise the rows are resized in pixel.
    int getRowMode() {
        return rowMode;
    }

    // Set the mode flag, setting the rows resize behavior.
    // If the mode is 1, the rows are resized relative,
    // otherwise the rows are resized in pixel.
    void setRowMode(int mode) {
        rowMode = mode;
    }

    // Return the mode flag, setting the columns resize behavior.
    // If the mode is 1, the columns are resized relative,
    // otherwise the columns are resized in pixel.
    int getColumnMode() {
        return columnMode;
    }

    // Set the mode flag, setting the columns resize behavior.
    // If the mode is 1, the columns are resized relative,
    // otherwise the columns are resized in pixel.
    void setColumnMode(int mode) {
        columnMode = mode;
    }

    // Return the movable resize behavior of the sash right to a column.
    // Column is the abscissa.
    public boolean getColumnSashMovable(int i) {
        // i is zero-based.
        return columnSashMovable[i];
    }

    // Set the movable resize behavior of the sash right to a column.
    // Column is the abscissa.
    void setColumnSashMovable(int i, boolean b) {
        columnSashMovable[i] = b;
    }

    // Return the movable resize behavior of the sash under a row.
    // Row is the ordinate.
    public boolean getRowSashMovable(int i) {
        // i is zero-based.
        return rowSashMovable[i];
    }

    // Set the movable resize behavior of the sash under a row.
    // Row is the ordinate.
    void setRowSashMovable(int i, boolean b) {
        rowSashMovable[i] = b;
    }

    // Set the border state.
    // This is not done over splitter.setBorder(javax.swing.border.Border), because this
    // is done over every container not over the entire splitter.
    void setBorder(boolean b) {
        // The borderInsets value changed here is also read by moveRelativeSash and the mouse drag
        // limits, so changing the border changes the collapse threshold and the drag area.
        if (b == true && hasBorder == false) {
            hasBorder = true;
            borderInsets = 2;
            Enumeration e = pam.elements();
            while (e.hasMoreElements()) {
                // Set the border of every child.
                GuiSplitterCont cont = (GuiSplitterCont) e.nextElement();
                JComponent comp = (JComponent) cont.delegate();
                comp.setBorder(UIManager.getBorder("SplitterContainer.border"));
            }

        } else if (b == false && hasBorder == true) {
            hasBorder = false;
            borderInsets = 0;
            Enumeration e = pam.elements();
            while (e.hasMoreElements()) {
                // Remove the border of every child.
                JComponent comp = (JComponent) ((GuiSplitterCont) e.nextElement()).delegate();
                comp.setBorder(null);
            }
        }
    }

    // Does a standard Layout.
    public void layoutShell() {
        mShell.doLayout();
    }

    //// Help functions for the layout algorithm ///////////////////////////

    // Sets each size to the portion of the total given size corresponding to its value.
    // The size of the movable sashes will be substracted from the total size first.
    // A value of -1 means default size, otherwise the value is a percentage.
    private void layoutRelative(int[] values, int[] sizes, int size, int sashMoveable) {
        if (T.race("SPLIT")) {
            T.race("SPLIT", "SplitLayout.layoutRelative() values: " + values + " sizes: " + sizes + " moveable sashes: " + sashMoveable);
        }
        // Size of all sashes.
        size -= sashMoveable * sashSize;
        // The sum of all percentages.
        int percentSum = 0;
        int defaultCounter = 0;
        // Count the sum of all percentages.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != -1) // a set percentage, otherwise a default sized element.
            {
                percentSum += values[i];
            } else {
                defaultCounter++;
            }
        }
        int absoluteSum = 0;
        for (int i = 0; i < sizes.length; i++) {
            if (values[i] != -1) // a set percentage, otherwise a default sized element.
            {
                // Set the absolute size from the percentage value(PercentSum is the sum of all percentages, which should be 100).
                if (percentSum <= 100 && defaultCounter != 0) {
                    // When the set percentages stay within 100 and some entries are default-sized,
                    // each value is a percentage of the full size. Otherwise the values are scaled
                    // against their own sum, so for example 60 and 60 become half each.
                    sizes[i] = size * values[i] / 100;
                } else {
                    if (percentSum > 0) {
                        // A percentSum of 0 would divide by zero, so all-zero values give size 0.
                        sizes[i] = size * values[i] / percentSum;
                    } else {
                        sizes[i] = 0;
                    }
                }
                absoluteSum += sizes[i];
            }
        }
        // Rest size is the size minus the sum of all absolute values
        int restSize = size - absoluteSum;
        int relativeSize = 0;
        // check that the number of the default values is > 0(other wise the calculation can't be done)
        if (defaultCounter > 0) {
            // Divide the size equal on each element with the value -1.
            relativeSize = restSize / defaultCounter;
        }
        // New rest size is the difference between the rest size and the product
        // of the relative sizes and the number of relative elements.
        int remainder = restSize - relativeSize * defaultCounter;
        // Integer division leaves up to defaultCounter-1 pixels over. One pixel each goes to the
        // first entries (of any kind) until none are left. For example, 101 px over 2 defaults
        // gives 51 and 50.
        for (int i = 0; i < sizes.length; i++) {
            if (values[i] == -1) {
                sizes[i] = relativeSize;
            }
            if (remainder != 0) {
                sizes[i]++;
                remainder--;
            }
        }
    }

    // Calculates the absolute sizes of the columns.
    // Returns the cumulated size if all values are set, otherwise -1.
    private int layoutAbsolute(int[] values, int[] sizes, int size, int sashMoveable) {
        if (T.race("SPLIT")) {
            T.race("SPLIT", "SplitLayout.layoutAbsolute() values: " + values + " sizes: " + sizes + " moveable sashes: " + sashMoveable);
        }
        // Size of all sashes.
        size -= sashMoveable * sashSize;
        // The sum of all absolute sizes. This has to be less than the bounds of the splitter.
        int valueSum = 0;
        int defaultCounter = 0;
        // Count the sum of all absolute sizes.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != -1) {
                sizes[i] = values[i];
                valueSum += values[i];
            } else {
                sizes[i] = -1;
                defaultCounter++;
            }
        }
        // When the fixed values fill the whole size or more, default-sized entries collapse to 0
        // and the fixed ones are left as they are, even if that overflows.
        if (valueSum >= size) {
            // If the sum of all absolute values is not less than the bounds of the splitter, all elements, which values are -1, get the size 0.
            for (int i = 0; i < sizes.length; i++) {
                if (sizes[i] == -1) {
                    sizes[i] = 0;
                }
            }
        } else {
            if (defaultCounter == 0) {
                // Otherwise the values will be used.
                // size(sum of values) + sashes size + borderInsets
                return valueSum + sashSize * (sizes.length - 1) + 2 * borderInsets;
            } else {
                // Else the rest size is calculated and distributed over the not set elements(values are -1).
                // Rest size is the size of all elements, which are not set by program(origin values are -1).
                int restSize = size - valueSum;
                // Divide the size equal on each element with the value -1.
                int relativeSize = restSize / defaultCounter;
                // New rest size is the difference between the rest size and the product
                // of the relative sizes and the number of relative elements.
                int remainder = restSize - relativeSize * defaultCounter;
                for (int i = 0; i < sizes.length; i++) {
                    if (sizes[i] == -1) {
                        if (remainder != 0) {
                            // Values can't be negative in this case(restSize>=0)
                            sizes[i] = relativeSize + 1;
                            remainder--;
                        } else {
                            sizes[i] = relativeSize;
                        }
                    }
                }
            }
        }
        return -1;
    }

    // Changes the absolute sizes corresponding to dragging a sash.
    // Thereby sizes will be used to store the values.
    private void moveAbsoluteSash(int i, int delta, int[] values, int[] sizes) {
        // Set the absolute size of element i.
        values[i] = sizes[i] + delta;

        // Give the rest of both sizes to element i+1.
        values[i + 1] = sizes[i] + sizes[i + 1] - values[i];
    }

    // Changes the relative sizes corresponding to dragging a sash.
    // Thereby sizes will be used to recalculate the values. 
    private void moveRelativeSash(int i, int delta, int[] values, int[] sizes, int size) {
        // The sum of all percentages.
        int percentSum = 0;
        int defaultCounter = 0;
        // Count the sum of all percentages.
        for (int j = 0; j < values.length; j++) {
            if (values[j] != -1) {
                percentSum += values[j];
            } else {
                defaultCounter++;
            }
        }
        // When some entries are default-sized, the percentages are scaled to 100, as in
        // layoutRelative.
        if (defaultCounter > 0 && percentSum < 100) {
            // Fill PercentSum up to 100, in case of mixed mode.
            percentSum = 100;
        }
        // A drag that would shrink element i+1 to its border insets or less collapses it to 0 and
        // gives its share to element i.
        if ((sizes[i + 1] - delta) <= 2 * borderInsets) // 2 * because of the left and right border insets.
        {
            // Element i+1 would be no larger than its border insets: set it to 0, so it is not
            // visible any longer, and add its size to element i.
            if (values[i] != -1 && values[i + 1] != -1) {
                values[i] += values[i + 1];
            } else {
                // Pixel sizes become percentages of the area left after subtracting values.length
                // sashes. That count is one more than the actual number of sashes and also
                // includes fixed ones. For example, percentSum 100, sizes 150+146 and size 600
                // with sashSize 4 give 100*296/576 = 51.
                values[i] = percentSum * (sizes[i] + sizes[i + 1]) / (size - (values.length * sashSize));
            }
            values[i + 1] = 0;
        } else {
            if (values[i] != -1 && values[i + 1] != -1) {
                // Store the sum of the widthes of the columns i and i+1. 
                int sum = values[i] + values[i + 1];
                // Set the percent size of element i.
                values[i] = percentSum * (sizes[i] + delta) / (size - (values.length * sashSize));
                // Give the rest of the sum to element i+1.
                values[i + 1] = sum - values[i];
            } else {
                // Set the percent size of column i corresponding to the actual value.
                values[i] = percentSum * (sizes[i] + delta) / (size - (values.length * sashSize));
                // Set the percent size of column i+1 corresponding to the actual value.
                values[i + 1] = percentSum * (sizes[i + 1] - delta) / (size - (values.length * sashSize));
            }
        }
    }

    // Moves sash number i by delta pixels. The first sash (at index 0) is the one under the first row.
    public void moveRowSash(int i, int delta) {
        // A click without movement would still fix the values, so a zero delta is skipped.
        if (delta == 0) {
            return;
        }
        if (rowMode == 1) {
            // Changes the relative row sizes corresponding to dragging a sash.
            moveRelativeSash(i, delta, mRowValues, mRowHeights, splitter.getHeight());
        } else {
            // i is zero-based.
            // Changes the absolute row sizes corresponding to dragging a sash.
            moveAbsoluteSash(i, delta, mRowValues, mRowHeights);
        }
    }

    // Moves sash number i by delta pixels. The first sash( at index 0) is the one to the right of the first column.
    public void moveColumnSash(int i, int delta) {
        if (delta == 0) {
            return;
        }
        if (columnMode == 1) {
            // Changes the relative column sizes corresponding to dragging a sash.
            moveRelativeSash(i, delta, mColumnValues, mColumnWidths, splitter.getWidth());
        } else {
            // i is zero-based.
            // Changes the absolute column sizes corresponding to dragging a sash.
            moveAbsoluteSash(i, delta, mColumnValues, mColumnWidths);
        }
    }

    /**
     * The MouseController reacts on mouse events on the splitter.
     */
    private class MouseController extends MouseAdapter implements MouseMotionListener {

        private Cursor vCursor = new Cursor(Cursor.E_RESIZE_CURSOR);
        private Cursor hCursor = new Cursor(Cursor.N_RESIZE_CURSOR);
        private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        private Cursor hvCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);

        private Rectangle dragRect;
        private int hDelta;
        private int vDelta;
        private boolean hDrag;
        private boolean vDrag;
        private int initialX;
        private int initialY;
        private int hSash;
        private int vSash;

        // Mouse down state
        private boolean mMouseDown = false;

        // Shows the drag sash on top of the splitter.
        @Override
        public void mousePressed(MouseEvent e) {
            // Whether a drag starts depends on hDrag and vDrag, which mouseMoved sets from the
            // last pointer position.
            mMouseDown = true;
            if (hDrag) {
                splitter.getHorizontalSash().setSize(splitter.getSize().width, sashSize);
                // Index 0 puts the drag sash in front of the children so it is drawn on top while
                // dragging.
                splitter.add(splitter.getHorizontalSash(), 0);
                // hDelta keeps the grab offset, so the sash does not jump to the pointer.
                splitter.getHorizontalSash().setLocation(0, e.getY() - hDelta);
            }
            if (vDrag) {
                splitter.getVerticalSash().setSize(sashSize, splitter.getSize().height);
                splitter.add(splitter.getVerticalSash(), 0);
                splitter.getVerticalSash().setLocation(e.getX() - vDelta, 0);
            }
        }

        // Applies the sash move and validates the layout.
        @Override
        public void mouseReleased(MouseEvent e) {
            mMouseDown = false;
            if (hDrag) {
                // The delta is measured from the sash's final location, which mouseDragged keeps
                // inside dragRect. It is not taken from the release point.
                int delta = splitter.getHorizontalSash().getLocation().y - initialY;
                moveRowSash(hSash, delta);
                splitter.remove(splitter.getHorizontalSash());
            }
            if (vDrag) {
                int delta = splitter.getVerticalSash().getLocation().x - initialX;
                moveColumnSash(vSash, delta);
                splitter.remove(splitter.getVerticalSash());
            }
            if (hDrag || vDrag) {
                splitter.setCursor(defaultCursor);
                //Grow and shrink the real component after the mouse is released 
                // Layout the shell
                layoutShell();
            }
            splitter.repaint();
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            // dragRect is null unless the last mouseMoved was over a movable sash, so there is
            // nothing to drag.
            if (dragRect == null) {
                return;
            }

            // The pointer is still inside the drag area.
            if (dragRect.contains(e.getX(), e.getY())) {
                // Keep the drag sash under the pointer.
                if (hDrag) {
                    splitter.getHorizontalSash().setLocation(0, e.getY() - hDelta);
                }
                if (vDrag) {
                    splitter.getVerticalSash().setLocation(e.getX() - vDelta, 0);
                }
            } else {
                // The pointer left the drag area.
                if (vDrag) {
                    int x = e.getX();

                    // Keep the sash inside the drag area
                    if (e.getX() < dragRect.x) {
                        x = dragRect.x;
                    } else if (e.getX() > dragRect.x + dragRect.width) {
                        x = dragRect.x + dragRect.width;
                    }
                    splitter.getVerticalSash().setLocation(x - vDelta, 0);
                }

                if (hDrag) {
                    int y = e.getY();

                    // Keep the sash inside the drag area
                    if (e.getY() < dragRect.y) {
                        y = dragRect.y;
                    } else if (e.getY() > dragRect.y + dragRect.height) {
                        y = dragRect.y + dragRect.height;
                    }
                    splitter.getHorizontalSash().setLocation(0, y - hDelta);
                }
            }
        }

        @Override
        public void mouseExited(MouseEvent e) {
            // During a drag the state is kept, so leaving the splitter does not cancel the drag.
            if (mMouseDown == false) { // if it's not dragged
                // Restore the default cursor
                Cursor currentCursor = splitter.getCursor();
                dragRect = null;

                if (currentCursor != defaultCursor) {
                    splitter.setCursor(defaultCursor);
                }
            }

            super.mouseExited(e);
        }

        @Override
        public void mouseMoved(MouseEvent e) {

            int x = e.getX();
            // The sash under the pointer is found again on every move. The start position and
            // flags are reset so a stale sash is never dragged.
            initialX = 0;
            vSash = -1;
            int dragX = 0;
            int dragWidth = splitter.getSize().width;
            hDelta = 0;
            vDelta = 0;
            vDrag = false;
            hDrag = false;
            for (int i = 0; i < mColumnWidths.length - 1; i++) {
                initialX += mColumnWidths[i];

                // A sash gap is [initialX, initialX + sashSize). Non-movable columns add no gap,
                // as in doGuiLayout.
                if (columnSashMovable[i] && x >= initialX && x < initialX + sashSize) {
                    vDrag = true;
                    vSash = i;
                    vDelta = x - initialX;

                    // Since x is at the sash, x - width(i) is about the start of column i, so the
                    // drag area reaches across both neighbouring cells, inset by the borders.
                    dragX = x - mColumnWidths[i] + borderInsets;
                    dragWidth = mColumnWidths[i + 1] + mColumnWidths[i] - 2 * borderInsets;
                    break;
                } else if (columnSashMovable[i]) {
                    initialX += sashSize;
                }
            }

            int y = e.getY();
            initialY = 0;
            hSash = -1;
            int dragY = 0;
            int dragHeight = splitter.getSize().height;
            for (int i = 0; i < mRowHeights.length - 1; i++) {
                initialY += mRowHeights[i];
                if (rowSashMovable[i] && y >= initialY && y < initialY + sashSize) {
                    hDrag = true;
                    hSash = i;
                    hDelta = y - initialY;

                    dragY = y - mRowHeights[i] + borderInsets;
                    dragHeight = mRowHeights[i + 1] + mRowHeights[i] - 2 * borderInsets;
                    break;
                } else if (rowSashMovable[i]) {
                    initialY += sashSize;
                }
            }

            Cursor currentCursor = splitter.getCursor();
            // At the crossing of a row sash and a column sash, both drags happen at once, shown
            // with a crosshair cursor.
            if (vSash != -1 && hSash != -1) {
                dragRect = new Rectangle(dragX, dragY, dragWidth, dragHeight);
                if (currentCursor != hvCursor) {
                    splitter.setCursor(hvCursor);
                }
            } else if (vSash != -1) {
                dragRect = new Rectangle(dragX, dragY, dragWidth, dragHeight);
                if (currentCursor != vCursor) {
                    splitter.setCursor(vCursor);
                }
            } else if (hSash != -1) {
                dragRect = new Rectangle(dragX, dragY, dragWidth, dragHeight);
                if (currentCursor != hCursor) {
                    splitter.setCursor(hCursor);
                }
            } else {
                dragRect = null;
                if (currentCursor != defaultCursor) {
                    splitter.setCursor(defaultCursor);
                }
            }
        }
    }
}
