/*
 * Draws a graph node as a framed, shaded box whose pixels come from fixed RGB tables. There is a
 * nine-row frame table, with four variants derived once in the static block, and a content table
 * per colour index that has fourteen rows for every index except PERCENT. createPixelsForImage
 * maps each pixel of the node's outer box (one column wider on each side and two rows taller than
 * the nominal size) to one table cell, stretching the tables by repeating a middle row and column.
 * draw does one of three things: at small zoom scales it only fills a rectangle; for narrow nodes,
 * or when the side images are wider than the node, it paints one cached whole-node image;
 * otherwise it tiles a left strip, a one-pixel centre bar and a right strip. setSize drops the
 * cached whole image and any generated centre bar, and the nested Colors and Decorations classes
 * supply the colour-index and decoration lookups these paths use.
 */
package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * UGSapNode.
 *
 * UGSapNode is a special predefined <code>UGNode</code> with fixed node
 * layouts.
 */
public class UGSapNode
	extends UGNode
{
	/** Number Of pixels the simple nodes' shadow leads to the left (simple case) */
	private static int WD_SHADOW_LEFT	= 1;
	/** Number Of pixels the simple nodes' shadow leads to the right (simple case) */
	private static int WD_SHADOW_RIGHT = 1;
	/** Number Of pixels the simple nodes' shadow leads to the bottom (simple case) */
	private static int HT_SHADOW_BOTTOM = 2;
	/** Number Of pixels the frame leads to the top */
	private static int HT_FRAME_TOP = 1;
	/** Number Of pixels the frame leads to the bottom */
	private static int HT_FRAME_BOTTOM = 1;
	/** Number Of pixels the frame leads up to the first row of colour */
	private static int FRAME_CONST_ROW = 3;
	/** RGB Colour for the BOLD rectangular upper left shadow corner pixel */
	private static int RGB_UPPER_OUTER_CORNER = 1284477331;
	/** RGB Colour for the FADED uppper frame horizontal pixels */
	private static int RGB_FRAME_UPPER_HORZ_MARGIN = -359624044;
	/** RGB Colour for the FADED left frame vertical pixels */
	private static int RGB_FRAME_UPPER_VERT_MARGIN = -527396204;
	/** RGB Colour for the regular frame (upper and lower) horizontal pixels */
	private static int RGB_FRAME_HORZ = -7302508;
	/** RGB Colour for the regular frame vertical pixels */
	private static int RGB_FRAME_VERT = -6973543;
	/** RGB Colour for the FADED lower frame horizontal pixel */
	private static int RGB_FRAME_LOWER_HORZ_MARGIN = -191851884;
	/** RGB Colour for the FADED right frame vertical pixel */
	private static int RGB_FRAME_LOWER_VERT_MARGIN = -443575917;
	/** RGB Colour for the BOLD rounded lower right shadow corner pixel */
	private static int RGB_LOWER_OUTER_CORNER = 1888193934;

	/** pixel array for default frame colours */
	private static int[][] RGB_FRAME_ROWS = {
		{ 0x007F7F7F, RGB_UPPER_OUTER_CORNER, RGB_FRAME_UPPER_HORZ_MARGIN, RGB_FRAME_HORZ },
		{ 0x077F7F7F, RGB_FRAME_UPPER_VERT_MARGIN, 0xFFFFFFFF, 0xFFFFFFFF },
        { 0x0C7F7F7F, RGB_FRAME_VERT, 0xFFFFFFFF, 0xFFFFFFFF },
        { 0x117F7F7F, RGB_FRAME_VERT, 0xFFFFFFFF, 0xFFFFFFFF },
        { 0x117F7F7F, RGB_FRAME_VERT, 0xFFFFFFFF, 0xFFFFFFFF },
        { 0x117F7F7F, RGB_FRAME_LOWER_VERT_MARGIN, 0xFFFFFFFF, 0xFFFFFFFF },
		{ 0x0C7F7F7F, RGB_LOWER_OUTER_CORNER, RGB_FRAME_LOWER_HORZ_MARGIN, RGB_FRAME_HORZ },
		{ 0x077F7F7F, 0x1C7F7F7F, 0x307F7F7F, 0x387F7F7F },
		{ 0x007F7F7F, 0x077F7F7F, 0x0F7F7F7F, 0x117F7F7F } };

	/** pixel array for greyish frame colours */
	private static int[][] RGB_FRAME_BLACK_ROWS = new int[RGB_FRAME_ROWS.length][RGB_FRAME_ROWS[0].length];

	/** pixel array for critical frame colours */
	private static int[][] RGB_FRAME_CRITICAL_ROWS = new int[RGB_FRAME_ROWS.length][RGB_FRAME_ROWS[0].length];

	/** pixel array for red frame colours */
	private static int[][] RGB_FRAME_RED_ROWS = new int[RGB_FRAME_ROWS.length][RGB_FRAME_ROWS[0].length];

	/** pixel array for dark frame colours */
	private static int[][] RGB_FRAME_DARK_ROWS = new int[RGB_FRAME_ROWS.length][RGB_FRAME_ROWS[0].length];

	/**
	 * Derives four frame tables from RGB_FRAME_ROWS once at class load. The block has to stay
	 * below the declarations of the named frame constants and of RGB_FRAME_ROWS, because static
	 * initialisers run in text order and the block compares against their current values.
	 */
	static
	{
		// Black variant: each cell of the default table is matched by value against the eight
		// named frame constants and replaced by its black counterpart, so the table keeps the same
		// nine-by-four shape.
		for (int y=0; y<RGB_FRAME_BLACK_ROWS.length; ++y)
		{
			for (int x=0; x<RGB_FRAME_BLACK_ROWS[0].length; ++x)
			{
				if (RGB_FRAME_ROWS[y][x] == RGB_UPPER_OUTER_CORNER)
				{
					RGB_FRAME_BLACK_ROWS[y][x] = 1144271924;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_UPPER_HORZ_MARGIN)
				{
					RGB_FRAME_BLACK_ROWS[y][x] = -365743309;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_UPPER_VERT_MARGIN)
				{
					RGB_FRAME_BLACK_ROWS[y][x] = -701287629;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_LOWER_VERT_MARGIN)
				{
					RGB_FRAME_BLACK_ROWS[y][x] = -617335756;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_LOWER_HORZ_MARGIN)
				{
					RGB_FRAME_BLACK_ROWS[y][x] = -231459788;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_LOWER_OUTER_CORNER)
				{
					RGB_FRAME_BLACK_ROWS[y][x] = 1497119804;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_HORZ)
				{
					RGB_FRAME_BLACK_ROWS[y][x] = 0xFF333333;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_VERT)
				{
					RGB_FRAME_BLACK_ROWS[y][x] = -231525581;
				}
				else
				{
					// Cells matching no named constant are copied unchanged; this covers the
					// literal shadow entries in column 0 and rows 7-8 and the 0xFFFFFFFF fillers.
					RGB_FRAME_BLACK_ROWS[y][x] = RGB_FRAME_ROWS[y][x];
				}
			}
		}

		// Critical variant, built by the same cell-by-cell substitution, so the pixel mapping in
		// createPixelsForImage works for it unchanged.
		for (int y=0; y<RGB_FRAME_CRITICAL_ROWS.length; ++y)
		{
			for (int x=0; x<RGB_FRAME_CRITICAL_ROWS[0].length; ++x)
			{
				if (RGB_FRAME_ROWS[y][x] == RGB_UPPER_OUTER_CORNER)
				{
					RGB_FRAME_CRITICAL_ROWS[y][x] = 1290295816;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_UPPER_HORZ_MARGIN)
				{
					RGB_FRAME_CRITICAL_ROWS[y][x] = -353347840;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_UPPER_VERT_MARGIN)
				{
					RGB_FRAME_CRITICAL_ROWS[y][x] = -219195647;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_LOWER_VERT_MARGIN)
				{
					RGB_FRAME_CRITICAL_ROWS[y][x] = -437495804;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_LOWER_HORZ_MARGIN)
				{
					RGB_FRAME_CRITICAL_ROWS[y][x] = -185641215;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_LOWER_OUTER_CORNER)
				{
					RGB_FRAME_CRITICAL_ROWS[y][x] = 1892770339;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_HORZ)
				{
					RGB_FRAME_CRITICAL_ROWS[y][x] = -1026304;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_VERT)
				{
					RGB_FRAME_CRITICAL_ROWS[y][x] = -1024243;
				}
				else
				{
					RGB_FRAME_CRITICAL_ROWS[y][x] = RGB_FRAME_ROWS[y][x];
				}
			}
		}

		// Red variant, built with the same substitution scheme as the two loops above.
		for (int y=0; y<RGB_FRAME_RED_ROWS.length; ++y)
		{
			for (int x=0; x<RGB_FRAME_RED_ROWS[0].length; ++x)
			{
				if (RGB_FRAME_ROWS[y][x] == RGB_UPPER_OUTER_CORNER)
				{
					RGB_FRAME_RED_ROWS[y][x] = 1290274824;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_UPPER_HORZ_MARGIN)
				{
					RGB_FRAME_RED_ROWS[y][x] = -353435648;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_UPPER_VERT_MARGIN)
				{
					RGB_FRAME_RED_ROWS[y][x] = -521273087;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_LOWER_VERT_MARGIN)
				{
					RGB_FRAME_RED_ROWS[y][x] = -437582844;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_LOWER_HORZ_MARGIN)
				{
					RGB_FRAME_RED_ROWS[y][x] = -51511039;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_LOWER_OUTER_CORNER)
				{
					RGB_FRAME_RED_ROWS[y][x] = 1892688675;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_HORZ)
				{
					RGB_FRAME_RED_ROWS[y][x] = -1114112;
				}
				else if (RGB_FRAME_ROWS[y][x] == RGB_FRAME_VERT)
				{
					RGB_FRAME_RED_ROWS[y][x] = -1110771;
				}
				else
				{
					RGB_FRAME_RED_ROWS[y][x] = RGB_FRAME_ROWS[y][x];
				}
			}
		}

		// Dark variant, returned for PERCENT by Colors.getFrameRGBs. Instead of a per-constant
		// substitution it recolours generically: each cell keeps its top byte and gets this value
		// in its lower three bytes.
		int COLOUR = 0x515253;
		for (int y=0; y<RGB_FRAME_DARK_ROWS.length; ++y)
		{
			for (int x=0; x<RGB_FRAME_DARK_ROWS[0].length; ++x)
			{
				RGB_FRAME_DARK_ROWS[y][x] = RGB_FRAME_ROWS[y][x];
				// Cells equal to 0xFFFFFFFF, and cells whose low byte is 0x7F such as the literal
				// 0x..7F7F7F shadow entries, stay as copied; every other cell is recoloured.
				if ((RGB_FRAME_DARK_ROWS[y][x] != 0xFFFFFFFF) && ((RGB_FRAME_DARK_ROWS[y][x] & 0xFF) != 0x7F))
				{
					int MASK = 0xFFFFFFFF;
					// MASK << 24 is 0xFF000000, so only the top byte survives; for example a cell
					// 0x12345678 becomes 0x12515253.
					RGB_FRAME_DARK_ROWS[y][x] = (RGB_FRAME_ROWS[y][x] & (MASK << 24)) | COLOUR;
				}
			}
		}
	}

	/** Starting row showing the real colour pixels */
	private static int CONTENT_CONST_ROW = 6;
	/** The rgb value of the default content colour */
	private static int RGB_COLOUR_DEFAULT = -2631472;
	/** The rgb values of the default content colour column */
	private static int[][] RGB_COLOUR_DEFAULT_ROWS =
	{
		{ -3486777, -1250071, -1118485 },
		{ -1512988, -2170919, RGB_COLOUR_DEFAULT },
		{ -1381401, -2565679, RGB_COLOUR_DEFAULT },
		{ -1644573, -2565679, RGB_COLOUR_DEFAULT },
		{ -1907747, -2565679, RGB_COLOUR_DEFAULT },
		{ -2302505, -2565679, RGB_COLOUR_DEFAULT },
		{ -2565678, -2631471, RGB_COLOUR_DEFAULT },
		{ -2631471, -2565678, -2565678 },
		{ -2631472, -2434093, -2434093 },
		{ -2565422, -2368043, -2368043 },
		{ -2499627, -2236456, -2236456 },
		{ -2302504, -2039333, -2039333 },
		{ -2105126, -1841955, -1841955 },
		{ -3289397, -1644575, -1644575 }
	};

	/** The rgb value of the purple colour */
	private static int RGB_COLOUR_PURPLE = -2381068;
	/** The rgb values of the purple colour column */
	private static int[][] RGB_COLOUR_PURPLE_ROWS =
	{
		{ -3362596, -1124615, -992518 },
		{ -1387786, -1918474, RGB_COLOUR_PURPLE },
		{ -1255433, -2314763, RGB_COLOUR_PURPLE },
		{ -1454091, -2314764, RGB_COLOUR_PURPLE },
		{ -1784077, -2315020, RGB_COLOUR_PURPLE },
		{ -2048782, -2315276, RGB_COLOUR_PURPLE },
		{ -2312976, -2380812, RGB_COLOUR_PURPLE },
		{ -2379537, -2249228, -2249228 },
		{ -2510353, -2248204, -2248204 },
		{ -2312465, -2050316, -2050316 },
		{ -2245905, -1983500, -1983500 },
		{ -2113553, -1850892, -1850892 },
		{ -1980689, -1717772, -1718028 },
		{ -3162919, -1454348, -1454348 }
	};

	/** The rgb value of the teal colour */
	private static int RGB_COLOUR_TEAL = -8462379;
	/** The rgb values of the teal colour column */
	private static int[][] RGB_COLOUR_TEAL_ROWS =
	{
		{ -6827830, -4001557, -3608083 },
		{ -4396057, -6953508, RGB_COLOUR_TEAL },
		{ -3871254, -8199978, RGB_COLOUR_TEAL },
		{ -4592922, -8265514, RGB_COLOUR_TEAL },
		{ -5642272, -8265514, RGB_COLOUR_TEAL },
		{ -6626597, -8331050, RGB_COLOUR_TEAL },
		{ -7348266, -8396843, RGB_COLOUR_TEAL },
		{ -7610923, -8068906, -8134442 },
		{ -7545131, -7740712, -7740712 },
		{ -7020584, -7216165, -7216165 },
		{ -6561318, -6625827, -6625827 },
		{ -5970723, -6035232, -6035232 },
		{ -5380129, -5313565, -5379101 },
		{ -5385265, -4657433, -4657433 }
	};

	/** The rgb value of the peach colour */
	private static int RGB_COLOUR_PEACH = -407430;
	/** The rgb values of the peach colour column */
	private static int[][] RGB_COLOUR_PEACH_ROWS =
	{
		{ -2178411, -203328, -202554 },
		{ -466758, -339310, RGB_COLOUR_PEACH },
		{ -400190, -407170, RGB_COLOUR_PEACH },
		{ -466761, -407170, RGB_COLOUR_PEACH },
		{ -534360, -407171, RGB_COLOUR_PEACH },
		{ -601448, -407172, RGB_COLOUR_PEACH },
		{ -734068, -407173, RGB_COLOUR_PEACH },
		{ -669049, -341376, -341377 },
		{ -734327, -340603, -340603 },
		{ -733808, -339827, -339827 },
		{ -667239, -273258, -273258 },
		{ -666207, -272224, -272224 },
		{ -665173, -271189, -271190 },
		{ -2241875, -269897, -269897 }
	};

	/** The rgb value of the brown colour */
	private static int RGB_COLOUR_BROWN = -2631557;
	/** The rgb values of the brown colour column */
	private static int[][] RGB_COLOUR_BROWN_ROWS =
	{
		{ -3486826, -1250112, -1118522 },
		{ -1513030, -2170989, RGB_COLOUR_BROWN },
		{ -1381438, -2565760, RGB_COLOUR_BROWN },
		{ -1644617, -2565761, RGB_COLOUR_BROWN },
		{ -1907800, -2565762, RGB_COLOUR_BROWN },
		{ -2302568, -2565763, RGB_COLOUR_BROWN },
		{ -2565748, -2631556, RGB_COLOUR_BROWN },
		{ -2631545, -2565760, -2565761 },
		{ -2697078, -2499706, -2499706 },
		{ -2565488, -2368115, -2368115 },
		{ -2499688, -2236523, -2236523 },
		{ -2302561, -2039394, -2039394 },
		{ -2105176, -1842008, -1842009 },
		{ -3289429, -1644620, -1644620 }
	};

	/** The rgb value of the rose colour */
	private static int RGB_COLOUR_ROSE = -1137463;
	/** The rgb values of the rose colour column */
	private static int[][] RGB_COLOUR_ROSE_ROWS =
	{
		{ -2642493, -535323, -534296 },
		{ -798751, -936739, RGB_COLOUR_ROSE },
		{ -666395, -1071157, RGB_COLOUR_ROSE },
		{ -799264, -1071158, RGB_COLOUR_ROSE },
		{ -1064231, -1071414, RGB_COLOUR_ROSE },
		{ -1198125, -1137206, RGB_COLOUR_ROSE },
		{ -1331507, -1137206, RGB_COLOUR_ROSE },
		{ -1463350, -1136694, -1136694 },
		{ -1397557, -1070131, -1070131 },
		{ -1330995, -1003312, -1003312 },
		{ -1329456, -1001773, -1001773 },
		{ -1262638, -934443, -934443 },
		{ -1261098, -932647, -932903 },
		{ -2704696, -865314, -865314 }
	};

	/** The rgb value of the blue colour */
	private static int RGB_COLOUR_BLUE = -6434064;
	/** The rgb values of the blue colour column */
	private static int[][] RGB_COLOUR_BLUE_ROWS =
	{
		{ -5650214, -3085832, -2757639 },
		{ -3414540, -5317901, RGB_COLOUR_BLUE },
		{ -3020298, -6237199, RGB_COLOUR_BLUE },
		{ -3611404, -6237199, RGB_COLOUR_BLUE },
		{ -4333839, -6302736, RGB_COLOUR_BLUE },
		{ -5121552, -6368272, RGB_COLOUR_BLUE },
		{ -5647122, -6368272, RGB_COLOUR_BLUE },
		{ -5975316, -6171664, -6171664 },
		{ -5844244, -5909008, -5909008 },
		{ -5581332, -5580560, -5580560 },
		{ -5187603, -5186831, -5186831 },
		{ -4728083, -4727311, -4727311 },
		{ -4399891, -4202254, -4267790 },
		{ -4797225, -3742478, -3742478 }
	};

	/** The rgb value of the green colour */
	private static int RGB_COLOUR_GREEN = -3804815;
	/** The rgb values of the green colour column */
	private static int[][] RGB_COLOUR_GREEN_ROWS =
	{
		{ -4203888, -1836869, -1639998 },
		{ -2100043, -3083126, RGB_COLOUR_GREEN },
		{ -1837378, -3673482, RGB_COLOUR_GREEN },
		{ -2231118, -3739019, RGB_COLOUR_GREEN },
		{ -2690654, -3739276, RGB_COLOUR_GREEN },
		{ -3149679, -3739277, RGB_COLOUR_GREEN },
		{ -3543420, -3739278, RGB_COLOUR_GREEN },
		{ -3674752, -3673480, -3673481 },
		{ -3608958, -3476610, -3476610 },
		{ -3477878, -3279994, -3279994 },
		{ -3215470, -3017585, -3017585 },
		{ -2952804, -2754918, -2754918 },
		{ -2625115, -2427227, -2427228 },
		{ -3613784, -2099023, -2099023 }
	};

	/** The rgb value of the aqua colour */
	private static int RGB_COLOUR_AQUA = -7869203;
	/** The rgb values of the aqua colour column */
	private static int[][] RGB_COLOUR_AQUA_ROWS =
	{
		{ -6498600, -3737866, -3409929 },
		{ -4132109, -6492176, RGB_COLOUR_AQUA },
		{ -3607307, -7606802, RGB_COLOUR_AQUA },
		{ -4263181, -7672338, RGB_COLOUR_AQUA },
		{ -5181457, -7672338, RGB_COLOUR_AQUA },
		{ -6099731, -7803667, RGB_COLOUR_AQUA },
		{ -6821141, -7803667, RGB_COLOUR_AQUA },
		{ -7149078, -7475730, -7541266 },
		{ -6952469, -7148049, -7148049 },
		{ -6558740, -6754320, -6754320 },
		{ -6165524, -6229776, -6229776 },
		{ -5575443, -5639694, -5639694 },
		{ -5050642, -4983821, -5049357 },
		{ -5121831, -4328204, -4328204 }
	};

	/** The rgb value of the yellow colour */
	private static int RGB_COLOUR_YELLOW = -596155;
	/** The rgb values of the yellow colour column */
	private static int[][] RGB_COLOUR_YELLOW_ROWS =
	{
		{ -2239108, -264520, -198718 },
		{ -396625, -463763, RGB_COLOUR_YELLOW },
		{ -396100, -530356, RGB_COLOUR_YELLOW },
		{ -527959, -595893, RGB_COLOUR_YELLOW },
		{ -660080, -595894, RGB_COLOUR_YELLOW },
		{ -726663, -595896, RGB_COLOUR_YELLOW },
		{ -792731, -596153, RGB_COLOUR_YELLOW },
		{ -924324, -595891, -595892 },
		{ -924322, -595627, -595627 },
		{ -858264, -529567, -529567 },
		{ -792461, -463763, -463763 },
		{ -791937, -463237, -463237 },
		{ -791666, -397173, -397174 },
		{ -2304103, -330852, -330852 }
	};

	/** The rgb value of the metallic colour */
	private static int RGB_COLOUR_METAL = -4865575;
	/** The rgb values of the metallic colour column */
	private static int[][] RGB_COLOUR_METAL_ROWS =
	{
		{ -4800820, -2301204, -2103826 },
		{ -2630167, -4010784, RGB_COLOUR_METAL },
		{ -2301460, -4668454, RGB_COLOUR_METAL },
		{ -2761752, -4733990, RGB_COLOUR_METAL },
		{ -3353629, -4799782, RGB_COLOUR_METAL },
		{ -3945250, -4799782, RGB_COLOUR_METAL },
		{ -4405542, -4799783, RGB_COLOUR_METAL },
		{ -4471335, -4668198, -4668198 },
		{ -4602663, -4471076, -4471076 },
		{ -4273958, -4142371, -4142371 },
		{ -3945507, -3813664, -3813664 },
		{ -3616546, -3484702, -3484702 },
		{ -3287583, -3024667, -3090203 },
		{ -4011824, -2695447, -2695447 }
	};

	/** The rgb value of the black colour */
	private static int RGB_COLOUR_BLACK = -7171438;
	/** The rgb values of the black colour column */
	private static int[][] RGB_COLOUR_BLACK_ROWS =
	{
		{ -8224126, -4737097, -4473925 },
		{ -5197648, -6316129, RGB_COLOUR_BLACK },
		{ -4934476, -7039852, RGB_COLOUR_BLACK },
		{ -5329234, -7039852, RGB_COLOUR_BLACK },
		{ -5723992, -6908266, -6974059 },
		{ -6118750, -6645094, -6710887 },
		{ -6250336, -6381922, -6381922 },
		{ -6118750, -5921371, -5921371 },
		{ -5987164, -5592406, -5592406 },
		{ -5526613, -5131855, -5131855 },
		{ -5263441, -4802890, -4802890 },
		{ -4802890, -4342339, -4342339 },
		{ -4539718, -4079167, -4079167 },
		{ -6513508, -3750202, -3750202 }
	};

	/** The rgb value of the critical colour */
	private static int RGB_COLOUR_CRITICAL = -30651;
	/** The rgb values of the critical colour column */
	private static int[][] RGB_COLOUR_CRITICAL_ROWS =
	{
		{ -291505, -14682, -13137 },
		{ -16484, -25241, RGB_COLOUR_CRITICAL },
		{ -14425, -29621, RGB_COLOUR_CRITICAL },
		{ -17258, -29878, RGB_COLOUR_CRITICAL },
		{ -21120, -29879, RGB_COLOUR_CRITICAL },
		{ -90005, -30392, RGB_COLOUR_CRITICAL },
		{ -93096, -30394, RGB_COLOUR_CRITICAL },
		{ -94384, -29622, -29879 },
		{ -94643, -29106, -29106 },
		{ -93612, -28075, -28075 },
		{ -92581, -26788, -26788 },
		{ -91295, -25500, -25500 },
		{ -90007, -23699, -23956 },
		{ -290475, -22152, -22152 }
	};

	/** The rgb value of the red colour */
	private static int RGB_COLOUR_RED = -630173;
	/** The rgb values of the red colour column */
	private static int[][] RGB_COLOUR_RED_ROWS =
	{
		{ -696223, -281419, -279364 },
		{ -283990, -491649, RGB_COLOUR_RED },
		{ -281420, -628888, RGB_COLOUR_RED },
		{ -350811, -628889, RGB_COLOUR_RED },
		{ -421229, -629402, RGB_COLOUR_RED },
		{ -491391, -629659, RGB_COLOUR_RED },
		{ -561039, -629916, RGB_COLOUR_RED },
		{ -562838, -628888, -629145 },
		{ -563351, -562580, -562580 },
		{ -562067, -495503, -495503 },
		{ -560269, -493705, -493705 },
		{ -558469, -491905, -491905 },
		{ -491647, -424312, -424569 },
		{ -563609, -356207, -356207 }
	};

	/** The rgb value of the % colour */
	private static int RGB_COLOUR_PERCENT = -263989;
	/** The rgb values of the % colour column */
	private static int[][] RGB_COLOUR_PERCENT_ROWS =
	{
		{ -2566207, -132123, -132122 }, { -3092553, -263730, RGB_COLOUR_PERCENT }
	};

	private static int RGB_COLOUR_FADE_OUT_INDEX = 7;

	/*
	 * Precomputed indices into the colour rows for inner heights 3 and 7.
	 */
	private static final int[] ROW_INDICES_SMALL = { 0, 5, 13 };
	/**
	 * Both presets are returned as shared instances, so callers of getRowIndicesForHeight must not
	 * write into the result. SMALL takes content rows 0, 5 and 13, and MEDIUM spreads seven picks
	 * over the fourteen rows.
	 */
	private static final int ROW_INDICES_MEDIUM[] = { 0, 1, 4, 6, 8, 10, 13 };

	/** Member image defining attributes */
	private boolean buildImageInMemory_ = false;
	/**
	 * Nodes at most this wide, and without a caller-supplied centre image, are painted from one
	 * whole-node image cached in image_.
	 */
	private int maxWidthForMemory_ = 50;
	/**
	 * Whole-node image for the current size; draw builds it lazily and setSize discards it.
	 */
	private Image image_ = null;
	/**
	 * Left strip, centre bar and right strip for the tiled path. They are set by the setters or
	 * built from pixel data in draw, and setSize discards only a generated centre bar.
	 */
	private Image imgLeft_;
	private Image imgCenter_;
	private Image imgRight_;
	/** Index into colour tables */
	private int iColor_ = 0;
	/** The zoom scale up to which the node is drawn as plain colour instead of gradient images */
	private double minScaleGradient_ = 0.2;
	/**
	 * Scale above which the flat fill of the small-scale path also gets an outline in the main
	 * frame colour; it is only consulted when the scale is already at or below minScaleGradient_.
	 */
	private double minScaleGradientFrame_ = 0.1;
	/** Handle for a decoration image drawn over the node */
	private Image imgDecoPattern_ = null;
	/**
	 * Pixels by which the drawn image extends left of pos_.x and past the node's right edge; draw
	 * offsets the whole image and the right strip by these amounts.
	 */
	private int shadowLeft_ = WD_SHADOW_LEFT;
	private int shadowRight_ = WD_SHADOW_RIGHT;
	/**
	 * Row-major pixel data for the side strips. The height of each is its length divided by the
	 * matching wdLeft_ or wdRight_, so each width must be set together with its array.
	 */
	private int imgDataLeft_[];
	private int imgDataRight_[];
	private int wdLeft_;
	private int wdRight_;
    /**
     * Nominal height of the middle part. -1 makes createImageWithData take it from the left data's
     * row count, and any value not above zero makes draw use the node height.
     */
    private int htMiddle_ = -1;
	/**
	 * Set once a centre image is supplied. It keeps draw on the tiled path unless the side images
	 * are too wide, and it stops setSize from discarding that image.
	 */
	private boolean imgCenterGiven_ = false;

	//-------------------------------------------------------------------------
	// Helper methods for availability of sizes (does not control legality)

	/** Convert nominal Width (including frame) to total width */
	private static final int getOuterWidth(int wdNominal)
	{
		// Adds one shadow column on each side: a nominal width of 50 gives 52.
		return WD_SHADOW_LEFT + wdNominal + WD_SHADOW_RIGHT;
	}

	/** Convert nominal height (including frame) to the height inside the frame */
	private static final int getInnerHeight(int htNominal)
	{
		// Removes the one-pixel top and bottom frame rows: a nominal height of 18 leaves 16 inner
		// rows.
		return htNominal - HT_FRAME_TOP - HT_FRAME_BOTTOM;
	}

	/**
	 * Adds the two shadow rows below the nominal box: 18 gives 20.
	 */
	private static final int getOuterHeight(int htNominal)
	{
		return htNominal + HT_SHADOW_BOTTOM;
	}
	
	/**
	 * Inverse of getOuterHeight: 20 gives 18.
	 */
	private static final int getNominalHeight(int htOuter)
	{
		return htOuter - HT_SHADOW_BOTTOM;
	}

	//-------------------------------------------------------------------------
	// Static helper methods

    private static final void getRowIndices(int[] row_indices)
    {
        // Picks, for each inner row of a node, which row of a fourteen-row content table it shows.
        // One row gets row 1 and two rows get 0 and 1. From three rows up, the first gets 0 and
        // the last 13, and the branches below choose the entries in between.
        if (row_indices.length == 1)
        {
            row_indices[0] = 1;
        }
        else
        {
            row_indices[0] = 0;
            if (row_indices.length == 2)
            {
                row_indices[1] = 1;
            }
            else
            {
                if (row_indices.length < RGB_COLOUR_DEFAULT_ROWS.length)
                {
                    // Fewer rows than the table: entries 1 to n-2 take every step-th row starting
                    // at 2. For 5 rows the step is 14/5 = 2, giving 0, 2, 4, 6, 13; for 4 rows the
                    // step is 3, giving 0, 2, 5, 13.
                    int step = RGB_COLOUR_DEFAULT_ROWS.length / row_indices.length;
                    for (int k=1; k<(row_indices.length-1); ++k)
                    {
                        row_indices[k] = 2+(k-1)*step;
                    }
                }
                else
                {
                    // As many rows as the table or more: the surplus repeats row 2 and the rest
                    // map one to one. For 16 rows cnt_uplog is 2, giving 0, 1, 2, 2, 2, 3, 4, up
                    // to 12, then 13.
                    int cnt_uplog = row_indices.length - RGB_COLOUR_DEFAULT_ROWS.length;

                    row_indices[1] = 1;
                    int k = 2;
                    for (; k<(3+cnt_uplog); ++k)
                    {
                        row_indices[k] = 2;
                    }
                    for (; k<(row_indices.length-1); ++k)
                    {
                        row_indices[k] = k - cnt_uplog;
                    }
                }
                // Whatever branch ran, the last inner row takes the table's last row, so that row
                // always appears.
                row_indices[row_indices.length-1] = RGB_COLOUR_DEFAULT_ROWS.length-1;
            }
        }
    }

    /**
     * Maps a nominal height to one content-row index per inner row. It returns null when the
     * nominal height is 2 or less, the shared presets for inner heights 3 and 7, the identity for
     * 14, and otherwise a fresh array from getRowIndices. A nominal height of 9 has inner height
     * 7, so ROW_INDICES_MEDIUM comes back.
     */
    private static final int[] getRowIndicesForHeight(int height)
    {
        int[] row_indices;
        int ht = getInnerHeight(height);
        if (ht < 1)
        {
            return null;
        }
        else if (ROW_INDICES_SMALL.length == ht)
        {
            return ROW_INDICES_SMALL;
        }
        else if (ROW_INDICES_MEDIUM.length == ht)
        {
            return ROW_INDICES_MEDIUM;
        }
	    else
	    {
	        row_indices = new int[ht];
	        if (RGB_COLOUR_DEFAULT_ROWS.length == row_indices.length)
	        {
                // Inner height equals the table length, so each inner row takes its own table row.
                for (int k=0; k<row_indices.length; ++k)
                {
                    row_indices[k] = k;
                }
	        }
	        else
	        {
	            getRowIndices(row_indices);
	        }
	        return row_indices;
	    }
	}

	/**
	 * Builds the row-major pixel array of a whole outer box. Each pixel is classed as frame or
	 * content and mapped to one cell of rows or rowsContent; the tables are stretched by repeating
	 * a middle row and column and mirrored left to right.
	 */
	private static final int[] createPixelsForImage(int outerWidth, int outerHeight,
														int rows[][], int rowsContent[][])
	{
		// Frame tables have four columns; the first three are edge columns and the last one
		// repeats across the width.
		int wdFrameConst = rows[0].length-1;
		// outerHeight minus 2 is the nominal height, which has outerHeight minus 4 inner rows,
		// exactly the content rows 1 to outerHeight-4 below; for outerHeight 22 that is 18
		// entries.
		int[] row_indices = getRowIndicesForHeight(getInnerHeight(outerHeight));
		int[] pix = new int[outerWidth*outerHeight];
		int js = 0;
		for (int y=0; y<outerHeight; y=y+1, js=js+outerWidth)
		{
			for (int x=0; x<outerWidth; x++)
			{
				// The frame region is row 0, the last three rows (bottom frame row plus two shadow
				// rows), columns 0-1 and the last two columns.
				boolean sepFrame = y < 1 || y >= outerHeight-3 || x < 2 || x > outerWidth-3;
				int[][] r = sepFrame ? rows : rowsContent;
				int xr = 0;
				int yr = 0;
				if (sepFrame)
				{
					// Boxes under six rows cannot hold three top and five bottom table rows, so
					// every row after row 0 is aligned to the bottom of the table: for outerHeight
					// 5, row 4 takes table row 4 + 9 - 5 = 8.
					if (outerHeight-2 < 4)
					{
						yr = y == 0 ? 0 : y + rows.length - outerHeight;
					}
					else
					{
						// Otherwise the top three rows take table rows 0-2, the last five take
						// 4-8, and the rest repeat row 3. Because row_indices.length is
						// outerHeight-4, the offset works out to y - outerHeight + 9: for
						// outerHeight 20, rows 15 to 19 take 4 to 8.
						yr = y < 3 ? y : y >= outerHeight-5
							? y - (row_indices.length - 5) : 3;
					}
					// Boxes under five columns use column 0 at both sides and column 1 between
					// them.
					if (outerWidth-2 < 3)
					{
						xr = (x != 0 && x <= outerWidth-2) ? 1 : 0;
					}
					else
					{
						// Otherwise the columns mirror, so x and outerWidth-1-x take the same
						// table column. For outerWidth 10, column 9 takes 0, column 7 takes 2, and
						// columns 3 to 6 take column 3.
						xr = x < wdFrameConst ? x : x >= outerWidth - wdFrameConst ? outerWidth - x - 1 : (rows[0].length-1);
					}
				}
				else
				{
					// Content rows take the row picked by row_indices; the array exists here
					// because a content row exists only when outerHeight-4 is at least 1.
					yr = row_indices[y-1];
					// Content narrower than four columns uses only the middle column 2. Otherwise
					// the content columns run 0, 1, 2, then 2 repeated, then 1, 0: for outerWidth
					// 10, content columns 2 to 7 take 0, 1, 2, 2, 1, 0.
					if ((outerWidth-4) < 4)
					{
						xr = 2;
					}
					else
					{
						int wdContentConst = rowsContent[0].length-1;
						xr = x-wdFrameConst < wdContentConst ?
							x-wdFrameConst+1
							: x > (outerWidth-wdFrameConst-wdContentConst)
								? outerWidth-wdFrameConst - x : rowsContent[0].length-1;
					}
				}
				// Clamps to the table's last row, so the two-row PERCENT content table can be used
				// with indices meant for fourteen rows.
				yr = Math.min(yr, r.length-1);
				pix[js + x] = r[yr][xr];
			}
		}
		return pix;
	}

	/**
	 * Return node image for given width, height and colours.
	 */
	private static final Image createImage(Component comp, int wd, int ht, int[][] rows, int rowsContent[][])
	{
		// Returns null for a zero or negative size. Otherwise it converts to the outer box (50 by
		// 18 becomes 52 by 20) and passes those pixels and dimensions to UG.createImageForPixels.
		if (!(wd<1 || ht<1))
		{
			int outerWidth = getOuterWidth(wd);
			int outerHeight = getOuterHeight(ht);

			return UG.createImageForPixels(createPixelsForImage(outerWidth, outerHeight, rows, rowsContent), outerWidth, outerHeight, comp);
		}
		else
		{
			return null;
		}
	}
    
    /**
     * Builds one whole-node image, wd by ht, from caller pixel data. The left wd1 columns come
     * from data1, the right wd2 columns from data2, and the columns between from the colour's
     * tables, using content column 2 and frame column 3 as buildVerticalBar does. Each argument
     * check throws IllegalArgumentException, which draw catches to fall back to createImage.
     */
    private static final Image createImageWithData(Component comp, int wd, int ht, int htMiddle, int iColor, int[] data1, int wd1, int[] data2, int wd2)
    {
        Image img = null;
        // Only indices 0 to 13 pass, so PERCENT (14) and out-of-range indices throw.
        if ((iColor >= 0) && (iColor < 14))
        {
            if (ht < htMiddle)
            {
                throw new IllegalArgumentException("middle height too big");
            }
            else if (data1.length / wd1 < ht)
            {
                throw new IllegalArgumentException("Insufficient data for left image");
            }
            else if (data2.length / wd2 < ht)
            {
                throw new IllegalArgumentException("Insufficient data for right image");
            }
            else
            {
                // Width left for the generated middle; for wd 62 with two 4-wide sides it is 54,
                // and zero is allowed.
                int wd_middle = wd - wd1 - wd2;
                if (wd_middle < 0)
                {
                    throw new IllegalArgumentException("Minimum width not reached: "+(wd1+wd2));
                }
                
                int[] pix = new int[wd * ht];
                int[][] rows = Colors.getFrameRGBs(iColor);
                int[][] rowsContent = Colors.getRGBs(iColor);
                // -1 takes the middle height from the left data: its row count minus the two
                // shadow rows, so 22 rows give 20.
                if (-1 == htMiddle)
                {
                    htMiddle = data1.length / wd1 - HT_SHADOW_BOTTOM;
                }
                int[] row_indices = getRowIndicesForHeight(htMiddle);
                
                for (int y = 0; y < ht; ++y)
                {
                    for (int x = 0; x < wd; ++x)
                    {
                        int idx = y * wd + x;
                        
                        // Side columns are copied row by row, and the right array is indexed from
                        // the first column after the middle.
                        if (x < wd1)
                        {
                            pix[idx] = data1[y * wd1 + x];
                        }
                        else if (x >= wd1 + wd_middle)
                        {
                            pix[idx] = data2[y * wd2 + x - wd1 - wd_middle];
                        }
                        else if ((y > 0) && ((y-1) < row_indices.length))
                        {
                            pix[idx] = rowsContent[row_indices[y-1]][2];
                        }
                        else
                        {
                            // Row 0 takes frame row 0, and later rows are counted back from the
                            // table's end, y + 7 - htMiddle for the nine-row tables. With htMiddle
                            // 20, rows 19, 20 and 21 take 6, 7 and 8, and rows from htMiddle+2 on
                            // index past the table and are left as initialised.
                            int yr = y == 0 ? 0 : rows.length - (htMiddle + 2 - y);
                            if (yr < rows.length)
                            {
                                pix[idx] = rows[yr][FRAME_CONST_ROW];
                            }
                        }
                    }
                }
                
                img = UG.createImageForPixels(pix, wd, ht, comp);
            }
        }
        else
        {
            throw new IllegalArgumentException("Only basic colours supported");
        }
        
        return img;
    }

    /**
     * Returns one side strip for a colour, four columns wide and height rows high, where height is
     * the outer height. It generates a box eight columns wide with createPixelsForImage and copies
     * out its left or right half; for height 20 the result holds 80 values.
     */
    public static final int[] buildLeftOrRightImageData(int colorIndex, int height, boolean left)
    {
        int[][] rows = Colors.getFrameRGBs(colorIndex);
        int[][] rowsContent = Colors.getRGBs(colorIndex);
        // Twice the frame table width, so each half holds two frame columns and two content
        // columns, mirrored between the halves.
        int wdFrame = rows[0].length;
        int[] pixData = createPixelsForImage(wdFrame * 2, height, rows, rowsContent);
        int[] px = new int[pixData.length / 2];

        for (int y = 0; y < height; ++y)
        {
            for (int x = 0; x < wdFrame; ++x)
            {
                int offs;
                if (left)
                {
                    offs = x;
                }
                else
                {
                    offs = x+wdFrame;
                }
                // Row y of the strip is row y of the eight-wide box, offset by 4 columns for the
                // right half.
                px[ y * wdFrame + x ] = pixData[ y * 2 * wdFrame +  offs ];
            }
        }
            
        return px;
    }

    /**
     * Returns the one-pixel-wide centre column for a nominal height, with one entry per outer row.
     * Row 0 comes from frame row 0, inner rows from content column 2, and the bottom rows from
     * frame column 3 counted back from the table's end; draw repeats this column across the middle
     * of the node.
     */
    private static final int[] buildVerticalBar(int colorIndex, int height)
    {
        int[][] rows = Colors.getFrameRGBs(colorIndex);
        int[][] rowsContent = Colors.getRGBs(colorIndex);
        int[] row_indices = getRowIndicesForHeight(height);
        
        // No inner rows: an empty array sends every row to the frame branch.
        if (null == row_indices)
        {
        	row_indices = new int[0];
        }
        int outerHeight = getOuterHeight(height);
        int[] px = new int[outerHeight];
        for (int y = 0; y < outerHeight; ++y)
        {
            int idx = y;
            if ((y > 0) && ((y-1) < row_indices.length))
            {
                // Math.min keeps the index inside a short table such as the two rows for PERCENT.
                px[idx] = rowsContent[Math.min(rowsContent.length-1, row_indices[y-1])][2];
            }
            else
            {
                // Same back-counting as in createImageWithData: for height 20 the last three of
                // the 22 rows take frame rows 6, 7 and 8.
                int yr =  y == 0 ? 0 : rows.length - (height + 2 - y);
                if (yr < rows.length)
                {
                    px[idx] = rows[yr][FRAME_CONST_ROW];
                }
            }
        }
            
        return px;
    }
    
	//-------------------------------------------------------------------------
	// Public constructor

	/**
	 * Create UGSapNode.
	 *
	 * @param	colorIndex	specifies the colour index
	 */
	public UGSapNode(int colorIndex, UGObject[] children)
	{
		super(-1, null, false, null, null, children, 0, null);
		// The colour index is only stored; no image is built until draw first runs.
		iColor_ = colorIndex;
	}

	/**
	 * Create UGSapNode.
	 *
	 * @param	colour		specifies the colour
	 */
	public UGSapNode(int colour)
	{
		this(colour, null);
	}

	/**
	 * Create UGSapNode.
	 *
	 * @param	color		specifies the colour
	 */
	public UGSapNode(Color color, UGObject[] children)
	{
		// An AWT colour that matches no main colour exactly becomes DEFAULT, through
		// Colors.fromAWTColor.
		this(Colors.fromAWTColor(color), children);
	}

	//-------------------------------------------------------------------------

    public void setLeftAndRightImageData(int[] imgLeft, int wdLeft, int shadowLeft, int[] imgRight, int wdRight, int shadowRight, int htMiddle)
    {
        // Stores caller pixel data for both sides, each with its width and shadow, plus the middle
        // height. When only one side is given, the other is generated from this node's colour at
        // the same height (array length divided by width), with width 4 and shadow 1. When neither
        // side is given, nothing is generated here.
        imgDataLeft_ = imgLeft;
        wdLeft_ = wdLeft;
        shadowLeft_ = shadowLeft;
        imgDataRight_ = imgRight;
        wdRight_ = wdRight;
        shadowRight_ = shadowRight;
        htMiddle_ = htMiddle;
        if (null != imgLeft || null != imgRight)
        {
            if (imgDataLeft_ == null)
            {
                int ht = imgDataRight_.length / wdRight_;
                createDefaultLeftOrRight(ht, true);
            }
            else if (imgDataRight_ == null)
            {
                int ht = imgDataLeft_.length / wdLeft_;
                createDefaultLeftOrRight(ht, false);
            }
        }
    }
    
    /**
     * Fills one side from the colour tables at outer height ht and resets that side's width (4
     * here) and shadow to the class defaults, overwriting whatever was set for that side.
     */
    private void createDefaultLeftOrRight(int ht, boolean left)
    {
        if (left)
        {
            imgDataLeft_ = buildLeftOrRightImageData(iColor_, ht, true);
            wdLeft_ = imgDataLeft_.length / ht;
            shadowLeft_ = WD_SHADOW_LEFT;
        }
        else
        {
            imgDataRight_ = buildLeftOrRightImageData(iColor_, ht, false);
            wdRight_ = imgDataRight_.length / ht;
            shadowRight_ = WD_SHADOW_RIGHT;
        }
        
    }

    /**
     * Keeps the images themselves for the tiled path. For each it passes the result of
     * UG.getImageData to setLeftAndRightImageData, with the image width (0 for a null image) and a
     * shadow of 1 on each side.
     */
    public void setLeftAndRightImage(Image imgLeft, int htMiddle, Image imgRight)
    {
        imgLeft_ = imgLeft;
        imgRight_ = imgRight;
        int[] mem1 = UG.getImageData(imgLeft, null);
        int[] mem2 = UG.getImageData(imgRight, null);
        setLeftAndRightImageData(mem1,
            (null == imgLeft) ? 0 : imgLeft.getWidth(null),
            1, mem2,
            (null == imgRight) ? 0 : imgRight.getWidth(null), 1, htMiddle);
    }

	/**
	 * Enable single piece image parts that cause no precondition to resize
	 * for a memory image.
	 */
	public void setLeftCenterAndRightImage(Image imgLeft, int shadowLeft, Image imgCenter, Image imgRight, int shadowRight)
	{
		// Supplies all three tiled parts at once. Both side images must be non-null because their
		// widths are read here, and the centre image then survives setSize; the pixel-data fields
		// are not touched.
		imgLeft_ = imgLeft;
		imgRight_ = imgRight;
		imgCenter_ = imgCenter;
		imgCenterGiven_ = true;
		shadowLeft_ = shadowLeft;
		shadowRight_ = shadowRight;
        wdLeft_ = imgLeft_.getWidth(null);
        wdRight_ = imgRight_.getWidth(null);
	}

	public void setMaxWidthForMemoryImage(int widthMax)
	{
		// Width threshold for the cached whole-node image; it takes effect the next time draw
		// finds no cached image.
		maxWidthForMemory_ = widthMax;
	}

	public void setMinScalesForGradient(double minScale, double minScaleFrame)
	{
		// A minScale of zero or below switches off the flat-fill path in draw, and minScaleFrame
		// only matters below minScale.
		minScaleGradient_ = minScale;
		minScaleGradientFrame_ = minScaleFrame;
	}
	
	public void setDecoPattern(String nameDeco)
	{
		int iColor = U.indexOf(Decorations.names, nameDeco);
		// Unknown names leave the current pattern in place, since only an index inside IMAGES_HT14
		// replaces it.
		if (iColor >= 0 && iColor < Decorations.IMAGES_HT14.length)
		{
		    imgDecoPattern_ = Decorations.IMAGES_HT14[iColor];
		}
	}

	/**
	 * Paint Node.
	 *
	 * @param	g			the AWT graphics
	 * @param	withLabels	indicates whether paint label items
	 */
	public void draw(Graphics g, boolean withLabels)
	{
		// Nodes of zero or negative width draw nothing, labels included.
		if (dim_.width > 0)
		{
			if (minScaleGradient_ > 0.0)
			{
				// The scale is read from the x axis of the current transform, which needs g to be
				// a Graphics2D.
				double dScale = ((Graphics2D)g).getTransform().getScaleX();
				// With the defaults, a scale of 0.15 gives a filled box with an outline and 0.05 a
				// fill only, while 0.5 or any non-positive scale goes on to the image paths. This
				// path returns early, so the deco pattern, labels and decorations are skipped at
				// these scales.
				if (dScale > 0.0 && dScale <= minScaleGradient_)
				{
					// at small scales fill with the main colour instead of
					// drawing the gradient images
					Color color = g.getColor();
					g.setColor(Colors.getMainColor(iColor_));
					g.fillRect(pos_.x, pos_.y, dim_.width, dim_.height);
					if (dScale > minScaleGradientFrame_)
					{
						g.setColor(Colors.getMainFrameColor(iColor_));
						g.drawRect(pos_.x, pos_.y, dim_.width, dim_.height);
					}
					// Restores the caller's colour before returning.
					g.setColor(color);
					return;
				}
			}

			// The path is chosen only when no whole image is cached; once image_ exists, the
			// earlier choice stays until setSize clears it.
			if (image_ == null)
			{
				if ((dim_.width <= maxWidthForMemory_) && (!imgCenterGiven_))
				{
					buildImageInMemory_ = true;
				}
				else
				{
					buildImageInMemory_ = false;
				}
				// Wide nodes, or nodes with a supplied centre, still use one whole image when the
				// two side images together are wider than the node plus both shadows. For width 60
				// with shadows of 1, sides of 30 and 40 (70 > 62) switch to it.
				if (!buildImageInMemory_)
				{
				    // build a memory image if the side images are wider
				    // than the node including its shadows
				    int cntKnownWidth = 0;
				    if (imgLeft_ != null)
				    {
				        cntKnownWidth += imgLeft_.getWidth(null);
				    }
				    if (imgRight_ != null)
				    {
				        cntKnownWidth += imgRight_.getWidth(null);
				    }
				    if (cntKnownWidth > (dim_.width+(shadowLeft_+shadowRight_)))
				    {
				        buildImageInMemory_ = true;
				    }
				}
			}
			if (buildImageInMemory_)
			{
				if (image_ == null)
				{
				    // Caller data for both sides is needed to compose the image; the taller side
				    // sets its height, and a node without a height adopts that value.
				    if ((imgDataLeft_ != null) && (imgDataRight_ != null))
				    {
				        int htMax = Math.max(imgDataLeft_.length / wdLeft_, imgDataRight_.length / wdRight_);
				        
				        if (dim_.height <= 0)
				        {
				            dim_.height = htMax;
				        }
                        try
                        {
    				        // The composed image is the node width plus both shadows wide.
    				        // Argument errors go to UTrace.dump and leave image_ null, so the
    				        // table-built image below is used instead.
    				        image_ = createImageWithData(comp_, dim_.width + shadowLeft_ + shadowRight_, htMax, htMiddle_, iColor_, imgDataLeft_, wdLeft_, imgDataRight_, wdRight_);
    					}
                        catch (IllegalArgumentException e)
                        {
                            UTrace.dump(e);
                        }
				    }
                    if (null == image_)
                    {
                        // Fallback built from the colour tables and the node dimensions; it is
                        // null for a zero height, and then nothing is drawn.
                        image_ = createImage(comp_, dim_.width, dim_.height, Colors.getFrameRGBs(iColor_), Colors.getRGBs(iColor_));
                    }
				}
				if (image_ != null)
				{
					// Drawn shadowLeft_ pixels left of the node, so the left shadow lies outside
					// pos_.x.
					g.drawImage(image_, pos_.x-shadowLeft_, pos_.y, null);
				}
			}
			else
			{
			    // Tiled path: parts are built for the middle height, which defaults to the node
			    // height the first time through.
			    if (htMiddle_ <= 0)
			    {
			        htMiddle_ = dim_.height;
			    }
				if (imgLeft_ == null)
				{
				    if (null == imgDataLeft_)
				    {
				        // A side without data is generated at the outer height, two rows taller
				        // than htMiddle_.
				        createDefaultLeftOrRight(getOuterHeight(htMiddle_), true);
				    }
                    imgLeft_ = UG.createImageForPixels(imgDataLeft_, wdLeft_, getOuterHeight(htMiddle_), null);                    
				}
				if (imgCenter_ == null)
				{
                    // The centre bar is one pixel wide, and the loop below draws it once per
                    // column.
                    imgCenter_ = UG.createImageForPixels(
                        buildVerticalBar(iColor_, htMiddle_), 1,
                        getOuterHeight(htMiddle_), null);
				}
				if (imgRight_ == null)
				{
                    if (null == imgDataRight_)
                    {
                        createDefaultLeftOrRight(getOuterHeight(htMiddle_), false);
                    }
                    imgRight_ = UG.createImageForPixels(imgDataRight_, wdRight_, getOuterHeight(htMiddle_), null);
				}
				// x1 is where the centre starts, after the left strip that begins shadowLeft_ left
				// of the node, and x2 is where the right strip starts, so its last shadowRight_
				// columns pass the node's right edge. For pos_.x 100, width 60, 4-wide strips and
				// shadows of 1: the left strip is at 99, the centre covers 103 to 156 and the
				// right strip 157 to 160.
				Rectangle rcClip = g.getClipBounds();
				// restrict the loops to the absolute necessary number of parts
				int x1 = pos_.x - shadowLeft_;
				g.drawImage(imgLeft_, x1, pos_.y, null);
				x1 += wdLeft_;
				int x2 = pos_.x+dim_.width - (wdRight_-shadowRight_);
                // With a clip, columns left of it are skipped and the loop stops just past its
                // right edge, so a wide node costs only its visible columns.
                if (null != rcClip)
                {
                	x1 = Math.max(x1, rcClip.x);
                }
				for (int x=x1; x < x2 && (rcClip == null || x <= rcClip.x+rcClip.width); x++)
				{
					g.drawImage(imgCenter_, x, pos_.y, null);
				}
				g.drawImage(imgRight_, x2, pos_.y, null);
			}
			// The tile is repeated in one row along the top inner edge, clipped to the box inset
			// by one pixel. Drawing (width-2)/wdDeco + 1 tiles lets the last, partial tile reach
			// the right edge: width 60 with a 14-wide tile gives 58/14 + 1 = 5 tiles, covering 70
			// pixels.
			if (imgDecoPattern_ != null)
			{
				int wdDeco = imgDecoPattern_.getWidth(null);
				Shape oldClip = g.getClip();
				g.clipRect(pos_.x+1, pos_.y+1, dim_.width-2, dim_.height-2);
				for (int i=0; i< (dim_.width-2)/wdDeco + 1; i++)
				{
					g.drawImage(imgDecoPattern_, pos_.x+1+i*wdDeco, pos_.y+1, null);
				}
				// Puts the previous clip back so the labels below are not cut to the node
				// interior.
				g.setClip(oldClip);
			}

			// Labels and decorations are painted over the node image and the deco pattern.
			if (withLabels)
			{
				drawLabels(g);
				drawDecos(g, true);
			}
		}
	}

	public void setSize(int wd, int ht)
	{
		// Only a real size change discards the cached whole image and a generated centre bar, so
		// repeated calls with the same size keep both; the side strips are kept either way.
		if (wd != dim_.width || ht != dim_.height)
		{
			super.setSize(wd, ht);
			image_ = null;
			if (!imgCenterGiven_)
			{
				imgCenter_ = null;
			}
		}
	}

	public String toString()
	{
		// Names the node by the entry of Colors.names at iColor_.
		return "UGSapNode(" + Colors.names[iColor_] + ")";
	}

    //-------------------------------------------------------------------------
    // Nested Classes
    //-------------------------------------------------------------------------

	public static class Colors
	{
		/**
		 * Colour indices; each is a position in RGBs and MainRGBs below, so the order of those
		 * arrays must match these values.
		 */
		public static final int DEFAULT = 0;
		public static final int PURPLE = 1;
		public static final int TEAL = 2;
		public static final int PEACH = 3;
		public static final int BROWN = 4;
		public static final int ROSE = 5;
		public static final int BLUE = 6;
		public static final int GREEN = 7;
		public static final int AQUA = 8;
		public static final int YELLOW = 9;
		public static final int METAL = 10;
		public static final int BLACK = 11;
		public static final int CRITICAL = 12;
		public static final int RED = 13;
		public static final int PERCENT = 14;

		public static final String[] names =
			U.getEnumNames(Colors.class, false,
                PERCENT);

		/**
		 * Content tables by colour index: fourteen rows of three columns each, except the two rows
		 * for PERCENT.
		 */
		private static final int[][][] RGBs =
		{
			RGB_COLOUR_DEFAULT_ROWS,
			RGB_COLOUR_PURPLE_ROWS,
			RGB_COLOUR_TEAL_ROWS,
			RGB_COLOUR_PEACH_ROWS,
			RGB_COLOUR_BROWN_ROWS,
			RGB_COLOUR_ROSE_ROWS,
			RGB_COLOUR_BLUE_ROWS,
			RGB_COLOUR_GREEN_ROWS,
			RGB_COLOUR_AQUA_ROWS,
			RGB_COLOUR_YELLOW_ROWS,
			RGB_COLOUR_METAL_ROWS,
			RGB_COLOUR_BLACK_ROWS,
			RGB_COLOUR_CRITICAL_ROWS,
			RGB_COLOUR_RED_ROWS,
			RGB_COLOUR_PERCENT_ROWS
		};

		/**
		 * Flat colours by colour index, used for the small-scale fill and for matching AWT
		 * colours.
		 */
		private static final int MainRGBs[] =
		{
			RGB_COLOUR_DEFAULT,
			RGB_COLOUR_PURPLE,
			RGB_COLOUR_TEAL,
			RGB_COLOUR_PEACH,
			RGB_COLOUR_BROWN,
			RGB_COLOUR_ROSE,
			RGB_COLOUR_BLUE,
			RGB_COLOUR_GREEN,
			RGB_COLOUR_AQUA,
			RGB_COLOUR_YELLOW,
			RGB_COLOUR_METAL,
			RGB_COLOUR_BLACK,
			RGB_COLOUR_CRITICAL,
			RGB_COLOUR_RED,
			RGB_COLOUR_PERCENT
		};

		private static final int[][] getRGBs(int iColor)
		{
			// Out-of-range indices fall back to the default table instead of failing.
			return ((iColor >= 0 && iColor < RGBs.length) ?
				RGBs[iColor] : RGB_COLOUR_DEFAULT_ROWS);
		}

		private static final Color getMainColor(int iColor)
		{
			// Returns null for an out-of-range index; the range check uses RGBs.length, which
			// equals MainRGBs.length (15).
			return ((iColor >= 0 && iColor < RGBs.length) ?
				new Color(MainRGBs[iColor]) : null);
		}

		private static final Color getMainFrameColor(int iColor)
		{
			// Uses row 0, column 3 of the colour's frame table, the cell repeated along the top
			// frame edge.
			return ((iColor >= 0 && iColor < RGBs.length) ?
				new Color(getFrameRGBs(iColor)[0][FRAME_CONST_ROW]) : null);
		}

		private static final int[][] getFrameRGBs(int iColor)
		{
			// Only BLACK, CRITICAL, RED and PERCENT have their own frame tables; every other
			// index, invalid ones included, shares the default.
			switch (iColor)
			{
			case BLACK:
				return RGB_FRAME_BLACK_ROWS;
			case CRITICAL:
				return RGB_FRAME_CRITICAL_ROWS;
			case RED:
				return RGB_FRAME_RED_ROWS;
			case PERCENT:
				return RGB_FRAME_DARK_ROWS;
			default:
				return RGB_FRAME_ROWS;
			}
		}

		public static final int fromAWTColor(Color color)
		{
			// Packs the colour's red, green and blue with top byte 0xFF, ignoring its alpha. The
			// loop returns the first index whose main value is equal, PERCENT included, and any
			// other colour maps to DEFAULT (0).
			int col = 0xFF000000 | ((color.getRed() << 16) | (color.getGreen() << 8) | color.getBlue());
			for (int i=0; i<MainRGBs.length; ++i)
			{
				if (MainRGBs[i] == col)
				{
					return i;
				}
			}
			return 0;
		}
	}

	/**
	 * Decoration tiles selectable by name through setDecoPattern; each index constant is a
	 * position in names and in IMAGES_HT14.
	 */
	public static class Decorations
	{
		public static final int STRIPES_TO_RIGHT = 0;
		public static final int STRIPES_TO_LEFT = 1;
		public static final int DOTS = 2;
		public static final String[] names =
			U.getEnumNames(Decorations.class,
			    false,
			    DOTS);

		private static final int TRANSPARENT = 0;
        private static final int TRANSLUCENT_WHITE = 0xB2FFFFFF;

        /**
         * Each tile is given row by row, one source line per row: the two stripe tiles are 14 by
         * 14 and the dots tile is 8 by 14. In the stripe tiles the band moves one column per row
         * and wraps around, so tiles placed side by side in draw join into continuous diagonals.
         */
        private static final Image IMAGES_HT14[] =
        {
            // stripes to right
            UG.createImageForPixels
            (
                new int[]
                {
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE,
                    TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE,
                    TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE,
                    TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT
                },
                14, 14, null
            ),
            // stripes to left
            UG.createImageForPixels
            (
                new int[]
                {
                    TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE,
                    TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE,
                    TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE,
                    TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE,
                    TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE
                },
                14, 14, null
            ),
            // dots
            UG.createImageForPixels
            (
                new int[]
                {
                    TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT,
                    TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSLUCENT_WHITE, TRANSLUCENT_WHITE, TRANSPARENT, TRANSPARENT
                },
                8, 14, null
            )
        };

	}
}
