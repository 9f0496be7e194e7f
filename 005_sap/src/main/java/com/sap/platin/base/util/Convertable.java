package com.sap.platin.base.util;

/**
 * Marker interface for convertable objects.
 *
 */
public interface Convertable 
{

}
