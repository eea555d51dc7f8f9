/*
 * Empty class with no fields, methods or supertype.
 */
package com.qualetro.kone.vo;

public class BleStatusVo {
}
