// Stand-in for the outside library class com.sap.cloud.mobile.foundation.networking.Passport:
// an end-to-end tracing passport whose fields are written as one hex string header value.
// The layout (own to this stand-in): version byte, trace flag, component type, then the
// length-prefixed UTF-8 fields component name, action, previous component, user ID, the
// connection ID (hex text), the transaction ID bytes and a 4-byte connection counter.
package com.sap.cloud.mobile.foundation.networking;

import com.sap.jdsr.util.ConvertHelper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Passport {
    final String componentName;
    final String action;
    final String prevComponentName;
    final ComponentType componentType;
    final TraceFlag traceFlag;
    final String userId;

    Passport(String componentName, String action, String prevComponentName, ComponentType componentType,
             TraceFlag traceFlag, String userId) {
        this.componentName = componentName;
        this.action = action;
        this.prevComponentName = prevComponentName;
        this.componentType = componentType;
        this.traceFlag = traceFlag;
        this.userId = userId;
    }

    public String getHeaderValue(String connectionId, byte[] transactionId, int connectionCounter) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        out.write(traceFlag == null ? 0 : traceFlag.getValue());
        out.write(componentType == null ? 0 : componentType.ordinal());
        writeField(out, componentName == null ? null : componentName.getBytes(StandardCharsets.UTF_8));
        writeField(out, action == null ? null : action.getBytes(StandardCharsets.UTF_8));
        writeField(out, prevComponentName == null ? null : prevComponentName.getBytes(StandardCharsets.UTF_8));
        writeField(out, userId == null ? null : userId.getBytes(StandardCharsets.UTF_8));
        writeField(out, connectionId == null ? null : connectionId.getBytes(StandardCharsets.UTF_8));
        writeField(out, transactionId);
        out.write(ByteBuffer.allocate(4).putInt(connectionCounter).array(), 0, 4);
        return ConvertHelper.byteArrayToHex(out.toByteArray());
    }

    private static void writeField(ByteArrayOutputStream out, byte[] bytes) {
        int length = bytes == null ? 0 : Math.min(bytes.length, 255);
        out.write(length);
        if (length > 0) {
            out.write(bytes, 0, length);
        }
    }

    public static byte[] getBytesFromUUID(UUID uuid) {
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }
}
