package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.trace.T;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/** Create a imageMap out of the image map source string */
public class ImageMapCreator {

    /**
     * Parses one area per line: the shape is read after the last "shape=" up to the next space,
     * coords from between quotes, and the action id from the text between <IgsMapId> and "</".
     * Entries without a valid shape are dropped.
     */
    public Vector<ImageMapEntry> computeActionMap(String stringMap){
        // tokenize the string by the new line marker
        StringTokenizer tok = new StringTokenizer(stringMap,"\n");
        // the tokenizes lines which are to be validated
        Vector<String> lines = new Vector<String>();
        // the computed computed action map
        Vector<ImageMapEntry> map = new Vector<ImageMapEntry>();

        // Lines are collected first and parsed in a second pass; empty lines never appear because
        // the tokenizer skips them.
        while (tok.hasMoreElements()){
            lines.add(tok.nextToken());
        }

        // the line iterator
        Iterator<String> iter = lines.iterator();
        while (iter.hasNext()) {
            StringBuffer line = new StringBuffer(iter.next());
            try {
            // get the shape
            int shape_s = line.lastIndexOf("shape=") + new String("shape=").length();
            // A line without a space after the shape makes indexOf return -1, and substring
            // throws, so that line alone is skipped.
            String shape = line.substring(shape_s, line.indexOf(" ", shape_s));
            // get the coords
            int coord_s = line.indexOf("coords=\"") + new String("coords=\"").length();
            String coords = line.substring(coord_s, line.indexOf("\"", coord_s));
            // get the action id
            int action_s = line.indexOf("<IgsMapId>") + new String("<IgsMapId>").length();
            // An action id may be empty but is still kept; the map is returned in line order.
            String actionId = line.substring(action_s,line.indexOf("</", action_s));

            // create a map entry
            ImageMapEntry entry = new ImageMapEntry(shape, actionId, coords);
            // check the created entry for correctness
            if (entry.validatedEntry()) map.add(entry);
            } catch (StringIndexOutOfBoundsException e) {
                T.raceError("Not able to parse image map line: " + line);
            }
        }

        return map;
    }

    /**
     * Inner class, so an instance needs an enclosing ImageMapCreator.
     */
    public class ImageMapEntry {
        /** the clipping shape */
        private Shape mShape = null;
        /** the action id */
        private String mActionId = null;

        /**
         * A null shape or null coordinates leave the shape unset, and validatedEntry then rejects
         * the entry.
         */
        public ImageMapEntry(String shape, String actionId, String coordinates) {
            // compute the "Shape" of the coordinates
            if (shape != null && coordinates != null) {
                computeCoordinates(shape, coordinates);
            }
            mActionId = actionId;
        }

        /** helper routine to create the Shape */
        private void computeCoordinates(String shape, String coordinates) {
            // tokenize by comma
            StringTokenizer ct = new StringTokenizer(coordinates,",");
            // A rect uses x1,y1,x2,y2 and converts them to a width and height. For example
            // "10,20,50,60" gives x=10, y=20, width 40, height 40.
            if (shape.equalsIgnoreCase("rect")) {
                try {
                    Rectangle rect = new Rectangle();
                    // get the rect bounds
                    rect.x = Integer.parseInt(ct.nextToken().trim());
                    rect.y = Integer.parseInt(ct.nextToken().trim());
                    rect.width = Integer.parseInt(ct.nextToken().trim()) - rect.x;
                    rect.height = Integer.parseInt(ct.nextToken().trim()) - rect.y;
                    mShape = (Shape)rect;
                } catch (Exception e) {errorOccured(shape, coordinates);}
            }//if
            // its a polygon
            else if (shape.equalsIgnoreCase("poly")) {
                // A poly uses x,y pairs. An odd count throws on the missing y, so the whole shape
                // is discarded rather than kept partly built.
                Polygon poly = new Polygon();
                try {
                    while (ct.hasMoreTokens()) {
                        int p1 = Integer.parseInt(ct.nextToken().trim());
                        int p2 = Integer.parseInt(ct.nextToken().trim());
                        poly.addPoint(p1,p2);
                    }
                    mShape = (Shape)poly;
                } catch (Exception e) {errorOccured(shape, coordinates);}
                
            }// if
            else { errorOccured(shape, coordinates);}
        }
                                
        /** error-log-routine */
        private void errorOccured (String shape, String coordinates) {
            T.raceError("Not able to compute Clipping area for shape: " + shape
                        + ", coordinates=\"" + coordinates + "\"");
        }
        
        /** checks the correctness of the generated object */
        protected boolean validatedEntry() {
            // check for shape correctness
            if (mShape != null) {
                // check the action id
                if (mActionId == null) {
                    T.raceError("Missing ActionId for " + mShape.toString()); 
                }
                return true;
            }
            return false;
        }

        /** @return the action id to this shape */
        public String getActionId() {return mActionId;}
        /** @return the shape */
        public Shape getShape() {return mShape;}
    }    
}
