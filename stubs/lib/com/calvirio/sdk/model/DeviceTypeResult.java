// Stand-in for the calvirio IR SDK device type list reply.
package com.calvirio.sdk.model;

public class DeviceTypeResult extends BaseResult {
}
