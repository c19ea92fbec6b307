/*
 * Renders the device list: each row shows a name, an ON/OFF badge, an offline marker and a product
 * image. For an online device, the switch state comes from kgStatus when it is set, otherwise from
 * the switch field of the snapshot JSON. In the snapshot case the result is written back into the
 * item, so later binds read kgStatus directly. Taps on the badge and on the row are passed on as
 * item-child clicks.
 */
package com.welvivel.modanapp.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.DeviceListVo;
import com.welvivel.modanapp.utils.ImageUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.StringUtils;

public class HomeListAdapter extends BaseQuickAdapter<DeviceListVo> {

    public HomeListAdapter(List<DeviceListVo> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeviceListVo item) {
        baseViewHolder.setOnClickListener(R.id.clickFlag, new OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.ly_item, new OnItemChildClickListener());
        ImageView imageView = baseViewHolder.getView(R.id.img);
        // trim is called on the name directly, so every item needs a non-null device name.
        baseViewHolder.setText(R.id.name, item.getDeviceName().trim());
        TextView tvFlag = baseViewHolder.getView(R.id.clickFlag);
        if (item.getStatus() == 1) {//在线
            baseViewHolder.setVisible(R.id.offLine, false);
            if (!StringUtils.isBlank(item.getKgStatus())) {//1为开，0为关
                // Only exactly "0" shows OFF; any other non-blank value, for example "2", shows
                // ON.
                if (item.getKgStatus().equals("0")) {
                    tvFlag.setBackgroundResource(R.drawable.bg_corner_button);
                    tvFlag.setTextColor(Color.parseColor("#E47F30"));
                    tvFlag.setText("OFF");
                } else {
                    tvFlag.setBackgroundResource(R.drawable.bg_corner_button_f);
                    tvFlag.setTextColor(Color.parseColor("#FFFFFF"));
                    tvFlag.setText("ON");
                }
            } else {
                String snapshot = item.getSnapshot();
                // An online device with neither kgStatus nor snapshot shows OFF and offline, and
                // kgStatus stays blank, so this check repeats on every bind.
                if (StringUtils.isBlank(snapshot)) {
                    tvFlag.setBackgroundResource(R.drawable.bg_corner_button);
                    tvFlag.setTextColor(Color.parseColor("#E47F30"));
                    tvFlag.setText("OFF");
                    baseViewHolder.setVisible(R.id.offLine, true);
                } else {
                    // If the snapshot is not valid JSON or has no switch key, kgSwitch stays empty
                    // and the badge shows ON. For example, {"switch":0} gives "0" and OFF, and
                    // {"switch":1} gives ON.
                    String kgSwitch = "";
                    try {
                        JSONObject jsonObject = new JSONObject(snapshot);
                        kgSwitch = String.valueOf(jsonObject.get("switch"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (kgSwitch.equals("0")) {
                        tvFlag.setBackgroundResource(R.drawable.bg_corner_button);
                        tvFlag.setTextColor(Color.parseColor("#E47F30"));
                        tvFlag.setText("OFF");
                        // Storing the parsed state on the item lets later binds take the kgStatus
                        // branch and skip parsing.
                        item.setKgStatus("0");
                    } else {
                        tvFlag.setBackgroundResource(R.drawable.bg_corner_button_f);
                        tvFlag.setTextColor(Color.parseColor("#FFFFFF"));
                        tvFlag.setText("ON");
                        item.setKgStatus("1");
                    }
                }
            }
        } else {//离线
            tvFlag.setBackgroundResource(R.drawable.bg_corner_button);
            tvFlag.setTextColor(Color.parseColor("#E47F30"));
            tvFlag.setText("OFF");
            baseViewHolder.setVisible(R.id.offLine, true);
            // Product id 123456 hides the offline marker even when offline, and below it gets a
            // bundled icon instead of a loaded image.
            if (item.getProductId() == 123456) {
                baseViewHolder.setVisible(R.id.offLine, false);
            }
        }

        if (item.getProductId() == 123456) {
            imageView.setImageResource(R.mipmap.icon_qn);
        } else {
            // Every other product loads its productImage fit-centered into the image view.
            ImageUtil.loadImgFitCenter(imageView, item.getProductImage());
        }
    }
}
