package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.c.UGCColumnGridLayout;
import com.sap.jnet.u.g.c.UGCComboBox;
import com.sap.jnet.u.g.c.UGCTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.BitSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog for editing the type, labels and bending strategy of an edge.
 */
public class JNcEdgeDialog extends JNcDialogFrame {

  private static final String CN_ALIAS  = "EDlg";

  private static final String AC_COMBO     = "AC_COMBO";


  private JNetEdgePic   eg_ = null;
  private boolean    typeChanged_ = false;
  private BitSet      bsChanged_  = null;

  private UGCComboBox cb_;
  private UGCComboBox cbBend_;
  private JCheckBox   cbxLayered_;
  private String[]    tpsEdge_;

  private UGCTextField[] tfLabels_ = null;

  /**
   * Edge dialog.
   * @param jnet The JNet instance.
   * @param eg The edge to edit.
   */
  public JNcEdgeDialog( JNet jnet, JNetEdgePic eg )
  {
    super( jnet );
    cnShorterAlias_ = CN_ALIAS;
    String id1 = eg.getFrom().getNode().getID();
    String id2 = (eg.getTo() == null)? "" : eg.getTo().getNode().getID();
    title_ =
      jnet_.getText( cn_, "TITLE", id1, id2 );
    eg_ = eg;
  }




  // ActionListener implementation
  public void actionPerformed( ActionEvent e )
  {

    if ( "OK".equals(e.getActionCommand())
      || AC_COMBO.equals(e.getActionCommand()) )
    {
      // employ the new type immediately
      JNetTypeEdge tpEdge = (JNetTypeEdge)
                               jnet_.getType( "EDGE",
                                              tpsEdge_[cb_.getSelectedIndex()] );
      // Comparison is by type name, so re-selecting the current type (or a repeated combo action)
      // leaves typeChanged_ and the edge untouched.
      if ( !eg_.getType(false).tname.equals( tpsEdge_[cb_.getSelectedIndex()] ) )
      {
        typeChanged_ = true;
        eg_.setType( tpEdge );
      }

      // take over the changed labels
      if ( "OK".equals(e.getActionCommand()) )
      {

        if ( tfLabels_ != null )
        {
          // A fresh BitSet per OK press; bit i is set only when text field i exists and its text
          // differs from label i before it is overwritten.
          bsChanged_ = new BitSet( tfLabels_.length );

          for ( int i = 0; i < tfLabels_.length; i++ )
          {
            bsChanged_.clear( i );

            if ( tfLabels_[i] == null )
              continue;
            String str = tfLabels_[i].getText();

            if ( !U.equals( str, eg_.getLabel(i) ) )
              bsChanged_.set( i );
            // The label is written back even when unchanged, so every editable slot ends up
            // holding exactly the field's text.
            eg_.setLabel( i, str );
          }
        }

        // take over the bending strategy if this edge is bent
        if ( eg_.isBent() )
        {
          int str = eg_.getBendingStrategy();
          boolean layered = eg_.isBendingLayered();
          eg_.setBendingStrategy( cbBend_.getSelectedIndex() );
          eg_.setBendingLayered( cbxLayered_.isSelected() );
          // did it really change?
          if ( str != eg_.getBendingStrategy()
            || layered != eg_.isBendingLayered() )
            eg_.tmp = eg_;  // signal to client
        }
      }

      // rc_ = 1 is set for both OK and a combo selection, so choosing a new type also closes the
      // dialog as accepted.
      rc_ = 1;
    }

    super.actionPerformed( e );
    // Every action, including a type change from the combo, disposes the dialog.
    dispose();
  }



  /**
   * Turns display of dialog on or off.
   * @param visible If true, show the dialog; otherwise, hide the dialog.
   */
  public void setVisible( boolean visible )
  {
    if ( visible )
      doShow();
    else
      super.setVisible( visible );
  }


  // build GUI
  private void doShow()
  {
    JNetNodePic src = (JNetNodePic)eg_.getFrom().getNode();
    // Without a source node there is no list of supported types, so no GUI is built and the dialog
    // stays hidden.
    if ( src == null )
      return;

    // fill type combo
    tpsEdge_ = src.getSupportedEdgeTypes();
    // With no supported types the combo holds only the edge's current type, which keeps tpsEdge_
    // non-empty and the selection index valid.
    if ( tpsEdge_ == null )
    {
      tpsEdge_ = new String[1];
      tpsEdge_[0] = eg_.getType(false).tname;
    }
    cb_ = new UGCComboBox();
    for ( int i = 0; i < tpsEdge_.length; i++ )
    {
      // get the type name
      String tn =
        getText( "L.TYPE." + tpsEdge_[i] );
      // Falls back to the raw type name when no localized text exists.
      if ( !U.isString(tn) )
        tn = tpsEdge_[i];
      cb_.addItem( tn );
      if ( eg_.getType(false).tname.equals( tpsEdge_[i] ) )
        cb_.setSelectedIndex( i );
    }
    // Set after the items are added, so the preselection above does not reach actionPerformed as
    // AC_COMBO.
    cb_.setActionCommand( AC_COMBO );
    cb_.addActionListener( this );

    // build content pane
    contentPane_ = new JPanel();
    contentPane_.setLayout( new BoxLayout(contentPane_,BoxLayout.Y_AXIS) );
    ((JPanel)contentPane_).setBorder( new EmptyBorder( 10, 10, 10, 10 ) );

    JPanel p = new JPanel();
    p.add( new JLabel( getText("L.TYPE") ));
    p.add( cb_ );
    contentPane_.add( p );


    JPanel panLabels = labelDialog();
    if ( panLabels != null )
    {
      contentPane_.add( Box.createRigidArea( new Dimension( 0, 10 ) ) );
      contentPane_.add( panLabels );
    }


    if ( eg_.isBent() )
    {
      contentPane_.add( Box.createRigidArea( new Dimension( 0, 10 ) ) );
      contentPane_.add( bendingDialog() );
    }

    super.setVisible( true );
  }


  /**
   * Returns if the edge type has been changed.
   * @return boolean
   */
  public boolean isTypeChanged()
  {
    return typeChanged_;
  }


  /**
   * Returns the changed labels, or <code>null</code> if no labels were taken over.
   * @return BitSet
   */
  public BitSet getChangedLabels()
  {
    return bsChanged_;
  }




  /**
   * Build dialog for editing of edge labels, or <code>null</code> if not
   * supported.
   * @return JPanel
   */
  private JPanel labelDialog()
  {
    // are labels bound?
    if ( tpsEdge_.length > 1 )
    {
      // do not support labels if they are bound to edge type
      for ( int i = 0; i < tpsEdge_.length; i++ )
      {
        JNetTypeEdge et = (JNetTypeEdge)jnet_.getType( 14, tpsEdge_[i] );
        if ( et != null && et.hasBoundLabels() )
          return null;
      }
    }

    // obtain editable labels
    JNetTypeEdge et = (JNetTypeEdge)eg_.getType( false );
    JNetTypeLabel   []    tpLabels = et.labels;
    int         nEdit  = 0;
    // Counts only non-null editable label types, which fixes the row count of the two-column grid.
    for ( int i = 0; i < tpLabels.length; i++ )
      if ( tpLabels[i] != null && tpLabels[i].editprops.editable )
        nEdit++;
    if ( nEdit == 0 )
      return null;

    // border
    JPanel panLabels = new JPanel();
    panLabels.setBorder( BorderFactory.createCompoundBorder(
                           new TitledBorder(getText("L.LABELS")),
                           new EmptyBorder( 10, 10, 10, 10 )
                         ));

    // columns
    panLabels.setLayout( new UGCColumnGridLayout( nEdit, 2, 5, 5 ));

    // fill
    tfLabels_ = new UGCTextField[tpLabels.length];
    String[] labelDescs = eg_.getLabelDescriptions();
    String[] labels = eg_.getLabels();
    for ( int i = 0; i < tpLabels.length; i++ )
      if ( tpLabels[i] != null && tpLabels[i].editprops.editable )
      {
        String s = labelDescs[i];
        // Unnamed labels get a 1-based caption, e.g. index 0 becomes "1".
        if ( s == null )
          s = jnet_.getText( cn_, "L.LABEL", Integer.toString(i+1) );
        panLabels.add( new JLabel( s ));
        tfLabels_[i] = new UGCTextField( labels[i], 0, 50 );
        panLabels.add( tfLabels_[i] );
      }

    return panLabels;
  }


  /**
   * Build panel for editing of bending strategy.
   */
  private JPanel bendingDialog()
  {
    // build border
    JPanel panBendStrategy = new JPanel();
    panBendStrategy.setLayout( new BorderLayout() );
    panBendStrategy.setBorder( BorderFactory.createCompoundBorder(
                                 new TitledBorder(getText("L.BENDING_STRATEGY")),
                                 new EmptyBorder( 10, 10, 10, 10 ) ));

    // fill
    cbBend_ = new UGCComboBox();
    int i;
    for ( i = 0; i < JNetTypeEdge.BendingStrategy.Type.names.length; i++ )
    {
      // get the strategy name
      String tn = getText( "BS." + JNetTypeEdge.BendingStrategy.Type.names[i] );
      cbBend_.addItem( tn );
    }
    // The strategy value is used directly as a combo index, so it must lie in 0 .. names.length-1.
    cbBend_.setSelectedIndex( eg_.getBendingStrategy() );

    panBendStrategy.add( cbBend_ );

    // layered
    cbxLayered_ = new JCheckBox( getText("BS.LAYERED") );
    cbxLayered_.setSelected( eg_.isBendingLayered() );
    cbxLayered_.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );

    panBendStrategy.add( BorderLayout.SOUTH, cbxLayered_ );

    return panBendStrategy;
  }

}
