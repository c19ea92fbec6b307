/*
 * Binds LockOpenRecoVo records into item_magtic_reco rows. Each row shows the optime and opcnt
 * values next to a one-based sequence number whose text gets smaller once it reaches three digits,
 * and row taps go to the item-child click callback.
 */
package com.welvivel.modanapp.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.LockOpenRecoVo;

import java.util.List;

public class MagticRecoAdapter extends BaseQuickAdapter<LockOpenRecoVo> {
    public MagticRecoAdapter(List<LockOpenRecoVo> data){
        super(R.layout.item_magtic_reco,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, LockOpenRecoVo item) {
        int pos=helper.getAdapterPosition();
        helper.setOnClickListener(R.id.item_reco_rl,new OnItemChildClickListener());
        helper.setText(R.id.time_tv,item.getOptime());
        helper.setText(R.id.state_tv,item.getOpcnt());
        int num=pos+1;
        TextView numTv=(TextView) helper.getView(R.id.num_tv);
        // Numbers below 100 use y24 and the rest use y16: position 98 gives 99 at y24, and
        // position 99 gives 100 at y16.
        if(num<100){
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.y24));
        }else {
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.y16));
        }
        helper.setText(R.id.num_tv,String.valueOf(num));
    }
}
