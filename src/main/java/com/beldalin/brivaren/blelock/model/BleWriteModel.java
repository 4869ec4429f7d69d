package com.beldalin.brivaren.blelock.model;

/**
 * One 16-byte package waiting to be written to the lock, with the length of the whole message it
 * belongs to.
 */
public class BleWriteModel {
    private byte[] data;
    private int length;

    public BleWriteModel(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }
}
