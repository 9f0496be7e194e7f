/*
 * Marker id abstraction that can be compared with other marker types.
 */
package com.sap.components.controls.abapeditor.markers;

public interface MarkerTypeI extends Comparable<MarkerTypeI> {

    int getId();

}
