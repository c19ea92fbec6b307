/*
 * A fragment that inflates its layout, binds its views with ButterKnife and shows recycler_view as
 * a three-column grid. Once the host activity is created, it walks the host's data list. From each
 * entry it gathers the codeset, as a string, into set and the source code of its "on" key into
 * set1, with duplicates collapsed. Clicks on tv_left and tv_right reach onViewClicked through the
 * generated binder. The bound fields hold views only from onCreateView until onDestroyView unbinds
 * them.
 */
package com.welvivel.modanapp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.infrare.InfrMatchActivity;
import com.welvivel.modanapp.adapter.InfraRemoteAdapter;
import com.calvirio.sdk.model.KeyCode;
import com.calvirio.sdk.model.MatchRemoteControl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressLint("ValidFragment")
public class IntelligentMatchFragment extends Fragment {
    @Bind(R.id.tv_left)
    TextView tv_left;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_match_info)
    TextView tv_match_info;
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.tv_right)
    TextView tv_right;
    /**
     * Assigned in onViewCreated by casting getActivity(). If the fragment is hosted by any
     * activity other than InfrMatchActivity, that cast throws ClassCastException.
     */
    private InfrMatchActivity activity;
    private InfraRemoteAdapter adapter;

    /**
     * Because these are sets, entries that share a codeset or an "on" source code count once. For
     * example, three entries with codesets 5, 5 and 7 leave set holding "5" and "7".
     */
    private Set<String> set = new HashSet<>();
    private Set<String> set1 = new HashSet<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_intelligent_match, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (InfrMatchActivity) getActivity();
        // Three columns: items fill rows left to right, so seven items take three rows, the last
        // holding one.
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so activity is already assigned. activity.data must be filled
        // before this point. Each entry's command map must contain an "on" key, since that key's
        // source code is read with no null check.
        for (MatchRemoteControl msg : activity.data) {
            // Appending "" turns the codeset into its string form, so set holds strings whatever
            // type getCodeset returns.
            set.add(msg.getCodeset() + "");
            HashMap<String, KeyCode> map = msg.getRcCommand();
            KeyCode keyCode = map.get("on");
            set1.add(keyCode.getSrcCode());
        }
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                break;
            case R.id.tv_right:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated unbind nulls every bound field. After this call, any code reading tv_left
        // or the other bound fields gets null until onCreateView binds them again.
        ButterKnife.unbind(this);
    }
}
