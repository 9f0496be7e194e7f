package com.sap.platin.r3.personas.util;

/**
 * This class has no state and no methods; it only holds public static final String keys, so
 * creating an instance gives nothing beyond the static fields. Every value is "/PERSONAS/CLIENT/"
 * followed by the field name without its "k_". For example, k_SAVE holds "/PERSONAS/CLIENT/SAVE"
 * and k_EAM_EXPAND holds "/PERSONAS/CLIENT/EAM_EXPAND". Each field is set from a string literal,
 * so it is a compile-time constant. Java copies such values into every class that reads them, so a
 * changed value only reaches callers once they are recompiled as well.
 */
public class PersonasLanguage
{
  /**
   * Field order has no meaning. The list is not sorted and nothing here depends on position, so a
   * new key may go anywhere. Nothing checks that two fields hold different values, so each new key
   * must be kept distinct by hand. When a field is renamed, change its string the same way, or the
   * name-to-value pattern breaks.
   */
  static public final String k_PK_BACKGROUNDREPEAT = "/PERSONAS/CLIENT/PK_BACKGROUNDREPEAT";
  static public final String k_EHT_FORMAT_CLEAR_TOOLTIP = "/PERSONAS/CLIENT/EHT_FORMAT_CLEAR_TOOLTIP";
  static public final String k_YES = "/PERSONAS/CLIENT/YES";
  static public final String k_DAI_SELECTED_ICON_PROPERTIES = "/PERSONAS/CLIENT/DAI_SELECTED_ICON_PROPERTIES";
  static public final String k_DT_CTR_TYPE = "/PERSONAS/CLIENT/DT_CTR_TYPE";
  static public final String k_MB_SEPARATOR = "/PERSONAS/CLIENT/MB_SEPARATOR";
  static public final String k_PK_WIDTH = "/PERSONAS/CLIENT/PK_WIDTH";
  static public final String k_TC_TOOLBAREDITORTYPE = "/PERSONAS/CLIENT/TC_TOOLBAREDITORTYPE";
  static public final String k_SWBUD_TITLE = "/PERSONAS/CLIENT/SWBUD_TITLE";
  static public final String k_PK_BACKGROUNDIMAGE = "/PERSONAS/CLIENT/PK_BACKGROUNDIMAGE";
  static public final String k_TC_STATUSBAREDITORTYPE = "/PERSONAS/CLIENT/TC_STATUSBAREDITORTYPE";
  static public final String k_OPEN_FLAVOR_GALLERY = "/PERSONAS/CLIENT/OPEN_FLAVOR_GALLERY";
  static public final String k_INSERT_IMAGE_SIZE = "/PERSONAS/CLIENT/INSERT_IMAGE_SIZE";
  static public final String k_DESCRIPTION = "/PERSONAS/CLIENT/DESCRIPTION";
  static public final String k_ASSIGN_IMAGE = "/PERSONAS/CLIENT/ASSIGN_IMAGE";
  static public final String k_EHT_ALIGN_OBJECTS_LINEUP_HORZ = "/PERSONAS/CLIENT/EHT_ALIGN_OBJECTS_LINEUP_HORZ";
  static public final String k_LINT_ERRORS_IN_CODE = "/PERSONAS/CLIENT/LINT_ERRORS_IN_CODE";
  static public final String k_EHT_ALIGN_OBJECTS_BOTTOM = "/PERSONAS/CLIENT/EHT_ALIGN_OBJECTS_BOTTOM";
  static public final String k_EIT_CONTROL_CONVERSION = "/PERSONAS/CLIENT/EIT_CONTROL_CONVERSION";
  static public final String k_REFINE_SEARCH = "/PERSONAS/CLIENT/REFINE_SEARCH";
  static public final String k_EDIT_FLAVOR = "/PERSONAS/CLIENT/EDIT_FLAVOR";
  static public final String k_PK_COLUMNS = "/PERSONAS/CLIENT/PK_COLUMNS";
  static public final String k_SCRIPT_VALIDATE_TTIP = "/PERSONAS/CLIENT/SCRIPT_VALIDATE_TTIP";
  static public final String k_DAI_ICONS_THUMBNAILS_UP_TO = "/PERSONAS/CLIENT/DAI_ICONS_THUMBNAILS_UP_TO";
  static public final String k_EIT_IMAGE = "/PERSONAS/CLIENT/EIT_IMAGE";
  static public final String k_NO_USERS = "/PERSONAS/CLIENT/NO_USERS";
  static public final String k_FTEMPL_ADD_TMPL_NO_TMPL_FOUND = "/PERSONAS/CLIENT/FTEMPL_ADD_TMPL_NO_TMPL_FOUND";
  /**
   * The key text keeps the whole field name after "k_", including the "PK_" part.
   * "/PERSONAS/CLIENT/PK_THEME_P_HEADERBORDER" and keys such as
   * "/PERSONAS/CLIENT/THEME_P_DISABLEDBORDER" are therefore separate strings. One prefix cannot
   * stand in for the other.
   */
  static public final String k_PK_THEME_P_HEADERBORDER = "/PERSONAS/CLIENT/PK_THEME_P_HEADERBORDER";
  static public final String k_EDITOR_HELP_TITLE = "/PERSONAS/CLIENT/EDITOR_HELP_TITLE";
  static public final String k_SCRIPT_SAVE_SCRIPTS_TTIP = "/PERSONAS/CLIENT/SCRIPT_SAVE_SCRIPTS_TTIP";
  static public final String k_EDITOR_OPEN_ERROR = "/PERSONAS/CLIENT/EDITOR_OPEN_ERROR";
  static public final String k_STICKYNOTE_DLG_TEXT_PLACEHOLDER = "/PERSONAS/CLIENT/STICKYNOTE_DLG_TEXT_PLACEHOLDER";
  static public final String k_FCCCONDLG_DO_YOU_WANT_LOCK = "/PERSONAS/CLIENT/FCCCONDLG_DO_YOU_WANT_LOCK";
  static public final String k_TC_TOOLBARBUTTONEDITORTYPE = "/PERSONAS/CLIENT/TC_TOOLBARBUTTONEDITORTYPE";
  static public final String k_SP_FILL = "/PERSONAS/CLIENT/SP_FILL";
  static public final String k_WINDOW_UNLOAD_CONF_UNSAVED_EDITOR = "/PERSONAS/CLIENT/WINDOW_UNLOAD_CONF_UNSAVED_EDITOR";
  static public final String k_SCRIPT_EDITOR_START_ERROR = "/PERSONAS/CLIENT/SCRIPT_EDITOR_START_ERROR";
  static public final String k_EIT_LABEL_LABEL = "/PERSONAS/CLIENT/EIT_LABEL_LABEL";
  static public final String k_AP_ALIGNMENT_TOP_LEFT = "/PERSONAS/CLIENT/AP_ALIGNMENT_TOP_LEFT";
  static public final String k_PK_FONTSTYLE = "/PERSONAS/CLIENT/PK_FONTSTYLE";
  static public final String k_PK_BACKGROUNDHORIZONTALALIGN = "/PERSONAS/CLIENT/PK_BACKGROUNDHORIZONTALALIGN";
  static public final String k_APE_USER_CHANGED_VALUE = "/PERSONAS/CLIENT/APE_USER_CHANGED_VALUE";
  static public final String k_FTEMPL_CREATE_TPL_ICON = "/PERSONAS/CLIENT/FTEMPL_CREATE_TPL_ICON";
  static public final String k_FLAVOR_DEEPLINK_DESCRIPTION = "/PERSONAS/CLIENT/FLAVOR_DEEPLINK_DESCRIPTION";
  static public final String k_BGUI_FES_NO_FILE_SELECTED = "/PERSONAS/CLIENT/BGUI_FES_NO_FILE_SELECTED";
  static public final String k_EXCEPTION_MSG_SUCCESS_TOOLTIP = "/PERSONAS/CLIENT/EXCEPTION_MSG_SUCCESS_TOOLTIP";
  static public final String k_RC_DELETE_ROW = "/PERSONAS/CLIENT/RC_DELETE_ROW";
  static public final String k_QUICK_START_GUIDE = "/PERSONAS/CLIENT/QUICK_START_GUIDE";
  static public final String k_EHT_SHOW = "/PERSONAS/CLIENT/EHT_SHOW";
  static public final String k_PK_DISABLEDBACKGROUNDCOLOR = "/PERSONAS/CLIENT/PK_DISABLEDBACKGROUNDCOLOR";
  static public final String k_SEARCH_ROLES = "/PERSONAS/CLIENT/SEARCH_ROLES";
  static public final String k_TC_GROUPTYPE = "/PERSONAS/CLIENT/TC_GROUPTYPE";
  static public final String k_NO_SCRIPT_ID = "/PERSONAS/CLIENT/NO_SCRIPT_ID";
  static public final String k_PK_READONLYBORDERCOLOR = "/PERSONAS/CLIENT/PK_READONLYBORDERCOLOR";
  static public final String k_EIT_ONE_LINE = "/PERSONAS/CLIENT/EIT_ONE_LINE";
  static public final String k_EIT_WRAPPING_LABEL_PLACEHOLDER = "/PERSONAS/CLIENT/EIT_WRAPPING_LABEL_PLACEHOLDER";
  static public final String k_SEARCH_USERS = "/PERSONAS/CLIENT/SEARCH_USERS";
  static public final String k_GALLERY_FLAVOR_INFO_TITLE = "/PERSONAS/CLIENT/GALLERY_FLAVOR_INFO_TITLE";
  static public final String k_EIT_WRAPPING_LABEL_LABEL = "/PERSONAS/CLIENT/EIT_WRAPPING_LABEL_LABEL";
  static public final String k_PK_HORIZONTALALIGN = "/PERSONAS/CLIENT/PK_HORIZONTALALIGN";
  static public final String k_PK_HEADERTEXTDECORATION = "/PERSONAS/CLIENT/PK_HEADERTEXTDECORATION";
  static public final String k_SCRIPT_EDITOR_OPEN_POPUP = "/PERSONAS/CLIENT/SCRIPT_EDITOR_OPEN_POPUP";
  static public final String k_GENERIC_EXIT_CONFIRMATION_MSG = "/PERSONAS/CLIENT/GENERIC_EXIT_CONFIRMATION_MSG";
  static public final String k_SAVE = "/PERSONAS/CLIENT/SAVE";
  static public final String k_EHT_FORMAT_COPY_TOOLTIP = "/PERSONAS/CLIENT/EHT_FORMAT_COPY_TOOLTIP";
  static public final String k_STDP_DATATIP_TYPE_OK = "/PERSONAS/CLIENT/STDP_DATATIP_TYPE_OK";
  static public final String k_SRBGD_SELECTED_LABEL = "/PERSONAS/CLIENT/SRBGD_SELECTED_LABEL";
  static public final String k_FTEMPL_PROP_UPLOAD_OWNER = "/PERSONAS/CLIENT/FTEMPL_PROP_UPLOAD_OWNER";
  static public final String k_FLAVOR_GALLERY_SORTING_BY_RATING = "/PERSONAS/CLIENT/FLAVOR_GALLERY_SORTING_BY_RATING";
  static public final String k_FW_CANNOT_EDIT_POPUP_MSG = "/PERSONAS/CLIENT/FW_CANNOT_EDIT_POPUP_MSG";
  static public final String k_DAI_INSERT_ICON_FROM_GALLERY = "/PERSONAS/CLIENT/DAI_INSERT_ICON_FROM_GALLERY";
  static public final String k_SCRIPT_CLOSE_SIDEBAR = "/PERSONAS/CLIENT/SCRIPT_CLOSE_SIDEBAR";
  static public final String k_NVD_INFO = "/PERSONAS/CLIENT/NVD_INFO";
  static public final String k_SHOW_HELP = "/PERSONAS/CLIENT/SHOW_HELP";
  /**
   * title of input field containing a sticky notes title
   */
  static public final String k_STICKYNOTE_DLG_TITLE_TOOLTIP = "/PERSONAS/CLIENT/STICKYNOTE_DLG_TITLE_TOOLTIP";
  static public final String k_SAVE_CHANGES_DECREASED_TITLE = "/PERSONAS/CLIENT/SAVE_CHANGES_DECREASED_TITLE";
  static public final String k_EDIT_TEMPLATE = "/PERSONAS/CLIENT/EDIT_TEMPLATE";
  static public final String k_SCRIPTS_NOT_EDITABLE = "/PERSONAS/CLIENT/SCRIPTS_NOT_EDITABLE";
  /**
   * The trailing "_255" belongs to the key text and must be kept exactly. No code in this class
   * uses the number as a limit or checks input against it.
   */
  static public final String k_THEMING_INPUTLIMITED_255 = "/PERSONAS/CLIENT/THEMING_INPUTLIMITED_255";
  static public final String k_FLAVOR_DESCRIPTION_PLACEHOLDER = "/PERSONAS/CLIENT/FLAVOR_DESCRIPTION_PLACEHOLDER";
  static public final String k_SCBGD_DEFAULT_UNSELECTED_TT = "/PERSONAS/CLIENT/SCBGD_DEFAULT_UNSELECTED_TT";
  static public final String k_EIT_INPUTF4_FIELD_LABEL = "/PERSONAS/CLIENT/EIT_INPUTF4_FIELD_LABEL";
  static public final String k_PK_SELECTEDTEXTDECORATION = "/PERSONAS/CLIENT/PK_SELECTEDTEXTDECORATION";
  static public final String k_FTEMPL_PROP_HEADER = "/PERSONAS/CLIENT/FTEMPL_PROP_HEADER";
  static public final String k_EIT_TOOLBAR_SEPARATOR = "/PERSONAS/CLIENT/EIT_TOOLBAR_SEPARATOR";
  static public final String k_SA_ELLIPSE_LBL = "/PERSONAS/CLIENT/SA_ELLIPSE_LBL";
  static public final String k_STDP_TITLE_TOOLTIP = "/PERSONAS/CLIENT/STDP_TITLE_TOOLTIP";
  /**
   * Theme Composer
   */
  static public final String k_THEME_P_DISABLEDBORDER = "/PERSONAS/CLIENT/THEME_P_DISABLEDBORDER";
  /**
   * The "Theme Composer" Javadoc above attaches only to k_THEME_P_DISABLEDBORDER. It does not mark
   * a section, and the fields from here on are not grouped under it.
   */
  static public final String k_BROWSE_IMAGE_GALLERY = "/PERSONAS/CLIENT/BROWSE_IMAGE_GALLERY";
  static public final String k_THEMEGALLERYTAB = "/PERSONAS/CLIENT/THEMEGALLERYTAB";
  static public final String k_PK_HEADERBACKGROUNDCOLOR = "/PERSONAS/CLIENT/PK_HEADERBACKGROUNDCOLOR";
  static public final String k_CONDIT_FORMATTING_NO_RULES = "/PERSONAS/CLIENT/CONDIT_FORMATTING_NO_RULES";
  static public final String k_CPB_HOVER_COLOR = "/PERSONAS/CLIENT/CPB_HOVER_COLOR";
  static public final String k_DT_CTR_ID = "/PERSONAS/CLIENT/DT_CTR_ID";
  static public final String k_SA_RECTANGLE_LBL = "/PERSONAS/CLIENT/SA_RECTANGLE_LBL";
  static public final String k_SRBGD_UNSELECTED_LABEL = "/PERSONAS/CLIENT/SRBGD_UNSELECTED_LABEL";
  static public final String k_FTEMPL_PROP_UPLOAD_ICO = "/PERSONAS/CLIENT/FTEMPL_PROP_UPLOAD_ICO";
  static public final String k_TC_GUIGENERALTOOLBAREDITORTYPE = "/PERSONAS/CLIENT/TC_GUIGENERALTOOLBAREDITORTYPE";
  static public final String k_EHT_LEFT_TOOLTIP = "/PERSONAS/CLIENT/EHT_LEFT_TOOLTIP";
  static public final String k_SWBUD_TOOLTIP = "/PERSONAS/CLIENT/SWBUD_TOOLTIP";
  static public final String k_SCRIPTS_EDITABLE = "/PERSONAS/CLIENT/SCRIPTS_EDITABLE";
  static public final String k_NO_ROLES = "/PERSONAS/CLIENT/NO_ROLES";
  static public final String k_BGUI_BACK = "/PERSONAS/CLIENT/BGUI_BACK";
  static public final String k_PK_HOVERBORDERCOLOR = "/PERSONAS/CLIENT/PK_HOVERBORDERCOLOR";
  static public final String k_WILL_BE_WITHIN_DAYS = "/PERSONAS/CLIENT/WILL_BE_WITHIN_DAYS";
  static public final String k_EIT_DROP_DOWN_LIST = "/PERSONAS/CLIENT/EIT_DROP_DOWN_LIST";
  /**
   * Object Selector
   */
  static public final String k_OBJECT_SELECTOR = "/PERSONAS/CLIENT/OBJECT_SELECTOR";
  /**
   * The "Object Selector" Javadoc above attaches only to k_OBJECT_SELECTOR. The fields that follow
   * are unrelated to it.
   */
  static public final String k_FLAVOR_GALLERY_SHOW_DETAILS = "/PERSONAS/CLIENT/FLAVOR_GALLERY_SHOW_DETAILS";
  static public final String k_FTEMPL_ADVANCED_HEADER = "/PERSONAS/CLIENT/FTEMPL_ADVANCED_HEADER";
  static public final String k_DDL_HEADER_VALUE = "/PERSONAS/CLIENT/DDL_HEADER_VALUE";
  static public final String k_ADVANCED_PROPERTY_EDITOR = "/PERSONAS/CLIENT/ADVANCED_PROPERTY_EDITOR";
  static public final String k_EIT_CONTAINER = "/PERSONAS/CLIENT/EIT_CONTAINER";
  /**
   * look for global scripts
   */
  static public final String k_SEARCH_GLOBAL_SCRIPT = "/PERSONAS/CLIENT/SEARCH_GLOBAL_SCRIPT";
  static public final String k_THEMING_CLOSEEDITOR_TT = "/PERSONAS/CLIENT/THEMING_CLOSEEDITOR_TT";
  static public final String k_COPY_STYLE = "/PERSONAS/CLIENT/COPY_STYLE";
  static public final String k_BGUI_CANCEL = "/PERSONAS/CLIENT/BGUI_CANCEL";
  /**
   * tooltip for apply button on formatting painter
   */
  static public final String k_EHT_FORMAT_APPLY_TOOLTIP = "/PERSONAS/CLIENT/EHT_FORMAT_APPLY_TOOLTIP";
  static public final String k_FCCCONDLG_DO_YOU_WANT = "/PERSONAS/CLIENT/FCCCONDLG_DO_YOU_WANT";
  static public final String k_EVENT_ATTR = "/PERSONAS/CLIENT/EVENT_ATTR";
  static public final String k_FTEMPL_CREATE_TEMPLATE = "/PERSONAS/CLIENT/FTEMPL_CREATE_TEMPLATE";
  static public final String k_EIT_HTML_VIEWER_TOOLTIP = "/PERSONAS/CLIENT/EIT_HTML_VIEWER_TOOLTIP";
  static public final String k_EIT_IMAGE_TOOLTIP = "/PERSONAS/CLIENT/EIT_IMAGE_TOOLTIP";
  static public final String k_CLOSE_FLAVOR_GALLERY = "/PERSONAS/CLIENT/CLOSE_FLAVOR_GALLERY";
  static public final String k_BDT_APPLY = "/PERSONAS/CLIENT/BDT_APPLY";
  /**
   * label of button to expand all entries of event attribute tree in events dialog
   */
  static public final String k_EAM_EXPAND = "/PERSONAS/CLIENT/EAM_EXPAND";
  static public final String k_PK_SELECTEDHEADERBORDERWIDTH = "/PERSONAS/CLIENT/PK_SELECTEDHEADERBORDERWIDTH";
  /**
   * label of button to collapse all entries of event attribute tree in events dialog
   */
  static public final String k_EAM_COLLAPSE = "/PERSONAS/CLIENT/EAM_COLLAPSE";
  /**
   * title of input field containing a script group title
   */
  static public final String k_TITLEEDIT_TITLE_TOOLTIP = "/PERSONAS/CLIENT/TITLEEDIT_TITLE_TOOLTIP";
  static public final String k_EIT_INPUTF4_DESCRIPTION = "/PERSONAS/CLIENT/EIT_INPUTF4_DESCRIPTION";
  static public final String k_SCRIPT_START_RECORDING = "/PERSONAS/CLIENT/SCRIPT_START_RECORDING";
  static public final String k_FTEMPL_PROP_UPLOAD_ICO_INFO = "/PERSONAS/CLIENT/FTEMPL_PROP_UPLOAD_ICO_INFO";
  static public final String k_SHAPE_AREA_DLG_TITLE = "/PERSONAS/CLIENT/SHAPE_AREA_DLG_TITLE";
  static public final String k_ERT_HISTORY_TOOLTIP = "/PERSONAS/CLIENT/ERT_HISTORY_TOOLTIP";
  static public final String k_FTEMPL_CREATE_TPL_PREVIEW = "/PERSONAS/CLIENT/FTEMPL_CREATE_TPL_PREVIEW";
  static public final String k_TOOLS_NOW_RECORDING = "/PERSONAS/CLIENT/TOOLS_NOW_RECORDING";
  static public final String k_EHT_GROUP_OBJECTS = "/PERSONAS/CLIENT/EHT_GROUP_OBJECTS";
  static public final String k_TC_LABELEDITORTYPE = "/PERSONAS/CLIENT/TC_LABELEDITORTYPE";
  static public final String k_FLAVORS = "/PERSONAS/CLIENT/FLAVORS";
  static public final String k_AP_ALIGNMENT_TOP_RIGHT = "/PERSONAS/CLIENT/AP_ALIGNMENT_TOP_RIGHT";
  static public final String k_EHT_TOOLTIP = "/PERSONAS/CLIENT/EHT_TOOLTIP";
  static public final String k_TC_FIORISTATUSBAREDITORTYPE = "/PERSONAS/CLIENT/TC_FIORISTATUSBAREDITORTYPE";
  /**
   * This key begins with "THEME_P_" and has no "PK_" in front. It sits next to differently named
   * keys only by chance of order, and its value has to keep this exact spelling.
   */
  static public final String k_THEME_P_BACKGROUNDSIZE = "/PERSONAS/CLIENT/THEME_P_BACKGROUNDSIZE";
  static public final String k_EHT_ALIGN_OBJECTS_LEFT = "/PERSONAS/CLIENT/EHT_ALIGN_OBJECTS_LEFT";
  static public final String k_CAROUSEL_PREVIOUS = "/PERSONAS/CLIENT/CAROUSEL_PREVIOUS";
  static public final String k_TC_TABTYPE = "/PERSONAS/CLIENT/TC_TABTYPE";
  static public final String k_BROWSE_FILE = "/PERSONAS/CLIENT/BROWSE_FILE";
  static public final String k_MANDATORY_PARAM = "/PERSONAS/CLIENT/MANDATORY_PARAM";
  static public final String k_PK_SELECTEDHEADERBORDERSTYLE = "/PERSONAS/CLIENT/PK_SELECTEDHEADERBORDERSTYLE";
  static public final String k_REQUIRE_INTEGER = "/PERSONAS/CLIENT/REQUIRE_INTEGER";
  static public final String k_FTEMPL_ADVANCED_PROP_VALUE = "/PERSONAS/CLIENT/FTEMPL_ADVANCED_PROP_VALUE";
  static public final String k_PREVIEW_MULTISELECTION_MSG = "/PERSONAS/CLIENT/PREVIEW_MULTISELECTION_MSG";
  /**
   * Text on the "Sample" TextView in the Theming
   */
  static public final String k_THEME_CONTROL_SAMPLE_TEXTVIEW = "/PERSONAS/CLIENT/THEME_CONTROL_SAMPLE_TEXTVIEW";
  /**
   * Like the other fields, this one pairs its name with the same text after the prefix. Any new
   * constant added after it should follow the same "k_" + NAME to "/PERSONAS/CLIENT/" + NAME rule.
   */
  static public final String k_CPB_THIN_1_DEFAULT = "/PERSONAS/CLIENT/CPB_THIN_1_DEFAULT";

}
