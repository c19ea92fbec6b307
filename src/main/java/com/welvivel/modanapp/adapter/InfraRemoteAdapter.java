/*
 * Shows the keys of an infrared remote by name, each with a delete icon whose visibility follows
 * one shared flag. Taps and long presses on a key, and taps on its delete icon, all go to the
 * adapter's item-child callbacks.
 */
package com.welvivel.modanapp.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.calvirio.sdk.model.KeyCode;

import java.util.List;

public class InfraRemoteAdapter extends BaseQuickAdapter<KeyCode> {


    public InfraRemoteAdapter( List<KeyCode> data) {
        super(R.layout.infra_remote_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyCode item) {
        FrameLayout relative=helper.getView(R.id.lr_item);
        ImageView delete=helper.getView(R.id.iv_delete);

        helper.setOnLongClickListener(R.id.lr_item, new OnItemChildLongClickListener());
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());

        helper.setOnClickListener(R.id.iv_delete, new OnItemChildClickListener());

        TextView name=helper.getView(R.id.tv_name);
        name.setText(item.getKn());

        if(show){
            delete.setVisibility(View.VISIBLE);
        }else{
            delete.setVisibility(View.GONE);
        }
    }


    /**
     * Sets the flag and rebinds every row, so all delete icons switch at once.
     */
    public void setDeleteShow(boolean showIt) {
        this.show=showIt;
        notifyDataSetChanged();
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
        // setShow stores the flag and then delegates here, which stores it again and triggers the
        // rebind.
        setDeleteShow(show);
    }

    private boolean show;
}
