/*
 * Holds one constant string naming a custom permission, so other code can reference that
 * permission by field.
 */
package com.wellalia.appname;

public final class Manifest {
    public final static class permission {
        public static final String appname = "getui.permission.GetuiService.com.ttzg.appname";
    }
}
