/*
 * Draws a multi-line text label rotated by orientationDegree, or as columns of stacked characters
 * when orientation is 4. getPreferredSize rotates the four corners of the unrotated text block and
 * returns their bounding size, overwriting the shared transform field on each call. paint fills
 * the box, can narrow the clip, moves the origin to the box centre and rotates. It then hands each
 * line to paintLine and restores transform, origin and clip in reverse order.
 */
package com.briviVex.graphics;

import com.briviVex.math.ICMathUtil;
import com.briviVex.util.ICVectorString;
import com.briviVex.util.Size;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

public class ICLabelExt extends ICLabel {
	// GLOBAL ATTRIBUTES
	public AffineTransform transform;
	
	// INTERNAL TOOLS
	protected ICLabelExt(ICGfxEnvironment env){
		// Each constructor starts transform as a rotation, but getPreferredSize replaces it with
		// setToRotation, so that initial angle never affects a computed size.
		super(env);
		// Initialisation
		transform = AffineTransform.getRotateInstance(ICMathUtil.radtoDeg(0));
	}
	
	protected ICLabelExt (ICGfxEnvironment env,ICInsets insets){
		super(env,insets);
		// Initialisation
		transform = AffineTransform.getRotateInstance(ICMathUtil.radtoDeg(0));
	}
	
	protected ICLabelExt (ICGfxEnvironment env,ICStroke stroke){
		super(env,stroke);
		// Initialisation
		transform = AffineTransform.getRotateInstance(ICMathUtil.radtoDeg(0));
	}
	
	protected ICLabelExt (ICGfxEnvironment env,ICPaint paint){
		super(env,paint);
		// Initialisation
		transform = AffineTransform.getRotateInstance(ICMathUtil.radtoDeg(0));
	}
	
	protected ICLabelExt (ICGfxEnvironment env,ICFont font){
		super(env,font);
		// Initialisation
		transform = AffineTransform.getRotateInstance(ICMathUtil.radtoDeg(0));
	}
	
	protected ICLabelExt (ICGfxEnvironment env,ICPaint paint,ICStroke stroke){
		super(env,paint,stroke);
		// Initialisation
		transform = AffineTransform.getRotateInstance(ICMathUtil.radtoDeg(0));
	}
	
	protected ICLabelExt (ICGfxEnvironment env,ICFont font,ICStroke stroke){
		super(env,font,stroke);
		// Initialisation
		transform = AffineTransform.getRotateInstance(ICMathUtil.radtoDeg(0));
	}
	
	protected ICLabelExt (ICGfxEnvironment env,ICFont font,ICInsets insets){
		super(env,font,insets);
		// Initialisation
		transform = AffineTransform.getRotateInstance(ICMathUtil.radtoDeg(0));
	}
	
	protected ICLabelExt (ICGfxEnvironment env,ICFont font,ICPaint paint,ICStroke stroke,ICInsets insets){
		super(env,font,paint,stroke,insets);
		// Initialisation
		transform = AffineTransform.getRotateInstance(ICMathUtil.radtoDeg(0));
	}
	
	/**
	 * The transform is not taken from labelG; a fresh one is created.
	 */
	protected ICLabelExt (ICLabelExt labelG){
		super(labelG);
		// Initialisation
		transform = AffineTransform.getRotateInstance(ICMathUtil.radtoDeg(0));
	}
	
	public void set (ICLabelExt labelG){
		super.set(labelG);
	}
	
	protected Size getPreferredSize (ICVectorString strings){
		Size size = envGfx.toLog(getSizeLines(strings));
		Size min = new Size(Integer.MAX_VALUE,Integer.MAX_VALUE);
		Size max = new Size(Integer.MIN_VALUE,Integer.MIN_VALUE);
		// P holds the four corners of the unrotated block as x,y pairs, clockwise from the origin.
		float P[] = new float[8];
		P[0] = 0.f;
		P[1] = 0.f;
		P[2] = size.cx;
		P[3] = 0.f;
		P[4] = size.cx;
		P[5] = size.cy;
		P[6] = 0.f;
		P[7] = size.cy;
		float R[] = new float[8];
		R[0] = 0.f;
		R[1] = 0.f;
		R[2] = 0.f;
		R[3] = 0.f;
		R[4] = 0.f;
		R[5] = 0.f;
		R[6] = 0.f;
		R[7] = 0.f;
		transform.setToRotation(ICMathUtil.degtoRad(orientationDegree));
		// Example at 90 degrees for a 100x20 block: the corners map to (0,0), (0,100), (-20,100),
		// (-20,0), so the bounding size becomes 20x100.
		transform.transform(P,0,R,0,4);
		// Walks the four transformed pairs; min starts at the largest int and max at the smallest,
		// so the first corner sets both.
		for(int i=6;i>=0;i-=2){
			min.setMinValues((int) R[i],(int) R[i+1]);
			max.setMaxValues((int) R[i],(int) R[i+1]);
		}
		size.cx = max.cx - min.cx;
		size.cy = max.cy - min.cy;
		return size;
	}
	
	protected void paint (ICGraphics g,ICVectorString strings,ICInsets insets){
		ICGraphicsExt gt = (ICGraphicsExt) g;
		Rectangle modprec = null;
		gt.getRenderHints();
		// Calcul de la taille du label
		Size size = getSizeLines(strings);
		int cx = insets.getCenterX();
		int cy = insets.getCenterY();
		size.cx = envGfx.toLog(envGfx.zoomValue(size.cx));
		size.cy = envGfx.toLog(envGfx.zoomValue(size.cy));
		// Shifts the box so its centre is the origin, matching the translate below: left=10,
		// right=110 gives cx=60 and R spans -50 to 50.
		ICInsets R = new ICInsets(insets.top-cy,insets.left-cx,insets.bottom-cy,insets.right-cx);
		R.deflate(padX,padY);
		R.offset(envGfx.toLog(1),0);
		gt.use(stroke,paint);
		// The background is filled before the clip is narrowed and before rotation, so it covers
		// the whole unrotated box.
		gt.fillRect(insets);
		if(clip){
			modprec = gt.getClipBounds();
			Rectangle mod = new Rectangle(insets.left,insets.top,insets.getWidth(),insets.getHeight());
			// Intersecting with the existing clip means the label can only narrow the drawing
			// area, never widen it.
			if(modprec != null)
				mod = mod.intersection(modprec);
			gt.setClip(mod.x,mod.y,mod.width,mod.height);
		}
		// Translation au centre
		gt.translate(cx,cy);
		// Rotation
		AffineTransform aff = gt.getTransform();
		// A copy is rotated so aff stays untouched for restoring afterwards.
		AffineTransform mod = new AffineTransform(aff);
		mod.concatenate(AffineTransform.getRotateInstance(ICMathUtil.degtoRad(orientationDegree)));
		gt.setTransform(mod);
		//Dessin de chaque ligne
		int lineh = gt.toLog(font.getHeightZoomed());
		int descent = gt.toLog(font.getDescent());
		int hp = 0;
		int wp = 0;
		switch(orientation){
		case 4:
			// vertical text: each line is a column as wide as the widest character
			for(int i=0;i<strings.getSize();i++){
				String str = strings.getAt(i);
				for(int j=str.length()-1;j>=0;j--)
					wp = Math.max(wp,font.stringWidthZoomed(str.charAt(j)+""));
			}
			// Each line becomes a column as wide as the widest character; three lines with widest
			// character 8 give hp=24.
			wp = gt.toLog(wp);
			hp = wp * strings.getSize();
			// Value 1 pins the columns to the left edge of R, 3 to the right edge, and any other
			// value centres them.
			switch(alignHorizontal){
			case 1:
				R.right = R.left + hp;
				break;
			case 3:
				R.left = R.right - hp;
				break;
			default:
				R.left = R.getCenterX() - (int)(hp/2.);
				R.right = R.left + hp;
				break;
			}
			break;
		default:
			// R becomes a band of height size.cy minus the descent: value 0 anchors it at the top,
			// 32 at the bottom, any other value centres it.
			switch(alignVertical){
			case 0:
				R.bottom = R.top + size.cy - descent;
				break;
			case 32:
				R.top = R.bottom - size.cy + descent;
				break;
			default:
				R.top = R.getCenterY() - (int)(size.cy/2.) - descent / 2;
				R.bottom = R.top + size.cy - descent;
				break;
			}
			break;
		}
		// Lines move down by lineh, or columns right by wp; an orientation value not listed below
		// draws no lines.
		for(int i=0;i<strings.getSize();i++){
			switch(orientation){
			case 0:
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
				paintLine(gt,R,strings.getAt(i) + postfix ,wp);
				R.top += lineh;
				break;
			case 4:
				paintLine(gt,R,strings.getAt(i) + postfix ,wp);
				R.left += wp;
				break;
			}
		}
		// Retour à la matrice de transformation originale
		gt.setTransform(aff);
		// Retour au centre originel
		gt.translate(-cx,-cy);
		// The old clip is restored when one existed; with no previous clip the narrowed clip
		// is removed.
		if(modprec != null)
			gt.setClip(modprec.x,modprec.y,modprec.width,modprec.height);
		else if(clip)
			gt.getAWTGraphics().setClip(null);
	}
	
	/**
	 * Orientation 4 stacks the characters of str top to bottom, each centred on one x; all other
	 * orientations draw the whole string in one call at orientationDegree.
	 */
	protected void paintLine (ICGraphicsExt gt,ICInsets insets,String str,int width){
		switch(orientation){
		case 4:
			Size size = new Size(width,gt.toLog(font.getHeightZoomed()*str.length()));
			switch(alignHorizontal){
			default:
				int xc = (int) Math.round(insets.left + (1D * size.cx) / (1D * 2));
				int yc;
				switch(alignVertical){
				case 32:
					yc = (int) Math.round(insets.bottom - (1D * size.cy) / (1D * 2));
					break;
				default:
					yc = (int) Math.round(insets.top + (1D * size.cy) / (1D * 2));
					break;
				case 16:
					yc = insets.getCenterY();
					break;
				}
				int pl = gt.toLog(font.getHeightZoomed());
				int descent = gt.toLog(font.getDescentZoomed());
				// Moves yc from the column centre up to the top of the stacked text, then down one
				// line height so the first baseline sits inside the box.
				yc = yc - (int) Math.round((1D * size.cy) / (1D * 2)) + pl;
				gt.use(font);
				for(int i=0;i<str.length();i++){
					// Each character is centred on xc using its own zoomed width.
					gt.drawString(str.charAt(i)+"",xc - (int) gt.toLog(font.stringWidthZoomed(str.charAt(i)+"") / 2.),yc - descent);
					yc += pl;
				}
				break;
			}
			break;
		default:
			size = gt.toLog(new Size(font.stringWidthZoomed(str),font.getHeightZoomed()));
			int xc, yc;
			switch(alignHorizontal){
				case 1:
					xc = insets.left + size.cx / 2;
					break;
				case 3:
					xc = insets.right - size.cx / 2;
					break;
				default:
					xc = insets.getCenterX();
					break;
			}
			// Only the default branch exists, so here alignVertical never changes yc; paint has
			// already placed the band in R.
			switch(alignVertical){
			default:
				yc = insets.top + size.cy / 2;
				// At exactly -90 degrees only y is shifted, by half a line; other negative angles
				// shift y by the descent and x by half a line, scaled by sine and cosine.
				if(orientationDegree == -90.){
					yc -= -Math.sin(ICMathUtil.degtoRad(orientationDegree)) * gt.toLog(font.getHeightZoomed() / 2);
				}else if(orientationDegree < 0.){
					yc -= -Math.sin(ICMathUtil.degtoRad(orientationDegree)) * gt.toLog(font.getDescentZoomed());
					xc -= Math.cos(ICMathUtil.degtoRad(orientationDegree)) * gt.toLog(font.getHeightZoomed() / 2);
				}
				gt.use(font);
				// x is the centre minus half the string width; the baseline is the centre plus
				// half the height minus the descent.
				gt.drawString(str,xc - size.cx / 2,yc + size.cy / 2 - gt.toLog(font.getDescentZoomed()),orientationDegree);
				break;
			}
			break;
		}
	}
}
