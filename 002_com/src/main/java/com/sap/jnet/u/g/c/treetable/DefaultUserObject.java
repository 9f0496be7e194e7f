/*
 * A text cell value holding a string, an editable flag, an event-trigger flag and an optional
 * ICustom for appearance. Setting triggersEvent makes the cell report itself as not editable,
 * whatever the editable flag says. getType always reports TEXT.
 */
package com.sap.jnet.u.g.c.treetable;

public class DefaultUserObject implements IUserObject
{
    private boolean isEditable;
    private String text;
    private ICustom customer;
    private boolean triggersEvent;

    /**
     * Leaves the text null and both flags false.
     */
    protected DefaultUserObject()
    {
    }
    public DefaultUserObject(String text, boolean editable)
    {
    		this(text);
    		this.isEditable = editable;
    }

    public DefaultUserObject(String text)
    {
        this.text = text;
    }

    public boolean isEditable()
    {
        // A cell that triggers an event is never editable, e.g. editable true with triggersEvent
        // true still gives false.
        return triggersEvent ? false : isEditable;
    }

    public void setEditable(boolean editable)
    {
        isEditable = editable;
    }

    public void setTriggersEvent(boolean triggersEvent)
    {
        this.triggersEvent = triggersEvent;
    }

    public boolean triggersEvent()
    {
        return this.triggersEvent;
    }

    public String toString()
    {
        return "DefaultUserObject(" + text + "; " + customer + ")";
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public void setCustom(ICustom customer)
    {
        this.customer = customer;
    }

    public ICustom getCustom()
    {
        return this.customer;
    }

     public int getType()
    {
        return TEXT;
    }
}
