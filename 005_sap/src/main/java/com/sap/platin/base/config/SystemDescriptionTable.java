package com.sap.platin.base.config;

import com.sap.platin.base.util.AbstractPersistentHashMap;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.util.Map;

/**
 * This table holds descriptions of the hostnamens. It reads/writes
 * lines with format host:description.
 */
public class SystemDescriptionTable extends AbstractPersistentHashMap {
    
    /**
     * Create a new sever description hash table
     *
     * @param name of the hash table
     */
    public SystemDescriptionTable(String name) {
        super(name);
    }

    /**
     * Create a new server description hash table
     *
     * @param name of the hash table
     * @param external source of the configuration data
     * @param description internal source passed to the hash table
     * @param parent of this table normally set to null
     * @param loadData if true the data will be loaded from the external source
     * @param createFile if true the file will be created if it does not exist
     */
    public SystemDescriptionTable(String name, URI[] external, String description, AbstractPersistentHashMap parent, boolean loadData, boolean createFile) {
        super(name, external, description, parent, loadData, createFile);
    }

    /**
     * Create a new server description hash table
     *
     * @param name of the hash table
     * @param external source of the configuration data
     * @param description internal source passed to the hash table
     * @param parent of this table normally set to null
     * @param loadData if true the data will be loaded from the external source
     * @param createFile if true the file will be created if it does not exist
     */
    public SystemDescriptionTable(String name, String[] external, String description, AbstractPersistentHashMap parent, boolean loadData, boolean createFile) {
        super(name, external, description, parent, loadData, createFile);
    }

    /**
     * Set the local source. This must be a file URI.
     * We try to create a file URI, if we only got a name. If the file exists in the current directory,
     * everything is all right. Normally resource URI's are define with a complete URI.
     * @return the file or resource URI
     */
    protected URI findLocalSource() {
        URI uri = mExternalSources[0];
        String protocol = uri.getScheme();
        // A URI without a scheme is resolved against the current directory, but only if the file
        // exists there.
        if ("".equals(protocol) || (protocol == null)) {
            File inFile = new File(uri.toString());
            if (inFile.exists()) {
                uri = inFile.toURI();
            }
        }
        mLastMessage = null;
        mLastThrowable = null;
        mLocalSource = uri;
        return uri;
    }

     /**
     * return the reader to the specified uri from the cache if a cache is in use
     */
    protected BufferedReader getReader(URI uri) throws IOException {
        BufferedReader retVal = null;
        // A registered cache provider replaces direct file access.
        ConfigurationCacheProviderI cache = GuiConfiguration.getCacheProvider();
        if(cache == null){
            retVal = super.getReader(uri);
        } else {
            retVal = cache.getCachedReader(uri);
        }
        return retVal;
    }

    /**
     * Write the header comments into the file.
     *
     * @param writer the BufferedWriter to write to
     * @param file the file to describe in the header
     *
     * @exception IOException write errors are propagated
     */
    protected void writeFileHeader(BufferedWriter writer, File file) throws IOException {
        super.writeFileHeader(writer,file);
        writer.write("# Entry format:");
        writer.newLine();
        writer.write(SystemDescription.describeLineFormat());
        writer.newLine();
    }
    
    /**
     * Check whether we got a line from the table that does not start with a @. If not return false.
     * @param line
     * @return boolean value of validity
     */
    public boolean acceptRecord(String line) {
        // Description records are the lines without a leading @, the opposite of SettingsTable
        // records.
        return SystemDescription.acceptRecord(line);
    }

    /**
     * Format a line of data
     * @param key The key to insert
     * @param value The value to insert
     * @return formatted line of data in the global format
     */
    public String formatLine(Object key, Object value) {
        return SystemDescription.formatLine(key,value);
    }

    /**
     * Parse a line read from the configuration file.
     * @param line The line read.
     * @return Entry<String, Object> or null if the line does not contain key/value pair
     */
    public Map.Entry<String, Object> parseLine(String line) {
        return SystemDescription.parseLine(line);
    }

    public String getStringValue(String key) {
        String value = null;
        // Values are SystemDescription objects; only the description text is returned.
        SystemDescription desc = (SystemDescription)get(key);
        if (desc != null ) {
            value = desc.getDescription();
        }
        return value;
    }

    private static void convertWINMsgFile(String fileName) {
        File msgWin = new File(fileName);
        if (!msgWin.exists()) {
            T.raceError("File NOT found: "+fileName);
            return;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(msgWin));
            // Check if MessageServerDescription part is here
            boolean msgDescFound = false;
            String data = "";
            // Skips lines up to the [Message Server Description] section header; without that
            // section nothing is written.
            while(!msgDescFound && (data != null)) {
                data = reader.readLine();
                if (data != null) {
                    msgDescFound = data.equals("[Message Server Description]");
                }
            }
            if (msgDescFound) {
                File msgJG = new File(msgWin.getParentFile(), "messageserversdesc.txt");
                // The converted table is stored next to the ini file as messageserversdesc.txt.
                SystemDescriptionTable msgTab = new SystemDescriptionTable("WIN Message Server Description", new URI[]{msgJG.toURI()}, null, null, true, true);
                // read old data
                msgTab.readData();
                // read new system descriptions
                while((data = reader.readLine()) != null) {
                    // Each line name=description is requoted into the host:description record
                    // format and parsed by the same code used for the table file. Only the text
                    // before the second = is kept as the description.
                    String[] dataString = data.split("=");
                    if (dataString!=null && dataString.length >1) {
                        Map.Entry<String, Object> entry = msgTab.parseLine(quoteEntry(dataString[0])+":"+quoteEntry(dataString[1]));
                        if ((entry != null) && (entry.getKey() != null) && (entry.getValue() != null)) {
                            msgTab.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                msgTab.writeData();
            }
            reader.close();
            reader = null;
        } catch (FileNotFoundException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the reader only when an exception left it open.
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException e){
                    T.raceError("SystemDescriptionTable.convertWINMsgFile(): error closing reader.", e);
                }
            }
        }
    }
    
    public static void main(String[] args) {
        // Runs the conversion on a fixed path.
        convertWINMsgFile("/tmp/msgserver/sapmsg.ini");
    }
}
