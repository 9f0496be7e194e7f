package com.sap.platin.base.protocol.net;

import com.sap.platin.trace.T;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.Invocable;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptException;

import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

/**
 * This is a Java representation of a PAC file.
 */
public class ProxyPac
{

    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/net/ProxyPac.java#5 $";

    protected static ProxyPac mProxyPac = null;
    private String mProxyUrlString;
    final static String FindProxyForURlfunc = "FindProxyForURL";
    final static String IMPL_JS = "/com/sap/platin/base/protocol/net/impl.js";

    private ScriptEngine mEngine;

    private ScriptContext kScriptContext;

    /**
     *Constructor of class
     */
    private ProxyPac()
    {
        T.race("CON", "ProxyPac.<init>");
        getScope();
    }

    /**
     *Constructor of class
     */
    private ProxyPac(String proxyUrlString) throws IOException
    {
        this();

        setProxyPacFile(proxyUrlString);
    }

    /**
     * return ProxyPac Instance
     * @param proxyUrlString the proxyURL
     * @return the ProxyPAC
     * @throws IOException iff failed to get Pac script
     */
    public static ProxyPac getProxyPac(String proxyUrlString) throws IOException 
    {
        // One shared instance is kept; a later call with a new URL reloads the PAC into the same
        // engine, so functions of the old file stay defined unless redefined.
        if (mProxyPac == null) {
            mProxyPac = new ProxyPac(proxyUrlString);
        }
        else {
            mProxyPac.setProxyPacFile(proxyUrlString);
        }

        return mProxyPac;
    }

    //
    //    Scripting context
    //
    void getScope()
    {
        // The engine and the impl.js helpers are set up once per instance; later calls only reuse
        // them.
        if (mEngine == null) {
            // Java access from the scripts is disabled with --no-java
            mEngine = new NashornScriptEngineFactory().getScriptEngine(new String[] { "--no-java" }, ProxyPac.class.getClass().getClassLoader());
            kScriptContext = mEngine.getContext();

            InputStreamReader functionReader = null;
            InputStream in = null;
            URL url = null;
            
            try {
                url = ProxyPac.class.getResource(IMPL_JS);

                if (url == null) {
                    throw new IOException("Resource Not Found: " + IMPL_JS);
                }
                
                URLConnection urlCon = url.openConnection();
                in = urlCon.getInputStream();
                functionReader = new InputStreamReader(in);
                mEngine.eval(functionReader, kScriptContext);
                // expose this instance as variable "ProxyPac"
                // to the Javascript functions of impl.js
                mEngine.put("ProxyPac", ProxyPac.this);
            }
            catch (IOException e) {
                T.raceError("ProxyPac.getScope() Reading JavaScript: ", e);
            }
            catch (ScriptException e) {
                T.raceError("ProxyPac.getScope() error in script evaluation.",e);
            }
            finally {
                if (functionReader != null) {
                    try {
                        functionReader.close();
                    }
                    catch (Exception ex) {
                        // ignore
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    }
                    catch (Exception ex) {
                        // ignore
                    }
                }
            }
        }
    }

    /**
     * Javascript-Engine call to FindProxyForURL()
     * @param url the url to be checked
     * @param host the hostname part of the URL
     * @return the result of the function call
     */
    protected String callFindProxyForURL(String url, String host)
    {
        Invocable invEnging = (Invocable) mEngine;
        // Restores the context holding impl.js and the PAC functions before each call.
        mEngine.setContext(kScriptContext);

        Object ret = null;

        try {
            ret = invEnging.invokeFunction(FindProxyForURlfunc, url, host);
        }
        catch (ScriptException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // A script error, missing function or null return all give "", which findProxyForURL turns
        // into an empty list.
        if (ret == null) {
            return "";
        }
        else {
            return ret.toString();
        }
    }

    /**
     * Updates the javascript context
     * Extracts all functions and values defined in the reader
     * @param reader - data source for extraction
     * @throws IOException iff reading fails
     */
    protected void updateContext(InputStreamReader reader) throws IOException
    {
        getScope();
        try {
            mEngine.eval(reader, kScriptContext);
        }
        catch (ScriptException e) {
            T.raceError("ProxyPac.updateContext(InputStreamReader) error in updating script context.", e);
        }

    }

    /**
     * return ProxyPac Instance
     * @return the ProxyPAC
     * @throws IOException iff failed to get Pac script
     */
    public static ProxyPac getProxyPac() throws IOException
    {
        if (mProxyPac == null) {
            mProxyPac = new ProxyPac();
        }
        return mProxyPac;
    }

    public void destroy()
    {
        // Clears the shared instance; after this the engine is gone and getScope must run again
        // before any script call.
        mProxyPac = null;
        kScriptContext = null;
        mEngine = null;
    }

    /**
     *  Sets PAC file for changed proxy setting
     *  @param proxyUrlString -the new pac file
     *  @throws IOException iff file can't be read
     */
    protected void setProxyPacFile(String proxyUrlString) throws IOException
    {
        // Same URL as the one already loaded means nothing is re-read; pass a different string to
        // force a reload.
        if (mProxyUrlString != null && mProxyUrlString.equals(proxyUrlString)) {
            return;
        }

        IOException ioex = null;
        InputStream in = null;
        InputStreamReader reader = null;
        if (proxyUrlString == null) {
            throw new NullPointerException("URL can not NULL");
        }
        // get pacfile
        URI uri = checkFile(proxyUrlString, false);
        if (uri == null) {
            throw new IOException("ProxyPac.setProxyPacFile() pacfile not found");
        }
        // create url from URI
        URL url = new URL(uri.toString());
        // read pac file
        try {
            // The PAC file itself is always fetched without a proxy, since the proxy to use is
            // what it decides.
            URLConnection urlCon = url.openConnection(Proxy.NO_PROXY);
            in = urlCon.getInputStream();
            reader = new InputStreamReader(in);
            // The URL is recorded before evaluation, so a later call with the same string returns
            // early even if reading or evaluating this one failed.
            mProxyUrlString = proxyUrlString;
            updateContext(reader);
        }
        catch (IOException e) {
            ioex = e;
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (Exception ex) {
                    // ignore
                }
            }
            if (in != null) {
                try {
                    in.close();
                }
                catch (Exception ex) {
                    // ignore
                }
            }
        }
        if (ioex != null) {
            throw ioex;
        }
    }

    /**
     * Return List of Proxy for thsi url
     * @param urlString the url to be checked
     * @return list of proxy, can be empty
     */
    public ArrayList<Proxy> findProxyForURL(String urlString)
    {
        ArrayList<Proxy> proxyList = new ArrayList<Proxy>();
        try {
            URI url = new URI(urlString);
            proxyList = findProxyForURL(url);
        }
        catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return proxyList;
    }

    /**
     * return list of proxy for this url
     * @param url the complete url to be checked
     * @return list of proxy, can be empty
     */
    public ArrayList<Proxy> findProxyForURL(URI url)
    {
        ArrayList<Proxy> proxyList = new ArrayList<Proxy>();
        Proxy proxy = null;
        String proxyString = callFindProxyForURL(url.toString(), url.getHost());
        // The script result is a ";"-separated list; entries other than PROXY, SOCKS and DIRECT are
        // dropped, and an empty result gives an empty list.
        String[] proxies = proxyString.split(";");
        for (int i = 0; i < proxies.length; i++) {
            proxy = null;
            // Each entry is trimmed first, so entries after ";" with leading spaces are recognized.
            proxies[i] = proxies[i].trim();
            if (proxies[i].startsWith("PROXY") || proxies[i].matches("SOCKS\\s.*")) {
                String prot = proxies[i].startsWith("SOCKS") ? "socks" : "http";
                String host = proxies[i].substring(("PROXY").length()).trim();
                int port = 0;
                // correct syntax of proxy entry is <hostname>:<port>,
                // but here missing one will be tolerated 
                if (host.indexOf(":") >= 0) {
                    String portStr = host.substring(host.indexOf(":") + 1);
                    host = host.substring(0, host.indexOf(":"));
                    port = Integer.parseInt(portStr);
                }

                // This constructor resolves the host name right away.
                InetSocketAddress adr = new InetSocketAddress(host, port);
                // The proxy type follows the PAC entry keyword.
                if (prot.equals("socks")) {
                    proxy = new Proxy(Proxy.Type.SOCKS, adr);
                }
                else {
                    proxy = new Proxy(Proxy.Type.HTTP, adr);
                }
            }
            else if (proxies[i].startsWith("DIRECT")) {
                proxy = Proxy.NO_PROXY;
            }
            if (proxy != null) {
                proxyList.add(proxy);
            }
        }
        return proxyList;
    }

    //  Implementations in java of the functions for FindProxyForURL()
    //  Those java functions are called from the javascript code.
    /**
     * Check if this is plain hostname
     * @param the hostname or IP to be checked
     * @return boolean true, iff this is hostname only
     */
    public boolean isPlainHostName(String host)
    {
        return (host.indexOf(".") < 0);
    }

    /**
     * Check, if this DNS domain
     * @param host - the full hostname or IP
     * @param domain - the domain suffix 
     * @return boolean true, iff host ends with domain
     */
    public boolean dnsDomainIs(String host, String domain)
    {
        return (host.endsWith(domain));
    }

    /**
     * 
     * @param host the hostname with or without doimain name
     * @param hostdom the expected host name with or without domain name
     * @return true, iff both host names are same
     */
    public boolean localHostOrDomainIs(String host, String hostdom)
    {
        if (host.equalsIgnoreCase(hostdom)) {
            return true;
        }
        else if (dnsDomainLevels(host) > 0) {
            return false;
        }
        else if (hostdom.startsWith(host)) {
            return true;
        }
        return false;
    }

    /**
     * check if hostname can be resolve into IP address
     * @param host - the hostname or IP address
     * @return boolean true iff host cn be resolved to IP
     */
    public boolean isResolvable(String host)
    {
        // dnsResolve returns the empty string on failure, which is what marks a host as not
        // resolvable.
        return !dnsResolve(host).equals("");
    }

    /**
     * Check if IP adress is covered by given IP and subnet
     * @param host as dotted IP -Address or hostname
     * @param pattern IP address of the subnet
     * @param mask subnet mask
     * @return boolean true, iff host is in subnet
     */
    public boolean isInNet(String host, String pattern, String mask)
    {
        boolean retVal = false;
        String hostIP = dnsResolve(host);
        try {
            if (!hostIP.equals("")) {
                String[] hostPart = hostIP.split("\\.");
                String[] patternPart = pattern.split("\\.");
                String[] maskPart = mask.split("\\.");
                // Host, pattern and mask must have the same number of dot-separated parts; an IPv6
                // result or a mismatch gives false.
                if (hostPart.length == patternPart.length && patternPart.length == maskPart.length) {
                    retVal = true;
                    for (int i = 0; i < hostPart.length && retVal; i++) {
                        int hp = Integer.parseInt(hostPart[i]);
                        int mp = Integer.parseInt(maskPart[i]);
                        // A zero mask octet skips the comparison for that octet entirely, so the
                        // pattern octet there does not matter.
                        if (mp != 0) {
                            hp = hp & mp;
                            int pp = Integer.parseInt(patternPart[i]);
                            if (pp != hp) {
                                retVal = false;
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            retVal = false;
        }
        return retVal;

    }

    /**
     * resolve hostname (if known) into IP
     * @param host the hostname or IP address
     * @return the dotted IP address or empty string
     */
    public String dnsResolve(String host)
    {
        String result = "";

        try {
            InetAddress address = InetAddress.getByName(host);
            result = address.getHostAddress();
        }
        catch (UnknownHostException e) {
            T.raceError("dnsResolve(host) UnknownHostException: " + e.getMessage());
        }

        return result;
    }

    /**
     *
     * @return my local ip-address 
     */
    public String myIpAddress()
    {
        String result = "";

        try {
            InetAddress address = InetAddress.getLocalHost();
            result = address.getHostAddress();
        }
        catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Check domain level
     * @param host hostname or IP
     * @return count of domain levels.
     */
    public int dnsDomainLevels(String host)
    {
        if (host == null)
            return 0;
        int _count = 0;
        int _index = 0;
        int _length = host.length();
        // Counts dots; an index past the last character stops the scan, so a trailing dot is
        // counted once.
        while ((_index = host.indexOf('.', _index)) != -1) {
            ++_count;
            if (++_index == _length)
                break;
        }
        return _count;
    }

    /**
     * check if shell expression string matches
     * @param str string
     * @param shexp shell expression (wildcrd expression)
     * @return boolean true iff both string matches
     */
    public boolean shExpMatch(String str, String shexp)
    {
        int k = 0;
        String newone = shexp;
        for (int i = 0; i < shexp.length(); i++) {
            // replace "*" (??!) by ".*"-regexpr-operator
            if (shexp.charAt(i) == '*') {
                // k counts characters added so far, so i + k is the position in newone of
                // character i of shexp; "*" and "." each grow the string by one, "?" does not.
                newone = newone.substring(0, i + k) + ".*" + newone.substring(i + k + 1);
                k++;
            }
            // replace "."
            if (shexp.charAt(i) == '.') {
                // Escaped so a dot in the pattern matches only a literal dot, not any character.
                newone = newone.substring(0, i + k) + "\\." + newone.substring(i + k + 1);
                k++;
            }
            // replace "?" by "."-regexpr-operator
            if (shexp.charAt(i) == '?') {
                // No k++ here because "?" is replaced by a single character, keeping the length
                // unchanged.
                newone = newone.substring(0, i + k) + "." + newone.substring(i + k + 1);
            }
        }
        // add leading and trailing "^" and "$"
        newone = "^" + newone + "$";
        Pattern p = Pattern.compile(newone);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * check weekday
     * @param wd1 the day or first day of interval
     * @param wd2 2nd day of interval, can be omited or "undefined" or "GMT"
     * @param gmt "GMT" or undefined
     * @return boolean true iff arg(s) matches system day (time!) or in this interval
     */
    public boolean weekdayRange(String wd1, String wd2, String gmt)
    {
        System.out.println("java: weekdayRange(" + wd1 + ", " + wd2 + ", " + gmt + ")");
        GregorianCalendar day = null;
        if (isGMT(wd2) || isGMT(gmt)) {
            day = new GregorianCalendar(TimeZone.getTimeZone("GMT"), Locale.UK);
        }
        else {
            day = new GregorianCalendar();
        }
        int wd = day.get(GregorianCalendar.DAY_OF_WEEK);
        if (isGMT(wd2) || isUndef(wd2)) {
            // Day values are 1 for SUN to 7 for SAT, matching GregorianCalendar.DAY_OF_WEEK; an
            // unknown name yields -1 and never matches.
            return wd == weekday2int(wd1);
        }
        else {
            // Only a non-wrapping range matches; a range whose first day comes after the second,
            // such as FRI to MON, is never true.
            return weekday2int(wd1) <= wd && wd <= weekday2int(wd2);
        }
    }

    /**
     * 
     * @param arg0 hour or fist hour of interval
     * @param arg1 2/undefined/GMT
     * @param arg2 minute or "undefined" or "GMT" or 2nd hour of interval
     * @param arg3 undefined/GMT/2nd minute
     * @param arg4 undefined/GMT/3rd minute
     * @param arg5 undefined/GMT/2nd 3rd minute
     * @param gmt GMT or undefined
     * @return boolean true iff their(s) args matches system time or in this interval
     */
    public boolean timeRange(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String gmt)
    {
        GregorianCalendar dayLOC = new GregorianCalendar();
        GregorianCalendar dayGMT = new GregorianCalendar(TimeZone.getTimeZone("GMT"), Locale.UK);
        if (!isUndef(arg1) && !isGMT(arg1)) {
            if (!isUndef(arg2) && !isGMT(arg2)) {
                if (!isUndef(arg4) && !isGMT(arg4)) {
                    if (isUndef(gmt) || isGMT(gmt)) {
                        // GMT selects dayGMT, which uses the GMT time zone, and otherwise dayLOC
                        // in the default time zone.
                        int hour = (isGMT(gmt) ? dayGMT : dayLOC).get(GregorianCalendar.HOUR_OF_DAY);
                        int min = (isGMT(gmt) ? dayGMT : dayLOC).get(GregorianCalendar.MINUTE);
                        int s = (isGMT(gmt) ? dayGMT : dayLOC).get(GregorianCalendar.SECOND);
                        s = time2sec(hour, min, s);
                        int low = time2sec(arg0, arg1, arg2);
                        int hi = time2sec(arg3, arg4, arg5);
                        return low <= s && s <= hi;
                    }
                    return false;
                }
                else {
                    int hour = (isGMT(arg4) ? dayGMT : dayLOC).get(GregorianCalendar.HOUR_OF_DAY);
                    int min = (isGMT(arg4) ? dayGMT : dayLOC).get(GregorianCalendar.MINUTE);
                    int s = time2sec(hour, min, 0);
                    int low = time2sec(arg0, arg1, "0");
                    int hi = time2sec(arg2, arg3, "0");
                    return low <= s && s <= hi;
                }
            }
            else {
                int hour = (isGMT(arg2) ? dayGMT : dayLOC).get(GregorianCalendar.HOUR_OF_DAY);
                return Integer.parseInt(arg0) <= hour && hour <= Integer.parseInt(arg1);
            }
        }
        else {
            int hour = (isGMT(arg1) ? dayGMT : dayLOC).get(GregorianCalendar.HOUR_OF_DAY);
            return hour == Integer.parseInt(arg0);

        }
    }

    /**
     * Date/Day of interval
     * @param arg0 day or 1st day ofinterval
     * @param arg1 month or undefined or year or "GMT"
     * @param arg2 undefined/year /2nd day of interval
     * @param arg3 undefined/2 month/GMT/
     * @param arg4 undeinterval/2nd - year/undefined
     * @param arg5 3rd - month/"GMT"/undefined
     * @param gmt GMT or undefined
     * @return  true iff day matches system date1 interval
     */
    public boolean dateRange(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String gmt)
    {
        GregorianCalendar dayLOC = new GregorianCalendar();
        GregorianCalendar dayGMT = new GregorianCalendar(TimeZone.getTimeZone("GMT"), Locale.UK);
        if (!isUndef(arg1) && !isGMT(arg1)) {
            if (!isUndef(arg2) && !isGMT(arg2)) {
                if (!isUndef(arg4) && !isGMT(arg4)) {
                    if (!isUndef(gmt) && !isGMT(gmt)) {
                        return false;
                    }
                    int days = date2day((isGMT(gmt) ? dayGMT : dayLOC), 0);
                    // Year, month, day order in date2day: arg2/arg5 are years, arg1/arg4 months
                    // and arg0/arg3 days.
                    return date2day(arg2, arg1, arg0) <= days && days <= date2day(arg5, arg4, arg3);
                }
                else {
                    GregorianCalendar date = isGMT(arg4) ? dayGMT : dayLOC;
                    // arg0 is taken as a month name first, then as a day if below 32, otherwise as
                    // a year; a non-numeric, non-month arg0 makes parseInt throw
                    // NumberFormatException.
                    if (month2int(arg0) >= 0) {
                        int days = date2day(date, 1);
                        return date2day(arg1, arg0, "0") <= days && days <= date2day(arg3, arg2, "0");
                    }
                    else if (Integer.parseInt(arg0) < 32) {
                        int days = date2day(date, 2);
                        return date2day("0", arg1, arg0) <= days && days <= date2day("0", arg3, arg2);
                    }
                    return false;
                }
            }
            else {
                GregorianCalendar date = isGMT(arg2) ? dayGMT : dayLOC;
                if (month2int(arg0) >= 0) {
                    int month = date.get(GregorianCalendar.MONTH);
                    return month2int(arg0) <= month && month <= month2int(arg1);
                }
                else if (Integer.parseInt(arg0) < 32) {
                    int day = date.get(GregorianCalendar.DAY_OF_MONTH);
                    return Integer.parseInt(arg0) <= day && day <= Integer.parseInt(arg1);
                }
                else {
                    int year = date.get(GregorianCalendar.YEAR);
                    return Integer.parseInt(arg0) <= year && year <= Integer.parseInt(arg1);
                }
            }
        }
        else {
            GregorianCalendar date = isGMT(arg1) ? dayGMT : dayLOC;
            if (month2int(arg0) >= 0) {
                int month = date.get(GregorianCalendar.MONTH);
                return month == month2int(arg0);
            }
            else if (Integer.parseInt(arg0) < 32) {
                int day = date.get(GregorianCalendar.DAY_OF_MONTH);
                return day == Integer.parseInt(arg0);
            }
            else {
                int year = date.get(GregorianCalendar.YEAR);
                return year == Integer.parseInt(arg0);
            }
        }
    }

    //
    //  convert methods to some basic calculations
    //
    private static int date2day(GregorianCalendar date, int what)
    {
        // what selects the fields kept: 0 year, month and day; 1 year and month; 2 month and day.
        // The rest are zero so they match the zero used for the argument side.
        int year = ((what == 0 || what == 1) ? date.get(GregorianCalendar.YEAR) : 0);
        int month = ((what == 0 || what == 1 || what == 2) ? date.get(GregorianCalendar.MONTH) : 0);
        int day = ((what == 0 || what == 2) ? date.get(GregorianCalendar.DAY_OF_MONTH) : 0);
        return date2day(year, month, day);
    }

    private static int date2day(String h, String m, String s)
    {
        // h is the year, m a month name and s the day; an unknown month name gives -1 from
        // month2int.
        return date2day(Integer.parseInt(h), month2int(m), Integer.parseInt(s));
    }
    private static int date2day(int y, int m, int d)
    {
        // Packs a date into one comparable number with room for each field: 32 slots per month and
        // 384 (12 * 32) per year, so 2 MAR 5 gives 384*5 + 32*2 + 2 = 1986.
        return 384 * y + 32 * m + d;
    }
    private static int time2sec(String h, String m, String s)
    {
        return time2sec(Integer.parseInt(h), Integer.parseInt(m), Integer.parseInt(s));
    }
    private static int time2sec(int h, int m, int s)
    {
        // Seconds since midnight, e.g. 1:30:15 gives 3600 + 1800 + 15 = 5415.
        return h * 3600 + m * 60 + s;
    }
    private static int weekday2int(String wd)
    {
        int retval = -1;
        if (wd.equalsIgnoreCase("SUN")) {
            retval = 1;
        }
        else if (wd.equalsIgnoreCase("MON")) {
            retval = 2;
        }
        else if (wd.equalsIgnoreCase("TUE")) {
            retval = 3;
        }
        else if (wd.equalsIgnoreCase("WED")) {
            retval = 4;
        }
        else if (wd.equalsIgnoreCase("THU")) {
            retval = 5;
        }
        else if (wd.equalsIgnoreCase("FRI")) {
            retval = 6;
        }
        else if (wd.equalsIgnoreCase("SAT")) {
            retval = 7;
        }
        return retval;
    }
    private static int month2int(String month)
    {
        int retval = -1;
        if (month.equalsIgnoreCase("JAN")) {
            retval = 0;
        }
        else if (month.equalsIgnoreCase("FEB")) {
            retval = 1;
        }
        else if (month.equalsIgnoreCase("MAR")) {
            retval = 2;
        }
        else if (month.equalsIgnoreCase("APR")) {
            retval = 3;
        }
        else if (month.equalsIgnoreCase("MAY")) {
            retval = 4;
        }
        else if (month.equalsIgnoreCase("JUN")) {
            retval = 5;
        }
        else if (month.equalsIgnoreCase("JUL")) {
            retval = 6;
        }
        else if (month.equalsIgnoreCase("AUG")) {
            retval = 7;
        }
        else if (month.equalsIgnoreCase("SEP")) {
            retval = 8;
        }
        else if (month.equalsIgnoreCase("OCT")) {
            retval = 9;
        }
        else if (month.equalsIgnoreCase("NOV")) {
            retval = 10;
        }
        else if (month.equalsIgnoreCase("DEC")) {
            retval = 11;
        }
        return retval;
    }
    private static boolean isUndef(String str)
    {
        return str.equalsIgnoreCase("undefined");
    }
    private static boolean isGMT(String str)
    {
        return str.equalsIgnoreCase("gmt");
    }

    /**
     *  Check if file can be read from
     *
     * @param  fileString  - file name or URL
     * @param  httpCheck   - iff true, http(s) URLs are checked by connecting
     *
     * @return    URI of the file, or null if not found
     */
    public static URI checkFile(String fileString, boolean httpCheck)
    {
        if (fileString == null) {
            return null;
        }
        URI retVal = null;
        URI uri = null;
        try {
            uri = new URI(fileString);
        }
        catch (URISyntaxException e2) {

        }
        // check is local file   
        if (uri != null) {
            String protocol = uri.getScheme();
            // No scheme means a plain path, handled as a local file below.
            if (!"".equals(protocol) && protocol != null) {
                if ("file".equals(protocol)) {
                    File inFile = null;
                    inFile = new File(uri);
                    if (inFile.exists()) {
                        retVal = inFile.toURI();
                    }
                }
                else if ("http".equals(protocol) || "https".equals(protocol)) {
                    if (httpCheck) {
                        // a HTTP check - first connection...
                        InputStream in = null;
                        try {
                            URL url = uri.toURL();
                            // get document
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
                            // This sets redirect following for all HttpURLConnections in the JVM,
                            // not only this one.
                            HttpURLConnection.setFollowRedirects(true);
                            in = conn.getInputStream();
                            // check response code
                            int response = conn.getResponseCode();
                            // Any code of 200 or above counts as found, but getInputStream has
                            // already thrown for error codes, which then lands in the catch.
                            if (response >= 200) {
                                retVal = uri;
                            }
                        }
                        catch (IOException e) {
                            retVal = null;
                        }
                        finally {
                            if (in != null) {
                                try {
                                    in.close();
                                }
                                catch (Exception ex) {
                                    // ignore
                                }
                            }
                        }
                    }
                    else {
                        retVal = uri;
                    }
                }
            }
            else {
                // A string without scheme is tried as a path relative to the working directory.
                File inFile = new File(uri.toString());
                if (inFile.exists()) {
                    retVal = inFile.toURI();
                }
            }
        }
        return retVal;
    }

    protected String getProxyUrlString()
    {
        return mProxyUrlString;
    }

}
