package com.sap.components.controls.abapeditor.lexer.parserrnd;

import com.sap.rnd.rndrt.ITokenIndexResolver;

/**
 * Utility class to wrap Byte-Code-Util. The method containsLexem is not available in every version of
 * ITokenIndexResolver, so its presence is checked by reflection and its absence is tolerated.
 */
public class AbapByteCodeUtil {
  /**
   * Stays null when the reflection probe fails, which turns every containsLexem call into false.
   */
  static ABAPByteCodeUtilInternal mUtil;

  static {
    try {
      // Probing by reflection keeps the direct call out of this class, so a runtime interface
      // without the method only lands in the catch below.
      ITokenIndexResolver.class.getDeclaredMethod("containsLexem", String.class);
      mUtil = new ABAPByteCodeUtilInternal();
    } catch (Exception e) {
      // method not available, containsLexem always answers false
    }
  }

  /**
   * Answers false for a null byte code and whenever the resolver cannot be asked.
   */
  public static boolean containsLexem(ITokenIndexResolver byteCode, String lexem) {
    if (mUtil != null) {
      return mUtil.containsLexem(byteCode, lexem);
    }

    return false;
  }

  public static class ABAPByteCodeUtilInternal {

    public boolean containsLexem(ITokenIndexResolver byteCode, String lexem) {
      if (byteCode == null) {
        return false;
      }

      return byteCode.containsLexem(lexem);
    }
  }
}
