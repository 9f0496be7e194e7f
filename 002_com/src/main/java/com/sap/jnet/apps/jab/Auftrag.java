/*
 * Holds an Auftrag's id and its dimension, which the jab graph fills in after construction.
 */
package com.sap.jnet.apps.jab;

import java.awt.Dimension;

class Auftrag {
    String id;
    Dimension dim;
    
    Auftrag(String id) {
        this.id = id;        
    }
}
