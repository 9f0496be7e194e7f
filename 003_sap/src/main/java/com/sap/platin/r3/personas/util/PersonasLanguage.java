package com.sap.platin.r3.personas.util;

/**
 * Public constants that name language resource keys for Personas UI texts and messages.
 */
public class PersonasLanguage
{  
  /*** Commonly needed strings ***/
  public static final String k_COMMON_ORG_SCREEN_NAME = "/PERSONAS/COMMON/ORG_SCREEN_NAME";
  /**
   * These fields are compile-time constants, so javac copies each string into every class that
   * uses it. After changing a value, recompile the callers as well, or they keep the old key.
   */
  public static final String k_COMMON_ORG_SCREEN_DESC =  "/PERSONAS/COMMON/ORG_SCREEN_DESC";
  public static final String k_COMMON_ORG_SCREEN_OWNER = "/PERSONAS/COMMON/ORG_SCREEN_OWNER";

  /**
   * From here on every key starts with /PERSONAS/CLIENT/. Its last segment matches the constant
   * name without the k_ prefix, so k_CODE maps to "/PERSONAS/CLIENT/CODE". Keep this pairing when
   * adding a key so a name and its key can be found from each other.
   */
  public static final String k_CODE= "/PERSONAS/CLIENT/CODE";
  public static final String k_TYPE= "/PERSONAS/CLIENT/TYPE";
  public static final String k_VHD_TITLE= "/PERSONAS/CLIENT/VHD_TITLE";
  public static final String k_VHD_ID= "/PERSONAS/CLIENT/VHD_ID";
  public static final String k_TEMPLATE_TO_SCRIPT_EDITOR = "/PERSONAS/CLIENT/TEMPLATE_TO_SCRIPT_EDITOR";
  public static final String k_NVD_TITLE= "/PERSONAS/CLIENT/NVD_TITLE";
  public static final String k_APD_DATA_TYPE= "/PERSONAS/CLIENT/APD_DATA_TYPE";
  public static final String k_SMIBMOD_LABEL= "/PERSONAS/CLIENT/SMIBMOD_LABEL";
  public static final String k_SMIBMOD_PLACEHOLDER= "/PERSONAS/CLIENT/SMIBMOD_PLACEHOLDER";
  public static final String k_BDT_APPLY_ALL= "/PERSONAS/CLIENT/BDT_APPLY_ALL";
  public static final String k_SWBUD_PLACEHOLDER= "/PERSONAS/CLIENT/SWBUD_PLACEHOLDER";

  public static final String k_SCRIPTING= "/PERSONAS/CLIENT/SCRIPTING";
  public static final String k_SCRIPT_SAVED_MESSAGE = "/PERSONAS/CLIENT/SCRIPT_SAVED_MESSAGE";
  public static final String k_SCRIPT_FLAVOR_ATTACHED = "/PERSONAS/CLIENT/SCRIPT_FLAVOR_ATTACHED";
  public static final String k_SCRIPT_OPEN_SIDEBAR = "/PERSONAS/CLIENT/SCRIPT_OPEN_SIDEBAR";

  public static final String k_TOOLS_TEST_OVERWRITES= "/PERSONAS/CLIENT/TOOLS_TEST_OVERWRITES";
  public static final String k_TOOLS_CURR_SYS= "/PERSONAS/CLIENT/TOOLS_CURR_SYS";
  public static final String k_TOOLS_IMPORT_TARGET= "/PERSONAS/CLIENT/TOOLS_IMPORT_TARGET";
  public static final String k_TOOLS_IMPORT_RECORDINGS= "/PERSONAS/CLIENT/TOOLS_IMPORT_RECORDINGS";
  public static final String k_EDITOR_SAVE= "/PERSONAS/CLIENT/EDITOR_SAVE";
  public static final String k_EDITOR_APPLYING_CHANGES= "/PERSONAS/CLIENT/EDITOR_APPLYING_CHANGES";
  
  public static final String k_EDITOR_SHOW_HELP_TOOLTIP = "/PERSONAS/CLIENT/EDITOR_SHOW_HELP_TOOLTIP";
  public static final String k_EDITOR_SAVE_TOOLTIP = "/PERSONAS/CLIENT/EDITOR_SAVE_TOOLTIP";
  public static final String k_SCRIPT_EDITOR_CLOSE = "/PERSONAS/CLIENT/SCRIPT_EDITOR_CLOSE";
  public static final String k_OPEN_SCRIPT_EDITOR = "/PERSONAS/CLIENT/OPEN_SCRIPT_EDITOR";
  public static final String k_ACTION_OPEN_SCRIPT_DISP_MODE= "/PERSONAS/CLIENT/ACTION_OPEN_SCRIPT_DISP_MODE";

  public static final String k_ETT_MOVE_FIXED= "/PERSONAS/CLIENT/ETT_MOVE_FIXED";
  public static final String k_ETT_COLUMNS= "/PERSONAS/CLIENT/ETT_COLUMNS";

  public static final String k_ERT_NEW_VERSION_TOOLTIP= "/PERSONAS/CLIENT/ERT_NEW_VERSION_TOOLTIP";
  public static final String k_ERT_DELETE_CONF_MSG= "/PERSONAS/CLIENT/ERT_DELETE_CONF_MSG";

  public static final String k_MB_SUBMENU = "/PERSONAS/CLIENT/MB_SUBMENU";
  public static final String k_MB_LAUNCH = "/PERSONAS/CLIENT/MB_LAUNCH";
  public static final String k_EDT        = "/PERSONAS/CLIENT/EDT";
  public static final String k_EDT_TEMPLATES        = "/PERSONAS/CLIENT/EDT_TEMPLATES";

  public static final String k_FTEMPL_ADD_TMPL_NO_TMPL_SHARED= "/PERSONAS/CLIENT/FTEMPL_ADD_TMPL_NO_TMPL_SHARED";
  public static final String k_FTEMPL_MTDATA_SCRIPTS= "/PERSONAS/CLIENT/FTEMPL_MTDATA_SCRIPTS";
  
  public static final String k_COC_TPL_ADVANCED = "/PERSONAS/CLIENT/COC_TPL_ADVANCED";
  public static final String k_COC_NO_ICON = "/PERSONAS/CLIENT/COC_NO_ICON";
  public static final String k_GROUP_DIALOG_TITLE = "/PERSONAS/CLIENT/GROUP_DIALOG_TITLE";
  public static final String k_GROUPD_TITLE_PLACEHOLDER = "/PERSONAS/CLIENT/GROUPD_TITLE_PLACEHOLDER";
  public static final String k_GROUPD_TITLE_LABEL = "/PERSONAS/CLIENT/GROUPD_TITLE_LABEL";
  public static final String k_GROUPD_TITLE_TOOLTIP = "/PERSONAS/CLIENT/GROUPD_TITLE_TOOLTIP";
  public static final String k_INSERT_IMAGE_MODIFIED = "/PERSONAS/CLIENT/INSERT_IMAGE_MODIFIED";
  public static final String k_SHVUD_URL_PLACEHOLDER = "/PERSONAS/CLIENT/SHVUD_URL_PLACEHOLDER";
  public static final String k_SAVE_CHANGES_DECREASED_MESSAGE = "/PERSONAS/CLIENT/SAVE_CHANGES_DECREASED_MESSAGE";
  public static final String k_EXCEPTION_MSG_ACTION_TEXT = "/PERSONAS/CLIENT/EXCEPTION_MSG_ACTION_TEXT";

  public static final String k_DELETE = "/PERSONAS/CLIENT/DELETE";
  public static final String k_ETT_CHANGE_COL_HEA_TEXT = "/PERSONAS/CLIENT/ETT_CHANGE_COL_HEA_TEXT";
  public static final String k_ETT_CHANGE_COL_HEA_TEXT_TOOLTIP = "/PERSONAS/CLIENT/ETT_CHANGE_COL_HEA_TEXT_TOOLTIP";
  public static final String k_TCOLUMN_INPUT_TOOLTIP = "/PERSONAS/CLIENT/TCOLUMN_INPUT_TOOLTIP";
  public static final String k_DDL_FLUSHING_CONTROL_MESSAGE = "/PERSONAS/CLIENT/DDL_FLUSHING_CONTROL_MESSAGE";
  public static final String k_NO_AVAIL_USERS_MESSAGE = "/PERSONAS/CLIENT/NO_AVAIL_USERS_MESSAGE";
  /**
   * The _2 suffix is part of the key itself. This is its own full path, not a variant worked out
   * from the key above.
   */
  public static final String k_NO_AVAIL_USERS_MESSAGE_2 = "/PERSONAS/CLIENT/NO_AVAIL_USERS_MESSAGE_2";
  public static final String k_NO_CONTROLS_SELECTED = "/PERSONAS/CLIENT/NO_CONTROLS_SELECTED";

  public static final String k_GREATER_THAN = "/PERSONAS/CLIENT/GREATER_THAN";
  public static final String k_CONTAINS = "/PERSONAS/CLIENT/CONTAINS";
  public static final String k_IS_NOT = "/PERSONAS/CLIENT/IS_NOT";
  public static final String k_BDT_CANCEL_CONFIRMATION_MSG = "/PERSONAS/CLIENT/BDT_CANCEL_CONFIRMATION_MSG";
  public static final String k_NO_GLOBAL_SCRIPTS = "/PERSONAS/CLIENT/NO_GLOBAL_SCRIPTS";
  public static final String k_NO_EXPORTING_PARAMETERS = "/PERSONAS/CLIENT/NO_EXPORTING_PARAMETERS";
  public static final String k_SHORTCUT_INPUT_ADD_SHORTCUT = "/PERSONAS/CLIENT/SHORTCUT_INPUT_ADD_SHORTCUT";
  /**
   * This key is written out in full, exactly as the constant is spelled. Renaming the constant
   * alone leaves the key string as it is, so change both together or neither.
   */
  public static final String k_SHORTCUT_INPUT_CANCEL_TOOTLTIP = "/PERSONAS/CLIENT/SHORTCUT_INPUT_CANCEL_TOOTLTIP";
  public static final String k_THEN = "/PERSONAS/CLIENT/THEN";
  public static final String k_AP_ALIGNMENT_MIDDLE_LEFT = "/PERSONAS/CLIENT/AP_ALIGNMENT_MIDDLE_LEFT";
  public static final String k_AP_ALIGNMENT_MIDDLE_CENTER = "/PERSONAS/CLIENT/AP_ALIGNMENT_MIDDLE_CENTER";
  public static final String k_COMPARISON_OPERATOR = "/PERSONAS/CLIENT/COMPARISON_OPERATOR";
  public static final String k_PREVIEW_NOTHING_SELECTED_MSG = "/PERSONAS/CLIENT/PREVIEW_NOTHING_SELECTED_MSG";
  public static final String k_THEMING_TOGGLEUP_TT = "/PERSONAS/CLIENT/THEMING_TOGGLEUP_TT";
  public static final String k_THEME_BASE_ON_TOOLTIP = "/PERSONAS/CLIENT/THEME_BASE_ON_TOOLTIP";
  public static final String k_THEME_GALLERY_EMPTY_SEARCH = "/PERSONAS/CLIENT/THEME_GALLERY_EMPTY_SEARCH";
  public static final String k_THEME_CONTROL_SAMPLE_TEXT = "/PERSONAS/CLIENT/THEME_CONTROL_SAMPLE_TEXT";
  public static final String k_THEME_CONTROL_SAMPLE_TITLEBAR = "/PERSONAS/CLIENT/THEME_CONTROL_SAMPLE_TITLEBAR";
  public static final String k_THEME_FILLCOLOR = "/PERSONAS/CLIENT/THEME_FILLCOLOR";
  public static final String k_THEME_FONTCOLORTIP = "/PERSONAS/CLIENT/THEME_FONTCOLORTIP";
  public static final String k_THEME_P_BORDER = "/PERSONAS/CLIENT/THEME_P_BORDER";
  public static final String k_THEME_P_HOVERBORDER = "/PERSONAS/CLIENT/THEME_P_HOVERBORDER";
  public static final String k_THEME_PICKER_ALIGN_IMAGE = "/PERSONAS/CLIENT/THEME_PICKER_ALIGN_IMAGE";
 
  public static final String k_BASE_ID_EXPLANATION = "/PERSONAS/CLIENT/BASE_ID_EXPLANATION";

  public static final String k_INFO_DRAGNDROP = "/PERSONAS/CLIENT/INFO_DRAGNDROP";
  public static final String k_FLAVOR_GALLERY= "/PERSONAS/CLIENT/FLAVOR_GALLERY";
  public static final String k_TO_FLAVOR_GALLERY= "/PERSONAS/CLIENT/TO_FLAVOR_GALLERY";
  public static final String k_FLAVOR_NAME_PLACEHOLDER= "/PERSONAS/CLIENT/FLAVOR_NAME_PLACEHOLDER";
  public static final String k_FLAVOR_GALLERY_SORTING_BY= "/PERSONAS/CLIENT/FLAVOR_GALLERY_SORTING_BY";
  public static final String k_FLAVOR_DEEPLINK_TOOLTIP= "/PERSONAS/CLIENT/FLAVOR_DEEPLINK_TOOLTIP";
  public static final String k_FLAVOR_INFO_TOOLTIP= "/PERSONAS/CLIENT/FLAVOR_INFO_TOOLTIP";
  public static final String k_FLAVOR_INFO_TITLE= "/PERSONAS/CLIENT/FLAVOR_INFO_TITLE";

  public static final String k_DAI_NO_ICONS_FOUND= "/PERSONAS/CLIENT/DAI_NO_ICONS_FOUND";
  public static final String k_DAI_RIGHT_OF_LABEL= "/PERSONAS/CLIENT/DAI_RIGHT_OF_LABEL";
  public static final String k_DAI_LEFT_OF_LABEL= "/PERSONAS/CLIENT/DAI_LEFT_OF_LABEL";
  public static final String k_DAI_ACTUAL_SIZE= "/PERSONAS/CLIENT/DAI_ACTUAL_SIZE";

  public static final String k_BGUI_LOADING_TOP_REACHED= "/PERSONAS/CLIENT/BGUI_LOADING_TOP_REACHED";
  public static final String k_BGUI_APP_TOOLS= "/PERSONAS/CLIENT/BGUI_APP_TOOLS";
  public static final String k_BGUI_SYS_TOOLS= "/PERSONAS/CLIENT/BGUI_SYS_TOOLS";
  public static final String k_BGUI_FES_SAVE_AS_FILE= "/PERSONAS/CLIENT/BGUI_FES_SAVE_AS_FILE";

  public static final String k_EHT_EXTRACT_OBJECTS= "/PERSONAS/CLIENT/EHT_EXTRACT_OBJECTS";
  public static final String k_EHT_FORMAT_CLEAR= "/PERSONAS/CLIENT/EHT_FORMAT_CLEAR";
  public static final String k_EHT_BRING_TO_FRONT= "/PERSONAS/CLIENT/EHT_BRING_TO_FRONT";
  public static final String k_EHT_FONT_DECORATION= "/PERSONAS/CLIENT/EHT_FONT_DECORATION";
  public static final String k_EHT_HEIGHT_TOOLTIP= "/PERSONAS/CLIENT/EHT_HEIGHT_TOOLTIP";
  public static final String k_EHT_WIDTH_TOOLTIP= "/PERSONAS/CLIENT/EHT_WIDTH_TOOLTIP";
  public static final String k_EHT_BORDER_STYLE= "/PERSONAS/CLIENT/EHT_BORDER_STYLE";

  public static final String k_CPB_SOLID_DEFAULT= "/PERSONAS/CLIENT/CPB_SOLID_DEFAULT";
  public static final String k_CPB_START_EYEDROPPER= "/PERSONAS/CLIENT/CPB_START_EYEDROPPER";
  public static final String k_CPB_STYLE_THICK_WEIGHT_PREVIEW= "/PERSONAS/CLIENT/CPB_STYLE_THICK_WEIGHT_PREVIEW";
  public static final String k_CPB_COLOR_MIXER= "/PERSONAS/CLIENT/CPB_COLOR_MIXER";
  public static final String k_CPB_NO_COLOR= "/PERSONAS/CLIENT/CPB_NO_COLOR";

  public static final String k_SRBGD_TEXT_LABEL = "/PERSONAS/CLIENT/SRBGD_TEXT_LABEL";
  public static final String k_EAM_PREVIOUS_PAGE = "/PERSONAS/CLIENT/EAM_PREVIOUS_PAGE";
  public static final String k_SET_CELL_BG_COLOR = "/PERSONAS/CLIENT/SET_CELL_BG_COLOR";
  public static final String k_SET_CELL_TEXT_COLOR = "/PERSONAS/CLIENT/SET_CELL_TEXT_COLOR";

  // Script execute button tooltip
  public static final String k_SCRIPT_EXECUTE_TTIP = "/PERSONAS/CLIENT/SCRIPT_EXECUTE_TTIP";
  
  //Control conversions
  public static final String k_CONTROL_CONVERSION_FROM = "/PERSONAS/CLIENT/CONTROL_CONVERSION_FROM";
  
  // Flavor template sharing
  public static final String k_WITH_USER                         = "/PERSONAS/CLIENT/WITH_USER";
  public static final String k_SHARE_WITH_USERS                  = "/PERSONAS/CLIENT/SHARE_WITH_USERS";
  
  // Tool bar
  public static final String k_TC_PAGEHEADEREDITORTYPE = "/PERSONAS/CLIENT/TC_PAGEHEADEREDITORTYPE"; 
  /**
   * Keys in this block follow the same CLIENT prefix and name pairing as all the others. The group
   * comment above only groups them and adds nothing to the key.
   */
  public static final String k_SP_STRETCH = "/PERSONAS/CLIENT/SP_STRETCH";
  public static final String k_EIT_CLICKABLE_AREA = "/PERSONAS/CLIENT/EIT_CLICKABLE_AREA";
  public static final String k_EIT_INPUTF4_TEXT_PLACEHOLDER = "/PERSONAS/CLIENT/EIT_INPUTF4_TEXT_PLACEHOLDER";
  public static final String k_EIT_MENU_ITEMS_BUTTON = "/PERSONAS/CLIENT/EIT_MENU_ITEMS_BUTTON";
  public static final String k_EIT_TOOLBAR_SEPARATOR_TOOLTIP = "/PERSONAS/CLIENT/EIT_TOOLBAR_SEPARATOR_TOOLTIP";
  public static final String k_EIT_GROUP_BOX = "/PERSONAS/CLIENT/EIT_GROUP_BOX";
  public static final String k_EIT_WEBSITE_BUTTON = "/PERSONAS/CLIENT/EIT_WEBSITE_BUTTON";
  public static final String k_EIT_LABEL_PLACEHOLDER = "/PERSONAS/CLIENT/EIT_LABEL_PLACEHOLDER";
  public static final String k_EIT_LABEL_DESCRIPTION = "/PERSONAS/CLIENT/EIT_LABEL_DESCRIPTION";
  
  // Script and screen events
  public static final String k_EIT_SCRIPT_EVENTS = "/PERSONAS/CLIENT/EIT_SCRIPT_EVENTS";
  public static final String k_EIT_SCREEN_EVENTS = "/PERSONAS/CLIENT/EIT_SCREEN_EVENTS";
  public static final String k_EIT_SCREEN_EVENTS_TOOLTIP = "/PERSONAS/CLIENT/EIT_SCREEN_EVENTS_TOOLTIP";
  
  // Dialog labels and titles
  public static final String k_SCBGD_TEXT_LABEL = "/PERSONAS/CLIENT/SCBGD_TEXT_LABEL";
  public static final String k_STEGD_TITLE = "/PERSONAS/CLIENT/STEGD_TITLE";
  public static final String k_STBTCD_TITLE = "/PERSONAS/CLIENT/STBTCD_TITLE";
  
  public static final String k_SCRIPTING_DISPLAYONLY = "/PERSONAS/CLIENT/SCRIPTING_DISPLAYONLY";
  public static final String k_DT_AUTO_REFRESH = "/PERSONAS/CLIENT/DT_AUTO_REFRESH";
  public static final String k_DT_ALL_CHS = "/PERSONAS/CLIENT/DT_ALL_CHS";
  public static final String k_DT_CTR_CHS = "/PERSONAS/CLIENT/DT_CTR_CHS";
  public static final String k_DT_CTR_PROP = "/PERSONAS/CLIENT/DT_CTR_PROP";
  public static final String k_DT_CTR_DISABLED = "/PERSONAS/CLIENT/DT_CTR_DISABLED";
  public static final String k_DT_GET_CHS = "/PERSONAS/CLIENT/DT_GET_CHS";
  
  public static final String k_SBT_TOOLTIP = "/PERSONAS/CLIENT/SBT_TOOLTIP";
 
   public static final String k_SHVUD_INFO = "/PERSONAS/CLIENT/SHVUD_INFO";
   
   // Placeholder dialog
   public static final String k_PLACEHOLDER_DLG_NO_TYPES_FOUND = "/PERSONAS/CLIENT/PLACEHOLDER_DLG_NO_TYPES_FOUND";
   
   /**
    * PK_ keys also live under /PERSONAS/CLIENT/. Only the prefix in the name sets them apart from
    * other client keys.
    */
   public static final String k_PK_FONTFAMILY                   = "/PERSONAS/CLIENT/PK_FONTFAMILY"; 
   public static final String k_PK_MAXROWS                      = "/PERSONAS/CLIENT/PK_MAXROWS";     
   
   // Control appearance properties
   public static final String k_PK_SELECTEDHEADERFONTWEIGHT = "/PERSONAS/CLIENT/PK_SELECTEDHEADERFONTWEIGHT";
   /**
    * Each appearance property gets its own key. Selected, disabled and read-only variants are
    * separate entries, not one key with a state added on.
    */
   public static final String k_PK_SELECTEDHEADERFONTCOLOR = "/PERSONAS/CLIENT/PK_SELECTEDHEADERFONTCOLOR";
   public static final String k_PK_SELECTEDHEADERBORDERCOLOR = "/PERSONAS/CLIENT/PK_SELECTEDHEADERBORDERCOLOR";
   public static final String k_PK_SELECTEDHEADERBACKGROUNDCOLOR = "/PERSONAS/CLIENT/PK_SELECTEDHEADERBACKGROUNDCOLOR";
   public static final String k_PK_ENABLED = "/PERSONAS/CLIENT/PK_ENABLED";
   public static final String k_PK_SELECTEDHEADERBORDERRADIUS = "/PERSONAS/CLIENT/PK_SELECTEDHEADERBORDERRADIUS";
   public static final String k_PK_DISABLEDHEADERFONTSTYLE = "/PERSONAS/CLIENT/PK_DISABLEDHEADERFONTSTYLE";
   public static final String k_PK_TEXTDECORATION = "/PERSONAS/CLIENT/PK_TEXTDECORATION";
   public static final String k_PK_READONLYFONTCOLOR = "/PERSONAS/CLIENT/PK_READONLYFONTCOLOR";
   public static final String k_PK_HEADERBORDERWIDTH = "/PERSONAS/CLIENT/PK_HEADERBORDERWIDTH";
   public static final String k_PK_HEADERFONTCOLOR = "/PERSONAS/CLIENT/PK_HEADERFONTCOLOR";
   public static final String k_PK_HEADERBORDERSTYLE = "/PERSONAS/CLIENT/PK_HEADERBORDERSTYLE";
}
