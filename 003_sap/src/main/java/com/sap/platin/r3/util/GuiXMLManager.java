package com.sap.platin.r3.util;

import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.image.ColorModel;

import javax.swing.UIManager;

public class GuiXMLManager implements GuiIModeListener, GuiAmbiPropsChangeListener  {

  /**
   * This header is prepended to every XML string this class returns.
   */
  private static final String    kXmlVersion = "<?xml version=\"1.0\" encoding=\"sap*\"?>\n";
  /**
   * 283 px/dm is 28.3 px/cm, times 2.54 gives about 72 pixels per inch. The same value is sent as
   * both X0 and Y0.
   */
  private static final int       kPixPerDm   = 283; // Approximate number of pixels per decimeter


  /**
   * DataManager node of the index tree
   */
  private XMLNode                mDataManagerNode;
  private GlobalProperties       mGlobalProps;
  private boolean                mDirty;
  private GuiSessionRootI        mSession = null;


  /**
   * Builds a standalone DATAPROVIDER document holding only the URL. It does not touch the
   * manager's own node tree.
   */
  public static final String createXMLBlobTooLargeXML( String url ){
      String xmlString = null;
      // add XML header
      xmlString = kXmlVersion;
      XMLNode root = new XMLNode( "DATAPROVIDER" );
      root.setAttribute( "URL", url );
      // dump the xml string
      xmlString = xmlString.concat( root.dump());
      if (T.race("PROP")) {
          T.race("PROP", "GuiXMLManager.createXMLBlobTooLargeXML(" + url + ")\n" +
                  kXmlVersion.concat( root.prettyPrint() ) );
      }
      return xmlString;                                          
  }

  public GuiXMLManager(GuiSessionRootI session) {
    mSession = session;
    // Create the basic tree of nodes with their id.
    // The tree will be filled up piece by piece by the various components.
    mDataManagerNode = new XMLNode("DATAMANAGER");
    mGlobalProps = new GlobalProperties();
    mDirty = false;
    // Registers with the session and the ambient property relay. destroy must be called with the
    // same session to unregister from both.
    session.addGuiIModeListener(this);
	GuiApplication.getGuiAmbiPropsRelay().addGuiAmbiPropsChangeListener(this);
  }

  public void destroy(GuiSessionRootI session){
    session.removeGuiIModeListener(this);
	GuiApplication.getGuiAmbiPropsRelay().removeGuiAmbiPropsChangeListener(this);
    // After destroy, getNode and getXmlString must not be called because the tree is gone.
    // fireGlobalProperties and newIMode tolerate the cleared properties.
    mGlobalProps = null;
    mDataManagerNode = null;
  }

  /**
   * Get a XML node with a given name.
   * If no node exists a new one will be created added to the nodes in the manager.
   *
   * @param name     name of the node
   * @return         XML node with a given name.
   */
  public XMLNode getNode(String name) {
    // The tree is marked dirty even when an existing node is returned, so the next getXmlString
    // dumps the tree even if the caller added nothing.
    XMLNode retVal = null;

    // Search for any node with given name
    retVal = mDataManagerNode.getChildByName(name);
    if(retVal == null) {// node wasn't found, create a new one
      retVal = new XMLNode(name);
      mDataManagerNode.add(retVal);
    }
    mDirty = true;
    return retVal;
  }

  /**
   * Dump the index to a String
   *
   * @return       Index node as XML string
   */
  public String getXmlString() {
    String xmlString = null;
    // Runs first so that pending metrics or colours are added to the tree and the dirty flag is
    // set before it is tested. Returns null when nothing is pending.
    createXMLCopyTree();
    if (mDirty) {
      // add XML header
      xmlString = kXmlVersion;
      // dump the index
      xmlString = xmlString.concat(mDataManagerNode.dump());
      // init the index tree, as it is now readout
      mDataManagerNode = new XMLNode("DATAMANAGER");
      mDirty = false;
    }
    if  (T.race("PMG")) {
      T.race("PMG", "GuiXMLManager.getXmlString :\n" + xmlString);
    }
    return xmlString;
  }

    /**
   * Send all global properties the next time getXmlString is called
   */
  public void fireGlobalProperties() {
    if(mGlobalProps != null) {
      mGlobalProps.sendAllGlobals();
    }
  }

  public void newIMode(String iMode) {
   if(mGlobalProps != null)
      mGlobalProps.sendMetrics();
  }

  public void delIMode(String iMode) {
  }

  // utility
  public static String convertJavaToABAP(Object javaObject) {
    // Booleans become "1" or "0"; every other object uses toString. A null argument throws
    // NullPointerException.
    if (javaObject instanceof Boolean) {
      if (((Boolean)javaObject).booleanValue() )
        return "1";
      else
        return "0";
    }
    else
      return javaObject.toString();
  }

  private void createXMLCopyTree() {
    XMLNode copyNode = null;
    // A COPY node is added on each call where checkProps reports something to send. The screen
    // size in X3/Y3 is read at dump time.
    if( mGlobalProps.checkProps() ) {
      Dimension fontDimension = mGlobalProps.getFontDimension();
      Dimension dynproDimension = mGlobalProps.getDynproDimension();
      int pixPerDm = mGlobalProps.getPixPerDm();

      copyNode = new XMLNode("COPY");
      mDataManagerNode.add( copyNode );
      copyNode.setAttribute("id","copy");
      XMLNode guiNode = new XMLNode("GUI");
      copyNode.add( guiNode );
      guiNode.setAttribute("id","gui");
      if( mGlobalProps.metricsToSend() ) {
        XMLNode metricsNode = new XMLNode("METRICS");
        guiNode.add( metricsNode );
        metricsNode.setAttribute("id","metrics");
        metricsNode.setAttribute("X0", pixPerDm);
        metricsNode.setAttribute("Y0", pixPerDm);
        metricsNode.setAttribute("X1", fontDimension.width);
        metricsNode.setAttribute("Y1", fontDimension.height);
        metricsNode.setAttribute("X2", dynproDimension.width);
        metricsNode.setAttribute("Y2", dynproDimension.height);
        metricsNode.setAttribute("X3", Toolkit.getDefaultToolkit().getScreenSize().width);
        metricsNode.setAttribute("Y3", Toolkit.getDefaultToolkit().getScreenSize().height);
      }
      if( mGlobalProps.colorsToSend() ) {
        createColorNode( guiNode );
      }
      // Clearing the flags after the tree is built means later calls send metrics only when they
      // change, and colours only when requested again.
      mGlobalProps.resetFlags(); // now all props are read
      mDirty = true;
    }
  }

  private void createColorNode( XMLNode guiNode ) {
     // With no colour model under this key, no COLORS node is written, but the caller still resets
     // the colour flag.
     ColorModel colorModel =(ColorModel) UIManager.get( "FrogColorModel" );
     if( colorModel != null ) {
      XMLNode colorNode = new XMLNode("COLORS");
      guiNode.add( colorNode );
      colorNode.setAttribute("id","colors");
      for(int i=0; i<256; i++) {
        XMLNode helperNode = new XMLNode("COLORS");
        colorNode.add( helperNode );
        helperNode.setAttribute("id",i);
        helperNode.setAttribute("VALUE",getSAPCoLor( new Color(colorModel.getRGB(i))));
      }
     }
  }

  /**
   * Inverting each channel, swapping red and blue, and then negating getRGB()+1 (a bitwise NOT)
   * yields 0x00BBGGRR of the original colour. White gives 16777215; pure red (255,0,0) gives 255;
   * black gives 0.
   */
  private int getSAPCoLor(Color guiColor) {
     if (guiColor==null)
      return 0;
    else {
      int red = 255-guiColor.getRed();
      int green = 255-guiColor.getGreen();
      int blue = 255-guiColor.getBlue();
      Color bgrColor = new Color(blue, green, red);
      return (bgrColor.getRGB()+1)*(-1);
    }
  }

  // ---------------------------------------------------- //
  // methods for implementing GuiAmbiPropChangeListener   //
  // only color changes are relevant for the config       // 
  // props-XML data                                       //
  // ---------------------------------------------------- //
  public void borderChanged() {}
  /**
   * Only colour changes mark anything to send; the other callbacks are deliberately empty.
   */
  public void colorChanged() { if (mGlobalProps != null) mGlobalProps.sendColors(); }
  public void dimensionChanged() {}
  public void fontChanged() {}
  public void iconChanged() {};
  public void insetsChanged() {}
  public void intChanged() {}
  public void stringChanged() {}
  public void objectChanged() {}
  
  
  /**
   * This is a non-static inner class because computeProps reads the outer mSession. On
   * construction, metrics are pending and colours are not.
   */
  class GlobalProperties {
    private Dimension mFontDimension;  /*font cell size in pixel*/
    private Dimension mDynproDimension; /*Dynpro cell size in pixel*/
    private int       mPixPerDm;        /*Conversion factor for physical dimensions in pixel*/
    private boolean   mMetricsToSend;
    private boolean   mColorsToSend;

    public GlobalProperties() {
      computeProps();
      mMetricsToSend = true;
      mColorsToSend = false;
    }

    public boolean checkProps() {
      boolean retVal = false;
      // With nothing pending, the values are recomputed and compared. Only metric changes are
      // detected here; colours are sent only after sendColors or sendAllGlobals.
      if( !mMetricsToSend && !mColorsToSend ) {
        Dimension oldFontDimension = getFontDimension();
        Dimension oldDynproDimension = getDynproDimension();
        int oldPixPerDm = getPixPerDm();

        computeProps();

        if( !oldFontDimension.equals( getFontDimension() ) ||
            !oldDynproDimension.equals( getDynproDimension() ) ||
            oldPixPerDm != getPixPerDm() ) {
             mMetricsToSend = true;
            retVal = true;
        }
      } else {
        // With any flag pending, this returns true whether or not the values changed.
        computeProps();
        retVal = true;
      }
      return retVal;
    }

    public void sendMetrics() {
      mMetricsToSend = true;
    }

    public void sendColors() {
      mColorsToSend = true;
    }

    public void sendAllGlobals() {
      mMetricsToSend = true;
      mColorsToSend = true;
    }

    public void resetFlags() {
      mMetricsToSend = false;
      mColorsToSend = false;
    }

    public Dimension getFontDimension() {
      return mFontDimension;
    }

    public Dimension getDynproDimension() {
      return mDynproDimension;
    }

    public int getPixPerDm() {
      return mPixPerDm;
    }

    public boolean metricsToSend() {
      return mMetricsToSend;
    }

    public boolean colorsToSend() {
      return mColorsToSend;
    }

    private void computeProps() {
      mDynproDimension = mSession.getSessionMetric().getCellDimension(GuiMetric.DYNPRO);
      mFontDimension   = FontInfo.getFontDimension( 1 );
      mPixPerDm        = kPixPerDm;
    }
  }
}
