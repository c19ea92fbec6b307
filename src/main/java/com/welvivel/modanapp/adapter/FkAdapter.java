/*
 * Shows FkVo feedback entries with the contact name, date and content. Every entry whose
 * feedbacksts differs from showFkSts is hidden, so only one status is visible at a time.
 */
package com.welvivel.modanapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.FkVo;

import java.util.List;

public class FkAdapter extends BaseQuickAdapter<FkVo> {

    private String showFkSts = "1";

    public FkAdapter(List<FkVo> list) {
        super(R.layout.fk_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FkVo list) {
        RelativeLayout fk_out_rl = helper.getView(R.id.fk_out_rl);

        // only feedback with the shown status is visible
        if (list.getFeedbacksts().equals(showFkSts)) {
            fk_out_rl.setVisibility(View.VISIBLE);
        } else {
            fk_out_rl.setVisibility(View.GONE);
        }

        helper.setOnClickListener(R.id.fk_out_rl, new OnItemChildClickListener());
        helper.setText(R.id.nm_tv, list.getLinkname());
        // Keeps only the first ten characters of create_date; a value shorter than ten characters
        // throws StringIndexOutOfBoundsException.
        helper.setText(R.id.tm_tv, list.getCreate_date().substring(0, 10));
        helper.setText(R.id.wt_tv, list.getContent());

    }

    public String getShowFkSts() {
        return showFkSts;
    }

    /**
     * Takes effect on the next bind; it does not redraw anything by itself.
     */
    public void setShowFkSts(String showFkSts) {
        this.showFkSts = showFkSts;
    }
}
