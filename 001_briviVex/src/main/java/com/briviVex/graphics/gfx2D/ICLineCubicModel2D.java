package com.briviVex.graphics.gfx2D;

public class ICLineCubicModel2D {
}
