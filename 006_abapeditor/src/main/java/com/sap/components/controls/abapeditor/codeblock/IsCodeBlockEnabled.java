/*
 * Reads the highlight-current-code-block preference on every call, so a changed preference takes
 * effect at the next check; after destroy it always reports false.
 */
package com.sap.components.controls.abapeditor.codeblock;

import com.sap.components.controls.abapeditor.preference.PreferenceGetterI;
import com.sap.components.controls.abapeditor.preference.PreferenceKeyE;

public class IsCodeBlockEnabled implements IsCodeBlockEnabledI {

	private PreferenceGetterI mPreferenceGetter;
	
	public IsCodeBlockEnabled(PreferenceGetterI preferenceGetter) {
		mPreferenceGetter = preferenceGetter;
	}

	@Override
	public void destroy() {
		mPreferenceGetter = null;
	}

	@Override
	public boolean is() {
		return (mPreferenceGetter != null) && mPreferenceGetter.getBoolean(PreferenceKeyE.highlightCurrentCodeBlock);
	}
}
