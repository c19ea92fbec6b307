/*
 * Binds each LockOpenRecoVo record into an item_lock_alm_reco row of a BaseQuickAdapter list. Each
 * row shows a one-based sequence number and the optime and opcnt values, and taps on the row
 * container go to the adapter's item-child click callback.
 */
package com.welvivel.modanapp.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.LockOpenRecoVo;

import java.util.List;

public class LockAlmRecoAdapter extends BaseQuickAdapter<LockOpenRecoVo> {
    public LockAlmRecoAdapter(List<LockOpenRecoVo> data){
        super(R.layout.item_lock_alm_reco,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, LockOpenRecoVo item) {
        int pos=helper.getAdapterPosition();
        helper.setOnClickListener(R.id.item_reco_rl,new OnItemChildClickListener());
        TextView numTv=(TextView) helper.getView(R.id.num_tv);
        int num=pos+1;
        // Three-digit numbers use the smaller y16 dimension: position 98 shows 99 at y24, and
        // position 99 shows 100 at y16.
        if(num<100){
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.y24));
        }else {
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.y16));
        }
        helper.setText(R.id.num_tv,num+"");
        helper.setText(R.id.time_tv,item.getOptime());
        helper.setText(R.id.state_tv,item.getOpcnt());
    }
}
