/*
 * Sorts an index permutation instead of the values themselves. Each public sort fills index with
 * 0..n-1, then a recursive quicksort partitions around the value at index[lo] and swaps only index
 * entries, so the caller's array or list is left as it was and index[k] is the position of the
 * k-th smallest value. Array and ArrayList variants mirror each other, and isSorted checks a
 * permutation against a comparator.
 */
package com.sap.platin.base.awt.swing.treetable.util;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Quick sorting with an indirect table to the sorted values.
 */
public class QuickSortIndex {

    /**
     * For an empty array hi is -1, so the recursive sort returns at once and an empty index comes
     * back.
     */
    public static <T> int[] sort(T[] a, Comparator<? super T> comparator) {
    	int[] index = new int[a.length];
    	for (int i=0; i < a.length; i++) index[i] = i;
        sort(a, comparator, index, 0, a.length - 1);
        return index;
    }

    public static <T> int[] sort(ArrayList<T> a, Comparator<? super T> comparator) {
    	int siz = a.size();
    	int[] index = new int[siz];
    	// The list is copied into an array so the array-based partition can be used.
    	T[] values = (T[])new Object[siz];
    	for (int i=0; i < siz; i++) {
    		index[i] = i;
    		values[i] = a.get(i);
    	}
        sort(values, comparator, index, 0, siz - 1);
        return index;
    }

    /**
     * Sorts against the list through get calls rather than a copied array.
     */
    public static <T> int[] sort2(ArrayList<T> a, Comparator<? super T> comparator) {
    	int[] index = new int[a.size()];
    	for (int i=0; i < a.size(); i++) index[i] = i;
        sort(a, comparator, index, 0, a.size() - 1);
        return index;
    }

    private static <T> void sort(T[] a, Comparator<? super T> comparator, int index[], int lo, int hi) {
        if (hi <= lo) {
            return;
        } else {
            // After partition the entry at j is in its final place, so only the two sides around
            // it are recursed into.
            int j = partition(a, comparator, index, lo, hi);
            sort(a, comparator, index, lo, j - 1);
            sort(a, comparator, index, j + 1, hi);
            return;
        }
    }

    private static <T> void sort(ArrayList<T> a, Comparator<? super T> comparator, int index[], int lo, int hi) {
        if (hi <= lo) {
            return;
        } else {
            int j = partition(a, comparator, index, lo, hi);
            sort(a, comparator, index, lo, j - 1);
            sort(a, comparator, index, j + 1, hi);
            return;
        }
    }

    private static <T> int partition(T[] a, Comparator<? super T> comparator, int index[],
            int lo, int hi) {
        int i = lo;
        // j starts one past hi because the inner loop decrements before reading. Example: values
        // [3,1,2] with lo=0, hi=2 and pivot 3. i stops at 2 because it reaches hi, and j stops at
        // 2 because 3 is not less than 2. Since i>=j the loop breaks, and the final swap gives
        // index [2,1,0].
        int j = hi + 1;
        T v = a[index[lo]];
        do {
            do {
                i++;
            } while (less(a[index[i]], v, comparator) && i != hi);
            do {
                j--;
            } while (less(v, a[index[j]], comparator) && j != lo);
            if (i >= j) {
                break;
            }
            exch(index, i, j);
        } while (true);
        // Moving the pivot to j leaves no larger values to its left and no smaller values to its
        // right.
        exch(index, lo, j);
        return j;
    }

    private static <T> int partition(ArrayList<T> a, Comparator<? super T> comparator, int index[],
            int lo, int hi) {
        int i = lo;
        int j = hi + 1;
        T v = a.get(index[lo]);
        do {
            do {
                i++;
            } while (less(a.get(index[i]), v, comparator) && i != hi);
            do {
                j--;
            } while (less(v, a.get(index[j]), comparator) && j != lo);
            if (i >= j) {
                break;
            }
            exch(index, i, j);
        } while (true);
        exch(index, lo, j);
        return j;
    }

    private static <T> boolean less(T v, T w, Comparator<? super T> comparator) {
        // The comparison is strict, so equal keys stop both scans and runs of duplicates are
        // swapped and split.
        return comparator.compare(v, w) < 0;
    }

    private static void exch(int index[], int i, int j) {
        int swap = index[i];
        index[i] = index[j];
        index[j] = swap;
    }

    public static boolean isSorted(Object[] a, Comparator<Object> comparator, int index[]) {
        return isSorted(a, comparator, index, 0, a.length - 1);
    }

    private static boolean isSorted(Object[] a, Comparator<Object> comparator, int index[],
            int lo, int hi) {
        // Checks only adjacent pairs, so a range of zero or one element returns true.
        for (int i = lo + 1; i <= hi; i++)
            if (less(a[index[i]], a[index[i - 1]], comparator))
                return false;
        return true;
    }

    public static boolean isSorted(ArrayList<Object> a, Comparator<Object> comparator, int index[]) {
        return isSorted(a, comparator, index, 0, a.size() - 1);
    }

    private static boolean isSorted(ArrayList<Object> a, Comparator<Object> comparator, int index[],
            int lo, int hi) {
        for (int i = lo + 1; i <= hi; i++)
            if (less(a.get(index[i]), a.get(index[i - 1]), comparator))
                return false;
        return true;
    }

}
