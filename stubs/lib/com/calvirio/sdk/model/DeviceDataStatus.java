// Stand-in for the calvirio IR SDK hub report kinds (IR learning).
package com.calvirio.sdk.model;

public enum DeviceDataStatus {
    DATA_LEARNING_SUCCESS,
    DATA_LEARNING_FAILED
}
