/*
 * Chooses a scanner for a byte code by probing it for marker lexems; one shared factory instance
 * serves all callers.
 */
package com.sap.components.controls.abapeditor.lexer.parserrnd;

import com.sap.rnd.rndrt.IByteCode;
import com.sap.rnd.rndrt.Scanner;

public class AbapScannerFactory {

  /**
   * The enum holder creates the factory once, on the first getInstance call.
   */
  private static enum ClassLoaderSingleton {
    INSTANCE;
    private AbapScannerFactory mInstance = new AbapScannerFactory();      
  }
  
  private AbapScannerFactory(){}
  
  public static AbapScannerFactory getInstance(){
    return ClassLoaderSingleton.INSTANCE.mInstance;
  }
  
  public Scanner createScanner(IByteCode byteCode){
    Scanner scanner;

    // The @ scanner extends the tilde-arrow scanner, so it is tested first; if neither lexem is
    // found, the plain AbapScanner is used.
    if (AbapByteCodeUtil.containsLexem(byteCode, AbapConstants.ABAP_LEXEM_AT))
    {
      scanner = new AbapScannerWithATandCommaInSQLStmts(byteCode);
    }
    else if (AbapByteCodeUtil.containsLexem(byteCode, AbapConstants.ABAP_LEXEM_TARROW))
    {
      scanner = new AbapScannerWithTildeArrowSupport(byteCode);
    }
    else
    {
      scanner = new AbapScanner(byteCode);
    }

    return scanner;
  }
}
