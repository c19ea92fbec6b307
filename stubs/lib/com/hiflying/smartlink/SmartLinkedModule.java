// Stand-in for the Hi-Flying SmartLink SDK's SmartLinkedModule: a module that joined the Wi-Fi during a run.
package com.hiflying.smartlink;

public class SmartLinkedModule {
}
