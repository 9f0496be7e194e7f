/*
 * Keeps a rectangle as four absolute edge coordinates in the inherited Insets fields, not as
 * margins, so width is right minus left and height is bottom minus top. Instances are edited in
 * place and moved to and from Rectangle. Edges may end up swapped: contains, normalize and
 * toRectangle order each pair with min/max, while getWidth and getHeight then return negative
 * values. storeUndo and restoreUndo write and read the four edges as ints in one shared order.
 */
package com.briviVex.graphics;

import com.briviVex.util.ICUndoable;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ICInsets extends Insets implements ICUndoable{
	// CONSTANTS
	public static final int NE = 0;
	/**
	 * These corner codes, together with NE above, pick the corner that equalLocation compares; any
	 * other value makes it return false.
	 */
	public static final int NW = 1;
	public static final int SE = 2;
	public static final int SW = 3;
	
	public ICInsets(){
		super(0,0,0,0);
	}
	
	public ICInsets(int top,int left,int bottom,int right){
		super(top,left,bottom,right);
	}
	
	public ICInsets(Insets insets){
		super(insets.top,insets.left,insets.bottom,insets.right);
	}
	
	/**
	 * Converts x/y/width/height to edges: x=10, y=20, w=30, h=40 gives top=20, left=10, bottom=60,
	 * right=40. A negative width leaves right left of left, unlike toInsets, which orders the
	 * edges.
	 */
	public ICInsets(Rectangle rect){
		super(rect.y,rect.x,rect.y+rect.height,rect.x+rect.width);
	}
	
	public int getWidth (){
		return (right - left);
	}
	
	public void setWidth(int width){
		right = left + width;
	}
	
	public int getHeight (){
		return (bottom - top);
	}
	
	public void setHeight(int height){
		bottom = top + height;
	}
	
	/**
	 * Integer division truncates, so left=1, right=4 gives 2, while getCenterDX gives 2.5.
	 */
	public int getCenterX (){
		return ((left+right)/2);
	}
	
	public int getCenterY (){
		return ((top+bottom)/2);
	}
	
	public double getCenterDX (){
		return ((1.0*(left+right))/2.0);
	}
	
	public double getCenterDY (){
		return ((1.0*(top+bottom))/2.0);
	}
	
	public Point getCenter (){
		return new Point((left+right)/2,(top+bottom)/2);
	}
	
	public void set (int top,int left,int bottom,int right){
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
	
	public void set (Insets insets){
		top = insets.top;
		left = insets.left;
		bottom = insets.bottom;
		right = insets.right;
	}
	
	public void set (Rectangle rect){
		top = rect.y;
		left = rect.x;
		bottom = rect.y + rect.height;
		right = rect.x + rect.width;
	}
	
	/**
	 * Keeps the outer edge on each side; the result only bounds both boxes when each has
	 * top<=bottom and left<=right.
	 */
	public void union (Insets insets){
		top = Math.min(top,insets.top);
		left = Math.min(left,insets.left);
		bottom = Math.max(bottom,insets.bottom);
		right = Math.max(right,insets.right);
	}
	
	/**
	 * Keeps the inner edge on each side; disjoint boxes leave right<left or bottom<top, so
	 * getWidth or getHeight turns negative.
	 */
	public void intersection (Insets insets){
		top = Math.max(top,insets.top);
		left = Math.max(left,insets.left);
		bottom = Math.min(bottom,insets.bottom);
		right = Math.min(right,insets.right);
	}
	
	public void inflate (int d){
		inflate(d,d);
	}
	
	public void inflate (int dx,int dy){
		inflate(dx,dy,dx,dy);
	}
	
	/**
	 * Positive deltas push every edge outward; deflate applies the same deltas inward.
	 */
	public void inflate (int dLeft,int dTop,int dRight,int dBottom){
		left -= dLeft;
		top -= dTop;
		right += dRight;
		bottom += dBottom;
	}
	
	public void deflate (int d){
		deflate(d,d);
	}
	
	public void deflate (int dx,int dy){
		deflate(dx,dy,dx,dy);
	}
	
	public void deflate (int dLeft,int dTop,int dRight,int dBottom){
		left += dLeft;
		top += dTop;
		right -= dRight;
		bottom -= dBottom;
	}
	
	public void offset (int dx,int dy){
		left += dx;
		top += dy;
		right += dx;
		bottom += dy;
	}
	
	public void normalize(){
		int minx = Math.min(left,right);
		int maxx = Math.max(left,right);
		int miny = Math.min(top,bottom);
		int maxy = Math.max(top,bottom);
		top = miny;
		left = minx;
		bottom = maxy;
		right = maxx;
	}
	
	public boolean contains (Point P){
		return contains(P.x,P.y);
	}
	
	/**
	 * All four edges count as inside, so a point on the right or bottom edge is contained, unlike
	 * Rectangle.contains.
	 */
	public boolean contains (int x,int y){
		int minx = Math.min(left,right);
		int maxx = Math.max(left,right);
		int miny = Math.min(top,bottom);
		int maxy = Math.max(top,bottom);
		return (x >= minx && x <= maxx && y >= miny && y <= maxy);
	}
	
	public boolean equalLocation (Insets insets,int location){
		switch(location){
		case ICInsets.NW: return (left == insets.left && top == insets.top);
		case ICInsets.NE: return (right == insets.right && top == insets.top);
		case ICInsets.SW: return (left == insets.left && bottom == insets.bottom);
		case ICInsets.SE: return (right == insets.right && bottom == insets.bottom);
		}
		return false;
	}
	
	public boolean equalWidth (ICInsets insets){
		return (getWidth() == insets.getWidth());
	}
	
	public boolean equalHeight (ICInsets insets){
		return (getHeight() == insets.getHeight());
	}
	
	public boolean equalSize (ICInsets insets){
		return (getWidth() == insets.getWidth() && getHeight() == insets.getHeight());
	}
	
	public Rectangle toRectangle (){
		return toRectangle(this);
	}
	
	/**
	 * Corner order is top-left, top-right, bottom-right, bottom-left, paired by index with
	 * valuesY.
	 */
	public int[] valuesX (){
		return new int[] {left,right,right,left};
	}
	
	public int[] valuesY (){
		return new int[] {top,top,bottom,bottom};
	}
	
	public String toString (){
		return new String ("ICInsets, [left="+left+", "+"top="+top+", "+"right="+right+", "+"bottom="+bottom+"]");
	}
	
	// STATIC CONVERSION METHODS
	public static Rectangle toRectangle (Insets insets){
		// Min/max keeps the size nonnegative even when edges are swapped.
		int minx = Math.min(insets.left,insets.right);
		int miny = Math.min(insets.top,insets.bottom);
		int maxx = Math.max(insets.left,insets.right);
		int maxy = Math.max(insets.top,insets.bottom);
		return new Rectangle(minx,miny,maxx-minx,maxy-miny);
	}
	
	public static ICInsets toInsets (Rectangle rect){
		return new ICInsets(
			Math.min(rect.y,rect.y+rect.height),
			Math.min(rect.x,rect.x+rect.width),
			Math.max(rect.y,rect.y+rect.height),
			Math.max(rect.x,rect.x+rect.width)
		);
	}

	@Override
	public void storeUndo(ObjectOutputStream os) throws IOException {
		// restoreUndo reads in this exact order (top, left, right, bottom), which differs from the
		// constructor order; changing one side alone scrambles the edges.
		os.writeInt(top);
		os.writeInt(left);
		os.writeInt(right);
		os.writeInt(bottom);
	}

	@Override
	public void restoreUndo(ObjectInputStream is) throws ClassNotFoundException, IOException {
		top = is.readInt();
		left = is.readInt();
		right = is.readInt();
		bottom = is.readInt();
	}
}
