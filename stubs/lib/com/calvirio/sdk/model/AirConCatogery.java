// Stand-in for the calvirio IR SDK air-conditioner settings a key can change.
package com.calvirio.sdk.model;

public enum AirConCatogery {
    Power, Mode, Temp, Speed, WindUp, WindLeft
}
