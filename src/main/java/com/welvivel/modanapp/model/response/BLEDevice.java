package com.welvivel.modanapp.model.response;

/** A pillow found by the Bluetooth scan. */
public class BLEDevice {
}
