/*
 * Shows a list of component titles with their versions, read from a JSON settings asset, and
 * offers two optional actions: exporting the log file and copying Overrides.json from the public
 * Downloads folder into internal storage. Each action first passes a permission or document-picker
 * step, then a confirmation dialog whose positive button does the work. From API 30 on, the log
 * export lets the user create a target document with the picker, and the result launcher hands its
 * URI to the dialog. Below API 30, legacy storage permissions are requested, and the permission
 * callback resumes at the same dialog. A companion reference tracks the live instance from
 * onCreate to onDestroy.
 */
package com.sap.mdk.client.ui.versioninfo

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Settings
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.SimpleAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.sap.cloud.mobile.fiori.common.Utility
import com.sap.mdk.client.foundation.LoggerManager
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.foundation.VersionInfoBridge
import com.sap.mdk.client.ui.R
import com.sap.mdk.client.ui.onboarding.AppConfig
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class VersionInfoActivity : AppCompatActivity() {

    /**
     * Request codes that tell onRequestPermissionsResult which action a grant should resume: the
     * log export or the overrides upload.
     */
    private val REQUEST = 112
    private val REQUEST_FOR_OVERRIDES = 113

    /**
     * Registered as a field initializer because an activity result launcher has to be registered
     * before the activity reaches STARTED. A cancelled picker or a result without data does
     * nothing.
     */
    private val downloadActivityResultLauncher =
        registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    // The inner data is the URI of the document the user just created in the
                    // picker.
                    downloadLogFile(data.data)
                }
            }
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST){
            // Both storage permissions are requested together, and only the first grant result is
            // checked before the action resumes.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadLogFile()
            }
        }
        else if (requestCode == REQUEST_FOR_OVERRIDES){
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                triggerUploadOverridesJsonFile()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the layout is inflated, so the static reference is available while the list
        // and buttons are being set up.
        versionInfoActivityInstance = this
        setContentView(R.layout.activity_version_info)
        setListViewAdapter()
    }

    override fun onDestroy() {
        // The reference is cleared only if it still points at this instance, so an instance that
        // has since overwritten it keeps its reference.
        if (versionInfoActivityInstance === this) {
            versionInfoActivityInstance = null
        }
        super.onDestroy()
    }

    private fun setListViewAdapter() {
        try {
            // The asset is expected to look like {"Root":[{"Client":"1.2"}, ...]}. That example
            // yields one row titled "Client" whose description is VersionInfoBridge.getValue(this,
            // "Client", "1.2").
            val jsonStr = VersionInfoBridge.loadSettingsFromAsset(this)
            val versionInfo = JSONObject(jsonStr)

            val jsonArray = versionInfo.getJSONArray("Root")
            val list: MutableList<Map<String, String>> = ArrayList()
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val map = HashMap<String, String>()
                // Only the first key of each element is used. An element with no keys makes next()
                // throw NoSuchElementException, which the JSONException handler below does not
                // catch.
                val title = jsonObject.keys().next()
                val version = jsonObject.getString(title)
                map["title"] = title
                map["description"] = VersionInfoBridge.getValue(this, title, version)
                list.add(map)
            }
            // simple_list_item_2 shows "title" in text1 and "description" in text2 for each map.
            val listViewAdapter = SimpleAdapter(
                this,
                list,
                android.R.layout.simple_list_item_2,
                arrayOf("title", "description"),
                intArrayOf(android.R.id.text1, android.R.id.text2)
            )
            val listView = findViewById<ListView>(R.id.listView)
            listView.adapter = listViewAdapter

            val downloadLogButton: Button = findViewById(R.id.download_log_button)
            // Each button is made visible only when its source file exists; otherwise it keeps the
            // visibility the layout gives it. The click listeners are attached either way.
            if (LoggerManager.logFileExists()) {
                downloadLogButton.visibility = View.VISIBLE
            }
            downloadLogButton.setOnClickListener {
                requestRuntimePermission()
            }

            val uploadOverridesButton: Button = findViewById(R.id.upload_overrides_json_button)
            if (overridesJsonFileExists()) {
                uploadOverridesButton.visibility = View.VISIBLE
            }
            uploadOverridesButton.setOnClickListener {
                requestRuntimePermissionForOverrides()
            }
        } catch (e: JSONException) {
            // Malformed JSON skips the rest of the setup, so neither button gets a listener.
            Log.e("VersionInfoActivity", e.message!!)
        }
    }

    private fun requestRuntimePermission() {
        // From API 30 on, the Storage Access Framework create-document flow is used, which needs
        // no storage permission. The suggested file name comes from LoggerManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TITLE, LoggerManager.getLogFileName());
            downloadActivityResultLauncher.launch(intent)
        } else {
            val permissions = arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
            val hasPermissions = hasPermissions(this, *permissions)
            if (!hasPermissions){
                // When the user grants, control resumes in onRequestPermissionsResult with
                // REQUEST.
                ActivityCompat.requestPermissions(this, permissions, REQUEST)
            }
            else {
                downloadLogFile()
            }
        }
    }

    // In this method, we are checking if the permissions are already given or not.
    private fun requestRuntimePermissionForOverrides() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Reading Overrides.json straight from the public Downloads folder on API 30+ needs
            // all-files access. Without it, the settings page for this package opens and nothing
            // resumes afterwards, so the user has to tap the button again.
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                val uri: Uri = Uri.fromParts("package", this.packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            else {
                triggerUploadOverridesJsonFile()
            }
        } else {
            val permissions = arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
            val hasPermissions = hasPermissions(this, *permissions)
            if (!hasPermissions){
                ActivityCompat.requestPermissions(this, permissions, REQUEST_FOR_OVERRIDES)
            }
            else {
                triggerUploadOverridesJsonFile()
            }
        }
    }

    /**
     * Returns true only when every listed permission is granted; an empty list gives true.
     */
    private fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
        ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Public entry point that passes a null URI, which selects the branch handing null to
     * LoggerManager.downloadLogFile instead of a picked document.
     */
    fun downloadLogFile() {
        downloadLogFile(null)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun downloadLogFile(dataUri: Uri?) {
        // The message depends on whether a picked document URI is present.
        val alert : AlertDialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.MDKDialogMobile))
            .setTitle(com.sap.cloud.mobile.flowv2.R.string.dialog_warn_title)
            .setMessage(if (dataUri == null) R.string.download_warning_message else R.string.download2_warning_message)
            .setPositiveButton(com.sap.cloud.mobile.flowv2.R.string.confirm_yes,
                DialogInterface.OnClickListener { dialog, whichButton ->
                    if (dataUri != null ) {
                        try {
                            // The document is opened in write mode. The nested use blocks close
                            // the stream and the descriptor even if LoggerManager throws. If the
                            // resolver returns no descriptor, nothing is written and no error is
                            // reported.
                            contentResolver.openFileDescriptor(dataUri, "w")?.use {
                                FileOutputStream(it.fileDescriptor).use {
                                    LoggerManager.downloadLogFile(it)
                                }
                            }
                        } catch (e: IOException) {
                            // A failed write removes the partly written document and tells the
                            // user with a toast.
                            handleLogWriteFailure(dataUri, e)
                        }
                    } else {
                        try{
                                    LoggerManager.downloadLogFile(null)
                                } catch (e: IOException) {
                                    SharedLoggerManager.mdcError("Failed to download log files to external storage.", e)
                                }
                        }
                })
            .setNegativeButton(com.sap.cloud.mobile.flowv2.R.string.confirm_no,
                DialogInterface.OnClickListener { dialog, whichButton ->
                    if (dataUri != null) {
                        try {
                            // Declining after the picker deletes the empty document the picker
                            // already created, so no stray empty file is left behind.
                            DocumentsContract.deleteDocument(contentResolver, dataUri)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                    dialog.dismiss()
                })
            .create()
        // The window exists once create() has returned, which is why this styling follows create()
        // and precedes show().
        alert.window!!.setBackgroundDrawableResource(R.drawable.mdk_message_rounded_corners_background)

        // Add background tint effect in night mode.
        if (Utility.isNightMode(alert.context)) {
            // In night mode the background is tinted with the surface colour for the dialog's
            // elevation. SRC_ATOP keeps the rounded-corner shape of the drawable and replaces only
            // its colour.
            alert.window!!.decorView.background.colorFilter = PorterDuffColorFilter(
                Utility.getTrueSurfaceColor(this, resources.getDimension(R.dimen.dialog_elevation)),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        alert.show()
    }


    private fun handleLogWriteFailure(dataUri: Uri, e: IOException) {
        SharedLoggerManager.mdcError("Failed to write log file to the selected document.", e)
        try {
            // Any exception from the delete is swallowed, so the toast is still shown.
            DocumentsContract.deleteDocument(contentResolver, dataUri)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Toast.makeText(this, "Failed to write log file.", Toast.LENGTH_LONG).show()
    }

    /**
     * Public because onRequestPermissionsResult and the permission check both resume here once
     * storage access is available.
     */
    fun triggerUploadOverridesJsonFile() {
        val alert : AlertDialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.MDKDialogMobile))
            .setTitle(com.sap.cloud.mobile.flowv2.R.string.dialog_warn_title)
            .setMessage(R.string.upload_overrides_json_warning_message)
            .setPositiveButton(com.sap.cloud.mobile.flowv2.R.string.confirm_yes,
                DialogInterface.OnClickListener { dialog, whichButton ->
                    try{
                        uploadOverridesJson()
                    } catch (e: IOException) {
                        SharedLoggerManager.mdcError("Failed to upload overrides.json file to internal storage.", e)
                    }
                })
            .setNegativeButton(com.sap.cloud.mobile.flowv2.R.string.confirm_no, null)
            .create()
        alert.window!!.setBackgroundDrawableResource(R.drawable.mdk_message_rounded_corners_background)

        // Add background tint effect in night mode.
        if (Utility.isNightMode(alert.context)) {
            alert.window!!.decorView.background.colorFilter = PorterDuffColorFilter(
                Utility.getTrueSurfaceColor(this, resources.getDimension(R.dimen.dialog_elevation)),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        alert.show()
    }



    @Throws(IOException::class)
    fun uploadOverridesJson() {
        // Each unavailable step in resolving the paths becomes an IOException, which the dialog's
        // positive button logs.
        val context = AppConfig.getInstance().applicationContext ?: throw IOException();
        val internalDirectory: File = context.getFilesDir() ?: throw IOException();
        val internalDirectoryPath : String =  internalDirectory.getAbsolutePath() ?: throw IOException();
        val external: File = Environment.getExternalStoragePublicDirectory((Environment.DIRECTORY_DOWNLOADS)) ?: throw IOException();
        val externalPath = external.getAbsolutePath() ?: throw IOException();
        // Failures from the copy or from setReadOnly are caught and logged here, so only
        // path-resolution failures reach the caller as IOException.
        try {
            val externalOverridesFilePath = File(externalPath, "Overrides.json");
            // The same fixed file name is used on both sides, so the copy lands at
            // filesDir/Overrides.json.
            val internalOverridesFilePath = File(internalDirectoryPath, "Overrides.json");
            LoggerManager.copy(externalOverridesFilePath,internalOverridesFilePath)
            // setReadOnly returns false when it fails; that case is not logged.
            if(internalOverridesFilePath.setReadOnly())
            {
                SharedLoggerManager.mdcInfo("Uploaded file is set to read only");
            }
        } catch (e: Exception) {
            SharedLoggerManager.mdcError("File: Runtime Exception, Error while creating new File object/setting file permissions.", e);
        }
    }

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy, so it is non-null only while an instance is
         * alive.
         */
        var versionInfoActivityInstance: VersionInfoActivity? = null

        @JvmStatic
        fun overridesJsonFileExists(): Boolean = AppConfig.getInstance().applicationContext?.let {
            Environment.getExternalStoragePublicDirectory((Environment.DIRECTORY_DOWNLOADS))?.absolutePath?.let { path ->
                File(path, "Overrides.json").exists()
            }
        } ?: false
    }
}
