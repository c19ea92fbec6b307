/*
 * Drives a two-level expandable list for choosing linkage conditions. Each group carries a
 * selected flag and a name, and each of its child devices carries a device id, a selected flag and
 * a name. Views are inflated once, cached in tagged holders and rebound on every call. Clicks on a
 * group's select and collapse buttons and on a child row are not handled here; they are passed,
 * with their positions, to the OnClickListen set through setOnClickLis, which must be set before
 * any of those views is clicked. The ExpandableListView is kept only to ask whether a group is
 * expanded when drawing its arrow.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.linkvo.LinkAddIfChildVo;
import com.welvivel.modanapp.model.response.linkvo.LinkIfAddGroupVo;

import java.util.ArrayList;

import talex.zsw.baselibrary.util.StringUtils;

public class LinkAddIfAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ExpandableListView expand_list;
    public String[] groupStrings = {"温度", "湿度", "pm2.5"};
    public String[][] childStrings = {
            {"卡迪亚取暖器", "美的取暖器"},
            {"卡迪亚取暖器", "美的取暖器", "美的取暖器"},
            {"卡迪亚取暖器", "美的取暖器", "美的取暖器", "美的取暖器"}};
    /**
     * Backing data: every count and lookup indexes straight into this list and into each group's
     * child list, so positions must match it.
     */
    private ArrayList<LinkIfAddGroupVo> groupVos;
    private OnClickListen onClickLis;

    public void setOnClickLis(OnClickListen onClickLis) {
        this.onClickLis = onClickLis;
    }

    public LinkAddIfAdapter(Context context, ExpandableListView expand_list, ArrayList<LinkIfAddGroupVo> groupVos) {
        this.context = context;
        this.expand_list = expand_list;
        this.groupVos = groupVos;
    }

    /**
     * 得到子item需要关联的数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the child value object itself, taken from its group's child list.
        return groupVos.get(groupPosition).getChildList().get(childPosition);
    }

    /**
     * 得到子item的ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so a child id is unique only within its group.
        return childPosition;
    }

    /**
     * 设置子item的组件
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // The first use of a row inflates the layout against the parent without attaching it and
        // caches its views in a holder stored as the view's tag, so recycled views skip the
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_link_add_if_child, parent, false);
            holder = new ChildViewHolder();
            holder.link_add_cl = (ConstraintLayout) convertView.findViewById(R.id.link_add_cl);
            holder.name_tv= (TextView) convertView.findViewById(R.id.name_tv);
            holder.sel_ib= (ImageButton) convertView.findViewById(R.id.sel_ib);
            holder.bom_line= convertView.findViewById(R.id.bom_line);
            holder.bom_view= convertView.findViewById(R.id.bom_view);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        ArrayList<LinkAddIfChildVo> childList = groupVos.get(groupPosition).getChildList();
        LinkAddIfChildVo linkAddIfChildVo = childList.get(childPosition);

        // A child with a blank device id has its row and bottom view hidden; the last-child step
        // below sets the bottom view again, so in the end this branch decides only the row's
        // visibility.
        if(!StringUtils.isBlank(linkAddIfChildVo.getDid())){
            holder.link_add_cl.setVisibility(View.VISIBLE);
            holder.bom_view.setVisibility(View.VISIBLE);
        }else{
            holder.link_add_cl.setVisibility(View.GONE);
            holder.bom_view.setVisibility(View.GONE);
        }


        // A new listener is attached on each bind so that a recycled view reports the positions it
        // now shows, not its earlier ones.
        holder.link_add_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLis.onChildSel(groupPosition,childPosition);
            }
        });

        if(linkAddIfChildVo.isSel()){
            holder.sel_ib.setBackgroundResource(R.mipmap.link_add_child_sel_sel);
        }else{
            holder.sel_ib.setBackgroundResource(R.mipmap.link_add_child_sel_nor);
        }

        // For example, with three children, positions 0 and 1 get a white background and a hidden
        // bottom view, while position 2, the last, gets the link_add_if_item_bg drawable and a
        // visible bottom view.
        if(childPosition!=childList.size()-1) {
            holder.bom_view.setVisibility(View.GONE);
            holder.link_add_cl.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            holder.bom_view.setVisibility(View.VISIBLE);
            holder.link_add_cl.setBackgroundResource(R.drawable.link_add_if_item_bg);
        }


        holder.name_tv.setText(linkAddIfChildVo.getDvcnm());
        return convertView;
    }

    @Override
    public int getGroupCount() {
        return groupVos.size();
    }

    /**
     * 获取当前父item下的子item的个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return groupVos.get(groupPosition).getChildList().size();
    }

    /**
     * 获取当前父item的数据
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groupVos.get(groupPosition);
    }

    /**
     * 得到父item的ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 设置父item组件
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_link_add_if_group, parent, false);
            holder = new GroupViewHolder();
            holder.sel_ib = (ImageButton) convertView.findViewById(R.id.sel_ib);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.coll_ib = (ImageButton) convertView.findViewById(R.id.coll_ib);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        LinkIfAddGroupVo linkAddIfGroupVo = groupVos.get(groupPosition);
        // The arrow image follows the list's own expanded state for this group, which is why the
        // adapter keeps the list.
        if (expand_list.isGroupExpanded(groupPosition)) {
            holder.coll_ib.setBackgroundResource(R.mipmap.link_add_xiala_expan);
        } else {
            holder.coll_ib.setBackgroundResource(R.mipmap.link_add_xiala_coll);
        }

        if(linkAddIfGroupVo.isSel()){
            holder.sel_ib.setBackgroundResource(R.mipmap.link_add_sel_sel);
        }else{
            holder.sel_ib.setBackgroundResource(R.mipmap.link_add_sel_nor);
        }

        // As with the child row, the buttons get fresh listeners on each bind so they carry the
        // current group position.
        holder.sel_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLis.onSel(v,groupPosition);
            }
        });

        holder.coll_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLis.onColl(v,groupPosition);
            }
        });

        holder.name_tv.setText(linkAddIfGroupVo.getNm());
        return convertView;
    }

    /**
     * 指定位置上的子item是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        ImageButton sel_ib,coll_ib;
        TextView name_tv;
    }

    static class ChildViewHolder{
        ConstraintLayout link_add_cl;
        ImageButton sel_ib;
        TextView name_tv;
        View bom_line,bom_view;
    }

    /**
     * Callbacks for a group's select button (onSel), its collapse button (onColl) and a child row
     * (onChildSel), each given the positions involved.
     */
    public interface OnClickListen{
        public void onSel(View v,int groupPosition);
        public void onChildSel(int groupPosition,int childPosition);
        public void onColl(View v,int groupPosition);
    }
    @Override
    public boolean hasStableIds() {
        return true;
    }

}
