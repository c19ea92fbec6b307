/*
 * Binds the five views RenameActivity marks with @Bind to their layout ids and clears them again
 * on unbind. bind looks up each id in the given source and casts it to the field's type, so the
 * layout must already be set when it runs. unbind nulls every field that bind filled, so the
 * activity no longer holds the views afterwards.
 */
package com.welvivel.modanapp.activity.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class RenameActivity$$ViewBinder<T extends RenameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView raise an error, and the quoted string names the
        // field in that error. castView then checks the view against the field's declared type.
        view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.input_nickname, "field 'etNickname'");
        target.etNickname = finder.castView(view, R.id.input_nickname, "field 'etNickname'");
        view = finder.findRequiredView(source, R.id.clear_nickname, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.clear_nickname, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.ll_operate_record, "field 'llOperateRecord'");
        target.llOperateRecord = finder.castView(view, R.id.ll_operate_record, "field 'llOperateRecord'");
        view = finder.findRequiredView(source, R.id.rv_rename_record, "field 'rvRename'");
        target.rvRename = finder.castView(view, R.id.rv_rename_record, "field 'rvRename'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind set them.
        target.mTitleBar = null;
        target.etNickname = null;
        target.ivClear = null;
        target.llOperateRecord = null;
        target.rvRename = null;
    }
}
