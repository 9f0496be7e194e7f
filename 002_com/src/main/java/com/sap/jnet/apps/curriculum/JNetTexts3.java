/*
 * Supplies English display texts for a curriculum graph editor as a Java resource bundle, keyed by
 * strings. Keys starting with CMD name commands for adding KTP nodes of various kinds, editing or
 * removing them, and adding required or recommended links between them. Keys starting with
 * JNetGraphPic$NdDlg label a KTP properties dialog. The base class reads the table through
 * getContents.
 */
package com.sap.jnet.apps.curriculum;

import java.util.ListResourceBundle;

/**
 * getContents is abstract in ListResourceBundle, so this subclass must implement it to be
 * loadable.
 */
public class JNetTexts3 extends ListResourceBundle
{
    /**
     * Each row pairs a String key in column 0 with its text in column 1; values are returned
     * exactly as written, ampersands included.
     */
    final static Object contents[][] = 
    {
        // String category = CMD..
        { "CMD.NODE_ADD",					 "Add &KTP" },
        { "CMD.NODE_ADD_OVERVIEW",			 "&Overview KTP" },
        { "CMD.NODE_ADD_FOUNDATION",		 "&Foundation KTP" },
        { "CMD.NODE_ADD_DETAILED",			 "&Detailed KTP" },
		{ "CMD.NODE_ADD_DELTATRAINING",		 "De&lta Training" },
		{ "CMD.NODE_ADD_SELFASSESSMENT",	 "&Self Assessment" },
		{ "CMD.NODE_ADD_CONSULTANTTRAINING", "Consultant &Training" },
		{ "CMD.NODE_ADD_CASESTUDY",			 "C&ase Study" },
		{ "CMD.NODE_ADD_CERTIFICATION",		 "&Certification" },
        { "CMD.NODE_PROPS",					 "KTP and Link Properties ..." },
        { "CMD.NODE_REMOVE",				 "Remove KTP" },

        { "CMD.EDGE_ADD_REQUIRED",           "Required KTP" },
        { "CMD.EDGE_ADD_RECOMMENDED",        "Recommended KTP" },

        // String category = JNetGraphPic$NdDlg..

        { "JNetGraphPic$NdDlg.TITLE",        "KTP properties of" },
        { "JNetGraphPic$NdDlg.COURSE_PROPS", "KTP Properties" },

        { "JNetGraphPic$NdDlg.DSCRPTN",      "Description Link" },
        { "JNetGraphPic$NdDlg.SCHEDULE",     "Schedule Link" },
        { "JNetGraphPic$NdDlg.GENERAL",       "general" },
        { "JNetGraphPic$NdDlg.CLASS",         "class" },
        { "JNetGraphPic$NdDlg.CLASSROOM",     "classroom" },
        { "JNetGraphPic$NdDlg.RCT",           "RCT" },
        { "JNetGraphPic$NdDlg.CERTIFICATN",   "certification" },
		{ "JNetGraphPic$NdDlg.ELEARNING",     "e-learning" },
		{ "JNetGraphPic$NdDlg.ELEARNING2",    "e-learning (OKP)" },
        { "JNetGraphPic$NdDlg.BOOKING",       "Booking Link" },
        { "JNetGraphPic$NdDlg.ADDITIONAL",    "Additional Link" },
        { "JNetGraphPic$NdDlg.LABEL",        "Label" },
    } ;
    
    /**
    *  REQUIRED!!! do not remove 
    */
    public Object [][] getContents ()
    { 
        // ListResourceBundle calls this lazily, on the first key lookup, to fill its key table.
        return contents ; 
    }
}
