package com.beldalin.brivaren.data.model;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/** The stop-car alarm setting as a new one starts out, written to a stream and read back. */
public class StopCarDetailBeanTest {

    @Test
    public void aSettingWithItsResultIsWrittenAndReadBack() throws Exception {
        StopCarDetailBean bean = new StopCarDetailBean();
        bean.setResult(new StopCarDetailBean.ResultBean());
        bean.getResult().setAlCommonAlarmSetPO(new StopCarDetailBean.ResultBean.AlCommonAlarmSetPOBean());
        bean.getResult().setStopTimeAccOn(4);
        bean.getResult().getAlCommonAlarmSetPO().setAlarmTimeStr("0,86399");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(bean);
        }
        StopCarDetailBean read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (StopCarDetailBean) in.readObject();
        }
        assertEquals(4, read.getResult().getStopTimeAccOn());
        assertEquals("0,86399", read.getResult().getAlCommonAlarmSetPO().getAlarmTimeStr());
    }
}
