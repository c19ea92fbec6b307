/*
 * Player for Audio items, used through one instance created when the class loads. It turns an
 * Audio into a MediaStatusInfo in two ways, uploads lists tagged as fm from the qingting source,
 * and selects an item on the device by sending CONTROL_SELECTED_PLAY with its id. When a status
 * info arrives without an image, it copies the image and title from the matching item in the skip
 * list. If that item lacks a title or image, it looks up the album by the item's channel id and
 * uses the album's middle cover. Collection toggling only reports the inverted state to the
 * callback and sends no request.
 */
package com.welvivel.modanapp.third.yzs.util.media.control;

import android.text.TextUtils;

import com.welvivel.modanapp.third.yzs.bluebooth.UniOnePreferenceUtils;
import com.welvivel.modanapp.third.yzs.util.CheckUtils;
import com.welvivel.modanapp.third.yzs.util.media.audio.AudioMgr;
import com.welvivel.modanapp.third.yzs.util.media.audio.bean.AlbumInfo;
import com.welvivel.modanapp.third.yzs.util.media.audio.bean.Audio;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaControlParam;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaListResponse;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaStatusInfo;
import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.LogMgr;
import com.altemex.sdk.service.utils.basebean.BaseResponse;
import com.altemex.sdk.service.utils.http.ResponseCallBack;

import java.util.List;

public class AudioPlayerImp extends AbsMediaPlayer<Audio> {
    private static final String TAG = "AudioPlayerImp";
    /**
     * getInstance returns this same object to every caller, so the skip list and current item are
     * shared among them.
     */
    private static AudioPlayerImp sAudioPlayerImp = new AudioPlayerImp();

    public static AudioPlayerImp getInstance() {
        return sAudioPlayerImp;
    }


    @Override
    public MediaStatusInfo changeUiInfo(Audio info) {
        MediaStatusInfo mediaStatusInfo = new MediaStatusInfo();
        mediaStatusInfo.setAudioId(info.getId()+"");
        mediaStatusInfo.setTitle(info.getTitle());
        // The artist comes from the skip info's extra value, not from the Audio, so every item in
        // one list shows the same artist; getArtist does the same.
        mediaStatusInfo.setArtist(getSkipInfo().getExtra());
        mediaStatusInfo.setImgUrl(info.getImgUrl());
        return mediaStatusInfo;
    }

    @Override
    public MediaStatusInfo getMediaStatusInfo(Audio info) {
        MediaStatusInfo mediaStatusInfo = new MediaStatusInfo();
        // Unlike changeUiInfo, this sets no artist and marks the data type as fm, the same text as
        // MediaConstant.DATA_TYPE_FM.
        mediaStatusInfo.setAudioId(info.getId());
        mediaStatusInfo.setTitle(info.getTitle());
        mediaStatusInfo.setImgUrl(info.getImgUrl());
        mediaStatusInfo.setDataType("fm");
        return mediaStatusInfo;
    }

    @Override
    public void completeMediaStatusInfo(final MediaStatusInfo info, final PlayInfoCallBack callBack) {
        // An info that already has an image is left as it is and the callback is not called. An
        // absent or empty skip list also ends here without a callback.
        if (!TextUtils.isEmpty(info.getImgUrl())) {
            return;
        }
        if (getSkipInfo().getList() == null || getSkipInfo().getList().size() == 0) {
            return;
        }
        List<Audio> list = getSkipInfo().getList();
        Audio temp = null;
        for (Audio d : list) {
            String audioId = info.getAudioId();
            // The first item whose id equals the info's audio id supplies the image and title,
            // even when those are empty.
            if (audioId.equals(d.getId())) {
                info.setImgUrl(d.getImgUrl());
                info.setTitle(d.getTitle());
                temp = d;
                break;
            }
        }
        if (temp == null) {
            return;
        }
        // If the matched item has both a title and an image, the filled info is reported at once.
        // Otherwise only the image is replaced from the album lookup, and the title stays as
        // copied from the item.
        if (!TextUtils.isEmpty(temp.getTitle()) && !TextUtils.isEmpty(temp.getImgUrl())) {
            if (callBack != null) {
                callBack.onInfoBack(info);
            }
        }else{
            AudioMgr.getAlbumInfoByAlbumId(TAG, temp.getChannelId()+"", new ResponseCallBack<BaseResponse<MediaListResponse<AlbumInfo>>>() {
                @Override
                public void onResponse(BaseResponse<MediaListResponse<AlbumInfo>> response) {
                    LogMgr.d(TAG, "response:" + (response != null ?response.getDetailInfo():""));
                    if (response.getControlInfo() != null) {
                        MediaListResponse<AlbumInfo> result = response.getControlInfo();
                        if (result != null && result.getResult() != null){
                            AlbumInfo albumInfo = result.getResult();
                            // The album's middle cover becomes the image; no other album field is
                            // used.
                            info.setImgUrl(albumInfo.getCoverUrlMiddle());
                            if (callBack != null) {
                                callBack.onInfoBack(info);
                            }
                        }
                    }
                }

                // A failed lookup is dropped silently, so the callback never fires for this info.
                @Override
                public void onError(String errMsg) {
                }
            });
        }
    }

    @Override
    public void setInfoSelected(Audio info, boolean isSelected) {
        if (isSelected){
            // Selection is stored on the Audio as 1 or 0; getCurrentPositionFromList reads it back
            // through isSelected.
            info.setSelected(1);
        }else{
            info.setSelected(0);
        }
    }

    @Override
    public void uploadList(List<Audio> list, ResponseCallBack<BaseResponse> callBack) {
        // Every upload from this player is tagged with data type fm and source qingting, whatever
        // the items are.
        UnisMediaMgr.uploadMediaList(MediaConstant.DATA_TYPE_FM,MediaConstant.DATA_SOURCE_QINGTING,list,callBack);
    }

    @Override
    public void changePlayDataSource(Audio info) {
        MediaControlParam param = new MediaControlParam();
        param.setUdid(UniOnePreferenceUtils.getUdid());
        // The id is sent together with the udid as a CONTROL_SELECTED_PLAY command; currentInfo is
        // not updated here.
        param.setAudioId(info.getId()+"");
        param.setControlCmd(MediaCommand.CONTROL_SELECTED_PLAY);
        sendMusicControlCommand(param);
    }

    @Override
    public void operationWithCollection(MediaStatusInfo info, CollectionCallBack callBack) {
        // Without a current item nothing happens and the callback is not called. Otherwise the
        // callback gets the inverse of the info's collected flag with isDone false, and no request
        // is sent.
        if (getCurrentInfo() == null) {
            return;
        }
        if (callBack != null) {
            boolean isCollect = !info.isCollected();
            callBack.onCollectionBack(isCollect,false);
        }
    }


    @Override
    public void getCurrentList(final ListUpdateCallBack callBack) {
        // The callback fires only for a non-empty list; an empty result, missing control info or
        // an error gives no call.
        UnisMediaMgr.getCurrentList(1, new ResponseCallBack<BaseResponse<MediaListResponse<List<Audio>>>>() {
            @Override
            public void onResponse(BaseResponse<MediaListResponse<List<Audio>>> response) {
                LogMgr.d(TAG, "getCurrentList success:" + JsonTool.toJson(response));
                if (response.getControlInfo() != null) {
                    MediaListResponse<List<Audio>> result = response.getControlInfo();
                    if (result != null && result.getResult() != null) {
                        List<Audio> list = result.getResult();
                        if (list != null && list.size() > 0 && callBack != null) {
                            callBack.onListUpdate(list);
                        }
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                LogMgr.d(TAG, "getCurrentList fail:" + errMsg);
            }
        });
    }

    @Override
    public boolean isSame(String id, Audio info) {
        // A null or empty id never matches; otherwise the id must equal the Audio's id exactly.
        if (!TextUtils.isEmpty(id) && id.equals(info.getId())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getCurrentPositionFromList(List<Audio> list) {
        // Returns the index of the first selected item, or 0 when the list is empty or nothing is
        // selected; for [unselected, selected, selected] it returns 1.
        int index = 0;
        if (!CheckUtils.isEmptyList(list)) {
            for (int i = 0; i < list.size(); i++) {
                Audio audio = list.get(i);
                if (audio.isSelected()) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public String getTitle(Audio audio) {
        return audio.getTitle();
    }

    /**
     * Ignores its argument and returns the skip info's extra value, matching changeUiInfo.
     */
    @Override
    public String getArtist(Audio audio) {
        return getSkipInfo().getExtra();
    }

}
