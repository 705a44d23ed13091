/*
 * Value kinds that choose how ConfigVal reads each entry back from file.
 */
package com.britenia.prison.mines.enums;

public enum ConfigDataType {

    STRING, BOOLEAN, INTEGER, DOUBLE, FLOAT, LIST_STRING, LIST_INT;

}
