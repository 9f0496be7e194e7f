package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Type info for GuiVComponent; it is the parent level for GuiVContainerImplInfo and the child
 * level of GuiComponentImplInfo.
 */
public class GuiVComponentImplInfo extends GuiComponentImplInfo{

    /** 
     * Internal reference to BeanInfo. 
     */
    private BeanInfo mBeanInfo = null;

    /**
     * Get the name of the implementation type.
     * @return The type name of the implementation.
     */
    public String getTypeName(){
        return "GuiVComponent";
    }

    /**
     * Get the id of the implementation type.
     * @return The type id of the implementation.
     */
    public String getTypeId(){
        // Unique type id for this level; the subclass reports "vcnt".
        return "vcmp";
    }


    /**
     * Get the Class instance that represents the implementation
     * class. Use when instantiating the class that implements
     * an automation type.
     * @return The Class instance that represents the implementation
     * class.
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException{
        // Resolved by name each call; an error only shows up when this method is invoked.
        return Class.forName("com.sap.platin.r3.cfw.GuiVComponent");
    }

    /**
     * Get the Class instance that represents the automation interface
     * class. 
     * @return The Class instance that represents the automation interface
     *         class.
     */
    private Class<?> getAutomationInterfaceClass(){
        return GuiVComponentAutoI.class;
    }

    /**
     * Returns this level's descriptors followed by every ancestor's.
     */
    public MethodDescriptor[]  getMethodDescriptors() throws IntrospectionException{
        Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();
        appendMethodDescriptorsTo(methodDescriptors);

        // convert vector to array
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);

        return retval;
    }

    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) 
            throws IntrospectionException{
        // lazy initialization
        if (mBeanInfo == null){
            // Each ImplInfo class keeps its own private mBeanInfo, so the subclass does not reuse
            // this introspection.
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }

        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();

        // A null array from getMethodDescriptors is skipped, leaving only the parent's
        // descriptors.
        if ( descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                methodDescriptors.addElement(descriptorArray[i]);
            }
        }

        // call super method to ensure all needed descriptors are included.
        super.appendMethodDescriptorsTo(methodDescriptors);
    }

    /**
     * Same collect-and-copy flow as getMethodDescriptors.
     */
    public PropertyDescriptor[]  getPropertyDescriptors() throws IntrospectionException{
        Vector<PropertyDescriptor> propertyDescriptors = new Vector<PropertyDescriptor>();
        appendPropertyDescriptorsTo(propertyDescriptors);

        // convert vector to array
        PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
        propertyDescriptors.copyInto(retval);

        return retval;
    }

    /**
     * Ancestor descriptors are appended after this level's, so the same property may appear more
     * than once.
     */
    protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors) 
            throws IntrospectionException{
        // lazy initialization
        if (mBeanInfo == null){
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }

        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();

        if ( descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                propertyDescriptors.addElement(descriptorArray[i]);
            }
        }

        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    /**
     * The cast throws ClassCastException for an instance that is not a GuiVComponentAutoI.
     */
    public void initDefaultProperties(Object instance){
        initDefaultProperties((GuiVComponentAutoI)instance);
    }
    /**
     * Initialize the default properties of a GuiVComponent object. Call initDefaultProperties
     * on super classes first.
     * @param instance The GuiVComponent instance to initiate.
     */
    public static void initDefaultProperties(GuiVComponentAutoI instance){
        // Sets the parent's defaults first; the values below repeat the DEFAULT_ constants of
        // GuiVComponentAutoI as literals and must be kept in step with them by hand.
        GuiComponentImplInfo.initDefaultProperties(instance);

        instance.setVisible(true);
        instance.setR3FocusWanted(true);
        instance.setNumerical(false);
        instance.setHighlighted(false);
        instance.setClickable(false);
        instance.setChangeable(true);
        instance.setXPos(1);
        instance.setYPos(1);
        instance.setWidth(1);
        instance.setHeight(1);
        instance.setMetric(0);
        instance.setForeColor(0x0004);
        instance.setBackColor(0x0006);
        instance.setFont(2);
        instance.setAccessibleTooltip("");
        instance.setDefaultTooltip("");
        instance.setAlignment(1);
        instance.setContextMenu(false);
        instance.setLeftIdentifier("");
        instance.setRightIdentifier("");
        instance.setExtendedIdentifiers("");
    }

    /**
     * Both casts throw ClassCastException for an argument that is not a GuiVComponentAutoI.
     */
    public void copyDefaultProperties(Object from, Object to){
        copyDefaultProperties((GuiVComponentAutoI)from, (GuiVComponentAutoI)to);
    }

    /**
     * Copies default properties from one object to another. Call copyDefaultProperties
     * on super classes first.
     * @param from Copy from this instance
     * @param to Copy to this instance 
     */
    public static void copyDefaultProperties(GuiVComponentAutoI from, GuiVComponentAutoI to){
        // Text and tooltip have no getter on the automation interface, so they are not copied
        // here; the proxy copy does include them.
        GuiComponentImplInfo.copyDefaultProperties(from, to);

        to.setVisible( from.isVisible() );
        to.setR3FocusWanted( from.isR3FocusWanted() );
        to.setNumerical( from.isNumerical() );
        to.setHighlighted( from.isHighlighted() );
        to.setClickable( from.isClickable() );
        to.setChangeable( from.isChangeable() );
        to.setXPos( from.getXPos() );
        to.setYPos( from.getYPos() );
        to.setWidth( from.getWidth() );
        to.setHeight( from.getHeight() );
        to.setMetric( from.getMetric() );
        to.setForeColor( from.getForeColor() );
        to.setBackColor( from.getBackColor() );
        to.setFont( from.getFont() );
        to.setAccessibleTooltip( from.getAccessibleTooltip() );
        to.setDefaultTooltip( from.getDefaultTooltip() );
        to.setAlignment( from.getAlignment() );
        to.setContextMenu( from.isContextMenu() );
        to.setLeftIdentifier( from.getLeftIdentifier() );
        to.setRightIdentifier( from.getRightIdentifier() );
        to.setExtendedIdentifiers( from.getExtendedIdentifiers() );
    }

    /**
     * A mismatched pair is traced and the copy is skipped; a null argument throws
     * NullPointerException in the trace message.
     */
    public void copyProxyProperties(Object from, Object to){
        if ( !(from instanceof GuiVComponentProxyI) || !(to instanceof GuiVComponentProxyI)){
            T.raceError("GuiVComponentImplInfo.copyProxyProperties() instances "
                        + "not from the same type: " + from.getClass() + ", "
                        + to.getClass());
            return;
        }
        copyProxyProperties((GuiVComponentProxyI)from, (GuiVComponentProxyI)to);
    }

    /**
     * Copies the properties that should be synchronized from one proxy to another.
     * Call copyProxyProperties on super classes first.
     * @param from Copy from this instance
     * @param to Copy to this instance 
     */
    public static void copyProxyProperties(GuiVComponentProxyI from, GuiVComponentProxyI to){
        // Unlike copyDefaultProperties, this also copies text and tooltip, which the proxy
        // interface can read.
        GuiComponentImplInfo.copyProxyProperties(from, to);

        to.setVisible( from.isVisible() );
        to.setR3FocusWanted( from.isR3FocusWanted() );
        to.setNumerical( from.isNumerical() );
        to.setHighlighted( from.isHighlighted() );
        to.setClickable( from.isClickable() );
        to.setChangeable( from.isChangeable() );
        to.setXPos( from.getXPos() );
        to.setYPos( from.getYPos() );
        to.setWidth( from.getWidth() );
        to.setHeight( from.getHeight() );
        to.setMetric( from.getMetric() );
        to.setText( from.getText() );
        to.setForeColor( from.getForeColor() );
        to.setBackColor( from.getBackColor() );
        to.setFont( from.getFont() );
        to.setTooltip( from.getTooltip() );
        to.setAccessibleTooltip( from.getAccessibleTooltip() );
        to.setDefaultTooltip( from.getDefaultTooltip() );
        to.setAlignment( from.getAlignment() );
        to.setContextMenu( from.isContextMenu() );
        to.setLeftIdentifier( from.getLeftIdentifier() );
        to.setRightIdentifier( from.getRightIdentifier() );
        to.setExtendedIdentifiers( from.getExtendedIdentifiers() );
    }

}
