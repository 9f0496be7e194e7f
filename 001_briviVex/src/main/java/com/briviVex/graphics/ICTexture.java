/*
 * Holds a tiled texture as an ICRaster. The raster is either one of sixteen built-in images picked
 * by a type code, or a CUSTOM raster built from an Image, a URL string or another texture. The
 * built-in rasters sit in static fields that loadImages fills, and the no-argument and int
 * constructors call it, so every texture of one built-in type points at the same raster object.
 * setType maps a code to its static raster, and the set overloads switch between CUSTOM and
 * built-in rasters. getWidth, getHeight and toStream read whatever raster is current.
 */
package com.briviVex.graphics;

import java.awt.Color;
import java.awt.Image;
import java.io.PrintStream;

//=================================================================================================
public class ICTexture
{
    // Types
    public static final int CUSTOM               = -2;
    /**
     * Marks a texture with no valid type, as after an out-of-range setType or a set with a null
     * image.
     */
    public static final int UNDEFINED            = -1;

    /**
     * Built-in codes run without gaps from 0 to 15, and setType treats BRIGHTMARBLE and CANVAS as
     * the ends of the valid range.
     */
    public static final int BRIGHTMARBLE     		 	 = 0;
    public static final int MEDIUMMARBLE     	 	 = 1;
    public static final int DARKMARBLE  			 	 = 2;
    public static final int BLUEMARBLE 				   = 3;
    public static final int GRANITE         		 = 4;
    public static final int BRIGHTSTRUCTURE      = 5;
    public static final int SANDSTONE      		   = 6;
    public static final int PINKPAPER     		  	 = 7;
    public static final int WOVEN     					 = 8;
    public static final int WHITEBRICKS     	   = 9;
    public static final int GREYSTONE      		   = 10;
    public static final int BLACKSTONE           = 11;
    public static final int BUBBLES            	 = 12;
    public static final int WAVES 			         = 13;
    public static final int CIRCUIT 						 = 14;
    public static final int CANVAS               = 15;

    //Textures used to fill in flat backgrounds
    private static ICRaster TXT_NONE          		= null;
    /**
     * Static cache shared by all instances. Each field stays null until loadImages fills it.
     * TXT_NONE above is the shared empty raster used for an empty URL string.
     */
    private static ICRaster TXT_MARBLE_BRIGHT     	= null;
    private static ICRaster TXT_MARBLE_MEDIUM      	= null;
    private static ICRaster TXT_MARBLE_DARK    		= null;
    private static ICRaster TXT_MARBLE_BLUE   		= null;
    private static ICRaster TXT_GRANITE        		= null;
    private static ICRaster TXT_STRUCT_BRIGHT       = null;
    private static ICRaster TXT_SANDSTONE        	= null;
    private static ICRaster TXT_PAPER_PINK       	= null;
    private static ICRaster TXT_WOVEN	       		= null;
    private static ICRaster TXT_BRICKS_WHITE  	    = null;
    private static ICRaster TXT_STONE_GREY     	  	= null;
    private static ICRaster TXT_STONE_BLACK        	= null;
	private static ICRaster TXT_BUBBLES				= null;
    private static ICRaster TXT_WAVES				= null;
    private static ICRaster TXT_CURCUIT				= null;
    private static ICRaster TXT_CANVAS				= null;

    /**
     * Defaults to opaque white.
     */
    public Color colorBack = new Color(0xFF, 0xFF, 0xFF);

    /**
     * The raster currently in use. For built-in types it is one of the shared static rasters, so
     * changing its pixels would change every texture of that type. It is null after set with a
     * null image or with a CUSTOM texture that has no raster.
     */
    protected ICRaster textureRaster;
    protected int type = UNDEFINED;

    //---------------------------------------------------------------------------------------------
    public ICTexture()
    {
        // Defaults to the bright marble texture.
        this(BRIGHTMARBLE);
    }

    //---------------------------------------------------------------------------------------------
    public ICTexture(int iType)
    {
        // The images must be loaded before setType reads the static fields; in the other order the
        // raster would stay null.
        loadImages();
        setType(iType);
    }

    //---------------------------------------------------------------------------------------------
    public ICTexture(String sImageURL)
    {
        // A non-empty string is loaded through ICGfxUtil. An empty one reuses the shared empty
        // ICRaster(0, 0, 0), creating it if it does not exist yet. This constructor never calls
        // loadImages, and a null string throws NullPointerException.
        if (!sImageURL.equals(""))
            this.textureRaster = ICGfxUtil.getRaster(ICGfxUtil.getImage(sImageURL));
        else
            this.textureRaster = (TXT_NONE != null) ? TXT_NONE : (TXT_NONE = new ICRaster(0, 0, 0));

        // The empty-string case is typed CUSTOM as well.
        type = CUSTOM;
    }

    //---------------------------------------------------------------------------------------------
    public ICTexture(Image image)
    {
        set(image);
    }

    //---------------------------------------------------------------------------------------------
    public ICTexture(ICTexture texture)
    {
        set(texture);
    }

    //---------------------------------------------------------------------------------------------
    public int getType()
    {
        return type;
    }

    //---------------------------------------------------------------------------------------------
    public void setType(int iType)
    {
        // Any code outside 0–15 other than CUSTOM is stored as UNDEFINED; for example, 20 or -1
        // becomes UNDEFINED.
        if ((iType < BRIGHTMARBLE || iType > CANVAS) &&  iType != CUSTOM )
            type = UNDEFINED;
        else
            type = iType;

        // The switch tests the argument, not the stored type. CUSTOM, UNDEFINED and out-of-range
        // codes match no case and leave textureRaster as it was: setType(20) after BUBBLES keeps
        // the bubbles raster with type UNDEFINED.
        switch(iType)
        {
            case BRIGHTMARBLE:
                textureRaster = TXT_MARBLE_BRIGHT ;
                break;

            case MEDIUMMARBLE:
                textureRaster = TXT_MARBLE_MEDIUM ;
                break;

            case DARKMARBLE:
                textureRaster = TXT_MARBLE_DARK ;
                break;

            case BLUEMARBLE:
                textureRaster = TXT_MARBLE_BLUE ;
                break;


            case GRANITE:
                textureRaster = TXT_GRANITE ;
                break;

            case BRIGHTSTRUCTURE:
                textureRaster = TXT_STRUCT_BRIGHT ;
                break;

            case SANDSTONE:
                textureRaster = TXT_SANDSTONE ;
                break;

            case PINKPAPER:
                textureRaster = TXT_PAPER_PINK ;
                break;

            case WOVEN:
                textureRaster = TXT_WOVEN ;
                break;

            case WHITEBRICKS:
                textureRaster = TXT_BRICKS_WHITE ;
                break;

            case GREYSTONE:
                textureRaster = TXT_STONE_GREY;
                break;

            case BLACKSTONE:
                textureRaster = TXT_STONE_BLACK;
                break;


            case BUBBLES:
                textureRaster = TXT_BUBBLES;
                break;

            case WAVES:
                textureRaster = TXT_WAVES;
                break;


            case CIRCUIT:
                textureRaster = TXT_CURCUIT;
                break;

            case CANVAS:
                textureRaster = TXT_CANVAS;
                break;

        }

    }

    //---------------------------------------------------------------------------------------------
    public int getWidth()
    {
        // Throws NullPointerException when textureRaster is null, as after set(null).
        return textureRaster.getWidth();
    }

    //---------------------------------------------------------------------------------------------
    public int getHeight()
    {
        return textureRaster.getHeight();
    }

    //---------------------------------------------------------------------------------------------
    public void set(Image image)
    {
        // A null image clears the texture to UNDEFINED with no raster.
        if (image == null)
        {
            textureRaster = null;
            type = UNDEFINED;
            return;
        }
        type = CUSTOM;
        // A new ICRaster is created and then filled through receive from the image's
        // ImageProducer.
        textureRaster = new ICRaster(0, 0, 0);
        textureRaster.receive(image.getSource());
    }

    //---------------------------------------------------------------------------------------------
    public void set(ICTexture texture)
    {
        // A CUSTOM source gets a new ICRaster built from its raster. A built-in source is resolved
        // again through setType, so both textures end up on the same shared static raster.
        if (texture.type == CUSTOM)
        {
            // A CUSTOM source with no raster turns this texture UNDEFINED, the same as set(null).
            // A null source throws NullPointerException.
            if (texture.textureRaster == null)
            {
                textureRaster = null;
                type = UNDEFINED;
                return;
            }

            type = CUSTOM;
            textureRaster = new ICRaster(texture.textureRaster);
        }
        else
            setType(texture.type);
    }

    //---------------------------------------------------------------------------------------------
    public boolean equals(ICTexture texture)
    {
        // Only built-in types can compare equal, and they compare by type code alone, so UNDEFINED
        // equals UNDEFINED. A CUSTOM texture never compares equal, even to itself, because rasters
        // are not compared.
        if (type != CUSTOM &&
                texture.type == type)
            return true;

        return false;
    }

    //---------------------------------------------------------------------------------------------
    protected void loadImages()
    {
        try
        {
            // Looks up this class by name to serve as the anchor for getImageResource lookups.
            Class aClass = Class.forName("com.briviVex.graphics.ICTexture");

            // Each cache field is loaded only while it is null, so repeated constructions do no
            // reloading. A field that is still null is tried again on the next call.
            if (TXT_NONE == null)
                TXT_NONE = new ICRaster(0, 0, 0);

            if (TXT_MARBLE_BRIGHT == null)
                TXT_MARBLE_BRIGHT = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtMarbleBright.gif", aClass));

            if (TXT_MARBLE_MEDIUM  == null)
                TXT_MARBLE_MEDIUM  = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtMarbleMedium.gif", aClass));

            if (TXT_MARBLE_DARK   == null)
                TXT_MARBLE_DARK   = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtMarbleDark.gif", aClass));

            if (TXT_MARBLE_BLUE  == null)
                TXT_MARBLE_BLUE  = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtMarbleBlue.gif", aClass));

            if (TXT_GRANITE       == null)
                TXT_GRANITE       = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtGranite.gif", aClass));

            if (TXT_STRUCT_BRIGHT       == null)
                TXT_STRUCT_BRIGHT       = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtStructureBright.gif", aClass));

            if (TXT_SANDSTONE       == null)
                TXT_SANDSTONE       = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtSandstone.gif", aClass));

            if (TXT_PAPER_PINK       == null)
                TXT_PAPER_PINK       = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtPinkPaper.gif", aClass));

            if (TXT_WOVEN       == null)
                TXT_WOVEN       = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtWoven.gif", aClass));

            if (TXT_BRICKS_WHITE       == null)
                TXT_BRICKS_WHITE       = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtBricksWhite.gif", aClass));

            if (TXT_STONE_GREY       == null)
                TXT_STONE_GREY       = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtStoneGrey.gif", aClass));

            if (TXT_STONE_BLACK       == null)
                TXT_STONE_BLACK       = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtStoneBlack.gif", aClass));

            if (TXT_BUBBLES       == null)
                TXT_BUBBLES       = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtBubbles.gif", aClass));

            if (TXT_WAVES       == null)
                TXT_WAVES       = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtWaves.gif", aClass));

            if (TXT_CURCUIT       == null)
                TXT_CURCUIT       = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtCurcuit.gif", aClass));

            if (TXT_CANVAS       == null)
                TXT_CANVAS       = ICGfxUtil.getRaster(ICGfxUtil.getImageResource("txtCanvas.gif", aClass));
        }

        catch (ClassNotFoundException e)
        {}
    }

    //---------------------------------------------------------------------------------------------
    public void toStream(PrintStream ps)
    {
        // Prints the current raster between bracket lines. With no raster it throws
        // NullPointerException after the opening line.
        ps.print("ICTexture [\n");
        textureRaster.toStream(ps);
        ps.print("]\n");
    }

}
//=================================================================================================
