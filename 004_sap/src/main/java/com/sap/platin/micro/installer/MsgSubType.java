package com.sap.platin.micro.installer;

/** Subtype of message logged and shown by SummaryPanel.
 * Adds style to message
 * 
 *  
 */
public enum MsgSubType
{
    /** Start of a block of messages of various types (same type), indented format
     */
    blockStart,
    
    /** End of a block of messages of various types (same type), indented format
     */
    blockEnd,
    
    /** Header level 1 formatting, one per message, message displays on its own without other messages*/
    header1,

    /** Header level 2 formatting, one per message, message displays on its own without other messages*/
    header2,
    
    /** Header level 3 formatting, one per message, message displays on its own without other messages*/
    header3,
    
    /** Body formatting, one per message, adds line feed after message*/
    body,
    
    /** Footer formatting, one per message, no line feed after message*/
    footer,
    
    /** Header formatting of list item, one per message, no line feed after message*/
    listheader    ,
    
    /** Item formatting of list item, one per message, no line feed after message*/
    listitem,
    
    /** Footer formatting of list item, one per message, line feed after message*/
    listfooter
}
