package com.sap.platin.wdp.api.Standard;

/**
 * Table arrangements may influence the table rendering in several ways.<br>
 * For example the arrangement Tree replaces the tablerow and enables you to show nested tables
 * (detailed information for a table row). The arrangement "Group" groups multiple Table rows.<br>
 *
 * @jsdoc: s2o:class
 */
public interface TableRowArrangementI {
    
}
