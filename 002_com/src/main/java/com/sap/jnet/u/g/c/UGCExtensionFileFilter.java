package com.sap.jnet.u.g.c;

import com.sap.jnet.u.U;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * Filter class that chooses a single named extension below a file-open-dialog
 */

public class UGCExtensionFileFilter
        extends FileFilter {
    protected String ext_ = "";

    /**
     * Constructor for a non-null file extension filter
     *
     * @param s String carrying the file-extension
     */
    public UGCExtensionFileFilter(String s) {
        if (U.isString(s)) {
            // English upper-casing gives the same result under any default locale; an empty or
            // null argument leaves ext_ empty.
            ext_ = s.toUpperCase(Locale.ENGLISH);
        }
    }

    public boolean accept(File f)
    {
        // Directories always pass so the user can browse into them.
        if (f.isDirectory()) {
            return true;
        }

        // access extension
        String ext = U.getFileExtension(f, true);
        if (ext != null) {
            // The comparison ignores case, so "xml" and "XML" both match.
            if (ext.equalsIgnoreCase(ext_)
                    ) {
                return true;
            }

        }
        return false;
    }

    public String getDescription()
    {
        return new StringBuffer().append(ext_).append(" Files").toString();
    }

    /**
     * @return Extension in upper case
     */
    public String getExtension() {
        return ext_;
    }
}
