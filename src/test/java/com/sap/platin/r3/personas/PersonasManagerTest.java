/*
 * Exercises the personas manager of one session shared by all tests. Flavor XML built by the
 * helpers is passed to update, and applyCurrentChanges then applies its changes, after which the
 * delegate of a single label is inspected. Each test uses its own flavor id, and one test shows
 * that switching the active flavor drops the old flavor's delegates. The parser check calls
 * PersonasParser directly on the same XML without going through the manager.
 */
package com.sap.platin.r3.personas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.r3.personas.api.PersonasGuiLabel;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.StandInSessions;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A flavor sent by the server is parsed and applied to the personas object model of the session.
 */
class PersonasManagerTest {

	/**
	 * The session is opened once before all tests and closed after the last one, so every test
	 * sees the state the earlier ones left.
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

	private static final String LABEL = "wnd[0]/usr/lblKUNNR";

	/**
	 * Builds a complete PERSONAS document: global flags, the VA01 screen 101 context, and a single
	 * flavor that is both active and default. The given changes go under version 301.
	 */
	private static String flavor(String flavorId, String changes) {
		// EDIT_MODE is a lowercase "x", and flagsAreAbapBooleans expects isPersonasEditable to be
		// false, so only an uppercase "X" counts as true.
		return "<PERSONAS><GLOBAL_FLAGS><PERSONAS_ENABLED>X</PERSONAS_ENABLED><EDIT_MODE>x</EDIT_MODE></GLOBAL_FLAGS>"
			+ "<CONTEXT><USER>TESTER</USER><TCODE>VA01</TCODE><PROGRAM>SAPMV45A</PROGRAM><SCREEN>101</SCREEN></CONTEXT>"
			+ "<FLAVORS active=\"" + flavorId + "\" activeName=\"Sales\" default=\"" + flavorId + "\"><FLAVOR id=\"" + flavorId + "\" name=\"Sales\"/></FLAVORS>"
			+ "<CHANGES version=\"301\">" + changes + "</CHANGES></PERSONAS>";
	}

	/**
	 * Wraps one property value as a CHANGE for the LABEL control with type GuiLabel.
	 */
	private static String change(String property, String value) {
		return "<CHANGE id=\"" + LABEL + "\" property=\"" + property + "\" type=\"GuiLabel\">" + value + "</CHANGE>";
	}

	@Test
	void flavorChangesTextPositionColourAndHidesField() {
		PersonasManager pm = sSession.getPersonasManager();
		// The top value " 3 " has surrounding spaces, and the test expects 3, so the value is
		// trimmed before it is parsed.
		pm.update(flavor("A1", change("text", "Customer") + change("left", "12") + change("top", " 3 ")
			+ change("visible", "false") + change("backgroundColor", "rgb(255, 0, 0)")));
		// Changes reach the delegates only through this call, after update has stored the flavor.
		pm.applyCurrentChanges();

		assertTrue(pm.isPersonasEnabled());
		PersonasGuiLabel label = (PersonasGuiLabel) pm.getBasicPersonasDelegate(LABEL);
		assertEquals("Customer", label.getText());
		assertEquals(12, label.getLeft());
		assertEquals(3, label.getTop());
		assertFalse(label.isVisible());
		assertEquals("rgb(255, 0, 0)", label.getBackgroundColor());
		// The outer key 1 is SynthConstants.ENABLED. The colour is stored as alpha-red-green-blue
		// hex, so rgb(255, 0, 0) becomes #ffff0000.
		assertEquals("#ffff0000", label.getStyleMap().get(1).get(1));
	}

	@Test
	void invalidValueIsReportedAndTheOtherChangesStillApply() {
		PersonasManager pm = sSession.getPersonasManager();
		// "12px" is not a plain number, so the left property cannot take it.
		pm.update(flavor("B1", change("left", "12px") + change("text", "Customer")));
		ByteArrayOutputStream report = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// System.err is redirected to capture the report, and the finally block restores it even
		// if apply throws, so later tests write to the real stream.
		System.setErr(new PrintStream(report, true));
		try {
			pm.applyCurrentChanges();
		} finally {
			System.setErr(err);
		}

		assertTrue(report.toString().contains("Wrong value='12px' for property='left'"));
		PersonasGuiLabel label = (PersonasGuiLabel) pm.getBasicPersonasDelegate(LABEL);
		// The rejected value leaves left unset (null), while text from the same flavor still
		// applies.
		assertNull(label.getLeft());
		assertEquals("Customer", label.getText());
	}

	@Test
	void switchingToAnotherFlavorDropsTheChangesOfTheOldOne() {
		PersonasManager pm = sSession.getPersonasManager();
		pm.update(flavor("C1", change("text", "Customer")));
		pm.applyCurrentChanges();
		// Flavor C2 changes only another control, so after applying it the label has no delegate
		// at all.
		pm.update(flavor("C2", "<CHANGE id=\"wnd[0]/usr/txtOTHER\" property=\"text\" type=\"GuiTextField\">x</CHANGE>"));
		pm.applyCurrentChanges();

		assertNull(pm.getBasicPersonasDelegate(LABEL));
		assertEquals("C2", pm.getFlavorId());
	}

	@Test
	void flagsAreAbapBooleans() {
		// Parses a document with no changes, only to read its flags and context.
		PersonasUpdate update = PersonasParser.parse(flavor("F1", ""));
		assertTrue(update.isPersonasEnabled);
		assertFalse(update.isPersonasEditable);
		// The user TESTER comes back as lowercase "tester", and the screen text "101" becomes the
		// number 101.
		assertEquals(new PersonasContext("tester", "VA01", "SAPMV45A", 101), update.personasContext);
	}

	@Test
	void newContextWithoutFlavorsIsTakenOver() {
		PersonasManager pm = sSession.getPersonasManager();
		pm.update(flavor("E1", change("text", "Customer")));
		// A document without a FLAVORS element still replaces the context, here VA02 screen 102,
		// and clears the flavor id to null.
		pm.update("<PERSONAS><GLOBAL_FLAGS><PERSONAS_ENABLED>X</PERSONAS_ENABLED></GLOBAL_FLAGS>"
			+ "<CONTEXT><USER>TESTER</USER><TCODE>VA02</TCODE><PROGRAM>SAPMV45A</PROGRAM><SCREEN>102</SCREEN></CONTEXT></PERSONAS>");

		assertEquals(new PersonasContext("tester", "VA02", "SAPMV45A", 102), pm.getContext());
		assertNull(pm.getFlavorId());
	}
}
