package com.welvivel.modanapp.third.yzs.util.media.audio.bean;

import java.io.Serializable;

/**
 * 音频收藏的参数
 */
public class AudioCollectParam implements Serializable{
}
