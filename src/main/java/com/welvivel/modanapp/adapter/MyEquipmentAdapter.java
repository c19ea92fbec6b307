/*
 * Binds each equipment record to a grid cell whose width comes from the screen size, and shows the
 * name, picture, room and an online label. One image button's icon is picked by checks that run in
 * a fixed order, and each check can overwrite the one before it: first getIson(), then
 * getIsonline() for records whose getHaspower() is not "1", then eye icons for records whose
 * getDvcgs() is "2". Taps and long taps are passed on through the base adapter's item-child
 * listeners. vdodid picks the camera that shows the open eye, and the setter can change it.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.EquipmentVo;

import java.util.List;

import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.StringUtils;

public class MyEquipmentAdapter extends BaseQuickAdapter<EquipmentVo> {

    /**
     * Screen size is read once when the adapter is built; convert uses only its x value to size
     * cells.
     */
    private Point point;
    /**
     * Id of the record that shows the open eye icon; when it is null or blank, every camera shows
     * the closed eye.
     */
    private String vdodid;
    private Context context;

    /**
     * Starts at -1 and is only read and written through its accessors.
     */
    private int oldItem = -1;
    private ImageButton oldView;
    private boolean open = false;
    public MyEquipmentAdapter(List<EquipmentVo> data, Context context) {
        super(R.layout.item_my_equip, data);
        point = MeasureUtil.getScreenSize(context);
        this.context = context;
    }

    /**
     * Uses the application context to read the screen size, so no Activity is needed, and sets the
     * eye-icon id straight away.
     */
    public MyEquipmentAdapter(List<EquipmentVo> data, String vdodid) {
        super(R.layout.item_my_equip, data);
        this.context = BaseApplication.getContext();
        point = MeasureUtil.getScreenSize(context);
        this.vdodid = vdodid;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentVo item) {
        helper.getAdapterPosition();
        float screenWidth = (float) point.x;  // 屏幕宽度（像素）
        float halfWidth = screenWidth / 2F;
        int dp20 = MeasureUtil.dip2px(context, 20);
        // dp20 holds the pixel size of 20dp. Width is half the screen minus 1.5 times that. For
        // example, a 1080 px screen with dp20 at 60 px gives 540 - 60 - 30 = 450 px.
        int itemWidth = (int) (halfWidth - dp20 - (dp20 / 2));
        // The width is set again on every bind, so a reused cell always gets the size worked out
        // for this screen.
        RelativeLayout lrItem = helper.getView(R.id.lr_item);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lrItem.getLayoutParams();
        lp.width = itemWidth;
        lrItem.setLayoutParams(lp);
        helper.setOnClickListener(R.id.lr_item,new OnItemChildClickListener());
        helper.setOnLongClickListener(R.id.lr_item,new OnItemChildLongClickListener());
        helper.setText(R.id.tv_equipment_name,item.getDvcnm());
        ImageView iv_equipment_pic = helper.getView(R.id.iv_equipment_pic);
        Glide.with(BaseApplication.getContext()).load(item.getPic()).into(iv_equipment_pic);
        TextView tv_online_sts = helper.getView(R.id.tv_online_sts);
        GradientDrawable drawable = (GradientDrawable) tv_online_sts.getBackground();
        // Only records whose getDvcgs() is "1" show an online or offline label; all other records
        // get empty text.
        if ("1".equals(item.getDvcgs())) {
            if ("1".equals(item.getIsonline())) {
                tv_online_sts.setText("在线");
                tv_online_sts.setTextColor(Color.parseColor("#E0D38F"));
            } else {
                tv_online_sts.setText("离线");
                tv_online_sts.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            tv_online_sts.setText("");
        }

        ImageButton iv_open_sts =  helper.getView(R.id.iv_open_sts);
        // 代表开机
        if ("1".equals(item.getIson())) {
            iv_open_sts.setBackgroundResource(R.mipmap.on3x);
            //代表关机
        } else {
            iv_open_sts.setBackgroundResource(R.mipmap.off3x);
        }

        // If getHaspower() is not "1", the icon set above is replaced by one that follows
        // getIsonline(). For example, getIson() "1" with getIsonline() "0" shows off3x. This
        // branch attaches no click listener.
        if ("1".equals(item.getHaspower())) {
            helper.setOnClickListener(R.id.iv_open_sts,new OnItemChildClickListener());
        } else {
            if ("1".equals(item.getIsonline())) {
                iv_open_sts.setBackgroundResource(R.mipmap.on3x);
            } else {
                iv_open_sts.setBackgroundResource(R.mipmap.off3x);
            }
        }
        // This check runs last, so for these records the eye icon replaces every icon set above.
        // For example, getDid() "7" with vdodid "7" shows see3x, while any other id or a blank
        // vdodid shows closese3x.
        if ("2".equals(item.getDvcgs())) {
            helper.setOnClickListener(R.id.iv_open_sts,new OnItemChildClickListener());
            // 只有当前监控的摄像头可以点眼睛，其他为闭眼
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

        ImageView iv_room = helper.getView(R.id.iv_room);
        TextView tv_room = helper.getView(R.id.tv_room);
        // INVISIBLE keeps the space of the room row, so cells line up whether or not they have a
        // room name.
        if (StringUtils.isBlank(item.getRoomnm())) {
            iv_room.setVisibility(View.INVISIBLE);
            tv_room.setVisibility(View.INVISIBLE);
            tv_room.setText("");
        } else {
            iv_room.setVisibility(View.VISIBLE);
            tv_room.setVisibility(View.VISIBLE);
            tv_room.setText(item.getRoomnm());
        }


    }

    public String getVdodid() {
        return vdodid;
    }

    /**
     * Only rows bound after this call use the new id; rows already on screen keep their icon until
     * they are bound again.
     */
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
}
