/*
 * Receives summary and log messages, each with a type and a formatting subtype, plus the final
 * result, and returns the collected summary, log and message text.
 */
package com.sap.platin.micro.installer;

public interface MessageHandler
{
    public abstract void addSummaryMessage(MsgType type, MsgSubType subtype, String text);
    /**
     * The extra boolean is a log flag that implementations receive alongside the text.
     */
    public abstract void addSummaryMessage(MsgType type, MsgSubType subtype, String text, boolean log);
    public abstract void addLogMessage(MsgType type, MsgSubType subtype, String text);
    public abstract void addLogMessage(MsgType type, MsgSubType subtype, String text, boolean log);
    public abstract void setReturnValue(InstallationFilter.Result val);
    public abstract String getSummary();
    public abstract String getLog();
    public abstract String getMessages();
    public abstract void clearMessages();
}
