// Stand-in for the outside library class com.sap.cloud.mobile.flowv2.securestore.UserSecureStoreDelegate:
// the secure store of the signed-in user, opened by the flows (see FlowActivity); it also keeps
// the device users and the offline store encryption key.
package com.sap.cloud.mobile.flowv2.securestore

import android.content.Context
import android.util.Base64
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.securestore.SecureKeyValueStore
import com.sap.cloud.mobile.foundation.user.DeviceUser
import java.security.SecureRandom

class UserSecureStoreDelegate private constructor() {
    private var store: SecureKeyValueStore? = null

    fun isUserStoreOpen(): Boolean = store?.isOpen == true

    fun <T> getData(key: String): T? = store?.get<T>(key)

    fun <T> saveData(key: String, data: T?) {
        store?.put(key, data)
    }

    /** The offline store key of the user, created on first use. */
    fun getOfflineEncryptionKey(): String? {
        val key = getData<String>(OFFLINE_KEY)
        if (key != null || !isUserStoreOpen()) return key
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.NO_WRAP).also { saveData(OFFLINE_KEY, it) }
    }

    fun getUserInfoByIdAsync(userId: String): DeviceUser? =
        getData<String>(USER_PREFIX + userId)?.split('\n')?.let { DeviceUser(it[0], it[1], it[2]) }

    internal fun currentUser(): DeviceUser? = getData<String>(CURRENT_USER)?.let { getUserInfoByIdAsync(it) }

    internal fun saveUser(user: DeviceUser) {
        saveData(USER_PREFIX + user.id, listOf(user.id, user.email, user.name).joinToString("\n"))
        saveData(CURRENT_USER, user.id)
    }

    /** Opens the store with the key of the passcode, or with the default key when there is none. */
    internal fun openUserStore(context: Context, passcode: CharArray? = null) {
        if (isUserStoreOpen()) return
        EncryptionUtil.initialize(context)
        val userStore = SecureKeyValueStore(context, STORE_NAME)
        if (passcode == null) userStore.open(EncryptionUtil.getEncryptionKey(STORE_NAME))
        else userStore.open(EncryptionUtil.getEncryptionKey(STORE_NAME, passcode))
        store = userStore
    }

    internal fun closeUserStore() {
        store?.close()
        store = null
    }

    /** Keys the open store with a new passcode. */
    internal fun changePasscode(context: Context, passcode: CharArray) {
        EncryptionUtil.initialize(context)
        EncryptionUtil.delete(STORE_NAME)
        store?.changeEncryptionKey(EncryptionUtil.getEncryptionKey(STORE_NAME, passcode))
    }

    internal fun deleteUserStore(context: Context) {
        (store ?: SecureKeyValueStore(context, STORE_NAME)).deleteStore(context)
        store = null
    }

    companion object {
        internal const val STORE_NAME = "flows_user_secure_store"
        private const val OFFLINE_KEY = "offline.encryption.key"
        private const val USER_PREFIX = "device.user."
        private const val CURRENT_USER = "device.user.current"
        private val instance = UserSecureStoreDelegate()

        @JvmStatic
        fun getInstance(): UserSecureStoreDelegate = instance
    }
}
