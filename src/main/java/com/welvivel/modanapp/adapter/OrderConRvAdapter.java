/*
 * Fills a list of orders for a list view and reuses row views through a ViewHolder stored as the
 * view's tag. Each row shows a status text looked up from the status number, the goods name, brief
 * and spec, two-decimal prices and the item count, and then only the action buttons for that
 * status. Taps on buttons and on the row send the row position to the OnItemClick given to
 * addOnItemClick. That listener must be set before any tap, because the listeners call it without
 * a null check. Glide loads the product image into the image view's background.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.custom.source.TimeSource;
import com.welvivel.modanapp.model.response.OrderVo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderConRvAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 with the one-argument constructor; the other constructor
     * and setData keep the given list reference.
     */
    private List<OrderVo> data = new ArrayList<>();
    private Context context;
    /**
     * Holds the buttons of the most recently inflated row only, because it is cleared each time a
     * new row is inflated.
     */
    private List<View> btnList;
    private OnItemClick onItemClick;
    /**
     * The pattern "0.00" always gives two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    DecimalFormat df = null;
    public OrderConRvAdapter(Context context) {
        this.context = context;
        btnList = new ArrayList<>();
        df = new DecimalFormat("0.00");
    }
    public OrderConRvAdapter(Context context, List<OrderVo> data) {
        this.context = context;
        this.data = data;
        btnList = new ArrayList<>();
        df = new DecimalFormat("0.00");
    }

    public void addOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public OrderVo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items are inserted or removed before it.
        return position;
    }
    @Override
    public View getView(final int position, View convertView,ViewGroup parent) {
        OrderConRvAdapter.ViewHolder viewHolder = null;
        final OrderVo orderInfoEntity = data.get(position);
        // A null convertView means no row can be reused: the row is inflated, each view is found
        // once, and the holder is stored as the tag. Otherwise the holder is read back from the
        // tag.
        if (null == convertView) {
            viewHolder = new OrderConRvAdapter.ViewHolder();
            convertView = View.inflate(context, R.layout.order_con_rv_item, null);
            viewHolder.lr_item = convertView.findViewById(R.id.lr_item);
            viewHolder.item_order_type_tv = convertView.findViewById(R.id.item_order_type_tv);
            viewHolder.item_dev_iv = convertView.findViewById(R.id.item_dev_iv);
            viewHolder.item_name_tv = convertView.findViewById(R.id.item_name_tv);
            viewHolder.item_desc_tv = convertView.findViewById(R.id.item_desc_tv);
            viewHolder.item_rule_tv = convertView.findViewById(R.id.item_rule_tv);
            viewHolder.item_yf_tv = convertView.findViewById(R.id.item_yf_tv);
            viewHolder.item_price_val = convertView.findViewById(R.id.item_price_val);
            viewHolder.item_num_tv = convertView.findViewById(R.id.item_num_tv);

            viewHolder.dfk_fk_btn = convertView.findViewById(R.id.dfk_fk_btn);
            viewHolder.dfk_qxfk_btn = convertView.findViewById(R.id.dfk_qxfk_btn);
            viewHolder.dfk_sc_btn = convertView.findViewById(R.id.dfk_sc_btn);

            viewHolder.dsh_qrsh_btn = convertView.findViewById(R.id.dsh_qrsh_btn);
            viewHolder.dsh_ckwl_btn = convertView.findViewById(R.id.dsh_ckwl_btn);

            viewHolder.yqx_sc_btn = convertView.findViewById(R.id.yqx_sc_btn);

            viewHolder.yqr_ckwl_btn = convertView.findViewById(R.id.yqr_ckwl_btn);
            viewHolder.yqr_sc_btn = convertView.findViewById(R.id.yqr_sc_btn);

            convertView.setTag(viewHolder);

            // Refilling the list here ties btnGone(View) to the newest row; rows inflated earlier
            // are not in it.
            btnList.clear();
            btnList.add(viewHolder.dfk_fk_btn);
            btnList.add(viewHolder.dfk_qxfk_btn);
            btnList.add(viewHolder.dfk_sc_btn);
            btnList.add(viewHolder.dsh_qrsh_btn);
            btnList.add(viewHolder.dsh_ckwl_btn);
            btnList.add(viewHolder.yqx_sc_btn);
            btnList.add(viewHolder.yqr_ckwl_btn);
            btnList.add(viewHolder.yqr_sc_btn);
        } else {
            viewHolder = (OrderConRvAdapter.ViewHolder) convertView.getTag();
        }

        //订单状态 0待付款 1待发货 2待收货 8已取消
        String status = orderInfoEntity.getStatus();
        // The status must be a decimal integer, because its value is used to look up statsArr; a
        // non-numeric status throws NumberFormatException.
        int i = Integer.valueOf(status);
        viewHolder.item_order_type_tv.setText(TimeSource.getInstance().statsArr.get(i));
        viewHolder.item_name_tv.setText(orderInfoEntity.getGoodsnm());//商品名
        viewHolder.item_desc_tv.setText(orderInfoEntity.getBrief());
        viewHolder.item_rule_tv.setText("规格:"+orderInfoEntity.getGsnm());

        // Freight and total price are strings parsed as floats: null throws NullPointerException,
        // and empty or non-numeric text throws NumberFormatException. A freight of "8" shows as
        // (含运费¥8.00).
        viewHolder.item_yf_tv.setText("(含运费¥"+df.format(Float.valueOf(orderInfoEntity.getFreight()))+")");
        viewHolder.item_price_val.setText("¥"+df.format(Float.valueOf(orderInfoEntity.getTotalprice())));
        viewHolder.item_num_tv.setText("共"+orderInfoEntity.getAmount()+"件商品");
        // Hides every action button first, so the switch below only shows the buttons for this
        // status and a reused row drops buttons left by an earlier order.
        btnGone(viewHolder);

        // "9" shows yqr_sc_btn, "2" dsh_qrsh_btn, "0" dfk_fk_btn and dfk_qxfk_btn, and "8"
        // yqx_sc_btn; "1" and any other value show no button. Both "9" and "8" call onDelClick.
        switch (orderInfoEntity.getStatus()){
            case "9":
                viewHolder.yqr_sc_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the final parameter captured at bind time, so the callback
                        // reports the position this row had when it was last bound.
                        onItemClick.onDelClick(position);
                    }
                });
                viewHolder.yqr_sc_btn.setVisibility(View.VISIBLE);
                break;
            case "2": //待收货
                viewHolder.dsh_qrsh_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick.onQrshClick(position);
                    }
                });
                viewHolder.dsh_qrsh_btn.setVisibility(View.VISIBLE);
                break;
            case "1": //待发货
                break;
            case "0": //待付款
                viewHolder.dfk_fk_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick.onFkClick(position);
                    }
                });

                viewHolder.dfk_qxfk_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick.onQxddClick(position);
                    }
                });
                viewHolder.dfk_fk_btn.setVisibility(View.VISIBLE);
                viewHolder.dfk_qxfk_btn.setVisibility(View.VISIBLE);
                break;
            case "8": //已取消
                viewHolder.yqx_sc_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick.onDelClick(position);
                    }
                });
                viewHolder.yqx_sc_btn.setVisibility(View.VISIBLE);
                break;

        }
        // Row taps go to onGoDtl with the same bound position.
        viewHolder.lr_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳到详情页
                onItemClick.onGoDtl(position);
            }
        });
        final ImageView item_dev_iv = viewHolder.item_dev_iv;
        // Clearing the background first keeps a reused row from showing the previous order's image
        // while the new one loads.
        item_dev_iv.setBackground(null);
        // A custom ViewTarget puts the loaded drawable into the view's background, so this code
        // never sets the image view's src.
        Glide.with(BaseApplication.getContext()).load(orderInfoEntity.getImgurl()).into(new ViewTarget<View, GlideDrawable>(viewHolder.item_dev_iv) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                item_dev_iv.setBackground(resource.getCurrent());
            }
        });

        return convertView;
    }

    /**
     * Sets all eight action buttons of one row to GONE.
     */
    public void btnGone(OrderConRvAdapter.ViewHolder viewHolder){
        viewHolder.dfk_fk_btn.setVisibility(View.GONE);
        viewHolder.dfk_qxfk_btn.setVisibility(View.GONE);
        viewHolder.dfk_sc_btn.setVisibility(View.GONE);
        viewHolder.dsh_qrsh_btn.setVisibility(View.GONE);
        viewHolder.dsh_ckwl_btn.setVisibility(View.GONE);
        viewHolder.yqx_sc_btn.setVisibility(View.GONE);
        viewHolder.yqr_ckwl_btn.setVisibility(View.GONE);
        viewHolder.yqr_sc_btn.setVisibility(View.GONE);
    }
    /**
     * Shows the given button among those in btnList and hides the rest; a view that is not in the
     * list hides them all. It only acts on the newest inflated row, and it is the only place where
     * dfk_sc_btn, dsh_ckwl_btn and yqr_ckwl_btn can become visible.
     */
    public void btnGone(View view){
        for(View v:btnList){
            if(v==view)
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }
    }

    public List<OrderVo> getData() {
        return data;
    }

    /**
     * Does not notify the list view; call notifyDataSetChanged afterwards so it redraws.
     */
    public void setData(List<OrderVo> data) {
        this.data = data;
    }

    /**
     * Caches one row's views, so findViewById runs only when a row is inflated.
     */
    static class ViewHolder {
        private ConstraintLayout lr_item;
        private TextView item_order_type_tv;
        private ImageView item_dev_iv;
        private TextView item_name_tv;
        private TextView item_desc_tv;
        private TextView item_rule_tv;
        private TextView item_yf_tv;
        private TextView item_price_val;
        private TextView item_num_tv;

        private Button dfk_fk_btn;
        private Button dfk_qxfk_btn;
        private Button dfk_sc_btn;

        private Button dsh_qrsh_btn;
        private Button dsh_ckwl_btn;

        private Button yqx_sc_btn;

        private Button yqr_ckwl_btn;
        private Button yqr_sc_btn;

    }
    /**
     * Each callback receives the adapter position of the tapped row, and getItem turns that
     * position back into its order.
     */
    public interface OnItemClick{
        void onFkClick(int position);
        void onQxddClick(int position);
        void onQrshClick(int position);
        void onDelClick(int position);
        void onGoDtl(int position);
    }
}
