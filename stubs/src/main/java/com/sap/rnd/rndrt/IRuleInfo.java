// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.IRuleInfo: the grammar rule a stack frame runs.
package com.sap.rnd.rndrt;

public interface IRuleInfo {
    String getRuleName();
}
