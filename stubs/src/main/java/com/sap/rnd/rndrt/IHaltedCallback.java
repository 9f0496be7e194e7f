// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.IHaltedCallback: asked at intervals during a
// parser run whether it may go on.
package com.sap.rnd.rndrt;

public interface IHaltedCallback {
    /** @return true to go on, false to stop the run */
    boolean run();
}
