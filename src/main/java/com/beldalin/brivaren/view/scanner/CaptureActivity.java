package com.beldalin.brivaren.view.scanner;

/**
 * The older screens' name for the equipment scan screen; it is the same screen.
 */
public class CaptureActivity extends com.beldalin.brivaren.widget.scanner.CaptureActivity {
}
