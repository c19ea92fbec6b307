/*
 * Shows a dialog with no title and a transparent background that holds a run button and a close
 * icon. Run only shows a toast meaning "Run"; close cancels the dialog and shows a toast meaning
 * "Close".
 */
package com.welvivel.modanapp.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;

import com.welvivel.modanapp.R;

public class MyDialogFragment extends DialogFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature is removed and the window background is made transparent before the
        // content view is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        View view = inflater.inflate(R.layout.fragment_mydialog, container);
        view.findViewById(R.id.tv_run).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        return view;
    }

    /**
     * The annotation marks this handler as needing API level 23 or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_run:
                Toast.makeText(getActivity(), "运行", Toast.LENGTH_LONG).show();
                break;
            case R.id.iv_close:
                getDialog().cancel();
                Toast.makeText(getActivity(), "关闭", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
