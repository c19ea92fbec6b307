/*
 * Shows an editable list of materials in which each row's name and quantity fields write straight
 * back into that row's MenuMaterVo. On each text change the registered OnEditChangeListener
 * receives the row index and the updated item, so it must be set before the user can type. Every
 * bound EditText is remembered so that remEditLis can detach all watchers at once. The size field,
 * taken from the constructor list and changed only by setSize, decides whether the first row's
 * reduce button is hidden.
 */
package com.welvivel.modanapp.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.MenuMaterVo;

import java.util.ArrayList;
import java.util.List;

public class MenuMaterAdapter extends BaseQuickAdapter<MenuMaterVo> {

    private OnEditChangeListener onEditChangeLis;
    private int size;
    private List<EditText> nm_tvList = new ArrayList<>();
    private List<EditText> val_etList = new ArrayList<>();

    public MenuMaterAdapter(List<MenuMaterVo> data) {
        super(R.layout.menu_add_mater_item, data);
        size = data.size();
    }

    public void addOnEditChangeListener(OnEditChangeListener onEditChangeLis) {
        this.onEditChangeLis = onEditChangeLis;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MenuMaterVo item) {
        // The position is captured now and stored on both fields under tag_first, which the
        // watcher reads back when the text changes.
        final int index = helper.getAdapterPosition();
        helper.setOnClickListener(R.id.mater_add_iv, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.mater_reduc_iv, new OnItemChildClickListener());
        final EditText nm_tv = helper.getView(R.id.mater_nm_et);
        final EditText val_et = helper.getView(R.id.mater_val_et);
        // The watcher from an earlier bind of this recycled view is removed before setText;
        // otherwise the new text would be written into the previous row's item and reported for
        // it.
        if (nm_tv.getTag(R.id.tag_second) instanceof TextWatcher)
            nm_tv.removeTextChangedListener((TextWatcher) nm_tv.getTag(R.id.tag_second));
        if (val_et.getTag(R.id.tag_second) instanceof TextWatcher)
            val_et.removeTextChangedListener((TextWatcher) val_et.getTag(R.id.tag_second));
        nm_tv.setText(item.getNm());
        val_et.setText(item.getNumber());
        // Watchers are added only after setText, so filling the fields here does not fire
        // onEditChange.
        setEditLis(nm_tv, index, "nm", item);
        setEditLis(val_et, index, "number", item);
        ImageButton mater_reduc_iv = helper.getView(R.id.mater_reduc_iv);
        mater_reduc_iv.setVisibility(View.VISIBLE);
        // The reduce button is hidden only on the first row of a one-item list: with size 1 it is
        // hidden at index 0, while with size 3 every row shows it.
        if(index == 0 && size == 1){
            mater_reduc_iv.setVisibility(View.INVISIBLE);
        }


        // The same recycled EditText can be added on several binds; remEditLis simply removes
        // whatever watcher is currently tagged on it each time.
        nm_tvList.add(nm_tv);
        val_etList.add(val_et);

    }

    public void setEditLis(final EditText item_et, final int index, final String tag, final MenuMaterVo menuMaterVo) {
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(item_et.getText() != null){
                    String str = item_et.getText().toString();
                    switch (tag){
                        case "nm":
                            menuMaterVo.setNm(str);
                            break;
                        case "number":
                            menuMaterVo.setNumber(str);
                            break;
                    }
                }
                // The listener is called even when getText is null, and for a tag other than nm or
                // number it is called without the item being changed.
                onEditChangeLis.onEditChange((int) item_et.getTag(R.id.tag_first), menuMaterVo);
            }
        };
        item_et.addTextChangedListener(watcher);
        item_et.setTag(R.id.tag_first, index);
        item_et.setTag(R.id.tag_second, watcher);
        item_et.setEnabled(true);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * After this, edits stop updating items until convert binds the row again and attaches a fresh
     * watcher.
     */
    public void remEditLis(){
        for(EditText nm_tv : nm_tvList){
            if (nm_tv.getTag(R.id.tag_second) instanceof TextWatcher)
                nm_tv.removeTextChangedListener((TextWatcher) nm_tv.getTag(R.id.tag_second));
        }
        for(EditText val_et : val_etList){
            if (val_et.getTag(R.id.tag_second) instanceof TextWatcher)
                val_et.removeTextChangedListener((TextWatcher) val_et.getTag(R.id.tag_second));
        }
        nm_tvList.clear();
        val_etList.clear();
    }

    public interface OnEditChangeListener {
        public void onEditChange(int index, MenuMaterVo menuMaterVo);
    }

}
