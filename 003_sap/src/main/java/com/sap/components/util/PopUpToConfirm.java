/*
 * A modal confirmation dialog that shows a multi-line message, an optional image and a row of
 * buttons chosen by a layout code, then reports which button was pressed. showBox builds the whole
 * content fresh on each call, centres nothing but offsets the dialog from its parent, and blocks
 * in the modal show until the dialog is disposed. actionPerformed is the only code that changes
 * the result: it records the code of the clicked button and disposes the dialog, which lets
 * showBox return that code. The icon, caption and tooltip setters only change fields that showBox
 * reads while building buttons, so they must be called before showBox.
 */
package com.sap.components.util;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PopUpToConfirm extends JDialog implements ActionListener {

   // possible return buttons

   public final static int RETRY  =  3;
   public final static int OK 	  =  2;
   public final static int YES 	  =  1;
   public final static int NO     =  0;
   /**
    * CANCEL is also what showBox returns when the dialog closes without a button press, because
    * showBox resets state to it first.
    */
   public final static int CANCEL = -1;
   public final static int IGNORE = -2;
   public final static int ABORT  = -3;

   // possible buttons

   public final static int ABORTRETRYIGNORE = 0;
   /**
    * A buttons value outside 0..5 matches no case in showBox, so the dialog is shown with an empty
    * button panel and can only return CANCEL.
    */
   public final static int JUSTOK  	        = 1;
   public final static int OKCANCEL		    = 2;
   public final static int RETRYCANCEL  	= 3;
   public final static int YESNO			= 4;
   public final static int YESNOCANCEL		= 5;

   // possible icons

   public final static int NOICON 			= 0;
   /**
    * With NOICON or any code outside 1..5, showBox's switch loads nothing and img stays null, so
    * no image is drawn.
    */
   public final static int INFORMATION 		= 1;
   public final static int QUESTION  		= 2;
   public final static int STOP  			= 3;
   public final static int EXCLAMATION 		= 4;
   public final static int ERROR   			= 5;

   /**
    * Image names handed to bProv when buttons are built; a name whose lookup throws yields a
    * button without an icon.
    */
   private String iconYES		= "@B_OKAY@";
   private String iconOK	   	= "@B_OKAY@";
   private String iconNO  		= "@S_BRKP@";
   private String iconCANCEL	= "@B_CANC@";
   private String iconABORT	    = "@S_BRKP@";
   private String iconRETRY	    = "@F_UNDO@";
   private String iconIGNORE    = "@F_CANC@";

   /**
    * Captions are used only when buttonWithText is true.
    */
   private String textYES 	  = "Yes";
   private String textOK   	  = "OK";
   private String textNO 	  = "No";
   private String textCANCEL  = "Cancel";
   private String textABORT   = "Abort";
   private String textRETRY	  = "Retry";
   private String textIGNORE  = "Ignore";

   /**
    * Tooltips are set on every created button, whether it shows a caption or not.
    */
   private String toolTipTextYES 	= "Yes";
   private String toolTipTextOK		= "OK";
   private String toolTipTextNO 	= "No";
   private String toolTipTextCANCEL = "Cancel";
   private String toolTipTextABORT  = "Abort";
   private String toolTipTextRETRY	= "Retry";
   private String toolTipTextIGNORE = "Ignore";

   /**
    * When false, buttons carry only an icon, and if that icon fails to load the button is left
    * with neither icon nor caption.
    */
   private boolean buttonWithText = false;

   /**
    * Pixel gaps used both by the content FlowLayout and by the button GridLayout.
    */
   private final static int hGAP = 15;
   private final static int vGAP = 10;

   /**
    * Kept so showBox can place the dialog relative to the parent's bounds; it must be non-null by
    * the time showBox runs.
    */
   private JFrame parent;

   /**
    * Reassigned by each showBox call for the buttons of the chosen layout; actionPerformed tells
    * buttons apart by comparing the event source against these references.
    */
   private JButton bYes;
   private JButton bNo;
   private JButton bCancel;
   private JButton bOK;
   private JButton bAbort;
   private JButton bRetry;
   private JButton bIgnore;

   /**
    * Loaded in showBox and drawn again by paint and update, so the image survives repaints.
    */
   private Image img = null;
   private JPanel imagePanel;
   private int    state = CANCEL;

   private String text;
   private int icon;
   private int buttons;

   /**
    * Only stores the arguments; no components exist until showBox builds them. The true flag makes
    * the dialog modal.
    */
   public PopUpToConfirm( JFrame parent, String title, String text, int icon, int buttons ) {

	 super( parent, title, true );

	 this.parent 	= parent;
	 this.text    	= text;
	 this.icon     	= icon;
	 this.buttons 	= buttons;
	 
   }

   // overide abstract method in order to handle button presses

   @Override
   public void actionPerformed( ActionEvent event ) {
	  // Identity comparisons: exactly one field matches a button created in the current showBox. A
	  // source matching none leaves state unchanged, but the dialog is still disposed.
	  if( event.getSource() == bRetry )
		 state = RETRY;
	  if( event.getSource() == bOK )
	     state = OK;
	  if( event.getSource() == bYes )
    	 state = YES;
	  if( event.getSource() == bNo )
	     state = NO;
	  if( event.getSource() == bCancel )
	     state = CANCEL;
	  if( event.getSource() == bIgnore )
	     state = IGNORE;
	  if( event.getSource() == bAbort )
	     state = ABORT;

      // Disposing ends the modal show, so the blocked showBox call continues and returns state.
      dispose();
   }

   // show dialog and wait for Button click

   public int showBox() {

	  // Resetting first means closing the window without clicking, or calling showBox again, gives
	  // CANCEL rather than an earlier result.
	  state = CANCEL;

      // create image panel, text panel and content panel

      imagePanel = new JPanel();

      JPanel textPanel = new JPanel();
      JPanel contentPanel = new JPanel();
      contentPanel.setLayout(new FlowLayout(FlowLayout.LEFT,hGAP,vGAP));

      // get image of SAP R3 icon

      try{
         // Maps the icon code to an image name; SAPUtil.getSAPR3Image throws when the image is not
         // found.
         switch ( icon ) {
     	 	case INFORMATION 	:	
     	 	   img = SAPUtil.getSAPR3Image( "@M_INFO@" );
     	 	   break;
     	 	case QUESTION 		:
     	 	   img = SAPUtil.getSAPR3Image( "@M_QUES@" );
     	 	   break;
     	 	case STOP 			:
     	 	   img = SAPUtil.getSAPR3Image( "@M_CRIT@" );
     	 	   break;
     	 	case EXCLAMATION 	:
     	 	   img = SAPUtil.getSAPR3Image( "@M_WARN@" );
     	 	   break;
     	 	case ERROR 			:
     	 	   img = SAPUtil.getSAPR3Image( "@M_ERRO@" );
     	 	   break;
         }
      }
      catch( Exception e ) {
      	// A failed lookup just means the dialog has no image.
      	img = null;
      }

      // write image icon to imagePanel

      if ( img != null ) {

         // set size of imagePanel

         imagePanel.setPreferredSize( new Dimension(22,33) );

         // write icon on imagePanel

         Graphics g = imagePanel.getGraphics();

         // getGraphics returns null while the panel is not yet displayable, which is the case
         // before show; the image is then drawn by paint and update instead.
         if( g != null )
    		g.drawImage( img, 0, 0, this );
      }

      // write header text into text panel - split text into lines if it has more than one

      StringTokenizer tokenizer = new StringTokenizer( text, "\n" );
      // StringTokenizer skips empty tokens, so "a\n\nb" counts as 2 lines; text must not be null.
      int num_lines = tokenizer.countTokens();
      // One more row than lines leaves an empty row below the text, e.g. 2 lines give a 3-row
      // grid.
      textPanel.setLayout( new GridLayout( num_lines + 1, 1 ) );

      // Measures with the dialog's font to size the text panel before any label is laid out.
      FontMetrics fm = getFontMetrics( getFont() );
      int maxWidth = 0;

      for ( int i = 0; i < num_lines; i++ ) {
    	 String temp = new String( tokenizer.nextToken() );
		 JLabel label = new JLabel( temp );
    	 int linewidth = fm.stringWidth( temp );
    	 if ( linewidth > maxWidth )
		 	maxWidth = linewidth;
      	 textPanel.add( label );
      }

      textPanel.setPreferredSize( new Dimension( (int) ( maxWidth * 1.2 ), ( int ) ( fm.getHeight() * ( num_lines + 0.5 ) ) ) );

      // put sub panels into content panel and content panel into dialog panel

      getContentPane().removeAll();
      // The image panel goes first, so with the left-aligned FlowLayout the image sits left of the
      // text.
      contentPanel.add( imagePanel );
      contentPanel.add( textPanel );
      // The content pane of a JDialog uses BorderLayout by default, so "Center" and "South" stack
      // the message above the buttons.
      getContentPane().add( "Center", contentPanel );

      // create button panel and buttons according to the variable "buttons"

      JPanel buttonPanel = new JPanel();

      // Each case sizes a one-row grid to its button count, e.g. YESNOCANCEL gives 3 columns, so
      // buttons get equal widths.
      switch( buttons ) {
         case ABORTRETRYIGNORE:
         	buttonPanel.setLayout( new GridLayout(1, 3, hGAP, vGAP ) );
            // With text enabled each button shows caption plus icon; otherwise only the icon.
            if ( buttonWithText ) {
		 		bAbort    = bProv( textABORT, iconABORT );
		 		bRetry    = bProv( textRETRY, iconRETRY );
		 		bIgnore   = bProv( textIGNORE, iconIGNORE );
			}
            else {
				bAbort    = bProv( iconABORT );
				bRetry    = bProv( iconRETRY );
				bIgnore   = bProv( iconIGNORE );
			}
			// Fresh buttons get this dialog as listener on every showBox call, so earlier
			// instances are never reused.
			bAbort.setToolTipText( toolTipTextABORT );
			bAbort.addActionListener( this );
			bRetry.setToolTipText( toolTipTextRETRY );
			bRetry.addActionListener( this );
			bIgnore.setToolTipText( toolTipTextIGNORE );
			bIgnore.addActionListener( this );
			buttonPanel.add( bAbort );
			buttonPanel.add( bRetry );
            buttonPanel.add( bIgnore );
            break;
         case JUSTOK:
            buttonPanel.setLayout( new GridLayout(1, 1, hGAP, vGAP ) );
            if ( buttonWithText )
		 		bOK     = bProv( textOK, iconOK );
            else
				bOK     = bProv( iconOK );
			bOK.setToolTipText( toolTipTextOK );
			bOK.addActionListener( this );
            buttonPanel.add( bOK );
            break;
         case OKCANCEL:
         	buttonPanel.setLayout( new GridLayout(1, 2, hGAP, vGAP ) );
            if ( buttonWithText ) {
		 		bOK     = bProv( textOK, iconOK );
		 		bCancel = bProv( textCANCEL, iconCANCEL );
			}
            else {
				bOK     = bProv( iconOK );
				bCancel = bProv( iconCANCEL );
			}
            bOK.setToolTipText( toolTipTextOK );
			bCancel.setToolTipText( toolTipTextCANCEL );
			bOK.addActionListener( this );
			bCancel.addActionListener( this );
			buttonPanel.add( bOK );
            buttonPanel.add( bCancel );
            break;
         case RETRYCANCEL:
         	buttonPanel.setLayout( new GridLayout(1, 2, hGAP, vGAP ) );
            if ( buttonWithText ) {
		 		bRetry  = bProv( textRETRY, iconRETRY );
		 		bCancel = bProv( textCANCEL, iconCANCEL );
			}
            else {
				bRetry  = bProv( iconRETRY );
				bCancel = bProv( iconCANCEL );
			}
			bRetry.setToolTipText( toolTipTextRETRY );
			bCancel.setToolTipText( toolTipTextCANCEL );
			bRetry.addActionListener( this );
			bCancel.addActionListener( this );
            buttonPanel.add( bRetry );
            buttonPanel.add( bCancel );
            break;
         case YESNO:
         	buttonPanel.setLayout( new GridLayout(1, 2, hGAP, vGAP ) );
            if ( buttonWithText ) {
		 		bYes     = bProv( textYES, iconYES );
		 		bNo      = bProv( textNO, iconNO );
			}
            else {
				bYes     = bProv( iconYES );
				bNo      = bProv( iconNO );
			}
			bYes.setToolTipText( toolTipTextYES );
			bNo.setToolTipText( toolTipTextNO );
			bYes.addActionListener( this );
			bNo.addActionListener( this );
			buttonPanel.add( bYes );
	        buttonPanel.add( bNo );
	        break;
         case YESNOCANCEL:
         	buttonPanel.setLayout( new GridLayout(1, 3, hGAP, vGAP ) );
            if ( buttonWithText ) {
		 		bYes     = bProv( textYES, iconYES );
		 		bNo      = bProv( textNO, iconNO );
		 		bCancel = bProv( textCANCEL, iconCANCEL );
			}
            else {
				bYes     = bProv( iconYES );
				bNo      = bProv( iconNO );
				bCancel = bProv( iconCANCEL );
			}
			bYes.setToolTipText( toolTipTextYES );
			bNo.setToolTipText( toolTipTextNO );
			bCancel.setToolTipText( toolTipTextCANCEL );
			bYes.addActionListener( this );
			bNo.addActionListener( this );
			bCancel.addActionListener( this );
			buttonPanel.add( bYes );
	        buttonPanel.add( bNo );
            buttonPanel.add( bCancel );
	        break;
      }
      // All content was cleared earlier only from the centre side; this adds the new button panel
      // for this call.
      getContentPane().add( "South", buttonPanel );

      // pack and show the dialog

      pack();

      // Offsets the packed dialog by the parent's position plus 50 px; e.g. a dialog packed at
      // (0,0) with its parent at (100,200) moves to (150,250).
      Rectangle parpos = parent.getBounds();
      Rectangle rv     = getBounds();

      rv.x += parpos.x + 50;
      rv.y += parpos.y + 50;

      setBounds( rv );

      // Blocks here until actionPerformed disposes the dialog or the window is closed.
      super.show();

      return state;
   }

   /**
    * This setter and the following ones only change fields read while buttons are built, so they
    * affect the next showBox call.
    */
   public void setYESIcon( String iconName ) {
      iconYES = iconName;
   }

   public void setOKIcon( String iconName ) {
      iconOK = iconName;
   }

   public void setNOIcon( String iconName ) {
      iconNO = iconName;
   }

   public void setCANCELIcon( String iconName ) {
      iconCANCEL = iconName;
   }

   public void setABORTIcon( String iconName ) {
      iconABORT = iconName;
   }

   public void setRETRYIcon( String iconName ) {
      iconRETRY = iconName;
   }

   public void setIGNOREIcon( String iconName ) {
      iconIGNORE = iconName;
   }

   /**
    * Chooses whether the next showBox builds buttons with a caption and icon, or with an icon
    * only.
    */
   public void setbuttonWithText( boolean state ) {
      buttonWithText = state;
   }

   public void setYESText( String textName ) {
      textYES = textName;
   }

   public void setOKText( String textName ) {
      textOK = textName;
   }

   public void setNOText( String textName ) {
      textNO = textName;
   }

   public void setCANCELText ( String textName ) {
      textCANCEL = textName;
   }

   public void setABORTText( String textName ) {
      textABORT = textName;
   }

   public void setRETRYText ( String textName ) {
      textRETRY = textName;
   }

   public void setIGNOREText( String textName ) {
      textIGNORE = textName;
   }

   public void setYESToolTipText( String toolTipTextName ) {
      toolTipTextYES = toolTipTextName;
   }

   public void setOKToolTipText( String toolTipTextName ) {
      toolTipTextOK = toolTipTextName;
   }

   public void setNOToolTipText( String toolTipTextName ) {
      toolTipTextNO = toolTipTextName;
   }

   public void setCANCELToolTipText ( String toolTipTextName ) {
      toolTipTextCANCEL = toolTipTextName;
   }

   public void setABORTToolTipText( String toolTipTextName ) {
      toolTipTextABORT = toolTipTextName;
   }

   public void setRETRYToolTipText ( String toolTipTextName ) {
      toolTipTextRETRY = toolTipTextName;
   }

   public void setIGNOREToolTipText( String toolTipTextName ) {
      toolTipTextIGNORE = toolTipTextName;
   }

   @Override
public void update(Graphics g) {

	  // Repaints the default content first, then draws the image on top so it is not painted over.
	  super.update(g);

      // write icon on imagePanel

      Graphics imageGraphics = imagePanel.getGraphics();

      // Draws only when the panel is displayable and an image was loaded.
      if ( imageGraphics != null ) {
      	if ( img != null )
         imageGraphics.drawImage( img, 0, 0, imagePanel );
      }
   }

	@Override
public void paint(Graphics g) {

	  // Same as update: the image is drawn after the default painting so it stays visible on every
	  // repaint.
	  super.paint(g);

      // write icon on imagePanel

      Graphics imageGraphics = imagePanel.getGraphics();

      if ( imageGraphics != null ) {
      	if ( img != null )
         imageGraphics.drawImage( img, 0, 0, imagePanel );
      }
   }

   // get Button with icon and text

   private JButton bProv( String text, String iconName ) {
      // If the image lookup throws, the button falls back to showing the caption alone.
      try {
		 return new JButton( text, new ImageIcon( SAPUtil.getSAPR3Image( iconName ) ) );
      }
      catch( Exception e ) {
		return new JButton( text );
      }
   }

   // get Button only with icon

   private JButton bProv( String iconName ) {
      // On a failed image lookup the result is an empty button, distinguishable only by its
      // tooltip.
      try {
		 return new JButton( new ImageIcon( SAPUtil.getSAPR3Image( iconName ) ) );
      }
      catch( Exception e ) {
		return new JButton();
      }
   }
}
