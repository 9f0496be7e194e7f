package com.sap.platin.base.logon.util;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.ConnectionDocumentReader;
import com.sap.platin.base.logon.ConnectionDocumentSaver;
import com.sap.platin.base.logon.GuiLogon;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * This class is responsable for handling of drag'n'drop interaction
 * for the system list.
 */
public class SLTransferHandler extends TransferHandler
{
    /** The GuiLogon class, controler for the logon dialog */
    GuiLogon mGuiLogon;

    public static final SymListFlavor kSymListFlavor = new SymListFlavor();
    public static final TextURIListFlavor kTextURIListFlavor = new TextURIListFlavor();
    public static final SystemListElementFlavor kSystemListElementFlavor = new
        SystemListElementFlavor();

    /**
     * Order matters: importData tries flavors in this order and getTransferDataFlavors reports
     * them in this order, so internal flavors come before the external file, URI and string
     * flavors.
     */
    private static ArrayList <DataFlavor> kSupportedFlavors = null;
    static ArrayList<DataFlavor> getSupportedFlavors()
    {
        // The list is built lazily on first use and then shared by every caller, including each
        // FileDragTransfer; callers must not modify it.
        if (kSupportedFlavors == null) {
            kSupportedFlavors = new ArrayList<DataFlavor>(5);
            kSupportedFlavors.add(kSymListFlavor);
            kSupportedFlavors.add(kSystemListElementFlavor);
            kSupportedFlavors.add(DataFlavor.javaFileListFlavor);
            kSupportedFlavors.add(kTextURIListFlavor);
            kSupportedFlavors.add(DataFlavor.stringFlavor);
        }
        return kSupportedFlavors;
    }



    /**
     * Constructs a new SLTransferHandler object and stores the GuiLogon
     * to be used internally.
     */
    public SLTransferHandler(GuiLogon theGuiLogon, SLDropLocationI component)
    {
        T.race("DND3", "SLTransferHandler.<init> component class: " + component.getClass());

        mGuiLogon = theGuiLogon;
    }

    ////////////////////////////  D R A G  ///////////////////////////////////

    /** Called to create a transferable object containing suitable data
     *  flavours to be used during a drag operation.
     * @param dragSourceComp The component to check out the properties of.
     * @return The Transferable object.
     */
    protected Transferable createTransferable(JComponent dragSourceComp)
    {
        // Create the transfer object and add suitably dragged objects to it
        SystemListElement [] elements = mGuiLogon.getSelectedElements(dragSourceComp);
        // An empty selection yields null, which tells Swing that no drag or copy can start.
        if (elements.length > 0) {
            FileDragTransfer trans = new FileDragTransfer();
            for (int i=0; i<elements.length; i++) {
                trans.add(elements[i]);
            }
            return trans;
        }
        return null;
    }

    /**
     * Get the source actions for this component as bitwise OR of COPY, MOVE
     * and LINK.
     *
     * @param comp the component holding the data to be transferred;
     * this argument is provided to enable sharing of TransferHandlers by
     * multiple components.
     */
    public int getSourceActions(JComponent comp)
    {
        if (T.race("DND2")) T.race("DND2", "SLTransferHandler.getSourceActions() component: " + comp.getClass());

        // Both copy and move are offered; exportDone only delegates to the base class, so nothing
        // is removed from the source here.
        return COPY_OR_MOVE;
    }

    //////////////////////////  D R O P  ///////////////////////

    private Object getTransferData(Transferable trans, DataFlavor[] transferFlavors, DataFlavor flavor)
    {
        Object data = null;
        boolean hasFlavor = false;
        // Data is requested only for flavors that the transferable announces, so an unannounced
        // flavor yields null instead of an exception.
        for (int i=0; i<transferFlavors.length; i++) {
            if (flavor.equals(transferFlavors[i])) {
                hasFlavor = true;
                break;
            }
        }
        if (hasFlavor) {
            // If the data flavor is present, get the data
            try {
                data = trans.getTransferData(flavor);
            } catch (UnsupportedFlavorException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Indicates whether a component will accept an import of the given
     * set of data flavors prior to actually attempting to import it.
     * The drop point is stored in the target component if the import is accepted.
     * @param dropTargetComp  the component to receive the transfer
     * @param trans  the data to import
     * @param transferFlavors  the data formats available to the component
     * @param dropPoint  the drop location, or null if not a drop
     * @return true if the component indicates it will accept the data,
     *  otherwise false
     */
    boolean canImport(JComponent dropTargetComp, Transferable trans, DataFlavor[] transferFlavors, Point dropPoint)
    {
        boolean canImport = canImport(dropTargetComp, transferFlavors);
        if (canImport) {
            Object data = getTransferData(trans, transferFlavors, kSystemListElementFlavor);
            // Element data is only present for a drag out of the system list itself, which decides
            // between the internal move check and the external drop check.
            if (data != null) {
                // We are operating on internal drop of SystemListElements
                // The important thing here is probably to check if the drop would
                // be valid due to tree structure restrictions (i.e. moving a Folder onto its
                // own subtree etc).
                if (dropTargetComp instanceof SLDropLocationI) {
                    SLDropLocationI targetDL = (SLDropLocationI)dropTargetComp;
                    Vector<SystemListElement> conElements = (Vector<SystemListElement>)data; 
                    SystemListElement targetElement = 
                        (SystemListElement)targetDL.getElementAtPoint(dropPoint);
                    // For internal drops the move rules decide acceptance, so an invalid tree move
                    // is refused while dragging, before any drop happens.
                    canImport = mGuiLogon.canMoveElements(targetElement, conElements);
                }
            } else {
                // We are operating on an external drop onto the left list
                canImport = canImportExternal(dropTargetComp, dropPoint);
            }
        }

        // The drop point is stored only when the import is accepted and cleared otherwise, so the
        // component never keeps the point of a refused drop.
        if (dropTargetComp instanceof SLDropLocationI) {
            SLDropLocationI targetDL = (SLDropLocationI)dropTargetComp;
            targetDL.setDropPoint(canImport?dropPoint:null);
        }
        return canImport;
    }

    /**
     * Checks whether an external (not internal) drop is accepted at the given point.
     * @param dropTargetComp
     * @param dropPoint
     * @return true if the parent element at the drop point belongs to a connection subtree
     */
    private boolean canImportExternal(JComponent dropTargetComp, Point dropPoint)
    {
        boolean canImport = false;
        // get parent. Two cases
        // point is folder of LE: targetPoint gives element
        // point is onto and empty system list: no path available, need to get the list
        if (dropTargetComp instanceof SLDropLocationI) {
            SLDropLocationI targetDL = (SLDropLocationI)dropTargetComp;
            SystemListElement targetElement = mGuiLogon.getParentForPoint(targetDL, dropPoint);

            // An external drop is accepted only when the parent element under the point has a
            // subtree root of type Con; a null parent, for example no element found for the point,
            // refuses the drop.
            if (targetElement != null && targetElement.getSubRoot().getType().equals(SystemListElement.ElementType.Con)) {
                canImport = true;
            } else {
                canImport = false;
            }

        }
        return canImport;
    }

    /**
     * Indicates whether a component will accept an import of the given
     * set of data flavors prior to actually attempting to import it.  
     * Implementations may consider any number of values when deternubing
     * importability.  It is not expected that a non-null return value will
     * guarantee a successful transfer.  A return value of true does not
     * obligate the component to accept the transfer at the point of
     * drop.  
     *
     * @param support the <code>TransferSupport</code> encapsulating the
     *  parameters for an import operation, the drop details if the operation
     *  is a drop, and access to the underlying <code>Transferable</code>
     * @return <code>true</code> if the <code>TransferSupport</code> 
     *  contains a supported <code>DataFlavor</code>, otherwise
     *  <code>false</code>
     */
    public boolean canImport(TransferSupport support)
    {
        if (support.getComponent() instanceof javax.swing.JComponent) {
            Point point = null;
            // The point stays null for non-drop transfers such as paste, which then pass a null
            // point down to the element lookups.
            if (support.isDrop()) {
                point = support.getDropLocation().getDropPoint();
            } 
            return canImport((javax.swing.JComponent) support.getComponent(), 
                             support.getTransferable(),
                             support.getDataFlavors(),
                             point);
        }
        // Components that are not JComponents fall back to the base class check.
        return super.canImport(support);
    }



    /**
     * Indicates whether a component will accept an import of the given
     * set of data flavors prior to actually attempting to import it. 
     * @param dropTargetComp  the component to receive the transfer;
     *  this argument is provided to enable sharing of TransferHandlers by
     *  multiple components
     * @param transferFlavors  the data formats available to the component
     * @return true if the component indicates it will accept the data,
     *  otherwise false
     * @exception NullPointerException if transferFlavors is <code>null</code>
     */
    public boolean canImport(JComponent dropTargetComp, DataFlavor[] transferFlavors)
    {
        // Check if the transferFlavors include SymList flavor and decide on import validity
        // based on what display mode is used: in Flat mode importing of Symbolic List Strings
        // is currently not allowed
        if (T.race("DND3")) T.race("DND3", "SLTransferHandler.canImport() " + dropTargetComp.getClass() + "  " +
                        transferFlavors);

        boolean canImport = false;
        
        // In flat view any offer that includes the symbolic list flavor is refused outright, even
        // when it also carries other supported flavors.
        if (mGuiLogon.isFlatViewType())
            for (int i=0; i<transferFlavors.length; i++) 
                if (transferFlavors[i].equals(kSymListFlavor))
                    return false;
        
        ArrayList<DataFlavor> supFlav = getSupportedFlavors();
        // Otherwise a single supported flavor among those offered is enough to accept.
        for (int i=0; i<transferFlavors.length; i++) {
            if (supFlav.contains(transferFlavors[i])) {
                canImport = true;
                break;
            }
        }
        return canImport;
    }

    /**
     * Causes a transfer from a Transferable to a component 
     * using a TransferSupport.  
     * <P>
     * This method is called when the data is dropped.  However the
     * implementation of this method can also choose to deny the drop exactly 
     * as canImport.  Thus the return value is not guaranteed to signify where
     * the drop was successful.
     * 
     * @param support  the object containing the details of the transfer,
     *  not null.
     * @return true if the data was inserted into the component, 
     *  otherwise false
     * @throws NullPointerException if support is null
     * @see TransferSupport
     */
    public boolean importData(TransferSupport support)
    {
        if (support.getComponent() instanceof SLDropLocationI) {
            SLDropLocationI dl = (SLDropLocationI)support.getComponent();
            if (support.isDrop()) {
                // The drop point is stored before delegating because importSLE later reads it back
                // from the component to find the target element.
                dl.setDropPoint(support.getDropLocation().getDropPoint());
            } else {
                dl.setDropPoint(null);
            }
        }
        return super.importData(support);
    }

    /**
     * Causes a transfer from a Transferable to a component through a clipboard
     * or a DND drag and drop operation. The <code>Transferable</code>'s
     * properties can be queried to see which flavor is supported. This method
     * returns an indication of success, so that the client can take some
     * additional action on the component, such as to resize or cancel
     * highlights used on a DND.
     * 
     * @param comp  the component to receive the transfer;
     *  this argument is provided to enable sharing of TransferHandlers by
     *  multiple components
     * @param trans  the data to import
     * @return true  if the data was inserted into the component
     * @exception NullPointerException if comp or trans are <code>null</code>
     */
    public boolean importData(JComponent comp, Transferable trans)
    {
        if (comp instanceof SLDropLocationI) {
            SLDropLocationI targetDL = (SLDropLocationI)comp;
            
            // With dragging disabled on the target, no import of any flavor happens, including
            // clipboard pastes routed here.
            if (! targetDL.getDragEnabled() ) {
                return false;
            }
     
            // Get a list of supported DataFlavors and cycle through it until a compatible
            // flavor is found. For each importXXX method, the transferData is called again to
            // ensure that the desired data is there. Note that this has become ambigious in
            // regards to the exact String derivate that is chosen and that needs fixing.
            ArrayList<DataFlavor> supFlav = getSupportedFlavors();
            boolean importOK = false;
            // The supported flavors are tried in list order and the first one that imports
            // successfully wins, so internal element moves take precedence over file lists, URI
            // lists and plain strings when a transferable offers several.
            for (DataFlavor flav : supFlav) {
                importOK = importFlavor(comp, trans, flav);
                if (importOK) {
                    // The stored drop point is cleared on both the success and failure paths so it
                    // does not leak into a later transfer.
                    targetDL.setDropPoint(null);
                    return importOK;
                }                
            }
            targetDL.setDropPoint(null);
        }
        return false;
    }

    private boolean importFlavor(JComponent comp, Transferable trans, DataFlavor flavor)
    {
        boolean importOK = false;
        Object data = getTransferData(trans, 
                                      trans.getTransferDataFlavors(), 
                                      flavor);
        if (data != null) {
            // so far we have three cases to deal with. External import of connections, string or file,
            // and a reordering of the system list.
            if (flavor.equals(kSystemListElementFlavor)) {
                // reordering of the system list
                importOK = importSLE(comp, data);
            } else if (flavor.equals(DataFlavor.stringFlavor)) {
                // in string case we need to chan whether it is a crlf separated string
                String connectionString = (String) data;
                // A blank or whitespace-only string imports nothing and reports failure.
                if (connectionString.trim().length() > 0) {
                    importOK = dispatchConnection(comp, connectionString);
                } else {
                    T.raceError("SLTransferHandler.importFlavor() String was empty. Nothing imported");
                }
            } else if (flavor.equals(DataFlavor.javaFileListFlavor)) {
                // We are dealing with dropped connection file(s)
                List<?> list = (List<?>)data;
                importOK = dispatchConnection(comp, list);
            } else if (flavor.equals(kTextURIListFlavor)) {
                // We are dealing with dropped connection file(s)
                List<File> list = TextURIListFlavor.getFileList((String)data);
                importOK = dispatchConnection(comp, list);
            }
        }
        return importOK;
    }

    private boolean importSLE(JComponent comp, Object data)
    {
        boolean importOK  =false;
        if (comp instanceof SLDropLocationI) {
            SLDropLocationI targetDL = (SLDropLocationI)comp;
            Vector <SystemListElement> conElements =
                (Vector<SystemListElement>)data;
            SystemListElement targetElement =
                (SystemListElement)targetDL.getElementAtPoint(targetDL.getDropPoint());
            // A null target element is passed through as is when no element lies at the stored
            // drop point.
            mGuiLogon.moveElements(targetElement, conElements);
            importOK = true;
        }
        return importOK;
    }

    private boolean dispatchConnection(Component comp, ConnectionDocumentReader reader)
    {
        boolean importOK = false;
        if (reader.isValidConnection()) {
            String conName = reader.getConnectionName();
            String connectionString = reader.getConnectionString();

            // A valid connection without a name is imported under the localized "Untitled
            // Connection" label.
            if (conName == null) {
                conName = Language.getLanguageString("glf_untitledConnection", "Untitled Connection");
            }
            importOK = mGuiLogon.fireNewConnection(comp,
                                                conName,
                                                connectionString);
        } else {
            T.raceError("SLTransferHandler.dispatchConnection() No valid connection!");
        }
        return importOK;
    }

    private boolean dispatchConnection(Component comp, String connectionData)
    {
        boolean importOK = false;
        if (connectionData != null && connectionData.trim().length() > 0) {
            // Check whether we have multiple \n separated strings 
            String[] connections = null;
            String NL = "\n";

            // Multi-line text is treated as one connection per line, each read separately.
            if (connectionData.contains(NL)) {
                connections = connectionData.split("\\n");
            } else {
                connections = new String[] { connectionData };
            }
            for (int i=0; i<connections.length; i++) {
                if (T.race("DND2")) T.race("DND2", "SLTransferHandler.dispatchConnection(Component, String) string <" +
                                connections[i] + ">");
                // cut off a trailing carriage return
                if (connections[i].endsWith("\r")) {
                    // Only one trailing carriage return is removed, which undoes a CR LF
                    // separator.
                    connections[i] = connections[i].substring(0, connections[i].length()-1);
                }
                // The result is true if at least one line imported, even when others failed.
                importOK |= dispatchConnection(comp, new ConnectionDocumentReader(connections[i]));
            }
        }
        return importOK;
    }

    private boolean dispatchConnection(Component comp, List<?> list)
    {
        boolean importOK = false;
        if (list != null) {
            for (int i=0; i<list.size(); i++) {
                // Every list entry is expected to be a File; files that fail the connection file
                // check are skipped silently.
                File f = (File)list.get(i);
                if (T.race("DND2")) T.race("DND2", "SLTransferHandler.dispatchConnection(Component,List<?>) string <" +
                                f.getName() + ">");
                if (ConnectionDocumentReader.isValidConnectionFile(f)) {
                    // As with strings, one imported file is enough to report success.
                    importOK |= dispatchConnection(comp, new ConnectionDocumentReader(f));
                }
            }
        }
        return importOK;
    }

    /**
     * A string flavor class for handling Internal system lists drag and drop
     */
    static class SymListFlavor extends DataFlavor
    {
        SymListFlavor()
        {
            super("application/x-SymListFlavor;class=java.lang.String", "SAP SystemList");
        }

    }
    /**
     * A flavor class for handling internal drag and drop of system list elements
     */
    public static class SystemListElementFlavor extends DataFlavor
    {
        SystemListElementFlavor()
        {
            super("application/x-SystemListElement;class=com.sap.platin.base.logon.util.SystemListElement", 
                  "SystemListElement");             // human presentable name
        }

    }
    /**
     * A string flavor class for handling new file drops
     */
    public static class TextURIListFlavor extends DataFlavor
    {
        TextURIListFlavor()
        {
            super("text/uri-list;class=java.lang.String", "URI List (String)");
        }

        /** translates URI's to a List<File>
         *
         * @param filesURIList 
         * @return list according to javaDoc in DataFlavor.javaFileListFlavor: <code>List</code> with all elements
         *          being of type <code>java.io.File</code>
         */
        public static List<File>getFileList(String filesURIList)
        {
            ArrayList<File> fileList = null;

            // Lines are split on LF and trimmed, so CR LF separators and blank padding both work.
            String filesURI[] = filesURIList.split("\n");
            fileList = new ArrayList<File>();
            for (int i=0; filesURI != null && i<filesURI.length; i++) {
                String fileURI = filesURI[i].trim();
                try {
                    // Only the URI path is used, so scheme and host are dropped; a line that is
                    // not a valid URI is logged and skipped, not fatal.
                    URI uri = new URI(fileURI);
                    fileList.add(new File(uri.getPath()));
                } catch (URISyntaxException e) {
                    if (T.race("DND")) T.raceError("TextURIListFlavor.getFileList(String filesURIList) " +
                                    "URISyntaxException when creating URI from: <" +
                                    fileURI + ">");
                }
            }
            return fileList;
        }
    }

    /**
     * Help class that enables the support for drag'n'drop
     */
    public class FileDragTransfer implements Transferable
    {

        private Vector<SystemListElement> mConnectionElements =
            new Vector<SystemListElement>();

        /** Adds a system list element to the internal transfer object.
         * @param systemElement The element to add.
         */
        public void add(SystemListElement systemElement)
        {
            if (T.race("DND3"))
            	T.race("DND3", "FileDragTransfer.add(" + systemElement + ")");

            mConnectionElements.add(systemElement);
        }

        int size()
        {
            return mConnectionElements.size();
        }

        /* (non-Javadoc)
         * @see java.awt.datatransfer.Transferable#getTransferDataFlavors()
         */
        public DataFlavor[] getTransferDataFlavors()
        {
            int siz = getSupportedFlavors().size();
            return getSupportedFlavors().toArray(new DataFlavor[siz]);
        }

        /* (non-Javadoc)
         * @see java.awt.datatransfer.Transferable#isDataFlavorSupported(java.awt.datatransfer.DataFlavor)
         */
        public boolean isDataFlavorSupported(DataFlavor flavor)
        {
            return getSupportedFlavors().contains(flavor);
        }

        /* (non-Javadoc)
         * @see java.awt.datatransfer.Transferable#getTransferData(java.awt.datatransfer.DataFlavor)
         */
        public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException
        {
            if (T.race("DND3")) T.race("DND3", "FileDragTransfer.getTransferData(flavor=" + flavor + ")");
            // Both file flavors start from the same set of temporary .sapc files; only leaf
            // elements produce a file, so folders are left out of file and URI drags.
            if (flavor.equals(DataFlavor.javaFileListFlavor) || flavor.equals(kTextURIListFlavor)) {
                Vector<File> fl = new Vector<File>();
                for (int i=0; i<mConnectionElements.size(); i++) {
                    if (mConnectionElements.get(i).isLeaf()) {
                        File f;
                        String connectionName = 
                            mConnectionElements.get(i).getSystemName();
                        // we need to have meta characters encoded as in ConnectionDocument 
                        // saving layer
                        f = new File(PathInfo.getCurrent().locatePath(PathInfo.D_GUITMPDIR,true),
                                     ConnectionDocumentSaver.removeMetaChars(connectionName) + ".sapc");
                        
                        // Any file left over from an earlier drag with the same connection name is
                        // removed first, so the saved file holds the current connection data.
                        if (f.exists())
                            f.delete();
                        if (T.race("DND3")) T.race("DND3", "FileDragTransfer.getTransferData() connection: <" +
                                        connectionName + "> create tmp file <" + f.getAbsolutePath() + ">");
                        BasicConnectionDocument conDoc = GuiConfiguration.getConnectionDocument(connectionName);
                        String conString = conDoc.getConnectionData();
                        // A connection without connection data is skipped, and a file is only
                        // listed if saving actually created it; the list can therefore be empty or
                        // shorter than the selection.
                        if (conString != null) {
                            ConnectionDocumentSaver.saveToFile(f, conString);
                            if (f.exists()) {
                                // The temporary file stays for the drop target to read and is
                                // removed when the JVM exits.
                                f.deleteOnExit();
                                fl.add(f);
                            }
                        }
                    }
                }
            
                if (flavor.equals(kTextURIListFlavor)) {
                    String retVal = "";
                    for(Iterator<File> iterator = fl.iterator(); iterator.hasNext();)
                    {
                        File file = iterator.next();
                        URI uri = file.toURI();
                        // Each file becomes one URI followed by a newline, e.g. two files give
                        // "file:/a.sapc\nfile:/b.sapc\n"; getFileList splits such a string back on
                        // newlines.
                        retVal += uri + "\n";
                    }
                    if (T.race("DND3")) T.race("DND3", "FileDragTransfer.getTransferData(): file uri list: " + retVal);
                    return retVal;
                }
                return fl;
            } else if (flavor.equals(DataFlavor.stringFlavor) ||
                       flavor.equals(kSymListFlavor)) {

                final String LF = "\n";
                String LINE_BREAK = LF;
                // prepend CR for OS class 2
                if (SystemInfo.getOSClass() == SystemInfo.CLASS_WINDOWS)
                    LINE_BREAK = "\r" + LINE_BREAK;

                String flString = "";
                for (int i=0; i<mConnectionElements.size(); i++) {
                    // The separator goes only between elements, so three elements give two
                    // separators and no trailing one.
                    if (i>0) {
                        // do crlf betwenn connection, not before
                        flString += LINE_BREAK;
                    }
                    if (mConnectionElements.get(i).isLeaf()) {
                        String conName = mConnectionElements.get(i).getSystemName();
                        BasicConnectionDocument conDoc = GuiConfiguration.getConnectionDocument(conName); 
                        String conString = conDoc.getConnectionData();
                        // some connections do not have connectionsstring
                        if (conString != null) {
                            // if the string does not start with 'conn=' we prepend it
                            if ( ! conString.startsWith("conn="))
                                conString = "conn=" + conString;

                            flString += conString;
                       }
                    } else {
                        //For folders we simple add the name of the folder, no data stuff.
                        flString += mConnectionElements.get(i).getSystemName();
                    }
                }
                if (T.race("DND3")) T.race("DND3", "FileDragTransfer.getTransferData() connections: <" + 
                                flString + "> ");
                return flString;
            } else if (flavor.equals(kSystemListElementFlavor)) {
                if (T.race("DND3")) T.race("DND3", "FileDragTransfer.getTransferData() elements: <" + 
                                mConnectionElements + "> ");
                // The internal flavor hands over the live element vector, not a copy; the drop
                // side casts it back to Vector<SystemListElement>.
                return mConnectionElements;
            }
            else
            {
                throw new UnsupportedFlavorException(flavor);
            }
        }

    }

    ///////////////////////////  UNDEFINED  ////////////////////


    /**
     * A transfer handler calls exportAsDrag at the start of a drag
     * operation originating from the given component.  The
     * implementation of this method simply sets the export
     * component's DragHandler to the transfer handler, and the drag
     * starts later at the discretion of the component (generally,
     * upon the next mouseDragged event).
     *
     * @param comp The component that is the source of the drag.
     * @param e The original mouse pressed event that started the
     * interaction.
     * @param action the bitwise-OR of existing actions for the
     * transfer on the source side.
     */
    public void exportAsDrag(JComponent comp, InputEvent e, int action)
    {
        T.race("DND2", "SLTransferHandler.exportAsDrag() " + comp.getClass() + "  InputEvent:" + e + "  action: " + action);
        super.exportAsDrag(comp, e, action);
    }

    /**
     * Causes a transfer to occur to a clipboard. This method is thread
     * safe, though most Swing components must be accessed only from
     * the event-dispatching thread.
     *
     * @param comp The component holding the data to be transferred;
     *  this argument is provided to enable sharing of TransferHandlers
     *  by multiple components.
     * @param clip The clipboard to transfer the data into.
     * @param action the requested operation, one of COPY, MOVE or LINK
     *  (un-implemented).
     * @exception IllegalStateException If the clipboard is currently unavailable.
     */
    public void exportToClipboard(JComponent comp, Clipboard clip,
                    int action) throws IllegalStateException
    {
        T.race("DND2", "SLTransferHandler.exportToClipboard() " + comp.getClass() + "  Clipboard:" + clip + "  action: " + action);
        super.exportToClipboard(comp, clip, action);
    }


    /**
     * This method is called after data has been exported.  This method should
     * remove the data that was transferred if the action was MOVE.
     *
     * @parm source  The component that was the source of the data.
     * @parm data  The data that was transferred or possibly null if the action is <code>NONE</code>.
     * @parm action  The actual action that was performed.
     */
    protected void exportDone(JComponent source, Transferable data, int action)
    {
        T.race("DND2", "SLTransferHandler.exportDone() " + source.getClass() + "  action: " + action);
        super.exportDone(source, data, action);
    }


}
