// Stand-in for the altemex speech SDK request body base (parsed from MQTT messages by Gson).
package com.altemex.sdk.service.utils.basebean;

public class BaseRequest {
}
