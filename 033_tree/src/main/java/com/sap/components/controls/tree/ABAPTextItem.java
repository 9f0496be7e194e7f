/*
 * Wraps an Object array whose slot 0 holds the item's text, either as a TreeString or as a plain
 * String, and exposes only that text. The constructor rejects an empty array, so getText and
 * setText can always reach slot 0. Every other property accessor throws IllegalArgumentException,
 * whatever its argument.
 */
package com.sap.components.controls.tree;

import com.sap.guiservices.GuiServiceI;

public class ABAPTextItem extends ABAPItem {

	public static final String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/tree/ABAPTextItem.java#1 $";

	private Object[] items;

	/**
	 * A null array fails with NullPointerException at the length check. An empty array fails with
	 * IllegalStateException.
	 */
	public ABAPTextItem(Object[] items, GuiServiceI guiService) {
		super(guiService);
		if (items.length == 0) {
			throw new IllegalStateException("found empty node");
		}
		// The array is kept as given, not copied. When slot 0 holds a String, setText writes into
		// the caller's array, and the caller's own later changes show up here.
		this.items = items;
	}

	public String getText() {
		// A TreeString in slot 0 yields its text, as setText updates it in place.
		if (items[0] instanceof TreeString) {
			return ((TreeString) items[0]).getText();
		}
		// A null slot returns null, because instanceof is false and casting null succeeds. Any
		// type other than TreeString or String makes this cast throw ClassCastException.
		return (String) items[0];
	}

	public void setText(String text) {
		// A TreeString is changed in place, so any other holder of that object sees the new text.
		// A String slot is replaced outright, and no TreeString is created.
		if (items[0] instanceof TreeString) {
			((TreeString) items[0]).setString(text);
		} else {
			items[0] = text;
		}
	}

	/**
	 * This and each accessor below it throw unconditionally, so text is the only property this
	 * item supports.
	 */
	public int getType() {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public void setType(int type) {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public int getStyle() {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public void setStyle() {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public int getWidth() {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public void setWidth(int width, boolean inPixel) {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public int getAlignment() {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public void setAlignment(int alignment) {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public int getFont() {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public void setFont(int font) {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public boolean getHidden() {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public void setHidden(boolean hidden) {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public boolean getEditable() {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public void setEditable(boolean editable) {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public boolean getDisabled() {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public void setDisabled(boolean disabled) {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public boolean getChosen() {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public void setChosen(int chosen) {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public String getImage() {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

	public void setImage(String imageKey) {
		throw new IllegalArgumentException(
				"method can't be accessed in simple tree");
	}

}
