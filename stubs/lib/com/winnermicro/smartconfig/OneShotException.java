// Stand-in for the WinnerMicro smartconfig SDK's OneShotException: a failed OneShot run and its error id (104 timed out).
package com.winnermicro.smartconfig;

public class OneShotException extends Exception {
    private final int errorID;

    public OneShotException(int errorID, String message) {
        super(message);
        this.errorID = errorID;
    }

    public int getErrorID() {
        return errorID;
    }
}
