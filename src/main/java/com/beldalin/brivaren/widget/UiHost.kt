/*
 * Combines the header, dialog and placeholder contracts into one type that a screen can implement.
 */
package com.beldalin.brivaren.widget

interface UiHost : ICommonHeaderHost, ICommonDialogHost, ICommonPlaceHolderHost
