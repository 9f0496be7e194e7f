/*
 * Decides whether a line's marker list holds an active breakpoint of the debug, session or user
 * kind.
 */
package com.sap.components.controls.abapeditor.markers;

import java.util.List;

public class IsBreakpointLine implements IsBreakpointLineI {

    /**
     * The inactive breakpoint kinds are not checked, so a line that has only those is not a
     * breakpoint line. Matching relies on MarkerType equality, which compares ids only.
     */
    private MarkerTypeI mDebugBreakpoint           = new MarkerType( MarkerE.debugBreakpoint.id);
    private MarkerTypeI mSessionBreakpoint         = new MarkerType( MarkerE.sessionBreakpoint.id);
    private MarkerTypeI mUserBreakpoint            = new MarkerType( MarkerE.userBreakpoint.id);
    
    
    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean is( List<MarkerTypeI> markers) {

        // A null list counts as no breakpoint.
        if ( markers != null && ( markers.contains( mDebugBreakpoint) || markers.contains( mSessionBreakpoint) || markers.contains( mUserBreakpoint))) {
            
            return true;
        }
        
        return false;
    }
    
}
