package com.sap.platin.wdp.event;

/**
 * 
 * A simple marking interface for queuable events
 *
 */
public interface WdpQueuableActionEventI extends WdpActionEventI{
}
