/*
 * Places each child of a UGContainer inside the container's area minus its insets, according to
 * the child's horizontal and vertical alignment codes. Codes 5 and 6 need a ComponentInfo, fetched
 * from the container by child index. Its offsets are read in pixels for code 5 and in percent of
 * the inner size for code 6. Children that need one but lack it are hidden. Only positions are
 * set; sizes are left alone.
 */
package com.sap.jnet.u.g;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

/**
 A class that lays out components in a container according to
 their horizontal and/or vertical alignment setting;
 substracts insets of the container if existing.

 @see UGLayouter
 */

public class UGAlignmentLayout extends UGLayouter
  {
  public static class ComponentInfo
    {
    int parentOffsetX;
    int parentOffsetY;

    ComponentInfo( int parentOffsetX, int parentOffsetY )
      {
      this.parentOffsetX = parentOffsetX;
      this.parentOffsetY = parentOffsetY;
      }
    }

  public static final ComponentInfo createLayoutInfo( int parentOffsetX, int parentOffsetY )
    {
    return new ComponentInfo( parentOffsetX, parentOffsetY );
    }

  public void layoutContainer( UGContainer container )
    {
    Dimension         size         = container.getSize();
    Point             pos          = container.getPos();
    Insets            insets       = container.getInsets();
    // Insets shrink the usable area and move its origin; e.g. a left inset of 3 makes left-aligned
    // children start 3 pixels in.
    if ( insets != null )
      {
      size.width  -= insets.left + insets.right;
      size.height -= insets.top + insets.bottom;
      pos.x       += insets.left;
      pos.y       += insets.top;
      }
    UGObject[]        components   = container.getComponents();
    if ( components == null )
      return;
    for ( int i=0 ; i<components.length ; i++ )
      {
      if ( components[i] == null )
        continue;
      Dimension       compSize     = components[i].getSize();
      ComponentInfo   compInfo     = null;
      // alignments 5 and up need per-component offsets from the container
      if ( components[i].align_h_ >= 5 || components[i].align_v_ >= 5 )
        {
        compInfo                   = (ComponentInfo) container.getLayoutInfo( i );
        if ( compInfo == null )
          {
          // The child is hidden and left unpositioned; nothing here makes it visible again.
          components[i].setVisible( false );
          continue;
          }
        }
      int             x            = pos.x;
      int             y            = pos.y;
      // Horizontal codes: 1 right, 2 centre, 5 pixel offset, 6 percent of the inner width; any
      // other code keeps the left edge. E.g. code 6 with offset 25 in a 200-wide area gives x =
      // pos.x + 50.
      switch ( components[i].align_h_ )
        {
        case 1:
          x                        += size.width - compSize.width;
          break;
        case 2:
          x                        += ( size.width - compSize.width ) / 2;
          break;
        case 5:
          x                        += compInfo.parentOffsetX;
          break;
        case 6:
          x                        = (int)( (double) x + (double) compInfo.parentOffsetX / 100.0 * (double) size.width );
          break;
        }
      // Vertical codes: 2 centre, 4 bottom, and 5 and 6 as for horizontal; any other code keeps
      // the top edge.
      switch ( components[i].align_v_ )
        {
        case 2:
          y                        += ( size.height - compSize.height ) / 2;
          break;
        case 4:
          y                        += size.height - compSize.height;
          break;
        case 5:
          y                        += compInfo.parentOffsetY;
          break;
        case 6:
          y                        = (int) ( (double) y + (double) compInfo.parentOffsetY / 100.0 * (double) size.height );
          break;
        }
      components[i].setPos( x, y );
      }
    }

  }
