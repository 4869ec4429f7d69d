/*
 * On each tap of the print button, sends the report to the connected printer as a run of lines:
 * the getCorpNameString line unless corpName is empty, then title, time, column heading, rows, a
 * rule and the closing text. The title's region name is read from AreaTHReportActivity's static
 * field when tapped, not when the screen opens.
 */
package com.beldalin.brivaren.ui.report.bluetooth;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.report.areath.AreaTHReportActivity;

/**
 * Print screen for the area temperature and humidity report (device list type "9"). The link is
 * handled as in BluetoothConnActivity; the print button sends AreaTHReportActivity's print list,
 * laid out by SetTypeAreaTHPrintUtil.
 */
public class BluetoothConnAreaTHActivity extends BluetoothConnActivity {

    private String corpName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        corpName = getIntent().getStringExtra("corpName");
        findViewById(R.id.btn_print_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure skips the remaining lines and shows a toast, and a new tap sends the
                // whole report again from its first line.
                try {
                    if (!"".equals(corpName)) {
                        m_BluetoothManager.PrintData(getCorpNameString());
                    }
                    m_BluetoothManager.PrintData(SetTypeAreaTHPrintUtil.printTitle(AreaTHReportActivity.regName + "_区域温湿度数据"));
                    m_BluetoothManager.PrintData(SetTypeAreaTHPrintUtil.printTime());
                    m_BluetoothManager.PrintData(SetTypeAreaTHPrintUtil.printItemTitle());
                    m_BluetoothManager.PrintData(SetTypeAreaTHPrintUtil.printContent());
                    m_BluetoothManager.PrintData(getLineString());
                    m_BluetoothManager.PrintData(printEndString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "打印失败，请检查连接后重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
