package com.sap.plaf.synth;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.Element;
import javax.swing.text.PasswordView;
import javax.swing.text.View;

/**
 * Nova implementation of the password field UI: a Nova text field that shows echo characters.
 */
public class NovaPasswordFieldUI extends NovaTextFieldUI {

	public final static String FONTNAME = "PasswordField.font";

	public static ComponentUI createUI(JComponent c) {
		return new NovaPasswordFieldUI();
	}

	@Override
	protected Region getRegion() {
		return Region.PASSWORD_FIELD;
	}

	@Override
	protected String getPropertyPrefix() {
		// Prefix of the defaults keys, so the PasswordField keys are used in place of the text
		// field ones.
		return "PasswordField";
	}

	@Override
	protected String getFontName() {
		return FONTNAME;
	}

	@Override
	public View create(Element elem) {
		// Every element is shown by a PasswordView, which paints echo characters in place of the
		// text.
		return new PasswordView(elem);
	}
}
