package com.sap.plaf.ur;

import com.sap.plaf.ResManager;
import com.sap.platin.base.control.accessibility.AccessibleFocusListener;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalLabelUI;

/**
 * Override the BasicLabelUI for not transparent labels.
 * Used fields for look-and-feel-properties are changed.
 *
 */
public class UrLabelUI extends MetalLabelUI
{
	/**
	 * One shared instance serves every label, so per-label state must live on the component, never
	 * in fields of this UI.
	 */
	protected static UrLabelUI wdpJLabelUI = new UrLabelUI();

	protected static String mCurrentContext = null; 

	public final static String FONTRESOURCENAME = "Ur.Label.font";
	
	public final static String TABLECONTEXT = "TABLE";


	public static ComponentUI createUI( JComponent c )
	{
		// Returns the shared instance for every label instead of creating a new one.
		return wdpJLabelUI;
	}



	public void installUI( JComponent c )
	{
		super.installUI( c );

		// The border and font are set after super.installUI so they replace the defaults it
		// installs.
		c.setBorder( UIManager.getBorder( "Ur.focusBorder" ) );
		c.setFont( ResManager.getFont( c, FONTRESOURCENAME ));

		c.addFocusListener( new AccessibleFocusListener() );
	} // installUI



	protected void paintEnabledText( JLabel l, Graphics g, String s,
					   int textX, int textY )
	{
		// The mnemonic is passed through so the matching character stays underlined in the custom
		// color.
		int accChar = l.getDisplayedMnemonic();

		// Modify color
		if( l.getClientProperty( "toolbarType" ) != null   &&
			(Integer) l.getClientProperty( "toolbarType" ) == 2 )
			g.setColor( ResManager.getColor( l, "TitleBar.foreground" ) );
		else
			g.setColor( l.getForeground() );

		BasicGraphicsUtils.drawString( g, s, accChar, textX, textY );
	}



	protected void paintDisabledText( JLabel l, Graphics g, String s,
                                          int textX, int textY )
	{
		int accChar = l.getDisplayedMnemonic();

		// Disabled text uses the theme color taken from ResManager rather than the label's
		// foreground.
		g.setColor( ResManager.getColor( l, "Ur.Label.disabledForeground" ) );
		BasicGraphicsUtils.drawString( g, s, accChar, textX, textY );
	}



    /**
     * Handles property changes. The current application context
     * is handled. Depending on this context the label is transparent or not.
     *
     * Labels located on tables are drawn directly on the table objects.
     * In this case labels should not be transparent so the "Context" property
     * with value "TABLE" is used for updating the transparent flag.
     *
     * @param e the {@link PropertyChangeEvent}
     *
     */
	public void propertyChange( PropertyChangeEvent e ) 
    {
		// First handle family Listener...
		super.propertyChange( e );

		String propertyName = e.getPropertyName();
		// The source is assumed to be a JComponent, since this UI is only installed on labels.
		JComponent c = (JComponent) e.getSource();

		// ...Then handle UrLabelUI specific things
		if( propertyName.equals( "Context" ) )
        {
			// Labels used on tables are drawn directly on the table,
			// so they have to be non-transparent there. Otherwise labels
			// will not paint any background.

            if( TABLECONTEXT.equals( e.getNewValue() ) )
                c.setOpaque( true );
            else
                c.setOpaque( false );
		}
         else if( "fontchange".equals( propertyName ) )
             c.setFont( ResManager.getFont( c, FONTRESOURCENAME ) );

        // This is checked apart from the Context branch, so a "flavour" event is still handled
        // after the branch above.
        if( "flavour".equals( propertyName ) )
        {
            // Only this exact value clears opacity; other flavour values leave the current opacity
            // unchanged.
            if( "ToolBarInputFieldLabel".equals( e.getNewValue() ) )
                ((JComponent) e.getSource()).setOpaque( false );
        }
	}



	/**
	 * In some cases our label is theme colored background.
	 * Paint the whole background then.
	 * If Label is put directly on a table object the default table cell background is used.
	 */
	public void update( Graphics g, JComponent c )
	{
		// Transparent labels skip the fill so the parent shows through; only the text is painted.
		if( c.isOpaque() )
        {
            // Label is drawn directly on a table: use the table cell background
            if( TABLECONTEXT.equals( c.getClientProperty( "Context" ) ) )
				g.setColor( ResManager.getColor( c, "Ur.Table.disabledCellBackground" ) );
		    else
				g.setColor( c.getBackground() );

			// Fills the full component bounds before painting, so the text is drawn over the
			// chosen background.
			g.fillRect( 0, 0, c.getWidth(), c.getHeight() );
		}

		paint( g, c );
	} // update

} // UrLabelUI
