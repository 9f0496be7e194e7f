/*
 * Presents a GuiRowSet as a read-only Swing table for the typeahead popup. The row set is 1-based
 * and is read through a shared cursor moved with setIndex. When row 1, column 1 contains
 * "TYPE_AHEAD", each row carries a key in column 1 ending in HEADER, FIELDS, DATA, MORE or
 * MESSAGE, with the header and fields rows first. In that layout the model hides the key column
 * and those two rows, and a trailing MORE or MESSAGE row becomes the last visible row, showing the
 * message text. getColumnName, isTypeaheadDataSpecified and getType restore the cursor after
 * peeking; getValueAt, getMessage, getDataRowCount and getFields leave it moved.
 */
package com.sap.platin.r3.typeahead;

import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.io.EOFException;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * A table model for presenting search results in the typeahead popup.
 */
public class TypeAheadTableModel extends AbstractTableModel {
   private static final long serialVersionUID = 6158149507201830338L;
   /**
    * Row types returned by getType; FIELDS + 1 also serves as the 1-based row number of the fields
    * row.
    */
   public static int HEADER = 0;
   public static int FIELDS = 1;
   public static int DATA = 2;
   public static int MORE = 3;
   public static int MESSAGE = 4;

   GuiRowSet mRowSet;

   int mRows = -1;
   /**
    * Cached by getDataRowCount; -1 means the rows have not been counted yet.
    */
   int mDataRowCount;
   /**
    * Row count taken at construction; getRowCount and the message checks use it, so a row appended
    * later does not change them.
    */
   int mOrigRowCount;
   /**
    * Localised notice shown for a MORE row, with a fallback text when no translation is found.
    */
   private static String mMoreResults = Language.getLanguageString("typeahead_more", "Not all search results shown...");

   public TypeAheadTableModel(GuiRowSet rowset) {
      mRowSet = rowset;
      mDataRowCount = -1;
      mOrigRowCount = mRowSet.getRowCount();

      // Only with tracing on: prints every cell to standard output and, when a message row exists,
      // appends a row to the row set; mOrigRowCount was read earlier, so the visible row count
      // stays the same.
      if (T.race("TYPEAHEAD")) {
         for (int i = 0; i < mRowSet.getRowCount() + 1; i++) {
            mRowSet.setIndex(i);
            for (int j = 0; j < mRowSet.getColumnCount() + 1; j++) {
               try {
                  System.out.println("TypeAheadTableModel.TypeAheadTableModel() row=" + i + " coll=" + j + " value="
                        + mRowSet.getColumnItem(j));
               } catch (EOFException e) {
                  e.printStackTrace();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }
         try {
            if (hasTypeaheadMessage()) {
               mRowSet.appendRow();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }

         System.out.println("TypeAheadTableModel.TypeAheadTableModel() mOrigRowCount=" + mOrigRowCount);
         System.out.println("TypeAheadTableModel.TypeAheadTableModel getRowCount()=" + getRowCount());
      }
   }

   @Override
   public int getRowCount() {
      // Example: header, fields, five data rows and a MORE row give 8, and subtracting 2 leaves 6
      // visible rows, the last being the message row. A trailing MESSAGE row keeps the full count,
      // and the subtraction never goes below 0.
      int retVal = mOrigRowCount;
      if (isTypeaheadDataSpecified(mRowSet) && !hasNoResultsMessage()) {
         retVal = (retVal - 2) > 0 ? (retVal - 2) : 0;
      }
      return retVal;
   }

   @Override
   public int getColumnCount() {
      if (isTypeaheadDataSpecified(mRowSet)) {
         // Drops the key column from the visible columns.
         return mRowSet.getColumnCount() - 1;
      }
      return mRowSet.getColumnCount();
   }

   @Override
   public String getColumnName(int columnIndex) {
      // Names come from the header row at column index plus 2, skipping the key column; without a
      // header row the name is null, and the cursor is restored either way.
      int oldIndex = mRowSet.getIndex();
      String retVal = null;
      mRowSet.setIndex(1);
      if (hasTableHeader()) {
         try {
            retVal = (String) mRowSet.getColumnItem(columnIndex + 2);
         } catch (EOFException e) {
            T.raceError("GuiCTextField.getType(): Premature end of input data while reading from row set.", e);
         }
         catch (IOException e) {
            T.raceError("GuiCTextField.getType(): Error while reading data " + e, e);
         }
      }
      mRowSet.setIndex(oldIndex);
      return retVal;
   }

   public int getDataRowCount() {
      // Counts once and caches the result. In the typed layout it counts the rows whose type is
      // DATA, which includes rows with unknown keys because getType falls back to DATA; otherwise
      // every row counts.
      if (mDataRowCount == -1) {
         int rowCount = mRowSet.getRowCount();
         if (isTypeaheadDataSpecified(mRowSet)) {
            rowCount = 0;
            mRowSet.setIndex(1);
            for (int i = 0; i < mRowSet.getRowCount(); i++) {
               rowCount += DATA == getType(mRowSet, i + 1) ? 1 : 0;
            }
         }
         mDataRowCount = rowCount;
      }
      return mDataRowCount;
   }

   @Override
   public Class<?> getColumnClass(int columnIndex) {
      return Object.class;
   };

   @Override
   public boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
   }

   public String getMessage() {
      String retVal = null;
      // Looks at the last original row: a MESSAGE row yields its column 2 text, a MORE row yields
      // the localised notice, and any other type yields null.
      int type = getType(mRowSet, mOrigRowCount);

      if (MESSAGE == type) {
         mRowSet.setIndex(mOrigRowCount);
         try {
            retVal = (String) mRowSet.getColumnItem(2);
         } catch (EOFException e) {
            e.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         }

      } else if (MORE == type) {
         retVal = mMoreResults;
      }

      return retVal;

   }

   @Override
   public Object getValueAt(int rowIndex, int columnIndex) {
      Object retVal = "";
      // The last visible row holds the message when there is one, and with zero rows index 0 is
      // checked; the other columns of that row stay empty.
      int checkRow = getRowCount() == 0 ? 0 : getRowCount() - 1;
      if (rowIndex == checkRow && hasTypeaheadMessage()) {
         if (columnIndex == 0) {
            retVal = getMessage();
         }
      } else {
         // View indexes are 0-based; the typed layout adds 2 more rows and 1 more column, so view
         // cell (0,0) reads row set row 3, column 2.
         int currentRowIndex = rowIndex + 1; // rowSet index starts with 1
         int currentColumnIndex = columnIndex + 1; // rowSet index starts with 1

         // Header & field info plus 1-based index
         if (isTypeaheadDataSpecified(mRowSet)) {
            currentColumnIndex++;
            currentRowIndex += 2;
         }

         mRowSet.setIndex(currentRowIndex);
         try {
            retVal = mRowSet.getColumnItem(currentColumnIndex);
         } catch (EOFException e) {
            T.raceError("GuiCTextField.isTypeDataAvailable(): Premature end of input data while reading from row set.", e);
         }
         catch (IOException e) {
            T.raceError("GuiCTextField.isTypeDataAvailable(): Error while reading data " + e, e);
         }
      }

      // String values are trimmed, so padded cells are shown and measured without leading or
      // trailing blanks.
      if (retVal instanceof String) {
         retVal = ((String) retVal).trim();
      }
      return retVal;

   }

   /**
    * The model is read-only, and listeners are not stored, so no table receives change events from
    * it.
    */
   @Override
   public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
   }

   @Override
   public void addTableModelListener(TableModelListener l) {
   }

   @Override
   public void removeTableModelListener(TableModelListener l) {
   }

   /**
    * Reads row 1, column 1; a failed read leaves an empty key, and that or a null key gives false.
    */
   private boolean isTypeaheadDataSpecified(GuiRowSet rowSet) {
      int oldIndex = rowSet.getIndex();
      rowSet.setIndex(1);
      String key = "";
      boolean retVal = false;
      try {
         key = (String) rowSet.getColumnItem(1);
      } catch (EOFException e) {
         T.raceError("GuiCTextField.isTypeDataAvailable(): Premature end of input data while reading from row set.", e);
      }
      catch (IOException e) {
         T.raceError("GuiCTextField.isTypeDataAvailable(): Error while reading data " + e, e);
      }

      retVal = key != null && key.contains("TYPE_AHEAD");

      rowSet.setIndex(oldIndex);
      return retVal;
   }

   public boolean hasAdditionalSearchResults() {
      if (isTypeaheadDataSpecified(mRowSet)) {
         // In the typed layout there are more results only when the last row is a MORE row;
         // otherwise ten or more rows are taken to mean more.
         if (MORE == getType(mRowSet, mRowSet.getRowCount())) {
            return true;
         }
         return false;
      } else {
         if (getRowCount() >= 10) {
            return true;
         }
         return false;
      }

   }

   /**
    * True for a trailing MESSAGE or MORE row, while hasNoResultsMessage is true only for MESSAGE.
    */
   public boolean hasTypeaheadMessage() {
      if (isTypeaheadDataSpecified(mRowSet)) {
          int type = getType(mRowSet, mOrigRowCount);
          if (MESSAGE == type || MORE == type) {
              return true;
          }
          return false;
      } else {
          return false;
      }
   }

   public boolean hasNoResultsMessage() {
       if (isTypeaheadDataSpecified(mRowSet)) {
           int type = getType(mRowSet, mOrigRowCount);
           if (MESSAGE == type) {
               return true;
           }
           return false;
       } else {
           return false;
       }
   }

   public boolean hasTableHeader() {
      if (isTypeaheadDataSpecified(mRowSet)) {
         if (HEADER == getType(mRowSet, 1)) {
            return true;
         }
         return false;
      } else {
         return false;
      }

   }

   public boolean hasFields() {
      if (isTypeaheadDataSpecified(mRowSet)) {
         if (FIELDS == getType(mRowSet, 2)) {
            return true;
         }
         return false;
      } else {
         return false;
      }

   }

   /*
    * Return a hash map containing the field names (fields row) & column index less 1  
    */
   public HashMap<String, Integer> getFields() {
      // Maps each non-empty name in the fields row to its row set column minus one, scanning from
      // column 2; for example, a name in column 3 maps to 2. A duplicate name keeps its last
      // column, and without a fields row the result is null.
      HashMap<String, Integer> fieldMap = null;
      if (hasFields()) {
         fieldMap = new HashMap<String, Integer>();
         mRowSet.setIndex(FIELDS + 1);

         for (int i = 2; i <= mRowSet.getColumnCount(); i++) {
            Object value = null;
            try {
               value = mRowSet.getColumnItem(i);
            } catch (IOException e) {
               e.printStackTrace();
            }
            if (value != null && !"".equals(value)) {
               fieldMap.put((String) value, i - 1);
            }
         }
      }
      return fieldMap;
   }

   public int getType(GuiRowSet rowSet, int row) {
      // Reads the key in column 1 of the given 1-based row and restores the cursor before matching
      // the suffix; a failed read leaves an empty key, which counts as DATA like any other unknown
      // key.
      int oldIndex = rowSet.getIndex();
      rowSet.setIndex(row);
      String key = "";
      try {
         key = (String) rowSet.getColumnItem(1);
      } catch (EOFException e) {
         T.raceError("GuiCTextField.getType(): Premature end of input data while reading from row set.", e);
      }
      catch (IOException e) {
         T.raceError("GuiCTextField.getType(): Error while reading data " + e, e);
      }

      rowSet.setIndex(oldIndex);
      if (key.endsWith("DATA")) {
         return DATA;
      } else if (key.endsWith("HEADER")) {
         return HEADER;
      } else if (key.endsWith("FIELDS")) {
         return FIELDS;
      } else if (key.endsWith("MORE")) {
         return MORE;
      } else if (key.endsWith("MESSAGE")) {
         return MESSAGE;
      } else {
         return DATA;
      }
   }
}
