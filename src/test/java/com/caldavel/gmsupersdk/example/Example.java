/*
 * Renders both dialogs under Robolectric with native graphics and saves each as a PNG, showing how
 * an embedding game supplies data. The store gets two categories and two VIP levels, built as maps
 * of a title and a "list" of gift maps. The store is shown, captured and dismissed before the
 * picker opens with two prop maps. The picker's listener only prints, and this run never picks a
 * prop, so it prints nothing.
 */
package com.caldavel.gmsupersdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.caldavel.gmsupersdk.bean.SelectPropBean;
import com.caldavel.gmsupersdk.dialog.GMStoreDialog;
import com.caldavel.gmsupersdk.dialog.SelectPropDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's part: opens both dialogs from an Activity with a few sample items and writes a
 * picture of each to target/gm_store.png and target/select_prop.png.
 * Run with: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {
    /**
     * The path resolves against the working directory, so the run must start at the module root
     * for the icon file to exist. Every gift and prop uses it.
     */
    private static final String ICON = new File("src/main/res/drawable/shape_edit.png").getAbsolutePath();

    @Test
    public void openDialogs() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        List<Map<String, Object>> gmList = new ArrayList<Map<String, Object>>();
        gmList.add(category("Weapons", gift("Iron sword", "1", "1"), gift("Fire staff", "2", "0")));
        gmList.add(category("Potions", gift("Health potion", "50", "0")));
        List<Map<String, Object>> vipList = new ArrayList<Map<String, Object>>();
        vipList.add(category("VIP 1", gift("Gold coins", "1000", "1"), gift("Gems", "20", "0")));
        vipList.add(category("VIP 2", gift("Mount", "1", "0")));
        GMStoreDialog store = new GMStoreDialog(activity, gmList, vipList);
        // show runs onCreate, which preselects the first category and the first level.
        store.show();
        save(store, "target/gm_store.png");
        store.dismiss();

        List<Map<String, Object>> props = new ArrayList<Map<String, Object>>();
        props.add(prop("1001", "Iron sword", "1"));
        props.add(prop("1002", "Health potion", "12"));
        SelectPropDialog picker = new SelectPropDialog(activity, props, new SelectPropDialog.OnSelectPropListener() {
            @Override
            public void onSelectProp(SelectPropBean bean) {
                System.out.println("Picked prop " + bean.getMid() + ": " + bean.getName() + " x" + bean.getAmount()
                        + " (bind " + bean.getBind() + ", icon " + bean.getIcon() + ")");
            }
        });
        picker.show();
        save(picker, "target/select_prop.png");
    }

    /**
     * Waits about two seconds in all, 20 rounds of 100 ms, idling the main looper each round so
     * that work posted back from other threads is applied before drawing.
     */
    private static void save(Dialog dialog, String path) throws Exception {
        for (int i = 0; i < 20; i++) { // Glide loads the icons on its own threads
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View view = dialog.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. createBitmap rejects a zero width or
        // height, so the window must have laid out during the waits above.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(path);
        // PNG is lossless, so quality 100 has no effect. The target directory must already exist
        // or the stream fails to open.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Wrote " + path);
    }

    @SafeVarargs
    private static Map<String, Object> category(String title, Map<String, String>... gifts) {
        Map<String, Object> category = new HashMap<String, Object>();
        category.put("title", title);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        // The order of the varargs is the order the gifts are listed in.
        for (Map<String, String> gift : gifts) {
            list.add(gift);
        }
        category.put("list", list);
        return category;
    }

    private static Map<String, String> gift(String name, String num, String purchased) {
        Map<String, String> gift = new HashMap<String, String>();
        gift.put("gift_name", name);
        gift.put("gift_num", num);
        gift.put("gift_icon", ICON);
        gift.put("isPurchased", purchased);
        return gift;
    }

    private static Map<String, Object> prop(String mid, String name, String amount) {
        Map<String, Object> prop = new HashMap<String, Object>();
        prop.put("icon", ICON);
        prop.put("mid", mid);
        prop.put("amount", amount);
        // Every example prop is unbound.
        prop.put("bind", "0");
        prop.put("name", name);
        return prop;
    }
}
