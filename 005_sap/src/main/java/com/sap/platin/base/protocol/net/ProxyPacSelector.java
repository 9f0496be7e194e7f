package com.sap.platin.base.protocol.net;

import com.sap.platin.trace.T;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the ProxySelector.
 * <br><br>
 * Uses a proxy pac file to find the proxies for a queried URI.
 */
public class ProxyPacSelector extends ProxySelector
{
	/**
	 * Version info.
	 */
	public static final String __PerforceId = "$Id: " + "//javagui/750_REL/src/java_base/com/sap/platin/base/protocol/net/ProxyPacSelector.java#2 $";

	// ProxySelector to be used, if no pac file is set
	private ProxySelector          mDefsel = null;
	

	/**
	 * Every select() call is answered by this pac. setNewPP sets it to null and then reloads it.
	 */
	private ProxyPac   mProxyPac;
	/**
	 * The shared instance, created lazily by getProxySelector.
	 */
	private static ProxyPacSelector mProxySelector;
	private boolean    kNewPP = true;
	


	/**
	 * Constructor.
	 * <br><br>
	 * 
	 * @throws IOException
	 */
	private ProxyPacSelector(ProxySelector defsel) throws IOException
	{
	    if (T.race(TRACE_KEY)) {
	        T.race(TRACE_KEY, "ProxyPacSelector.<init>");
	    }
	    // This keeps the selector that was the default before this one. setProxyPacFile(null)
	    // restores it, and connectFailed forwards to it.
	    mDefsel = defsel;
	    mProxyPac = createProxyPac();
        // Constructing the selector installs it as the JVM-wide default, so later URL connections
        // ask select() for their proxies.
        setDefault(this);
	}


	/**
	 * This singleton gives you the ProxySelector with the currently set PAC file.
	 * <br><br>
	 * @return     the shared ProxyPacSelector
	 * @exception  IOException  if the proxy pac cannot be created
	 */
	public static ProxyPacSelector getProxySelector() throws IOException
	{
	    // The instance is created on the first call only. The default selector at that moment is
	    // the one later restored.
	    if (mProxySelector == null)
	        mProxySelector = new ProxyPacSelector(ProxySelector.getDefault());
	    
	    return mProxySelector;
	    
	}

	/**
	 * Set the proxy pac file. 
	 * <br><br>
	 * <p> All following ProxyPacSelector.select() calls will be based on this set pac file.
	 * If the url is <code>null</code>, the previous default ProxySelector is restored. </p>
	 * @param      url  location of the pac file
	 * @exception  IOException  if the proxy pac cannot be created
	 */
	public void setProxyPacFile(String url) throws IOException
	{
	    if (T.race(TRACE_KEY)) {
	        T.race(TRACE_KEY, "ProxyPacSelector.setProxyPacFile() url: " + url);
	    }
        // The original default is restored before loading. If createProxyPac throws, the JVM keeps
        // using the original selector, not this one.
        setDefault(mDefsel);
	    
	    // A null url only restores the original default. mProxyPac keeps its previous value.
	    if (url != null) {
	        mProxyPac = createProxyPac(url);
	        setDefault(this);
	    }
	}

	
	/**
	 * createProxyPac
	 * <br><br>
	 * @return the default proxy pac
	 * @throws IOException
	 */
	private ProxyPac createProxyPac() throws IOException
	{
		ProxyPac pp = null;
	    
        pp = ProxyPac.getProxyPac();
	    return pp;
	}


	/**
	 * createProxyPac
	 * <br><br>
	 * @return the proxy pac for the given url
	 * @throws IOException
	 */
	private ProxyPac createProxyPac(String url) throws IOException
	{
	    return ProxyPac.getProxyPac(url);
	}


	/**
	 * select
	 * <br><br>
     * @param uri
     */
    public List<Proxy> select(URI uri) {
        // The ProxySelector contract requires rejecting a null URI.
        if (uri == null) {
            throw new IllegalArgumentException("URI can't be null.");
        }
        // The pac's list is returned as it is. Nothing is added when it is empty.
        ArrayList<Proxy> proxyList =  mProxyPac.findProxyForURL(uri);

        // Trace ---------------------------------------------------- S T A R T
        if (T.race(TRACE_KEY)) {
            T.race(TRACE_KEY, "ProxyPacSelector.select() url: " + uri);
            if (proxyList.size() == 0) {
                T.race(TRACE_KEY, "   No Proxy in the list!!");
            } else {
                for (int i=0; i<proxyList.size();i++) {
                    T.race(TRACE_KEY, "  Proxy["+i+"] : "+proxyList.get(i));
                }
            }
        }
        // Trace ------------------------------------------------------ E N D
        return proxyList;
    }


    /**
     * connectFailed
     * <br><br>
     * @param uri
     * @param sa
     * @param ioe
     */
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        if (uri == null || sa == null || ioe == null) {
            throw new IllegalArgumentException("Arguments can't be null.");
        }

        // The failure is passed on to the original default selector so it can record it. The pac
        // itself is not told.
        if (mDefsel != null) {
            mDefsel.connectFailed(uri, sa, ioe);
        }
        T.raceError("ProxyPacSelector.connectFailed(<" + uri + ">, SocketAddress sa, IOException ioe)");
    }


    /**
     * Traces the proxies selected for the given URL and opens a connection to it.
     * <br><br>
     * @param ulrString
     */
    private void test(String ulrString) {
        // This is a helper for main. openConnection resolves proxies through the JVM default,
        // which is this instance once a pac file is set.
        T.race(TRACE_KEY, "ProxySelector.test() ***************************************" );

        try {
            URI uri = new URI(ulrString);
            ProxyPacSelector pps = ProxyPacSelector.getProxySelector();
            List<Proxy> proxyList =  pps.select(uri);
            T.race(TRACE_KEY, "For URL: "+ulrString+" use  proxy: "+proxyList );
            T.race(TRACE_KEY, "ProxySelector.test() openConnection ----------------------" );
            URL url = uri.toURL();
            URLConnection con = url.openConnection();
            T.race(TRACE_KEY, "  contentType: "+con.getContentType());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        T.race(TRACE_KEY, "ProxySelector.test() END ***************************************" );
    }

    /**
     * main
     * <br><br>
     * @param args
     */
    public static void main(String[] args)
    {
        T.raceSetup(TRACE_KEY, ":");

        String url = "http://proxy.corp.example:8083";
        
        try {

            ProxyPacSelector pps = ProxyPacSelector.getProxySelector();
            pps.setNewPP(true);
            pps.setProxyPacFile(url);
            
            pps.test("http://www.apple.com");
            pps.test("http://www.vendor.example");
            pps.test("http://workstation.corp.example");
            
            String host = "workstation.corp.example";
            T.race(TRACE_KEY, "Adress["+host+"]: "+ pps.mProxyPac.dnsResolve(host));
            host = "www.vendor.example";
            T.race(TRACE_KEY, "Adress["+host+"]: "+ pps.mProxyPac.dnsResolve(host));
            host = "home.netscape.com";
            T.race(TRACE_KEY, "Adress["+host+"]: "+ pps.mProxyPac.dnsResolve(host));

            boolean localHost = pps.mProxyPac.isInNet("203.0.113.79", "203.0.113.79", "255.255.255.255");
            T.race(TRACE_KEY, "isInNet() "+ localHost);
            localHost = pps.mProxyPac.isInNet(pps.mProxyPac.myIpAddress(), "10.20.172.100", "255.255.0.0");
            T.race(TRACE_KEY, "isInNet() "+ localHost);
            
            pps.mProxyPac.destroy();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }


    protected boolean isNewPP()
    {
        return kNewPP;
    }


    protected void setNewPP(boolean newPP) throws IOException
    {
        kNewPP = newPP;
        // Changing the flag discards the current pac and reloads it from the same URL.
        if (mProxyPac != null) {
            String url = mProxyPac.getProxyUrlString();
            mProxyPac.destroy();
            mProxyPac = null;
            // If the old pac gives a null URL, this only restores the original default, and
            // mProxyPac stays null.
            setProxyPacFile(url);
        }
    }
    
    // Trace key
    public static final String TRACE_KEY = "CON"; // Connection

}
