/*
 * Supplies MenuFoodVo rows from menu_con_my_item to an AdapterView such as a ListView. Each row is
 * swipeable and shows the title, note, author, a centre-cropped cover and an author picture passed
 * through GlideCircleTransform. The sts mode, given at construction or through setSts, chooses the
 * run button's label and whether the edit button shows. Taps on the row, run, edit and delete
 * views are passed with the row position to the OnItemClick set by addOnItemClick, which must be
 * set before any tap arrives.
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
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.MenuFoodVo;
import com.welvivel.modanapp.utils.GlideCircleTransform;

import java.util.List;

public class MenuConMyAdapter extends BaseAdapter {


    /**
     * Held by reference, so the count and rows follow the caller's list, and the caller must
     * notify the adapter after changing it.
     */
    private List<MenuFoodVo> data;
    private Context context;
    private String sts;//0“继续编写” 1“一键启动”并可编辑 其他“一键启动”
    private OnItemClick onItemClick;

    public void addOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public MenuConMyAdapter(Context context, List<MenuFoodVo> list,String sts) {
        super();
        this.data = list;
        this.context = context;
        this.sts=sts;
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
        // Ids are just positions, so they are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        final   MenuFoodVo vo=data.get(position);
        // Views are inflated and looked up once per new row, then cached in a ViewHolder stored as
        // the row's tag.
        if (convertView == null) {
            holder=new ViewHolder();
            convertView=View.inflate(context, R.layout.menu_con_my_item, null);
            holder.lr_item=(ConstraintLayout)convertView.findViewById(R.id.lr_item);
            holder.con_til_tv=(TextView)convertView.findViewById(R.id.con_til_tv);
            holder.con_con_tv=(TextView)convertView.findViewById(R.id.con_con_tv);
            holder.con_iv=(ImageView)convertView.findViewById(R.id.con_iv);
            holder.con_auth_iv=(ImageView)convertView.findViewById(R.id.con_auth_iv);
            holder.con_auth_tv=(TextView)convertView.findViewById(R.id.con_auth_tv);
            holder.con_run_btn=(Button)convertView.findViewById(R.id.con_run_btn);
            holder.edit_btn=(Button)convertView.findViewById(R.id.edit_btn);
            holder.iv_del=(Button)convertView.findViewById(R.id.iv_del);
            holder.sml_item=(SwipeMenuLayout)convertView.findViewById(R.id.sml_item);
            convertView.setTag(holder);
        } else {
            holder=(ViewHolder)convertView.getTag();
        }
        // A recycled row may still have its swipe menu open from the item it showed before, so the
        // menu is closed before rebinding.
        holder.sml_item.quickClose();
        holder.con_til_tv.setText(vo.getTitle());
        holder.con_con_tv.setText(vo.getNote());
        holder.con_auth_tv.setText(vo.getAuthor());
        // Every branch sets both the label and the edit button's visibility, so a recycled row
        // never keeps the previous mode's state.
        if(sts.equals("0")){
            holder.con_run_btn.setText("继续编写");
            holder.edit_btn.setVisibility(View.GONE);
        }else if(sts.equals("1")){
            holder.con_run_btn.setText("一键启动");
            holder.edit_btn.setVisibility(View.VISIBLE);
        }else {
            holder.con_run_btn.setText("一键启动");
            holder.edit_btn.setVisibility(View.GONE);
        }
        holder.con_run_btn.setVisibility(View.VISIBLE);

        // Listeners are replaced on every bind and capture this call's position, so a recycled row
        // reports its current index.
        holder.lr_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(position);
            }
        });

        holder.con_run_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onRunClick(position);
            }
        });
        holder.edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onEditClick(position);
            }
        });
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onDelClick(position);
            }
        });

        // Loading into the same ImageView replaces any earlier request for it, so a recycled row
        // does not end up with the previous item's cover.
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
     * Each callback receives the item's position in the list at bind time.
     */
    public interface OnItemClick{
        void onItemClick(int pos);
        void onRunClick(int pos);
        void onEditClick(int pos);
        void onDelClick(int pos);
    }

    static class ViewHolder {
        private ConstraintLayout lr_item;
        private TextView con_til_tv;
        private TextView con_con_tv;
        private ImageView con_iv;
        private ImageView con_auth_iv;
        private TextView con_auth_tv;
        private Button con_run_btn;
        private Button edit_btn;
        private Button iv_del;
        private SwipeMenuLayout sml_item;
    }

    public String getSts() {
        return sts;
    }

    /**
     * Changes only the stored mode; rows show it after they are rebound, for example after
     * notifyDataSetChanged.
     */
    public void setSts(String sts) {
        this.sts = sts;
    }
}
