/*
 * Connects Swing drag-and-drop and clipboard transfers to the logon landscape held by GuiLogonLS.
 * On export, the selected tree nodes of the source component are wrapped in a FileDragTransfer,
 * which renders them on request as the node vector itself, a connection XML string, connection
 * strings, or temporary connection files and their URI list. On import, the canImport overloads
 * record the drop action in mLastDropAction and the drop point in the SLDropLocationI target.
 * importData then tries each supported flavor in a fixed order and passes the first one that
 * yields data to a dispatch method, which links, moves or copies nodes or creates connections
 * through GuiLogonLS. The TransferSupport variants must run first, because the JComponent variants
 * read the action and point those variants store.
 */
package com.sap.platin.base.logon.util;

import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.ConnectionDocumentReader;
import com.sap.platin.base.logon.ConnectionDocumentSaver;
import com.sap.platin.base.logon.GuiLogonLS;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceNode;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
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
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.tree.MutableTreeNode;

/**
 *  Adapter for file transfers.
 *  This class is responsible for file imports and exports.
 *  <BR><BR>
 *  <B>Supported DataFlavors</B>
 *  <UL>
 *    <LI> LandscapeWorkspaceTreeNodeFlavor
 *    <LI> LandscapeConnectionFlavor
 *    <LI> SymListFlavor
 *    <LI> DataFlavor.stringFlavor
 *    <LI> DataFlavor.javaFileListFlavor
 *    <LI> TextURIListFlavor
 *  </UL>
 */

public class LandTransferHandler extends TransferHandler {
    /**
     * Supplies the selection, the drop targets and the landscape, and carries out every link,
     * move, copy and new-connection request made by this handler.
     */
    private GuiLogonLS mGuiLogon;
    /**
     * Shared flavor instances used on both the export and the import side; they are compared with
     * DataFlavor.equals, which matches on MIME type and representation class.
     */
    public final static SymListFlavor kSymListFlavor                = new SymListFlavor();
    public final static TextURIListFlavor kTextURIListFlavor        = new TextURIListFlavor();
    public final static LandscapeWorkspaceTreeNodeFlavor kLandscapeFlavor  = new LandscapeWorkspaceTreeNodeFlavor();
    public final static LandscapeConnectionFlavor kLSConnFlavor     = new LandscapeConnectionFlavor();

    /**
     * Built on first use by getSupportedFlavors. Its order matters: importData tries flavors in
     * this order, so the in-JVM node flavor wins over connection XML, then connection strings,
     * file lists, URI lists and finally plain strings.
     */
    private static ArrayList<DataFlavor> kSupportedFlavors = null;
    /**
     * Holds -1 when no action is pending. canImport and importData set it, the LINK check in
     * canImport reads it, and the runnable queued by importElements reads it and then resets it to
     * -1.
     */
    private int mLastDropAction = -1;
    /**
     * Marks a non-drop (clipboard) import. Because its value equals the reset value of
     * mLastDropAction, the runnable in importElements handles an unset action the same way as a
     * paste.
     */
    private static int kPASTEAction    = -1;

    /**
     * The same list instance is returned on every call, so FileDragTransfer advertises exactly the
     * flavors this handler accepts, in the same order.
     */
    private static ArrayList<DataFlavor> getSupportedFlavors() {
        if (kSupportedFlavors == null) {
            kSupportedFlavors = new ArrayList<DataFlavor>();
            kSupportedFlavors.add(kLandscapeFlavor);
            kSupportedFlavors.add(kLSConnFlavor);
            kSupportedFlavors.add(kSymListFlavor);
            kSupportedFlavors.add(DataFlavor.javaFileListFlavor);
            kSupportedFlavors.add(kTextURIListFlavor);
            kSupportedFlavors.add(DataFlavor.stringFlavor);
        }
        return kSupportedFlavors;
    }

    public LandTransferHandler(GuiLogonLS guiLogon, SLDropLocationI component) {
        super();
        T.race("DND3", "LandTransferHandler.<init> component class: " +component.getClass());
        // Only guiLogon is kept; the component argument is not stored.
        mGuiLogon = guiLogon;
    }

    /**
     * Create a Transferable to use as the source for a data transfer.
     *
     * @return  The representation of the data to be transfered.
     */
    protected Transferable createTransferable(JComponent dragSourceComp) {
        // An empty selection returns null, and Swing then starts no drag or clipboard export.
        LandscapeWorkspaceTreeNode sourcesVector[] = mGuiLogon.getSelectedElements(dragSourceComp);
        if (sourcesVector.length > 0) {
            FileDragTransfer trans = new FileDragTransfer();
            for (int i=0; i < sourcesVector.length; i++) {
                trans.add(sourcesVector[i]);
            }
            return trans;
        }
        return null;
    }

    /**
     * Get the type of actions that this handler supports
     *
     * @return the actions that this handler supports.
     */
    public int getSourceActions(JComponent comp) {
        if (T.race("DND2")) {
            T.race("DND2", "LandTransferHandler.getSourceActions() component: " +
                    comp.getClass());
        }
        // ACTION_MOVE is already part of COPY_OR_MOVE, so the result allows copy, move and link.
        return TransferHandler.LINK | TransferHandler.COPY_OR_MOVE |
               DnDConstants.ACTION_MOVE;
    }

    /**
     * Asks the transferable for data only when the flavor appears in the advertised list. It
     * returns null when the flavor is absent or the request throws, and callers read null as "this
     * flavor is not available".
     */
    private Object getTransferData(Transferable trans,
                                   DataFlavor[] transferFlavors,
                                   DataFlavor flavor)
    {
        Object data = null;
        boolean hasFlavor = false;
        
        for (int i = 0; i < transferFlavors.length; i++) {
            if (flavor.equals(transferFlavors[i])) {
                hasFlavor = true;
                break;
            }
        }
        if (hasFlavor) {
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
     * Checks flavors first and then the payload. For in-JVM nodes over an SLDropLocationI target,
     * GuiLogonLS decides whether the nodes may move under the node at the drop point. For any
     * other payload, a link is refused and any drop with a parent at the point is accepted.
     * Whatever the result, the target's drop point is updated.
     */
    boolean canImport(JComponent dropTargetComp, Transferable trans, DataFlavor[] transferFlavors, java.awt.Point dropPoint) {
        boolean canImport = canImport(dropTargetComp, transferFlavors);

        if (canImport) {
            Object data = getTransferData(trans, transferFlavors, kLandscapeFlavor);
            if (data != null) {
                if (dropTargetComp instanceof SLDropLocationI) {
                    SLDropLocationI targetDL = (SLDropLocationI)dropTargetComp;

                    // Within one JVM this is the same Vector that the source's FileDragTransfer
                    // holds, because getTransferData returns its field directly.
                    Vector<MutableTreeNode> conElements = (Vector)data;

                    // dropPoint is null when canImport(TransferSupport) was called for a paste
                    // rather than a drop.
                    LandscapeWorkspaceTreeNode targetElement = (LandscapeWorkspaceTreeNode)targetDL.getElementAtPoint(dropPoint);

                    canImport = mGuiLogon.canMoveElements(targetElement, conElements);

                    // If we are dropping as a link we can only drop Connections
                    // (LandscapeItem instances)
                    if (canImport && mLastDropAction == TransferHandler.LINK) {
                        // A LINK is refused as soon as any dragged node is not a LandscapeItem, so
                        // dragging one folder with two connections blocks the whole link.
                        for (int i = 0; i < conElements.size(); i++) {
                            if (!(conElements.get(i) instanceof LandscapeItem)) {
                                canImport = false;
                                break;
                            }
                        }
                    }
                }
            } else {
                // External data has no existing nodes to link to, so only copy-like imports are
                // possible.
                if (mLastDropAction == TransferHandler.LINK) {
                    canImport = false;
                } else {
                    // No LandscapeWorkspaceTreeNode flavor: only the drop position is checked
                    canImport = canImportExternal(dropTargetComp, dropPoint);
                }
            }
        }

        if (dropTargetComp instanceof SLDropLocationI) {
            SLDropLocationI targetDL = (SLDropLocationI)dropTargetComp;
            // The drop point will be used for setting the dropped element as selection.
            // If drop is not possible set the drop point to null.
            targetDL.setDropPoint((canImport)?dropPoint:null);
        }
        return canImport;
    }

    private boolean canImportExternal(JComponent dropTargetComp, java.awt.Point dropPoint) {
        boolean canImport = false;
        if (dropTargetComp instanceof SLDropLocationI) {
            SLDropLocationI targetDL = (SLDropLocationI)dropTargetComp;

            // Accepts the drop wherever GuiLogonLS can resolve a parent node for the point; a
            // non-SLDropLocationI component is always refused.
            LandscapeWorkspaceTreeNode targetElement = mGuiLogon.getParentForPoint(targetDL, dropPoint);
            if (targetElement == null) {
                canImport = false;
            } else {
                // Drop is allowed at any position of target
                canImport = true;
            }
        }
        return canImport;
    }

    public boolean canImport(TransferHandler.TransferSupport s) {
        // The action is reset first so that a non-JComponent path does not keep the action from an
        // earlier drag.
        mLastDropAction = -1;
        if (s.getComponent() instanceof JComponent) {
            java.awt.Point p = null;
            if (s.isDrop()) {
                p = s.getDropLocation().getDropPoint();
            }
            // Stored before the 4-argument canImport runs, because that method reads it for the
            // LINK rule.
            mLastDropAction = s.getDropAction();
            return canImport((JComponent)s.getComponent(),
                             s.getTransferable(),
                             s.getDataFlavors(),
                             p);
        } else {
            return super.canImport(s);
        }
    }
    
    /**
     * Matches on flavors only. Example: an offer of only stringFlavor gives true. In flat view, an
     * offer of {kSymListFlavor, stringFlavor} gives false, because any SymListFlavor vetoes the
     * drop even when other flavors match. Since FileDragTransfer always offers SymListFlavor,
     * drags from this handler are refused in flat view.
     */
    public boolean canImport(JComponent dropTargetComp, DataFlavor[] transferFlavors) {
        if (T.race("DND3")) {
            T.race("DND3", "LandTransferHandler.canImport() "  + dropTargetComp.getClass() + "  " + transferFlavors);
        }
        boolean canImport = false;

        // In Flat View a SymListFlavor can not be dropped
        if (mGuiLogon.isFlatViewType()) {
            for (int i = 0; i < transferFlavors.length; i++) {
                if (transferFlavors[i].equals(kSymListFlavor)) {
                    return false;
                }
            }
        }

        ArrayList<DataFlavor> supFlav = getSupportedFlavors();

        for (int i = 0; i < transferFlavors.length; i++) {
            if (supFlav.contains(transferFlavors[i])) {
                canImport = true;
                break;
            }
        }
        if (T.race("DND3")) {
            T.race("DND3", "               canImport: " +canImport);
        }
        return canImport;
    }

    public boolean importData(TransferHandler.TransferSupport s) {
        // A paste has no drop action, so kPASTEAction stands in for it; importElements uses this
        // value to pick the copy branch.
        if (s.isDrop()) {
            mLastDropAction = s.getDropAction();
        } else {
            mLastDropAction = kPASTEAction;
        }
        T.race("DND2", "LandTransferHandler.importData(TransferSupport) action: " +mLastDropAction);
        if (s.getComponent() instanceof SLDropLocationI) {
            SLDropLocationI dl = (SLDropLocationI)s.getComponent();
            if (s.isDrop()) {
                // The point is stored here because importElements reads it from the target to find
                // the node to drop onto; a paste clears it to null.
                dl.setDropPoint(s.getDropLocation().getDropPoint());
            } else {
                dl.setDropPoint(null);
            }
        }
        // Swing's TransferHandler.importData(TransferSupport) calls importData(JComponent,
        // Transferable) below for JComponent targets.
        return super.importData(s);
    }

    public boolean importData(JComponent comp, Transferable trans) {
        boolean importOK = false;
        if (comp instanceof SLDropLocationI) {
            SLDropLocationI targetDL = (SLDropLocationI)comp;

            // A target with dragging disabled accepts neither drops nor pastes.
            if (!targetDL.getDragEnabled()) {
                return false;
            }

            ArrayList<DataFlavor> supFlav = getSupportedFlavors();

            // The first flavor that imports successfully ends the loop. The drop point is cleared
            // on success and on failure, so it is valid only during this call.
            for (DataFlavor flav : supFlav) {
                importOK = importFlavor(comp, trans, flav);
                if (importOK) {
                    targetDL.setDropPoint(null);
                    return importOK;
                }
            }
            targetDL.setDropPoint(null);
        }
        return importOK;
    }

    private boolean importFlavor(JComponent comp, Transferable trans, DataFlavor flavor) {
        boolean importOK = false;
        // Uses the flavors the transferable itself advertises, so a flavor the source does not
        // offer yields null and is skipped.
        Object data = getTransferData(trans, trans.getTransferDataFlavors(), flavor);
        if (data != null) {
            if (flavor.equals(kLandscapeFlavor)) {
                importOK = importElements(comp, data);
            } else if (flavor.equals(kLSConnFlavor)) {
                String xmlString = (String)data;
                if (T.race("DND")) {
                    T.race("DND", "LandTransferHandler.importFlavor() LandscapeConnectionFlavor <" + xmlString + ">");
                }
                importOK = dispatchConnectionXML(comp, xmlString);
            } else if (flavor.equals(DataFlavor.stringFlavor) ||
                       flavor.equals(kSymListFlavor)) {
                String connectionString = (String)data;
                // A blank string is logged and counts as not imported, so importData moves on to
                // the next flavor.
                if (connectionString.trim().length() > 0) {
                    importOK = dispatchConnection(comp, connectionString);
                } else {
                    T.raceError("LandTransferHandler.importFlavor() String was empty. Nothing imported");
                }
            } else if (flavor.equals(DataFlavor.javaFileListFlavor)) {
                List<?> list = (List)data;
                importOK = dispatchConnection(comp, list);
            } else if (flavor.equals(kTextURIListFlavor)) {
                // URI lists are converted to File objects and then follow the same path as
                // javaFileListFlavor.
                List<File> list = TextURIListFlavor.getFileList((String)data);
                importOK = dispatchConnection(comp, list);
            }
        }
        return importOK;
    }

    /**
     * Import LandscapeWorkspaceTreeNode elements.
     * The import results in: link, copy, or move action of existing (!) elements.
     *
     * @param comp A Component
     * @param data LandscapeworkspaceTreeNode list
     * @return true if any node was imported
     */
    private boolean importElements(JComponent comp, Object data) {
        boolean importOK = false;
        if (comp instanceof SLDropLocationI) {
            final SLDropLocationI targetDL = (SLDropLocationI)comp;

            // The payload is the node vector from the in-JVM source, so the same objects are
            // linked, moved or copied.
            final Vector<MutableTreeNode> conElements = (Vector)data;

            // The target node is read now, because importData clears the drop point as soon as
            // this method returns.
            final LandscapeWorkspaceTreeNode targetNode = (LandscapeWorkspaceTreeNode)targetDL.getElementAtPoint(targetDL.getDropPoint());

            // The action is deferred to the event queue, so it runs after the transfer has
            // completed and this method has already returned.
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (T.race("DND2")) {
                            T.race("DND2", "LandTransferHandler.importElements(...) action: " +mLastDropAction);
                        }
                        if (mLastDropAction == TransferHandler.LINK) {
                            mGuiLogon.linkElements(targetNode, conElements);
                        } else if (mLastDropAction == DnDConstants.ACTION_MOVE) {
                            mGuiLogon.moveElements(targetNode, conElements);
                        } else if (mLastDropAction == DnDConstants.ACTION_COPY) {
                            // A copy by drop needs a target node, but a paste copies even when the
                            // target is null, leaving that case to copyElements.
                            if (targetNode != null) {
                                mGuiLogon.copyElements(targetNode, conElements, false);
                            }
                        } else if (mLastDropAction == kPASTEAction) {
                            mGuiLogon.copyElements(targetNode, conElements, false);
                        }
                        // Resetting here ensures a later import does not reuse this action.
                        mLastDropAction = -1;
                    }
                });
            // true is returned before the deferred action runs, so the result does not reflect
            // whether the link, move or copy succeeded.
            importOK = true;
        }
        return importOK;
    }
    
    /**
     * Accepts only readers that report a valid connection and whose connection string starts with
     * "conn="; this is the same prefix the string export adds. A missing name becomes the
     * localized "Untitled Connection".
     */
    private boolean dispatchConnection(Component comp, ConnectionDocumentReader reader) {
        boolean importOK = false;
        if (reader.isValidConnection()) {
            String conName = reader.getConnectionName();
            String connectionString = reader.getConnectionString();
            
            // Only connections with the conn= prefix are imported
            if (connectionString.startsWith("conn=")) {
                if (conName == null) {
                    conName = Language.getLanguageString("glf_untitledConnection","Untitled Connection");
                }
                importOK = mGuiLogon.fireNewConnection(comp, conName, connectionString);
            }
        }
        return importOK;
    }

    /**
     * Handles one or several connections, one per line. The result is true if any line was
     * imported. Example: "conn=A\r\nconn=B" splits into "conn=A\r" and "conn=B", and stripping the
     * trailing carriage return gives "conn=A" and "conn=B".
     */
    private boolean dispatchConnection(Component comp, String connectionData) {
        boolean importOK = false;
        if (connectionData != null && connectionData.trim().length() > 0) {
            // Split the data into single connection strings
            String[] connections = null;
            String NL = "\n";
            if (connectionData.contains(NL)) {
                connections = connectionData.split("\\n");
            } else {
                connections = new String[] {connectionData};
            }

            for (int i = 0; i < connections.length; i++) {
                if (T.race("DND2")) {
                    T.race("DND2", "LandTransferHandler.dispatchConnection(Component, String) string <"
                           +connections[i]+">");
                }
                // Lines copied from CRLF text keep a trailing "\r" after splitting on "\n", and
                // that character would otherwise end up in the connection string.
                if (connections[i].endsWith("\r")) {
                    connections[i] = connections[i].substring(0, connections[i].length()-1);
                }
                importOK |= dispatchConnection(comp, new ConnectionDocumentReader(connections[i]));
            }
        }
        return importOK;
    }

    /**
     * Each element is cast to File, as javaFileListFlavor and getFileList both supply. The result
     * is true if any file was dispatched.
     */
    private boolean dispatchConnection(Component comp, List<?> list) {
        boolean importOK = false;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                File f = (File)list.get(i);
                if (T.race("DND2")) {
                    T.race("DND2", "LandTransferHandler.dispatchConnection(Component,List<?>) string <"
                           +f.getName()+">");
                }
                // GuiLogonLS reads and imports each file; the result is accumulated so that one
                // success is enough.
                importOK |= importOK = mGuiLogon.dispatchConnectionFile(comp, f);
            }
        }
        return importOK;
    }

    /**
     * Parses the XML into a Landscape and imports it. Any exception from parsing or importing is
     * logged and yields false.
     */
    private boolean dispatchConnectionXML(Component comp, String xmlString) {
        boolean importOK = false;
        if (xmlString != null) {
            try {
                Landscape land = new Landscape(XMLNode.parseFrom(xmlString, 0));
                importOK = dispatchConnection(comp, land);

            } catch (Exception e) {
                T.raceError("LandTransferHandler.importFlavor() Import of \"LandscapeConnectionFlavor\" !",e);
            }
        }
        return importOK;
    }

    private boolean dispatchConnection(Component comp, Landscape land) {
        boolean importOK = false;
        if (land != null) {
            // Merges the dropped landscape into the current one; every imported service is then
            // announced as a new connection.
            LandscapeService[] services = mGuiLogon.getLandscape().importConnection(land);

            if (services != null && services.length > 0) {
                for (int i = 0; i < services.length; i++) {
                    mGuiLogon.fireNewConnection(services[i]);
                }
                // At least one imported service counts as success; a null or empty result is a
                // failure.
                importOK = true;
            }
        }
        return importOK;
    }

    // Overridden for debugging only
    public void exportAsDrag(JComponent comp, InputEvent e, int action) {
        T.race("DND2", "LandTransferHandler.exportAsDrag() "  + comp.getClass() + "  InputEvent:" + e + "  action: " +action);
        super.exportAsDrag(comp, e, action);
    }

    // Overridden for debugging only
    public void exportToClipboard(JComponent comp, Clipboard clip, int action) throws IllegalStateException {
        T.race("DND2", "LandTransferHandler.exportToClipboard() "  + comp.getClass() + "  Clipboard:" + clip + "  action: " +action);
        super.exportToClipboard(comp, clip, action);
    }

    // Overridden for debugging only
    protected void exportDone(JComponent source, Transferable data, int action) {
        T.race("DND2", "LandTransferHandler.exportDone() "  + source.getClass() + "  action: " +action);
        super.exportDone(source, data, action);
    }

    // Extend the DataFlavor to include class
    static class SymListFlavor extends DataFlavor {
        SymListFlavor() {
            // Carries connection strings as a String; the handler treats it exactly like
            // stringFlavor on both export and import.
            super("application/x-SymListFlavor;class=java.lang.String", "SAP SystemList");
        }
    }

    /**
     *  LandscapeWorkspaceTreeNodeFlavor is only supported internal (in one JVM)
     */
    public static class LandscapeWorkspaceTreeNodeFlavor extends DataFlavor {
        LandscapeWorkspaceTreeNodeFlavor() {
            // The representation is the live Vector of tree nodes, so this flavor only has meaning
            // between components of the same JVM.
            super("application/x-SAPLandscapeWorkspaceTreeNode;class=com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode",
                  "LandscapeWorkspaceTreeNode");
        }
    }

    /**
     *  LandscapeConnectionFlavor is supported inter JVMs
     */
    public static class LandscapeConnectionFlavor extends DataFlavor {
        LandscapeConnectionFlavor() {
            super("application/x-SAPLandscapeConnectionFlavor;class=java.lang.String",
                  "SAPLandscapeConnectionFlavor");
        }
        /**
         * Reports its String representation as serializable.
         */
        public boolean isRepresentationClassSerializable() {
            return true;
        }
    }

    public static class TextURIListFlavor extends DataFlavor {
        TextURIListFlavor() {
            super("text/uri-list;class=java.lang.String", "URI List (String)");
        }
        /**
         * Splits on "\n" and trims each line, which also removes a trailing "\r". Each line is
         * parsed as a URI, and its path becomes a File. Example: "file:/tmp/a.sapc\r\n" yields one
         * File for /tmp/a.sapc. Lines that are not valid URIs are skipped, so the list can be
         * shorter than the number of lines.
         */
        public static List<File> getFileList(String filesURIList) {
            ArrayList<File> fileList = null;
            String[] fileNames = filesURIList.split("\n");
            fileList = new ArrayList<File>();
            for (int i = 0; fileNames != null && i < fileNames.length; i++) {
                String fileName = fileNames[i].trim();
                try {
                    URI uri = new URI(fileName);
                    fileList.add(new File(uri.getPath()));
                } catch (URISyntaxException se) {
                    if (T.race("DND")) {
                        T.raceError("TextURIListFlavor.getFileList(String filesURIList) URISyntaxException when creating URI from: <" +
                                fileName + ">");
                    }
                }                    
            }

            return fileList;
        }
    }

    /**
     *
     * Class to make a Transferable.
     * The Transferable contains the connections of the source selected with "createTransferable".
     *
     */
    public class FileDragTransfer implements Transferable {
        /**
         * Filled only through add from createTransferable; the node flavor hands this exact vector
         * to the importer.
         */
        private Vector<MutableTreeNode> mConnectionElements = new Vector<MutableTreeNode>();

        public void add(LandscapeWorkspaceTreeNode systemElement) {
            if (T.race("DND3")) {
                T.race("DND3", "FileDragTransfer.add(" +systemElement +")");
            }
            // A null node is reported on System.err and not added, so every element in the vector
            // is non-null.
            if (systemElement != null) {
                mConnectionElements.add(systemElement);
            } else {
                System.err.println("LandTransferHandler.FileDragTransfer.add() systemElement==null");
            }
        }

        int size() {
            return mConnectionElements.size();
        }

        //
        // Transferable implementations
        //

        public DataFlavor[] getTransferDataFlavors() {
            // Advertises the six shared flavors in the order importData tries them.
            int siz = getSupportedFlavors().size();
            return getSupportedFlavors().toArray(new DataFlavor[siz]);
        }
        
        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return getSupportedFlavors().contains(flavor);
        }

        public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException
        {
            if (T.race("DND3")) {
                T.race("DND3", "FileDragTransfer.getTransferData(flavor=" + flavor+")");
            }
            // For each leaf, writes a connection file to the GUI temporary directory, named after
            // the connection with meta characters removed plus ".sapc"; any older file with that
            // name is deleted first. Non-leaf nodes, unsupported services and failed saves add no
            // file. Files are regenerated on every call and are deleted when the JVM exits.
            if (flavor.equals(DataFlavor.javaFileListFlavor) || flavor.equals(kTextURIListFlavor)) {
                Vector<File> fl = new Vector<File>();

                for (int i = 0; i < mConnectionElements.size(); i++) {
                    if (mConnectionElements.get(i).isLeaf()) {
                        LandscapeItem item = (LandscapeItem)mConnectionElements.get(i);
                        String connectionName = item.getName(mGuiLogon.getLandscape()); 
                        
                        File f = new File(PathInfo.getCurrent().locatePath(PathInfo.D_GUITMPDIR, true), ConnectionDocumentSaver.removeMetaChars(connectionName)+".sapc");
                        if (f.exists()) {
                            f.delete();
                        }
                        if (T.race("DND3")) {
                            T.race("DND3", "FileDragTransfer.getTransferData() connection: <" + connectionName+"> create tmp file <"+f.getAbsolutePath()+">");
                        }
                        try {
                            if (BasicConnectionDocument.isServiceSupported(mGuiLogon.getLandscape(), item)) {
                                BasicConnectionDocument conDoc =
                                    BasicConnectionDocument.createConnectionDocument(mGuiLogon.getLandscape(), item);
                                if (conDoc != null) {
                                    String conString = conDoc.getConnectionData();
                                    if (conString != null) {
                                        ConnectionDocumentSaver.saveToFile(f, conString);
                                        // Only files that exist after saving are listed, so a save
                                        // that wrote nothing is left out silently.
                                        if (f.exists()) {
                                            f.deleteOnExit();
                                            fl.add(f);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            T.raceError("LandTransferHandler.getTransferData() Flavour: "+flavor.getHumanPresentableName(), e);
                        }
                    }
                }
                // The URI list ends each entry with "\n", and getFileList splits on that same
                // character.
                if (flavor.equals(kTextURIListFlavor)) {
                    String retVal = "";
                    Iterator<File> iterator = fl.iterator();
                    while (iterator.hasNext()) {
                        File file = iterator.next();
                        URI uri = file.toURI();
                        retVal += uri+"\n";
                    }

                    if (T.race("DND3")) {
                        T.race("DND3", "FileDragTransfer.getTransferData(): file uri list: "+retVal);
                    }
                    return retVal;
                } else {
                    return fl;
                }

            } else if (flavor.equals(DataFlavor.stringFlavor) || flavor.equals(kSymListFlavor)) {
                // Joins the entries with CRLF on Windows and LF elsewhere. The separator is added
                // for every index after 0, even when an entry is empty. Example: three leaves
                // where the middle one fails give "conn=A\r\n\r\nconn=C" on Windows.
                String LF = "\n";
                if (SystemInfo.getOSClass() == SystemInfo.CLASS_WINDOWS) {
                    LF = "\r"+LF;
                }
                String flString = "";
                for (int i = 0; i < mConnectionElements.size(); i++) {
                    if (i > 0) {
                        flString += LF;
                    }
                    if (mConnectionElements.get(i).isLeaf()) {
                        LandscapeItem item = (LandscapeItem)mConnectionElements.get(i);
                        BasicConnectionDocument conDoc = null;
                        try {
                            conDoc = BasicConnectionDocument.createConnectionDocument(mGuiLogon.getLandscape(), item);
                            if (conDoc != null) {
                                String conString = conDoc.getConnectionData();
                                if (conString != null) {
                                    // The prefix is added so that the result passes the "conn="
                                    // check in dispatchConnection(Component,
                                    // ConnectionDocumentReader) when it is imported.
                                    if (!conString.startsWith("conn=")) {
                                        conString = "conn="+conString;
                                    }
                                    flString += conString;
                                }
                            } else {
                                // Used when no connection document can be created for the item;
                                // whatever LandscapeUtil returns is added without the prefix
                                // check.
                                String conString = LandscapeUtil.conData(mGuiLogon.getLandscape(), item);
                                if (conString != null) {
                                    flString += conString;
                                }
                            }
                        } catch (Exception e) {
                            T.raceError("LandTransferHandler.getTransferData() Flavour: "+flavor.getHumanPresentableName(), e);
                        }
                        
                    } else {
                        // Add the name only for non leafs
                        LandscapeWorkspaceNode item = (LandscapeWorkspaceNode)mConnectionElements.get(i);
                        // A folder contributes only its name, which the importer will not accept
                        // as a connection because it lacks the prefix.
                        flString += item.getName();
                    }
                }
                if (T.race("DND3")) {
                    T.race("DND3", "FileDragTransfer.getTransferData() connections: <" + flString+"> ");
                }

                return flString;

            } else if (flavor.equals(kLandscapeFlavor)) {
                if (T.race("DND3")) {
                    T.race("DND3", "FileDragTransfer.getTransferData() elements: <" + mConnectionElements+"> ");
                }
                // The same vector object is returned, not a copy, so the importer works on the
                // dragged nodes themselves.
                return mConnectionElements;

                
            } else if (flavor.equals(kLSConnFlavor)) {
                if (T.race("DND3")) {
                    T.race("DND3", "FileDragTransfer.getTransferData() LandscapeConnectionFlavor elements: <"
                           + mConnectionElements+"> ");
                }
                String xmlString = "";
                // Exports only the first leaf as landscape XML. If no leaf exists the result is
                // "", and an export failure gives null; importFlavor then skips null, while ""
                // fails in the XML parse.
                for (int i = 0; i < mConnectionElements.size(); i++) {
                    if (mConnectionElements.get(i).isLeaf()) {
                        LandscapeItem item = (LandscapeItem)mConnectionElements.get(i);
                        try {
                            Landscape ls = mGuiLogon.getLandscape().exportConnection(item);
                            xmlString = ls.getXMLNode().dump();                            
                        } catch (Exception ex) {
                            xmlString = null;
                        }
                        // only one item is allowed
                        break;
                    }
                }
                return xmlString;

            } else {

                // Any flavor outside the shared list is rejected, as the Transferable contract
                // requires.
                throw new UnsupportedFlavorException(flavor);
            }
        }

    }

}
