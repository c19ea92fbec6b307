package com.welvivel.modanapp.activity.infrare;

/**
 * Stand-in for the IR remote library's native code-crypt class, whose work is done in a native
 * library that is not part of the sources. The app only creates it (YaoKUtil.sendCmd) and calls
 * nothing on it, so this plain class has no members.
 */
public class NativeCrypt {
}
