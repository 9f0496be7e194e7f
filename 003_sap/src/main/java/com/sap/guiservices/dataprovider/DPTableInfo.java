/*
 * Builds a table description from an RS_METADATA object: the table name, the row and column
 * counts, and one DPColumnInfo per column with a Java type chosen from the field type code. The
 * constructor reads these values once, and the getters return them unchanged.
 */
package com.sap.guiservices.dataprovider;

import com.sap.platin.r3.dataprovider.ENUM_RS_FIELDTYPE;
import com.sap.platin.r3.dataprovider.RS_FIELDINFO;
import com.sap.platin.r3.dataprovider.RS_METADATA;

import java.lang.reflect.Array;

public class DPTableInfo {
private String mTableName;

private DPColumnInfo[] mColumnInfo;

private int mRowCount;

private int mColumnCount;

	/**
	 * Constructs DPTableInfo from data provider API table object.
	 * @param meta API's meta data object
	 */
	public DPTableInfo(RS_METADATA meta) {
		Class<?> lType;
		RS_FIELDINFO lFieldInfo;
		mTableName = meta.mTableName;
		mColumnCount = meta.mNumColumns;
		mRowCount = meta.mNumRows;
		// One DPColumnInfo per column; mSeqColumnType, mColumnLabel and mColumnFlag are read at
		// indices 0 through mColumnCount - 1, while each column gets the number i + 1 to match
		// 1-based indexing.
		mColumnInfo = new DPColumnInfo[mColumnCount];
		for(int i = 0; i < mColumnCount; i++) {
			lFieldInfo = meta.mSeqColumnType[i];
			lType = getClassFromRSFIELDTYPE(lFieldInfo.mFieldType);
			
			mColumnInfo[i] = new DPColumnInfo(
					i + 1,
					lType,
					lFieldInfo.mFieldName,
					meta.mColumnLabel[i],
					meta.mColumnFlag[i],
					lFieldInfo.mFieldOffset,
					lFieldInfo.mFieldLength,
					lFieldInfo.mFieldDecimals
				);
		}
	}
	
	/**
	 * @return Table name.
	 */
	public String getTableName() {
		return mTableName;
	}
	
	/**
 	 * @return Number of rows in the table.
 	 */
	public int getRowCount() {
		return mRowCount;
	}
	
	/**
 	 * @return Number of columns in the table.
 	 */
	public int getColumnCount() {
		return mColumnCount;
	}
	
	/**
	 * @return Array of column information objects, <code>DPColumnInfo[]</code>.
	 */
	public DPColumnInfo[] getColumnInfos() {
		return mColumnInfo;
	}
	
	/**
	 * Gets represenation of data type for a column.
	 * @param fieldType API's field type.
	 */
	private Class<?> getClassFromRSFIELDTYPE(ENUM_RS_FIELDTYPE fieldType) {
		Class<?> lType;
		
		// Codes 2 to 7 map to primitive classes, 8 to 12 to String, 13 and 14 to java.sql.Date and
		// java.sql.Time, and 15 to BigDecimal; any other code leaves the column type null.
		switch(fieldType.value()) {
			case 1: {
				// A zero-length byte array is created only to obtain the byte[] class object for
				// code 1.
				lType = Array.newInstance(Byte.TYPE, 0).getClass();
      			break;
      		}
      		case 2: {
      			lType = Byte.TYPE;
      			break;
      		}
     		case 3: {
      			lType = Short.TYPE;
      			break;
      		}
      		case 4: {
      			lType = Integer.TYPE;
      			break;
      		}
      		case 5: {
      			lType = Long.TYPE;
      			break;
      		}
     		case 6: {
      			lType = Float.TYPE;
      			break;
      		}
      		case 7: {
      			lType = Double.TYPE;
      			break;
      		}
      		case 8:
      		case 9:
      		case 12: {
     			// Class.forName loads standard library classes here; if loading fails, the type
     			// falls back to null, as for an unknown code.
     			try {
     				lType = Class.forName("java.lang.String");
     			} catch (ClassNotFoundException e1) {
	      			lType = null;
      			} 
      			break;
      		}
      		case 10:
      		case 11: {
      			try {
      				lType = Class.forName("java.lang.String");
      			} catch(ClassNotFoundException e2) {
	      			lType = null;
      			}
      			break;
      		}
      		case 13: {
				try {
					lType = Class.forName("java.sql.Date");
				} catch (ClassNotFoundException e) {
					lType = null;
				}
      			break;
    		}
      		case 14: {
  				try {
  					lType = Class.forName("java.sql.Time");
				} catch (ClassNotFoundException e) {
					lType = null;
				}
      			break;
    		}
      		case 15: {
  				try {
  					lType = Class.forName("java.math.BigDecimal");
				} catch (ClassNotFoundException e) {
					lType = null;
				}
      			break;
    		}
			default: {
	      		lType = null;
	    		break;
	    	}
		}				
		return lType;
	
	}

}
