// Stand-in for the calvirio IR SDK air-conditioner state as shown: each setting's display name.
package com.calvirio.sdk.model;

public class AirStatus {
    private final Value temp;
    private final Value mode;
    private final Value speed;
    private final Value windUp;
    private final Value windLeft;

    AirStatus(String temp, String mode, String speed, String windUp, String windLeft) {
        this.temp = new Value(temp);
        this.mode = new Value(mode);
        this.speed = new Value(speed);
        this.windUp = new Value(windUp);
        this.windLeft = new Value(windLeft);
    }

    public Value getTemp() {
        return temp;
    }

    public Value getMode() {
        return mode;
    }

    public Value getSpeed() {
        return speed;
    }

    public Value getWindUp() {
        return windUp;
    }

    public Value getWindLeft() {
        return windLeft;
    }

    public static class Value {
        private final String chName;

        Value(String chName) {
            this.chName = chName;
        }

        public String getChName() {
            return chName;
        }
    }
}
