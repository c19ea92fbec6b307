// Stand-in for the galdarix uSDK native service base: each service names its target.
package com.galdarix.uhome.base.service;

public abstract class BaseNative {

    protected abstract int getTo();
}
