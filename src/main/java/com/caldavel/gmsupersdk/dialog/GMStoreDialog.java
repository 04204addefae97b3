/*
 * Shows two panes, GM categories and VIP levels, each with a title list that picks an entry and a
 * content list showing that entry's gifts. onCreate builds the four adapters, attaches them to the
 * layout's ListViews and preselects the first entry of each non-empty side. Picking an entry
 * writes "isSelect" into every entry map, refills that side's gift list in place from the entry's
 * "list" value and marks every gift "no". Picking a gift marks only that gift. The click methods
 * need onCreate to have run, since the adapters are null before it.
 */
package com.caldavel.gmsupersdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.caldavel.gmsupersdk.util.MResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The store: GM categories and VIP levels on the left, the gifts of the selected one on the right.
 * The dialog keeps "isSelect" ("yes"/"no") on the categories and gifts.
 */
public class GMStoreDialog extends Dialog {
    private Context context;
    private List<Map<String, Object>> gmList;
    private List<Map<String, Object>> vipList;
    /**
     * The dialog owns these lists and gives them to the content adapters. They are cleared and
     * refilled, never replaced, so the list object handed over in onCreate is the one that
     * changes.
     */
    private List<Map<String, String>> gmGifts = new ArrayList<Map<String, String>>();
    private List<Map<String, String>> vipGifts = new ArrayList<Map<String, String>>();
    private GmTitleBaseAdapter gmTitleAdapter;
    private GmContentBaseAdapter gmContentAdapter;
    private VipTitleBaseAdapter vipTitleAdapter;
    private VipContentBaseAdapter vipContentAdapter;

    public GMStoreDialog(Context context, List<Map<String, Object>> gmList, List<Map<String, Object>> vipList) {
        super(context);
        this.context = context;
        this.gmList = gmList;
        this.vipList = vipList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(context, "layout", "gm_dialog_store"));
        gmTitleAdapter = new GmTitleBaseAdapter(this, context, gmList);
        gmContentAdapter = new GmContentBaseAdapter(this, context, gmGifts);
        vipTitleAdapter = new VipTitleBaseAdapter(this, context, vipList);
        vipContentAdapter = new VipContentBaseAdapter(this, context, vipGifts);
        setAdapter("gmTitleList", gmTitleAdapter);
        setAdapter("gmContentList", gmContentAdapter);
        setAdapter("vipTitleList", vipTitleAdapter);
        setAdapter("vipContentList", vipContentAdapter);
        // selectCategory calls get(position), so an empty side is skipped rather than throwing
        // IndexOutOfBoundsException.
        if (!gmList.isEmpty()) {
            clickFirstListItem(0);
        }
        if (!vipList.isEmpty()) {
            clickFirstListItem2(0);
        }
    }

    private void setAdapter(String listName, BaseAdapter adapter) {
        ((ListView) findViewById(MResource.getIdByName(context, "id", listName))).setAdapter(adapter);
    }

    /**
     * Position indexes gmList, and both GM lists are refreshed; clickFirstListItem2 does the same
     * for the VIP side.
     */
    public void clickFirstListItem(int position) {
        selectCategory(gmList, position, gmGifts, gmTitleAdapter, gmContentAdapter);
    }

    public void clickFirstListItem2(int position) {
        selectCategory(vipList, position, vipGifts, vipTitleAdapter, vipContentAdapter);
    }

    /**
     * Position indexes the gifts currently shown on the GM side. Only the content list is
     * refreshed, because the category marks are unchanged.
     */
    public void clickSecondListItem(int position) {
        selectOnly(gmGifts, position);
        gmContentAdapter.notifyDataSetChanged();
    }

    public void clickSecondListItem2(int position) {
        selectOnly(vipGifts, position);
        vipContentAdapter.notifyDataSetChanged();
    }

    /**
     * Each category must hold its gifts as a List of maps under "list"; the cast below is
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    private void selectCategory(List<Map<String, Object>> categories, int position, List<Map<String, String>> gifts,
                                BaseAdapter titleAdapter, BaseAdapter contentAdapter) {
        selectOnly(categories, position);
        gifts.clear();
        // addAll copies references, so the shown gift maps are the category's own maps, and later
        // "isSelect" writes land in them too.
        gifts.addAll((List<Map<String, String>>) categories.get(position).get("list"));
        // -1 matches no index, so every gift of the newly shown category starts as "no"; two gifts
        // become "no", "no".
        selectOnly(gifts, -1);
        titleAdapter.notifyDataSetChanged();
        contentAdapter.notifyDataSetChanged();
    }

    /** Marks the item at position "yes" and every other "no". */
    private static void selectOnly(List<? extends Map<String, ? super String>> items, int position) {
        // The wildcard bound lets one method serve both the Object-valued category maps and the
        // String-valued gift maps. A position outside 0..size-1 leaves every item "no". With size
        // 2 and position 1, item 0 gets "no" and item 1 gets "yes".
        for (int i = 0; i < items.size(); i++) {
            items.get(i).put("isSelect", i == position ? "yes" : "no");
        }
    }
}
