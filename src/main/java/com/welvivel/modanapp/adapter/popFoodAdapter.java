/*
 * Renders food attribute options as buttons and highlights at most one, the one whose adapter
 * position equals selIndx. A click listener is attached to each button. When the list has exactly
 * one option, it is selected from the start.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.FoodAttrVo;

import java.util.List;

/**
 * 菜式适配器
 */

public class popFoodAdapter extends BaseQuickAdapter<FoodAttrVo> {
private Context context;
/**
 * -1 means no option is highlighted.
 */
private int selIndx=-1;

    public popFoodAdapter(List<FoodAttrVo> data, Context context) {
        super(R.layout.pop_food_attr_item,data);
        this.context=context;
        if(data.size()==1){
            selIndx=0;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodAttrVo item) {
        int pos = helper.getAdapterPosition();
        helper.setOnClickListener(R.id.food_cook_btn,new OnItemChildClickListener());
        helper.setText(R.id.food_cook_btn,item.getAttrname());
        TextView tv = helper.getView(R.id.food_cook_btn);

        // The highlighted button gets the pop_food_sel background and white text, and the others
        // get the normal style. Both branches set the style because views are reused across
        // positions.
        if(selIndx==pos){
            helper.setBackgroundRes(R.id.food_cook_btn,R.drawable.pop_food_sel);
            helper.setTextColor(R.id.food_cook_btn,mContext.getResources().getColor(R.color.white));
        }else{
            helper.setBackgroundRes(R.id.food_cook_btn,R.drawable.pop_food_nor);
            helper.setTextColor(R.id.food_cook_btn,mContext.getResources().getColor(R.color.add_title_text_color));
        }
    }

    /**
     * The highlight changes only when rows are bound again.
     */
    public void setSelIndx(int selIndx) {
        this.selIndx = selIndx;
    }
}
