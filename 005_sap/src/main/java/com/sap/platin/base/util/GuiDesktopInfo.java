package com.sap.platin.base.util;

import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;

import java.io.File;
import java.net.URI;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Registry class for Desktop Document Handler applications.
 *
 * Keeps a persistent mapping of mime types to the applications handling them.
 * The mappings are stored in the "applications" file of the path located by PathInfo.
 * Each record has the form &lt;operating system&gt;:&lt;mime type&gt;:&lt;application&gt;.
 */
public class GuiDesktopInfo {

    public static final String __perforceID = 
        "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiDesktopInfo.java#3 $";

    /**
     * The file path is resolved once, when the class loads, so later changes to the located path
     * are not seen.
     */
    private static final File appFile =  new File(
        PathInfo.getCurrent().locatePath(PathInfo.D_USERPREFERENCES,true),"applications");

    private static final String[] mPrivateApplications = { appFile.getAbsolutePath() };

    private static GuiDesktopInfo mDesktopInfo = null;

    private ApplicationMap mApplicationMap = null;
    
    private GuiDesktopInfo() {
        init();
    }

    private void init() {
        // Loads the "applications" file on creation and creates it if missing, as the two true
        // flags request.
        mApplicationMap  = new ApplicationMap("Mime Handler Table", mPrivateApplications, null, null, true,true);
    }

    /**
     * Add a GuiDocInfo object to the mimetype registry and write the registry to disk.
     */
    public static boolean addApplication(GuiDocInfo docInfo) {
        GuiDesktopInfo gdh = getDocumentHandlerRepository();
        return gdh.addApplicationImpl(docInfo);
    }

    /**
     * Get the GuiDocInfo object associated with this mimetype.  Returns null if it cannot be found.
     */
    public static GuiDocInfo getDocInfo(String type) {
        GuiDesktopInfo gdh =  getDocumentHandlerRepository();
        return gdh.getDocInfoImpl(type);
    }
    
    /*
     * Get the GuiDocInfo populated from Mime data
     */
    public static GuiDocInfo getNewDocInfo(String type) {
        GuiDocInfo docInfo = new GuiDocInfo();
        docInfo.setMimeType(type);
        Set<String> extensions = MimeMagic.getExtensions(type);
        Iterator<String> iter = extensions.iterator();
        while ( iter.hasNext() ) {
            String element = iter.next();
            docInfo.addExtension(element);
        }
        return docInfo;
    }
    
    /**
     * Get the Application Associated with a particular mime type.   First the application data source is checked
     * and if nothing is found then GuiDesktopModel.getApplicationForMimeType is called.
     */
    public static String getApplicationForMimeType(String mimeType) {
        GuiDocInfo docInfo = getDocInfo(mimeType);    
        String app = null;
        if(docInfo != null && docInfo.getApplication() != null) {
            app = docInfo.getApplication();
        } else {
            app = GuiDesktopModel.getApplicationForMimeType(null,mimeType);    
        }
        
        return app;
    }
    
    /**
     * Get the GuiDocInfo object associated with this file type.  Returns null if it cannot be found. 
     */
    public static GuiDocInfo getDocInfo(File document) {
        GuiDesktopInfo gdh = getDocumentHandlerRepository();
        return gdh.getDocInfoImpl(document);        
    }

    /**
     * Get the singleton repository.
     */ 
    public static GuiDesktopInfo getDocumentHandlerRepository() {
        // Lazy creation is unsynchronized; two threads calling at once can each build a repository
        // and read the file twice.
        if ( mDesktopInfo == null ) {
            mDesktopInfo = new GuiDesktopInfo();
        }
        return mDesktopInfo;
    }

    private boolean addApplicationImpl(GuiDocInfo docInfo) {
        boolean failed = false;
        if ( docInfo != null ) {
            boolean globListDirty = false;
            String mimeType = docInfo.getMimeType();
            Set<String> docInfoExtensions = docInfo.getExtensions();
            Set<String> mimeMagicExtensions = MimeMagic.getExtensions(mimeType);

            // Register extensions of the docInfo that MimeMagic doesn't know for this mimeType yet.
            // MimeMagic is only updated in memory, MimeMagic.saveGlobs() persists the changes
            Iterator<String> iter = docInfoExtensions.iterator();
            while ( iter.hasNext() ) {
                String element = iter.next();
                if ( !mimeMagicExtensions.contains(element) ) {
                    MimeMagic.addGlob(element,mimeType);
                    globListDirty = true;
                }
            }
            // Try to eliminate any old extensions then
            iter = mimeMagicExtensions.iterator();
            while ( iter.hasNext() ) {
                String element = iter.next();
                if ( !docInfoExtensions.contains(element) ) {
                    MimeMagic.removeGlob(element);
                    globListDirty = true;
                }                
            }
            // If anything has changed update mime magic
            if(globListDirty) {
                MimeMagic.saveGlobs();
            }

            // Now optionally add the association between 
            // StandardApplication<->mimeType
            String defaultApp = GuiDesktopModel.getApplicationForMimeType(null, docInfo.getMimeType() );
            // Only a non-default application is stored; choosing the default, or none, removes the
            // entry so the desktop model decides.
            if(docInfo.getApplication() != null && (defaultApp == null || !defaultApp.equals(docInfo.getApplication()))) {
                mApplicationMap.put(mimeType, docInfo);
            } else {
                // we are changing to the "default" behaviour remove the entry from here if it exists
                mApplicationMap.remove(mimeType);                
            }
            // The map is written on every call, even when the entry did not change.
            failed |= mApplicationMap.writeData(); 
        }
        return failed;
    }

    private GuiDocInfo getDocInfoImpl(String type) {
        GuiDocInfo retVal = null;
        if(type != null) {
            retVal = (GuiDocInfo)mApplicationMap.get(type);
        }
        return retVal;
    }
    
    private GuiDocInfo getDocInfoImpl(File document) {
        String mimeType = MimeMagic.getMimeType(document);
        return getDocInfoImpl(mimeType);
    }
    
    public class ApplicationMap extends AbstractPersistentHashMap {

        public ApplicationMap(String name, URI[] external, String internal, AbstractPersistentHashMap parent,
                              boolean loadData, boolean createFile) {
            super(name, external, internal, parent, loadData, createFile);
        }

        public ApplicationMap(String name, String[] external, String internal,
                AbstractPersistentHashMap parent, boolean loadData,
                boolean createFile) {
            super(name, external, internal, parent, loadData, createFile);
        }

        @Override
        public Map.Entry<String, Object> parseLine(String line) {
            String mimeType = null;
            String application = null; 
            GuiDocInfo retVal = null;
            StringTokenizer tokens = new StringTokenizer(line,":");
            if((tokens.hasMoreTokens()))
                tokens.nextToken(); // throw away os designation, we've already matched it
            if((tokens.hasMoreTokens()))
                mimeType = tokens.nextToken();
            // The application is everything after the second colon, so it may itself contain
            // colons, e.g. "Linux:text/html:cmd a:b" gives "cmd a:b". A line with no mime field
            // makes mimeType null and throws here.
            int pos = line.indexOf(mimeType, 0);
            pos = pos + mimeType.length() + 1;
            application = line.substring(pos);
            retVal = new GuiDocInfo(mimeType,null,application);
            // Extensions are not stored in the file; they are rebuilt from MimeMagic for the mime
            // type on each load.
            Iterator<String> extensions = MimeMagic.getExtensions(mimeType).iterator();
            while ( extensions.hasNext() ) {
                String element = extensions.next();
                retVal.addExtension(element);
            }            
            return new AbstractPersistentHashMap.Entry(retVal.getMimeType(),retVal);
        }
        
        @Override
        public String formatLine(Object key, Object value) {
            if(key == null || value == null) { return null; } 
            if(!(value instanceof GuiDocInfo) || !(key instanceof String)) { return null; }
                                
            GuiDocInfo docInfo = (GuiDocInfo)value;
            // An entry without an application has no record, so it is not written to the file.
            if(docInfo.getApplication() == null ) { 
                return null;
            }
            String retVal = SystemInfo.getOperatingSystemName()+":"+docInfo.getMimeType()+":";
            retVal = retVal + docInfo.getApplication();
            return retVal;
        }

        @Override
        public boolean acceptRecord(String line) {
            if ( line == null ) { return false; }
            // Only records for the running OS are loaded, so one file can hold entries for several
            // systems.
            return line.startsWith(SystemInfo.getOperatingSystemName()+":");
        }
    }
}
