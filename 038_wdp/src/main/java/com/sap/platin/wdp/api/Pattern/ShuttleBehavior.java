/*
 * Fixed set of shuttle behaviors, ADD and MOVE, each pairing a label with an int code; ShuttleBase
 * stores one as its behavior property and falls back to ADD when none is set.
 */
package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class ShuttleBehavior implements Convertable
{
		public static final int ADD_VALUE = 0;
		public static final int MOVE_VALUE = 1;
		/**
		 * Must come before ADD and MOVE: static fields initialize in textual order, so their
		 * lookups would otherwise read a null table.
		 */
		private static final Hashtable<String, ShuttleBehavior> mInstanceTable = initTable();

		public static final ShuttleBehavior ADD = mInstanceTable.get("ADD");
		public static final ShuttleBehavior MOVE = mInstanceTable.get("MOVE");

		private int mIntValue   = -1;
		private String mStringValue = null;

		private ShuttleBehavior(String label, int value)
		{
			mIntValue = value;
			mStringValue = label;
		}

		public static Hashtable<String, ShuttleBehavior> initTable()
		{

			// Capacity 4 fits two keys per constant: its label and its int code as text.
			Hashtable<String, ShuttleBehavior> instanceTable = new Hashtable<String, ShuttleBehavior>(4);

			ShuttleBehavior tmpValue = new ShuttleBehavior("ADD", ADD_VALUE);
			instanceTable.put("ADD", tmpValue);
			instanceTable.put("0", tmpValue);

			tmpValue = new ShuttleBehavior("MOVE", MOVE_VALUE);
			instanceTable.put("MOVE", tmpValue);
			instanceTable.put("1", tmpValue);

			return instanceTable;
		}

		public static ShuttleBehavior valueOf(String label)
		{
			if (label == null) { return null; }
			// Upper-casing lets "move", "Move" and "1" all resolve to MOVE; an unknown label gives
			// null.
			label = label.toUpperCase();
			return mInstanceTable.get(label);
		}

		public int intValue() { return mIntValue; }

		public String stringValue() { return mStringValue; }

		public boolean equals(int value) { return ( mIntValue == value ); }

		public boolean equals(String value) { return ( mStringValue.equalsIgnoreCase(value) ); }

		public String toString() { return stringValue(); }

	}
