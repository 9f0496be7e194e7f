package com.sap.components.controls.abapeditor.style;

/**
 * Which markup attribute.
 * 
 */
public enum MarkupAttributeE
{
  /** The attribute key telling whether styled text has a tooltip. */
  Tooltip
}
