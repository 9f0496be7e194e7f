package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.graphics.ICGfxUtil;
import com.briviVex.gui.dialog.control.ICImageMultiSelectItem;
import com.briviVex.util.ICSystemEnvironment;

/**
 * Image item of a ChartMultiSelect. The image of item index i in a picker of type t is the
 * resource "ms" + t + "_" + i + ".gif" beside this class; an item without such a resource shows
 * no image.
 */
class ChartMultiSelectItem extends ICImageMultiSelectItem
{
	int type;

public ChartMultiSelectItem(ICSystemEnvironment p_envSys,ICFactoryColor p_facColor,int p_index,int p_type)
{
	super(p_envSys,p_facColor,null,-1);
	this.type = p_type;
	isSquared = true;
	// type must be set first, because setIndex builds the image name from it.
	setIndex(p_index);
}
/**
 * Shows the image of the index.
 */
public void setIndex(int p_index)
{
	// For example, type 2 with index 5 gives "ms2_5.gif".
	String name = "ms" + type + "_" + p_index + ".gif";
	// The resource is looked up first, so an item whose image does not exist gets a null image.
	setImage(getClass().getResource("resource/" + name) != null
		? ICGfxUtil.getRaster(ICGfxUtil.getImageResource(name, getClass())) : null);
	super.setIndex(p_index);
}
}
