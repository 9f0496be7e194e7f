package com.briviVex.graphics;

import com.briviVex.math.ICVector2D;

import java.awt.Color;
import java.awt.Graphics;

/**
 * This <b>ICPaintGradient</b> defines a gradient paint into a <I>Graphics</I>.
 * <p>
 * The gradients available depends of the gradient type: <br>
 * <ul>
 * <li> RIGHTLEFT : paints a gradient from right to left. </li>
 * <li> VERTICALCENTER : paints a symmetric gradient from right and left to center. </li>
 * <li> TOPBOTTOM : paints a gradient from top to bottom. </li>
 * <li> HORIZONTALCENTER : paints a simmetric gradient from top and bottom to center. </li>
 * <li> UP : paints a diagonal gradient from top left to bottom right. </li>
 * <li> UPCENTER : paints a symmetric diagonal gradient from top left to bottom right. </li>
 * <li> DOWN : paints a diagonal gradient from bottom left to top right. </li>
 * <li> DOWNCENTER : paints a symmetric diagonal gradient from top right to bottom left. </li>
 * <li> LEFTBOTTOM : paints a gradient split along the diagonal from the bottom left corner. </li>
 * <li> RIGHTBOTTOM : paints a gradient split along the diagonal from the bottom right corner. </li>
 * <li> LEFTTOP </li>
 * <li> RIGHTTOP </li>
 * <li> CENTERSQUARED : paints rectangular areas. </li>
 * <li> CENTERCIRCLE : paints circumferences representing circular curves. </li>
 * <li> LEFTTOPCIRCLE </li>
 * <li> RIGHTTOPCIRCLE </li>
 * </ul>
 */
public class ICPaintGradient extends ICRenderer {

	// ---------------------------------------------------------------------------------------------
	/** The gradient from right to left. */
	public static final int RIGHTLEFT = 0;
	/** The symetrical gradient. */
	public static final int VERTICALCENTER = 1;
	/** The gradient from top to bottom. */
	public static final int TOPBOTTOM = 2;
	/** The gradient horizontal center. */
	public static final int HORIZONTALCENTER = 3;
	/** The up gradient. */
	public static final int UP = 4;
	/** the up gradient center. */
	public static final int UPCENTER = 5;
	/** The down gradient. */
	public static final int DOWN = 6;
	/** The down gradient center. */
	public static final int DOWNCENTER = 7;
	/** The bottom left. */
	public static final int LEFTBOTTOM = 8;
	/** The bottom right. */
	public static final int RIGHTBOTTOM = 9;
	/** The left top gradient. */
	public static final int LEFTTOP = 10;
	/** The right top gradient. */
	public static final int RIGHTTOP = 11;
	/** The center square gradient. */
	public static final int CENTERSQUARED = 12;
	/** The center circumference. */
	public static final int CENTERCIRCLE = 13;
	/** The left top circumference. */
	public static final int LEFTTOPCIRCLE = 14;
	/** The right top circumference. */
	public static final int RIGHTTOPCIRCLE = 15;

	/** The fore ground color. */
	protected Color colorFore;
	/** The background color. */
	protected Color colorBack;
	/** The flag if this paint is concentric. */
	protected boolean concentric;
	/** The flag if this paint is cyclic. */
	protected boolean cyclic;
	/** The color table containing the pre-computed color in thr gradient. */
	protected int[] colors;
	/** The gradient type. */
	protected int type = RIGHTLEFT;

	private double centerX;
	private double centerY;
	private double factorW;
	private double factorH;
	private double factorWCnt;
	private double factorHCnt;
	private double factorWRad;
	private double factorHRad;
	private double factorWDia;
	private double factorHDia;
	private double factorWH;

	// ---------------------------------------------------------------------------------------------
	/**
	 * Constructs a gradient painter with a background and fore ground colors.
	 */
	public ICPaintGradient(Color colorFore, Color colorBack, int type) {
		this(colorFore, colorBack, type, 0);
	}

	/**
	 * Construct a gradient painter with background and fore ground colors and a transparency factor.
	 */
	public ICPaintGradient(Color colorFore, Color colorBack, int type, int alpha) {
		// The color's own alpha bits are masked off and replaced by this.alpha, so both gradient
		// ends share the one transparency given here.
		super(alpha);
		this.type = type;
		this.colorFore = colorFore;
		this.colorBack = colorBack;
		this.cyclic = false;
		// These cases fall through on purpose; every symmetric type marks the table as cyclic
		// before it is built.
		switch (type) {
		case VERTICALCENTER:
		case HORIZONTALCENTER:
		case UPCENTER:
		case DOWNCENTER:
			cyclic = true;
		}
		this.concentric = false;
		// Only the three circle types read the radius and diagonal factors, so only they need this
		// flag.
		switch (type) {
		case CENTERCIRCLE:
		case LEFTTOPCIRCLE:
		case RIGHTTOPCIRCLE:
			concentric = true;
		}
		// The table is built once here from both colors, so changing colorFore, colorBack or type
		// afterwards does not change what is painted.
		this.colors = ICGfxUtil.renderColorGradient(
				(this.alpha | (colorFore.getRGB() & 0xffffff)), (this.alpha | (colorBack.getRGB() & 0xffffff)), cyclic);
	}

	/**
	 * Paints the supplied rectangle of the graphics.
	 * 
	 * @param swingGraphics
	 *          the AWT graphics.
	 * @param xOffset
	 *          the x displayed offset.
	 * @param yOffset
	 *          the y displayed offset.
	 * @param areaWidth
	 *          the displayed width.
	 * @param areaHeight
	 *          the displayed height.
	 */
	@Override
	public void paint(Graphics swingGraphics, int xOffset, int yOffset, int areaWidth, int areaHeight) {
		// The factors depend on the area size, so they are recomputed before every paint and the
		// rows always scale to the current area.
		init(xOffset, yOffset, areaWidth, areaHeight);
		super.paint(swingGraphics, xOffset, yOffset, areaWidth, areaHeight);
	}

	/**
	 * Paints a polyline of the graphics.
	 * 
	 * @param swingGraphics
	 *          the AWT graphics.
	 * @param xPoints
	 *          the x points of the poly line.
	 * @param yPoints
	 *          the y points of the poly line.
	 * @param xOffset
	 *          the x displayed offset.
	 * @param yOffset
	 *          the y displayed offset.
	 * @param areaWidth
	 *          the displayed width.
	 * @param areaHeight
	 *          the displayed height.
	 */
	@Override
	public void paint(Graphics swingGraphics, int[] xPoints, int[] yPoints, int xOffset, int yOffset, int areaWidth, int areaHeight) {
		// Same rule as the rectangle paint: the factors must match this area before any row is
		// rendered.
		init(xOffset, yOffset, areaWidth, areaHeight);
		super.paint(swingGraphics, xPoints, yPoints, xOffset, yOffset, areaWidth, areaHeight);
	}

	// ---------------------------------------------------------------------------------------------
	/** Initializes according to the transformed bounds the paint factors. */
	protected void init(int left, int top, int areaWidth, int areaHeight) {
		// The Math.max guards keep an empty or zero-sized area from dividing by zero below.
		centerX = Math.max(areaWidth, 1) / 2d;
		centerY = Math.max(areaHeight, 1) / 2d;
		// The factor maps the last pixel onto the last table entry. With n entries and a width of
		// 101, factorW is (n-1)/100, so x = 100 gives index n-1.
		factorW = (colors.length - 1d) / Math.max(areaWidth - 1, 1);
		factorH = (colors.length - 1d) / Math.max(areaHeight - 1, 1);
		// Scaled by half the size, so index n-1 falls at the center instead of the far edge.
		factorWCnt = (colors.length - 1d) / centerX;
		factorHCnt = (colors.length - 1d) / centerY;
		// The largest x + y is (w-1)+(h-1), so the opposite corner maps onto the last entry.
		factorWH = (colors.length - 1d) / (Math.max(areaWidth - 1, 1) + Math.max(areaHeight - 1, 1));
		// The radius and diagonal factors are left untouched for non-circle types, because only
		// the circle renderers read them.
		if (concentric) {
			factorWRad = (colors.length - 1d) / ICVector2D.getAmount(centerX, centerX);
			factorHRad = (colors.length - 1d) / ICVector2D.getAmount(centerY, centerY);
			factorWDia = (colors.length - 1d) / ICVector2D.getAmount(areaWidth, areaWidth);
			factorHDia = (colors.length - 1d) / ICVector2D.getAmount(areaHeight, areaHeight);
		}
	}

	/** Renders a row in the supplied gradient type. */
	@Override
	protected void renderRow(int y, int rowWidth, int start, int[] rowPixels) {
		switch (type) {
		case RIGHTLEFT:
			renderRightLeft(y, rowWidth, start, rowPixels);
			break;
		case VERTICALCENTER:
			renderVerticalCenter(y, rowWidth, start, rowPixels);
			break;
		case TOPBOTTOM:
			renderTopBottom(y, rowWidth, start, rowPixels);
			break;
		case HORIZONTALCENTER:
			renderHorizontalCenter(y, rowWidth, start, rowPixels);
			break;
		case UP:
			renderUp(y, rowWidth, start, rowPixels);
			break;
		case UPCENTER:
			renderUpCenter(y, rowWidth, start, rowPixels);
			break;
		case DOWN:
			renderDown(y, rowWidth, start, rowPixels);
			break;
		case DOWNCENTER:
			renderDownCenter(y, rowWidth, start, rowPixels);
			break;
		case LEFTBOTTOM:
			renderLeftBottom(y, rowWidth, start, rowPixels);
			break;
		case RIGHTBOTTOM:
			renderRightBottom(y, rowWidth, start, rowPixels);
			break;
		case LEFTTOP:
			renderLeftTop(y, rowWidth, start, rowPixels);
			break;
		case RIGHTTOP:
			renderRightTop(y, rowWidth, start, rowPixels);
			break;
		case CENTERSQUARED:
			renderCenterSquared(y, rowWidth, start, rowPixels);
			break;
		case CENTERCIRCLE:
			renderCenterCircle(y, rowWidth, start, rowPixels);
			break;
		case LEFTTOPCIRCLE:
			renderLeftTopCircle(y, rowWidth, start, rowPixels);
			break;
		case RIGHTTOPCIRCLE:
			renderRightTopCircle(y, rowWidth, start, rowPixels);
			break;
		}
	}

	/** Renders the row horizontally starting from right. */
	protected void renderRightLeft(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			// A masked pixel is set to 0 rather than skipped, so no color from an earlier row
			// stays in the buffer.
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				rowPixels[x] = colors[(int) (x * factorW)];
			}
		}
	}

	/** Renders the row symmetrically starting from right and left to center. */
	protected void renderVerticalCenter(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				rowPixels[x] = colors[(int) (x * factorW)];
			}
		}
	}

	/**
	 * Renders the row according to the y coordinate.
	 */
	protected void renderTopBottom(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				// Every pixel in the row gets the same entry; only y picks the color.
				rowPixels[x] = colors[(int) (y * factorH)];
			}
		}
	}

	/**
	 * Renders the row according to the y coordinate.
	 */
	protected void renderHorizontalCenter(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				rowPixels[x] = colors[(int) (y * factorH)];
			}
		}
	}

	/**
	 * Renders the row in according to the x and y coordinates.
	 */
	protected void renderUp(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				// Pixels with equal x + y share a color, which gives the diagonal bands.
				rowPixels[x] = colors[(int) ((x + y) * factorWH)];
			}
		}
	}

	/**
	 * Renders the row in according to the x and y coordinates.
	 */
	protected void renderUpCenter(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				rowPixels[x] = colors[(int) ((x + y) * factorWH)];
			}
		}
	}

	/**
	 * Renders the row in according to the x and y coordinates.
	 */
	protected void renderDown(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				// Here start is taken as the height, so y is mirrored and the gradient runs from
				// bottom left to top right.
				rowPixels[x] = colors[(int) ((x + (start - 1 - y)) * factorWH)];
			}
		}
	}

	/**
	 * Renders the row in according to the x and y coordinates.
	 */
	protected void renderDownCenter(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				// x is mirrored instead of y, so the bands run across the other diagonal.
				rowPixels[x] = colors[(int) (((rowWidth - 1) - x + y) * factorWH)];
			}
		}
	}

	/** Renders the row in according to the left and bottom corner. */
	protected void renderLeftBottom(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				// The threshold is a line from (0, start) to (rowWidth, 0) in integer math. Pixels
				// below it take the horizontal gradient, the rest take the vertical one.
				if (y > (start - (x * start / rowWidth))) {
					rowPixels[x] = colors[(int) (((rowWidth - 1) - x) * factorW)];
				} else {
					rowPixels[x] = colors[(int) (y * factorH)];
				}
			}
		}
	}

	/**
	 * Renders the row.
	 */
	protected void renderRightBottom(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				// Same split, with x mirrored so the diagonal starts at the bottom right corner.
				if (y > (start - (((rowWidth - x) - 1) * start / rowWidth))) {
					rowPixels[x] = colors[(int) (x * factorW)];
				} else {
					rowPixels[x] = colors[(int) (y * factorH)];
				}
			}
		}
	}

	/**
	 * Renders the row in according to the left and top corner.
	 */
	protected void renderLeftTop(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				// The comparison is reversed here: pixels above the mirrored diagonal take the
				// horizontal gradient, the rest take a vertically flipped one.
				if (y < (start - (((rowWidth - x) - 1) * start / rowWidth))) {
					rowPixels[x] = colors[(int) (((rowWidth - 1) - x) * factorW)];
				} else {
					rowPixels[x] = colors[(int) (((start - 1) - y) * factorH)];
				}
			}
		}
	}

	/**
	 * Renders the row in according to the right and top corner.
	 */
	protected void renderRightTop(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				// Pixels above the unmirrored diagonal take the horizontal gradient, the rest take
				// the flipped vertical one.
				if (y < (start - (x * start / rowWidth))) {
					rowPixels[x] = colors[(int) (x * factorW)];
				} else {
					rowPixels[x] = colors[(int) (((start - 1) - y) * factorH)];
				}
			}
		}
	}

	/**
	 * Renders the row as squares around the center.
	 */
	protected void renderCenterSquared(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				// The two diagonals split the area into four triangles. The tests against both
				// lines decide whether the pixel lies in the top, right, left or bottom triangle.
				if ((y < (start - ((     x    ) * start / rowWidth))) && 
						(y < (start - ((((rowWidth - x ) - 1)) * start / rowWidth)))) {
					// The Cnt factors reach the last entry at the center line, so each triangle
					// darkens or lightens toward the middle.
					rowPixels[x] = colors[(int) (y * factorHCnt)]; // top
				} else if ((y < (start - ((     x    ) * start / rowWidth))) && 
						(y >= (start - ((((rowWidth - x ) - 1)) * start / rowWidth)))) {
					rowPixels[x] = colors[(int) (x * factorWCnt)]; // right
				} else if ((y >= (start - ((    x      ) * start / rowWidth))) && 
						(y < (start - ((((rowWidth - x  ) - 1)) * start / rowWidth)))) {
					rowPixels[x] = colors[(int) (((rowWidth - 1) - x) * factorWCnt)]; // left
				} else {
					rowPixels[x] = colors[(int) (((start - 1) - y) * factorHCnt)]; // bottom
				}
			}
		}
	}

	/**
	 * Renders the row as circles around the center.
	 */
	protected void renderCenterCircle(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				// The index counts down from 256 as the scaled distance from the center grows, so
				// the ends are swapped compared with the linear types.
				rowPixels[x] = colors[256
						- (int) ICVector2D.getAmount((centerX - x) * factorWRad, (centerY - y) * factorHRad)];
			}
		}
	}

	/**
	 * Renders the row in according to the left and top corner.
	 */
	protected void renderLeftTopCircle(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				// The distance is measured from the top left corner and scaled by the diagonal
				// factors.
				rowPixels[x] = colors[256 - (int) ICVector2D.getAmount(x * factorWDia, y * factorHDia)];
			}
		}
	}

	/**
	 * Renders the row in according to the right and top corner.
	 */
	protected void renderRightTopCircle(int y, int rowWidth, int start, int[] rowPixels) {
		for (int x = rowWidth - 1; x >= 0; x--) {
			if (rasterMask != null && (rasterMask.getIndex(x, y) == 0)) {
				rowPixels[x] = 0;
			} else {
				// x is mirrored, so the distance is measured from the top right corner.
				rowPixels[x] = colors[256
						- (int) ICVector2D.getAmount((rowWidth - 1 - x) * factorWDia, y * factorHDia)];
			}
		}
	}
}
