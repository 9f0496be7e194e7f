/*
 * A URL connection whose streams carry no data: connecting is what delivers the event, by offering
 * the URL to each browser handler in Handler's static map. A handler with a non-null browser takes
 * the event when the URL's sap-gui-instance-number value equals its key. When the URL has no such
 * parameter, it takes the event if its browser reports busy. If no handler takes it, the URL
 * without its query goes to the handlers' GET-data lookup instead. Firing happens later on the
 * Swing event thread, so connect returns before any browser sees the event.
 */
package com.sap.components.controls.html.sapevent;

import com.sap.components.controls.html.GetDataHandlerInfo;
import com.sap.components.controls.html.PostDataHandlerInfo;
import com.sap.components.controls.html.SapBrowserPostDataHandler;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import javax.swing.SwingUtilities;

class SapEventConnection extends URLConnection
{

    SapEventConnection(URL url) {
	super(url);
    }

    @Override
    public synchronized InputStream getInputStream()
	throws IOException
    {
        // Opening either stream connects only while connected is still false, so the first stream
        // request is what triggers the dispatch in connect.
        if (!connected)
            connect();

        // The stream is empty: available is 0 and read returns -1 at once.
        return new DummyInputStream();
    }


    private OutputStream outputStream = null;
    public synchronized OutputStream getOutputStream()
	throws IOException
    {
        if (!connected)
            connect();

	// A fresh discarding stream is made on every call and replaces the one held in outputStream.
	outputStream = new DummyOutputStream();
	return outputStream;
    }

    public String getContentType()
    {
	String result = "application/external";

	return result;
    }

  @Override
    public void setDoOutput(boolean dooutput)
    {
	super.setDoOutput(dooutput);
    }

  @Override
    public boolean getDoOutput()
    {
	return super.getDoOutput();
    }

    @Override
    public Object getContent ()
    {
	// Returns the URL text after the protocol name and its colon, e.g. sapevent:act?x=1 gives
	// act?x=1.
	String ret = getURL().toString().substring(getURL().getProtocol().length());
	if (ret.charAt(0)==':') {
	    return ret.substring(1);
	}
	return ret;
    }

    class DummyOutputStream extends OutputStream
    {
	@Override
	public void write(byte[] b) throws IOException
	{
	    write(b, 0, b.length);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
	    // OutputStream's default checks the bounds and writes each byte through write(int), which
	    // drops it, so nothing written is kept.
	    super.write(b, off, len);
	}

	@Override
        public void write(int b) throws IOException
	{
	}
    }

    class DummyInputStream extends InputStream
    {
  @Override
	public int available() throws IOException
	{
	    return 0;
	}

  @Override
	public int read() throws IOException
	{
	    return -1;
	}
    }

    @Override
    public synchronized void connect()
            throws IOException
    {
        connected = true;
        
        // The input and output streams are dummies; connecting dispatches the sapevent
        // to the registered browser handlers.
        
        if (Handler.postDataHandlers != null) {

            String inAction = getURL().toString();

            boolean actionProcessed = false;
            for (Map.Entry<String,SapBrowserPostDataHandler> item : Handler.postDataHandlers.entrySet()) {
                
                SapBrowserPostDataHandler handler = item.getValue();

                // Each handler starts from the full URL, since the trimming below only changes
                // this local copy.
                String currentAction = inAction;
                
                if (handler != null) {
                    // The lookup uses the full URL, instance-number parameter included; any form
                    // data found is stored on the handler even if this handler then ignores the
                    // event.
                    final PostDataHandlerInfo pdhi = handler.getPostDataHandlerInfo( currentAction );
                    String thePostData = "";
                    String theFrameName = "";
                    
                    if( pdhi != null ) {
                      
                        thePostData = pdhi.getFormData();
                        theFrameName = pdhi.getFrameName();
                        
                        handler.setPOSTData(thePostData, theFrameName);
                    }
                    if (handler.getBrowser() != null) {

                        boolean processEvent = false;
                        // The index must be above zero, so a parameter at the very start of the
                        // URL is not treated as an instance number.
                        int index = currentAction.indexOf("sap-gui-instance-number=");
                        if (index > 0) {
                            T.race("HTML", "Preparing data for '"+item.getKey()+"'\t\t oldAction:" + currentAction);

                            // Everything after the equals sign counts as the instance number, so a
                            // key matches only when the parameter is last, e.g.
                            // sapevent:act?x=1&sap-gui-instance-number=2 matches key 2 and leaves
                            // sapevent:act?x=1 as the action.
                            String instanceNumber = currentAction.substring(index + "sap-gui-instance-number=".length());
                            processEvent = item.getKey().equals(instanceNumber);

                            // Cut off the gui-instance-number parameter together with its separator
                            currentAction = currentAction.substring(0, index - 1);
                            
                            T.race("HTML", (((processEvent) ? "Sending" : "Ignoring") + " data for '"+item.getKey()+"'\t\t newAction:" + currentAction));
                            
                            

                        }
                        else {
                            // without an instance number only a busy browser takes the event
                                processEvent = handler.getBrowser().isBusy();
                                T.race("HTML", "sending data for '"+item.getKey()+"'\t\tprocess:" + processEvent);
                        }

                        // No loop exit follows, so several handlers can each receive the same
                        // event.
                        if (processEvent) {
                            actionProcessed = true;
                            // Copied into finals so the Runnable can capture the values from this
                            // iteration.
                            final String finalPostData = thePostData;
                            final String finalFrameName = theFrameName;
                            final String finalAction = currentAction;
                            
                            // fire the event on the Event Dispatch Thread
                            SwingUtilities.invokeLater(new Runnable() {

                                public void run() {

                                    try {
                                        // The runnable waits 100 ms on the event thread before
                                        // filling post data and firing; an interrupt only ends the
                                        // wait early.
                                        Thread.sleep( 100 );
                                    } catch ( InterruptedException ie ) {
                                    }
                                    
                                    handler.getBrowser().fillPostDataForSapEvent( null, finalPostData );
                                    handler.getBrowser().fireSapeventEvent( finalAction, finalFrameName );
                                    
                                }
                                
                            } );
                           
                            

                        }
                    }
                }

            }
            if (!actionProcessed) {
                // no handler took the event: try the GET data handlers with the query stripped
                String currentAction = inAction;

                // For example, sapevent:act?x=1 is looked up as sapevent:act; a '?' at index 0
                // leaves the action whole.
                int queryIndex = currentAction.indexOf('?');

                if (queryIndex > 0) {
                    currentAction = currentAction.substring(0,queryIndex);
                }

                for (Map.Entry<String,SapBrowserPostDataHandler> item : Handler.postDataHandlers.entrySet()) {

                    SapBrowserPostDataHandler handler = item.getValue();

                    if (handler != null) {
                        final GetDataHandlerInfo pdhi = handler.getGetDataHandlerInfo(currentAction);

                        if( pdhi != null && handler.getBrowser() != null ) {
                            final String theFrameName = pdhi.getFrameName();

                            // GET events store an empty POST body together with the frame name
                            // from the lookup.
                            handler.setPOSTData("", theFrameName);
                            SwingUtilities.invokeLater(new Runnable() {

                                public void run() {                                    
                                    try {
                                        Thread.sleep( 100 );
                                    } catch (InterruptedException ie) {
                                        // nothing to do
                                    }
                                    handler.getBrowser().fillPostDataForSapEvent( null, "" );
                                    // Fires with the original URL, query included, not with the
                                    // stripped lookup key.
                                    handler.getBrowser().fireSapeventEvent( inAction, theFrameName );
                                }

                            });
                        }

                    }
                }
            }   // end of if (!actionProcessed).
        }
    }// end of connect()
}
