package com.sap.cloud.mobile.fiori.compose.card.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The data entry point for the Mobile Card Template.
 *
 * @param mainHeader The data for Main Header section. If null, Main Header section would not show.
 * @param mediaHeader The data for Header Section for Media. If null, Media Header section would not show.
 * @param extendedHeader The data for Header Section for Extended. If null, Extended Header section would not show.
 * @param body The data for Body section. If null, Body Header section would show nothing.
 * @param footer The data for Footer Section. if null, Footer section would not show.
 * @param interactions The interactions on the whole card. If not provided, no features can be interacted with on the card at all.
 * @param state The data for Card State. If not null, the whole card would show in the state defined by this data.
 */
data class MobileCardData(
    val mainHeader: MobileCardMainHeaderData? = null,
    val mediaHeader: MobileCardMediaHeaderData? = null,
    val extendedHeader: MobileCardExtendedHeaderData? = null,
    val body: MobileCardBodyData? = null,
    val footer: MobileCardFooterData? = null,
    val interactions: MobileCardInteractionData = MobileCardInteractionData(),
    val state: MobileCardStateData? = null,
) : Parcelable {
    /**
     * Returns 0 because no field is flagged as holding a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that exact
     * order, so both lists must change together. writeValue tags each value with its type, so
     * nulls round-trip, but a field type it cannot write makes this throw. interactions holds
     * callbacks that cannot be written, so it is skipped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(mainHeader)
        parcel.writeValue(mediaHeader)
        parcel.writeValue(extendedHeader)
        parcel.writeValue(body)
        parcel.writeValue(footer)
        parcel.writeValue(state)
    }

    companion object CREATOR : Parcelable.Creator<MobileCardData> {
        /**
         * The class loader of this class lets readValue find this module's data types.
         * interactions is not in the parcel, so the default interaction data is used for it.
         */
        override fun createFromParcel(parcel: Parcel): MobileCardData {
            return MobileCardData(
                parcel.readValue(MobileCardData::class.java.classLoader) as MobileCardMainHeaderData?,
                parcel.readValue(MobileCardData::class.java.classLoader) as MobileCardMediaHeaderData?,
                parcel.readValue(MobileCardData::class.java.classLoader) as MobileCardExtendedHeaderData?,
                parcel.readValue(MobileCardData::class.java.classLoader) as MobileCardBodyData?,
                parcel.readValue(MobileCardData::class.java.classLoader) as MobileCardFooterData?,
                MobileCardInteractionData(),
                parcel.readValue(MobileCardData::class.java.classLoader) as MobileCardStateData?,
            )
        }

        /**
         * Slots stay null until filled by the caller.
         */
        override fun newArray(size: Int): Array<MobileCardData?> {
            return arrayOfNulls(size)
        }

    }
}
