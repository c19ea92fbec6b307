// Stand-in for BubbleLayout's ArrowDirection: the side of the bubble its arrow points out of.
package com.daasuu.bl;

public enum ArrowDirection {
    LEFT, RIGHT
}
