package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.control.GuiTableControlI;
import com.sap.platin.r3.plaf.basic.BasicSAPTableHeaderUI;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This is a SAPTableHeader which does exactly the same as a normal TableHeader 
 * but enables better customizability
 * 
 */
public class SAPTableHeader extends JTableHeader {
    /**
     * The Perforce id
     */
    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPTableHeader.java#4 $";

    private static final String uiClassID = "SAPTableHeaderUI";

    /**
     * Creates a <code>TableHeader</code> with the given
     * <code>TableColumnModel</code>.
     */
    public SAPTableHeader(TableColumnModel _columnModel1) {
        super(_columnModel1);
        // With this off, the table is not updated on every drag step while a column is being
        // resized or moved.
        setUpdateTableInRealTime(false);
    }
    /**
     * Creates a <code>TableHeader</code> with a default
     * <code>TableColumnModel</code>.
     *
     * @see #createDefaultColumnModel
     */
    public SAPTableHeader() {
        super();
        setUpdateTableInRealTime(false);
    }
    //
    // Identifying header cells
    //
     /**
     * Return the bounds of the header for the specified column.
     * For a negative column or a column beyond the last one an empty
     * rectangle at the corresponding edge of the header is returned.
     * The width of each column includes the intercell spacing.
     */
    public Rectangle getHeaderRect(int column) {
        // Precondition: a table must be attached, since getTable() is dereferenced directly.
        Dimension spacing = getTable().getIntercellSpacing();
        Rectangle r = new Rectangle();
        TableColumnModel cm = getColumnModel();
    
        r.height = getHeight();
    
        if (column < 0) {
            // Empty rect at the leading edge
            if (!getComponentOrientation().isLeftToRight()) {
                r.x  = getWidthInRightToLeft();
            }
        } else if (column >= cm.getColumnCount()) {
            // Empty rect at the trailing edge
            if (getComponentOrientation().isLeftToRight()) {
                r.x = getWidth();
            }
        } else {
            for(int i = 0; i < column; i++) {
                int w = cm.getColumn(i).getWidth();
                // Positive widths include the intercell spacing, while zero or negative widths are
                // added as they are. For example, widths 50 and 0 with spacing 1 give x = 51 for
                // column 2.
                r.x += (w > 0  ? (w + spacing.width) : w);
            }
            int w = cm.getColumn(column).getWidth();
            r.width = (w > 0  ? (w + spacing.width) : w);
    
            if (!getComponentOrientation().isLeftToRight()) {
                // In right-to-left layout the offset is mirrored from the right edge, e.g. width
                // 300, x 51, w 40 gives x 209.
                r.x  = getWidthInRightToLeft() - r.x - r.width;
            }
        }
        return r;
    }
    
    private int getWidthInRightToLeft() {
        // When auto-resize is active the header follows the table width, so the mirroring axis is
        // taken from the table instead of the header.
        if ((table != null) &&
            (table.getAutoResizeMode() != JTable.AUTO_RESIZE_OFF)) {
            return table.getWidth();
        }
        return super.getWidth();
    }

    /**
     * Overrides <code>JComponent.updateUI</code> in order to
     * specify a new <code>TableHeaderUI</code> class for rendering the header.
     *
     * @see JComponent#updateUI
     */
    public void updateUI() {
        // Without a registered UI class the basic SAP header UI is installed directly, so the
        // header still gets a delegate.
        String cName = UIManager.getString(getUIClassID());
        //
        if(cName == null) {
            setUI(new BasicSAPTableHeaderUI());
        } else {
            // Recreate UI delegate
            setUI((UIManager.getUI(this)));
        }
    }

    /**
     * Get the value of the column, which should be highlighted
     * due to rollover effect (Highlight is desired for column header)
     * 
     * @return rollover column index - -1 if no column is articulated
     */
    public int getRolloverColumn() {
        int retVal = -1;
        // Only the basic SAP header UI tracks rollover; with any other delegate, -1 is returned.
        if (ui instanceof BasicSAPTableHeaderUI) {
           retVal = ((BasicSAPTableHeaderUI)ui).getRolloverColumn();
        }
        return retVal;
    }

    /**
     * Returns the suffix used to construct the name of the L&F class used to
     * render this component.
     *
     * @return the string "SAPTableHeaderUI"
     * @see JComponent#getUIClassID
     * @see UIDefaults#getUI
     */
    public String getUIClassID() {
        return uiClassID;
    }
    /**
     * This method returns false as it does not support components,
     * which only provide mouse clicks.
     *
     * @return false
     */
    public boolean isFocusable() {
        return false;
    }

    /**
     * The toolTipText for the column, under cursor should be shown 
     * @param   me  The event, which triggered the tooltip 
     */
    public String getToolTipText(MouseEvent me) {
        Point p = me.getPoint();
        String retVal = null;
        TableColumnModel tcm;
        //
        TableModel tm = getTable().getModel();
        if (tm == null) {
            return retVal;
        }
        //
        tcm = getColumnModel();
        if (tcm == null) {
            return retVal;
        }
        //
        int hitColumnIndex = columnAtPoint(p);
        // -1 means the pointer is outside every column.
        if (hitColumnIndex < 0) {
            return retVal;
        }
        //
        TableColumn tc = tcm.getColumn(hitColumnIndex);
        if (tc == null) {
            return retVal;
        }
        //
        retVal = ((GuiTableControlI)tm).getColumnToolTipAt(tc.getModelIndex());
        if ((retVal == null) || (retVal.length() == 0)) {
            // An empty or null tooltip falls back to the column name.
            retVal = tm.getColumnName(tc.getModelIndex());
        }
        return retVal;
        
    }

}
