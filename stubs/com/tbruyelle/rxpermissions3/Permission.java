// Working replacement for tbruyelle RxPermissions (com.github.tbruyelle:rxpermissions, the RxJava 3
// line), written from the app's callers.
package com.tbruyelle.rxpermissions3;

/**
 * The answer for one permission.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
