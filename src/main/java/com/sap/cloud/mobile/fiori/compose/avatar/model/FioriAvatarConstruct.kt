/*
 * Holds the settings for one avatar or an avatar group and writes them to an Android Parcel and
 * reads them back. A secondary constructor wraps a single FioriAvatarData as a SINGLE avatar with
 * no badge or border. writeToParcel and the parcel constructor must keep the same field order,
 * because a Parcel carries no field names. Nullable size and colors travel as strings, so null
 * survives the round trip. The avatar list is written last.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.model

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Main class representing all possible variation of Fiori Avatar
 * given a list of [FioriAvatarData]. Even there the list size is one,
 * it is not a Single Avatar. You need set type to [FioriAvatarType.SINGLE].
 */
data class FioriAvatarConstruct(val type: FioriAvatarType = FioriAvatarType.SINGLE,
                                var avatarList: List<FioriAvatarData>,
                                val hasBadge: Boolean = false,
                                val avatarBadge: FioriIcon? = null,
                                val groupDisplayNumber: Int = 0,
                                val size: Dp? = 40.dp,
                                val hasBorder: Boolean = false,
                                val borderColor: Color? = null,
                                val backgroundColor: Color? = null,
                                val shape: FioriAvatarShape = FioriAvatarShape.ROUNDEDCORNER
): Parcelable {

    /**
     * The defaults differ from the primary constructor: shape is CIRCLE instead of ROUNDEDCORNER,
     * and size is null instead of 40.dp.
     */
    constructor(data: FioriAvatarData, backgroundColor: Color? = null,
                shape: FioriAvatarShape = FioriAvatarShape.CIRCLE,
                size: Dp? = null)
    : this(FioriAvatarType.SINGLE, listOf(data),
            false, null, 0, size, false, null,
            backgroundColor, shape)

    /**
     * The list is read last, so this constructor starts with emptyList and fills avatarList in the
     * body once the earlier fields are consumed.
     */
    constructor(parcel: Parcel) : this(
        FioriAvatarType.valueOf(parcel.readString()!!),
        emptyList(),
        parcel.readInt() == 1,
        parcel.readValue(FioriIcon::class.java.classLoader) as? FioriIcon,
        parcel.readInt(),
        parcel.readString()?.let { Dp(it.toFloat()) },
        parcel.readInt() == 1,
        parcel.readString()?.let { Color(it.toInt()) },
        parcel.readString()?.let { Color(it.toInt()) },
        FioriAvatarShape.valueOf(parcel.readString()!!)
    ) {
        // avatarList is a var so this block can replace the empty placeholder.
        avatarList = mutableListOf<FioriAvatarData>().apply {
            parcel.readTypedList(this, FioriAvatarData.CREATOR)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.toString())

        parcel.writeInt(if (hasBadge) 1 else 0)
        parcel.writeValue(avatarBadge)

        parcel.writeInt(groupDisplayNumber)
        // Size is written as float text; for example, 40.dp becomes "40.0", which toFloat parses
        // back. A null size writes a null string.
        parcel.writeString(size?.value?.toString())
        parcel.writeInt(if (hasBorder) 1 else 0)

        // Colors travel as ARGB Int text, and reading rebuilds them with Color(Int).
        parcel.writeString(borderColor?.toArgb()?.toString())
        parcel.writeString(backgroundColor?.toArgb()?.toString())

        parcel.writeString(shape.toString())
        parcel.writeTypedList<FioriAvatarData>(avatarList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FioriAvatarConstruct> {
        override fun createFromParcel(parcel: Parcel): FioriAvatarConstruct {
            return FioriAvatarConstruct(parcel)
        }

        override fun newArray(size: Int): Array<FioriAvatarConstruct?> {
            return arrayOfNulls(size)
        }
    }
}
