/*
 * Declares an empty serializable type with no fields or behaviour of its own.
 */
package com.welvivel.modanapp.model.request;

import java.io.Serializable;

public class VoiceVo  implements Serializable {
}
