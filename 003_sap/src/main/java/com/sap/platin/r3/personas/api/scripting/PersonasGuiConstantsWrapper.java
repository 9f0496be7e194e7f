/*
 * Holds the string and integer constants that scripts pass to style and dialog calls. They cover
 * font families, weights, styles and pixel sizes, text decorations, background repeat, alignment,
 * border styles and widths, event kinds, stretch modes, message-box options, results and types,
 * and selection modes. The constants are public final instance fields, so they are read through a
 * wrapper instance rather than through the class. The only property this class handles itself is
 * 'type'; reads and writes of any other name fall through to PersonasBasicComponentWrapper.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

public class PersonasGuiConstantsWrapper extends PersonasBasicComponentWrapper
{
		
	/**
	 * Passes the wrapped object and its session straight to the base wrapper; the constant fields
	 * are set by their literal initializers whatever the arguments are.
	 */
	public PersonasGuiConstantsWrapper(Object obj, Object session)
	{
		super(obj, session);
	}
		
	public final String FONT_FAMILY_VERDANA = "Verdana";

	public final String FONT_FAMILY_CONSOLAS = "Consolas";

	public final String FONT_FAMILY_TIMESNEWROMAN = "Times New Roman";

	public final String FONT_FAMILY_IMPACT = "Impact";

	public final String FONT_FAMILY_ARIAL = "Arial";

	public final String FONT_FAMILY_LUCIDACONSOLE = "Lucida Console";

	/**
	 * Holds the same text as FONT_STYLE_NORMAL, so the two cannot be told apart by value.
	 */
	public final String FONT_WEIGHT_NORMAL = "normal";

	public final String FONT_WEIGHT_BOLD = "bold";

	public final String FONT_STYLE_NORMAL = "normal";

	public final String FONT_STYLE_ITALIC = "italic";

	/**
	 * Sizes are pixel strings that step by one up to 10px, by two from 12px to 20px and by four
	 * from 24px to 36px, so 11px or 22px have no constant.
	 */
	public final String FONT_SIZE_6 = "6px";

	public final String FONT_SIZE_7 = "7px";

	public final String FONT_SIZE_8 = "8px";

	public final String FONT_SIZE_9 = "9px";

	public final String FONT_SIZE_10 = "10px";

	public final String FONT_SIZE_12 = "12px";

	public final String FONT_SIZE_14 = "14px";

	public final String FONT_SIZE_16 = "16px";

	public final String FONT_SIZE_18 = "18px";

	public final String FONT_SIZE_20 = "20px";

	public final String FONT_SIZE_24 = "24px";

	public final String FONT_SIZE_28 = "28px";

	public final String FONT_SIZE_32 = "32px";

	public final String FONT_SIZE_36 = "36px";

	public final String DECORATION_OVERLINE = "overline";

	public final String DECORATION_LINETHROUGH = "line-through";

	public final String DECORATION_UNDERLINE = "underline";

	public final String BG_REPEAT_REPEAT = "repeat";

	public final String BG_REPEAT_NOREPEAT = "no-repeat";

	public final String HORIZ_ALIGN_LEFT = "left";

	public final String HORIZ_ALIGN_CENTER = "center";

	public final String HORIZ_ALIGN_RIGHT = "right";

	public final String VERT_ALIGN_TOP = "top";

	public final String VERT_ALIGN_MIDDLE = "middle";

	public final String VERT_ALIGN_BOTTOM = "bottom";

	public final String BORDER_STYLE_NONE = "none";

	public final String BORDER_STYLE_SOLID = "solid";

	public final String BORDER_STYLE_DOTTED = "dotted";

	public final String BORDER_WIDTH_0 = "0px";

	public final String BORDER_WIDTH_1 = "1px";

	public final String BORDER_WIDTH_2 = "2px";

	public final String BORDER_WIDTH_3 = "3px";

	public final String BORDER_WIDTH_4 = "4px";

	public final String BORDER_WIDTH_5 = "5px";

	public final String BORDER_WIDTH_6 = "6px";

	/**
	 * Each int group numbers from 0 on its own, so equal values across groups only mean something
	 * within their group. For example, EVENT_VCOMP, MESSAGE_OPTION_OK, MESSAGE_RESULT_CANCEL and
	 * MESSAGE_TYPE_INFORMATION are all 0.
	 */
	public final int EVENT_VCOMP = 0;

	public final int EVENT_VKEY = 1;

	public final int EVENT_ENTER = 2;

	public final String STRETCH_NONE = "none";

	public final String STRETCH_STRETCH = "stretch";

	public final String STRETCH_FIT = "fit";

	public final String STRETCH_FILL = "fill";

	public final int MESSAGE_OPTION_OK = 0;

	public final int MESSAGE_OPTION_OKCANCEL = 1;

	public final int MESSAGE_OPTION_YESNO = 2;

	/**
	 * Results do not follow option order: CANCEL is 0 and OK is 1, whereas MESSAGE_OPTION_OK is 0,
	 * so a result must not be compared against an option constant.
	 */
	public final int MESSAGE_RESULT_CANCEL = 0;

	public final int MESSAGE_RESULT_OK = 1;

	public final int MESSAGE_RESULT_YES = 2;

	public final int MESSAGE_RESULT_NO = 3;

	public final int MESSAGE_TYPE_INFORMATION = 0;

	public final int MESSAGE_TYPE_QUESTION = 1;

	public final int MESSAGE_TYPE_WARNING = 2;

	public final int MESSAGE_TYPE_ERROR = 3;

	public final int MESSAGE_TYPE_NONE = 4;

	public final int MODE_ONSELECT = 0;

	public final int MODE_ONPROXY = 1;

	/**
	 * Override callbacks from base class PersonasBasicComponentWrapper
	 */
	//
	// property accessors
	//
	protected String _getProperty(String propName) throws PersonasIllegalAccess, PersonasInvalidArgument
	{
		// Only 'type' is answered here, from getType(); every other name, including unknown ones,
		// goes to the base class.
		switch (propName)
		{
		case "type" :
			return getType();
		default :
			return super._getProperty(propName);
		}
	}
	
	protected void _setProperty(String propName, Object propValue) throws PersonasInvalidArgument, PersonasIllegalAccess
	{
		// 'type' can be read but never written; a write throws PersonasIllegalAccess before the
		// base class sees the name.
		switch (propName)
		{
		case "type" :
			throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
		default :
			super._setProperty(propName, propValue);
		}
	}
}
