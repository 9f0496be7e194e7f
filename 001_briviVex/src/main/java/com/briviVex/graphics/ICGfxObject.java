package com.briviVex.graphics;

/**
* Aggregiert <I>ICStroke</I> auf der Abstraktions-Ebene.
* Dies beinhaltet die Liniengestaltung.
*/
public abstract class ICGfxObject
  implements IICGfxObject
  {
  /**
   * ICGfxObject holds the environment and the stroke shared by all drawable objects.
   */
  public ICStroke stroke;

  protected ICGfxEnvironment envGfx;

  /**
  * Anlegt ein neues Objekt <I>ICGfxObject</I> mit einem StandartStroke.
  * @param envGfx Environment
  */
  public ICGfxObject( ICGfxEnvironment envGfx )
    {
    this.envGfx = envGfx;
    stroke =  envGfx.createStroke();
    }

  /**
  * Anlegt ein neues Objekt <I>ICGfxObject</I> mit einem &uuml;bergebenen InternStroke.
  * @param envGfx Environment
  * @param stroke der InternStroke
  */
  public ICGfxObject( ICGfxEnvironment envGfx, ICStroke stroke )
    {
    this.envGfx = envGfx;
    this.stroke = stroke;
    }

  /**
  * Anlegt ein neues Objekt <I>ICGfxObject</I> mit den Attributen aus einer Vorlage.
  * @param gfxObject Vorlage
  */
  public ICGfxObject( ICGfxObject gfxObject )
    {
    this.envGfx = gfxObject.envGfx;
    // A fresh stroke is created and filled by set, so the copy never shares the template's stroke
    // instance.
    stroke =  envGfx.createStroke();

    set( gfxObject );
    }

  /**
  * Kopiert die Attribute von <B>gfxObject</B>.
  * @param gfxObject Kopiervorlage
  */
  public void set( ICGfxObject gfxObject )
    {
    this.envGfx = gfxObject.envGfx;
    // Copies stroke values into this object's own stroke; the reference itself is kept.
    stroke.set( gfxObject.stroke );
    }

  public ICGfxEnvironment getEnvGfx()
    { return envGfx; }
  }
