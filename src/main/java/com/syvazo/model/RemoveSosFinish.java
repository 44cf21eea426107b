/*
 * Holds a single boolean flag, set by the constructor and readable or replaceable through its
 * getter and setter.
 */
package com.syvazo.model;

public class RemoveSosFinish {

    boolean operateSelf; //true,正常操作结束

    public boolean isOperateSelf() {
        return operateSelf;
    }

    public void setOperateSelf(boolean operateSelf) {
        this.operateSelf = operateSelf;
    }

    public RemoveSosFinish(boolean operateSelf) {
        this.operateSelf = operateSelf;
    }
}
