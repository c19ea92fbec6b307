// Stand-in for the calvirio IR SDK version 1 air-conditioner commands: power, mode and temperature.
package com.calvirio.sdk.model;

import java.util.HashMap;

public class AirV1Command extends AirEvent {

    public AirV1Command(HashMap<String, KeyCode> codes) {
        super(codes, false);
    }
}
