/*
 * Groups the fixed choice sets used by GUI components: styling enums whose getValue returns a
 * CSS-style keyword or pixel string, and numbered enums for event triggers, message dialogs and
 * activation modes. Each enum keeps its external value in a private field set by its constructor,
 * so getValue gives that value regardless of the constant's name or position. The enums are nested
 * in the interface, so any implementing class, such as PersonasGuiConstants, also reaches them
 * through its own name.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiConstantsI extends PersonasBasicComponentI {

	/**
	 * Values are family names as written, with spaces kept, e.g. FONT_FAMILY_TIMESNEWROMAN gives
	 * "Times New Roman".
	 */
	public enum FONTFAMILY {
		FONT_FAMILY_VERDANA("Verdana"), FONT_FAMILY_CONSOLAS("Consolas"),FONT_FAMILY_TIMESNEWROMAN("Times New Roman"), FONT_FAMILY_IMPACT("Impact"),FONT_FAMILY_ARIAL("Arial"),FONT_FAMILY_LUCIDACONSOLE("Lucida Console");

		private String value;

		private FONTFAMILY(final String _value) {
			value = _value;
		}

		public String getValue() {

			return value;
		}
	}

	/**
	 * Only two weights exist, so a numeric weight such as 700 cannot be expressed.
	 */
	public enum FONTWEIGHT {
		FONT_WEIGHT_NORMAL("normal"), FONT_WEIGHT_BOLD("bold");

		private String value;

		private FONTWEIGHT(final String _value) {
			value = _value;
		}

		public String getValue() {
			return value;
		}
	}

	public enum FONTSTYLE {
		FONT_STYLE_NORMAL("normal"), FONT_STYLE_ITALIC("italic");

		private String value;

		private FONTSTYLE(final String _value) {
			value = _value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * Sizes are a fixed ladder, not a range: 6 to 10 in steps of 1, 12 to 20 in steps of 2, then
	 * 24 to 36 in steps of 4, so 11px or 22px has no constant.
	 */
	public enum FONTSIZE {
		FONT_SIZE_6("6px"), FONT_SIZE_7("7px"), FONT_SIZE_8("8px"), FONT_SIZE_9("9px"), FONT_SIZE_10("10px"), FONT_SIZE_12("12px"), FONT_SIZE_14("14px"), FONT_SIZE_16("16px"), FONT_SIZE_18("18px"), FONT_SIZE_20("20px"), FONT_SIZE_24("24px"), FONT_SIZE_28("28px"), FONT_SIZE_32("32px"), FONT_SIZE_36("36px");

		private String value;

		private FONTSIZE(final String _value) {
			value = _value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * Values keep CSS hyphenation, e.g. DECORATION_LINETHROUGH gives "line-through"; no constant
	 * stands for no decoration.
	 */
	public enum TEXTDECORATION {
		DECORATION_OVERLINE("overline"), DECORATION_LINETHROUGH("line-through"), DECORATION_UNDERLINE("underline");

		private String value;

		private TEXTDECORATION(final String _value) {
			value = _value;
		}

		public String getValue() {
			return value;
		}
	}

	public enum BACKGROUNDREPEAT {
		BG_REPEAT_REPEAT("repeat"), BG_REPEAT_NOREPEAT("no-repeat");

		private String value;

		private BACKGROUNDREPEAT(final String _value) {
			value = _value;
		}

		public String getValue() {
			return value;
		}
	}

	public enum HORIZONTALALIGN {
		HORIZ_ALIGN_LEFT("left"), HORIZ_ALIGN_CENTER("center"), HORIZ_ALIGN_RIGHT("right");

		private String value;

		private HORIZONTALALIGN(final String _value) {
			value = _value;
		}

		public String getValue() {
			return value;
		}
	}

	public enum VERTICALALIGN {
		VERT_ALIGN_TOP("top"), VERT_ALIGN_MIDDLE("middle"), VERT_ALIGN_BOTTOM("bottom");

		private String value;

		private VERTICALALIGN(final String _value) {
			value = _value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * BORDER_STYLE_NONE is the explicit value "none", which differs from leaving a style unset.
	 */
	public enum BORDERSTYLE {
		BORDER_STYLE_NONE("none"), BORDER_STYLE_SOLID("solid"), BORDER_STYLE_DOTTED("dotted");

		private String value;

		private BORDERSTYLE(final String _value) {
			value = _value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * Widths run from 0px to 6px in whole pixels; BORDER_WIDTH_0 is a real width of "0px", not an
	 * unset value.
	 */
	public enum BORDERWIDTH {
		BORDER_WIDTH_0("0px"), BORDER_WIDTH_1("1px"), BORDER_WIDTH_2("2px"), BORDER_WIDTH_3("3px"), BORDER_WIDTH_4("4px"), BORDER_WIDTH_5("5px"), BORDER_WIDTH_6("6px");

		private String value;

		private BORDERWIDTH(final String _value) {
			value = _value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * The integer codes match declaration order here (0, 1, 2), but getValue reads the stored
	 * code, so reordering the constants leaves the codes unchanged.
	 */
	public enum EVENTTRIGGERTYPES {
		EVENT_VCOMP(0), EVENT_VKEY(1), EVENT_ENTER(2);

		private int value;

		private EVENTTRIGGERTYPES(final int _value) {
			value = _value;
		}

		public int getValue() {
			return value;
		}
	}

	public enum STRETCH {
		STRETCH_NONE("none"), STRETCH_STRETCH("stretch"), STRETCH_FIT("fit"), STRETCH_FILL("fill");

		private String value;

		private STRETCH(final String _value) {
			value = _value;
		}

		public String getValue() {
			return value;
		}
	};

	/**
	 * Codes overlap across enums: value 1 is MESSAGE_OPTION_OKCANCEL here, MESSAGE_RESULT_OK in
	 * MESSAGERESULTS and MESSAGE_TYPE_QUESTION in MESSAGETYPE, so a bare int does not tell which
	 * enum it came from.
	 */
	public enum MESSAGEOPTIONS {
		MESSAGE_OPTION_OK(0), MESSAGE_OPTION_OKCANCEL(1), MESSAGE_OPTION_YESNO(2);

		private int value;

		private MESSAGEOPTIONS(final int _value) {
			value = _value;
		}

		public int getValue() {
			return value;
		}
	};

	/**
	 * CANCEL takes code 0, so a zero result maps to cancel rather than to OK.
	 */
	public enum MESSAGERESULTS {
		MESSAGE_RESULT_CANCEL(0), MESSAGE_RESULT_OK(1), MESSAGE_RESULT_YES(2), MESSAGE_RESULT_NO(3);

		private int value;

		private MESSAGERESULTS(final int _value) {
			value = _value;
		}

		public int getValue() {
			return value;
		}
	};

	/**
	 * MESSAGE_TYPE_NONE has the highest code, 4, not 0.
	 */
	public enum MESSAGETYPE {
		MESSAGE_TYPE_INFORMATION(0), MESSAGE_TYPE_QUESTION(1), MESSAGE_TYPE_WARNING(2), MESSAGE_TYPE_ERROR(3), MESSAGE_TYPE_NONE(4);

		private int value;

		private MESSAGETYPE(final int _value) {
			value = _value;
		}

		public int getValue() {
			return value;
		}
	};

	public enum ONACTIVATEDMODES {
		MODE_ONSELECT(0), MODE_ONPROXY(1);

		private int value;

		private ONACTIVATEDMODES(final int _value) {
			value = _value;
		}

		public int getValue() {
			return value;
		}
	};

}
