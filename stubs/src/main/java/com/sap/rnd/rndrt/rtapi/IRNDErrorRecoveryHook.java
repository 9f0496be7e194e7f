// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.rtapi.IRNDErrorRecoveryHook: called by the parser
// when the look-ahead token does not fit the grammar.
package com.sap.rnd.rndrt.rtapi;

public interface IRNDErrorRecoveryHook {
    HookResult invoke();
}
