/*
 * Runs personas scripts through the script manager of one shared session. Scripts are registered
 * under ids, and executeScript runs one by id and returns the script's boolean result, false for
 * an unknown id. The tests cover property access on scripting wrappers, the scope of included
 * scripts, a syntax error in an included script, and a password set by a script staying out of the
 * session's XML string.
 */
package com.sap.platin.r3.personas;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.StandInSessions;

import java.util.HashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Scripts of a flavor run in the JavaScript engine against the scripting wrappers of the session.
 */
class PersonasScriptManagerTest {

	/**
	 * Opened once for all tests, so scripts registered by one test stay registered for the later
	 * ones.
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
	 * Takes id and script pairs, so an odd number of arguments fails at the i + 1 index. Each id
	 * first gets a "new" change and then a "script" change carrying its source.
	 */
	private static PersonasManager managerWithScripts(String... idsAndScripts) {
		PersonasManager pm = sSession.getPersonasManager();
		for (int i = 0; i < idsAndScripts.length; i += 2) {
			pm.getScriptManager().updateScript(new Change(idsAndScripts[i], "new", "", "GuiScript"));
			pm.getScriptManager().updateScript(new Change(idsAndScripts[i], "script", idsAndScripts[i + 1], "GuiScript"));
		}
		return pm;
	}

	@Test
	void scriptReadsAndSetsPropertyOfWrappedObject() {
		PersonasManager pm = managerWithScripts("S1",
			"var rfc = session.createRFC('BAPI_A');\n"
			+ "var before = rfc.functionName;\n"
			+ "rfc.functionName = 'BAPI_B';\n"
			+ "return before == 'BAPI_A' && rfc.functionName == 'BAPI_B';");

		// The script compares the wrapped RFC's functionName before and after assigning it, so
		// true means both the read and the write went through the wrapper.
		assertTrue(pm.executeScript("S1", new HashMap<String, Object>()));
	}

	@Test
	void includedScriptDefinesFunctionsForTheRunningScriptOnly() {
		// LIB assigns twice without var. S2 runs after S1 and still finds twice undefined, so a
		// function brought in by include lives only for the run that included it.
		PersonasManager pm = managerWithScripts("LIB", "twice = function(x) { return 2 * x; };",
			"S1", "session.utils.include('LIB'); return twice(21) == 42;",
			"S2", "return typeof twice == 'undefined';");

		assertTrue(pm.executeScript("S1", new HashMap<String, Object>()));
		assertTrue(pm.executeScript("S2", new HashMap<String, Object>()));
	}

	@Test
	void includedScriptWithSyntaxErrorIsReportedToTheCallingScript() {
		// "var = ;" cannot be parsed. S1 returns true only if the error reaches its catch with
		// PersonasInvalidScript in its text.
		PersonasManager pm = managerWithScripts("BAD", "var = ;",
			"S1", "try { session.utils.include('BAD'); return false; }"
			+ " catch (e) { return String(e).indexOf('PersonasInvalidScript') >= 0; }");

		assertTrue(pm.executeScript("S1", new HashMap<String, Object>()));
		// An id with no script yields false instead of an exception.
		assertFalse(pm.executeScript("NOT_THERE", new HashMap<String, Object>()));
	}

	@Test
	void passwordSetByScriptIsNotSentInClearWithTheFlavorAugment() {
		PersonasManager pm = managerWithScripts("PW",
			"session.findById('wnd[0]/usr/pwdPASSWORD').text = 'secret1'; return true;");

		assertTrue(pm.executeScript("PW", new HashMap<String, Object>()));
		// After the script sets the password field, the XML carries a FLAVOR_AUGMENT element but
		// not the clear password text.
		String xml = sSession.getXMLManager().getXmlString();
		assertTrue(xml.contains("FLAVOR_AUGMENT"), xml);
		assertFalse(xml.contains("secret1"), xml);
	}
}
