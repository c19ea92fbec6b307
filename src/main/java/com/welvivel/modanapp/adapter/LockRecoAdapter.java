/*
 * Binds LockOpenRecoVo records into item_lock_reco rows: a one-based sequence number from the
 * adapter position, plus the optime and opcnt values. Row taps go to the item-child click
 * callback.
 */
package com.welvivel.modanapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.LockOpenRecoVo;

import java.util.List;

public class LockRecoAdapter extends BaseQuickAdapter<LockOpenRecoVo> {
    public LockRecoAdapter(List<LockOpenRecoVo> data){
        super(R.layout.item_lock_reco,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, LockOpenRecoVo item) {
        int pos=helper.getAdapterPosition();
        helper.setOnClickListener(R.id.item_reco_rl,new OnItemChildClickListener());
        // Numbering follows the row's place in the list, not any field of the record, so position
        // 0 shows 1.
        helper.setText(R.id.num_tv,(pos+1)+"");
        helper.setText(R.id.time_tv,item.getOptime());
        helper.setText(R.id.way_tv,item.getOpcnt());
    }
}
