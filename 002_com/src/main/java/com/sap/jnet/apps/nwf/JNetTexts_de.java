/*
 * German texts for the nwf properties dialog, served as a ListResourceBundle. Each key joins the
 * nested class name JNetGraphPic$NdDlg with a short key the dialog passes to getText, such as
 * TITLE, BRCHTGNG.N or CBX.HOSTID.
 */
package com.sap.jnet.apps.nwf;

import java.util.ListResourceBundle;

public class JNetTexts_de
    extends ListResourceBundle {
    static final Object[][] contents = {
		{"JNetGraphPic$NdDlg.TITLE",		"Eigenschaften des NWF-Knotens"},
            {"JNetGraphPic$NdDlg.BRCHTGNG",		"Berechtigung"},
            {"JNetGraphPic$NdDlg.BRCHTGNG.N",	"Neuantrag stellen"},
            {"JNetGraphPic$NdDlg.BRCHTGNG.V",	"Validieren"},
            {"JNetGraphPic$NdDlg.BRCHTGNG.A",	"Ausf\u00fchren"},
            {"JNetGraphPic$NdDlg.BRCHTGNG.E",	"Entscheiden"},
            {"JNetGraphPic$NdDlg.BRCHTGNG.B",	"Anlegen Benutzer"},
            {"JNetGraphPic$NdDlg.BRCHTGNG.C",	"Abschlie\u00dfen Antrag"},
        	{"JNetGraphPic$NdDlg.CBX.HOSTID",	"Host ID"},
		    {"JNetGraphPic$NdDlg.CBX.LONO",		"Kurzname"},
		    {"JNetGraphPic$NdDlg.CBX.FACHROLLE","Workflow gem\u00e4\u00df Fachrollen"},
		    {"JNetGraphPic$NdDlg.CBX.EIGENE",	"\u00c4nderung nur eigener Antr\u00e4ge"},
			{"JNetGraphPic$NdDlg.NACHFLGR",		"Nachfolger"},
			{"JNetGraphPic$NdDlg.GRUPPRNG",		"Gruppierung zu Verband"}
	};
    
    /**
     * Returns the shared static array itself, from which ListResourceBundle builds its lookup.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
