/*
 * Keeps an ordered, resizable list of 3D points in a public array that is replaced by a newly
 * sized array whenever the length changes. Appending, removing and resizing each allocate a new
 * array and copy the kept references across. set() copies coordinates into points already in
 * place. The valuesX/Y/Z methods and toArray() pull out copies for callers.
 */
package com.briviVex.graphics.gfx3D;

public class ICListVertex3D {
    /**
     * Starts as an empty array rather than null. Any code holding an earlier array stops seeing
     * changes once a resize swaps in a new one.
     */
    public ICPoint3D[] vertex = new ICPoint3D[0];

    public ICListVertex3D() {
    }

    public ICListVertex3D(int pSize) {
        vertex = new ICPoint3D[pSize];
    }

    public ICListVertex3D(int[] pX, int[] pY, int[] pZ) {
        int n = Math.min(pX.length, pY.length);
        vertex = new ICPoint3D[n];

        // The counter is decremented before the first pass, so filling starts at the last valid
        // index: with a length of 3 it writes 2, then 1, then 0.
        for (n--; n >= 0; n--) {
            vertex[n] = new ICPoint3D(pX[n], pY[n], pZ[n]);
        }
    }

    public ICListVertex3D(double[] pX, double[] pY, double[] pZ) {
        int n = Math.min(pX.length, pY.length);
        vertex = new ICPoint3D[n];

        for (n--; n >= 0; n--) {
            vertex[n] = new ICPoint3D(pX[n], pY[n], pZ[n]);
        }
    }

    public ICListVertex3D(ICListVertex3D pListVertex) {
        set(pListVertex);
    }

    public int getSize() {
        return vertex.length;
    }

    /**
     * Growing keeps every old entry and leaves the added slots null. Shrinking keeps only the
     * leading entries: going from 5 to 3 keeps indices 0 to 2.
     */
    public void setSize(int pSize) {
        if (pSize != vertex.length) {
            ICPoint3D[] vBak = vertex;

            vertex = new ICPoint3D[pSize];

            if (pSize > vBak.length) {
                System.arraycopy(vBak, 0, vertex, 0, vBak.length);
            } else if (pSize < vBak.length) {
                System.arraycopy(vBak, 0, vertex, 0, vertex.length);
            }
        }
    }

    /**
     * An existing point is updated in place, so anyone holding that object sees the new
     * coordinates. An empty slot gets a fresh point instead.
     */
    public void setAt(int pIndex, double pX, double pY, double pZ) {
        if (vertex[pIndex] == null) {
            vertex[pIndex] = new ICPoint3D(pX, pY, pZ);
        } else {
            vertex[pIndex].x = pX;
            vertex[pIndex].y = pY;
            vertex[pIndex].z = pZ;
        }
    }

    /**
     * A null argument leaves this list untouched. Null source entries are skipped, so the matching
     * slot here keeps whatever it held before.
     */
    public void set(ICListVertex3D pListVertex) {
        if (pListVertex != null) {
            setSize(pListVertex.getSize());

            for (int i = pListVertex.getSize() - 1; i >= 0; i--) {
                if (pListVertex.vertex[i] != null) {
                    if (vertex[i] == null) {
                        vertex[i] = new ICPoint3D(pListVertex.vertex[i]);
                    } else {
                        vertex[i].set(pListVertex.vertex[i]);
                    }
                }
            }
        }
    }

    public void add(double pX, double pY, double pZ) {
        add(new ICPoint3D(pX, pY, pZ));
    }

    /**
     * Stores the given reference itself, not a copy.
     */
    public void add(ICPoint3D pVertex) {
        setSize(vertex.length + 1);

        vertex[vertex.length - 1] = pVertex;
    }

    public void add(ICListVertex3D pListVertex) {
        if (pListVertex.vertex.length > 0) {
            ICPoint3D[] vBak = vertex;

            vertex = new ICPoint3D[vBak.length + pListVertex.vertex.length];

            System.arraycopy(vBak, 0, vertex, 0, vBak.length);
            // Appends the other list's point references after the current ones, so both lists then
            // share those point objects.
            System.arraycopy(pListVertex.vertex, 0, vertex, vBak.length, pListVertex.vertex.length);
        }
    }

    /**
     * For a length of 4 and pIndex 1, index 0 is copied first, then source indices 2 and 3 move to
     * 1 and 2 (count 4-1-1=2).
     */
    public void removeAt(int pIndex) {
        if (pIndex < vertex.length) {
            ICPoint3D[] vBak = vertex;

            vertex = new ICPoint3D[vertex.length - 1];

            if (pIndex > 0) {
                System.arraycopy(vBak, 0, vertex, 0, pIndex);
            }

            if (pIndex + 1 < vBak.length) {
                System.arraycopy(vBak, pIndex + 1, vertex, pIndex, (vBak.length - pIndex) - 1);
            }
        }
    }

    public void removeAll() {
        vertex = new ICPoint3D[0];
    }

    /**
     * Scans from the end, so when coordinates repeat, the highest matching index is returned.
     */
    public int indexOf(double pX, double pY, double pZ) {
        for (int i = vertex.length - 1; i >= 0; i--) {
            if (vertex[i].equals(pX, pY, pZ)) {
                return i;
            }
        }

        return -1;
    }

    public boolean hasElement(double pX, double pY, double pZ) {
        for (int i = vertex.length - 1; i >= 0; i--) {
            if (vertex[i].equals(pX, pY, pZ)) {
                return true;
            }
        }

        return false;
    }

    public double[] valuesX() {
        double[] val = new double[vertex.length];

        for (int i = vertex.length - 1; i >= 0; i--) {
            val[i] = vertex[i].x;
        }

        return val;
    }

    public double[] valuesY() {
        double[] val = new double[vertex.length];

        for (int i = vertex.length - 1; i >= 0; i--) {
            val[i] = vertex[i].y;
        }

        return val;
    }

    public double[] valuesZ() {
        double[] val = new double[vertex.length];

        for (int i = vertex.length - 1; i >= 0; i--) {
            val[i] = vertex[i].z;
        }

        return val;
    }

    /**
     * Only the array is copied; the returned array still refers to the same point objects.
     */
    public ICPoint3D[] toArray() {
        ICPoint3D[] val = new ICPoint3D[vertex.length];

        System.arraycopy(vertex, 0, val, 0, vertex.length);

        return val;
    }

    @Override
    public String toString() {
        String s = "ICListVertex3D, [";
        int i = 0;

        // The first point is written without a separator and every later one is preceded by ";".
        // An empty list prints "ICListVertex3D, []".
        if (i < vertex.length) {
            s = s + "" + vertex[i++];
        }

        while (i < vertex.length) {
            s = s + ";" + vertex[i++];
        }

        return s + "]";
    }
}
