package com.beldalin.brivaren.ui.report.bluetooth;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.beldalin.brivaren.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Print screen for a label's temperature and humidity rows (the device list's default type). The
 * link is handled as in BluetoothConnActivity; the print button sends thMap (gateWay, labelName,
 * startTime, endTime, spantime) and thLst rows (time, T, H), laid out by SetTypeTHPrintUtil.
 * printType from the Intent: 1 temperature only, 2 humidity only, otherwise both.
 */
public class BluetoothConnTHActivity extends BluetoothConnActivity {

    public static Map<String, String> thMap = new HashMap<String, String>();
    public static ArrayList<Map<String, String>> thLst = new ArrayList<Map<String, String>>();

    private String corpName = "";
    private int printType = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        corpName = getIntent().getStringExtra("corpName");
        printType = getIntent().getIntExtra("printType", 3);
        findViewById(R.id.btn_print_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!"".equals(corpName)) {
                        m_BluetoothManager.PrintData(getCorpNameString());
                    }
                    m_BluetoothManager.PrintData(SetTypeTHPrintUtil.printTitle("温湿度数据"));
                    m_BluetoothManager.PrintData(SetTypeTHPrintUtil.printTime(thMap));
                    if (printType == 1) {
                        m_BluetoothManager.PrintData("时间        温度");
                        m_BluetoothManager.PrintData(SetTypeTHPrintUtil.printTContent(thLst));
                    } else if (printType == 2) {
                        m_BluetoothManager.PrintData("时间        湿度");
                        m_BluetoothManager.PrintData(SetTypeTHPrintUtil.printHContent(thLst));
                    } else {
                        m_BluetoothManager.PrintData("时间        温度    湿度");
                        m_BluetoothManager.PrintData(SetTypeTHPrintUtil.printContent(thLst));
                    }
                    m_BluetoothManager.PrintData(getLineString());
                    m_BluetoothManager.PrintData(printEndString());
                    m_BluetoothManager.PrintData(SetTypeTHPrintUtil.printNull());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "打印失败，请检查连接后重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
