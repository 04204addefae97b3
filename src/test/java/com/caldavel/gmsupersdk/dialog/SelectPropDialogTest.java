/*
 * Opens SelectPropDialog with two props and clicks the select button of the second row. It checks
 * that the listener receives exactly one bean holding that row's values and that the dialog has
 * closed.
 */
package com.caldavel.gmsupersdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.caldavel.gmsupersdk.R;
import com.caldavel.gmsupersdk.bean.SelectPropBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SelectPropDialogTest {

    @Test
    public void pickedPropGoesToListenerAndDialogCloses() {
        List<Map<String, Object>> props = new ArrayList<Map<String, Object>>();
        props.add(prop("101", "Sword", "3", "1"));
        props.add(prop("102", "Shield", "7", "0"));
        // Collects what the listener receives; it is final so the anonymous listener can reach it.
        final List<SelectPropBean> picked = new ArrayList<SelectPropBean>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectPropDialog dialog = new SelectPropDialog(activity, props, new SelectPropDialog.OnSelectPropListener() {
            @Override
            public void onSelectProp(SelectPropBean bean) {
                picked.add(bean);
            }
        });
        dialog.show();
        // Lets the ListView lay out its rows so getChildAt returns them.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) dialog.findViewById(R.id.propList);
        assertEquals("Sword", ((TextView) list.getChildAt(0).findViewById(R.id.propName)).getText().toString());
        assertEquals("7", ((TextView) list.getChildAt(1).findViewById(R.id.propNumTv)).getText().toString());

        // No idle follows the click, so the bean must arrive synchronously. The assertions then
        // expect mid "102", name "Shield", amount "7" and bind "0".
        list.getChildAt(1).findViewById(R.id.propBtn).performClick();
        assertEquals(1, picked.size());
        SelectPropBean bean = picked.get(0);
        assertEquals("102", bean.getMid());
        assertEquals("Shield", bean.getName());
        assertEquals("7", bean.getAmount());
        assertEquals("0", bean.getBind());
        // prop derives the icon from mid: "102" gives "/icons/102.png".
        assertEquals("/icons/102.png", bean.getIcon());
        assertFalse(dialog.isShowing());
    }

    /**
     * The keys match the bean's field names, and all values are strings.
     */
    private static Map<String, Object> prop(String mid, String name, String amount, String bind) {
        Map<String, Object> prop = new HashMap<String, Object>();
        prop.put("icon", "/icons/" + mid + ".png");
        prop.put("mid", mid);
        prop.put("name", name);
        prop.put("amount", amount);
        prop.put("bind", bind);
        return prop;
    }
}
