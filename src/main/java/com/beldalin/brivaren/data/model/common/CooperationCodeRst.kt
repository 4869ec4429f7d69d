/*
 * A corporation's partner code with its name and last refresh time.
 */
package com.beldalin.brivaren.data.model.common

class CooperationCodeRst {
    var corpId: Int = 0
    var corpName: String = ""
    var partnerCode: String = ""
    var lastRefreshTime: String = ""
}
