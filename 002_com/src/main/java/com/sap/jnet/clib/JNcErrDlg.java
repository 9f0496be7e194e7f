package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.JNetException;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.c.UGCFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.html.HTMLDocument;

import org.xml.sax.SAXParseException;

/**
 * Dialog for error and exception display.
 */
public class JNcErrDlg extends JNcDialogFrame
{
  private JNetError error_;

  private Throwable exception_;
  private JTextArea textArea_;   // used for callstack display


  private boolean isQuietMode()
  {
    // if trace level < 0, prevent error output in many cases
    int nTraceLevel = jnet_.getTraceLevel();

    // suppress internal errors below trace level 0
    if ( error_ != null && nTraceLevel < 0 )
      return true;

    // suppress exceptions as well below trace level -1
    if ( nTraceLevel < -1 )
      return true;

    return false;
  }


  /**
   * The private constructor.
   */
  private JNcErrDlg( JNet jnet, boolean bErrMsg )
  {
    super( jnet, "", false, false );
    // Defaults to 3 (abort), so closing the window without a button counts as an abort.
    rc_ = 3;
    title_ = jnet_.getText( cn_, "TITLE" );

    String id = bErrMsg ? jnet_.getText( cn_, "ERROR" )
                        : jnet_.getText( cn_, "EXCEPTION" );
    // The '&' placeholders in the title text are filled in order with the version, the kind and
    // the build string.
    title_ = U.mergeStrings( title_,  new String[] {
                                           "JNet 1.1380",
                                           id,
                                           "13335 / VMW3092" }, '&' );
  }


  /**
   * Error dialog.
   * @param jnet The JNet instance.
   * @param error The internal JNet error, which may be shown to the user.
   */
  public JNcErrDlg( JNet jnet, JNetError error )
  {
    this( jnet, true );
    error_ = error;

    // In quiet mode no content or buttons are built; showDialog then only traces and returns 0.
    if ( isQuietMode() )
      return;

    contentPane_ = createErrorContentPane();

    // Severity 0 or less gets a confirm button; 1 gets abort and ignore; 2 or more gets abort
    // only.
    if ( error.getSeverity() <= 0 )
      addButton( "CONFIRM", true );
    else
    {
      addButton( "ABORT", true );
      if ( error.getSeverity() < 2 )
        addButton( "IGNORE" );
    }
  }


  /**
   * Exception dialog.
   * @param jnet The JNet instance.
   * @param exception The exception, which may be shown to the user.
   */
  public JNcErrDlg( JNet jnet, Throwable exception )
  {
    this( jnet, false );
    exception_ = exception;

    if ( isQuietMode() )
      return;

    contentPane_ = createExceptionContentPane();

    // The copy button needs textArea_, which every exception content pane creates.
    if ( jnet_.isAvailable( 6 ) )
      addButton( "CCOPY" );
    if ( exception_ instanceof JNetException
      && ((JNetException)exception_).isIgnorable()
       )
      addButton( "IGNORE" );
    if ( jnet_.isApplet() )
      addButton( "RESTART" );
    addButton( "ABORT", true );
  }


  public void actionPerformed( ActionEvent e )
  {
    if ( "ABORT".equals(e.getActionCommand()) )
    {
      rc_ = 3;
      dispose();
    }
    else if ( "CONFIRM".equals(e.getActionCommand())
           || "IGNORE".equals(e.getActionCommand())
            )
    {
      rc_ = 0;
      dispose();
    }
    else if ( "RESTART".equals(e.getActionCommand()) )
    {
      rc_ = 2;
      dispose();
    }
    else if ( "CCOPY".equals(e.getActionCommand()) )
    {
      textArea_.selectAll();
      textArea_.copy();
    }
    else
      rc_ = 0;
  }



  /**
   * Shows the error dialog.
   */
  public int showDialog()
  {
    // Checked again here because the constructor returned before building a content pane.
    if ( isQuietMode() )
    {
      if ( error_ != null )
      {
        // the error is ignored here, only trace it
        UTrace.out.println( "*** Error Msg Suppressed:" );
        UTrace.out.println( error_.getMessage() );
        UTrace.dumpCallstack();
      }
      else if ( exception_ != null )
      {
        // the exception is ignored here, only trace it
        UTrace.out.println( "*** Exception Suppressed:" );
        UTrace.out.println( exception_.getMessage() );
        UTrace.dumpCallstack();
      }
      // Suppressed messages report 0, the same code as confirm or ignore.
      return 0;
    }

    return super.showDialog();
  }



  private void setLabelFontSize( JLabel label, int nDiff )
  {
    Font f0 = label.getFont();
    label.setFont( new Font( f0.getName(), f0.getStyle(), f0.getSize() + nDiff ) );
  }



  /**
   * Builds the dialog label prefix (logo + error message).
   * @param int severity
   * @param String sMsg
   * @return JLabel
   */
  private JLabel createTopLabel( int severity, String sMsg )
  {
    ImageIcon ic = null;
    // Severities outside 0..3 give no icon, and the label shows text only.
    switch ( severity )
    {
      case 0:
        ic = jnet_.getImageIcon( "clib/inform32" );
        break;
      case 1:
        ic = jnet_.getImageIcon( "clib/warn32" );
        break;
      case 2:
        ic = jnet_.getImageIcon( "clib/error32" );
        break;
      case 3:
        ic = jnet_.getImageIcon( "clib/error32" );
        break;
    }

    JLabel top = new JLabel( sMsg, ic, SwingConstants.LEADING );
    top.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
    top.setIconTextGap( 15 );

    // set font size
    setLabelFontSize( top, 3 );

    return top;
  }


  /**
   * Adds a text area for message rendering.
   * A plain JTextArea is used if the VM has bug 3, otherwise an HTML JTextPane.
   * @param sMsg String
   * @param minWidth int
   */
  private Component createTextArea( String sMsg, int minWidth )
  {
		// we have to handle some bugs in preferred size calculation
    JScrollPane jsp = null;
    JTextComponent tc;
    // The HTML pane interprets markup in sMsg; the plain area shows it literally.
    if ( U.VM.hasBug(3) )
    {
      JTextArea ta = new JTextArea( sMsg );
      ta.setLineWrap( true );
      ta.setWrapStyleWord( true );
      tc = ta;
    }
    else
    {
      JTextPane tp = new JTextPane( new HTMLDocument() );
      tp.setContentType( "text/html" );
      tc = tp;
    }
    tc.setText( sMsg );
    // The preferred size is taken before the margin is set, which is why fixed padding is added
    // below.
    Dimension d = tc.getPreferredSize();
    Insets borderSize = new Insets( 10, 10, 10, 10 );
    tc.setMargin( borderSize );
    tc.setEditable( false );
    jsp = new JScrollPane( tc );
		// handle buggy preferred size: 10 pixels for safety, max 500 pixels wide
		d.width = Math.min( 500, Math.max( minWidth, d.width + 10 ) );
		// handle buggy preferred size: 40 pixels for safety, max 200 pixels height
		d.height = Math.min( 200, d.height + 40 );
    jsp.setPreferredSize( d );
    return jsp;
  }




  /**
   * Creates the pane for error messages.
   * Splits the message at the error's new line separator.
   * @return JPanel
   */
  private JPanel createErrorContentPane()
  {
    JPanel ret;
    JLabel top;
    JPanel tmpPanel;

    ret = new JPanel();
    ret.setLayout( new UGCFlowLayout(1, 3) );
    // The first token is the headline beside the icon; the remaining tokens become detail rows.
    String[] sToks = U.tokenizeString( error_.getMessage(), error_.getNewLine() );
    top = createTopLabel( error_.getSeverity(), sToks[0] );
    ret.add( top );
    for ( int i = 1; i < sToks.length; i++ )
    {
      if (error_.getMultiLineStyleLabel()) {
        tmpPanel = new JPanel();
        tmpPanel.setLayout( new FlowLayout( FlowLayout.LEADING, 0, 0 ) );
        JLabel epText = new JLabel(sToks[i]);
        epText.setFont(top.getFont());
        tmpPanel.add( Box.createRigidArea( new Dimension( 50, 0 ) ) );
        tmpPanel.add(epText);
        ret.add(tmpPanel);
      } else {
        // Only the first two detail texts get a heading; later ones follow with no caption.
        if (i == 1)
          ret.add(new JLabel( getText("DETAILS") ));
        else if (i == 2)
          ret.add(new JLabel( getText( "MORE_DETAILS") ));
        ret.add(createTextArea(sToks[i], top.getPreferredSize().width));
      }
    }

    String sDetails = error_.getDetails();
    if ( U.isString(sDetails) )
      ret.add( new JLabel(sDetails) );
    return ret;
  }


  /**
   * Creates the content pane for exception display.
   * @return JPanel
   */
  private JPanel createExceptionContentPane()
  {
    // special handling for parser exceptions
    if ( exception_ instanceof JNetException )
    {
      // Code 2 wrapping a SAXParseException gets the source view with line highlight; anything
      // else falls through to the plain stack trace.
      if ( ((JNetException)exception_).getCode() == 2 )
      {
        Exception ex = ((JNetException)exception_). getSystemException();
        if ( ex != null && ex instanceof SAXParseException )
          return createParserExceptionContentPane( (SAXParseException)ex,
                 ((JNetException)exception_).getContext() );
      }

    }

    JPanel ret = new JPanel();

    String sMsg = exception_.getMessage();
    // An empty message falls back to toString, so the headline is never blank.
    if ( !U.isString( sMsg ) )
      sMsg = exception_.toString();

    ret.setLayout( new BorderLayout() );
    ret.add( BorderLayout.NORTH, createTopLabel( 2, sMsg ) );

    // rising exception callstack
    String sStackTrace = UTrace.getStackTrace( exception_ );
    textArea_ = new JTextArea( sStackTrace );
    textArea_.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
    textArea_.setEditable( false );

    JScrollPane sp1 = new JScrollPane( textArea_ );
    ret.add( BorderLayout.CENTER, sp1 );

    return ret;
  }


  /**
   * Builds error dialog for parser exceptions.
   * @param ex SAXParseException
   * @param sContext The source string that caused the parser exception.
   */
  private JPanel createParserExceptionContentPane( SAXParseException ex, String sContext )
  {
    JPanel ret = new JPanel();

    ret.setLayout( new UGCFlowLayout(1, 3) );

    // error label
    JLabel top = createTopLabel( 2, ex.getMessage() );
    ret.add( top );
    int nWidthTop = top.getPreferredSize().width;

    // error info
    int nLine = ex.getLineNumber(), nCol = ex.getColumnNumber();
    String sLabel = getText( "LINE") + ": " + nLine + ", " + getText( "COL") + ": " + nCol;
    String sPublicId = ex.getPublicId();
    String sSystemId = ex.getSystemId();
    if ( U.isString(sPublicId) || U.isString(sSystemId) )
      sLabel += ", " + getText( "IDS") + ": " + sPublicId + "/" + sSystemId;
    JLabel label = new JLabel( sLabel );
    setLabelFontSize( label, 1 );
    label.setBorder( new EmptyBorder( 0, 50, 20, 0 ) );
    ret.add( label );

    // stack trace
    int nMaxHeight = 400;
    int nScrollBarWidth = UIManager.getInt( "ScrollBar.width" );

    String sStackTrace = UTrace.getStackTrace( ex );

    textArea_ = new JTextArea( sStackTrace );
    textArea_.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
    textArea_.setEditable( false );

    JScrollPane sp1 = new JScrollPane( textArea_ );
    Dimension d1 = sp1.getPreferredSize();
    // Only an over-tall trace is capped at 400; the width then grows by a scroll bar and is at
    // least the headline width.
    if ( d1.height > nMaxHeight )
    {
      d1.height = nMaxHeight;
      d1.width += nScrollBarWidth;
      if ( d1.width < nWidthTop )
        d1.width = nWidthTop;
      sp1.setPreferredSize( d1 );
    }

    // source text area
    int nWidth = Math.max( nWidthTop, d1.width );

    // source text that caused the exception
    if ( U.isString(sContext) )
    {
      ret.add( new JLabel( getText( "SOURCE" ) ) );

      JTextArea textArea0 = new JTextArea( sContext );
      textArea0.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
      textArea0.setEditable( false );
      textArea0.setFont( new Font("Monospaced", Font.PLAIN, textArea0.getFont().getSize())  );

      // SAX line numbers are 1-based; out-of-range or unknown (-1) lines skip the highlight.
      if ( nLine > 0 && nLine <= textArea0.getLineCount() )
      {
        try
        {
          // highlight the line that caused trouble
          int pos0 = textArea0.getLineStartOffset( nLine-1 );
          // The selection runs from the start of the bad line up to the start of the next, so the
          // whole line is selected.
          int pos1 = textArea0.getLineStartOffset( nLine );
          textArea0.setCaretPosition( pos0 );
          textArea0.moveCaretPosition( pos1 );
        }
        catch ( BadLocationException e )
        {
          UTrace.dump( e );
        }
      }

      int nMaxHeight0 = 300;
      JScrollPane sp0 = new JScrollPane( textArea0 );
      Dimension d0 = sp0.getPreferredSize();
      // A wider source needs a horizontal scroll bar, which takes height from the visible rows.
      if ( nWidth < d0.width )
      {
        // scroll bar appears in vertical panel
        d0.height += nScrollBarWidth;
      }
      if ( d0.height > nMaxHeight0 )
        d0.height = nMaxHeight0;
      d0.width = nWidth;
      sp0.setPreferredSize( d0 );

      // add line numbers
      StringBuffer lines = new StringBuffer();
      // The row header uses the same font as the source so the numbers stay aligned with its
      // lines.
      for ( int i = 1; i <= textArea0.getLineCount(); i++ )
      {
        lines.append( Integer.toString(i) + "\n" );
      }
      JTextArea ta1 = new JTextArea( lines.toString() );
      ta1.setBorder( new EmptyBorder( 5, 0, 5, 0 ) );
      ta1.setEditable( false );
      ta1.setFont( textArea0.getFont()  );
      ta1.setBackground( new Color( 220, 220, 220 ) );
      sp0.setRowHeaderView( ta1 );

      ret.add( sp0 );
      ret.add( Box.createRigidArea( new Dimension( 0, 10 ) ) );
    }

    ret.add( new JLabel( getText( "CALLSTACK" ) ) );

    ret.add( sp1 );

    return ret;
  }

}
