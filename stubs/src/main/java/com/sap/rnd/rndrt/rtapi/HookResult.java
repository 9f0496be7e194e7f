// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.rtapi.HookResult: what an error recovery hook did.
package com.sap.rnd.rndrt.rtapi;

public enum HookResult {
    /** The hook recovered; the parser goes on. */
    DONE,
    /** The hook stopped the parser. */
    STOP
}
