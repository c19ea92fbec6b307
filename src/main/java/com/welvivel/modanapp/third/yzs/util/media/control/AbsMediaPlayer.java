/*
 * Base for controlling a remote media player whose items have type T. The current play list lives
 * in skipInfo and the chosen item in currentInfo. Lookups by id scan that list through the
 * subclass's isSame, and switching to an item updates currentInfo and converts the item with
 * changeUiInfo. Commands are packed into a MediaControlParam and sent with
 * UnisMediaMgr.mediaControl, while player status and collection state come back from UnisMediaMgr
 * through asynchronous callbacks. Subclasses supply matching, conversion, list upload, source
 * change, collection and list refresh. The skip list must be set before any lookup or switch can
 * find an item.
 */
package com.welvivel.modanapp.third.yzs.util.media.control;

import com.welvivel.modanapp.third.yzs.bluebooth.UniOnePreferenceUtils;
import com.welvivel.modanapp.third.yzs.bluebooth.YzsConUtil;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaCollectStateParam;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaControlParam;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaStatusInfo;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.PanelSkipInfo;
import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.LogMgr;
import com.altemex.sdk.service.utils.basebean.BaseResponse;
import com.altemex.sdk.service.utils.http.ResponseCallBack;

import java.util.List;

public abstract class AbsMediaPlayer<T> {
    private static final String TAG = "AbsMediaPlayer";
    /**
     * Created non-null, but setSkipInfo accepts null, which is why every reader checks both the
     * skip info and its list for null.
     */
    protected PanelSkipInfo<T> skipInfo = new PanelSkipInfo<>();
    /**
     * Stays null until setCurrentInfo or a successful switchPlayItem;
     * AudioPlayerImp.operationWithCollection does nothing while it is null.
     */
    private T currentInfo;


    /**
     * 获取播放器的播放状态
     *
     * @param callBack
     */
    public void getInfoStatus(final PlayInfoCallBack callBack) {
        // The callback fires only when the response carries control info. An error is only logged,
        // so on failure the caller gets no call at all and must not wait for one.
        UnisMediaMgr.getMediaStatusInfo(new ResponseCallBack<BaseResponse<MediaStatusInfo>>() {
            @Override
            public void onResponse(BaseResponse<MediaStatusInfo> response) {
                LogMgr.d(TAG, "getInfoStatus success:" + JsonTool.toJson(response));
                if (response.getControlInfo() != null) {
                    MediaStatusInfo info = response.getControlInfo();
                    if (callBack != null){
                        callBack.onInfoBack(info);
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                LogMgr.e(TAG, "getMediaStatusInfo fail:" + errMsg);
            }
        });
    }

    /**
     * 控制播放器开始暂停
     *
     * @param isPlaying
     */
    public void changePlayState(String isPlaying) {
        // The argument is sent unchanged as the control command, so it must itself be a command
        // string such as MediaCommand.CONTROL_PLAY or CONTROL_PAUSE; the device udid is attached.
        MediaControlParam param = new MediaControlParam();
        param.setUdid(UniOnePreferenceUtils.getUdid());
        param.setControlCmd(isPlaying);
        sendMusicControlCommand(param);
    }

    /**
     * 设置播放的类型（单曲循环、列表循环、列表随机）
     *
     * @param mode
     */
    public void changePlayMode(String mode) {
        // The command is always CONTROL_CHANGE_MODE and the mode string travels in its own
        // playMode field; unlike changePlayState, no udid is set on this param.
        MediaControlParam param = new MediaControlParam();
        param.setControlCmd(MediaCommand.CONTROL_CHANGE_MODE);
        param.setPlayMode(mode);
        sendMusicControlCommand(param);
    }

    public T getCurrentInfo() {
        return currentInfo;
    }

    public void setCurrentInfo(T currentInfo) {
        this.currentInfo = currentInfo;
    }

    public PanelSkipInfo<T> getSkipInfo() {
        return skipInfo;
    }

    public void setSkipInfo(PanelSkipInfo<T> skipInfo) {
        this.skipInfo = skipInfo;
    }


    /**
     * Scans the list in order and returns the first item that isSame accepts, or null when the
     * list is absent or nothing matches.
     */
    private T getSongInfo(String audioId) {
        if (skipInfo != null && skipInfo.getList() != null) {
            List<T> list = skipInfo.getList();
            for (T t : list) {
                if (isSame(audioId, t)) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * 切换指定的item；
     *
     * @param audioId
     * @return
     */
    public MediaStatusInfo switchPlayItem(String audioId) {
        // When no item matches, currentInfo keeps its old value and the method returns null, so a
        // null result means nothing changed.
        MediaStatusInfo info = null;
        T info_t = getSongInfo(audioId);
        if (info_t != null) {
            setCurrentInfo(info_t);
            info = changeUiInfo(info_t);
        }
        return info;
    }

    /**
     * 切换指定的item；
     *
     * @param position
     * @return
     */
    public MediaStatusInfo switchPlayItem(int position) {
        MediaStatusInfo info = null;
        if (skipInfo == null || skipInfo.getList() == null) {
            return info;
        }
        List<T> list = skipInfo.getList();
        // Only positions below the list size are used. For a three-item list, position 3 returns
        // null and leaves currentInfo as it was, while position 1 makes the second item current
        // and returns its converted info.
        if (list != null && list.size() > position) {
            setCurrentInfo(list.get(position));
            info = changeUiInfo(list.get(position));
        }
        return info;
    }

    /**
     * 当前播放的列表所有的数据
     *
     * @return
     */
    public List<T> getCurrentPlayList() {
        if (skipInfo == null || skipInfo.getList() == null) {
            return null;
        }
        return skipInfo.getList();
    }

    /**
     * @param id
     * @return
     */
    public int getSongInfoIndex(String id) {
        // Falls back to 0, so a match at the head, no match and no list all give the same answer.
        // For example, an id missing from a five-item list yields 0, exactly as a match on the
        // first item does.
        int mPosition = 0;
        if (skipInfo == null || skipInfo.getList() == null) {
            return mPosition;
        }
        List<T> list = skipInfo.getList();
        for (int i = 0; i < list.size(); i++) {
            T t = list.get(i);
            if (isSame(id, t)) {
                mPosition = i;
                break;
            }
        }
        return mPosition;
    }

    /**
     * 发送播放器的控制命令
     *
     * @param param
     */
    public void sendMusicControlCommand(MediaControlParam param) {
        UnisMediaMgr.mediaControl(param, new ResponseCallBack<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                LogMgr.d(TAG, "mediaControl success:" + JsonTool.toJson(response));
                // Status 409001 triggers YzsConUtil.yzsLogin(true), and the command is not resent
                // afterwards; any other status is only logged.
                if (response.getStatus() == 409001) {
                    YzsConUtil.yzsLogin(true);
                }
            }

            @Override
            public void onError(String errMsg) {
                // Failures are only logged, so callers of sendMusicControlCommand get no result
                // either way.
                LogMgr.d(TAG, "mediaControl fail:" + errMsg);
            }
        });
    }


    /**
     * 检查在收藏的列表中是否存在
     */
    public void getMediaCollectedState(final String id, final CollectionCallBack callBack) {
        // isDone is always true here. A failed response and an error both report not collected, so
        // a failure looks the same as an item that is not collected.
        UnisMediaMgr.getCollectState(id, new ResponseCallBack<BaseResponse<MediaCollectStateParam>>() {
            @Override
            public void onResponse(BaseResponse<MediaCollectStateParam> response) {
                LogMgr.d(TAG, "mediaControl success:" + JsonTool.toJson(response));
                if (response.isSuccessResponse()) {
                    MediaCollectStateParam stateParam = response.getControlInfo();
                    if (callBack != null) {
                        callBack.onCollectionBack(stateParam.getCollected(), true);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onCollectionBack(false, true);
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                LogMgr.d(TAG, "mediaControl fail:" + errMsg);
                if (callBack != null) {
                    callBack.onCollectionBack(false, true);
                }
            }
        });
    }

    /**
     * 判断云之声列表中的item和当前的item是同一条信息；
     *
     * @param id
     * @param info
     * @return
     */
    public abstract boolean isSame(String id, T info);

    /**
     * 获取当前播放的item
     *
     * @param list
     * @return
     */
    public abstract int getCurrentPositionFromList(List<T> list);

    /**
     * 从媒体数据信息中获取标题
     *
     * @param t
     * @return
     */
    public abstract String getTitle(T t);


    /**
     * 从媒体元数据中获取艺术名称
     *
     * @param t
     * @return
     */
    public abstract String getArtist(T t);

    /**
     * 转化为已播放的信息
     *
     * @param info
     * @return
     */
    public abstract MediaStatusInfo changeUiInfo(T info);

    /**
     * 获取数据的播放信息；
     *
     * @param info
     * @return
     */
    public abstract MediaStatusInfo getMediaStatusInfo(T info);

    /**
     * 完善媒体信息，当返回的信息为空的时候
     *
     * @param info
     */
    public abstract void completeMediaStatusInfo(MediaStatusInfo info, PlayInfoCallBack callBack);


    /**
     * 设置被选中的状态
     *
     * @param info
     */
    public abstract void setInfoSelected(T info, boolean isSelected);

    /**
     * 上传列表
     *
     * @param list
     * @param callBack
     */
    public abstract void uploadList(List<T> list, ResponseCallBack<BaseResponse> callBack);

    /**
     * 设置需要播放的来源
     *
     * @param info
     */
    public abstract void changePlayDataSource(T info);

    /**
     * 歌曲的收藏与取消收藏
     *
     * @param info     当前的播放的信息
     * @param callBack 收藏状态回调
     */
    public abstract void operationWithCollection(MediaStatusInfo info, CollectionCallBack callBack);


    /**
     * 获取新的列表
     *
     * @param callBack
     */
    public abstract void getCurrentList(ListUpdateCallBack<T> callBack);


    /**
     * 播放器信息的回调
     */
    public interface PlayInfoCallBack {
        /**
         * getInfoStatus and AudioPlayerImp.completeMediaStatusInfo call this only after a
         * successful fetch or fill, never on failure.
         */
        void onInfoBack(MediaStatusInfo info);
    }

    /**
     * 列表更新成功后的回调
     *
     * @param <T>
     */
    public interface ListUpdateCallBack<T> {
        /**
         * AudioPlayerImp.getCurrentList calls this only with a non-empty list.
         */
        void onListUpdate(List<T> list);
    }

    public interface CollectionCallBack {
        /**
         * getMediaCollectedState always passes isDone true, while
         * AudioPlayerImp.operationWithCollection passes the toggled state with isDone false.
         */
        void onCollectionBack(boolean isCollected, boolean isDone);
    }
}
