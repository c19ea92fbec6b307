// Stand-in for the altemex speech SDK OTA message (a JSON bean) carrying a T payload.
package com.altemex.sdk.service.utils.ota.bean;

public class OtaMsgBean<T> {
}
