package com.sap.jnet.apps.dtreeplato;

import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.g.UGSelectable;

import java.util.Random;

/**
 * Node picture of the dynamic tree: keeps the expanded and leaf state
 * and a list of sample values.
 */
class JNetNodePic extends com.sap.jnet.graph.JNetNodePic {
  
  /**
   * Starts expanded; the graph corrects this after loading a DOM.
   */
  boolean isExpanded_ = true;
  boolean isLeaf_     = true;
  String  values_     = null;
          

  /**
  * Create a new JNetNodePic 
   */
  public JNetNodePic( JNetGraph g, JNetTypeNode n ) {
    super( g, n );
    setValues();
  }
  
  
  /**
   * Fills values_ with five comma separated random numbers.
   */
  private void setValues() {
    // Example result: "3,17,0,34,9". Each value lies in 0..34, since nextInt(35) excludes 35.
    values_ = "";
    Random rand = new Random();
    for ( int i=0; i<5; i++ ) {
      if (i > 0 ) values_ += ",";
      values_ += Integer.toString( rand.nextInt( 35 ) );
    }
  }

  /**
   * Refreshes the values and passes them as selection parameter.
   * @param sel 
   * @return A boolean value, true if the node was selected
   */
  public boolean testSelection( UGSelectable.Selection sel ) {
    // Values are regenerated on every successful hit, so each selection carries new numbers.
    boolean rc = super.testSelection( sel );
    if ( rc ) {
      setValues();
      sel.parameter = values_;
    }
    return rc;
  }
  
  
  /**
   * Shows the node details and toggles expansion when label 1 is hit.
   * @param x
   * @param y
   * @return An int value that couresponds to the selected label
   */
  public int getSelectableLabel( int x, int y ) {
    int ret = super.getSelectableLabel( x, y );
    JNetGraphPic g = (JNetGraphPic) parent_;
    // The details text is updated on any hit, even when no label is selected.
    g.setHTMLText( labels_[0].getText() );
    // Label 1 is the expand icon. Leaves ignore it, and -1 is passed to expand for every level.
    if ( ! isLeaf_ && ret == 1 ) {
      if ( isExpanded_ ) this.collapse();
      else this.expand( -1 );
      if ( g.win != null )  g.win.repaintAll();
    }
    return ret;
  }


    /**
     * Just expand the node
     */
    public JNetError expand( int levels ) {
      // The base call runs first, then the flag and the icon follow, so both always match the last
      // request.
      JNetError err = super.expand( levels );
      setExpanded( true );
      return err;
    }


    /**
     * Just collapse the node
     */
    public JNetError collapse() {
      JNetError err = super.collapse();
      setExpanded( false );
      return err;
    }


  /**
   * Sets the expanded state and updates the expand icon.
   */
  void setExpanded( boolean isExpanded ) {
    // The flag is stored even for leaves; only the icon update depends on isLeaf_.
    isExpanded_ = isExpanded;
    JNetGraphPic graph = (JNetGraphPic) parent_;
    // labels_[1] shows the expand/collapse icon
    if (  ! isLeaf_ ) labels_[1].setIcon( isExpanded_ ? graph.imgMinus : graph.imgPlus );
  }
    
}
