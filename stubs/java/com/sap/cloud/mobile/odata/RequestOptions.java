// Stand-in for the outside library class com.sap.cloud.mobile.odata.RequestOptions:
// options of a request; the stand-in has none.
package com.sap.cloud.mobile.odata;

public class RequestOptions {
}
