/*
 * Chooses whether the case action lower-cases or upper-cases the selection.
 */
package com.sap.components.controls.abapeditor.actions.executor;

public enum ActionExecutorToCaseE {
    Lower,
    Upper
}
