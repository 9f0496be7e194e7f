/*
 * Implements both handler interfaces by printing a line-based protocol to System.out instead of
 * storing anything. Each message becomes a header line carrying its type, subtype and log flag,
 * then the text, then a closing marker line, so a reader can gather multi-line text between the
 * markers. Progress calls and the result become single marker lines. Every call flushes, so each
 * record reaches the stream's reader as soon as it is written.
 */
package com.sap.platin.micro.installer;

import java.io.PrintStream;

public class SlaveMessageHandler implements MessageHandler, ProgressHandler
{

    private PrintStream mOutputStream;

    public SlaveMessageHandler()
    {
        mOutputStream = System.out;
    } 

    public void addLogMessage(MsgType type, MsgSubType subtype, String text)
    {
        // The shorter overloads forward with the log flag set to false.
        addLogMessage(type, subtype, text, false);
    }

    public void addLogMessage(MsgType type, MsgSubType subtype, String text, boolean log)
    {
        // Enum names print as declared, so addLogMessage(MsgType.error, MsgSubType.body, "x",
        // true) emits ">LOGMSG:error:body:true", "x", "<LOGMSG".
        mOutputStream.println(">LOGMSG:" + type + ":" + subtype + ":" + log);
        mOutputStream.println(text);
        mOutputStream.println("<LOGMSG");
        mOutputStream.flush();
    }

    public void addSummaryMessage(MsgType type, MsgSubType subtype, String text)
    {
        addSummaryMessage(type, subtype, text, false);
    }

    public void addSummaryMessage(MsgType type, MsgSubType subtype, String text, boolean log)
    {
        mOutputStream.println(">SUMMSG:" + type + ":" + subtype + ":" + log);
        mOutputStream.println(text);
        mOutputStream.println("<SUMMSG");
        mOutputStream.flush();
    }
    
    public void clearMessages()
    {
        mOutputStream.println(">CLEARMSG");
        mOutputStream.flush();
    }
    
    public void setReturnValue(InstallationFilter.Result val)
    {
        // String.valueOf turns a null result into the text "null" rather than throwing.
        mOutputStream.println(">RETVAL:" + String.valueOf(val));
        mOutputStream.flush();
    }
    
    public String getLog()
    {
        // Nothing is kept locally, so this getter and the two below return empty strings.
        return "";
    }

    public String getMessages()
    {
        return "";
    }

    public String getSummary()
    {
        return "";
    }

    /*
     * (non-Javadoc)
     * @see com.sap.platin.micro.installer.ProgressHandler#setRange(int, int)
     */
    public void setRange(int min, int max)
    {
        // For example, setRange(0, 100) emits ">PRGRANGE:0:100".
        mOutputStream.println(">PRGRANGE:" + min + ":" + max);
        mOutputStream.flush();
    }

    /*
     * (non-Javadoc)
     * @see com.sap.platin.micro.installer.ProgressHandler#setSubTaskTitle(java.lang.String)
     */
    public void setSubTaskTitle(String title)
    {
        mOutputStream.println(">PRGSUBTITLE:" + title);
        mOutputStream.flush();
    }

    /*
     * (non-Javadoc)
     * @see com.sap.platin.micro.installer.ProgressHandler#setTaskTitle(java.lang.String)
     */
    public void setTaskTitle(String title)
    {
        mOutputStream.println(">PRGTASKTITLE:" + title);
        mOutputStream.flush();
    }

    /*
     * (non-Javadoc)
     * @see com.sap.platin.micro.installer.ProgressHandler#setText(java.lang.String)
     */
    public void setText(String title)
    {
        mOutputStream.println(">PRGTEXT:" + title);
        mOutputStream.flush();
    }

    /*
     * (non-Javadoc)
     * @see com.sap.platin.micro.installer.ProgressHandler#setValue(int)
     */
    public void setValue(int value)
    {
        mOutputStream.println(">PRGVALUE:" + value);
        mOutputStream.flush();
    }

}
