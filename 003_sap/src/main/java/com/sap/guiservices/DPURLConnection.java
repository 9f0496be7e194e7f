/*
 * Serves a URL's content from a data provider made by the attached GuiServiceI instead of opening
 * a network connection. A caller sets the service and then calls connect. Connect strips a leading
 * lower-case "gui" from the URL text, loads the data, keeps the provider's stream in mInputStream
 * and settles the MIME type. getInputStream and the header getters only read what connect stored;
 * they never connect by themselves. Header state is a key list plus a lower-case map, both null
 * until connect runs, and each instance numbers itself from a static counter for its messages.
 */
package com.sap.guiservices;

import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.trace.T;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public abstract class DPURLConnection
    extends java.net.URLConnection
    implements DPConnection
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/DPURLConnection.java#4 $";
    /**
     * Kept in lower case because getHeaderField(String) lower-cases the name before the map
     * lookup.
     */
    public static final String CONTENT_ENCODING = "content-encoding";

    /**
     * Must be set before connect. While it is null, connect returns without connecting and without
     * throwing.
     */
    protected GuiServiceI mGuiService;

    /**
     * Last fallback of connect when neither the provider nor the file name yields a MIME type.
     */
    protected String MIMETypeDefault = "text/html";

    protected String m_mimeType = null;

    /**
     * Keys in index order for getHeaderFieldKey(n). Null until connect, which rebuilds it on every
     * call made while not yet connected.
     */
    protected Vector<String> mHeaderFieldKeys;

    /**
     * Looked up by lower-cased name. Null until connect.
     */
    protected HashMap<String,String> mHeaderFieldMap;

    public DPURLConnection(java.net.URL u)
    {
        super(u);
    }

    public void setGuiService(GuiServiceI guiService)
    {
        T.race("HTML", "DPURLConnection[" + mInstanceID + "] GuiService=" + guiService);
        mGuiService = guiService;
    }

    public GuiServiceI getGuiService()
    {
        return mGuiService;
    }

    /**
     * Set by connect from the provider, and stays null if connect never got that far.
     */
    protected java.io.InputStream mInputStream;

    /**
     * Returns the stored stream as is, or null if connect was not called or returned early.
     * available() is only called while T.race("HTML") is true.
     */
    public synchronized java.io.InputStream getInputStream()
        throws java.io.IOException
    {
        if (T.race("HTML")) {
            T.race("HTML", 
                   "DPURLConnection[" + mInstanceID + "].getInputStream() IS=" + mInputStream +
                   ", length = " +
                   (mInputStream == null ? "NIL" : Integer.valueOf(mInputStream.available())));
        }

        return mInputStream;
    }

    public java.security.Permission getPermission()
        throws java.io.IOException
    {
        return null;
    }

    public synchronized void connect()
        throws java.io.IOException
    {
        if (connected) {
            return;
        }

        // Three, the length of the prefix stripped below.
        int prefixLength = "gui".length();

        // Path and query of the URL, used only for the MIME guess by file name and in the error
        // message.
        String m_URL = url.getFile(); 

        // Recreated before the service check, so an early return still leaves empty, non-null
        // header collections.
        mHeaderFieldKeys = new Vector<String>();
        mHeaderFieldMap = new HashMap<String,String>();

        GuiDataProviderI dp = null;
        try {
            if (mGuiService == null) {
                T.race("HTML", "no guiService available");
                connected = false;
                return;
            }
          
            // Placeholder entry at index 0; connect adds no other header.
            mHeaderFieldKeys.addElement("dummykey");
            mHeaderFieldMap.put("dummykey", "dummyvalue");
          
            if (T.race("HTML")) {
                T.race("HTML", "DPURLConnection[" + mInstanceID + "].connect() _ to URL '" + url + "'");
            }
          
          
            java.lang.String this_URL;
            if (url.toString().startsWith("gui")) {
                this_URL = url.toString().substring(prefixLength);
            } else {
                this_URL = url.toString();
            }
            if (T.race("HTML")) {
                T.race("HTML", "DPURLConnection[" + mInstanceID + "].connect() _ dpload: '" + this_URL + "'");
            }
            dp = mGuiService.createDataProvider(); 
          
            // On GuiDataProviderException the load is retried once with a fresh provider when the
            // URL holds "%20", so ".../my%20page.htm" becomes ".../my page.htm". Without "%20" the
            // exception is rethrown. A failing retry also propagates, and both cases end in the
            // catch below.
            try {
                dp.SetDataFromUrl("", "", this_URL);
            } catch (GuiDataProviderException dpex) {
                // retry once with encoded blanks replaced by real ones
                if (this_URL.contains("%20")) {
                    this_URL = this_URL.replace("%20", " ");
                    dp = mGuiService.createDataProvider();
                    dp.SetDataFromUrl("", "", this_URL);
                } else {
                    throw dpex;
                }
            }
            mInputStream = dp.GetDataAsStream("", "");

            byte[] urlContents = null;
            // getDataAsBytes reads through mark and reset, so the dumped bytes are still delivered
            // to getInputStream callers.
            if (T.race("HTMLDUMP")) {
                urlContents = getDataAsBytes();
                dumpBytesToFile(urlContents);
            }
          
            if (T.race("HTMLDOC")) {
                T.race("HTMLDOC","-------------------------------------");
                T.race("HTMLDOC","---------------START["+mInstanceID+"]-----------------");
		T.race("HTMLDOC","-------------------------------------");
                T.race("HTMLDOC","current default locale: " + 
		       java.util.Locale.getDefault());
                T.race("HTMLDOC","encoding of the current connection: " + 
		       getContentEncoding());
                T.race("HTMLDOC","InputStream of the current connection: " + 
		       mInputStream.toString());
              
                T.race("HTMLDOC","content of URL=\"" + url + "\" : ");
		// Reuses the bytes already read for the dump instead of reading the stream again.
		if (urlContents==null) {
		    urlContents = getDataAsBytes();
		}
		T.race("HTMLDOC","current url content in bytes: "
		       +((urlContents!=null) ? urlContents.length : -1));
              
                T.race("HTMLDOC","-------------------------------------\n");
                java.lang.String s = mGuiService.byteArrayToString(urlContents);
                T.race("HTMLDOC", s);
                T.race("HTMLDOC","\n-------------------------------------");
		T.race("HTMLDOC","-----------------END["+mInstanceID+"]-----------------");
                T.race("HTMLDOC","-------------------------------------\n\n");
            }
          

            // MIME sources in order: the provider's table, then guessContentTypeFromName on the
            // file part (so "/img/a.gif" gives "image/gif"), then MIMETypeDefault.
            m_mimeType =  dp.GetDataAsR3Table("","").getMimeType();

            if (m_mimeType==null) {
                if (T.race("HTML")) {
                    T.race("HTML", "DP["+mInstanceID+"] returns no mime type, try to guess mime type by looking at the file's extension");
                }
                m_mimeType = java.net.URLConnection.guessContentTypeFromName(m_URL);
                if (m_mimeType == null) {
                    m_mimeType = MIMETypeDefault;
                }
            }

            if (T.race("HTML")) {
                T.race("HTML", "DPURLConnection[" + mInstanceID + "].connect() _ MIME Type: " + m_mimeType);
            }
          
            // Set only after the stream and MIME type are stored, so a later connect call returns
            // at once.
            connected = true;
        } catch(Exception ex) {
            connected = false;
            T.raceError("HTML - DPURLConnection["+mInstanceID+"] url="+m_URL+" got exception:"+ ex + ", message:"+ex.getMessage());
            throw new java.io.IOException("error when connection to "+m_URL+" : " + ex);
        }
    }

    public java.lang.String getPrefix()
    {
        // Passes the full URL text to GuiServiceFactory.getPrefix, which returns the part between
        // a recognised scheme and the next slash.
        return GuiServiceFactory.getPrefix(url + "");
    }

    protected void dumpBytesToFile(byte[] buffer)
    {
        java.io.FileOutputStream os = null;
        try {
            File tracePath = PathInfo.getCurrent().locatePath(10028, true);
            // With host "h1" and path "/dir/a.htm" the file name becomes "h1__dir_a.htm". Without
            // a host the path keeps its slashes and is resolved as subdirectories below tracePath.
            String filename  = url.getPath();
            if (url.getHost() != null && !"".equals(url.getHost()))
            {
                filename = url.getHost()+"_"+filename;
                filename = filename.replace('/', '_');
            }
            File of = new File(tracePath, filename);
            T.race("HTMLDUMP", "Writing image to file " + of.getAbsolutePath());
            os = new java.io.FileOutputStream(of);
            os.write(buffer);
        } catch(java.io.IOException ex) {
            T.raceError("Can't write file! " + ex);
        } catch(SecurityException ex) {
            T.raceError("Can't write file! " + ex);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (java.io.IOException ex) {
                T.raceError("Can't close file! " + ex);
            }
        }
    }
	
    /**
     * Needs a stream with mark support and throws UnsupportedOperationException otherwise. It
     * sizes the array to available(), marks, makes one read call and resets, so the stream can be
     * read again from its start. The count actually read goes only to the message.
     */
    protected byte[] getDataAsBytes()
        throws java.io.IOException
    {
        byte[] urlContents = null;
        if (mInputStream.markSupported()) {
            int available = mInputStream.available();
            urlContents = new byte[available];
            mInputStream.mark(available);
          
            int result = mInputStream.read(urlContents);
          
            mInputStream.reset();
          
            T.race("HTMLDOC", 
                   "DPURLConnection[" + mInstanceID + "]: available data: " + available +
                   " and read: " + result);
        } else {
            throw new java.lang.UnsupportedOperationException("Input Stream doesn't support mark/reset!"); 
        }
        return urlContents;
    }


    public java.lang.String getContentEncoding()
    {
        // connect stores only the placeholder entry, so this returns null unless mHeaderFieldMap
        // holds a "content-encoding" entry.
        java.lang.String res = getHeaderField(CONTENT_ENCODING);
        if (T.race("HTML")) {
            T.race("HTML", "DPURLConnection[" + mInstanceID + "].getContentEncoding(): '" + res +
                   "'");
        }
        return res;
    }

    public java.lang.String getHeaderField(int n)
    {
        // An index past the last key yields a null key, and the name lookup then returns null.
        java.lang.String headerfield = getHeaderField(getHeaderFieldKey(n));
      
        if (T.race("HTML")) {
            T.race("HTML", "DPURLConnection[" + mInstanceID + "].getHeaderField(" + n +
                   "): " + headerfield);
        }
        return headerfield;
    }

    public java.lang.String getHeaderField(java.lang.String name)
    {
        java.lang.String headerfield = null;
        // A null name, or a call before connect, gives null.
        if (name != null && mHeaderFieldMap != null) {
            headerfield = mHeaderFieldMap.get(name.toLowerCase());
        }
      
        if (T.race("HTML")) {
            T.race("HTML", "DPURLConnection[" + mInstanceID + "].getHeaderField(" + name +
                   "): " + headerfield);
        }
        return headerfield;
    }

    public java.lang.String getHeaderFieldKey(int n)
    {
        java.lang.String headerfieldKey = null;
      
        // An n at or beyond the size gives null. A negative n reaches elementAt, which throws
        // ArrayIndexOutOfBoundsException.
        if (mHeaderFieldKeys != null && n < mHeaderFieldKeys.size()) {
            headerfieldKey = mHeaderFieldKeys.elementAt(n);
        }
      
        if (T.race("HTML")) {
            T.race("HTML", "DPURLConnection[" + mInstanceID + "].getHeaderFieldKey(" + n +
                   "): " + headerfieldKey);
        }
        return headerfieldKey;
    }

    /**
     * Returns null before connect. Each value is a one-element list holding the stored String.
     */
    public java.util.Map<String,List<String>> getHeaderFields()
    {
        T.race("HTML", "DPURLConnection[" + mInstanceID + "].getHeaderFields()");
      
        java.util.Map<String,List<String>> mapCopy = null;
        if (mHeaderFieldMap != null) {
            // A new map is built on each call, so changing it does not touch mHeaderFieldMap.
            mapCopy = new HashMap<String,List<String>>();
            for (java.util.Map.Entry<String,String> e : mHeaderFieldMap.entrySet()) {
                mapCopy.put(e.getKey(), java.util.Collections.singletonList(e.getValue()));
            }
        }
      
        return mapCopy;
    }

    private static int gInstanceCount = 0;
    /**
     * Taken from the static counter when the instance is built, so the first instance is 0, the
     * next 1, and so on. Used only in messages.
     */
    private int mInstanceID = gInstanceCount++;
    }
