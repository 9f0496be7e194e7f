/*
 * Feeds a GuiButton theme into the personas manager of one shared session and reads the theme
 * delegate's style map, keyed by Synth state and then by colour id. One test checks that base
 * background and font colours fill the mouse-over, selected and disabled colours. The other checks
 * that a hover colour given in the theme is kept as given.
 */
package com.sap.platin.r3.personas.calculatecolor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sap.plaf.synth.ColorType;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.StandInSessions;

import java.util.HashMap;
import java.util.Map;

import javax.swing.plaf.synth.SynthConstants;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A theme gives a control type its base colours; the colour scripts derive the colours of the
 * other states from them.
 */
class PersonasStyleManagerTest {

	/**
	 * Opened once for all tests. Each test's own flavor replaces the theme left by the previous
	 * one.
	 */
	private static GuiSession sSession;

	@BeforeAll
	static void openSession() throws Exception {
		StandInSessions.startProgram();
		sSession = StandInSessions.open();
	}

	@AfterAll
	static void closeSession() throws Exception {
		StandInSessions.close(sSession);
	}

	/**
	 * The flavor id is the hash code of the changes text, so different change sets get different
	 * flavors. The state-to-colour maps are read from the theme delegate for GuiButton.
	 */
	private static HashMap<Integer, Map<Integer, String>> buttonThemeStyles(String changes) {
		PersonasManager pm = sSession.getPersonasManager();
		// a flavor of its own for each test drops the session's earlier theme
		pm.update("<PERSONAS><FLAVORS active=\"" + changes.hashCode() + "\"/><THEME id=\"T1\" name=\"Blue\"><TYPE_CHANGES type=\"GuiButton\">" + changes
			+ "</TYPE_CHANGES></THEME></PERSONAS>");
		// The theme is applied here, so the style map read next holds the calculated colours.
		pm.applyCurrentChanges();
		return pm.getThemeManager().getThemeDelegate("GuiButton", null).getStyleMap();
	}

	@Test
	void themeBaseColoursFillTheDerivedColours() {
		HashMap<Integer, Map<Integer, String>> styles = buttonThemeStyles(
			"<CHANGE property=\"backgroundColor\">#336699</CHANGE><CHANGE property=\"fontColor\">#ffffff</CHANGE>");

		int background = ColorType.BACKGROUND.getID();
		assertEquals("#ff336699", styles.get(SynthConstants.ENABLED).get(background));
		// In HSL terms, #336699 has hue 210, saturation 50% and lightness 40%. The expected hover
		// #407fbf keeps hue and saturation and has lightness 50%.
		assertEquals("#ff407fbf", styles.get(SynthConstants.MOUSE_OVER).get(background));
		// Selected #6699cc keeps the same hue and saturation with lightness 60%.
		assertEquals("#ff6699cc", styles.get(SynthConstants.SELECTED).get(background));
		// The disabled text colour #99b3cc is near hue 210 with lightness 70% and saturation about
		// 33%.
		assertEquals("#ff99b3cc", styles.get(SynthConstants.DISABLED).get(ColorType.TEXT_FOREGROUND.getID()));
	}

	@Test
	void colourSetInTheThemeIsNotRecalculated() {
		HashMap<Integer, Map<Integer, String>> styles = buttonThemeStyles(
			"<CHANGE property=\"backgroundColor\">#336699</CHANGE><CHANGE property=\"fontColor\">#ffffff</CHANGE>"
			+ "<CHANGE property=\"hoverBackgroundColor\">#ff0000</CHANGE>");

		// The theme's #ff0000 is stored as is, instead of the derived #ff407fbf of the other test.
		assertEquals("#ffff0000", styles.get(SynthConstants.MOUSE_OVER).get(ColorType.BACKGROUND.getID()));
	}
}
