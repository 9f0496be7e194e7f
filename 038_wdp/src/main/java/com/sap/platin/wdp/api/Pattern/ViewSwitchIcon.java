/*
 * Seven icon choices for a view switch item, NONE through WORK, each holding a label and a code
 * from 0 to 6. initTable registers them in a static table at class load, and valueOf searches that
 * table after upper-casing its input; ViewSwitchBase uses valueOf("NONE") as the default when no
 * icon is set.
 */
package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class ViewSwitchIcon implements Convertable
{
		public static final int NONE_VALUE = 0;
		public static final int BLANK_VALUE = 1;
		public static final int NEWS_VALUE = 2;
		public static final int OVERVIEW_VALUE = 3;
		public static final int REPORT_VALUE = 4;
		public static final int SELFSERVICE_VALUE = 5;
		public static final int WORK_VALUE = 6;
		/**
		 * Declared ahead of the seven named constants, which read from it during static
		 * initialization; with the order swapped they would be null.
		 */
		private static final Hashtable<String, ViewSwitchIcon> mInstanceTable = initTable();

		public static final ViewSwitchIcon NONE = mInstanceTable.get("NONE");
		public static final ViewSwitchIcon BLANK = mInstanceTable.get("BLANK");
		public static final ViewSwitchIcon NEWS = mInstanceTable.get("NEWS");
		public static final ViewSwitchIcon OVERVIEW = mInstanceTable.get("OVERVIEW");
		public static final ViewSwitchIcon REPORT = mInstanceTable.get("REPORT");
		public static final ViewSwitchIcon SELFSERVICE = mInstanceTable.get("SELFSERVICE");
		public static final ViewSwitchIcon WORK = mInstanceTable.get("WORK");

		/**
		 * Overwritten by the constructor, so -1 never survives construction.
		 */
		private int mIntValue   = -1;
		private String mStringValue = null;

		private ViewSwitchIcon(String label, int value)
		{
			mIntValue = value;
			mStringValue = label;
		}

		public static Hashtable<String, ViewSwitchIcon> initTable()
		{

			// Capacity 14 is two keys for each of seven icons: the name and the code as text, e.g.
			// "REPORT" and "4".
			Hashtable<String, ViewSwitchIcon> instanceTable = new Hashtable<String, ViewSwitchIcon>(14);

			ViewSwitchIcon tmpValue = new ViewSwitchIcon("NONE", NONE_VALUE);
			instanceTable.put("NONE", tmpValue);
			instanceTable.put("0", tmpValue);

			tmpValue = new ViewSwitchIcon("BLANK", BLANK_VALUE);
			instanceTable.put("BLANK", tmpValue);
			instanceTable.put("1", tmpValue);

			tmpValue = new ViewSwitchIcon("NEWS", NEWS_VALUE);
			instanceTable.put("NEWS", tmpValue);
			instanceTable.put("2", tmpValue);

			tmpValue = new ViewSwitchIcon("OVERVIEW", OVERVIEW_VALUE);
			instanceTable.put("OVERVIEW", tmpValue);
			instanceTable.put("3", tmpValue);

			tmpValue = new ViewSwitchIcon("REPORT", REPORT_VALUE);
			instanceTable.put("REPORT", tmpValue);
			instanceTable.put("4", tmpValue);

			tmpValue = new ViewSwitchIcon("SELFSERVICE", SELFSERVICE_VALUE);
			instanceTable.put("SELFSERVICE", tmpValue);
			instanceTable.put("5", tmpValue);

			tmpValue = new ViewSwitchIcon("WORK", WORK_VALUE);
			instanceTable.put("WORK", tmpValue);
			instanceTable.put("6", tmpValue);

			return instanceTable;
		}

		public static ViewSwitchIcon valueOf(String label)
		{
			// Null in gives null out; a miss such as "7" or "ICON" also returns null, so callers
			// need a null check.
			if (label == null) { return null; }
			label = label.toUpperCase();
			return mInstanceTable.get(label);
		}

		public int intValue() { return mIntValue; }

		public String stringValue() { return mStringValue; }

		public boolean equals(int value) { return ( mIntValue == value ); }

		/**
		 * Matches ignoring case, so equals("news") is true for NEWS; a null argument gives false.
		 */
		public boolean equals(String value) { return ( mStringValue.equalsIgnoreCase(value) ); }

		public String toString() { return stringValue(); }

	}
