/*
 * Holds a crop rectangle given by its edges, its width and height, a source image path and an
 * optional id; getCropImage reads the edges and path from it. The constructors take the edges in
 * different orders. The five- and six-argument constructors derive width and height from the
 * edges, while the seven-argument one stores them as given.
 */
package com.sap.plaf.frog;

import java.io.Serializable;

public class FrogImageData implements Serializable {
        public static final String __PerforceId =
    "$Id: //javagui/750_REL/src/java_base/com/sap/plaf/frog/FrogImageData.java#1 $";

    private int mTop;
    private int mLeft;
    private int mRight;
    private int mBottom;
    private int mHeight;
    private int mWidth;
    private String mPath;
    private String mID;

    /**
     * Takes top before left; height and width are stored without checking them against the edges.
     */
    public FrogImageData (int top, int left, int right, int bottom, int height, int width, String path){
        mTop = top;
        mLeft = left;
        mRight = right;
        mBottom = bottom;
        mHeight = height;
        mWidth = width;
        mPath = path;
    }

    /**
     * Example: left 4, top 2, right 20, bottom 10 gives a width of 16 and a height of 8; the id
     * stays null.
     */
    public FrogImageData (int left, int top, int right, int bottom, String path){
        mTop = top;
        mLeft = left;
        mRight = right;
        mBottom = bottom;
        mHeight = bottom - top;
        mWidth = right - left;
        mPath = path;
    }

    public FrogImageData(int left, int top, int right, int bottom, String path, String id) {
        mTop = top;
        mLeft = left;
        mRight = right;
        mBottom = bottom;
        mHeight = bottom - top;
        mWidth = right - left;
        mPath = path;
        mID = id;
    }

    public int getTop(){ return mTop;}

    public int getLeft(){ return mLeft;}

    public int getRight(){ return mRight;}

    public int getBottom(){ return mBottom;}

    public int getHeight(){ return mHeight;}

    public int getWidth(){ return mWidth;}

    public String getPath(){ return mPath;}

    public String getID(){ return mID;}

    /**
     * Setting an edge does not update the width or height.
     */
    public void setTop(int top){ mTop = top;}

    public void setLeft(int left){ mLeft = left;}

    public void setRight(int right){ mRight = right;}

    public void setBottom(int bottom){ mBottom = bottom;}

    public void setHeight(int height){ mHeight = height;}

    public void setWidth(int width){ mWidth = width;}

    public void setPath(String path){ mPath = path;}

    public void setID(String id){ mID = id;}

}
