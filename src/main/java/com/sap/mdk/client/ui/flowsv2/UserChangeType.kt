/*
 * Pairs each kind of user change with its string code, "1" to "3".
 */
package com.sap.mdk.client.ui.flowsv2

enum class UserChangeType(val value: String) {
    NoChange("1"),
    UserAdded("2"),
    UserSwitched("3")
}
