/*
 * Turns offline store callbacks into progress text for an activity indicator and a banner, and
 * logs every callback to standard output. updateStoreState records the current state name, resets
 * the byte counters when a transfer state begins, and shows a per-state message. The download
 * callbacks show a size only while the matching state is current. Each message comes from the
 * progressText JSON when it has the key, and otherwise from a localized resource string read once
 * in the constructor. The byte counters are shared between the callbacks, so a count that is not
 * above the last one stored is ignored until a state change resets it.
 */
package com.sap.cloud.mobile.odata.mdk;

import android.content.Context;

import com.sap.cloud.mobile.odata.offline.OfflineODataDelegate;
import com.sap.cloud.mobile.odata.offline.OfflineODataFailedRequest;
import com.sap.cloud.mobile.odata.offline.OfflineODataFileDownloadProgress;
import com.sap.cloud.mobile.odata.offline.OfflineODataProgress;
import com.sap.cloud.mobile.odata.offline.OfflineODataProvider;
import com.sap.cloud.mobile.odata.offline.OfflineODataSendStoreProgress;
import com.sap.cloud.mobile.odata.offline.OfflineODataStoreState;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.odata.R;
import com.sap.mdk.client.ui.fiori.activityIndicator.ActivityIndicator;
import com.sap.mdk.client.ui.fiori.banner.BannerManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MDKOfflineODataDelegate extends OfflineODataDelegate {
  private static final String TAG = "MDKOfflineODataDelegate";
  /**
   * Highest byte counts seen since the last reset; they are compared against each new progress
   * report.
   */
  private long _bytesReceived = 0;
  private long _bytesSent = 0;
  private ActivityIndicator _activityIndicator = new com.sap.mdk.client.ui.fiori.activityIndicator.ActivityIndicator();
  private Context _context;
  private String _downloadSubTextFormat;
  private String _currentState;
  /**
   * Optional overrides for the progress texts, keyed by names such as "Opening" or
   * "DownloadingData"; missing keys fall back to the resource strings.
   */
  private JSONObject _progressText;
  private String _openingString, _initializingString, _initialCommunicationString, _prepareDownloadFileString,
    _prepareDownloadDataString, _uploadingString, _sendingStoreString, _openedString, _downloadFileSubTextFormat,
    _downloadDataSubTextFormat, _kbString, _mbString, _gbString;
  /**
   * Sizes are scaled in steps of 1000, so 1,500 bytes shows as 1.50 KB rather than 1.46.
   */
  private double _byteConversionDivider = 1000.0;

  public MDKOfflineODataDelegate(Context context, JSONObject progressText) {
    _context = context;
    _progressText = progressText;
    _openingString = _context.getString(R.string.init_odata_opening);
    _initializingString = _context.getString(R.string.init_odata_initializing);
    _initialCommunicationString = _context.getString(R.string.init_odata_initial_communication);
    _prepareDownloadFileString = _context.getString(R.string.init_odata_prepare_download_file);
    _prepareDownloadDataString = _context.getString(R.string.init_odata_prepare_download_data);
    _uploadingString = _context.getString(R.string.init_odata_uploading);
    _sendingStoreString = _context.getString(R.string.init_odata_sending_store);
    _openedString = _context.getString(R.string.init_odata_opened);
    _downloadFileSubTextFormat = _context.getString(R.string.init_odata_downloaded_file_subtext_format);
    _downloadDataSubTextFormat = _context.getString(R.string.init_odata_downloaded_data_subtext_format);
    _kbString = _context.getString(R.string.kb_size_unit);
    _mbString = _context.getString(R.string.mb_size_unit);
    _gbString = _context.getString(R.string.gb_size_unit);
  }

  @Override
  public void updateDownloadProgress(OfflineODataProvider provider, OfflineODataProgress progress) {
    long bytesReceived = progress.getBytesReceived();
    // A count that is equal to or lower than the stored one is skipped, so repeated reports
    // neither log nor refresh the indicator.
    if (_newBytesReceived(bytesReceived)) {
      if (_currentState.equals("Downloading")) {
        // The text may use "{0}" for the size and "{1}" for the unit; it is converted into a
        // format string before use.
        _downloadSubTextFormat = _progressText.optString("DownloadingData", _downloadDataSubTextFormat);
        _downloadSubTextFormat = _replaceSizeAndUnitParamSymbols(_downloadSubTextFormat);
        _updateIndicatorDownloadProgress(_downloadSubTextFormat, (double)bytesReceived);
      }
      _log("download progress, bytes received: " + bytesReceived + " bytes sent: " + progress.getBytesSent());
    };
  }

  @Override
  public void updateFileDownloadProgress(OfflineODataProvider provider, OfflineODataFileDownloadProgress progress) {
    long bytesReceived = progress.getBytesReceived();
    // Tracks the same received counter as data downloads; the reset in updateStoreState keeps the
    // two phases from blocking each other.
    if (_newBytesReceived(bytesReceived)) {
      if (_currentState.equals("FileDownloading")) {
        _downloadSubTextFormat = _progressText.optString("DownloadingFile", _downloadFileSubTextFormat);
        _downloadSubTextFormat = _replaceSizeAndUnitParamSymbols(_downloadSubTextFormat);
        _updateIndicatorDownloadProgress(_downloadSubTextFormat, (double)bytesReceived);
      }
      _log("file download progress, bytes received: " + bytesReceived + " file size: " + progress.getFileSize());
    };
  }
  @Override
  public void updateUploadProgress(OfflineODataProvider provider, OfflineODataProgress progress) {
    long bytesSent = progress.getBytesSent();
    if (_newBytesSent(bytesSent)) {
      _log("upload progress, bytes received: " + progress.getBytesReceived() + " bytes sent: " + bytesSent);
    }
  }

  @Override
  public void updateFailedRequest(OfflineODataProvider provider, OfflineODataFailedRequest request) {
    _log("request failed, error code: " + request.getErrorCode());
  }

  @Override
  public void updateStoreState(OfflineODataProvider provider, OfflineODataStoreState state) {
    // These four states start a new transfer, so the counters go back to zero; without this a
    // second transfer would stay silent until it passed the first one's byte total.
    if (state.name().compareTo("Opening") == 0 || state.name().compareTo("FileDownloading") == 0 ||
      state.name().compareTo("Downloading") == 0 || state.name().compareTo("Uploading") == 0) {
      _bytesReceived = 0;
      _bytesSent = 0;
    }
    // The state name must be stored before the download callbacks run, because they compare
    // against it.
    _currentState = state.name();
    _updateIndicatorState(state.name());
    _log("update store state,  state: " + state.name());
  }

  @Override
  public void updateSendStoreProgress(OfflineODataProvider provider, OfflineODataSendStoreProgress progress) {
    _log("send store progress, " + "index: " + progress.getCurrentFileIndex());
  }

  private void _log(String info) {
    System.out.println(info);
  }

  //For updating progress indicator
  private boolean _newBytesReceived(long newBytesReceived) {
    // Stores the new count only when it increases; the return value tells the caller whether to
    // refresh.
    if (newBytesReceived > _bytesReceived) {
      _bytesReceived = newBytesReceived;
      return true;
    }
    return false;
  }

  private boolean _newBytesSent(long newBytesSent) {
    if (newBytesSent > _bytesSent) {
      _bytesSent = newBytesSent;
      return true;
    }
    return false;
  }

  private String _replaceSizeAndUnitParamSymbols(String string) {
    // "{0}" becomes the size with grouping and two decimals, and "{1}" becomes the unit. For
    // example, "{0} {1} received" becomes "%1$,.2f %2$s received". Any other '%' in the text is
    // doubled so String.format shows it as a literal percent sign.
    string = string.replace("%", "%%");
    string = string.replace("{0}", "%1$,.2f");
    string = string.replace("{1}", "%2$s");
    return string;
  }

  /**
   * divCount is the number of 1000 divisions made; 4 divisions, which the loop allows, gives an
   * empty unit.
   */
  private String _getSizeUnit(int divCount) {
    String unit;
    if (divCount <= 1)
      unit = _kbString;
    else if (divCount == 2)
      unit = _mbString;
    else if (divCount == 3)
      unit = _gbString;
    else
      unit = "";
    return unit;
  }
  private void _updateIndicator(String subText) {
    try {
      // Empty text is never shown, so unmatched states leave the indicator unchanged.
      if (!subText.isEmpty()) {
        JSONObject obj = new JSONObject();
        obj.put("subText", subText);
        _activityIndicator.show(obj, _context);
        // The banner gets the same JSON object as the activity indicator, so both show the same
        // text.
        BannerManager.updateText(obj, _context);
      }
    } catch (JSONException ex) {
      SharedLoggerManager.mdcError("Error in %s : %s","MDKOfflineODataDelegate",ex.getMessage());
    }
  }
  private void _updateIndicatorDownloadProgress(String progressTextFormat, double bytesReceived) {
    // Counts of 100 bytes or fewer are not shown. For 2,500,000 bytes the loop gives 2500.0 after
    // one division and 2.5 after two, so divCount is 2 and "{0} {1}" renders as "2.50 MB".
    if (bytesReceived > 100) {
      int divCount = 0;
      do {
        bytesReceived /= _byteConversionDivider;
        divCount += 1;
      } while (bytesReceived >= _byteConversionDivider && divCount <= 3);

      _updateIndicator(String.format(progressTextFormat, bytesReceived, _getSizeUnit(divCount)));
    }
  }

  private void _updateIndicatorState(String state) {
    // Nothing is shown without a context to read resources from.
    if (state.equals("") || _context == null)
      return;

    String subText = "";
    // Uploading and SendingStore always use the resource strings, without a JSON override; any
    // other state name produces no text.
    if (state.compareTo("Opening") == 0)
      subText = _progressText.optString("Opening", _openingString);
    else if (state.compareTo("Initializing") == 0)
      subText = _progressText.optString("Initializing", _initializingString);
    else if (state.compareTo("InitialCommunication") == 0)
      subText = _progressText.optString("InitialCommunication", _initialCommunicationString);
    else if (state.compareTo("FileDownloading") == 0)
      subText = _progressText.optString("StartingDownloadingFile", _prepareDownloadFileString);
    else if (state.compareTo("Downloading") == 0)
      subText = _progressText.optString("StartingDownloadingData", _prepareDownloadDataString);
    else if (state.compareTo("Open") == 0)
      subText = _progressText.optString("Opened", _openedString);
    else if (state.compareTo("Uploading") == 0)
      subText = _uploadingString;
    else if (state.compareTo("SendingStore") == 0)
      subText = _sendingStoreString;
    if (!subText.isEmpty())
      _updateIndicator(subText);
  }
}
