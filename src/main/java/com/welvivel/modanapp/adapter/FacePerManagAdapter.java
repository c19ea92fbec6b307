/*
 * Shows one expandable group per FaceInfoVo.ListBean person, with the person's name, a photo
 * loaded by Glide, and a swipe menu holding delete and edit buttons. A group's children are the
 * scenes listed in its comma-separated sceneid string, and their names are looked up in sceneList.
 * Header, delete and edit taps all go to onColl of the OnClickListen set by setOnClickLis, and
 * child button taps go to onChildSel. The swipe layout behind the last delete or edit tap is kept
 * in view so that smoothClose can close it later. setDataList swaps in a new person list and
 * redraws.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.FaceInfoVo;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.widget.AnimatedExpandableListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FacePerManagAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;
    private ExpandableListView expand_list;
    private List<FaceInfoVo.ListBean> list;
    private List<SceneVo> sceneList;
    private OnClickListen onClickLis;
    /**
     * Last SwipeMenuLayout whose delete or edit button was tapped; null until the first such tap.
     */
    private View view;

    public void setOnClickLis(OnClickListen onClickLis) {
        this.onClickLis = onClickLis;
    }

    public FacePerManagAdapter(Context context, ExpandableListView expand_list, List<FaceInfoVo.ListBean> list, List<SceneVo> sceneList) {
        this.context = context;
        this.expand_list = expand_list;
        this.list = list;
        this.sceneList = sceneList;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A sceneid of "0" means the person has no scenes; otherwise the count is the number of
        // comma-separated ids. For example, "3,7,9" gives 3. String.split drops trailing empty
        // parts, so "3,7," gives 2.
        if (list.get(groupPosition).getSceneid().equals("0")) {
            return 0;
        }
        return list.get(groupPosition).getSceneid().split(",").length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole scenenm value, whatever childPosition is.
        return list.get(groupPosition).getScenenm();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_face_per_manage_group, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.name_tv = convertView.findViewById(R.id.name_tv);
            groupViewHolder.layout = convertView.findViewById(R.id.layout);
            groupViewHolder.iv_coll = convertView.findViewById(R.id.iv_coll);
            groupViewHolder.photo_iv = convertView.findViewById(R.id.photo_iv);
            groupViewHolder.iv_del = convertView.findViewById(R.id.iv_del);
            groupViewHolder.iv_edit = convertView.findViewById(R.id.iv_edit);
            groupViewHolder.swipe_layout = convertView.findViewById(R.id.swipe_layout);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow animation is chosen from the state before the tap: an open group rotates
        // toward the right, a closed one toward the bottom. The adapter itself does not expand or
        // collapse the group.
        groupViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expand_list.isGroupExpanded(groupPosition)) {
                    groupViewHolder.iv_coll.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_bottom_to_right));
                } else {
                    groupViewHolder.iv_coll.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_right_to_bottom));
                }
                onClickLis.onColl(v, groupPosition);
            }
        });
        // remember the swipe layout so smoothClose() can close it later
        groupViewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view = groupViewHolder.swipe_layout;
                // Delete and edit both report through onColl, the same callback as a header tap,
                // passing the tapped button as v along with the group position.
                onClickLis.onColl(v, groupPosition);
            }
        });
        groupViewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view = groupViewHolder.swipe_layout;
                onClickLis.onColl(v, groupPosition);
            }
        });
        groupViewHolder.name_tv.setText(list.get(groupPosition).getName());
        // A failed or missing image falls back to the df_pic3x placeholder.
        Glide.with(context).load(list.get(groupPosition).getImg()).error(R.mipmap.df_pic3x).into(groupViewHolder.photo_iv);
        return convertView;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_face_per_manag_child, parent, false);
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
        // Only the selection button reports a child tap, not the whole row.
        childViewHolder.sel_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLis.onChildSel(groupPosition, childPosition);
            }
        });
        // The last scene of the group, found by the same comma split as getRealChildrenCount, gets
        // the bottom spacer and its own background drawable. Other rows hide the spacer and use
        // white.
        if (childPosition == list.get(groupPosition).getSceneid().split(",").length - 1) {
            childViewHolder.bom_view.setVisibility(View.VISIBLE);
            childViewHolder.link_add_cl.setBackgroundResource(R.drawable.link_add_if_item_bg);
        } else {
            childViewHolder.bom_view.setVisibility(View.GONE);
            childViewHolder.link_add_cl.setBackgroundColor(context.getResources().getColor(R.color.white));

        }
        // The child's name is the nm of the SceneVo whose sid equals the id at childPosition; for
        // example, child 1 of "3,7" looks up sid "7". If no scene matches, name_tv keeps whatever
        // text the recycled view already had.
        String[] sceneids = list.get(groupPosition).getSceneid().split(",");
        for (SceneVo sceneVo : sceneList) {
            if (sceneVo.getSid().equals(sceneids[childPosition])) {
                childViewHolder.name_tv.setText(sceneVo.getNm());
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Replaces the list reference instead of copying into the old list, then redraws all groups.
     */
    public void setDataList(List<FaceInfoVo.ListBean> faceInfoVo) {
        list = faceInfoVo;
        notifyDataSetChanged();
    }

    /**
     * Closes the remembered swipe menu, and does nothing before any delete or edit tap. The cast
     * holds because view is only ever assigned from swipe_layout.
     */
    public void smoothClose() {
        if (view != null) {
            ((SwipeMenuLayout) view).smoothClose();
        }
    }

    /**
     * Callbacks for header, delete and edit taps (onColl) and child button taps (onChildSel);
     * onSel is never called from this class.
     */
    public interface OnClickListen {
        void onColl(View v, int position);

        void onSel(View v, int position);

        void onChildSel(int groupPosition, int position);
    }

    static class GroupViewHolder {
        TextView name_tv;
        ImageView iv_coll;
        ConstraintLayout layout;
        CircleImageView photo_iv;
        Button iv_del;
        Button iv_edit;
        SwipeMenuLayout swipe_layout;

    }

    static class ChildViewHolder {
        TextView name_tv;
        ImageButton sel_ib;
        ConstraintLayout link_add_cl;
        View bom_line;
        View bom_view;
    }


}
