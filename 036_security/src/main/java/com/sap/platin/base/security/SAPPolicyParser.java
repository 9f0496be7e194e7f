/*
 * Reads policy text from a Reader into a list of GrantEntry objects, each carrying a signer, a
 * code base, principals and permission entries, and stores keystore and keystorePasswordURL values
 * on the parser itself. parsePolicyEntry reads top-level keywords and hands off to
 * parseGrantEntry, parseKeystoreEntry or parseKeystorePassword, which build on readWord,
 * readQuotedString and skipWhitespace. Those readers pull characters through readChar and return a
 * TokenData whose separator is the character that ended the read. That character is already
 * consumed, so the next reader receives it as its first character instead of pushing it back.
 * Keystore fields and line counters persist across calls on one instance.
 */
package com.sap.platin.base.security;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.util.AbstractPersistentHashMap;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Parser for policy files for accessing runtime properties. It is compatible to an extent with the Java policy file.
 */
public class SAPPolicyParser
{
	/**
	 * Names are lowercase so that Keywords.valueOf can be applied to a lowercased token; any other
	 * word makes valueOf throw IllegalArgumentException. At top level only grant, keystore and
	 * keystorepasswordurl start parsing; the other members are used inside grant clauses and
	 * permission lists.
	 */
	private static enum Keywords { grant, keystore, keystorepasswordurl, principal, codebase, signedby, permission };

	/**
	 * Line break used by GrantEntry.toString between clauses and permission lines.
	 */
	public static final String LINESEP = System.getProperty("line.separator");

	/**
	 * Passed as the last argument to every SAPPropertyExpander.expand call and into each
	 * GrantEntry, where it also switches on the java.ext.dirs and Settings multiplication.
	 */
	private boolean mExpandProperties = false;
	/**
	 * Starts at 1 and grows with each '\n' read; every ParsingException message is prefixed with
	 * it. It is not reset between parse calls.
	 */
	private int mCurrentLine = 1;
	/**
	 * Advanced by incrementPosition for each character read and set to 0 on '\n'; used only in
	 * error messages.
	 */
	private int mCurrentColumn = 1;
	/**
	 * Expanded keystore URL; like type and provider below, it is set only while still null, so the
	 * first keystore entry that expands wins.
	 */
	private String mKeyStoreUrlString = null;
	private String mKeyStoreType = null;
	private String mKeyStoreProvider = null;
	/**
	 * Expanded keystorePasswordURL value, returned through getStorePassURL; also set only while
	 * null.
	 */
	private String mKeystorePass = null;

	public SAPPolicyParser()
	{}

	/**
	 * The flag is later handed to each expand call and each GrantEntry this parser creates.
	 */
	public SAPPolicyParser(boolean expandProperties)
	{
		this();
		mExpandProperties = expandProperties;
	}

	/**
	 * Loop: skip whitespace and comments, read one keyword, dispatch, repeat until end of input.
	 * Each entry parser consumes its entry through the terminating ';', so the next round starts
	 * at a fresh keyword. Grant entries marked invalid are left out of the result, and keystore
	 * data goes into this parser's fields. Empty or comment-only input yields an empty list.
	 */
	public List<GrantEntry> parsePolicyEntry(Reader reader) throws ParsingException
	{
		List<GrantEntry> retVal = new ArrayList<>();
		if (!(reader instanceof BufferedReader))
		{
			// readChar reads one character per call, so buffering keeps that from reaching the
			// underlying source each time.
			reader = new BufferedReader(reader);
		}

		TokenData token = null;
		token = skipWhitespace(reader);
		if (!token.isEndOfFile()) {
			// skipWhitespace has already consumed the keyword's first character and returns it as
			// separator, so it is passed on to readWord.
			token = readWord(reader, token.getSeparator());
		}
		while (!token.isEndOfFile())
		{
			String ts = token.getValue().toLowerCase();

			if ((ts != null) && (ts.length() > 0))
			{
				try
				{
					// An unknown word throws IllegalArgumentException, which the catch below
					// reports as an illegal keyword.
					Keywords keyword = Keywords.valueOf(ts);

					switch (keyword)
					{
					case grant:
						// ts is passed so that parseGrantEntry does not read the keyword a second
						// time.
						GrantEntry ge = parseGrantEntry(reader, ts);
						if (ge.isValid())
						{
							retVal.add(ge);
						}
						break;
					case keystore:
						parseKeystoreEntry(reader, ts);
						break;
					case keystorepasswordurl:
						parseKeystorePassword(reader, ts);
						break;
					// Reached by principal, codebase, signedby or permission at top level; nothing
					// after the word is consumed, so the next round reads what follows as a new
					// keyword.
					default:
						// do nothing
						break;
					}
				}
				catch (IllegalArgumentException e)
				{
					throw new ParsingException(mCurrentLine, "Illegal keyword \"" + ts + "\"");
				}
			}

			// read next keyword, skip whitespace and comments

			token = skipWhitespace(reader);
			if (!token.isEndOfFile()) {
				// readWord throws if the next non-blank character cannot start a word, such as a
				// stray '}' or ';' between entries.
				token = readWord(reader, token.getSeparator());
			}
			
		}

		return retVal;
	}
	
	/**
	 * The stored string was already expanded while parsing; this applies expand to that result
	 * once more and returns null if expansion throws.
	 */
	public String getKeyStoreUrl()
	{
		String retVal = null;
		try
		{
			retVal = SAPPropertyExpander.expand(mKeyStoreUrlString, true, mExpandProperties);
			
		}
		catch (SAPPropertyExpander.ExpandException e)
		{
			if (T.race("POLICY"))
			{
				T.raceError("SAPPolicyParser.getKeyStoreUrl(): undefined URL: " + e, e);
			}
		}
		return retVal;
	}

	/**
	 * Same as getKeyStoreUrl, for the keystorePasswordURL value.
	 */
	public String getStorePassURL()
	{
		String retVal = null;
		try
		{
			retVal = SAPPropertyExpander.expand(mKeystorePass, true, mExpandProperties);
			
		}
		catch (SAPPropertyExpander.ExpandException e)
		{
			if (T.race("POLICY"))
			{
				T.raceError("SAPPolicyParser.getStorePassURL(): undefined URL: " + e, e);
			}
		}
		return retVal;
	}

	/**
	 * Grammar: grant, then optional comma-separated signedBy, codeBase and principal clauses in
	 * any order, then a brace block of permission entries and a final ';'. Returns with that ';'
	 * consumed. A failed expansion in a clause marks the entry invalid instead of throwing, so the
	 * rest of the entry is still read and the stream stays aligned.
	 */
	private GrantEntry parseGrantEntry(Reader reader, String firstKeyword) throws ParsingException
	{
		TokenData token = null;
		GrantEntry ge = new GrantEntry(mExpandProperties);

		// An empty keyword means the caller has not read grant yet, so it is read here.
		if ((firstKeyword == null) || (firstKeyword.length() == 0))
		{
			token = skipWhitespace(reader);
			if (!token.isEndOfFile()) {
				token = readWord(reader, token.getSeparator());
			}
			firstKeyword = token.getValue().toLowerCase();
		}

		// may be EOF?
		if ((token != null) && token.isEndOfFile())
		{
			throw new ParsingException(mCurrentLine, "Reached end of file looking for grant keyword.");
		}

		// For any other keyword nothing is read and an empty, valid entry is returned.
		if (Keywords.grant.name().equals(firstKeyword))
		{
			// read next token
			token = skipWhitespace(reader);
			// A '{' right after grant means there are no clauses.
			if (token.getSeparator() != '{')
			{
				// read the first grant clause keyword
				if (!token.isEndOfFile()) {
					token = readWord(reader, token.getSeparator());
				}

				char sep = token.getSeparator();
				String ts = token.getValue().toLowerCase();

				// An unknown clause word throws IllegalArgumentException here rather than
				// ParsingException.
				Keywords keyword = Keywords.valueOf(ts);

				// Trace for grant codeBase "file:/x", signedBy "s" {: readWord gives codebase with
				// separator ' ', parseCodebaseField stops at ',', the next word is signedby,
				// parseSignerField stops at '{', and the loop ends because '{' is neither
				// whitespace nor a comma.
				while ((!token.isEndOfFile()) && (Character.isWhitespace(sep) || (sep == ',')))
				{
					switch (keyword)
					{
					case principal:
						token = parsePrincipalField(reader, ts, ge);
						break;
					case codebase:
						token = parseCodebaseField(reader, ts, ge);
						break;
					case signedby:
						token = parseSignerField(reader, ts, ge);
						break;
					default:
						throw new ParsingException(mCurrentLine, "Illegal keyword for grant clause: \"" + token.getValue() + "\"");
					}
					
					// Each field parser returns the token after its value with the following
					// whitespace already skipped.
					if (token.isEndOfFile())
					{
						throw new ParsingException(mCurrentLine, "Reached end of file while parsing grant clause.");
					}
					else
					{
						// skip whitespace
						if (Character.isWhitespace(token.getSeparator()))
						{
							token = skipWhitespace(reader);
						}

						// assure control is after next comma
						sep = token.getSeparator();
						// Only a comma continues the clause list; the next word's separator,
						// normally whitespace, keeps the loop running.
						if (sep == ',')
						{
							// read next token
							token = skipWhitespace(reader);
							if (!token.isEndOfFile()) {
								token = readWord(reader, token.getSeparator());
							}
  							ts = token.getValue().toLowerCase();
  							keyword = Keywords.valueOf(ts);
						}
					}
				} // while tokens
			} // token != '{'

			if (token.isEndOfFile())
			{
				throw new ParsingException(mCurrentLine, "Reached end of file while parsing grant clause fields.");
			}
			
			// next token must be '{'
			if (token.getSeparator() != '{')
			{
				throw new ParsingException(mCurrentLine, "Permission list block must be started with '{'. Found: '" + token.getSeparator() + "'.");
			}
			
// begin to read permission entries
			
			token = skipWhitespace(reader);

			// may be the block terminator '}'
			if (token.getSeparator() != '}')
			{
				// fetch the next token
				if (!token.isEndOfFile()) {
					token = readWord(reader, token.getSeparator());
				}
				
				// read permission entries
				char sep = token.getSeparator();
				String ts = token.getValue().toLowerCase();

				// continue while there is a permission token
				while ((!token.isEndOfFile()) && (Character.isWhitespace(sep) || (sep == ';')))
				{
					if (Keywords.permission.name().equals(ts))
					{
						// read permission entry
						token = parsePermissionEntry(reader, ge, ts);
						if (token.getSeparator() != ';') {
							throw new ParsingException(mCurrentLine, "Terminal delimiter ';' missing in permission, found: '" + token.getSeparator()+"'");
						}
						
						// skip whitespace to get next permission entry or permission list block end
						token = skipWhitespace(reader);
						sep = token.getSeparator();
						// At '}' or end of input no word is read, so the loop condition stops and
						// the checks below report the outcome.
						if (!token.isEndOfFile() && sep != '}') {
								// more permission entries to read
								token = readWord(reader, token.getSeparator());
								sep = token.getSeparator();
								ts = token.getValue().toLowerCase();
						}
					} else { // neither a permission entry nor block terminator
						throw new ParsingException(mCurrentLine, "Permission must start with the \"" +
								Keywords.permission.name() + " keyword. Found: \"" + token.getValue() + "\"");
					}
				}
			}

			// current token is '}'?
			if (token.getSeparator() == '}')
			{
				// skip whitespace to get ';'
				token = skipWhitespace(reader);
				if (token.getSeparator() != ';')
				{
					throw new ParsingException(mCurrentLine, "Terminal delimiter ';' missing in grant clause, found: " + token.getSeparator());
				}
				if (token.isEndOfFile()) {
					throw new ParsingException(mCurrentLine, "Reached end of file while parsing grant clause.");
				}
			} 
			else // token.getSeparator() != '}'
			{
				throw new ParsingException(mCurrentLine, "Permission list block delimiter '}'missing, found: '"
						+ (token.isEndOfFile() ? "end of file" : token.getSeparator()+"'"));
			}
		} // not Keywords.grant
		return ge;
	}

	/**
	 * Reads signedBy "name", expands the name and gives it to the entry, whose setSigner keeps
	 * only the first signer. Returns the first non-blank token after the closing quote, such as
	 * ',' or '{'. If expansion fails the entry is marked invalid but parsing goes on.
	 */
	private TokenData parseSignerField(Reader reader, String firstKeyword, GrantEntry ge) throws ParsingException
	{
		TokenData retVal = null;
		TokenData token = null;
		String value = null;

		if ((firstKeyword == null) || (firstKeyword.length() == 0))
		{
			token = skipWhitespace(reader);
			if (!token.isEndOfFile()) {
				token = readWord(reader, token.getSeparator());
			}
			firstKeyword = token.getValue().toLowerCase();
		}

		if (!Keywords.signedby.name().equals(firstKeyword))
		{
			throw new ParsingException(mCurrentLine, "Signer field must start with \"signedBy\" key word. Found: \"" + firstKeyword + "\"");
		}

		token = skipWhitespace(reader);

		if (token.isEndOfFile())
		{
			throw new ParsingException(mCurrentLine, "End of file reached while reading opening '\"' for signer name.");
		}

		// The opening quote arrives as the separator from skipWhitespace; readQuotedString throws
		// if it is not a double quote.
		token = readQuotedString(reader, token.getSeparator());
		value = token.getValue();
		if (token.isEndOfFile())
		{
			throw new ParsingException(mCurrentLine, "End of file reached while reading signer name \"" + value + "\".");
		}

		// The returned position is read before expansion, so it does not depend on whether
		// expansion succeeds.
		token = skipWhitespace(reader);
		retVal = token;
		
		try
		{
			value = SAPPropertyExpander.expand(value, false, mExpandProperties);
			ge.setSigner(value);

			
		}
		catch (SAPPropertyExpander.ExpandException e)
		{
			if (T.race("POLICY"))
			{
				T.raceError("SAPPolicyParser.parseSignerField(): undefined signer: " + e, e);
			}
			// suppress element
			ge.setValid(false);
		}

		return retVal;
	}

	/**
	 * Same shape as parseSignerField for codeBase "url"; setCodeBase keeps the first code base and
	 * rewrites a ${{JARDIRURL}}/ prefix. On expansion failure the entry becomes invalid.
	 */
	private TokenData parseCodebaseField(Reader reader, String firstKeyword, GrantEntry ge) throws ParsingException
	{
		TokenData retVal = null;
		TokenData token = null;
		String value = null;

		if ((firstKeyword == null) || (firstKeyword.length() == 0))
		{
			token = skipWhitespace(reader);
			if (!token.isEndOfFile()) {
				token = readWord(reader, token.getSeparator());
			}
			firstKeyword = token.getValue().toLowerCase();
		}

		if (!Keywords.codebase.name().equals(firstKeyword))
		{
			throw new ParsingException(mCurrentLine, "Code base field must start with \"codeBase\" key word. Found: \"" + firstKeyword + "\"");
		}

		token = skipWhitespace(reader);

		if (token.isEndOfFile())
		{
			throw new ParsingException(mCurrentLine, "End of file reached while reading opening '\"' for code base URL in line: " 
					+ mCurrentLine + " column: " + mCurrentColumn);
		}

		token = readQuotedString(reader, token.getSeparator());
		value = token.getValue();
		
		if (token.isEndOfFile())
		{
			throw new ParsingException(mCurrentLine, "End of file reached while reading code base URL in line: " 
					+ mCurrentLine + " column: " + mCurrentColumn);
		}

		try
		{
			value = SAPPropertyExpander.expand(value, true, mExpandProperties);
			ge.setCodeBase(value);
		}
		catch (SAPPropertyExpander.ExpandException e)
		{
			if (T.race("POLICY"))
			{
				T.raceError("SAPPolicyParser.parseCodebaseField(): undefined codeBase: " + e, e);
			}
			// suppress element
			ge.setValid(false);
		}

		token = skipWhitespace(reader);
		retVal = token;
		
		return retVal;
	}

	/**
	 * Reads principal Class "name", where the class may be '*', and then the name must be '*' too.
	 * Cases: principal * * gives (*, *); principal a.B "x" gives (a.B, x); principal * "x" throws.
	 * The check runs after expansion, so a quoted name equal to * also passes with a wildcard
	 * class.
	 */
	private TokenData parsePrincipalField(Reader reader, String firstKeyword, GrantEntry ge) throws ParsingException
	{
		TokenData retVal = null;
		TokenData token = null;

		if ((firstKeyword == null) || (firstKeyword.length() == 0))
		{
			token = skipWhitespace(reader);

			if (!token.isEndOfFile()) {
				token = readWord(reader, token.getSeparator());
			}
			
			firstKeyword = token.getValue().toLowerCase();
		}

		if (!Keywords.principal.name().equals(firstKeyword))
		{
			throw new ParsingException(mCurrentLine, "Principal clause must start with the \"principal\" key word. Found: \"" + firstKeyword + "\"");
		}

		String principalClass = null;
		String principalName = null;

		token = skipWhitespace(reader);

		if (token.isEndOfFile())
		{
			throw new ParsingException(mCurrentLine, "End of file reached after reading \"principal\" keyword.");
		}

		// '*' is not a word character, so skipWhitespace returns it as separator and consumes it;
		// the class is set without calling readWord.
		if (token.getSeparator() == '*')
		{
			principalClass = "*";
		}
		else
		{
			token = readWord(reader, token.getSeparator());
			principalClass = token.getValue();
			
			if (token.isEndOfFile())
			{
				throw new ParsingException(mCurrentLine, "End of file reached while reading principal class \"" + principalClass + "\".");
			}

			// A class written directly against the quote, as in a.B"x", stops readWord at the
			// quote and is rejected here.
			if (!Character.isWhitespace(token.getSeparator()))
			{
				throw new ParsingException(mCurrentLine, "Principal class must be separated with white space, found: '" + token.getSeparator() + "'");
			}
		}

		token = skipWhitespace(reader);

		if (token.isEndOfFile())
		{
			throw new ParsingException(mCurrentLine, "End of file reached after reading principal class \"" + principalClass + "\".");
		}

		// A '*' name has already been consumed as separator, so only the whitespace after it is
		// skipped.
		if (token.getSeparator() == '*')
		{
			// principal name must also be a wildcard
			principalName = "*";
			token = skipWhitespace(reader);
		}
		else
		{
			token = readQuotedString(reader, token.getSeparator());
			principalName = token.getValue();
			
			if (token.isEndOfFile())
			{
				throw new ParsingException(mCurrentLine, "End of file reached while reading quoted string literal \"" + principalName + "\".");
			}

			// A successful readQuotedString returns a quote as separator, so this skip runs after
			// every quoted name.
			if (token.getSeparator() == '"')
			{
				// skip whitespace
				token = skipWhitespace(reader);
			}
		}
		if (token.isEndOfFile())
		{
			throw new ParsingException(mCurrentLine, "End of file reached while reading quoted string literal \"" + principalName + "\".");
		}

		try
		{
			principalName = SAPPropertyExpander.expand(principalName, false, mExpandProperties);
			// This ParsingException is not an ExpandException, so it leaves the method instead of
			// only invalidating the entry.
			if (principalClass.equals("*") && !principalName.equals("*"))
			{
				throw new ParsingException(mCurrentLine, "If the pricipal class is a wildcard the principal name also has to be a wildcard.");
			}
			ge.add(new PrincipalEntry(principalClass, principalName));

			
		}
		catch (SAPPropertyExpander.ExpandException e)
		{
			if (T.race("POLICY"))
			{
				T.raceError("SAPPolicyParser.parsePrincipalField(): undefined principal: " + e, e);
			}
			// suppress element
			ge.setValid(false);
		}

		retVal = token;
		return retVal;
	}

	/**
	 * The introducing keyword "permission" as well as "grant" should be read
	 * before this method is called. !!!
	 */
	private TokenData parsePermissionEntry(Reader reader, GrantEntry ge, String firstKeyword) throws ParsingException
	{
		TokenData retVal = null;
		TokenData token = null;

		// Grammar: permission Class, optionally followed by "name", then ", "action"" and ",
		// signedBy "signer"", ending with ';'. permissionName starts empty so a class-only
		// permission still has a non-null name for expansion and GrantEntry.add; action and signer
		// stay null when absent.
		String permissionClass = null;
		String permissionName = "";
		String permissionAction = null;
		String signedBy = null;

		if ((firstKeyword == null) || (firstKeyword.length() == 0))
		{
			token = skipWhitespace(reader);
			if (!token.isEndOfFile()) {
				token = readWord(reader, token.getSeparator());
			}
			
			firstKeyword = token.getValue().toLowerCase();
		}

		if (!Keywords.permission.name().equals(firstKeyword))
		{
			throw new ParsingException(mCurrentLine, "Permission must start with a \"permission\" key word. Found: \"" + firstKeyword + "\".");
		}

		token = skipWhitespace(reader);

		if (token.isEndOfFile())
		{
			throw new ParsingException(mCurrentLine, "End of file reached after reading \"permission\" keyword.");
		}

		token = readWord(reader, token.getSeparator());
		permissionClass = token.getValue();
		
		if (token.isEndOfFile())
		{
			throw new ParsingException(mCurrentLine, "End of file reached while reading permission class \"" + permissionClass + "\".");
		}

		// A ';' directly after the class, as in permission a.B;, skips every optional part.
		if (token.getSeparator() != ';')
		{
			if (!Character.isWhitespace(token.getSeparator()))
			{
				throw new ParsingException(mCurrentLine, "Permission class must be delimited with white space, found '" + token.getSeparator() + "'");
			}

			token = skipWhitespace(reader);

			if (token.isEndOfFile())
			{
				throw new ParsingException(mCurrentLine, "End of file reached after reading permission class \"" + permissionClass + "\".");
			}

			// The name must be quoted; an unquoted word here fails in readQuotedString.
			token = readQuotedString(reader, token.getSeparator());
			permissionName = token.getValue();
			if (token.isEndOfFile())
			{
				throw new ParsingException(mCurrentLine, "End of file reached while reading quoted string literal for permission name \""
						+ permissionName + "\".");
			}

			token = skipWhitespace(reader);
			if (token.isEndOfFile())
			{
				throw new ParsingException(mCurrentLine, "End of file reached after reading permission name \"" + permissionClass + "\".");
			}
			// Trace for permission java.io.FilePermission "/tmp", "read", signedBy "x";: name
			// /tmp, a comma then a quote so action read is taken, skip to the next comma, which
			// the block below reads as signedBy x, then skip to ';'.
			if (token.getSeparator() == ',')
			{
				token = skipWhitespace(reader);

				// After the first comma the first letter separates the two optional parts: 's' or
				// 'S' starts signedBy, anything else must open a quoted action.
				if (Character.toLowerCase(token.getSeparator()) == 's')
				{
					token = readWord(reader, token.getSeparator());

					if (!Keywords.signedby.name().equals(token.getValue().toLowerCase()))
					{
						throw new ParsingException(mCurrentLine, "\"signedBy\" keyword expected but found \"" + token.getValue() + "\".");
					}

					token = skipWhitespace(reader);

					token = readQuotedString(reader, token.getSeparator());

					signedBy = token.getValue();
				}
				else
				{

					token = readQuotedString(reader, token.getSeparator());
					permissionAction = token.getValue();

					if (token.isEndOfFile())
					{
						throw new ParsingException(mCurrentLine, "End of file reached while reading quoted string literal for permission action \""
								+ permissionAction + "\".");
					}
				}

				token = skipWhitespace(reader);
			}

			// If no signer was read yet, a further comma may introduce one; a signedBy right after
			// the name leaves no room for an action after it, so that order fails at the ';'
			// check.
			if (signedBy == null)
			{
				if (token.getSeparator() == ',')
				{
					token = skipWhitespace(reader);

					token = readWord(reader, token.getSeparator());

					if (!Keywords.signedby.name().equals(token.getValue().toLowerCase()))
					{
						throw new ParsingException(mCurrentLine, "\"signedBy\" keyword expected but found \"" + token.getValue() + "\".");
					}

					token = skipWhitespace(reader);

					token = readQuotedString(reader, token.getSeparator());
					
					signedBy = token.getValue();

					if (token.isEndOfFile())
					{
						throw new ParsingException(mCurrentLine, "End of file reached while reading quoted string literal for permission signer \""
								+ signedBy + "\".");
					}

					token = skipWhitespace(reader);
				}
			}

			if (token.isEndOfFile())
			{
				throw new ParsingException(mCurrentLine, "End of file reached before reading terminal permission separator ';'");
			}
		}

		if (token.getSeparator() != ';')
		{
			throw new ParsingException(mCurrentLine, "Terminal delimiter ';' missing in \"permission\" clause. Found: '" + token.getSeparator() 
					+ "'. Line: " + mCurrentLine + ", Column: " + mCurrentColumn);
		}

		try
		{
			// GrantEntry.add searches for the double-brace form to emit one entry per directory
			// listed in java.ext.dirs.
			if (mExpandProperties && (permissionName.indexOf("${java.ext.dirs}") >= 0)) {
				permissionName = permissionName.replace("${java.ext.dirs}", "${{java.ext.dirs}}");
			}
			
			permissionName = SAPPropertyExpander.expand(permissionName, false, mExpandProperties);
			permissionAction = SAPPropertyExpander.expand(permissionAction, false, mExpandProperties);
			signedBy =  SAPPropertyExpander.expand(signedBy, false, mExpandProperties);
			
			ge.add(new PermissionEntry(permissionClass, permissionName, permissionAction, signedBy));
		}
		catch (SAPPropertyExpander.ExpandException e)
		{
			if (T.race("POLICY"))
			{
				T.race("POLICY", mCurrentLine + ": skip " + permissionClass + " " + e.getMessage());
			}
			// don't add
		}

		// Returns the ';' token; parseGrantEntry checks it and then reads past it.
		retVal = token;
		return retVal;
	}

	/**
	 * The introduction keyword keystorePasswordURL should be read before this is called.
	 */
	private TokenData parseKeystorePassword(Reader reader, String firstKeyword) throws ParsingException
	{
		TokenData retVal = null;
		TokenData token = null;
		String keyStorePasswd = null;

		if ((firstKeyword == null) || (firstKeyword.length() == 0))
		{
			token = skipWhitespace(reader);
			if (!token.isEndOfFile()) {
				token = readWord(reader, token.getSeparator());
			}
			
			firstKeyword = token.getValue().toLowerCase();
		}

		
		if (!Keywords.keystorepasswordurl.name().equals(firstKeyword))
		{
			throw new ParsingException(mCurrentLine, "Can't find \"keystorePasswordURL\" key word. Found: \"" + firstKeyword + "\"");
		}


		// Grammar: keystorePasswordURL "url"; and the ';' token is returned.
		token = skipWhitespace(reader);
		
		if (token.isEndOfFile())
		{
			throw new ParsingException(mCurrentLine, "End of file reached while reading opening '\"' for key store password URL.");
		}
		token = readQuotedString(reader, token.getSeparator());
		keyStorePasswd = token.getValue();

		if (token.isEndOfFile())
		{
			throw new ParsingException(mCurrentLine, "End of file reached while reading value for key store password URL \"" + keyStorePasswd + "\".");
		}

		token = skipWhitespace(reader);
		if (token.isEndOfFile())
		{
			throw new ParsingException(mCurrentLine, "End of file reached after reading value for  key store password URL \"" + keyStorePasswd + "\".");
		}

		if (token.getSeparator() != ';')
		{
			throw new ParsingException(mCurrentLine, "Terminal delimiter ';' missing, found '" + token.getSeparator() + "'.");
		}
		retVal = token;
		try
		{
			// Only the first value that expands is kept; if expansion throws, the field stays null
			// and a later entry may still set it.
			if (mKeystorePass == null)
			{
				mKeystorePass = SAPPropertyExpander.expand(keyStorePasswd, true, mExpandProperties);
			}
			
		}
		catch (SAPPropertyExpander.ExpandException e)
		{
			if (T.race("POLICY"))
			{
				T.race("POLICY", "SAPPolicyParser.parseKeystorePassword(): undefined key store password URL: " + e);
			}
		}

		return retVal;
	}
	
	/**
	 * The introduction keyword keystore should be read before this is called.
	 */
	private TokenData parseKeystoreEntry(Reader reader, String firstKeyword) throws ParsingException
	{
		TokenData retVal = null;
		TokenData token = null;
		// Grammar: keystore "url", "type", "provider"; with all three values required. The arrays
		// run in parallel: value slot, label for messages, and the delimiter required after each
		// value. Example keystore "u", "t", "p"; fills u, t, p and ends at ';'.
		String[] keyStoreData =  new String[3]; 
		String[] keyStoreDataLabels =  { "key store URL", "key store type", "key store provider" };
		char[] delimiter = {',', ',', ';'};


		if ((firstKeyword == null) || (firstKeyword.length() == 0))
		{
			token = skipWhitespace(reader);
			if (!token.isEndOfFile()) {
				token = readWord(reader, token.getSeparator());
			}
			
			firstKeyword = token.getValue().toLowerCase();
		}

		
		if (!Keywords.keystore.name().equals(firstKeyword))
		{
			throw new ParsingException(mCurrentLine, "Can't find \"keystore\" key word. Found: \"" + firstKeyword + "\"");
		}

		for (int i = 0; i < keyStoreData.length; i++) 
		{
			token = skipWhitespace(reader);
			if (token.isEndOfFile())
			{
				throw new ParsingException(mCurrentLine, "End of file reached while reading opening '\"' for \""
						+ keyStoreDataLabels[i] + "\".");
			}
			
			token = readQuotedString(reader, token.getSeparator());
			keyStoreData[i] = token.getValue();
	
			if (token.isEndOfFile())
			{
				throw new ParsingException(mCurrentLine, "End of file reached while reading value for \""
						+ keyStoreDataLabels[i] + "\".");
			}
	
			token = skipWhitespace(reader);
			if (token.isEndOfFile())
			{
				throw new ParsingException(mCurrentLine, "End of file reached after reading value for \"" 
						+ keyStoreDataLabels[i] + "\".");
			}
	
			if (token.getSeparator() != delimiter[i])
			{
				throw new ParsingException(mCurrentLine, "Incorrect delimiter, expected '" + delimiter[i] + "', found '" + token.getSeparator() + "'.");
			}
			
			retVal = token;
		}
		
		try
		{
			// Each field is set only while null. If one expansion throws, the remaining fields of
			// this entry are skipped, so a failing type leaves the provider unset by this entry.
			if (mKeyStoreUrlString == null)
			{
				mKeyStoreUrlString = SAPPropertyExpander.expand(keyStoreData[0], true, mExpandProperties);
			}
			if (mKeyStoreType == null)
			{
				mKeyStoreType = SAPPropertyExpander.expand(keyStoreData[1], false, mExpandProperties);
			}
			if (mKeyStoreProvider == null)
			{
				mKeyStoreProvider = SAPPropertyExpander.expand(keyStoreData[2], false, mExpandProperties);
			}
			
		}
		catch (SAPPropertyExpander.ExpandException e)
		{
			if (T.race("POLICY"))
			{
				T.race("POLICY", "SAPPolicyParser.parseKeystoreEntry(): undefined property: " + e);
			}
		}

		return retVal;
	}

	/**
	 * Reads a double-quoted string starting at firstChar, or at the next character when firstChar
	 * is 0; (char) -1 counts as positive, so end of input passed in fails the quote check. Stops
	 * at the closing quote, which is consumed, and returns the decoded text with separator '"'. A
	 * newline, carriage return or end of input before it is an error, so strings cannot span
	 * lines.
	 */
	private TokenData readQuotedString(Reader reader, char firstChar) throws ParsingException
	{
		StringBuilder token = new StringBuilder();
		
		char c = firstChar > 0 ? firstChar : readChar(reader);
		char nextChar = 0;

		if (c != '"')
		{
			throw new ParsingException(mCurrentLine, "Quoted string must start with an opening '\"', found '" + c + "'");
		}
		
		char[] eosList = {'"', '\n', '\r' };
		char[] escapeSeq = {'\\', 'a', 'b', 'f', 'n', 'r', 't', 'v'};

		// nextChar is the look-ahead: the next character not yet decoded, which each branch below
		// must leave set.
		nextChar = readChar(reader);
		while ((nextChar != (char) -1) && !isCharInList(nextChar, eosList))
		{
			// After a backslash: a letter from escapeSeq or a second backslash becomes its control
			// or literal character, a digit 0-7 starts an octal escape, and any other character is
			// kept without the backslash, so a backslash before a quote stores the quote instead
			// of ending the string.
			if (nextChar == '\\')
			{
				c = readChar(reader);
				char firstDigit = c;
				int numVal = 0;
				
				if ((c != (char) -1) && isCharInList(c, escapeSeq))
				{
					// escape sequence
					switch (c)
					{
						case '\\':
							c = '\\';
							break;
						case 'n':
							c = '\n';
							break;
						case 'r':
							c = '\r';
							break;
						case 't':
							c = '\t';
							break;
						case 'b':
							c = '\b';
							break;
						case 'f':
							c = '\f';
							break;
						case 'v':
							c = (char) 0x0b;
							break;
						case 'a':
							c = (char) 0x07;
							break;
						default:
							break;
					}
					nextChar = readChar(reader);
				}
				else if ((c >= '0') && (c <= '7'))
				{
					numVal = c - '0';
					c = readChar(reader);
					if (('0' <= c) && (c <= '7')) {
						numVal = (numVal << 3) + (c - '0');
						c = readChar(reader);
						if (('0' <= c) && (c <= '7') && (firstDigit <= '3'))
						{
							numVal = (numVal << 3) + (c - '0');
							c = (char) numVal;
							nextChar = readChar(reader);
						}
						else
						{	
							nextChar = c;
							c = (char) numVal;
						}
					}
					else
					{	
						nextChar = c;
						c = (char) numVal;
					}
				}
				else
				{
					// unknown escape: take the character literally
					nextChar = readChar(reader);
				}
			}
			else {
				c = nextChar;
				nextChar = readChar(reader);
			}
			token.append(c);
		}
		
		// The loop also stops at newline, carriage return or end of input, and each of these
		// leaves nextChar different from a quote.
		if (nextChar != '"')
		{
			throw new ParsingException(mCurrentLine, "Quoted string must be terminated with a closing '\"', found '" + nextChar + "'");
		}
		
		return new TokenData(token, '"');
	}

	private boolean isCharInList(char c, char[] list)
	{
		boolean retVal = false;
		
		for (char l : list)
		{
			retVal = (l == c);
			if (retVal)
			{
				break;
			}
		}
		
		return retVal;
	}

	/**
	 * Reads a run of word characters starting at firstChar, or at the next character when
	 * firstChar is 0. The separator is the first non-word character, already consumed; if that is
	 * '/', the comment after it is skipped and ' ' becomes the separator, so grant followed
	 * directly by a line comment yields grant with separator ' '. End of input as first character
	 * throws.
	 */
	private TokenData readWord(Reader reader, char firstChar) throws ParsingException
	{
		StringBuilder token = new StringBuilder();
		char c = firstChar > 0 ? firstChar : readChar(reader);

		if (!isWordCharacter(c))
		{
			throw new ParsingException(mCurrentLine, "Word must start with a word character, found '" + c + "'");
		}

		while ((c != (char) -1) && isWordCharacter(c))
		{
			token.append(c);
			c = readChar(reader);
		}

		if (c == '/') {
			c = skipComment(reader, c, null);
		}
		
		return new TokenData(token, c);
	}

	/**
	 * Called with the '/' already read; the next character must be '*' or '/'. Returns ' ' after
	 * the comment so callers treat a comment as whitespace. When text is given, the '/' and the
	 * comment body are appended to it.
	 */
	private char skipComment(Reader r, char firstChar, StringBuilder text) throws ParsingException
	{
		String s = "";
		if (text != null) {
			text.append(firstChar);
		}
		
		char c = firstChar;
		if (c == '/') {
			c = readChar(r);
			if (c == '*') {
				s = skipBlockComment(r);
			} else if (c == '/') {
				s = skipLineComment(r);
			} else {
				throw new ParsingException(mCurrentLine, "Illegal token combination: " + firstChar + c);
			}
			c = ' '; 
			if (text != null) {
				text.append(s);
			}
		}
		return c;
	}

	/**
	 * Reads past whitespace and comments and returns the first other character as separator,
	 * already consumed, so callers must pass it on as firstChar. The value holds only collected
	 * comment text. At end of input the separator is (char) -1 and the token reports end of file.
	 */
	private TokenData skipWhitespace(Reader r) throws ParsingException
	{
		StringBuilder retVal = new StringBuilder();
		char c = readChar(r);

		// A '/' here is taken as the start of a comment, and skipComment throws unless '*' or '/'
		// follows.
		while ((c != (char) -1) && (isWhitespace(c) || (c == '/')))
		{
			c = (c == '/') ? skipComment(r, c, retVal) : readChar(r);
		}
		return new TokenData(retVal, c);
	}

	/**
	 * Consumes up to and including the next '\n', or to end of input.
	 */
	private String skipLineComment(Reader r)
	{
		StringBuilder retVal = new StringBuilder();
		char c = readChar(r);

		while ((c != (char) -1) && (c != '\n'))
		{
			c = readChar(r);
			retVal.append(c);
		}
		return retVal.toString();
	}

	/**
	 * pc holds the previous character for finding the closing star-slash; a slash-star inside the
	 * comment throws. End of input ends the loop without error, so the caller then sees end of
	 * file.
	 */
	private String skipBlockComment(Reader r) throws ParsingException
	{
		StringBuilder retVal = new StringBuilder();
		char pc = '*';
		char c = readChar(r);

		while ((c != (char) -1) && ((c != '/') || (pc != '*') ))
		{
			// check for not nestable comment
			if ((c == '*') && (pc == '/')) {
				throw new ParsingException(mCurrentLine, "Illegal token combination \"/*\" inside block comment comment");
			}
			pc = c;
			c = readChar(r);
			retVal.append(c);
		}
		return retVal.toString();
	}

	private boolean isWordCharacter(char c)
	{
		boolean retVal = false;

		// ASCII letters and digits, code points 160 to 255, '.', '_' and '$' count, so a dotted
		// class name such as java.io.FilePermission is one word while '*', '-', quotes and other
		// punctuation end a word.
		if (((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')) || ((c >= '0') && (c <= '9')) || ((c >= 160) && (c <= 255))
				|| (c == '.') || (c == '_') || (c == '$'))
		{
			retVal = true;
		}
		return retVal;
	}

	private boolean isWhitespace(char c)
	{
		return Character.isWhitespace(c);
	}

	/**
	 * Reader.read returns -1 at end of input, which the cast turns into (char) -1, the value every
	 * loop here tests for. An IOException leaves c at that value, so a read failure looks like end
	 * of input.
	 */
	private char readChar(Reader r)
	{
		char c = (char) -1;
		try
		{
			c = (char) r.read();
			incrementPosition(c);
		}
		catch (IOException e)
		{}
		return c;
	}
	
	private void incrementPosition(char c)
	{
		mCurrentColumn++;
		if (c == '\n')
		{
			mCurrentColumn = 0;
			mCurrentLine++;
		}
	}

	/**
	 * One grant entry: optional signer and code base, a list of principals and a list of
	 * permissions. mValid starts true and is cleared by the parser when a clause fails to expand,
	 * which makes parsePolicyEntry leave the entry out. mExpandProperties decides whether
	 * add(PermissionEntry) multiplies placeholder entries.
	 */
	public static class GrantEntry implements Cloneable
	{
		private String mSigner = null;
		private String mCodeBase = null;
		private LinkedList<PrincipalEntry> mPrincipals = new LinkedList<PrincipalEntry>();
		private List<PermissionEntry> mPermissionEntries = new ArrayList<PermissionEntry>();
		private boolean mExpandProperties = false;
		private boolean mValid = true;
		
		public GrantEntry(boolean expand)
		{
			mExpandProperties = expand;
		}
		
		public void add(PrincipalEntry pe)
		{
			mPrincipals.add(pe);
		}

		/**
		 * Adds a permission in one of three ways: a name containing ${{java.ext.dirs}} becomes one
		 * entry per directory, a name starting with $[Settings: becomes one entry per configured
		 * value, and any other name is added as is. Null entries or null names are ignored, and
		 * the two multiplying forms apply only while expansion is on.
		 */
		public void add(PermissionEntry pe)
		{
			if ((pe != null) && (pe.mName != null))
			{
				int pos = pe.mName.indexOf("${{java.ext.dirs}}");
				if (mExpandProperties && (pos >= 0))
				{
					// multiply entry
					String edp = System.getProperty("java.ext.dirs");
					if (edp != null)
					{
						String[] dirList = edp.split(File.pathSeparator);
						for (String d : dirList)
						{
							String path = pe.mName.replace("${{java.ext.dirs}}", d);
							PermissionEntry p = new PermissionEntry(pe.mPermission, path, pe.mAction, pe.mSignedBy);
							mPermissionEntries.add(p);
						}
					}
				}
				// Multiply by $[Settings:"key"]
				else if ( mExpandProperties && pe.mName.startsWith("$[Settings:"))
				{
					// get configuration delimiter
					int l1 = "$[Settings:".length();
					// Format is $[Settings:<d>"key"]suffix, where <d> is the list delimiter.
					// substring(l1 + 2) skips the delimiter and the opening quote, and l2 then
					// points at ']'. A closing quote before ']' is dropped from the key, and everything
					// after ']' is added to each value.
					char delimiter = pe.mName.substring(l1, l1 + 1).charAt(0);
					// get setting key
					String key = pe.mName.substring(l1 + 2); // skip delimiter char
					String suffix = "";
					int l2 = key.indexOf("]");
					if (l2 > 0) {
						if (key.length() > l2 + 1) {
							suffix = key.substring(l2 + 1);
						}
						key = key.substring(0, key.charAt(l2 - 1) == '"' ? l2 - 1 : l2);
					} else {
						// No ']' in the key text, or ']' at its very start, leaves key null and
						// the entry is not added at all.
						key = null;
					}
					if (key != null)
					{
						// String.valueOf turns a null setting into the text null, which is then
						// split and used like any other value.
						Object obj = GuiConfiguration.getObjectValue(key);
						// get setting value
						String val = String.valueOf(obj);
						// split value into single parts
						String[] strings = AbstractPersistentHashMap.splitRecord(val, delimiter, '\\', '"');
						for (String value : strings) {
							// Each part gets the suffix appended and keeps class, action and
							// signer of the original.
							PermissionEntry p = new PermissionEntry(pe.mPermission, value + suffix, pe.mAction, pe.mSignedBy);
							mPermissionEntries.add(p);
						}
					}
				}
				else
				{
					mPermissionEntries.add(pe);
				}
			}
		}
		
		/**
		 * Cleared by the parser when a clause of this entry fails to expand.
		 */
		public void setValid(boolean valid) 
		{
			mValid = valid;
		}
		
		public boolean isValid()
		{
			return mValid;
		}

		public boolean remove(PrincipalEntry pe)
		{
			return mPrincipals.remove(pe);
		}
		
		public boolean remove(PermissionEntry pe)
		{
			return mPermissionEntries.remove(pe);
		}
		
		public boolean contains(PrincipalEntry pe)
		{
			return mPrincipals.contains(pe);
		}
		
		public boolean contains(PermissionEntry pe)
		{
			return mPermissionEntries.contains(pe);
		}

		/**
		 * Stores the given list itself, not a copy.
		 */
		public void setPrincipals(LinkedList<PrincipalEntry> principals)
		{
			mPrincipals = principals;
		}
		
		/**
		 * Returns the live list, so changes by the caller affect this entry.
		 */
		public LinkedList<PrincipalEntry> getPrincipals()
		{
			return mPrincipals;
		}
		
		/**
		 * Returns a copy, unlike getPrincipals, so callers cannot change this entry's permission
		 * list through it.
		 */
		public List<PermissionEntry> permissionElements()
		{
			return new ArrayList<PermissionEntry>(mPermissionEntries);
		}

		public String getSigner()
		{
			return mSigner;
		}
		
		/**
		 * Keeps the first non-null signer; later calls, including null, are ignored.
		 */
		public void setSigner(String signer)
		{
			if ((signer != null) && (mSigner == null))
			{
				mSigner = signer;
			}
		}
		
		public String getCodeBase()
		{
			return mCodeBase;
		}
		
		/**
		 * Sets the code base when none is set yet, and a null argument clears it. A value starting
		 * with ${{JARDIRURL}}/ becomes a file URI: ${{JARDIRURL}}/lib/x.jar turns into the URI of
		 * lib/x.jar resolved against the jar directory.
		 */
		public void setCodeBase(String codebase)
		{
			if ((mCodeBase == null) || (codebase == null))
			{
				if (codebase != null && codebase.startsWith("${{JARDIRURL}}/")) {
					// found code base value and value starts with "${{JARDIRURL}}/"
					// change the value to an absolute file URL
					String cb = codebase.substring("${{JARDIRURL}}/".length());
					// 10008: location of the jar directory
					File jarDir = PathInfo.getCurrent().locatePath(10008);
					File jarFile = new File(jarDir, cb);
					URI uri = jarFile.toURI();
					codebase = String.valueOf(uri); // convert to string
				}
				mCodeBase = codebase;
			}
		}
		
		public void write(PrintWriter out)
		{
			out.println(toString());
		}

		@Override
		public String toString()
		{
			// indent starts as one space and, after the first clause, becomes a comma, a line
			// break and four spaces, so clauses come out comma-separated on their own lines, e.g.
			// grant signedBy "s", then codeBase "c" { on the next line, one indented line per
			// permission, and a closing };.
			String indent = " ";
			StringBuilder sb = new StringBuilder("grant");
			
			if (mSigner != null)
			{
				sb.append(indent).append("signedBy \"").append(mSigner).append('"');
				if (indent.length() == 1)
				{
					indent = "," + LINESEP + "    ";
				}
			}

			if (mCodeBase != null)
			{
				sb.append(indent).append("codeBase \"").append(mCodeBase).append('"');
				if (indent.length() == 1)
				{
					indent = "," + LINESEP + "    ";
				}
			}
			
			if ((mPrincipals != null) && (mPrincipals.size() > 0))
			{
				for (PrincipalEntry pe : mPrincipals)
				{
					sb.append(indent).append(pe.toString());
					if (indent.length() == 1)
					{
						indent = "," + LINESEP + "    ";
					}
				}
			}
			
			sb.append(" {").append(LINESEP);
			
			for (PermissionEntry pe : mPermissionEntries)
			{
				sb.append("    ").append(pe.toString()).append(LINESEP);
			}

			sb.append("};");

			return sb.toString();
		}
		
		/**
		 * New lists holding the same element objects; mValid is not copied, so the clone starts
		 * valid.
		 */
		@Override
		public Object clone()
		{
			GrantEntry ge = new GrantEntry(mExpandProperties);
			ge.mCodeBase = mCodeBase;
			ge.mSigner = mSigner;
			ge.mPrincipals = new LinkedList<PrincipalEntry>(mPrincipals);
			ge.mPermissionEntries = new ArrayList<PermissionEntry>(mPermissionEntries);
			
			return ge;
		}
	}

	/**
	 * Principal class and name pair. The constructor rejects nulls but the setters accept them,
	 * which is why equals and hashCode handle null fields. Equality over both fields drives
	 * GrantEntry.contains and remove.
	 */
	public static class PrincipalEntry
	{
		private String mPrincipalClass = null;
		private String mPrincipalName = null;

		public PrincipalEntry(String _principalClass, String _principalName)
		{
			if (_principalClass == null || _principalName == null)
			{
				throw new NullPointerException("null principalClass or principalName");
			}
			mPrincipalClass = _principalClass;
			mPrincipalName = _principalName;
		}

		public void setPrincipalClass(String principalClass)
		{
			mPrincipalClass = principalClass;
		}
		
		public void setPrincipalName(String principalName)
		{
			mPrincipalName = principalName;
		}

		public String getPrincipalClass()
		{
			return mPrincipalClass;
		}
		
		public String getPrincipalName()
		{
			return mPrincipalName;
		}
		
		public String getDisplayClass()
		{
			return mPrincipalClass;
		}

		/**
		 * With quoted true the name is wrapped in double quotes as in policy syntax.
		 */
		public String getDisplayName(boolean quoted)
		{
			return quoted ? "\"" + mPrincipalName + "\"" : mPrincipalName;
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((mPrincipalClass == null) ? 0 : mPrincipalClass.hashCode());
			result = prime * result + ((mPrincipalName == null) ? 0 : mPrincipalName.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			PrincipalEntry other = (PrincipalEntry) obj;
			if (mPrincipalClass == null)
			{
				if (other.mPrincipalClass != null)
					return false;
			}
			else if (!mPrincipalClass.equals(other.mPrincipalClass))
				return false;
			if (mPrincipalName == null)
			{
				if (other.mPrincipalName != null)
					return false;
			}
			else if (!mPrincipalName.equals(other.mPrincipalName))
				return false;
			return true;
		}

		public void write(PrintWriter out)
		{
			out.print(toString());
		}

		@Override
		public String toString()
		{
			// Example output: principal a.B "x", or principal * "*" for a wildcard.
			return "principal " + getDisplayClass() + " " + getDisplayName(true);
		}
	}
	
	/**
	 * Permission class, name, action and signer, any of which may be null. equals and hashCode
	 * cover all four fields, so GrantEntry.contains and remove match on them together.
	 */
	public static class PermissionEntry
	{
		private String mPermission = null;
		private String mName = null;
		private String mAction = null;
		private String mSignedBy = null;

		public PermissionEntry(String _permission, String _name, String _action, String _signer)
		{
			mPermission = _permission;
			mName = _name;
			mAction = _action;
			mSignedBy = _signer;
		}

		public String getPermission()
		{
			return mPermission;
		}
		
		public String getName()
		{
			return mName;
		}
		
		/**
		 * The name takes part in equals and hashCode, so changing it changes how the entry
		 * matches.
		 */
		public void setName(String name)
		{
			mName = name;
		}
		
		public String getAction()
		{
			return mAction;
		}
		
		public String getSignedBy()
		{
			return mSignedBy;
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((mAction == null) ? 0 : mAction.hashCode());
			result = prime * result + ((mName == null) ? 0 : mName.hashCode());
			result = prime * result + ((mPermission == null) ? 0 : mPermission.hashCode());
			result = prime * result + ((mSignedBy == null) ? 0 : mSignedBy.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			PermissionEntry other = (PermissionEntry) obj;
			if (mAction == null)
			{
				if (other.mAction != null)
					return false;
			}
			else if (!mAction.equals(other.mAction))
				return false;
			if (mName == null)
			{
				if (other.mName != null)
					return false;
			}
			else if (!mName.equals(other.mName))
				return false;
			if (mPermission == null)
			{
				if (other.mPermission != null)
					return false;
			}
			else if (!mPermission.equals(other.mPermission))
				return false;
			if (mSignedBy == null)
			{
				if (other.mSignedBy != null)
					return false;
			}
			else if (!mSignedBy.equals(other.mSignedBy))
				return false;
			return true;
		}

		public void write(PrintWriter out)
		{
			out.println(toString());
		}

		@Override
		public String toString()
		{
			// Produces permission Class "name", "action", signedBy "signer"; leaving out each
			// absent part.
			StringBuilder sb = new StringBuilder("permission ").append(mPermission);
			
			// Each backslash is doubled and each quote gets a backslash, which readQuotedString
			// decodes back: a name C:\a"b is written as C:\\a\"b. Action and signer are written
			// without this encoding.
			if (mName != null)
			{
				// encode backslashes and " literals
				sb.append(" \"").append(mName.replaceAll("\\\\", "\\\\\\\\").replaceAll("\\\"", "\\\\\\\"")).append('"');
			}
			
			if (mAction != null)
			{
				sb.append(", \"").append(mAction).append('"');
			}
			
			if (mSignedBy != null)
			{
				sb.append(", signedBy \"").append(mSignedBy).append('"');
			}
			
			sb.append(';');
			
			return sb.toString();
		}
	}
	
	/**
	 * The message is the line number, a colon and the text, e.g. 12: Illegal keyword "x".
	 */
	public static class ParsingException extends GeneralSecurityException
	{
		public ParsingException(int line, String msg)
		{
			super(line + ": " + msg);
		}
	}
	
	/**
	 * Result of one read step: the text read and the separator, the character that stopped the
	 * read and has already been consumed. End of file is recorded when the separator is (char) -1.
	 */
	private class TokenData
	{
		String mValue = null;
		char mSeparator = 0;
		boolean mEndOfFile = false;
		
		public TokenData(StringBuilder value, char separator)
		{
			mValue = (value != null) ? value.toString() : null;
			mSeparator = separator;
			if (separator == (char) -1)
			{
				mEndOfFile = true;
			}
		}
		
		public String getValue()
		{
			return mValue;
		}
		
		public char getSeparator()
		{
			return mSeparator;
		}
		
		public boolean isEndOfFile()
		{
			return mEndOfFile;
		}
		
		@Override
		public String toString()
		{
			return "token: \"" + mValue + "\", separator: \"" 
				+ mSeparator + "\" EOF: " 
				+ mEndOfFile;
		}
	}
}
