package com.briviVex.gui.dialog.control;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.UIManager;

/**
 * A small button displaying an arrow pointing in one of the four directions.
 */
public class ICArrowButton extends JButton {

	protected int direction;


	/** Constructor of the ICArrowButton takes the direction as parameter */
	public ICArrowButton(int direction) {
		this.direction = direction;
		// Together with isFocusTraversable() returning false, a click never takes focus away from
		// the edited control.
		setRequestFocusEnabled(false);

		// 16x16 pixels keeps the arrow button the size of a small spinner button.
		setPreferredSize(new Dimension(16, 16));
	}


	/** Allow access to the direction of the arrow for appearance queries */
	public int getDirection() {
		return direction;
	}


	/** Mutator for the direction of the arrow */
	public void setDirection(int dir) {
		direction = dir;
	}


	/**
	 * The button cannot receive the focus.
	 * [method overrides]
	 * @see JButton
	 */
	public boolean isFocusTraversable() {
		return false;
	}


	/**
	 * Paints the arrow in the current direction, with a highlight if the
	 * button is disabled.
	 * [method overrides]
	 * @see JButton
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Color origColor;
		boolean isEnabled;
		int w, h, size;

		origColor = g.getColor();
		w = getSize().width;
		h = getSize().height;
		isEnabled = isEnabled();

		// The arrow takes a third of the smaller inner side, never less than 2 pixels; example:
		// 16x16 gives (16-4)/3 = 4.
		size = Math.max(2, Math.min((h - 4) / 3, (w - 4) / 3));

		int x = (w - size) / 2;
		int y = (h - size) / 2;
		int tx = 0;
		int ty = size / 2;
		int j;

		// Translating moves the drawing origin to the top-left of the centred arrow box; it is
		// undone at the end.
		g.translate(x, y);
		if (isEnabled) {
			g.setColor(UIManager.getColor("controlDkShadow"));
		} else {
			g.setColor(UIManager.getColor("controlShadow"));
		}

		switch (direction) {
		case NORTH:
			for (j = 0; j < size; ++j) {
				// Each row j is 2j+1 pixels wide around the centre column ty, giving a triangle
				// pointing up.
				g.drawLine(ty - j, j, ty + j, j);
			}

			// Highlight edge when disabled
			if (!isEnabled) {
				g.setColor(UIManager.getColor("controlLtHighlight"));
				// After the loop j equals size, so the highlight is drawn one row beneath the last
				// arrow row.
				g.drawLine(ty - j + 2, j, ty + j, j);
			}
			break;

		case EAST:
			if (!isEnabled) {
				// The highlight copy is drawn offset by one pixel down and right, then the arrow
				// is drawn over it, giving an embossed look.
				g.translate(1, 1);
				g.setColor(UIManager.getColor("controlLtHighlight"));

				for (int i = size - 1; i >= 0; i--) {
					g.drawLine(tx, ty - i, tx, ty + i);
					tx++;
				}

				g.translate(-1, -1);
				g.setColor(UIManager.getColor("controlShadow"));
			}

			// tx was advanced by the highlight loop and has to start again from zero.
			tx = 0;

			for (int i = size - 1; i >= 0; i--) {
				g.drawLine(tx, ty - i, tx, ty + i);
				tx++;
			}
			break;

		case SOUTH:
			if (!isEnabled) {
				g.translate(1, 1);
				g.setColor(UIManager.getColor("controlLtHighlight"));

				for (int i = size - 1; i >= 0; i--) {
					g.drawLine(ty - i, tx, ty + i, tx);
					tx++;
				}

				g.translate(-1, -1);
				g.setColor(UIManager.getColor("controlShadow"));
			}

			tx = 0;

			for (int i = size - 1; i >= 0; i--) {
				g.drawLine(ty - i, tx, ty + i, tx);
				tx++;
			}
			break;

		case WEST:
			for (j = 0; j < size; ++j) {
				g.drawLine(j, ty - j, j, ty + j);
			}

			// Highlight edge when disabled
			if (!isEnabled) {
				g.setColor(UIManager.getColor("controlLtHighlight"));
				g.drawLine(j, ty - j + 2, j, ty + j);
			}
			break;
		}

		g.translate(-x, -y);
		g.setColor(origColor);
	}

}
