package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.net.URI;
import java.util.Enumeration;
import java.util.Vector;

/**
* A landscape include is an element which allows referencing another xml file.
* A landscape Include is stored in an Workspace as follows (XML):
* <PRE><B>
* <?xml version="1.0" encoding="UTF-8" standalone="no" ?>
* <Workspace name="my first landscape">
*  <Configuration>
*  <Include url="file:///dir/landscape1.xml" />
*  </Configuration>
*  <Nodes>
*  ...
*  </Nodes>
* </Workspace>
* </B></PRE>
*
* @see LandscapeData
* @see LandscapeNode
* @see Landscape
*/
public class LandscapeInclude extends LandscapeData {

  private boolean mIncluded;
  private boolean mCached;

  private int      mLandscapeError = 0;

  // tag name of an include
  public static final String kNODE_Include      = "Include";

  // URL of the included file
  public static final String kATTR_URL          = "url";
  // Index of the include
  public static final String kATTR_IDX          = "index";

  // Name of the include
  public static final String kATTR_NAME         = "name";
  // Description of the include
  public static final String kATTR_DESC         = "description";

  private static Vector<String> mProperties;
  //--------------------------------------------------------------------
  /**
    * Create a new Element from the supplied XML-Node.
    *
    * @param nde the XML-node with data for this Element.
    */
  public LandscapeInclude(XMLNode nde) {
    super(nde);
  }
  //--------------------------------------------------------------------
  /**
    * Constructs a new include referencing the given URL
    * @param uriString the URL of the included file
    */
  public LandscapeInclude(String uriString) {
    super(new XMLNode(kNODE_Include));
    setURL(uriString);
  }
  //--------------------------------------------------------------------
  /**
   * Constructs a new include referencing the given URI
   * @param uri the URI of the included file
   */
  public LandscapeInclude(URI uri) {
    super(new XMLNode(kNODE_Include));
    setURL(uri);
  }
  //--------------------------------------------------------------------
  /**
    * Constructs a new landscape element which can include the given landscape
    * @param land the landscape to be included
    */
  public LandscapeInclude(Landscape land) {
    // The landscape's config file becomes the url attribute; the cached flag is taken over because
    // it is not stored in the XML.
    this(land.getConfigFile());
    setCached(land.isCached());
  }
  //--------------------------------------------------------------------
  /**
    * Returns the error state of the include.
    * Defaults to 0
    * @return an error code
    */
  public int getLandscapeError() {
    return mLandscapeError;
  }
  //--------------------------------------------------------------------
  protected void setLandscapeError(int error) {
    mLandscapeError = error;
  }
  //--------------------------------------------------------------------
  /**
    * Returns a list of all properties of an include.
    */
  @Override
  public Enumeration<String> getProperties() {
    // The list is built once and shared by every include as a static field; the unsynchronized
    // check may build it twice under concurrent first calls, with equal content either way.
    if (mProperties == null) {
      Vector<String> props = new Vector<String>();
      props.add("timestamp");
      props.add(LandscapeInclude.kATTR_URL);
      props.add(LandscapeInclude.kATTR_IDX);
      props.add(LandscapeInclude.kATTR_NAME);
      props.add(LandscapeInclude.kATTR_DESC);
      mProperties = props;
    }
    return mProperties.elements();
  }
  //---------------------------------------------------------------------
  // Cloning
  @Override
  protected Object clone() {
    // The XML node is deep-copied with cloneAll, and the runtime-only flags and error code, which
    // are not part of the XML, are copied by hand.
    LandscapeInclude inc = new LandscapeInclude((XMLNode) getXMLNode().cloneAll());
    inc.setIncluded(isIncluded());
    inc.setCached(isCached());
    inc.setLandscapeError(getLandscapeError());
    return inc;
  }
  //---------------------------------------------------------------------
  @Override
  public String getID() {
    // Includes carry no ID, so callers receive null here.
    return null;
  }
  //--------------------------------------------------------------------
  /**
    * Returns the flag indicating if the include is used
    * @return true if the element is part of the configuration
    */
  public boolean isIncluded() {
    return mIncluded;
  }
  //--------------------------------------------------------------------
  /**
    * Sets the flag indicating if the node should be included
    */
  public void setIncluded(boolean included) {
    mIncluded = included;
  }
  //--------------------------------------------------------------------
  /**
    * Returns true if the configuration file has been cached.
    */
  public boolean isCached() {
    return mCached;
  }
  //--------------------------------------------------------------------
  /**
    * Sets the flag indicating if the configuration file has been cached
    */
  protected void setCached(boolean cached) {
    mCached = cached;
  }
  //--------------------------------------------------------------------
  public String getURL() {
    return getProperty(kATTR_URL);
  }
  //--------------------------------------------------------------------
  /**
   * @return the configuration file as URI
   */
  public URI getURI() {
    URI uri = null;
    String urlStr = getURL();
    // An absent or empty url attribute gives a null URI instead of calling makeURI.
    if (urlStr != null && urlStr.length()>0) {
      uri = LandscapeUtil.makeURI(urlStr);
    }
    return uri;
  }
  //--------------------------------------------------------------------
  public void setURL(String url) {
    setProperty(kATTR_URL, url);
  }
  //--------------------------------------------------------------------
  public void setURL(URI url) {
    String urlStr = null;
    // A null URI is stored as a null url attribute; how setProperty handles null is left to
    // LandscapeData.
    if (url != null) {
      urlStr = url.toString();
    }
    setURL(urlStr);
  }
  //--------------------------------------------------------------------
  /**
    * @return the index to sort the includes
    */
  public int getIndex() {
    // Used to sort includes; the value returned when the attribute is missing comes from
    // getPropertyAsInt.
    return getPropertyAsInt(kATTR_IDX);
  }
  //--------------------------------------------------------------------
  public void setIndex(int index) {
    setProperty(kATTR_IDX, index);
  }
  //--------------------------------------------------------------------
  public String getName() {
    return getProperty(kATTR_NAME);
  }
  //--------------------------------------------------------------------
  public void setName(String name) {
    setProperty(kATTR_NAME, name);
  }
  //--------------------------------------------------------------------
  public String getDescription() {
    return getProperty(kATTR_DESC);
  }
  //--------------------------------------------------------------------
  public void setDescription(String description) {
    setProperty(kATTR_DESC, description);
  }
  //--------------------------------------------------------------------
  @Override
  public String getNodeName() {
    return kNODE_Include;
  }
  //--------------------------------------------------------------------
  @Override
  public boolean isMandatory(String key) {
    // Only the url attribute is mandatory; name, description and index may be absent.
    return kATTR_URL.equals(key);
  }
  //--------------------------------------------------------------------
}
