package com.briviVex.graphics;

import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

/**
* Beinhaltet die Bounds:
*   <UL style='margin-left:50px;'>
*   <LI><B>left</B>
*   <LI><B>top</B>
*   <LI><B>right</B>
*   <LI><B>bottom</B>
*   </UL>
*   und das Attribut Stroke ( Aufgebaut auf Schicht <I>ICGfxObject</I> ).<B />
* @see ICInsets
*/
public abstract class ICGfxObject2D  extends ICGfxObject
  implements IICGfxObject2D
  {
  /**
   * Bounds stored as left, top, right, bottom; -1 in all four fields marks not yet placed.
   */
  protected ICInsets bounds;

  /**
  * Anlegt ein neues Objekt <I>ICGfxObject2D</I>.
  * @param envGfx Environment Grafik-Environment
  */
  public ICGfxObject2D( ICGfxEnvironment envGfx )
    { this( envGfx, new ICInsets( -1, -1, -1, -1 )); }

  /**
  * Anlegt ein neues Objekt <I>ICGfxObject2D</I>.
  * @param envGfx Environment Grafik-Environment
  * @param stroke Die Linie
  */
  public ICGfxObject2D( ICGfxEnvironment envGfx, ICStroke stroke )
    { this( envGfx, stroke, new ICInsets( -1, -1, -1, -1 )); }

  /**
  * Anlegt ein neues Objekt <I>ICGfxObject2D</I>.
  * @param envGfx Environment Grafik-Environment
  * @param bounds Aussenbegrenzung des Objektes
  */
  public ICGfxObject2D( ICGfxEnvironment envGfx, ICInsets bounds )
    {
    super( envGfx );
    this.bounds = bounds;
    }

  /**
  * Anlegt ein neues Objekt <I>ICGfxObject2D</I>.
  * @param envGfx Environment Grafik-Environment
  * @param stroke Die Linie
  * @param bounds Aussenbegrenzung des Objektes
  */
  public ICGfxObject2D( ICGfxEnvironment envGfx, ICStroke stroke, ICInsets bounds )
    {
    super( envGfx, stroke );
    this.bounds = bounds;
    }

  /**
  * Anlegt ein neues Objekt <I>ICGfxObject2D</I> mit den Werten aus <I>object</I>.
  * Es findet keine Referenzkopie statt.
  * @param object Das Objekt aus dem die Werte verwendet werden.
  */
  public ICGfxObject2D( ICGfxObject2D object)
    {
    super( object );
    // New ICInsets so the copy's bounds are independent of the template.
    bounds = new ICInsets( object.bounds );
    }

  public int getLeft()
    { return bounds.left; }
  public void setLeft( int value )
    { bounds.left = value; }

  public int getTop()
    { return bounds.top; }
  public void setTop( int value )
    { bounds.top = value; }

  public int getRight()
    { return bounds.right; }
  public void setRight( int value )
    { bounds.right = value; }

  public int getBottom()
    { return bounds.bottom; }
  public void setBottom( int value )
    { bounds.bottom = value; }



  public int getWidth()
    { return bounds.getWidth(); }
  public void setWidth( int value )
    { bounds.setWidth( value ); }


  public int getHeight()
    { return bounds.getHeight(); }
  public void setHeight( int value )
    { bounds.setHeight( value ); }

  public Point getLocation()
    {return new Point( bounds.left, bounds.top ); }

  public void setLocation( Point value )
    { setLocation( value.x, value.y ); }

  /**
   * Width and height are read before left and top change, so the size is kept; moving 10,20,110,70
   * to 0,0 gives 0,0,100,50.
   */
  public void setLocation( int left, int top )
    {
    bounds.right = left + bounds.getWidth();
    bounds.left = left;
    bounds.bottom = top + bounds.getHeight();
    bounds.top = top;
    }

  public Size getSize()
    { return new Size( bounds.getWidth(), bounds.getHeight() ); }

  public void setSize( Size value )
    { setSize( value.cx, value.cy ); }

  /**
   * Only right and bottom move; the top-left corner stays fixed.
   */
  public void setSize( int boardWidth, int boardHeight )
    {
    bounds.right = bounds.left + boardWidth;
    bounds.bottom = bounds.top + boardHeight;
    }

  /**
   * Returns the live bounds object; changes made by the caller change this object.
   */
  public ICInsets getBounds()
    { return bounds; }

  public void setBounds( Rectangle value )
    { bounds = new ICInsets( value ); }

  public void setBounds( Insets value )
    { bounds = new ICInsets( value ); }

  /**
   * Stores the given instance itself, so later changes through either reference are shared.
   */
  public void setBounds( ICInsets value )
    { bounds = value; }

  public void setBounds( int left, int top, int right, int bottom )
    {
    bounds.left = left;
    bounds.top = top;
    bounds.right = right;
    bounds.bottom = bottom;
    }


  public void set( ICGfxObject2D object2D)
    {
    super.set( object2D );

    // Copies values into the existing bounds instead of replacing the reference.
    bounds.set( object2D.bounds );
    }

  public abstract void paint( ICGraphics gfx );

  public boolean isHit( Point position, int tolerance )
    { return isHit( position.x, position.y, tolerance ); }
  public abstract boolean isHit( int x, int y, int tolerance );


  public abstract void getSelectionPts( ICVectorPoint pts );

  }
