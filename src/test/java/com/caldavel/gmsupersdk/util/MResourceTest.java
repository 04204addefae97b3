/*
 * Checks MResource against the generated R class for a layout, an id and a colour. It also checks
 * the fallbacks: 0 from getIdByName and null from getResourceData for an unknown name or type.
 */
package com.caldavel.gmsupersdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.caldavel.gmsupersdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MResourceTest {

    @Test
    public void findsTheEmbeddingAppsResourcesByName() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.layout.gm_dialog_store, MResource.getIdByName(context, "layout", "gm_dialog_store"));
        assertEquals(R.id.propBtn, MResource.getIdByName(context, "id", "propBtn"));
        // getResourceData returns the field's boxed value, which equals the R constant.
        assertEquals(R.color.gmColorBlue, MResource.getResourceData(context, "color", "gmColorBlue"));
        assertEquals(0, MResource.getIdByName(context, "layout", "no_such_layout"));
        // An unknown type makes Class.forName fail, and the caught exception turns into 0.
        assertEquals(0, MResource.getIdByName(context, "no_such_type", "gm_dialog_store"));
        assertNull(MResource.getResourceData(context, "drawable", "no_such_drawable"));
    }
}
