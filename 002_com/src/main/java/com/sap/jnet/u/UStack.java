package com.sap.jnet.u;

import java.io.PrintStream;

/**
 * A simple, unsynchronized stack implementation.
 */
public class UStack {
    private Object[] os_;
    private int level_;

    /**
     * Constructs a stack wtih an initial size.
     * @param size initial size of the stack
     */
    public UStack(int size) {
        os_ = new Object[size];
        // -1 means empty; level_ is the index of the top element.
        level_ = -1;
    }

    /**
     * Auto extendable stack implementation. Extends automatically if
     * more than 10 objects are added to the stack.
     */
    public UStack() {
        this(10);
    }
    /**
     * Adds an object on the top of the stack.
     * @param obj object to add
     */
    public void push(Object obj){
        ++level_;
        if (level_ >= os_.length) {
            // Grows by about a third, at least 2. E.g. pushing the 11th item into a stack of 10
            // makes level_ 10, and the new length is 10+3=13.
            Object[] newos = new Object[level_ + Math.max(2, level_ / 3)];
            System.arraycopy(os_, 0, newos, 0, level_);
            os_ = newos;
        }
        os_ [level_] = obj;
        return;
    }
    /**
     * Removes the current object from the top of the stack.
     * @return removed object
     */
    public Object pop() {
        if(level_ < 0) return null;
        Object obj = os_[level_];
        // Cleared so the stack does not keep the popped object reachable.
        os_[level_] = null;
        --level_;
        return obj;
    }
    /**
     * Returns the object at the top of the stack.
     * @return top object
     */
    public Object getTop() {
        if(level_ < 0) return null;
        return os_[level_];
    }

    /**
     * Returns the index of the top object (-1 if the stack is empty).
     * @return index of the top object
     */
    public int getSize(){
        // Returns the top index, one less than the element count; an empty stack gives -1.
        return level_;
    }

    /**
     * Prints the stack elements below getSize() to the given stream.
     * @param out print stream
     */
    public void dump(PrintStream out) {
        out.println("UStack " + hashCode() + ":");
        // Stops before getSize(), so the top element is never printed.
        for(int i = 0; i < this.getSize(); ++i){
            out.println("  [" + i + "]: " + os_[i]);
        }
    }
}
