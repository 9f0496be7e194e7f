package com.sap.platin.base.logon;

import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeService.ServiceType;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.protocol.GuiProtocolFactory.ConnectionType;
import com.sap.platin.base.protocol.GuiProtocolFactory.ContentProtocol;
import com.sap.platin.base.protocol.GuiProtocolFactory.TransportProtocol;
import com.sap.platin.base.security.TrustLevel;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.micro.Version;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Data model for connections. Serialises the data to a connection definition string and parses
 * such a definition string in order to set the data.
 * Moreover, serialisation to a LandscapeService element is contained here.
 */
public abstract class BasicConnectionDocument
{

    /**
     * Keeps the display name for this connection.
     */
    private String mName = null;

    /**
     * Contains the host spec.
     */
    private String mHostSpec = "";

    /**
     * Holds the workplace server flag.
     */
    private boolean mWorkplace = false;

    /**
     * Contains the transport protocol
     */
    private GuiProtocolFactory.TransportProtocol mTransportProtocol = null;

    /**
     * Contains the content protocol (a.k.a protocol encoding)
     */
    private GuiProtocolFactory.ContentProtocol mProtocolEncoding = null;

    /**
     * Flag for expert logon.
     */
    private boolean mExpert = false;

    /**
     * Keeps track of the validity of this instance. Connection definition strings may not contain
     * enough data to reconstruct a valid connection.
     */
    private boolean mValid = false;

    /**
     * Whether this connection document represents a new connection, i.e. one that was not created
     * from an existing landscape item.
     */
    private boolean mIsNew = true;

    /**
     * Applied trust level for this connection, or null if none is set.
     */
    private TrustLevel mTrustLevel = null;

    // LandscapeModel members
    private Landscape mLandscape;
    /**
     * Both references are only assigned by setup. They stay null for documents built without a
     * landscape item.
     */
    private LandscapeItem mItem;

    /**
     * Matches the transport protocol given as "prot=" in a connection data string.
     */
    protected static final Pattern mTransportProtocolPattern =
        Pattern.compile(".*prot=(ni|WDPhttp|WDPfile|WDPdirect|R3xml|R3direct).*");

    /**
     * Default constructor. Note that connections with this data won't be valid.
     */
    protected BasicConnectionDocument()
    {
        // do nothing
    }

    /**
     * Constructor taking a LandscapeItem and a Landscape as parameters, so that this instance is setup
     * accordingly.
     * @param LScape same object, which contains LSItem
     * @param LSItem the LandscapeItem for the system
     */
    public BasicConnectionDocument(Landscape LScape, LandscapeItem LSItem)
    {
        // The name is read before setup. setup sets it again through setName only when LSItem is
        // not null. mIsNew is cleared last, so a document built from a landscape item always
        // reports isNew() as false.
        mName = LSItem.getName(LScape);
        setup(LScape, LSItem);
        mIsNew = false;
    }

    /**
     * This is the key prefix for the connection identifier inside a connection data string.
     */
    public static final String kConnID = "conn=";

    /**
     * Resets the data contained in this instance.
     */
    protected void reset() {
        mName = null;
        // The host spec resets to an empty string rather than null, matching its field default.
        mHostSpec = "";

        mWorkplace = false;

        // Both protocols become null again, so getTransportProtocol() and getContentProtocol()
        // report them as unset.
        mTransportProtocol = null;

        mProtocolEncoding = null;

        // After a reset the document counts as valid. mExpert, mIsNew, mTrustLevel and the
        // landscape references keep their previous values.
        mValid = true;

    }

    /**
     * Parses the connection data from the given data string into this instance.
     * @param name the name of the system
     * @param connData the connection data
     */
    abstract protected void parse(String name, String connData);
    /**
     * Creates and returns a connection definition string from this instance in order to serialize/persist the
     * data contained in this instance.
     * @param complete if true returns "connection" including properties (trace etc...) , otherwise just "connection data"
     * @return The connection definition string based on the logon data contained in this instance.
     */
    abstract public String serialize(boolean complete);

    /**
     * Get a Landscape Service representing the connection.
     * @param connectedToSap flag passed to the implementation
     * @return A LandscapeService object
     */
    abstract public LandscapeService serializeLS(boolean connectedToSap);

    /**
     * Prepares this document for editing.
     */
    abstract public void prepareForEdit();

    /**
     * Get the description Map for this connection document.
     * @return the description map
     */
    abstract public Map<String, String> getDescriptionMap();

    /**
     * Returns the connection type of the concrete implementation of this Connection Document.
     * @return the connection type of the concrete implementation of this Connection Document,
     * or <code>null<code> if the type is unknown.
     */
    abstract public ConnectionType getConType();

    /**
     * Returns language code parsed from the connection data
     * @return the language code
     */
    abstract public String getLanguage();

    /**
     * Returns the java encoding specified in the connection data.
     * @return the encoding specified in the java encoding property in the connection data
     */
    abstract public String getJavaEncoding();

    /**
     * Returns codepage from the connection data
     * @return the codepage
     */
    abstract public int getCodepage();

    /**
     * Returns the download codepage parsed from the connection data
     * @return the download codepage
     */
    abstract public int getDownloadCodepage();


    /**
     * Sets the new attribute.
     * @param isnew
     */
    public void setNew (boolean isnew) {
        mIsNew = isnew;
    }


    /**
     * Returns the connection data as a string.
     */
    public String toString()
    {
        // uses default connection definition creation
        return serialize(true);
    }

    /**
     * Returns whether this connection document is new.
     */
    public boolean isNew()
    {
        // This is true for documents made by the default constructor until setNew(false) is
        // called.
        return mIsNew;
    }

    /**
     * Get the current trust level.
     * @return the trust level, or null if none is set
     */
    public TrustLevel getTrustLevel()
    {
        return mTrustLevel;
    }

    /**
     * Sets the current trust level.
     * @param trustLevel the trustLevel to apply to this connection
     */
    public void setTrustLevel(TrustLevel trustLevel)
    {
        mTrustLevel = trustLevel;
    }

    /**
     * Returns the name of the system
     * @return name of the system, empty string by default
     */
    public String getSystemName()
    {
        // Subclasses override this. The base class never reports a system name.
        return "";
    }

    /**
     * Returns the name under which this SAP System should appear in the connectView or empty string
     * @return name of the system
     */
    abstract public String getSystemNameTag() ;

    public void setContentProtocol(GuiProtocolFactory.ContentProtocol protocolEncoding)
    {
        // This writes the same field as setProtocolEncoding, so the two setters are
        // interchangeable.
        mProtocolEncoding = protocolEncoding;
    }

    public void setTransportProtocol(GuiProtocolFactory.TransportProtocol protocolTransport)
    {
        mTransportProtocol = protocolTransport;
    }

    /**
     * Get the data describing the connection
     * @return the connection data without the additional properties
     */
    public String getConnectionData()
    {
        // Unlike toString, this omits the additional properties by passing false to serialize.
        return serialize(false);
    }

    /**
     * Gets the flag for connection document validity.
     * @return Returns <code>true</code> if the connection represented by this document
     *         technically valid (connection name etc. could be parsed out), otherwise
     *         it will return <code>false</code>.
     */
    public boolean isValid()
    {
        return mValid;
    }

    /**
     * Setter for the valid status.
     * @param valid Whether the connection document is valid or not.
     */
    protected void setValid(boolean valid)
    {
        mValid = valid;
    }

    /**
     * @return Host spec, default empty string
     */
    public String getHostSpec()
    {
        return mHostSpec;
    }

    /**
     * Sets host spec. This method does not trigger UI update events.
     * @param value New host spec
     */
    public void setHostSpec(String value)
    {
        mHostSpec = value;
    }

    /**
     * @return Gets the system name, default empty string
     */
    public String getName()
    {
        // Never returns null. An unset name reads as an empty string.
        return avoidNull(mName);
    }

    /**
     * Sets the system name. This method does not trigger UI update events.
     * @param value New system name
     */
    public void setName(String value)
    {
        mName = value;
    }

    /**
     * Gets the expert logon switch.
     * @return Returns <code>true</code> if expert logon is enabled, otherwise <code>false</code>.
     */
    public boolean isExpert()
    {
        return mExpert;
    }

    /**
     * Sets the expert logon switch.
     * @param value New expert logon flag
     */
    public void setExpert(boolean value)
    {
        mExpert = value;
    }

    /**
     * Gets the transportProtocol (e.g. WDPhttp or ni).
     * @return Returns a transport protocol or null
     */

    public TransportProtocol getTransportProtocol()
    {
        return mTransportProtocol;
    }

    /**
     * Is transport of this type supported by the current GUI system.
     * Transports from WDPhttp on require a matching version type.
     * @param protocolTransport transport protocol retrieved from the connection
     * @return boolean flag indicating if transport protocol is supported
     */
    public static boolean isTransportProtocolSupported(TransportProtocol protocolTransport) {
        // The check relies on the declaration order of TransportProtocol. WDPhttp and every
        // constant declared after it need Version.CURRENT.isOfType(1), so reordering the enum
        // changes which protocols are gated. A null protocol counts as supported.
        boolean retVal = true;
        if (protocolTransport != null &&
                protocolTransport.ordinal() >= TransportProtocol.WDPhttp.ordinal()) {
            retVal = Version.CURRENT.isOfType(1);
        }
        return retVal;
    }

    /**
     * Gets the transport protocol (e.g. WDPhttp for wdp N= type) from the connection data
     * Could return prot=R3xml or R3 direct
     * @param conData - connection data string
     * @return Returns a transport protocol or null
     */
    public static TransportProtocol getTransportProtocol(String conData) {
        TransportProtocol retVal = null;
        if (conData != null) {
            // Because the pattern is wrapped in ".*", matches() finds "prot=" anywhere in the
            // string. The greedy leading ".*" means the last matching "prot=" entry wins. A longer
            // value such as "prot=nix" still yields ni, since the trailing text is absorbed.
            final Matcher matcher = mTransportProtocolPattern.matcher(conData);
            if (matcher.matches()) {
                // This depends on every alternative in mTransportProtocolPattern being the exact
                // name of a TransportProtocol constant. A name with no matching constant makes
                // valueOf throw IllegalArgumentException.
                retVal = TransportProtocol.valueOf(matcher.group(1));
            } else {
                // no explicit protocol given, use the default one
                retVal = GuiProtocolFactory.getDefaultTransportProtocol();
            }
        }
        return retVal;
    }

    /**
     * Gets the content protocol
     * @return Returns the current content protocol, null if not set
     */

    public ContentProtocol getContentProtocol()
    {
        return mProtocolEncoding;
    }

    /**
     * Validate codepage
     * @param codepage
     * @return int representing the codepage or 0 - if trimmed string is '' or invalid codepage
     */
    protected int validateCodepage (String codepage) {
        int retval = 0;
        // codepage must not be null. Surrounding blanks are ignored, so " 42 " yields 42.
        codepage = codepage.trim();
        if (codepage.equals("")) {
            // no codepage so just return 0
            return 0;
        }

        try {
            retval = Integer.parseInt(codepage);
            // Negative numbers are routed into the same catch as unparsable text, so "-1" and
            // "abc" both yield 0, the same result as an empty string.
            if (retval < 0) {
                throw new NumberFormatException();
            }
        }
        catch (NumberFormatException nfe) {
            // return 0 if string is no valid nonnegative integer
            retval = 0;
        }
        return retval;

    }

    /**
     * Avoid null
     */
    protected String avoidNull(String str)
    {
        if (str == null)
        {
            return "";
        }
        else
        {
            return str;
        }
    }

    /**
     * Sets the content protocol. This method does not trigger UI update events.
     * @param value New content protocol
     */
    public void setProtocolEncoding(GuiProtocolFactory.ContentProtocol value)
    {
        mProtocolEncoding = value;
    }

    /**
     * Set workplace server flag.
     * @param value New workplace flag of the document.
     */
    public void setWorkplace(boolean value)
    {
        mWorkplace = value;
    }

    /**
     * Get workplace server flag.
     * @return Returns the workplace flag of the document.
     */
    public boolean isWorkplace()
    {
        return mWorkplace;
    }

    /**
     * Is the service referenced by this item supported
     * @param LScape landscape containing the item
     * @param LSItem the landscape item
     * @return true if SAPGUI or WDA
     */
    public static boolean isServiceSupported(Landscape LScape, LandscapeItem LSItem)
    {
        ServiceType serviceType = LSItem.getTargetServiceType(LScape);
        // A null service type is reported as unsupported. This accepts exactly the two types that
        // createConnectionDocument(Landscape, LandscapeItem) can instantiate.
        return (serviceType == ServiceType.SAPGUI || serviceType == ServiceType.WDA);
    }

    /**
     * Create a connection document from a landscape and a LSItem
     * Returns null if not SAPGUI or WDA
     */
    public static BasicConnectionDocument createConnectionDocument(Landscape LScape, LandscapeItem LSItem)
    {
        String targetClassName = null;
        BasicConnectionDocument retVal = null;

        ServiceType serviceType = LSItem.getTargetServiceType(LScape);
        if (serviceType == ServiceType.SAPGUI) {
            targetClassName = "com.sap.platin.r3.logon.GuiConnectionDocument";
        }
        else if (serviceType == ServiceType.WDA) {
            targetClassName = "com.sap.platin.wdp.logon.WdpConnectionDocument";
        }
        if (targetClassName != null) {
            Class<?>[] paramsClasses = {Landscape.class, LandscapeItem.class};
            Object[] params = { LScape, LSItem };
            // Both target classes must declare a (Landscape, LandscapeItem) constructor and be
            // reachable through this class's loader. Any other service type, including null,
            // leaves retVal null.
            retVal = (BasicConnectionDocument)
                Dynamic.createObject(targetClassName, paramsClasses, params,
                                     BasicConnectionDocument.class.getClassLoader());
        }
        return retVal;
    }

    /**
     * Creates a new connection document with the given information.
     * @param connData connection data as a string
     * @param systemName name of the system
     * @return New connection document with given information.
     */
    public static BasicConnectionDocument createConnectionDocument(String connData, String systemName)
    {
        // connData must not be null. For null, getTransportProtocol returns null and the next line
        // throws NullPointerException. Any non-null string gets a protocol, falling back to the
        // default when no "prot=" entry matches.
        TransportProtocol protocol = getTransportProtocol(connData);
        BasicConnectionDocument connectionDocument =
            createConnectionDocumentImpl(protocol.getConnectionType(), new String[] { systemName, connData });
        return connectionDocument;
    }

    /**
     * Factory method. Returns a BasicConnectionDocument for the specified connection type.
     * @param connectionType The connectionType needed
     * @return instance of the connecttionDocument, <code>null<code> if <code>connectionType<code> is null.
     */
    public static BasicConnectionDocument createConnectionDocument(ConnectionType connectionType)
    {
        return createConnectionDocumentImpl(connectionType, null);
    }

    private static BasicConnectionDocument createConnectionDocumentImpl(ConnectionType connectionType,
                                                                        String[] parameters)
    {
        BasicConnectionDocument retVal = null;
        // A null connection type, or one without a connection class, yields null instead of
        // throwing.
        if (connectionType != null)
        {
            String targetClassName = connectionType.getConnectionClass();
            if (targetClassName != null)
            {
                if (parameters != null) {
                    // The class named by the connection type must declare a public (String,
                    // String) constructor. The instance is created reflectively with the class
                    // loader that loaded BasicConnectionDocument.
                    retVal = (BasicConnectionDocument) Dynamic.createObject(targetClassName, new Class[] { String.class, String.class }, parameters,
                                                                            BasicConnectionDocument.class.getClassLoader());
                }
                else {
                    // Without parameters the target class must offer a no-argument constructor.
                    retVal = (BasicConnectionDocument) Dynamic.createObject(targetClassName, new Class[0], new Object[0],
                                                                            BasicConnectionDocument.class.getClassLoader());
                }
            }
        }
        return retVal;

    }

    /**
     * Set default params found directly from landscape and landscapeItem
     */
    public void setup(Landscape LScape, LandscapeItem LSItem)
    {
        mLandscape = LScape;
        mItem = LSItem;

        // A null item still replaces mLandscape and mItem, but the current name is kept.
        if (mItem != null) {
            setName(mItem.getName(mLandscape));
        }
    }

    /**
     *  @return landscapeItem - may be null for default
     */
    public LandscapeItem getItem() {
        return mItem;
    }

    /**
     * updates LandscapeItem and returns it
     * @return updated item
     */
    public LandscapeItem getItemUpdated() {
        // This requires setup to have been called with a non-null item, otherwise mItem is null.
        // The item's properties are overwritten with a fresh serializeLS(false) on every call.
        mItem.setProperties(mLandscape, serializeLS(false));
        return mItem;
    }

    /**
     * @return landscape - may be null for default
     */
    public Landscape getLandscape() {
        return mLandscape;
    }

    /**
     * Returns a key representing the system name.
     * During serialize this key should be used as the system name.
     * @return the system name tag
     */
    public String getSystemNameKey() {
        // This currently returns the same value as getSystemNameTag. Subclasses overriding the tag
        // change the key as well.
        return getSystemNameTag();
    }

}
