/*
 * Contract for building a SelectedLinesI from a pane and a SelectedLinesE kind.
 */
package com.sap.components.controls.abapeditor.actions.selectedlines;

import javax.swing.JEditorPane;

public interface SelectedLinesFactoryI {
    SelectedLinesI make(JEditorPane pane, SelectedLinesE selectedLinesType);
}
