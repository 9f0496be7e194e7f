package com.sap.plaf.ur;

/**
 * This class represents the Ur themes.
 * 
 */
public class UrTheme
{
    /** Default tradeshow theme */
    public final static UrTheme TRADESHOW = new UrTheme( "tradeshow", "sap_tradeshow" );
	/** Std streamline theme */	
	public final static UrTheme STREAMLINE = new UrTheme( "streamline", "sap_standard" );
	/** Chrome theme */	
    public final static UrTheme CHROME = new UrTheme( "chrome", "sap_chrome" );
    /** High contrast theme with light background */
	public final static UrTheme HIGH_CONTRAST = new UrTheme( "high contrast", "sap_highcont" );
    /** High contrast theme with black background */
	public final static UrTheme HIGH_CONTRAST_BLACK = new UrTheme( "high contrast black", "sap_hcb" );

	/**
	 * Both fields are transient and final, and are only set in the private constructor.
	 */
	private final transient String name;
	private final transient String subDirectory;




	/**
	 * Creates a new instance of <code>UrTheme</code>.
	 * 
	 * @param name the Name of the Ur theme.
	 * @param subDirectory the path where all resource of this theme will
	 *            be found. 
	 */
	private UrTheme( final String name, final String subDirectory )
	{
		// The constructor is private, so the constants below are the only instances, and identity
		// comparison between themes is valid.
		super();

		this.name = name;
		this.subDirectory = subDirectory;
	} // UrTheme




	public String toString()
    {
		return name;
	}




	/**
	 * Getter for the subdirectory of this theme.
	 * 
	 * @return the sub directory as specified in the constructor.
	 */
	public String getSubDirectory()
    {
		return subDirectory;
	}





  /**
   * Return the <code>UrTheme</code> given by parameter 'themeName'.
   * Unknown names yield the tradeshow theme.
   * 
   * @param themeName the name of the theme
   * @return the matching {@link UrTheme}
   */
  public static UrTheme getTheme( final String themeName )
  {
    // Matching is exact and case-sensitive on the display name, for example "high contrast black",
    // not the subdirectory.
    if( TRADESHOW.toString().equals( themeName ) )
        return TRADESHOW;
        
    else if( STREAMLINE.toString().equals( themeName ) )
        return STREAMLINE;

    else if( CHROME.toString().equals( themeName ) )
        return CHROME;

    else if( HIGH_CONTRAST.toString().equals( themeName ) )
        return HIGH_CONTRAST;

    else if( HIGH_CONTRAST_BLACK.toString().equals( themeName ) )
        return HIGH_CONTRAST_BLACK;
    
    else
        return TRADESHOW;  // return default;

  } // getTheme


}
