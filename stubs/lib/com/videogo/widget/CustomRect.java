// Stand-in for the EZVIZ SDK's CustomRect: a display region handed to the player when zooming.
package com.videogo.widget;

public class CustomRect {
}
