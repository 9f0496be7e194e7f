/*
 * Fetches an XML response from a configuration service URL, turns each entry under
 * asx:abap/asx:values/RESPONSE/RESOURCES into a CCSResource and keeps them in a list with the
 * service URL. The service URL (mCCSUrl) and the resource list (mCCSResource) are shared state:
 * parse and read both reset them and refill the list through add, which resolves each resource URL
 * against the current service URL. Call parse or read before asking for resources. Resources can
 * be cached to a text file with write and restored with read, and loadCCS turns the landscape-type
 * (SL) resources into landscape includes.
 */
package com.sap.platin.base.config;

import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeInclude;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Class for interpreting CCS responses.
 *
 */
public class ClientConfigurationService {

    /**
     * Gates the verbose trace output in loadData, parse and parseXMLNode, so the trace strings are
     * only built when this key is enabled.
     */
    public static final String TRACEKEY = "CCS";

    private URI  mCCSUrl;
    /**
     * Stays null until the first add; parse and read set it back to null, so a response without
     * usable resources leaves it null rather than empty.
     */
    private ArrayList<CCSResource> mCCSResource;

    /**
     * parseXMLNode strips this query parameter from each resource URL and stores its value
     * separately as the resource's cache id.
     */
    public final static String kCSSUrlCacheParam = "sap-cache-id";

    static private final String kCSSResponse = "RESPONSE";
    static private final String kCSSAsxAbap  = "asx:abap";
    static private final String kCSSAsxVal   = "asx:values";
    static private final String kCSSResources   = "RESOURCES";
    static private final String kCSSType        = "TYPE";
    static private final String kCSSName        = "NAME";
    static private final String kCSSUrl         = "URL";
    static private final String kCSSRO          = "READ_ONLY";

    /**
     * TYPE value that marks a landscape resource; getCCSResourceLSUris keeps only resources of
     * this type.
     */
    static final public String kCSSType_SL          = "SL";

    public static class CCSResource {

        /**
         * Separates the five fields written by toString; valueOf splits on it, so a field
         * containing a tab yields more than five parts and valueOf returns null.
         */
        private static String kDelim = "\t";

        private String  mType;
        private String  mName;
        private boolean mReadOnly;
        private URI     mUrl;
        /**
         * Set only by resolve, which add calls, so it stays null for a resource that was never
         * added to a service object.
         */
        private URI     mUrlResolved;
        private String  mUrlCacheId;

        /**
         * Create a new resource entry
         *
         * @param type the type
         * @param name the name
         * @param ro  readonly flag
         * @param url the url of the resource
         * @param cacheId the sap-cache-id of the url
         */
        public CCSResource(String type, String name, boolean ro, URI url, String cacheId) {

            mType = type;
            mName = name;
            mReadOnly = ro;
            mUrl = url;
            mUrlCacheId = cacheId;
        }


        public String getType() {
            return mType;
        }

        public String getName() {
            return mName;
        }

        public boolean isReadOnly() {
            return mReadOnly;
        }

        public URI getUrl() {
            return mUrl;
        }

        public URI getUrlResolved() {
            return mUrlResolved;
        }

        protected URI resolve(URI baseUri) {
            mUrlResolved = mUrl;
            if (mUrlResolved != null && baseUri != null) {
                if (!mUrlResolved.isAbsolute()) {
                    mUrlResolved = baseUri.resolve(mUrlResolved);
                }
            }
            return mUrlResolved;
        }

        public String getUrlCacheId() {
            return mUrlCacheId;
        }

        @Override
        public String toString() {
            String result = "[";

            result += mName + kDelim;
            result += mType + kDelim;
            result += mReadOnly + kDelim;
            result += mUrl + kDelim;
            result += mUrlCacheId;

            result += "]";

            return result;
        }

        public static CCSResource valueOf(String text) {

            CCSResource res = null;

            // Expects exactly the toString layout: five tab-separated parts, the first opening
            // with "[" and the last closing with "]". A cache id written as null comes back as the
            // string "null".
            String[] resData = text.split(kDelim);
            if (resData != null && resData.length == 5 &&
                resData[0].startsWith("[") && resData[4].endsWith("]")) {
                try {

                    // Boolean.valueOf yields true only for "true" in any letter case; any other
                    // text gives false.
                    boolean ro = Boolean.valueOf(resData[2]);
                    URI uri = new URI(resData[3]);
                    res = new CCSResource(resData[1],
                                          resData[0].substring(1),
                                          ro,
                                          uri,
                                          resData[4].substring(0, resData[4].length()-1));

                } catch (URISyntaxException e) {
                    // On a bad URI the error is traced and null is returned, which read treats as
                    // a line to skip.
                    T.raceError("ClientConfigurationService.CCSResource.valueOf() ", e);
                }
            }


            return res;
        }
    }


    /**
     * Construct the CCS service object.
     *
     * @param ccsUrl the CCS download url.
     */
    public ClientConfigurationService(URI ccsUrl) {

        mCCSUrl = ccsUrl;
        mCCSResource = null;
    }


    /**
     * Get all the landscape server resources from CCS
     *
     * @return list of resources
     */
    public ArrayList<CCSResource> getCCSResourceLSUris() {

        // Returns null when there is no service URL or nothing has been loaded; otherwise a new
        // list, possibly empty, holding only SL resources whose URL is not null.
        ArrayList<CCSResource> ccsSResourceLSUris = null;

        if (mCCSUrl != null && mCCSResource != null) {
            ccsSResourceLSUris = new ArrayList<>();

            for (int i=0; i < mCCSResource.size(); i++) {
                CCSResource res = mCCSResource.get(i);
                if (kCSSType_SL.equals(res.getType())) {
                    if (res.getUrl() != null) {
                        ccsSResourceLSUris.add(res);
                    }
                }
            }
        }

        return ccsSResourceLSUris;
    }

    /**
     * Get all resource from CCS data
     *
     * @return list of resources
     */
    public ArrayList<CCSResource> getCCSResources() {

        // Returns the live list, not a copy; it is null before any resource has been added.
        return mCCSResource;
    }

    /**
     * Add CCSResource to the list of resources
     *
     * @param res resource to add
     */
    public void add(CCSResource res) {

        // Store absolute referencies
        res.resolve(mCCSUrl);

        // Created on first use, matching the null state that parse and read reset to.
        if (mCCSResource == null) {
            mCCSResource = new ArrayList<>();
        }
        mCCSResource.add(res);
    }

    private String loadData() {

        if (T.race(TRACEKEY)) {
            T.race(TRACEKEY, "ClientConfigurationService.loadData() from: <" + mCCSUrl + ">"); //$NON-NLS-1$
        }

        String mCCSData = null;

        if (mCCSUrl != null) {

            LandscapeUtil.LSReader reader = null;
            try {
                // Reads the whole response in 1024-character chunks until read reports end of
                // stream. An IOException skips the assignment below, so the caller gets null
                // instead of partial data; a missing reader gives an empty string.
                StringBuffer strBuf = new StringBuffer(1024);
                reader = LandscapeUtil.getLSReader(mCCSUrl.toString(), "UTF-8");

                char[] cbuf = new char[1024];
                if (reader != null && reader.getBr() != null) {
                    String line = null;
                    int anz = 0;
                    while ((anz = reader.getBr().read(cbuf)) >= 0) {
                        line = String.valueOf(cbuf,0,anz);
                        if (line.length() > 0) {
                            strBuf.append(line);
                        }
                    }
                }
                mCCSData = strBuf.toString();
            } catch (IOException e) {
                T.raceError("ClientConfigurationService.loadData() ", e);
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        }
        return mCCSData;
    }

    public void parse() {

        // Cleared before loading so that a failed download or parse leaves no resources from an
        // earlier call.
        mCCSResource = null;

        String data = loadData();
        if (data != null) {

            if (T.race(TRACEKEY)) {
                T.race(TRACEKEY, "ClientConfigurationService.parse() data:\n" + data); //$NON-NLS-1$
            }

            XMLNode node = null;
            try {
                // A parse failure only prints the stack trace; node stays null and no resources
                // are added.
                node = XMLNode.parseFrom(data, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (node != null) {
                parseXMLNode (node);
            }

        }
    }

    /**
     * Get interesting values from CCS
     *
     * @param node
     *
     * <CCS>
     *   <asx:abap>
     *       <asx:values>
     *           <RESPONSE>
     *             - <RESOURCES>
     *               - <NAME>Connection1</NAME>
     *                 <TYPE>SL</TYPE>
     *                 <READ_ONLY>X</READ_ONLY>
     *               - <URL>
     *           </RESPONSE>
     *   </asx:abap>
     * </CCS>
     *
     */
    private void parseXMLNode(XMLNode mCSSnode) {

        if (mCSSnode == null) {
            return;
        }

        //  Node 0:  >> <asx:abap>
        if (!kCSSAsxAbap.equals(mCSSnode.getName())) {
            // The node passed in must itself be named asx:abap; any other root adds nothing.
            return;
        }

        //  Node 1:  >>      <asx:values>
        XMLNode node = mCSSnode.getChildByName(kCSSAsxVal);

        if (node != null) {

            if (T.race(TRACEKEY)) {
                T.race(TRACEKEY, "parseXMLNode(XMLNode):\n" + mCSSnode.prettyPrint()); //$NON-NLS-1$
            }

            //  Node 2:  >>         <RESPONSE>
            node = node.getChildByName(kCSSResponse);
            if (node != null) {

                //  Node 3:  >>            <RESOURCES>
                node = node.getChildByName(kCSSResources);

                // Each child of RESOURCES is one resource item; the loop ends at once when
                // RESOURCES is absent, and items without a TYPE child are skipped.
                for (int i=0; node != null && i < node.getNumOfChildren(); i++) {

                    XMLNode item = node.getChildAt(i);
                    XMLNode typeNode = item.getChildByName(kCSSType);
                    if (typeNode != null) {

                        String type = typeNode.getValue();

                        String name = null;
                        String sapCacheId = null;
                        // Read-only is assumed unless READ_ONLY is present with a value; then only
                        // "X" keeps it true.
                        boolean ro = true;
                        URI     resUrl = null;

                        //  Node 4:  >>               <NAME>
                        XMLNode node2 = item.getChildByName(kCSSName);
                        if (node2 != null) {
                            name = node2.getValue();
                        }

                        //  Node 4:  >>               <READ_ONLY>
                        node2 = item.getChildByName(kCSSRO);
                        if (node2 != null && node2.getValue() != null) {
                            ro = "X".equals(node2.getValue());
                        }
                        //  Node 4:  >>               <URL>

                        XMLNode urlNode = item.getChildByName(kCSSUrl);
                        if (urlNode != null) {
                            String resUrlStr = urlNode.getValue();
                            if (resUrlStr != null) {
                                try {
                                    // extract cache id from url

                                    int idxStart = resUrlStr.indexOf(kCSSUrlCacheParam);
                                    if (idxStart > 0) {
                                        String s0;
                                        String s1 = "";
                                        int idxEnd = resUrlStr.indexOf("&",idxStart);
                                        if (idxEnd > 0) {
                                            // Keeps the separator before this parameter and the
                                            // rest, so later parameters stay attached to the URL.
                                            s1 = resUrlStr.charAt(idxStart-1) + resUrlStr.substring(idxEnd+1);
                                            // +1 for missing "=" between parameter name and teh value
                                            sapCacheId = resUrlStr.substring(idxStart+kCSSUrlCacheParam.length()+1,
                                                    idxEnd);
                                        } else {
                                            sapCacheId = resUrlStr.substring(idxStart+kCSSUrlCacheParam.length()+1);
                                        }

                                        // remove the separator in front of the cache id parameter
                                        s0 = resUrlStr.substring(0,idxStart-1);
                                        resUrlStr = s0 + s1;
                                    }


                                    // On a syntax error resUrl stays null; the resource is still
                                    // added but getCCSResourceLSUris leaves it out.
                                    resUrl = new URI(resUrlStr);
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // add resolves the URL against the service URL before storing the
                        // resource.
                        CCSResource resource = new CCSResource(type, name, ro, resUrl, sapCacheId);
                        if (T.race(TRACEKEY)) {
                            T.race(TRACEKEY, "Added resource :" + resource); //$NON-NLS-1$
                        }
                        add(resource);
                    }
                }
            }
        }
    }


    /**
     * Get the query sap-cache-id from the download url
     *
     * @param uriLS   url to extract from
     * @return cache id
     */
    public String getSAPCacheId(URI uriLS) {

        String ret = null;
        // uriLS must not be null; when the name occurs more than once, the first value is
        // returned.
        Map<String, List<String>> params = parseQuery(uriLS.getQuery());

        if (params != null) {

            List<String> val = params.get("sap-cache-id");
            if (val != null && val.size() > 0) {
                ret = val.get(0);
            }
        }
        return ret;
    }

    /**
     * Parse extract the parameter name/value pairs from a query string in a URL.
     *
     * If the same name is used twice a list is returned with both values.
     *
     * @param query  a query string
     * @return a map of name and value
     */
    public Map<String, List<String>> parseQuery(String query) {
        if (query == null) {
            return null;
        }
        // Splits on "&" and then "=". For "a=1&b=2&a=3" the result is {a=[1, 3], b=[2]}. A pair
        // without "=" maps its name to [null], and in "a=b=c" only "b" is kept as the value.
        return
            Arrays.asList(query.split("&"))
            .stream()
            .map(p -> p.split("="))
            .collect(Collectors.toMap(
                s -> decode(index(s, 0))
                , s -> Arrays.asList(decode(index(s, 1)))
                , this::mergeLists));
    }

    /**
     * Builds a new list because the lists from Arrays.asList are fixed-size and cannot be appended
     * to.
     */
    private <T> List<T> mergeLists(List<T> l1, List<T> l2) {
        List<T> list = new ArrayList<>();
        list.addAll(l1);
        list.addAll(l2);
        return list;
    }
    private static <T> T index(T[] array, int index) {
        // Gives null past the end of the array, which is how a name without "=" gets a null value.
        return index >= array.length ? null : array[index];
    }

    private static String decode(final String encoded) {
        try {
            // URLDecoder also turns "+" into a space.
            return encoded == null ? null : URLDecoder.decode(encoded, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            // UTF-8 is an encoding every Java runtime must support, so this branch is not expected
            // to run.
            throw new RuntimeException("Impossible: UTF-8 is a required encoding", e);
        }
    }

    /**
     * Added landscapes files named in the URL and return CCS internal landscape as a single clensed landscaoe
     *
     * @param url
     * @param serverLand
     * @return
     */
    public static Landscape loadCCS(String url, Landscape serverLand) {

         // Each SL resource becomes one include named "CCS Include 0", "CCS Include 1" and so on,
         // all with the same timestamp and its resolved URL. serverLand is created only when at
         // least one include exists, so with no resources the argument comes back unchanged,
         // possibly null.
         if (url != null) {
           URI uri;
            try {
                uri = new URI(url);
                ClientConfigurationService ccs = new ClientConfigurationService(uri);
                ccs.parse();

                ArrayList<CCSResource> lsURIS = ccs.getCCSResourceLSUris();

                if (lsURIS != null && lsURIS.size() > 0) {

                    long timestamp = LandscapeUtil.getTimestampInSeconds();

                    for (int i=0; i < lsURIS.size(); i++) {

                        URI uriInc = lsURIS.get(i).getUrlResolved();
                        LandscapeInclude lsInc = new LandscapeInclude(uriInc);
                        lsInc.setName("CCS Include " + i);
                        lsInc.setTimestamp(timestamp);

                        if (serverLand == null) {
                            serverLand = new Landscape();
                        }
                        serverLand.add(lsInc);
                    }
                }
            } catch (URISyntaxException e) {
                // An invalid url string is traced and serverLand is returned as it was passed in.
                T.raceError("GlobalConnectionData.loadCCS(String, Landscape) loading CCS", e);
            }
        }

        return serverLand;
    }

    /**
     * Load the landscapes named in the URL with their includes and print their config files to stderr.
     *
     * @param url
     * @param cachedName
     * @return
     */
    public static Landscape loadCCS(String url, String cachedName) {

        Landscape land = null;

        // land is null here, so loadCCS creates a fresh landscape only if the service lists SL
        // resources; land itself is never reassigned and is what gets returned.
        Landscape ccsLand = loadCCS(url, land);
        if (ccsLand != null) {
            ArrayList<Landscape> lsLoaded = new ArrayList<>();
            ArrayList<Landscape> visited = new ArrayList<>();

            lsLoaded.add(ccsLand);

            // lsLoaded starts with the CCS landscape, and the loop prints every entry it holds
            // once getLSincludes has run.
            LandscapeUtil.getLSincludes(ccsLand, lsLoaded, visited);

            for (int i=0; i < lsLoaded.size(); i++) {
                System.err.println(i + ".: " + lsLoaded.get(i).getConfigFile());
            }
        }

        return land;
    }


    /**
     * Write CCS data to a file
     * @param fileName
     */
    public void write (String fileName) {

        LandscapeUtil.LSWriter writer = null;
        try {
            writer = LandscapeUtil.getLSWriter(fileName, "UTF-8");
            if (writer != null && writer.getBw() != null) {
                // File layout: a "#" header line, the service URL on the next line, then one
                // toString line per resource; read skips "#" lines and takes the first other line
                // as the URL.
                writer.getBw().write("# " + "CCS cached data " + (new Date()).toString());
                writer.getBw().write("\n");
                writer.getBw().write(mCCSUrl.toString());
                writer.getBw().write("\n");

                // Throws NullPointerException if mCCSUrl is null.
                for (int i=0; mCCSResource != null && i < mCCSResource.size(); i++) {
                    CCSResource res =  mCCSResource.get(i);
                    String str = res.toString();
                    writer.getBw().write(str);
                    writer.getBw().write("\n");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

    public void read(String fileName) {

        LandscapeUtil.LSReader reader = null;
        try {
            // Both fields are cleared first, so a file that cannot be opened leaves the object
            // without URL or resources.
            mCCSUrl = null;
            mCCSResource = null;

            reader = LandscapeUtil.getLSReader(fileName, "UTF-8");
            int linNum = 0;
            String line;

            while (reader != null && (line = reader.getBr().readLine()) != null) {

             // not an comment
                if (!line.startsWith("#")) {
                  // the first line list is the CCS url
                    if (linNum == 0) {
                        // A bad URL line throws URISyntaxException, which ends the whole read with
                        // no resources loaded.
                        mCCSUrl = new URI(line);
                    // all others list the resources
                    } else {
                        // The file stores the unresolved URLs, and add resolves them again against
                        // the URL read from the first line.
                        CCSResource ccs = CCSResource.valueOf(line);
                        if (ccs != null) {
                            add(ccs);
                        }
                    }
                    // Counts only non-comment lines, so the URL is the first line that does not
                    // start with "#".
                    linNum ++;
                }
            }
        } catch (IOException e) {
            T.raceError("ClientConfigurationService.read() error reding CSS data", e);
        } catch (URISyntaxException e) {
            T.raceError("ClientConfigurationService.read() error reding CSS data", e);
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }
}
