package com.sap.platin.wdp.protocol.http;

import com.sap.platin.base.protocol.BaseReaderI;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.util.Statics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * This class implements an HTTP wdp request toward the server. GET and POST are supported.
 * <p/>
 * This class knows nothing about the Webdynpro protocol, it simply provides HTTP
 * connection facilities.
 * <p/>
 * Typical use: create the request, write the request data with "writeBlob()"
 * (or nothing), then read the reply with "getReader()" or "readBlob()".
 * Whenever you call "getReader()" or "readBlob()", you should handle
 * any exception explicitly. In case of an error reply, "errorOccured()"
 * enters the error state and disconnects.
 */
public class GuiHttpWdpClientRequest {

    //-------------------------------------------
    // member variables
    //-------------------------------------------
    private HttpURLConnection mHttpURLConnection;
    /**
     * Lifecycle is STATE_INIT, then STATE_HAVE_WRITTEN after connect/write, then STATE_HAVE_READ
     * after the body is consumed. STATE_ERROR can be entered from any state and makes the read and
     * write entry points rethrow mLastException.
     */
    private int mState = STATE_INIT;
    /**
     * Cached so that repeated getInputStream() calls return the same, possibly gzip-wrapped,
     * stream instead of wrapping the raw connection stream again.
     */
    private InputStream mInputStream = null;

    // instance states
    private static final int STATE_INIT = 0;
    private static final int STATE_HAVE_WRITTEN = 1;
    private static final int STATE_HAVE_READ = 2;
    private static final int STATE_ERROR = 3;

    // Constants for cache headers
    private static final String CACHE_MAX_AGE = "max-age";
    private static final String CACHE_NO_CACHE = "no-cache";
    private static final String CACHE_REVALIDATE = "must-revalidate";
    private static final String CACHE_CONTROL = "Cache-Control";

    /**
     * Holds the exception that moved the request into STATE_ERROR. When the state came from a
     * non-200 reply through errorOccured(), this may still be null, so "throw mLastException" can
     * throw a NullPointerException.
     */
    private Exception mLastException;

    /**
     * Create HTTPclient object.
     * @param urlString (in) complete URL
     * @param httpCommand (in) "POST", "GET", ....
     * @param authorization (in) authorization header, <UID>:<PWD> base64 encoded.
     * @param httpHeaderFields (in) Additional HTTP header fields.
     * @param userAgent (in) Send this as content of header field "User-Agent"
     * @param acceptedLanguage (in) If set, make HTTP "Accept-Language" header with this value
     */
    public GuiHttpWdpClientRequest(String urlString, String httpCommand, String authorization, Hashtable<String, String> httpHeaderFields, String userAgent, String acceptedLanguage) {
        try {
            // instantiate URL object
            URL url = new URL(urlString);
            // Any exception here leaves mHttpURLConnection null. Later calls such as disconnect()
            // or dumpError() then fail with a NullPointerException.
            mHttpURLConnection = (HttpURLConnection) url.openConnection();
            // POST or GET or HEAD
            mHttpURLConnection.setRequestMethod(httpCommand);
            //POST: switch on out
            if( httpCommand.toUpperCase().equals("POST"))
                mHttpURLConnection.setDoOutput(true);
            // Setting doOutput only for POST matters: HttpURLConnection refuses getOutputStream()
            // when doOutput is false, so writeBlob with a non-null blob on GET fails.
            mHttpURLConnection.setDoInput(true);
            mHttpURLConnection.setAllowUserInteraction(true);
            mHttpURLConnection.setUseCaches(false);
            // Redirects are not followed, so a 3xx reply reaches the caller as a non-200 code. The
            // target can then be read through getRedirectURL().
            mHttpURLConnection.setInstanceFollowRedirects(false);
            //Fill in our preferred header information
            setRequestHeader("User-Agent", userAgent);
            setRequestHeader("content-type", "application/octet-stream");
            setRequestHeader("accept", "*/*");
            setRequestHeader("accept-encoding", "gzip, deflate");
            //set accepted language
            if(acceptedLanguage != null && acceptedLanguage.length() > 0)
                setRequestHeader("accept-language", acceptedLanguage);

            // With the "HTTPEO" trace flag set, the accept-encoding header set just above is
            // replaced by an empty value. This asks the server for an uncompressed reply.
            if (T.race("HTTPEO")) {
                setRequestHeader("accept-encoding", "");
            }

            if (authorization != null) {
                // The value must already be base64 encoded. Only the "Basic " scheme prefix is
                // added here.
                setRequestHeader("Authorization", "Basic " + authorization);
            }

            //add fields given as parameter to start URL
            if (httpHeaderFields != null) {
                // Caller-supplied headers are applied last, so they override any default header of
                // the same name set above.
                Enumeration<String> headerEnum = httpHeaderFields.keys();
                while (headerEnum.hasMoreElements()) {
                    String httpHeader = headerEnum.nextElement();
                    String value = httpHeaderFields.get(httpHeader);
                    this.setRequestHeader(httpHeader, value);
                }
            }
            if (T.race("HTTP")) {
                T.race("HTTP", "GuiHttpWdpClientRequest<init>: " + urlString);
                T.race("HTTP", "GuiHttpWdpClientRequest<init>: using proxy: "
                        + mHttpURLConnection.usingProxy());
                T.race("HTTP", "GuiHttpWdpClientRequest<init>: http command: " + httpCommand);
                // user info may contain a password, so only its presence is traced
                T.race("HTTP", "GuiHttpWdpClientRequest<init>: user info: "
                        + (url.getUserInfo() != null ? "****" : null));
            }
        } catch (MalformedURLException e) {
            // The constructor does not throw. Failures are recorded in mState/mLastException and
            // surface on the next writeBlob, readBlob, getReader or getInputStream call.
            handleException("GuiWdpHttpClientRequest.<init>: illegal URL  \"" + urlString + "\"", e);
        } catch (ProtocolException e) {
            handleException("GuiWdpHttpClientRequest.<init>: Protocol error requesting URL \"" + urlString + "\"", e);
        } catch (IOException e) {
            handleException("GuiWdpHttpClientRequest.<init>: I/O error talking to: \"" + urlString + "\"", e);
            e.printStackTrace();
        }
    }

    /**
     * Handle unexpected exception. Store error information, layout error
     * information etc.
     *
     * @param text (in) Error text to be layouted in log.
     * @param e    (in) Exception before occured. Keep this for later.
     */
    private void handleException(String text, Exception e) {
        T.raceError(text, e);
        mLastException = e;
        mState = STATE_ERROR;
        // errorOccured() sets STATE_ERROR again, but only if a connection object exists. The
        // assignment above covers the case where openConnection itself failed.
        this.errorOccured();
    }

    /**
     * Write binary data into the socket.
     * Caution: this is a "synchronous" write, the call returns when the data
     * are on the wire.
     *
     * @param blob (in) If non-null, write this data; if null, write nothing
     * @return HTTP response code.
     * @throws Exception in case of error
     */
    public int writeBlob(byte[] blob) throws Exception {
        OutputStream outStream = null;

        if (blob != null) {
            if (T.race("HTTP")) {
                T.race("HTTP", "GuiHttpWdpClientRequest.writeBlob(): read " +
                        blob.length + " bytes");
            }
        } else {
            if (T.race("HTTP")) {
                T.race("HTTP", "GuiHttpWdpClientRequest.writeBlob(): 0 bytes");
            }
        }

        if (mState == STATE_ERROR) {
            if (T.race("HTTP")) {
                T.race("HTTP", "GuiHttpWdpClientRequest.writeBlob(): STATE_ERROR");
            }
            // A failure from construction or header setup is rethrown here, before any network
            // traffic.
            throw mLastException;
        }
        try {
            if (mState != STATE_INIT) {
                throw new Exception("GuiHttpWdpClientRequest: illegal state " + mState +
                        " for writeBlob()");
            }
            if (blob != null) {
                // Headers can only be set in STATE_INIT, so content-length must be set before
                // connect() below.
                setRequestHeader("content-length", Integer.toString(blob.length));
            }
            mHttpURLConnection.connect();

            if (T.race("HTTP")) {
                T.race("HTTP", "GuiHttpWdpClientRequest.writeBlob(): connected: " +
                        mHttpURLConnection);
            }
            if (blob != null) {
                outStream = mHttpURLConnection.getOutputStream();
                outStream.write(blob);
                outStream.flush();
            }
            // Reached only if the write succeeded. On an exception the catch below leaves mState
            // as set by errorOccured().
            mState = STATE_HAVE_WRITTEN;
        } catch (Exception e) {
            T.raceError("GuiHttpWdpClientRequest.writeBlob(): " + e);
            mLastException = e;
            // The exception is rethrown to the caller after the request enters the error state.
            this.errorOccured();
            throw e;
        } finally {
            try {
                if (outStream != null)
                    outStream.close();
            } catch (Exception e) {
                T.raceError("GuiHttpWdpClientRequest.writeBlob() ", e);
            }
        }
        //trace the reply header fields (debugging)
        if (T.race("HTTP")) {
            dumpHTTPHeaderFields();
        }
        // Reading the response code blocks until the server's reply headers have arrived.
        return mHttpURLConnection.getResponseCode();
    }

    /**
     * Get HTTP reply - including body - as a single byte array.
     *
     * @return byte array containing HTTP body
     * @throws Exception in case of error
     */
    public byte[] readBlob() throws Exception {
        int responseCode, contentLength;
        String responseMessage, contentType;
        InputStream inStream;
        // Both read paths always replace this null value before it is used.
        byte[] buf = null;

        if (T.race("HTTP")) {
            T.race("HTTP", "GuiHttpWdpClientRequest.readBlob()");
        }

        if (mState == STATE_ERROR) {
            T.race("HTTP", "GuiHttpWdpClientRequest.readBlob(): STATE_ERROR");
            throw mLastException;
        }

        //do all the things necessary for beeing in this state
        if (mState != STATE_HAVE_WRITTEN) {
            throw new Exception("GuiHttpWdpClientRequest: illegal state " + mState + " for readBlob()");
        }

        //Check if everything went OK
        responseCode = mHttpURLConnection.getResponseCode();
        responseMessage = mHttpURLConnection.getResponseMessage();
        contentLength = mHttpURLConnection.getContentLength();
        contentType = mHttpURLConnection.getContentType();
        if (T.race("HTTP")) {
            T.race("HTTP", "GuiHttpWdpClientRequest.readBlob(): responseCode   : " + responseCode);
            T.race("HTTP", "GuiHttpWdpClientRequest.readBlob(): responseMessage: " + responseMessage);
            T.race("HTTP", "GuiHttpWdpClientRequest.readBlob(): contentLength  : " + contentLength);
            T.race("HTTP", "GuiHttpWdpClientRequest.readBlob(): contentType    : " + contentType);
        }
        // Only 200 counts as success. Any other code, including 204 or a 3xx redirect, disconnects
        // and throws.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            if (T.race("HTTP")) {
                T.race("HTTP", "GuiHttpWdpClientRequest.readBlob(): aborted: "
                        + responseCode + ": " + responseMessage);
            }
            this.errorOccured();
            throw new Exception(responseCode + ": " + responseMessage);
        }

        inStream = this.getInputStream();

        //GZIP dont't support content lenght, but once we have a GZIP stream handle
        //it like it would be unknown length
        if (inStream instanceof InflaterInputStream) {
            // Content-Length describes the compressed body, not the inflated bytes, so the length
            // is treated as unknown once the stream is gzip- or deflate-wrapped.
            contentLength = -1;
        }

        //if there is no length information, we must dynamically increase
        //the byte array.
        if (contentLength == -1) {
            boolean ready = false;
            int readBytes = 0;
            // Initial buffer is 32000 bytes, doubled when full: 32000, 64000, 128000...
            int bufSize = 32 * 1000;
            int storedBytes = 0;
            byte[] tempBuf;

            if (T.race("HTTP")) {
                T.race("HTTP", "   no content length available. Need dynamic socket " +
                        "reading mechanism.");
            }
            byte[] readbuf = new byte[bufSize];
            buf = new byte[bufSize];
            while (!ready) {
                readBytes = inStream.read(readbuf);
                if (readBytes < 0) {
                    ready = true;
                }
                if (readBytes > 0) {
                    // A single doubling is enough, because readBytes is at most the size of
                    // readbuf (32000), which is never larger than bufSize. For example,
                    // storedBytes=30000 plus readBytes=5000 exceeds 32000, so the buffer grows to
                    // 64000.
                    if (storedBytes + readBytes > bufSize) {
                        bufSize = bufSize + bufSize;
                        tempBuf = new byte[bufSize];
                        // Copies the whole old buffer, including unused tail bytes. Only the first
                        // storedBytes bytes are meaningful.
                        System.arraycopy(buf, 0, tempBuf, 0, buf.length);
                        buf = tempBuf;
                    }
                    System.arraycopy(readbuf, 0, buf, storedBytes, readBytes);
                    storedBytes += readBytes;
                }
            }
            //Copy array to correct length
            tempBuf = new byte[storedBytes];
            System.arraycopy(buf, 0, tempBuf, 0, storedBytes);
            buf = tempBuf;
        } else { //contentLength known

            if (T.race("HTTP")) {
                T.race("HTTP", "   content length available.");
            }
            // A Content-Length of 0 skips the loop and returns an empty array.
            buf = new byte[contentLength];
            int pos = 0;
            while (pos < contentLength) {
                int rc = inStream.read(buf, pos, contentLength - pos);
                if (rc < 0) {
                    // A truncated body is an error here, while the unknown-length path above
                    // accepts whatever arrived before EOF.
                    throw new IOException("premature EOF in body");
                }
                pos += rc;

                if (T.race("HTTP")) {
                    T.race("HTTP", "GuiHttpWdpClientRequest.readBlob(): got " + rc + " bytes");
                }
            }
        }
        if (T.race("HTTP")) {
            T.race("HTTP", "GuiHttpWdpClientRequest.readBlob(): read " + buf.length + " bytes");
        }

        if (inStream != null)
            inStream.close();
        // Once the body is fully read, the connection is released and the request is finished.
        // Further reads fail the state checks.
        mHttpURLConnection.disconnect();
        mState = STATE_HAVE_READ;
        return buf;
    }

    /**
     * Create and return a reader. This is useful, for instance, if you want to
     * pass it to the constructor of an InputSource
     *
     * @return a newly created reader
     * @throws Exception in case of error
     */
    public Reader getReader() throws Exception {
        int responseCode, contentLength;
        String responseMessage, contentType = null;
        WdpReader wdpReader;

        if (T.race("HTTP")) {
            T.race("HTTP", "GuiHttpWdpClientRequest.getReader()");
        }

        if (mState == STATE_ERROR) {
            T.race("HTTP", "GuiHttpWdpClientRequest.getReader(): STATE_ERROR");
            throw mLastException;
        }
        //do all the things necessary for beeing in this state
        if (mState != STATE_HAVE_WRITTEN) {
            throw new Exception("GuiHttpWdpClientRequest: illegal state " + mState +
                    " for getReader()");
        }

        //Check for success
        responseCode = mHttpURLConnection.getResponseCode();
        responseMessage = mHttpURLConnection.getResponseMessage();
        contentLength = mHttpURLConnection.getContentLength();
        contentType = mHttpURLConnection.getContentType();
        if (T.race("HTTP")) {
            T.race("HTTP", "GuiHttpWdpClientRequest.getReader(): responseCode   : " + responseCode);
            T.race("HTTP", "GuiHttpWdpClientRequest.getReader(): responseMessage: " + responseMessage);
            T.race("HTTP", "GuiHttpWdpClientRequest.getReader(): contentLength  : " + contentLength);
            T.race("HTTP", "GuiHttpWdpClientRequest.getReader(): contentType    : " + contentType);

        }
        if (responseCode != HttpURLConnection.HTTP_OK) {
            if (T.race("HTTP")) {
                T.race("HTTP", "GuiHttpWdpClientRequest.getReader(): aborted: " +
                        responseCode + ": " + responseMessage);
            }
            this.errorOccured();
            throw new Exception(responseCode + ": " + responseMessage);
        }
        //Return reader with correct tracing for XML
        InputStream content = this.getInputStream();
        // The reader owns the stream. Its close() disconnects and moves this request to
        // STATE_HAVE_READ.
        wdpReader = new WdpReader(this, content, computeContentType(contentType),
                computeCharset(contentType));

        return wdpReader;
    }

    /**
     * Get the content type of the returned data.
     *
     * @return the response content type
     */
    public String getContentType() {
        String contentType = null;

        if (mHttpURLConnection != null) {
            contentType = mHttpURLConnection.getContentType();
        }
        return contentType;
    }

    /**
     * Returns null unless the reply has been received (STATE_HAVE_WRITTEN or STATE_HAVE_READ) and
     * carries a Location header.
     */
    public String getRedirectURL() {
        return getReplyHeader("Location");
    }

    /**
     * Call this for tracing purpose in case an error occured on the server.
     * "STATE_ERROR" is entered.
     */
    public void errorOccured() {
        // With no connection object, the state is left unchanged. handleException sets STATE_ERROR
        // itself for that case.
        if (mHttpURLConnection != null) {
            mState = STATE_ERROR;
            mHttpURLConnection.disconnect();
        }
    }

    /**
     * In case of an error, this methods save the error output to a file.
     *
     * @return String[] the first element contanins the file name, the second the output
     */
    public String[] dumpError() {
        String[] retVal;

        retVal = new String[2];

        try {
            // getErrorStream() returns null when the server sent no error body or the reply was a
            // success. In that case both array elements stay null.
            InputStream content = mHttpURLConnection.getErrorStream();
            if (content != null) {
                String contentEncoding;
                String contentType = mHttpURLConnection.getContentType();

                contentEncoding = getReplyHeader("content-encoding");
                if (contentEncoding != null && contentEncoding.toLowerCase().equals("gzip")) {
                    // The raw error stream is closed and fetched again to wrap it in gzip
                    // decoding. This relies on getErrorStream() returning a usable stream on the
                    // second call.
                    content.close();
                    content = new GZIPInputStream(mHttpURLConnection.getErrorStream());
                } else if (contentEncoding != null && contentEncoding.toLowerCase().equals("deflate")) {
                    content = new InflaterInputStream(content);
                }

                // dump the error stream to file
                WdpReader tempReader = new WdpReader(this, content, true , computeContentType(contentType),
                        computeCharset(contentType));
                retVal[0] = tempReader.getTracePath();
                retVal[1] = tempReader.dumpErrorStream();
                tempReader.close();
            }
        } catch (Exception e) {
            // Errors are only traced. The caller receives whatever elements were filled before the
            // failure.
            T.raceError("GuiHttpWdpClientRequest.getReader() can't write error stream: " + e, e);
        }
        return retVal;
    }

    /**
     * Call this whenever a caller has finished reading data via one of
     * the read methods. A pending exception is rethrown..
     *
     * @throws Exception if an exception is pending
     */
    public void throwLastException() throws Exception {
        // Also throws a null mLastException when the error came from a non-200 reply.
        if (mState == STATE_ERROR) {
            T.race("HTTP", "GuiHttpWdpClientRequest.throwLastException(): " +
                    mLastException);
            throw mLastException;
        }
    }

    /**
     * Set a HTTP request header.
     *
     * @param name  (in) Name of the header field.
     * @param value (in) The value of the header field.
     */
    public void setRequestHeader(String name, String value) {
        // Once in error, headers are silently ignored, so the first failure is the one kept in
        // mLastException.
        if (mState == STATE_ERROR) {
            return;
        }

        try {
            // HttpURLConnection rejects request properties after connect(), so headers are only
            // accepted before writeBlob or getInputStream.
            if (mState != STATE_INIT)
                throw new Exception("GuiHttpWdpClientRequest: illegal state " + mState + " for setRequestHeader");
            mHttpURLConnection.setRequestProperty(name, value);
            if (T.race("HTTP")) {
                // credentials are not written to the trace
                String tracedValue = "Authorization".equalsIgnoreCase(name) ? "****" : value;
                T.race("HTTP", "REQUEST HTTP header: key = " + name + " value = " + tracedValue);
            }
        } catch (Exception e) {
            T.raceError("GuiHttpWdpClientRequest.setRequestHeader: " + e);
            mLastException = e;
            this.errorOccured();
        }
    }

    /**
     * Get a HTTP reply header.
     *
     * @param name (in) Name of the header field.
     * @return the reply header value or null if not available.
     */
    public String getReplyHeader(String name) {
        if (mState == STATE_ERROR) {
            return null;
        }

        try {
            // Reply headers exist only after the request has been sent. Calling this earlier
            // counts as an error and disconnects the request.
            if ((mState != STATE_HAVE_WRITTEN) &&
                    (mState != STATE_HAVE_READ)) {
                throw new Exception("GuiHttpWdpClientRequest: illegal state " + mState + " for getReplyHeader");
            }
            String value = mHttpURLConnection.getHeaderField(name);
            if (T.race("HTTP")) {
                T.race("HTTP", "REPLY HTTP header: key = " + name + " value = " + value);
            }
            return value;
        } catch (Exception e) {
            T.raceError("GuiHttpWdpClientRequest.getReplyHeader: " + e);
            mLastException = e;
            this.errorOccured();
        }
        return null;
    }

    /**
     * Tries to evaluate the cache informations that came back with the HTTP
     * header. Evaluates the header flag "Cache-Control" and returns the
     * "max-age" value.
     * If the header flag "Cache-Control" is missing or set to "no-cache" or
     * "must-revalidate", 0 is returned.
     *
     * @return the cache age from the "max-age" directive, or 0
     */
    public long getCacheAge() {
        // The result is in the units of the max-age directive, which HTTP defines as seconds.
        long cacheControl = 0;
        String cacheControlStr;

        //get header "Cache-Control"
        cacheControlStr = getReplyHeader(CACHE_CONTROL);

        //process cache header
        if (cacheControlStr == null) {
            cacheControl = 0; //no information about the cache time
        } else if (cacheControlStr.indexOf(CACHE_NO_CACHE) >= 0) {
            cacheControl = 0; //"no-cache": the cache must be refreshed immediately
        }
        else if (cacheControlStr.indexOf(CACHE_REVALIDATE) >= 0) {
            cacheControl = 0; //"must-revalidate": the cache must be refreshed immediately
        }
        else if (cacheControlStr.indexOf(CACHE_MAX_AGE) >= 0) { //"max-age" is given
            int idx;
            int idxCtrlVal;
            String val;

            idx = cacheControlStr.indexOf(CACHE_MAX_AGE);
            // The +1 skips the '=' after "max-age". For "max-age=300, private", the value starts
            // at "300, private" and is cut at the comma to "300".
            idxCtrlVal = idx + CACHE_MAX_AGE.length() + 1;
            val = cacheControlStr.substring(idxCtrlVal);
            idx = val.indexOf(",");
            if (idx >= 0) {
                // Without a comma the value is not trimmed, so trailing whitespace makes parseInt
                // fail and yields 0.
                val = val.substring(0, idx).trim(); //cut off the remaining flags
            }
            try {
                cacheControl = Integer.parseInt(val);
            } catch (NumberFormatException ex) {
                cacheControl = 0; //refresh the cache immediately
            }
        }
        return cacheControl;
    }


    /**
     * Make the underlying HttpURLConnection instance available.
     *
     * @return the network connection
     */
    public URLConnection getURLConnection() {
        // May be null if the constructor failed before the connection was opened.
        return mHttpURLConnection;
    }

    /**
     * Set read timeout for socket. Currently does nothing.
     *
     * @param timeout (in) read timeout (in miliseconds ?)
     */
    public void setReadTimeout(int timeout) {
    }

    /**
     * Set connection timeout for socket. Currently does nothing.
     *
     * @param timeout (in) read timeout (in miliseconds ?)
     */
    public void setConnectionTimeout(int timeout) {
    }

    /**
     * Pass disconnect() call to the HttpURLConnection instance.
     */
    public void disconnect() {
        mHttpURLConnection.disconnect();
    }

    //-------------------------------------------
    // debug/helper methods
    //-------------------------------------------

    /**
     * For debugging purposes only: trace all reply header fields.
     */
    private void dumpHTTPHeaderFields() {
        String key = "";
        String value = "";
        int i = 0;

        // Index 0 is usually the status line, which has a null key but a non-null value. The loop
        // ends at the first index whose value is null.
        while (true) {
            key = mHttpURLConnection.getHeaderFieldKey(i);
            value = mHttpURLConnection.getHeaderField(i);
            if (key != null) {
                // Calls getReplyHeader only for its trace output. It fails the state check, and so
                // disconnects, if called outside STATE_HAVE_WRITTEN or STATE_HAVE_READ.
                getReplyHeader(key);
            }
            if (value == null) {
                break;
            }
            i++;
        }
    }

    private String computeContentType(String contentType) {
        // Defaults to "TEXT/XML" when the reply has no content type.
        String type = "TEXT/XML";
        int index;

        if (contentType != null) {
            index = contentType.indexOf(";");
            if (index > -1) {
                // Upper-cased only when parameters follow. For "text/xml; charset=utf-8" this
                // gives "TEXT/XML", while a bare "text/xml" is returned unchanged.
                type = contentType.substring(0, index).toUpperCase();
            } else
                type = contentType;
        }
        return type;
    }

    /**
     * Helper method to compute the charset out of the response.
     *
     * @param contentType the http header entry for the specific content type
     * @return String the charset
     */
    private String computeCharset(String contentType) {
        int index;
        String charset = "UTF8";
        if (contentType != null) {
            index = contentType.indexOf("charset=");
            if (index > -1) {
                // Takes everything after "charset=", so any later parameters or quotes remain part
                // of the charset name passed to the reader.
                charset = contentType.substring(index + "charset=".length());
            }
        }
        return charset;
    }

    /**
     * Simple Reader that delegates all calls to an InputStream of the
     * open HTTP request.
     * If "T.race("HTTPDUMP")", we also dump all data to a file.
     */
    public class WdpReader extends InputStreamReader implements BaseReaderI {
        private GuiHttpWdpClientRequest mRequest = null;
        private OutputStreamWriter mTraceFile = null;
        private String mTraceFilePath = null;
        private String mContentType = null;
        private boolean mDumpError = false;

        /**
         * Constructor. Set the current request for use in the
         * "close()" method and the name of the trace file for debugging.
         *
         * @param request     (in) Current HTTP request
         * @param inputStream (in) The stream we use to pre-initialize the reader.
         * @param contentType (in) contentType
         * @param charset     (in) character set to use
         */
        public WdpReader(GuiHttpWdpClientRequest request,
                         InputStream inputStream, String contentType, String charset)
                throws IOException {
            super(inputStream, charset);

            mRequest = request;
            mContentType = contentType;

            if (T.race("HTTPDUMP")) {
                File tracePath;

                // 10028 is passed through to PathInfo as given. The second argument is passed as
                // true.
                tracePath = PathInfo.getCurrent().locatePath(10028, true);
                File file = new File(tracePath, "HTTPDump.txt");
                mTraceFilePath = file.getAbsolutePath();

                // Each reader with HTTPDUMP active overwrites the same HTTPDump.txt file.
                mTraceFile = new OutputStreamWriter(new FileOutputStream(file), "UTF8");
            }
        }

        public WdpReader(GuiHttpWdpClientRequest request,
                         InputStream inputStream, boolean dumpError,
                         String contentType, String charset)
                throws IOException {
            super(inputStream, charset);

            mRequest = request;
            mContentType = contentType;
            mDumpError = dumpError;

            File tracePath;
            // This constructor always opens the dump file, regardless of trace flags.
            tracePath = PathInfo.getCurrent().locatePath(10028, true);
            String filename = "HTTPError." + Statics.getFileTypeForContent(mContentType);
            File file = new File(tracePath, filename);

            mTraceFilePath = file.getAbsolutePath();

            mTraceFile = new OutputStreamWriter(new FileOutputStream(file), "UTF8");
        }

        /**
         * Override close(). Make sure that GuiHttpWdpClientRequest is
         * notified. Close trace file.
         */
        public void close() throws IOException {
            try {
                super.close();
                // Error-dump readers leave the request's state and connection alone. Normal
                // readers finish the request.
                if (!mDumpError) {
                    mRequest.mHttpURLConnection.disconnect();
                    mRequest.mState = STATE_HAVE_READ;
                }
                // The trace file is closed only while HTTPDUMP is active. This also applies to an
                // error-dump reader, whose file is opened regardless of that flag.
                if (T.race("HTTPDUMP")) {
                    try {
                        if (mTraceFile != null) {
                            mTraceFile.close();
                        }
                    } catch (IOException e) {
                        T.raceError("GuiHttpWdpClientRequest.close() can't close trace file: " + e, e);
                    }
                }
            } catch (IOException e) {
                mRequest.errorOccured();
                throw new IOException(e.toString());
            }
        }

        /**
         * Override read(). Make sure that exceptions are handled.
         */
        public int read() throws IOException {
            try {
                int c = super.read();
                if (T.race("HTTPDUMP")) {
                    try {
                        if (mTraceFile != null) {
                            // At end of stream c is -1, and write(-1) emits the char 0xFFFF into
                            // the dump.
                            mTraceFile.write(c);
                        }
                    } catch (Exception e) {
                        T.raceError("GuiHttpWdpClientRequest.read() can't dump data: " + e);
                    }
                }
                return c;
            } catch (IOException e) {
                // Calls the enclosing request's errorOccured(), not the reader's own method of the
                // same name. The original exception is rethrown as a plain IOException carrying
                // only its text.
                mRequest.errorOccured();
                throw new IOException(e.toString());
            }
        }

        /**
         * Override read(). Make sure that exceptions are handled.
         */
        public int read(char[] buf, int offset, int count) throws IOException {
            try {
                int bytesRead = super.read(buf, offset, count);
                if (T.race("HTTPDUMP")) {
                    try {
                        if (mTraceFile != null) {
                            // At end of stream bytesRead is -1, and writing a negative length
                            // throws. That exception is only traced.
                            mTraceFile.write(buf, offset, bytesRead);
                        }
                    } catch (Exception e) {
                        T.raceError("GuiHttpWdpClientRequest.read() can't dump data: " + e);
                    }
                }
                return bytesRead;
            } catch (IOException e) {
                mRequest.errorOccured();
                throw new IOException(e.toString());
            }
        }

        public void errorOccured() throws IOException {
            if (T.race("HTTPDUMP")) {
                try {
                    if (mTraceFile != null) {
                        while (true) {
                            // Drains the remaining input so the dump file receives the whole body
                            // before it is closed.
                            int c = read();
                            if (c == -1)
                                break;
                        }
                    }
                    // Reached even when mTraceFile is null. The resulting NullPointerException is
                    // caught and traced.
                    mTraceFile.close();
                } catch (Exception e) {
                    T.raceError("GuiHttpWdpClientRequest.errorOccured() can't dump data: " + e);
                }
            }

            close();
        }

        public String dumpErrorStream() throws IOException {
            StringBuffer retVal = new StringBuffer();

            try {
                if (mTraceFile != null) {
                    while (true) {
                        int c = read();
                        if (c == -1)
                            break;
                        // read() already echoes each char to the trace file when HTTPDUMP is
                        // active, so in that mode every char is written twice.
                        mTraceFile.write(c);
                        retVal.append((char) c);
                    }
                }
                mTraceFile.close();
            } catch (Exception e) {
                T.raceError("GuiHttpWdpClientRequest.dumpErrorStream() can't dump data: " + e);
            }

            close();
            return retVal.toString();
        }


        public String getContentType() {
            return mContentType;
        }

        /**
         * @see BaseReaderI#dumpContent
         */
        public String dumpContent(String filename) throws IOException {

            File file = new File(filename);

            mTraceFilePath = file.getAbsolutePath();

            // Replaces any trace file opened by a constructor without closing it.
            mTraceFile = new OutputStreamWriter(new FileOutputStream(file), "UTF8");

            return dumpErrorStream();
        }

        /**
         * Getter for the trace file name.
         *
         * @return file name for tracing purpose
         */
        public String getTracePath() {
            return mTraceFilePath;
        }

        public String getXMLFileName() {
            // Returns the request URL, since a network reader has no file name of its own.
            return mRequest.getURLConnection().getURL().toString();
        }

        /**
         * Return the file counter for XML files. Since we don't have this
         * information for an reader pulled from a HttpURLConnection, we
         * return -1.
         *
         * @return int file counter
         */
        public int getFileCounter() {
            return -1;
        }

        /**
         * Return the total number of files to be received. Since we don't have this
         * information for an reader pulled from a HttpURLConnection, we
         * return -1.
         *
         * @return int file counter
         */
        public int getFileListLength() {
            return -1;
        }
    }

    /**
     * Get the input stream from the HttpURLConnection and return it. Check
     * the response code first.
     *
     * @throws Exception in case of error
     */
    public InputStream getInputStream() throws Exception {

        if (T.race("HTTP")) {
            T.race("HTTP", "GuiHttpWdpClientRequest.getInputStream()");
        }

        if (mState == STATE_ERROR) {
            T.race("HTTP", "GuiHttpWdpClientRequest.getInputStream(): STATE_ERROR");
            throw mLastException;
        }

        //do all the things necessary for beeing in this state
        if (mState == STATE_INIT) {
            mHttpURLConnection.connect();
            mState = STATE_HAVE_WRITTEN;
        }

        // Fails after the body has been read (STATE_HAVE_READ). A request can only be consumed
        // once.
        if (mState != STATE_HAVE_WRITTEN) {
            throw new Exception("GuiHttpWdpClientRequest: illegal state " + mState +
                    " for getReader()");
        }

        //Check for success
        int responseCode = mHttpURLConnection.getResponseCode();
        String responseMessage = mHttpURLConnection.getResponseMessage();

        if (T.race("HTTP")) {
            String contentType = mHttpURLConnection.getContentType();
            int contentLength = mHttpURLConnection.getContentLength();
            T.race("HTTP", "GuiHttpWdpClientRequest.getInputStream(): responseCode   : " + responseCode);
            T.race("HTTP", "GuiHttpWdpClientRequest.getInputStream(): responseMessage: " + responseMessage);
            T.race("HTTP", "GuiHttpWdpClientRequest.getInputStream(): contentLength  : " + contentLength);
            T.race("HTTP", "GuiHttpWdpClientRequest.getInputStream(): contentType    : " + contentType);
        }
        if (responseCode != HttpURLConnection.HTTP_OK) {
            if (T.race("HTTP")) {
                T.race("HTTP", "GuiHttpWdpClientRequest.getInputStream(): aborted: " +
                        responseCode + ": " + responseMessage);
            }
            this.errorOccured();
            throw new Exception(responseCode + ": " + responseMessage);
        }
        try {
            // The stream is created once and cached. Later calls return the same instance without
            // checking the encoding again.
            if (mInputStream == null) {
                String contentEncoding = null;
                mInputStream = mHttpURLConnection.getInputStream();

                contentEncoding = getReplyHeader("content-encoding");
                if (contentEncoding != null && contentEncoding.toLowerCase().equals("gzip")) {
                    // Wraps a second getInputStream() result rather than the stream just obtained.
                    // HttpURLConnection returns the same stream for both calls.
                    mInputStream = new GZIPInputStream(mHttpURLConnection.getInputStream());

                } else if (contentEncoding != null && contentEncoding.toLowerCase().equals("deflate")) {
                    mInputStream = new InflaterInputStream(mInputStream);
                }
            }
        } catch (IOException e) {
            this.errorOccured();
            throw new Exception(e.toString());
        }

        return mInputStream;
    }

    /**
     * Get the input stream from the HttpURLConnection and close it.
     *
     * @throws IOException in case of error
     */
    public void closeInputStream() throws IOException {

        try {
            // Closes the raw connection stream, not the cached gzip wrapper in mInputStream.
            InputStream stream = mHttpURLConnection.getInputStream();
            stream.close();
            mHttpURLConnection.disconnect();
            mState = STATE_HAVE_READ;
        } catch (IOException e) {
            this.errorOccured();
            throw new IOException(e.toString());
        }
    }

}
