package com.beldalin.brivaren.data.model;

/**
 * One humidity sample of a device; the code only holds these in EquipBean lists and reads no
 * member.
 */
public class EquipHBean {
}
