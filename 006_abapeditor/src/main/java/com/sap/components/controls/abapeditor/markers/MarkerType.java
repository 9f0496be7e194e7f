/*
 * Wraps a marker id as a value whose equality and hash depend on the id only, and whose ordering
 * follows the priority that MarkerE assigns to that id.
 */
package com.sap.components.controls.abapeditor.markers;

import java.util.Objects;

public class MarkerType implements MarkerTypeI {

    private int mId;
    
    
    // ---------------------------------------------------------------------------------------------------------------------
    public MarkerType( int id) {
        
        mId = id;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public int getId() { return mId; }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public int compareTo( MarkerTypeI object) {

        // Ids unknown to MarkerE all get notMapped's priority of 0. Comparing id 9 (priority 40)
        // with id 4 (priority 35) gives a positive result, so 4 sorts first.
        int priorityValue = Integer.compare( MarkerE.get( mId).priority, MarkerE.get( object.getId()).priority); 
        
        // just to have a reaction for markers which have the same priority
        if ( priorityValue != 0) {

            return priorityValue;
        }
        else {
            
            // Equal priorities fall back to the id, so unmapped ids 100 and 200 order as 100 then
            // 200. compareTo therefore returns 0 only for equal ids, which agrees with equals.
            return Integer.compare( mId, object.getId());
        }
    }
    
    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public int hashCode() {
        
        return Objects.hash( mId);
    }
    
    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean equals( Object object) {

        if ( this == object) {
            
            return true;
        }
        
        if ( object == null) {
            
            return false;
        }
        
        // Only exact MarkerType instances can be equal, not other MarkerTypeI implementations.
        if ( getClass() != object.getClass()) {
            
            return false;
        }
        
        final MarkerType other = (MarkerType) object;
        
        return ( this.mId == other.mId);
    }

}
