// Stand-in for the altemex speech SDK OTA version result (a JSON bean).
package com.altemex.sdk.service.utils.ota.bean;

public class OtaResult {
}
