// Stand-in for the galdarix uSDK notify base: each notify names the handler it goes to.
package com.galdarix.uhome.base.json;

public abstract class BasicNotify {

    protected abstract com.galdarix.uhome.base.c.b getNotifyHandler();
}
