/*
 * Lists video devices, each with a name, a round-cropped picture and a checkbox, and keeps at most
 * one row selected by its index in selIndx. The second constructor preselects the first entry
 * whose did matches the given id. setSelIndx toggles the choice. convert reads selIndx on every
 * bind, so a checkbox only changes once its row is rebound.
 */
package com.welvivel.modanapp.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.VideoVo;
import com.welvivel.modanapp.utils.GlideCircleTransform;

import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;

public class VideoListAdapter extends BaseQuickAdapter<VideoVo> {
    private int selIndx = -1;

    public VideoListAdapter(List<VideoVo> data) {
        super(R.layout.item_video_list, data);
    }

    public VideoListAdapter(List<VideoVo> data, String selDid) {
        super(R.layout.item_video_list, data);

        // A blank selDid or no matching entry leaves selIndx at -1, which means no row is checked.
        if (data != null) {
            int len = data.size();
            for (int i = 0; i < len; i++) {
                String tempDid = data.get(i).getDid();
                if (!StringUtils.isBlank(selDid) && selDid.equals(tempDid)) {
                    selIndx = i;
                    break;
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoVo vo) {
        final int pos = helper.getAdapterPosition();
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());
        helper.setText(R.id.tv_name, vo.getDvcnm());

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        Glide.with(BaseApplication.getContext()).load(vo.getPic()).transform(new GlideCircleTransform(mContext, 2, mContext.getResources().getColor(R.color.r1_item_bg))).into(iv_pic);
        CheckBox tv_select = helper.getView(R.id.tv_select);
        // The checkbox forwards its own taps as child clicks, so the host can call setSelIndx with
        // the tapped position.
        helper.setOnClickListener(R.id.tv_select, new OnItemChildClickListener());

        // Cleared first because a recycled row may still show the check from another position.
        tv_select.setChecked(false);
        if (selIndx == pos) {
            tv_select.setChecked(true);
        }
    }

    public void setSelIndx(int selIndx) {
        // Choosing the selected index again clears it. With selIndx 2, setSelIndx(2) gives -1,
        // while setSelIndx(3) gives 3.
        if (this.selIndx == selIndx) {
            this.selIndx = -1;
        } else {
            this.selIndx = selIndx;
        }
    }

    public int getSelIndex() {
        return this.selIndx;
    }
}
