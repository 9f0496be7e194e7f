/*
 * Supplies the Synth tree UI that styles each row by its nesting level, selection and lead
 * selection, and adds font updates, expand and collapse sounds, a minimum row height and a screen
 * focus rectangle. paintRow stores the current row's level and selection flags in instance fields
 * and then fetches the cell context. getComponentState builds its state bits from those fields, so
 * its answer always reflects the row painted last. paint recomputes the deepest expanded path
 * count and lets the focus paint manager check the tree when it owns focus. Setting "DoNotFrog"
 * switches flavour to "NoStyle", which restyles the tree with a non-opaque cell style.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.Alert;
import com.sap.plaf.common.LookAndFeelUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * UI for trees for our L&F
 * 
 */
public class NovaTreeUI extends SynthTreeUI implements PropertyChangeListener, FocusListener, NovaFocusRectI {

	/**
	 * Each tree gets its own instance, so the per-row fields below are not shared between trees.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new NovaTreeUI();
	}

	/** Font name which is used for this component */
	public static final String FONTNAME = TradeshowPlusLookAndFeel.getFontPrefix()
			+ "Tree.font";

	/** minimal height of a row */
	private int mMinRowHeight = UIManager.get("Tree.minRowHeight") == null ? 10
			: ((Integer) UIManager.get("Tree.minRowHeight"))
					.intValue();

	/** deepest path count of the expanded paths */
	private int depth;

	/** current row level to find correct zebra row context */
	private int mCurrentRowLevel;

	/** current row selected */
	private boolean mCurrentRowSelected;

	/** current row lead selected */
	private boolean mCurrentRowLeadSelected;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void installDefaults() {
		super.installDefaults();
		NovaFontUpdater.updateFont(tree, getFontName());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void toggleExpandState(TreePath path) {
		// The toggle runs first, so isExpanded below already reports the new state; toggling a
		// leaf plays no sound.
		super.toggleExpandState(path);
		if ((!treeModel.isLeaf(path.getLastPathComponent()))) {
			if (tree.isExpanded(path))
				Alert.treeopen.playSound();
			else
				Alert.treeclose.playSound();
		}
	}

	/**
	 * returns the font name
	 * 
	 * @return fontname
	 */
	protected String getFontName() {
		return FONTNAME;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
		NovaFontUpdater.propertyChange(event, getFontName());

		String propName = event.getPropertyName();
		if (event.getSource() == tree) {
			// A lead change moves the focus rectangle only while the tree has focus; without focus
			// nothing is drawn for it.
			if (propName == JTree.LEAD_SELECTION_PATH_PROPERTY
					&& tree.hasFocus()) {
				// update focus rect
				NovaFocusPaintManager.getCurrentManager()
						.setNewFocusedComponent((JComponent) event.getSource(),
								false);

			} else if ("DoNotFrog".equals(propName)) {
				((JComponent) event.getSource()).putClientProperty("flavour",
						"NoStyle");
			} else if ("flavour".equals(propName)
					&& "NoStyle".equals(event.getNewValue())) {
				// Only the change to "NoStyle" restyles here; updateStyle then makes the tree cell
				// style non-opaque. Other flavour values are not reapplied by this branch.
				updateStyle(tree);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void installListeners() {
		super.installListeners();
		tree.addFocusListener(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void uninstallListeners() {
		super.uninstallListeners();
		tree.removeFocusListener(this);
	}

	/**
	 * Every row has min height size
	 * 
	 * @see javax.swing.plaf.basic.BasicTreeUI#getRowHeight()
	 */
	@Override
	protected int getRowHeight() {
		int retVal = super.getRowHeight();
		// Example: with no "Tree.minRowHeight" default the minimum is 10, so a super height of 0
		// yields 10 and a height of 18 stays 18.
		return (retVal > mMinRowHeight) ? retVal : mMinRowHeight;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void updateRenderer() {
		super.updateRenderer();

		TreeCellRenderer renderer = tree.getCellRenderer();
		SynthContext context = getContext(tree);
		// The gap comes from the style with 0 as fallback, and only JLabel-based renderers can
		// take it.
		int textIconGap = context.getStyle().getInt(context, "Tree.iconTextGap",
				0);
		if (renderer instanceof JLabel) {
			((JLabel) renderer).setIconTextGap(textIconGap);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void paint(SynthContext context, Graphics g) {
		super.paint(context, g);
		// evaluate depth of tree
		if (tree.getModel() != null) {
			@SuppressWarnings("rawtypes")
      Enumeration exPaths = tree.getExpandedDescendants(new TreePath(tree
					.getModel().getRoot()));
			// Reset on each paint. getExpandedDescendants gives null when the root is collapsed,
			// which leaves depth at 0; expanded paths of counts 1 and 3 give 3.
			depth = 0;
			if (exPaths != null) {
				while (exPaths.hasMoreElements()) {
					depth = Math.max(depth,
							((TreePath) exPaths.nextElement()).getPathCount());
				}
			}
		}

		// Only the focus owner is reported, so an unfocused tree draws no focus rectangle.
		if (context.getComponent().isFocusOwner()) {
			NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(
					context.getComponent());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void paintRow(TreeCellRenderer renderer,
			DefaultTreeCellRenderer dtcr, SynthContext treeContext,
			SynthContext cellContext, Graphics g, Rectangle clipBounds,
			Insets insets, Rectangle bounds, Rectangle rowBounds, TreePath path,
			int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
		boolean selected = tree.isRowSelected(row);
		// retrieve level
		mCurrentRowLevel = path.getPathCount();
		mCurrentRowSelected = selected;
		// The lead row is -1 when nothing is selected, which never matches a row index.
		int leadIndex = tree.getSelectionModel().getLeadSelectionRow();
		if (leadIndex == row)
			mCurrentRowLeadSelected = true;
		else
			mCurrentRowLeadSelected = false;
		// Fetched after the fields are set so the style sees this row's state; the cellContext
		// passed in is replaced.
		cellContext = getContext(tree, getTreeCellRegion());

		// Only a UIResource border color is replaced, so a color set by the application is kept.
		if (dtcr != null
				&& dtcr.getBorderSelectionColor() instanceof UIResource) {
			dtcr.setBorderSelectionColor(style.getColor(cellContext,
					ColorType.FOCUS));
		}
		Color col = cellContext.getStyle().getColor(cellContext,
				ColorType.BACKGROUND);

		SynthLookAndFeel.updateSubregion(cellContext, g, rowBounds);
		cellContext.getPainter().paintTreeCellBackground(cellContext, g,
				rowBounds.x, rowBounds.y, rowBounds.width, rowBounds.height);
		cellContext.getPainter().paintTreeCellBorder(cellContext, g,
				rowBounds.x, rowBounds.y, rowBounds.width, rowBounds.height);

		// Don't paint the renderer if editing this row.
		if (editingComponent != null && editingRow == row) {
			// The editing row still gets its background and border; only the renderer is skipped.
			return;
		}

		Component component = renderer.getTreeCellRendererComponent(tree,
				path.getLastPathComponent(), selected, isExpanded, isLeaf, row,
				mCurrentRowLeadSelected);
		component.setBackground(new Color(col.getRGB()));
		// Set after the renderer component is obtained but before it is painted, when
		// DefaultTreeCellRenderer reads the selection color; unselected rows leave the previous
		// value in place.
		if (dtcr != null && mCurrentRowLeadSelected) {
			dtcr.setBackgroundSelectionColor(style.getColor(cellContext,
					ColorType.TEXT_BACKGROUND));
		} else if (dtcr != null && mCurrentRowSelected) {
			dtcr.setBackgroundSelectionColor(style.getColor(cellContext,
					ColorType.TEXT_BACKGROUND));
		}

		rendererPane.paintComponent(g, component, tree, bounds.x, bounds.y,
				bounds.width, bounds.height, true);
	}

	/**
	 * Returns the Region for getting TreeCellStyle.
	 * 
	 * @return Region
	 */
	protected Region getTreeCellRegion() {
		return Region.TREE_CELL;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int getComponentState(JComponent c, Region region) {
		// enabled
		int state = SynthConstants.ENABLED;
		// level bits
		switch (mCurrentRowLevel) {
		// The path count is the level: the root is 1 and its children 2. Levels of 5 or more fall
		// to the default and share LEVEL4.
		case 1:
			state |= SynthConstants.LEVEL1;
			break;

		case 2:
			state |= SynthConstants.LEVEL2;
			break;

		case 3:
			state |= SynthConstants.LEVEL3;
			break;

		case 4:
			state |= SynthConstants.LEVEL4;
			break;

		default:
			state |= SynthConstants.LEVEL4;
		}
		// lead selected
		if (mCurrentRowLeadSelected) {
			state = state | SynthConstants.LEADSELECTED;
		}
		// selected
		if (mCurrentRowSelected) {
			state |= SynthConstants.SELECTED;
		}
		// Example: a selected lead row at level 2 returns ENABLED | LEVEL2 | LEADSELECTED |
		// SELECTED. The component and region arguments are not consulted.
		return state;
	}

	/**
	 * {@inheritDoc}
	 */
	public void focusGained(FocusEvent e) {
		// Repainting on focus changes lets the row states and focus rectangle update.
		tree.repaint();
	}

	/**
	 * {@inheritDoc}
	 */
	public void focusLost(FocusEvent e) {
		tree.repaint();
	}

	/**
	 * Calculates the focus rect for the selected row and translates it to
	 * screen coordinates.
	 * 
	 * @param comp
	 *            is the component which currently owns the focus (tree table)
	 * @return focus rect for the focus owner in screen coordinates
	 */
	public Rectangle getFocusRect(JComponent comp) {
		int row = tree.getLeadSelectionRow();
		// These bounds are in tree coordinates; the helper converts them to screen coordinates.
		Rectangle treeFocusRect = tree.getRowBounds(row);
		return LookAndFeelUtil.getScreenBoundsFromParent(tree, treeFocusRect);
	}

	/** {@inheritDoc} */
	@Override
  protected void updateStyle(JTree tree) {
		super.updateStyle(tree);
		SynthContext context = getContext(tree, Region.TREE_CELL);
		SynthStyle style = context.getStyle();
		// Opacity is changed only for DefaultSynthStyle; other style types are left as they are.
		// Any flavour other than "NoStyle" makes the cell style opaque again.
		if (style instanceof DefaultSynthStyle) {
			DefaultSynthStyle defStyle = (DefaultSynthStyle) style;
			if ("NoStyle".equals(tree.getClientProperty("flavour"))) {
				defStyle.setOpaque(false);
			} else
				defStyle.setOpaque(true);
		}
	}
}
