package com.sap.platin.r3.personas.util;

import com.sap.guiservices.dataprovider.GuiRowSet;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the Personas client language strings, keyed by the string key constants of this class.
 */
public class PersonasLanguage {

  // Class members
  private HashMap<String, String> mStringList = null;

  // Field List

  static public final String k_WHITELISTED_RFCS_ONLY = "/PERSONAS/CLIENT/WHITELISTED_RFCS_ONLY";
  /**
   * Each constant is a lookup key that is matched exactly and case-sensitively against the key
   * column loaded by setStrings. A constant with no matching row yields the caller's default text
   * rather than an error.
   */
  static public final String k_EDITOR_INITIALIZE_EDITOR = "/PERSONAS/CLIENT/EDITOR_INITIALIZE_EDITOR";
  static public final String k_EHT = "/PERSONAS/CLIENT/EHT";
  static public final String k_DUI_COMPANY_ICONS = "/PERSONAS/CLIENT/DUI_COMPANY_ICONS";
  static public final String k_ERT_ROLLBACK_CONF_MSG = "/PERSONAS/CLIENT/ERT_ROLLBACK_CONF_MSG";
  static public final String k_CHANGED_BY = "/PERSONAS/CLIENT/CHANGED_BY";
  static public final String k_UNASSIGN_IMAGE = "/PERSONAS/CLIENT/UNASSIGN_IMAGE";
  static public final String k_NEW_RULE = "/PERSONAS/CLIENT/NEW_RULE";
  static public final String k_THEMING_EDITTAB_TT = "/PERSONAS/CLIENT/THEMING_EDITTAB_TT";
  static public final String k_FTEMPL_INSERT_TEMPLATE = "/PERSONAS/CLIENT/FTEMPL_INSERT_TEMPLATE";
  static public final String k_NO_AVAIL_ROLES_MESSAGE_1 = "/PERSONAS/CLIENT/NO_AVAIL_ROLES_MESSAGE_1";
  static public final String k_NO_AVAIL_ROLES_MESSAGE_2 = "/PERSONAS/CLIENT/NO_AVAIL_ROLES_MESSAGE_2";
  static public final String k_EXECUTE_SCRIPT = "/PERSONAS/CLIENT/EXECUTE_SCRIPT";
  static public final String k_EHT_IMAGE = "/PERSONAS/CLIENT/EHT_IMAGE";
  static public final String k_ADD = "/PERSONAS/CLIENT/ADD";
  static public final String k_STICKYNOTE_DLG_TITLE_PLACEHOLDER = "/PERSONAS/CLIENT/STICKYNOTE_DLG_TITLE_PLACEHOLDER";
  static public final String k_FLAVOR_DEEPLINK_URL_LABEL = "/PERSONAS/CLIENT/FLAVOR_DEEPLINK_URL_LABEL";
  static public final String k_PLACEHOLDER_DLG_NO_TYPES = "/PERSONAS/CLIENT/PLACEHOLDER_DLG_NO_TYPES";
  static public final String k_CPB_CORNERS_RADIUS = "/PERSONAS/CLIENT/CPB_CORNERS_RADIUS";
  static public final String k_EIT_MACRO_BUTTON = "/PERSONAS/CLIENT/EIT_MACRO_BUTTON";
  static public final String k_THEME_CONTROL_SAMPLE_RO_TEXT = "/PERSONAS/CLIENT/THEME_CONTROL_SAMPLE_RO_TEXT";
  static public final String k_SP_FIT = "/PERSONAS/CLIENT/SP_FIT";
  static public final String k_CLOSE = "/PERSONAS/CLIENT/CLOSE";
  static public final String k_THEME_PROPERTY_INPUT_TIP = "/PERSONAS/CLIENT/THEME_PROPERTY_INPUT_TIP";
  static public final String k_INSERT_IMAGE_TITLE = "/PERSONAS/CLIENT/INSERT_IMAGE_TITLE";
  static public final String k_PK_DISABLEDBORDERSTYLE = "/PERSONAS/CLIENT/PK_DISABLEDBORDERSTYLE";
  static public final String k_LC_CONVERT_LAYOUT_TOOLTIP = "/PERSONAS/CLIENT/LC_CONVERT_LAYOUT_TOOLTIP";
  static public final String k_SRBGD_NAME_PLACEHOLDER = "/PERSONAS/CLIENT/SRBGD_NAME_PLACEHOLDER";
  static public final String k_RC_INSERT_ROW_AFTER = "/PERSONAS/CLIENT/RC_INSERT_ROW_AFTER";
  static public final String k_INSERT_IMAGE_CREATED = "/PERSONAS/CLIENT/INSERT_IMAGE_CREATED";
  static public final String k_PK_ICONURL = "/PERSONAS/CLIENT/PK_ICONURL";
  static public final String k_BGUI_APP_TBAR_INFO = "/PERSONAS/CLIENT/BGUI_APP_TBAR_INFO";
  static public final String k_EHT_STRETCH = "/PERSONAS/CLIENT/EHT_STRETCH";
  static public final String k_EHT_SEND_BACKWARD = "/PERSONAS/CLIENT/EHT_SEND_BACKWARD";
  static public final String k_THEME_CONTROL_SAMPLE_TEXTEDIT = "/PERSONAS/CLIENT/THEME_CONTROL_SAMPLE_TEXTEDIT";
  static public final String k_THEME_ALIGNTIP = "/PERSONAS/CLIENT/THEME_ALIGNTIP";
  static public final String k_CREATE_NEW_FLAVOR_TITLE = "/PERSONAS/CLIENT/CREATE_NEW_FLAVOR_TITLE";
  static public final String k_NO_IMAGE_FOUND_IN_LIST = "/PERSONAS/CLIENT/NO_IMAGE_FOUND_IN_LIST";
  static public final String k_SCBGD_DESCRIPTION = "/PERSONAS/CLIENT/SCBGD_DESCRIPTION";
  static public final String k_FLAVOR_SHARING = "/PERSONAS/CLIENT/FLAVOR_SHARING";
  static public final String k_TOOLS_EXPORT_CHS = "/PERSONAS/CLIENT/TOOLS_EXPORT_CHS";
  static public final String k_ETT_SHOW_COLUMN = "/PERSONAS/CLIENT/ETT_SHOW_COLUMN";
  static public final String k_DAI_NO_GROUP_SELECTED = "/PERSONAS/CLIENT/DAI_NO_GROUP_SELECTED";
  static public final String k_TC_APPLICATIONTOOLBAREDITORTYPE = "/PERSONAS/CLIENT/TC_APPLICATIONTOOLBAREDITORTYPE";
  static public final String k_CONSTANT_ATTR = "/PERSONAS/CLIENT/CONSTANT_ATTR";
  static public final String k_PK_PROXY = "/PERSONAS/CLIENT/PK_PROXY";
  static public final String k_RC_DELETE_ROW_BEFORE = "/PERSONAS/CLIENT/RC_DELETE_ROW_BEFORE";
  static public final String k_ERT_METADATA = "/PERSONAS/CLIENT/ERT_METADATA";
  static public final String k_THEME_FONTWEIGHT = "/PERSONAS/CLIENT/THEME_FONTWEIGHT";
  static public final String k_FTEMPL_EDIT_TEMPLATE = "/PERSONAS/CLIENT/FTEMPL_EDIT_TEMPLATE";
  static public final String k_TOOLS_NO_RECORDER_LOG = "/PERSONAS/CLIENT/TOOLS_NO_RECORDER_LOG";
  static public final String k_SCBGD_FLUSHING_CONTROL_MESSAGE = "/PERSONAS/CLIENT/SCBGD_FLUSHING_CONTROL_MESSAGE";
  static public final String k_THEME_CREATE = "/PERSONAS/CLIENT/THEME-CREATE";
  static public final String k_EIT_TOOLBOX = "/PERSONAS/CLIENT/EIT_TOOLBOX";
  static public final String k_PK_DISABLEDBORDERCOLOR = "/PERSONAS/CLIENT/PK_DISABLEDBORDERCOLOR";
  static public final String k_SMIBMOD_TOOLTIP = "/PERSONAS/CLIENT/SMIBMOD_TOOLTIP";
  static public final String k_MENUBAR_DLG_TITLE = "/PERSONAS/CLIENT/MENUBAR_DLG_TITLE";
  static public final String k_TEXTEDIT_TITLE_TOOLTIP = "/PERSONAS/CLIENT/TEXTEDIT_TITLE_TOOLTIP";
  static public final String k_GENERIC_RESET_TEXT_TOOLTIP = "/PERSONAS/CLIENT/GENERIC_RESET_TEXT_TOOLTIP";
  static public final String k_TC_SYSTEMTOOLBAREDITORTYPE = "/PERSONAS/CLIENT/TC_SYSTEMTOOLBAREDITORTYPE";
  static public final String k_DAI_UPLOAD_ICON_FROM_IMAGE = "/PERSONAS/CLIENT/DAI_UPLOAD_ICON_FROM_IMAGE";
  static public final String k_TC_MAINWINDOWEDITORTYPE = "/PERSONAS/CLIENT/TC_MAINWINDOWEDITORTYPE";
  static public final String k_CONTROL_OPTIONS_CONTROL = "/PERSONAS/CLIENT/CONTROL_OPTIONS_CONTROL";
  static public final String k_IS_LATER_BY_DATE = "/PERSONAS/CLIENT/IS_LATER_BY_DATE";
  static public final String k_STARTS_WITH = "/PERSONAS/CLIENT/STARTS_WITH";
  static public final String k_THEMEDELETETITLE = "/PERSONAS/CLIENT/THEMEDELETETITLE";
  static public final String k_HIDE = "/PERSONAS/CLIENT/HIDE";
  static public final String k_STICKYNOTE_DLG_DESCRIPTION = "/PERSONAS/CLIENT/STICKYNOTE_DLG_DESCRIPTION";
  static public final String k_EXCEPTION_MSG_SUCCESS_TITLE = "/PERSONAS/CLIENT/EXCEPTION_MSG_SUCCESS_TITLE";
  static public final String k_FTEMPL_PROP_TPL_NAME = "/PERSONAS/CLIENT/FTEMPL_PROP_TPL_NAME";
  static public final String k_CAROUSEL_NEXT = "/PERSONAS/CLIENT/CAROUSEL_NEXT";
  static public final String k_VIRTUAL_SPLITTER_TTIP = "/PERSONAS/CLIENT/VIRTUAL_SPLITTER_TTIP";
  static public final String k_THEME_PROPERTY_INVALID_INPUT = "/PERSONAS/CLIENT/THEME_PROPERTY_INVALID_INPUT";
  static public final String k_EHT_ALIGN_TEXT_RIGHT = "/PERSONAS/CLIENT/EHT_ALIGN_TEXT_RIGHT";
  static public final String k_PK_ZINDEX = "/PERSONAS/CLIENT/PK_ZINDEX";
  static public final String k_PK_HEADERFONTWEIGHT = "/PERSONAS/CLIENT/PK_HEADERFONTWEIGHT";
  static public final String k_TC_FIORITITLEBAREDITORTYPE = "/PERSONAS/CLIENT/TC_FIORITITLEBAREDITORTYPE";
  static public final String k_LAST_LOG_AT_THE_BOTTOM = "/PERSONAS/CLIENT/LAST_LOG_AT_THE_BOTTOM";
  static public final String k_DUI_BROWSE_ICON_GALLERY = "/PERSONAS/CLIENT/DUI_BROWSE_ICON_GALLERY";
  static public final String k_SHORTCUT_INPUT_ACCEPT_TOOTLTIP = "/PERSONAS/CLIENT/SHORTCUT_INPUT_ACCEPT_TOOTLTIP";
  static public final String k_LINT_PREV_ERROR = "/PERSONAS/CLIENT/LINT_PREV_ERROR";
  static public final String k_EIT_RADIO_BUTTON = "/PERSONAS/CLIENT/EIT_RADIO_BUTTON";
  static public final String k_ETT_CONDIT_FORMATTING = "/PERSONAS/CLIENT/ETT_CONDIT_FORMATTING";
  static public final String k_TEXTEDIT_DIALOG_TITLE = "/PERSONAS/CLIENT/TEXTEDIT_DIALOG_TITLE";
  static public final String k_COC_ADVANCED = "/PERSONAS/CLIENT/COC_ADVANCED";
  static public final String k_DUI_UPLOAD_ICON_FROM_FILE = "/PERSONAS/CLIENT/DUI_UPLOAD_ICON_FROM_FILE";
  static public final String k_STDP_TOOLTIP_TITLE = "/PERSONAS/CLIENT/STDP_TOOLTIP_TITLE";
  static public final String k_DELETE_FLAVOR_MESSAGE = "/PERSONAS/CLIENT/DELETE_FLAVOR_MESSAGE";
  static public final String k_TC_COMBOBOX = "/PERSONAS/CLIENT/TC_COMBOBOX";
  static public final String k_ASSIGN_BACKGROUND = "/PERSONAS/CLIENT/ASSIGN_BACKGROUND";
  static public final String k_DAI_NO_ICON_SELECTED = "/PERSONAS/CLIENT/DAI_NO_ICON_SELECTED";
  static public final String k_COC_READ_ONLY = "/PERSONAS/CLIENT/COC_READ_ONLY";
  static public final String k_ERT = "/PERSONAS/CLIENT/ERT";
  static public final String k_SRBGD_TEXT_TOOLTIP = "/PERSONAS/CLIENT/SRBGD_TEXT_TOOLTIP";
  static public final String k_THEME_CONTROL_SAMPLE_LABEL = "/PERSONAS/CLIENT/THEME_CONTROL_SAMPLE_LABEL";
  static public final String k_BGUI_FES_FILEUPLOAD = "/PERSONAS/CLIENT/BGUI_FES_FILEUPLOAD";
  static public final String k_EDT_SHAPES_TOOLTIP = "/PERSONAS/CLIENT/EDT_SHAPES_TOOLTIP";
  static public final String k_SBT_LABEL = "/PERSONAS/CLIENT/SBT_LABEL";
  static public final String k_EDITOR_DRAFT_JUST_SAVED = "/PERSONAS/CLIENT/EDITOR_DRAFT_JUST_SAVED";
  static public final String k_EIT_WRAPPING_LABEL_DESCRIPTION = "/PERSONAS/CLIENT/EIT_WRAPPING_LABEL_DESCRIPTION";
  static public final String k_CPB_ENABLED_COLOR = "/PERSONAS/CLIENT/CPB_ENABLED_COLOR";
  static public final String k_FTEMPL_ADD_TMPL_NO_TMPL_SELECTED = "/PERSONAS/CLIENT/FTEMPL_ADD_TMPL_NO_TMPL_SELECTED";
  static public final String k_PK_HEADERBORDERCOLOR = "/PERSONAS/CLIENT/PK_HEADERBORDERCOLOR";
  static public final String k_EIT_DELETE_OBJECT_TOOLTIP = "/PERSONAS/CLIENT/EIT_DELETE_OBJECT_TOOLTIP";
  static public final String k_DAI_GROUP = "/PERSONAS/CLIENT/DAI_GROUP";
  static public final String k_PK_DISABLEDHEADERFONTCOLOR = "/PERSONAS/CLIENT/PK_DISABLEDHEADERFONTCOLOR";
  static public final String k_THEME_STRETCH = "/PERSONAS/CLIENT/THEME_STRETCH";
  static public final String k_EXCEPTION_MSG_ERROR_TITLE = "/PERSONAS/CLIENT/EXCEPTION_MSG_ERROR_TITLE";
  static public final String k_PK_BORDERRADIUS = "/PERSONAS/CLIENT/PK_BORDERRADIUS";
  static public final String k_UPLOAD_IMAGE_FROM_FILE = "/PERSONAS/CLIENT/UPLOAD_IMAGE_FROM_FILE";
  static public final String k_EHT_BRING_FORWARD = "/PERSONAS/CLIENT/EHT_BRING_FORWARD";
  static public final String k_ASSIGN_ICON = "/PERSONAS/CLIENT/ASSIGN_ICON";
  static public final String k_TC_IMAGE = "/PERSONAS/CLIENT/TC_IMAGE";
  static public final String k_BGUI_SYS_TBAR_TITLE = "/PERSONAS/CLIENT/BGUI_SYS_TBAR_TITLE";
  static public final String k_ETT = "/PERSONAS/CLIENT/ETT";
  static public final String k_EHT_ALIGN_TEXT_TITLE = "/PERSONAS/CLIENT/EHT_ALIGN_TEXT_TITLE";
  static public final String k_BDT_FLAVOR_CONVERTER = "/PERSONAS/CLIENT/BDT_FLAVOR_CONVERTER";
  static public final String k_TCOLUMN_DESCRIPTION = "/PERSONAS/CLIENT/TCOLUMN_DESCRIPTION";
  static public final String k_PERSONAS_ABOUT_COPYRIGHT = "/PERSONAS/CLIENT/PERSONAS_ABOUT_COPYRIGHT";
  static public final String k_DDL_DIALOG_TITLE = "/PERSONAS/CLIENT/DDL_DIALOG_TITLE";
  static public final String k_NO_AVAIL_USERS_MESSAGE_1 = "/PERSONAS/CLIENT/NO_AVAIL_USERS_MESSAGE_1";
  static public final String k_SEARCH_MENU = "/PERSONAS/CLIENT/SEARCH_MENU";
  static public final String k_ERT_COMPRESS = "/PERSONAS/CLIENT/ERT_COMPRESS";
  static public final String k_FTEMPL_ADVANCED_PROP_NAME = "/PERSONAS/CLIENT/FTEMPL_ADVANCED_PROP_NAME";
  static public final String k_PK_HEADERFONTSIZE = "/PERSONAS/CLIENT/PK_HEADERFONTSIZE";
  static public final String k_SELECT_COLOR = "/PERSONAS/CLIENT/SELECT_COLOR";
  static public final String k_VIEW_IMAGES_TITLE = "/PERSONAS/CLIENT/VIEW_IMAGES_TITLE";
  static public final String k_THEMETITLE = "/PERSONAS/CLIENT/THEMETITLE";
  static public final String k_EIT_INPUTF4_TEXT_TOOLTIP = "/PERSONAS/CLIENT/EIT_INPUTF4_TEXT_TOOLTIP";
  static public final String k_STICKYNOTE_DLG_DEFAULT_LABEL = "/PERSONAS/CLIENT/STICKYNOTE_DLG_DEFAULT_LABEL";
  static public final String k_TC_MENUEDITORTYPE = "/PERSONAS/CLIENT/TC_MENUEDITORTYPE";
  static public final String k_ETT_HIDE_COLUMN = "/PERSONAS/CLIENT/ETT_HIDE_COLUMN";
  static public final String k_EXCEPTION_MSG_WARNING_TITLE = "/PERSONAS/CLIENT/EXCEPTION_MSG_WARNING_TITLE";
  static public final String k_EIT_INPUT_LABEL = "/PERSONAS/CLIENT/EIT_INPUT_LABEL";
  static public final String k_EDITOR_EXIT = "/PERSONAS/CLIENT/EDITOR_EXIT";
  static public final String k_SET_ROW_BG_COLOR = "/PERSONAS/CLIENT/SET_ROW_BG_COLOR";
  static public final String k_EQUALS = "/PERSONAS/CLIENT/EQUALS";
  static public final String k_THEMING_UNSUPPORTED_OBJECT = "/PERSONAS/CLIENT/THEMING_UNSUPPORTED_OBJECT";
  static public final String k_SWBUD_LABEL = "/PERSONAS/CLIENT/SWBUD_LABEL";
  static public final String k_BGUI_CONFIGURATION = "/PERSONAS/CLIENT/BGUI_CONFIGURATION";
  static public final String k_SCRIPT_CREATE_NEW_TTIP = "/PERSONAS/CLIENT/SCRIPT_CREATE_NEW_TTIP";
  static public final String k_SCRIPT_VALIDATE_SUCCESSFUL = "/PERSONAS/CLIENT/SCRIPT_VALIDATE_SUCCESSFUL";
  static public final String k_DUI_YOU_MAY_WANT_TO_CHANGE = "/PERSONAS/CLIENT/DUI_YOU_MAY_WANT_TO_CHANGE";
  static public final String k_COLUMN = "/PERSONAS/CLIENT/COLUMN";
  static public final String k_HAS_BEEN_WITHIN_DAYS = "/PERSONAS/CLIENT/HAS_BEEN_WITHIN_DAYS";
  static public final String k_EDITOR_PREPARING_SCREEN = "/PERSONAS/CLIENT/EDITOR_PREPARING_SCREEN";
  static public final String k_PK_SELECTEDROWS = "/PERSONAS/CLIENT/PK_SELECTEDROWS";
  static public final String k_RFC_TOOL = "/PERSONAS/CLIENT/RFC_TOOL";

  static public final String k_ERROR_URL_NOT_WHITELISTED = "/PERSONAS/CLIENT/ERROR_URL_NOT_WHITELISTED";

  // End of field list

  public PersonasLanguage() {
    // The map must exist before initializeList runs and before any lookup, since
    // getLanguageString, setStrings and dump all use it without a null check.
    mStringList = new HashMap<String, String>();
    initializeList();
  }

  /**
   * Get language string.
   *
   * @param key The requested key.
   * @param defaultText The text to return when no string exists for the key.
   * @return The language string for the key. If no such language string exists,
   * the defaultText will be returned.
   */
  public String getLanguageString(String key, String defaultText) {
    String retVal = mStringList.get(key);

    // In order to make it more user friendly, if and only if, the string is not found. Return the defaultText
    if (retVal == null) {
      retVal = defaultText;
    }

    return retVal;
  }
  
  /**
   * Sets the string list from a rowset.
   * @param rowSet The rowset that contains unified list of strings.
   */
  public void setStrings(GuiRowSet rowSet) {
    // The old strings are dropped before anything is loaded. A null rowset therefore leaves no
    // strings at all, and every lookup falls back to its default text.
    mStringList.clear();

    if (rowSet != null && mStringList.isEmpty()) {
      // Row indices are 1-based here, so the loop runs from 1 up to and including getRowCount().
      // An empty rowset runs the loop zero times and leaves the map empty.
      for (int i = 1; i <= rowSet.getRowCount(); i++) {
        // The cursor must be moved to row i before reading, because getColumnItem reads from the
        // current row.
        rowSet.setIndex(i);
        try {
          // There are two relevent fields, first one is the key, the second one is displayed string value.
          String key = (String) rowSet.getColumnItem(1);
          // A column holding something other than a String throws ClassCastException, which is not
          // caught here. Loading then stops, and only the rows read so far stay in the map.
          String value = (String) rowSet.getColumnItem(2);
          // Rows are read in order, so a later row with the same key replaces the earlier value. A
          // null value is stored as well, and getLanguageString then treats that key as missing
          // and returns the default text.
          mStringList.put(key, value);
        } catch (IOException e) {
          // An IOException skips only this row and the loop goes on with the next one, so the map
          // can end up with some keys missing and no error reaches the caller.
          e.printStackTrace();
        }
      }
    } 
  }

  /**
   * Dump debug.
   * Writes the language strings to standard error output stream.
   */
  public void dump() {
    // HashMap gives no iteration order, so the dump order can differ from the rowset order and
    // from one run to the next. Key and value are joined by a comma, so a value that itself holds
    // commas cannot be split back unambiguously.
    for (Map.Entry<String, String> entry : mStringList.entrySet()) {
      System.err.println(entry.getKey() + "," + entry.getValue());
    }
  }

}
