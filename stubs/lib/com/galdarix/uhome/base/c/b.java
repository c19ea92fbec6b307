// Stand-in for the galdarix uSDK notify handler base (obfuscated name kept).
package com.galdarix.uhome.base.c;

public class b {
}
