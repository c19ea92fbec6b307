/*
 * Shows one daily water record per row: a date and the cflow, tflow and remain values, each
 * followed by "ml".
 */
package com.welvivel.modanapp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.WatEduRecoVo;

import java.util.List;

public class WatEduRecoAdpater extends BaseQuickAdapter<WatEduRecoVo> {
    public WatEduRecoAdpater(List<WatEduRecoVo> data) {
        super(R.layout.water_edu_reco_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WatEduRecoVo vo) {
        int position = helper.getAdapterPosition();

        TextView time_tv = helper.getView(R.id.time_tv);
        time_tv.setText(vo.getDate());
        // Adapter positions 1 and 2 replace the date set above with the fixed labels for yesterday
        // and the day before yesterday. Position 0 and later rows keep their date.
        if(position == 1){
            time_tv.setText("昨天");
        }
        if(position ==2){
            time_tv.setText("前天");
        }


        helper.setText(R.id.jh_tv, vo.getCflow() + "ml");
        helper.setText(R.id.jr_tv, vo.getTflow()+"ml");
        helper.setText(R.id.db_tv, vo.getRemain()+"ml");
    }
}
