package com.sap.cloud.mobile.fiori.compose.objectcell.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriStatusInfoLabelData
import com.sap.cloud.mobile.fiori.compose.tag.model.FioriTagData

/** Data model that defines an Object Cell.
 *
 * @param headline Object cell headline
 * @param avatar The [FioriAvatarConstruct] object to be displayed on the right side of object cell
 * @param iconStack The [List]<[IconStackElement]> object of icons and numbers for [FioriHorizontalIconStack] icon stack.
 * @param subheadline Object cell subheadline. It appears below the cell headline.
 * @param footnote Object cell footnote. It appears below the cell subheadline.
 * @param description Object cell description. It appears below the cell footnote.
 * @param tags The [List]<[FioriTagData]> object tags to be displayed on the left side of object cell
 * @param avatarStack The [FioriAvatarConstruct] object with the avatar list rendered as an avatar stack
 * @param cellClickable Whether the object cell is clickable or not. The default is clickable.
 * @param cellSwipeable Whether the object cell is swipeable or not. The default is not swipeable
 * @param status The [FioriObjectCellStatusData] object of the status tag
 * @param subStatus The [FioriObjectCellStatusData] object of the sub status tag
 * @param attributeIcons Attribute icon list to display in the cell
 * @param action the [Action] object attached to the cell accessory view
 * @param contactActions List of actions a user can perform on the contact
 * @param enabled Whether the object cell is enabled or not. The default is enabled.
 * @param displayReadIndicator Sets whether or not to display read indicator
 * @param displaySelectBox Sets whether or not to display selection box in the cell
 * @param displayProcess Whether the object cell is in progress or not. The default is not in progress.
 * @param contentDescription content description for object cell
 * @param isSelected Specify the initiate selection state
 * @param cellType The [CellType] object value.
 */
data class FioriObjectCellData(
    override val headline: String = "",
    override val avatar: FioriAvatarConstruct? = null,
    var iconStack: List<IconStackElement>? = null,
    override val subheadline: String? = null,
    override val footnote: String? = null,
    val description: String? = null,
    val tags: List<FioriTagData> = emptyList(),
    val avatarStack: FioriAvatarConstruct? = null,
    override val cellClickable: Boolean = true,
    val cellSwipeable: Boolean = false,
    var status: FioriObjectCellStatusData? = null,
    var subStatus: FioriObjectCellStatusData? = null,
    val attributeIcons: AttributeIcons? = null,
    val action: Action? = null,
    @Deprecated(
        message = "Contact Cell related has been moved to FioriContactCell"
    )
    val contactActions: List<Action>? = null,
    override val enabled: Boolean = true,
    var displayReadIndicator: MutableState<Boolean> = mutableStateOf(true),
    var displayProcess: MutableState<Boolean> = mutableStateOf(false),
    override var displaySelectBox: MutableState<Boolean> = mutableStateOf(false),
    override var contentDescription: String = "",
    override var isSelected: MutableState<Boolean> = mutableStateOf(false),
    @Deprecated(
        message = "",
    )
    var cellType: CellType = CellType.OBJECT
) : CellCommonData, Parcelable {
    override val iconStackInCell
        get() = iconStack

    override val tagsInCell
        get() = tags

    override val avatarStackInCell
        get() = avatarStack

    override val displayReadIndicatorInCell
        get() = displayReadIndicator.value

    override val actionInCell
        get() = action

    override val descriptionInCell
        get() = description

    override val displayProcessStateInCell
        get() = displayProcess.value

    override val substatusInCell
        get() = subStatus

    override val statusInCell
        get() = status

    override val attributeIconsInCell
        get() = attributeIcons

    override val iconActionsInCell: List<Action>?
        get() = null

    /**
     * This cell type never reports read state, kpi, label button, status info or icon actions.
     * These getters always return false or null.
     */
    override val isReadInCell
        get() = false

    override val kpiInCell: FioriNumericKpiData?
        get() = null
    override val labelButtonInCell: LabelButton?
        get() = null

    override val statusInfoInCell: List<FioriStatusInfoLabelData>?
        get() = null

    /**
     * Writing into the MutableState lets composables that read displayReadIndicatorInCell pick up
     * the change.
     */
    override fun setDisplayReadIndicator(value: Boolean) {
        displayReadIndicator.value = value
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here is the parcel layout and must match createFromParcel exactly. Adding,
     * removing or reordering a write without the matching read shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headline)
        dest.writeParcelable(avatar, flags)
        // Nullable lists and objects get a presence flag, 1 or 0, before their data. For a list,
        // the size follows the flag, then the elements.
        iconStack?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            // Elements are written with their own writeToParcel, so no class name goes into the
            // parcel. The reader must rebuild them with IconStackElement.CREATOR.
            it.forEach { elem -> elem.writeToParcel(dest,flags) }
        }?: run { dest.writeInt(0) }
        dest.writeString(subheadline)
        dest.writeString(footnote)
        dest.writeString(description)
        // The tag count comes first so the reader knows how many parcelables follow. An empty list
        // writes just 0.
        dest.writeInt(tags.size)
        tags.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(avatarStack, flags)
        // Booleans go in as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (cellClickable) 1 else 0)
        dest.writeInt(if (cellSwipeable) 1 else 0)
        // The status, subStatus and attributeIcons objects are flattened inline after their flag,
        // as the icon stack elements are. They are read back through their own CREATOR.
        status?.let {
            dest.writeInt(1)
            it.writeToParcel(dest,flags)
        }?: run { dest.writeInt(0) }
        subStatus?.let{
            dest.writeInt(1)
            it.writeToParcel(dest,flags)
        }?: run{ dest.writeInt(0) }
        attributeIcons?.let{
            dest.writeInt(1)
            it.writeToParcel(dest,flags)
        }?: run{ dest.writeInt(0) }
        dest.writeValue(action)
        // Deprecated, but still written so the field layout stays stable for readers.
        contactActions?.let{
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {action ->
                dest.writeValue(action)
            }
        }?: run { dest.writeInt(0) }
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeValue(displayReadIndicator)
        dest.writeValue(displayProcess)
        dest.writeValue(displaySelectBox)
        dest.writeString(contentDescription)
        dest.writeValue(isSelected)
        // The enum is stored by its name rather than its ordinal. Reordering the constants is
        // harmless, but renaming one makes CellType.valueOf throw on parcels written before the
        // rename.
        dest.writeString(cellType.name)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<FioriObjectCellData> {
                override fun createFromParcel(source: Parcel): FioriObjectCellData {
                    // headline is non-null and always written, so a null here means the parcel
                    // layout is out of step.
                    val head = source.readString()!!
                    val avatar = source.readParcelable<FioriAvatarConstruct?>(FioriObjectCellData::class.java.classLoader)
                    // Any non-zero flag counts as present. For example, flag 1 and size 2 means
                    // two IconStackElement records follow.
                    val icon = source.readInt().let{
                        when(it){
                            0 -> { null }
                            else -> {
                                val n = source.readInt()
                                // The capacity is set from the count, so the list does not grow
                                // while it is filled.
                                ArrayList<IconStackElement>(n).also {
                                    for ( i in 0 until n) it.add(IconStackElement.CREATOR.createFromParcel(source))
                                }
                            }
                        }
                    }
                    val subhead = source.readString()
                    val footnote = source.readString()
                    val des = source.readString()
                    val n = source.readInt()
                    val list = ArrayList<FioriTagData>(n)
                    for(i in 0 until n) {
                        // FioriTagData entries are never null when written, so the non-null
                        // assertion holds only while both sides stay in step.
                        list.add(source.readParcelable(FioriObjectCellData::class.java.classLoader)!!)
                    }
                    val stack = source.readParcelable<FioriAvatarConstruct?>(FioriObjectCellData::class.java.classLoader)
                    val cellClickable = source.readInt() != 0
                    val cellSwipeable = source.readInt() != 0
                    val status = source.readInt().let{
                        when(it){
                            0 -> {null}
                            else -> parcelableCreator<FioriObjectCellStatusData>().createFromParcel(source)
                        }
                    }
                    val subStatus = source.readInt().let{
                        when(it){
                            0 -> {null}
                            else -> parcelableCreator<FioriObjectCellStatusData>().createFromParcel(source)
                        }
                    }
                    val attributeIcons = source.readInt().let{
                        when(it){
                            0 -> {null}
                            else -> AttributeIcons.CREATOR.createFromParcel(source)
                        }
                    }
                    // The read uses this class's loader so that types from this library resolve.
                    val action = source.readValue(FioriObjectCellData::class.java.classLoader) as Action?
                    @Suppress("DEPRECATION")
                    val contactActions = source.readInt().let{
                        when(it){
                            0 -> { null }
                            else -> {
                                val n = source.readInt()
                                ArrayList<Action>(n).also {
                                    for ( i in 0 until n) it.add(source.readValue(FioriObjectCellData::class.java.classLoader) as Action )
                                }
                            }
                        }
                    }
                    val enabled = source.readInt() != 0
                    // The four state holders and contentDescription are read in the same order
                    // writeToParcel used.
                    val displayReadIndicator = source.readValue(FioriObjectCellData::class.java.classLoader) as MutableState<Boolean>
                    val displayProcess = source.readValue(FioriObjectCellData::class.java.classLoader) as MutableState<Boolean>
                    val displaySelectBox = source.readValue(FioriObjectCellData::class.java.classLoader) as MutableState<Boolean>
                    val contentDescription = source.readString()!!
                    val isSelected = source.readValue(FioriObjectCellData::class.java.classLoader) as MutableState<Boolean>
                    @Suppress("DEPRECATION")
                    val cellType = CellType.valueOf(source.readString()!!)
                    return FioriObjectCellData(head, avatar, icon, subhead, footnote, des, list, stack, cellClickable, cellSwipeable, status, subStatus, attributeIcons, action, contactActions, enabled, displayReadIndicator, displayProcess, displaySelectBox, contentDescription, isSelected, cellType)
                }
                // This is required by Parcelable.Creator for typed array creation. The slots start
                // as null.
                override fun newArray(size: Int): Array<FioriObjectCellData?> = arrayOfNulls(size)
            }
    }
}
