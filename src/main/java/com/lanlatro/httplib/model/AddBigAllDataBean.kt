package com.lanlatro.httplib.model

import android.os.Parcel
import android.os.Parcelable

/** One chosen large-item kind and its count, handed back to AddBigShopActivity to restore it. */
class AddBigAllDataBean(var id: String = "", var number: Int = 0) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(number)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddBigAllDataBean> {
            override fun createFromParcel(source: Parcel) = AddBigAllDataBean(source.readString() ?: "", source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<AddBigAllDataBean>(size)
        }
    }
}
