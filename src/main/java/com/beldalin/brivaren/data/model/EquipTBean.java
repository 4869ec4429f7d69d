package com.beldalin.brivaren.data.model;

/**
 * One temperature sample of a device; the code only holds these in EquipBean lists and reads no
 * member.
 */
public class EquipTBean {
}
