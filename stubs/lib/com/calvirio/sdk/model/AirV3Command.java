// Stand-in for the calvirio IR SDK version 3 air-conditioner commands: also fan speed and sweeps.
package com.calvirio.sdk.model;

import java.util.HashMap;

public class AirV3Command extends AirEvent {

    public AirV3Command(HashMap<String, KeyCode> codes) {
        super(codes, true);
    }
}
