package com.jd.lib.shareorder.entity;

/**
 * One dimension of the multi-dimension grade; the list only checks whether there are any.
 */
public class VerticalTagData {
}
