package com.sap.plaf.ur;

import com.sap.plaf.ResManager;
import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.PlafBitmapMgr;
import com.sap.plaf.common.SystemManagerI;
import com.sap.plaf.frog.util.FrogTrace;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class UrSystemManager
  implements
  SystemManagerI
{
	/**
	 * Maps system names to theme names and is shared by all instances; it holds only the "WDP"
	 * entry.
	 */
	static Hashtable mThemeMapping = new Hashtable();
	/**
	 * Cache of UIDefaults per theme name, filled lazily by createTheme on first use.
	 */
	static Hashtable mUIDefaults = new Hashtable() ;

    private static UrSystemManager mUrSystemManager;

  public UrSystemManager()
  {
    // The static field always points at the most recently constructed instance.
    mUrSystemManager = this;
    ResManager.registerListener( mUrSystemManager );

    setupSystemThemes();
  } // end UrSystemManager
  
  
  
  private String getWdpCalcDisplayedThemeName( JComponent c )
  {
    String designName = null;
    String systemName = LookAndFeelUtil.getSystemName( c );

    // From system name get UR specific design name which is associated to
    // the system
    if( systemName != null )
        designName = (String) mThemeMapping.get( systemName );
    
    // Unknown or null system names fall back to "UrTradeshow", so this never returns null.
    if( designName != null )
        return designName;  // OK, we have a design name
    else
        return "UrTradeshow";  // System name is not known. Use default theme.

  } // getWdpCalcDisplayedThemeName





    private void setupSystemThemes()
    {
        mThemeMapping.put( "WDP", "UrTradeshow" );
    } // setupSystemThemes




    protected void createTheme( String themeName )
    {
		// Only names starting with "Ur" get a table; for other names nothing is cached, and
		// callers get null back.
		if( themeName.startsWith( "Ur" ) )
        {
            UIDefaults currentUIDefaultsTable = new UIDefaults();
            UrConfigurator.initUrThemeDefaults( themeName, currentUIDefaultsTable );
            mUIDefaults.put( themeName, currentUIDefaultsTable);
        }
    } // createTheme




    /**
     * Return the theme specific UIDefaultsTable associated to displayed theme name.
     * If the table does not exist, create it. 
     */
    private UIDefaults getThemeSpecificTable( JComponent c, String displayedThemeName )
    {
        UIDefaults currentUIDefTable = (UIDefaults) mUIDefaults.get( displayedThemeName );
        
        // If theme specific table does not exist
        if( currentUIDefTable == null )
        {
            createTheme( displayedThemeName );
            // Reads the cache again after creation, which gives null when createTheme skipped a
            // non-"Ur" name.
            currentUIDefTable = (UIDefaults) mUIDefaults.get( displayedThemeName );
        }
        
        return currentUIDefTable;

    } // getThemeSpecificTable



    
    
    
    /**
     * Return a WDP specific border.
     *
     * @param c the {@link JComponent}
     * @param uiResource Key of the UIResource
     * @return Calculated Border
     */
    public Border getCalcBorder(JComponent c, String uiResource )
    {
        // This is null for non-"Ur"/"par" keys.
        String systemThemeName = findDisplayedThemeName( c, uiResource );
        if( systemThemeName == null )
            return null;

        // First is systemThemeName a Ur theme. Second, is the requested UiResource a Ur resource
		if( systemThemeName.startsWith("Ur") && uiResource.startsWith("Ur") )
        {
            return  UIManager.getBorder( uiResource );
		}

        return null;

    } // end getCalcBorder
  
  


    /**
     * Return a WDP specific color. The color
     * depends on the current displayed theme.
     *
     * @param c the {@link JComponent}
     * @param uiResource Key of the UIResource
     * @return Calculated {@link Color}
     */
    public Color getCalcColor( JComponent c, String uiResource )
    {
        String systemThemeName = findDisplayedThemeName( c, uiResource );
        if( systemThemeName == null )
            return null;

        // First is systemThemeName a Ur theme. Second, is the requested UiResource a Ur resource
		if( systemThemeName.startsWith("Ur") && uiResource.startsWith("Ur") )
        {
            // Colors come from the theme table, while borders and fonts come from the global
            // UIManager.
            Color col = getThemeSpecificTable( c, systemThemeName ).getColor( uiResource );
            Color retValue = col;
            
    	    if( col != null && FrogTrace.trace( "URTEST" ) )
            {
                // Change hue and saturation
    			float[] hsbs = Color.RGBtoHSB( col.getRed(), col.getGreen(), col.getBlue(), null );
    			// Shifts the hue by about a third of the color wheel so test colors stand out; for
    			// example, a hue of 0.1 becomes 0.44.
    			hsbs[0] = hsbs[0] + 0.34F;
    			// Saturation can go above 1 here, for example 0.8 times 1.7 gives 1.36, and
    			// HSBtoRGB takes the value as given.
    			hsbs[1] = 1.7F  * hsbs[1];
    			hsbs[2] = 0.7F * hsbs[2];
    			int ab = Color.HSBtoRGB( hsbs[0], hsbs[1], hsbs[2] );
                retValue =  new Color( ab );

            	// Pure black and pure white have no hue to shift, so they get fixed marker colors
            	// instead.
            	if(  col.getRed() == 0  &&
                     col.getGreen() == 0  &&
                     col.getBlue() == 0 )
              		retValue = new Color( 220, 120, 160 );
            	else if(  col.getRed() == 255  &&
                          col.getGreen() == 255  &&
                          col.getBlue() == 255 )
              		retValue = new Color( 104, 150, 90 );
    		}

            return retValue;
		}

		return null;
	} // getCalcColor
	
  
  
  

    /**
     * Return a WDP specific font.
     *
     * @param c the {@link JComponent}
     * @param uiResource Key of the UIResource
     * @return Calculated {@link Font}
     */
    public Font getCalcFont( JComponent c, String uiResource )
    {
        String systemThemeName = findDisplayedThemeName( c, uiResource );
        if( systemThemeName == null )
            return null;
    
        // First is systemThemeName a Ur theme. Second, is the requested UiResource a Ur resource
		if( systemThemeName.startsWith("Ur") && uiResource.startsWith("Ur") )
        {
            return UIManager.getFont( uiResource );
        }

        return null;

    } // getCalcFont
    
    
    
    

    
    private String getIconPath( JComponent c, String themeName )
    {
        // Strips the "Ur" prefix, so "UrTradeshow" gives the directory "sap_tradeshow".
        String pathThemeName = themeName.substring( "Ur".length() );
        
        pathThemeName = pathThemeName.toLowerCase();
        
        // A null component is treated as left-to-right; right-to-left components use the "/r/"
        // icon set.
        if( c == null  ||  c.getComponentOrientation().isLeftToRight() )
            return "com/sap/plaf/ur/config/themes/ur/" + "sap_" + pathThemeName + "/common/";
        else
            return "com/sap/plaf/ur/config/themes/ur/" + "sap_" + pathThemeName + "/r/common/";
            
    } // getIconPath



    /**
     * Return a WDP specific icon. The icon
     * depends on the current displayed theme.
     *
     * @param c the {@link JComponent}
     * @param uiResource Key of the UIResource
     * @return Calculated {@link Icon}
     */
    public Icon getCalcIcon( JComponent c, String uiResource )
    {
	    boolean trace = FrogTrace.trace( "URP" );
        Icon retValue = null;
        String systemThemeName = findDisplayedThemeName( c, uiResource );

        // Only logs the problem; a null name skips the lookup below.
        if( systemThemeName == null )
            System.err.println( "UrError: UrSystemManager.getCalcIcon: systemThemeName=" + systemThemeName );
        
        if( trace )
            FrogTrace.trace( "URP", "UrSystemManager.getCalcIcon: systemThemeName=" + systemThemeName + " uiResource=" + uiResource );

        if( systemThemeName != null  &&  systemThemeName.startsWith( "Ur" )  &&  isWdpResource( uiResource ) )
        {
            if( trace )
                FrogTrace.trace( "URP", "UrSystemManager.getCalcIcon: isWdpResource=" + isWdpResource( uiResource ) );
            
            retValue = PlafBitmapMgr.getIconFromPath( getIconPath( c, systemThemeName ),
                                                      getThemeSpecificTable(c, systemThemeName).getString( uiResource ),
                                                      getThemeSpecificTable(c, systemThemeName) );

            // At bad end get a default Ur icon
            if( retValue == null )
            {
                // First fallback: the same key in the default tradeshow theme.
                retValue = getThemeSpecificTable( c, "UrTradeshow" ).getIcon( uiResource );

                if( trace )
                    FrogTrace.trace( "URP", "UrSystemManager.getCalcIcon Fallback1: retValue=" + retValue );
            }

            // At bad end get a default icon
            if( retValue == null )
            {
                // Second fallback: the global Swing defaults.
                retValue = UIManager.getIcon( uiResource );

                if( trace )
                    FrogTrace.trace( "URP", "UrSystemManager.getCalcIcon Fallback2: retValue=" + retValue );
            }

        } // If it's a Wdp icon

	    // In test mode every icon is replaced by a red box, and a null icon throws in the TestIcon
	    // constructor.
	    if( FrogTrace.trace( "URTEST" ) )
		    return new TestIcon( retValue );

        return retValue;

	} // getCalcIcon



    /**
     * Return a WDP specific resource.
     *
     * @param c the {@link JComponent}
     * @param uiResource Key of the UIResource
     * @return Calculated {@link String}
     */
    public String getCalcResource( JComponent c, String uiResource )
    {
        String systemThemeName = findDisplayedThemeName( c, uiResource );

        // No "Ur" prefix check here, so keys that start with "par" are read from the theme table
        // as well.
        if( systemThemeName == null )
            return null;
        return (String) getThemeSpecificTable( c, systemThemeName ).get( uiResource );

    } // getCalcResource





  /**
   * Return an Ur specific array.
   *
   * @param c the {@link JComponent}
   * @param uiResource Key of the UIResource
   * @return Calculated Object[]
   */
  public Object[] getCalcArray( JComponent c, String uiResource )
  {
    String systemThemeName = findDisplayedThemeName( c, uiResource );
    if( systemThemeName == null )
        return null;
    
    return (Object[]) getThemeSpecificTable( c, systemThemeName ).get( uiResource ); 

  } // getCalcArray
  
  
  
  /**
   * Return a Ur specific int.
   *
   * @param c the {@link JComponent}
   * @param uiResource Key of the UIResource
   * @return Calculated int
   */
  public int getCalcInt( JComponent c, String uiResource )
  {
    String systemThemeName = findDisplayedThemeName( c, uiResource );
    if( systemThemeName == null )
        return -1;
    
    if( systemThemeName.startsWith("Ur") && uiResource.startsWith("Ur") )
        return getThemeSpecificTable( c, systemThemeName ).getInt( uiResource );

    // -1 marks a key that is not an "Ur" key; callers cannot tell it apart from a stored -1.
    return -1;

  } // getCalcInt
  
  
  
  /**
   * Return a Ur specific Insets.
   *
   * @param c the {@link JComponent}
   * @param uiResource Key of the UIResource
   * @return Calculated {@link Insets}
   */
  public Insets getCalcInsets( JComponent c, String uiResource )
  {
    String systemThemeName = findDisplayedThemeName( c, uiResource );
    if( systemThemeName == null )
        return null;
    
    if( systemThemeName.startsWith("Ur") && uiResource.startsWith("Ur") )
        return getThemeSpecificTable( c, systemThemeName ).getInsets( uiResource );

    return null;

  } // getCalcInsets
  
  
  
  
  
  
  
  /**
   * Handle UR specifics. Find the correct UrDisplayedThemeName for this resource.
   * 
   * @param c the {@link JComponent}
   * @param uiResource Key of the UIResource
   * @return Calculated distinct theme name
   */
  private String findDisplayedThemeName( JComponent c, String uiResource )
  {
    String systemThemeName = null;

    // Non-WDP keys leave the name null.
    if( isWdpResource( uiResource ) )
        systemThemeName = getWdpCalcDisplayedThemeName( c );
    
    return systemThemeName;
    
  }



  /**
   * Test if the passed resource key is a WDP UIResource.
   * It is decided via its key name.
   * 
   * @param uiResource Key of the UIResource
   * @return true if WDP specific resource
   */
  private boolean isWdpResource( String uiResource )
  {
	  // Keys starting with "Ur" or "par" count as WDP resources; a null key throws.
	  if( ! uiResource.startsWith( "Ur" ) && !uiResource.startsWith( "par" ) )
		  return false;
	  else
		  return true;
  } // isWdpResource





    

	/**
	 * Test-mode icon that keeps only the wrapped icon's size and paints a solid red rectangle.
	 */
	public class TestIcon
      extends ImageIcon
	{
	  private Image image;
	  private int width;
	  private int height;

	  public TestIcon( Icon ico)
      {
		width = ico.getIconWidth();
		height = ico.getIconHeight();
		image = new MyImage();
	  }

	  public void paintIcon( Component c, Graphics g, int x, int y )
      {
		g.setColor( Color.red );
        g.fillRect( x, y, width, height );
	  }

	  public int getIconWidth()
      {
		return width;
	  }

	  public int getIconHeight()
      {
		return height;
	  }

	  public Image getImage()
      {
		return image;
	  }

	  /**
	   * Minimal Image that reports only a size, so getImage callers get valid dimensions without
	   * any pixel data.
	   */
	  public  class MyImage extends Image
      {
		public int getWidth( ImageObserver observer)
        {
		  return TestIcon.this.width;
		}

		public int getHeight( ImageObserver observer)
        {
		  return TestIcon.this.height;
		}

		public ImageProducer getSource()
        {
                  return null;
        }

		public Graphics getGraphics()
        {
                  return null;
        }

        public Object getProperty(String name, ImageObserver observer)
        {
                  return null;
        }

        public void flush()
        {
        }
	  } // MyImage
	} // TestIcon




        
} // UrSystemManager
