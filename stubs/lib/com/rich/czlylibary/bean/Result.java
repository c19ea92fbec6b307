// Stand-in for the music SDK's Result: base of every query answer.
package com.rich.czlylibary.bean;

public class Result {
}
