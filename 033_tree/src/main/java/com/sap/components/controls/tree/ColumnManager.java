package com.sap.components.controls.tree;

import com.sap.components.util.BooleanVector;
import com.sap.components.util.IntVector;
import com.sap.platin.trace.T;

import java.util.Hashtable;
import java.util.Vector;

/*********************************************************************
 * holds the columns, their positions and their parameter, used by the tree
 */
public final class ColumnManager {

    public static final String __PerforceId =
    "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/tree/ColumnManager.java#5 $";


    //          the Tabs describe the border between the columns; that means the mainColumn-part starts with the value 0
    //          tabs(0) is always 0 and means treeWidth
    private IntVector         tabs;                      //Tabs between the columns
    private IntVector         subColumnWidths;   //the invisible Subcolumns don't have Tabs
    private int                   minColumnWidth; //Legt die minimale Säulenbreite fest
    private SapTree               tree;
    private BooleanVector     columnVisible;
    private BooleanVector subColumnVisible;
    private IntVector         columnValues;              //holds the width of the column(i) if this column is invisible. Otherwise this value is 0.
    private BooleanVector     columnFix;
    private BooleanVector subColumnFix;
    private IntVector         alignments;
    private IntVector         subAlignments;
    private BooleanVector     expandOnDblClick;
    private BooleanVector subExpandOnDblClick;
    private BooleanVector     focusRect;
    private BooleanVector subFocusRect;
    private IntVector styles;
    private IntVector subStyles;
    private Vector<String>        keys;
    private Vector<String>        subKeys;
    private BooleanVector     widthInChar;
    private BooleanVector subWidthInChar;
    private Hashtable<String,String>                keyMap;                     // For Plausibility check
    private int charWidth   =   -1;                  // to calc the tabPosition (in Pixel)
    private int mGap;
    /**
     * Counts main columns only; subcolumn add and insert leave it unchanged, and it indexes tabs
     * up to usedCapacity inclusive.
     */
    private int usedCapacity;                        //the realNumber of the used columns(or subcolumns) inclusive the column tree !
    public static  final int NO_INDEX           = Integer.MIN_VALUE;     //this is the value for the tabAt(), columnAt() - methods whenn notihng was found

    //          contains the StartIndices of the Columns to calculate the Indices of the Columns, when these moved, dragged or removed
    //          has ALWAYS the same diemnsion with the header
    private IntVector         swaps;

    private int               tabBorder = 4;        // Bereich in dem der Mauspfeil zu einem h werden kann.
    private String            cnt4Key;         // Saves the key for the fourth control

    public ColumnManager(SapTree aTree) {
        tree = aTree;
        tabs = new IntVector();
        columnVisible = new BooleanVector();
        subColumnVisible = new BooleanVector();
        columnValues = new IntVector();
        columnFix = new BooleanVector();
        subColumnFix = new BooleanVector();
        alignments = new IntVector();
        subAlignments = new IntVector();
        styles = new IntVector();
        subStyles = new IntVector();
        expandOnDblClick = new BooleanVector();
        subExpandOnDblClick = new BooleanVector();
        focusRect = new BooleanVector();
        subFocusRect = new BooleanVector();
        keys = new Vector<String>();
        subKeys = new Vector<String>();
        widthInChar = new BooleanVector();
        subWidthInChar = new BooleanVector();
        subColumnWidths = new IntVector();
        swaps = new IntVector();
        tabs.add(0);
        keyMap = new Hashtable<String,String>();
    }

    /****************************************************************************
     * adds a dummy subcolumn
     @param key     The key
     @return            The index of the added subcolumn
     */
    int addSubColumn(String key) {
        if ( key != null ) {
            if ( keyMap.containsKey(key) )
                throw new IllegalArgumentException("duplicate column key");
            else
                keyMap.put( key, key );
        }

        subColumnWidths.add(0);
        subColumnVisible.add(true);
        subColumnFix.add(false);
        subAlignments.add(0);                 //The Default-alignment is centered.
        subStyles.add(1);
        subExpandOnDblClick.add(false);
        subFocusRect.add(true);
        subWidthInChar.add(false);
        subKeys.addElement(key);
        // The returned index is negative: after the first subcolumn is added this returns -1,
        // after the second -2.
        return -subColumnWidths.size();
    }

    /***************************************************************************
     * inserts asubcoulmn
     @param anIndex The (negative) index of the subcolumn <br>
     @param key  The key for the column<br>
     */
    void insertSubColumnAt(int anIndex, String key) {
        // Maps the negative index to a slot, e.g. -1 becomes 0 and -3 becomes 2; an index equal to
        // the current size appends instead.
        int index = -(anIndex)-1;
        if (index > subColumnWidths.size() )
            throw new IndexOutOfBoundsException("invalid subcolumn index: "+(-index));
        if (index == subColumnWidths.size()) {
            addSubColumn(key);
            return;
        }
        if ( key != null ) {
            if ( keyMap.containsKey(key) )
                throw new IllegalArgumentException("duplicate column key");
            else
                keyMap.put( key, key );
        }
        subColumnWidths.insertAt(index, 0);
        subColumnVisible.insertAt(index, true);
        subColumnFix.insertAt(index,false);
        subAlignments.insertAt(index, 0);                 //The Default-alignment is centered.
        subStyles.insertAt(index, 1);
        subExpandOnDblClick.insertAt(index, false);
        subFocusRect.insertAt(index, true);
        subWidthInChar.insertAt(index, false);
        subKeys.insertElementAt(key, index);
    }

    /****************************************************************************
     * adds a Column and a SubColumn.
     * returns the index of this Column.
     @param key     The key for this column.
     @return        Integer - The number of the newly added column
     */
    int addColumn(String key) {
        if ( key != null ) {
            if ( keyMap.containsKey( key ) )
                throw new IllegalArgumentException("duplicate column key: \""+key+"\"");
            
            else
                keyMap.put( key, key );
        }

        // tabs already holds one entry per existing column plus the leading 0, so its size is the
        // new column's tab slot; the returned index is one less.
        int columnNumber = tabs.size();                                                                 //the number of the added column
        // A new column starts with zero width: its right border equals the previous border.
        tabs.add(tabs.valueAt(columnNumber-1));     //das neue Tab ist gleich dem vorherigen
        columnVisible.add(true);
        columnFix.add(false);
        alignments.add(0);//The Default-alignment is centered.
        styles.add(1);
        expandOnDblClick.add(false);
        columnValues.add(0);//the default means column is visible
        focusRect.add(true);
        widthInChar.add(false);
        keys.addElement(key);
        if ( key != null ) {
            tree.getStructures().getMap().put( key, key );
        }
        // swaps must hold each entry index once; a repeated value makes convertEntryIdxToView
        // return the first match only.
        if(swaps.contains(usedCapacity))
            tree.traceError("ColumnManager.addColumn(): usedCapacity for key <"+key+"> is doubled:"+usedCapacity);
        // The new column's entry index is its position at creation, here the current column count.
        swaps.add(usedCapacity);
        usedCapacity++;
        tree.getHeader().addHeader(key);
        if ( tree.traceIsOn2() )
            tree.traceOutput2("ColumnManager.addColumn(<"+key+">) index:"+getIndexForKey( key) );
        return columnNumber - 1;
    }

    /**************************************************************************
     * removes a column
     @param columnKey   The key of the column
     */
    void removeColumn( String columnKey ) {

        int index = getIndexForKey( columnKey );

        if ( tree.traceIsOn2() )
            tree.traceOutput2( "ColumnManager.removeColumn(key= "+columnKey+") index="+index );

        // The key must both be registered and resolve to a column; otherwise nothing changes and
        // the call throws.
        if ( keyMap.containsKey(columnKey) &&
                index != NO_INDEX             ) {
            if ( columnKey != null ) {
                tree.getStructures().getMap().remove(columnKey);
                TableTreeModel model = (TableTreeModel)tree.getJTree().getModel();
                if(model != null) { //Jtree may already have setModel(null)
                    model.removeColumnKey( columnKey );
                }
            }
            keyMap.remove(columnKey);
            // Shifting later borders left by the removed width keeps every other column's width;
            // e.g. tabs 0,100,150,230 removing column 1 (width 50) gives 0,100,180 after the
            // removal of the middle tab.
            if ( index >= 0 ) {   // normal column

                // adjust the table tabs
                int delta = tabs.valueAt( index+1 ) - tabs.valueAt( index );
                for ( int i=index+1; i<tabs.size(); i++ ) {
                    tabs.setValueAt( i, (tabs.valueAt( i ) - delta) );
                }

                tabs.removeElementAt( index );

                columnVisible.removeElementAt( index );
                columnValues.removeElementAt( index );
                columnFix.removeElementAt( index );
                alignments.removeElementAt( index );
                styles.removeElementAt( index );
                expandOnDblClick.removeElementAt( index );
                focusRect.removeElementAt( index );
                widthInChar.removeElementAt( index );

                // Entry indices above the removed one are lowered by one, so swaps stays a dense
                // range 0..n-1 after the removal.
                int swapIdx = swaps.valueAt(index);
                for(int i=0; i<swaps.size(); i++) {
                    if(swaps.valueAt(i) > swapIdx)
                        swaps.setValueAt(i, swaps.valueAt(i) -1);
                }
                swaps.removeElementAt(index);


                keys.removeElementAt( index );
                tree.getHeader().removeHeaderAt(index);
                usedCapacity--;
            } else {              // sub column
                index = -( index )-1;

                subColumnWidths.removeElementAt( index );

                subColumnVisible.removeElementAt( index );
                subColumnFix.removeElementAt( index );
                subAlignments.removeElementAt( index );
                subStyles.removeElementAt( index );
                subExpandOnDblClick.removeElementAt( index );
                subFocusRect.removeElementAt( index );
                // The size check guards against subWidthInChar being shorter than the other
                // subcolumn vectors.
                if ( index < subWidthInChar.size() )
                    subWidthInChar.removeElementAt( index );

                subKeys.removeElementAt( index );
            }

            // do not draw the removed cell
            SelectionModel selMod = (SelectionModel)tree.getJTree().getSelectionModel();
            // Selections may still point at the removed column, so they are cleared before any
            // repaint.
            selMod.clearColumnSelection();
            selMod.clearAllSelections();

            if (tree.getScreenUpdate()) {
                tree.doLayout();
                tree.repaint();
                tree.getScrollManager().changeScrollBars();
            }
        } else
            throw new IllegalArgumentException("invalid column key: "
            +columnKey);
    }

    /***************************************************************************
     * inserts a column
     @param index The index; should be between columnRealNumber and 1<<32 <br>
     @param key  The key for the column<br>
     */
    void insertColumnAt(int index, String key) {
        if (index < 0) {
            insertSubColumnAt(index, key);
            return;
        }
        // An index beyond the current count is rejected; an index equal to it appends through
        // addColumn.
        if (index > usedCapacity)
            throw new IndexOutOfBoundsException("invalid column index: "
            +index);
        if (index == usedCapacity) {
            addColumn(key);
            return;
        }

        if ( key != null ) {
            if ( keyMap.containsKey(key) )
                throw new IllegalArgumentException("duplicate column key");
            else
                keyMap.put( key, key );
        }
        // The inserted column gets zero width by duplicating the border at its position.
        tabs.insertAt(index, tabs.valueAt(index));     // the new tab has the value of the old tab
        columnVisible.insertAt(index, true);
        columnValues.insertAt(index, 0);//the default means column is visible
        columnFix.insertAt(index,false);
        alignments.insertAt(index, 0);                 //The Default-alignment is centered.
        styles.insertAt(index, 1);
        keys.insertElementAt(key, index);
        expandOnDblClick.insertAt(index, false);
        focusRect.insertAt(index, true);
        widthInChar.insertAt(index, false);
        // The new column takes entry index equal to its position, and every older entry at or
        // above it is shifted up by one; the loop skips the just-inserted position.
        swaps.insertAt(index, index);
        for(int i=0; i<swaps.size(); i++) {
            if(i != index && swaps.valueAt(i) >= index)
                swaps.setValueAt(i, swaps.valueAt(i) + 1);
        }
        if ( key != null ) {
            tree.getStructures().getMap().put( key, key );
        }
         tree.getHeader().insertHeaderAt(index);
         if ( tree.traceIsOn2() )
            tree.traceOutput2( "ColumnManager.insertColumnAt(index:"+index+", "+
               "key <"+key+">)"+" getKeyForIndex: "+getKeyForIndex( index ) );
         usedCapacity++;
    }

    /**************************************************************************
     * returns the minimun Column-Width
     @return    the Minimun column width
     */
    int getMinColumnWidth() {
        return minColumnWidth;
    }

    /*************************************************************************
     *sets the minimum column width
     @param        minColumnWidth The minimum column width
     */
    void setMinColumnWidth(int minColumnWidth) {
        this.minColumnWidth = minColumnWidth;
    }

    /***********************************************************************
     * Test, if aX is near one of the tabs; So the Mouse can symbolise the columnResize or the columnSelection,
     * if the tabAt() resp. columnAt() in the TreeWindow returns something positive:
     @param x The current (aX) position of the mouse
     @return Integer  the position of columns(tabs), where SapTree can now start the columnResize, or the index of the column,
     *under which the columnSelection could now start <br>
     or NO_INDEX, for It was a wrong choice
     */
    int tabAt(int x) {
        boolean allFix = true;
        // Borders count as draggable only once some earlier or current column is neither fixed nor
        // hidden, so a leading run of fixed or hidden columns cannot be resized.
        for (int i=1; i<=usedCapacity; i++) {
            if (!columnFix.valueAt(i-1) && columnVisible.valueAt(i-1))
                allFix = false;
            if (!allFix && Math.abs(tabs.valueAt(i) - x) <= tabBorder) {       // test if x in the Borderzone
                // With x on or left of the border the border itself is returned; to its right, the
                // rightmost of several coinciding borders is chosen so zero-width columns stacked
                // there can be widened.
                if (tabs.valueAt(i) - x >= 0)
                    return i;
                else                          // the cursor is clearly inside the column
                    return getRightmost(i);
            }
        }
        return NO_INDEX;
    }

    /*************************************************************************
     * returns rightmost column with the same width.
     */
    int getRightmost(int i) {
        int rightmost = i;
        // Walks over borders equal to border i, i.e. zero-width columns, and keeps the last one
        // that follows a visible column.
        while(i+1<=usedCapacity && tabs.valueAt(i+1) == tabs.valueAt(i)) {
            if(columnVisible.valueAt(i))
                rightmost = i+1;
            i++;
        }
        return rightmost;
    }
    /********************************************************************
     * Test, if the current mouse position(aX) is inside the column region
     @param x The mouse position
     @return int  the index of the column, where ths mouse is at the moment<br>
     or  NO_INDEX, if the mouse position is somewhere else(for example to the left oder right to the columns)
     */
    int columnAt(int x) {
        if(usedCapacity==0)
            return NO_INDEX;
        for (int i=1; i<=usedCapacity; i++) {
            // Returns the first column whose right border lies beyond x; x below 0 therefore
            // yields column 0, x at or past the last border yields NO_INDEX.
            if (x < tabs.valueAt(i))
                return i-1;
        }
        return NO_INDEX;
    }

    /**************************************************************************
     This method reurns the position of the orgin of the column; during the drag, it corresponds to the position of mouse
     @param x  the x - position of the column
     @return Integer - the new position
     */
    int columnPositionAt( int x ) {
        if ( usedCapacity == 0 )
            return NO_INDEX;

        for ( int i = 1; i <= usedCapacity; i++ ) {
            if ( x < tabs.valueAt( i ) )
                    return i-1;
        }
        return NO_INDEX;
    }

    /*************************************************************************
     * returns tab value for channel with channelNumber
     @param channelNumber    the number of the Channel
     @return The channel border
     */
    int getTab(int channelNumber) {
        // Valid tab indices run from 0 to usedCapacity inclusive, one more than the number of
        // columns.
        if (channelNumber < 0 || channelNumber >= (usedCapacity + 1))
            throw new IndexOutOfBoundsException();
        return tabs.valueAt(channelNumber);
    }

    /********************************************************************
     * returns the width for the channel with channelNumber
     @param channelNumber    the number of channel(-1 for the tree)
     @return The channel width
     */
    int getColumnWidth(int channelNumber) {
        if (channelNumber >= usedCapacity)
            throw new IndexOutOfBoundsException();
        // Hidden subcolumns report 0 while keeping their stored width.
        if ( channelNumber < 0)
            return subColumnVisible.valueAt( -channelNumber-1 ) ? subColumnWidths.valueAt( -channelNumber-1 ) : 0;
        else
            if(!columnVisible.valueAt(channelNumber))
                return 0;
            else if (channelNumber == 0 && usedCapacity == 1 && tree.getID() == SapTree.COLUMN) {
                return tree.getAvailableWidth();
            } else if ( channelNumber >= 0 ) {
                return (tabs.valueAt(channelNumber + 1) - tabs.valueAt(channelNumber));
            } else
                throw new IndexOutOfBoundsException();
    }

    /*******************************************************************
     * returns the channelWidth in Char; used for getColumnWidth
     @param channelNumber    the number of channel(-1 for the tree)
     @return The channel width in char
     */
    int getColumnWidthInChar(int channelNumber) {
        // Once charWidth is known, char widths are derived from pixel widths; before that the
        // stored char values are returned unchanged.
        if (charWidth != -1)
            return getColumnWidth(channelNumber) / charWidth;
        if ( channelNumber < 0 )
            return subColumnWidths.valueAt( -channelNumber-1 );
        else
            return columnValues.valueAt(channelNumber);
    }

    /****************************************************************************
     Sets the width of one Channel.<br>
     If the width to small, it will <br>
     will set to the lower minimun
     @param index   the number of channel(-1 for the tree)
     @param inputWidth  the gap between the channelTabs--the channel's width
     */
    void setColumnWidth(final int index, int inputWidth) {

        if ( tree.traceIsOn2() ) 
            tree.traceOutput2( "ColumnManager.setColumnWidth(index="+index+",width="+inputWidth+" )" );
        
        if (index > usedCapacity)
            throw new IndexOutOfBoundsException();

        if ( index < 0 ) {
            subColumnWidths.setValueAt( ( index ) * -1 -1, inputWidth );
            return;
        }

        // For a hidden column only the remembered width changes; tabs stay untouched until it is
        // shown again.
        if(!columnVisible.valueAt(index)) {
            columnValues.setValueAt(index, inputWidth);
            return;
        }

        int width = inputWidth;
        // Visible columns are clamped to minColumnWidth; subcolumn and hidden widths above are
        // stored without clamping.
        if ( width < minColumnWidth )
            width = minColumnWidth;

        // All later borders shift by the change, so only this column's width changes; e.g. width
        // 40 to 60 moves every later tab right by 20.
        int delta = width - ( tabs.valueAt( index + 1 ) - tabs.valueAt( index ) );

        for (int i=index+1; i<=usedCapacity; i++) {
            tabs.setValueAt(i, tabs.valueAt(i) + delta);
        }
        final int finWidth = width;
        final int findex   = index;
        // Listeners, layout and scrollbars are updated through postAWTwait after the tabs are
        // already changed.
        tree.postAWTwait(new Runnable() {
            public void run() {
                tree.getJTree().firePropertyChange( "columWidthChanged", -1, finWidth );
                tree.doLayout();
                if ((findex == 0) && (tree.getID() == SapTree.COLUMN)){
                      tree.getScrollManager().changeScrollBars();
                 }
                 if ( tree.traceIsOn2() ) 
                     tree.traceOutput2( "ColumnManager.setColumnWidth(int) after firePropertyChange " );
             
        }});
    }

    /*************************************************************************
     * same as setColumnWidth, but in char units<br>
     @param index   the number of channel(-1 for the tree)
     @param width   the channel's width in char
     */
    void setColumnWidthInChar(int index, int width) {
        if (charWidth != -1)
            setColumnWidth(index, width * charWidth + ((width > 0) ? getGap() : 0));
        else {
            if ( index < 0 ) {
                subColumnWidths.setValueAt( -index -1, width );
                subWidthInChar.setValueAt( -index -1, true );
            } else {
                columnValues.setValueAt(index, width);
                widthInChar.setValueAt(index, true);
            }
        }
    }

    /**************************************************************************
     * row width has been set in chars.
     * This results in non-valid column values.
     * with the information of the charWidth, they can be recalculated.
     */
    void convertCharWidths() {
        // Called when charWidth is set; converts widths stored in chars into pixels, and a
        // charWidth of 0 or below makes that impossible.
        if((subWidthInChar.size() != 0) || (widthInChar.size() != 0)) {
            if ( charWidth <= 0 )
                throw new IllegalStateException( "negative charWidth" );

            // handle the subColumns
            for(int i=0; i < subColumnWidths.size(); i++) {
                if ( subWidthInChar.valueAt( i ) )
                    subColumnWidths.setValueAt( i, subColumnWidths.valueAt(i) * charWidth );
            }

            // set the tabs depending on the new values
            int newTab, columnWidth;
            newTab = 0;
            // Tabs are rebuilt from 0 by summing char-based widths; a column not flagged in chars
            // adds nothing, so its right border equals its left.
            for (int i=0; i < widthInChar.size(); i++) {
                if (widthInChar.valueAt(i)) {
                    columnWidth = columnValues.valueAt(i) * charWidth;
                    newTab += columnWidth;
                }
                tabs.setValueAt(i+1, newTab);
            }
        }
    }
     /************************************************************************
     * Swaps the two columns with the channelNumber1 and channelNumber2.
     @param channelNumber1  the number of channel(-1 for the tree). Useable values only between 1 and the countUsedColumns()-1
     @param channelNumber2  the number of channel(-1 for the tree). Useable values only between 1 and the countUsedColumns()-1
     */
    public void swap(int channelNumber1, int channelNumber2) {
      // Column 0, the tree column, cannot be swapped.
      if (channelNumber1 < 1 || channelNumber1 >= usedCapacity ||
         channelNumber2 < 1 || channelNumber2 >= usedCapacity ||
         (channelNumber1 == channelNumber2)  )
         throw new IllegalArgumentException("illegal index");

      // channelNumber1 must be < channelNumber2
      if (channelNumber2 < channelNumber1) {
         int help = channelNumber2;
         channelNumber2 = channelNumber1;
         channelNumber1 = help;
      }

      // adjust the table tabs
      int delta = tabs.valueAt(channelNumber1  + 1) - tabs.valueAt(channelNumber1)
                  - tabs.valueAt(channelNumber2 + 1) +  tabs.valueAt(channelNumber2);
      for (int i=channelNumber1 + 1; i<=channelNumber2; i++)
         tabs.setValueAt(i, tabs.valueAt(i) - delta);

      columnVisible.swap(channelNumber1,channelNumber2);
      columnValues.swap(channelNumber1,channelNumber2);
      columnFix.swap(channelNumber1,channelNumber2);
      alignments.swap(channelNumber1,channelNumber2);
      expandOnDblClick.swap(channelNumber1,channelNumber2);
      focusRect.swap(channelNumber1,channelNumber2);
      styles.swap(channelNumber1,channelNumber2);

      widthInChar.swap(channelNumber1,channelNumber2);

      String iObj = keys.elementAt(channelNumber1);
      String jObj = keys.elementAt(channelNumber2);
      keys.setElementAt(jObj, channelNumber1);
      keys.setElementAt(iObj, channelNumber2);

      // the third part of the Swap-Management
      int help = swaps.valueAt(channelNumber1);
      swaps.setValueAt(channelNumber1, swaps.valueAt(channelNumber2));
      swaps.setValueAt(channelNumber2, help);

      tree.getHeader().swap(channelNumber1, channelNumber2);

      tree.getJTree().repaint();
   }

   /**********************************************************************************
    * Moves the column on the channelNumber1 in the column on the channelNumber2.
    @param channelNumber1  the number of channel(-1 for the tree). Useable values only between 1 and the countUsedColumns()-1
    @param channelNumber2  the number of channel(-1 for the tree). Useable values only between 1 and the countUsedColumns()-1
    */
    public void move(int channelNumber1, int channelNumber2) {
      if (channelNumber1 < 1 || channelNumber1 >= usedCapacity ||
          channelNumber2 < 1 || channelNumber2 >= usedCapacity ||
          (channelNumber1 == channelNumber2)  )
          throw new IllegalArgumentException("illegal index");

      // This check is never reached, since equal indices are rejected above.
      if (channelNumber1 == channelNumber2) return;

      // adjust the table tabs
      if (channelNumber1 < channelNumber2) {

          // Widths are captured before rewriting tabs, because getColumnWidth reads tabs that the
          // following loops change.
          int[] wA = new int[getColumnNumber()];
          for (int i=channelNumber1; i <= channelNumber2; i++) {
              wA[i] = getColumnWidth(i);
          }
          // Moving right: columns after the source shift one place left and the source width is
          // put last, e.g. widths A,B,C become B,C,A.
          for(int i=channelNumber1; i<channelNumber2; i++) {
              tabs.setValueAt(i+1, tabs.valueAt(i) + wA[i+1]);
          }
          tabs.setValueAt(channelNumber2+1, tabs.valueAt(channelNumber2) + wA[channelNumber1]);
      } else if (channelNumber1 > channelNumber2) {
          int[] wA = new int[getColumnNumber()];
          for (int i=channelNumber2; i <= channelNumber1; i++) {
              wA[i] = getColumnWidth(i);
          }
          // Moving left: the source width goes first and the columns from the target onward follow
          // one place right.
          tabs.setValueAt(channelNumber2+1, tabs.valueAt(channelNumber2) + wA[channelNumber1]);
          for(int i=channelNumber2+1; i<=channelNumber1; i++) {
              tabs.setValueAt(i+1, tabs.valueAt(i) + wA[i-1]);
          }
      }

      columnVisible.move(channelNumber1,channelNumber2);
      columnValues.move(channelNumber1,channelNumber2);
      columnFix.move(channelNumber1,channelNumber2);
      alignments.move(channelNumber1,channelNumber2);
      expandOnDblClick.move(channelNumber1,channelNumber2);
      focusRect.move(channelNumber1,channelNumber2);
      styles.move(channelNumber1,channelNumber2);

      widthInChar.move(channelNumber1,channelNumber2);

      String iObj = keys.elementAt(channelNumber1);
      keys.remove(channelNumber1);
      keys.insertElementAt(iObj, channelNumber2);

      // the third part of the Swap-Management
      swaps.move(channelNumber1, channelNumber2);

      tree.getHeader().moveHeader(channelNumber1, channelNumber2);
      tree.getJTree().repaint();

   }



   /*************************************************************************
    * convertViewIdxToEntry
   */
   int getSwappedIndex(int viewIndex) {
      return convertViewIdxToEntry(viewIndex);
   }

   /**
    * Maps a display position to the column's data index, i.e. the position it had when it was
    * added.
    */
   int convertViewIdxToEntry(int viewIndex){
       return swaps.valueAt(viewIndex);
   }

   /*************************************************************************
    * convertEntryIdxToView
   */
   public int getOriIndex(int swappedIndex) {
      return convertEntryIdxToView(swappedIndex);
   }

   /**
    * Linear search; returns NO_INDEX if no position holds that data index.
    */
   public int convertEntryIdxToView(int entryIndex){
       for(int i=0; i<swaps.size(); i++){
           if(swaps.valueAt(i) == entryIndex) return i;
       }
       return NO_INDEX;
   }

   /*************************************************************************
    * getGenItemForCol
   */
   public TreeGenericItem getGenItemForCol(Object values[], int viewIdx){
      TreeGenericItem gen = null;
      int entryIdx = convertViewIdxToEntry(viewIdx);
      Object colItems[];
      // Values are indexed by data index, not display position; entries out of range or not an
      // array give null.
      if(entryIdx < values.length && values[entryIdx] instanceof Object[]){
         colItems = (Object[])values[entryIdx];
         if(colItems[0] instanceof TreeGenericItem)
            gen = (TreeGenericItem)colItems[0];
      }
      return gen;
   }

   /*****************************************
    *  Returns the X Position of the tree column.
   */
   int getColumnPosition() {
      return (tabs == null || tabs.size() < 2) ? 0 : tabs.valueAt(1);
   }


   /*************************************************************************
    * Returns the given alignment of the given channel
    @param channelNumber the number of channel(-1 for tree)
    @return the number describing the alignment as defined in the Class
    */
   int getAlignment(int channelNumber) {
      if (channelNumber > usedCapacity)
        throw new IndexOutOfBoundsException();

      if ( channelNumber < 0 )
         return subAlignments.valueAt( -channelNumber-1 );
      else
         return alignments.valueAt( channelNumber );
   }

   /**************************************************************************
    * Sets the channel's alignment
    @param channelNumber the number of channel(-1 for tree)
    @param alignment the alignemnt, one of 0, 1, 2 or 3
    */
   void setAlignment(int channelNumber, int alignment) {
      if (channelNumber > usedCapacity) {
         throw new IndexOutOfBoundsException();
      }
      // Alignment requests for the tree column are ignored without validation.
      if (channelNumber == 0) return;           // the tree-column has no alignments
      if (alignment != 0 && alignment != 1 && alignment != 2 && alignment != 3)
        throw new IllegalArgumentException("unknown alignment");
      if ( channelNumber < 0 )
         subAlignments.setValueAt( -channelNumber-1, alignment );
      else
         alignments.setValueAt(channelNumber, alignment);
   }




   /**********************************************************
    * returns the width of the tree
    @return the treewidth
    */
   int getHierarchyWidth() {
      return tabs.valueAt(1);
   }

    /***************************************************************
     * Returns the width of the column-part(the sum of the column-width without the subcolumns)
     @return The columnwidth
     */
    int getColumnPartWidth(){
        return (tabs == null) ? 0 : tabs.valueAt(usedCapacity) - tabs.valueAt(1);
    }

    /********************************************************
     * returns the tabBorder
     @return the tabBorder
     */
    int getTabBorder() {
      return tabBorder;
    }

    /***************************************************************
     * sets the tabBorder
     @param tBorder the tab Border
     */
    void setTabBorder(int tBorder) {
      tabBorder = tBorder;
    }

    /**** Aufdeckungen: Spaltenbreiten-Berechnung , auch in doLayout --> DANGEROUS!!
   * Returns the visibility of the given channel
   @param channelNumber the number of channel(-1 for tree)
   @return It returns true, if the assocciated Channle is in the visible area
   */
   boolean getColumnVisible(int channelNumber) {
      if (channelNumber > usedCapacity)
        throw new IndexOutOfBoundsException();
      if ( channelNumber < 0 )
         return subColumnVisible.valueAt(-channelNumber-1);
      else
         return columnVisible.valueAt(channelNumber);
   }

   /**
   * Sets the visibility of the given channel.<br>
   * If the concerned Channel is visible, all its width has been stored in the
   * variable &quot;columnValues&quot;. Othervise hasn't it <br>
   * The width for the intern system is only by the channels which have width &gt;0
   @param channelNumber the number of channel(-1 for tree)
   @param isVisible  It returns true, if this partial channel is visible now
   */
   void setColumnVisible(int channelNumber, boolean isVisible) {

      if ( tree.traceIsOn2() ) {
         tree.traceOutput2( "ColumnnManager.setColumnnVisible("+channelNumber+", "+isVisible+") "+
               "key="+getKeyForIndex( channelNumber ) );
      }

      if (channelNumber > usedCapacity)
          throw new IndexOutOfBoundsException();

      int columnWidth;
      if ( channelNumber < 0) {
         subColumnVisible.setValueAt(-channelNumber-1, isVisible);
         return;
      } else {
         // Hiding keeps the width in columnValues and pulls later borders left; showing pushes
         // them right by the stored width. Repeating the current state changes nothing.
         if(!isVisible && getColumnVisible(channelNumber)) {
            columnWidth = getColumnWidth(channelNumber);         //stores the old columnWidth;
            columnValues.setValueAt(channelNumber, columnWidth);
            //adjusts the Tabs of the further(higher) partial widgths
            for(int i = channelNumber + 1; i < usedCapacity + 1; i++) {
               tabs.setValueAt(i, tabs.valueAt(i) - columnWidth);
            }
         } else if(isVisible && !getColumnVisible(channelNumber)) {//hierarchy-changing
            //adjusts the Tabs of the further(higher) partial widgths
            for(int i = channelNumber + 1; i < usedCapacity + 1; i++) {
               tabs.setValueAt(i, tabs.valueAt(i) + columnValues.valueAt(channelNumber));
            }
         }
         columnVisible.setValueAt(channelNumber, isVisible);
      }
      
      if (tree.getScreenUpdate()) 
         tree.getJTree().repaint();          
   }

   boolean getColumnFix(int channelNumber) {
     if (channelNumber > usedCapacity)
         throw new IndexOutOfBoundsException();
     if ( channelNumber < 0 )
        return ( subColumnFix.valueAt( -channelNumber-1 ) );
     else
        return ( columnFix.valueAt( channelNumber ) );
   }

   void setColumnFix(int channelNumber, boolean fix) {
     if (channelNumber > usedCapacity) {
         throw new IndexOutOfBoundsException();
     }

     if ( channelNumber < 0 ) {
        subColumnFix.setValueAt( -channelNumber-1, fix );
     } else {
        columnFix.setValueAt( channelNumber, fix );
     }
   }

   boolean getExpandOnDblClick(int channelNumber) {
     if (channelNumber > usedCapacity)
        throw new IndexOutOfBoundsException();
     if ( channelNumber < 0 )
        return ( subExpandOnDblClick.valueAt( -channelNumber-1 ) );
     else
        return ( expandOnDblClick.valueAt( channelNumber ) );
   }

   void setExpandOnDblClick(int channelNumber, boolean expand) {
     if (channelNumber > usedCapacity) {
         throw new IndexOutOfBoundsException();
     }

     if ( channelNumber < 0 ) {
        subExpandOnDblClick.setValueAt( -channelNumber-1, expand );
     } else {
        expandOnDblClick.setValueAt( channelNumber, expand );
     }
   }

   boolean getFocusRect( int channelNumber) {
      if ( channelNumber > usedCapacity )
         throw new IndexOutOfBoundsException();
      if ( channelNumber < 0 ) {
         try {
            return ( subFocusRect.valueAt( -channelNumber-1 ) );
         } catch(IndexOutOfBoundsException E){ // unknown subcolumn: focus rect by default
            return true;
         }
      } else
         return ( focusRect.valueAt( channelNumber ) );
   }

   void setFocusRect( int channelNumber, boolean focus) {
      if ( channelNumber > usedCapacity ) {
         throw new IndexOutOfBoundsException();
      }

      if ( channelNumber < 0 ) {
         subFocusRect.setValueAt( -channelNumber-1, focus );
      } else {
         focusRect.setValueAt( channelNumber, focus );
      }
   }

   /********************************************************
    * setCNT4Key
    *
    * Saves the key for the fourth control<br>
    * if a wildcard is defined<br>
    */
   public void setCNT4Key( String fkcAppl ) {
      cnt4Key = fkcAppl;
   }

   /********************************************************************************
    * returns the key for an index
    @param index The index
    @return  the key of the index
    */
   public String getKeyForIndex( int index ) {
      if ( index > usedCapacity )
          throw new IndexOutOfBoundsException( "Index " + index + " > " + usedCapacity );
      else if ( index < 0 && -(index+1) >= subKeys.size() ) {
         if ( cnt4Key != null  &&
            -(index+1) == subKeys.size()           )
            return cnt4Key;
         else
            return null;
       } else if ( index < 0 )
           return subKeys.elementAt( -index-1 );
      else
          return keys.elementAt( index );
   }

    /********************************************************************************
     * sets the key for the column
     @param index   The index
     @param key The key
     */
    public void setKeyForIndex(int index, String key ){
        if ( index > usedCapacity )
            throw new IndexOutOfBoundsException();

        // Setting a key for an unknown subcolumn is ignored, and keyMap is not updated here.
        if ( index < 0 && -(index+1) >= subKeys.size() )
                return;
        if ( index < 0 )
            subKeys.setElementAt( key, -index-1 );
        else
            keys.setElementAt( key, index );

    }

   /*************************************************************************
    * gets the width of the tree
   */
   int getTreeWidth() {
       return (tabs == null || tabs.size() == 0) ? 0 : tabs.valueAt(usedCapacity);
   }

   int getAvailableWidth(){
       return tree.getAvailableWidth();
   }

   /*************************************************************************
    * getHierarchyColName
    *
    * Returns the name of the hierarchy column: the key of its first sub column,
    * else the key of the first column, or null if there is no column.
   */
  String getHierarchyColName(){
     String name = getKeyForIndex(-1);
     if (name == null && !keys.isEmpty()) {
        name = keys.elementAt(0);
     }
     return name;
  }

  /*************************************************************************
    * getColumnNumber
   */
  int getColumnNumber(){
     return (tabs == null) ? 0 : usedCapacity ;
  }

  /*************************************************************************
    * getSubColumnNumber
   */
  int getSubColumnNumber(){
     return subColumnWidths.size();
  }

  int getCharWidth() {
    return charWidth;
  }

  void setCharWidth(int cW) {
    charWidth = cW;
    convertCharWidths();
  }

  int getGap() {
    return mGap;
  }

  void setGap(int gap) {
    mGap = gap;
  }

   boolean keyIsUsed(String key){
      return keyMap.containsKey( key );
   }

    int getIndexForKey(String key) {
        if (key == null) {
            return NO_INDEX;
        }
        int i;
        for (i = 0; i < usedCapacity; i++) {
            if (key.equals(keys.elementAt(i))) {
                return i;
            }
        }
        for (i = 0; i < subKeys.size(); i++) {
            if ( key.equals( subKeys.elementAt( i ) ) ) {
                return -(i + 1);
            }
        }
        // if nothing found, search the lowerCaseColumn
        int ret = getIndexForKeyLowerCase(key);
        if (ret != NO_INDEX) {
            T.raceError("ColumnManager.getIndexForKey(String) FIX: found index for case insensitive key search <" + key + ">!=<" + getKeyForIndex(ret) + ">");
            return ret;
        }
        return NO_INDEX;
    }

    private int getIndexForKeyLowerCase(String key) {
        String lowKey = key.toLowerCase();
        int i;
        for (i = 0; i < usedCapacity; i++) {
            if (keys.elementAt(i) != null && lowKey.equals(keys.elementAt(i).toLowerCase())) {
                return i;
            }
        }
        for (i = 0; i < subKeys.size(); i++) {
            if ( subKeys.elementAt( i ) != null && lowKey.equals(subKeys.elementAt( i ).toLowerCase()) ) {
                return -(i + 1);
            }
        }
        return NO_INDEX;
    }

   public void dumpCM( String dumpText ) {
      if ( tree.traceIsOn2() ) {
         String sCol = dumpText;
         for (int i=0; i< getColumnNumber(); i++) {
            sCol += "  "+getKeyForIndex( i )+"-"+i+"/"+convertViewIdxToEntry(i);
            sCol += " "+ ( getColumnVisible( i ) ? "visible" : "hidden" ) ;
            sCol += " |";
         }
         tree.traceOutput2( "ColumnManager.dumpCM() all Columns: "+sCol );
      }
   }
}
