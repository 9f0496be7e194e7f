/*
 * Keeps its color in a replaceable inner ColorUIResource. The overridden getters, brighter,
 * darker, hashCode and equals all read that inner value, so setRGB or setResource changes what the
 * same instance reports.
 */
package com.sap.plaf;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

public class DynamicColorUIResource extends ColorUIResource {

    private ColorUIResource resource;

    public DynamicColorUIResource(int r, int g, int b) {
        this(new ColorUIResource(r, g, b));
    }

    public DynamicColorUIResource(int rgb) {
        this(new ColorUIResource(rgb));
    }

    public DynamicColorUIResource(float r, float g, float b) {
        this(new ColorUIResource(r, g, b));
    }

    public DynamicColorUIResource(Color c) {
        this(new ColorUIResource(c));
    }

    public DynamicColorUIResource(ColorUIResource res) {
        // The inherited color value is set once from the first resource; later changes replace
        // only the inner resource.
        super(res.getRGB());
        setResource(res);
    }

    @Override
    public int getGreen() {
        return getResource().getGreen();
    }

    @Override
    public Color darker() {
        return getResource().darker();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public int hashCode() {
        return getResource().hashCode();
    }

    @Override
    public int getBlue() {
        return getResource().getBlue();
    }

    @Override
    public int getRGB() {
        return getResource().getRGB();
    }

    /**
     * Color(int) treats rgb as opaque 0xRRGGBB, so any alpha bits in it are dropped.
     */
    public void setRGB(int rgb) {
        setResource(new ColorUIResource(rgb));
    }

    @Override
    public boolean equals(Object o) {
        // Two dynamic instances compare through Color.equals. Anything else is compared with the
        // inner resource, so a plain color with the same components can be equal.
        if (o instanceof DynamicColorUIResource) {
            return (super.equals(o));
        } else {
            return (getResource().equals(o));
        }
    }

    @Override
    public Color brighter() {
        return getResource().brighter();
    }

    @Override
    public int getRed() {
        return getResource().getRed();
    }

    public void setResource(ColorUIResource resource) {
        this.resource = resource;
    }

    protected ColorUIResource getResource() {
        return this.resource;
    }

}
