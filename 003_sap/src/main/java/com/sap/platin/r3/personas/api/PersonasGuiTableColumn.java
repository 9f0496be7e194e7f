/*
 * Holds the Personas properties of a table column: title, width, selection, visibility, a history
 * switch and a cell-change handler name. Values are set either through the plain setters or by
 * name through initializeProperty, which converts string forms and passes names it does not know
 * to the superclass; toString and renderGuiObjectInspector print only the non-null ones.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasGuiTableColumn extends PersonasGuiComponent implements PersonasGuiTableColumnI {

    /**
     * Boxed types let null stand for a property that was never supplied; such fields are left out
     * of the inspector output.
     */
    private String mPersonas_title;
    private Integer mPersonas_width;
    private Boolean mPersonas_selected;
    private Boolean mPersonas_visible;
    private Boolean mPersonas_historyDisabled;
    private String mPersonas_onCellChange;

    @Override
    public String getTitle() {
        return mPersonas_title;
    }

    @Override
    public void setTitle(String _title) {
        mPersonas_title = _title;
    }

    @Override
    public Integer getWidth() {
        return mPersonas_width;
    }

    @Override
    public void setWidth(Integer _width) {
        mPersonas_width = _width;
    }

    @Override
    public Boolean isSelected() {
        return mPersonas_selected;
    }

    @Override
    public void setSelected(Boolean _selected) {
        mPersonas_selected = _selected;
    }

    @Override
    public Boolean isVisible() {
        return mPersonas_visible;
    }

    @Override
    public void setVisible(Boolean _visible) {
        mPersonas_visible = _visible;
    }

    @Override
    public Boolean isHistoryDisabled() {
        return mPersonas_historyDisabled;
    }

    @Override
    public void setHistoryDisabled(Boolean _historyDisabled) {
        mPersonas_historyDisabled = _historyDisabled;
    }

    @Override
    public String getOnCellChange() {
        return mPersonas_onCellChange;
    }

    @Override
    public void setOnCellChange(String _onCellChange) {
        mPersonas_onCellChange = _onCellChange;
    }

    /**
     * Returns true when this class handled the name, otherwise the superclass result. Width is
     * trimmed and parsed, so " 80 " gives 80 while "80px" throws; the three flags use
     * Boolean.valueOf, which never throws and maps any text but a case-insensitive "true" to
     * false; a null value sets the field to null.
     */
    @Override
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
        try {
            switch (name) {
                case "visible":
                    mPersonas_visible = value != null ? Boolean.valueOf(value.toString()) : null;
                    break;
                case "width":
                    mPersonas_width = value != null ? Integer.valueOf(value.toString().trim()) : null;
                    break;
                case "title":
                    mPersonas_title = value != null ? value.toString() : null;
                    break;
                case "historyDisabled":
                    mPersonas_historyDisabled = value != null ? Boolean.valueOf(value.toString()) : null;
                    break;
                case "selected":
                    mPersonas_selected = value != null ? Boolean.valueOf(value.toString()) : null;
                    break;
                case "onCellChange":
                    mPersonas_onCellChange = value != null ? value.toString() : null;
                    break;

                default:
                    // The superclass decides for names not listed above, and its result is
                    // returned unchanged.
                    return super.initializeProperty(name, value);
            }

            return true;

        } catch (NullPointerException | NumberFormatException exc) {
            final String _id = getId();
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiTableColumn[" + _id + "]'");
            return false;
        }
    }

    /**
     * @see       Object
     * @return    String object
     */
    @Override
    public String toString() {
        // Same framing as in PersonasGuiTabStrip: a header with the class name, the inspector
        // lines, then a closing brace line.
        StringBuffer retVal = new StringBuffer();
        retVal.append("@" + getClass().getName() + " {\n");
        renderGuiObjectInspector(retVal);
        retVal.append("}\n");

        return retVal.toString();
    }

    @Override
    public void renderGuiObjectInspector(StringBuffer retVal) {
        // Superclass lines come first, then one line per non-null field in the same order as the
        // switch cases; strings are quoted, so a title of Amount prints as String title :
        // "Amount".
        super.renderGuiObjectInspector(retVal);

        if (mPersonas_visible != null) {
            retVal.append("\tBoolean").append(' ').append("visible").append(" : ").append(mPersonas_visible).append('\n');
        }
        if (mPersonas_width != null) {
            retVal.append("\tInteger").append(' ').append("width").append(" : ").append(mPersonas_width).append('\n');
        }
        if (mPersonas_title != null) {
            retVal.append("\tString").append(' ').append("title").append(" : \"").append(mPersonas_title).append("\"\n");
        }
        if (mPersonas_historyDisabled != null) {
            retVal.append("\tBoolean").append(' ').append("historyDisabled").append(" : ").append(mPersonas_historyDisabled).append('\n');
        }
        if (mPersonas_selected != null) {
            retVal.append("\tBoolean").append(' ').append("selected").append(" : ").append(mPersonas_selected).append('\n');
        }
        if (mPersonas_onCellChange != null) {
            retVal.append("\tString").append(' ').append("onCellChange").append(" : \"").append(mPersonas_onCellChange).append("\"\n");
        }
    }

}
