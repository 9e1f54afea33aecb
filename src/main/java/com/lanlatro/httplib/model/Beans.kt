/*
 * Gson targets for backend answers, each holding the data object of a code-0 reply, plus a few
 * plain holders with no wrapper. Every constructor parameter has a default, so Kotlin generates a
 * no-argument constructor for Gson to use. A field missing from the JSON therefore keeps its
 * default, while an explicit null still overwrites it.
 */
package com.lanlatro.httplib.model

import com.lanlatro.httplib.model.login.LoginResponse
import java.io.Serializable

/** The backend answers {"code": 0, "msg": "...", "data": ...}; each bean holds its data. */
class LoginBean(var data: LoginResponse = LoginResponse())

class BigShopBean(var data: List<DataBean> = listOf()) {
    class DataBean(var day: String = "", var periods: List<String> = listOf())
}

class BulkSubscribeBean(var data: DataBean = DataBean()) {
    class DataBean(var serial: String = "")
}

class LargeOrderBean(var data: DataBean = DataBean()) {
    class DataBean(var serial: String = "")
}

class LargeOrderTimeBean(var data: DataBean = DataBean()) {
    class DataBean(var list: List<ListBean> = listOf()) {
        /**
         * time_slot keeps the server's snake_case key because no name mapping is declared, and
         * Gson matches property names as written.
         */
        class ListBean(var appointment: String = "", var time_slot: List<String> = listOf())
    }
}

class AddBigShopBean(var second_id: Int = 0, var weight: Int = 0)

class TimeBean(var date: String = "", var time: String = "")

class ItemModel(var name: String = "", var num: Int = 0)

/** Large-item categories: a parent (id, name) with its kinds (id, type, price, icon). */
class LargeCategoryBean(var data: List<DataBean> = listOf()) {
    class DataBean(var id: String = "", var name: String = "", var children: List<ChildBean> = listOf())
    /**
     * price stays the text the server sends; nothing here turns it into a number.
     */
    class ChildBean(var id: String = "", var type: String = "", var price: String = "", var icon: String = "")
}

class HousingEstateBean(var data: DataBean = DataBean()) {
    class DataBean(var list: List<ListBean> = listOf()) {
        class ListBean(var id: String = "", var name: String = "", var address: String = "")
    }
}

class MyRecyleAddressBean(var data: DataBean = DataBean()) {
    class DataBean(var list: List<ListBean> = listOf()) {
        /**
         * Serializable, so a whole address can be put into an Intent or a Bundle.
         */
        class ListBean(
            var id: String = "",
            var address: String = "",
            var name: String = "",
            var gender: String = "",
            var phone: String = ""
        ) : Serializable
    }
}

class BalanceBean(var data: DataBean = DataBean()) {
    /**
     * Amounts are strings that default to "0", so an absent field reads as zero.
     */
    class DataBean(var balance: String = "0", var income: String = "0", var expense: String = "0")
}

class DefaultResponse(var data: DataBean = DataBean()) {
    /**
     * pay_password arrives as a number and reads 0 when it is absent.
     */
    class DataBean(var pay_password: Int = 0)
}

class WithDrawTypeListBean(var data: DataBean = DataBean()) {
    class DataBean(var list: List<ListBean> = listOf()) {
        class ListBean(var id: String = "", var platform: String = "", var account: String = "")
    }
}

class GreenMoneyRecordBean(var data: DataBean = DataBean()) {
    class DataBean(var list: List<ListBean> = listOf()) {
        class ListBean(var title: String = "", var amount: String = "", var time: String = "")
    }
}
