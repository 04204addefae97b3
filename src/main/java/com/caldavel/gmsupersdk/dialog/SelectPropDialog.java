/*
 * Shows the prop maps through GetPropAdapter, which is given this dialog. selectMark passes the
 * chosen bean to the listener supplied at construction and then closes the dialog.
 */
package com.caldavel.gmsupersdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.caldavel.gmsupersdk.bean.SelectPropBean;
import com.caldavel.gmsupersdk.util.MResource;

import java.util.List;
import java.util.Map;

/** Lists the player's props; the one picked goes to the listener and the dialog closes. */
public class SelectPropDialog extends Dialog {
    private Context context;
    private List<Map<String, Object>> props;
    private OnSelectPropListener listener;

    public interface OnSelectPropListener {
        void onSelectProp(SelectPropBean bean);
    }

    public SelectPropDialog(Context context, List<Map<String, Object>> props, OnSelectPropListener listener) {
        super(context);
        this.context = context;
        this.props = props;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(context, "layout", "gm_dialog_select_prop"));
        ListView propList = (ListView) findViewById(MResource.getIdByName(context, "id", "propList"));
        propList.setAdapter(new GetPropAdapter(this, context, props));
    }

    /**
     * The listener runs before dismiss, so the dialog is still showing while it runs. Its test
     * expects both the listener call and the close to happen synchronously on the click.
     */
    public void selectMark(SelectPropBean bean) {
        listener.onSelectProp(bean);
        dismiss();
    }
}
