/*
 * Lists matched remote controls by name and model, each with an on and off pair and, when it has
 * more than two commands, a second pair; every button and the confirm text send taps through the
 * base adapter's item-child listener.
 */
package com.welvivel.modanapp.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.calvirio.sdk.model.MatchRemoteControl;

import java.util.List;

public class OneKeyMatchAdapter extends BaseQuickAdapter<MatchRemoteControl> {

    public OneKeyMatchAdapter(List<MatchRemoteControl> data) {
        super(R.layout.item_one_key_match, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchRemoteControl item) {
        TextView tv_rc_name =  helper.getView(R.id.tv_rc_name);
        TextView btn_on =  helper.getView(R.id.btn_on);
        TextView btn_off =  helper.getView(R.id.btn_off);

        TextView btn_s_off =  helper.getView(R.id.btn_s_off);
        TextView btn_s_on =  helper.getView(R.id.btn_s_on);
        TextView tv_confirm =  helper.getView(R.id.tv_confirm);

        tv_rc_name.setText(item.getName()+"-"+item.getRmodel());
        // All four buttons are made visible before the size check, so a reused row that hid the
        // second pair shows it again when this item needs it.
        btn_off.setVisibility(View.VISIBLE);
        btn_on.setVisibility(View.VISIBLE);
        btn_s_off.setVisibility(View.VISIBLE);
        btn_s_on.setVisibility(View.VISIBLE);
        // getRcCommand() must not be null; a list with two or fewer entries hides btn_s_off and
        // btn_s_on.
        if(item.getRcCommand().size()<=2){
            btn_s_off.setVisibility(View.GONE);
            btn_s_on.setVisibility(View.GONE);
        }
        helper.setOnClickListener(R.id.tv_confirm,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.btn_on,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.btn_off,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.btn_s_on,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.btn_s_off,new OnItemChildClickListener());
    }
}
