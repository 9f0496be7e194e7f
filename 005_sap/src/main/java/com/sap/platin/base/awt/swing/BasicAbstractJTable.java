/*
 * Builds the client's JTable base. The constructors can drop the table's own focus traversal keys,
 * and an abstract accessible context hands cell and header creation to subclasses. Column and row
 * header requests pass Swing's header together with the live JTableHeader to the subclass. The
 * header classes offered here present that header as an AccessibleTable whose cells are built from
 * each column's header renderer component. Every header cell is made through
 * getAccessibleTableHeaderCellImpl, so subclasses control the objects that assistive tools see.
 */
package com.sap.platin.base.awt.swing;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Base of the tables of the client. With <code>useTabAsTraversalKey</code> the
 * Tab key leaves the table instead of moving to the next cell. The accessible
 * context lets subclasses supply their own cells and headers.
 */
public abstract class BasicAbstractJTable extends JTable
{
    public BasicAbstractJTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm, boolean useTabAsTraversalKey)
    {
        super(dm, cm, sm);
        // This runs after the super call, so every constructor finishes with the same traversal
        // setup whatever JTable installed while it was being built.
        initTraversalKeys(useTabAsTraversalKey);
    }

    public BasicAbstractJTable(TableModel dm, TableColumnModel cm, boolean useTabAsTraversalKey)
    {
        super(dm, cm);
        initTraversalKeys(useTabAsTraversalKey);
    }

    public BasicAbstractJTable(TableModel dm, boolean useTabAsTraversalKey)
    {
        super(dm);
        initTraversalKeys(useTabAsTraversalKey);
    }

    public BasicAbstractJTable(boolean useTabAsTraversalKey)
    {
        super();
        initTraversalKeys(useTabAsTraversalKey);
    }

    /*
     * With null the table inherits the traversal keys (Tab, Shift+Tab) of its
     * focus cycle root; otherwise the JTable keys (Ctrl+Tab) stay.
     */
    private void initTraversalKeys(boolean useTabAsTraversalKey)
    {
        // With false, this does nothing and the keys JTable set up stay in place.
        if (useTabAsTraversalKey)
        {
            setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
            setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
        }
    }

    /**
     * Accessible context whose cells and headers are created by the subclass.
     */
    public abstract class AccessibleBasicAbstractJTable extends AccessibleJTable
    {
        /**
         * Table that cells, points and headers are resolved against; the no-argument constructor
         * binds it to the enclosing table.
         */
        protected JTable mTable;

        protected AccessibleBasicAbstractJTable()
        {
            this(BasicAbstractJTable.this);
        }

        /**
         * Lets a subclass point the context at another table than the enclosing one; every lookup
         * below goes through mTable.
         */
        protected AccessibleBasicAbstractJTable(JTable table)
        {
            super();
            mTable = table;
        }

        /**
         * Called by getAccessibleChild with the row and column that AccessibleJTable maps from the
         * flat child index i.
         */
        protected abstract AccessibleDefaultTableCell getAccessibleTableCellImpl(JTable table, int row, int column, int index);

        /**
         * Receives Swing's own column header and the table header, which may be null; the subclass
         * may return one of the wrappers below.
         */
        protected abstract AccessibleTable getAccessibleColumnHeaderImpl(AccessibleTable ch, JTableHeader th);

        protected abstract AccessibleTable getAccessibleRowHeaderImpl(AccessibleTable rh, JTableHeader th);

        /**
         * isColumnHeader is true from the column header classes and false from the row header
         * wrapper; rendererComponent is null when getHeaderRendererComponent found no renderer.
         */
        protected abstract AccessibleDefaultTableHeaderCell getAccessibleTableHeaderCellImpl(
                int row, int column, JTableHeader header, Component rendererComponent, boolean isColumnHeader);

        public Accessible getAccessibleChild(int i)
        {
            // An index outside the child range returns null before it reaches the subclass
            // factory, e.g. i = -1 or i equal to the count.
            if (i < 0 || i >= getAccessibleChildrenCount())
            {
                return null;
            }
            return getAccessibleTableCellImpl(mTable, getAccessibleRowAtIndex(i), getAccessibleColumnAtIndex(i), i);
        }

        public Accessible getAccessibleAt(Point p)
        {
            int column = mTable.columnAtPoint(p);
            int row = mTable.rowAtPoint(p);
            // columnAtPoint and rowAtPoint return -1 for a point outside the cells, e.g. below the
            // last row, and such a point yields null.
            if (column == -1 || row == -1)
            {
                return null;
            }
            return getAccessibleAt(row, column);
        }

        public AccessibleTable getAccessibleColumnHeader()
        {
            // super supplies Swing's header table, mTable supplies the live JTableHeader; the
            // subclass decides which to expose.
            return getAccessibleColumnHeaderImpl(super.getAccessibleColumnHeader(), mTable.getTableHeader());
        }

        public AccessibleTable getAccessibleRowHeader()
        {
            return getAccessibleRowHeaderImpl(super.getAccessibleRowHeader(), mTable.getTableHeader());
        }

        /** Returns the component that renders the header of the given column, or null. */
        private Component getHeaderRendererComponent(JTableHeader th, int column)
        {
            // A null header or a column outside the model returns null, e.g. column 5 of a
            // 5-column model.
            if (th == null || column < 0 || column >= th.getColumnModel().getColumnCount())
            {
                return null;
            }
            TableColumn tc = th.getColumnModel().getColumn(column);
            TableCellRenderer renderer = tc.getHeaderRenderer();
            // The column's own header renderer wins; the header's default renderer is only the
            // fallback.
            if (renderer == null)
            {
                renderer = th.getDefaultRenderer();
            }
            if (renderer == null)
            {
                return null;
            }
            // This follows JTable's header convention: row -1, not selected and not focused,
            // rendering the column's header value.
            return renderer.getTableCellRendererComponent(th.getTable(), tc.getHeaderValue(), false, false, -1, column);
        }

        /**
         * A table cell; the accessible information comes from its renderer.
         */
        public class AccessibleDefaultTableCell extends AccessibleJTableCell
        {
            /**
             * These keep the cell's table, row and column for subclasses.
             */
            protected JTable mParent;
            protected int mRow;
            protected int mColumn;

            public AccessibleDefaultTableCell(JTable t, int r, int c, int i)
            {
                this(AccessibleBasicAbstractJTable.this, t, r, c, i);
            }

            public AccessibleDefaultTableCell(AccessibleBasicAbstractJTable parent, JTable t, int r, int c, int i)
            {
                // AccessibleJTableCell is an inner class of AccessibleJTable, so the qualified
                // super call binds the cell to the given accessible table instead of this one.
                parent.super(t, r, c, i);
                mParent = t;
                mRow = r;
                mColumn = c;
            }
        }

        /**
         * A header cell; the accessible information comes from its renderer
         * component.
         */
        public class AccessibleDefaultTableHeaderCell extends AccessibleContext implements Accessible
        {
            protected AccessibleBasicAbstractJTable mAccessibleTable;
            protected int row;
            protected int column;
            protected JTableHeader parent;
            /**
             * The component returned by the header renderer; it may be null or not Accessible, and
             * each getter below then falls back.
             */
            protected Component rendererComponent;

            public AccessibleDefaultTableHeaderCell(int row, int column, JTableHeader parent, Component rendererComponent)
            {
                this(AccessibleBasicAbstractJTable.this, row, column, parent, rendererComponent);
            }

            public AccessibleDefaultTableHeaderCell(AccessibleBasicAbstractJTable accessibleTable, int row, int column,
                                                    JTableHeader parent, Component rendererComponent)
            {
                mAccessibleTable = accessibleTable;
                this.row = row;
                this.column = column;
                this.parent = parent;
                this.rendererComponent = rendererComponent;
                // The accessible parent is the header when there is one, otherwise the table.
                setAccessibleParent(parent != null ? parent : accessibleTable.mTable);
            }

            public AccessibleContext getAccessibleContext()
            {
                return this;
            }

            private AccessibleContext getCurrentAccessibleContext()
            {
                // Only an Accessible renderer lends its context; otherwise every getter uses its
                // own fallback.
                if (rendererComponent instanceof Accessible)
                {
                    return rendererComponent.getAccessibleContext();
                }
                return null;
            }

            public String getAccessibleName()
            {
                // An explicitly set name takes precedence over anything derived from the renderer
                // or the header value.
                if (accessibleName != null)
                {
                    return accessibleName;
                }
                AccessibleContext ac = getCurrentAccessibleContext();
                String name = (ac != null) ? ac.getAccessibleName() : null;
                // If the renderer gives no name, the column's header value is used, e.g. an empty
                // renderer name with header value "Amount" yields "Amount"; an out-of-range column
                // keeps the renderer's null or empty name.
                if ((name == null || name.length() == 0) && parent != null
                    && column >= 0 && column < parent.getColumnModel().getColumnCount())
                {
                    Object value = parent.getColumnModel().getColumn(column).getHeaderValue();
                    name = (value != null) ? value.toString() : null;
                }
                return name;
            }

            public String getAccessibleDescription()
            {
                if (accessibleDescription != null)
                {
                    return accessibleDescription;
                }
                AccessibleContext ac = getCurrentAccessibleContext();
                return (ac != null) ? ac.getAccessibleDescription() : null;
            }

            public AccessibleRole getAccessibleRole()
            {
                // The role depends only on whether a header was given: with a header it is
                // COLUMN_HEADER, without one ROW_HEADER.
                return (parent != null) ? AccessibleRole.COLUMN_HEADER : AccessibleRole.ROW_HEADER;
            }

            public AccessibleStateSet getAccessibleStateSet()
            {
                AccessibleContext ac = getCurrentAccessibleContext();
                // Without a renderer context the cell reports an empty state set rather than null.
                return (ac != null) ? ac.getAccessibleStateSet() : new AccessibleStateSet();
            }

            public int getAccessibleIndexInParent()
            {
                // The cell's position in its parent is its column; the row plays no part.
                return column;
            }

            public int getAccessibleChildrenCount()
            {
                AccessibleContext ac = getCurrentAccessibleContext();
                return (ac != null) ? ac.getAccessibleChildrenCount() : 0;
            }

            public Accessible getAccessibleChild(int i)
            {
                AccessibleContext ac = getCurrentAccessibleContext();
                return (ac != null) ? ac.getAccessibleChild(i) : null;
            }

            public Locale getLocale()
            {
                AccessibleContext ac = getCurrentAccessibleContext();
                // Without a renderer context the default locale of the JVM is reported.
                return (ac != null) ? ac.getLocale() : Locale.getDefault();
            }
        }

        /**
         * Header built from a table header: one row whose cells are the
         * column headers (or, with <code>isColumnHeader</code> false, row headers).
         */
        public class AccessibleAlternativColumnHeader implements AccessibleTable
        {
            protected AccessibleBasicAbstractJTable mAccessibleTable;
            protected JTableHeader mHeader;
            protected boolean mIsColumnHeader;
            /**
             * Caption and summary are only stored here; the wrapper classes read theirs from the
             * wrapped table instead.
             */
            private Accessible mCaption;
            private Accessible mSummary;

            public AccessibleAlternativColumnHeader(JTableHeader th, boolean isColumnHeader)
            {
                this(AccessibleBasicAbstractJTable.this, th, isColumnHeader);
            }

            public AccessibleAlternativColumnHeader(AccessibleBasicAbstractJTable accessibleTable, JTableHeader th,
                                                    boolean isColumnHeader)
            {
                mAccessibleTable = accessibleTable;
                mHeader = th;
                mIsColumnHeader = isColumnHeader;
            }

            public Accessible getAccessibleCaption()
            {
                return mCaption;
            }

            public void setAccessibleCaption(Accessible a)
            {
                mCaption = a;
            }

            public Accessible getAccessibleSummary()
            {
                return mSummary;
            }

            public void setAccessibleSummary(Accessible a)
            {
                mSummary = a;
            }

            public int getAccessibleRowCount()
            {
                // The header is always one row of cells, however many rows the table has.
                return 1;
            }

            public int getAccessibleColumnCount()
            {
                // Without a table header there are no columns, so getAccessibleAt is not expected
                // to be reached.
                return (mHeader != null) ? mHeader.getColumnModel().getColumnCount() : 0;
            }

            public Accessible getAccessibleAt(int r, int c)
            {
                // Only c selects the renderer; r is passed through unchanged, and a null component
                // for an out-of-range c still goes to the subclass factory.
                Component comp = mAccessibleTable.getHeaderRendererComponent(mHeader, c);
                return mAccessibleTable.getAccessibleTableHeaderCellImpl(r, c, mHeader, comp, mIsColumnHeader);
            }

            public int getAccessibleRowExtentAt(int r, int c)
            {
                return 1;
            }

            public int getAccessibleColumnExtentAt(int r, int c)
            {
                return 1;
            }

            public AccessibleTable getAccessibleRowHeader()
            {
                return null;
            }

            public void setAccessibleRowHeader(AccessibleTable table)
            {
            }

            public AccessibleTable getAccessibleColumnHeader()
            {
                return null;
            }

            public void setAccessibleColumnHeader(AccessibleTable table)
            {
            }

            public Accessible getAccessibleRowDescription(int r)
            {
                return null;
            }

            public void setAccessibleRowDescription(int r, Accessible a)
            {
            }

            public Accessible getAccessibleColumnDescription(int c)
            {
                return null;
            }

            public void setAccessibleColumnDescription(int c, Accessible a)
            {
            }

            /**
             * No header cell is ever reported selected, and the selection arrays below are always
             * empty.
             */
            public boolean isAccessibleSelected(int r, int c)
            {
                return false;
            }

            public boolean isAccessibleRowSelected(int r)
            {
                return false;
            }

            public boolean isAccessibleColumnSelected(int c)
            {
                return false;
            }

            public int[] getSelectedAccessibleRows()
            {
                return new int[0];
            }

            public int[] getSelectedAccessibleColumns()
            {
                return new int[0];
            }
        }

        /**
         * Column header taken from Swing (or built from the table header), whose
         * cells are made by {@link #getAccessibleTableHeaderCellImpl}.
         */
        public class AccessibleDefaultColumnHeaderWrapper extends AccessibleAlternativColumnHeader
        {
            protected AccessibleTable mWrapped;

            public AccessibleDefaultColumnHeaderWrapper(AccessibleTable ch, JTableHeader th)
            {
                this(AccessibleBasicAbstractJTable.this, ch, th);
            }

            public AccessibleDefaultColumnHeaderWrapper(AccessibleBasicAbstractJTable accessibleTable, AccessibleTable ch,
                                                        JTableHeader th)
            {
                super(accessibleTable, th, true);
                // mWrapped must be non-null, because caption, summary and both counts below come
                // from it.
                mWrapped = ch;
            }

            public Accessible getAccessibleCaption()
            {
                return mWrapped.getAccessibleCaption();
            }

            public Accessible getAccessibleSummary()
            {
                return mWrapped.getAccessibleSummary();
            }

            public int getAccessibleRowCount()
            {
                return mWrapped.getAccessibleRowCount();
            }

            public int getAccessibleColumnCount()
            {
                return mWrapped.getAccessibleColumnCount();
            }

            public Accessible getAccessibleAt(int r, int c)
            {
                // Without a table header there is no renderer to ask, so the wrapped cell is
                // returned as Swing made it.
                if (mHeader == null)
                {
                    return mWrapped.getAccessibleAt(r, c);
                }
                // With a header, the cell is built from the column's header renderer as in the
                // base class.
                return super.getAccessibleAt(r, c);
            }
        }

        /**
         * Row header taken from Swing; its cells are made by
         * {@link #getAccessibleTableHeaderCellImpl} from the wrapped cells.
         */
        public class AccessibleDefaultRowHeaderWrapper extends AccessibleAlternativColumnHeader
        {
            protected AccessibleTable mWrapped;

            public AccessibleDefaultRowHeaderWrapper(AccessibleTable rh, JTableHeader th)
            {
                this(AccessibleBasicAbstractJTable.this, rh, th);
            }

            public AccessibleDefaultRowHeaderWrapper(AccessibleBasicAbstractJTable accessibleTable, AccessibleTable rh,
                                                     JTableHeader th)
            {
                super(accessibleTable, th, false);
                // The row header keeps Swing's counts and caption through mWrapped, while
                // isColumnHeader false marks its cells for the subclass.
                mWrapped = rh;
            }

            public Accessible getAccessibleCaption()
            {
                return mWrapped.getAccessibleCaption();
            }

            public Accessible getAccessibleSummary()
            {
                return mWrapped.getAccessibleSummary();
            }

            public int getAccessibleRowCount()
            {
                return mWrapped.getAccessibleRowCount();
            }

            public int getAccessibleColumnCount()
            {
                return mWrapped.getAccessibleColumnCount();
            }

            public Accessible getAccessibleAt(int r, int c)
            {
                Accessible a = mWrapped.getAccessibleAt(r, c);
                // Only a wrapped cell that is a Component is rebuilt as a header cell, with that
                // component as its renderer; any other value, including null, is returned as it
                // came.
                if (a instanceof Component)
                {
                    return mAccessibleTable.getAccessibleTableHeaderCellImpl(r, c, mHeader, (Component)a, false);
                }
                return a;
            }
        }
    }
}
