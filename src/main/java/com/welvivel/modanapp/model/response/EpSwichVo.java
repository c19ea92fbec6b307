package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/** One channel of a three-channel LifeSmart switch. */
public class EpSwichVo implements Serializable {
}
