// Stand-in for the outside library class com.sap.cloud.mobile.foundation.networking.E2ETracingPassportBuilder:
// adds the trace level and the user to a passport.
package com.sap.cloud.mobile.foundation.networking;

public class E2ETracingPassportBuilder {
    private final Passport passport;
    private TraceFlag traceFlag;
    private String userId;

    public E2ETracingPassportBuilder(Passport passport) {
        this.passport = passport;
        this.traceFlag = passport.traceFlag;
        this.userId = passport.userId;
    }

    public E2ETracingPassportBuilder setTraceFlag(TraceFlag traceFlag) {
        this.traceFlag = traceFlag;
        return this;
    }

    public E2ETracingPassportBuilder setUserID(String userId) {
        this.userId = userId;
        return this;
    }

    public Passport build() {
        return new Passport(passport.componentName, passport.action, passport.prevComponentName, passport.componentType, traceFlag, userId);
    }
}
