/*
 * Puts a given list of panels into a GridBagLayout panel and shows that panel as the row header of
 * a scroll pane. install adds each listed panel and sets the row header. deinstall clears the list
 * it was given, removes the row header and drops both references, so an instance cannot be
 * installed again afterwards.
 */
package com.sap.components.controls.abapeditor.components.header;

import com.sap.components.controls.abapeditor.components.ComponentI;

import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class HeaderPanel extends JPanel implements ComponentI {
	
	private JScrollPane mScrollPane;
	private List<JPanel> mComponentList;

	public HeaderPanel(JScrollPane scrollPane, List<JPanel> componentList) {
		super(new GridBagLayout());
		mScrollPane = scrollPane;
		mComponentList = componentList;
	}
	

	@Override
	public void install(JEditorPane pane) {
		for (JPanel component: mComponentList) {
			add(component);
		}
		
		mScrollPane.setRowHeaderView(this);
	}

	@Override
	public void deinstall(JEditorPane pane) {
		// The list is held by reference, so clearing it also empties the caller's list.
		mComponentList.clear();
		mScrollPane.setRowHeaderView(null);
		mScrollPane = null;
		mComponentList = null;
	}

}
