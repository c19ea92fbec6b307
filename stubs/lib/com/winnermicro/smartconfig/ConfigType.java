// Stand-in for the WinnerMicro smartconfig SDK's ConfigType: how credentials are sent.
package com.winnermicro.smartconfig;

public enum ConfigType {
    UDP
}
