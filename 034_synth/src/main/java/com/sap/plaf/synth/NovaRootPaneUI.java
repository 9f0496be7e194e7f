/*
 * Lets a root pane with a window decoration style draw its own window frame. When the style is not
 * NONE, installClientDecorations sets the border, adds a frame or dialog title pane to the layered
 * pane, attaches mouse listeners to the enclosing window, and installs a layout that stacks title
 * pane, menu bar and content pane; uninstallClientDecorations reverses these steps and restores
 * the saved layout. Changes to the decoration style rebuild the decorations, and ancestor changes
 * move the listeners to the new window. MouseInputHandler uses containsDragPoint and the edge
 * cursor it computes to move or resize the window.
 */
package com.sap.plaf.synth;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

/**
 * Root pane UI that, for a root pane with a window decoration style, paints the window
 * decoration itself: it adds a Nova title pane (NovaWindowTitlePane for frames,
 * NovaDialogTitlePane for dialogs) above the menu bar, lays the panes out beneath it, moves the
 * window by dragging the title pane and resizes it by dragging its edges.
 */
public class NovaRootPaneUI extends SynthRootPaneUI implements ContainerListener {

	/** Width of the edge, in pixels, that resizes the window when dragged. */
	protected static int BORDER_DRAG_THICKNESS = 5;

	/** Cursors of the drag directions, indexed by the drag type. */
	private static final int[] cursorMapping = { Cursor.NW_RESIZE_CURSOR, Cursor.N_RESIZE_CURSOR,
			Cursor.NE_RESIZE_CURSOR, Cursor.W_RESIZE_CURSOR, Cursor.E_RESIZE_CURSOR, Cursor.SW_RESIZE_CURSOR,
			Cursor.S_RESIZE_CURSOR, Cursor.SE_RESIZE_CURSOR };

	/**
	 * The window that currently carries the mouse listeners; it is null when no decorations or no
	 * window are present.
	 */
	private Window window;
	private JComponent titlePane;
	private MouseInputAdapter mouseInputListener;
	private LayoutManager layoutManager;
	/**
	 * The layout the root pane had before installLayout, restored by uninstallLayout.
	 */
	private LayoutManager savedOldLayout;
	private JRootPane root;
	/** The cursor of the window before a resize cursor was shown. */
	protected Cursor savedCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

	public static ComponentUI createUI(JComponent c) {
		return new NovaRootPaneUI();
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		root = (JRootPane) c;
		// The container listener is registered whatever the style; only a style other than NONE
		// gets decorations.
		root.addContainerListener(this);
		int style = root.getWindowDecorationStyle();
		if (style != JRootPane.NONE) {
			installClientDecorations(root);
		}
	}

	@Override
	public void uninstallUI(JComponent c) {
		super.uninstallUI(c);
		// Uses the saved root field, because the decorations were installed on that root pane.
		uninstallClientDecorations(root);
		root.removeContainerListener(this);
		layoutManager = null;
		mouseInputListener = null;
		root = null;
	}

	/**
	 * Installs the border the look and feel defines for the root pane's decoration style.
	 */
	void installBorder(JRootPane root) {
		int style = root.getWindowDecorationStyle();
		if (style == JRootPane.NONE) {
			LookAndFeelBorder.uninstall(root);
		} else {
			// FRAME uses "RootPane.frameBorder" and every other non-NONE style uses
			// "RootPane.dialogBorder"; a border the application set itself, one that is neither
			// null nor a UIResource, is left in place.
			Border border = UIManager.getBorder("RootPane." + (style == JRootPane.FRAME ? "frameBorder" : "dialogBorder"));
			if (border != null && (root.getBorder() == null || root.getBorder() instanceof UIResource)) {
				root.setBorder(border);
			}
		}
	}

	private void uninstallBorder(JRootPane root) {
		LookAndFeelBorder.uninstall(root);
	}

	/**
	 * Listens to the mouse on the window, to move and resize it.
	 */
	protected void installWindowListeners(JRootPane root, Component parent) {
		if (parent instanceof Window) {
			window = (Window) parent;
		} else {
			// If the root pane is not yet inside a window, window stays null and no listeners are
			// added.
			window = SwingUtilities.getWindowAncestor(parent);
		}
		if (window != null) {
			// One handler is created and reused, so removing it later finds the same instance that
			// was added.
			if (mouseInputListener == null) {
				mouseInputListener = new MouseInputHandler();
			}
			window.addMouseListener(mouseInputListener);
			window.addMouseMotionListener(mouseInputListener);
		}
	}

	private void uninstallWindowListeners(JRootPane root) {
		if (window != null) {
			window.removeMouseListener(mouseInputListener);
			window.removeMouseMotionListener(mouseInputListener);
		}
	}

	private void installLayout(JRootPane root) {
		if (layoutManager == null) {
			layoutManager = createLayoutManager();
		}
		savedOldLayout = root.getLayout();
		root.setLayout(layoutManager);
	}

	private void uninstallLayout(JRootPane root) {
		if (savedOldLayout != null) {
			root.setLayout(savedOldLayout);
			savedOldLayout = null;
		}
	}

	private void installClientDecorations(JRootPane root) {
		installBorder(root);
		// FRAME gets the window title pane; every other decoration style gets the dialog title
		// pane.
		JComponent titlePane = (root.getWindowDecorationStyle() == JRootPane.FRAME) ? createWindowTitlePane(root)
				: createDialogTitlePane(root);
		setTitlePane(root, titlePane);
		installWindowListeners(root, root.getParent());
		installLayout(root);
		// Relayout and repaint happen only when a window was found; without one, nothing is
		// showing yet.
		if (window != null) {
			root.revalidate();
			root.repaint();
		}
	}

	private void uninstallClientDecorations(JRootPane root) {
		uninstallBorder(root);
		uninstallWindowListeners(root);
		setTitlePane(root, null);
		uninstallLayout(root);
		// The style is read after teardown; only a root pane switched to NONE is repainted here.
		int style = root.getWindowDecorationStyle();
		if (style == JRootPane.NONE) {
			root.repaint();
			root.revalidate();
		}
		if (window != null) {
			window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		// The cursor is reset to the default, since a resize cursor may still be showing when
		// decorations go away.
		window = null;
	}

	/**
	 * The title pane of a frame.
	 */
	protected JComponent createWindowTitlePane(JRootPane root) {
		return new NovaWindowTitlePane(root, this);
	}

	/**
	 * The title pane of a dialog.
	 */
	protected JComponent createDialogTitlePane(JRootPane root) {
		return new NovaDialogTitlePane(root, this);
	}

	/**
	 * The layout that puts the title pane above the menu bar and the content pane.
	 */
	protected LayoutManager createLayoutManager() {
		return new MetalRootLayout(this);
	}

	private void setTitlePane(JRootPane root, JComponent titlePane) {
		JLayeredPane layeredPane = root.getLayeredPane();
		JComponent oldTitlePane = getTitlePane();
		if (oldTitlePane != null) {
			// The old title pane is hidden before removal, and the new one is placed on the
			// frame-content layer beneath the content.
			oldTitlePane.setVisible(false);
			layeredPane.remove(oldTitlePane);
		}
		if (titlePane != null) {
			layeredPane.add(titlePane, JLayeredPane.FRAME_CONTENT_LAYER);
			titlePane.setVisible(true);
		}
		this.titlePane = titlePane;
	}

	/**
	 * The title pane shown above the menu bar, or null.
	 */
	public JComponent getTitlePane() {
		return titlePane;
	}

	/**
	 * The root pane this UI is installed on.
	 */
	protected JRootPane getRootPane() {
		return root;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		super.propertyChange(e);
		String propertyName = e.getPropertyName();
		if (propertyName == null) {
			return;
		}
		if (propertyName.equals("windowDecorationStyle")) {
			JRootPane root = (JRootPane) e.getSource();
			int style = root.getWindowDecorationStyle();
			// Every style change tears everything down first, so a switch between a frame style
			// and a dialog style replaces the title pane type.
			uninstallClientDecorations(root);
			if (style != JRootPane.NONE) {
				installClientDecorations(root);
			}
		} else if (propertyName.equals("ancestor")) {
			// After reparenting, the enclosing window may differ, so the listeners are moved to
			// the current window.
			uninstallWindowListeners(root);
			if (((JRootPane) e.getSource()).getWindowDecorationStyle() != JRootPane.NONE) {
				installWindowListeners(root, root.getParent());
			}
		}
	}

	/**
	 * Whether dragging at the point (in window coordinates) moves the window: within the title
	 * pane.
	 */
	protected boolean containsDragPoint(Point p) {
		JComponent titlePane = getTitlePane();
		if (titlePane == null) {
			return false;
		}
		// p is in window coordinates; it is converted into the title pane's own coordinates before
		// the contains test.
		Point convertedPoint = SwingUtilities.convertPoint(window, p, titlePane);
		return titlePane.contains(convertedPoint);
	}

	@Override
	public void componentAdded(ContainerEvent e) {
	}

	@Override
	public void componentRemoved(ContainerEvent e) {
	}

	/**
	 * Removes a border set by the look and feel.
	 */
	private static class LookAndFeelBorder {
		static void uninstall(JRootPane root) {
			if (root.getBorder() instanceof UIResource) {
				root.setBorder(null);
			}
		}
	}

	/**
	 * Lays out the title pane, menu bar and content pane from top to bottom, and the layered and
	 * glass pane over the whole root pane.
	 */
	protected static class MetalRootLayout implements LayoutManager2 {
		private NovaRootPaneUI ui;

		protected MetalRootLayout(NovaRootPaneUI ui) {
			this.ui = ui;
		}

		private JComponent getTitlePane(JRootPane root) {
			// Prefers the title pane of the UI currently installed on the root pane, and otherwise
			// uses the one that created this layout.
			return (root.getUI() instanceof NovaRootPaneUI) ? ((NovaRootPaneUI) root.getUI()).getTitlePane()
					: ui.getTitlePane();
		}

		/**
		 * which selects the size kind: 0 is preferred, 1 is minimum and 2 is maximum. Widths take
		 * the largest of content pane, menu bar and title pane, and heights add up.
		 */
		private Dimension size(Container parent, int which) {
			int cpWidth = 0, cpHeight = 0, mbWidth = 0, mbHeight = 0, tpWidth = 0, tpHeight = 0;
			Insets i = parent.getInsets();
			JRootPane root = (JRootPane) parent;
			if (root.getContentPane() != null) {
				Dimension cpd = (which == 0) ? root.getContentPane().getPreferredSize()
						: (which == 1) ? root.getContentPane().getMinimumSize() : root.getContentPane().getMaximumSize();
				if (cpd != null) {
					cpWidth = cpd.width;
					cpHeight = cpd.height;
				}
			}
			if (root.getJMenuBar() != null) {
				Dimension mbd = (which == 0) ? root.getJMenuBar().getPreferredSize()
						: (which == 1) ? root.getJMenuBar().getMinimumSize() : root.getJMenuBar().getMaximumSize();
				if (mbd != null) {
					mbWidth = mbd.width;
					mbHeight = mbd.height;
				}
			}
			JComponent titlePane = getTitlePane(root);
			if (titlePane != null) {
				Dimension tpd = (which == 0) ? titlePane.getPreferredSize()
						: (which == 1) ? titlePane.getMinimumSize() : titlePane.getMaximumSize();
				if (tpd != null) {
					tpWidth = tpd.width;
					tpHeight = tpd.height;
				}
			}
			if (which == 2) {
				int maxHeight = cpHeight;
				// A content-pane maximum of Integer.MAX_VALUE is kept as is; otherwise the sum is
				// done in long and capped, so a height of MAX_VALUE - 1 plus a 20-pixel title pane
				// yields MAX_VALUE rather than overflowing.
				if (maxHeight != Integer.MAX_VALUE) {
					maxHeight = (int) Math.min((long) maxHeight + mbHeight + tpHeight + i.top + i.bottom,
							Integer.MAX_VALUE);
				}
				int maxWidth = Math.max(Math.max(cpWidth, mbWidth), tpWidth);
				if (maxWidth != Integer.MAX_VALUE) {
					maxWidth = (int) Math.min((long) maxWidth + i.left + i.right, Integer.MAX_VALUE);
				}
				return new Dimension(maxWidth, maxHeight);
			}
			// For preferred and minimum sizes, a 300x200 content pane, a 250x20 menu bar and a
			// 280x24 title pane with zero insets give 300x244.
			return new Dimension(Math.max(Math.max(cpWidth, mbWidth), tpWidth) + i.left + i.right,
					cpHeight + mbHeight + tpHeight + i.top + i.bottom);
		}

		public Dimension preferredLayoutSize(Container parent) {
			return size(parent, 0);
		}

		public Dimension minimumLayoutSize(Container parent) {
			return size(parent, 1);
		}

		public Dimension maximumLayoutSize(Container target) {
			return size(target, 2);
		}

		public void layoutContainer(Container parent) {
			JRootPane root = (JRootPane) parent;
			Rectangle b = root.getBounds();
			Insets i = root.getInsets();
			int nextY = 0;
			int w = b.width - i.right - i.left;
			int h = b.height - i.top - i.bottom;

			if (root.getLayeredPane() != null) {
				// The layered and glass panes cover the area inside the insets; the children below
				// are placed relative to the layered pane, so they start at 0.
				root.getLayeredPane().setBounds(i.left, i.top, w, h);
			}
			if (root.getGlassPane() != null) {
				root.getGlassPane().setBounds(i.left, i.top, w, h);
			}
			JComponent titlePane = getTitlePane(root);
			if (titlePane != null) {
				Dimension tpd = titlePane.getPreferredSize();
				if (tpd != null) {
					// The title pane spans the full width at its preferred height, and the menu
					// bar goes directly beneath it.
					titlePane.setBounds(0, 0, w, tpd.height);
					nextY += tpd.height;
				}
			}
			if (root.getJMenuBar() != null) {
				Dimension mbd = root.getJMenuBar().getPreferredSize();
				root.getJMenuBar().setBounds(0, nextY, w, mbd.height);
				nextY += mbd.height;
			}
			if (root.getContentPane() != null) {
				// The content pane takes the remaining height; if the title pane and menu bar need
				// more than h, for example 250 of 200, it gets a height of 0 rather than a
				// negative one.
				root.getContentPane().setBounds(0, nextY, w, (h < nextY) ? 0 : h - nextY);
			}
		}

		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		public void addLayoutComponent(Component comp, Object constraints) {
		}

		public float getLayoutAlignmentX(Container target) {
			return 0.0f;
		}

		public float getLayoutAlignmentY(Container target) {
			return 0.0f;
		}

		public void invalidateLayout(Container target) {
		}
	}

	/**
	 * Moves the window while the title pane is dragged and resizes it while an edge is dragged.
	 */
	private class MouseInputHandler extends MouseInputAdapter {
		/**
		 * isMovingWindow is set for a title-pane drag, and dragCursor is set for an edge drag (0
		 * means no resize). The offsets hold the press point and the sizes hold the window size at
		 * the press.
		 */
		private boolean isMovingWindow;
		private int dragCursor;
		private int dragOffsetX;
		private int dragOffsetY;
		private int dragWidth;
		private int dragHeight;

		public void mousePressed(MouseEvent ev) {
			JRootPane rootPane = getRootPane();
			if (rootPane == null || rootPane.getWindowDecorationStyle() == JRootPane.NONE) {
				return;
			}
			Point dragWindowOffset = ev.getPoint();
			Window w = (Window) ev.getSource();
			if (w != null) {
				// A press anywhere on the window brings it to the front before it is moved or
				// resized.
				w.toFront();
			}
			Frame f = (w instanceof Frame) ? (Frame) w : null;
			int frameState = (f != null) ? f.getExtendedState() : 0;
			if (containsDragPoint(dragWindowOffset)) {
				// Only non-maximized frames and dialogs are moved; a plain window never moves by
				// its title pane.
				if ((f != null && ((frameState & Frame.MAXIMIZED_BOTH) == 0)) || (w instanceof java.awt.Dialog)) {
					isMovingWindow = true;
					dragOffsetX = dragWindowOffset.x;
					dragOffsetY = dragWindowOffset.y;
				}
			} else if (w != null && isResizable(w) && ((frameState & Frame.MAXIMIZED_BOTH) == 0)) {
				dragOffsetX = dragWindowOffset.x;
				dragOffsetY = dragWindowOffset.y;
				dragWidth = w.getWidth();
				dragHeight = w.getHeight();
				dragCursor = getCursor(w, dragWindowOffset.x, dragWindowOffset.y);
			}
		}

		public void mouseReleased(MouseEvent ev) {
			// After an edge drag that left the window invalid, which happens when dynamic layout
			// is off, the layout is done once on release.
			if (dragCursor != 0 && window != null && !window.isValid()) {
				window.validate();
				getRootPane().repaint();
			}
			isMovingWindow = false;
			dragCursor = 0;
		}

		public void mouseMoved(MouseEvent ev) {
			JRootPane root = getRootPane();
			if (root == null || root.getWindowDecorationStyle() == JRootPane.NONE) {
				return;
			}
			Window w = (Window) ev.getSource();
			Frame f = (w instanceof Frame) ? (Frame) w : null;
			int cursor = getCursor(w, ev.getX(), ev.getY());
			// A resize cursor is shown only on an edge of a resizable window that is not a
			// maximized frame; everywhere else the saved cursor returns.
			if (cursor != 0 && isResizable(w) && (f == null || (f.getExtendedState() & Frame.MAXIMIZED_BOTH) == 0)) {
				w.setCursor(Cursor.getPredefinedCursor(cursor));
			} else {
				w.setCursor(savedCursor);
			}
		}

		public void mouseDragged(MouseEvent ev) {
			Window w = (Window) ev.getSource();
			Point pt = ev.getPoint();
			if (isMovingWindow) {
				Point eventLocationOnScreen = ev.getLocationOnScreen();
				// Moves the window so the pressed point stays under the mouse on screen.
				w.setLocation(eventLocationOnScreen.x - dragOffsetX, eventLocationOnScreen.y - dragOffsetY);
			} else if (dragCursor != 0) {
				Rectangle r = w.getBounds();
				Rectangle startBounds = new Rectangle(r);
				Dimension min = w.getMinimumSize();
				switch (dragCursor) {
				case Cursor.E_RESIZE_CURSOR:
					// For east and south edges the origin is fixed; a press at x=395 on a 400-wide
					// window followed by a drag to x=445 gives 445 + (400 - 395) = 450, never
					// below the minimum width.
					r.width = Math.max(min.width, pt.x + (dragWidth - dragOffsetX));
					break;
				case Cursor.S_RESIZE_CURSOR:
					r.height = Math.max(min.height, pt.y + (dragHeight - dragOffsetY));
					break;
				case Cursor.N_RESIZE_CURSOR:
					adjustTop(r, min, pt.y - dragOffsetY);
					break;
				case Cursor.W_RESIZE_CURSOR:
					adjustLeft(r, min, pt.x - dragOffsetX);
					break;
				case Cursor.NE_RESIZE_CURSOR:
					r.width = Math.max(min.width, pt.x + (dragWidth - dragOffsetX));
					adjustTop(r, min, pt.y - dragOffsetY);
					break;
				case Cursor.SE_RESIZE_CURSOR:
					r.width = Math.max(min.width, pt.x + (dragWidth - dragOffsetX));
					r.height = Math.max(min.height, pt.y + (dragHeight - dragOffsetY));
					break;
				case Cursor.NW_RESIZE_CURSOR:
					adjustLeft(r, min, pt.x - dragOffsetX);
					adjustTop(r, min, pt.y - dragOffsetY);
					break;
				case Cursor.SW_RESIZE_CURSOR:
					adjustLeft(r, min, pt.x - dragOffsetX);
					r.height = Math.max(min.height, pt.y + (dragHeight - dragOffsetY));
					break;
				default:
					break;
				}
				// The bounds are set only when they changed; with dynamic layout active, the
				// window is laid out and repainted at once instead of waiting for release.
				if (!r.equals(startBounds)) {
					w.setBounds(r);
					if (Toolkit_isDynamicLayoutActive()) {
						w.validate();
						getRootPane().repaint();
					}
				}
			}
		}

		public void mouseExited(MouseEvent ev) {
			((Window) ev.getSource()).setCursor(savedCursor);
		}

		private void adjustTop(Rectangle r, Dimension min, int deltaY) {
			// deltaY is the offset from the press point; the top moves while the bottom stays put.
			// For example, height 300 and delta -20 give height 320 and y 20 higher. When the
			// minimum is reached, y moves only as far as the clamped height allows.
			int newHeight = Math.max(min.height, r.height - deltaY);
			r.y += r.height - newHeight;
			r.height = newHeight;
		}

		private void adjustLeft(Rectangle r, Dimension min, int deltaX) {
			// The same rule applies horizontally: the left edge moves, the right edge stays put,
			// and the width never drops below the minimum.
			int newWidth = Math.max(min.width, r.width - deltaX);
			r.x += r.width - newWidth;
			r.width = newWidth;
		}

		private boolean isResizable(Window w) {
			if (w instanceof Frame) {
				return ((Frame) w).isResizable();
			}
			if (w instanceof java.awt.Dialog) {
				return ((java.awt.Dialog) w).isResizable();
			}
			// Windows that are neither frames nor dialogs are never resized.
			return false;
		}

		/**
		 * The resize cursor for the point, or 0 when it is not on an edge.
		 */
		private int getCursor(Window w, int x, int y) {
			Insets insets = w.getInsets();
			int width = w.getWidth() - insets.left - insets.right;
			int height = w.getHeight() - insets.top - insets.bottom;
			x -= insets.left;
			y -= insets.top;
			// Points in the insets or outside the window return 0, meaning no resize.
			if (x < 0 || y < 0 || x >= width || y >= height) {
				return 0;
			}
			// Each axis is split into a 5-pixel start band (0), the middle (1) and a 5-pixel end
			// band (2).
			int column = (x < BORDER_DRAG_THICKNESS) ? 0 : (x >= width - BORDER_DRAG_THICKNESS) ? 2 : 1;
			int row = (y < BORDER_DRAG_THICKNESS) ? 0 : (y >= height - BORDER_DRAG_THICKNESS) ? 2 : 1;
			if (row == 1 && column == 1) {
				return 0;
			}
			// The rows map to indexes 0-2, 3-4 and 5-7 of cursorMapping; for example, a 400x300
			// area with x=398 and y=298 gives column 2 and row 2, so index 7 and the SE cursor,
			// while x=2 and y=200 gives index 3, the W cursor.
			int index = (row == 0) ? column : (row == 1) ? (column == 0 ? 3 : 4) : 5 + column;
			return cursorMapping[index];
		}

		private boolean Toolkit_isDynamicLayoutActive() {
			return java.awt.Toolkit.getDefaultToolkit().isDynamicLayoutActive();
		}
	}
}
