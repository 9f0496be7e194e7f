/*
 * Receives progress updates: task and subtask titles, status text, and a numeric range with a
 * current value.
 */
package com.sap.platin.micro.installer;

public interface ProgressHandler
{
    public abstract void setTaskTitle(String title);
    public abstract void setSubTaskTitle(String title);
    public abstract void setText(String label);
    public abstract void setRange(int min, int max);
    public abstract void setValue(int value);
}
