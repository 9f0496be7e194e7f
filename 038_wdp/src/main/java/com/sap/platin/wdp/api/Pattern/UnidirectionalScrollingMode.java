/*
 * Three scrolling modes, NONE, AUTO and SHOW, each holding a label and a numeric code, are built
 * into a static table when the class loads; valueOf maps a case-insensitive label or a digit
 * string to the matching instance.
 */
package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class UnidirectionalScrollingMode implements Convertable
{
		public static final int NONE_VALUE = 0;
		public static final int AUTO_VALUE = 1;
		public static final int SHOW_VALUE = 2;
		/**
		 * Built before the NONE, AUTO and SHOW constants that read from it; moving those above
		 * would leave them null.
		 */
		private static final Hashtable<String, UnidirectionalScrollingMode> mInstanceTable = initTable();

		public static final UnidirectionalScrollingMode NONE = mInstanceTable.get("NONE");
		public static final UnidirectionalScrollingMode AUTO = mInstanceTable.get("AUTO");
		public static final UnidirectionalScrollingMode SHOW = mInstanceTable.get("SHOW");

		private int mIntValue   = -1;
		private String mStringValue = null;

		private UnidirectionalScrollingMode(String label, int value)
		{
			mIntValue = value;
			mStringValue = label;
		}

		public static Hashtable<String, UnidirectionalScrollingMode> initTable()
		{

			// Six entries: each of three modes goes in under its name and under its code, e.g.
			// "AUTO" and "1".
			Hashtable<String, UnidirectionalScrollingMode> instanceTable = new Hashtable<String, UnidirectionalScrollingMode>(6);

			UnidirectionalScrollingMode tmpValue = new UnidirectionalScrollingMode("NONE", NONE_VALUE);
			instanceTable.put("NONE", tmpValue);
			instanceTable.put("0", tmpValue);

			tmpValue = new UnidirectionalScrollingMode("AUTO", AUTO_VALUE);
			instanceTable.put("AUTO", tmpValue);
			instanceTable.put("1", tmpValue);

			tmpValue = new UnidirectionalScrollingMode("SHOW", SHOW_VALUE);
			instanceTable.put("SHOW", tmpValue);
			instanceTable.put("2", tmpValue);

			return instanceTable;
		}

		public static UnidirectionalScrollingMode valueOf(String label)
		{
			// A null label returns null rather than throwing; so does any key not in the table,
			// such as "3".
			if (label == null) { return null; }
			label = label.toUpperCase();
			return mInstanceTable.get(label);
		}

		public int intValue() { return mIntValue; }

		public String stringValue() { return mStringValue; }

		/**
		 * Compares against a raw code without overriding Object.equals; equals(2) is true only for
		 * SHOW.
		 */
		public boolean equals(int value) { return ( mIntValue == value ); }

		public boolean equals(String value) { return ( mStringValue.equalsIgnoreCase(value) ); }

		public String toString() { return stringValue(); }

	}
