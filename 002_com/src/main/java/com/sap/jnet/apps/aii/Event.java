/*
 * Builds the custom events the application emits and turns each one into a parameter string. The
 * constructor passes the event type and its elements to buildParameter. buildParameter fills a
 * slot array ordered like parms_ and formats it with the shared UParameterFormat.
 */
package com.sap.jnet.apps.aii;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UParameterFormat;

/**
 * This class handles events
 */
class Event extends JNetEvent 
{

	static final int NODE_DROPPED   = 0;
	static final int NODE_DELETED   = 1;
	static final int COLLAPSED	    = 2;
	static final int EXPANDED	    = 3;
	static final int STEPPED_IN     = 4;
	static final int STEPPED_OUT    = 5;
	static final int DIVIDER_MOVED = 6;
	static final int LAST	      	= 7;

	/**
	 * names is looked up by event type, so the type constants must stay dense from 0 up to LAST.
	 */
	static final String names[] 	= U.getEnumNames(Event.class, false, LAST);

	private static final String  parms_[] = { "EVENT",
		"TYPE_DROPPED",
		"DROP_TARGET",
		"NODE",
		"VALUE"};
	private static UParameterFormat pf_ = new UParameterFormat(parms_);

	private static String buildParameter(int type, Object elements[])
	{
		// Slot i matches parms_[i]. Slot 0 always carries the type name, and any slot a type does
		// not use stays null.
		String s[] = new String[parms_.length];
		s[0] = names[type];
		switch(type){
		// A drop expects the dropped item's id and the target node id as its first two elements,
		// both as Strings.
		case NODE_DROPPED:
			s[1] = (String)elements[0];
			s[2] = (String)elements[1];
			return pf_.buildParmStringO(s);
		case NODE_DELETED:
		case COLLAPSED:
		case EXPANDED:
		case STEPPED_IN:
		case STEPPED_OUT:
			if(U.isArray(elements,1,1))
				s[3] = (String)elements[0];
			return pf_.buildParmStringO(s);
        case DIVIDER_MOVED:
                // A divider move carries its new location as an Integer in the VALUE slot.
                s[4] = ((Integer)elements[0]).toString();
                return pf_.buildParmStringO(s);
		}	
		// Type values not covered by the cases give a null parameter string.
		return null;
	}

	protected String buildParmString(Object elements[])
	{
		return null;
	}

	/** Event constructor
	 * <P>Builds the parameter string from the event type and its elements.
	 * @param jnet 
	 * @param type 
	 * @param elements 
	 */
	Event(JNet jnet, int type, Object elements[])
	{
		super(jnet,JNetEvent.CUSTOM_COMMAND);
		parameter = buildParameter(type, elements);
	}

}
