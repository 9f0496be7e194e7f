package com.briviVex.graphics.gfx3D;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICInsets;
import com.briviVex.math.ICMatrix44D;
import com.briviVex.math.ICMatrix4D;
import com.briviVex.math.ICVector3D;
import com.briviVex.util.ICVectorObject;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

/**
 * ICGfxEnvironment3D is the logical 3D graphics environment.<br>
 * It contains the drawing information list, the projection point,
 * world dimensions and transformations.
 */
public class ICGfxEnvironment3D {
    /**
     * Collection of IICGfxObject3D objects.
     */
    private ICVectorObject listObjects = new ICVectorObject();
    /**
     * Rotation value.
     */
    public double rotation = 30;
    /**
     * Elevation value.
     */
    protected double elevation = 35;
    /**
     * Perspective value.
     */
    private int perspective = 30;
    /**
     * Flag that indicate if rightAngle prejection.
     */
    private boolean rightAngles = false;
    /**
     * 2D graphic environment.
     */
    public ICGfxEnvironment env2D = null;
    /**
     * ICInsets to draw.
     */
    public ICInsets insView = new ICInsets();
    /**
     * ICInsets of the graphic Environment.
     */
    protected ICInsets insViewPort = new ICInsets();
    /**
     * Points 3D between the 2D left, top, right, bottom.
     */
    private ICInsets chartSize3D = new ICInsets();
    /**
     * Positive limit of the scale space.
     */
    public ICVector3D vtrScaleSpacePos = new ICVector3D(150, 150, 150);
    /**
     * Negative limit of the scale space.
     */
    public ICVector3D vtrScaleSpaceNeg = new ICVector3D(0, 0, 0);
    /**
     * <i>Target</i> point.
     */
    private ICVector3D vtrViewRef = new ICVector3D(0, 0, 0);
    /**
     * <i>Eye</i> point.
     */
    private ICVector3D vtrViewPos = new ICVector3D(100, 0, 100);
    /**
     * Direction of the light source.
     */
    private ICVector3D lightDir = new ICVector3D(0, 0, 0);
    /**
     * Transformation to convert 3D world in 2D.
     */
    private ICTransform3D transformation = null;
    /**
     * Selected 3D object.
     */
    private ICGfxObject3D selectedObj = null;
    /**
     * Flag that indicates if world is a 3D pie chart.
     */
    private boolean isPieChart = false;
    /**
     * Minimal Y value in the world.
     */
    private double min = Double.MAX_VALUE;
    /**
     * Maximal Y value in the world.
     */
    private double max = -Double.MAX_VALUE;
    /**
     * IICGfxObject3D min.
     */
    protected IICGfxObject3D minObj = null;
    /**
     * IICGfxObject3D max.
     */
    protected IICGfxObject3D maxObj = null;
    /**
     * Flag that indicates which step is drawing (it's used in bars, cylinder and cone objects).
     */
    protected int drawLevel = 0;
    /**
     * Number of draw iterations.
     */
    protected int numberOfDrawingLoops = 1;

    /**
     * Creates the 3D environment on top of the given 2D environment.
     */
    public ICGfxEnvironment3D(ICGfxEnvironment env2D) {
        this.env2D = env2D;
    }

    /**
     * Set the rotation angle, default = 30.
     */
    public void setRotation(double rotation) {
        this.rotation = rotation;
        transformation = null;
    }

    /**
     * Set the elevation angle, default value = 35.
     */
    public void setElevation(double elevation) {
        this.elevation = elevation;
        transformation = null;
    }

    /**
     * Set the perspective value, default value = 30. Set zero to ortogonal perspective.
     */
    public void setPerspective(int perspective) {
        this.perspective = perspective;
        transformation = null;
    }

    /**
     * Set the flag right angle. Only false or true value.
     */
    public void setRightAngles(boolean rightAngles) {
        this.rightAngles = rightAngles;
        transformation = null;
    }

    /**
     * Returns the current rotation angle.
     */
    public double getRotation() {
        return rotation;
    }

    /**
     * Returns the current elevation angle.
     */
    public double getElevation() {
        return elevation;
    }

    /**
     * Returns the current perspective value.
     */
    public int getPerspective() {
        return perspective;
    }

    /**
     * Returns the current RightAngle flag.
     */
    public boolean getRightAngles() {
        return rightAngles;
    }

    /**
     * Set the scale space.
     */
    public void setVtrScaleSpace(ICVector3D vtrScaleSpace) {
        vtrScaleSpacePos = vtrScaleSpace;
        transformation = null;
    }

    /**
     * Set the viewport insets.
     */
    public void setViewPort(ICInsets insView) {
        this.insView = insView;
        transformation = null;
    }

    /**
     * Return a copy of the insets viewport.
     */
    public ICInsets getViewPort() {
        return new ICInsets(insViewPort);
    }

    /**
     * Set the point to look at.
     */
    public void setPointViewAt(double x, double y, double z) {
        vtrViewRef.set(x, y, z);
        transformation = null;
    }

    /**
     * Set the light direction.
     */
    public void setPointLight(double x, double y, double z) {
        lightDir.set(x, y, z);
    }

    /**
     * Set the light direction.
     */
    public void setLight(double x, double y, double z) {
        lightDir.set(x, y, z);
    }

    /**
     * Obtain the projection point.
     */
    public ICPoint3D getPointCamera() {
        return new ICPoint3D(vtrViewPos.x, vtrViewPos.y, vtrViewPos.z);
    }

    /**
     * Add a 3D object to the object list and track the objects with the minimal and maximal center Y value.
     */
    public void addObject(IICGfxObject3D drawObj3D) {
        // Switching from pie mode back to ordinary objects drops every pie piece and forces the
        // projection to be rebuilt, since the scale space and view point differ between the two
        // modes.
        if (isPieChart) 
        {
            clearObjectList();
            isPieChart = false;
            transformation = null;
        }
        listObjects.add(drawObj3D);
        ICPoint3D center = drawObj3D.getCenter(false);
        
        
        // Min and max track the object whose unprojected center has the smallest and largest Y;
        // ties keep the first object added.
        if (min > center.y) {
            min = center.y;
            minObj = drawObj3D;
        }
        if (max < center.y) {
            max = center.y;
            maxObj = drawObj3D;
        }
    }

    /**
     * Add a pie piece to the pie object list.
     */
    public void addPieObject(ICPiePiece3D drawObj3D, int series, int idx) {
        // Only the first pie piece after non-pie objects clears the list, so consecutive pie
        // pieces accumulate in the ICPiePiece3D list.
        if (!isPieChart) {
            clearObjectList();
            isPieChart = true;
            transformation = null;
        }
        ICPiePiece3D.addObject(drawObj3D, series, idx);
    }

    /**
     * Clear the object list.
     */
    public void clearObjectList() {
        // Resets min and max to the sentinels so the next addObject always takes both slots.
        listObjects.removeAll();
        min = Double.MAX_VALUE;
        max = -Double.MAX_VALUE;
        minObj = null;
        maxObj = null;
        ICSurface3D.resetBounds();
        ICPiePiece3D.clearObjectList();
    }

    /**
     * Create the viewPort
     */
    public void createViewPort() {
        createTransformation();
    }

    /**
     * Create the transformation from 3D to 2D.
     */
    private void createTransformation() {
        // Order matters: the scale space and view reference must be fixed before
        // getProjectionRadius and the eye position are computed, and the main matrix must exist
        // before getChartSize projects through it.
        insViewPort.set(insView);
        if (isPieChart) 
        {
            // Pie charts use a scale space centred on the origin, e.g. Pos 150 gives Neg -150 and
            // a view target of 0; other charts run from 0, giving a target of 75.
            vtrScaleSpaceNeg.x = -vtrScaleSpacePos.x;
            vtrScaleSpaceNeg.y = -vtrScaleSpacePos.y;
            vtrScaleSpaceNeg.z = -vtrScaleSpacePos.z;
        }
        else 
        {
            vtrScaleSpaceNeg.x = 0;
            vtrScaleSpaceNeg.y = 0;
            vtrScaleSpaceNeg.z = 0;
        }
        // setPointViewAt also nulls transformation, which is harmless here because it is
        // reassigned below.
        setPointViewAt((vtrScaleSpacePos.x + vtrScaleSpaceNeg.x) / 2, (vtrScaleSpacePos.y + vtrScaleSpaceNeg.y)
                / 2, (vtrScaleSpacePos.z + vtrScaleSpaceNeg.z) / 2);

        // For right angle projection, we must set the perspective is zero.
        if (rightAngles)
            perspective = 0;
        // Eye position on a sphere of radius r around the target: rotation turns about Y,
        // elevation lifts toward +Y. With rotation 0 and elevation 0 the eye sits at target plus
        // (0, 0, r).
        double r = getProjectionRadius();
        vtrViewPos = new ICVector3D(
                vtrViewRef.x + r * Math.sin(rotation * Math.PI / 180) * Math.cos(elevation * Math.PI / 180),
                vtrViewRef.y + r * Math.sin(elevation * Math.PI / 180),
                vtrViewRef.z + r * Math.cos(rotation * Math.PI / 180) * Math.cos(elevation * Math.PI / 180));

        // Calculate the projection matrix
        if (rightAngles) {
            // With right angle projection, has to calculate the matrix an other way.
            transformation = ICTransform3D.createTranslate(-vtrViewRef.x, -vtrViewRef.y, -vtrViewRef.z);
            // Each 90 degree step swaps axes, reducing rot to the range up to 45, e.g. 120 becomes
            // 30. Elevation is clamped to plus or minus 45 and written back to the field, so a
            // later getElevation returns the clamped value.
            double rot = rotation;
            while (rot > 45) {
                transformation.combine(0, 0, -1, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1);
                rot -= 90;
            }
            if (elevation > 45) elevation = 45;
            if (elevation < -45) elevation = -45;
            transformation.combine(1, 0, -Math.sin(rot * Math.PI / 180), 0, 0, 1, -Math.tan(elevation * Math.PI
                    / 180), 0, 0, 0, 1, 0, 0, 0, 0, 1);
        }
        else {
            // Create the orthogonal axis
            ICVector3D zDir = new ICVector3D(vtrViewPos.x - vtrViewRef.x, vtrViewPos.y - vtrViewRef.y,
                    vtrViewPos.z - vtrViewRef.z);

            // At exactly plus or minus 90 elevation the view direction is parallel to world Y, so
            // an up vector is taken from the rotation instead to avoid a degenerate basis.
            ICVector3D yDir = null;
            if (elevation < 90 && elevation > -90)
                yDir = new ICVector3D(0, 1, 0);
            else
                yDir = new ICVector3D(-Math.sin(rotation * Math.PI / 180) * Math.sin(elevation * Math.PI / 180),
                        0, -Math.cos(rotation * Math.PI / 180) * Math.sin(elevation * Math.PI / 180));

            zDir.normalize();

            // Gram-Schmidt: remove the component of yDir along zDir, then xDir is the cross
            // product, giving an orthonormal camera basis.
            ICVector3D xDir = new ICVector3D(zDir);
            xDir.mul(zDir.getScalarProduct(yDir));
            yDir.sub(xDir);
            yDir.normalize();
            xDir.setVectorProduct(yDir, zDir);

            // Calculate the projection matrix
            if (perspective > 0)
                transformation = new ICTransform3D(new ICMatrix44D(xDir.x, xDir.y, xDir.z, -xDir
                        .getScalarProduct(vtrViewRef), yDir.x, yDir.y, yDir.z, -yDir.getScalarProduct(vtrViewRef), zDir.x,
                        zDir.y, zDir.z, -zDir.getScalarProduct(vtrViewRef), zDir.x / -r, zDir.y / -r, zDir.z / -r,
                        -zDir.getScalarProduct(vtrViewRef) / -r + 1));
            else
                transformation = new ICTransform3D(new ICMatrix44D(xDir.x, xDir.y, xDir.z, -xDir
                        .getScalarProduct(vtrViewRef), yDir.x, yDir.y, yDir.z, -yDir.getScalarProduct(vtrViewRef), zDir.x,
                        zDir.y, zDir.z, -zDir.getScalarProduct(vtrViewRef), 0, 0, 0, 1));
        }
        // Pie charts use a fixed 1000 unit half-extent; other charts fit the projected corners of
        // the scale space.
        double projWidth = 1000;
        double projHeight = 1000;
        if (!isPieChart) 
        {
            getChartSize();
            projWidth = (chartSize3D.right > -chartSize3D.left) ? chartSize3D.right : -chartSize3D.left;
            projHeight = (chartSize3D.bottom > -chartSize3D.top) ? chartSize3D.bottom : -chartSize3D.top;
        }

        // The larger half-extent per axis is fitted into the viewport minus a 4 pixel margin, and
        // the smaller ratio keeps the aspect. For example, a 404 pixel wide viewport with
        // projWidth 100 gives 2.0. Y is negated so world up becomes screen up.
        double projWidthRatio = (insViewPort.getWidth() - 4) / (projWidth * 2.0);
        double projHeightRatio = (insViewPort.getHeight() - 4) / (projHeight * 2.0);
        double projScale = projWidthRatio <= projHeightRatio ? projWidthRatio : projHeightRatio;
        // Centres the projected chart bounds on the origin before scaling, then moves the origin
        // to the viewport centre.
        transformation.combine(ICTransform3D.createTranslate((-chartSize3D.right - chartSize3D.left) / 2.0,
                (-chartSize3D.bottom - chartSize3D.top) / 2.0, 0));
        transformation.combine(ICTransform3D.createScale(projScale, -projScale, -projScale));
        transformation.combine(ICTransform3D.createTranslate((insViewPort.right + insViewPort.left) / 2.0,
                (insViewPort.bottom + insViewPort.top) / 2.0, 0));
    }

    /**
     * Return the projection radius. Is calculated from the scale space and the perspective.
     */
    private double getProjectionRadius() {
        // Define the radius for the projection point.
        double dXSize = (vtrScaleSpacePos.x - vtrScaleSpaceNeg.x) / 2.0;
        // Base radius is 1.35 times the half-diagonal of the scale space; b then adds an offset
        // that shrinks steeply as perspective grows, moving the eye closer. For example, with the
        // default cube (half-sides 75) r is about 175.4.
        double dYSize = (vtrScaleSpacePos.y - vtrScaleSpaceNeg.y) / 2.0;
        double dZSize = (vtrScaleSpacePos.z - vtrScaleSpaceNeg.z) / 2.0;
        double r = Math.sqrt(dXSize * dXSize + dYSize * dYSize + dZSize * dZSize) * 1.35;
        // A part.
        double c = r / 3 * (r / 3);
        // B part.
        double b = 0;

        // Zero perspective pushes the eye very far away by adding c squared, so the projection is
        // close to parallel.
        if (perspective == 0) {
            // If the perspective is zero, has to adjust the radius to create a OrtogonalProjection.
           b = c * c;
        }
        else if (perspective <= 20) {
            // Each band of 20 scales c down and interpolates linearly. For example, perspective 20
            // gives b = c/10, which matches the start of the next band.
            b = c - c * (9.0 / 10) / 20 * (perspective);
        }
        else if (perspective <= 40) {
            c *= 1.0 / 10;
            b = c - c * (9.0 / 10) / 20 * (perspective - 20);
        }
        else if (perspective <= 60) {
            c *= 1.0 / 100;
            b = c - c * (1.0 / 2) / 20 * (perspective - 40);
        }
        else if (perspective <= 80) {
            c *= 5.0 / 1000;
            b = c - c * (4.0 / 5) / 20 * (perspective - 60);
        }
        else {
            c *= 1.0 / 1000;
            b = c - c * (1.0 / 2) / 20 * (perspective - 80);
        }
        r = r + b;
        return r;
    }

    /**
     * Store the 2D bounds of the projected scale space corners in chartSize3D.
     */
    private void getChartSize() {
        // Projects all eight corners of the scale space box and keeps the 2D extremes.
        // chartSize3D.set takes them in the order bottom-Y min, left-X min, bottom-Y max, right-X
        // max, matching the field use in createTransformation.
        Point p = null;
        int tzTL = 0;
        int tzTR = 0;
        int tzBL = 0;
        int tzBR = 0;
        // Called while createTransformation is still running; transformation is already non-null
        // here, so to2D does not recurse.
        p = to2D(vtrScaleSpaceNeg.x, vtrScaleSpaceNeg.y, vtrScaleSpaceNeg.z);
        tzTR = tzTL = p.x;
        tzBR = tzBL = p.y;
        p = to2D(vtrScaleSpaceNeg.x, vtrScaleSpaceNeg.y, vtrScaleSpacePos.z);
        if (tzTR < p.x) tzTR = p.x;
        if (tzBR < p.y) tzBR = p.y;
        if (tzTL > p.x) tzTL = p.x;
        if (tzBL > p.y) tzBL = p.y;
        p = to2D(vtrScaleSpaceNeg.x, vtrScaleSpacePos.y, vtrScaleSpaceNeg.z);
        if (tzTR < p.x) tzTR = p.x;
        if (tzBR < p.y) tzBR = p.y;
        if (tzTL > p.x) tzTL = p.x;
        if (tzBL > p.y) tzBL = p.y;
        p = to2D(vtrScaleSpaceNeg.x, vtrScaleSpacePos.y, vtrScaleSpacePos.z);
        if (tzTR < p.x) tzTR = p.x;
        if (tzBR < p.y) tzBR = p.y;
        if (tzTL > p.x) tzTL = p.x;
        if (tzBL > p.y) tzBL = p.y;
        p = to2D(vtrScaleSpacePos.x, vtrScaleSpaceNeg.y, vtrScaleSpaceNeg.z);
        if (tzTR < p.x) tzTR = p.x;
        if (tzBR < p.y) tzBR = p.y;
        if (tzTL > p.x) tzTL = p.x;
        if (tzBL > p.y) tzBL = p.y;
        p = to2D(vtrScaleSpacePos.x, vtrScaleSpaceNeg.y, vtrScaleSpacePos.z);
        if (tzTR < p.x) tzTR = p.x;
        if (tzBR < p.y) tzBR = p.y;
        if (tzTL > p.x) tzTL = p.x;
        if (tzBL > p.y) tzBL = p.y;
        p = to2D(vtrScaleSpacePos.x, vtrScaleSpacePos.y, vtrScaleSpaceNeg.z);
        if (tzTR < p.x) tzTR = p.x;
        if (tzBR < p.y) tzBR = p.y;
        if (tzTL > p.x) tzTL = p.x;
        if (tzBL > p.y) tzBL = p.y;
        p = to2D(vtrScaleSpacePos.x, vtrScaleSpacePos.y, vtrScaleSpacePos.z);
        if (tzTR < p.x) tzTR = p.x;
        if (tzBR < p.y) tzBR = p.y;
        if (tzTL > p.x) tzTL = p.x;
        if (tzBL > p.y) tzBL = p.y;
        chartSize3D.set(tzBL, tzTL, tzBR, tzTR);
    }

    /**
     * Convert from 3D to 2D.
     */
    public Point to2D(double x, double y, double z) {
        // Rebuilds the projection lazily after any setter invalidated it.
        if (transformation == null)
            createTransformation();
        ICMatrix4D vtr3D = new ICMatrix4D(x, y, z, 1);
        transformation.apply(vtr3D);
        // Perspective divide by the homogeneous w, then rounding to whole pixels.
        return new Point((int)Math.round(vtr3D.mtx0 / vtr3D.mtx3), (int)Math.round(vtr3D.mtx1 / vtr3D.mtx3));
    }

    /**
     * Convert from 3D to 2D.
     */
    public Point to2D(ICPoint3D dPt) {
        return to2D(dPt.x, dPt.y, dPt.z);
    }

    /**
     * Convert a polygon from 3D to 2D.
     */
    public ICVectorPoint to2D(ICListVertex3D polygon) {
        ICVectorPoint shape = new ICVectorPoint(polygon.getSize());
        for (int i = polygon.getSize() - 1; i >= 0; i--)
            shape.setAt(i, to2D(polygon.vertex[i].x, polygon.vertex[i].y, polygon.vertex[i].z));
        return shape;
    }

    /**
     * Return true if the (x, y) is inside of the respective 3D chart.
     */
    public boolean isHit(Point pt, int selBore) {
        // Reset the selected object.
        selectedObj = null;
        if (isPieChart) {
            // Pie hit testing may change the view insets, so the old insets are restored
            // afterwards, which also forces the projection to be rebuilt.
            ICInsets oldInsets = insView;
            // check if a piece was hit.
            selectedObj = ICPiePiece3D.getHitObj(this, pt, selBore);
            setViewPort(oldInsets);

            if (selectedObj != null)
                return true;
        }
        else {
            if (listObjects.getSize() > 0) {
                // Sorted nearest first, so the first hit in list order is the frontmost object.
                sortListObjectsToProjectionReference(0, listObjects.getSize() - 1);
                for (int i = 0; i < listObjects.getSize(); i++) {
                    if (((IICGfxObject3D) listObjects.getAt(i)).isHit(pt, selBore)) {
                        selectedObj = (ICGfxObject3D) listObjects.getAt(i);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the selection series.
     */
    public int getSelectionSeries() {
        if (selectedObj != null)
            return selectedObj.series;
        return -1;
    }

    /**
     * Returns the selection point.
     */
    public int getSelectionPoint() {
        if (selectedObj != null)
            return selectedObj.index;
        return -1;
    }

    /**
     * Returns the selection of the selected object, or -1 if no object is selected.
     */
    public int getObjectSelection() {
        if (selectedObj != null)
            return selectedObj.selection;
        return -1;
    }

    /**
     * Paint the objects in the list on the graphics object.
     */
    public void paintListObjects(ICGraphics3D gfx) {
        if (transformation == null)
            createTransformation();
        if (isPieChart) {
            ICPiePiece3D.paintListObjects(gfx);
        }
        else {
            if (listObjects.getSize() > 0) {
                sortListObjectsToProjectionReference(0, listObjects.getSize() - 1);
                numberOfDrawingLoops = 1;
                drawLevel = 1;
                for (; drawLevel <= numberOfDrawingLoops; drawLevel++) {
                    // Painted from the end of the list backward, so the farthest object is drawn
                    // first and nearer ones overdraw it. drawLevel lets objects paint in passes;
                    // it returns to 0 outside painting.
                    for (int i = listObjects.getSize() - 1; i >= 0; i--)
                        ((IICGfxObject3D) listObjects.getAt(i)).paint(gfx);
                }
                drawLevel = 0;
            }
        }
    }

    // ======================================= AUXILIARY METHODS ===================================

    /**
     * Order the objects in the collection according to the distance from the projection point.
     */
    private void sortListObjectsToProjectionReference(int nLeft, int nRight) {
        // Quicksort by squared distance from the eye to each object's getCenter(true), ascending,
        // with getCenter(false) breaking ties. The pivot's distances are captured before swapping,
        // so moving the pivot element is harmless.
        double distRef;
        double employRef;
        int i, j;
        i = (nLeft + nRight) / 2;
        distRef = getViewDistance(((IICGfxObject3D) listObjects.getAt(i)).getCenter(true));
        employRef = getViewDistance(((IICGfxObject3D) listObjects.getAt(i)).getCenter(false));
        i = nLeft;
        j = nRight;

        while (i <= j) {
            while (compareObjectDistance((IICGfxObject3D) listObjects.getAt(i), distRef, employRef) < 0)
                i++;
            while (compareObjectDistance((IICGfxObject3D) listObjects.getAt(j), distRef, employRef) > 0)
                j--;
            if (i <= j) {
                Object idxTempObjInV = listObjects.getAt(i);
                listObjects.setAt(i, listObjects.getAt(j));
                listObjects.setAt(j, idxTempObjInV);
                i++;
                j--;
            }
        }
        if (nLeft < j)
            sortListObjectsToProjectionReference(nLeft, j);
        if (i < nRight)
            sortListObjectsToProjectionReference(i, nRight);
    }

    private double compareObjectDistance(IICGfxObject3D obj, double valRef, double employRef) {
        double dValObj = getViewDistance(obj.getCenter(true));
        if (dValObj != valRef)
            return dValObj - valRef;
        else {
            return getViewDistance(obj.getCenter(false)) - employRef;
        }
    }

    /**
     * Calculate the distance from camera to the point.
     */
    protected double getViewDistance(ICPoint3D pt) {
        // Squared distance without a square root; this is enough for ordering only.
        return (pt.x - vtrViewPos.x) * (pt.x - vtrViewPos.x) + (pt.y - vtrViewPos.y) * (pt.y - vtrViewPos.y) + (pt.z - vtrViewPos.z) * (pt.z - vtrViewPos.z);
    }

    /**
     * Calculate a 3D normal vector for the polygon ABC.
     */
    protected ICVector3D getNormVector(ICPoint3D ptA, ICPoint3D ptB, ICPoint3D ptC) {
        double d1 = ptB.x - ptA.x;
        double d2 = ptB.y - ptA.y;
        double d3 = ptB.z - ptA.z;
        double d4 = ptC.x - ptA.x;
        double d5 = ptC.y - ptA.y;
        double d6 = ptC.z - ptA.z;
        // Cross product (B-A) x (C-A); the winding order of A, B, C decides which way the normal
        // points.
        return new ICVector3D(d2 * d6 - d3 * d5, d3 * d4 - d1 * d6, d1 * d5 - d2 * d4);
    }

    /**
     * Calculate the cosine of the angle between two vectors.
     */
    protected double getAngle(ICVector3D vtr1, ICVector3D vtr2) {
        double dProd1 = Math.sqrt((vtr1.x * vtr1.x + vtr1.y * vtr1.y + vtr1.z * vtr1.z) *
                (vtr2.x * vtr2.x + vtr2.y * vtr2.y + vtr2.z * vtr2.z));
        // A zero-length vector yields 1, treating degenerate input as fully aligned, so such
        // facets count as visible.
        if (dProd1 > 0)
            dProd1 = (vtr1.x * vtr2.x + vtr1.y * vtr2.y + vtr1.z * vtr2.z) / dProd1;
        else
            dProd1 = 1;
        return dProd1;
    }

    /**
     * Check if one facet polygon is visible from the view point.
     */
    protected boolean isVisible(ICPoint3D dPtA, ICPoint3D dPtB, ICPoint3D dPtC) {
        ICPoint3D ptA = dPtA;
        return getAngle(getNormVector(dPtA, dPtB, dPtC), new ICVector3D(
                vtrViewPos.x - ptA.x, vtrViewPos.y - ptA.y, vtrViewPos.z - ptA.z)) > 0;
    }

    /**
     * Calculate the point light intensity.
     */
    protected double getLightAngle(ICVector3D dVtr, ICPoint3D vtrLightPos) {
        double dR;
        ICVector3D vtrPt = null;
        // Pie charts light from the eye position; others use lightDir. Back-facing light is
        // clamped to 0, and a zero vector gives full intensity 1. The vtrLightPos argument is not
        // used.
        if (isPieChart)
            vtrPt = new ICVector3D(vtrViewPos.x, vtrViewPos.y, vtrViewPos.z);
        else
            vtrPt = lightDir;
        dR = Math.sqrt((vtrPt.x * vtrPt.x + vtrPt.y * vtrPt.y + vtrPt.z * vtrPt.z) *
                (dVtr.x * dVtr.x + dVtr.y * dVtr.y + dVtr.z * dVtr.z));
        if (dR > 0)
            dR = (vtrPt.x * dVtr.x + vtrPt.y * dVtr.y + vtrPt.z * dVtr.z) / dR;
        else
            dR = 1;
        if (dR < 0)
            dR = 0;
        return dR;
    }
}
