/*
 * Builds an end-to-end tracing passport header value from caller-supplied strings, filling each
 * null or empty argument with a class default first. The trace flag and component type strings are
 * matched case-insensitively against enum constant names. The metering passport is built first and
 * then wrapped with the trace flag and user id. The resolved previous component name is kept in
 * static state so getPrevComponentName reports what the last call used.
 */
package com.sap.mdk.client.foundation;

import com.sap.cloud.mobile.foundation.networking.ComponentType;
import com.sap.cloud.mobile.foundation.networking.E2ETracingPassportBuilder;
import com.sap.cloud.mobile.foundation.networking.MeteringPassportBuilder;
import com.sap.cloud.mobile.foundation.networking.Passport;
import com.sap.cloud.mobile.foundation.networking.TraceFlag;
import com.sap.jdsr.util.ConvertHelper;

import java.util.Locale;
import java.util.UUID;

public class PassportBridge {

    private static final String TAG = "Passport";

    private static String defaultAction = "HTTP_Request";
    private static String defaultComponentName = "MDK";
    private static String defaultUserId = "<dummy>";
    /**
     * Reset to empty at the start of each getHeaderValue call and then set to the resolved
     * previous component; it is shared by every caller of this class.
     */
    private static String prevComponentName = "";
    private static TraceFlag defaultTraceFlag = TraceFlag.TRCLVL_LOW;
    private static ComponentType defaultComponentType = ComponentType.UNDEFINED;

    public static String getHeaderValue(String componentName, String action, String traceFlag, String componentType, String prevComponent, String userId) {
        String headerStr = "";
        prevComponentName = "";

        if (componentName == null || componentName.isEmpty()) {
            componentName = defaultComponentName;
        }
        if (action == null || action.isEmpty()) {
            action = defaultAction;
        }
        if (traceFlag == null || traceFlag.isEmpty()) {
            traceFlag = defaultTraceFlag.name();
        }
        // Runs after componentName has its default, so an empty prevComponent becomes the resolved
        // component name, e.g. "MDK" when both are empty.
        if (prevComponent == null || prevComponent.isEmpty()) {
            prevComponent = componentName;
        }
        if (componentType == null || componentType.isEmpty()) {
            componentType = defaultComponentType.name();
        }
        if (userId == null || userId.isEmpty()) {
            userId = defaultUserId;
        }

        prevComponentName = prevComponent;

        TraceFlag foundTraceFlag = null;
        ComponentType foundComponentType = null;

        // Upper-casing with Locale.ROOT lets "trclvl_low" match TRCLVL_LOW whatever the device
        // locale; a string matching no constant leaves foundTraceFlag null, and then no passport
        // is built and an empty string is returned.
        for (TraceFlag flag : TraceFlag.values()) {
            if (traceFlag.toUpperCase(Locale.ROOT).equals(flag.name())) {
                foundTraceFlag = flag;
                break;
            }
        }

        for (ComponentType type : ComponentType.values()) {
            if (componentType.toUpperCase(Locale.ROOT).equals(type.name())) {
                foundComponentType = type;
                break;
            }
        }

        if (foundTraceFlag != null && foundComponentType != null) {
            MeteringPassportBuilder passportBuilder = new MeteringPassportBuilder().setComponentName(componentName).setAction(action).setPrevComponentName(prevComponent).setComponentType(foundComponentType);
            Passport passport = passportBuilder.build();
            E2ETracingPassportBuilder e2e = new E2ETracingPassportBuilder(passport).setTraceFlag(foundTraceFlag).setUserID(userId);
            Passport e2ePassport = e2e.build();
            // Each call uses two fresh random UUIDs, one as a hex string and one as raw bytes, so
            // two calls with equal arguments give different header values.
            headerStr = e2ePassport.getHeaderValue(ConvertHelper.byteArrayToHex(Passport.getBytesFromUUID(UUID.randomUUID())), Passport.getBytesFromUUID(UUID.randomUUID()), 0);
        }
        return headerStr;

    }

    public static String getPrevComponentName() {
        return prevComponentName;
    }

}
