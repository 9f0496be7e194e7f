package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.c.UGC;
import com.sap.jnet.u.g.c.UGCExtensionFileFilter;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * File chooser that offers one UGCExtensionFileFilter per given file extension.
 */
public class JNcFileChooser extends JFileChooser
{
  private static class Filter extends UGCExtensionFileFilter
  {
    private String cn_;
    private final JNcFileChooser chooser;
    Filter(JNcFileChooser chooser, String ext)
    {
      super(ext);
      this.chooser = chooser;
      cn_ = U.trimClassName( getClass().getName() );
    }

    public String getDescription()
    {
      return  U.mergeStrings(
        chooser.jnet_.getText( cn_, "FILETYPE" ), new String[] { ext_ }, '&' );
    }
  }

  private String cn_ =
    U.trimClassName( getClass().getName() );

  private JNet jnet_ = null;


  private static File getFileForName( String sFile )
  {
    try
    {
      // An empty or null name resolves to the current directory; null is returned when
      // canonicalizing fails.
      return ( new File(U.isString(sFile) ? sFile : "./") ).getCanonicalFile();  // handles ../ etc
    }
    catch ( IOException e )
    {
      UTrace.dump(e);
    }
    return null;
  }


  /**
   * The constructor.
   * @param jnet JNet
   * @param exts String[]
   * @param sDirectory String
   */
  public JNcFileChooser( JNet jnet,
                         String [] exts, String sDirectory )
  {
    super( getFileForName(sDirectory) );
    this.setComponentOrientation( jnet.getComponentOrientation() );
    this.setMultiSelectionEnabled( false );
    setAcceptAllFileFilterUsed( false );
    jnet_ = jnet;
    // The first filter added becomes the current one, so after construction it is the one for
    // exts[0].
    for ( int i = 0; i < exts.length; i++ )
      this.addChoosableFileFilter( new Filter(this, exts[i]) );

    // preselect sDirectory by pretending it was previously selected
    if ( U.isString( sDirectory ) )
      setSelectedFile( getFileForName(sDirectory) );


  }
  /**
   * The constructor.
   * @param jnet JNet
   * @param sExtension String
   * @param sDirectory String
   */
  public JNcFileChooser( JNet jnet, String sExtension, String sDirectory )
  {
    this( jnet, new String[]{ sExtension }, sDirectory );
  }



  public void doLayout()
  {
    // Orientation is pushed to the child components before every layout so that children added
    // later also follow it.
    UGC.propagateComponentOrientation( this );
    super.doLayout();
  }


  /**
   * Shows the dialog.
   */
  public int showSaveDialog( Component parent )
  {
    return super.showSaveDialog( parent );
  }



  /**
   * Returns the file filter, or null if not compatible with UGCExtensionFileFilter class.
   */
  public UGCExtensionFileFilter getUGCFileFilter()
  {
    FileFilter ff = super.getFileFilter();
    // Returns null when no filter is set or it is of another class.
    if ( ff instanceof UGCExtensionFileFilter )
      return (UGCExtensionFileFilter)ff;
    return null;
  }


  /**
   * Helper method.
   * Obtains the selected extension through the file filter,
   * or null if not compatible with UGCExtensionFileFilter class.
   */
  public String getExtensionFromFilter()
  {
    UGCExtensionFileFilter ff = getUGCFileFilter();
    if ( ff != null )
      return ff.getExtension();
    return null;
  }



}
