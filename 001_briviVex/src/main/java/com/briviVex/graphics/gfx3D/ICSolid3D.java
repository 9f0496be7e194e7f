/*
 * Models one chart solid of the kind picked by the type code: it stands upright on the Y axis or,
 * for bar codes, lies along X. setPos, setSize and setSizeTop fix its geometry. The createPoints
 * overloads rebuild the shared vertexList from those fields, and the environment's to2D projects
 * the list to screen points. paint, getSelectionPts and isHit all work from those projections.
 * Label drawing, label handles and label hit tests go through protected hooks that do nothing
 * here.
 */
package com.briviVex.graphics.gfx3D;

import com.briviVex.graphics.ICGraphics;
import com.briviVex.math.ICVector3D;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

public class ICSolid3D extends ICGfxObject3D implements IICGfxObject3D
{
	/**
	 * Shape code from the constructor; values above BAR select the variants lying along X, lower
	 * values stand upright on Y.
	 */
	private int type = 0;
	private double posX = 0, posY = 0, posZ = 0;
	private double sizeX = 0, sizeY = 0, sizeZ = 0;
	/**
	 * Scale of the top face against the base: 1 gives a top as large as the base, 0 shrinks it to
	 * the centre point. The TRIANGLE and CYLINDER paths set it to 1 and leave it there.
	 */
	private double sizeTop = 1;
	/**
	 * When set, the label anchor moves to the middle of the solid and paint asks the environment
	 * for two drawing loops.
	 */
	private boolean stacked = false;
	/**
	 * Scratch list holding the vertices of the last createPoints call; every call replaces it with
	 * a new list.
	 */
	private ICListVertex3D vertexList = null;
	static private final int CYLINDER = 4;
	/**
	 * Number of points on each circular rim, one every degrees step.
	 */
	static public final int numberOfFacets = 24; // (360/15)
	static private final int CONESTUMP = 6;
	static private final double degrees = 15;
	static private final int TRIANGLE = 1;
	static private final int CONE = 5;
	static private final int BAR = 20;
	static private final int TRIANGLE_BAR = 21;
	static private final int PYRAMIDE = 2;
	static private final int CYLINDER_BAR = 24;
	static private final int PYRAMIDE_STUMP_BAR = 23;
	static private final int PYRAMIDE_STUMP = 3;
	static private final int CONE_BAR = 25;
	static private final int PYRAMIDE_BAR = 22;
	static private final int CONESTUMP_BAR = 26;

	public ICSolid3D(ICGfxEnvironment3D gfxenv, int type, boolean stacked)
	{
		super(gfxenv);
		this.type = type;
		this.stacked = stacked;
	}

	/**
	 * Only codes strictly above BAR count as bars; BAR itself does not.
	 */
	private boolean isBar()
	{
		return type > BAR;
	}

	public void setPos(double posX,double posY,double posZ)
	{
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
	}

	/**
	 * Sizes are stored as magnitudes. A negative height then negates both sizeX and sizeY,
	 * mirroring the shape through its position; the height is sizeY when upright and sizeX for
	 * bars. Example: upright setSize(2, -3, 1) stores sizeX -2, sizeY -3, sizeZ 1. The tests read
	 * the parameters, which shadow the fields.
	 */
	public void setSize(double sizeX, double sizeY, double sizeZ)
	{
		this.sizeX = Math.abs(sizeX);
		this.sizeY = Math.abs(sizeY);
		this.sizeZ = Math.abs(sizeZ);

		if (!isBar())
		{
			if (sizeY < 0)
			{
				this.sizeX = -this.sizeX;
				this.sizeY = -this.sizeY;
			}
		} else {
			if (sizeX < 0)
			{
				this.sizeX = -this.sizeX;
				this.sizeY = -this.sizeY;
			}
		}
	}

	public void setSizeTop(double st)
	{
		sizeTop = st;
	}

	/**
	 * Returns the middle of the solid's axis. With ground set it returns the axis foot on the
	 * ground plane instead: upright solids drop Y to 0, bars drop X to 0.
	 */
	public ICPoint3D getCenter(boolean ground)
	{
		if (!isBar())
			return ground ? new ICPoint3D(posX, 0, posZ) : new ICPoint3D(posX, posY + sizeY / 2, posZ);
		else
			return (ground) ? new ICPoint3D(0, posY, posZ) : new ICPoint3D(posX + sizeX / 2, posY, posZ);
	}

// rendu graphique 3D

	public void paint(ICGraphics3D g)
	{
		// Stacked solids request two drawing loops; drawLevel chooses what this call draws, 1 for
		// the shape and 2 for the label.
		if (stacked)
			g.env3D.numberOfDrawingLoops = 2;

		switch (g.env3D.drawLevel)
		{
			case 1: // objets 3D
				// TRIANGLE and CYLINDER codes fall through to the stump painters after forcing
				// sizeTop to 1, so they share the stump geometry with a full-size top.
				switch (type)
				{
					case CONE:
					case CONE_BAR:
						paintcone(g);
						break;
					case TRIANGLE:
					case TRIANGLE_BAR:
						sizeTop = 1;
					case PYRAMIDE_STUMP:
					case PYRAMIDE_STUMP_BAR:
						paintpyramidestump(g);
						break;
					case PYRAMIDE:
					case PYRAMIDE_BAR:
						paintpyramide(g);
						break;
					case CYLINDER:
					case CYLINDER_BAR:
						sizeTop = 1;
					case CONESTUMP:
					case CONESTUMP_BAR:
						paintconestump(g);
						break;
				}

				// Unstacked solids fall through to the label case and draw their label in the same
				// call as the shape; stacked ones stop here and draw labels only when drawLevel is
				// 2.
				if (stacked)
					break;

			case 2: // textes
				// Label anchor: stacked solids use the middle of the axis. Unstacked bars use the
				// foot when rotation is strictly between 180 and 355 and the tip otherwise.
				// Unstacked upright solids use the top when elevation is zero or more and the base
				// when it is below.
				if (stacked)
				{
					if (isBar())
						paintlabel(g, posX + sizeX / 2, posY, posZ); // l'étiquette est posée au milieu
					else
						paintlabel(g, posX, posY + sizeY / 2, posZ); // l'étiquette est posée au milieu
				} else {
					if (isBar())
					{
						if (g.env3D.getRotation() > 180 && g.env3D.getRotation() < 355)
							paintlabel(g, posX, posY, posZ); // l'étiquette est posée au pied de la barre
						else
							paintlabel(g, posX + sizeX, posY, posZ); // l'étiquette est posée au bout de la barre
					} else {
						if (g.env3D.getElevation() >= 0)
							paintlabel(g, posX, posY + sizeY, posZ); // l'étiquette est posée sur le dessus
						else
							paintlabel(g, posX, posY, posZ); // l'étiquette est posée sur le plan
					}
				}

				break;
		}
	}

	/**
	 * Empty hook; a subclass that shows labels overrides it to draw at the given 3D anchor.
	 */
	protected void paintlabel(ICGraphics3D g, double x, double y, double z)
	{
	}

	public void getSelectionPts(ICVectorPoint selectionPts)
	{
		if ((type == PYRAMIDE) || (type == TRIANGLE) || (type == PYRAMIDE_STUMP) || (type == TRIANGLE_BAR) || (type == PYRAMIDE_BAR) || (type == PYRAMIDE_STUMP_BAR))
		{
			int e;
			int edge = -1;
			createPoints();
			ICVectorPoint pts = envGfx.to2D(vertexList);

			// Bars pick position 1 or 3: rotation 0 gives (int)(90/180) = 0, so 1; rotation 100
			// gives 1, so 3.
			if (isBar())
				edge = 1 + ((int) ((envGfx.rotation + 90) / 180)) % 2 * 2;
			else
			{
				// Upright solids pick one of four positions: rotation 0 gives 1, rotation 100
				// gives (int)(145/90) + 1 = 2, rotation 300 gives 4, which wraps to 0.
				edge = 1 + ((int) ((envGfx.rotation + 45) / 90));
				edge = edge % 4;

				// With a mirrored width, the even positions swap, 0 with 2.
				if (sizeX < 0)
				{
					if ((edge & 1) == 0)
					{
						edge = edge ^ 2;
					}
				}
			}

			// e is the next corner position around the base.
			e = (edge + 1) % 4;

			// The shift binds before ^, so edge ^ edge >> 1 maps positions 0,1,2,3 to vertices
			// 0,1,3,2. That is the walk around the base that order[] uses in the painters, so the
			// two handles are adjacent base corners. Example: upright at rotation 0 takes
			// positions 1 and 2, giving vertices 1 and 3.
			selectionPts.add(pts.getAt(edge ^ edge >> 1));
			selectionPts.add(pts.getAt(e ^ e >> 1));

			// Shapes with a real top add the matching top corners, four indices higher. Pyramids,
			// and stumps whose sizeTop is 0, add index 4 instead, which is the apex or the
			// collapsed top.
			if (((type == TRIANGLE) || (type == PYRAMIDE_STUMP) || (type == TRIANGLE_BAR) || (type == PYRAMIDE_STUMP_BAR)) && (sizeTop != 0))
			{
				selectionPts.add(pts.getAt((edge ^ edge >> 1) + 4));
				selectionPts.add(pts.getAt((e ^ e >> 1) + 4));
			} else
				selectionPts.add(pts.getAt(4));
		} else {
			// Round solids use two handles, the base centre and the tip of the axis.
			ICPoint3D p1 = new ICPoint3D(posX, posY, posZ);
			ICPoint3D p2;

			if (isBar())
				p2 = new ICPoint3D(posX + sizeX, posY, posZ);
			else
				p2 = new ICPoint3D(posX, posY + sizeY, posZ);

			selectionPts.add(envGfx.to2D(p1));
			selectionPts.add(envGfx.to2D(p2));
		}
	}

	/**
	 * Uses the same anchor rules as paint's label case, so label handles sit where the label is
	 * drawn.
	 */
	public void getLabelSelectionPts(ICVectorPoint selectionPts, boolean envLabels)
	{
		if (stacked)
		{
			if (isBar())
				getLabelSelectionPts(posX + sizeX / 2, posY, posZ, selectionPts, envLabels);
			else
				getLabelSelectionPts(posX, posY + sizeY / 2, posZ, selectionPts, envLabels);
		} else {
			if (isBar())
			{
				if (envGfx.getRotation() > 180 && envGfx.getRotation() < 355)
					getLabelSelectionPts(posX, posY, posZ, selectionPts, envLabels);
				else
					getLabelSelectionPts(posX + sizeX, posY, posZ, selectionPts, envLabels);
			} else {
				if (envGfx.getElevation() >= 0)
					getLabelSelectionPts(posX, posY + sizeY, posZ, selectionPts, envLabels);
				else
					getLabelSelectionPts(posX, posY, posZ, selectionPts, envLabels);
			}
		}
	}

	/**
	 * Empty hook; subclasses override it to add the label's handles.
	 */
	protected void getLabelSelectionPts(double x, double y, double z, ICVectorPoint selectionPts, boolean envLabels)
	{
	}

	/**
	 * Tests the label first, then the faces of the projected solid, stopping at the first hit.
	 * selection ends at 2 for a label hit, 1 for a hit on the solid and 0 for a miss.
	 */
	public boolean isHit(Point hit, int iSelection)
	{
		int nb;

		boolean labelHit;
		if (stacked)
		{
			if (isBar())
				labelHit = isHitLabel(posX + sizeX / 2, posY, posZ, hit);
			else
				labelHit = isHitLabel(posX, posY + sizeY / 2, posZ, hit);
		} else {
			if (isBar())
			{
				if (envGfx.getRotation() > 180 && envGfx.getRotation() < 355)
					labelHit = isHitLabel(posX, posY, posZ, hit);
				else
					labelHit = isHitLabel(posX + sizeX, posY, posZ, hit);
			} else {
				if (envGfx.getElevation() >= 0)
					labelHit = isHitLabel(posX, posY + sizeY, posZ, hit);
				else
					labelHit = isHitLabel(posX, posY, posZ, hit);
			}
		}

		if (labelHit)
		{
			selection = 2; // étiquette sélectionnée
			return true;
		}

		selection = 1; // objet sélectionné
		ICVectorPoint pts = null;

		switch (type)
		{
			// Cone: the base polygon is tested first, then each triangle formed by two
			// neighbouring rim points and the projected apex.
			case CONE:
			case CONE_BAR:
				createPoints(false);
				ICVectorPoint p = envGfx.to2D(vertexList);
				Point apex = envGfx.to2D(new ICPoint3D(
						posX + ((isBar()) ? sizeX : 0),
						posY + ((isBar()) ? 0 : sizeY),
						posZ));
				if (contains(hit, p))
					return true;

				nb = vertexList.getSize();

				for (int i = 0; i < nb; i++)
				{
					if (contains(hit, p.getAt(i), p.getAt((i + 1) % nb), apex))
						return true;
				}

				break;

			// Six faces are tested, each given as a corner cycle: top, four sides, then base.
			case TRIANGLE:
			case TRIANGLE_BAR:
				sizeTop = 1;
			case PYRAMIDE_STUMP:
			case PYRAMIDE_STUMP_BAR:
				createPoints();
				pts = envGfx.to2D(vertexList);

				if (contains(hit, pts.getAt(4), pts.getAt(5), pts.getAt(7), pts.getAt(6)))
					return true;

				if (contains(hit, pts.getAt(1), pts.getAt(3), pts.getAt(7), pts.getAt(5)))
					return true;

				if (contains(hit, pts.getAt(3), pts.getAt(2), pts.getAt(6), pts.getAt(7)))
					return true;

				if (contains(hit, pts.getAt(0), pts.getAt(1), pts.getAt(5), pts.getAt(4)))
					return true;

				if (contains(hit, pts.getAt(0), pts.getAt(4), pts.getAt(6), pts.getAt(2)))
					return true;

				if (contains(hit, pts.getAt(0), pts.getAt(1), pts.getAt(3), pts.getAt(2)))
					return true;

				break;

			// Pyramid: the base quad, then four triangles meeting at apex vertex 4.
			case PYRAMIDE:
			case PYRAMIDE_BAR:
				createPoints();
				pts = envGfx.to2D(vertexList);

				if (contains(hit, pts.getAt(0), pts.getAt(1), pts.getAt(3), pts.getAt(2)))
					return true;

				if (contains(hit, pts.getAt(1), pts.getAt(3), pts.getAt(4)))
					return true;

				if (contains(hit, pts.getAt(3), pts.getAt(2), pts.getAt(4)))
					return true;

				if (contains(hit, pts.getAt(0), pts.getAt(1), pts.getAt(4)))
					return true;

				if (contains(hit, pts.getAt(2), pts.getAt(0), pts.getAt(4)))
					return true;

				break;

			case CYLINDER:
			case CYLINDER_BAR:
				sizeTop = 1;
			case CONESTUMP:
			case CONESTUMP_BAR:
				createPoints(false);
				ICVectorPoint bottom = envGfx.to2D(vertexList);
				// The top rim is built last, so vertexList then holds the top ring. Both rings
				// have numberOfFacets points, so nb fits either.
				createPoints(true);
				ICVectorPoint top = envGfx.to2D(vertexList);

				if (contains(hit, top))
					return true;

				if (contains(hit, bottom))
					return true;

				nb = vertexList.getSize();

				for (int i = 0; i < nb; i++)
				{
					if (contains(hit, bottom.getAt(i), bottom.getAt((i + 1) % nb), top.getAt((i + 1) % nb), top.getAt(i)))
						return true;
				}

				break;
		}

		selection = 0; // rien de sélectionné
		return false;
	}

	/**
	 * Returns false by default, so a label hit never wins unless a subclass overrides this.
	 */
	protected boolean isHitLabel(double x, double y, double z, Point hit)
	{
		return false;
	}

	/**
	 * Point on an elliptical rim. Upright: half-axes sizeX/2 and sizeZ/2 in the XZ plane at posY,
	 * or posY+sizeY for the top. Bars: half-axes sizeY/2 and sizeZ/2 in the YZ plane at posX, or
	 * posX+sizeX for the top. The top rim is scaled by sizeTop. Example: upright base at angle 90
	 * gives about (posX, posY, posZ - sizeZ/2), since cos is near 0 and sin is 1.
	 */
	private ICPoint3D getEdgePoint(int angleDegree, boolean top)
	{
		double angle = angleDegree * Math.PI / 180;
		if (!isBar())
		{
			double x = sizeX * Math.cos(angle) * ((top) ? sizeTop : 1) / 2 + posX;
			double y = ((top) ? sizeY : 0) + posY;
			double z = -sizeZ * Math.sin(angle) * ((top) ? sizeTop : 1) / 2 + posZ;
			return new ICPoint3D(x, y, z);
		} else {
			double x = ((top) ? sizeX : 0) + posX;
			double y = -sizeY * Math.cos(angle) * ((top) ? sizeTop : 1) / 2 + posY;
			double z = -sizeZ * Math.sin(angle) * ((top) ? sizeTop : 1) / 2 + posZ;
			return new ICPoint3D(x, y, z);
		}
	}

	private void paintpyramide(ICGraphics3D g)
	{
		int NB_EDGES = 4;
		int NB_DRAW_LOOP = 1;
		// 0,1,3,2 walks the base rectangle in order, because createPoints numbers corners with bit
		// 1 for +X and bit 0 for +Z.
		int order[] = {0, 1, 3, 2}; // ordre des sommets autour de la base
		// Slot 0 is the base; slot i+1 is the side between order[i] and order[i+1].
		boolean visibility[] = new boolean[NB_EDGES + 1];
		// Without a visible paint the faces hide nothing, so every edge is stroked, giving a
		// wireframe.
		boolean hiddenMode = ((paint == null) || !paint.isVisible());

		createPoints();
		ICVectorPoint pts = g.env3D.to2D(vertexList);

		// The base is filled black and listed 0,2,3,1, the reverse of the side walk. The returned
		// flag says whether it was visible.
		visibility[0] = drawFilledRectIfVisible(g, vertexList.vertex[0], vertexList.vertex[2], vertexList.vertex[3], vertexList.vertex[1], pts.getAt(0), pts.getAt(2), pts.getAt(3), pts.getAt(1), ICGraphics.PAINT_BLACK, null, false);

		for (int i = 0; i < NB_EDGES; i++)
		{
			visibility[i + 1] = drawFilledTriangleIfVisible(g, vertexList.vertex[order[i]], vertexList.vertex[order[(i + 1) % NB_EDGES]], vertexList.vertex[4], pts.getAt(order[i]), pts.getAt(order[(i + 1) % NB_EDGES]), pts.getAt(4), paint, null, NB_DRAW_LOOP == 1);
		}

		// Each edge is stroked when either face sharing it is visible, so edges fully behind the
		// solid are skipped.
		g.use(stroke);

		if (visibility[0] || visibility[1] || hiddenMode)
			g.drawLine(pts.getAt(0), pts.getAt(1)); // 0->1

		if (visibility[0] || visibility[2] || hiddenMode)
			g.drawLine(pts.getAt(1), pts.getAt(3)); // 1->2

		if (visibility[0] || visibility[3] || hiddenMode)
			g.drawLine(pts.getAt(3), pts.getAt(2)); // 2->3

		if (visibility[0] || visibility[4] || hiddenMode)
			g.drawLine(pts.getAt(2), pts.getAt(0)); // 3->0

		// Apex edges lie between consecutive sides; for example, 1 to 4 lies between the 0-1 and
		// 1-3 sides.
		if (visibility[1] || visibility[2] || hiddenMode)
			g.drawLine(pts.getAt(1), pts.getAt(4));

		if (visibility[2] || visibility[3] || hiddenMode)
			g.drawLine(pts.getAt(3), pts.getAt(4));

		if (visibility[3] || visibility[4] || hiddenMode)
			g.drawLine(pts.getAt(2), pts.getAt(4));

		if (visibility[4] || visibility[1] || hiddenMode)
			g.drawLine(pts.getAt(0), pts.getAt(4));
	}

	private void paintpyramidestump(ICGraphics3D g)
	{
		int NB_EDGES = 4;
		int NB_DRAW_LOOP = 1;
		int order[] = {0, 1, 3, 2}; // ordre des sommets autour de la base
		// The extra slot, NB_EDGES+1, holds the top face.
		boolean visibility[] = new boolean[NB_EDGES + 2];
		boolean hiddenMode = ((paint == null) || !paint.isVisible());

		createPoints();
		ICVectorPoint pts = g.env3D.to2D(vertexList);

		visibility[0] = drawFilledRectIfVisible(g, vertexList.vertex[0], vertexList.vertex[2], vertexList.vertex[3], vertexList.vertex[1], pts.getAt(0), pts.getAt(2), pts.getAt(3), pts.getAt(1), ICGraphics.PAINT_BLACK, null, false);

		for (int i = 0; i < NB_EDGES; i++)
		{
			// Side i joins base corners order[i] and order[i+1] with the top corners four indices
			// above them.
			visibility[i + 1] = drawFilledRectIfVisible(g, vertexList.vertex[order[i]], vertexList.vertex[order[(i + 1) % NB_EDGES]], vertexList.vertex[order[(i + 1) % NB_EDGES] + NB_EDGES], vertexList.vertex[order[i] + NB_EDGES], pts.getAt(order[i]), pts.getAt(order[(i + 1) % NB_EDGES]), pts.getAt(order[(i + 1) % NB_EDGES] + NB_EDGES), pts.getAt(order[i] + NB_EDGES), paint, null, NB_DRAW_LOOP == 1);
		}

		// dessus
		visibility[NB_EDGES + 1] = drawFilledRectIfVisible(g, vertexList.vertex[4], vertexList.vertex[5], vertexList.vertex[7], vertexList.vertex[6], pts.getAt(4), pts.getAt(5), pts.getAt(7), pts.getAt(6), paint, null, NB_DRAW_LOOP == 1);

		g.use(stroke);

		if (visibility[0] || visibility[1] || hiddenMode)
			g.drawLine(pts.getAt(0), pts.getAt(1));

		if (visibility[0] || visibility[2] || hiddenMode)
			g.drawLine(pts.getAt(1), pts.getAt(3));

		if (visibility[0] || visibility[3] || hiddenMode)
			g.drawLine(pts.getAt(3), pts.getAt(2));

		if (visibility[0] || visibility[4] || hiddenMode)
			g.drawLine(pts.getAt(2), pts.getAt(0));

		if (visibility[1] || visibility[2] || hiddenMode)
			g.drawLine(pts.getAt(1), pts.getAt(5));

		if (visibility[2] || visibility[3] || hiddenMode)
			g.drawLine(pts.getAt(3), pts.getAt(7));

		if (visibility[3] || visibility[4] || hiddenMode)
			g.drawLine(pts.getAt(2), pts.getAt(6));

		if (visibility[4] || visibility[1] || hiddenMode)
			g.drawLine(pts.getAt(0), pts.getAt(4));

		// Top rim edges pair the top-face flag with the flag of the side below them.
		if (visibility[5] || visibility[1] || hiddenMode)
			g.drawLine(pts.getAt(4), pts.getAt(5));

		if (visibility[5] || visibility[2] || hiddenMode)
			g.drawLine(pts.getAt(5), pts.getAt(7));

		if (visibility[5] || visibility[3] || hiddenMode)
			g.drawLine(pts.getAt(7), pts.getAt(6));

		if (visibility[5] || visibility[4] || hiddenMode)
			g.drawLine(pts.getAt(6), pts.getAt(4));
	}

	private void paintcone(ICGraphics3D g)
	{
		int NB_EDGES = numberOfFacets;
		int NB_DRAW_LOOP = 1;
		boolean visibility[] = new boolean[NB_EDGES];
		boolean hiddenMode = ((paint == null) || !paint.isVisible());
		ICVectorPoint pts;
		
		// Contours

		ICListVertex3D list = new ICListVertex3D();
		ICPoint3D top = null;
		
		for (int i = 0; i < NB_EDGES; i++)
			list.add(getEdgePoint(i * (int) degrees, false));
			
		// The apex is at the tip, along X for CONE_BAR and along Y otherwise.
		if (type == CONE_BAR)
			top = new ICPoint3D(posX + sizeX, posY, posZ);
		else
			top = new ICPoint3D(posX, posY + sizeY, posZ);

		pts = g.env3D.to2D(list);
		Point T = g.env3D.to2D(top);
		
		if (paint != null)
			g.use(paint);
		else
			g.use(ICGraphics.PAINT_NULL);

		for (int i = 0; i < NB_EDGES; i++)
		{
			visibility[i] = drawFilledTriangleIfVisible(g,
					list.vertex[i],
					list.vertex[(i + 1) % NB_EDGES],
					top,
					pts.getAt(i),
					pts.getAt((i + 1) % NB_EDGES),
					T,
					paint,
					null,
					NB_DRAW_LOOP == 1);
		}
		
		boolean baseVisible = false;
		
		// Base visibility comes from three points on the base plane, not from the side facets.
		if (isBar())
			baseVisible = g.env3D.isVisible(new ICPoint3D(posX, posY, posZ), new ICPoint3D(posX, posY, posZ + sizeZ), new ICPoint3D(posX, posY + sizeY, posZ));
		else
			baseVisible = g.env3D.isVisible(new ICPoint3D(posX, posY, posZ), new ICPoint3D(posX + sizeX, posY, posZ), new ICPoint3D(posX, posY, posZ + sizeZ));

		if (baseVisible)
			g.drawFilledPolygon(pts, hiddenMode ? ICGraphics.PAINT_NULL : ICGraphics.PAINT_BLACK, stroke);

		if (stroke != null)
			g.use(stroke);
		else
			g.use(ICGraphics.STROKE_NULL);

		// Seeding with the last facet's flag catches a visibility change that wraps from the last
		// facet to the first. Each change draws a rim-to-apex outline line. Example: facets 0-11
		// visible and 12-23 hidden give lines from rim points 0 and 12.
		boolean v = visibility[NB_EDGES - 1];

		for (int i = 0; i < NB_EDGES; i++)
		{
			if (v != visibility[i])
			{
				g.drawLine(pts.getAt(i), T);
				v = visibility[i];
			}

			// A rim segment is stroked when its facet is visible, the base is visible, or in
			// hidden mode.
			if (v || baseVisible || hiddenMode)
				g.drawLine(pts.getAt(i), pts.getAt((i + 1) % NB_EDGES));
		}
	}

	private void paintconestump(ICGraphics3D g)
	{
		int NB_EDGES = numberOfFacets;
		int NB_DRAW_LOOP = 1;
		boolean visibility[] = new boolean[NB_EDGES];
		boolean hiddenMode = ((paint == null) || !paint.isVisible());

		// The top rim is built first and the bottom second. Both references stay valid because
		// each call allocates a new list.
		createPoints(true);
		ICListVertex3D top = vertexList;
		ICVectorPoint t = g.env3D.to2D(vertexList);
		createPoints(false);
		ICListVertex3D bottom = vertexList;
		ICVectorPoint b = g.env3D.to2D(vertexList);
		
		if (paint != null)
			g.use(paint);
		else
			g.use(ICGraphics.PAINT_NULL);

		for (int i = 0; i < NB_EDGES; i++)
		{
			visibility[i] = drawFilledRectIfVisible(g,
					bottom.vertex[i],
					bottom.vertex[(i + 1) % NB_EDGES],
					top.vertex[(i + 1) % NB_EDGES],
					top.vertex[i],
					b.getAt(i),
					b.getAt((i + 1) % NB_EDGES),
					t.getAt((i + 1) % NB_EDGES),
					t.getAt(i),
					paint,
					null,
					NB_DRAW_LOOP == 1);
		}
		
		boolean bott, top2;
		
		// Cap visibility comes from three points on each cap plane; for bars these planes sit at
		// posX and posX+sizeX.
		if (isBar())
		{
			bott = g.env3D.isVisible(new ICPoint3D(posX, posY, posZ), new ICPoint3D(posX, posY, posZ + sizeZ), new ICPoint3D(posX, posY + sizeY, posZ));
			top2 = g.env3D.isVisible(new ICPoint3D(posX + sizeX, posY, posZ), new ICPoint3D(posX + sizeX, posY + sizeY, posZ), new ICPoint3D(posX + sizeX, posY, posZ + sizeZ));
		}
		else
		{
			bott = g.env3D.isVisible(new ICPoint3D(posX, posY, posZ), new ICPoint3D(posX + sizeX, posY, posZ), new ICPoint3D(posX, posY, posZ + sizeZ));
			top2 = g.env3D.isVisible(new ICPoint3D(posX, posY + sizeY, posZ), new ICPoint3D(posX, posY + sizeY, posZ + sizeZ), new ICPoint3D(posX + sizeX, posY + sizeY, posZ));
		}

		if (bott)
			g.drawFilledPolygon(b, hiddenMode ? ICGraphics.PAINT_NULL : ICGraphics.PAINT_BLACK, stroke);

		if (top2)
		{
			// The top cap is shaded using its outward axis normal, +X for bars and +Y otherwise,
			// taken at the cap centre.
			ICVector3D normal = new ICVector3D((isBar() ? 1 : 0), (isBar() ? 0 : 1), 0);
			ICPoint3D p = new ICPoint3D(posX + (isBar() ? sizeX : 0),
					posY + (isBar() ? 0 : sizeY),
					posZ);
			g.drawFilledPolygon(t, doShading(g.env3D, paint, normal, p), stroke);
		}

		if (stroke != null)
			g.use(stroke);
		else
			g.use(ICGraphics.STROKE_NULL);

		// Same outline rule as paintcone, joining bottom and top rim points where facet visibility
		// flips.
		boolean v = visibility[NB_EDGES - 1];

		for (int i = 0; i < NB_EDGES; i++)
		{
			if (v != visibility[i])
			{
				g.drawLine(b.getAt(i), t.getAt(i));
				v = visibility[i];
			}

			// Bottom rim segments are stroked only when the bottom cap was not filled.
			if ((v || hiddenMode) && !bott)
				g.drawLine(b.getAt(i), b.getAt((i + 1) % NB_EDGES));

			// && binds before ||, so a visible facet always strokes its top segment, while hidden
			// mode strokes it only when the top cap was not filled.
			if (v || hiddenMode && !top2)
				g.drawLine(t.getAt(i), t.getAt((i + 1) % NB_EDGES));
		}
	}

	/**
	 * Builds base corners 0-3, using bit 1 for +X (for bars, -Y) and bit 0 for +Z. Stump codes add
	 * top corners 4-7 in the same pattern, scaled by sizeTop at distance sizeY (bars: sizeX).
	 * Pyramid codes add one apex at index 4. Other codes leave the list empty.
	 */
	private void createPoints()
	{
		vertexList = new ICListVertex3D();

		if ((type == TRIANGLE) || (type == PYRAMIDE) || (type == PYRAMIDE_STUMP))
		{
			vertexList.add(posX - sizeX / 2, posY, posZ - sizeZ / 2);
			vertexList.add(posX - sizeX / 2, posY, posZ + sizeZ / 2);
			vertexList.add(posX + sizeX / 2, posY, posZ - sizeZ / 2);
			vertexList.add(posX + sizeX / 2, posY, posZ + sizeZ / 2);
		}

		if ((type == TRIANGLE) || (type == PYRAMIDE_STUMP))
		{
			vertexList.add(posX - sizeX * sizeTop / 2, posY + sizeY, posZ - sizeZ * sizeTop / 2);
			vertexList.add(posX - sizeX * sizeTop / 2, posY + sizeY, posZ + sizeZ * sizeTop / 2);
			vertexList.add(posX + sizeX * sizeTop / 2, posY + sizeY, posZ - sizeZ * sizeTop / 2);
			vertexList.add(posX + sizeX * sizeTop / 2, posY + sizeY, posZ + sizeZ * sizeTop / 2);
		}

		if (type == PYRAMIDE)
			vertexList.add(posX, posY + sizeY, posZ);

		if ((type == TRIANGLE_BAR) || (type == PYRAMIDE_BAR) || (type == PYRAMIDE_STUMP_BAR))
		{
			vertexList.add(posX, posY + sizeY / 2, posZ - sizeZ / 2);
			vertexList.add(posX, posY + sizeY / 2, posZ + sizeZ / 2);
			vertexList.add(posX, posY - sizeY / 2, posZ - sizeZ / 2);
			vertexList.add(posX, posY - sizeY / 2, posZ + sizeZ / 2);
		}

		if ((type == TRIANGLE_BAR) || (type == PYRAMIDE_STUMP_BAR))
		{
			vertexList.add(posX + sizeX, posY + sizeY * sizeTop / 2, posZ - sizeZ * sizeTop / 2);
			vertexList.add(posX + sizeX, posY + sizeY * sizeTop / 2, posZ + sizeZ * sizeTop / 2);
			vertexList.add(posX + sizeX, posY - sizeY * sizeTop / 2, posZ - sizeZ * sizeTop / 2);
			vertexList.add(posX + sizeX, posY - sizeY * sizeTop / 2, posZ + sizeZ * sizeTop / 2);
		}

		if (type == PYRAMIDE_BAR)
			vertexList.add(posX + sizeX, posY, posZ);
	}

	/**
	 * Builds numberOfFacets rim points, 15 degrees apart from angle 0, on the top rim or the base
	 * rim.
	 */
	private void createPoints(boolean top)
	{
		vertexList = new ICListVertex3D();
		int NB_EDGES = ICSolid3D.numberOfFacets;

		for (int i = 0; i < NB_EDGES; i++)
		{
			vertexList.add(getEdgePoint((int) (i * degrees), top));
		}
	}
}
