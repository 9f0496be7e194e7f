/*
 * Lists the texts the editor shows in its actions, context submenus, find bar, go-to-line dialog
 * and status bar. Each entry pairs a lookup key with the English text passed along as its default.
 * EditorLanguage walks values() to load all entries at once.
 */
package com.sap.components.controls.abapeditor.editor;

public enum EditorLanguageE
{
    ActionAutocomplete("aec_act_autocompl", "Autocomplete"),
    ActionCopy("aec_act_copy", "Copy"),
    ActionFind("aec_act_find", "Find"),
    /**
     * Shares its key with FindNext below. Both constants stay separate map entries and so resolve
     * to the same text, and the same holds for ActionFindPrevious and FindPrevious.
     */
    ActionFindNext("aec_find_next", "Find Next"),
    ActionFindPrevious("aec_find_previous", "Find Previous"),
    ActionGoToLine("aec_act_gotoline", "Go to Line"),
    ActionHelp("aec_act_help", "Help"),
    ActionLineDelete("aec_act_delline", "Delete Line"),
    ActionLineDuplicate("aec_act_dupline", "Duplicate Line"),
    ActionLineMoveDown("aec_act_mvdown", "Move Line Down"),
    ActionLineMoveUp("aec_act_mvup", "Move Line Up"),
    ActionLinesComment("aec_act_commadd", "Comment Lines"),
    ActionLinesCopy("aec_act_copyline", "Copy Line"),
    ActionLinesCut("aec_act_cutline", "Cut Line"),
    ActionLinesIndentDecrease("aec_act_indrem", "Decrease Line Indent"),
    ActionLinesIndentIncrease("aec_act_indadd", "Increase Line Indent"),
    ActionLinesUncomment("aec_act_commrem", "Uncomment Lines"),
    ActionRedo("aec_act_redo", "Redo"),
    ActionStatusBarInfo("aec_act_statbinf", "Show Status Bar Info"),
    ActionToLowerCase("aec_act_tolowcas", "To Lower Case"),
    ActionToUpperCase("aec_act_touppcas", "To Upper Case"),
    ActionUndo("aec_act_undo", "Undo"),
    ActionWordSelector("aec_act_wordselct", "Select Word"),

    ContextSubFind("glf_FindDialogItem", "Find..."),
    ContextSubFormat("aec_ctx_format", "Format"),
    ContextSubLine("aec_ctx_line", "Line"),
    ContextSubMore("aec_ctx_more", "More"),

    FindNext("aec_find_next", "Find Next"),
    FindPrevious("aec_find_previous", "Find Previous"),
    FindReplace("aec_find_replace", "Replace"),
    FindReplaceAll("aec_find_replaall", "Replace All"),
    FindReplaceFind("aec_find_replfind", "Replace/Find"),
    FindClose("aec_find_close", "Close"),
    FindCaseSensitive("aec_find_casesens", "Case Sensitive"),
    FindWrapAround("aec_find_wraparou", "Wrap Around"),
    FindRegularExpression("aec_find_regulaex", "Regular Expression"),
    FindWholeWord("aec_find_whilewrd", "Whole Word"),
    FindOptions("aec_find_options", "Options"),

    GoToLineDialog("pref_pEditor_lineLabel", "Line:"),

    StatusBarScope("aec_stb_scope", "Scope"),
    /**
     * The placeholders {0} and {1} are filled by the argument overload of getString, with the line
     * first and the column second.
     */
    StatusBarCaretPosition("aec_stb_caretpos", "Line {0}, column {1}"),
    StatusBarPopUpTitle("aec_stb_title", "Status Bar Info"),
    /**
     * A constant added before this semicolon is loaded automatically, because the loader iterates
     * over every value.
     */
    ;


    /**
     * The loader reads these public final fields directly when it builds its translation map.
     */
    public final String key;
    public final String defaultText;


    private EditorLanguageE(String pKey, String pDefaultText)
    {
        this.key = pKey;
        this.defaultText = pDefaultText;
    }
}
