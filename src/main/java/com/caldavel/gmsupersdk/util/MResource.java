package com.caldavel.gmsupersdk.util;

import android.content.Context;

/**
 * Looks up the resources of the app that embeds the library through its R class,
 * whose package is the app's own.
 */
public class MResource {

    /** The id of a resource of type {@code type} (layout, id, color, ...), 0 where there is none. */
    public static int getIdByName(Context context, String type, String name) {
        Object data = getResourceData(context, type, name);
        return data instanceof Integer ? (Integer) data : 0;
    }

    /** The value of the field {@code name} of R.{@code type}, null where there is none. */
    public static Object getResourceData(Context context, String type, String name) {
        try {
            return Class.forName(context.getPackageName() + ".R$" + type).getField(name).get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
