package com.welvivel.modanapp.third.yzs.util.media.audio.bean;

/** One audio category. */
public class AudioCategory {
}
