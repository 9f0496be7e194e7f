/*
 * Stores one value tagged by a mode (EMPTY, ERROR, DOUBLE or STRING), with a double slot and a
 * string slot kept side by side. The typed setters switch the mode. setString and setDouble write
 * only when the mode already matches, while the Ext accessors read and write a slot whatever the
 * mode. storeUndo and restoreUndo must keep the same field order.
 */
package com.briviVex.data;

import com.briviVex.util.ICUndoable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ICDataCell implements ICUndoable
{
	public static final int EMPTY  = 0;
	public static final int ERROR  = 1;
	public static final int DOUBLE = 2;
	public static final int STRING = 3;

	protected int    cellMode = EMPTY;
	protected double valueDouble = 0.0;
	protected String valueString = "";

	public ICDataCell()
	{
	}

	public ICDataCell(double data)
	{
		cellMode = DOUBLE;
		valueDouble = data;
	}

	public ICDataCell(String data)
	{
		cellMode = STRING;
		valueString = data;
	}

	public ICDataCell(int mode, double data)
	{
		set(mode, data);
	}

	public ICDataCell(int mode, String text)
	{
		set(mode, text);
	}

	public ICDataCell(ICDataCell cell)
	{
		set(cell);
	}

	public void set(double data)
	{
		cellMode = DOUBLE;
		valueDouble = data;
	}

	public void set(String data)
	{
		cellMode = STRING;
		valueString = data;
	}

	public void set(int mode, double data)
	{
		cellMode = mode;
		valueDouble = data;
	}

	public void set(int mode, String text)
	{
		cellMode = mode;
		valueString = text;
	}

	/**
	 * For EMPTY or ERROR only the mode changes and both slots keep their old contents. Otherwise a
	 * Double fills the double slot and a String fills the string slot, and any other object leaves
	 * both unchanged.
	 */
	public void set(int mode, Object data)
	{
		cellMode = mode;

		if ((cellMode == ICDataCell.EMPTY) || (cellMode == ICDataCell.ERROR))
			return;

		if (data instanceof Double) {
			valueDouble = (Double)data;
		} else if (data instanceof String)
			valueString = (String)data;
	}

	public void set(ICDataCell cell)
	{
		// Copying an EMPTY or ERROR cell takes its mode and clears both slots.
		switch (cell.getMode()) {
		case DOUBLE:
			cellMode = DOUBLE;
			valueDouble = cell.getDouble();
			break;
		case STRING:
			cellMode = STRING;
			valueString = cell.getString();
			break;
		default:
			cellMode = cell.getMode();
			valueDouble = 0.0;
			valueString = "";
		}
	}

	public int getMode()
	{
		return cellMode;
	}

	/**
	 * Both slots are cleared only when leaving ERROR or entering EMPTY. A switch from DOUBLE to
	 * STRING keeps whatever text was last stored.
	 */
	public void setMode(int mode)
	{
		if ((cellMode == ERROR) || (mode == EMPTY)) {
			valueString = "";
			valueDouble = 0.0;
		}

		cellMode = mode;
	}

	/**
	 * A DOUBLE cell is turned into text by string concatenation, so 2.0 becomes "2.0". EMPTY and
	 * ERROR give an empty string.
	 */
	public String getString()
	{
		if (cellMode == STRING)
			return valueString;
		else if (cellMode == DOUBLE)
			return "" + valueDouble;
		else
			return "";
	}

	public void setString(String text)
	{
		if (cellMode == STRING)
			valueString = text;
	}

	public String getStringExt()
	{
		return valueString;
	}

	public void setStringExt(String text)
	{
		valueString = text;
	}

	/**
	 * STRING cells are parsed, so "3.5" gives 3.5 and "abc" gives 0.0. EMPTY and ERROR give 0.0.
	 */
	public double getDouble()
	{
		if (cellMode == DOUBLE) {
			return valueDouble;
		} else if (cellMode == STRING) {
			try {
				return Double.valueOf(valueString);
			} catch (NumberFormatException e) {
				// non-numeric text counts as 0.0
			}
		}

		return 0.0;
	}

	public void setDouble(double data)
	{
		if (cellMode == DOUBLE)
			valueDouble = data;
	}

	public double getDoubleExt()
	{
		return valueDouble;
	}

	public void setDoubleExt(double data)
	{
		valueDouble = data;
	}

	// ICUndoable interface methods
	public void storeUndo(ObjectOutputStream out) throws IOException
	{
		// Writes mode, double, then string, the order restoreUndo reads them back.
		out.writeInt(cellMode);
		out.writeDouble(valueDouble);
		out.writeObject(valueString);
	}

	public void restoreUndo(ObjectInputStream in) throws ClassNotFoundException, IOException
	{
		cellMode = in.readInt();
		valueDouble = in.readDouble();
		valueString = (String)in.readObject();
	}
}
