/*
 * Adding, removing and resetting marker ids on editor lines.
 */
package com.sap.components.controls.abapeditor.markers;

public interface MarkersI {

    void addMarker( int id, String lines);

    void removeMarker( int id);
    
    void removeMarker( int id, String lines);
    
    void resetMarkers();
    
}
