package com.sap.components.controls.textEdit.event;

import java.util.EventObject;

/**
 * Carries the X and Y coordinates at which a context menu was requested.
 */
public class ContextMenuEvent extends EventObject
{

    private String mFcode;
    private Integer mX, mY;    
    
	/**
	 * Creates new ContextMenuEvent. The super constructor parameter is the event source 
	 * as object.
	 * @param source reference to the object, which fired the event.
	 */
	public ContextMenuEvent (Object source, int posX, int posY)
	{
		super(source);
		mX = new Integer (posX);
		mY = new Integer (posY);
	}	
	
    public Object[] getArgs ()
	{
		// The first slot holds the function code; the constructor never assigns it, so it stays
		// null unless set elsewhere.
		Object[] o = {mFcode, mX, mY};
		return o;
	}
    
}
