/*
 * Binds LockPwdVo entries into item_lock_pwd_mag rows by copying the pass, ftime and ttime values
 * into their text views as given, without formatting. Taps on item_rl go to the adapter's
 * item-child click callback.
 */
package com.welvivel.modanapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.LockPwdVo;

import java.util.List;

public class LockPwdMagAdapter extends BaseQuickAdapter<LockPwdVo> {
    public LockPwdMagAdapter(List<LockPwdVo> data){
        super(R.layout.item_lock_pwd_mag,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, LockPwdVo item) {
        helper.getAdapterPosition();
        helper.setOnClickListener(R.id.item_rl,new OnItemChildClickListener());
        helper.setText(R.id.temp_pwd_tv,item.getPass());
        helper.setText(R.id.cret_time_tv,item.getFtime());
        helper.setText(R.id.out_time_tv,item.getTtime());
    }
}
