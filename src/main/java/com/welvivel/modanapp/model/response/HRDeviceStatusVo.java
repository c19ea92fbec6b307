/*
 * Empty serializable class that declares no fields or methods of its own.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class HRDeviceStatusVo implements Serializable {

}
