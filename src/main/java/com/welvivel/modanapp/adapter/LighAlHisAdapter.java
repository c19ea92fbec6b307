/*
 * Lists history records with their time, content and acting-device text, each numbered from 1 by
 * its adapter position, with a smaller number font once the number reaches three digits.
 */
package com.welvivel.modanapp.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.LockOpenRecoVo;

import java.util.List;

public class LighAlHisAdapter extends BaseQuickAdapter<LockOpenRecoVo> {


    public LighAlHisAdapter( List<LockOpenRecoVo> data) {
        super(R.layout.item_ligh_his, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockOpenRecoVo item) {
        int pos=helper.getAdapterPosition();
        helper.setOnClickListener(R.id.item_reco_rl, new OnItemChildClickListener());

        helper.setText(R.id.time_tv, item.getOptime());
        helper.setText(R.id.state_tv, item.getOpcnt());
        helper.setText(R.id.actdvc_tv, item.getActdvc());

        // Adapter positions start at 0, so the first row shows 1.
        int num=pos+1;
        TextView numTv=helper.getView(R.id.num_tv);
        // The y24 size applies up to 99 and y16 from 100 on; for example, position 98 gives 99 in
        // y24 and position 99 gives 100 in y16, and mContext here is the base adapter's context.
        if(num<100){
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.y24));
        }else{
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.y16));
        }

        helper.setText(R.id.num_tv, String.valueOf(num));
    }
}
