/*
 * Shows one daily water record per row: the pflow and tflow amounts in millilitres and an icon
 * comparing the two.
 */
package com.welvivel.modanapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.WaterTongjiVo;

import java.util.List;

public class WaterTongjiAdapter extends BaseQuickAdapter<WaterTongjiVo> {
    public WaterTongjiAdapter(List<WaterTongjiVo> data) {
        super(R.layout.water_tongji_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaterTongjiVo vo) {
        int position = helper.getAdapterPosition();

        int pflow = vo.getPflow();
        int tflow = vo.getTflow();

        TextView time_tv = helper.getView(R.id.time_tv);
        time_tv.setText(vo.getDate());
        // Positions 1 and 2 replace the date with the labels for yesterday and the day before
        // yesterday.
        if(position == 1){
            time_tv.setText("昨天");
        }
        if(position ==2){
            time_tv.setText("前天");
        }


        helper.setText(R.id.jh_tv, String.valueOf(pflow) + "ml");
        helper.setText(R.id.jr_tv, String.valueOf(tflow) + "ml");
        ImageView db_iv = helper.getView(R.id.db_iv);
        // Reaching pflow is enough. With pflow 2000, a tflow of 2000 shows water_dis_tjdb, while
        // 1500 shows water_aux1_ed.
        if(tflow>=pflow){
            db_iv.setImageResource(R.mipmap.water_dis_tjdb);
        }else{
            db_iv.setImageResource(R.mipmap.water_aux1_ed);
        }
    }
}
