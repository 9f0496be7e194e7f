/*
 * Known marker kinds, each with a numeric id, a key string and a priority that MarkerType uses to
 * order markers.
 */
package com.sap.components.controls.abapeditor.markers;

public enum MarkerE {

    /**
     * Fallback that get returns for any id not listed; its priority of 0 sorts ahead of all mapped
     * kinds.
     */
    notMapped              (-999, "B_ALET",  0),

    sessionBreakpoint      (  2,  "CLNBRK", 30),
    sessionBreakpointInactive( 3, "CLNBRD", 45),

    userBreakpoint         (  4,  "USRBRK", 35),
    userBreakpointInactive ( 5,  "USRBRD", 50),
    
    
    execution              (  6,  "B_PVOR", 10),
    debugBreakpoint        (  9,  "S_BRKP", 40),
    debugBreakpointInactive( 10,  "S_BRKD", 55),
    
    
    difference             ( 15,  "BRNEQU", 20),
    returnStatement        ( 20,  "B_PVOU", 15),
    exceptionNotHandled    ( 21,  "S_LEDY", 85),
    
    enhancement            ( 24,  "B_CEXI", 90),
    enhancementImplicit    ( 25,  "TREUNC", 95),
    enhancementReplace     ( 26,  "B_MMAK", 96);


    public final int    id;
    public final String key;
    /**
     * Lower values sort first in a marker's id set; for example, execution (10) comes before
     * debugBreakpoint (40).
     */
    public final int    priority;

    // ---------------------------------------------------------------------------------------------------------------------
    private MarkerE( int id, String key, int priority) {
        
        this.id       = id;
        this.key      = key;
        this.priority = priority;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    public static MarkerE get( int id) {

        // Linear search over values(). For example, get(9) returns debugBreakpoint and get(7)
        // returns notMapped.
        for ( MarkerE marker : MarkerE.values()) {
            
            if ( id == marker.id) {
                
                return marker;
            }
        }
        
        return notMapped;
    }

}
