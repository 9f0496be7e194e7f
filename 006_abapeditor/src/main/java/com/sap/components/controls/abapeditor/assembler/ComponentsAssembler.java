/*
 * Wires the gutter beside the editor. A marker panel and a line-number panel are built and grouped
 * in a header panel tied to the pane's scroll pane. All three panels are registered with the
 * editor kit, and the marker panel is handed to the status bar.
 */
package com.sap.components.controls.abapeditor.assembler;

import com.sap.components.controls.abapeditor.components.header.HeaderPanel;
import com.sap.components.controls.abapeditor.components.header.LineNumberPanel;
import com.sap.components.controls.abapeditor.components.header.MarkerPanel;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorKit;
import com.sap.components.controls.abapeditor.markers.MarkersGetterI;
import com.sap.components.controls.abapeditor.menu.ContextMenuFactoryI;
import com.sap.components.controls.abapeditor.menu.StatusBarDependecySetterI;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Assembly class for components (various modules defined as components in editor architecture).
 */
public class ComponentsAssembler {
    public static void make(
            EditorKit kit,
            EditorI editor,
            MarkersGetterI markers,
            ContextMenuFactoryI contextMenuFactory,
            StatusBarDependecySetterI statusBar){

        MarkerPanel markerPanel = new MarkerPanel(editor, markers, contextMenuFactory);
        LineNumberPanel lineNumberPanel= new LineNumberPanel(editor);

        // The list order is the order handed to HeaderPanel: the marker panel first, then the line
        // numbers.
        List<JPanel> headerComponentList = new ArrayList<JPanel>();
        headerComponentList.add(markerPanel);
        headerComponentList.add(lineNumberPanel);
        HeaderPanel headerPane = new HeaderPanel(editor.getPane().getScrollPane(), headerComponentList);

        kit.addComponent(headerPane);
        kit.addComponent(markerPanel);
        kit.addComponent(lineNumberPanel);

        // The status bar receives the same marker panel instance that the kit holds, so both work
        // with one shared panel.
        statusBar.setMarkerPanel(markerPanel);
    }
}
