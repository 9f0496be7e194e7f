/*
 * Contract for parts that are attached to a JEditorPane by install and detached by deinstall.
 */
package com.sap.components.controls.abapeditor.components;

import javax.swing.JEditorPane;

public interface ComponentI {

	public void install(JEditorPane pane);

	public void deinstall(JEditorPane pane);

}
