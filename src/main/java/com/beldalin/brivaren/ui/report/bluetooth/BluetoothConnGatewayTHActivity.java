/*
 * On each tap of the print button, sends the connected printer the getCorpNameString line unless
 * corpName is empty, then a title and time, one block per entry of
 * GatewayThPrintDialogActivity.printDataLst, a rule and the closing text. Both the list and
 * gatewayName are static fields read at tap time. An exception anywhere skips the remaining lines
 * and shows a toast.
 */
package com.beldalin.brivaren.ui.report.bluetooth;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GatewayChartBean;
import com.beldalin.brivaren.ui.report.gateway.GatewayThPrintDialogActivity;

/**
 * Print screen for the gateway temperature and humidity report (device list type "12"). The link
 * is handled as in BluetoothConnActivity; the print button sends one block per gateway in
 * GatewayThPrintDialogActivity.printDataLst, laid out by SetTypeGatewayTHPrintUtil.
 */
public class BluetoothConnGatewayTHActivity extends BluetoothConnActivity {

    private String corpName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        corpName = getIntent().getStringExtra("corpName");
        findViewById(R.id.btn_print_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!"".equals(corpName)) {
                        m_BluetoothManager.PrintData(getCorpNameString());
                    }
                    // The title uses the dialog's gatewayName, while each block below uses its own
                    // bean's name.
                    m_BluetoothManager.PrintData(SetTypeGatewayTHPrintUtil.printTitle(GatewayThPrintDialogActivity.gatewayName + "_温湿度数据"));
                    m_BluetoothManager.PrintData(SetTypeGatewayTHPrintUtil.printTime());
                    // Each gateway gives three lines: its name, then a heading and rows looked up
                    // by its id. Two entries print six lines, and an empty list prints no block.
                    for (GatewayChartBean bean : GatewayThPrintDialogActivity.printDataLst) {
                        m_BluetoothManager.PrintData(bean.getGatewayName());
                        m_BluetoothManager.PrintData(SetTypeGatewayTHPrintUtil.printItemTitle(bean.getGatewayId()));
                        m_BluetoothManager.PrintData(SetTypeGatewayTHPrintUtil.printContent(bean.getGatewayId()));
                    }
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
