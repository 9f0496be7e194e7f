/*
 * Maps an integer pattern identifier to one of eighteen shared 8×8 fill rasters. Callers pass a
 * constant to the constructor or to setType, which validates it and points patternRaster at the
 * matching static ICRaster. The type field is what set copies and equals compares, while the
 * raster is re-derived from the type each time. All instances with the same type reference the
 * same static raster object rather than each holding its own.
 */
package com.briviVex.graphics;

/**
 * An object that defines a fill pattern. ICPattern is a predefined set of patterns and abstracts your code from it.
 */
public class ICPattern
{
	public final static int UNDEFINED = -1;
	/**
	 * The valid identifiers run contiguously from -1 to 17, and setType's range check depends on
	 * CRISSCROSS staying the largest value, so a new constant added above it would be rejected as
	 * UNDEFINED.
	 */
	public final static int SOLID = 0;
	public final static int GREY75 = 1;
	public final static int GREY50 = 2;
	public final static int GREY25 = 3;
	public final static int GREY16 = 4;
	public final static int GREY8 = 5;
	public final static int HORIZONTAL = 6;
	public final static int VERTICAL = 7;
	public final static int DOWN = 8;
	public final static int UP = 9;
	public final static int CHECKER = 10;
	public final static int SEMIGREY75 = 11;
	public final static int LIGHTHORIZONTAL = 12;
	public final static int LIGHTVERTICAL = 13;
	public final static int LIGHTDOWN = 14;
	public final static int LIGHTUP = 15;
	public final static int GRID = 16;
	public final static int CRISSCROSS = 17;


	/**
	 * Each raster is built once, when the class loads, with an 8 by 8 size, eight single-int rows
	 * and a two-entry int array, and is then shared by every instance that selects that type.
	 */
	private final static ICRaster PTT_SOLID = new ICRaster( 8,8,
                new int[][] { {0xffffffff},{0xffffffff},{0xffffffff},{0xffffffff},
						      {0xffffffff},{0xffffffff},{0xffffffff},{0xffffffff} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_GREY75 = new ICRaster( 8,8,
                new int[][] { {0xff000044},{0xff000011},{0xff000044},{0xff000011},
						      {0xff000044},{0xff000011},{0xff000044},{0xff000011} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_GREY50 = new ICRaster( 8,8,
                new int[][] { {0xff0000aa},{0xff000055},{0xff0000aa},{0xff000055},
						      {0xff0000aa},{0xff000055},{0xff0000aa},{0xff000055} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_GREY25 = new ICRaster( 8,8,
                new int[][] { {0xff000077},{0xff0000dd},{0xff000077},{0xff0000dd},
						      {0xff000077},{0xff0000dd},{0xff000077},{0xff0000dd} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_GREY16 = new ICRaster( 8,8,
                new int[][] { {0xff0000ff},{0xff0000dd},{0xff0000ff},{0xff000077},
						      {0xff0000ff},{0xff0000dd},{0xff0000ff},{0xff000077} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_GREY8 = new ICRaster( 8,8,
                new int[][] { {0xff0000ff},{0xff0000dd},{0xff0000ff},{0xff0000ff},
						      {0xff0000ff},{0xff000077},{0xff0000ff},{0xff0000ff} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_HORIZONTAL = new ICRaster( 8,8,
                new int[][] { {0xff0000ff},{0xff000000},{0xff000000},{0xff0000ff},
						      {0xff0000ff},{0xff000000},{0xff000000},{0xff0000ff} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_VERTICAL = new ICRaster( 8,8,
                new int[][] { {0xff000099},{0xff000099},{0xff000099},{0xff000099},
						      {0xff000099},{0xff000099},{0xff000099},{0xff000099} },
			    new int[] { 0xff000000,0xffffffff });


	private static ICRaster PTT_DOWN = new ICRaster( 8,8,
                new int[][] { {0xff0000cc},{0xff000099},{0xff000033},{0xff000066},
						      {0xff0000cc},{0xff000099},{0xff000033},{0xff000066} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_UP = new ICRaster( 8,8,
                new int[][] { {0xff0000cc},{0xff000066},{0xff000033},{0xff000099},
						      {0xff0000cc},{0xff000066},{0xff000033},{0xff000099} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_CHECKER = new ICRaster( 8,8,
                new int[][] { {0xff0000cc},{0xff0000cc},{0xff000033},{0xff000033},
						      {0xff0000cc},{0xff0000cc},{0xff000033},{0xff000033} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_SEMIGREY75 = new ICRaster( 8,8,
                new int[][] { {0xff000044},{0xff000000},{0xff000011},{0xff000000},
						      {0xff000044},{0xff000000},{0xff000011},{0xff000000} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_LIGHT_HORIZONTAL = new ICRaster( 8,8,
                new int[][] { {0xff0000ff},{0xff000000},{0xff0000ff},{0xff0000ff},
						      {0xff0000ff},{0xff000000},{0xff0000ff},{0xff0000ff} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_LIGHT_VERTICAL = new ICRaster( 8,8,
                new int[][] { {0xff0000dd},{0xff0000dd},{0xff0000dd},{0xff0000dd},
						      {0xff0000dd},{0xff0000dd},{0xff0000dd},{0xff0000dd} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_LIGHT_DOWN = new ICRaster( 8,8,
                new int[][] { {0xff0000ee},{0xff0000dd},{0xff0000bb},{0xff000077},
						      {0xff0000ee},{0xff0000dd},{0xff0000bb},{0xff000077} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_LIGHT_UP = new ICRaster( 8,8,
                new int[][] { {0xff000077},{0xff0000bb},{0xff0000dd},{0xff0000ee},
				              {0xff000077},{0xff0000bb},{0xff0000dd},{0xff0000ee} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_GRID = new ICRaster( 8,8,
                new int[][] { {0xff0000dd},{0xff000000},{0xff0000dd},{0xff0000dd},
				              {0xff0000dd},{0xff000000},{0xff0000dd},{0xff0000dd} },
			    new int[] { 0xff000000,0xffffffff });

	private static ICRaster PTT_CRISSCROSS = new ICRaster( 8,8,
                new int[][] { {0xff0000aa},{0xff0000dd},{0xff0000aa},{0xff000077},
						      {0xff0000aa},{0xff0000dd},{0xff0000aa},{0xff000077} },
			    new int[] { 0xff000000,0xffffffff });





	protected int width = 0;
	protected int height = 0;
	/**
	 * Holds the validated identifier: after setType it is either one of the constants SOLID
	 * through CRISSCROSS or UNDEFINED.
	 */
	protected int type = UNDEFINED;

    /**
     * Stays null on an instance whose first setType call gets no matching case, because no default
     * case assigns it; otherwise it refers to one of the static rasters above.
     */
    ICRaster patternRaster;


 /**
  * Initializes an instance of ICPattern, pattern is solid.
  */
	public ICPattern() { this(SOLID); }

 /**
  * Initializes an instance of ICPattern with the given pattern.
  *
  * @param pattern	a predefined value for the pattern identifier
  */
	public ICPattern( int pattern ) { setType( pattern ); }

 /**
  * Returns the pattern type
  */
	public int getType() { return type; }


 /**
  * Sets the pattern type.
  * If the given pattern type is not a predefined one, the type is set to UNDEFINED.
  *
  * @param type	a predefined value for the pattern type
  */
	public void setType( int type )
	{
		// Accepts -1 through 17 inclusive, so UNDEFINED itself passes the check and is stored, but
		// no switch case then matches it.
		if ((type>=UNDEFINED)&&(type<=CRISSCROSS)) {
			this.type = type;

			// The cases are not in numeric order, so a maintainer adding a type must check that
			// its constant has a case here; a value inside the range with no case keeps whatever
			// raster was set before.
			switch (type) {
			case SOLID:
                patternRaster = PTT_SOLID; break;
			case GREY75:
                patternRaster = PTT_GREY75; break;
			case GREY50:
                patternRaster = PTT_GREY50; break;
			case GREY25:
                patternRaster = PTT_GREY25; break;
			case GREY16:
                patternRaster = PTT_GREY16; break;
			case GREY8:
                patternRaster = PTT_GREY8; break;
			case SEMIGREY75:
                patternRaster = PTT_SEMIGREY75; break;
			case HORIZONTAL:
                patternRaster = PTT_HORIZONTAL; break;
			case VERTICAL:
                patternRaster = PTT_VERTICAL; break;
			case UP:
                patternRaster = PTT_UP; break;
			case DOWN:
                patternRaster = PTT_DOWN; break;
			case CHECKER:
                patternRaster = PTT_CHECKER; break;
			case LIGHTUP:
                patternRaster = PTT_LIGHT_UP; break;
			case LIGHTDOWN:
                patternRaster = PTT_LIGHT_DOWN; break;
			case LIGHTHORIZONTAL:
                patternRaster = PTT_LIGHT_HORIZONTAL; break;
			case LIGHTVERTICAL:
                patternRaster = PTT_LIGHT_VERTICAL; break;
			case GRID:
                patternRaster = PTT_GRID; break;
			case CRISSCROSS:
                patternRaster = PTT_CRISSCROSS; break;
			}

		} else {
			// Out-of-range input such as 18 or -5 sets the type to UNDEFINED (-1) but does not
			// touch patternRaster, so an instance that was GRID before keeps the grid raster while
			// reporting UNDEFINED.
			this.type = UNDEFINED;
		}
	}


 /**
  * Copies the given pattern definition into the caller instance.
  *
  * @param pattern	source pattern
  */
	public void set(ICPattern pattern) { setType( pattern.type ); }


 /**
  * Compares two patterns to see if they are equal
  *
  * @param pattern	object to compare the caller <tt>ICPattern</tt> object with
  * @return		<b>true</b> if the types of the two patterns are equal
  */
	public boolean equals(ICPattern pattern)
	{
		// Only the identifiers are compared, so two UNDEFINED patterns count as equal even if they
		// still hold different rasters. The parameter is typed ICPattern, making this an overload,
		// so a call through an Object reference or from a collection reaches Object.equals
		// instead. A null argument throws NullPointerException when its type field is read.
		if (pattern.type!=type) return false;
		return true;
	}


}
