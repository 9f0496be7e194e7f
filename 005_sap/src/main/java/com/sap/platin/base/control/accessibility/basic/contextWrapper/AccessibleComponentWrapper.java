package com.sap.platin.base.control.accessibility.basic.contextWrapper;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;

/**
 * a base class for Wrapper classes of AccessibleComponent. forwards each call to the delegate.
 *
 */
public class AccessibleComponentWrapper extends AccessibleContextWrapper implements AccessibleComponent {
    /**
     * constructor of a new Wrapper.
     *
     * @param   delegate    the delegate AccessibleContext of the wrapper.
     *
     */
    public AccessibleComponentWrapper(AccessibleContext delegate) {
        // The delegate is not checked here. Each component method tests it with instanceof and
        // falls back to a neutral value.
        super(delegate);
    }

    /**
     * returns this wrapper as the AccessibleComponent.
     */
    public AccessibleComponent getAccessibleComponent() {
        // Returns this wrapper, so a caller that asks for the AccessibleComponent goes through
        // the wrapper's overrides.
        return this;
    }

    /**
     * calls delegate.addFocusListener.
     *
     * @param   listener
     * @see     javax.accessibility.AccessibleComponent#addFocusListener
     */
    public void addFocusListener(FocusListener listener) {
        // The call is dropped without a trace when the delegate is not an AccessibleComponent.
        // Registration then has no effect.
        if (getDelegate() instanceof AccessibleComponent) {
            ((AccessibleComponent) getDelegate()).addFocusListener(listener);
        }
    }

    /**
     * calls delegate.contains.
     *
     * @param   point
     * @return  true  if the delegate implements AccessibleComponent and contains returns true.
     * @see     javax.accessibility.AccessibleComponent#contains
     */
    public boolean contains(Point point) {
        // A delegate without component support reports that it contains no point.
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).contains(point);
        }
        return false;
    }

    /**
     * calls delegate.getAccessibleAt.
     *
     * @param   point
     * @return  the return of the delegates method if the delegate implements AccessibleComponent, else null.
     * @see     javax.accessibility.AccessibleComponent#getAccessibleAt
     */
    public Accessible getAccessibleAt(Point point) {
        // A null result means there is no child at the point, the same as a delegate without
        // component support.
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).getAccessibleAt(point);
        }
        return null;
    }

    /**
     * calls delegate.getBackground.
     *
     * @see     javax.accessibility.AccessibleComponent#getBackground
     */
    public Color getBackground() {
        // Null colors, fonts, bounds and locations mean that no component information is
        // available.
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).getBackground();
        }
        return null;
    }

    /**
     * calls delegate.getBounds.
     *
     * @return  the return of the delegates method if the delegate implements AccessibleComponent, else null.
     * @see     javax.accessibility.AccessibleComponent#getBounds
     */
    public Rectangle getBounds() {
        // Callers must handle null even though the component interface usually supplies bounds.
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).getBounds();
        }
        return null;
    }

    /**
     * calls delegate.getCursor.
     *
     * @return  the return of the delegates method if the delegate implements AccessibleComponent, else null.
     * @see     javax.accessibility.AccessibleComponent#getCursor
     */
    public Cursor getCursor() {
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).getCursor();
        }
        return null;
    }

    /**
     * calls delegate.getFont.
     *
     * @return  the return of the delegates method if the delegate implements AccessibleComponent, else null.
     * @see     javax.accessibility.AccessibleComponent#getFont
     */
    public Font getFont() {
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).getFont();
        }
        return null;
    }

    /**
     * calls delegate.getFontMetrics.
     *
     * @param   font
     * @return  the return of the delegates method if the delegate implements AccessibleComponent, else null.
     * @see     javax.accessibility.AccessibleComponent#getFontMetrics
     */
    public FontMetrics getFontMetrics(Font font) {
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).getFontMetrics(font);
        }
        return null;
    }

    /**
     * calls delegate.getForeground.
     *
     * @return  the return of the delegates method if the delegate implements AccessibleComponent, else null.
     * @see     javax.accessibility.AccessibleComponent#getForeground
     */
    public Color getForeground() {
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).getForeground();
        }
        return null;
    }

    /**
     * calls delegate.getLocation.
     *
     * @return  the return of the delegates method if the delegate implements AccessibleComponent, else null.
     * @see     javax.accessibility.AccessibleComponent#getLocation
     */
    public Point getLocation() {
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).getLocation();
        }
        return null;
    }

    /**
     * calls delegate.getLocationOnScreen.
     *
     * @return  the return of the delegates method if the delegate implements AccessibleComponent, else null.
     * @see     javax.accessibility.AccessibleComponent#getLocationOnScreen
     */
    public Point getLocationOnScreen() {
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).getLocationOnScreen();
        }
        return null;
    }

    /**
     * calls delegate.getSize.
     *
     * @return  the return of the delegates method if the delegate implements AccessibleComponent, else null.
     * @see     javax.accessibility.AccessibleComponent#getSize
     */
    public Dimension getSize() {
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).getSize();
        }
        return null;
    }

    /**
     * calls delegate.isEnabled.
     *
     * @return  the return of the delegates method if the delegate implements AccessibleComponent, else false.
     * @see     javax.accessibility.AccessibleComponent#isEnabled
     */
    public boolean isEnabled() {
        // A delegate without component support reads as disabled, hidden and not focus
        // traversable.
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).isEnabled();
        }
        return false;
    }

    /**
     * calls delegate.isFocusTraversable.
     *
     * @return  the return of the delegates method if the delegate implements AccessibleComponent, else false.
     * @see     javax.accessibility.AccessibleComponent#isFocusTraversable
     */
    public boolean isFocusTraversable() {
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).isFocusTraversable();
        }
        return false;
    }

    /**
     * calls delegate.isShowing.
     *
     * @return  the return of the delegates method if the delegate implements AccessibleComponent, else false.
     * @see     javax.accessibility.AccessibleComponent#isShowing
     */
    public boolean isShowing() {
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).isShowing();
        }
        return false;
    }

    /**
     * calls delegate.isVisible.
     *
     * @return  the return of the delegates method if the delegate implements AccessibleComponent, else false.
     * @see     javax.accessibility.AccessibleComponent#isVisible
     */
    public boolean isVisible() {
        if (getDelegate() instanceof AccessibleComponent) {
            return ((AccessibleComponent) getDelegate()).isVisible();
        }
        return false;
    }

    /**
     * calls delegate.removeFocusListener.
     *
     * @param   listener
     * @see     javax.accessibility.AccessibleComponent#removeFocusListener
     */
    public void removeFocusListener(FocusListener listener) {
        if (getDelegate() instanceof AccessibleComponent) {
            ((AccessibleComponent) getDelegate()).removeFocusListener(listener);
        }
    }

    /**
     * calls delegate.requestFocus.
     *
     * @see     javax.accessibility.AccessibleComponent#requestFocus
     */
    public void requestFocus() {
        if (getDelegate() instanceof AccessibleComponent) {
            ((AccessibleComponent) getDelegate()).requestFocus();
        }
    }

    /**
     * calls delegate.setBackground.
     *
     * @param   color
     * @see     javax.accessibility.AccessibleComponent#setBackground
     */
    public void setBackground(Color color) {
        // All setters are no-ops when the delegate has no component support.
        if (getDelegate() instanceof AccessibleComponent) {
            ((AccessibleComponent) getDelegate()).setBackground(color);
        }
    }

    /**
     * calls delegate.setBounds.
     *
     * @param   bounds
     * @see     javax.accessibility.AccessibleComponent#setBounds
     */
    public void setBounds(Rectangle bounds) {
        if (getDelegate() instanceof AccessibleComponent) {
            ((AccessibleComponent) getDelegate()).setBounds(bounds);
        }
    }

    /**
     * calls delegate.setCursor.
     *
     * @param   cursor
     * @see     javax.accessibility.AccessibleComponent#setCursor
     */
    public void setCursor(Cursor cursor) {
        if (getDelegate() instanceof AccessibleComponent) {
            ((AccessibleComponent) getDelegate()).setCursor(cursor);
        }
    }

    /**
     * calls delegate.setEnabled.
     *
     * @param   enabled
     * @see     javax.accessibility.AccessibleComponent#setEnabled
     */
    public void setEnabled(boolean enabled) {
        if (getDelegate() instanceof AccessibleComponent) {
            ((AccessibleComponent) getDelegate()).setEnabled(enabled);
        }
    }

    /**
     * calls delegate.setFont.
     *
     * @param   font
     * @see     javax.accessibility.AccessibleComponent#setFont
     */
    public void setFont(Font font) {
        if (getDelegate() instanceof AccessibleComponent) {
            ((AccessibleComponent) getDelegate()).setFont(font);
        }
    }

    /**
     * calls delegate.setForeground.
     *
     * @param   color
     * @see     javax.accessibility.AccessibleComponent#setForeground
     */
    public void setForeground(Color color) {
        if (getDelegate() instanceof AccessibleComponent) {
            ((AccessibleComponent) getDelegate()).setForeground(color);
        }
    }

    /**
     * calls delegate.setLocation.
     *
     * @param   point
     * @see     javax.accessibility.AccessibleComponent#setLocation
     */
    public void setLocation(Point point) {
        if (getDelegate() instanceof AccessibleComponent) {
            ((AccessibleComponent) getDelegate()).setLocation(point);
        }
    }

    /**
     * calls delegate.setSize.
     *
     * @param   size
     * @see     javax.accessibility.AccessibleComponent#setSize
     */
    public void setSize(Dimension size) {
        if (getDelegate() instanceof AccessibleComponent) {
            ((AccessibleComponent) getDelegate()).setSize(size);
        }
    }

    /**
     * calls delegate.setVisible.
     *
     * @param   visible
     * @see     javax.accessibility.AccessibleComponent#setVisible
     */
    public void setVisible(boolean visible) {
        if (getDelegate() instanceof AccessibleComponent) {
            ((AccessibleComponent) getDelegate()).setVisible(visible);
        }
    }
}
