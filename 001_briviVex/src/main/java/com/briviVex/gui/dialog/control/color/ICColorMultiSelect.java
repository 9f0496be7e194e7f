/*
 * Color picker that lays out an eight-by-eight grid of color cells below a small preview strip of
 * the selected color. The cells are not added as child components: paintComponent paints each one
 * directly, and the setSize and setBounds overrides recompute their bounds on every resize. Mouse
 * press, drag and release run updateItems, which adopts the selected cell, refreshes the preview
 * and fires an ItemEvent. setSelectedIndex changes the selection without any event.
 */
package com.briviVex.gui.dialog.control.color;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.gui.dialog.control.ICControl;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class ICColorMultiSelect
	extends ICControl
	implements ItemSelectable,
			   MouseListener, MouseMotionListener
{
	/******************************************************************
	 * Construction.
	 ******************************************************************/
	public ICColorMultiSelect( ICSystemEnvironment envSys, ICFactoryColor facColor )
	{
		// The superclass receives the color factory; envGfx, used below to fetch the cell colors,
		// is inherited rather than declared here.
		super( envSys, facColor, null );

		enableEvents( AWTEvent.ITEM_EVENT_MASK );

		setLayout( null );
		rows = 8;
		columns = 8;

		previewFrame = new Canvas();
		previewFrame.setBounds( 2, 2, 70, 20 );

		Panel p = new Panel();
		p.setLayout( null );
		p.setBackground( Color.black );
		// The black panel is four pixels larger than the canvas placed at (2,2) inside it, which
		// leaves a two-pixel black frame around the preview.
		p.setBounds( 2, 2, 74, 24 );
		p.add( previewFrame );
		add( p );

		// Cell i shows color i + 1, so the cells cover colors 1 to 64 and the selection index is
		// one less than the color number.
		items = new ICColorMultiSelectItem[rows * columns];
		for ( int i = 0; i < rows*columns; i++ )
		{
			items[i] = new ICColorMultiSelectItem( envSys, null );
			items[i].setColor( envGfx.getColor( i + 1 ));

			items[i].setVisible( true );
		}
	}

	/******************************************************************
	 * The layout.
	 ******************************************************************/
	public Dimension getMaximumSize()
	{
		return new Dimension( 350, 300 );
	}
	public Dimension getMinimumSize()
	{
		return new Dimension( 110, 100 );
	}

	public Dimension getPreferredSize()
	{
		return new Dimension( 150, 130 );
	}

	/**
	 * Each of these four overrides recomputes the cell bounds, so the grid follows a resize made
	 * through any of them.
	 */
	public void setSize( Dimension d )
	{
		super.setSize( d );
		setItemBounds();
	}
	public void setSize( int iWidth, int iHeight )
	{
		super.setSize( iWidth, iHeight );
		setItemBounds();
	}
	public void setBounds( Rectangle r )
	{
		super.setBounds( r );
		setItemBounds();
	}
	public void setBounds( int iX, int iY, int iWidth, int iHeight )
	{
		super.setBounds( iX, iY, iWidth, iHeight );
		setItemBounds();
	}

	/******************************************************************
	 * Operations.
	 ******************************************************************/
	public int getSelectedIndex()
	{
		return selection;
	}
	
	public synchronized void setSelectedIndex( int index )
	{
		// Clears the old cell's flag before marking the new one, then updates the preview; unlike
		// updateItems, it fires no ItemEvent.
		if ( index >= items.length )
		{
			throw new IllegalArgumentException( "illegal item position: " + index );
		}
		if ( items == null || items[index] == null ) return;

		items[selection].setSelected( false );
		items[index].setSelected( true );
		selectionOld = selection;
		selection = index;

		previewFrame.setBackground( items[selection].getColor() );
		
		repaint();
	}

	public synchronized Color getSelectedItem() 
	{		
		return items[selection].getColor();
	}

	public synchronized Object[] getSelectedObjects()
	{
		Object[] selectedObjects = new Object[1];
		selectedObjects[0] = items[selection].getColor();
		return selectedObjects;
	}

	public synchronized void addItemListener( ItemListener l ) 
	{
   	    itemListener = AWTEventMulticaster.add( itemListener, l );
	}

	public synchronized void removeItemListener( ItemListener l ) 
	{
   	    itemListener = AWTEventMulticaster.remove( itemListener, l );
	}

	/******************************************************************
	 * Painting.
	 ******************************************************************/
	public void paintComponent( Graphics g )
	{
		// Saves the caller's color and restores it at the end, so the cell painting does not
		// change later drawing.
		Color color = g.getColor();
		g.setColor( Color.blue );
		
		items[selection].setSelected( true );

		for ( int i = 0; i < columns*rows; i++ )
		{
			items[i].paint( g );
		}
		
		previewFrame.setBackground( items[selection].getColor() );
		previewFrame.repaint();
		
		g.setColor( color );		
	}

	private void setItemBounds()
	{
		// At the preferred size of 150 by 130, the area is 149 by 101, so each cell is 149/8 = 18
		// wide and 101/8 = 12 high. Columns start at x = 0, 18, ..., 126 and rows at y = 28, ...,
		// 112, below the preview panel, which ends at 26. Integer division leaves the remaining
		// pixels unused.
		Point p = new Point( 0, 28 );
		Dimension d = getSize();

		d.height -= 29;
		d.width -= 1;
		
		for ( int i = 0; i < rows; i++ )
		{
			for ( int j = 0; j < columns; j++ )
			{
				items[i * columns + j].setBounds( p.x, p.y, 
												  d.width / columns, d.height / rows );
				p.x += (d.width / columns);
			}
			p.x = 0;
		
			p.y += d.height / rows;
		}
	}
	
	private void updateItems()
	{
		// Paints the current selection, then scans every cell. Each cell that reports itself
		// selected is painted and becomes the selection, so with several flagged cells the last
		// one in row order wins.
		Graphics g = getGraphics();

		/* erase current selection
		 */
		items[selection].paint( g );

		/* if focus was changed update
		 * selection to last focused item
		 * and paint it
		 */
		for ( int i = 0; i < columns * rows; i++ )
		{
			if ( items[i].getSelected() )
			{
				 /* the new one
				  */
				 items[i].paint( g );

				 /* and remember
				  */
				 selectionOld = selection;
				 selection = i;
			}
		}
			
		previewFrame.setBackground( items[selection].getColor() );
		previewFrame.repaint();

		if ( itemListener != null )
		{
			// The event item is the one-based color number, for example 1 for the top-left cell.
			ItemEvent ie = new ItemEvent( this, ItemEvent.ITEM_STATE_CHANGED, new Integer( selection + 1 ),
							ItemEvent.SELECTED );

			itemListener.itemStateChanged( ie );
		}
	}
	
	/******************************************************************
	 * Events.
	 ******************************************************************/
	public void mousePressed( MouseEvent event )
	{
		pressed = true;
	}
	
	public void mouseReleased( MouseEvent event )
	{
		pressed = false;
		updateItems();
	}

	public void mouseEntered( MouseEvent event )
	{
		if ( pressed )
		{
			updateItems();
		}
	}

	public void mouseExited( MouseEvent event ) {}
	public void mouseClicked( MouseEvent event ) {}
	public void mouseMoved( MouseEvent event ) {}

	public void mouseDragged( MouseEvent event )
	{
		updateItems();
	}
		
	/******************************************************************
	 * Data.
	 ******************************************************************/
	boolean pressed = false;

	int rows = 1;
	int columns = 1;
	int selection = 0;		/* index of selected item */
	int selectionOld = 0;

	ICColorMultiSelectItem[] items;

	Canvas previewFrame;

    /**
     * AWTEventMulticaster chain of item listeners; null while none are registered.
     */
    transient ItemListener itemListener;
}
