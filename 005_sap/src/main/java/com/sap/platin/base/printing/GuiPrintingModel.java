package com.sap.platin.base.printing;

import com.sap.platin.base.util.AbstractPersistentHashMap;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.security.PrivilegedAction;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.security.auth.Subject;

/**
 * Base class for platform-specific printing. It resolves the queue for a backend print job, keeps
 * a persistent mapping of backend queue names to local ones, and streams job data on a separate
 * thread.
 */
public abstract class GuiPrintingModel {

    protected final static String QUEUE_NAME_KEY = "defaultQueue";
    protected final static String QUEUE_MAPPING_KEY = "queueMapping";

    /**
     * Lazily created by getPrintingModel(). There is no locking, so two threads calling it
     * concurrently for the first time can each create an instance.
     */
    private static GuiPrintingModel mInstance = null;
    
    /**
     * Cached application default queue. It stays null until read from the settings or set
     * explicitly, and is filled on first access by getAppDefaultQueueName().
     */
    private String mAppDefaultQueueName = null;
    
    /**
     * Backend queue name to frontend queue name. It is created once in init(), and setQueueMap()
     * refills this same object rather than replacing it.
     */
    private Map<String, String> mQueueMap = null;

    private PrintSettingsMap mPrintSettingsMap = null;
    
    /**
     * Singleton pattern, instances are created through getPrintingModel().
     */
    protected GuiPrintingModel() {
	// Runs during construction, before any subclass field initializers. Overrides of
	// createQueueMap() or init() must not depend on subclass state.
	init();
    }
    
    public abstract String getPrintingModelName();
    
    /**
     * Picks the implementation from the OS class reported by SystemInfo. On OS class 1, CUPS is
     * preferred when lpstat reports a running server. Any other OS class leaves className null, so
     * an error is traced and null is returned. A failed creation also returns null and is retried
     * on the next call.
     */
    public static final GuiPrintingModel getPrintingModel() {
        if(mInstance == null) {
            String className = null;
            int os = SystemInfo.getOSClass();
            switch(os) {
                case SystemInfo.CLASS_UNIX:
                    className = isCUPSAvailable() 
                        ? "com.sap.platin.base.printing.CupsPrintingModel"
                        : "com.sap.platin.base.printing.UnixPrintingModel";
                break;
                case SystemInfo.CLASS_WINDOWS:
                    className = "com.sap.platin.base.printing.WindowsPrintingModel";
                break;
                case SystemInfo.CLASS_MACOSX:
                    className = "com.sap.platin.base.printing.CupsPrintingModel";
                break;
            }
            
            // An optional class loader published as a system property. When present, it loads the
            // implementation instead of this class's own loader.
            ClassLoader cl = (ClassLoader)System.getProperties().get("platin.classloader");

            // found a printing model: get instance
            if (className != null && className.length() != 0) {
                Class<?> c = null;
                try {
                    c = cl == null ? Class.forName(className) : Class.forName(className, true, cl);
                    // Needs a public no-argument constructor in the subclass. That constructor
                    // runs init() through the protected constructor here.
                    mInstance = (GuiPrintingModel)c.newInstance();
                }
                catch (ClassNotFoundException e) {
                    T.raceError("GuiPrintingModel.getPrintingModel(int): Can't find class " + className + ";\n [" + e + "]");
                }
                catch (InstantiationException e) {
                    // Instantiation failures are traced only under the PRINT category, not as
                    // errors.
                    if(T.race("PRINT")) {
                        T.race("PRINT", "GuiPrintingModel.getPrintingModel(int): Can't instantiate class " + className + ";\n [" + e + "]");
                    }
                }
                catch (IllegalAccessException e) {
                    T.raceError("GuiPrintingModel.getPrintingModel(int): Can't access class " + className + ";\n [" + e + "]");
                }
            }
            else {
                T.raceError("GuiPrintingModel.getPrintingModel(int): No className found for PrintingModel.\n" +
                    "This is a severe error in the code of the PrintingModel.\n" +
                    "This should NEVER happen.");
            }
        }
        return mInstance;
    }

    /** 
     * Start loading properties and initialize queue map.
     */
    protected void init() {
        // The settings file lives in the directory resolved for path id D_USERPREFERENCES. Its records are
        // filtered per OS and host by PrintSettingsMap.
        String printSettings[] = { new File(PathInfo.getCurrent().locatePath(PathInfo.D_USERPREFERENCES, true), "printSettings").getAbsolutePath() };
        // Loads the data immediately (load = true). Each line is parsed by
        // PrintSettingsMap.parseLine.
        mPrintSettingsMap = new PrintSettingsMap("Printer Settings",
                                             printSettings,
                                             null,
                                             null,
                                             true,
                                             true);
        mQueueMap = initQueueMap();
    }

    /**
     * Runs "lpstat -r" with SAPGUICore privileges. Only exit code 0 counts as available. An I/O
     * error or an interruption leaves the default 1, which gives false.
     */
    private static final boolean isCUPSAvailable()
    {
        return Subject.<Boolean>doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore),
                new PrivilegedAction<Boolean>()
                {
                    @Override
                    public Boolean run()
                    {
                        // default: not available
                        int retVal = 1;
                        // we try to invoke the lpstat command with the -r option
                        // this will return zero if a CUPS server is running
                        String[] lpstatCmd = { UnixPrintingModel.locateCommand("lpstat"), "-r" };
                        try {
                            // The exit status is the only thing read from the process. Its output
                            // is not consumed.
                            Process p = Runtime.getRuntime().exec(lpstatCmd);

                            // wait for process to terminate
                            retVal = p.waitFor();
                        }
                        catch(IOException e) {
                            T.raceError("GuiPrintingModel.isCUPSAvailable(): Exception calling lpstat -r: " + e, e);
                        }
                        catch(InterruptedException e) {
                            T.raceError("GuiPrintingModel.isCUPSAvailable(): wait for returning lpstat process interrupted: " + e, e);
                        }

                        if(T.race("PRINT")) {
                            T.race("PRINT", "GuiPrintingModel.isCUPSAvailable(): check for CUPS server: "
                                     + (retVal == 0));
                        }

                        return (retVal == 0);
                    }
                }, null).booleanValue();
    }
    
    /**
     * Get queue name for name passed in from backend. If there is a entry in mQueueMap
     * for this queue, return substitution name; otherwise return queueName itself.
     *
     * @param queueName queue name to be used on front end
     * @return queue name to be mapped
     */
    private String getMappedQueueName(String queueName) {
	// The map built by createQueueMap() is case-insensitive, so "LP01" and "lp01" find the same
	// entry.
	Map<String, String> map = getQueueMap();
	String mappedQueue = queueName == null ? null : map.get(queueName);
	// An unmapped name passes through unchanged, including null when the job has no queue name.
	if(mappedQueue == null) {
	    // No entry for queue found, use the name itself
	    mappedQueue = queueName;
	}
	return mappedQueue;
    }
    
    /**
     * Returns the mapping of backend queue names to front end queue names. Keys
     * are queue names coming from backend, values are queue names defined on front end.
     *
     * @return mapping between back end queue names and front end queue names
     */
    public Map<String, String> getQueueMap() {
	return mQueueMap;
    }
    
    /**
     * Set the queue name mapping and store it.
     *
     * @param queueMap name mapping to be used
     */
    public void setQueueMap(Map<String, String> queueMap) {
	// Clears and refills the existing map so that references already handed out by getQueueMap()
	// see the new content. Passing getQueueMap() itself as the argument would empty it.
	Map<String, String> map = getQueueMap();
	map.clear();
	map.putAll(queueMap);
	writeQueueMap(map);
    }
    
    /**
     * Create empty <code>Map</code> to be used as queue map.
     */
    protected Map<String, String> createQueueMap() {
	// Keys compare with String.CASE_INSENSITIVE_ORDER. Entries whose keys differ only in case
	// collapse into one entry, and iteration order is sorted.
	return (Map<String, String>)new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * Read mapping configuration for queue names out of the print settings.
     *
     * @return map of mapped queue names
     */
    private Map<String, String> initQueueMap() {
	Map<String, String> retVal = createQueueMap();
	readQueueMap(retVal);
	return retVal;
    }
    
    /**
     * Read in mapping queue names.
     *
     * @param map map where key/value pairs are stored for backend queue name/queue name
     */
    private void readQueueMap(Map<String, String> map) {
	// Stored as "backend=frontend" pairs separated by ';'. For example, "A=lp1;B=lp2" maps A to
	// lp1 and B to lp2.
	String queueMapString = getSettings(QUEUE_MAPPING_KEY);
	
	if(queueMapString == null || "".equals(queueMapString)) {
            // No value set
            return;
        }
	
	// StringTokenizer drops empty tokens, so ";;" and a trailing ';' are harmless. Neither ';' nor
	// '=' can appear inside a backend name.
	StringTokenizer st = new StringTokenizer(queueMapString, ";");
	
	while(st.hasMoreTokens()) {
	    String kvPair = st.nextToken();
	    // Only the first '=' splits the pair. In "A=x=y", A maps to "x=y". "=lp1" gives an empty
	    // key, and "A=" gives an empty value.
	    int eqIndex = kvPair.indexOf('=');
	    if(eqIndex == -1) {
		// skip this pair
		continue;
	    }
	    String key = kvPair.substring(0, eqIndex);
	    String value = kvPair.substring(eqIndex + 1);
	    // A later pair with the same key, ignoring case, replaces an earlier one.
	    map.put(key, value);
	}
    }
        
    private void writeQueueMap(Map<String, String> map) {
	// Writes the inverse of readQueueMap(). Names containing ';' or '=' do not round-trip, and an
	// empty map removes the setting entirely.
	StringBuffer buffer = new StringBuffer();
	
	Set<Map.Entry<String, String>> entries = map.entrySet();
	Iterator<Map.Entry<String, String>> iter = entries.iterator();
	while(iter.hasNext()) {
	    Map.Entry<String, String> entry = iter.next();
	    buffer.append(entry.getKey() + "=" + entry.getValue());
	    // if we have another entry 
	    if(iter.hasNext()) {
		buffer.append(";");
	    }
	}
	
	// store it
	storeSettings(QUEUE_MAPPING_KEY, buffer.toString());
    }
    
    //Property accessors
    private void storeSettings(String key, String value) {
        // Null or empty values delete the key instead of storing an empty entry. The file is
        // rewritten on every call.
        if (value != null && !"".equals(value)) {
            mPrintSettingsMap.put(key, value);
        }
        else {
            mPrintSettingsMap.remove(key);
        }
        mPrintSettingsMap.writeData();
    }

    private String getSettings(String key) {
        return (String)mPrintSettingsMap.get(key);
    }
    
    /**
     * Set the name of the default queue.
     *
     * @param queueName The name of the default queue
     */
    public void setAppDefaultQueueName(String queueName) {
	mAppDefaultQueueName = queueName;
    }
    
    
    /**
     * Return the name of the default queue on the frontend.
     *
     * @return Name of the default queue.
     */
    public String getAppDefaultQueueName() {
        if (mAppDefaultQueueName == null) {
            // The setting key is qualified by the concrete class name, so each printing model
            // keeps its own default queue.
            mAppDefaultQueueName = getSettings(getClass().getName() + "." + QUEUE_NAME_KEY);
            // An empty stored value falls back to the system default, just as a missing one does.
            // The result is cached even if it came from the system.
            if (mAppDefaultQueueName == null || "".equals(mAppDefaultQueueName)) {
                // no SAPGUI-specific print queue name found, use system default
                mAppDefaultQueueName = getDefaultQueueName();
            }
        }
	return mAppDefaultQueueName;
    }

    /**
     * Return the name of the system default queue on the frontend.
     *
     * @return Name of the default queue.
     */
    public abstract String getDefaultQueueName();

    /**
     * Store the default queue name of the application, unless it is the
     * system's default queue.
     */
    public void doApply() {
        // Requires a prior call to getAppDefaultQueueName() or setAppDefaultQueueName(). Otherwise
        // the field is null here and equals() fails.
        if (mAppDefaultQueueName.equals(getDefaultQueueName())) {
            // if printer name is system's default we don't store it...
            storeSettings(getClass().getName() + "." + QUEUE_NAME_KEY, null);
        }
        else {
            // ...otherwise we do
            storeSettings(getClass().getName() + "." + QUEUE_NAME_KEY, mAppDefaultQueueName);
        }
    }
	
    /**
     * Resolve the queue for a job and start a printing thread for it.
     * 
     * @param printJob The job to print.
     * @return <code>false</code>, if the job was canceled because no queue could be found.
     */
    
    public boolean doPrint(GuiPrintJob printJob) {
        if(T.race("PRINT")) {
            T.race("PRINT", "GuiPrintingModel.doPrint(): back end defined queue: \"" + printJob.getQueueName() + "\"");
        }
        
        // Mapping happens before availability is checked, so a mapping can redirect a job to any
        // local queue.
        String queueName = getMappedQueueName(printJob.getQueueName());
        
        if(T.race("PRINT")) {
            T.race("PRINT", "GuiPrintingModel.doPrint(): queue mapped to : \"" + queueName + "\"");
        }
        
        // When printing is not possible, the mapped name is passed on unchecked, and the job still
        // starts.
        if (isPrintingPossible()) {
            boolean isQueueAvailable = isQueueAvailable(queueName);
            
            if(T.race("PRINT")) {
                T.race("PRINT", "GuiPrintingModel.doPrint(): local queue \"" + queueName + "\" available: " + isQueueAvailable);
            }
            
            // Fallback order: mapped queue, then application or system default, then the only
            // local queue if exactly one exists. With zero queues or several, the job is
            // cancelled.
            if (queueName == null || !(isQueueAvailable)) {
                // selected queue was not found on frontend
                queueName = getAppDefaultQueueName();
                if(T.race("PRINT")) {
                    T.race("PRINT", "GuiPrintingModel.doPrint(): fall back to default queue \"" + queueName + "\"");
                }
                
                if (queueName == null || queueName.equals("")) {
                    // there is no default queue defined
                    String[] queues = getQueueNames(false);
                    if (queues.length == 1) {
                        // exactly one queue is available, use this one
                        queueName = queues[0];
                        if(T.race("PRINT")) {
                            T.race("PRINT", "GuiPrintingModel.doPrint(): there is no default queue defined, fall back to first available queue \"" + queueName + "\"");
                        }
                    }
                }

                if (queueName == null || queueName.equals("")) {
                    if(T.race("PRINT")) {
                        T.race("PRINT", "GuiPrintingModel.doPrint(): cancel print job: no local print queue available");
                    }
                    printJob.addMessage(Language.getLanguageString("lcp_JobCanceled_Line0",
                        "Your print job was received from the backend, but has been canceled since no appropriate default printer could be found."));
                    printJob.addMessage(Language.getLanguageString("lcp_JobCanceled_Line1",
                        "Please either designate a default printer in your desktop environment or specify it in the SAP GUI preferences panel."));
                    // False means no thread was started. The messages added to the job explain the
                    // cancellation.
                    return false;
                }
            }
        }
        
        // note that we can get an unknown queue name if we don't check for printing possibility;
        // subclasses must be prepared to handle this
        printJob.setQueueName(queueName);
        
        String options = getPrintingSystemOptionsString();
        printJob.setOptionString(options);
        
        // Printing runs asynchronously, so this method returns true before any data is written.
        Thread printerThread = new PrinterThread(printJob);
        printerThread.start();
        return true;
    }

    /**
     * Does nothing when there is no document stream or when the subclass returns no output stream.
     * The document stream is closed in every case.
     */
    protected boolean print(GuiPrintJob printJob) {

        boolean retVal = true;
        InputStream inStream = printJob.getDocumentStream();
        try {

            if(inStream != null) {
                OutputStream os = createPrintOutputStream(printJob);
                if (os != null) {
                    // check if we have to create trace stream
                    createPrintDataTraceStream(printJob);

                    try {
                        writeDataToStream(printJob);
                        // Reached only when writeDataToStream() completed without an IOException.
                        retVal = false; 
                    }
                    catch(IOException e) {
                        // write exception to trace
                        T.raceError("GuiPrintingModel.print(): I/O Exception while printing: " + e);
                    }
                }
            }
        }
        finally {
            if (inStream != null) {
                try {
                    inStream.close();
                }
                catch(IOException e) {
                    T.raceError("GuiPrintingModel.print(): exception closing input stream: " + e, e);
                }
            }
        }
        return retVal;
    }

    /**
     * Copies byte by byte from the document stream to the output stream, and to the trace stream
     * if one is set. At most getStreamSize() bytes are copied. A size of 0 writes nothing, and the
     * copy stops early at end of stream. All three streams are closed afterwards.
     */
    protected void writeDataToStream(GuiPrintJob printJob) throws IOException {
        int data = 0;
        int counter = 0;
        InputStream b_docStream = null;
        OutputStream b_ostream = null;
        OutputStream f_ostream = null;
        
        b_docStream = printJob.getDocumentStream();
        b_ostream = printJob.getOutputStream();
        f_ostream = printJob.getTraceStream();

        try {
            if(T.race("PRINT")) {
                T.race("PRINT", getClass().getName() + ".writeDataToStream(): writing to pipe: " + b_ostream);
            }
            // The size check comes first so that no extra byte is read once the limit is reached.
            while(counter < printJob.getStreamSize() && (data = b_docStream.read()) != -1) {
                b_ostream.write(data);
                if(f_ostream != null) {
                    f_ostream.write(data);
                }
                counter++;
            }
            if(T.race("PRINT")) {
                T.race("PRINT", getClass().getName() + ".writeDataToStream(): written " + counter + " bytes");
            }
        }
        finally {
            if(b_docStream != null) {
                try {
                    b_docStream.close();
                }
                catch(IOException e) {
                    T.raceError("GuiPrintingModel.writeDataToStream(): error closing document stream: " + e, e);
                }
            }
            if(b_ostream != null) {
                try {
                    // The job's reference is cleared before close(), so the job never holds a
                    // closed stream, even if close() fails.
                    printJob.setOutputStream(null);
                    b_ostream.close();
                }
                catch(IOException e) {
                    T.raceError("GuiPrintingModel.writeDataToStream(): error closing printing output stream: " + e, e);
                }
            }
            if(f_ostream != null) {
                try {
                    printJob.setTraceStream(null);
                    f_ostream.close();
                }
                catch(IOException e) {
                    T.raceError("GuiPrintingModel.writeDataToStream(): error closing trace stream: " + e, e);
                }
            }
        }
    }
    
    /**
     * @return true, if local printing seems possible on this machine.
     *
     */
    protected abstract boolean isPrintingPossible();

    /**
     * Check, if a given queue name is valid.
     *
     * @param queueName The name of the queue to check.
     * @return <code>true</code>, if that queue is available for local usage.
     */
    protected abstract boolean isQueueAvailable(String queueName);

    /**
     * Get a list of all queue names of the given type
     *
     * @param networkQueues <code>true</code>, if network queues should be returned,
     *                      <code>false</code> for local queues;
     * @return All queue names of the specified type which are visible to the user
     *         or an empty array, which means that the list of queues for the given
     *         queue type can't be determined.
     */
    public abstract String[] getQueueNames(boolean networkQueues);

    /**
     * May return null, which makes print() skip the job without writing.
     */
    protected abstract BufferedOutputStream createPrintOutputStream(GuiPrintJob printJob);

    /**
     * May return null when no trace of the print data is wanted.
     */
    protected abstract BufferedOutputStream createPrintDataTraceStream(GuiPrintJob printJob);
    
    /**
     * Returns all print options that are available for the printing model. These
     * options are printing system print options.
     * 
     * @return The available print options.
     */
    protected PrintOption[] createPrintOptions() {
        // The base model offers no options.
        PrintOption[] retVal = new PrintOption[0];
        return retVal;
    }
    
    /**
     * Returns all supported values for a given print option.
     * 
     * @param option Print option whose supported values are returned.
     * @return Supported values of the requested printing option.
     */
    public String[] getSupportedPrintOptionValues(PrintOption option) {
        // The base model reports no values for any option.
        return null;
    }
    
    protected String getPrintingSystemOptionsString() {
        // Passed unchanged to each job as its option string. Empty means no printing-system
        // options.
        return "";
    }

    public class PrinterThread extends Thread {

        private GuiPrintJob mPrintJob = null;

        public PrinterThread(GuiPrintJob printJob) {
            mPrintJob = printJob;
            // Each job gets its own thread, so several jobs can print concurrently.
            setName("LocalPrinting");
            if(T.race("PRINT")) {
                T.race("PRINT", "PrinterThread.<init>: Create printing thread.");
            }
        }

        @Override
        public void run() {
            if(T.race("PRINT")) {
                T.race("PRINT", "PrinterThread.run(): Printing thread is now running.");
            }
            // The return value of print() is ignored, and failures are visible only in the trace.
            print(mPrintJob);
        }
    }
    
    /**
     * 
     * The <code>PrintSettingsMap</code> class is an <code>AbstractPersistentHashMap</code> class
     * for storing printer settings per operating system and host.
     */        
    public static class PrintSettingsMap extends AbstractPersistentHashMap {
        
        /**
         * Same as the file-name constructor, but takes settings locations as URIs.
         */
        public PrintSettingsMap(String name,
                                URI[] settingsURIs,
                                String customSettingsPropertyName,
                                AbstractPersistentHashMap parent,
                                boolean load,
                                boolean multiLineNonAsciiValues) {
            super(name, settingsURIs, customSettingsPropertyName, parent, load, multiLineNonAsciiValues);
        }

        public PrintSettingsMap(String name,
                                String[] settingsFileNames,
                                String customSettingsPropertyName,
                                AbstractPersistentHashMap parent,
                                boolean load,
                                boolean multiLineNonAsciiValues) {
            super(name, settingsFileNames, customSettingsPropertyName, parent, load, multiLineNonAsciiValues);
        }

        /**
         * Parses one line of data of the form <code>os:host:key:value</code>
         * and returns key and value as an <code>Entry</code>.
         *
         * @see #formatLine
         */
        @Override
        public Map.Entry<String, Object> parseLine(String line) {
            String key = null;
            String value = null;
            
            // A line "Linux:host1:queueMapping:A=lp1" gives the key "queueMapping" and the value
            // "A=lp1". A ':' inside a value truncates it at that point, and missing tokens stay
            // null.
            StringTokenizer tokens = new StringTokenizer(line, ":");
            if (tokens.hasMoreTokens()) tokens.nextToken();  // skip os name
            if (tokens.hasMoreTokens()) tokens.nextToken();  // skip host name
            if (tokens.hasMoreTokens()) key = tokens.nextToken(); // key
            if (tokens.hasMoreTokens()) value = tokens.nextToken(); // value
            
            return new AbstractPersistentHashMap.Entry(key, value);
        }

        /**
         * Returns a formatted <code>String</code> of the form <code>os:host:key:value</code>
         * that is then written as data to the property file, or <code>null</code>
         * if key or value is not a <code>String</code>.
         *
         * @see #parseLine
         */
        @Override
        public String formatLine(Object key, Object value) {
            // Records with a null key or value, or with non-String types, are not written.
            if (key == null || value == null) return null;
            
            if (value instanceof String && key instanceof String) {
                String localHost = getLocalhostName();
                String retVal = SystemInfo.getOperatingSystemName() + ":" + localHost + ":" + key + ":" + value;
                return retVal;
            } else {
                return null;
            }
        }
        
        /**
         * Accepts only lines written for the current operating system and host.
         */
        @Override
        public boolean acceptRecord(final String line) {
            if (line == null) {
                return false;
            } else {
                // Prefix match only: host "pc1" also accepts lines written for host "pc12" on the
                // same OS.
                return line.startsWith(SystemInfo.getOperatingSystemName() + ":" + getLocalhostName());
            }
        }
        
        private String getLocalhostName() {
            // "localhost" is used when the local host name cannot be resolved, so its records stay
            // readable while resolution fails.
            String localHost = "localhost";
            try {
                InetAddress addr = InetAddress.getLocalHost();
                localHost = addr.getHostName();
            } catch (UnknownHostException e) {
            }
            return localHost;
        }
    }
}
