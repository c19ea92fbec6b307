/*
 * Renders a chat transcript in which each message is laid out according to who sent it. User
 * messages run right-to-left with no logo, a grey bubble with a right arrow and white text. Other
 * messages run left-to-right with the logo, a white bubble with a left arrow and black text. Each
 * branch sets every one of these properties, so a recycled row never keeps the other sender's
 * look.
 */
package com.welvivel.modanapp.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daasuu.bl.ArrowDirection;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.thr_vo.VoiceChatVo;
import com.welvivel.modanapp.widget.ChatBubbleLayout;

import java.util.List;

public class VoiceListAdapter extends BaseQuickAdapter<VoiceChatVo> {
    private List<VoiceChatVo> chatList;

    public VoiceListAdapter(List<VoiceChatVo> data) {
        super(R.layout.chat_item, data);
        this.chatList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceChatVo vo) {
        final int pos = helper.getAdapterPosition();

        TextView timeTv = helper.getView(R.id.ch_item_time);
        LinearLayout lrLayout = helper.getView(R.id.ch_item_lr);
        ImageView chLogo = helper.getView(R.id.ch_item_logo);
        TextView chTv = helper.getView(R.id.ch_item_msg);
        ChatBubbleLayout bubbleLayout = helper.getView(R.id.ch_item_con_cl);
        Resources res = mContext.getResources();

        // The message text is set before the branch because both senders use it unchanged.
        chTv.setText(vo.getMessage());
        if (vo.isFromUser()) {
            lrLayout.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_RTL);
            // The left padding uses item_height and the right uses item_margin, which pushes the
            // user's bubble toward the right edge. The other branch swaps the two, and both keep
            // the same top gap of y28.
            lrLayout.setPadding(res.getDimensionPixelSize(R.dimen.item_height),res.getDimensionPixelSize(R.dimen.y28),res.getDimensionPixelSize(R.dimen.item_margin),0);
            chLogo.setVisibility(View.GONE);
            bubbleLayout.setChatBubbleColor(res.getColor(R.color.gray_text));
            bubbleLayout.setChatArrowDirection(ArrowDirection.RIGHT);
            chTv.setTextColor(res.getColor(R.color.white));
        } else {
            lrLayout.setPadding(res.getDimensionPixelSize(R.dimen.item_margin),res.getDimensionPixelSize(R.dimen.y28),res.getDimensionPixelSize(R.dimen.item_height),0);
            lrLayout.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
            chLogo.setVisibility(View.VISIBLE);
            bubbleLayout.setChatBubbleColor(res.getColor(R.color.white));
            bubbleLayout.setChatArrowDirection(ArrowDirection.LEFT);
            chTv.setTextColor(res.getColor(R.color.black));
        }
    }
}
