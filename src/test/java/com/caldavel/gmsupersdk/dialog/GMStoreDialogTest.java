/*
 * Drives GMStoreDialog under Robolectric with two entries of two gifts on each side, once through
 * the GM lists and once through the VIP lists. Each run checks that the first entry is preselected
 * after show. It checks that clicking the second title moves the "yes" mark and shows that entry's
 * gifts with their colours and purchased icons. It checks that clicking the second gift marks it
 * in the entry's own gift maps and restyles its row.
 */
package com.caldavel.gmsupersdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldavel.gmsupersdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GMStoreDialogTest {
    /**
     * The opaque ARGB colour the test expects for unselected text and for the selected gift's
     * count.
     */
    private static final int BLUE = 0xFF1976D2;

    @Test
    public void gmStoreSelectsCategoryAndGift() {
        checkStore(R.id.gmTitleList, R.id.gmContentList, true);
    }

    @Test
    public void vipStoreSelectsLevelAndGift() {
        checkStore(R.id.vipTitleList, R.id.vipContentList, false);
    }

    /**
     * gm picks which data list is asserted on, and the ids pick the matching ListViews. Both lists
     * always get data, so onCreate preselects on both sides.
     */
    private void checkStore(int titleListId, int contentListId, boolean gm) {
        List<Map<String, Object>> gmList = categories("GM");
        List<Map<String, Object>> vipList = categories("VIP");
        List<Map<String, Object>> tested = gm ? gmList : vipList;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GMStoreDialog dialog = new GMStoreDialog(activity, gmList, vipList);
        dialog.show();
        // Runs the queued work so the ListViews lay out their rows before getChildAt is used.
        idle();
        ListView titles = (ListView) dialog.findViewById(titleListId);
        ListView gifts = (ListView) dialog.findViewById(contentListId);
        assertEquals("yes", tested.get(0).get("isSelect"));
        assertEquals("no", tested.get(1).get("isSelect"));
        assertEquals(tested.get(0).get("title") + " gift 1", text(gifts.getChildAt(0), R.id.goodsName));

        // Clicks the title row view itself; the assertions below expect the state that selecting
        // position 1 produces.
        titles.getChildAt(1).performClick();
        idle();
        assertEquals("no", tested.get(0).get("isSelect"));
        assertEquals("yes", tested.get(1).get("isSelect"));
        assertEquals(BLUE, color(titles.getChildAt(0), R.id.titleTv));
        assertEquals(Color.WHITE, color(titles.getChildAt(1), R.id.titleTv));
        assertEquals(2, gifts.getChildCount());
        String title = (String) tested.get(1).get("title");
        assertEquals(title + " gift 1", text(gifts.getChildAt(0), R.id.goodsName));
        // Gift 1 of every entry was built with num "10" and isPurchased "1", hence the visible
        // purchased icon; gift 2 has "0" and its icon is gone.
        assertEquals("10", text(gifts.getChildAt(0), R.id.goodsNum));
        assertEquals(View.VISIBLE, gifts.getChildAt(0).findViewById(R.id.purchasedImg).getVisibility());
        assertEquals(View.GONE, gifts.getChildAt(1).findViewById(R.id.purchasedImg).getVisibility());
        assertEquals(BLUE, color(gifts.getChildAt(1), R.id.goodsName));
        assertEquals(Color.WHITE, color(gifts.getChildAt(1), R.id.goodsNum));

        gifts.getChildAt(1).performClick();
        idle();
        // The marks are read from the entry's own gift maps, which works because the dialog's gift
        // list holds those same map objects.
        List<?> shown = (List<?>) tested.get(1).get("list");
        assertEquals("no", ((Map<?, ?>) shown.get(0)).get("isSelect"));
        assertEquals("yes", ((Map<?, ?>) shown.get(1)).get("isSelect"));
        assertEquals(Color.WHITE, color(gifts.getChildAt(1), R.id.goodsName));
        assertEquals(BLUE, color(gifts.getChildAt(1), R.id.goodsNum));
        // Checks that the selected row's background drawable was created from gm_shape_blue.
        assertEquals(R.drawable.gm_shape_blue, shadowOf(gifts.getChildAt(1).getBackground()).getCreatedFromResId());
        // The other gift row keeps the unselected styling.
        assertEquals(BLUE, color(gifts.getChildAt(0), R.id.goodsName));
    }

    private static List<Map<String, Object>> categories(String prefix) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // In every entry gift 1 is purchased and gift 2 is not, so each run sees one row of each
        // kind.
        for (int i = 1; i <= 2; i++) {
            String title = prefix + " " + i;
            List<Map<String, String>> gifts = new ArrayList<Map<String, String>>();
            gifts.add(gift(title + " gift 1", "10", "1"));
            gifts.add(gift(title + " gift 2", "20", "0"));
            Map<String, Object> category = new HashMap<String, Object>();
            category.put("title", title);
            category.put("list", gifts);
            list.add(category);
        }
        return list;
    }

    private static Map<String, String> gift(String name, String num, String purchased) {
        Map<String, String> gift = new HashMap<String, String>();
        gift.put("gift_name", name);
        gift.put("gift_num", num);
        // Points to no file; the test checks only text, colours, visibility and background.
        gift.put("gift_icon", "/nonexistent/icon.png");
        gift.put("isPurchased", purchased);
        return gift;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int color(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Robolectric queues main-thread work, and this runs everything queued so far.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
