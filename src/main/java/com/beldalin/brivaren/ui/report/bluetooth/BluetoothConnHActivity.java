/*
 * On each tap of the print button, sends the humidity report built from
 * TemperatureAndHumidityActivity's static mainList, map and temSB to the connected printer. It
 * sends the optional getCorpNameString line, the title, the time, a heading built here, the rows,
 * a rule, the closing text and printNull last. An exception anywhere skips the remaining lines and
 * shows a toast.
 */
package com.beldalin.brivaren.ui.report.bluetooth;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.report.TemperatureAndHumidityActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Print screen for the humidity report (device list type "2"). The link is handled as in
 * BluetoothConnActivity; the print button sends TemperatureAndHumidityActivity's rows, laid out by
 * SetTypeHPrintUtil, for the channels chosen in its dialog (temSB).
 */
public class BluetoothConnHActivity extends BluetoothConnActivity {

    private String corpName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        corpName = getIntent().getStringExtra("corpName");
        findViewById(R.id.btn_print_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ArrayList<Map<String, String>> mainList = TemperatureAndHumidityActivity.mainList;
                    // The region name comes from the first row, and an empty mainList gives "", so
                    // the title prints as "_湿度数据".
                    String regName = mainList.isEmpty() ? "" : mainList.get(0).get("regName");
                    if (!"".equals(corpName)) {
                        m_BluetoothManager.PrintData(getCorpNameString());
                    }
                    m_BluetoothManager.PrintData(SetTypeHPrintUtil.printTitle(regName + "_湿度数据"));
                    m_BluetoothManager.PrintData(SetTypeHPrintUtil.printTime(TemperatureAndHumidityActivity.map));
                    // Lists only the chosen channels: a column is added for each of "1" to "4"
                    // that temSB contains, so temSB "13" gives "时间   湿度1 湿度3".
                    StringBuilder itemTitle = new StringBuilder("时间  ");
                    for (int i = 1; i <= 4; i++) {
                        if (TemperatureAndHumidityActivity.temSB.contains(String.valueOf(i))) {
                            itemTitle.append(" 湿度").append(i);
                        }
                    }
                    m_BluetoothManager.PrintData(itemTitle.toString());
                    m_BluetoothManager.PrintData(SetTypeHPrintUtil.printContent(mainList));
                    m_BluetoothManager.PrintData(getLineString());
                    m_BluetoothManager.PrintData(printEndString());
                    m_BluetoothManager.PrintData(SetTypeHPrintUtil.printNull());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "打印失败，请检查连接后重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
