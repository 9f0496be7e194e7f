/*
 * Message kinds, each with a numeric log level; success shares level 0 and failure shares 2.
 */
package com.sap.platin.micro.installer;

public enum MsgType { 
    info        (0), 
    warning     (1),
    error       (2), 
    success     (0), 
    failure     (2);

    private int mLogType; 
    MsgType(int logType) 
    {
        mLogType = logType;  
    }
    
    public int type()
    {
        return mLogType;
    }
}
