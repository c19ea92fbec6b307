/*
 * Bridges React Native JavaScript to the device's music and settings helpers. JS calls the
 * @ReactMethod entry points, which fetch songs, change volume or change playback through
 * MiguMusicMgr, DeviceCenterUtil and the shared media player. Results reach JS only as device
 * events emitted through the context held in mContext. Writes that go to the server (volume, play
 * state, playlist upload) are wrapped in a YzsConUtil token callback, which is registered just
 * before getServerToken is requested. Playback state lives in MediaPlayDataMgr: several methods
 * store it there, then call getPlayStatusInfo or refMoreMusicData to push the stored copy to JS.
 */
package com.welvivel.modanapp.rnmodule;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.third.yzs.bluebooth.UniOnePreferenceUtils;
import com.welvivel.modanapp.third.yzs.bluebooth.YzsConUtil;
import com.welvivel.modanapp.third.yzs.util.devicecenter.DeviceCenterUtil;
import com.welvivel.modanapp.third.yzs.util.devicecenter.bean.DeviceInfo;
import com.welvivel.modanapp.third.yzs.util.devicecenter.bean.DeviceModInfo;
import com.welvivel.modanapp.third.yzs.util.media.control.AbsMediaPlayer;
import com.welvivel.modanapp.third.yzs.util.media.control.MediaPlayDataMgr;
import com.welvivel.modanapp.third.yzs.util.media.control.MusicPlayerImp;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaStatusInfo;
import com.welvivel.modanapp.third.yzs.util.media.music.IMusicCallBack;
import com.welvivel.modanapp.third.yzs.util.media.music.MiguMusicMgr;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.SongInfo;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.SongInfoList;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.SongInfoListMode;
import com.altemex.sdk.service.utils.LogMgr;
import com.altemex.sdk.service.utils.ToastUtils;
import com.altemex.sdk.service.utils.basebean.BaseResponse;
import com.altemex.sdk.service.utils.http.ResponseCallBack;

import java.util.List;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;

public class YzsModule extends ReactContextBaseJavaModule {
    private static YzsModule instance;
    private AbsMediaPlayer mediaPlayer;
    private int lastSelectedIndex = 0;
    /**
     * Static so the static emit methods can reach it; it stays null until the first instance is
     * built, so getInstance must first run with a non-null context before any event is emitted.
     */
    private static ReactApplicationContext mContext;
    private String tag = "YzsModule";

    private YzsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    /**
     * Creates the single module lazily. A null context before creation returns null, and later
     * calls ignore the passed context and return the first instance.
     */
    public static YzsModule getInstance(@Nullable ReactApplicationContext reactContext) {
        if (instance == null && reactContext != null) {
            instance = new YzsModule(reactContext);
        }
        return instance;
    }

    @Override
    public String getName() {
        return "YzsModule";
    }

    /**
     * Caches MusicPlayerImp's shared player on first use; every playback method below goes through
     * this getter.
     */
    private AbsMediaPlayer getMediaPlayer(){
        if (mediaPlayer == null){
            mediaPlayer = MusicPlayerImp.getInstance();
        }
        return mediaPlayer;
    }

    /**
     * 获取推荐数据
     */
    @ReactMethod
    private void getRecommendData() {
        MiguMusicMgr.getRecommendData(0, new IMusicCallBack<List<SongInfo>>() {
            @Override
            public void onSuccess(List<SongInfo> songList) {
                // Wraps the song list under a musicList key via SongInfoList and serialises it to
                // JSON before it is emitted.
                String musicList = JsonUtil.getJsonString(JsonUtil.getObjectFromObject2(songList, SongInfoList.class,"musicList"));
                sendRecommendDataToRn(musicList);
            }

            // Failures are not reported, so JS gets no getMusicData event when the fetch fails.
            @Override
            public void onFail(String errorMsg, String originData) {

            }
        });
    }

    /**
     * Emits the JSON string as the musicList field of a getMusicData event.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public static void sendRecommendDataToRn( String musicList) {
        WritableMap map = Arguments.createMap();
        map.putString("musicList", musicList);
        mContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("getMusicData", map);
    }


    /**
     * 调节音量
     */
    @ReactMethod
    public void setMusVolm(String volmType, int musicVolm) {
        // The volume change is registered as the token callback first, and getServerToken is
        // requested afterwards at the end of the method.
        YzsConUtil.setTokenInter(new YzsConUtil.TokenInvalInter() {
            @Override
            public void getToken() {
                final DeviceInfo deviceInfo = DeviceCenterUtil.getCacheDeviceInfo();
                // A missing bound-device id shows the not_bind_device toast and returns before the
                // cached device is even checked.
                if (TextUtils.isEmpty(UniOnePreferenceUtils.getUdid())) {
                    ToastUtils.showShortToast(mContext.getString(R.string.not_bind_device));
                    return;
                }
                if (deviceInfo == null) {
                    LogMgr.d(tag, "setMusVolm no cached device info");
                    return;
                }
                // Only music and alarm map to a field; any other type leaves deviceInfo unchanged,
                // but it is still sent to the server.
                if (volmType.equals("music")) {
                    deviceInfo.setMusicVolume(musicVolm);
                } else if (volmType.equals("alarm")) {
                    deviceInfo.setAlarmVolume(musicVolm);
                }
                // Cancels any earlier request under the same tag, so only the newest volume
                // setting is in flight.
                DeviceCenterUtil.cancelHttpRequest(tag);
                DeviceCenterUtil.setDeviceInfo(tag, deviceInfo, new ResponseCallBack<BaseResponse<DeviceModInfo>>() {

                    @Override
                    public void onResponse(BaseResponse<DeviceModInfo> response) {
                        LogMgr.d(tag, "onProgressChanged response:" + response.getDetailInfo());
                        // Status 409001 calls yzsLogin(true). Status 0 caches the modified device
                        // info and re-emits it to JS through getYzsDevInfo.
                        if (response.getStatus() == 409001) {
                            YzsConUtil.yzsLogin(true);
                        }
                        if (response.getStatus() == 0) {
                            DeviceCenterUtil.cacheDeviceInfo(deviceInfo);
                            getYzsDevInfo();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogMgr.d(tag, "onProgressChanged error:" + errorMsg);
                    }

                });
            }
        });
        YzsConUtil.getServerToken();
    }


    /**
     * 获取设备信息
     */

    @ReactMethod
    private void getYzsDevInfo() {
        // Emits only when a cached DeviceInfo exists; otherwise JS gets no event.
        DeviceInfo deviceInfo = DeviceCenterUtil.getCacheDeviceInfo();
        if (deviceInfo != null){
            WritableMap map = Arguments.createMap();
            map.putString("yzsDeviceInfo",JsonUtil.getJsonString(deviceInfo));
            mContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("getYzsDevInfo", map);
        }
    }


    /**
     * 根据歌单获取歌曲
     */
    @ReactMethod
    private void getSongsBySheetId(int searchId, int pageNo) {
        MiguMusicMgr.getSongsBySheetId(searchId, pageNo, "1781", new IMusicCallBack<List<SongInfo>>() {
            @Override
            public void onSuccess(List<SongInfo> songList) {
                String musicList = JsonUtil.getJsonString(JsonUtil.getObjectFromObject2(songList, SongInfoList.class,"musicList"));
                sentSongsBySheetToRn(musicList);
            }

            @Override
            public void onFail(String errorMsg, String originData) {
                // Only the "null data err" failure becomes an empty musicList, so JS receives a
                // page with no songs; any other failure sends nothing.
                if (errorMsg.equals("null data err")) {
                    sentSongsBySheetToRn("{\"musicList\":[]}");
                }
            }
        });
    }

    /**
     * Same payload shape as the recommend event, but emitted as getMoreMusicData.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public static void sentSongsBySheetToRn(String musicList) {
        WritableMap map = Arguments.createMap();
        map.putString("musicList", musicList);
        mContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("getMoreMusicData", map);
    }


    /**
     *  获取本地保存的播放状态
     */
    @ReactMethod
    private void getPlayStatusInfo() {
        MediaStatusInfo mediaStatusInfo = MediaPlayDataMgr.getPlayStatusInfo();
        // If the player can switch to the stored audio id, or an image URL is already stored, the
        // saved info is emitted as is. Otherwise the player fills the info in through a callback,
        // and that filled copy is emitted.
        if (getMediaPlayer().switchPlayItem(mediaStatusInfo.getAudioId())!=null || !StringUtils.isBlank(mediaStatusInfo.getImgUrl())){
            WritableMap map = Arguments.createMap();
            map.putString("playStatusInfo", JsonUtil.getJsonString(mediaStatusInfo));
            mContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("getPlayStatusInfo", map);
        }else {
            getMediaPlayer().completeMediaStatusInfo(mediaStatusInfo, new AbsMediaPlayer.PlayInfoCallBack() {
                @Override
                public void onInfoBack(MediaStatusInfo mediaStatusInfo) {

                    // Saves first, then re-reads from MediaPlayDataMgr, so the emitted JSON is
                    // what storage now holds.
                    MediaPlayDataMgr.setPlayStatusInfo(mediaStatusInfo);
                    MediaStatusInfo mediaStatusInfo1 = MediaPlayDataMgr.getPlayStatusInfo();
                    WritableMap map = Arguments.createMap();
                    map.putString("playStatusInfo", JsonUtil.getJsonString(mediaStatusInfo1));
                    mContext
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("getPlayStatusInfo", map);
                }
            });
        }
    }


    /**
     * 设置播放的信息
     */
    @ReactMethod
    private void setPlayStatusInfo(String playInfoStr) {
        YzsConUtil.setTokenInter(new YzsConUtil.TokenInvalInter() {
            @Override
            public void getToken() {
                MediaStatusInfo mediaStatusInfo = JsonUtil.getObject(playInfoStr, MediaStatusInfo.class);

                // isPlaying true sends "play" to the player and false sends "pause"; the new info
                // is then stored and echoed back to JS.
                if (mediaStatusInfo.isPlaying()){
                    getMediaPlayer().changePlayState("play");
                }else {
                    getMediaPlayer().changePlayState("pause");
                }
                MediaPlayDataMgr.setPlayStatusInfo(mediaStatusInfo);
                getPlayStatusInfo();
            }
        });
        YzsConUtil.getServerToken();
    }


    /**
     * 播放列表歌曲
     */
    @ReactMethod
    private void playMusicByList(String musicList, String posiStr) {
        YzsConUtil.setTokenInter(new YzsConUtil.TokenInvalInter() {
            @Override
            public void getToken() {
                // posiStr must parse as an int and be a valid index into the decoded list,
                // otherwise parsing or get throws.
                int position = Integer.valueOf(posiStr);
                // Songs are read from the s1 list inside the _dataBlob of the posted JSON.
                List<SongInfo> songList = JsonUtil.getObject(musicList, SongInfoListMode.class).get_dataBlob().getS1();
                // 更改上次选中的音乐Selected状态
                if ((lastSelectedIndex < songList.size()
                        && songList.get(lastSelectedIndex) != null)) {
                    songList.get(lastSelectedIndex).setSelected(0);
                }
                // 更改选中音乐的Selected状态
                songList.get(position).setSelected(1);
                // Sends the whole list, with its selection flags, to the player. Status 400014
                // shows a device-offline toast, 409001 calls yzsLogin(true), and an error shows a
                // network retry toast.
                getMediaPlayer().uploadList(songList, new ResponseCallBack<BaseResponse>() {

                    @Override
                    public void onResponse(BaseResponse response) {
                        Log.d("tag",response.getStatus()+"statuse");
                        if (response.getStatus() == 400014){
                            ToastUtils.showShortToast("设备不在线");
                        }else if (response.getStatus() == 409001) {
                            YzsConUtil.yzsLogin(true);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.showShortToast("网络异常,请稍后再试!");
                    }
                });
                // Local state is set to play for the chosen song right away, without waiting for
                // the upload response, and is then pushed to JS.
                if (songList.get(position) != null) {
                    MediaStatusInfo mediaStatusInfo = getMediaPlayer().getMediaStatusInfo(songList.get(position));
                    mediaStatusInfo.setPlayState("play");
                    MediaPlayDataMgr.setPlayStatusInfo(mediaStatusInfo);
                    getPlayStatusInfo();
                }
            }
        });
        YzsConUtil.getServerToken();
    }

    /**
     * 更多歌单播放时
     */
    @ReactMethod
    private void setMorePlayStatusInfo(String playInfoStr) {
        // refMoreMusicData runs as soon as setPlayStatusInfo returns, and it reads whatever status
        // is stored at that moment.
        setPlayStatusInfo(playInfoStr);
        refMoreMusicData();
    }

    /**
     * 播放更多列表歌曲
     */
    @ReactMethod
    private void playMoreMusicByList(String musicList, int position) {
        // Converts the int position into the string form that playMusicByList parses back.
        playMusicByList(musicList, String.valueOf(position));
        refMoreMusicData();
    }


    /**
     * 刷新更多列表播放状态
     *
     */
    @ReactMethod
    private void refMoreMusicData() {
        // Emits the stored play status under refMusicData in a refMoreMusicData event.
        MediaStatusInfo mediaStatusInfo1 = MediaPlayDataMgr.getPlayStatusInfo();
        WritableMap map = Arguments.createMap();
        map.putString("refMusicData", JsonUtil.getJsonString(mediaStatusInfo1));
        mContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("refMoreMusicData", map);
    }
}
