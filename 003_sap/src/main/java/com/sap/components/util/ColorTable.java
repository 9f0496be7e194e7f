/*
 * Fixed palette of colors looked up by position, each call building a new Color from the packed
 * table entry.
 */
package com.sap.components.util;

import java.awt.Color;

/**
 * ColorTable is an array of pre-defined colors
 */
public class ColorTable
{
	/**
	 * Sixty-four entries, each a packed 0xRRGGBB value that Color(int) treats as opaque, so valid
	 * indexes run 0 to 63.
	 */
	private static final int[] colors =
	{
 		0x000000,
  		0xFFFFFF,
  		0x0000FF,
  		0xFFFF00,
  		0x00FF00,
  		0xFF00FF,
  		0xFF0000,
  		0x00FFFF,
  		0x888888,
  		0xB0B0B0,
  		0x000080,
  		0x808000,
  		0x008000,
  		0x800080,
  		0x800000,
  		0x008080,
  		0xF2F2F2,
  		0xD4D4D4,
  		0xBEBEBE,
  		0xA0A0A0,
  		0x8C8C8C,
  		0x787878,
  		0x646464,
  		0x505050,
  		0xF66053,
  		0xFF7878,
  		0xF28C8C,
  		0xED615E,
  		0xE41B17,
  		0xCA226B,
  		0x962217,
  		0x7E221D,
  		0xBEE699,
  		0x59E817,
  		0x99CC66,
  		0xABD4D4,
  		0x87C4C4,
  		0x4E9258,
  		0x4A6417,
  		0x3C5517,
  		0x1589FF,
  		0x1535FF,
  		0xABC7DE,
  		0x7DA6CF,
  		0x7931DF,
  		0x43B7BA,
  		0x578693,
  		0x151B8D,
  		0xFFFFB3,
  		0xFFFF80,
  		0xCADF17,
  		0xB5C517,
  		0xEDDA74,
  		0xFBB917,
  		0xEE9A4D,
  		0x980517,
  		0xB38481,
  		0xC68E17,
  		0x805817,
  		0x7E3117,
  		0xE3C7EB,
  		0xC496CF,
  		0xC156C3,
  		0xA04290
	};
	public static Color getColor(int colorIndex)
	{
 		// An index below 0 or above 63 throws ArrayIndexOutOfBoundsException, since no range check
 		// or fallback color is applied.
 		return(new Color(colors[colorIndex]));
	}
}
