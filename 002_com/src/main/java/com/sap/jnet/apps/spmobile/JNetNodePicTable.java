/*
 * A container node for the grid-based editor that is drawn without selection decoration and with
 * an arrow image painted on top of it. It joins in resize handling through LayoutElement.
 */
package com.sap.jnet.apps.spmobile;

import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.types.JNetTypeShape;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.g.UGShape;

import java.awt.Graphics;
import java.awt.Image;

public class JNetNodePicTable extends JNetContainerNodePic implements LayoutElement
{
/**
The name of the "right-arrow" image.
*/
	private static final String TP_IMG_RIGHT	= "SPMOB.Icon.Table_MoveRight";
	/**
	 * Shared by all tables and loaded by the first table that is constructed. It stays null if the
	 * shape type or its shape is missing.
	 */
	private static Image imgRight_				= null;

	public static final class Cell extends UNamedEnum
	{
	public static final int LEFT		= 0;
	public static final int TOP			= 1;
	public static final int MAIN_L		= 2;
	public static final int MAIN_R		= 3;
	public static final int SubMAIN_L	= 4;
	public static final int SubMAIN_R	= 5;
	public static final int DETAIL_L	= 6;
	public static final int DETAIL_R	= 7;
	public static final int SubDETAIL_L	= 8;
	public static final int SubDETAIL_R	= 9;
	public static final int BOTTOM		= 10;
	public static final int RIGHT		= 11;

	public static final String[] names	= U.getEnumNames(Cell.class, false, 11);
	}

	public JNetNodePicTable(JNetGraph parent, JNetTypeNode type)
	{
	super(parent, type);
	// Tables show no selection decoration.
	setSelectionDeco(false);

	if (imgRight_ == null)
		{
		JNetTypeShape ts = (JNetTypeShape) jnet_.getType(5, TP_IMG_RIGHT);
		if (ts != null)
			{
			UGShape shape = JNetTypeShape.createShape(jnet_, ts);
			if (shape != null)
				imgRight_ = shape.getImage();
			System.out.println("img: " + imgRight_);
			}
		}
	}

	protected void setType(JNetTypeNode type)
	{
	super.setType(type);
	}

	public void draw(Graphics g, boolean useCastImage)
	{
	super.draw(g, useCastImage);
	// The image is painted at the origin of g, after the standard drawing.
	g.drawImage(imgRight_, 0, 0, null);
	}

	protected int getSelectableLabel(int sx, int sy)
	{
	System.out.println("clicked on " + sx + "," + sy);
	return super.getSelectableLabel(sx, sy);
	}

	/**
	 * Called through setSizes on each resize of the drawing area. It returns early when the graph
	 * has no component.
	 */
	public void recalcSize()
	{
	JNetGraphPic jngp = (JNetGraphPic) parent_;
	if (jngp.getComponent() == null) return;
	}
}
