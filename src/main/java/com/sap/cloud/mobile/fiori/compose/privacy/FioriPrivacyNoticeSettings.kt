/*
 * Holds the content of a privacy notice and lets it travel through an Android Parcel.
 * writeToParcel writes each field in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so the two must change together.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import android.os.Parcel
import android.os.Parcelable

/**
 * permission defaults from type, falling back to an empty string when the type has none, as for
 * NOTIFICATIONS or CUSTOM.
 */
data class FioriPrivacyNoticeSettings(

    /**
     * 隐私通知的类型。
     */
    var type: FioriPrivacyNoticeType,

    /**
     * 将对其显示该对话框的权限。
     */
    var permission: String = type.permission ?: "",

    /**
     * 通知中图标的可绘制资源 ID。
     */
    var logoImgId: Int? = null,

    /**
     * 图标的内容描述。如果希望有描述，则应设置一下。
     */
    var logoImgDesc: String? = null,

    /**
     * 通知中的标题。
     */
    var title: String,

    /**
     * 通知中的描述。
     */
    var description: String? = null,

    /**
     * 通知中的图像的可绘制资源ID。
     */
    var imgId: Int? = null,

    /**
     * 图片的内容描述。如果希望有描述，则应设置一下。
     */
    var imgDesc: String? = null,

    /**
     * 按钮上的文本。
     */
    var buttonText: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(permission)
        // A nullable Int is written as the flag 1 followed by its value, or as a lone 0 for null;
        // createFromParcel checks this flag before reading.
        logoImgId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(logoImgDesc)
        parcel.writeString(title)
        parcel.writeString(description)
        imgId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(imgDesc)
        parcel.writeString(buttonText)
    }

    companion object CREATOR : Parcelable.Creator<FioriPrivacyNoticeSettings> {
        override fun createFromParcel(parcel: Parcel): FioriPrivacyNoticeSettings {
            // The !! reads throw if type, permission or title come back null, and valueOf throws
            // for an unknown type name.
            return FioriPrivacyNoticeSettings(
                FioriPrivacyNoticeType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FioriPrivacyNoticeSettings?> {
            return arrayOfNulls(size)
        }
    }
}
