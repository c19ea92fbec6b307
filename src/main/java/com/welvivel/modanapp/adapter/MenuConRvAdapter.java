/*
 * Supplies MenuFoodVo rows from menu_con_rv_item to an adapter-backed list. Each row shows the
 * title, note, author, a centre-cropped cover and an author picture passed through
 * GlideCircleTransform. Taps on the row and on its run button are passed with the row position to
 * the OnItemClick registered through addOnItemClick. Unlike the swipe adapter, it has no mode and
 * no edit or delete handling.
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
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.MenuFoodVo;
import com.welvivel.modanapp.utils.GlideCircleTransform;

import java.util.List;

public class MenuConRvAdapter extends BaseAdapter {


    /**
     * The caller's list is used directly, and getCount and getView read it on each call.
     */
    private List<MenuFoodVo> data;
    // 上下文对象
    private Context context;
    private OnItemClick onItemClick;

    public void addOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public MenuConRvAdapter(Context context, List<MenuFoodVo> list) {
        super();
        this.data = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MenuFoodVo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        final   MenuFoodVo vo=data.get(position);
        // Inflation and findViewById run only for new rows; recycled rows reuse the ViewHolder
        // kept in their tag.
        if (convertView == null) {
            holder=new ViewHolder();
            convertView=View.inflate(context, R.layout.menu_con_rv_item, null);
            holder.lr_item=(ConstraintLayout)convertView.findViewById(R.id.lr_item);
            holder.con_til_tv=(TextView)convertView.findViewById(R.id.con_til_tv);
            holder.con_con_tv=(TextView)convertView.findViewById(R.id.con_con_tv);
            holder.con_iv=(ImageView)convertView.findViewById(R.id.con_iv);

            holder.con_auth_tv=(TextView)convertView.findViewById(R.id.con_auth_tv);
            holder.con_auth_iv=(ImageView)convertView.findViewById(R.id.con_auth_iv);
            holder.con_run_btn=(Button)convertView.findViewById(R.id.con_run_btn);
            convertView.setTag(holder);
        } else {
            holder=(ViewHolder)convertView.getTag();
        }
        holder.con_til_tv.setText(vo.getTitle());
        holder.con_con_tv.setText(vo.getNote());
        holder.con_auth_tv.setText(vo.getAuthor());
        // New listeners on each bind capture the current position and replace those left from the
        // row's earlier item.
        holder.lr_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick.onItemClick(position);
                    }
                });
        holder.con_run_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onRunClick(position);
            }
        });

        // Loading into the same ImageView replaces any request from the row's earlier item.
        Glide.with(BaseApplication.getContext())
                .load(vo.getCoverimg())
                .centerCrop()
                .into(holder.con_iv);

        Glide.with(BaseApplication.getContext())
                .load(vo.getHeadpic())
                .transform(new GlideCircleTransform(BaseApplication.getContext()))
                .into(holder.con_auth_iv);

        return convertView;
    }

    /**
     * Both callbacks get the position in the backing list at bind time, and the listener must be
     * set before the first tap.
     */
    public interface OnItemClick{
        void onItemClick(int pos);
        void onRunClick(int pos);
    }

    /**
     * Caches the row's child views so that repeated binds skip the lookups.
     */
    static class ViewHolder {
        private ConstraintLayout lr_item;
        private TextView con_til_tv;
        private TextView con_con_tv;
        private ImageView con_iv;
        private TextView con_auth_tv;
        private ImageView con_auth_iv;
        private Button con_run_btn;
    }
}
