/*
 * Screen whose play and pause buttons drive a shared media player, chosen either from the
 * PanelSkipInfo passed in by startMe or from the player's reported status. When a skip info
 * arrives, updateMediaList picks the player from the first element's type, uploads the resulting
 * play list and prepares a status record for the selected item, including its collected flag.
 * Otherwise initData asks the player for its current status, and initMusicPanel picks the player
 * from that status's data type. Results go into MediaPlayDataMgr, which is state shared outside
 * this activity, and getMediaPlayer falls back to MusicPlayerImp whenever no player has been
 * chosen yet.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.third.yzs.util.media.audio.bean.Audio;
import com.welvivel.modanapp.third.yzs.util.media.control.AbsMediaPlayer;
import com.welvivel.modanapp.third.yzs.util.media.control.AudioPlayerImp;
import com.welvivel.modanapp.third.yzs.util.media.control.MediaPlayDataMgr;
import com.welvivel.modanapp.third.yzs.util.media.control.MusicPlayerImp;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaStatusInfo;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.PanelSkipInfo;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.SongInfo;
import com.altemex.sdk.service.utils.LogMgr;
import com.altemex.sdk.service.utils.ToastUtils;
import com.altemex.sdk.service.utils.basebean.BaseResponse;
import com.altemex.sdk.service.utils.http.ResponseCallBack;

import java.util.List;

public class UnioneTestActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key written by startMe and read back by initArgs.
     */
    public static final String MEDIA_INFO = "infos";

    @Bind(R.id.play_btn)
    Button play_btn;
    @Bind(R.id.pause_btn)
    Button pause_btn;
    /**
     * Null when the activity was started without a skip info, and initData uses that to choose
     * between its two paths.
     */
    PanelSkipInfo skipInfo = null;

    /**
     * The selected player singleton, reached only through getMediaPlayer, which supplies a default
     * while it is still null.
     */
    private AbsMediaPlayer mediaPlayer;

    @Override
    protected void initArgs(Intent intent) {
        skipInfo = (PanelSkipInfo) intent.getSerializableExtra(MEDIA_INFO);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_unione_test);
        ButterKnife.bind(this);
        play_btn.setOnClickListener(this);
        pause_btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (skipInfo != null) {
            updateMediaList(skipInfo);
        } else {
            // The status callback stores the info globally first, then picks the player from it.
            getMediaPlayer().getInfoStatus((info) -> {
                MediaPlayDataMgr.setPlayStatusInfo(info);
                initMusicPanel(info);
            });

        }
    }

    private void updateMediaList(PanelSkipInfo skipInfo) {
        // 根据 skipInfo 中第一个元素的类型选择播放器
        if (skipInfo.getFirstElement() != null) {
            if (skipInfo.getFirstElement() instanceof Audio) {
                setMediaPlayer(AudioPlayerImp.getInstance());
            } else if (skipInfo.getFirstElement() instanceof SongInfo) {
                setMediaPlayer(MusicPlayerImp.getInstance());
            }
        }
        // setSkipInfo must come before getCurrentPlayList, because the list is read back from the
        // player that just received the skip info.
        getMediaPlayer().setSkipInfo(skipInfo);
        List playList = getMediaPlayer().getCurrentPlayList();
        if (playList != null && playList.size() > 0) {
            LogMgr.d("tester", "list size:" + playList.size() + ";selectedIndex:" + skipInfo.getIndex());
            getMediaPlayer().uploadList(playList, new ResponseCallBack<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse baseResponse) {
                    // Status 400014 is shown as a device-offline toast, and any other status
                    // records the channel id of the first item when it is an Audio.
                    if (baseResponse.getStatus() == 400014) {
                        ToastUtils.showShortToast("设备离线");
                    } else {
                        if (playList.get(0) != null && playList.get(0) instanceof Audio) {
                            MediaPlayDataMgr.setPlayChanelId(((Audio) playList.get(0)).getChannelId());
                        }
                    }
                }

                @Override
                public void onError(String s) {
                    ToastUtils.showShortToast("网络异常,请稍后再试!");
                }
            });
            // This lookup runs right after uploadList is called, not inside its callback, so it
            // doesn't wait for the upload response; skipInfo.getIndex() selects the item within
            // the play list.
            if (playList.get(skipInfo.getIndex()) != null) {
                MediaStatusInfo mediaStatusInfo = getMediaPlayer().getMediaStatusInfo(playList.get(skipInfo.getIndex()));
                MediaStatusInfo playStatusInfo = MediaPlayDataMgr.getPlayStatusInfo();
                // Play mode is always copied from the stored status, but the collected flag is
                // copied only when both records carry the same audio id.
                if (playStatusInfo != null) {
                    mediaStatusInfo.setPlayMode(playStatusInfo.getPlayMode());
                    if (mediaStatusInfo.getAudioId().equals(playStatusInfo.getAudioId())) {
                        mediaStatusInfo.setCollectedBoolean(playStatusInfo.isCollected());
                    }
                }
                // The collected state reported by the player then overwrites both the local flag
                // and the shared one, so it wins over the value copied above.
                getMediaPlayer().getMediaCollectedState(mediaStatusInfo.getAudioId(), (result, t) -> {
                    mediaStatusInfo.setCollectedBoolean(result);
                    MediaPlayDataMgr.setCollectStatus(result);
                });
            }
        }
    }

    private void setMediaPlayer(AbsMediaPlayer audioPlayerImp) {
        mediaPlayer = audioPlayerImp;
    }

    private void initMusicPanel(final MediaStatusInfo mediaInfo) {
        // "music".equals keeps a null data type from throwing and sends it to the audio branch, as
        // any other value does.
        if ("music".equals(mediaInfo.getDataType())) {
            setMediaPlayer(MusicPlayerImp.getInstance());

        } else {
            setMediaPlayer(AudioPlayerImp.getInstance());

        }
        getMediaPlayer().getCurrentList((list) -> {
            // The isEmpty check comes first, so get(0) is never called on an empty list.
            if (!list.isEmpty() && list.get(0) != null && list.get(0) instanceof Audio) {
                MediaPlayDataMgr.setPlayChanelId(((Audio) list.get(0)).getChannelId());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The buttons send the literal commands "play" and "pause" to whichever player is current.
        switch (view.getId()) {
            case R.id.play_btn:
                getMediaPlayer().changePlayState("play");
                break;
            case R.id.pause_btn:
                getMediaPlayer().changePlayState("pause");
                break;
            default:
                break;
        }

    }

    /**
     * The skip info travels as a Serializable extra that initArgs casts back, and passing null
     * leads initData down the status path.
     */
    public static void startMe(Context context, PanelSkipInfo skipInfo) {
        Intent intent = new Intent(context, UnioneTestActivity.class);
        intent.putExtra(UnioneTestActivity.MEDIA_INFO, skipInfo);
        context.startActivity(intent);
    }

    /**
     * Lazily picks MusicPlayerImp as the default, so callers never get null back.
     */
    private AbsMediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            setMediaPlayer(MusicPlayerImp.getInstance());
        }
        return mediaPlayer;
    }
}
