/*
 * Shows recommended songs in a three-column grid and opens a player screen for a tapped song.
 * initView binds the views and attaches an adapter over musicLists; initData asks MiguMusicMgr for
 * recommendations, whose success callback copies the songs into allList, appends them to
 * musicLists and refreshes the grid. A tap on an item's lr_item marks that song selected and
 * passes the whole allList plus the tapped index to UnioneTestActivity.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.UnionMusicTjAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.PanelSkipInfo;
import com.welvivel.modanapp.third.yzs.util.media.music.IMusicCallBack;
import com.welvivel.modanapp.third.yzs.util.media.music.MiguMusicMgr;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class UnioneMusicActivity extends BaseActivity {
    private UnionMusicTjAdapter hotSongRecyclerAdapter;
    /**
     * Copy of the last loaded song list sent to the player screen; it stays null until a load
     * succeeds.
     */
    private List<SongInfo> allList;

    @Bind(R.id.recyclerViewHotSong)
    RecyclerView recyclerViewHotSong;
    /**
     * The list the adapter shows; new songs are appended to it, not replaced.
     */
    private ArrayList<SongInfo> musicLists = new ArrayList<>();

    @Override
    protected void initArgs(Intent intent) {

    }

    /**
     * 初始化相关
     */
    @Override
    protected void initView(Bundle mySavedInstanceState) {
        setContentView(R.layout.activity_unione_music);
        ButterKnife.bind(this);
        initHotSongRecyclerView();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Loading starts only after initView has created the adapter, which the success callback
        // refreshes.
        getRecommendData("refresh");
    }

    /**
     * 为热门歌曲列表设置适配器
     */
    private void initHotSongRecyclerView() {
        recyclerViewHotSong.setVisibility(View.VISIBLE);
        // The grid shows three songs per row.
        GridLayoutManager manager = new GridLayoutManager(UnioneMusicActivity.this, 3);
        recyclerViewHotSong.setLayoutManager(manager);
        hotSongRecyclerAdapter = new UnionMusicTjAdapter(musicLists);
        hotSongRecyclerAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lr_item:
                        // The position indexes both lists; after one load they hold the same songs
                        // in the same order.
                        if (musicLists.get(position) != null) {
                            PanelSkipInfo<SongInfo> panelSkipInfo = new PanelSkipInfo<>();
                            // allList and musicLists share the same SongInfo objects, so the
                            // selected flag set here is also seen through musicLists.
                            allList.get(position).setSelected(1);
                            panelSkipInfo.setList(allList);
                            panelSkipInfo.setIndex(position);
                            UnioneTestActivity.startMe(UnioneMusicActivity.this, panelSkipInfo);
                        }
                        break;
                }
            }
        });
        recyclerViewHotSong.setAdapter(hotSongRecyclerAdapter);
    }


    /**
     * 获取音乐数据
     */
    private void getRecommendData(String from) {
        MiguMusicMgr.getRecommendData(1, new IMusicCallBack<List<SongInfo>>() {
            @Override
            public void onSuccess(List<SongInfo> songList) {
                // The callback can arrive after the screen is gone, so it returns without touching
                // views or lists.
                if (isDestroyed()) return;
                // allList is a new list, so later changes to musicLists do not alter the list
                // handed to the player.
                allList = new ArrayList<>(songList);
                musicLists.addAll(songList);
                hotSongRecyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // A failed load changes nothing, leaving the grid as it was.
                if (isDestroyed()) return;
            }
        });
    }

}
