/*
 * Gives each click event a compile-time integer constant in a companion object, where each value
 * matches its name's suffix, 1 through 21. Since they are const, their values are copied into the
 * code that uses them, so changing one means rebuilding every user.
 */
package com.beldalin.brivaren.utils

// Click event type codes
class G7EventType {

    companion object {
        const val EVENT_CLICK_TYPE_1 = 1

        const val EVENT_CLICK_TYPE_2 = 2

        const val EVENT_CLICK_TYPE_3 = 3

        const val EVENT_CLICK_TYPE_4 = 4

        const val EVENT_CLICK_TYPE_5 = 5

        const val EVENT_CLICK_TYPE_6 = 6

        const val EVENT_CLICK_TYPE_7 = 7

        const val EVENT_CLICK_TYPE_8 = 8

        const val EVENT_CLICK_TYPE_9 = 9

        const val EVENT_CLICK_TYPE_10 = 10
        const val EVENT_CLICK_TYPE_11 = 11
        const val EVENT_CLICK_TYPE_12 = 12

        const val EVENT_CLICK_TYPE_13 = 13
        const val EVENT_CLICK_TYPE_14 = 14
        const val EVENT_CLICK_TYPE_15 = 15

        const val EVENT_CLICK_TYPE_16 = 16
        const val EVENT_CLICK_TYPE_17 = 17

        const val EVENT_CLICK_TYPE_18 = 18
        const val EVENT_CLICK_TYPE_19 = 19

        const val EVENT_CLICK_TYPE_20 = 20

        const val EVENT_CLICK_TYPE_21 = 21
    }
}
