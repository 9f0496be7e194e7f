package com.sap.platin.r3.personas.util;

/**
 * Resource keys of the Personas client texts.
 */
public class PersonasLanguage {

    /**
     * Every value is "/PERSONAS/CLIENT/" followed by the field name without its "k_" prefix, and
     * no two fields share a value. New entries keep both rules so that a text can be traced from
     * its key to its field and back.
     */
    public static final String k_MENU_ABOUT_PERSONAS = "/PERSONAS/CLIENT/MENU_ABOUT_PERSONAS";
    /**
     * As static final String literals, these are compile-time constants, and javac copies their
     * values into every class that reads them. Changing a value has no effect on those classes
     * until they are recompiled as well.
     */
    public static final String k_EXCEPTION_MSG_ERROR_TOOLTIP = "/PERSONAS/CLIENT/EXCEPTION_MSG_ERROR_TOOLTIP";
    public static final String k_EHT_ALIGN_OBJECTS_LINEUP_VERT = "/PERSONAS/CLIENT/EHT_ALIGN_OBJECTS_LINEUP_VERT";
    public static final String k_EHT_ALIGN_OBJECTS_MIDDLE = "/PERSONAS/CLIENT/EHT_ALIGN_OBJECTS_MIDDLE";
    public static final String k_EHT_ALIGN_OBJECTS_VERTICAL = "/PERSONAS/CLIENT/EHT_ALIGN_OBJECTS_VERTICAL";

    // Flavor templates
    public static final String k_SAVE_ALL_CHANGES_UNDO_MESSAGE = "/PERSONAS/CLIENT/SAVE_ALL_CHANGES_UNDO_MESSAGE";
    public static final String k_FTEMPL_PROP_TPL_GROUP = "/PERSONAS/CLIENT/FTEMPL_PROP_TPL_GROUP";
    public static final String k_FTEMPL_PROP_REMOVE_ICO = "/PERSONAS/CLIENT/FTEMPL_PROP_REMOVE_ICO";

    /**
     * k_STBTCD_TOOLTIP and k_STBTCD_TEXT are declared far apart but share the STBTCD prefix in
     * both the name and the key.
     */
    public static final String k_STBTCD_TOOLTIP = "/PERSONAS/CLIENT/STBTCD_TOOLTIP";

    public static final String k_FROM = "/PERSONAS/CLIENT/FROM";

    public static final String k_EHT_CLONE_CONTROL_TOOLTIP = "/PERSONAS/CLIENT/EHT_CLONE_CONTROL_TOOLTIP";

    public static final String k_THEMES = "/PERSONAS/CLIENT/THEMES";
    public static final String k_CONTROL_CONVERSION_ITM_LABEL = "/PERSONAS/CLIENT/CONTROL_CONVERSION_ITM_LABEL";
    public static final String k_ETT_SHOW_HIDE_COLUMN_TOOLTIP = "/PERSONAS/CLIENT/ETT_SHOW_HIDE_COLUMN_TOOLTIP";
    public static final String k_EHT_COLLAPSE_ALL_HIDDEN = "/PERSONAS/CLIENT/EHT_COLLAPSE_ALL_HIDDEN";
    public static final String k_PK_COLUMNORDER = "/PERSONAS/CLIENT/PK_COLUMNORDER";
    public static final String k_CPB_PICK_COLOR_FROM_THE_SCREEN = "/PERSONAS/CLIENT/CPB_PICK_COLOR_FROM_THE_SCREEN";
    public static final String k_ERT_HISTORY = "/PERSONAS/CLIENT/ERT_HISTORY";
    public static final String k_WITH_ROLE = "/PERSONAS/CLIENT/WITH_ROLE";

    // Data Table Dialog
    public static final String k_DT_NO_CHS = "/PERSONAS/CLIENT/DT_NO_CHS";
    public static final String k_DT_REFRESH = "/PERSONAS/CLIENT/DT_REFRESH";

    public static final String k_NO_IMPORTING_PARAMETERS = "/PERSONAS/CLIENT/NO_IMPORTING_PARAMETERS";

    public static final String k_NO_RFCS_FOUND = "/PERSONAS/CLIENT/NO_RFCS_FOUND";

    public static final String k_BGUI_LOADING = "/PERSONAS/CLIENT/BGUI_LOADING";
    public static final String k_BGUI_FES_DOWNLOAD = "/PERSONAS/CLIENT/BGUI_FES_DOWNLOAD";

    public static final String k_IT_SUPPORTED = "/PERSONAS/CLIENT/IT_SUPPORTED";

    public static final String k_PK_ONCONDITIONALFORMAT = "/PERSONAS/CLIENT/PK_ONCONDITIONALFORMAT";
    public static final String k_PK_DISABLEDFONTCOLOR = "/PERSONAS/CLIENT/PK_DISABLEDFONTCOLOR";
    public static final String k_PK_DISABLEDHEADERFONTWEIGHT = "/PERSONAS/CLIENT/PK_DISABLEDHEADERFONTWEIGHT";
    public static final String k_PK_SELECTEDCOLUMNS = "/PERSONAS/CLIENT/PK_SELECTEDCOLUMNS";
    public static final String k_PK_TABTOELEMENT = "/PERSONAS/CLIENT/PK_TABTOELEMENT";

    public static final String k_EDT_SHAPES_TEXT = "/PERSONAS/CLIENT/EDT_SHAPES_TEXT";

    public static final String k_SMIBMOD_TEXT = "/PERSONAS/CLIENT/SMIBMOD_TEXT";

    public static final String k_TEXTEDIT_TITLE_PLACEHOLDER = "/PERSONAS/CLIENT/TEXTEDIT_TITLE_PLACEHOLDER";
    public static final String k_TC_RADIOBUTTON = "/PERSONAS/CLIENT/TC_RADIOBUTTON";
    public static final String k_TC_MENUBAREDITORTYPE = "/PERSONAS/CLIENT/TC_MENUBAREDITORTYPE";
    public static final String k_TC_TITLEEDITEDITORTYPE = "/PERSONAS/CLIENT/TC_TITLEEDITEDITORTYPE";
    public static final String k_TC_TEXTEDITEDITORTYPE = "/PERSONAS/CLIENT/TC_TEXTEDITEDITORTYPE";

    // Theming
    public static final String k_THEME_CONTROL_SAMPLE_DIS_TEXT = "/PERSONAS/CLIENT/THEME_CONTROL_SAMPLE_DIS_TEXT";
    public static final String k_THEMING_GENERAL_TAB = "/PERSONAS/CLIENT/THEMING_GENERAL_TAB";

    public static final String k_THEME_VISIBLE = "/PERSONAS/CLIENT/THEME_VISIBLE";

    public static final String k_THEME_EXIT_CONFIRMATION_TEXT = "/PERSONAS/CLIENT/THEME_EXIT_CONFIRMATION_TEXT";
    public static final String k_EHT_TOP_TOOLTIP = "/PERSONAS/CLIENT/EHT_TOP_TOOLTIP";

    public static final String k_EHT_FONT = "/PERSONAS/CLIENT/EHT_FONT";

    /**
     * The trailing digits here and in k_CPB_MANUAL_DEFAULT_0 are part of the key as written, not
     * an index or a parameter appended at lookup.
     */
    public static final String k_CPB_THICK_3 = "/PERSONAS/CLIENT/CPB_THICK_3";
    public static final String k_CPB_DISABLED_COLOR = "/PERSONAS/CLIENT/CPB_DISABLED_COLOR";
    public static final String k_CPB_MANUAL_DEFAULT_0 = "/PERSONAS/CLIENT/CPB_MANUAL_DEFAULT_0";

    public static final String k_THEME_STRETCHTIP = "/PERSONAS/CLIENT/THEME_STRETCHTIP";
    public static final String k_SP_STRETCH_TITLE = "/PERSONAS/CLIENT/SP_STRETCH_TITLE";

    public static final String k_ADD_F4_HELP = "/PERSONAS/CLIENT/ADD_F4_HELP";
    public static final String k_RULE_TITLE = "/PERSONAS/CLIENT/RULE_TITLE";
    public static final String k_MB_NEW_SUBMENU = "/PERSONAS/CLIENT/MB_NEW_SUBMENU";
    public static final String k_THEME_HOVERBORDERCOLOR = "/PERSONAS/CLIENT/THEME_HOVERBORDERCOLOR";
    /**
     * The key keeps the same shortened ending as the field name. Writing the full word in the
     * value would name a different key, so the two are changed together or not at all.
     */
    public static final String k_THEME_HEADERTEXTDECORATIO = "/PERSONAS/CLIENT/THEME_HEADERTEXTDECORATIO";

    // Flavor Editor
    public static final String k_FLAVOR_EDITOR_SCRIPT_CREATE = "/PERSONAS/CLIENT/FLAVOR_EDITOR_SCRIPT_CREATE";

    // Flavor Sharing Dialog strings
    public static final String k_FLAVOR_SHARING_INFO_MESSAGE = "/PERSONAS/CLIENT/FLAVOR_SHARING_INFO_MESSAGE";
    public static final String k_FLAVOR_DEEPLINK_TITLE = "/PERSONAS/CLIENT/FLAVOR_DEEPLINK_TITLE";

    public static final String k_EIT_WRAPPING_LABEL = "/PERSONAS/CLIENT/EIT_WRAPPING_LABEL";

    public static final String k_CREATE = "/PERSONAS/CLIENT/CREATE";
    public static final String k_THEMEDELETE = "/PERSONAS/CLIENT/THEMEDELETE";
    public static final String k_EIT_ADD_SCRIPT_TITLE = "/PERSONAS/CLIENT/EIT_ADD_SCRIPT_TITLE";

    public static final String k_CONDIT_FORMATTING_RULE_MGR = "/PERSONAS/CLIENT/CONDIT_FORMATTING_RULE_MGR";

    public static final String k_FLAVOR_NAME = "/PERSONAS/CLIENT/FLAVOR_NAME";
    public static final String k_DESCRIPTION_OF_FLAVOR = "/PERSONAS/CLIENT/DESCRIPTION_OF_FLAVOR";
    public static final String k_CREATE_NEW_FLAVOR = "/PERSONAS/CLIENT/CREATE_NEW_FLAVOR";

    public static final String k_INSERT_PLACEHOLDER_DLG_TITLE = "/PERSONAS/CLIENT/INSERT_PLACEHOLDER_DLG_TITLE";

    public static final String k_VHD_DATE = "/PERSONAS/CLIENT/VHD_DATE";
    public static final String k_SBT_PLACEHOLDER = "/PERSONAS/CLIENT/SBT_PLACEHOLDER";

    /**
     * k_NO_IMAGE_SHARED, k_NO_IMAGE_SELECTED and k_NON_IMAGE_SELECTED are three separate keys that
     * differ by one word or one letter. Each one looks up its own text, so they cannot be swapped
     * for each other.
     */
    public static final String k_NO_IMAGE_SHARED = "/PERSONAS/CLIENT/NO_IMAGE_SHARED";
    public static final String k_OPEN_THEMES_GALLERY = "/PERSONAS/CLIENT/OPEN_THEMES_GALLERY";
    public static final String k_CLOSE_FLAVOR_MANAGER = "/PERSONAS/CLIENT/CLOSE_FLAVOR_MANAGER";
    public static final String k_MY_FLAVORS = "/PERSONAS/CLIENT/MY_FLAVORS";
    public static final String k_DELETE_FLAVOR = "/PERSONAS/CLIENT/DELETE_FLAVOR";

    public static final String k_SCRIPT_VALIDATE = "/PERSONAS/CLIENT/SCRIPT_VALIDATE";
    /**
     * k_SCRIPT_CREATE and k_FLAVOR_EDITOR_SCRIPT_CREATE are distinct keys with different values,
     * and each one resolves to its own text.
     */
    public static final String k_SCRIPT_CREATE = "/PERSONAS/CLIENT/SCRIPT_CREATE";
    public static final String k_SCRIPT_STOP_RECORDING = "/PERSONAS/CLIENT/SCRIPT_STOP_RECORDING";
    public static final String k_SCRIPTING_CONF_DELETE = "/PERSONAS/CLIENT/SCRIPTING_CONF_DELETE";

    public static final String k_SCRIPT_CHANGE_SCRIPT_NAME_TTIP = "/PERSONAS/CLIENT/SCRIPT_CHANGE_SCRIPT_NAME_TTIP";

    public static final String k_SCRIPT_DELETE_SCRIPT_TTIP = "/PERSONAS/CLIENT/SCRIPT_DELETE_SCRIPT_TTIP";
    public static final String k_PROPERTY_ATTR = "/PERSONAS/CLIENT/PROPERTY_ATTR";

    public static final String k_EHT_QUICK_STYLES = "/PERSONAS/CLIENT/EHT_QUICK_STYLES";
    public static final String k_EHT_QUICK_STYLES_PREVIEW = "/PERSONAS/CLIENT/EHT_QUICK_STYLES_PREVIEW";
    public static final String k_EHT_QUICK_STYLES_SEARCH_LABEL = "/PERSONAS/CLIENT/EHT_QUICK_STYLES_SEARCH_LABEL";
    public static final String k_PASTE_STYLE = "/PERSONAS/CLIENT/PASTE_STYLE";
    public static final String k_QUICK_STYLES_CLOSE_GALLERY = "/PERSONAS/CLIENT/QUICK_STYLES_CLOSE_GALLERY";

    public static final String k_SELECTED_CONTROLS = "/PERSONAS/CLIENT/SELECTED_CONTROLS";
    /**
     * The extra spaces before "=" are only layout; the value still follows the prefix-plus-name
     * pattern.
     */
    public static final String k_FTEMPL_ADVANCED_ADD_NEW_PROP   = "/PERSONAS/CLIENT/FTEMPL_ADVANCED_ADD_NEW_PROP";

    public static final String k_NVD_DESCRIPTION_TOOLTIP = "/PERSONAS/CLIENT/NVD_DESCRIPTION_TOOLTIP";
    public static final String k_NVD_DESCRIPTION_PLACEHOLDER = "/PERSONAS/CLIENT/NVD_DESCRIPTION_PLACEHOLDER";
    public static final String k_LINT_NEXT_ERROR = "/PERSONAS/CLIENT/LINT_NEXT_ERROR";
    public static final String k_FTEMPL_PROP_UPLOAD_IMG = "/PERSONAS/CLIENT/FTEMPL_PROP_UPLOAD_IMG";
    public static final String k_IMAGE_UPLOAD_INFO = "/PERSONAS/CLIENT/IMAGE_UPLOAD_INFO";
    /**
     * Not to be confused with k_NO_IMAGE_SELECTED; the key here starts with NON_.
     */
    public static final String k_NON_IMAGE_SELECTED = "/PERSONAS/CLIENT/NON_IMAGE_SELECTED";

    public static final String k_BDT_SAVE_CONFIRMATION_MSG = "/PERSONAS/CLIENT/BDT_SAVE_CONFIRMATION_MSG";
    /**
     * Like THEME_HEADERTEXTDECORATIO, this key ends in the same shortened word as its field name.
     * Spelling the word out in only one of the two would break the name-to-key pattern.
     */
    public static final String k_BDT_SAVE_CONFIRMATION_TITL = "/PERSONAS/CLIENT/BDT_SAVE_CONFIRMATION_TITL";
    public static final String k_FLAVOR = "/PERSONAS/CLIENT/FLAVOR";

    // Flavor Templates Panel
    public static final String k_FTEMPL_PROP_UPLOAD_VERSION = "/PERSONAS/CLIENT/FTEMPL_PROP_UPLOAD_VERSION";
    public static final String k_FTEMPL_ADVANCED_TEMP_GLOBAL_PROP = "/PERSONAS/CLIENT/FTEMPL_ADVANCED_TEMP_GLOBAL_PROP";
    public static final String k_FTEMPL_ADVANCED_DOCK_DIALOG = "/PERSONAS/CLIENT/FTEMPL_ADVANCED_DOCK_DIALOG";

    public static final String k_TOOLS_GENERATE_OVERWRITES = "/PERSONAS/CLIENT/TOOLS_GENERATE_OVERWRITES";
    public static final String k_ETT_ADVANCED = "/PERSONAS/CLIENT/ETT_ADVANCED";
    public static final String k_ETT_MOVE_SCROLLABLE = "/PERSONAS/CLIENT/ETT_MOVE_SCROLLABLE";

    public static final String k_IS_NOT_EMPTY = "/PERSONAS/CLIENT/IS_NOT_EMPTY";
    public static final String k_LESS_THAN_EQUALS = "/PERSONAS/CLIENT/LESS_THAN_EQUALS";
    public static final String k_LESS_THAN = "/PERSONAS/CLIENT/LESS_THAN";
    public static final String k_IS_EARLIER_BY_DATE = "/PERSONAS/CLIENT/IS_EARLIER_BY_DATE";
    public static final String k_IS_TODAY = "/PERSONAS/CLIENT/IS_TODAY";

    public static final String k_RC_INSERT_ROW_BEFORE = "/PERSONAS/CLIENT/RC_INSERT_ROW_BEFORE";

    public static final String k_HELP_TITLE = "/PERSONAS/CLIENT/HELP_TITLE";
    public static final String k_NO_IMAGE_SELECTED = "/PERSONAS/CLIENT/NO_IMAGE_SELECTED";
    public static final String k_NO_CONTROL_INSPECTED = "/PERSONAS/CLIENT/NO_CONTROL_INSPECTED";

    public static final String k_SEARCH = "/PERSONAS/CLIENT/SEARCH";

    public static final String k_SELECTED = "/PERSONAS/CLIENT/SELECTED";
    public static final String k_NO = "/PERSONAS/CLIENT/NO";
    public static final String k_EDITOR_EXIT_DISCARDING_TOOLTIP = "/PERSONAS/CLIENT/EDITOR_EXIT_DISCARDING_TOOLTIP";

    public static final String k_EIT_INPUT = "/PERSONAS/CLIENT/EIT_INPUT";

    public static final String k_PK_PROXYUPDATEALWAYS = "/PERSONAS/CLIENT/PK_PROXYUPDATEALWAYS";
    public static final String k_NO_AVAIL_ROLES_MESSAGE = "/PERSONAS/CLIENT/NO_AVAIL_ROLES_MESSAGE";

    public static final String k_EIT_LABEL = "/PERSONAS/CLIENT/EIT_LABEL";
    public static final String k_DUI_GUIDANCE = "/PERSONAS/CLIENT/DUI_GUIDANCE";
    public static final String k_DUI_FILE_NAME_PH = "/PERSONAS/CLIENT/DUI_FILE_NAME_PH";
    public static final String k_DUI_FILE_DESCRIPTION_PH = "/PERSONAS/CLIENT/DUI_FILE_DESCRIPTION_PH";

    public static final String k_SHVUD_URL_LABEL = "/PERSONAS/CLIENT/SHVUD_URL_LABEL";

    public static final String k_SHOW_ALL_ATTR = "/PERSONAS/CLIENT/SHOW_ALL_ATTR";

    public static final String k_ADD_FLAVOR_LINK = "/PERSONAS/CLIENT/ADD_FLAVOR_LINK";

    public static final String k_THEME_CREATE_NAME_TOOLTIP = "/PERSONAS/CLIENT/THEME_CREATE_NAME_TOOLTIP";

    /**
     * Same as above, the double space before "=" is only layout.
     */
    public static final String k_BGUI_APP_TBAR_TITLE  = "/PERSONAS/CLIENT/BGUI_APP_TBAR_TITLE";

    public static final String k_EIT_STICKY_NOTE_TOOLTIP = "/PERSONAS/CLIENT/EIT_STICKY_NOTE_TOOLTIP";
    public static final String k_EIT_DROP_DOWN_LIST_TOOLTIP = "/PERSONAS/CLIENT/EIT_DROP_DOWN_LIST_TOOLTIP";

    public static final String k_EIT_INPUTF4_TABLE_LABEL = "/PERSONAS/CLIENT/EIT_INPUTF4_TABLE_LABEL";
    public static final String k_EIT_INPUTF4_FIELD_PLACEHOLDER = "/PERSONAS/CLIENT/EIT_INPUTF4_FIELD_PLACEHOLDER";
    public static final String k_EIT_INPUTF4_FIELD_TOOLTIP = "/PERSONAS/CLIENT/EIT_INPUTF4_FIELD_TOOLTIP";
    public static final String k_EIT_INPUT_LENGTH_TOOLTIP = "/PERSONAS/CLIENT/EIT_INPUT_LENGTH_TOOLTIP";
    public static final String k_EIT_INPUT_PLACEHOLDER = "/PERSONAS/CLIENT/EIT_INPUT_PLACEHOLDER";

    public static final String k_PK_READONLYBACKGROUNDCOLOR = "/PERSONAS/CLIENT/PK_READONLYBACKGROUNDCOLOR";
    public static final String k_THEME_DISABLEDBORDERCOLOR = "/PERSONAS/CLIENT/THEME_DISABLEDBORDERCOLOR";
    public static final String k_TEMPLATE_PLACEHOLDER_TOOLTIP = "/PERSONAS/CLIENT/TEMPLATE_PLACEHOLDER_TOOLTIP";

    public static final String k_SCBGD_TITLE = "/PERSONAS/CLIENT/SCBGD_TITLE";
    /**
     * Although it sits among the SCBGD keys, this field carries the SRBGD prefix in both its name
     * and its value.
     */
    public static final String k_SRBGD_NAME_LABEL = "/PERSONAS/CLIENT/SRBGD_NAME_LABEL";
    public static final String k_SCBGD_TEXT_TOOLTIP = "/PERSONAS/CLIENT/SCBGD_TEXT_TOOLTIP";

    public static final String k_STDP_TOOLTIP_LABEL_TOOLTIP = "/PERSONAS/CLIENT/STDP_TOOLTIP_LABEL_TOOLTIP";

    public static final String k_STBTCD_TEXT = "/PERSONAS/CLIENT/STBTCD_TEXT";

    /**
     * This key spells STICKY_NOTE with an underscore, while the STICKYNOTE_DLG keys below do not.
     * Each value follows its own field name, so neither spelling can be assumed for the other
     * group.
     */
    public static final String k_EIT_STICKY_NOTE = "/PERSONAS/CLIENT/EIT_STICKY_NOTE";

    public static final String k_PK_HEADERFONTFAMILY = "/PERSONAS/CLIENT/PK_HEADERFONTFAMILY";
    public static final String k_EIT_RADIO_BUTTON_TOOLTIP = "/PERSONAS/CLIENT/EIT_RADIO_BUTTON_TOOLTIP";
    public static final String k_EIT_LENGTH_LABEL = "/PERSONAS/CLIENT/EIT_LENGTH_LABEL";
    public static final String k_EIT_EVENTS = "/PERSONAS/CLIENT/EIT_EVENTS";
    public static final String k_EIT_DELETE_OBJECT = "/PERSONAS/CLIENT/EIT_DELETE_OBJECT";

    public static final String k_STICKYNOTE_DLG_TITLE_LABEL = "/PERSONAS/CLIENT/STICKYNOTE_DLG_TITLE_LABEL";
    public static final String k_STICKYNOTE_DLG_LABEL = "/PERSONAS/CLIENT/STICKYNOTE_DLG_LABEL";
    public static final String k_STICKYNOTE_DLG_EXPANDED_LABEL = "/PERSONAS/CLIENT/STICKYNOTE_DLG_EXPANDED_LABEL";

    public static final String k_THEMENAME = "/PERSONAS/CLIENT/THEMENAME";

    public static final String k_THEMEDELETEMESSAGE = "/PERSONAS/CLIENT/THEMEDELETEMESSAGE";

    public static final String k_INSERT_IMAGE_LIST_LOAD_MORE = "/PERSONAS/CLIENT/INSERT_IMAGE_LIST_LOAD_MORE";
    public static final String k_DAI_ACTUAL_ICON_SIZE_IS_LARGER = "/PERSONAS/CLIENT/DAI_ACTUAL_ICON_SIZE_IS_LARGER";

}
