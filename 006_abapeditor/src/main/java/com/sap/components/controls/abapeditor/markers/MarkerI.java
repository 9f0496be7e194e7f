/*
 * A line-anchored marker that holds a set of marker ids.
 */
package com.sap.components.controls.abapeditor.markers;

import java.util.List;

public interface MarkerI {

    void addId( int id);

    int getLine();

    List<MarkerTypeI> getIds();

    void removeIds( int id);
    
}
