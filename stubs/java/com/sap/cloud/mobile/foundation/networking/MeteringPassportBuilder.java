// Stand-in for the outside library class com.sap.cloud.mobile.foundation.networking.MeteringPassportBuilder:
// builds a passport that names the calling component and action.
package com.sap.cloud.mobile.foundation.networking;

public class MeteringPassportBuilder {
    private String componentName;
    private String action;
    private String prevComponentName;
    private ComponentType componentType = ComponentType.UNDEFINED;

    public MeteringPassportBuilder setComponentName(String componentName) {
        this.componentName = componentName;
        return this;
    }

    public MeteringPassportBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public MeteringPassportBuilder setPrevComponentName(String prevComponentName) {
        this.prevComponentName = prevComponentName;
        return this;
    }

    public MeteringPassportBuilder setComponentType(ComponentType componentType) {
        this.componentType = componentType;
        return this;
    }

    public Passport build() {
        return new Passport(componentName, action, prevComponentName, componentType, TraceFlag.TRCLVL_LOW, null);
    }
}
