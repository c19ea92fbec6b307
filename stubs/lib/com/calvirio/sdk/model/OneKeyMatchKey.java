// Stand-in for the calvirio IR SDK one-key match reply: the next key to learn.
package com.calvirio.sdk.model;

public class OneKeyMatchKey extends BaseResult {
    private String next_cmp_key;

    public String getNext_cmp_key() {
        return next_cmp_key;
    }
}
