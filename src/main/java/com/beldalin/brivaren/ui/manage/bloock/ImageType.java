package com.beldalin.brivaren.ui.manage.bloock;

/**
 * 图片类型
 * */
enum  ImageType{
    /**
     * These constant names are used as they stand; renaming them changes what name() and valueOf()
     * accept.
     */
    bleImage, // 表示蓝牙锁图片
    carImage; // 表示车辆图片
}
