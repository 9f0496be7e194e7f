/*
 * Collects static helpers for landscape configuration handling: removing or setting node
 * attributes, assigning UUIDs, converting ISO 8601 dates, turning locations into URIs, opening
 * streams that may be gzip-compressed, building hostspec strings, picking unique sibling names and
 * resolving nested includes. A lazily created single instance keeps local copies of landscapes
 * loaded from non-file URIs. It maps each config URI string to an LSBackup record, and writeBack
 * and readBack persist that map as landbackup.db in the backup folder under a file lock.
 * setBackupFolder must accept a directory first, because every backup method checks
 * isBackupActive. getCachedLandscape loads a landscape, falls back to the stored copy on error,
 * and refreshes the copy on success.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

public class LandscapeUtil 
{
    /**
     * Used for UTC timestamps; parseDate strips the trailing "Z" before parsing with it and
     * formatDate appends "Z" after formatting.
     */
    private static final String kDateFormat = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Has a trailing numeric offset field; parseDate uses it when the string does not end with
     * "Z".
     */
    private static final String kDateFormatTZ = "yyyy-MM-dd'T'HH:mm:ssZ";
    /**
     * Pattern of the HTTP Last-Modified header; it is parsed with Locale.US so day and month names
     * match whatever the default locale is.
     */
    private static final String kDateHttpLastMod = "EEE, dd MMM yyyy HH:mm:ss zzz";

    /**
     * The same extension names new backup files in createFileName and selects files when
     * setBackupFolder rebuilds the index.
     */
    public static String getExtension() 
    {
        return ".xml";
    }


    /* Set an Attribute in an XMLNode.
     * If the value is null, remove the attribute from the node. * 
     * 
     * param node XML node
     * param name Name of the attribute
     * param value Value of the attribute
     */
    public static void setAttribute(XMLNode node, String name, String value)
    {
        // A null value means removal, which is attempted only when the attribute is present.
        if(value == null)
        {
            if(node.hasAttribute(name))
                node.removeAttribute(name);
        }
        else
            node.setAttribute(name, value);
    }

    /**
     * Returns the UUID stored under uuidKey, or creates a random one and stores it with
     * setPropertyDirect when it is missing or empty. An empty but non-null value is also reported
     * as an error before it is replaced.
     */
    public static String initUUID(LandscapeDataUUID node, String uuidKey)
    {
        String uuidString;        
        uuidString=node.getProperty(uuidKey);
        if(uuidString==null || uuidString.length()==0)
        {
            if (uuidString!=null)
                T.raceError("Landscape empty UUID for node: "+node);
            UUID uuid = UUID.randomUUID();
        	uuidString=uuid.toString();        
        	node.setPropertyDirect(uuidKey, uuidString);
        }
        return uuidString;
    }
   
    /**
     * Unlike initUUID, this always replaces the stored value, even a valid one.
     */
    public static String resetUUID(LandscapeDataUUID node, String uuidKey)
    {
        UUID uuid = UUID.randomUUID();
        String uuidString=uuid.toString();        
        node.setPropertyDirect(uuidKey, uuid.toString());
        return uuidString;
    }
    
    /**
     * Whole seconds since the epoch, truncated by the integer division; timestampDate expects this
     * unit and multiplies by 1000 again.
     */
    public static long getTimestampInSeconds()
    { 
        return System.currentTimeMillis()/1000;
    }
    
    /**
     * Uses the default SimpleDateFormat, so pattern and time zone follow the default locale and
     * zone; for example, 1 becomes the Date at 1000 ms.
     */
    public static String timestampDate(long timestamp)
    {
        Date date = new Date(timestamp*1000);
        SimpleDateFormat sdf = new SimpleDateFormat();
        return sdf.format(date);
    }
    
    
    // PARSE Date in ISO 8601 format, e.g.
    // 2001-07-04T12:08:56Z
    //
	public static Date parseDate(String dateStr)
    {
		// Returns null for null input and for any string that fails to parse, because the
		// ParseException is swallowed. For example, "2001-07-04T12:08:56Z" loses its "Z" and is
		// parsed as UTC, while "2001-07-04T12:08:56+0200" goes through the pattern with the offset
		// field.
		Date date=null;
		try
		{
			if (dateStr != null)
			{
				SimpleDateFormat sdf = null;
				if (dateStr.endsWith("Z"))
				{
					// The "Z" is cut off because kDateFormat has no zone field; the UTC zone set
					// below supplies it instead.
					dateStr = dateStr.substring(0,dateStr.length()-1);
					sdf = new SimpleDateFormat(kDateFormat);
					sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				}
				else
					sdf = new SimpleDateFormat(kDateFormatTZ);
				
				date = sdf.parse(dateStr);
			}
		}
		catch(ParseException ex)
		{
		}
		
		return date;
    }

	public static String formatDate(Date date)
	{
		String dateStr = null;
		if (date != null)
		{
			// Mirrors the first branch of parseDate (UTC, kDateFormat, then a literal "Z"), so the
			// result parses back to the same second; epoch 0 gives "1970-01-01T00:00:00Z". A null
			// date yields null.
			SimpleDateFormat sdf = new SimpleDateFormat(kDateFormat);
			try
			{
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				dateStr = sdf.format(date);
				dateStr += "Z";
			}
			catch(IllegalArgumentException ex)
			{
			}
		}
		
		return dateStr;
	}
	
    public static URI makeURI(String location)
    { 
        URI retVal = null;
        if(location != null && location.length() > 0)
        {
            Exception traceEx = null;
            try
            {
                retVal = new URI(location);
                String protocol = retVal.getScheme();
                // A scheme-less URI is dropped so that plain relative or absolute paths go through
                // the File fallback below.
                if("".equals(protocol) || protocol == null)
                    retVal = null;
            }
            catch(URISyntaxException exc)
            {
                traceEx = exc;            
            }
            // If URL failed, try to create a file URI
            if(retVal == null)
            {
                try
                {
                    File file = new File(location);
                    retVal = file.toURI();
                }
                catch(Exception e)
                {
                    traceEx = e;
                }
                if(retVal == null)
                {
                    if (T.race("LANDSCAPE"))
                    {
                        T.race("LANDSCAPE", "Can't create valid URL for location: " + location);
                        if(traceEx != null)
                        {
                            T.race("LANDSCAPE", T.formatStackTrace(  "  ", traceEx));
                        }                    
                    }
                }
            }
        }
        // The result is logged whether or not a URI was produced.
        if (T.race( "LANDSCAPE2"))
        {
            T.race( "LANDSCAPE2","LandscapeUtil.makeURL(): make URL from location: \""+location+"\", result : "+retVal);
        }
        return retVal;
    }
	
	/**
	 * For HTTP, this asks for compression and, when backup is active and a record exists under the
	 * URI string, sends If-Modified-Since with the stored date. It returns null when the stored
	 * copy should be used: either the server replies 304, or it replies 200 with a Last-Modified
	 * older than the stored date. Otherwise it returns the stream, unwrapped when the content
	 * encoding is gzip. Non-HTTP connections return the raw stream.
	 */
	private static InputStream getBackupInputStream(URI uri) throws IOException
	{
		URL url = uri.toURL();
		LSBackup backUp = null;
        if (T.race( "LANDSCAPEBACK"))
        {
            T.race( "LANDSCAPEBACK","LandscapeUtil.getBackupInputStream() now open connection <"+uri+">");
        }
        URLConnection con = url.openConnection();
        HttpURLConnection httpCon = null;
        if(con instanceof HttpURLConnection)
        {
            httpCon = (HttpURLConnection)con;
            httpCon.setRequestProperty("accept-encoding", "gzip, deflate");
            // The lookup key is uri.toString(), the same form as getURIkey uses when addBackup
            // stores the record.
            if (get().isBackupActive())
            {
                backUp = get().getBackupData(uri.toString());
                if (backUp!=null)
                {
                    Date date = backUp.mBackupDate;
                    httpCon.setIfModifiedSince(date.getTime()); 
                }
            }
        }

        InputStream is = con.getInputStream();
        if (httpCon!=null)
        {
            int respCode = 0; 
            try
            {
                // If the status cannot be read, the stream is closed and the IOException rethrown,
                // so no open stream reaches the caller.
                respCode = httpCon.getResponseCode();
            }
            catch(IOException ex)
            {
                try
                {
                    is.close();
                }
                catch(Exception e)
                {
                    T.raceError("LandscapeUtil.getBackupInputStream() Error closing stream." , e); 
                }
                throw ex;
            }
            if (T.race( "LANDSCAPEBACK"))
            {
               T.race( "LANDSCAPEBACK","LandscapeUtil.getBackupInputStream() respCode: "+respCode+"  Last-Modified: "+httpCon.getHeaderField("Last-Modified"));
            }       
            if ( respCode ==HttpURLConnection.HTTP_OK)
            {
                if (backUp!=null)
                {
                    String lastModDateServerStr = httpCon.getHeaderField("Last-Modified");
                    if (lastModDateServerStr!=null)
                    {
                        SimpleDateFormat df = new SimpleDateFormat(kDateHttpLastMod,Locale.US);
                        try
                        {
                            Date dateServer = df.parse(lastModDateServerStr);
                            Date dateBackup = backUp.mBackupDate;
                            // For example, a stored date of 10:00 and a Last-Modified of 09:00
                            // give null. Equal dates do not count as after, so the fresh stream is
                            // returned.
                            if (dateBackup.after(dateServer))
                            {
                                try
                                {
                                    is.close();
                                }
                                catch(Exception e)
                                {
                                    T.raceError("LandscapeUtil.getBackupInputStream() Error closing stream." , e); 
                                }
                                return null;
                            }
                        }
                        catch (ParseException e)
                        {
                            // A header that cannot be parsed is only logged, and the server stream
                            // is returned.
                            if (T.race( "LANDSCAPEBACK"))
                            {
                                T.raceError("LandscapeUtil.getBackupInputStream() parse exception: "+lastModDateServerStr+"  " , e);
                            }
                            
                        }
                    }
                }
            }
            else if (respCode ==HttpURLConnection.HTTP_NOT_MODIFIED)
            {
                // Without a record, a 304 falls through and the stream is returned as it is.
                if (backUp!=null)
                {
                    if (T.race( "LANDSCAPEBACK"))
                    {
                        T.race( "LANDSCAPEBACK","LandscapeUtil.getBackupInputStream() use Backup: "+backUp);
                    }
                    try
                    {
                        is.close();
                    }
                    catch(Exception e)
                    {
                        T.raceError("LandscapeUtil.getBackupInputStream() Error closing stream." , e); 
                    }
                    return null;
                }
            }
      
            String contentEncoding = httpCon.getHeaderField("content-encoding");
            // Only a gzip content encoding, compared case-insensitively, is unwrapped.
            if (contentEncoding!=null && contentEncoding.toLowerCase().equals("gzip"))
            {
                if (T.race( "LANDSCAPEBACK"))
                {
                    T.race( "LANDSCAPEBACK","LandscapeUtil.getBackupInputStream() GZIPInputStream");
                }
                // The GZIPInputStream constructor reads the gzip header, so it can fail here; the
                // raw stream is then closed and the error rethrown.
                try
                {
                    is = new GZIPInputStream(is);
                }
                catch(IOException ex)
                {
                    try
                    {
                        is.close();
                    }
                    catch(Exception e)
                    {
                        T.raceError("LandscapeUtil.getBackupInputStream() Error closing stream." , e); 
                    }
                    throw ex;

                }
            }
            
        }
		return is;
	}
	
	/**
	 * Same stream handling as getBackupInputStream but without a conditional request. If the gzip
	 * header cannot be read, the raw connection stream is returned instead of an exception.
	 */
	public static InputStream getInputStream(String uriString) throws IOException
	{
		URI uri = LandscapeUtil.makeURI(uriString);
		URL url = uri.toURL();
        URLConnection con = url.openConnection();
        HttpURLConnection httpCon = null;
        if(con instanceof HttpURLConnection)
        {
            httpCon = (HttpURLConnection)con;
            httpCon.setRequestProperty("accept-encoding", "gzip, deflate");
        }
        InputStream is = con.getInputStream();
        if (httpCon!=null)
        {
            String contentEncoding = httpCon.getHeaderField("content-encoding");
            if (contentEncoding!=null && contentEncoding.toLowerCase().equals("gzip"))
            {
                if (T.race( "LANDSCAPEBACK"))
                {
                    T.race( "LANDSCAPEBACK","LandscapeUtil.getInputStream() GZIPInputStream");
                }
                try
                {
                    is = new GZIPInputStream(is);
                }
                catch(IOException ex)
                {
                    T.raceError("GZIPInputStream returned error ussed connection inputstream" , ex); 
                }
            }
            
        }
		return is;
	}
	
	/**
	 * Pairs the raw stream with the reader built on it, so that close can release whichever of
	 * them exists.
	 */
	public static class LSReader
	{
		BufferedReader mBr;
		InputStream mIs;
		public LSReader(InputStream is)
		{
			mIs = is;
		}
		public void setBr(BufferedReader br)
		{
			mBr = br;
		}
		public BufferedReader getBr()
		{
			return mBr;
		}
		/**
		 * Closing the reader also closes the stream it wraps, so both references are cleared. The
		 * raw stream is closed directly only when no reader was set or closing the reader failed.
		 */
		public void close()
		{
			if (mBr != null)
			{
				try 
				{
					mBr.close();
					mBr = null;
					mIs = null;
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
			if (mIs != null)
			{
				try 
				{
					mIs.close();
					mIs = null;
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Holds the chain file, FileOutputStream, OutputStreamWriter, BufferedWriter; getLSWriter
	 * fills the fields and the caller writes through getBw.
	 */
	public static class LSWriter
	{
		private File mFile = null;
		private FileOutputStream mOs = null;
		private OutputStreamWriter mOsw = null;
		private BufferedWriter mBw = null;
		
		public BufferedWriter getBw() {
			return mBw;
		}

		public File getFile() {
			return mFile;
		}
		
		/**
		 * Closes the outermost layer that exists; since each close also closes the layers beneath
		 * it, the inner references are cleared. An inner layer is closed on its own only when the
		 * outer one was never created or failed to close.
		 */
		public void close()
		{
			if (mBw != null)
			{
				try
				{
					mBw.close();
					mBw = null;
					mOsw = null;
					mOs = null;
				}
				catch(IOException ex)
				{
					
				}
			}
			
			if (mOsw != null)
			{
				try
				{
					mOsw.close();
					mOsw = null;
					mOs = null;
				}
				catch(IOException ex)
				{
					
				}
			}
			
			if (mOs != null)
			{
				try
				{
					mOs.close();
					mOs = null;
				}
				catch(IOException ex)
				{
					
				}
			}
		}
	}
	
	/**
	 * Wraps getInputStream in a buffered reader decoding with charsetName and returns null only
	 * when no stream was opened. An unknown charset surfaces as the IOException subclass thrown by
	 * InputStreamReader. The caller must close the result.
	 */
	public static LSReader getLSReader(String uriString, String charsetName) throws IOException
	{
		LSReader ret = null;
		
		InputStream is = LandscapeUtil.getInputStream(uriString);

		if (is != null)
		{
			ret = new LSReader(is);
			
			BufferedReader br = new BufferedReader(
				new InputStreamReader(is, charsetName));
			
			ret.setBr(br);
		}

		return ret;
	}
	
	/**
	 * Same as getLSReader but over getBackupInputStream, so null here means the stored copy is
	 * current.
	 */
	public static LSReader getLSBackupReader(URI uri, String charsetName) throws IOException
	{
		LSReader ret = null;
		
		InputStream is = LandscapeUtil.getBackupInputStream(uri);

		if (is != null)
		{
			ret = new LSReader(is);
			
			BufferedReader br = new BufferedReader(
				new InputStreamReader(is, charsetName));
			
			ret.setBr(br);
		}

		return ret;
	}

	/**
	 * Treats uriString as a plain file path, creating or truncating the file. If opening fails or
	 * the charset is unknown, the exception is printed and the writer is still returned, with the
	 * unset fields left null, so getBw may return null.
	 */
	public static LSWriter getLSWriter(String uriString, String charsetName)
	{
		LSWriter lsw = new LSWriter();
		
		lsw.mFile = new File(uriString);
		try
		{
			lsw.mOs = new FileOutputStream(lsw.mFile);
			lsw.mOsw = new OutputStreamWriter(lsw.mOs, charsetName);
			lsw.mBw = new BufferedWriter(lsw.mOsw);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		
		return lsw;
	}

	
	/**
	 * True only when a UTF-8 reader can be opened; any exception gives false, and the reader is
	 * closed in finally in every case.
	 */
	public static boolean canRead(String uriString)
	{
	    boolean retVal = false;
	    LSReader br = null;
	    try 
	    {
	        br = getLSReader(uriString, "UTF-8");
	        if (br != null && br.getBr() != null)
	            retVal = true;
	    }
	    catch (Exception ex)
	    {
	    }
	    finally
	    {     
	        if (br != null)
	            br.close();
	    }
	    return retVal;
	}
	
	public static String getMessageServerHostspec(String msg, String port)
	{
		if (msg != null && port != null)
		{
			// For example, ("host1", "3200") gives "/H/host1/S/3200"; if either argument is null
			// the result is "".
			return "/H/" + msg + "/S/" + port;
		}
		
		return "";
	}

	/*
	 * @param server Format HOST:PORT
	 * @return the hostspec, or the host alone if no port is given
	 */
	public static String getMessageServerHostspec(String server)
	{
		// "host1:3600" splits into two parts and gives "/H/host1/S/3600"; "host1" returns "host1";
		// "a:b:c" has three parts and returns only "a"; "" returns "".
		String [] hp = server.split(":");

		if (hp != null && hp.length > 0)
		{
			if (hp.length == 2)
			{
				return getMessageServerHostspec(hp[0], hp[1]);
			}
			else
			{
				// If no Port, assume only hostname;
				return hp[0];
			}
		}
		
		return "";
	}
	
	public static String getGroupHostspec(String msgName, String group)
	{
		if (msgName != null && group != null)
		{
			// For example, ("ms1", "GRP") gives "/R/ms1/G/GRP", or "" when either argument is
			// null.
			return "/R/" + msgName + "/G/" + group;
		}
		
		return "";
	}

	public static String getGroupMSHostspec(String msHost, String msPort)
	{
		if (msHost != null && msPort != null)
		{
			// For example, ("msh", "3601") gives "/M/msh/S/3601", or "" when either argument is
			// null.
			return "/M/" + msHost + "/S/" + msPort;
		}
		
		return "";
	}

	public static String getGroupHostspec(String msHost, String msPort, String group)
	{
		if (msHost != null && msPort != null && group != null)
		{
			// For example, ("msh", "3601", "GRP") gives "/M/msh/S/3601/G/GRP"; the result is "" if
			// any argument is null.
			return getGroupMSHostspec(msHost, msPort) + "/G/" + group;
		}
		
		return "";
	}

	/**
	 * @param hostspec - Either a Hostspec in Form: /M/<hostname>/S/<service> or /H/<hostname>/S/<service>
	 * @return array with host and service -> [<hostname>, <service>] or null if not a valid hostspec
	 */
	public static String [] getHostPortFromHostspec(String hostspec)
	{
		String [] hp = null;
		if (hostspec != null)
		{
			// Splitting "/H/host/S/3200" on "/" gives ["", "H", "host", "S", "3200"]; the leading
			// slash creates the empty first element, which is why the tokens are read at indexes 1
			// to 4. Longer specs such as "/M/msh/S/3601/G/GRP" yield only the first pair, and any
			// other shape returns null.
			String [] hpSplit = hostspec.split("/");
			if (hpSplit != null && hpSplit.length >= 5)
			{
				if ("H".equals(hpSplit[1]) && "S".equals(hpSplit[3]))
				{
					// Format: /H/<HOST>/S/<PORT>/
					hp = new String [] {hpSplit[2], hpSplit[4]};
				}
				else if ("M".equals(hpSplit[1]) && "S".equals(hpSplit[3]))
				{
					// Format: /M/<HOST>/S/<SERVICE>/
					// just relevant for the first entry of the hostpec which
					// always has the form: /M/<host>/S/<service/...
					hp = new String [] {hpSplit[2], hpSplit[4]};
				}
			}
		}
		return hp;
	}
	
	/**
	 * Returns null for a null or empty cmd. It returns cmd unchanged for a null or unknown type,
	 * and "" for "SystemCommand". For "Report" it splits cmd on spaces, puts the first token after
	 * P=, an optional second after V= and a third after X=, and drops any further tokens. For
	 * example, "REP1 VAR1" becomes "*SUB% P=REP1;T=;V=VAR1;".
	 */
	public static String getTAStringFromCommand(String cmdType, String cmd)
	{
		String trans = null;
		if (cmd != null && !cmd.equals(""))
		{
			trans = cmd;
			if (cmdType != null)
			{
				if (cmdType.equals("Report"))
				{
					String [] cmdArr = cmd.split(" ");
					trans = "*SUB% P=" + cmdArr[0] + ";T=;";
					if (cmdArr.length > 1)
						trans += "V=" + cmdArr[1] + ";";
					if (cmdArr.length > 2)
						trans += "X=" + cmdArr[2] + ";";
				}
				else if (cmdType.equals("SystemCommand"))
				{
					trans = "";
				}
			}
		}
		
		return trans;
	}
	
	/**
	 * Get next free name for the node.
	 * If no name proposal is given, start from current name. 
	 * @param children Enumerations over all sibling nodes
	 * @param node Work on this node
	 * @param namePropose Use this name as proposal
	 * @param separator Separator for text + number, use " " if null. 
	 *                  Example: "Folder 2" <- separator is " "
	 *                           "Copy of Folder_2" <- separator is "_" 
	 * @return the first name not used by a sibling
	 */
	public static String getNextName(Landscape land, Enumeration<?> children, LandscapeData node, String namePropose, String separator)
	{
	    if (separator==null)
	        separator=" ";
		// The node itself is excluded by equals, so keeping its current name does not count as a
		// clash.
		ArrayList<String> childNames = new ArrayList<String>();
        int i=0;
		while(children.hasMoreElements())
		{
			LandscapeData child = (LandscapeData)children.nextElement();
			if (!child.equals(node))
			  childNames.add(getName(land, child));
		}
		
		String nodeName;
		if (namePropose != null)
		{
			nodeName = namePropose;
		}
		else
		{
			nodeName =  getName(land, node);
		}

		// Numbering starts at 2, and the suffix always goes on the base name. For example, with
		// siblings "Folder" and "Folder 2" and proposal "Folder", the loop tries "Folder 2" and
		// then returns "Folder 3".
		i=2; 
		String newNodeName = nodeName;
		while(childNames.contains(newNodeName))
		{
			newNodeName = nodeName + separator + i;
			i++;
		}
	
		return newNodeName;
	}
	
	public static String getNextName(Landscape land, Enumeration<?> children, LandscapeData node, String namePropose)
	{
	    // Uses the default separator, a single space.
	    return getNextName(land, children, node, namePropose, null);
	}
	
	/**
	 * Picks the name getter by runtime type; only LandscapeItem needs the landscape to report its
	 * name. Any other type yields null.
	 */
	private static String getName(Landscape land, LandscapeData node)
	{
		String name = null;
		if (node instanceof LandscapeItem)
		{
			name = ((LandscapeItem)node).getName(land);
		}
		else if (node instanceof LandscapeWorkspaceNode)
		{
			name = ((LandscapeWorkspaceNode)node).getName();
		}
		else if (node instanceof LandscapeService)
		{
			name = ((LandscapeService)node).getName();
		}
        else if (node instanceof LandscapeDataNameDesc)
        {
            name = ((LandscapeDataNameDesc)node).getName();
        }

		return name;
	}

	public static String conData(Landscape land, LandscapeItem item)
	{
		// The short form without the "MS " and server-name prefixes.
		return conData(land, item, false);
	}
	
	public static String conData(Landscape land, LandscapeItem item, boolean addInfo)
	{
		String data = null;
		
		if (item != null && land != null)
		{
			LandscapeService.ServiceType type = item.getTargetServiceType(land);
			
			if (type == LandscapeService.ServiceType.ABAPMOBILE)
			{
				String host = "";
				String msId = item.getProperty(land, "msid");
				LandscapeMessageServer ms = land.getMS().get(msId);
				if (item.getPropertyAsInt(land, "mode") == 1)
					host = item.getProperty(land, "server");
				else
					host = (addInfo ? "MS " : "") + (ms == null ? "" : 
						"http://" + ms.getMsgServerHost() + 
						":" + ms.getHttpPort());
				if (addInfo && ms != null)
					host = ms.getName() + " " + host;
				
				data = host; 
			}
			else
			{
				data = item.getProperty(land, "url");
			}
		}
		
		return data;
	}

	public static Landscape getCachedLandscape(URI uri)
	{
	    return getCachedLandscape(uri, true);
	}
	
    /**
     * Returns null only for a null URI or for a failed load without a usable stored copy; with
     * backup inactive, the loaded landscape is returned even if it has an error. On success, a
     * copy dated now is stored only when backup is requested, the scheme is not file, and the
     * config file still equals the requested URI. Storage failures are reported, not thrown.
     */
    public static Landscape getCachedLandscape(URI uri, boolean backup)
	{
		Landscape land = null;
		
		if (uri != null)
		{
			land = new Landscape(uri);
			
			if (LandscapeUtil.get().isBackupActive())
			{
				if (land.getLandscapeError() != Landscape.kLSRetNoError)
				{
					// getBackup returns null when no record exists or the stored copy is
					// unreadable.
					land = LandscapeUtil.get().getBackup(uri.toString());
				}
				// Check if backup is up to date
				else if (land.getLandscapeError() == Landscape.kLSRetNoError && 
                         backup &&
						 !"file".equals(uri.getScheme()) &&
						 land.getConfigFile().equals(uri))
				{
					try
					{
						LandscapeUtil.get().addBackup(land, new Date());
					}
					catch(Exception ex)
					{
						T.raceError("Failed to backup server landscape <" + uri + ">! ", ex);
					}
				}
			}
		}
		
		return land;
	}
	
    /**
     * Walks includes depth first. visited stops cycles, and lsLoaded is shared across the
     * recursion so each include URI is loaded once. After recursing into an included landscape,
     * clones of its includes, already expanded, are added to land at the current index.
     */
    public static void getLSincludes(Landscape land, ArrayList<Landscape> lsLoaded, ArrayList<Landscape> visited)
	{
		if (visited.contains(land))
			return;
		visited.add(land);
		
		ArrayList<LandscapeInclude> includes = land.getIncludes();
	
		for (int lsIdx = 0; lsIdx < includes.size(); ++lsIdx)
		{
			LandscapeInclude incI = includes.get(lsIdx);
			
			URI uriInc = incI.getURI();
					
			if (uriInc != null)
			{
				// Check if already loaded
				Landscape landLoaded = null;
				
				// Linear search by config file URI; a reused landscape still passes its cached
				// flag to this include.
				for (int i = 0; landLoaded == null && i < lsLoaded.size(); ++i)
				{
					if (uriInc.equals(lsLoaded.get(i).getConfigFile()))
					{
						landLoaded = lsLoaded.get(i);
						incI.setCached(landLoaded.isCached());
					}
				}
							
				if (landLoaded == null)
				{
					T.race("LANDSCAPE2","LandscapeUtil.getLSincludes() load: "+incI.getURL());
					landLoaded = getCachedLandscape(uriInc);
					if (landLoaded != null)
					{
						lsLoaded.add(landLoaded);
						incI.setCached(landLoaded.isCached());
					}
				}
				
				if (landLoaded != null && landLoaded.getLandscapeError() == Landscape.kLSRetNoError)
				{
					getLSincludes(landLoaded, lsLoaded, visited);
					
					// Get an array of all landscape includes from current
					// server landscape and insert them in current landscape.
					ArrayList<LandscapeInclude> llInc = landLoaded.getIncludes();
					for (int i = 0; i < llInc.size(); ++i)
					{
						// Add a clone of server landscape include to
						// include list of current server landscape.
						LandscapeInclude incIclone = (LandscapeInclude)llInc.get(i).clone();
					
						// add may leave the list unchanged,
						// so only advance the index if it grew
					
						int incSize = includes.size();
						land.add(lsIdx, incIclone);
						// The size check reads the list that getIncludes returned, so it only sees
						// additions that change that list. When add inserts at lsIdx, for example
						// list [A, B] with A including C, the list becomes [C', A, B] and lsIdx
						// moves from 0 to 1, still pointing at A. The loop then continues with B
						// and does not revisit C'.
						if (incSize != includes.size())
						{
							lsIdx++;
						}
					}
				}
				else if (landLoaded != null)
				{
					// Remember that there was an error.
					incI.setLandscapeError(landLoaded.getLandscapeError());
				}
			}
		}
	} 
	
	/**
	 * Get version of the GUI - if Micro GUI return the micro version
	 * @return The Version String
	 */
	private static String kGuiVersion = null;
	/**
	 * Reads the static CURRENT field of the micro Version class by reflection and calls
	 * getFullProductName on it. The default name is used when the class or the value is absent,
	 * and any exception appends " NO Version". The first result, fallback included, is cached in
	 * kGuiVersion for all later calls.
	 */
	public static String getGuiVersion()
	{
		if(kGuiVersion != null)
			return kGuiVersion;
			
		String version = "SAP GUI for Java";
		try
		{
			Class<?> versionClazz = Class.forName("com.sap.platin.micro.Version");
			if(versionClazz != null)
			{
				Object currentField = versionClazz.getField("CURRENT").get(null);
			
				if(currentField != null)
				{
					Method getFullProductName = versionClazz.getMethod("getFullProductName");
					String vers = (String)getFullProductName.invoke(currentField);
					if(vers != null)
						version = vers;
				}
			}
		}
		
		catch(Exception e)
		{
			version = version + " NO Version";
		}
		
		kGuiVersion = version;
		return version;
	}
	
	//========================================================================
	//========== INSTANCE PART ===============================================
	//========================================================================

	private static LandscapeUtil kLandscapeUtil;

	/**
	 * Creates the instance on first call; all backup state lives on this one object.
	 */
	public static LandscapeUtil get()
	{
		if(kLandscapeUtil == null)
			kLandscapeUtil = new LandscapeUtil();
		return kLandscapeUtil;		
	}
	
    /**
     * Null until setBackupFolder accepts a directory; isBackupActive is false while it is null.
     */
    private String mBackupFolder;
    private boolean mBackupActive;
    /**
     * Keys are config URI strings in the form getURIkey produces, and values are the records of
     * the stored copies. readBack replaces the whole map object.
     */
    private HashMap<String, LSBackup> mBackupFiles = new HashMap<String, LSBackup>();
    
    private LandscapeUtil()
    {
    }
    
    public boolean isBackupActive()
    {
        // Both the flag and a folder are needed, so setBackupActive(true) alone has no effect
        // before a folder is set.
        return mBackupActive && mBackupFolder!=null;
    }

    public void setBackupActive(boolean active)
    {
        mBackupActive = active;
    }
    public int getBackupSize()
    {
        return isBackupActive() ? mBackupFiles.size() : 0;
    }
    
    /**
     * A null folder turns backup off. A missing folder is created; if it still is not a directory,
     * the method returns and the previous state stays. The index is then loaded with readBack. If
     * that fails, the folder's ".xml" files are scanned: each one that loads and whose origin
     * differs from its own file URI is registered under that origin, and the result is saved.
     */
    public void setBackupFolder(String localFolder)
    {
        if (localFolder==null)
        {
            mBackupFolder=null;
            mBackupActive = false;
            return;
        }
        File file = new File(localFolder);
        if (!file.exists())
        {
            if (!file.mkdirs())
                T.raceError("LandscapeUtil.setBackupFolder() folder <"+file+"> was not created!");
        }
        if (file.exists() && file.isDirectory())
        {
            mBackupFolder=localFolder;
            mBackupActive = true;
        }
        else
            return;
        // readBack checks isBackupActive, which is why the folder and flag are set above first.
        boolean rebuild = !readBack();
        if (rebuild)
        {
            mBackupFiles.clear();
            File [] files = file.listFiles();
            for (int i = 0; i < files.length; i++)
            {
                String absPath = files[i].getAbsolutePath();
                if (absPath.toLowerCase().endsWith(LandscapeUtil.getExtension()))
                {
                    URI uri = LandscapeUtil.makeURI(absPath);
                    
                    Landscape land = new Landscape(uri);
                    if (land.getLandscapeError()==Landscape.kLSRetNoError)
                    {
                        String uriString = land.getOrigin(); 
                        // An origin equal to the file's own URI means the file is not a copy of
                        // another location, so it is skipped.
                        if (!uri.toString().equals(uriString))
                        {
                            land.setLocalConfigFile(LandscapeUtil.makeURI(uriString));
                            LSBackup back = mBackupFiles.get(uriString);
                            // When two files share an origin, the earlier entry's file is deleted
                            // and the later one wins; the listFiles order decides which that is.
                            if (back!=null)
                                this.removeBackup(uriString);
                            mBackupFiles.put(uriString, new LSBackup(files[i].getAbsolutePath(),land));
                        }
                    }
                }
            }
            writeBack();
        }
    }
    
    /** After a short delay, removes backup entries whose file is missing,
     *  and entries together with their files that are older than one year.
     */
    public void checkDB()
    {
        // The daemon thread does not keep the JVM alive; it waits 3000 ms before checking, and an
        // interruption only shortens that wait.
        Thread thread = new Thread(new Runnable()
                {

                    public void run ()
                    {
                        try
                        {
                            Thread.sleep(3000);
                        }
                        catch (InterruptedException e)
                        {
                        }
                        checkDBThread();
                    }
                }, "LandscapeCheckDB");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Entries whose file is missing are dropped. Entries older than one year before now are
     * dropped and their files deleted. Keys are collected first and removed after the loop,
     * because removing from the map while iterating its keySet throws
     * ConcurrentModificationException. The index is saved and dumped only if something was
     * removed.
     */
    private void checkDBThread()
    {
        String localFileName;
        synchronized (mBackupFiles)
        {
            GregorianCalendar cal = new GregorianCalendar(); 
            cal.add(Calendar.YEAR, -1);
            Date date = cal.getTime();
            
            Vector<String> removeBack= new Vector<String>();
            Vector<File> removeFile= new Vector<File>();
            
            Iterator<String> iter = mBackupFiles.keySet().iterator();
            while(iter.hasNext())
            {
                String uriString = iter.next();
                LSBackup back = mBackupFiles.get(uriString);
                localFileName = back.mLocalPath; 
                File file = new File(localFileName);
                
                if(file.exists())
                {
                   // The cutoff being after the backup date means the copy is more than one year
                   // old.
                   if (date.after(back.mBackupDate))
                   {
                       removeFile.add(file);
                       removeBack.add(uriString);
                   }
                }
                else
                    removeBack.add(uriString);
            }

            Enumeration<String> keys = removeBack.elements();
            while(keys.hasMoreElements())
            {
                mBackupFiles.remove(keys.nextElement());
            }
            Enumeration<File> files = removeFile.elements(); 
            while(files.hasMoreElements())
            {
                File file = files.nextElement();
                if (file.exists())
                    file.delete();
            }

            if (!removeBack.isEmpty() || !removeFile.isEmpty())
            {
                T.race( "LANDSCAPEBACK","LandscapeUtil.checkDBThread() checked, some entries removed.");
                writeBack();
                dumpBackup();
            }
        }
    }

    /**
     * Returns at once unless T.race("LANDSCAPEBACK") is true; otherwise it lists the folder and
     * every entry and flags entries whose file is gone.
     */
    public void dumpBackup()
    {
        if (!T.race( "LANDSCAPEBACK"))
            return;
        T.race( "LANDSCAPEBACK","LandscapeUtil.dumpBackup() ");
        T.race( "LANDSCAPEBACK","  Folder: "+mBackupFolder);

        Iterator<String> iter = mBackupFiles.keySet().iterator();
        if (!iter.hasNext())
            T.race( "LANDSCAPEBACK","  NO Backup file!");
        while(iter.hasNext())
        {
            String uriString = iter.next();
            LSBackup back = mBackupFiles.get(uriString);
            T.race( "LANDSCAPEBACK","  Backup: URI: <"+uriString+">  "+back);
            
            String localFileName = back.mLocalPath; 
            File file = new File(localFileName);
            
            if(!file.exists())
            {
                T.race( "LANDSCAPEBACK","    Backup  ***** File does NOT exist ERROR!! *****");
            }
          
        }
    }
    
    /**
     * Builds a random UUID name with the backup extension inside the folder but does not create
     * the file; throws IOException if the folder is not a directory.
     */
    private String createFileName() throws IOException
    {
        File fLocalFolder = new File(mBackupFolder); 
        if ( fLocalFolder.exists() && fLocalFolder.isDirectory() )
        {
                    String backName = UUID.randomUUID().toString() + LandscapeUtil.getExtension();
                    File fFile = new File(fLocalFolder, backName);
                    return fFile.getAbsolutePath();
        }
        throw new IOException();
    }
    
    /**
     * Writes the landscape with persistDOM, then sets the file's modification time to date, or to
     * land.getUpdated() when date is null; if both are null, the time is left alone.
     */
    private String backupLandscape(Landscape land, String localFileName, Date date) throws IOException
    {
        if (T.race( "LANDSCAPEBACK"))
        {
            T.race( "LANDSCAPEBACK","LandscapeUtil.backupLandscape() "+land.getConfigFile());
        }
        File fFile = new File(localFileName);
        land.persistDOM(fFile.getAbsolutePath());
        if (date==null)
            date = land.getUpdated();
        if (date!=null)
        {
            long time = date.getTime();
            fFile.setLastModified(time);
            
        }
        return fFile.getAbsolutePath();        
    }
    /**
     * With no record, a new one gets a fresh file name. An existing record is rewritten in place
     * only when date is strictly after its stored date, and its origin is updated if it has
     * changed. For example, a stored 10:00 and a new 09:00 skip the write. A null date means now.
     * Each write also saves the index.
     */
    public synchronized void addBackup(Landscape land, Date date) throws IOException
    {
        if (!isBackupActive())
            return;
        if (date==null)
            date = new Date();
        
        String uriString = getURIkey(land);
        LSBackup back = mBackupFiles.get(uriString);
        String localFileName = null;
        boolean backup = true;
        if (back==null )
        {
            localFileName = createFileName();
            back = new LSBackup(localFileName, land);
        }
        else
        {
            if (!date.equals(back.mBackupDate) && date.after(back.mBackupDate))
            {
                localFileName = back.mLocalPath;
                if (back.mOrigin!=null && !back.mOrigin.equals(land.getOrigin()))
                    back.mOrigin = land.getOrigin();  
            }
            else
                backup = false;
        }
        if (backup)
        {
            back.mBackupDate=date;
            backupLandscape(land, localFileName, back.mBackupDate);
            mBackupFiles.put(uriString, back);
            writeBack();
        }

    }
    
    /**
     * The key must match the uri.toString() lookups in getBackupInputStream and
     * getCachedLandscape, or stored copies will not be found.
     */
    private String getURIkey(Landscape land)
    {
        String uriString = land.getConfigFile().toString();
        return uriString;
    }
    
    public synchronized void removeBackup(Landscape land)
    {
        if (!isBackupActive())
            return;
        
        String uriString = getURIkey(land);
        removeBackup(uriString);
    }

    /**
     * The file is deleted first because removeBackupFile finds its path through the map entry
     * removed next.
     */
    private void removeBackup(String uriString)
    {
        removeBackupFile(uriString);
        
        mBackupFiles.remove(uriString);
        writeBack();

    }

    private void removeBackupFile(String uriString)
    {
        LSBackup back = mBackupFiles.get(uriString);
        
        String localFileName = back.mLocalPath; 
        File backupFile = new File(localFileName);
        if (backupFile.exists())
            backupFile.delete();
    }
    
    /**
     * Loads the stored file and marks the landscape cached. On success, its local config file is
     * set back to the original URI. A copy that fails to load is removed, both file and entry, and
     * null is returned. Null is also returned when backup is inactive, the string is null, or no
     * record exists.
     */
    public Landscape getBackup(String uriString)
    {
        Landscape land = null;
        if (!isBackupActive() || uriString==null)
            return null;
        
        URI uri = getBackupURI(uriString);
        
        if (uri!=null)
        {
            if (T.race( "LANDSCAPEBACK"))
            {
                T.race( "LANDSCAPEBACK","LandscapeUtil.getBackup() "+uriString);
            }
            land = new Landscape(uri);
            land.setCached(true);
            if (land.getLandscapeError()==Landscape.kLSRetNoError)
            {
                land.setLocalConfigFile(LandscapeUtil.makeURI(uriString));
            }
            else
            {
                removeBackup(uriString);
                land = null;
            }
        }
        return land;
    }

    /**
     * Null when no record or no path exists; a path that cannot become a URI is reported and also
     * yields null.
     */
    private URI getBackupURI(String uriString)
    {
        URI uri = null;
        LSBackup back = mBackupFiles.get(uriString);
        if (back!=null)
        {
            String localFileName = back.mLocalPath; 
            if (localFileName!=null)
            {
                File file = new File(localFileName);
                try
                {
                    uri = file.toURI();
                }
                catch(Exception ex)
                {
                    T.raceError("getBackupURI() path: <" + localFileName + ">", ex);
                }
            }
        }
        return uri;
    }

    /**
     * Gives getBackupInputStream the record whose date becomes the If-Modified-Since value; null
     * when no record exists.
     */
    protected LSBackup getBackupData(String uriString)
    {
        return mBackupFiles.get(uriString);
    }

    
    /**
     * Deletes every stored file, empties the map and saves the empty index.
     */
    public void clearBackup()
    {
        if (isBackupActive())
        {
            Iterator<String> iter = mBackupFiles.keySet().iterator();
            while(iter.hasNext())
            {
                String uriString = iter.next();
                this.removeBackupFile(uriString);
            }
            mBackupFiles.clear();
    
            writeBack();
        }
    }
    
    /**
     * Serializes the whole map in memory first. The file is opened in append mode because a normal
     * FileOutputStream truncates on open, before the exclusive lock is held; truncation happens
     * under the lock instead. Errors are printed, not thrown.
     */
    public void writeBack()
    {
        if (!isBackupActive())
            return;

        FileOutputStream lockOut=null;
        FileChannel ch=null;
        // This will contain the bytes representing the object
        ByteArrayOutputStream bout = new ByteArrayOutputStream();

        try
        {
            ObjectOutputStream out = new ObjectOutputStream(bout);
            out.writeObject(mBackupFiles);
            out.flush();

            out.close();

            File cacheFile = new File(mBackupFolder, "landbackup.db");

            lockOut = new FileOutputStream(cacheFile,true);
            ch = lockOut.getChannel();

            FileLock lock = ch.lock();

            byte[] byteArray = bout.toByteArray();
            ByteBuffer bb = ByteBuffer.wrap(byteArray);    
            ch.truncate(0);
            ch.position(0);
            ch.write(bb);
            // force(true) pushes both content and metadata to the device before the lock is
            // released.
            ch.force(true);
            lock.release();
            lock.close();
            lock=null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (ch != null)
                try {ch.close();} catch (IOException e) {}
            if (lockOut != null)
                try {lockOut.close();} catch (IOException e) {}
        }

    }
    /**
     * Returns false when backup is inactive, the file is missing or empty, or its content is not a
     * HashMap; exceptions are reported and also give false, which makes setBackupFolder rebuild
     * the index.
     */
    public boolean readBack()
    {
        if (!isBackupActive())
            return false;
        boolean retVal = false;

        File cacheFile = new File(mBackupFolder, "landbackup.db");

        if(cacheFile.exists()) 
        {

            RandomAccessFile raf=null;
            FileChannel ch = null;

            try
            { 
                // Opened "rw" because FileChannel.lock() takes an exclusive lock, which a
                // read-only channel refuses.
                raf = new RandomAccessFile(cacheFile, "rw");
                ch = raf.getChannel();
                FileLock lock = ch.lock();

                Object dataObj = null;
                if (ch.size() > 0)
                {        
                    // The whole file is read into one buffer sized by the channel.
                    ByteBuffer bb = ByteBuffer.allocate((int)ch.size());
                    ch.read(bb);

                    ByteArrayInputStream bis = new ByteArrayInputStream(
                            bb.array());
                    dataObj = new ObjectInputStream(bis).readObject(); 
                    bis.close();
                    cacheFile.setLastModified(System.currentTimeMillis());
                }
                lock.release();
                lock.close();
                lock = null;
                ch.close();
                ch = null;

                // Content that is not a map leaves the current map unchanged.
                if (dataObj instanceof HashMap)
                {
                    @SuppressWarnings("unchecked")
                    HashMap<String, LSBackup> data = (HashMap<String, LSBackup>)dataObj;
                    mBackupFiles = data;
                    retVal = true;
                    dumpBackup();
                }
            }
            catch (Exception e)
            {
                // If error, then the cache file is bad. Restart fresh cache
                T.raceError("LandscapeUtil.readBack() Error when reading backup DB", e);
            }
            finally
            {
                if (ch != null)
                    try {ch.close();} catch (IOException e) {}
                if (raf != null)
                    try {raf.close();} catch (IOException e) {}
            }
        }
        return retVal;
    }
    
    /**
     * Serializable record of one stored copy; the custom writeObject and readObject handle only
     * the four fields, so the enclosing instance is not written.
     */
    class LSBackup implements Serializable
    {
        /**
         * Must stay fixed so existing landbackup.db files still deserialize; a different value
         * makes readBack fail and triggers a rebuild.
         */
        final static long serialVersionUID = 8890989370785545619L;

        /**
         * Absolute path of the stored copy, produced by createFileName or the rebuild scan.
         */
        String mLocalPath;
        String mOrigin;
        /**
         * Starts as land.getUpdated(); addBackup overwrites it, and it drives both
         * If-Modified-Since and the one-year expiry.
         */
        Date   mBackupDate;
        URI    mConfigURI;
        LSBackup(String path, Landscape land)
        {
            mLocalPath = path;
            mOrigin = land.getOrigin();
            mBackupDate = land.getUpdated();
            mConfigURI = land.getConfigFile();
        }
        
        @Override
        public String toString()
        {
            // formatDate gives null for a null date, which shows up here as "null".
            return "LSBackup ["+mLocalPath+", "+mOrigin+", "+mConfigURI+", "+formatDate(mBackupDate)+"]";
        }
        /**
         * Fields are read in exactly the order writeObject writes them; changing one order without
         * the other corrupts every record.
         */
        private void readObject(ObjectInputStream s)
                throws IOException, ClassNotFoundException
        {
            mLocalPath = (String)s.readObject();
            mOrigin = (String)s.readObject();
            mBackupDate = (Date)s.readObject();
            mConfigURI = (URI)s.readObject();
        }

        private void writeObject(ObjectOutputStream s) throws IOException
        {
            s.writeObject(mLocalPath);
            s.writeObject(mOrigin);
            s.writeObject(mBackupDate);
            s.writeObject(mConfigURI);
        }
        
    }
}
