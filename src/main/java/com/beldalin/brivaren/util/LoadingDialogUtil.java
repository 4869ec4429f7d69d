package com.beldalin.brivaren.util;

import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;

/**
 * Older name of {@link ProgressDialogLoadingBuilder}: createLoadingDialog(context, tip,
 * cancelable) is inherited and gives the same loading dialog.
 */
public class LoadingDialogUtil extends ProgressDialogLoadingBuilder {
}
