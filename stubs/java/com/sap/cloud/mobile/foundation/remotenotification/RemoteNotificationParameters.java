// Stand-in for the outside library class com.sap.cloud.mobile.foundation.remotenotification.RemoteNotificationParameters:
// what a device registers for push notifications with.
package com.sap.cloud.mobile.foundation.remotenotification;

public class RemoteNotificationParameters {
    private final String deviceType;
    private final String formFactor;

    private RemoteNotificationParameters(String deviceType, String formFactor) {
        this.deviceType = deviceType;
        this.formFactor = formFactor;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFormFactor() {
        return formFactor;
    }

    public static class Builder {
        private String deviceType;
        private String formFactor;

        public Builder deviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder formFactor(String formFactor) {
            this.formFactor = formFactor;
            return this;
        }

        public RemoteNotificationParameters build() {
            return new RemoteNotificationParameters(deviceType, formFactor);
        }
    }
}
