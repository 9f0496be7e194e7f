/*
 * Read access to the current list of markers.
 */
package com.sap.components.controls.abapeditor.markers;

import java.util.List;

public interface MarkersGetterI {

    List<MarkerI> get();
    
}
