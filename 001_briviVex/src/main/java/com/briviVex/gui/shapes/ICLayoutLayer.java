package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICInsets;
import com.briviVex.util.Size;

/**
 *  This class is a layer layout : the shapes, which are in a drawing layer,
 * are not layed out. If the layout shape is resizing, the layer's shapes
 * follows the border of the container
 *
 *  <p>
 *  <b>Warning</b> : This class is <b>NOT</b> part of the public API.<br>
 *  <b>Serialization</b> : Objects <b>ARE</b> not serializable.<br>
 *  </p>
 */
public class ICLayoutLayer extends ICLayoutShape {

	ICListLayer layers = new ICListLayer();

	/**
	 * Constructs this <code>ICLayoutLayer</code> shape.
	 * @param pEnv The environment.
	 */
	public ICLayoutLayer(ICGfxEnvironment pEnv) {
		super(pEnv);
	}

	/**
	 * Get the preferred size for this layout shape.
	 * @return The preferred size.
	 */
	public Size getPreferredSize() {
		// A layer layout claims no space of its own. Its layers take whatever bounds it is given.
		return new Size(1, 1);
	}

	/**
	 * Layout the shape in the specified place.
	 * @param pIns The destination place.
	 */
	public void layout(ICInsets pIns) {
		// the layout is done from front to back
		for ( int I = layers.getSize() - 1; I >= 0; I-- ) {
			ICShapeLayer layer = layers.getAt(I);
			// Every layer gets the same full container bounds, so the loop order only sets the
			// call order. A null entry would throw here.
			layer.setLayerBounds(pIns.left, pIns.top,
				pIns.right, pIns.bottom);
		}
	}

	/**
	 * The shape matrix is ignored. Layers come only through init(ICListLayer) and add.
	 */
	@Override
	protected void init(ICAbstractShape[][] pMatrix) {
	}

	protected void init(ICListLayer pLayers) {
		layers.set(pLayers);
	}

	protected void add(ICShapeLayer pLayer) {
		layers.add(pLayer);
	}

	protected void remove(ICShapeLayer pLayer) {
		layers.remove(pLayer);
	}

	protected void clear() {
		layers.clear();
	}
}
