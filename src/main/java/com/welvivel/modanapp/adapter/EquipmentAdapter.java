/*
 * Binds the main device list: each EquipmentVo row in item_equipment shows name, picture, online
 * state, a power control, a share icon and a room name. The online state appears only when
 * getDvcgs() is "1" or "2". The power control is either one button or a group of up to three
 * sub-switches. For getDvcgs() "2" the main button instead becomes a view toggle, marked by
 * comparing the device id with vdodid. Clicks and long presses go to the base adapter's child
 * listeners, and the adapter only renders state. oldItem and open are held only for callers
 * through their getters and setters. move swaps two entries, notifies the view and hands the list
 * to a SortListener.
 */
package com.welvivel.modanapp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.EquipmentVo;

import java.util.Collections;
import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;

public class EquipmentAdapter extends BaseQuickAdapter<EquipmentVo> {
    /**
     * move swaps entries in this list, which only the one-argument constructor assigns; the other
     * constructors leave it unset.
     */
    private List<EquipmentVo> data;

    private int oldItem = -1;   //之前的table位置
    private boolean open = false;  //是否打开
    private boolean isShowRmnm = true;  //是否显示房间
    /**
     * Device id compared with each row's getDid() when getDvcgs() is "2": a match shows see3x on
     * the main button, anything else closese3x. setVdodid does not rebind, so a change appears
     * only when rows are next bound.
     */
    private String vdodid;

    public EquipmentAdapter(List<EquipmentVo> data) {
        super(R.layout.item_equipment, data);
        this.data = data;
    }

    /**
     * This constructor and the next also set isShowRmnm; only this one sets vdodid.
     */
    public EquipmentAdapter(List<EquipmentVo> data, String vdodid, boolean isShowRmnm) {
        super(R.layout.item_equipment, data);
        this.vdodid = vdodid;
        this.isShowRmnm = isShowRmnm;
    }

    public EquipmentAdapter(List<EquipmentVo> data, boolean isShowRmnm) {
        super(R.layout.item_equipment, data);
        this.isShowRmnm = isShowRmnm;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentVo item) {
        int pos = helper.getAdapterPosition();
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());
        helper.setOnLongClickListener(R.id.lr_item, new OnItemChildLongClickListener());
        helper.setText(R.id.tv_equipment_name, item.getDvcnm());
        ImageView iv_equipment_pic = (ImageView) helper.getView(R.id.iv_equipment_pic);
        ConstraintLayout iv_open_cl = (ConstraintLayout) helper.getView(R.id.iv_open_cl);
        Glide.with(BaseApplication.getContext()).load(item.getPic()).into(iv_equipment_pic);
        TextView tv_online_sts = (TextView) helper.getView(R.id.tv_online_sts);
        GradientDrawable drawable = (GradientDrawable) tv_online_sts.getBackground();
        // For getDvcgs() values other than "1" or "2" the label is made INVISIBLE rather than
        // GONE, so it keeps its space in the row.
        if ("1".equals(item.getDvcgs()) || "2".equals(item.getDvcgs())) {
            if ("1".equals(item.getIsonline())) {
                tv_online_sts.setText("在线");
                tv_online_sts.setTextColor(Color.parseColor("#48cd00"));
            } else {
                tv_online_sts.setText("离线");
                tv_online_sts.setTextColor(Color.parseColor("#999999"));
            }
            tv_online_sts.setVisibility(View.VISIBLE);
        } else {
            tv_online_sts.setVisibility(View.INVISIBLE);
        }
        ImageButton iv_open_sts = (ImageButton) helper.getView(R.id.iv_open_sts);


        // Panel id "40349" dims the main button to half opacity and disables it. Every other id
        // restores full opacity and clickability, which must be reset here because rows are
        // recycled. getPanelid() is dereferenced directly, so it must be non-null for every row.
        if (item.getPanelid().equals("40349")) {
            iv_open_sts.setAlpha(0.5f);
            iv_open_sts.setFocusable(false);
            iv_open_sts.setEnabled(false);
            iv_open_sts.setClickable(false);
        } else {
            iv_open_sts.setAlpha(1);
            iv_open_sts.setFocusable(true);
            iv_open_sts.setEnabled(true);
            iv_open_sts.setClickable(true);
        }
        // The main button's background reflects getIson(). The multi-switch and getDvcgs() "2"
        // blocks below may hide the button or replace this background.
        if ("1".equals(item.getIson())) {
            iv_open_sts.setBackgroundResource(R.mipmap.on3x);
        } else {
            iv_open_sts.setBackgroundResource(R.mipmap.off3x);
        }
        //部分设备没有开关状态数据,没有开关位置就隐藏
        if ("1".equals(item.getHaspower())) {
            iv_open_sts.setVisibility(View.VISIBLE);
            helper.setOnClickListener(R.id.iv_open_sts, new OnItemChildClickListener());
            ImageButton chil_open_one_iv = (ImageButton) helper.getView(R.id.chil_open_one_iv);
            ImageButton chil_open_two_iv = (ImageButton) helper.getView(R.id.chil_open_two_iv);
            ImageButton chil_open_thr_iv = (ImageButton) helper.getView(R.id.chil_open_thr_iv);
            // Sub-switch clicks are wired for every panel id except 40503 to 40507. For those five
            // ids the sub-buttons still show their state, but no listener is attached to them in
            // this bind.
            if (!item.getPanelid().equals("40503") && !item.getPanelid().equals("40504") && !item.getPanelid().equals("40505") && !item.getPanelid().equals("40506") && !item.getPanelid().equals("40507")) {
                helper.setOnClickListener(R.id.chil_open_one_iv, new OnItemChildClickListener());
                helper.setOnClickListener(R.id.chil_open_two_iv, new OnItemChildClickListener());
                helper.setOnClickListener(R.id.chil_open_thr_iv, new OnItemChildClickListener());
            }
            // pwcnt selects the layout. "1" hides the sub-switch group and sets only the first
            // sub-button from power1. "2" hides the main button and third sub-button and shows
            // two. "3" shows all three. A blank count hides the group and shows the main button.
            // Each powerN read in a branch must be non-null.
            String pwcnt = item.getPwcnt();
            if (!StringUtils.isBlank(item.getHaspower())) {
                //多个开关设备
                if (!StringUtils.isBlank(pwcnt)) {
                    if (pwcnt.equals("1")) {
                        iv_open_cl.setVisibility(View.GONE);
                        if (item.getPower1().equals("1")) {
                            chil_open_one_iv.setBackgroundResource(R.mipmap.on3x);
                        } else {
                            chil_open_one_iv.setBackgroundResource(R.mipmap.off3x);
                        }
                    } else if (pwcnt.equals("2")) {
                        // For example, pwcnt "2" with power1 "1" and power2 "0" gives: first
                        // sub-button on3x, second off3x, third gone, main button gone.
                        chil_open_thr_iv.setVisibility(View.GONE);
                        iv_open_sts.setVisibility(View.GONE);
                        iv_open_cl.setVisibility(View.VISIBLE);
                        if (item.getPower1().equals("1")) {
                            chil_open_one_iv.setBackgroundResource(R.mipmap.on3x);
                        } else {
                            chil_open_one_iv.setBackgroundResource(R.mipmap.off3x);
                        }
                        chil_open_two_iv.setVisibility(View.VISIBLE);
                        if (item.getPower2().equals("1")) {
                            chil_open_two_iv.setBackgroundResource(R.mipmap.on3x);
                        } else {
                            chil_open_two_iv.setBackgroundResource(R.mipmap.off3x);
                        }
                    } else if (pwcnt.equals("3")) {
                        iv_open_sts.setVisibility(View.GONE);
                        iv_open_cl.setVisibility(View.VISIBLE);
                        if (item.getPower1().equals("1")) {
                            chil_open_one_iv.setBackgroundResource(R.mipmap.on3x);
                        } else {
                            chil_open_one_iv.setBackgroundResource(R.mipmap.off3x);
                        }
                        if (item.getPower2().equals("1")) {
                            chil_open_two_iv.setBackgroundResource(R.mipmap.on3x);
                        } else {
                            chil_open_two_iv.setBackgroundResource(R.mipmap.off3x);
                        }
                        chil_open_two_iv.setVisibility(View.VISIBLE);
                        chil_open_thr_iv.setVisibility(View.VISIBLE);
                        if (item.getPower3().equals("1")) {
                            chil_open_thr_iv.setBackgroundResource(R.mipmap.on3x);
                        } else {
                            chil_open_thr_iv.setBackgroundResource(R.mipmap.off3x);
                        }
                    }
                } else {
                    iv_open_cl.setVisibility(View.GONE);
                    iv_open_sts.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // Without a power flag of "1", both the main button and the sub-switch group are
            // hidden, though the getDvcgs() "2" block below can show the main button again.
            iv_open_sts.setVisibility(View.GONE);
            iv_open_cl.setVisibility(View.GONE);
        }

        ImageView tv_share = (ImageView) helper.getView(R.id.tv_share);
        // getOwner(), getDvcgs() and getIsonline() are dereferenced here, so they must be non-null
        // for every row. Owner "0" shows the share icon: device_share only when getDvcgs() is "1"
        // and the device is online, device_share_thr otherwise. Any other owner value makes it
        // INVISIBLE, keeping its space.
        if (item.getOwner().equals("0")) {
            if (item.getDvcgs().equals("1")) {
                if (item.getIsonline().equals("1")) {
                    tv_share.setImageResource(R.mipmap.device_share);
                } else {
                    tv_share.setImageResource(R.mipmap.device_share_thr);
                }
            } else {
                tv_share.setImageResource(R.mipmap.device_share_thr);
            }
            tv_share.setVisibility(View.VISIBLE);
        } else {
            tv_share.setVisibility(View.INVISIBLE);
        }


        // Runs after the power logic, so for getDvcgs() "2" it overrides that result. The main
        // button is shown and wired for clicks, with see3x when vdodid matches getDid(), and
        // closese3x otherwise or when vdodid is blank. For example, vdodid "A" gives see3x on the
        // row whose did is "A" and closese3x on the row whose did is "B".
        if ("2".equals(item.getDvcgs())) {
            helper.setOnClickListener(R.id.iv_open_sts, new OnItemChildClickListener());
            iv_open_sts.setVisibility(View.VISIBLE);
            if (!StringUtils.isBlank(vdodid)) {
                if (vdodid.equals(item.getDid())) {
                    iv_open_sts.setBackgroundResource(R.mipmap.see3x);
                } else {
                    iv_open_sts.setBackgroundResource(R.mipmap.closese3x);
                }
            } else {
                iv_open_sts.setBackgroundResource(R.mipmap.closese3x);
            }

        }

        //判断是不是显示房间
        ImageView iv_room = (ImageView) helper.getView(R.id.iv_room);
        TextView tv_room = (TextView) helper.getView(R.id.tv_room);
        String roomnm = item.getRoomnm();

        // The room shows only when isShowRmnm is true and the room name is not blank. Otherwise
        // the icon becomes the translucent drawable and the text is cleared, so a recycled row
        // shows no leftover room.
        if (isShowRmnm && !StringUtils.isBlank(item.getRoomnm())) {
            iv_room.setImageResource(R.mipmap.dev_room);
            tv_room.setText(item.getRoomnm());
        } else {
            iv_room.setImageResource(R.drawable.translucent);
            tv_room.setText("");
        }

    }

    public String getVdodid() {
        return vdodid;
    }

    public void setVdodid(String vdodid) {
        this.vdodid = vdodid;
    }

    public int getOldItem() {
        return oldItem;
    }

    public void setOldItem(int oldItem) {
        this.oldItem = oldItem;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isShowRmnm() {
        return isShowRmnm;
    }

    /**
     * Only stores the flag; rows already bound keep their room display until they are rebound.
     */
    public void setShowRmnm(boolean showRmnm) {
        isShowRmnm = showRmnm;
    }

    /**
     * Swaps the entries at the two positions in data, animates the move with notifyItemMoved, then
     * passes the reordered list to listener.sort. Positions outside the list's bounds make
     * Collections.swap throw IndexOutOfBoundsException.
     */
    public void move(int startPosition, int endPosition, SortListener listener) {
        Collections.swap(data, startPosition, endPosition);
        notifyItemMoved(startPosition, endPosition);
        listener.sort(data);
    }

    /**
     * Receives the whole list after each move, so the caller can act on the new order.
     */
    public interface SortListener {
        void sort(List<EquipmentVo> data);
    }

}
