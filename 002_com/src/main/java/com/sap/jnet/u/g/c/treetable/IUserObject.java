/*
 * A cell value with text, editable and event-trigger flags, an optional ICustom and a type code of
 * TEXT, COMBO or DATE.
 */
package com.sap.jnet.u.g.c.treetable;

public interface IUserObject
{
    public boolean isEditable();

    public boolean triggersEvent();

    public void setText(String text);

    public String getText();

    public ICustom getCustom();

    public int getType();

    public static final int TEXT = 0;

    public static final int COMBO = 1;

    public static final int DATE = 2;
}
