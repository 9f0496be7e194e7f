/*
 * Pairs the source calendar with a raw argument array, which getArgs returns as is, without
 * copying.
 */
package com.sap.components.controls.calendar2;

import java.util.EventObject;

public class SapCalendarEvent extends EventObject {
    
    Object[] mData = null;
    
    public SapCalendarEvent (Object source, Object inData[]) {
        super(source);
        mData = inData;
    }
    
    public Object[] getArgs() {
        return mData;
    }
}
