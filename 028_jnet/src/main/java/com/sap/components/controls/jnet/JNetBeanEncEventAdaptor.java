/*
 * Relays XML event strings from the graph bean's listener into the GUI-service encoded event
 * mechanism. A static initializer resolves eventHappened by reflection once, and each event then
 * fires through the base class with that method and the string as its argument.
 */
package com.sap.components.controls.jnet;

import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;
import com.sap.jnet.u.UTrace;

import java.lang.reflect.Method;
import java.util.EventObject;
import java.util.Vector;

public class JNetBeanEncEventAdaptor extends GuiEncEventAdaptorBase
        implements GuiEncEventSourceI, com.sap.jnet.JNetBean.EventListener {

    public JNetBeanEncEventAdaptor() {
        super();
    }

    public void eventHappened( String xmlEvent ) {
        // If the reflective lookup failed, events are silently dropped.
        if (listenerMethod_ == null)
            return;
        super.fire( new EventObject( this ), listenerMethod_, new Object[] { xmlEvent }, (Vector) null );
    }

    public int getListenerMethodID( Method lm ) {
        // Every listener method gets the same fixed ID.
        return 16384;
    }


    private static Method listenerMethod_ = null;

    static {
        try {
            listenerMethod_ = JNetBeanEncEventAdaptor.class.getMethod( "eventHappened", String.class );
        }
        catch( NoSuchMethodException nsme ) {
            UTrace.dump( nsme );
        }
    }

}
