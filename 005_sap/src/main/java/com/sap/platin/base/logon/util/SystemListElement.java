/*
 * Models one entry in a tree of logon entries: a root, folder nodes, the Connections and Favorites
 * groups, connection items and links. It converts between these elements and XMLNode trees.
 * Elements are built from XML through createRootElem, updateConFav and createChild, or directly
 * through createChildNode, createChildItem and createLinkItem; each factory except createRootElem
 * sets the parent, and the parent chain gives the path that ordering and equality use. Connection
 * items take their flags and host data from GuiConfiguration in updateFromConnection, while links
 * get their data by following link targets. toXMLNode writes one element back and keeps unknown
 * attributes and unknown local actions; for the root, addOriginalXML restores XML children the
 * tree does not model.
 */
package com.sap.platin.base.logon.util;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

public class SystemListElement implements Comparable<SystemListElement> {

    /**
     * Counter shared by all instances: each createRootElem call takes the current value and then
     * increments it, so roots get 1, 2, 3 in creation order, and compareTo uses these numbers to
     * order elements of different trees.
     */
    private static int rootNum = 1;

    /**
     * Declaration order matters: compareTo and compareToIgnoreCase subtract ordinals, so Fav sorts
     * before Con, Con before Node, and so on down to Sapshortcut.
     */
    public enum ElementType {
        Fav,
        Con,
        Node,
        Connection,
        Link,
        Sapshortcut;

        /**
         * Accepts names written with a lower-case first letter, e.g. "node" becomes "Node" and
         * maps to Node; any other case difference still makes valueOf throw
         * IllegalArgumentException, which getType catches. An empty string makes substring throw,
         * but getType only passes non-empty values.
         */
        static public ElementType myValueOf(String valStr) {
            valStr = toVersion1String(valStr);
            return ElementType.valueOf(valStr);
        }

        /**
         * Upper-cases only the first character and keeps the rest, e.g. "sapshortcut" becomes
         * "Sapshortcut", matching the output of toLowerCase in the Windows branch of toXMLNode.
         */
        static public String toVersion1String(String value) {
            String first = value.substring(0,1).toUpperCase();
            first += value.substring(1);
            return first;
        }
    }

// values below are for local list modifications usefull for admin user
    private enum LocalAction {rename, move}

    /**
     * Stays 0 for every element except roots, which createRootElem numbers.
     */
    private int mRootNum = 0;

    private String mSystemName;
    /**
     * Host spec taken from the connection document; "" for XML items whose connection was not
     * usable, null for nodes and roots.
     */
    private String mConnectionData;
    private String mMemo;
    private String mSysDescription;

    /**
     * Cleared when the connection key is missing, the document cannot be loaded, the transport is
     * unsupported, a link gets a null target, or checkWDPClient rejects an R3 entry.
     */
    private boolean mIsOK;
    private boolean mR3Connection;
    private boolean mEditable;
    /**
     * Set from GuiConfiguration.isConnectionEditable for configured connections; when false,
     * toXMLNode writes a localaction attribute even if no action was recorded.
     */
    private boolean mLocalConnection;
    private boolean mExpanded;
    // local list modifications usefull for admin user
    private String mLocalAction;
    /**
     * Parsed from the localaction attribute and merged back into it by toXMLNode; the raw
     * mLocalAction string is kept so that entries other than move and rename survive a save.
     */
    private boolean mLocalMoved;
    private boolean mLocalRenamed;

    /**
     * Written as the uuid attribute; links refer to another element through this value.
     */
    private UUID mUUID;
    /**
     * Read from the linkto attribute; the target object itself is only attached later through
     * setLinkTarget.
     */
    private UUID mLinkTargetUUID;
    private ElementType mType;
    private SystemListElement mLinkTarget;
    /**
     * Created lazily, so it stays null when the XML carried only known attributes; toXMLNode
     * writes every entry back.
     */
    private HashMap<String, String> mUnknownAttributes;

    // children of the root node (and their subnodes) other than Nodes
    private XMLNode mOriginalXMLRoot;
    /**
     * Only set on the root by createRootElem; addOriginalXML puts these children back under the
     * Nodes element.
     */
    private XMLNode mUnknownXMLRoot;  // subnodes not Favorites and Connections

    /**
     * Null marks the root; isRoot, getPath and toString2 rely on this.
     */
    private SystemListElement parent;

    public static final String XMLRootNodeName = "SAPTREE";
    public static final String XMLNodes = "Nodes";
    public static final String XMLConnections = "Connections";
    public static final String XMLFavorites = "Favorites";
    public static final String XMLShortcuts = "Shortcuts";
    public static final String XMLNodeName = "Node";
    public static final String XMLItemName = "Item";
    public static final String XMLFiles =  "Files";
    public static final String XMLFile =  "File";

    public static final String XMLAttrVersion = "version";
    public static final String XMLAttrName = "name";
    public static final String XMLAttrExpanded = "expanded";
    public static final String XMLAttrMemo = "description";
    public static final String XMLAttrUUID = "uuid";
    public static final String XMLAttrType = "type";
    public static final String XMLAttrLinkUUID = "linkto";
    public static final String XMLAttrLocalAction = "localaction";

    public static final String XMLMemoName = "Memo";
    public static final String XMLAttrSPACES = "xml:space";
    public static final String XMLAttrSPACES_PRESERVE = "preserve";

    /**
     * Memo attribute name of the Windows format for group nodes; in that format a leaf memo is
     * written as a Memo child element instead.
     */
    public static final String XMLAttrMemoWin = "memo";
    public static final String XMLAttrR3 = "R3";
    public static final String XMLAttrSystem = "system";

    /**
     * Attributes the XML constructor interprets itself; any other attribute, including the Windows
     * "memo", is stored in mUnknownAttributes and written back unchanged.
     */
    private static ArrayList<String> kKnownAttributes = new ArrayList<String>();
    static {
        kKnownAttributes.add(XMLAttrVersion);
        kKnownAttributes.add(XMLAttrName);
        kKnownAttributes.add(XMLAttrSystem);
        kKnownAttributes.add(XMLAttrExpanded);
        kKnownAttributes.add(XMLAttrR3);
        kKnownAttributes.add(XMLAttrMemo);
        kKnownAttributes.add(XMLAttrUUID);
        kKnownAttributes.add(XMLAttrType);
        kKnownAttributes.add(XMLAttrLinkUUID);
        kKnownAttributes.add(XMLAttrLocalAction);
    }

    public static final String XMLCurrentVersion = "1.0";

    // private Constructors
    private SystemListElement() {
        // Gives a fresh random UUID and marks the entry usable and editable; mType stays null
        // until the caller sets it.
        mUUID = UUID.randomUUID();
        mIsOK = true;
        mEditable = true;
    }

    /**
     * creates a SystemListElement with a new random UUID
     * @param systemName
     * @param connectionData
     * @param editable
     * @param r3Connection
     * @param local
     */
    private SystemListElement(String systemName,
                              String connectionData,
                              boolean editable,
                              boolean r3Connection,
                              boolean local) {
        // The type is always Connection here; createRootElem and createChildNode overwrite it
        // afterwards.
        this();
        mSystemName = systemName;
        mEditable = editable;
        mR3Connection = r3Connection;
        mType = ElementType.Connection;
        mConnectionData = connectionData;
        mLocalConnection = local;
    }

    /**
     * Keeps the given UUID and marks the entry as a local R3 connection without connection data,
     * without consulting the configuration.
     */
    protected SystemListElement(UUID uuid, String systemName) {
        mUUID = uuid;
        mIsOK = true;
        mEditable = true;
        mSystemName = systemName;
        mR3Connection = true;
        mType = ElementType.Connection;
        mConnectionData = null;
        mLocalConnection = true;
    }

    /**
     * creates a SystemListElement from the configured connection of this name
     */
    private SystemListElement(String systemName){
        // this() runs first so a UUID exists; updateFromConnection then reads the configuration,
        // and an unknown name leaves mIsOK false with type Connection.
        this();
        mSystemName = systemName;
        updateFromConnection();
    }

    /**
     * Does not call this(), so the UUID comes only from setUUID(xmlNode), which falls back to a
     * random one when the attribute is missing or empty.
     */
    private SystemListElement(XMLNode xmlNode)  {
        mSystemName = getSystemNameFromXML(xmlNode);
        mEditable = true;
        mLocalConnection = true;
        mIsOK = true;

        setUUID(xmlNode);

        String xmlNodeName = xmlNode.getName();
        // Only Item elements are leaves; Connections, Favorites and Node elements become groups.
        boolean isLeaf = XMLItemName.equals(xmlNodeName);
        // Parsed with a null default, so a missing or unrecognised type attribute gives null here.
        mType = getType(xmlNode, null);

        // Matched by substring, e.g. "move, rename" sets both flags; the raw string is kept for
        // toXMLNode.
        String localaction = xmlNode.getAttribute(XMLAttrLocalAction);
        if (localaction != null) {
            mLocalAction = localaction;
            mLocalMoved = localaction.contains(LocalAction.move.toString());
            mLocalRenamed = localaction.contains(LocalAction.rename.toString());
        }

        if (isLeaf) {
            // An Item without a type attribute is a Connection, since the non-Windows writer omits
            // the type for connections.
            if (mType == null) {
                mType = ElementType.Connection;
            }

            if (mType == ElementType.Connection) {
                // May reset mIsOK, mEditable, mLocalConnection, mR3Connection and mConnectionData
                // from the configuration.
                updateFromConnection();
            } else if (isLink()) {
                if (xmlNode.hasAttribute(XMLAttrLinkUUID)) {
                    // UUID.fromString throws IllegalArgumentException on a malformed linkto value.
                    mLinkTargetUUID = UUID.fromString(xmlNode.getAttribute(XMLAttrLinkUUID));
                }
                if (mLinkTargetUUID == null) {
                    T.raceError("SystemListElement(XMLNode xmlNode)<init> LinkTargetUUID: == NULL!!");
                }
            } else {
                T.raceError("SystemListElement(XMLNode xmlNode)<init> type: " + mType + "  NOT supportd by now!!");
            }
            // Only connections rejected by updateFromConnection reach this block, because links
            // and other leaf types keep mIsOK true from above. Such entries become read-only, take
            // the R3 flag from the attribute or default to true, and get empty connection data.
            if (!isOK()) {// System not in config yet
                            mEditable = false;
            if (xmlNode.hasAttribute(XMLAttrR3)) {
                mR3Connection = xmlNode.getAttributeAsBoolean(XMLAttrR3);
            } else if (!isLink()) {
                mR3Connection = true;
            }
            mConnectionData = "";
            }
        } else {
            // The group's element name decides its type and overwrites any type attribute:
            // Connections and Favorites become read-only Con and Fav, and any other name becomes
            // Node.
            if (xmlNodeName.equals(XMLConnections)) {
                mType = ElementType.Con;
                mEditable = false;
            } else if (xmlNodeName.equals(XMLFavorites)) {
                mType = ElementType.Fav;
                mEditable = false;
            } else {
                mType = ElementType.Node;
            }
            // Without the attribute the group stays collapsed, since mExpanded defaults to false.
            if (xmlNode.hasAttribute(XMLAttrExpanded)) {
                setExpanded(xmlNode.getAttributeAsBoolean(XMLAttrExpanded));
            }
        }
        // memo and description
        setMemo(xmlNode.getAttribute(XMLAttrMemo));

        // Copies each attribute not listed in kKnownAttributes, e.g. a Windows "memo" on a folder,
        // so toXMLNode can write it again.
        Enumeration<String> attributes = xmlNode.getAttributes();
        while (attributes.hasMoreElements()) {
            String attribName = attributes.nextElement();
            if (!kKnownAttributes.contains(attribName)) {
                String value = xmlNode.getAttribute(attribName);
                if (mUnknownAttributes == null) {
                    mUnknownAttributes = new HashMap<String, String>();
                }
                mUnknownAttributes.put(attribName, value);
            }
        }
    } // SystemListElement*

    /**     Win version: XMLAttrSystem  new version: XMLAttrName
     * @param xmlNode
     * @return the Name of the SystemListElement represented by xmlNode
     */
    protected static String getSystemNameFromXML(XMLNode xmlNode) {
        // Prefers name over the Windows-style system attribute when both are present; returns ""
        // when neither exists.
        String name = "";
        if (xmlNode.hasAttribute(XMLAttrName)) {
            name = xmlNode.getAttribute(XMLAttrName);
        } else if (xmlNode.hasAttribute(XMLAttrSystem)) {
            name = xmlNode.getAttribute(XMLAttrSystem);
        }
        return name;
    }

    /**     SystemListElement Static Factory Methods
     * to create the Root SystemListElement of a SystemListModel
     * @param orgRoot containing Connections and Favorites
     * @return the Root SystemListElement
     */
    public static SystemListElement createRootElem(XMLNode orgRoot) {

        SystemListModel.testAddText("  SystemListElement.createRootElem start");

        String name = "Root";
        // Built with the connection constructor (not editable, not R3, local) and then retyped as
        // Node.
        SystemListElement root = new SystemListElement(name, null, false, false, true);

        root.setType(ElementType.Node);
        // Post-increment: the first root gets 1 and the counter moves on to 2.
        root.mRootNum = rootNum++;

        if (orgRoot != null) {
            // The Nodes child holds Connections, Favorites and possibly other groups.
            XMLNode localXMLNodes = orgRoot.getChildByName(XMLNodes);
            // mOriginalXMLRoot bekommt die komplette Liste mit allen Kinder
            // AUSSER unter localXMLNodes (Favorites und Connections)
            // wieder erzeugt wird das XMLDocument in addOriginalXML(XMLNode xmlRoot)

            if ((localXMLNodes == null && orgRoot.getNumOfChildren() > 0) ||
                (localXMLNodes != null && orgRoot.getNumOfChildren() > 1)) {
                // Created only when orgRoot has children besides Nodes, e.g. Nodes plus Files
                // gives 2 > 1, and the holder then keeps Files.
                root.mOriginalXMLRoot = new XMLNode("OriginalXMLRoot");

                for (int i = 0; i < orgRoot.getNumOfChildren(); i++) {
                    XMLNode xmlNode = orgRoot.getChildAt(i);
                    // Nodes is skipped because its Connections and Favorites are rebuilt from the
                    // element tree on save.
                    if ( ! XMLNodes.equals(xmlNode.getName())) {
                        root.mOriginalXMLRoot.add(xmlNode);
                    }
                }
            }

            // create new unknownXML Root which includes all subnode (except conn,fav) of <Nodes>
            // siehe addOriginalXML(XMLNode xmlRoot)
            if (localXMLNodes != null) {
                // Keeps every Nodes child except Connections and Favorites, which are rebuilt from
                // the elements.
                root.mUnknownXMLRoot = new XMLNode("mUnknownXMLRoot");
                int anzNodes = localXMLNodes.getNumOfChildren();
                for (int i = 0; i < anzNodes; i++) {
                    XMLNode xmlNode = localXMLNodes.getChildAt(i);
                    String name2 = xmlNode.getName();
                    if (!name2.equals(XMLConnections) && !name2.equals(XMLFavorites)) {
                        root.mUnknownXMLRoot.add(xmlNode);
                    }
                }
            }
        }

        SystemListModel.testAddText("  SystemListElement.createRootElem end");
        return root;
    }

    /**
     * Acts only on the root. It appends the preserved top-level children to xmlRoot, then the
     * preserved Nodes children to xmlRoot's Nodes element. xmlRoot must already contain Nodes;
     * otherwise getChildByName returns null and those children are not added.
     */
    public void addOriginalXML(XMLNode xmlRoot) {

        if (isRoot()) {
            /*
             * copy Tree to new XMLDocument
             */
            if (mOriginalXMLRoot != null) {
                Enumeration<?> children = mOriginalXMLRoot.getChildren();
                while (children.hasMoreElements()) {
                    XMLNode child = (XMLNode) children.nextElement();
                    xmlRoot.add(child);
                }
            }

            // hier muessen die unbekannten Nodes einen Level nach "unten",
            // d.h. unter Nodes
            if (mUnknownXMLRoot != null) {
                XMLNode nodes = xmlRoot.getChildByName(XMLNodes);
                if (nodes != null) {
                    Enumeration<?> children = mUnknownXMLRoot.getChildren();
                    while (children.hasMoreElements()) {
                        XMLNode child = (XMLNode) children.nextElement();
                        nodes.add(child);
                    }
                }
            }
        }
    }

    /**
     * Follows rootXML, then Nodes, then typeConFav (XMLConnections or XMLFavorites) and builds a
     * child of this element from that group; returns null as soon as any level is missing.
     */
    SystemListElement updateConFav(XMLNode rootXML, String typeConFav) {

        if (rootXML != null) {
            XMLNode xmlNodes = rootXML.getChildByName(XMLNodes);
            if (xmlNodes != null) {
                XMLNode xmlConFav = xmlNodes.getChildByName(typeConFav);
                if (xmlConFav != null) {
                    return createChild(xmlConFav);
                }
            }
        }
        return null; // return null to check in caller
    }


    /**     SystemListElement Factory Methods
     * to create a new Node beyond the Root SystemListElement of a SystemListModel
     * @param xmlNode containing system information of this SystemListElement
     * @return a new SystemListElement NOT in the model
     */
    public SystemListElement createChild(XMLNode xmlNode) {

        // Only the parent link is set; the child is not added to any list held by this element.
        SystemListElement child = new SystemListElement(xmlNode);
        child.setParent(this);
        return child;
    }

    public SystemListElement createChildNode(String text) {
        
        // Leaves refuse children and return null after calling T.raceError.
        if (isLeaf()) {
            T.raceError("SystemListElement.createChildNode("+text+")  tried to add a child to a leaf!");
            return null;
        }

        // Not editable and not local; because mLocalConnection is false, toXMLNode writes a
        // localaction attribute for such nodes.
        SystemListElement child = new SystemListElement(text, null, false, false, false);

        child.mType = ElementType.Node;
        child.setParent(this);
        return child;
    }

    public SystemListElement createChildItem(String systemName) { // create Connection or Link in tree

        // Looks the name up in the configuration through the name-only constructor.
        SystemListElement child = new SystemListElement(systemName);
        child.setParent(this);
        return child;
    }

    /**
     * @param sle to be linked
     * @return the new SystemListElement
     */
    public SystemListElement createLinkItem(SystemListElement sle) { // create Link in tree

        // The type must be Link before setLinkTarget runs, otherwise setLinkTarget refuses the
        // target; the name is copied from the target.
        SystemListElement linkSle = new SystemListElement();
        linkSle.mType = ElementType.Link;
        linkSle.setLinkTarget(sle);
        linkSle.setSystemName(sle.getSystemName());
        linkSle.setParent(this);
        return linkSle;
    }

    private void updateFromConnection() {

        // mSystemName must not be null. If the name has surrounding white space, the untrimmed key
        // is tried first and kept when found; otherwise the trimmed name is used, e.g. " ABC "
        // unknown but "ABC" configured gives sysName "ABC".
        String sysName = this.mSystemName.trim();

        if (!sysName.equals(this.mSystemName)) {
            // containes leading or trailing white space
            T.raceError("SystemListElement.updateFromConnection() connection name:<" + this.mSystemName + "> contains leading or trailing white space");
            this.mIsOK = GuiConfiguration.containsConnectionKey(this.mSystemName); // leading and trainling space here eventually
            if (mIsOK) {
                sysName = this.mSystemName;
            }
        }

        // Recomputed with the chosen name, so the result of the untrimmed check above only matters
        // for picking sysName.
        this.mIsOK = GuiConfiguration.containsConnectionKey(sysName);
        if (this.mIsOK) {
            // Null when the transport protocol is unsupported or the configuration returns no
            // document.
            BasicConnectionDocument conDoc = getConnectionDocument(sysName);
            this.mIsOK = conDoc != null;
            if (this.mIsOK) {
                // The R3 flag must be set before checkWDPClient, which reads it.
                this.mR3Connection = (conDoc.getConType() == GuiProtocolFactory.ConnectionType.R3);
                checkWDPClient();
                this.mConnectionData = conDoc.getHostSpec();
                this.mLocalConnection = GuiConfiguration.isConnectionEditable(sysName);
                // Editability follows the configuration's editable flag for this key.
                this.mEditable = mLocalConnection;
                mType = ElementType.Connection;
            }
        }
        // Guarantees a type even when a lookup fails, without overwriting a type set earlier.
        if (mType == null) {
            mType = ElementType.Connection;
        }
    }

    /**
     * When Version.CURRENT.isOfType(1) is false, the connection string's transport protocol must
     * be recognised and supported; otherwise null is returned and no document is loaded.
     */
    protected BasicConnectionDocument getConnectionDocument(String sysName) {

        BasicConnectionDocument conDoc = null;
        boolean ok = true;
        if (!Version.CURRENT.isOfType(1)) {
            String conString = GuiConfiguration.getConnectionString(sysName);
            GuiProtocolFactory.TransportProtocol protocol = BasicConnectionDocument.getTransportProtocol(conString);
            if (protocol == null || !BasicConnectionDocument.isTransportProtocolSupported(protocol)) {
                // transport type is not supported
                ok = false;
            }
        }
        if (ok) {
            conDoc = GuiConfiguration.getConnectionDocument(sysName);
        }
        return conDoc;
    }

    /**
     * Marks a usable R3 entry as not usable unless Version.CURRENT.isOfType(1); non-R3 entries and
     * entries already not usable are left alone.
     */
    private void checkWDPClient() {

        if (this.mIsOK) {
            if (this.mR3Connection) { // R3 = true by default : ==> check for wdp client
                if (!Version.CURRENT.isOfType(1)) {
                    this.mIsOK = false;
                }
            }
        }
    }

    /**
     * Renames first, then re-reads every configuration-derived flag under the new name.
     */
    public void updateFromConfig(String newSystemName) {
        this.mSystemName = newSystemName;
        updateFromConnection();
    }

    public boolean isLeaf() {
        return isConnection() || isLink();
    }

    public boolean isRoot() {
        return this.parent == null;
    }

    public void setParent(SystemListElement parent) {
        this.parent = parent;
    }

    public SystemListElement getParent() {

        if (isRoot()) {
            return null;
        }
        return parent;
    }

    public boolean isR3Connection() {
        return this.mR3Connection;
    }

    /**
     * A null type counts as neither connection nor link, so such an element is not a leaf.
     */
    public boolean isConnection() {
        return getType() == ElementType.Connection;
    }

    public boolean isLink() {
        return getType() == ElementType.Link;
    }

    /**
     * the following must be in for backward compatibility
     * @param connectionString
     * @return
     */
    private boolean isR3Connection(String connectionString) {
        // Null or empty data counts as R3; otherwise the entry is R3 unless the string contains
        // "&prot=WDP".
        boolean isR3 = true;

        if (connectionString != null && connectionString.length() > 0) {
            isR3 = connectionString.indexOf("&prot=WDP") < 0;
        }
        return isR3;
    }

    public boolean isEditable() {
        return this.mEditable;
    }

    public boolean isLocal() {// local connection or link or containing a local connection
        return this.mLocalConnection;
    }

    public String getText() {
        return getSystemName();
    }

    public String getSystemName() {
        return mSystemName;
    }

    /**
     * Links return the data of the first non-link element at the end of the chain, or "" when the
     * chain ends in null; other elements return "" instead of null.
     */
    public String getConnectionData() {
        String conData = "";
        if (isLink()) {
            SystemListElement sle = getDeepLinkTarget();
            if (sle != null) {
                conData = sle.getConnectionData();
            }
        } else if (mConnectionData != null) {
            conData = mConnectionData;
        }
        return conData;
    }

    protected void setConnectionData(String data) {
        // The R3 flag is recomputed from the new string, e.g. data containing "&prot=WDP" makes it
        // false.
        mConnectionData = data;
        mR3Connection = isR3Connection(data);
    }

    public UUID getUUID() {
        return mUUID;
    }

    public void setUUID(UUID uuid) {
        mUUID = uuid;
    }

    /**
     * A missing or empty attribute keeps the current UUID; a random one is made only if none
     * exists yet. A malformed value throws IllegalArgumentException.
     */
    public void setUUID(XMLNode xmlNode) {

        String uuidString = xmlNode.getAttribute(XMLAttrUUID);
        if (uuidString != null && uuidString.length() > 0) {
            setUUID(UUID.fromString(uuidString));
        }
        if (mUUID == null) {
            mUUID = UUID.randomUUID();
        }
    }

    public String getMemo() {
        return mMemo;
    }

    public void setMemo(String memo) {
        this.mMemo = memo;
    }

    public String getSystemDescription() {
        return this.mSysDescription;
    }

    public void setSystemDescription(String description) {
        this.mSysDescription = description;
    }

    public ElementType getType() {
        return mType;
    }

    public void setType(ElementType type) {
        mType = type;
    }

    public void addLocalActionMove() {
        addLocalAction(LocalAction.move);
    }

    public void addLocalActionRename() {
        addLocalAction(LocalAction.rename);
    }

    /**
     * A connection that is not local and has no localaction attribute yet gets an empty one
     * first, so the flag is kept and written on the next save. On a local connection without
     * one, this call has no effect.
     */
    private void addLocalAction(LocalAction action) {

        if (mLocalAction == null && !mLocalConnection) {
            mLocalAction = "";
        }
        // A non-null mLocalAction is what allows the flags to be set; toXMLNode later merges them
        // into the string.
        if (mLocalAction != null) {

            if (action == LocalAction.move) {
                mLocalMoved = true;
            }
            if (action == LocalAction.rename) {
                mLocalRenamed = true;
            }
        }
    }

    /**
     * Returns null for non-links; calls T.raceError when only the target UUID is known and no
     * target object was attached.
     */
    public SystemListElement getLinkTarget() {

        if (!isLink()) {
            return null;
        }
        if (mLinkTarget == null && mLinkTargetUUID != null) {
            T.raceError("SystemListElement.getLinkTarget() LinkTarget NOT set <" + getSystemName() + "> BUT LinkTargetUUID = " + mLinkTargetUUID);
        }
        return mLinkTarget;
    }

    public void setLinkTarget(SystemListElement linkTarget) {

        if (isLink()) {
            // The target's UUID and R3 flag are copied only for a non-null target; a null target
            // still clears mLinkTarget.
            if (linkTarget != null && mLinkTargetUUID != linkTarget.getUUID()) {
                mLinkTargetUUID = linkTarget.getUUID();
                mR3Connection = linkTarget.isR3Connection(); // copy
            }
            // mIsOK must be set before checkWDPClient, so an R3 link with a target is then cleared
            // when Version.CURRENT.isOfType(1) is false.
            this.mIsOK = linkTarget != null;
            checkWDPClient();

            mLinkTarget = linkTarget;
        } else {
            T.raceError("SystemListElement.setLinkTarget() element is NOT a LINK! Linktarget NOT set!");
        }
    }

    UUID getLinkTargetUUID() {
        return mLinkTargetUUID;
    }

    /**
     * follows links until an element is reached that is not a link
     * @return the final link target, or null
     */
    private SystemListElement getDeepLinkTarget() {
        // Follows the chain until a non-link element is reached, e.g. link A to link B to
        // connection C returns C; a null anywhere ends the walk with null.
        SystemListElement linkTarget = getLinkTarget();
        while (linkTarget != null && linkTarget.isLink()) {
            linkTarget = linkTarget.getLinkTarget();
        }
        if (linkTarget == null) {
            T.raceError("SystemListElement.getDeepLinkTarget() deep target==null!  " + this);
        }
        return linkTarget;
    }

    @Override
    public String toString() {
        // Produces the path from the root plus the type, e.g. "[Root_1, Favorites, SYS
        // (Connection)]".
        return "[" + toString2().toString() + " (" + getType() + ")]";
    }

    /**
     * Recurses to the parent first, so names appear in order from the root down.
     */
    private StringBuffer toString2() {
        StringBuffer retVal = new StringBuffer();
        if (this.getParent() == null) {
            retVal.append("Root_");
            retVal.append(mRootNum);
        } else {
            retVal.append(this.getParent().toString2());
            retVal.append(", ");
            retVal.append(this.getSystemName());
        }
        return retVal;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
    }

    public HashMap<String, String> getUnknownAttributes() {
        return mUnknownAttributes;
    }

    public XMLNode toXMLNode(XMLNode parentXML) {

        // Writes the non-Windows format.
        return toXMLNode(parentXML, false);
    }

    public XMLNode toXMLNode(XMLNode parentXML, boolean winVersion) {

        ElementType type = getType();
        String typeStr = getType().toString();
        if (winVersion) {
            // The Windows format lower-cases the whole name, e.g. "connection"; myValueOf restores
            // the first letter when reading.
            typeStr = typeStr.toLowerCase();
        }

        XMLNode node;

        // Leaves are written as Item elements; the non-Windows format omits the type for
        // Connection items, while the Windows format always writes it.
        if (isLeaf()) {
            node = new XMLNode(XMLItemName);
            if (type != null
                    && (winVersion || getType() != ElementType.Connection)) {
                node.setAttribute(XMLAttrType, typeStr);
            }
        } else {
            // Con and Fav groups are written as Connections and Favorites elements; other groups
            // become Node and carry a type attribute only when it is not Node.
            if (type == ElementType.Con) {
                node = new XMLNode(XMLConnections);
            } else if (type == ElementType.Fav) {
                node = new XMLNode(XMLFavorites);
            } else {
                node = new XMLNode(XMLNodeName);
                if (type != null && getType() != ElementType.Node) {
                    node.setAttribute(XMLAttrType, typeStr);
                }
            }
        }

        node.setAttribute(XMLAttrName, getSystemName());
        node.setAttribute(XMLAttrUUID, getUUID().toString());

        // Links write linkto and skip expanded, R3, localaction and memo.
        if (isLink()) {
            node.setAttribute(XMLAttrLinkUUID, mLinkTargetUUID.toString());
        } else {
            if (!isLeaf()) {
                node.setAttribute(XMLAttrExpanded, isExpanded());
            } else if (!isR3Connection()) {
                node.setAttribute(XMLAttrR3, isR3Connection());
            }

            // Rebuilt as move, rename, then unknown entries, e.g. both flags set and mLocalAction
            // "move, custom" give "move, rename, custom".
            if (mLocalAction != null || !mLocalConnection) { // modified or unkown local connection
                if (mLocalAction == null) {
                    mLocalAction = "";
                }
                // concatenate known and unknown local actions in following order:
                //  move, rename, unknown


                String localAction = "";
                if (mLocalMoved) {
                    localAction += LocalAction.move.toString();
                }
                if (mLocalRenamed) {
                    if (!localAction.equals("")) {
                        localAction += ", ";
                    }
                    localAction += LocalAction.rename.toString();
                }

                String[] la = mLocalAction.split(",");
                for (int i = 0; i < la.length; i++) {
                    if (!la[i].contains(LocalAction.rename.toString()) && !la[i].contains(LocalAction.move.toString())) {
                        if (!localAction.equals("")) {
                            localAction += ", ";
                        }
                        localAction += la[i].trim();
                    }
                }
                node.setAttribute(XMLAttrLocalAction, localAction);
            }

            // Windows leaves get a Memo child element with xml:space preserve, and Windows groups
            // get a memo attribute; the non-Windows format uses description and removes it when
            // the memo is empty.
            if (winVersion) {
                String memo = getMemo();
                if (memo != null && memo.length() > 0) {
                    if (isLeaf()) {
                        XMLNode memoNode = new XMLNode(XMLMemoName);
                        memoNode.setAttribute(XMLAttrSPACES, XMLAttrSPACES_PRESERVE);
                        memoNode.setValue(memo);
                        node.add(memoNode);
                    } else {
                        node.setAttribute(XMLAttrMemoWin, memo);
                    }
                }
            } else {
                setAttributeNoNULL(node, XMLAttrMemo, getMemo());
            }
        }

        // Unknown attributes are written after the known ones.
        if (mUnknownAttributes != null) {
            Iterator<String> keys = mUnknownAttributes.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = mUnknownAttributes.get(key);
                node.setAttribute(key, value);
            }
        }

        // Only this element is written and appended; its children are not visited here.
        parentXML.add(node);

        return node;
    }

    private void setAttributeNoNULL(XMLNode node, String key, String value) {
        // Null and empty values remove the attribute instead of writing an empty one.
        if (value != null && value.length() > 0) {
            node.setAttribute(key, value);
        } else {
            node.removeAttribute(key);
        }
    }

    public void setSystemName(String systemName) {
        this.mSystemName = systemName;
    }
    public boolean isOK() {
        return mIsOK;
    }

    /**
     * Compare this object to another object.
     */
    public int compareTo(SystemListElement element) {

        // Different types compare by ordinal, e.g. Fav against Node gives 0 - 2 = -2. Two
        // connections compare by name alone, wherever they sit in the tree. Other cases compare
        // root numbers, then names level by level, and when one path is a prefix of the other, the
        // shorter path sorts first.
        ElementType thisType = getType();
        ElementType elementType = element.getType();
        if (thisType != elementType) {
            // favorites k/c before nodes before normal
            return thisType.ordinal() - elementType.ordinal();
        } else if (isConnection() && element.isConnection()) {
            return getSystemName().compareTo(element.getSystemName());
        }

        int retVal = 0;
        SystemListElement[] pathElement = element.getPath();
        SystemListElement[] pathThis = getPath();
        for (int i = 0; retVal == 0 && i < pathThis.length && i < pathElement.length; i++) {
            if (i == 0) {
                // compare Root - number should be OK here
                retVal = pathThis[i].mRootNum - pathElement[i].mRootNum;
            } else {
                retVal = pathThis[i].getSystemName().compareTo(pathElement[i].getSystemName());
            }
        }
        if (retVal == 0) {
            if (pathThis.length < pathElement.length) {
                retVal = -1;
            } else if (pathThis.length > pathElement.length) {
                retVal = 1;
            }
        }
        return retVal;
    }

    /**
     * Same order as compareTo, with names compared ignoring case.
     */
    public int compareToIgnoreCase(SystemListElement element) {

        ElementType thisType = getType();
        ElementType elementType = element.getType();
        if (thisType != elementType) {
            // favorites k/c before nodes before normal
            return thisType.ordinal() - elementType.ordinal();
        } else if (isConnection() && element.isConnection()) {
            return getSystemName().compareToIgnoreCase(element.getSystemName());
        }

        int retVal = 0;
        SystemListElement[] pathElement = element.getPath();
        SystemListElement[] pathThis = getPath();
        for (int i = 0; retVal == 0 && i < pathThis.length && i < pathElement.length; i++) {
            if (i == 0) {
                // compare Root - number should be OK here
                retVal = pathThis[i].mRootNum - pathElement[i].mRootNum;
            } else {
                retVal = pathThis[i].getSystemName().compareToIgnoreCase(pathElement[i].getSystemName());
            }
        }
        if (retVal == 0) {
            if (pathThis.length < pathElement.length) {
                retVal = -1;
            } else if (pathThis.length > pathElement.length) {
                retVal = 1;
            }
        }
        return retVal;
    }

    /**
     * Counts the elements up to the root, then fills the array from the end, so index 0 is the
     * root, e.g. root, Favorites, item gives length 3.
     */
    public SystemListElement[] getPath() {
        SystemListElement element = this;
        int anz = 0;
        while (element != null) {
            element = element.parent;
            anz++;
        }
        element = this;
        SystemListElement[] slePath = new SystemListElement[anz];
        for (int i = anz-1; i >= 0; i--) {
            slePath[i] = element;
            element = element.parent;
        }
        return slePath;
    }

    public SystemListElement getSubRoot() {
        SystemListElement[] path = getPath();
        // Index 1 is the top-level group under the root; on the root itself the path has length 1
        // and this throws ArrayIndexOutOfBoundsException.
        return path[1];
    }

    public boolean equals(Object obj) {

         if (obj != null && obj instanceof SystemListElement) {
             // Equality means compareTo returns 0, so two connections with the same name are equal
             // even in different folders.
             return this.compareTo((SystemListElement)obj) == 0;
         }
         return false;
     }

    protected static ElementType getType(XMLNode xmlNode, ElementType defaultType) {

        // A missing, empty or unrecognised type attribute yields defaultType.
        ElementType type = defaultType;
        String ts = xmlNode.getAttribute(XMLAttrType);
        if (ts != null && ts.length() > 0) {
            try {
                type = ElementType.myValueOf(ts);
            } catch (IllegalArgumentException e) {
                // keep defaultType
            }
        }
        return type;
    }

    protected static boolean isLocalRenamed(XMLNode xmlNode) {

        boolean renamed = false;
        // Substring test, so any localaction value containing "rename" counts.
        if (xmlNode.hasAttribute(XMLAttrLocalAction)) {
            String attr = xmlNode.getAttribute(XMLAttrLocalAction);
            renamed = attr.contains(LocalAction.rename.toString());
        }
        return renamed;
    }

    public static void main(String[] args) {

        // Shows that the lower-case form "node" parses to Node.
        ElementType type = ElementType.myValueOf("node");
        System.out.println("ElementType <"+type+">");

    }

}
