package com.welvivel.modanapp.model.response;

/** Data of a rejected face upload (code 10001); the screens only show the message. */
public class AddFaceVo {
}
