// Stand-in for the EZVIZ SDK's EZConstants: the pan/tilt and picture commands.
package com.videogo.openapi;

public class EZConstants {

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }

    public enum EZPTZCommand {
        EZPTZCommandUp, EZPTZCommandDown, EZPTZCommandLeft, EZPTZCommandRight
    }

    public enum EZPTZDisplayCommand {
        EZPTZDisplayCommandFlip
    }
}
