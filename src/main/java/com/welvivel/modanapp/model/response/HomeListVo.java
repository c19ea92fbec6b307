package com.welvivel.modanapp.model.response;

/** Legacy home list entry. */
public class HomeListVo {
}
