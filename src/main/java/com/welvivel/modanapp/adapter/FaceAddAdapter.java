/*
 * Drives an animated expandable list with a single header group, labelled "选择场景：", whose children
 * are the scenes in sceneList, each with a toggleable selection icon. The selection lives in
 * sceneMap, which maps a child position to that scene's sid. setSceneIdList seeds it from known
 * ids, child taps add or remove entries, and getSceneIdList reads back the chosen sids. Header
 * taps and child taps are also reported through the OnClickListen given to setOnClickLis. That
 * listener must be set before the first tap, because both click handlers call it directly.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.widget.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FaceAddAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;
    private AnimatedExpandableListView expand_list;
    private String groupName = "选择场景：";
    private OnClickListen onClickLis;
    private List<SceneVo> sceneList;
    private List<String> sceneIdList = new ArrayList<>();
    private List<Integer> scenePositionList = new ArrayList<>();
    /**
     * Selected scenes, keyed by their index in sceneList and holding that scene's sid. The keys
     * only point at the right scenes while sceneList keeps the same order.
     */
    private Map<Integer, String> sceneMap = new HashMap<>();
    private int selectPosition = -1;

    public void setOnClickLis(OnClickListen onClickLis) {
        this.onClickLis = onClickLis;
    }

    public FaceAddAdapter(Context context, AnimatedExpandableListView expand_list, List<SceneVo> sceneList) {
        this.context = context;
        this.expand_list = expand_list;
        this.sceneList = sceneList;

    }

    @Override
    public int getGroupCount() {
        // There is always exactly one group: the scene header.
        return 1;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return sceneList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return "选择场景";
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the number of scenes, not a scene object, whatever childPosition is.
        return sceneList.size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        // A new row is inflated, and its holder stored as the tag, only when convertView is null;
        // a recycled view reuses its cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_face_add_group, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.sel_ib = convertView.findViewById(R.id.sel_ib);
            groupViewHolder.name_tv = convertView.findViewById(R.id.name_tv);
            groupViewHolder.coll_ib = convertView.findViewById(R.id.coll_ib);
            groupViewHolder.layout = convertView.findViewById(R.id.layout);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow animation is chosen from the state before the tap: an expanded group rotates
        // toward the right, a collapsed one toward the bottom. The adapter does not expand or
        // collapse the group itself; it only calls onColl.
        groupViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expand_list.isGroupExpanded(groupPosition)) {
                    groupViewHolder.coll_ib.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_bottom_to_right));
                } else {
                    groupViewHolder.coll_ib.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_right_to_bottom));
                }
                onClickLis.onColl(v, groupPosition);
            }
        });
        groupViewHolder.name_tv.setText(groupName);
        return convertView;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_face_add_child, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.link_add_cl = convertView.findViewById(R.id.link_add_cl);
            childViewHolder.name_tv = convertView.findViewById(R.id.name_tv);
            childViewHolder.sel_ib = convertView.findViewById(R.id.sel_ib);
            childViewHolder.bom_line = convertView.findViewById(R.id.bom_line);
            childViewHolder.bom_view = convertView.findViewById(R.id.bom_view);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // toggle the scene's selection
        childViewHolder.link_add_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before sceneMap changes, so during onChildSel the map still
                // holds the previous selection.
                onClickLis.onChildSel(groupPosition, childPosition);
                // Tapping a selected row removes its entry, and tapping an unselected one stores
                // its sid. For example, tapping child 2 adds key 2 with the value
                // sceneList.get(2).getSid().
                if (sceneMap.containsKey(childPosition)) {
                    sceneMap.remove(childPosition);
                } else {
                    sceneMap.put(childPosition, sceneList.get(childPosition).getSid());
                }
                // Redraws so that every visible row rereads sceneMap and shows the matching icon.
                notifyDataSetChanged();
            }
        });
        // The icon is set on every bind, because a recycled row may still show another scene's
        // state.
        if (sceneMap.containsKey(childPosition)) {
            childViewHolder.sel_ib.setBackgroundResource(R.mipmap.link_add_sel_sel);
        } else {
            childViewHolder.sel_ib.setBackgroundResource(R.mipmap.link_add_sel_nor);
        }
        // The last scene gets the bottom spacer and its own background drawable; every other row
        // hides the spacer and uses a plain white background.
        if (childPosition == sceneList.size() - 1) {
            childViewHolder.bom_view.setVisibility(View.VISIBLE);
            childViewHolder.link_add_cl.setBackgroundResource(R.drawable.link_add_if_item_bg);
        } else {
            childViewHolder.bom_view.setVisibility(View.GONE);
            childViewHolder.link_add_cl.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        childViewHolder.name_tv.setText(sceneList.get(childPosition).getNm());
        return convertView;
    }

    public void setScenePosition(int position) {
        selectPosition = position;
    }

    /**
     * Marks each given sid as selected, keyed by the first index whose scene has that sid. Ids
     * with no match are skipped, existing entries are kept, and nothing is redrawn here.
     */
    public void setSceneIdList(List<String> sceneList) {
        for (String sid : sceneList) {
            for (int i = 0; i < this.sceneList.size(); i++) {
                if (this.sceneList.get(i).getSid().equals(sid)) {
                    sceneMap.put(i, sid);
                    break;
                }
            }
        }

    }

    public List<String> getSceneIdList() {

        // Builds a new list of the selected sids. Their order follows HashMap key iteration, not
        // the order in which scenes were tapped.
        List<String> list = new ArrayList<>();
        Iterator iter = sceneMap.keySet().iterator();
        while (iter.hasNext()) {
            int key = (Integer) iter.next();
            list.add(sceneMap.get(key));
        }

        return list;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Callbacks for header taps (onColl) and child taps (onChildSel); onSel is never called from
     * this class.
     */
    public interface OnClickListen {
        void onColl(View v, int position);

        void onSel(View v, int position);

        void onChildSel(int groupPosition, int position);
    }

    static class GroupViewHolder {
        TextView name_tv;
        ImageView coll_ib;
        ImageButton sel_ib;
        ConstraintLayout layout;
    }

    static class ChildViewHolder {
        TextView name_tv;
        ImageView sel_ib;
        ConstraintLayout link_add_cl;
        View bom_line;
        View bom_view;
    }
}
