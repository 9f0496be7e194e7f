/*
 * Draws, edits and tips grid cells using three reused StaticControl panels, each reconfigured from
 * a GridCellStyle on every call. setupRenderer fills a control in display mode: optional icon,
 * text with an optional trailing sign split off, tooltip, colors and border.
 * getGridCellEditorComponent either repeats that display setup for read-only cells or switches the
 * editor to its length-limited text field. StaticControl arranges its children with
 * StaticCellLayout, paints extra icons over them, and forwards text edits and button clicks as
 * cell events. The mouse overload of isCellEditable lays out the editor at the cell rectangle to
 * decide whether a click hits the button or the typed text.
 */
package com.sap.components.controls.advancedGrid;

import com.sap.platin.base.control.grid.AbstractGridCell;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellBorder;
import com.sap.platin.base.control.grid.GridCellControl;
import com.sap.platin.base.control.grid.GridCellStyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;
import javax.swing.text.Position;

/**
 * One instance serves every cell of its kind, so each getter reconfigures a shared control and the
 * returned component only reflects the most recent call.
 */
public class StaticGridCell extends AbstractGridCell {
	private static final long serialVersionUID = 2589358169529020758L;
    
	/**
	 * Also reconfigured by getTableCellContentRectangle just to measure content.
	 */
	private StaticControl mCellRenderer = new StaticControl();
	/**
	 * getCellEditorValue and stopCellEditing read this control's state, so it must have been
	 * prepared by getGridCellEditorComponent first.
	 */
	private StaticControl mCellEditor = new StaticControl();
	/**
	 * Kept apart from mCellRenderer so building a tip leaves the renderer's settings untouched.
	 */
	private StaticControl mCellTipRenderer = new StaticControl();
    
	@Override
	public boolean isCellEditable(Grid table, GridCellStyle style, int row, int col, MouseEvent me) { 
		if (row == table.getCurrentCellRow() && col == table.getCurrentCellCol()) {
			// Check whether we hit the button
			Rectangle r = table.getCellRect(row,col, true);
			// Fetching the editor configures it for this cell, including button visibility, before
			// hit-testing; this also reconfigures the shared editor.
			StaticControl control = (StaticControl)getGridCellEditorComponent(table, style, false, row, col);
			if (control.hitsButton(r, me)) {
				return me.getID() == MouseEvent.MOUSE_PRESSED;
			}
			if (me.getID() == MouseEvent.MOUSE_RELEASED && !table.isReadOnly() && !style.isReadOnly())
				return control.hitsEditorText(r, me);
		}
		return false;
	}

	@Override
	public Component getGridCellRendererComponent(Grid table, GridCellStyle style, boolean isSelected, 
			boolean hasFocus, boolean isCurrentLeadSelectedCell, int row, int column) {
		setupRenderer(mCellRenderer, table, style, isSelected, hasFocus, isCurrentLeadSelectedCell, row, column);
		return mCellRenderer;
	}

	@Override
	public boolean stopCellEditing() {
		if (!mCellEditor.isEditable())
			cancelCellEditing();
		else
			return super.stopCellEditing();
		return true;
	}

	@Override
	public Component getCellTipComponent(Grid grid, GridCellStyle style, int row, int col) {
		// Focus and lead flags are false, so a tip never shows the button and its colors depend
		// only on selection.
		setupRenderer(mCellTipRenderer, grid, style, grid.isCellSelected(row, col), false, false, row, col);
		return mCellTipRenderer;
	}
	
	/**
	 * Builds the display (non-editable) form of a cell into the given control.
	 */
	private void setupRenderer(StaticControl control, Grid grid, GridCellStyle style, boolean isSelected, 
			boolean hasFocus, boolean isCurrentLeadSelectedCell, int row, int column) {
		control.setStyle(style);
		// Must precede setText below so the text goes to the label, not the field.
		control.setEditable(false);
		String strValue = style.getValue();
		// The button appears only when user attribute 37 is positive and the cell has focus.
		control.setF4Button(style.getIntUserAttribute((byte) 37) > 0 && hasFocus);

		// Text is hidden when attribute 46 is positive on a read-only grid, or attribute 14 is
		// positive.
		boolean hideText = (style.getIntUserAttribute((byte) 46) > 0 && grid.isReadOnly()) || 
			style.getIntUserAttribute((byte) 14) > 0;
		
		// Setup text, tool tip and sign
		String text = ""; //$NON-NLS-1$
		String tooltip = null;
		String sign = ""; //$NON-NLS-1$
		Icon icon = null;
	    
		Font f = SapGridStyles.getCellStyleFont(style);
		control.setContentFont(f);
		control.setUnderlined(style.isFontUnderlined());

		// Reduces to: not hidden, or the grid's top row. Other hidden cells keep empty text, null
		// tooltip and no icon.
		if (!hideText || (hideText) && (row == grid.getTopRow())) {
			icon = SapGridStyles.getIcon(style);
			text = SapGridStyles.getText(strValue);
			int signPos = text.length() - 1;
			// With bit 0x200 of attribute 6 set, the last character moves to the sign label:
			// "125-" gives text "125" and sign "-". Empty text gives signPos -1 and skips the
			// split.
			if (signPos >= 0 && (style.getIntUserAttribute((byte) 6) & 0x200) > 0) {
				// Copy the last character (sign) to a separate string:
				sign = text.substring(signPos);
				text = text.substring(0, signPos);
			}
			// Setup tooltip
			tooltip = SapGridStyles.getTooltip(style);
			// Uses the text after the sign split, e.g. tooltip "Amount" and text "125" give
			// "Amount-125".
			if (tooltip != null && text.length() > 0)
				tooltip += "-" + text; //$NON-NLS-1$
		}
		control.setToolTipText(tooltip);
		control.setText(text);
		control.setSign(sign);
		control.setIcon(icon);
		
		// Setup alignment
		control.setVerticalContentAlignment(style.getVerticalAlignment());
		control.setHorizontalContentAlignment(style.getHorizontalAlignment());
		// Setup color
		Color background = SapGridStyles.getCellBackground(grid, style, hasFocus, isSelected, isCurrentLeadSelectedCell);
		control.setBackground(background);
		control.setContentColor(SapGridStyles.getCellForeground(grid, style, background));
		// Setup border
		SapGridStyles.setupCellBorder(control, grid, style, true, isCurrentLeadSelectedCell, false);
	}

	@Override
	public Component getGridCellEditorComponent(Grid grid, GridCellStyle style, boolean isSelected, int row, int column) {
		// Read-only cells get the display form with focus and lead flags true, so the button
		// follows attribute 37 and the editable flag stays false, which makes stopCellEditing
		// cancel.
		if (grid.isReadOnly() || style.isReadOnly()) { // Read only: set up like the cell renderer
			setupRenderer(mCellEditor, grid, style, isSelected, true, true, row, column);
		} else {
			// Setup the style
			mCellEditor.setEditable(true);
			mCellEditor.setStyle(style);
			// The raw style value is used, without the getText conversion or sign split done for
			// display.
			mCellEditor.setText(style.getValue());
			mCellEditor.setUnderlined(style.isFontUnderlined());
			mCellEditor.setHorizontalContentAlignment(style.getHorizontalAlignment());
			// Editing colors come from the grid (style color 4 and the focus background), not from
			// the cell style.
			mCellEditor.setContentColor(grid.getStyleColor(4));
			mCellEditor.setBackground(grid.getFocusBackground());

			// Setup border
			SapGridStyles.setupCellBorder(mCellEditor, grid, style, true, false, true);

			// Set up F4 button flag:
			mCellEditor.setF4Button(style.getIntUserAttribute((byte) 37) > 0);
		}
		return mCellEditor;
	}

	@Override
	public Object getCellEditorValue() {
		// Returns the field's text when editable, else the label's text from the read-only setup.
		return mCellEditor.getText();
	}

	/**
	 * This control just shows the contents and paints the borders.
	 * 
	 * This control is used for shape rendering, editing.
	 * A cell editor is basically a renderer with the editable flag set.
	 */
	class StaticControl extends JPanel implements DocumentListener, ActionListener, GridCellControl {
		private static final long serialVersionUID = 4264231226740834253L;
		JLabel mTextLabel;
		JLabel mSignLabel;
		JButton mF4Button;
		CustomTextField mTextEditor;
		/**
		 * Starts as an empty style so layout, painting and the length filter work before any
		 * setStyle call.
		 */
		GridCellStyle mStyle = new GridCellStyle();
	    
		/**
		 * Mirrors the field's visibility; set only through setEditable.
		 */
		private boolean mIsEditable;

		/**
		 * When a sign is shown the text label swaps to mSignBorder, dropping its right pad so text
		 * and sign sit together; the sign label carries the 2 px right pad.
		 */
		private Border mNormalBorder = BorderFactory.createEmptyBorder(0, 2, 0, 2);
		private Border mSignBorder = BorderFactory.createEmptyBorder(0, 2, 0, 0);
		
		public StaticControl() {
			putClientProperty("DoNotFrog", Boolean.TRUE);  //$NON-NLS-1$
			// StaticCellLayout places children by visibility and alignment, not by add order.
			setLayout(new StaticCellLayout());
			setOpaque(true);
			mTextLabel = new JLabel();
			mTextLabel.setBorder(mNormalBorder);
			mTextLabel.setOpaque(false);
			mTextLabel.setIconTextGap(0);
			
			mSignLabel = new JLabel();
			mSignLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
			mSignLabel.setOpaque(false);
			mSignLabel.setIconTextGap(0);
			
			add(mTextLabel);
			add(mSignLabel);
			
			mTextEditor = new CustomTextField();
			PlainDocument pd = new PlainDocument();
			// Each insert or removal, including those from setText, fires a content-modified
			// event.
			pd.addDocumentListener(this);
			// Limits input to mStyle's max length, read at edit time, so it follows the latest
			// setStyle.
			pd.setDocumentFilter(new ILDocumentFilter());
			
			mTextEditor.setDocument(pd);
			mTextEditor.setBorder(BorderFactory.createEmptyBorder(0, 2, 1, 2));
			mTextEditor.setOpaque(false);

			setupEditorMouseListener(mTextEditor);

			add(mTextEditor);
			
			mF4Button = new JButton();
			mF4Button.addActionListener(this);
			mF4Button.setIcon(SapGridStyles.getIcon(361));
			add(mF4Button);
			mF4Button.setVisible(false);
			// Not focusable, so clicking it does not take focus from the text field.
			mF4Button.setFocusable(false);
			
			// All children start hidden; setEditable chooses field or labels, setF4Button the
			// button.
			mTextEditor.setVisible(false);
			mSignLabel.setVisible(false);
			mTextLabel.setVisible(false);
		}
	    
		public boolean processControlKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
			// While editing, keys go to the text field; otherwise the panel handles them.
			if (mTextEditor.isVisible())
				return mTextEditor.processKeyBinding(ks, e, condition, pressed);
			else
				return super.processKeyBinding(ks, e, condition, pressed);
		}
	
		public void requestCellControlFocus() {
			if (mTextEditor.isVisible())
				mTextEditor.requestFocus();
			else
				super.requestFocus();
		}
		
		public void clear() {
			// A no-op when the control is in display mode.
			if (mTextEditor.isVisible())
				mTextEditor.setText("");	
		}
		
		public void setStyle(GridCellStyle style) {
			if (mTextEditor.isVisible())
				mTextEditor.setColumns(style.getMaxLength());
			mStyle = style;
		}
		
		public void setUnderlined(boolean value) {
			SapGridStyles.setUnderlined(mTextEditor, value);
			SapGridStyles.setUnderlined(mTextLabel, value);
			SapGridStyles.setUnderlined(mSignLabel, value);
		}
		
		/**
		 * Shows the sign label in display mode even when the sign text is empty.
		 */
		public void setEditable(boolean value) {
			mIsEditable = value;
			mTextEditor.setVisible(value);
			mTextLabel.setVisible(!value);
			mSignLabel.setVisible(!value);
		}
		
		/**
		 * Example: allocRec width 100, insets 2 each side, button visible, right alignment: x
		 * grows by 2 + 12 and width becomes 100 - 4 - 12 = 84.
		 */
		public Rectangle getContentRec(Rectangle allocRec) {	
			Insets insets = getInsets();
			Rectangle rec = new Rectangle(allocRec);
			rec.x += insets.left;
			rec.y += insets.top;
			rec.width  -= insets.left + insets.right;
			rec.height -= insets.top  + insets.bottom;
			
			// The content rectangle gives up 12 px for the F4 button, the same width the layout
			// uses. Right alignment shifts x past it, left or center take it from the width.
			if (mF4Button.isVisible()) {
				int horAlign = mStyle.getHorizontalAlignment();
				if (horAlign == SwingConstants.RIGHT) {
					rec.x += 12;
					rec.width -= 12;
				} else {
					if (horAlign == SwingConstants.LEFT || horAlign == SwingConstants.CENTER) {
						rec.width -= 12;
					}
				}
			}
			
			return rec;
		}
				
		public void setF4Button(boolean value) {
			mF4Button.setVisible(value);
		}
		
		/** @param icon Icon */
		public void setIcon(Icon icon) {
			mTextLabel.setIcon(icon);
		}
		
		public void setVerticalContentAlignment(int alignment) {
			mTextLabel.setVerticalAlignment(alignment);
			mSignLabel.setVerticalAlignment(alignment);
		}
		
		public void setHorizontalContentAlignment(int alignment) { 
			mTextLabel.setHorizontalAlignment(alignment);
			mTextEditor.setHorizontalAlignment(alignment);
		}
		
		/** @param fg foreground color */
	   	public void setContentColor(Color fg) { 
	   		mTextEditor.setForeground(fg);
	   		mTextLabel.setForeground(fg);
	   		mSignLabel.setForeground(fg);
	   	}
		
	   	/** @return flag if current control is editable. */
	   	public boolean isEditable() {
	   		return mIsEditable;
	   	}

	   	public void setContentFont(Font font) { 
	   		mTextLabel.setFont(font);
	   		mSignLabel.setFont(font);
	   	}
	   	
	   	// Navigation support
		/** Return true if the mouse event hits the editor text, used for navigation support. */
		public boolean hitsEditorText(Rectangle rec, MouseEvent e) {
			// Laying out at the grid-space rectangle makes the child bounds current; they are then
			// shifted by rec's origin into grid coordinates.
			setBounds(rec);
			doLayout();
			
			Rectangle editorBounds = mTextEditor.getBounds();
			Insets insets = mTextEditor.getInsets();
			editorBounds.x += insets.right + rec.x;
			editorBounds.y += insets.top + rec.y;
			editorBounds.width -= insets.right + insets.left;
			editorBounds.height -= insets.top + insets.bottom;	
			try {
				// Mapping offset 0 and the text end to view positions narrows the hit area to the
				// typed text, so clicks on the blank part of the field return false; empty text
				// gives zero width and never hits.
				editorBounds.x = mTextEditor.getUI().getRootView(mTextEditor).modelToView(0, editorBounds, Position.Bias.Forward).getBounds().x;
				editorBounds.width  = mTextEditor.getUI().getRootView(mTextEditor).modelToView(mTextEditor.getText().length(), editorBounds, Position.Bias.Backward).getBounds().x - editorBounds.x;
				return editorBounds.contains(e.getPoint());
			} catch (BadLocationException e1) {
				// A failed mapping is printed and treated as a miss.
				e1.printStackTrace();
			}
			return false;
		}
		
		/** Return true if rec hits button, used for navigation support. */
		public boolean hitsButton(Rectangle rec, MouseEvent e) {
			// A hidden button returns false without laying out.
			if (mF4Button.isVisible()) {
				setBounds(rec);
				doLayout();
				Rectangle buttonBounds = mF4Button.getBounds();
				buttonBounds.x += rec.x;
				buttonBounds.y += rec.y;
				return buttonBounds.contains(e.getPoint());
			}
			return false;
		}
		
		public String getText() {
			return isEditable() ? mTextEditor.getText() : mTextLabel.getText();
		}

		/**
		 * Attribute changes are not reported; only inserts and removals fire.
		 */
		public void changedUpdate(DocumentEvent e) {
		}

		public void insertUpdate(DocumentEvent e)  {
			fireCellContentModified();
		}

		public void removeUpdate(DocumentEvent e) {
			fireCellContentModified();
		}

		/**
		 * Button clicks are forwarded as cell button events.
		 */
		public void actionPerformed(ActionEvent e) {
			fireCellButtonClicked(e);
		}

		public void setText(String text) {
			if (isEditable())
				mTextEditor.setText(text);
			else
				mTextLabel.setText(text);
		}
	
		public void setSign(String sign) {
			mSignLabel.setText(sign);
			if (sign.length() > 0)
				mTextLabel.setBorder(mSignBorder);
			else
				mTextLabel.setBorder(mNormalBorder);
		}
		
		/** Paints a shape inside this editor. */
		@Override 
		public void paint(Graphics g) {
			// Drawn first so the icons below appear over children and border.
			super.paint(g);
		
			Rectangle rect = new Rectangle(0, 0, getWidth(), getHeight());
	        // The border must be a GridCellBorder or this cast throws.
	        GridCellBorder border = (GridCellBorder)this.getBorder();
	        Insets insets = getInsets();
	        Insets margin = border.getMargin();
	        // Subtracting the margin widens the area to include the margin, so icons may use it.
	        insets.left -= margin.left;
	        insets.top -= margin.top;
	        insets.bottom -= margin.bottom;
	        insets.right -= margin.right;
	        rect.x += insets.left;
	        rect.y += insets.top;
	        rect.width -= (insets.left + insets.right);
	        rect.height -= (insets.top + insets.bottom);
	        // Paint shape icons
	        int nCount = mStyle.getIntUserAttribute((byte) 11);
	        if (nCount > 0) {
	        	Icon crumb = SapGridStyles.getIcon(354);
	        	int size = crumb.getIconHeight();
	        	// Example: rect height 18 and icon size 10 give gap 3 and y = rect.y + 4; right
	        	// alignment puts copies at rect.x + 3 and rect.x + 16, while other alignments step
	        	// leftward from the right edge.
	        	int nTotalSignsGap = rect.height / 6;
	        	int x = 0;
	        	int y = rect.y + (rect.height - size) / 2;
	        	for (int i = 0; i < nCount; i++) {
	        		if (mStyle.getHorizontalAlignment() == SwingConstants.RIGHT) {
		        		x = rect.x + 			i * size  + (i + 1) * nTotalSignsGap;
	        		} else {
	        			x = rect.x + rect.width - (i + 1) * nTotalSignsGap - i * size;
	        		}
	        		crumb.paintIcon(this, g, x, y);
	        	}
	        } 
	        // Paint expandable icon
	        int nExpanderID = mStyle.getIntUserAttribute((byte) 16);
	        if (nExpanderID > 0) {
	        	Rectangle rcExpansionIcon = SapGridStyles.getExpandIconRect(rect, mStyle);
	        	Icon expIcon = SapGridStyles.getIcon(mStyle.getIntUserAttribute((byte) 16));
	        	if (expIcon != null)
	        		expIcon.paintIcon(this, g, rcExpansionIcon.x, rcExpansionIcon.y + (rcExpansionIcon.height - expIcon.getIconHeight()) / 2);
	        }            
	        // Paint group expander icon
	        int nGroupExpanderID = mStyle.getIntUserAttribute((byte) 17);
	        // Attribute 17 works the same way; the icon ends at cell margin 2 from the left and is
	        // vertically centered.
	        if (nGroupExpanderID > 0) {
	        	Icon gExpIcon = SapGridStyles.getIcon(mStyle.getIntUserAttribute((byte) 17));
	        	int offset = mStyle.getCellMargin(2);
	        	if (gExpIcon != null)
	        		gExpIcon.paintIcon(this, g, rect.x + offset - gExpIcon.getIconWidth(), rect.y + (rect.height - gExpIcon.getIconHeight()) / 2);
	        }            
	    }
	
		/** Document filter that checks for any input length limitations */ 
		class ILDocumentFilter extends DocumentFilter {
			@Override
			public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
				int maxLength = mStyle.getMaxLength();
 			    if (maxLength > 0 && fb.getDocument().getLength() + string.length() > maxLength) return;
				fb.insertString(offset, string, attr);
			} 

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
				int maxLength = mStyle.getMaxLength();
				int insLength = text.length();
				// A negative allowance, e.g. a document already over the limit, cancels the
				// replace.
				if (maxLength > 0 && (insLength = Math.min(insLength, maxLength - fb.getDocument().getLength() + length)) < 0) return;
				String insText = insLength == text.length() ? text : text.substring(0, insLength);
				super.replace(fb, offset, length, insText, attrs);
			}
		}
		
	    class StaticCellLayout implements LayoutManager2 {
			/**
			 * Adds the specified component to the layout, using the specified constraints object.
			 */
			public void addLayoutComponent(Component comp, Object constraints) {
			}
			public float getLayoutAlignmentX(Container target) { return 0.0f; }
			public float getLayoutAlignmentY(Container target) { return 0.0f; }
			public void invalidateLayout(Container target) { }
			public Dimension maximumLayoutSize(Container target) {
				return new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE);
			}
			/** Adds the specified component with the specified name to the layout. */
			public void addLayoutComponent(String name, Component comp) {
		    }
	
			/**
			 * Called by the AWT when the specified container needs to be laid out.
			 */
			public void layoutContainer(Container parent) {
				// Example: inner width 100, visible button and right alignment: button takes x 0
				// to 12, the rest starts at 12 with width 88; a sign of preferred width 8 sits at
				// 92 and the text label gets 80.
				Insets insets = parent.getInsets();
	
				int width = parent.getWidth();
				int height = parent.getHeight();
				int x = insets.left, y = insets.top;
	
				width   -= (insets.left  + insets.right);
				height  -= (insets.top   + insets.bottom);
				
				int align = mStyle.getHorizontalAlignment();
				if (mF4Button.isVisible()) {
					int nF4ButtonWidth = 12;
					// Alignments other than LEFT and CENTER, RIGHT included, put the button on the
					// left.
					if (align != SwingConstants.LEFT && align != SwingConstants.CENTER) {
						mF4Button.setBounds(x, y, nF4ButtonWidth, height);
						x += nF4ButtonWidth;
					} else {
						mF4Button.setBounds(x + width - nF4ButtonWidth, y, nF4ButtonWidth, height);
					}
					width -= nF4ButtonWidth;
				}
				
				// The field takes the remaining width before the sign label reserves any, which is
				// safe only because display and editing mode never show both.
				if (mTextEditor.isVisible()) 
					mTextEditor.setBounds(x, y, width, height);
				if (mSignLabel.isVisible()) {
					Dimension prefSize = mSignLabel.getPreferredSize();
					mSignLabel.setBounds(x + width - prefSize.width, y, prefSize.width, height);
					width  -= prefSize.width;
				}
				if (mTextLabel.isVisible()) 
					mTextLabel.setBounds(x, y, width, height);
			}

			/**
			 * Calculates the minimum size dimensions.
			 */
			public Dimension minimumLayoutSize(Container parent) {
	            // Sums widths of visible parts (button counts 12); label and field are exclusive
	            // via the else-if, and height is the tallest part.
	            int width = 0, height = 0;
				if (mF4Button.isVisible()) {
					width += 12;
					height = Math.max(height, mF4Button.getMinimumSize().height);
				}
				if (mTextLabel.isVisible()) {
					Dimension minSize = mTextLabel.getMinimumSize();
					width += minSize.width;
					height = Math.max(height, minSize.height);
				} else
				if (mTextEditor.isVisible()) {
					Dimension minSize = mTextEditor.getMinimumSize();
					width += minSize.width;
					height = Math.max(height, minSize.height);
				}
				if (mSignLabel.isVisible()) {
					Dimension minSize = mSignLabel.getMinimumSize();
					width += minSize.width;
					height = Math.max(height, minSize.height);
				}
				Insets insets = parent.getInsets();
				return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	        }
	
			/**
			 * Calculates the preferred size dimensions.
			 */
			public Dimension preferredLayoutSize(Container parent) {
	            // Same sum as minimumLayoutSize but with preferred sizes.
	            int width = 0, height = 0;
				if (mF4Button.isVisible()) {
					width += 12;
					height = Math.max(height, mF4Button.getPreferredSize().height);
				}
				if (mTextLabel.isVisible()) {
					Dimension minSize = mTextLabel.getPreferredSize();
					width += minSize.width;
					height = Math.max(height, minSize.height);
				} else
				if (mTextEditor.isVisible()) {
					Dimension minSize = mTextEditor.getPreferredSize();
					width += minSize.width;
					height = Math.max(height, minSize.height);
				}
				if (mSignLabel.isVisible()) {
					Dimension minSize = mSignLabel.getPreferredSize();
					width += minSize.width;
					height = Math.max(height, minSize.height);
				}
				Insets insets = parent.getInsets();
				return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
			}
			
			public void removeLayoutComponent(Component comp) {
			}
		}

	    /** Customized Text field */
	    class CustomTextField extends JTextField {
	    	public CustomTextField() {
	    		addMouseListener(new MouseEventRouter());
	    	}
	    	@Override
	    	public boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
	    		return super.processKeyBinding(ks, e, condition, pressed);
	    	}
		    /** Router which allows to send mouse event from grid to text field. */
		    class MouseEventRouter extends MouseAdapter {
		       @Override
		       public void mouseReleased(MouseEvent e) {
		    	   // Once the field owns focus, releases pass through unchanged.
		    	   if (!isFocusOwner())
		    		   // Re-dispatch the release as a press to the text field
		    		   CustomTextField.this.dispatchEvent(new MouseEvent((Component)e.getSource(), MouseEvent.MOUSE_PRESSED, e.getWhen(), e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger()));
		       }
		    }
	    }	    
	}
	
	/**
	 * Prepares the renderer with the lead flag off, so button visibility follows hasFocus and
	 * attribute 37, then measures the content area.
	 */
	public Rectangle getTableCellContentRectangle(Grid grid, GridCellStyle style, boolean isSelected, boolean hasFocus, int row, int column, Rectangle allocRec) {
		getGridCellRendererComponent(grid, style, isSelected, hasFocus, false, row, column);
		return mCellRenderer.getContentRec(allocRec);
	}

	/**
	 * Typing starts editing only for printable characters without Ctrl or Meta: Ctrl+C gives
	 * false, Delete with a non-empty selection false, Enter or Tab (below 0x20) false, key presses
	 * without a character false, and 'a' true.
	 */
	public boolean isCellEditable(Grid grid, KeyEvent ke) {
		int c = ke.getKeyChar();
		int mod = ke.getModifiersEx();
		if ((mod & (KeyEvent.CTRL_DOWN_MASK | KeyEvent.META_DOWN_MASK)) > 0) return false;
		if (c == KeyEvent.VK_DELETE && !grid.isSelectionEmpty()) return false;
		if (c == KeyEvent.CHAR_UNDEFINED) return false;
		if (c < 0x20) return false;
		return true;
	}

}
