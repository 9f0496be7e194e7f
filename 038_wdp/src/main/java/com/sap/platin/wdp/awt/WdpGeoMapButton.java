package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.platin.wdp.awt.swing.WdpJButton;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Navigation button placed on a 3x3 grid around a geo map. The position code selects the icon, and
 * the static size helpers scale the buttons to the map while never letting them shrink below the
 * largest icon loaded so far.
 */
public class WdpGeoMapButton extends WdpJButton {
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpGeoMapButton.java#2 $";

	/*
	 * Grid position of the button: the tens digit is the row (1 = south,
	 * 3 = north), the units digit is the column (1 = west, 3 = east).
	 */
	private int buttonPosition = -1;

	/**
	 * Shared by all instances. The size getters fall back to it when passed null, so one of them
	 * must first be called with a non-null size, or the fallback throws a NullPointerException.
	 */
	private static Dimension mMapSize = null;

	/**
	 * Only ever grows. It holds the larger side of the biggest icon set on any button.
	 */
	private static int ICON_MAX = 0;

	public static final int EDGE_ICON_GAP = 0;

	public static final int CENTER_ICON_GAP = 1;

	private static final String uiClassID = "WdpGeoMapButtonUI";

	/**
	 * Constructor which also recognizes the kind of button by given
	 * position.
	 * 
	 * @param position
	 */
	public WdpGeoMapButton(int position) {
		super();
		buttonPosition = position;
        determineIcon();
	}

	public String getUIClassID() {
		return uiClassID;
	}

	/**
	 * Sets the navigation icon for the button position and tracks the largest
	 * icon extent seen so far.
	 */
	private void determineIcon() {
		// Position 22, the centre, and any unknown code match no case and leave the icon unset.
		switch (buttonPosition) {
		// // one step to the south west
		case 11:
			super.setIcon(ResManager.getIcon(this, "Ur.GeoMap.navigateButtonIcon_SW"));
			break;
		// // one step to the south
		case 12:
			super.setIcon(ResManager.getIcon(this, "Ur.GeoMap.navigateButtonIcon_S"));
			break;
		// // one step to the south east
		case 13:
			super.setIcon(ResManager.getIcon(this, "Ur.GeoMap.navigateButtonIcon_SE"));
			break;
		// // one step to the west
		case 21:
			super.setIcon(ResManager.getIcon(this, "Ur.GeoMap.navigateButtonIcon_W"));
			break;
		// // one step to the east
		case 23:
			super.setIcon(ResManager.getIcon(this, "Ur.GeoMap.navigateButtonIcon_E"));
			break;
		// // one step to the north west
		case 31:
			super.setIcon(ResManager.getIcon(this, "Ur.GeoMap.navigateButtonIcon_NW"));
			break;
		// // one step to the north
		case 32:
			super.setIcon(ResManager.getIcon(this, "Ur.GeoMap.navigateButtonIcon_N"));
			break;
		// // one step to the north east
		case 33:
			super.setIcon(ResManager.getIcon(this, "Ur.GeoMap.navigateButtonIcon_NE"));
			break;
		}
		Icon icon = super.getIcon();
		if (icon != null) {
			// Takes the larger side, so a 16x24 icon yields 24.
			int max = (icon.getIconWidth() < icon.getIconHeight() ? icon.getIconHeight() : icon.getIconWidth());
			if (ICON_MAX < max) {
				ICON_MAX = max;
			}
		}
	}

	public int getButtonPosition() {
		return buttonPosition;
	}

	/**
	 * Size of a corner button. If mapSize is null, the last saved map size
	 * is used.
	 */
	public static Dimension getEdgeButtonSize(Dimension mapSize) {
		if (mapSize != null) {
			saveMapSize(mapSize);
		} else {
			mapSize = mMapSize;
		}
		int min;
		if (mapSize.width < mapSize.height) {
			min = mapSize.width;
		} else {
			min = mapSize.height;
		}
		// One eighth of the smaller map side, raised to at least twice the icon extent. A 400x240
		// map gives 30, or 32 if ICON_MAX is 16.
		min = min / 8;
		if (min < 2 * (ICON_MAX + EDGE_ICON_GAP)) {
			min = 2 * (ICON_MAX + EDGE_ICON_GAP);
		}
		return new Dimension(min,min);
	}

	/**
	 * Size of a vertical side button. If mapSize is null, the last saved map
	 * size is used.
	 */
	public static Dimension getVerticalButtonSize(Dimension mapSize) {
		if (mapSize != null) {
			saveMapSize(mapSize);
		} else {
			mapSize = mMapSize;
		}
		// A third of the map height, but never less than ICON_MAX.
		int bHeight = mapSize.height / 3;
		int bWidth = calculateVisibleButtonBordering(mapSize);
		if (bHeight < ICON_MAX) {
			bHeight = ICON_MAX;
		}
		return new Dimension(bWidth, bHeight);
	}

	/**
	 * Size of a horizontal side button. If mapSize is null, the last saved
	 * map size is used.
	 */
	public static Dimension getHorizontalButtonSize(Dimension mapSize) {
		if (mapSize != null) {
			saveMapSize(mapSize);
		} else {
			mapSize = mMapSize;
		}
		int bWidth = mapSize.width / 3;
		int bHeight = calculateVisibleButtonBordering(mapSize);
		if (bWidth < ICON_MAX) {
			bWidth = ICON_MAX;
		}
		return new Dimension(bWidth, bHeight);
	}

	/**
	 * Thickness of the side buttons, derived from the corner button size.
	 */
	private static int calculateVisibleButtonBordering(Dimension mapSize) {
		// A third of the corner button width, at least ICON_MAX, minus 2. A corner of 30 with
		// ICON_MAX 8 gives 10 - 2 = 8.
		int b = WdpGeoMapButton.getEdgeButtonSize(mapSize).width / 3;
		if (b < ICON_MAX + EDGE_ICON_GAP) {
			b = ICON_MAX + EDGE_ICON_GAP;
		}
		b = b - 2;
		return b;
	}



	private static void saveMapSize(Dimension mapSize) {
		// The reference is stored, not a copy, so later changes to the caller's Dimension affect
		// the saved size.
		if (!mapSize.equals(mMapSize)) {
			mMapSize = mapSize;
		}
	}

	/**
	 * No border is painted.
	 */
	protected void paintBorder(Graphics g) {
		return;
	}

}
