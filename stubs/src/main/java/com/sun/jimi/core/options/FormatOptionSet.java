/* Stand-in for the class of the same name of the Jimi image library (not served by a package registry); written on javax.imageio. */
package com.sun.jimi.core.options;

/** Options of an image format. */
public abstract class FormatOptionSet {
}
