package com.sap.platin.base.util;

import com.sap.platin.trace.T;

/**
 * 
 * java version of POSIX/Linux getopt.
 */
public class Getopt {

  private static final String validChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ?";

  private String[] mArgv; // command line options
  private int mOptind; // index to command arguments
  private String mOptstring; // option String
  private char mOptflag; // char option
  private String mOptarg; // argument
  private boolean mOpterr; // report errors to the trace
  private String mToken; // current token to parse
  private int mPosInToken; // position in actual token

  /**
   * Constructor. Provides the option String.
   * 
   * @param argv
   *          [] (passed from command line)
   * @param optstring
   */
  public Getopt(String[] argv, String optstring) {
    // parameter validation
    if (!validateOptstring(optstring)) {
      // An unchecked Error is thrown so that a bad optstring fails at construction rather than
      // during parsing.
      throw new Error("invalid character in optstring");
    }

    mArgv = argv;
    mOptind = 0;
    mOptstring = optstring;
    // '?' is the value for unrecognized or incomplete options, as in C getopt.
    mOptflag = '?';
    mOptarg = null;
    mOpterr = true;
    mToken = null;
    mPosInToken = 0;
  }

  /**
   * Find out if there are more options.
   */
  public boolean hasMoreOptions() {
    if (mArgv != null) {
      // A new token counts only if it starts with '-'; an empty argv entry throws here because
      // charAt(0) needs a length of at least 1.
      if (mToken == null && mOptind < mArgv.length && mArgv[mOptind].charAt(0) == '-') {
        return true;
      } else if (mToken != null && mPosInToken < mToken.length() - 1) {
        return true;
      }
    } else {
      return false;
    }
    return false;
  }

  /**
   * Calculate next option
   */
  public char nextOption() {
    mOptarg = null; // initialization

    // mToken may still hold an already completely parsed option
    if (mToken != null && mPosInToken == mToken.length() - 1) {
      mToken = null; // reset value
    }

    // set next token, or continue with previous one
    if (mToken == null) {
      // Callers must check hasMoreOptions() first; past the end of argv this throws.
      mToken = mArgv[mOptind++];
      mPosInToken = 0;
    }

    // validate order and length
    if (mPosInToken == 0) {
      if (mToken.charAt(0) != '-' || mToken.length() < 2) {
        // Unrecognized option
        if (mOpterr) {
          T.raceError("Getopt.nextOption(): Unrecognized option: " + mToken);
        }
        mOptflag = '?';
        return mOptflag;
      }
    }
    mPosInToken++; // next char in token

    // validate char token: eg option
    if (validChars.indexOf(mToken.charAt(mPosInToken)) != -1 && mOptstring.indexOf(mToken.charAt(mPosInToken)) != -1) {
      // ok, we found something like '-c'
    } else {
      // Unrecognized option
      if (mOpterr) {
        T.raceError("Getopt.nextOption(): Unrecognized option: " + mToken);
      }
      mOptflag = '?';
      // On an unrecognized last char the token is dropped, so the next call starts on the next
      // argv entry.
      if (mPosInToken == mToken.length() - 1) {
        mToken = null;
      }
      return mOptflag;
    }
    mOptflag = mToken.charAt(mPosInToken);
    // check whether this char requires an argument
    int optposition = mOptstring.indexOf(mOptflag);
    // A ':' right after the flag in mOptstring means the following argv entry is its argument,
    // e.g. optstring "f:" with {"-f","x"} sets optarg "x" and optind 2.
    if (optposition + 1 < mOptstring.length() && mOptstring.charAt(optposition + 1) == ':') {
      // this char requires an argument
      if (mOptind < mArgv.length) {
        // The argument is always the next whole argv entry, never the rest of the current token,
        // so "-fx" still consumes the following entry and 'x' is parsed later as its own option.
        mOptarg = mArgv[mOptind++];
        // point to new token
        mToken = null;
      } else {
        if (mOpterr) {
          T.raceError("Getopt.nextOption(): No argument for " + mToken);
        }
        // A missing argument reports '?' but mOptflag is first set to the flag, so the trace names
        // the token.
        mOptflag = '?';
      }
    }

    if (mToken != null && mPosInToken == mToken.length() - 1) {
      mToken = null; // reset value
    }

    return mOptflag;
  }

  /**
   * Is currently the flag. (Conforms to C-Standard).
   * 
   * @return char
   */
  public char optflag() {
    return mOptflag;
  }

  /**
   * Is currently the argument. (Conforms to C-Standard).
   * 
   * @return String
   */
  public String optarg() {
    return mOptarg;
  }

  /**
   * Is currently the index. (Conforms to C-Standard).
   * 
   * @return int
   */
  public int optind() {
    return mOptind;
  }

  /**
   * Is currently the opterr. (Conforms to C-Standard).
   * 
   * @return boolean
   */
  public boolean opterr() {
    return mOpterr;
  }

  /**
   * Is currently the opterr. (Conforms to C-Standard).
   * 
   * @param b
   */
  public void opterr(boolean b) {
    mOpterr = b;
  }

  /*
   * #################################################################### private Methods
   * ####################################################################
   */

  /**
   * Validate optstring.
   */
  private boolean validateOptstring(String optstring) {
    // ':' marks an argument and is skipped; every other char must be a letter or '?'.
    for (int i = 0; i < optstring.length(); i++) {
      if (optstring.charAt(i) == ':') {
        continue;
      }
      if (validChars.indexOf(optstring.charAt(i)) == -1) {
        T.raceError("Getopt.validateOptstring(): Char '" + optstring.charAt(i) + "' not found.");
        return false;
      }
    }
    return true;
  }

}
