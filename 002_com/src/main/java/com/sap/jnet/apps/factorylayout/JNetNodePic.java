package com.sap.jnet.apps.factorylayout;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

/**
 * demo application Factory Layout Optimizer.<br>
 *
 *
 */
class JNetNodePic extends com.sap.jnet.graph.JNetNodePic {
  private static class ResTypes {
    public static final String[] names = U.getEnumNames( ResTypes.class, false, 2 );
    public static final int M = 0;
    public static final int W = 1;
    public static final int S = 2;
  }
  static class Property {
    /**
     * A null source yields null; otherwise every property starts at its defaults and takes only
     * values that U.isString accepts, looked up under names[i].
     */
    static Property[] fromProperties( Properties p ) {
      if ( null == p ) return null;
      Property[] target;
      target = new Property[names.length];
      for ( int i = 0 ; i < names.length ; ++i ) {
        target[i] = new Property();
        String s = p.getProperty( names[i] );
        if ( !U.isString( s ) ) continue;
        switch ( i ) {
          default:               target[i].setValue( s );
                                 break;
          // An unknown name keeps the default index 0.
          case ResType:          target[i].setValue( Math.max( 0, U.indexOf( ResTypes.names, s ) ) );
        }
      }
      return target;
    }
    static Properties toProperties( Property[] properties ) {
      Properties target = new Properties();
        for ( int i = 0  ; i < names.length  ; ++i )
          switch( i ) {
            default:        target.setProperty( names[i], properties[i].sValue_ ); break;
            // The type index is written as its name; for example, iValue_ 1 is stored as
            // ResTypes.names[1], and fromProperties turns it back into a position in the same
            // array.
            case ResType:   target.setProperty( names[i], ResTypes.names[properties[i].iValue_] ); break;
          }
      return target;
    }
    public static final int ResType     = 0;
    public static final int name    = 1;
    public static final int location    = 2;
    public static final int description = 3;
    public static final int capacity    = 4;
    public static final int shift = 5;
    public static final String[] names = U.getEnumNames( Property.class, false, 5 );
    private int     iValue_ = 0;
    private String  sValue_ = "";
    void setValue( int value ) {
      iValue_ = value;
    }
    int getIntValue() {
      return iValue_;
    }
    void setValue( String value ) {
      sValue_ = value;
    }
    String getStringValue() {
      return sValue_;
    }
  }

  Property[] properties = null;
  private Properties pBase_= null;

  /**
   * Constructs a new node picture.
   */
  public JNetNodePic( JNetGraph g, JNetTypeNode n ) {
    super( g, n );

    // Every property starts with index 0 and an empty string, so the dialog can read them before
    // any DOM element is loaded.
    properties = new Property[Property.names.length];
    for ( int i=0; i<properties.length; i++ ) {
      properties[i] = new Property();
    }
  }
  private static final int ILAB_DETAILS_ = 3;
  private static final int ILAB_STATUS_ = 4;
  public int getSelectableLabel( int nPage, int nLabel ) {
    int ret = super.getSelectableLabel( nPage, nLabel );
    // Label 3 is the details label, and hitting it opens the node dialog; the hit label index is
    // returned either way.
    if ( ILAB_DETAILS_ == ret ) ((JNetGraphPic)parent_).nodeDialog( this );

    return ret;
  }

  /**
   * Loads a node picture.
   * @param dom DOM element
   */
  void fromDOMElement( UDOMElement dom ) {
    Properties p= UDOM.getProperties( dom, null );
    if ( null != p ) {
      // Without properties in the element, all are reset to defaults; either way pBase_ records
      // the state as loaded.
      properties = Property.fromProperties( p );
    }else {
      properties = new Property[Property.names.length];
      for ( int i=0; i<properties.length; i++ ) {
        properties[i] = new Property();
      }
    }
    pBase_ = Property.toProperties( properties );
  }

  /**
   * translate this node, including its properties, to DOM.
   */
  public UDOMElement toDOMElement( UDOMElement dom, String attName ) {
    dom = super.toDOMElement( dom, attName );
    // pBase_ is passed as the base of the write; a node never loaded from DOM still has a null
    // pBase_ here.
    if ( null != properties ) UDOM.putProperties( dom, Property.toProperties( properties ), pBase_, false );
    return dom;
  }
}
