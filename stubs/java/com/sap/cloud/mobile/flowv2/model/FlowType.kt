// Stand-in for the outside library enum com.sap.cloud.mobile.flowv2.model.FlowType: the kinds of flow.
package com.sap.cloud.mobile.flowv2.model

enum class FlowType { ONBOARDING, RESTORE, RESET, CHANGEPASSCODE, VERIFY_PASSCODE, TIMEOUT_UNLOCK, CREATE_ACCOUNT }
