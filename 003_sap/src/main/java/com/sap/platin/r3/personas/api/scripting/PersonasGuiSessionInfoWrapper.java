/*
 * Exposes read-only facts about the current session to scripts, such as program, transaction,
 * system, client, user, formats and window size, each read from the wrapped GuiSessionInfo. Every
 * getter follows one sequence: trace the start, call checkToken, reject a null mScriptObject, and
 * run the read inside Subject.doAsPrivileged as the subject from getSubject. It then calls
 * checkToken again and traces the returned value. _getProperty routes string names to these
 * getters and converts numeric results to text. _setProperty rejects every session property name
 * listed as read-only and passes unknown names to the parent wrapper.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import com.sap.platin.r3.session.GuiSessionInfo;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class PersonasGuiSessionInfoWrapper extends PersonasBasicComponentWrapper {

	public PersonasGuiSessionInfoWrapper(Object aScriptObject, Object aToken) {
		super(aScriptObject, aToken);
	}

    /**
     * @return the program
     *            The program currently executing on this modes session
     */
    public String getProgram() {
        // The start is traced before any check, so a call that fails in the checks or the read
        // still leaves this entry without a matching return entry.
        traceExecution("JavaScript call: " + getClass().getName() + ".getProgram() started");
        // checkToken runs once before the wrapped object is touched and once after the session
        // read, so both the state at entry and the state after the call are checked before a value
        // is handed back.
        checkToken();
        // getClass().getName() yields the runtime class, so a subclass's name appears in the
        // message; the unchecked RuntimeException needs no throws clause.
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        // The read runs as the subject from getSubject, and the null context means the caller's
        // own access-control context is not used. The cast throws ClassCastException if the
        // wrapped object is not a GuiSessionInfo.
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiSessionInfo) mScriptObject).getProgram();
        }, null);
        checkToken();
        // The value is concatenated into the trace, so a null program appears as the text null
        // between the quotes.
        traceExecution("JavaScript call: " + getClass().getName() + ".getProgram() returns '" + retval + "'");
        return retval;
    }

    /**
     * @return the screenNumber
     *            The screennumber of this mode
     */
    public long getScreenNumber() {
        // Same sequence as getProgram, but the result type is long.
        traceExecution("JavaScript call: " + getClass().getName() + ".getScreenNumber() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        // The lambda's result is a Long, and the assignment unboxes it to the primitive long this
        // method returns.
        long retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Long>) () -> {
            return ((GuiSessionInfo) mScriptObject).getScreenNumber();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getScreenNumber() returns '" + retval + "'");
        return retval;
    }

    /**
     * @return the transaction
     *            The transaction currently running on this mode
     */
    public String getTransaction() {
        // Same sequence as getProgram; _getProperty returns this String unchanged under
        // 'transaction'.
        traceExecution("JavaScript call: " + getClass().getName() + ".getTransaction() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiSessionInfo) mScriptObject).getTransaction();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getTransaction() returns '" + retval + "'");
        return retval;
    }

    /**
     * @return the systemName
     *            The systemname of the application server you are connected to
     *            in this mode
     */
    public String getSystemName() {
        // Returned unchanged by _getProperty under 'systemName'.
        traceExecution("JavaScript call: " + getClass().getName() + ".getSystemName() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiSessionInfo) mScriptObject).getSystemName();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getSystemName() returns '" + retval + "'");
        return retval;
    }

    /**
     * @return the applicationServer
     *            The application server you are connected to in this mode
     */
    public String getApplicationServer() {
        // Returned unchanged by _getProperty under 'applicationServer'.
        traceExecution("JavaScript call: " + getClass().getName() + ".getApplicationServer() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiSessionInfo) mScriptObject).getApplicationServer();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getApplicationServer() returns '" + retval + "'");
        return retval;
    }

    /**
     * @return the client
     *            The client you are binded to in this mode
     */
    public String getClient() {
        // Returned unchanged by _getProperty under 'client'.
        traceExecution("JavaScript call: " + getClass().getName() + ".getClient() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiSessionInfo) mScriptObject).getClient();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getClient() returns '" + retval + "'");
        return retval;
    }

    /**
     * @return the user
     *            The user you are logged in as in this mode
     */
    public String getUser() {
        // Returned unchanged by _getProperty under 'user'.
        traceExecution("JavaScript call: " + getClass().getName() + ".getUser() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiSessionInfo) mScriptObject).getUser();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getUser() returns '" + retval + "'");
        return retval;
    }

    /**
     * @return the language
     *            The language used in this mode
     */
    public String getLanguage() {
        // Returned unchanged by _getProperty under 'language'.
        traceExecution("JavaScript call: " + getClass().getName() + ".getLanguage() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiSessionInfo) mScriptObject).getLanguage();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getLanguage() returns '" + retval + "'");
        return retval;
    }

    /**
     * @return the codepage
     *            The codepage used in this mode
     */
    public long getCodepage() {
        // A direct call returns the long normally; only the string-based _getProperty refuses
        // 'codepage', because of its long type.
        traceExecution("JavaScript call: " + getClass().getName() + ".getCodepage() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        // As in getScreenNumber, the boxed Long is unboxed on assignment.
        long retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Long>) () -> {
            return ((GuiSessionInfo) mScriptObject).getCodepage();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getCodepage() returns '" + retval + "'");
        return retval;
    }

    /**
     * This value determines which desktop type this application is running on.
     *
     * @return the flavorId
     *            The client type of the application is currently running on.
     */
    public String getFlavorId() {
        // Returned unchanged by _getProperty under 'flavorId'.
        traceExecution("JavaScript call: " + getClass().getName() + ".getFlavorId() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiSessionInfo) mScriptObject).getFlavorId();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getFlavorId() returns '" + retval + "'");
        return retval;
    }

    /**
     * @return the flavorName
     *            System name of the operating system the application is
     *            currently running on
     */
    public String getFlavorName() {
        // Returned unchanged by _getProperty under 'flavorName'.
        traceExecution("JavaScript call: " + getClass().getName() + ".getFlavorName() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiSessionInfo) mScriptObject).getFlavorName();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getFlavorName() returns '" + retval + "'");
        return retval;
    }

    /**
     * @return the dateFormat
     *            Construction of the date format used on the desktop machine
     */
    public String getDateFormat() {
        // The format string is passed through as the session reports it, with no parsing or
        // checking here.
        traceExecution("JavaScript call: " + getClass().getName() + ".getDateFormat() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiSessionInfo) mScriptObject).getDateFormat();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getDateFormat() returns '" + retval + "'");
        return retval;
    }

    /**
     * @return the decimalFormat
     *            Format of decimal specifiers (Point or Comma)
     */
    public String getDecimalFormat() {
        // Returned unchanged by _getProperty under 'decimalFormat'.
        traceExecution("JavaScript call: " + getClass().getName() + ".getDecimalFormat() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiSessionInfo) mScriptObject).getDecimalFormat();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getDecimalFormat() returns '" + retval + "'");
        return retval;
    }

    /**
     * @return the userTimezone
     *            The timezone of the user that is currently logged in
     */
    public String getUserTimezone() {
        // Returned as a String; no time-zone object is built from it here.
        traceExecution("JavaScript call: " + getClass().getName() + ".getUserTimezone() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiSessionInfo) mScriptObject).getUserTimezone();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getUserTimezone() returns '" + retval + "'");
        return retval;
    }

    /**
     * @return the systemTimezone
     *            The timezone of the system that the user is currently logged in
     *            to
     */
    public String getSystemTimezone() {
        // Paired with getUserTimezone; both read the same GuiSessionInfo, each under its own
        // privileged call.
        traceExecution("JavaScript call: " + getClass().getName() + ".getSystemTimezone() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiSessionInfo) mScriptObject).getSystemTimezone();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getSystemTimezone() returns '" + retval + "'");
        return retval;
    }

    /**
     * Returns the session's GUI type as an int. _getProperty converts it with String.valueOf, so a
     * value of 2 is read as "2".
     */
    public int getGuiType() {
        traceExecution("JavaScript call: " + getClass().getName() + ".getGuiType() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        // The lambda yields an Integer, which is unboxed to int on assignment.
        int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            return ((GuiSessionInfo) mScriptObject).getGuiType();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getGuiType() returns '" + retval + "'");
        return retval;
    }

    /**
     * Reads the client width as an int; _getProperty turns a width of 1280 into "1280".
     */
    public int getClientWidth() {
        traceExecution("JavaScript call: " + getClass().getName() + ".getClientWidth() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            return ((GuiSessionInfo) mScriptObject).getClientWidth();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getClientWidth() returns '" + retval + "'");
        return retval;
    }

    /**
     * Reads the client height the same way; a height of 720 is read through _getProperty as "720".
     */
    public int getClientHeight() {
        traceExecution("JavaScript call: " + getClass().getName() + ".getClientHeight() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
        int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            return ((GuiSessionInfo) mScriptObject).getClientHeight();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getClientHeight() returns '" + retval + "'");
        return retval;
    }

    /**
     * Each case calls the public getter, so property reads are traced and token-checked just like
     * direct calls. 'type' uses the inherited getType instead of a session read.
     */
    protected String _getProperty(String aProperty) throws PersonasIllegalAccess, PersonasInvalidArgument{
		// Never returned as is: every non-throwing case, including default, assigns retval.
		String retval = "";
		switch(aProperty) {
			case "applicationServer":
				retval = getApplicationServer();
				break;
			case "client":
				retval = getClient();
				break;
			// The int-valued properties (clientHeight, clientWidth, guiType) are converted with
			// String.valueOf and never come back null.
			case "clientHeight":
				retval = String.valueOf(getClientHeight());
				break;
			case "clientWidth":
				retval = String.valueOf(getClientWidth());
				break;
			case "codepage":
				// Only the two long-valued properties, codepage and screenNumber, are refused,
				// with PersonasInvalidArgument; a script must call getCodepage or getScreenNumber
				// directly.
				throw new PersonasInvalidArgument("getProperty(): The property 'codepage' has a return type of 'long' which is not supported by the getProperty function.");
			case "dateFormat":
				retval = getDateFormat();
				break;
			case "decimalFormat":
				retval = getDecimalFormat();
				break;
			case "flavorId":
				retval = getFlavorId();
				break;
			case "flavorName":
				retval = getFlavorName();
				break;
			case "guiType":
				retval = String.valueOf(getGuiType());
				break;
			case "language":
				retval = getLanguage();
				break;
			case "program":
				retval = getProgram();
				break;
			case "screenNumber":
				throw new PersonasInvalidArgument("getProperty(): The property 'screenNumber' has a return type of 'long' which is not supported by the getProperty function.");
			case "systemName":
				retval = getSystemName();
				break;
			case "systemTimezone":
				retval = getSystemTimezone();
				break;
			case "transaction":
				retval = getTransaction();
				break;
			case "type":
				retval = getType();
				break;
			case "user":
				retval = getUser();
				break;
			case "userTimezone":
				retval = getUserTimezone();
				break;

			default:
				// Names not matched here, such as inherited ones, are resolved by the parent
				// wrapper.
				retval = super._getProperty(aProperty);
				break;
		}
		return retval;
	}

	/**
	 * Every session property name listed, including every one _getProperty can read, throws
	 * PersonasIllegalAccess on write. Only names not listed reach super._setProperty.
	 */
	protected void _setProperty(String aProperty, Object aValue) throws PersonasInvalidArgument, PersonasIllegalAccess {
		switch(aProperty) {
			case "applicationServer":
				throw new PersonasIllegalAccess("setProperty(): The property 'applicationServer' is Read-Only property.");
			case "client":
				throw new PersonasIllegalAccess("setProperty(): The property 'client' is Read-Only property.");
			case "clientHeight":
				throw new PersonasIllegalAccess("setProperty(): The property 'clientHeight' is Read-Only property.");
			case "clientWidth":
				throw new PersonasIllegalAccess("setProperty(): The property 'clientWidth' is Read-Only property.");
			case "codepage":
				throw new PersonasIllegalAccess("setProperty(): The property 'codepage' is Read-Only property.");
			case "dateFormat":
				throw new PersonasIllegalAccess("setProperty(): The property 'dateFormat' is Read-Only property.");
			case "decimalFormat":
				throw new PersonasIllegalAccess("setProperty(): The property 'decimalFormat' is Read-Only property.");
			case "flavorId":
				throw new PersonasIllegalAccess("setProperty(): The property 'flavorId' is Read-Only property.");
			case "flavorName":
				throw new PersonasIllegalAccess("setProperty(): The property 'flavorName' is Read-Only property.");
			case "guiType":
				throw new PersonasIllegalAccess("setProperty(): The property 'guiType' is Read-Only property.");
			case "language":
				throw new PersonasIllegalAccess("setProperty(): The property 'language' is Read-Only property.");
			case "program":
				throw new PersonasIllegalAccess("setProperty(): The property 'program' is Read-Only property.");
			case "screenNumber":
				throw new PersonasIllegalAccess("setProperty(): The property 'screenNumber' is Read-Only property.");
			case "systemName":
				throw new PersonasIllegalAccess("setProperty(): The property 'systemName' is Read-Only property.");
			case "systemTimezone":
				throw new PersonasIllegalAccess("setProperty(): The property 'systemTimezone' is Read-Only property.");
			case "transaction":
				throw new PersonasIllegalAccess("setProperty(): The property 'transaction' is Read-Only property.");
			case "type":
				throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
			case "user":
				throw new PersonasIllegalAccess("setProperty(): The property 'user' is Read-Only property.");
			case "userTimezone":
				throw new PersonasIllegalAccess("setProperty(): The property 'userTimezone' is Read-Only property.");
			default:
				// Unlisted names are left to the parent, whose result or exception reaches the
				// caller unchanged.
				super._setProperty(aProperty, aValue);
				break;
		}
	}

}
