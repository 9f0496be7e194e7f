/*
 * Keeps an editor's markers, at most one per current line. It adds or removes marker ids on lines
 * given as a string, which the line number formatter turns into line numbers. A marker is found by
 * comparing each marker's recomputed line, so lookups follow edits. A marker whose last id is
 * removed is dropped.
 */
package com.sap.components.controls.abapeditor.markers;

import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.LineNumberFormatterI;

import java.util.ArrayList;
import java.util.List;

public class Markers implements MarkersI, MarkersGetterI {

    private LineNumberFormatterI mLineNumberFormat;
    private List<MarkerI>        mMarkers;
    private EditorI              mEditor;
    
    // ---------------------------------------------------------------------------------------------------------------------
    public Markers( EditorI editor, LineNumberFormatterI lineNumberFormat) {

        mEditor           = editor;
        mLineNumberFormat = lineNumberFormat;
        
        // Starts with an empty list, so get never returns null.
        resetMarkers();
    }
   
    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public void addMarker( int id, String lines) {
        
        for ( Integer line : mLineNumberFormat.format( lines)) {
            
            MarkerI marker = getMarker( line);
            
            if ( marker == null) {

                marker = new Marker( mEditor, line);
                
                // A line that resolves to 0 has no usable position. The marker still receives the
                // id below but is never stored, so it is lost.
                if ( marker.getLine() != 0) {
                 
                    mMarkers.add( marker);
                }
            }
            
            marker.addId( id);
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public List<MarkerI> get() { return mMarkers; }
    
    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public void removeMarker( int id) {

        // Builds a new list instead of removing entries during iteration. Callers that got the
        // list from get earlier keep the old list.
        List<MarkerI> markers = new ArrayList<MarkerI>();

        for ( MarkerI marker : mMarkers) {

            marker.removeIds( id);
            
            if ( !marker.getIds().isEmpty()) {
                
                markers.add( marker);
            }
        }

        mMarkers = markers;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public void removeMarker( int id, String lines) {
        
        for ( Integer line : mLineNumberFormat.format( lines)) {

            MarkerI marker = getMarker( line);

            if ( marker != null) {

                marker.removeIds( id);
                
                if ( marker.getIds().isEmpty()) {

                    // Removing the last id drops the marker; a later addMarker on that line
                    // creates a fresh one.
                    mMarkers.remove( marker);
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public void resetMarkers() {
        
        // Replaces the list instead of clearing it, so lists returned by get before the reset are
        // unchanged.
        mMarkers = new ArrayList<MarkerI>();
    }    

    // ---------------------------------------------------------------------------------------------------------------------
    private MarkerI getMarker( int line) {

        // Linear scan in which each getLine call recomputes the line from the marker's position;
        // the first match wins.
        for ( MarkerI marker : mMarkers) {
            
            if ( marker.getLine() == line) {
                
                return marker;
            }
        }
        
        return null;
    }
    
}
