package com.sap.platin.r3.control.undo;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.sap.platin.r3.control.GuiLabel;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiParentInfo;

import java.lang.reflect.Proxy;

import javax.swing.undo.AbstractUndoableEdit;

import org.junit.jupiter.api.Test;

/**
 * The undo history drops the edits of a mode that is deleted.
 */
class GuiUndoManagerTest {

    @Test
    void deletingAModeDropsTheTextEditsMadeInThatMode() {
        // a text component of a session whose current mode is "0"
        GuiSessionRootI session = (GuiSessionRootI) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {GuiSessionRootI.class}, (proxy, method, args) -> "getIMode".equals(method.getName()) ? "0" : null);
        GuiParentInfo info = new GuiParentInfo();
        info.setSessionRoot(session);
        GuiLabel text = new GuiLabel();
        text.setParent(null, info);
        GuiUndoManager manager = new GuiUndoManager();
        manager.addEdit(new GuiUndoableComponentEditWrapper(text, new AbstractUndoableEdit()));

        manager.delIMode("0");

        assertFalse(manager.canUndo());
    }
}
