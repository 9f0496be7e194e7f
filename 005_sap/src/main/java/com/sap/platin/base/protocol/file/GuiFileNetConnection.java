package com.sap.platin.base.protocol.file;

import com.sap.platin.base.awt.swing.FileTransferHandler;
import com.sap.platin.base.connection.GuiConnectionContext;
import com.sap.platin.base.logon.GuiProgressMonitorI;
import com.sap.platin.base.protocol.GuiCloseRequestI;
import com.sap.platin.base.protocol.GuiCreateReply;
import com.sap.platin.base.protocol.GuiCreateReplyHandlerI;
import com.sap.platin.base.protocol.GuiCreateReplyI;
import com.sap.platin.base.protocol.GuiCreateRequestI;
import com.sap.platin.base.protocol.GuiDataFromServer;
import com.sap.platin.base.protocol.GuiDataFromServerHandlerI;
import com.sap.platin.base.protocol.GuiDataFromServerI;
import com.sap.platin.base.protocol.GuiDataToServerI;
import com.sap.platin.base.protocol.GuiOpenRequestI;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.protocol.GuiProtocolNetConnectionI;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.io.File;
import java.io.FilePermission;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.Permissions;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * File replay connection.
 */
public class GuiFileNetConnection implements
                    GuiProtocolNetConnectionI,
                    GuiDataFromServerHandlerI,
                    GuiCreateReplyHandlerI {
    private static final String kParamString =
                                    "<Param name=\"ACTION\" value=\"";

    // Integer used to identify the GuiNetConnection
    private int mConnectionId;

    private GuiDataFromServerHandlerI mDataFromServerHandler;
    private GuiCreateReplyHandlerI mCreateReplyHandler;
    // Progress monitor kept for the complete connection
    private GuiProgressMonitorI mProgressMonitor;

    private GuiProtocolFactory.ContentProtocol mContentProtocol;
    private String mContentProtocolVersion;

    // Helper which operates on the file or zip file
    private GuiFileHelper mFileHelper = new GuiFileHelper();

    // Inherited from GuiProtocolNetConnectionI
    @Override
    public String getSystemKey() {
        // The suffix is always 0. All file replay connections share this key, and it also names
        // the permission set.
        return "LocalFileReplay" + ":" + 0;
    }

    @Override
    public void setConnectionContext(GuiConnectionContext context) {
        if (context != null) {
            // put in replay mode
            context.setService("replayMode", "true");
        }
    }

    // Inherited from GuiProtocolNetConnectionI
    @Override
    public String getTransportProtocol() {
        return "file";
    }

    // Inherited from GuiProtocolNetConnectionI
    @Override
    public String getTransportProtocolVersion() {
        return "1.0";
    }

    // Inherited from GuiProtocolNetConnectionI
    @Override
    public void setDataFromServerHandler(GuiDataFromServerHandlerI dataFromServerHandler) {
        mDataFromServerHandler = dataFromServerHandler;
    }

    // Inherited from GuiProtocolNetConnectionI
    @Override
    public void setCreateReplyHandler(GuiCreateReplyHandlerI createReplyHandler) {
        mCreateReplyHandler = createReplyHandler;
    }

    // Inherited from GuiProtocolNetConnectionI
    @Override
    public void handleCreateRequest(GuiCreateRequestI createRequest) throws Exception {
        if (T.race("PDU")) {
            T.race("PDU", "GuiFileNetConnection.handleCreateRequest(): " + createRequest);
        }
        mContentProtocol = createRequest.getContentProtocol(); // no need for negotiation
        mContentProtocolVersion = createRequest.getContentProtocolVersion();

        // This may block on a modal file chooser before the reply is sent.
        createFileEnvironment(createRequest.getConnectionDocument().getHostSpec());


        GuiCreateReplyI createReply = new GuiCreateReply();
        createReply.setTransportProtocol("file");
        createReply.setTransportProtocolVersion("1.0");
        createReply.setContentProtocol(mContentProtocol); // no need for negotiation
        createReply.setContentProtocolVersion(mContentProtocolVersion);
        createReply.setErrorText((String) null);
        // There is no peer to negotiate with. The reply echoes the request's content protocol and
        // is passed straight to the registered handler, so setCreateReplyHandler must be called
        // before this.
        handleCreateReply(createReply); // direct call

    }

    // Inherited from GuiProtocolNetConnectionI
    @Override
    public void handleOpenRequest(GuiOpenRequestI openRequest) throws Exception {
        if (T.race("PDU")) {
            T.race("PDU", "GuiFileNetConnection.handleOpenRequest(): " + openRequest);
        }

        if (mProgressMonitor != null) {
            mProgressMonitor.setValue(30);
        }

        // Disable the progress monitor.
        if (mProgressMonitor != null) {
            // Once the open is under way, the monitor is shown at 30 and then frozen; the value
            // set at the end is applied while it is disabled.
            mProgressMonitor.setEnabled(false);
        }

        // Create the DataFromServer with the call to createConsoleWindow
        GuiDataFromServerI dataFromServer =
                        new GuiDataFromServer();
        dataFromServer.setContentProtocol(mContentProtocol);
        dataFromServer.setModusId(0);
        dataFromServer.setType(GuiDataFromServerI.TYPE_SESSION_CREATE);
        // Type 0 with this command tells the receiver to build the console window before any
        // replay data arrives.
        dataFromServer.setServerData("createConsoleWindow");
        try {
            // Failures are only logged, so an open never fails because of the console window.
            mDataFromServerHandler.handleDataFromServer(dataFromServer);
        } catch (Exception e) {
            T.raceError("GuiFileNetConnection.handleOpenRequest: " + e);
            e.printStackTrace();
        }
        if (mProgressMonitor != null) {
            mProgressMonitor.setValue(50);
        }
    }

    // Inherited from GuiProtocolNetConnectionI
    @Override
    public void setProgressMonitor(GuiProgressMonitorI progressMonitor) {
        if (T.race("PDU")) {
            T.race("PDU", "GuiFileNetConnection.setProgressMonitor(): ");
        }
        mProgressMonitor = progressMonitor;
    }

    // Inherited from GuiProtocolNetConnectionI
    @Override
    public void setConnectionId(int id) {
        mConnectionId = id;
    }

    // Inherited from GuiProtocolNetConnectionI
    @Override
    public int getConnectionId() {
        return mConnectionId;
    }

    // Inherited from GuiProtocolNetConnectionI
    @Override
    public void cancelRequest(int inSessionId) {
        if (T.race("PDU")) {
            T.race("PDU", "GuiFileNetConnection.cancelRequest() ist not available.");
        }
        // Useless with file based replay protocol
    }

    // Inherited from GuiProtocolNetConnectionI
    @Override
    public void newSession(int inSessionId) {
        if (T.race("PDU")) {
            T.race("PDU", "GuiFileNetConnection.newSession() ist not available.");
        }
        // Useless with file based replay protocol
    }

    // Inherited from GuiProtocolNetConnectionI
    @Override
    public void handleDataToServer(GuiDataToServerI dataToServer) throws Exception {
        String action = null;

        if (T.race("PDU")) {
            T.race("PDU", "GuiFileNetConnection.handleDataToServer(): " + dataToServer);
        }

        byte[] bytes = (byte[]) dataToServer.getServerData();
        if (bytes != null) {
            // Decodes with the platform default charset. The markers searched below are plain
            // ASCII, so they match under common default encodings.
            String theString = new String(bytes);
            //select the correct action from the event
            int eventNameIdx = theString.indexOf("<Call name=\"onConsoleNavigation\"");
            if (eventNameIdx >= 0) {
                // Searches from the start of the whole string, not from eventNameIdx, so an
                // earlier ACTION param in the payload is picked up first.
                int actionIndex = theString.indexOf(kParamString) + kParamString.length();

                // Takes exactly the four characters after the first ACTION param opening quote.
                // Example: value="NEXT" yields "NEXT". If kParamString is absent, indexOf returns
                // -1 and actionIndex becomes the string's length minus one, so substring throws.
                action = theString.substring(actionIndex, actionIndex + 4);
            } else if (T.race("WDPAUTOSKIP")) {
                //in Web Dynpro auto skip mode always go to the next step
                action = "NEXT";
            }
        }

        // To get this connection to return a datafromserver we need to make a call
        // to our data from server handler.
        GuiDataFromServerI dataFromServer = new GuiDataFromServer();
        dataFromServer.setContentProtocol(mContentProtocol);
        dataFromServer.setType(GuiDataFromServerI.TYPE_SESSION_DATA);
        dataFromServer.setModusId(0);
        // action stays null when there is no payload, or no navigation call and WDPAUTOSKIP
        // tracing is off; the helper then decides what the next step is.
        Reader reader = mFileHelper.computeNextReader(action);
        dataFromServer.setServerData(reader);

        String WebArchivePath = mFileHelper.getWebArchivePath();
        if (WebArchivePath != null) {
            // The archive path travels as the cookie so the receiver can resolve resources
            // relative to the replayed archive.
            dataFromServer.setCookie(WebArchivePath);
        }

        // Replies are delivered synchronously on the caller's thread. There is no server round
        // trip; the next recorded step is read from the file.
        handleDataFromServer(dataFromServer);
    }



    // Inherited from GuiProtocolNetConnectionI
    @Override
    public void handleCloseRequest(GuiCloseRequestI closeRequest) throws Exception {
        if (T.race("PDU")) {
            T.race("PDU", "GuiFileNetConnection.handleCloseRequest(): " + closeRequest);
        }
        GuiDataFromServerI dataFromServer =
                        new GuiDataFromServer();
        dataFromServer.setContentProtocol(mContentProtocol);
        // Modus -1 with type 3 signals that the whole connection is closing, rather than a single
        // mode.
        dataFromServer.setModusId(-1);
        dataFromServer.setType(GuiDataFromServerI.TYPE_CONNECTION_DESTROY);
        try {
            mDataFromServerHandler.handleDataFromServer(dataFromServer);
        } catch (Exception e) {
            T.raceError("GuiFileNetConnection.handleCloseRequest: " + e);
            e.printStackTrace();
        }
    }

    // Inherited from GuiDataFromServerHandlerI
    @Override
    public void handleDataFromServer(GuiDataFromServerI dataFromServer) throws Exception {
        if (T.race("PDU")) {
            T.race("PDU", "GuiFileNetConnection.handleDataFromServer(): " + dataFromServer);
        }
        mDataFromServerHandler.handleDataFromServer(dataFromServer);
    }

    // Inherited from GuiCreateReplyHandlerI
    @Override
    public void handleCreateReply(GuiCreateReplyI createReply) throws Exception {
        if (T.race("PDU")) {
            T.race("PDU", "GuiFileNetConnection.handleCreateReply(): " + createReply);
        }
        mCreateReplyHandler.handleCreateReply(createReply);
    }

    /**
     * Add the permissions to read from the specified source and all
     * sub directories and files.
     * Add the permission to read the given file and the contents of a
     * directory.
     */
    private void addTemporaryFilePermissions(File f) {
        String systemKey = getSystemKey();

        String fName = f.getAbsolutePath();
        Permissions perms = new Permissions();
        // allow read access to a file
        if (IOUtils.isDirectory(f)) {
            // in case the file is a directory allow to read all folders and their content

            perms.add(new FilePermission(fName, "read"));
            perms.add(new FilePermission(fName + File.separator + "*", "read"));
            perms.add(new FilePermission(fName + File.separator + "-", "read"));
        } else {
            perms.add(new FilePermission(fName, "read"));
        }
        //Add perms to the regular permissions
        SAPGUIPolicy.getInstance().addTemporaryPermissions(systemKey + ":Replay", perms, null, null);
    }

    /**
     * Sets up the file environment.
     *
     * If the given host spec is a file:// URI of an existing local file or
     * directory, it is used as replay location.
     *
     * Else it opens a file chooser dialog to get the user to chose a location to replay
     * @param hostSpec the host spec of the connection
     */
    private void createFileEnvironment(String hostSpec) {
        File f = null;

        if (hostSpec.startsWith("file://") && hostSpec.length() > "file://".length()) {
            try {
                // new File(URI) throws IllegalArgumentException for non-hierarchical URIs, URIs
                // with an authority or query, or non-file schemes. That is why it is caught
                // alongside URISyntaxException.
                URI uri = new URI(hostSpec);
                f = new File(uri);
            } catch (URISyntaxException | IllegalArgumentException e) {
                // no correct uri -> will open a filechooser below
            }
            // f is still null when URI parsing failed. This check must reject null, or setRootFile
            // would receive null.
            if (IOUtils.fileExists(f)) {
                // Read permission must be granted before the helper starts reading under the
                // security policy.
                addTemporaryFilePermissions(f);
                mFileHelper.setRootFile(f);
                return; // all done!
            }
        }

        // show the file chooser as SAPGUIUser subject
        Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser), new PrivilegedAction<Object>() {

            @Override
            public Object run() {
                JFileChooser chooser = new JFileChooser();
                FileTransferHandler.setupTransferHandler(chooser);
                chooser.setFileFilter(new ZipFilenameFilter());
                chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                // If the user cancels, or canonicalisation fails, no root file is set and creation
                // still continues with an empty error text.
                int option = chooser.showOpenDialog(null);
                if (option == JFileChooser.APPROVE_OPTION) {
                    if (chooser.getSelectedFile() != null) {
                        try {
                            // Canonicalising resolves links and "..", so the granted
                            // FilePermission matches the paths the helper will open.
                            File rootFile = chooser.getSelectedFile().getCanonicalFile();
                            addTemporaryFilePermissions(rootFile);
                            mFileHelper.setRootFile(rootFile);
                        } catch (IOException ioe) {
                            T.raceError("GuiFileNetConnection.createFileEnvironment no canonical path available.");
                        }
                    }
                }
                return null;
            }
        }, null);
    }

    /**
     * Filename filter class (inner)
     */
    private class ZipFilenameFilter extends FileFilter {

        // Implementation as of javax.swing.filechooser.FileFilter
        @Override
        public boolean accept(File dir) {
            // Directories must stay visible so the user can navigate into them and also select one
            // as the replay root. Matching of ".zip" is case-sensitive.
            return (dir.isDirectory() || dir.getName().endsWith(".zip"));
        }

        // Implementation as of javax.swing.filechooser.FileFilter
        @Override
        public String getDescription() {
            return "ZIP files (*.zip)";
        }
    }
}
