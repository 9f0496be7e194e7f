package com.sap.platin.wdp.api.ActiveComponent;

import com.sap.platin.wdp.control.ActiveComponent.AbstractApplet;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base class of the ACF upload/download UI element, an applet based element
 * that reports the end of a transfer with the <tt>onCompleted</tt> event.
 */
public abstract class AcfUpDownloadBase extends AbstractApplet {
    /**
     * Name under which CompletedEvent is raised. The event constructor passes it to
     * WdpActionEvent.
     */
    public static final String COMPLETED_EVENT = "onCompleted";


  /**
   * This event is fired when a transfer has completed
   *<table border="1" frame="box" cellpadding="3" cellspacing="0">
   *  <tr><th>Parameter</th><th>Type</th><th>Description</th></tr>
   *  <tr><td> status </td><td> String </td><td> Status code of the transfer</td></tr>
   *  <tr><td> statusMessage </td><td> String </td><td> Status message of the transfer</td></tr>
   *</table>
   */
    public class CompletedEvent extends WdpActionEvent {

        /**
         * This is an inner class, so it needs an enclosing AcfUpDownloadBase. The view id and
         * element id of that instance identify the event source.
         */
        public CompletedEvent(int _status,String _statusMessage){
            super(1, AcfUpDownloadBase.this,
                    COMPLETED_EVENT, AcfUpDownloadBase.this.getViewId(), AcfUpDownloadBase.this.getUIElementId());
            // Event parameters are strings, so the int status is stored as decimal text; for
            // example, 404 becomes "404".
            addParameter("status", (new Integer(_status)).toString());
            addParameter("statusMessage",_statusMessage);
        }
    }


}
