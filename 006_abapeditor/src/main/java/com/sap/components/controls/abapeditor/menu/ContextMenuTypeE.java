package com.sap.components.controls.abapeditor.menu;

/**
 * Enum with all the known context menues for this library.
 */
public enum ContextMenuTypeE {
    /**
     * Each constant carries a fixed numeric id; code that stores or compares ids relies on these
     * values.
     */
    RegularContextMenu(1),
    BorderContextMemu(2);

    public final int id;

    private ContextMenuTypeE(int id) {
        this.id = id;
    }
}
