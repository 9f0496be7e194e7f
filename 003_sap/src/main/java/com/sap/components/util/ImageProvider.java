/*
 * Maps icon names and four-character index codes to AWT images. An image is either a whole GIF
 * stored beside the class or a single icon cut out of one of four horizontal strip GIFs, one strip
 * per icon size. getImage(String, int) finds the key's position in a size's name or index table.
 * getImage(int, int) then uses that position as the column of the strip to crop, after
 * loadImage(int) has fetched the strip and waited for it through the shared MediaTracker. Tables,
 * strips and cropped icons are all static and shared by every instance; the first constructor call
 * allocates the caches, so lookups need a constructed instance.
 */
package com.sap.components.util;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.net.URL;

import javax.swing.JApplet;

/**
 *  <code>ImageProvider</code> provides icons as images of type <code>java.awt.Image</code> based on the
 *  corresponding icon name.
 */

public class ImageProvider extends JApplet {

	private static final long serialVersionUID = 3208007572818377890L;
	/**
	 * Images are received by URL
	 */
	public static final int SAPGIFBYURL = 0;
	/**
	 * Images are received by Java Package
	 */
	public static final int SAPGIFBYPKG = 1;
	/**
	 * 16 x 15 pixel icons.
	 */
	public static final int SAPBTMP16x15 = 2;
	/**
	 * 22 x 22 pixel icons.
	 */
	public static final int SAPBTMP22x22 = 3;
	/**
	 * 24 x 15 pixel icons.
	 */
	public static final int SAPBTMP24x15 = 4;
	/**
	 * 32 x 15 pixel icons.
	 */
	public static final int SAPBTMP32x15 = 5;
	/**
	 * Images of all sizes.
	 */
	public static final int SAPBTMP = 6;
	/**
	 * Icon index codes.
	 */
	public static final int SAPBTMPINDX = 7;

	/** Private attributes.  */
	private static Image sapbitmap16x15; // 16x15 pixels icons from r3-16x15.gif.

	private static Image sapbitmap22x22; // 22x22 pixels icons from r3-22x22.gif.

	private static Image sapbitmap24x15; // 24x15 pixels icons from r3-24x15.gif.

	private static Image sapbitmap32x15; // 32x15 pixels icons from r3-32x15.gif.

	/**
	 * These names have no leading slash, so Class.getResource resolves them against the package of
	 * the runtime class of the instance that loads them; the strip GIFs must sit in that package.
	 */
	private static final String file16x15 = "r3-16x15.gif";
	private static final String file22x22 = "r3-22x22.gif";
	private static final String file24x15 = "r3-24x15.gif";
	private static final String file32x15 = "r3-32x15.gif";

	/**
	 * Counts constructed instances; only the step from zero to one matters, because it decides
	 * whether the static caches are allocated.
	 */
	private static int num = 0;

	/**
	 * Cache parallel to iconsInPackage: slot k holds the image for iconsInPackage[k], or null
	 * until that name is first requested or while its file cannot be found.
	 */
	private static Image[] pckimages;

	/**
	 * Cropped-icon caches, one per strip size, each parallel to its name table; slot k holds the
	 * icon cut from column k of the strip, or null until first requested.
	 */
	private static Image[] images16x15;
	private static Image[] images22x22;
	private static Image[] images24x15;
	private static Image[] images32x15;

	/**
	 * Allocates the shared caches on first construction only; later instances reuse whatever
	 * earlier ones have loaded and cropped.
	 */
	public ImageProvider () {

		// The name tables are static initializers, so they are already filled when any constructor
		// runs, and their lengths can size the caches.
		if (num == 0) {
			sapbitmap16x15 = null;
			sapbitmap22x22 = null;
			sapbitmap24x15 = null;
			sapbitmap32x15 = null;

			images16x15 = new Image[iconNames16x15.length];
			images22x22 = new Image[iconNames22x22.length];
			images24x15 = new Image[iconNames24x15.length];
			images32x15 = new Image[iconNames32x15.length];
			pckimages   = new Image[iconsInPackage.length];
		}

		num += 1;
	}

	/**
	 * Loads the strip image for one size the first time it is needed and blocks until it is
	 * complete; later calls for that size return at once because the strip field is no longer
	 * null.
	 */
	private void loadImage(int flag) {
		URL urlCodebase;
		switch (flag) {
			// The combined and index-code flags have no strip of their own, so nothing is loaded
			// for them.
			case SAPBTMP :
				break;

			case SAPBTMPINDX :
				break;

			case SAPBTMP16x15 :
				if (sapbitmap16x15 != null)
					return;
				// A missing resource leaves the strip field null, so a later call for the same
				// size tries the lookup again.
				if ((urlCodebase = this.getClass().getResource(file16x15)) != null) {
					sapbitmap16x15 = Toolkit.getDefaultToolkit().getImage(urlCodebase);
					// Waiting here matters because the crop in getImage(int, int) reads the strip
					// height; Image.getHeight returns -1 while the height is not yet known.
					loadImage(sapbitmap16x15);
				}
				break;

			case SAPBTMP22x22 :
				if (sapbitmap22x22 != null)
					return;
				if ((urlCodebase = this.getClass().getResource(file22x22)) != null) {
					sapbitmap22x22 = Toolkit.getDefaultToolkit().getImage(urlCodebase);
					loadImage(sapbitmap22x22);
				}
				break;

			case SAPBTMP24x15 :
				if (sapbitmap24x15 != null)
					return;
				if ((urlCodebase = this.getClass().getResource(file24x15)) != null) {
					sapbitmap24x15 = Toolkit.getDefaultToolkit().getImage(urlCodebase);
					loadImage(sapbitmap24x15);
				}
				break;

			case SAPBTMP32x15 :
				if (sapbitmap32x15 != null)
					return;
				if ((urlCodebase = this.getClass().getResource(file32x15)) != null) {
					sapbitmap32x15 = Toolkit.getDefaultToolkit().getImage(urlCodebase);
					loadImage(sapbitmap32x15);
				}
				break;
			default :
		}
	}

	/**
	 * Returns the icon at a table position for one strip size, cropping it from the strip on first
	 * use and caching it. Positions come from getImage(String, int), which never passes a negative
	 * value. A position at or past the table length yields null, as does any flag other than the
	 * four strip sizes.
	 */
	private Image getImage(int index, int flag) {

		switch (flag) {
			case SAPBTMP :
				break;

			case SAPBTMPINDX :
				break;

			case SAPBTMP16x15 :
				// Only the upper bound is checked here; the caller's search loops start at zero.
				if (index >= iconNames16x15.length) return null;
				if (images16x15[index] != null)     return images16x15[index];
				// Ensures the strip is loaded and measured before its height is read for the crop.
				loadImage(SAPBTMP16x15);
				  
				// Icons lie side by side, each as wide as the size's nominal width, so column
				// index starts at x = index * 16. For example, position 1 ("@S_OKAY@") crops x =
				// 16..31 over the full strip height.
				ImageFilter cf = new CropImageFilter(index * 16, 0, 16,
				sapbitmap16x15.getHeight(null));
				// createImage is the Component method inherited through JApplet; it builds an
				// image from the filtered producer. This image is cached without a wait on the
				// tracker.
				images16x15[index] = createImage(new FilteredImageSource(sapbitmap16x15.getSource(), cf));
				
				return images16x15[index];

			case SAPBTMP22x22 :
				if (index >= iconNames22x22.length) return null;
				if (images22x22[index] != null)     return images22x22[index];
				loadImage(SAPBTMP22x22);
				// Same crop for 22-pixel columns: position 2 ("@M_ERRO@") starts at x = 44.
				cf = new CropImageFilter(index * 22, 0, 22,
				sapbitmap22x22.getHeight(null));
				images22x22[index] = createImage(new FilteredImageSource(sapbitmap22x22.getSource(), cf));
				
				return images22x22[index];

			case SAPBTMP24x15 :
				if (index >= iconNames24x15.length) return null;
				if (images24x15[index] != null)     return images24x15[index];
				loadImage(SAPBTMP24x15);
				// Same crop for 24-pixel columns: position 1 ("@B_MORE@") starts at x = 24.
				cf = new CropImageFilter(index * 24, 0, 24,
				sapbitmap24x15.getHeight(null));
				images24x15[index] = createImage(new FilteredImageSource(sapbitmap24x15.getSource(), cf));
				
				return images24x15[index];

			case SAPBTMP32x15 :
				if (index >= iconNames32x15.length) return null;
				if (images32x15[index] != null)     return images32x15[index];
				loadImage(SAPBTMP32x15);
				// Same crop for 32-pixel columns: position 2 ("@S_TL_R@") starts at x = 64.
				cf = new CropImageFilter(index * 32, 0, 32,
				sapbitmap32x15.getHeight(null));
				images32x15[index] = createImage(new FilteredImageSource(sapbitmap32x15.getSource(), cf));

				return images32x15[index];
			default :
				break;
		}
		return null;
	}

	/**
	 * The component for the MediaTracker.
	 */
	protected static final Component component = new Component() {
		// java.awt.Component is abstract, so an empty anonymous subclass is made solely to serve
		// as the MediaTracker's owner; it is never displayed.
		private static final long serialVersionUID = 8134683337203361768L;};

	/** 
	 * The tracker object for loading Images synchronously
	 */
	protected static final MediaTracker tracker = new MediaTracker(component);
	/**
	 * Waits until the passed image is fully loaded.
	 *
	 * @param image the image to load
	 */
	protected static void loadImage(Image image)
	{
		// Locking on the shared tracker keeps concurrent callers from mixing their images under
		// the same ID 0. Otherwise one caller's waitForID could return before, or wait on, another
		// caller's image.
		synchronized (tracker) {
			// Every image is tracked under ID 0, which is safe only because the lock above allows
			// one image at a time.
			tracker.addImage(image, 0);
			try {
				tracker.waitForID(0);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early; the message is printed and the method goes on
				// to remove the image, so the caller may get an image that is not fully loaded.
				System.out.println("INTERRUPTED while loading Image");
			}
			tracker.statusID(0, false);
			// Removing the image keeps ID 0 empty for the next caller, so its wait covers only its
			// own image.
			tracker.removeImage(image, 0);
		}
	}
	/**
	 * Returns the image for the passed icon name, searching all icon sizes.
	 *
	 * @param  key  An icon name or icon index code
	 * @return      The image, or null if none is found
	 */
	public Image getImage(String key) {
		// Delegates with SAPBTMP, which tries the strip sizes in a fixed order and returns the
		// first match.
		return getImage(key,SAPBTMP);
	}
	/**
	 * Returns the image for the passed icon name. The icon size is determined by flag.
	 * A four character name is looked up as an icon index code.
	 *
	 * @param  key  An icon name or icon index code
	 * @param  flag Determines the size of the desired image (e.g. SAPBTMP16x15)
	 * @return      The image, or null if none is found
	 */
	public Image getImage(String key, int flag) {
		// The starting value is always replaced by a search loop before it is read.
		int i = 1000;
		Image tmp;

		// "XX" fills those 16x15 table slots whose icon exists only in another size. Rejecting it
		// up front keeps a lookup from matching a filler slot and cropping the wrong column. A
		// null key throws NullPointerException here.
		if (key.equals("XX")) return null;

		switch (flag) {
			case SAPGIFBYPKG :

				// Linear search; when the name is absent the loop stops with i equal to the table
				// length.
				for (i = 0; (i < iconsInPackage.length) && (!iconsInPackage[i].equals(key)); i++) {} 

				if (i == iconsInPackage.length) return null;
	
				// A cached package image is returned as is. Unlike strip icons, it is not waited
				// on, so Toolkit may still be loading it in the background.
				if (pckimages[i] != null) return pckimages[i];

				URL urlCodebase = this.getClass().getResource(iconsInPackage[i]);
	            // When the file is not found the slot stays null and null is returned, so the next
	            // request searches again.
	            if (urlCodebase != null) {
					pckimages[i] = Toolkit.getDefaultToolkit().getImage(urlCodebase);
				}

				return pckimages[i];

			case SAPBTMPINDX :
				// Index codes map to images only through a specific strip size, so this flag alone
				// finds nothing.
				return null;

			case SAPBTMP16x15 :

				// A four-character key is treated as an index code such as "@01@", any other
				// length as a name such as "@S_OKAY@". Both resolve to position 1, because the
				// index and name tables for a size are aligned entry for entry.
				if (key.length() == 4) 
						for (i = 0; (i < iconIndex16x15.length) && (!iconIndex16x15[i].equals(key)); i++) {}
				else 
					for (i = 0; (i < iconNames16x15.length) && (!iconNames16x15[i].equals(key)); i++) {}

				// The check uses the name table's length even for index-code searches; this holds
				// only while both tables for the size have the same length.
				if (i >= iconNames16x15.length) return null;

				// The position found is also the strip column to crop.
				return getImage(i, flag);

			case SAPBTMP22x22 :

				// Same two-table search for 22x22: "@1A@" and "@M_WARN@" both give position 1.
				if (key.length() == 4) 
					for (i = 0; (i < iconIndex22x22.length) && (!iconIndex22x22[i].equals(key)); i++) {}
				else 
					for (i = 0; (i < iconNames22x22.length) && (!iconNames22x22[i].equals(key)); i++) {}
				
				if (i >= iconNames22x22.length) return null;

				return getImage(i, flag);

			case SAPBTMP24x15 :

				// Same search for 24x15: "@1E@" and "@BGMORE@" both give position 0.
				if (key.length() == 4) 
					for (i = 0; (i < iconIndex24x15.length) && (!iconIndex24x15[i].equals(key)); i++) {}
				else 
					for (i = 0; (i < iconNames24x15.length) && (!iconNames24x15[i].equals(key)); i++) {}

				if (i >= iconNames24x15.length) return null;

				return getImage(i, flag);

			case SAPBTMP32x15 :

				// Same search for 32x15: "@08@" and "@S_TL_G@" both give position 0.
				if (key.length() == 4) 
					for (i = 0; (i < iconIndex32x15.length) && (!iconIndex32x15[i].equals(key)); i++) {}
				else 
					for (i = 0; (i < iconNames32x15.length) && (!iconNames32x15[i].equals(key)); i++) {}

				if (i >= iconNames32x15.length) return null;

				return getImage(i, flag);

			// Sizes are tried from smallest strip to largest, and a key present in several sizes
			// returns the first found. Example: "@M_WARN@" fails the 16x15 search, then matches
			// position 1 of the 22x22 table, cropping x = 22..43 of r3-22x22.gif.
			case SAPBTMP :
				if ((tmp = getImage(key, SAPBTMP16x15)) != null) return tmp;
				if ((tmp = getImage(key, SAPBTMP22x22)) != null) return tmp;
				if ((tmp = getImage(key, SAPBTMP24x15)) != null) return tmp;
				if ((tmp = getImage(key, SAPBTMP32x15)) != null) return tmp;
				
		}
		// Reached for SAPBTMP when no size matches and for any flag outside the handled cases.
		return null;
	}

	/**
	 * Returns iconNames
	 *
	 */
	public String[] getImageList() {
		// Returns the shared combined table itself, not a copy, so a caller that changes its
		// entries changes it for every instance.
		return iconNames;
	} 

	/**
	 * Returns Image List
	 *
	 * @param  flag Determines the size of the desired image (e.g. SAPBTMP16x15)
	 */
	public String[] getImageList(int flag) {
		
		// Each case returns the shared static array itself, so changes by a caller alter later
		// lookups. Unknown flags yield null.
		switch (flag) {
			case SAPGIFBYPKG : 
				return iconsInPackage;
			case SAPBTMPINDX : 
				return iconIndex;
			case SAPBTMP16x15 : 
				return iconNames16x15;
			case SAPBTMP22x22 : 
				return iconNames22x22;
			case SAPBTMP24x15 : 
				return iconNames24x15;
			case SAPBTMP32x15 : 
				return iconNames32x15;
			case SAPBTMP : 
				return iconNames;
			default : 
				return null;
		}
	} 

	// images in this package
	private static String[] iconsInPackage = { 
		"F4Buttonface.gif",
		"downsorted.gif",
		"upsorted.gif",
		"pinin.gif",
		"pinout.gif",
		"sapworld.gif"
	};

	// 24x15 pixels images
	private static String[] iconNames24x15 = {
// from r3-24x15.gif
		"@BGMORE@", "@B_MORE@"
	};

	/**
	 * Aligned with iconNames24x15: entry k is the index code of the icon at column k of
	 * r3-24x15.gif.
	 */
	private static String[] iconIndex24x15 = {
// from r3-24x15.gif 
		"@1E@", "@1F@"
	};

	// 22x22 pixels images
	private static String[] iconNames22x22 = {
		// from r3-22x22.gif
		"@M_INFO@", "@M_WARN@", "@M_ERRO@", "@M_QUES@", "@M_CRIT@"
	};

	/**
	 * Aligned with iconNames22x22: entry k is the index code of column k of r3-22x22.gif.
	 */
	private static String[] iconIndex22x22 = {
		// from r3-22x22.gif 
		"@19@", "@1A@", "@1B@", "@1C@", "@1D@"
	};

	// 32x15 pixels images
	private static String[] iconNames32x15 = {
		// from r3-32x15.gif
		"@S_TL_G@", "@S_TL_Y@", "@S_TL_R@"
	};

	/**
	 * Aligned with iconNames32x15: entry k is the index code of column k of r3-32x15.gif.
	 */
	private static String[] iconIndex32x15 = {
		// from r3-32x15.gif  
		"@08@", "@09@", "@0A@"
	};

	// 16x15 pixels images from r3-16x15.gif
	private static String[] iconNames16x15 = {
		"@B_DUMY@", 
		"@S_OKAY@", 
		"@S_NONO@",
		"@S_ERRO@", 
		"@S_POSI@", 
		"@S_NEGA@", 
		"@S_LOCL@", 
		"@S_LOOP@",
		"XX", 
		"XX", 
		"XX", 
		"@B_TOTL@", 
		"@B_TOTR@", 
		"@B_COLL@", 
		"@B_COLR@", 
		"@B_PAGR@", 
		"@B_PAGL@",
		"@B_PRVI@", 
		"@B_NXTI@", 
		"@B_ANNO@", 
		"@B_NOCR@", 
		"@B_NODP@", 
		"@B_CALC@", 
		"@B_GRAF@", 
		"@B_TXCR@",
		"@B_TXDP@", 
		"@B_TEXT@", 
		"@B_VARI@", 
		"@B_INFO@", 
		"@B_ADDR@", 
		"@B_OPTA@", 
		"@B_OKAY@", 
		"@B_CANC@",
		"@B_PRNT@", 
		"@B_CREA@",
		"@B_CHNG@", 
		"@B_DISP@",	
		"@B_DELE@", 
		"@B_TEST@", 
		"@B_SRCH@", 
		"@B_COPY@", 
		"@B_EXEC@",
		"@B_DETL@", 
		"@B_INSR@", 
		"@B_DELR@", 
		"XX", 
		"XX", 
		"XX", 
		"XX", 
		"XX", 
		"XX", 		
		"XX",		
		"@B_EQUA@", 
		"@B_NEQU@", 
		"@B_GREA@", 
		"@B_LESS@", 
		"@B_GREQ@", 
		"@B_LEEQ@",
		"@B_IVIN@", 
		"@B_IVEX@", 
		"@B_PATT@", 
		"@B_NPAT@", 
		"@T_PHON@", 
		"@T_TFAX@", 
		"@T_MAIL@", 
		"@T_TIME@", 
		"@T_DATE@", 
		"@T_ALAR@", 
		"@T_PROS@", 
		"@T_VIDE@", 
		"@T_VOIC@", 
		"@T_SOUN@", 
		"@BGEQUA@", 
		"@BGNEQU@", 
		"@BGGREA@", 
		"@BGLESS@", 
		"@BGGREQ@", 
		"@BGLEEQ@", 
		"@BGIVIN@", 
		"@BGIVEX@", 
		"@BGPATT@", 
		"@BGNPAT@", 
		"@BREQUA@", 
		"@BRNEQU@", 
		"@BRGREA@", 
		"@BRLESS@", 
		"@BRGREQ@", 
		"@BRLEEQ@", 
		"@BRIVIN@", 
		"@BRIVEX@", 
		"@BRPATT@", 
		"@BRNPAT@",
		"@F_OKAY@", 
		"@F_SAVE@", 
		"@F_BACK@", 
		"@F_ENDT@", 
		"@F_CANC@", 
		"@F_PRNT@", 
		"@F_OOBJ@", 
		"@F_PRVO@",
		"@F_NXTO@", 
		"@F_CUTO@", 
		"@F_COPY@", 
		"@F_PAST@", 
		"@F_UNDO@", 
		"@F_MARK@", 
		"@F_FSTP@", 
		"@F_PRVP@",
		"@F_NXTP@", 
		"@F_LSTP@", 
		"@F_MOCR@", 
		"@F_MODE@", 
		"@F_USER@", 
		"@F_HELP@", 
		"@B_TVAR@", 
		"@B_REPL@",
		"@B_CHCK@", 
		"@B_GENR@", 
		"@B_BOOK@", 
		"@B_CHIP@", 
		"@B_ACTI@", 
		"@B_ICON@", 
		"@B_SRTU@", 
		"@B_SRTD@",
		"@B_LAYT@", 
		"@B_CONV@", 
		"@B_DPCH@", 
		"@B_STAT@", 
		"@B_PRVN@", 
		"@B_NXTN@", 
		"@B_TREE@", 
		"@B_INSN@",
		"@B_FDAT@", 
		"@B_HEAD@", 
		"@B_OVIW@", 
		"@B_DAIL@", 
		"@B_EXPA@", 
		"@B_COLS@", 
		"@S_BRKP@", 
		"@B_FKEY@",
		"@B_LIST@", 
		"@B_CLOS@", 
		"@B_POSN@",
		"@B_SUMM@", 
		"@B_MOVE@", 
		"@B_RETR@", 
		"@B_REFR@", 
		"@B_SKIP@",
		"@F_SETT@", 
		"@B_TOOL@", 
		"@B_COMP@",
		"@B_SNDN@",
		"@B_UPLO@",
		"@B_DOWN@",
		"@B_TRNS@",
		"@B_MRKA@",
		"@B_MRKB@",
		"@B_MRKD@",
		"@B_SRCC@",
		"@B_RENM@",
		"@B_FILT@",
		"@B_NLEV@",
		"@B_PLEV@",
		"@F_INPV@",
		"@B_INTE@",
		"@B_PRSH@",
		"@B_VARB@",
		"@F_CUTL@",
		"@F_COPL@",
		"@F_PASL@",
		"@F_MRKL@",
		"@F_REDO@",
		"@B_BNPR@",
		"@B_BNPA@",
		"@B_BNSO@",
		"@B_BNSZ@",
		"@B_BNBO@",
		"@B_BNID@",
		"@B_BNET@",
		"@B_BNPV@",
		"@B_BNCD@",
		"@B_BNDM@",
		"@B_ALIG@",
		"@B_CUTN@",
		"@B_FIXC@",
		"@B_RELC@",
		"@B_NETG@",
		"@B_PLAN@",
		"@B_PERI@",
		"@B_ZOIN@",
		"@B_ZOUT@",
		"@S_LEDG@",
		"@S_LEDR@",
		"@S_LEDY@",
		"@F_EHLP@",
		"@B_SPCE@",
		"@B_BNWK@",		
		"@B_AKTI@",		
		"@B_BEDI@",		
		"@B_BENT@",		
		"@B_CONT@",
		"@B_EREI@",
		"@B_ERIN@",			
		"@B_MBED@",		
		"@B_PABS@",		
		"@B_SERE@",		
		"@B_STEU@",		
		"@B_UNBE@",		
		"@B_UNTI@",		
		"@B_WERE@",		
		"@B_WHIL@",		
		"@B_SUMP@",
		"@B_EMPL@",
		"@B_TIMZ@",
		"@B_ROBJ@",
		"@S_QUAL@",
		"@S_ISOC@",
		"@B_CEXI@",
		"@B_AREA@",
		"@B_INTF@",
		"@B_EVNT@",
		"@B_REFE@",
		"@B_TASK@",
		"@B_TODO@",
		"@B_AEXP@",
		"@B_ACOM@",
		"@F_SAPM@",
		"@F_COMM@",
		"@F_USRM@",
		"@F_FAVO@",
		"@B_BWIS@",
		"@B_BWAP@",
		"@B_BWIA@",
		"@B_BWIU@",
		"@B_BWRU@",
		"@B_BWSG@",
		"@B_BWSR@",
		"@B_BWSE@",
		"@B_BWSF@",
		"@B_BWIC@",
		"@B_BWIO@",
		"@B_BWMO@",
		"@B_BWSD@",
		"@B_BWFO@",
		"@B_BWRS@",
		"@B_BWRP@",
		"@B_BWRV@",
		"@S_MDAC@",
		"@S_MDIN@",
		"@S_TXAC@",
		"@S_TXIN@",
		"@S_HIAC@",
		"@S_HIIN@",
		"@S_MOAC@",
		"@S_MOIN@",
		"@B_STIN@",
		"@B_STOV@",
		"@B_STOU@",
		"@B_STCO@",
		"@B_PARA@",
		"@B_PARI@",
		"@B_PARE@",
		"@B_PARC@",
		"@B_PARR@",
		"@B_CLAS@",
		"@B_INTC@",
		"@B_ATTR@",
		"@B_KLAT@",
		"@B_INAT@",
		"@B_METH@",
		"@B_KLME@",
		"@B_INME@",
		"@B_EVEN@",
		"@B_KONS@",
		"@B_UEDE@",
		"@B_CONN@",
		"@B_VERB@",
		"@B_INIK@",
		"@S_WSTR@",
		"@S_WSRA@",
		"@S_WSSH@",
		"@S_WSPL@",
		"@S_WSPO@",
		"@S_WSTF@",
		"@S_WSDO@",
		"@B_SELC@",
		"@B_STRC@",
		"@B_FENC@",
		"@B_BWRA@",
		"@S_CHAA@",
		"@S_CHAI@",
		"@S_KEYA@",
		"@S_KEYI@",
		"@B_BWIW@",
		"@B_BWWI@",
		"@B_ERTE@",
		"@S_GRCK@",
		"@B_ABOA@",
		"@B_ABOB@",
		"@B_ABPL@",
		"@B_ABSC@",
		"@B_ABMB@",
		"@B_ABMA@",
		"@B_ABCA@",
		"@B_ABCB@",
		"@B_BOMB@",
		"@B_DACT@",
		"@B_DMRK@",
		"@B_INVS@",
		"@B_INVZ@",
		"@B_FORT@",
		"@N_CRIT@",
		"@N_ERRO@",
		"@N_INFO@",
		"@N_QUES@",
		"@N_WARN@",
		"@B_URLS@", 
		"@F_MOSH@", 
		"@B_PEIN@",
		"@B_PAUS@",
		"@B_SUMI@",
		"@B_OKYE@",
		"@B_OKNO@",
		"@B_RKSI@",
		"@B_RKQI@",
		"@B_RKZZ@",
		"@B_RKKM@",
		"@B_RKMO@",
		"@B_RKAB@",
		"@B_RKMZ@",
		"@B_RKHI@",
		"@B_MMAK@",
		"@B_MOVR@",
		"@B_MSHO@",
		"@B_MBAC@",
		"@B_NOAC@",
		"@B_OFFE@",
		"@B_OFDE@",
		"@B_OFEV@",
		"@B_OFOO@",
		"@B_OFWC@",
		"@B_OFPD@",
		"@B_OFCB@",
		"@B_OFTE@",
		"@B_WSAB@"
	};

	private static String[] iconNames = {
	// all icon names in index order
		"@B_DUMY@", 
		"@S_OKAY@", 
		"@S_NONO@",
		"@S_ERRO@", 
		"@S_POSI@", 
		"@S_NEGA@", 
		"@S_LOCL@", 
		"@S_LOOP@",
		"@S_TL_G@",
		"@S_TL_Y@",
		"@S_TL_R@",
		"@B_TOTL@", 
		"@B_TOTR@", 
		"@B_COLL@", 
		"@B_COLR@", 
		"@B_PAGR@", 
		"@B_PAGL@",
		"@B_PRVI@", 
		"@B_NXTI@", 
		"@B_ANNO@", 
		"@B_NOCR@", 
		"@B_NODP@", 
		"@B_CALC@", 
		"@B_GRAF@", 
		"@B_TXCR@",
		"@B_TXDP@", 
		"@B_TEXT@", 
		"@B_VARI@", 
		"@B_INFO@", 
		"@B_ADDR@", 
		"@B_OPTA@", 
		"@B_OKAY@", 
		"@B_CANC@",
		"@B_PRNT@", 
		"@B_CREA@",
		"@B_CHNG@", 
		"@B_DISP@",	
		"@B_DELE@", 
		"@B_TEST@", 
		"@B_SRCH@", 
		"@B_COPY@", 
		"@B_EXEC@",
		"@B_DETL@", 
		"@B_INSR@", 
		"@B_DELR@", 
		"@M_INFO@", 
		"@M_WARN@", 
		"@M_ERRO@", 
		"@M_QUES@", 
		"@M_CRIT@", 
		"@BGMORE@",
		"@B_MORE@",	
		"@B_EQUA@", 
		"@B_NEQU@", 
		"@B_GREA@", 
		"@B_LESS@", 
		"@B_GREQ@", 
		"@B_LEEQ@",
		"@B_IVIN@", 
		"@B_IVEX@", 
		"@B_PATT@", 
		"@B_NPAT@", 
		"@T_PHON@", 
		"@T_TFAX@", 
		"@T_MAIL@", 
		"@T_TIME@", 
		"@T_DATE@", 
		"@T_ALAR@", 
		"@T_PROS@", 
		"@T_VIDE@", 
		"@T_VOIC@", 
		"@T_SOUN@", 
		"@BGEQUA@", 
		"@BGNEQU@", 
		"@BGGREA@", 
		"@BGLESS@", 
		"@BGGREQ@", 
		"@BGLEEQ@", 
		"@BGIVIN@", 
		"@BGIVEX@", 
		"@BGPATT@", 
		"@BGNPAT@", 
		"@BREQUA@", 
		"@BRNEQU@", 
		"@BRGREA@", 
		"@BRLESS@", 
		"@BRGREQ@", 
		"@BRLEEQ@", 
		"@BRIVIN@", 
		"@BRIVEX@", 
		"@BRPATT@", 
		"@BRNPAT@", 
		"@F_OKAY@", 
		"@F_SAVE@", 
		"@F_BACK@", 
		"@F_ENDT@", 
		"@F_CANC@", 
		"@F_PRNT@", 
		"@F_OOBJ@", 
		"@F_PRVO@",
		"@F_NXTO@", 
		"@F_CUTO@", 
		"@F_COPY@", 
		"@F_PAST@", 
		"@F_UNDO@", 
		"@F_MARK@", 
		"@F_FSTP@", 
		"@F_PRVP@",
		"@F_NXTP@", 
		"@F_LSTP@", 
		"@F_MOCR@", 
		"@F_MODE@", 
		"@F_USER@", 
		"@F_HELP@", 
		"@B_TVAR@", 
		"@B_REPL@",
		"@B_CHCK@", 
		"@B_GENR@", 
		"@B_BOOK@", 
		"@B_CHIP@", 
		"@B_ACTI@", 
		"@B_ICON@", 
		"@B_SRTU@", 
		"@B_SRTD@",
		"@B_LAYT@", 
		"@B_CONV@", 
		"@B_DPCH@", 
		"@B_STAT@", 
		"@B_PRVN@", 
		"@B_NXTN@", 
		"@B_TREE@", 
		"@B_INSN@",
		"@B_FDAT@", 
		"@B_HEAD@", 
		"@B_OVIW@", 
		"@B_DAIL@", 
		"@B_EXPA@", 
		"@B_COLS@", 
		"@S_BRKP@", 
		"@B_FKEY@",
		"@B_LIST@", 
		"@B_CLOS@", 
		"@B_POSN@",
		"@B_SUMM@", 
		"@B_MOVE@", 
		"@B_RETR@", 
		"@B_REFR@", 
		"@B_SKIP@",
		"@F_SETT@", 
		"@B_TOOL@", 
		"@B_COMP@",
		"@B_SNDN@",
		"@B_UPLO@",
		"@B_DOWN@",
		"@B_TRNS@",
		"@B_MRKA@",
		"@B_MRKB@",
		"@B_MRKD@",
		"@B_SRCC@",
		"@B_RENM@",
		"@B_FILT@",
		"@B_NLEV@",
		"@B_PLEV@",
		"@F_INPV@",
		"@B_INTE@",
		"@B_PRSH@",
		"@B_VARB@",
		"@F_CUTL@",
		"@F_COPL@",
		"@F_PASL@",
		"@F_MRKL@",
		"@F_REDO@",
		"@B_BNPR@",
		"@B_BNPA@",
		"@B_BNSO@",
		"@B_BNSZ@",
		"@B_BNBO@",
		"@B_BNID@",
		"@B_BNET@",
		"@B_BNPV@",
		"@B_BNCD@",
		"@B_BNDM@",
		"@B_ALIG@",
		"@B_CUTN@",
		"@B_FIXC@",
		"@B_RELC@",
		"@B_NETG@",
		"@B_PLAN@",
		"@B_PERI@",
		"@B_ZOIN@",
		"@B_ZOUT@",
		"@S_LEDG@",
		"@S_LEDR@",
		"@S_LEDY@",
		"@F_EHLP@",
		"@B_SPCE@",
		"@B_BNWK@",		
		"@B_AKTI@",		
		"@B_BEDI@",		
		"@B_BENT@",		
		"@B_CONT@",
		"@B_EREI@",
		"@B_ERIN@",			
		"@B_MBED@",		
		"@B_PABS@",		
		"@B_SERE@",		
		"@B_STEU@",		
		"@B_UNBE@",		
		"@B_UNTI@",		
		"@B_WERE@",		
		"@B_WHIL@",		
		"@B_SUMP@",
		"@B_EMPL@",
		"@B_TIMZ@",
		"@B_ROBJ@",
		"@S_QUAL@",
		"@S_ISOC@",
		"@B_CEXI@",
		"@B_AREA@",
		"@B_INTF@",
		"@B_EVNT@",
		"@B_REFE@",
		"@B_TASK@",
		"@B_TODO@",
		"@B_AEXP@",
		"@B_ACOM@",
		"@F_SAPM@",
		"@F_COMM@",
		"@F_USRM@",
		"@F_FAVO@",
		"@B_BWIS@",
		"@B_BWAP@",
		"@B_BWIA@",
		"@B_BWIU@",
		"@B_BWRU@",
		"@B_BWSG@",
		"@B_BWSR@",
		"@B_BWSE@",
		"@B_BWSF@",
		"@B_BWIC@",
		"@B_BWIO@",
		"@B_BWMO@",
		"@B_BWSD@",
		"@B_BWFO@",
		"@B_BWRS@",
		"@B_BWRP@",
		"@B_BWRV@",
		"@S_MDAC@",
		"@S_MDIN@",
		"@S_TXAC@",
		"@S_TXIN@",
		"@S_HIAC@",
		"@S_HIIN@",
		"@S_MOAC@",
		"@S_MOIN@",
		"@B_STIN@",
		"@B_STOV@",
		"@B_STOU@",
		"@B_STCO@",
		"@B_PARA@",
		"@B_PARI@",
		"@B_PARE@",
		"@B_PARC@",
		"@B_PARR@",
		"@B_CLAS@",
		"@B_INTC@",
		"@B_ATTR@",
		"@B_KLAT@",
		"@B_INAT@",
		"@B_METH@",
		"@B_KLME@",
		"@B_INME@",
		"@B_EVEN@",
		"@B_KONS@",
		"@B_UEDE@",
		"@B_CONN@",
		"@B_VERB@",
		"@B_INIK@",
		"@S_WSTR@",
		"@S_WSRA@",
		"@S_WSSH@",
		"@S_WSPL@",
		"@S_WSPO@",
		"@S_WSTF@",
		"@S_WSDO@",
		"@B_SELC@",
		"@B_STRC@",
		"@B_FENC@",
		"@B_BWRA@",
		"@S_CHAA@",
		"@S_CHAI@",
		"@S_KEYA@",
		"@S_KEYI@",
		"@B_BWIW@",
		"@B_BWWI@",
		"@B_ERTE@",
		"@S_GRCK@",
		"@B_ABOA@",
		"@B_ABOB@",
		"@B_ABPL@",
		"@B_ABSC@",
		"@B_ABMB@",
		"@B_ABMA@",
		"@B_ABCA@",
		"@B_ABCB@",
		"@B_BOMB@",
		"@B_DACT@",
		"@B_DMRK@",
		"@B_INVS@",
		"@B_INVZ@",
		"@B_FORT@",
		"@N_CRIT@",
		"@N_ERRO@",
		"@N_INFO@",
		"@N_QUES@",
		"@N_WARN@",
		"@B_URLS@", 
		"@F_MOSH@", 
		"@B_PEIN@",
		"@B_PAUS@",
		"@B_SUMI@",
		"@B_OKYE@",
		"@B_OKNO@",
		"@B_RKSI@",
		"@B_RKQI@",
		"@B_RKZZ@",
		"@B_RKKM@",
		"@B_RKMO@",
		"@B_RKAB@",
		"@B_RKMZ@",
		"@B_RKHI@",
		"@B_MMAK@",
		"@B_MOVR@",
		"@B_MSHO@",
		"@B_MBAC@",
		"@B_NOAC@",
		"@B_OFFE@",
		"@B_OFDE@",
		"@B_OFEV@",
		"@B_OFOO@",
		"@B_OFWC@",
		"@B_OFPD@",
		"@B_OFCB@",
		"@B_OFTE@",
		"@B_WSAB@"
	}; 
		
	/**
	 * Aligned with iconNames16x15, with "XX" in the same slots. Position k gives both the index
	 * code and the 16x15 strip column, so entries must not be added or removed in one table alone.
	 */
	private static String[] iconIndex16x15 = {
		"@00@",
		"@01@",
		"@02@",
		"@03@",
		"@04@",
		"@05@",
		"@06@",
		"@07@",
		"XX",
		"XX",
		"XX",
		"@0B@",
		"@0C@",
		"@0D@",
		"@0E@",
		"@0F@",
		"@0G@",
		"@0H@",
		"@0I@",
		"@0J@",
		"@0K@",
		"@0L@",
		"@0M@",
		"@0N@",
		"@0O@",
		"@0P@",
		"@0Q@",
		"@0R@",
		"@0S@",
		"@0T@",
		"@0U@",
		"@0V@",
		"@0W@",
		"@0X@",
		"@0Y@",
		"@0Z@",
		"@10@",
		"@11@",
		"@12@",
		"@13@",
		"@14@",
		"@15@",
		"@16@",
		"@17@",
		"@18@",
		"XX",
		"XX",
		"XX",
		"XX",
		"XX",
		"XX",
		"XX",
		"@1G@",
		"@1H@",
		"@1I@",
		"@1J@",
		"@1K@",
		"@1L@",
		"@1M@",
		"@1N@",
		"@1O@",
		"@1P@",
		"@1Q@",
		"@1R@",
		"@1S@",
		"@1T@",
		"@1U@",
		"@1V@",
		"@1W@",
		"@1X@",
		"@1Y@",
		"@1Z@",
		"@20@",
		"@21@",
		"@22@",
		"@23@",
		"@24@",
		"@25@",
		"@26@",
		"@27@",
		"@28@",
		"@29@",
		"@2A@",
		"@2B@",
		"@2C@",
		"@2D@",
		"@2E@",
		"@2F@",
		"@2G@",
		"@2H@",
		"@2I@",
		"@2J@",
		"@2K@",
		"@2L@",
		"@2M@",
		"@2N@",
		"@2O@",
		"@2P@",
		"@2Q@",
		"@2R@",
		"@2S@",
		"@2T@",
		"@2U@",
		"@2V@",
		"@2W@",
		"@2X@",
		"@2Y@",
		"@2Z@",
		"@30@",
		"@31@",
		"@32@",
		"@33@",
		"@34@",
		"@35@",
		"@36@",
		"@37@",
		"@38@",
		"@39@",
		"@3A@",
		"@3B@",
		"@3C@",
		"@3D@",
		"@3E@",
		"@3F@",
		"@3G@",
		"@3H@",
		"@3I@",
		"@3J@",
		"@3K@",
		"@3L@",
		"@3M@",
		"@3N@",
		"@3O@",
		"@3P@",
		"@3Q@",
		"@3R@",
		"@3S@",
		"@3T@",
		"@3U@",
		"@3V@",
		"@3W@",
		"@3X@",
		"@3Y@",
		"@3Z@",
		"@40@",
		"@41@",
		"@42@",
		"@43@",
		"@44@",
		"@45@",
		"@46@",
		"@47@",
		"@48@",
		"@49@",
		"@4A@",
		"@4B@",
		"@4C@",
		"@4D@",
		"@4E@",
		"@4F@",
		"@4G@",
		"@4H@",
		"@4I@",
		"@4J@",
		"@4K@",
		"@4L@",
		"@4M@",
		"@4N@",
		"@4O@",
		"@4P@",
		"@4Q@",
		"@4R@",
		"@4S@",
		"@4T@",
		"@4U@",
		"@4V@",
		"@4W@",
		"@4X@",
		"@4Y@",
		"@4Z@",
		"@50@",
		"@51@",
		"@52@",
		"@53@",
		"@54@",
		"@55@",
		"@56@",
		"@57@",
		"@58@",
		"@59@",
		"@5A@",
		"@5B@",
		"@5C@",
		"@5D@",
		"@5E@",
		"@5F@",
		"@5G@",
		"@5H@",
		"@5I@",
		"@5J@",
		"@5K@",
		"@5L@",
		"@5M@",
		"@5N@",
		"@5O@",
		"@5P@",
		"@5Q@",
		"@5R@",
		"@5S@",
		"@5T@",
		"@5U@",
		"@5V@",
		"@5W@",
		"@5X@",
		"@5Y@",
		"@5Z@",
		"@60@",
		"@61@",
		"@62@",
		"@63@",
		"@64@",
		"@65@",
		"@66@",
		"@67@",
		"@68@",
		"@69@",
		"@6A@",
		"@6B@",
		"@6C@",
		"@6D@",
		"@6E@",
		"@6F@",
		"@6G@",
		"@6H@",
		"@6I@",
		"@6J@",
		"@6K@",
		"@6L@",
		"@6M@",
		"@6N@",
		"@6O@",
		"@6P@",
		"@6Q@",
		"@6R@",
		"@6S@",
		"@6T@",
		"@6U@",
		"@6V@",
		"@6W@",
		"@6X@",
		"@6Y@",
		"@6Z@",
		"@70@",
		"@71@",
		"@72@",
		"@73@",
		"@74@",
		"@75@",
		"@76@",
		"@77@",
		"@78@",
		"@79@",
		"@7A@",
		"@7B@",
		"@7C@",
		"@7D@",
		"@7E@",
		"@7F@",
		"@7G@",
		"@7H@",
		"@7I@",
		"@7J@",
		"@7K@",
		"@7L@",
		"@7M@",
		"@7N@",
		"@7O@",
		"@7P@",
		"@7Q@",
		"@7R@",
		"@7S@",
		"@7T@",
		"@7U@",
		"@7V@",
		"@7W@",
		"@7X@",
		"@7Y@",
		"@7Z@",
		"@80@",
		"@81@",
		"@82@",
		"@83@",
		"@84@",
		"@85@",
		"@86@",
		"@87@",
		"@88@",
		"@89@",
		"@8A@",
		"@8B@",
		"@8C@",
		"@8D@",
		"@8E@",
		"@8F@",
		"@8G@",
		"@8H@",
		"@8I@",
		"@8J@",
		"@8K@",
		"@8L@",
		"@8M@",
		"@8N@",
		"@8O@",
		"@8P@",
		"@8Q@",
		"@8R@",
		"@8S@",
		"@8T@",
		"@8U@",
		"@8V@",
		"@8W@",
		"@8X@",
		"@8Y@",
		"@8Z@",
		"@90@",
		"@91@",
		"@92@",
		"@93@",
		"@94@",
		"@95@",
		"@96@",
		"@97@",
		"@98@",
		"@99@",
		"@9A@",
		"@9B@",
		"@9C@",
		"@9D@",
		"@9E@",
		"@9F@",
		"@9G@",
		"@9H@",
		"@9I@",
		"@9J@",
		"@9K@"
	};
	
	/**
	 * Full index-code list parallel to iconNames, returned by getImageList(SAPBTMPINDX); it is not
	 * used by any lookup here.
	 */
	private static String[] iconIndex = {
		"@00@",
		"@01@",
		"@02@",
		"@03@",
		"@04@",
		"@05@",
		"@06@",
		"@07@",
		"@08@",
		"@09@",
		"@0A@",
		"@0B@",
		"@0C@",
		"@0D@",
		"@0E@",
		"@0F@",
		"@0G@",
		"@0H@",
		"@0I@",
		"@0J@",
		"@0K@",
		"@0L@",
		"@0M@",
		"@0N@",
		"@0O@",
		"@0P@",
		"@0Q@",
		"@0R@",
		"@0S@",
		"@0T@",
		"@0U@",
		"@0V@",
		"@0W@",
		"@0X@",
		"@0Y@",
		"@0Z@",
		"@10@",
		"@11@",
		"@12@",
		"@13@",
		"@14@",
		"@15@",
		"@16@",
		"@17@",
		"@18@",
		"@19@",
		"@1A@",
		"@1B@",
		"@1C@",
		"@1D@",
		"@1E@",
		"@1F@",
		"@1G@",
		"@1H@",
		"@1I@",
		"@1J@",
		"@1K@",
		"@1L@",
		"@1M@",
		"@1N@",
		"@1O@",
		"@1P@",
		"@1Q@",
		"@1R@",
		"@1S@",
		"@1T@",
		"@1U@",
		"@1V@",
		"@1W@",
		"@1X@",
		"@1Y@",
		"@1Z@",
		"@20@",
		"@21@",
		"@22@",
		"@23@",
		"@24@",
		"@25@",
		"@26@",
		"@27@",
		"@28@",
		"@29@",
		"@2A@",
		"@2B@",
		"@2C@",
		"@2D@",
		"@2E@",
		"@2F@",
		"@2G@",
		"@2H@",
		"@2I@",
		"@2J@",
		"@2K@",
		"@2L@",
		"@2M@",
		"@2N@",
		"@2O@",
		"@2P@",
		"@2Q@",
		"@2R@",
		"@2S@",
		"@2T@",
		"@2U@",
		"@2V@",
		"@2W@",
		"@2X@",
		"@2Y@",
		"@2Z@",
		"@30@",
		"@31@",
		"@32@",
		"@33@",
		"@34@",
		"@35@",
		"@36@",
		"@37@",
		"@38@",
		"@39@",
		"@3A@",
		"@3B@",
		"@3C@",
		"@3D@",
		"@3E@",
		"@3F@",
		"@3G@",
		"@3H@",
		"@3I@",
		"@3J@",
		"@3K@",
		"@3L@",
		"@3M@",
		"@3N@",
		"@3O@",
		"@3P@",
		"@3Q@",
		"@3R@",
		"@3S@",
		"@3T@",
		"@3U@",
		"@3V@",
		"@3W@",
		"@3X@",
		"@3Y@",
		"@3Z@",
		"@40@",
		"@41@",
		"@42@",
		"@43@",
		"@44@",
		"@45@",
		"@46@",
		"@47@",
		"@48@",
		"@49@",
		"@4A@",
		"@4B@",
		"@4C@",
		"@4D@",
		"@4E@",
		"@4F@",
		"@4G@",
		"@4H@",
		"@4I@",
		"@4J@",
		"@4K@",
		"@4L@",
		"@4M@",
		"@4N@",
		"@4O@",
		"@4P@",
		"@4Q@",
		"@4R@",
		"@4S@",
		"@4T@",
		"@4U@",
		"@4V@",
		"@4W@",
		"@4X@",
		"@4Y@",
		"@4Z@",
		"@50@",
		"@51@",
		"@52@",
		"@53@",
		"@54@",
		"@55@",
		"@56@",
		"@57@",
		"@58@",
		"@59@",
		"@5A@",
		"@5B@",
		"@5C@",
		"@5D@",
		"@5E@",
		"@5F@",
		"@5G@",
		"@5H@",
		"@5I@",
		"@5J@",
		"@5K@",
		"@5L@",
		"@5M@",
		"@5N@",
		"@5O@",
		"@5P@",
		"@5Q@",
		"@5R@",
		"@5S@",
		"@5T@",
		"@5U@",
		"@5V@",
		"@5W@",
		"@5X@",
		"@5Y@",
		"@5Z@",
		"@60@",
		"@61@",
		"@62@",
		"@63@",
		"@64@",
		"@65@",
		"@66@",
		"@67@",
		"@68@",
		"@69@",
		"@6A@",
		"@6B@",
		"@6C@",
		"@6D@",
		"@6E@",
		"@6F@",
		"@6G@",
		"@6H@",
		"@6I@",
		"@6J@",
		"@6K@",
		"@6L@",
		"@6M@",
		"@6N@",
		"@6O@",
		"@6P@",
		"@6Q@",
		"@6R@",
		"@6S@",
		"@6T@",
		"@6U@",
		"@6V@",
		"@6W@",
		"@6X@",
		"@6Y@",
		"@6Z@",
		"@70@",
		"@71@",
		"@72@",
		"@73@",
		"@74@",
		"@75@",
		"@76@",
		"@77@",
		"@78@",
		"@79@",
		"@7A@",
		"@7B@",
		"@7C@",
		"@7D@",
		"@7E@",
		"@7F@",
		"@7G@",
		"@7H@",
		"@7I@",
		"@7J@",
		"@7K@",
		"@7L@",
		"@7M@",
		"@7N@",
		"@7O@",
		"@7P@",
		"@7Q@",
		"@7R@",
		"@7S@",
		"@7T@",
		"@7U@",
		"@7V@",
		"@7W@",
		"@7X@",
		"@7Y@",
		"@7Z@",
		"@80@",
		"@81@",
		"@82@",
		"@83@",
		"@84@",
		"@85@",
		"@86@",
		"@87@",
		"@88@",
		"@89@",
		"@8A@",
		"@8B@",
		"@8C@",
		"@8D@",
		"@8E@",
		"@8F@",
		"@8G@",
		"@8H@",
		"@8I@",
		"@8J@",
		"@8K@",
		"@8L@",
		"@8M@",
		"@8N@",
		"@8O@",
		"@8P@",
		"@8Q@",
		"@8R@",
		"@8S@",
		"@8T@",
		"@8U@",
		"@8V@",
		"@8W@",
		"@8X@",
		"@8Y@",
		"@8Z@",
		"@90@",
		"@91@",
		"@92@",
		"@93@",
		"@94@",
		"@95@",
		"@96@",
		"@97@",
		"@98@",
		"@99@",
		"@9A@",
		"@9B@",
		"@9C@",
		"@9D@",
		"@9E@",
		"@9F@",
		"@9G@",
		"@9H@",
		"@9I@",
		"@9J@",
		"@9K@"
	};
}
