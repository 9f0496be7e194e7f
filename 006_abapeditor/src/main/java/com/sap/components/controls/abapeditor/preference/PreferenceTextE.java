/*
 * Pairs each text shown for the source editor's preferences with a resource key and an English
 * fallback. getText passes both to Language, so the key picks the localized string and the
 * fallback goes along as the default value.
 */
package com.sap.components.controls.abapeditor.preference;

import com.sap.platin.base.util.Language;

public enum PreferenceTextE {

	name("aec_pref_name", "Source Editor"),
	description("aec_pref_descrptn", "Settings for Source Editor"),
	autoIndent("aec_pref_autoinde", "Automatically indent new lines"),
	enableSourceEditor("aec_pref_enable", "Enable Source Editor"),
	globalActivation("aec_pref_globact", "Global Activation"),
	highlightCurrentCodeBlock("aec_pref_codeblk", "Highlight current code block"),
	nextConnectionOnly("aec_pref_nxtcon", "This option will be effective in freshly opened connections."),
	options("pref_Options", "Options");

	public final String key;
	public final String defaultText;

	private PreferenceTextE(String key, String defaultText) {
		this.key = key;
		this.defaultText = defaultText;
	}

	/**
	 * Looks the text up again on every call and caches nothing.
	 */
	public String getText() {
		return Language.getLanguageString(key, defaultText);
	}
}
