// Stand-in for the React Native multi-bundle host's script location type: where a page's bundle is read from.
package com.facebook.react;

public enum ScriptType {
    FILE
}
