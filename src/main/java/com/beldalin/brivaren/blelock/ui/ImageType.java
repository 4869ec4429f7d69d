/*
 * Names two image kinds, bleImage and carImage.
 */
package com.beldalin.brivaren.blelock.ui;

enum ImageType {
    bleImage,carImage
}
